/*
 * Adapts ScanCallback to ModernScanner. A single result and each entry of a batch go to the
 * scanner's onScanResult one at a time. A failed scan is only logged with its error code and never
 * reaches the listener.
 */
package com.melrelix.beaconplus.sdk.scanner;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.melrelix.beaconplus.sdk.Utils.LogUtils;

import java.util.List;

/**
 * Hands each scan result, single or batched, to the scanner.
 */
class ModernScanCallback extends ScanCallback {

    final ModernScanner scanner;

    ModernScanCallback(ModernScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        scanner.onScanResult(result);
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            scanner.onScanResult(result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        LogUtils.e("ModernScanner", "scan failed: " + errorCode);
    }
}
