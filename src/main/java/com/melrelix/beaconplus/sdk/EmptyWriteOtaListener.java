/*
 * Write-OTA listener that ignores the result it is given and only keeps a reference to its OTA
 * manager.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.interfaces.WriteOTAListener;

class EmptyWriteOtaListener implements WriteOTAListener {
  final MTOTAManager manager;

  EmptyWriteOtaListener(MTOTAManager manager) {
    this.manager = manager;
  }

  public void onWriteOTA(boolean success) {
  }
}
