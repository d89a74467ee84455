package com.melrelix.beaconplus.sdk.enums;

/**
 * State of the link held by MTConnectionHandler.
 */
public enum ConnectState {
    ConnectionStateConnected,
    ConnectionStateConnectFailed
}
