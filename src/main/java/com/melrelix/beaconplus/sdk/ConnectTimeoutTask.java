/*
 * Runnable fired when a connection attempt runs too long: reports a 600001 "Connecting Timeout"
 * error to the service's listener when one is set, then disconnects the peripheral by its MAC.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;

class ConnectTimeoutTask implements Runnable {

    final ConnectService service;

    ConnectTimeoutTask(ConnectService svc) {
        this.service = svc;
    }

    @Override
    public void run() {
        if (service.connectionListener != null) {
            service.connectionListener.onError(
                new MTException(600001L, "Connecting Timeout"));
        }
        service.bleManager.disconnect(service.peripheral.mMTFrameHandler.getMac());
    }
}
