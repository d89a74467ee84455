package com.melrelix.beaconplus.sdk.interfaces;

import com.melrelix.beaconplus.sdk.enums.OTAState;
import com.melrelix.beaconplus.sdk.exception.MTException;

/**
 * Progress and result of a firmware update.
 */
public interface MtDfuListener {

    void onOTAStateChanged(OTAState state);

    void onError(MTException mtException);

    void onProgressChanged(int progress);
}
