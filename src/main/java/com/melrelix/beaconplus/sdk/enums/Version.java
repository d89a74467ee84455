package com.melrelix.beaconplus.sdk.enums;

/**
 * Protocol version of a device, taken from its firmware revision. Values rise with the version:
 * triggers need 4 (VERSION2_0_0) or more, the extended trigger data more than 4.
 */
public enum Version {
    UNDEFIND(0),
    VERSIONBASE(1),
    VERSION0_9_8(2),
    VERSION0_9_9(3),
    VERSION2_0_0(4),
    VERSION2_2_60(5),
    VERSIONMAX(6);

    private final int value;

    Version(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
