package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothDevice;

/**
 * Runs on the manager's handler thread for one advertisement: finds the peripheral of the MAC
 * (adding a new one to scannedPeris and peripheralMap on first sight), lets its frame handler read
 * the scan record, then hands the whole scannedPeris list to the listener.
 */
class ScanRecordTask implements Runnable {
    final MTCentralManager manager;
    final BluetoothDevice device;
    final byte[] scanRecord;
    final int rssi;

    ScanRecordTask(MTCentralManager manager, BluetoothDevice device, byte[] scanRecord, int rssi) {
        this.manager = manager;
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        String mac = device.getAddress();
        MTPeripheral peripheral = MTCentralManager.peripheralMap.get(mac);
        if (peripheral == null) {
            peripheral = new MTPeripheral();
            MTCentralManager.peripheralMap.put(mac, peripheral);
            MTCentralManager.scannedPeris.add(peripheral);
        }
        peripheral.mMTFrameHandler.handleScanRecord(device, rssi, scanRecord);
        if (manager.centralManagerListener != null) {
            manager.centralManagerListener.onScanedPeripheral(MTCentralManager.scannedPeris);
        }
    }
}
