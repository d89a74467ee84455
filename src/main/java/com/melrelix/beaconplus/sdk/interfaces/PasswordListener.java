package com.melrelix.beaconplus.sdk.interfaces;

/**
 * Handed to the app with ConnectionStatus.PASSWORDVALIDATING; the app passes the device password
 * here to go on connecting.
 */
public interface PasswordListener {

    void onPasswordEntered(String password);
}
