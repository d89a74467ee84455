/*
 * Wraps a caller's operation callback so that finishing an operation first cancels the connection
 * handler's pending timeout runnable, then hands the outcome on.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;

/**
 * 操作回调包装类，用于移除超时任务并封装业务回调
 */
class ConnectionCallbackWrapper implements MTCOperationCallback {
    private final MTConnectionHandler handler;
    private final MTCOperationCallback callback;

    ConnectionCallbackWrapper(MTConnectionHandler h, MTCOperationCallback cb) {
        this.handler = h;
        this.callback = cb;
    }

    @Override
    public void onOperation(boolean b, MTException mtException) {
        // 操作完成，移除超时任务
        handler.handler.removeCallbacks(handler.timeoutRunnable);
        if (callback != null) {
            // 转发回调
            callback.onOperation(b, b ? null : new MTException(62009, "Failed"));
        }
    }
}
