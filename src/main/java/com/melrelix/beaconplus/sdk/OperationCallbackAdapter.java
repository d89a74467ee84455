/*
 * Wraps a caller's operation callback so that, when the operation reports back, the handler's
 * pending timeout task is cancelled before the outcome is passed on.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;

class OperationCallbackAdapter implements MTCOperationCallback {
  final MTConnectionHandler connectionHandler;
  final MTCOperationCallback callback;

  OperationCallbackAdapter(MTConnectionHandler handler, MTCOperationCallback callback) {
    this.connectionHandler = handler;
    this.callback = callback;
  }

  public void onOperation(boolean success, MTException exception) {
    this.connectionHandler.handler.removeCallbacks(this.connectionHandler.timeoutRunnable);
    if (this.callback != null) {
      // The incoming exception is ignored: failure goes out as a new code 62009, success with
      // null, and a null callback means only the timeout is cancelled.
      this.callback.onOperation(
          success, success ? null : new MTException(62009, "Failed"));
    }
  }
}
