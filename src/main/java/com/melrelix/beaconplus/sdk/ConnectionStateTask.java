/*
 * Handles one GATT connection-state change by moving connectState on and withdrawing pending
 * timeouts. A connect passes through stateSlotPending (set by ConnectTask) and stateSlotReady (set
 * here), then stateAuthenticating (set by ServicesDiscoveredTask). The state held when the link
 * drops decides which callback the drop produces.
 */
package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

/**
 * Link up: the connect timeout stops and the services are discovered. Link down: the step
 * timeouts stop; a link dropped while connecting is a failed connect, one dropped when idle
 * (after disconnect) or after the connection completed is a disconnect.
 */
class ConnectionStateTask implements Runnable {
    final ConnectCallback callback;
    final int status;
    final int newState;
    final BluetoothGatt gatt;

    ConnectionStateTask(ConnectCallback callback, int status, int newState, BluetoothGatt gatt) {
        this.callback = callback;
        this.status = status;
        this.newState = newState;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        ConnectService service = callback.service;
        String macAddress = gatt.getDevice().getAddress();
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // The link came up within the connect timeout, so that task is withdrawn before
            // discovery starts.
            service.handler.removeCallbacks(service.connectTimeoutTask);
            service.connectState = service.stateSlotReady;
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Every step timeout is withdrawn, so none can fire later against a link that is
            // already gone and report a second error or disconnect again.
            service.handler.removeCallbacks(service.connectTimeoutTask);
            service.handler.removeCallbacks(service.readDeviceInfoTimeoutTask);
            service.handler.removeCallbacks(service.authenticateTimeoutTask);
            service.handler.removeCallbacks(service.validatePasswordTimeoutTask);
            service.handler.removeCallbacks(service.syncTimeTimeoutTask);
            service.handler.removeCallbacks(service.readConnectableTimeoutTask);
            service.handler.removeCallbacks(service.readFeatureTimeoutTask);
            service.handler.removeCallbacks(service.readFramesTimeoutTask);
            service.handler.removeCallbacks(service.readTriggersTimeoutTask);
            service.handler.removeCallbacks(service.readSensorsTimeoutTask);
            // A state of 0 or stateCompleted is a disconnect. Any other positive state means a
            // connect was still in progress, so it fails. A negative state reports nothing.
            if (service.connectState == 0 || service.connectState == service.stateCompleted) {
                service.onDisconnected(macAddress);
            } else if (service.connectState > 0) {
                service.onConnectFailed(macAddress);
            }
        }
    }
}
