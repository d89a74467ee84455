/*
 * Runs when enabling DFU takes too long and reports error 63003 to the OTA manager's DFU listener.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;

class DfuEnableTimeoutTask implements Runnable {
  final MTOTAManager manager;

  DfuEnableTimeoutTask(MTOTAManager manager) {
    this.manager = manager;
  }

  public void run() {
    this.manager.dfuListener.onError(new MTException(63003, "enable dfu time out"));
  }
}
