/*
 * Runs when a queued operation gets no reply in time. It clears the password and reset pending
 * flags, then fails the oldest pending callback with a 62008 "Timeout" exception.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;

/**
 * 操作超时任务类
 */
class ConnectionTimeoutTask implements Runnable {
    private final MTConnectionHandler handler;

    ConnectionTimeoutTask(MTConnectionHandler h) {
        this.handler = h;
    }

    @Override
    public void run() {
        // 清除待处理标志
        handler.passwordPending = false;
        handler.resetPending = false;
        // 移除并获取待处理的回调
        MTCOperationCallback mtcOperationCallback = handler.pendingCallbacks.removeFirst();
        MTException mtException = new MTException(62008, "Timeout");
        // 回调失败
        if (mtcOperationCallback != null) mtcOperationCallback.onOperation(false, mtException);
    }
}
