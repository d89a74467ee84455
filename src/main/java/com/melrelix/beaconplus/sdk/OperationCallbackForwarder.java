/*
 * Forwards an operation result to a caller's callback after cancelling the timeout task that the
 * connection handler has posted, so the timeout cannot fire after a reply.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;

class OperationCallbackForwarder implements MTCOperationCallback {
  final MTConnectionHandler connectionHandler;
  final MTCOperationCallback callback;

  OperationCallbackForwarder(MTConnectionHandler handler, MTCOperationCallback callback) {
    this.connectionHandler = handler;
    this.callback = callback;
  }

  public void onOperation(boolean success, MTException exception) {
    this.connectionHandler.handler.removeCallbacks(this.connectionHandler.timeoutRunnable);
    if (this.callback != null) {
      // The original exception is not passed on: failures report a new code 62009, successes
      // report null, and a null callback leaves only the cancellation.
      this.callback.onOperation(
          success, success ? null : new MTException(62009, "Failed"));
    }
  }
}
