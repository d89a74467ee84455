package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothGatt;

import com.melrelix.beaconplus.sdk.ble.BleUuids;

/**
 * Reads the command characteristic, which holds the encrypted MAC, device id and flags that
 * ConnectCallback.onCharacteristicRead checks.
 */
class ReadDeviceIdTask implements Runnable {
    final ConnectCallback callback;
    final BluetoothGatt gatt;

    ReadDeviceIdTask(ConnectCallback callback, BluetoothGatt gatt) {
        this.callback = callback;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        callback.service.bleManager.readCharacteristic(gatt.getDevice().getAddress(), BleUuids.COMMAND_SERVICE, BleUuids.COMMAND_CHARACTERISTIC);
    }
}
