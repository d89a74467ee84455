/*
 * Holds the configuration characteristic UUIDs under camel-case names; the service UUID itself is
 * not among them, and each value equals its counterpart in ble.BleCommand.
 */
package com.melrelix.beaconplus.sdk.constants;

import java.util.UUID;

/**
 * Characteristics of the slot configuration service (the Eddystone configuration GATT service,
 * a3c87500-8ed3-4bdf-8a39-a01bebede295), as ConnectCallback matches them.
 */
public class BleCommand {

    public static final UUID featureUuid = UUID.fromString("a3c87501-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID activeSlotUuid = UUID.fromString("a3c87502-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID advIntervalUuid = UUID.fromString("a3c87503-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID radioTxPowerUuid = UUID.fromString("a3c87504-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID advTxPowerUuid = UUID.fromString("a3c87505-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID slotDataUuid = UUID.fromString("a3c8750a-8ed3-4bdf-8a39-a01bebede295");

    /**
     * Same value as ble.BleCommand.COMMAND, not the fff1 command characteristic of
     * constants.BleUuids.
     */
    public static final UUID operationUuid = UUID.fromString("a3c8750b-8ed3-4bdf-8a39-a01bebede295");
}
