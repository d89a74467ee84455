/*
 * Reads the settings of several slots on one device through the shared BaseBleManager, selecting
 * each slot before reading it.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.ble.BleCommand;
import com.melrelix.beaconplus.sdk.base.BaseBleManager;

class SensorCommandBatchTask implements Runnable {
  final ConnectService service;
  final int count;
  final String address;

  SensorCommandBatchTask(ConnectService service, int count, String address) {
    this.service = service;
    this.count = count;
    this.address = address;
  }

  public void run() {
    // Select each slot in turn, then read its settings.
    for (int i = 0; i < this.count; i++) {
      // The slot index is written as one byte so the four reads that follow refer to that slot;
      // the cast wraps indexes past 127, so 200 is sent as -56. A count of 3 issues 3 writes and
      // 12 reads, while zero or a negative count issues nothing.
      BaseBleManager.getInstance()
          .writeCharacteristic(this.address, BleCommand.SERVICE, BleCommand.ACTIVE_SLOT, new byte[] {(byte) i});
      BaseBleManager.getInstance().readCharacteristic(this.address, BleCommand.SERVICE, BleCommand.RADIO_TX_POWER);
      BaseBleManager.getInstance().readCharacteristic(this.address, BleCommand.SERVICE, BleCommand.ADV_TX_POWER);
      BaseBleManager.getInstance().readCharacteristic(this.address, BleCommand.SERVICE, BleCommand.ADV_INTERVAL);
      BaseBleManager.getInstance().readCharacteristic(this.address, BleCommand.SERVICE, BleCommand.ADV_SLOT_DATA);
    }
  }
}
