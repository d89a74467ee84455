package com.melrelix.beaconplus.sdk.ble;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The command service, whose one characteristic takes the encrypted commands and notifies the
 * replies, the key of the authentication write and the fixed command frames.
 */
public class BleUuids {

    public static final UUID COMMAND_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    public static final UUID COMMAND_CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    public static final UUID WRITE_SERVICE_UUID = COMMAND_SERVICE;

    public static final UUID WRITE_CHARACTERISTIC_UUID = COMMAND_CHARACTERISTIC;

    // encrypts the MAC and random bytes of the authentication write
    public static final byte[] AUTH_KEY = "beaconplus-auth0".getBytes(Charset.forName("US-ASCII"));

    // header, length of command plus one data byte, command 0x1e, data 0; twelve random bytes follow
    public static final byte[] OTA_COMMAND = new byte[]{0x01, 0x02, 0x1e, 0x00};

    // header, length of command plus twelve data bytes, command 0x15; the (slot, mode) pairs follow
    public static final byte[] CONNECTABLE_COMMAND = new byte[]{0x01, 0x0d, 0x15};

    // data of the 0x13 step that comes before the factory reset write
    public static final byte[] FACTORY_RESET = new byte[]{0x00};

    // key of the model name in MTConnectionHandler.systeminfos
    public static final String MODEL_NAME = "model";
}
