/*
 * Keeps one BluetoothGatt per MAC from connect until disconnect or Android's disconnect report,
 * and runs a single FIFO queue of GATT operations shared by all devices. The public read, write
 * and notify calls only append to the queue; next() pops entries until start() gets one under way,
 * and GattCallbackDispatcher calls onOperationDone when a read, write or descriptor write
 * completes. The connected set decides whether disconnect closes at once or waits, and
 * removeOperations purges a device's pending entries once its link is gone.
 */
package com.melrelix.beaconplus.sdk.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.melrelix.beaconplus.sdk.Utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Process-wide holder of the GATT connections, keyed by MAC address. Android runs one GATT read or
 * write at a time, so reads, writes and notification set-ups are queued and each starts when the
 * one before it has reported back (or could not start).
 */
public class BaseBleManager {

    /**
     * Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE to it
     * makes the device send notifications.
     */
    private static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BaseBleManager instance;

    private BleManagerCallback callback;

    /**
     * Without an entry for its MAC, start() drops an operation.
     */
    private final HashMap<String, BluetoothGatt> gattMap = new HashMap<>();

    private final HashSet<String> connectedMacs = new HashSet<>();

    /**
     * Shared by every device, so an operation for one device waits behind those queued for others.
     */
    private final LinkedList<GattOperation> operations = new LinkedList<>();

    /**
     * True while a started operation has not yet reported back; operatingMac names its device so
     * removeOperations can tell whether that report is still worth waiting for.
     */
    private boolean operating;

    private String operatingMac;

    private final BluetoothGattCallback gattCallback = new GattCallbackDispatcher(this);

    private BaseBleManager() {
    }

    public static BaseBleManager getInstance() {
        if (instance == null) {
            synchronized (BaseBleManager.class) {
                if (instance == null) {
                    instance = new BaseBleManager();
                }
            }
        }
        return instance;
    }

    BleManagerCallback getCallback() {
        return callback;
    }

    public void setCallback(BleManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens a GATT connection to the device; the result comes to onConnectionStateChange.
     */
    public synchronized boolean connect(Context context, String mac) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // Stored before the link is up so disconnect can cancel an attempt still in progress.
        BluetoothGatt gatt = device.connectGatt(context, false, gattCallback);
        if (gatt == null) {
            return false;
        }
        gattMap.put(mac, gatt);
        return true;
    }

    /**
     * Drops the link; a connection that was still being made is closed at once, an open one when
     * Android reports it disconnected.
     */
    public synchronized void disconnect(String mac) {
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null) {
            return;
        }
        gatt.disconnect();
        // For a link that never reported connected, the cleanup is done here; a connected one
        // keeps its gatt and queue until onDisconnected.
        if (!connectedMacs.contains(mac)) {
            gatt.close();
            gattMap.remove(mac);
            removeOperations(mac);
        }
    }

    /**
     * Queued, not started: the value is set on the characteristic only when start() runs it, so
     * two queued writes to one characteristic do not overwrite each other.
     */
    public void writeCharacteristic(String mac, UUID service, UUID characteristic, byte[] value) {
        enqueue(new GattOperation(GattOperation.WRITE, mac, service, characteristic, value));
    }

    public void readCharacteristic(String mac, UUID service, UUID characteristic) {
        enqueue(new GattOperation(GattOperation.READ, mac, service, characteristic, null));
    }

    public void enableNotification(String mac, UUID service, UUID characteristic) {
        enqueue(new GattOperation(GattOperation.NOTIFY, mac, service, characteristic, null));
    }

    synchronized void onConnected(String mac) {
        connectedMacs.add(mac);
    }

    synchronized void onDisconnected(BluetoothGatt gatt) {
        String mac = gatt.getDevice().getAddress();
        connectedMacs.remove(mac);
        gatt.close();
        // Removes the entry only if it is this gatt, so a newer connection that connect stored for
        // the same MAC is kept.
        if (gattMap.get(mac) == gatt) {
            gattMap.remove(mac);
        }
        removeOperations(mac);
    }

    private synchronized void enqueue(GattOperation operation) {
        // Example: queuing a write then a read starts the write now; the read waits until
        // onCharacteristicWrite calls onOperationDone.
        operations.add(operation);
        if (!operating) {
            next();
        }
    }

    /**
     * Called when the running operation has reported back: starts the next one.
     */
    synchronized void onOperationDone() {
        operating = false;
        next();
    }

    private void removeOperations(String mac) {
        for (int i = operations.size() - 1; i >= 0; i--) {
            if (operations.get(i).mac.equals(mac)) {
                operations.remove(i);
            }
        }
        // The closed link's running operation would otherwise leave the queue blocked, so the next
        // operation starts here.
        if (operating && mac.equals(operatingMac)) {
            operating = false;
            next();
        }
    }

    // starts queued operations until one is under way; those that cannot start are dropped
    private void next() {
        while (!operations.isEmpty()) {
            GattOperation operation = operations.removeFirst();
            if (start(operation)) {
                operating = true;
                operatingMac = operation.mac;
                return;
            }
            LogUtils.e("BaseBleManager", "operation not started: " + operation.characteristic);
        }
        operating = false;
    }

    private boolean start(GattOperation operation) {
        BluetoothGatt gatt = gattMap.get(operation.mac);
        if (gatt == null) {
            return false;
        }
        // getService gives null until services have been discovered, so operations queued before
        // discovery are dropped.
        BluetoothGattService service = gatt.getService(operation.service);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(operation.characteristic);
        if (characteristic == null) {
            return false;
        }
        switch (operation.type) {
            case GattOperation.WRITE:
                characteristic.setValue(operation.value);
                // False when Android will not start the write; next() then drops it and tries the
                // following entry.
                return gatt.writeCharacteristic(characteristic);
            case GattOperation.READ:
                return gatt.readCharacteristic(characteristic);
            default:
                // Local switch so Android delivers onCharacteristicChanged; the descriptor write
                // below tells the device, and its onDescriptorWrite ends the operation.
                gatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR);
                if (descriptor == null) {
                    return false;
                }
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
        }
    }
}
