/*
 * Parses each notification from the device and dispatches on its bytes, with byte 2 as the command
 * code and byte 3 usually as the status, where 0x00 means success. Replies to 0x15, 0x14 and 0x1b
 * complete the oldest callback in the handler's pendingCallbacks and cancel its timeoutRunnable,
 * so replies must match the queue order. 0x0c frames carry sensor history for the sensor handler's
 * callback, 0x17 goes to the trigger listener, 0x21 ends a sensor save, and 0x19 is only logged.
 * Frames shorter than 16 bytes are ignored.
 */
package com.melrelix.beaconplus.sdk;

import com.melrelix.beaconplus.sdk.Utils.LogUtils;
import com.melrelix.beaconplus.sdk.Utils.Tools;
import com.melrelix.beaconplus.sdk.enums.FrameType;
import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;
import com.melrelix.beaconplus.sdk.interfaces.MtConnectionHandlerListener;
import com.melrelix.beaconplus.sdk.model.MTSensorModel;
import com.melrelix.beaconplus.sdk.model.SensorHTModel;
import com.melrelix.beaconplus.sdk.model.SensorTempModel;

import java.util.Arrays;
import java.util.Locale;

/**
 * 连接数据监听器，处理设备返回的原始数据
 */
class ConnectionDataListener implements MtConnectionHandlerListener {
    private final MTConnectionHandler handler;

    ConnectionDataListener(MTConnectionHandler h) {
        this.handler = h;
    }

