/*
 * Sole BluetoothGattCallback of the manager, shared by all its connections. Each event is
 * forwarded to the callback when one is set; connection changes first update the manager's
 * connected set and map, and the read, write and descriptor-write completions then advance the
 * operation queue, so the listener sees each result before the next operation starts.
 */
package com.melrelix.beaconplus.sdk.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

/**
 * Passes the GATT events on to the manager's BleManagerCallback; completed reads and writes start
 * the next queued operation, and a dropped link is closed first.
 */
class GattCallbackDispatcher extends BluetoothGattCallback {

    final BaseBleManager manager;

    GattCallbackDispatcher(BaseBleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Updated before forwarding, so a listener that calls disconnect finds the link connected
        // and leaves the close to the disconnect report.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            manager.onConnected(gatt.getDevice().getAddress());
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Closes the gatt and purges the device's queue; states other than connected and
            // disconnected are only forwarded.
            manager.onDisconnected(gatt);
        }
        if (manager.getCallback() != null) {
            manager.getCallback().onConnectionStateChange(gatt, status, newState);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (manager.getCallback() != null) {
            manager.getCallback().onServicesDiscovered(gatt, status);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (manager.getCallback() != null) {
            manager.getCallback().onCharacteristicRead(gatt, characteristic, status);
        }
        // Called even with no callback set and on a failed status, since either way the read has
        // finished and the queue must not stall.
        manager.onOperationDone();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (manager.getCallback() != null) {
            manager.getCallback().onCharacteristicWrite(gatt, characteristic, status);
        }
        manager.onOperationDone();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (manager.getCallback() != null) {
            manager.getCallback().onCharacteristicChanged(gatt, characteristic);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // No queued operation reads a descriptor, so this does not advance the queue.
        if (manager.getCallback() != null) {
            manager.getCallback().onDescriptorRead(gatt, descriptor, status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (manager.getCallback() != null) {
            manager.getCallback().onDescriptorWrite(gatt, descriptor, status);
        }
        // Ends a NOTIFY operation, whose descriptor write start() issued.
        manager.onOperationDone();
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        if (manager.getCallback() != null) {
            manager.getCallback().onReliableWriteCompleted(gatt, status);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (manager.getCallback() != null) {
            manager.getCallback().onReadRemoteRssi(gatt, rssi, status);
        }
    }
}
