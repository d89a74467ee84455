package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;

class ReadFeatureTimeoutTask implements Runnable {

    final ConnectService service;

    ReadFeatureTimeoutTask(ConnectService svc) {
        this.service = svc;
    }

    /**
     * Runs when the capabilities read did not come in time: reports error 600001 to
     * the connection listener, if one is set, and drops the link.
     */
    @Override
    public void run() {
        if (service.connectionListener != null) {
            service.connectionListener.onError(
                new MTException(600001L, "Read Feature Timeout"));
        }
        service.bleManager.disconnect(service.peripheral.mMTFrameHandler.getMac());
    }
}
