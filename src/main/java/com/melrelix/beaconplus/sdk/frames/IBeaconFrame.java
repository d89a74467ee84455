package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.Utils.FrameUtils;
import com.melrelix.beaconplus.sdk.enums.FrameType;

import java.util.Arrays;

/**
 * iBeacon frame: proximity UUID as an upper-case 8-4-4-4-12 string, major and minor 0 to 65535.
 */
public class IBeaconFrame extends MinewFrame {

    private String uuid;

    private int major;

    private int minor;

    public IBeaconFrame() {
        setFrameType(FrameType.FrameiBeacon);
    }

    /**
     * Slot data of an iBeacon slot: frame code, 16 UUID bytes, major and minor big-endian.
     */
    @Override
    public void updateConnectionValue(byte[][] slot) {
        super.updateConnectionValue(slot);
        byte[] data = slot[3];
        if (data != null && data.length >= 21) {
            uuid = FrameUtils.formatUuid(Arrays.copyOfRange(data, 1, 17));
            major = ((data[17] & 0xFF) << 8) | (data[18] & 0xFF);
            minor = ((data[19] & 0xFF) << 8) | (data[20] & 0xFF);
        }
    }

    // true when the UUID is 32 hex digits in the 8-4-4-4-12 form and major and minor fit 16 bits
    public boolean checkWriteData() {
        return uuid != null
                && uuid.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")
                && major >= 0 && major <= 0xFFFF
                && minor >= 0 && minor <= 0xFFFF;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }
}
