package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothGatt;

import com.melrelix.beaconplus.sdk.Utils.AESTools;
import com.melrelix.beaconplus.sdk.Utils.Tools;
import com.melrelix.beaconplus.sdk.ble.BleUuids;
import com.melrelix.beaconplus.sdk.interfaces.PasswordListener;

/**
 * Sends the password the app enters as command 0x13, encrypted with the connection key; the
 * device's 0x13 reply goes on with the connection or reports error 62003.
 */
class PasswordValidationListener implements PasswordListener {
    final ConnectCallback callback;
    final byte[] token;
    final BluetoothGatt gatt;

    PasswordValidationListener(ConnectCallback callback, byte[] token, BluetoothGatt gatt) {
        this.callback = callback;
        this.token = token;
        this.gatt = gatt;
    }

    @Override
    public void onPasswordEntered(String password) {
        try {
            byte[] data = AESTools.encrypt(token, Tools.getWriteData((byte) 0x13, password.getBytes()));
            callback.service.bleManager.writeCharacteristic(gatt.getDevice().getAddress(), BleUuids.COMMAND_SERVICE, BleUuids.COMMAND_CHARACTERISTIC, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
