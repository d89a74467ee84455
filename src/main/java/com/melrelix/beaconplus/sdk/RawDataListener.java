package com.melrelix.beaconplus.sdk;

/**
 * Callback for raw byte arrays received from a device.
 */
public interface RawDataListener {
  void onDataReceived(byte[] data);
}
