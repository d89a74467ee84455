package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothGatt;

import com.melrelix.beaconplus.sdk.ble.BleUuids;

/**
 * Writes the encrypted authentication to the command characteristic; its write result ends the
 * configuring state in ConnectCallback.onCharacteristicWrite.
 */
class AuthWriteTask implements Runnable {

    final ConnectService service;

    final BluetoothGatt gatt;

    final byte[] data;

    AuthWriteTask(ConnectService svc, BluetoothGatt gatt, byte[] data) {
        this.service = svc;
        this.gatt = gatt;
        this.data = data;
    }

    @Override
    public void run() {
        service.connectState = service.stateConfiguring;
        service.bleManager.writeCharacteristic(gatt.getDevice().getAddress(), BleUuids.WRITE_SERVICE_UUID, BleUuids.WRITE_CHARACTERISTIC_UUID, data);
    }
}
