/*
 * Builds sensor command frames with Tools.getWriteData and passes them to the SensorCallback for
 * sending, allowing one sensor operation at a time through the operate flag. Each public read or
 * save sets operate and stores where the result should go. The flag stays set until
 * setOperate(false) is called, which ConnectionDataListener does on a history end frame or a 0x21
 * reply. While it is set, new requests return silently without any callback.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.Utils.Tools;
import com.melrelix.beaconplus.sdk.interfaces.MTSensorOperateCallback;
import com.melrelix.beaconplus.sdk.interfaces.ReadHistoricalDataListener;
import com.melrelix.beaconplus.sdk.model.MTSensorModel;

import java.util.HashMap;
import java.util.Map;

public class MTSensorHandler {

    private Map<String, MTSensorModel> sensorMap = new HashMap<>();
    /**
     * True from the moment a request is sent until something calls setOperate(false); it guards
     * against overlapping requests.
     */
    private boolean operate;

    private MTSensorOperateCallback sensorOperateCallback;
    private ReadHistoricalDataListener historicalDataListener;
    private SensorCallback sensorCallback;

    public MTSensorHandler(SensorCallback sensorCallback) {
        this.sensorCallback = sensorCallback;
        operate = false;
    }

    /**
     * Named after the decimal value of its command byte, 0x1a = 26, just as sendCommand25 sends
     * 0x19; both send a single zero byte as the argument.
     */
    private void sendCommand26() {
        byte[] writeData = Tools.getWriteData((byte) 0x1a, new byte[]{0});
        if (sensorCallback != null) {
            sensorCallback.onDataReceived(writeData);
        }
    }

    private void sendCommand25() {
        byte[] writeData = Tools.getWriteData((byte) 0x19, new byte[]{0});
        if (sensorCallback != null) {
            sensorCallback.onDataReceived(writeData);
        }
    }

    public MTSensorOperateCallback getOnSensorOperateCallback() {
        return sensorOperateCallback;
    }

    public Map<String, MTSensorModel> getSensorMap() {
        return sensorMap;
    }

    public boolean isOperate() {
        return operate;
    }

    public void readPIRData(byte[] bytes, MTSensorOperateCallback callback) {

        if (operate) {
            return;
        }
        operate = true;
        sensorOperateCallback = callback;
        byte[] writeData = Tools.getWriteData((byte) 0x22, bytes);
        // With no SensorCallback set, the frame is built but never sent, yet operate has already
        // become true.
        if (sensorCallback != null) {
            sensorCallback.onDataReceived(writeData);
        }
    }

    public void readSensorHistory(byte[] bytes, MTSensorOperateCallback callback) {

        if (operate) {
            return;
        }
        operate = true;
        // Sends 0x1a, then 0x19, then the 0x0c history request, in that order and through the same
        // SensorCallback.
        sendCommand26();
        sendCommand25();
        sensorOperateCallback = callback;
        byte[] writeData = Tools.getWriteData((byte) 0x0c, bytes);
        if (sensorCallback != null) {
            sensorCallback.onDataReceived(writeData);
        }
    }

    public void readSensorHistory(byte[] bytes, ReadHistoricalDataListener listener) {
        if (operate) {
            return;
        }
        operate = true;
        sendCommand26();
        sendCommand25();
        // Follows the same sequence as the other overload, but the listener goes to
        // historicalDataListener and sensorOperateCallback is left unchanged.
        historicalDataListener = listener;
        byte[] writeData = Tools.getWriteData((byte) 0x0c, bytes);
        if (sensorCallback != null) {
            sensorCallback.onDataReceived(writeData);
        }
    }

    public void savePIRData(byte[] bytes, MTSensorOperateCallback callback) {
        if (operate) {

            return;
        }
        operate = true;
        sensorOperateCallback = callback;
        // ConnectionDataListener turns the reply to 0x21 into a successful MTSensorModel and
        // clears operate.
        byte[] writeData = Tools.getWriteData((byte) 0x21, bytes);
        if (sensorCallback != null) {
            sensorCallback.onDataReceived(writeData);
        }
    }

    public void setOnSensorCallback(SensorCallback sensorCallback) {
        this.sensorCallback = sensorCallback;
    }


    /**
     * Must be set back to false after each reply, or every later read and save is silently
     * ignored.
     */
    public void setOperate(boolean operate) {

        this.operate = operate;
    }

    public void setSensorMap(Map<String, MTSensorModel> sensorMap) {
        this.sensorMap = sensorMap;
    }
}
