/*
 * Gives MTCentralManager a direct reference to the bound ConnectService by unwrapping the
 * ConnectBinder passed to the binding callbacks.
 */
package com.melrelix.beaconplus.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Sets the manager's connectService while ConnectService is bound.
 */
class ConnectServiceConnection implements ServiceConnection {
    final MTCentralManager manager;

    ConnectServiceConnection(MTCentralManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Any other kind of IBinder leaves connectService unchanged.
        if (service instanceof ConnectBinder) {
            manager.connectService = ((ConnectBinder) service).getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // connectService stays null until the next onServiceConnected.
        manager.connectService = null;
    }
}
