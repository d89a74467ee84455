/*
 * Sets FrameForceSensor as its type at construction; the rest comes from MinewFrame.
 */
package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * Force sensor frame.
 */
public class ForceFrame extends MinewFrame {

    public ForceFrame() {
        setFrameType(FrameType.FrameForceSensor);
    }
}
