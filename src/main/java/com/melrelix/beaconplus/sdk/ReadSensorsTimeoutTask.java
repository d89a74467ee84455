/*
 * Handles a sensor-read timeout by reporting error 600001 to the connection listener, when one is
 * set, and then disconnecting the peripheral by its MAC.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;

class ReadSensorsTimeoutTask implements Runnable {
  final ConnectService service;

  ReadSensorsTimeoutTask(ConnectService service) {
    this.service = service;
  }

  public void run() {
    if (this.service.connectionListener != null) {
      this.service.connectionListener.onError(new MTException(600001, "Read Sensors Timeout"));
    }
    // The disconnect runs whether or not a listener was notified.
    this.service.bleManager.disconnect(this.service.peripheral.mMTFrameHandler.getMac());
  }
}
