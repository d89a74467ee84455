package com.melrelix.beaconplus.sdk;

/**
 * Takes the command frames MTSensorHandler builds; MTConnectionHandler sends them to the device.
 */
public interface SensorCallback {
    void onDataReceived(byte[] data);
}
