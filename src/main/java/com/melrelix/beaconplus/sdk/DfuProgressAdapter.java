/*
 * Bridges progress events from the Nordic DFU library to the OTA manager's dfuListener, turning
 * each stage into an OTAState value and progress into a percentage. Each forward checks the
 * listener for null first, since onDfuCompleted clears it. Aborted, completed and error events
 * also clear otaInProgress on the manager's connection handler, marking the upload as over.
 * Connected, connecting, disconnected and enabling-DFU events are only logged.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.Utils.LogUtils;
import com.melrelix.beaconplus.sdk.enums.OTAState;
import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MtDfuListener;

import no.nordicsemi.android.dfu.DfuProgressListener;

class DfuProgressAdapter implements DfuProgressListener {
  final MTOTAManager manager;

  DfuProgressAdapter(MTOTAManager manager) {
    this.manager = manager;
  }

  public void onDeviceConnected(String address) {
    LogUtils.e("onDeviceConnected");
  }

  public void onDeviceConnecting(String address) {
    LogUtils.e("onDeviceConnecting");
    final MtDfuListener dfuListener = this.manager.dfuListener;
  }

  public void onDeviceDisconnected(String address) {
    LogUtils.e("onDeviceDisconnected");
  }

  public void onDeviceDisconnecting(String address) {
    LogUtils.e("onDeviceDisconnecting");
    if (this.manager.dfuListener != null) {
      this.manager.dfuListener.onOTAStateChanged(OTAState.OTAStateDisconnecting);
    }
  }

  public void onDfuAborted(String address) {
    this.manager.connectionHandler.otaInProgress = false;
    LogUtils.e("onDfuAborted");
    if (this.manager.dfuListener != null) {
      this.manager.dfuListener.onOTAStateChanged(OTAState.OTAStateAborted);
    }
  }

  public void onDfuCompleted(String address) {
    this.manager.connectionHandler.otaInProgress = false;
    LogUtils.e("onDfuCompleted");
    if (this.manager.dfuListener != null) {
      this.manager.dfuListener.onOTAStateChanged(OTAState.OTAStateCompleted);
    }
    // Dropping the listener once the completed state is sent means any later library event is
    // logged but not forwarded.
    this.manager.dfuListener = null;
  }

  public void onDfuProcessStarted(String address) {
    LogUtils.e("onDfuProcessStarted");
    if (this.manager.dfuListener != null) {
      this.manager.dfuListener.onOTAStateChanged(OTAState.OTAStateUploading);
    }
  }

  public void onDfuProcessStarting(String address) {
    LogUtils.e("onDfuProcessStarting");
    if (this.manager.dfuListener != null) {
      this.manager.dfuListener.onOTAStateChanged(OTAState.OTAStateStarting);
    }
  }

  public void onEnablingDfuMode(String address) {
    LogUtils.e("onEnablingDfuMode");
  }

  public void onError(String address, int errorCode, int errorType, String message) {
    this.manager.connectionHandler.otaInProgress = false;
    LogUtils.e("onError");
    if (this.manager.dfuListener != null) {
      // The library's address, error code, error type and message are not passed on; the listener
      // gets code 63003, the same code the DFU-enable timeout uses.
      this.manager.dfuListener.onError(new MTException(63003, "Error"));
    }
  }

  public void onFirmwareValidating(String address) {
    LogUtils.e("onFirmwareValidating");
    if (this.manager.dfuListener != null) {
      this.manager.dfuListener.onOTAStateChanged(OTAState.OTAStateValidating);
    }
  }

  public void onProgressChanged(
      String address,
      int percent,
      float speed,
      float averageSpeed,
      int currentPart,
      int totalParts) {
    LogUtils.e("onProgressChanged");
    if (this.manager.dfuListener != null) {
      // Only the percentage reaches the listener; speed, average speed and part counts are
      // discarded.
      this.manager.dfuListener.onProgressChanged(percent);
    }
  }
}
