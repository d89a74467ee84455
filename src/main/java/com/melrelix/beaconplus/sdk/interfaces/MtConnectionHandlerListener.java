package com.melrelix.beaconplus.sdk.interfaces;

/**
 * Receives the decrypted notifications of a connection and the results of command writes.
 */
public interface MtConnectionHandlerListener {

    void onReceiveData(byte[] bytes);

    void onWriteData(boolean writeResult);
}
