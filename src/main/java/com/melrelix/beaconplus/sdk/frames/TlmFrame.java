/*
 * Marks a MinewFrame as an Eddystone-TLM frame; it adds no fields.
 */
package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * Eddystone-TLM frame.
 */
public class TlmFrame extends MinewFrame {

    public TlmFrame() {
        setFrameType(FrameType.FrameTLM);
    }
}
