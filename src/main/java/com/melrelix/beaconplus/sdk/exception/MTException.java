package com.melrelix.beaconplus.sdk.exception;

/**
 * Error reported by the SDK: a numeric code (for example 62009 "Failed", 63003 for DFU errors,
 * 600001 for timeouts) and a short message.
 */
public class MTException extends Exception {

    private final long code;

    public MTException(long code, String msg) {
        super(msg);
        this.code = code;
    }
}
