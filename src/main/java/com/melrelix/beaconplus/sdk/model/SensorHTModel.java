package com.melrelix.beaconplus.sdk.model;

/**
 * One temperature and humidity record; date is the device time in seconds.
 */
public class SensorHTModel extends MTSensorModel {

    private int date;

    private float temperature;

    private float humidity;

    public void setDate(int date) {
        this.date = date;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }
}
