/*
 * Sets FrameDeviceInfo as its type at construction; the rest comes from MinewFrame.
 */
package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * Device information frame.
 */
public class DeviceInfoFrame extends MinewFrame {

    public DeviceInfoFrame() {
        setFrameType(FrameType.FrameDeviceInfo);
    }
}
