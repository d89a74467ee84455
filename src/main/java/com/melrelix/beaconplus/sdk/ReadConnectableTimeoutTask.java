package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;

class ReadConnectableTimeoutTask implements Runnable {

    final ConnectService service;

    ReadConnectableTimeoutTask(ConnectService svc) {
        this.service = svc;
    }

    /**
     * Runs when the reply to the connectable read did not come in time: reports error 600001 to
     * the connection listener, if one is set, and drops the link.
     */
    @Override
    public void run() {
        if (service.connectionListener != null) {
            service.connectionListener.onError(
                new MTException(600001L, "Read Connectable Timeout"));
        }
        service.bleManager.disconnect(service.peripheral.mMTFrameHandler.getMac());
    }
}
