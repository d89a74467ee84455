/*
 * Passes every received byte array unchanged to MTConnectionHandler.sendData, so the handler sees
 * raw data as it arrives.
 */
package com.melrelix.beaconplus.sdk;

class DataReceiveCallback implements RawDataListener {
  final MTConnectionHandler connectionHandler;

  DataReceiveCallback(MTConnectionHandler handler) {
    this.connectionHandler = handler;
  }

  public void onDataReceived(byte[] data) {
    this.connectionHandler.sendData(data);
  }
}