    @Override
    public void onReceiveData(byte[] bytes) {
        // 数据长度校验
        if (bytes.length >= 16) {
            // 判断命令类型并分发处理
            if (bytes[0] == 0x01 && bytes[1] == 0x02 && bytes[2] == 0x15) {
                // 0x15 命令的响应
                MTCOperationCallback operationCallback = handler.pendingCallbacks.removeFirst();
                // 移除超时任务
                handler.handler.removeCallbacks(handler.timeoutRunnable);
                // The oldest pending callback was taken above, so replies must come in the order
                // commands were queued. Any status other than 0x00 is reported to the caller as a
                // failure.
                if (bytes[3] == 0x00) {
                    // bytes[3] == 0 表示成功
                    if (operationCallback == null) {
                        return;
                    }
                    operationCallback.onOperation(true, null);
                } else {
                    if (bytes[3] != 0x00) {
                        if (operationCallback != null) {
                            operationCallback.onOperation(false, new MTException(62009, "Failed"));
                        }
                        return;
                    }
                    return;
                }
            } else if (bytes[0] == 0x01 && bytes[1] == 0x02 && bytes[2] == 0x01) {
                // 0x01 命令的响应，不做处理

            } else if (bytes[1] == 0x02 && bytes[2] == 0x14) {
                // 0x14 命令的响应
                MTCOperationCallback operationCallback2 = handler.pendingCallbacks.removeFirst();
                handler.handler.removeCallbacks(handler.timeoutRunnable);
                if (bytes[3] == 0x00) {
                    operationCallback2.onOperation(true, null);
                } else {
                    operationCallback2.onOperation(false, new MTException(62009, "Failed"));
                }
            } else {
                if (bytes[2] == 0x0c) {
                    // Byte 1 picks the kind of 0x0c frame: 0x02 ends the history read with a null
                    // result and clears operate so a new sensor request can start, 0x09 carries
                    // one record, and anything else is ignored.
                    if (bytes[1] == 0x02) {
                        // 0x0c + 0x02：回调空结果并结束操作
                        SensorHTModel sensorHTModel = null;
                        handler.sensorHandler.getOnSensorOperateCallback().onResult(sensorHTModel);
                        handler.sensorHandler.setOperate(false);
                        return;
                    }
                    if (bytes[1] == 0x09) {
                        // Bytes 3 to 6 become the record time through Tools.bytesToInt.
                        int timestamp = Tools.bytesToInt(Arrays.copyOfRange(bytes, 3, 7));
                        // Fixed-point value: byte 7 is the signed whole part and byte 8 an
                        // unsigned fraction in 1/256 steps, so 0x19,0x80 gives 25 + 128/256 =
                        // 25.5, and 0xFD,0x80 gives -3 + 0.5 = -2.5.
                        float temperature = bytes[7] + (bytes[8] & 0xFF) / 256.0f;
                        float humidity = bytes[9] + (bytes[10] & 0xFF) / 256.0f;
                        // 固定小数点格式，保证 parseFloat 可解析
                        String tempStr = String.format(Locale.US, "%.2f", temperature);
                        String humStr = String.format(Locale.US, "%.2f", humidity);

                        // A record whose time, temperature and humidity are all zero is dropped
                        // without a callback.
                        if (timestamp != 0
                                || temperature != 0
                                || humidity != 0) {
                            // A whole byte of -128 with a zero fraction, in either temperature or
                            // humidity, drops the whole record.
                            if (bytes[7] == -128 && bytes[8] == 0) {
                                return;
                            }
                            if (bytes[9] == -128 && bytes[10] == 0) {
                                return;
                            }
                            MTSensorModel sensorHTModel2 = null;
                            boolean containsHT = false;
                            boolean containsTemp = false;
                            // 以第一个匹配的传感器帧类型为准
                            for (FrameType ft : handler.mTConnectionFeature.getSupportedSlots()) {
                                if (ft == FrameType.FrameHTSensor) {
                                    containsHT = true;
                                    break;
                                } else if (ft == FrameType.FrameTempSensor) {
                                    containsTemp = true;
                                    break;
                                }
                            }
                            // Humidity is reported only with the HT model, and if neither sensor
                            // slot is supported the record is dropped. Records are delivered one
                            // per frame and do not clear operate; only the end frame does.
                            if (containsHT) {
                                SensorHTModel model = new SensorHTModel();
                                sensorHTModel2 = model;
                                model.setDate(timestamp);
                                model.setTemperature(Float.parseFloat(tempStr));
                                model.setHumidity(Float.parseFloat(humStr));
                            } else if (containsTemp) {
                                SensorTempModel model2 = new SensorTempModel();
                                sensorHTModel2 = model2;
                                model2.setDate(timestamp);
                                model2.setTemperature(Float.parseFloat(tempStr));
                            } else {
                                return;
                            }
                            handler.sensorHandler.getOnSensorOperateCallback().onResult(sensorHTModel2);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                } else {
                    if (bytes[2] == 0x19) {
                        // Bytes 3 and 4 form an unsigned 16-bit value with byte 3 high, so
                        // 0x01,0x02 gives 258; it is logged and nothing else.
                        int faceStatus = ((bytes[3] & 0xFF) << 8) | (bytes[4] & 0xFF);
                        LogUtils.e("count", Tools.bytesToHexString(bytes));
                        LogUtils.e("count", "" + faceStatus);
                        return;
                    }
                    if (bytes[2] == 0x1b) {
                        // Matches the head of the queue like 0x15, but on success the GATT cache
                        // is refreshed through Tools.refreshDeviceCache before the callback runs.
                        MTCOperationCallback operationCallback3 = handler.pendingCallbacks.removeFirst();
                        handler.handler.removeCallbacks(handler.timeoutRunnable);
                        if (bytes[3] == 0x00) {
                            Tools.refreshDeviceCache(handler.gatt);
                            operationCallback3.onOperation(true, null);
                            return;
                        } else if (bytes[3] != 0x00) {
                            operationCallback3.onOperation(false, new MTException(62009, "Failed"));
                            return;
                        } else {
                            return;
                        }
                    }
                    if (bytes[2] == 0x17) {
                        // The trigger reply does not touch pendingCallbacks or the timeout; it
                        // reports straight to triggerListener.
                        if (bytes[3] == 0x00) {
                            handler.triggerListener.onSetTrigger(true, null);
                            return;
                        } else {
                            handler.triggerListener.onSetTrigger(false, new MTException(62009, "Failed"));
                            return;
                        }
                    }
                    if (bytes[2] == 0x21) {
                        // Any 0x21 reply counts as success whatever byte 3 holds, and it clears
                        // operate.
                        MTSensorModel mTSensorModel = new MTSensorModel();
                        mTSensorModel.setSuccess(true);
                        handler.sensorHandler.getOnSensorOperateCallback().onResult(mTSensorModel);
                        handler.sensorHandler.setOperate(false);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // 数据长度不符合要求，直接丢弃
    }

    @Override
    public void onWriteData(boolean writeResult) {
        // 写入数据结果回调（当前为空实现）
    }
}
