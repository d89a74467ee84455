package com.melrelix.beaconplus.sdk;

/**
 * One scanned beacon: what its advertisements say (mMTFrameHandler) and its connection
 * (mMTConnectionHandler). Both handlers create Handlers, so a peripheral is made on a thread with
 * a Looper.
 */
public class MTPeripheral {

    public MTFrameHandler mMTFrameHandler = new MTFrameHandler();

    public MTConnectionHandler mMTConnectionHandler = new MTConnectionHandler();
}
