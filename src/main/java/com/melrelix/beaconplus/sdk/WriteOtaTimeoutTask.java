/*
 * On an OTA write timeout, clears otaInProgress before telling the OTA listener the write failed,
 * so the listener already sees the flag cleared.
 */
package com.melrelix.beaconplus.sdk;

class WriteOtaTimeoutTask implements Runnable {
  final MTConnectionHandler connectionHandler;

  WriteOtaTimeoutTask(MTConnectionHandler handler) {
    this.connectionHandler = handler;
  }

  public void run() {
    this.connectionHandler.otaInProgress = false;
    this.connectionHandler.otaListener.onWriteOTA(false);
  }
}
