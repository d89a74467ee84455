package com.melrelix.beaconplus.sdk.interfaces;

/**
 * Listener stored by MTSensorHandler.readSensorHistory.
 */
public interface ReadHistoricalDataListener {
}
