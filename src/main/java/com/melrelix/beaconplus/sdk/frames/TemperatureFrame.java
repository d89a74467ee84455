/*
 * Marks a MinewFrame as a temperature sensor frame; it adds no fields.
 */
package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * Temperature sensor frame.
 */
public class TemperatureFrame extends MinewFrame {

    public TemperatureFrame() {
        setFrameType(FrameType.FrameTempSensor);
    }
}
