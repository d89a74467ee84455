/*
 * Relays an operation's outcome to a caller's callback, first removing the connection handler's
 * pending timeout task so that the timeout and the result are not both reported.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;

class OperationCallbackRelay implements MTCOperationCallback {
  final MTConnectionHandler connectionHandler;
  final MTCOperationCallback callback;

  OperationCallbackRelay(MTConnectionHandler handler, MTCOperationCallback callback) {
    this.connectionHandler = handler;
    this.callback = callback;
  }

  public void onOperation(boolean success, MTException exception) {
    this.connectionHandler.handler.removeCallbacks(this.connectionHandler.timeoutRunnable);
    if (this.callback != null) {
      // Any exception given is replaced: failure is reported as code 62009, success as null, and
      // nothing is forwarded when the callback is null.
      this.callback.onOperation(
          success, success ? null : new MTException(62009, "Failed"));
    }
  }
}
