/*
 * Extends SensorCallback with one callback that delivers raw received bytes.
 */
package com.melrelix.beaconplus.sdk;

public interface RawDataListener extends SensorCallback {
  void onDataReceived(byte[] data);
}
