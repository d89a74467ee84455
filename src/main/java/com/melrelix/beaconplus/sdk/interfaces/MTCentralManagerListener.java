package com.melrelix.beaconplus.sdk.interfaces;

import com.melrelix.beaconplus.sdk.MTPeripheral;

import java.util.List;

/**
 * Receives every scanned peripheral after each advertisement.
 */
public interface MTCentralManagerListener {

    void onScanedPeripheral(List<MTPeripheral> peripherals);
}
