package com.melrelix.beaconplus.sdk.model;

/**
 * Result of a sensor operation.
 */
public class MTSensorModel {

    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
