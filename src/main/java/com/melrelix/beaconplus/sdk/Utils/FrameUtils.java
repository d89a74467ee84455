package com.melrelix.beaconplus.sdk.Utils;

import com.melrelix.beaconplus.sdk.enums.FrameType;
import com.melrelix.beaconplus.sdk.frames.IBeaconFrame;
import com.melrelix.beaconplus.sdk.frames.MinewFrame;
import com.melrelix.beaconplus.sdk.frames.TlmFrame;
import com.melrelix.beaconplus.sdk.frames.UidFrame;
import com.melrelix.beaconplus.sdk.frames.UrlFrame;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Reads frames from raw advertisements and from slot data, and builds the slot data written to a
 * connected device.
 * <p>
 * Advertisements: iBeacon is Apple manufacturer data (company 0x004C) starting 0x02 0x15;
 * Eddystone UID, URL and TLM are service data of UUID 0xFEAA with frame type 0x00, 0x10 and 0x20;
 * a device waiting for a firmware update sends service data of UUID 0xFE59 (FrameOTA); a battery
 * level is the first byte of service data of the Battery Service UUID 0x180F.
 * <p>
 * Slot data starts with a frame code: the Eddystone codes above, then 0x50 iBeacon, 0xA0 device
 * information and 0xA1 to 0xA7 for the sensor frames.
 */
public class FrameUtils {

    private static final int AD_SHORT_NAME = 0x08;
    private static final int AD_COMPLETE_NAME = 0x09;
    private static final int AD_SERVICE_DATA = 0x16;
    private static final int AD_MANUFACTURER_DATA = 0xFF;

    private static final int APPLE_COMPANY_ID = 0x004C;
    private static final int EDDYSTONE_UUID = 0xFEAA;
    private static final int DFU_UUID = 0xFE59;
    private static final int BATTERY_UUID = 0x180F;

    private static final byte CODE_UID = 0x00;
    private static final byte CODE_URL = 0x10;
    private static final byte CODE_TLM = 0x20;
    private static final byte CODE_IBEACON = 0x50;
    private static final byte CODE_DEVICE_INFO = (byte) 0xA0;
    private static final byte CODE_HT = (byte) 0xA1;
    private static final byte CODE_ACC = (byte) 0xA2;
    private static final byte CODE_LIGHT = (byte) 0xA3;
    private static final byte CODE_FORCE = (byte) 0xA4;
    private static final byte CODE_TEMP = (byte) 0xA5;
    private static final byte CODE_PIR = (byte) 0xA6;
    private static final byte CODE_TVOC = (byte) 0xA7;

    // Eddystone-URL scheme prefixes and expansions, indexed by their code
    private static final String[] URL_SCHEMES = {"http://www.", "https://www.", "http://", "https://"};
    private static final String[] URL_EXPANSIONS = {".com/", ".org/", ".edu/", ".net/", ".info/", ".biz/", ".gov/",
            ".com", ".org", ".edu", ".net", ".info", ".biz", ".gov"};

