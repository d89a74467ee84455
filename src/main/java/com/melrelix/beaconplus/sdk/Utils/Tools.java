package com.melrelix.beaconplus.sdk.Utils;

import android.bluetooth.BluetoothGatt;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Byte helpers for the device protocol. Command frames and the 4- and 2-byte integers inside them
 * are little-endian; the 2-byte slot values of the configuration service (toInt, toTwoByteArray)
 * are big-endian.
 */
public class Tools {

    private static final SecureRandom random = new SecureRandom();

    public static byte[] byteMerger(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    // lower-case hex, two digits per byte; null gives ""
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Little-endian signed int of the first four bytes, e.g. 0x10, 0x00, 0x00, 0x00 gives 16.
     */
    public static int bytesToInt(byte[] bytes) {
        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
    }

    /**
     * Little-endian unsigned value of the first two bytes, e.g. 0x2c, 0x01 gives 300.
     */
    public static int bytesToInt2(byte[] bytes) {
        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8);
    }

    /**
     * Reads the AD structures of a raw advertisement. "serviceData" holds the first service data
     * with a 16-bit UUID as hex, the two UUID bytes (little-endian) included; a record without
     * one gives an object without that key.
     */
    public static JSONObject decodeAdvData(byte[] scanRecord) {
        JSONObject object = new JSONObject();
        if (scanRecord == null) {
            return object;
        }
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            if (type == 0x16 && !object.has("serviceData")) {
                try {
                    object.put("serviceData", bytesToHexString(Arrays.copyOfRange(scanRecord, index + 2, index + 1 + length)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            index += length + 1;
        }
        return object;
    }

    /**
     * Command frame: 0x01, the length of command plus data, the command, the data, then random
     * bytes up to a multiple of 16 so the frame can be AES-encrypted as whole blocks.
     */
    public static byte[] getWriteData(byte command, byte[] data) {
        int length = 3 + data.length;
        byte[] frame = new byte[(length + 15) / 16 * 16];
        frame[0] = 0x01;
        frame[1] = (byte) (data.length + 1);
        frame[2] = command;
        System.arraycopy(data, 0, frame, 3, data.length);
        byte[] padding = ranDomBytes(frame.length - length);
        System.arraycopy(padding, 0, frame, length, padding.length);
        return frame;
    }

    // "0AbC" gives 0x0a, 0xbc; an odd last digit is dropped
    public static byte[] hexStringToByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] ranDomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * Drops the GATT services Android has cached for the device, through the hidden
     * BluetoothGatt.refresh(); false when that is not available.
     */
    public static boolean refreshDeviceCache(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            return (Boolean) refresh.invoke(gatt);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Big-endian unsigned value of all bytes, e.g. 0x03, 0xe8 gives 1000; null gives 0.
     */
    public static int toInt(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static byte[] toTwoByteArray(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
