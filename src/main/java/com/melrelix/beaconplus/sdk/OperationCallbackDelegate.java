/*
 * Wraps a caller's operation callback; when the operation finishes, the timeout task posted on the
 * handler is removed first, then the result is forwarded.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;

class OperationCallbackDelegate implements MTCOperationCallback {
  final MTConnectionHandler connectionHandler;
  final MTCOperationCallback callback;

  OperationCallbackDelegate(MTConnectionHandler handler, MTCOperationCallback callback) {
    this.connectionHandler = handler;
    this.callback = callback;
  }

  public void onOperation(boolean success, MTException exception) {
    this.connectionHandler.handler.removeCallbacks(this.connectionHandler.timeoutRunnable);
    if (this.callback != null) {
      // Whatever exception arrives is discarded, so failure always carries a fresh code 62009 and
      // success carries null; with no callback only the timeout is cancelled.
      this.callback.onOperation(
          success, success ? null : new MTException(62009, "Failed"));
    }
  }
}
