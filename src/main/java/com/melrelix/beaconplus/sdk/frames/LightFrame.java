/*
 * Marks a MinewFrame as a light sensor frame; it adds no fields.
 */
package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * Light sensor frame.
 */
public class LightFrame extends MinewFrame {

    public LightFrame() {
        setFrameType(FrameType.FrameLightSensor);
    }
}
