/*
 * Runs one connect attempt for the peripheral's MAC, arming the timeout before connect is called
 * so that it covers the whole attempt.
 */
package com.melrelix.beaconplus.sdk;

/**
 * Starts the GATT connection to the peripheral, with the connect timeout running.
 */
class ConnectTask implements Runnable {

    final ConnectService service;

    final MTPeripheral peripheral;

    ConnectTask(ConnectService svc, MTPeripheral peripheral) {
        this.service = svc;
        this.peripheral = peripheral;
    }

    @Override
    public void run() {
        String macAddress = peripheral.mMTFrameHandler.getMac();
        service.connectState = service.stateSlotPending;
        service.handler.postDelayed(service.connectTimeoutTask, ConnectService.connectTimeout);
        if (!service.bleManager.connect(service, macAddress)) {
            // If connect refuses at once, the pending timeout is withdrawn so that the timeout
            // task does not also run for this attempt.
            service.handler.removeCallbacks(service.connectTimeoutTask);
            service.onConnectFailed(macAddress);
        }
    }
}
