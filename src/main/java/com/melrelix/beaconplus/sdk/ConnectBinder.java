package com.melrelix.beaconplus.sdk;

import android.os.Binder;

/**
 * Binder ConnectService returns from onBind; it hands out the service itself.
 */
class ConnectBinder extends Binder {
    final ConnectService service;

    ConnectBinder(ConnectService service) {
        this.service = service;
    }

    ConnectService getService() {
        return service;
    }
}
