package com.melrelix.beaconplus.sdk.model;

/**
 * One temperature record; date is the device time in seconds.
 */
public class SensorTempModel extends MTSensorModel {

    private int date;

    private float temperature;

    public void setDate(int date) {
        this.date = date;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
