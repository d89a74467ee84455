package com.melrelix.beaconplus.sdk.interfaces;

import com.melrelix.beaconplus.sdk.model.MTSensorModel;

/**
 * Result of a sensor operation (a history record, PIR data or a save).
 */
public interface MTSensorOperateCallback {

    void onResult(MTSensorModel sensorModel);
}
