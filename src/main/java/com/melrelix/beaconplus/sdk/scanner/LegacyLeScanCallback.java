/*
 * Adapts BluetoothAdapter.LeScanCallback to LegacyScanner: each LeScan result is passed unchanged
 * to the scanner's onLeScan, which forwards it to the current listener.
 */
package com.melrelix.beaconplus.sdk.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Hands each LeScan result to the scanner.
 */
class LegacyLeScanCallback implements BluetoothAdapter.LeScanCallback {

    final LegacyScanner scanner;

    LegacyLeScanCallback(LegacyScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        scanner.onLeScan(device, rssi, scanRecord);
    }
}
