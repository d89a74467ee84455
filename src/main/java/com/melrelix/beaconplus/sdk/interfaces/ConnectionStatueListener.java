package com.melrelix.beaconplus.sdk.interfaces;

import com.melrelix.beaconplus.sdk.enums.ConnectionStatus;
import com.melrelix.beaconplus.sdk.exception.MTException;

/**
 * Steps of a connection. With PASSWORDVALIDATING the second argument takes the password;
 * with every other status it is null.
 */
public interface ConnectionStatueListener {

    void onUpdateConnectionStatus(ConnectionStatus connectionStatus, PasswordListener passwordListener);

    void onError(MTException mtException);
}
