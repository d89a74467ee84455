/*
 * Runs LE scans with the adapter's startLeScan as one static instance shared by all callers. Calls
 * go getInstance, then prepare to fetch the adapter, then startScan and stopScan. Without prepare
 * the adapter stays null, so startScan only stores the listener and stopScan does nothing. Results
 * come back through LegacyLeScanCallback into onLeScan.
 */
package com.melrelix.beaconplus.sdk.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.melrelix.beaconplus.sdk.interfaces.ScanResultListener;

/**
 * Scanner below API 21, on BluetoothAdapter.startLeScan. Every result goes to the listener of the
 * last startScan with its device, RSSI and raw scan record bytes.
 */
public class LegacyScanner {

    private static LegacyScanner instance;

    private final Context context;

    private BluetoothAdapter bluetoothAdapter;

    private ScanResultListener scanResultListener;

    /**
     * One callback object for the scanner's whole life, so stopLeScan receives the same instance
     * that startLeScan registered.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new LegacyLeScanCallback(this);

    private LegacyScanner(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept.
     */
    public static LegacyScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (LegacyScanner.class) {
                if (instance == null) {
                    instance = new LegacyScanner(context);
                }
            }
        }
        return instance;
    }

    /**
     * Must run before startScan; getAdapter returns null on a device without Bluetooth, and
     * scanning then does nothing.
     */
    public void prepare() {
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public void startScan(ScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startLeScan(leScanCallback);
        }
    }

    public void stopScan() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * Called by LegacyLeScanCallback for each result; results are dropped while no listener is
     * set.
     */
    final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (scanResultListener != null) {
            scanResultListener.onScanResult(device, rssi, scanRecord);
        }
    }
}
