package com.melrelix.beaconplus.sdk.enums;

/**
 * Kind of a frame, whether seen in an advertisement or read from a slot of a connected device.
 */
public enum FrameType {
    FrameiBeacon,
    FrameURL,
    FrameUID,
    FrameHTSensor,
    FrameAccSensor,
    FrameDeviceInfo,
    FrameTLM,
    FrameForceSensor,
    FrameLightSensor,
    FrameTempSensor,
    FramePIRSensor,
    FrameTVOCSensor,
    FrameUnknown,
    FrameNone,
    FrameOTA
}
