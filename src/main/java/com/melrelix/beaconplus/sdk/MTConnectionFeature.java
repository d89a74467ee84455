package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.enums.Connectable;
import com.melrelix.beaconplus.sdk.enums.FrameType;
import com.melrelix.beaconplus.sdk.enums.TriggerType;
import com.melrelix.beaconplus.sdk.enums.Version;

import java.util.ArrayList;

/**
 * What a connected device offers, read from its capabilities characteristic, and the flags set
 * while connecting. supportTriggers is filled by ConnectService from the trigger-type reply.
 */
public class MTConnectionFeature {

    public ArrayList<TriggerType> supportTriggers = new ArrayList<>();

    private ArrayList<FrameType> supportedSlots = new ArrayList<>();

    private int slotAtitude;

    private boolean passwordRequired;

    private Connectable connectable;

    private Version version;

    /**
     * Capabilities as the Eddystone configuration service gives them: [0] version, [1] number of
     * slots, [2] number of EID slots, [3] capability flags, [4..5] supported frame kinds as a
     * big-endian bit field. Bits 0 to 2 are UID, URL and TLM (bit 3, EID, has no frame here), bits
     * 4 to 12 iBeacon, device information and the HT, acceleration, light, force, temperature, PIR
     * and TVOC sensors.
     */
    public void parseFeature(byte[] value) {
        supportedSlots.clear();
        if (value == null || value.length < 6) {
            return;
        }
        slotAtitude = value[1] & 0xFF;
        int kinds = ((value[4] & 0xFF) << 8) | (value[5] & 0xFF);
        FrameType[] bits = {FrameType.FrameUID, FrameType.FrameURL, FrameType.FrameTLM, null,
                FrameType.FrameiBeacon, FrameType.FrameDeviceInfo, FrameType.FrameHTSensor, FrameType.FrameAccSensor,
                FrameType.FrameLightSensor, FrameType.FrameForceSensor, FrameType.FrameTempSensor,
                FrameType.FramePIRSensor, FrameType.FrameTVOCSensor};
        for (int i = 0; i < bits.length; i++) {
            if (bits[i] != null && (kinds & (1 << i)) != 0) {
                supportedSlots.add(bits[i]);
            }
        }
    }

    public ArrayList<FrameType> getSupportedSlots() {
        return supportedSlots;
    }

    // number of slots
    public int getSlotAtitude() {
        return slotAtitude;
    }

    public boolean isPasswordRequired() {
        return passwordRequired;
    }

    public void setPasswordRequired(boolean passwordRequired) {
        this.passwordRequired = passwordRequired;
    }

    public Connectable getConnectable() {
        return connectable;
    }

    public void setConnectable(Connectable connectable) {
        this.connectable = connectable;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }
}
