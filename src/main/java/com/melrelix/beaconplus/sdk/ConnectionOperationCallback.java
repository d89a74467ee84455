/*
 * Continues a connection step sequence once the previous operation reports back. On success it
 * writes a single-byte command to the device behind the handler's GATT connection; on failure it
 * unwinds the pending state kept on the shared MTConnectionHandler.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.ble.BleCommand;
import com.melrelix.beaconplus.sdk.base.BaseBleManager;
import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;

class ConnectionOperationCallback implements MTCOperationCallback {
  final MTConnectionHandler connectionHandler;

  ConnectionOperationCallback(MTConnectionHandler handler) {
    this.connectionHandler = handler;
  }

  public void onOperation(boolean success, MTException exception) {
    if (success) {
      // Previous step succeeded: send command 11 to the device.
      BaseBleManager.getInstance()
          .writeCharacteristic(
              this.connectionHandler.gatt.getDevice().getAddress(),
              BleCommand.SERVICE,
              BleCommand.COMMAND,
              new byte[] {11});
    } else {
      this.connectionHandler.resetPending = false;
      this.connectionHandler.handler.removeCallbacks(this.connectionHandler.timeoutRunnable);
      // Clearing the reset flag and the timeout comes first; then the oldest queued callback is
      // told of the failure, with the incoming exception dropped and replaced by code 62009.
      final MTCOperationCallback removedCallback = this.connectionHandler.pendingCallbacks.removeFirst();
      removedCallback.onOperation(false, new MTException(62009, "Failed"));
    }
  }
}
