/*
 * Callback for changes of the Bluetooth adapter, given as a BluetoothState value.
 */
package com.melrelix.beaconplus.sdk.interfaces;

import com.melrelix.beaconplus.sdk.enums.BluetoothState;

/**
 * Bluetooth adapter state changes.
 */
public interface OnBluetoothStateChangedListener {

    void onStateChanged(BluetoothState state);
}
