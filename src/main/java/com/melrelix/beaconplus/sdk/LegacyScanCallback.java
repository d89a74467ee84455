package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Hands LeScan results to the manager, like ScanResultHandler does for the scanners.
 */
class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
    final MTCentralManager manager;

    LegacyScanCallback(MTCentralManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        manager.onScanResult(device, rssi, scanRecord);
    }
}
