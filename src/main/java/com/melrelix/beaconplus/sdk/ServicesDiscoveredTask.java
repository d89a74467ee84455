/*
 * Moves a connection from service discovery into authentication. A failed discovery ends the
 * connect. A successful one sets stateAuthenticating and starts the six Device Information reads
 * under readDeviceInfoTimeoutTask.
 */
package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothGatt;

import com.melrelix.beaconplus.sdk.constants.BleUuids;

/**
 * After service discovery: turns on the reply notifications and reads the Device Information,
 * the firmware revision last, as its reply goes on to the device id read.
 */
class ServicesDiscoveredTask implements Runnable {
    final ConnectCallback callback;
    final int status;
    final BluetoothGatt gatt;

    ServicesDiscoveredTask(ConnectCallback callback, int status, BluetoothGatt gatt) {
        this.callback = callback;
        this.status = status;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        ConnectService service = callback.service;
        String macAddress = gatt.getDevice().getAddress();
        if (status != BluetoothGatt.GATT_SUCCESS) {
            // The failure is reported first, and then the link is dropped, because the link is
            // still up even though discovery failed.
            service.onConnectFailed(macAddress);
            service.bleManager.disconnect(macAddress);
            return;
        }
        service.connectState = service.stateAuthenticating;
        service.enableNotification(gatt);
        // One timeout covers all six reads. It is posted before the first read, so if a reply
        // never comes, ReadDeviceInfoTimeoutTask reports error 600001 and drops the link.
        service.handler.postDelayed(service.readDeviceInfoTimeoutTask, ConnectService.readTimeout);
        service.bleManager.readCharacteristic(macAddress, BleUuids.deviceInfoServiceUuid, BleUuids.manufacturerUuid);
        service.bleManager.readCharacteristic(macAddress, BleUuids.deviceInfoServiceUuid, BleUuids.modelUuid);
        service.bleManager.readCharacteristic(macAddress, BleUuids.deviceInfoServiceUuid, BleUuids.serialUuid);
        service.bleManager.readCharacteristic(macAddress, BleUuids.deviceInfoServiceUuid, BleUuids.hardwareUuid);
        service.bleManager.readCharacteristic(macAddress, BleUuids.deviceInfoServiceUuid, BleUuids.softwareUuid);
        service.bleManager.readCharacteristic(macAddress, BleUuids.deviceInfoServiceUuid, BleUuids.firmwareUuid);
    }
}
