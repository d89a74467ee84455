package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothDevice;

import com.melrelix.beaconplus.sdk.interfaces.ScanResultListener;

/**
 * Hands every scanner result to the manager, which moves it onto its handler's thread.
 */
class ScanResultHandler implements ScanResultListener {
    final MTCentralManager manager;

    ScanResultHandler(MTCentralManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        manager.onScanResult(device, rssi, scanRecord);
    }
}
