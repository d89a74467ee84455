/*
 * Marks a MinewFrame as a TVOC sensor frame; it adds no fields.
 */
package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * TVOC sensor frame.
 */
public class TvocFrame extends MinewFrame {

    public TvocFrame() {
        setFrameType(FrameType.FrameTVOCSensor);
    }
}
