package com.melrelix.beaconplus.sdk.enums;

/**
 * Steps reported to ConnectionStatueListener while connecting, and the end states.
 */
public enum ConnectionStatus {
    CONNECTFAILED,
    DISCONNECTED,
    COMPLETED,
    DEVICEVALIDATING,
    PASSWORDVALIDATING,
    SYNCHRONIZINGTIME,
    READINGCONNECTABLE,
    READINGFEATURE,
    READINGFRAMES,
    READINGTRIGGERS,
    READINGSENSORS
}
