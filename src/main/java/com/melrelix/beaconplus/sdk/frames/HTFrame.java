package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * Temperature and humidity sensor frame.
 */
public class HTFrame extends MinewFrame {

    public HTFrame() {
        setFrameType(FrameType.FrameHTSensor);
    }
}
