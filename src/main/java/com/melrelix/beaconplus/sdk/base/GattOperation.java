/*
 * Immutable record built by the manager's public calls and consumed by start(); value is set only
 * for WRITE, and any type other than WRITE or READ is run as NOTIFY.
 */
package com.melrelix.beaconplus.sdk.base;

import java.util.UUID;

/**
 * One queued GATT read, write or notification set-up.
 */
class GattOperation {

    static final int WRITE = 1;

    static final int READ = 2;

    static final int NOTIFY = 3;

    final int type;

    final String mac;

    final UUID service;

    final UUID characteristic;

    final byte[] value;

    GattOperation(int type, String mac, UUID service, UUID characteristic, byte[] value) {
        this.type = type;
        this.mac = mac;
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
    }
}
