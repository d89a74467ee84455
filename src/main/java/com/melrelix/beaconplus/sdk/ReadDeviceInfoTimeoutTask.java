package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;

class ReadDeviceInfoTimeoutTask implements Runnable {

    final ConnectService service;

    ReadDeviceInfoTimeoutTask(ConnectService svc) {
        this.service = svc;
    }

    /**
     * Runs when the Device Information reads did not come in time: reports error 600001 to
     * the connection listener, if one is set, and drops the link.
     */
    @Override
    public void run() {
        if (service.connectionListener != null) {
            service.connectionListener.onError(
                new MTException(600001L, "Read Device Info Timeout"));
        }
        service.bleManager.disconnect(service.peripheral.mMTFrameHandler.getMac());
    }
}
