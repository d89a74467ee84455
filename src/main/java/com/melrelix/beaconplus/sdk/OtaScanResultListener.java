/*
 * Filters scan results for the OTA manager: each advertisement's raw bytes are classified by
 * FrameUtils, and only frames of the OTA type are handed on.
 */
package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothDevice;

import com.melrelix.beaconplus.sdk.Utils.FrameUtils;
import com.melrelix.beaconplus.sdk.enums.FrameType;
import com.melrelix.beaconplus.sdk.interfaces.ScanResultListener;

class OtaScanResultListener implements ScanResultListener {
  final MTOTAManager manager;

  OtaScanResultListener(MTOTAManager manager) {
    this.manager = manager;
  }

  public void onScanResult(BluetoothDevice device, int rssi, byte[] rawData) {
    final FrameType frameType = FrameUtils.getFrameType(rawData);
    switch (frameType) {
      case FrameOTA:
        // The RSSI is not passed on; the manager receives only the device and the raw
        // advertisement bytes.
        this.manager.handleScanResult(device, rawData);
        break;
      default:
        break;
    }
  }
}
