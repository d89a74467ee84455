package com.melrelix.beaconplus.sdk.model;

/**
 * PIR settings: the time value the device reports and whether the trigger repeats.
 */
public class SensorPIRModel extends MTSensorModel {

    private int time;

    private boolean repeatTrigger;

    public void setTime(int time) {
        this.time = time;
    }

    public void setRepeatTrigger(boolean repeatTrigger) {
        this.repeatTrigger = repeatTrigger;
    }
}
