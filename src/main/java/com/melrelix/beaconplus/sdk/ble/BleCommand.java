/*
 * Holds constants only; several names are aliases of one UUID, and the notify pair uses the
 * Bluetooth base UUID form of the 16-bit ids fff0 and fff1.
 */
package com.melrelix.beaconplus.sdk.ble;

import java.util.UUID;

/**
 * Service and characteristics written and read by ConnectService and MTConnectionHandler: the slot
 * configuration service (the same characteristics as constants.BleCommand) and the notifying
 * command characteristic.
 */
public class BleCommand {

    public static final UUID SERVICE = UUID.fromString("a3c87500-8ed3-4bdf-8a39-a01bebede295");

    /**
     * Alias of SERVICE, so either name reaches the same service.
     */
    public static final UUID CONFIG_SERVICE = SERVICE;

    public static final UUID FEATURE = UUID.fromString("a3c87501-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID ACTIVE_SLOT = UUID.fromString("a3c87502-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID ADV_INTERVAL = UUID.fromString("a3c87503-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID RADIO_TX_POWER = UUID.fromString("a3c87504-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID ADV_TX_POWER = UUID.fromString("a3c87505-8ed3-4bdf-8a39-a01bebede295");

    public static final UUID ADV_SLOT_DATA = UUID.fromString("a3c8750a-8ed3-4bdf-8a39-a01bebede295");

    /**
     * Same UUID as ADV_SLOT_DATA under a second name.
     */
    public static final UUID SLOT_DATA = ADV_SLOT_DATA;

    public static final UUID COMMAND = UUID.fromString("a3c8750b-8ed3-4bdf-8a39-a01bebede295");

    /**
     * The same values as ble.BleUuids COMMAND_SERVICE and COMMAND_CHARACTERISTIC, where commands
     * are written and replies notified.
     */
    public static final UUID NOTIFY_SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
}
