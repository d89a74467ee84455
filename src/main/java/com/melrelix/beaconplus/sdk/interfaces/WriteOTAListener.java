package com.melrelix.beaconplus.sdk.interfaces;

/**
 * Result of sending the OTA command: true once the device has left the connection to enter DFU mode.
 */
public interface WriteOTAListener {

    void onWriteOTA(boolean success);
}
