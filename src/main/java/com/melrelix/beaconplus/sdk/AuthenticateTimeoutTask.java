package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;

class AuthenticateTimeoutTask implements Runnable {

    final ConnectService service;

    AuthenticateTimeoutTask(ConnectService svc) {
        this.service = svc;
    }

    /**
     * Runs when the device id read and the authentication write (posted when the firmware revision is read) did not come in time: reports error 600001 to
     * the connection listener, if one is set, and drops the link.
     */
    @Override
    public void run() {
        if (service.connectionListener != null) {
            service.connectionListener.onError(
                new MTException(600001L, "Authenticate Timeout"));
        }
        service.bleManager.disconnect(service.peripheral.mMTFrameHandler.getMac());
    }
}
