/*
 * Marks a MinewFrame as a PIR sensor frame; it adds no fields.
 */
package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * PIR (motion) sensor frame.
 */
public class PIRFrame extends MinewFrame {

    public PIRFrame() {
        setFrameType(FrameType.FramePIRSensor);
    }
}
