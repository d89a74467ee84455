/*
 * Sets FrameAccSensor as its type at construction; the rest comes from MinewFrame.
 */
package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * Acceleration sensor frame.
 */
public class AccFrame extends MinewFrame {

    public AccFrame() {
        setFrameType(FrameType.FrameAccSensor);
    }
}
