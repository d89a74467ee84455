package com.melrelix.beaconplus.sdk.enums;

/**
 * Whether the device accepts connections while advertising.
 */
public enum Connectable {
    CONNECTABLE_YES,
    CONNECTABLE_NO
}
