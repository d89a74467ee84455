package com.melrelix.beaconplus.sdk.enums;

/**
 * State of the Bluetooth adapter.
 */
public enum BluetoothState {
    BluetoothStatePowerOn,
    BluetoothStatePowerOff,
    BluetoothStateNotSupported
}
