package com.melrelix.beaconplus.sdk.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Receives each advertisement seen by a scanner, with the raw scan record bytes.
 */
public interface ScanResultListener {

    void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);
}
