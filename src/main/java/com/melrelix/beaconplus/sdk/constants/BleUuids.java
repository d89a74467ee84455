package com.melrelix.beaconplus.sdk.constants;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The command characteristic, the Device Information characteristics with the keys their values
 * are kept under in MTConnectionHandler.systeminfos, and the AES keys of the device id read.
 */
public class BleUuids {

    public static final UUID commandUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    public static final UUID deviceInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    public static final UUID manufacturerUuid = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");

    public static final UUID modelUuid = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");

    public static final UUID serialUuid = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");

    public static final UUID hardwareUuid = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    public static final UUID firmwareUuid = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    public static final UUID softwareUuid = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

    public static final String manufacturerKey = "manufacturer";

    public static final String modelKey = "model";

    public static final String serialKey = "serial";

    public static final String hardwareKey = "hardware";

    public static final String firmwareKey = "firmware";

    public static final String softwareKey = "software";

    // device id key of firmware up to 0.9.7
    public static final byte[] baseAesKey = "beaconplus-base0".getBytes(Charset.forName("US-ASCII"));

    // device id key of later firmware
    public static final byte[] newAesKey = "beaconplus-key01".getBytes(Charset.forName("US-ASCII"));

    /**
     * Key the device id is decrypted with; set from the firmware revision on each connection.
     */
    public static byte[] aesKey = baseAesKey;
}
