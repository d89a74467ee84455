package com.melrelix.beaconplus.sdk.enums;

/**
 * Whether the device asks for a password on connecting.
 */
public enum PasswordState {
    PASSWORD_REQUIRE,
    PASSWORD_NO
}
