package com.melrelix.beaconplus.sdk.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.melrelix.beaconplus.sdk.interfaces.ScanResultListener;

/**
 * Scanner for API 21 and up, on BluetoothLeScanner. Every result goes to the listener of the last
 * startScan with its device, RSSI and raw scan record bytes (null when the result has no record).
 */
public class ModernScanner {

    private static ModernScanner instance;

    private final Context context;

    private BluetoothLeScanner bluetoothLeScanner;

    private ScanResultListener scanResultListener;

    private final ScanCallback scanCallback = new ModernScanCallback(this);

    private ModernScanner(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept.
     */
    public static ModernScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (ModernScanner.class) {
                if (instance == null) {
                    instance = new ModernScanner(context);
                }
            }
        }
        return instance;
    }

    /**
     * Takes the adapter's LE scanner; there is none while Bluetooth is off, and startScan then
     * does nothing.
     */
    public void prepare() {
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        bluetoothLeScanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
    }

    // no filters, low latency: every advertisement seen is reported
    public void startScan(ScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
        if (bluetoothLeScanner == null) {
            return;
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        bluetoothLeScanner.startScan(null, settings, scanCallback);
    }

    public void stopScan() {
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
    }

    final void onScanResult(ScanResult result) {
        if (scanResultListener == null) {
            return;
        }
        byte[] scanRecord = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
        scanResultListener.onScanResult(result.getDevice(), result.getRssi(), scanRecord);
    }
}
