package com.melrelix.beaconplus.sdk.interfaces;

import com.melrelix.beaconplus.sdk.exception.MTException;

/**
 * Result of writing a trigger condition.
 */
public interface SetTriggerListener {

    void onSetTrigger(boolean success, MTException mtException);
}
