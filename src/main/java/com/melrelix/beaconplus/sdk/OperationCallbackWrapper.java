/*
 * Wraps a caller's operation callback; each reply first cancels the connection handler's pending
 * timeout task, then hands success or failure to the caller.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;

class OperationCallbackWrapper implements MTCOperationCallback {
  final MTConnectionHandler connectionHandler;
  final MTCOperationCallback callback;

  OperationCallbackWrapper(MTConnectionHandler handler, MTCOperationCallback callback) {
    this.connectionHandler = handler;
    this.callback = callback;
  }

  public void onOperation(boolean success, MTException exception) {
    this.connectionHandler.handler.removeCallbacks(this.connectionHandler.timeoutRunnable);
    if (this.callback != null) {
      // The received exception is never forwarded; a failure becomes a new code 62009, a success
      // gets null, and a missing callback skips forwarding.
      this.callback.onOperation(
          success, success ? null : new MTException(62009, "Failed"));
    }
  }
}
