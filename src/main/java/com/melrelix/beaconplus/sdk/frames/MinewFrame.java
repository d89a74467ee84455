package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.Utils.Tools;
import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * One frame of a beacon: a slot read from a connected device, or a frame seen in an
 * advertisement. Powers are in dBm, the interval in milliseconds; a frame seen only in an
 * advertisement has no radio power or interval and keeps 0 for them.
 */
public class MinewFrame {

    private int curSlot;

    private FrameType frameType = FrameType.FrameUnknown;

    private int advInterval;

    private int advtxPower;

    private int radiotxPower;

    public MinewFrame() {
    }

    /**
     * slot holds the values read for one slot: [0] radio tx power, [1] advertised tx power, [2]
     * advertising interval, [3] slot data. Subclasses read their own fields from the slot data.
     */
    public void updateConnectionValue(byte[][] slot) {
        if (slot[0] != null && slot[0].length > 0) {
            radiotxPower = slot[0][0];
        }
        if (slot[1] != null && slot[1].length > 0) {
            advtxPower = slot[1][0];
        }
        advInterval = Tools.toInt(slot[2]);
    }

    public int getCurSlot() {
        return curSlot;
    }

    public void setCurSlot(int curSlot) {
        this.curSlot = curSlot;
    }

    public FrameType getFrameType() {
        return frameType;
    }

    public void setFrameType(FrameType frameType) {
        this.frameType = frameType;
    }

    public int getAdvInterval() {
        return advInterval;
    }

    public void setAdvInterval(int advInterval) {
        this.advInterval = advInterval;
    }

    public int getAdvtxPower() {
        return advtxPower;
    }

    public void setAdvtxPower(int advtxPower) {
        this.advtxPower = advtxPower;
    }

    public int getRadiotxPower() {
        return radiotxPower;
    }
}