    /**
     * Data of the first AD structure of adType. With id >= 0 only a structure whose data starts
     * with id as two little-endian bytes (a 16-bit UUID or a company id) counts, and those two
     * bytes are left out. null when there is none.
     */
    private static byte[] findAdData(byte[] scanRecord, int adType, int id) {
        if (scanRecord == null) {
            return null;
        }
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            if (type == adType) {
                if (id < 0) {
                    return Arrays.copyOfRange(scanRecord, index + 2, index + 1 + length);
                }
                if (length >= 3 && ((scanRecord[index + 2] & 0xFF) | ((scanRecord[index + 3] & 0xFF) << 8)) == id) {
                    return Arrays.copyOfRange(scanRecord, index + 4, index + 1 + length);
                }
            }
            index += length + 1;
        }
        return null;
    }

    /**
     * Kind of the frame an advertisement carries; FrameUnknown for anything else.
     */
    public static FrameType getFrameType(byte[] scanRecord) {
        byte[] apple = findAdData(scanRecord, AD_MANUFACTURER_DATA, APPLE_COMPANY_ID);
        if (apple != null && apple.length >= 23 && apple[0] == 0x02 && apple[1] == 0x15) {
            return FrameType.FrameiBeacon;
        }
        byte[] eddystone = findAdData(scanRecord, AD_SERVICE_DATA, EDDYSTONE_UUID);
        if (eddystone != null && eddystone.length > 0) {
            switch (eddystone[0]) {
                case CODE_UID:
                    if (eddystone.length >= 18) {
                        return FrameType.FrameUID;
                    }
                    break;
                case CODE_URL:
                    if (eddystone.length >= 3) {
                        return FrameType.FrameURL;
                    }
                    break;
                case CODE_TLM:
                    return FrameType.FrameTLM;
            }
        }
        if (findAdData(scanRecord, AD_SERVICE_DATA, DFU_UUID) != null) {
            return FrameType.FrameOTA;
        }
        return FrameType.FrameUnknown;
    }

    /**
     * The frame an advertisement carries, with the values it holds (iBeacon, Eddystone UID, URL
     * or TLM); null for any other advertisement.
     */
    public static MinewFrame parseAdvFrame(byte[] scanRecord) {
        switch (getFrameType(scanRecord)) {
            case FrameiBeacon:
                byte[] apple = findAdData(scanRecord, AD_MANUFACTURER_DATA, APPLE_COMPANY_ID);
                IBeaconFrame iBeaconFrame = new IBeaconFrame();
                iBeaconFrame.setUuid(formatUuid(Arrays.copyOfRange(apple, 2, 18)));
                iBeaconFrame.setMajor(((apple[18] & 0xFF) << 8) | (apple[19] & 0xFF));
                iBeaconFrame.setMinor(((apple[20] & 0xFF) << 8) | (apple[21] & 0xFF));
                iBeaconFrame.setAdvtxPower(apple[22]);
                return iBeaconFrame;
            case FrameUID:
                byte[] uid = findAdData(scanRecord, AD_SERVICE_DATA, EDDYSTONE_UUID);
                UidFrame uidFrame = new UidFrame();
                uidFrame.setAdvtxPower(uid[1]);
                uidFrame.setNamespaceId(Tools.bytesToHexString(Arrays.copyOfRange(uid, 2, 12)));
                uidFrame.setInstanceId(Tools.bytesToHexString(Arrays.copyOfRange(uid, 12, 18)));
                return uidFrame;
            case FrameURL:
                byte[] url = findAdData(scanRecord, AD_SERVICE_DATA, EDDYSTONE_UUID);
                UrlFrame urlFrame = new UrlFrame();
                urlFrame.setAdvtxPower(url[1]);
                urlFrame.setUrlString(decodeUrl(url, 2));
                return urlFrame;
            case FrameTLM:
                return new TlmFrame();
            default:
                return null;
        }
    }

    /**
     * Complete or else shortened local name of an advertisement; null when it carries none.
     */
    public static String getLocalName(byte[] scanRecord) {
        byte[] name = findAdData(scanRecord, AD_COMPLETE_NAME, -1);
        if (name == null) {
            name = findAdData(scanRecord, AD_SHORT_NAME, -1);
        }
        return name == null ? null : new String(name, Charset.forName("UTF-8"));
    }

    /**
     * Battery level in percent from Battery Service data; -1 when the advertisement has none.
     */
    public static int getBatteryLevel(byte[] scanRecord) {
        byte[] battery = findAdData(scanRecord, AD_SERVICE_DATA, BATTERY_UUID);
        if (battery == null || battery.length == 0) {
            return -1;
        }
        return battery[0] & 0xFF;
    }

    public static FrameType getConnectedFrameType(byte[] slotData) {
        if (slotData == null || slotData.length == 0) {
            return FrameType.FrameNone;
        }
        switch (slotData[0]) {
            case CODE_UID:
                return FrameType.FrameUID;
            case CODE_URL:
                return FrameType.FrameURL;
            case CODE_TLM:
                return FrameType.FrameTLM;
            case CODE_IBEACON:
                return FrameType.FrameiBeacon;
            case CODE_DEVICE_INFO:
                return FrameType.FrameDeviceInfo;
            case CODE_HT:
                return FrameType.FrameHTSensor;
            case CODE_ACC:
                return FrameType.FrameAccSensor;
            case CODE_LIGHT:
                return FrameType.FrameLightSensor;
            case CODE_FORCE:
                return FrameType.FrameForceSensor;
            case CODE_TEMP:
                return FrameType.FrameTempSensor;
            case CODE_PIR:
                return FrameType.FramePIRSensor;
            case CODE_TVOC:
                return FrameType.FrameTVOCSensor;
            default:
                return FrameType.FrameUnknown;
        }
    }

    /**
     * Slot data of a frame that carries no settings of its own (TLM and the sensor frames): its
     * frame code alone.
     */
    public static byte[] buildNewDynamicSlotData(FrameType frameType) {
        byte code;
        switch (frameType) {
            case FrameHTSensor:
                code = CODE_HT;
                break;
            case FrameAccSensor:
                code = CODE_ACC;
                break;
            case FrameLightSensor:
                code = CODE_LIGHT;
                break;
            case FrameForceSensor:
                code = CODE_FORCE;
                break;
            case FrameTempSensor:
                code = CODE_TEMP;
                break;
            case FramePIRSensor:
                code = CODE_PIR;
                break;
            case FrameTVOCSensor:
                code = CODE_TVOC;
                break;
            default:
                code = CODE_TLM;
                break;
        }
        return new byte[]{code};
    }

    /**
     * UUID bytes, major and minor big-endian and the advertised tx power, in two packages.
     */
    public static byte[][] buildNewiBeaconSlotData(String uuid, int major, int minor, int advTxPower) {
        byte[] uuidBytes = Tools.hexStringToByte(uuid.replaceAll("-", ""));
        byte[] values = new byte[]{(byte) (major >> 8), (byte) major, (byte) (minor >> 8), (byte) minor, (byte) advTxPower};
        return buildMultiPackageSlotData(Tools.byteMerger(uuidBytes, values), CODE_IBEACON, (byte) 0xff);
    }

    // frame type 0x00, 10 namespace bytes, 6 instance bytes
    public static byte[] buildNewUidSlotData(String namespaceId, String instanceId) {
        byte[] ids = Tools.byteMerger(Tools.hexStringToByte(namespaceId), Tools.hexStringToByte(instanceId));
        return Tools.byteMerger(new byte[]{CODE_UID}, ids);
    }

    /**
     * Eddystone-URL encoding: the scheme code, then the URL with the known endings replaced by
     * their codes. null when the URL starts with none of the schemes.
     */
    public static byte[] buildNewUrlSlotData(String url) {
        int scheme = -1;
        for (int i = 0; i < URL_SCHEMES.length; i++) {
            // "http://www." must win over "http://", so a longer prefix replaces a shorter one
            if (url.startsWith(URL_SCHEMES[i]) && (scheme == -1 || URL_SCHEMES[i].length() > URL_SCHEMES[scheme].length())) {
                scheme = i;
            }
        }
        if (scheme == -1) {
            return null;
        }
        String rest = url.substring(URL_SCHEMES[scheme].length());
        byte[] encoded = new byte[1 + rest.length()];
        encoded[0] = (byte) scheme;
        int length = 1;
        int index = 0;
        while (index < rest.length()) {
            int expansion = -1;
            for (int i = 0; i < URL_EXPANSIONS.length; i++) {
                if (rest.startsWith(URL_EXPANSIONS[i], index)) {
                    expansion = i;
                    break;
                }
            }
            if (expansion >= 0) {
                encoded[length++] = (byte) expansion;
                index += URL_EXPANSIONS[expansion].length();
            } else {
                encoded[length++] = (byte) rest.charAt(index);
                index++;
            }
        }
        return Arrays.copyOf(encoded, length);
    }

    /**
     * Splits data into writes of at most 20 bytes: the frame type, the package number (lastFlag
     * on the last package), then up to 18 data bytes.
     */
    public static byte[][] buildMultiPackageSlotData(byte[] data, byte frameType, byte lastFlag) {
        int count = Math.max(1, (data.length + 17) / 18);
        byte[][] packages = new byte[count][];
        for (int i = 0; i < count; i++) {
            byte[] chunk = Arrays.copyOfRange(data, i * 18, Math.min(data.length, (i + 1) * 18));
            byte[] header = new byte[]{frameType, i == count - 1 ? lastFlag : (byte) i};
            packages[i] = Tools.byteMerger(header, chunk);
        }
        return packages;
    }

    public static byte[] buildNewDeviceInfoSlotData() {
        return new byte[]{CODE_DEVICE_INFO};
    }

    /**
     * Eddystone-URL decoding of data from offset: a scheme code, then characters and expansion
     * codes.
     */
    public static String decodeUrl(byte[] data, int offset) {
        StringBuilder url = new StringBuilder();
        int scheme = data[offset] & 0xFF;
        if (scheme < URL_SCHEMES.length) {
            url.append(URL_SCHEMES[scheme]);
        }
        for (int i = offset + 1; i < data.length; i++) {
            int value = data[i] & 0xFF;
            if (value < URL_EXPANSIONS.length) {
                url.append(URL_EXPANSIONS[value]);
            } else {
                url.append((char) value);
            }
        }
        return url.toString();
    }

    /**
     * 16 bytes as an upper-case 8-4-4-4-12 UUID string.
     */
    public static String formatUuid(byte[] bytes) {
        String hex = Tools.bytesToHexString(bytes).toUpperCase();
        return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                + hex.substring(16, 20) + "-" + hex.substring(20, 32);
    }
}
