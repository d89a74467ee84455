/*
 * Runs the Bluetooth connection handshake for a beacon and then relays later traffic on the same
 * link. A firmware read picks the protocol version and the shared AES key. A device-id read checks
 * the MAC and stores a per-device key. The authentication write then leads to optional password
 * checking and time sync. Encrypted notifications on the command characteristic then move the
 * service's connectState through several stages in turn: connectable flags, feature read, slot
 * frames, triggers, PIR sensor and finally COMPLETED. All progress lives in ConnectService fields.
 * Each stage arms a timeout task on the service's handler, and the matching reply cancels it.
 */
package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.melrelix.beaconplus.sdk.Utils.AESTools;
import com.melrelix.beaconplus.sdk.Utils.FrameUtils;
import com.melrelix.beaconplus.sdk.Utils.LogUtils;
import com.melrelix.beaconplus.sdk.Utils.Tools;
import com.melrelix.beaconplus.sdk.constants.BleCommand;
import com.melrelix.beaconplus.sdk.constants.BleUuids;
import com.melrelix.beaconplus.sdk.base.BleManagerCallback;
import com.melrelix.beaconplus.sdk.enums.ConnectState;
import com.melrelix.beaconplus.sdk.enums.Connectable;
import com.melrelix.beaconplus.sdk.enums.ConnectionStatus;
import com.melrelix.beaconplus.sdk.enums.FrameType;
import com.melrelix.beaconplus.sdk.enums.TriggerType;
import com.melrelix.beaconplus.sdk.enums.Version;
import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.frames.AccFrame;
import com.melrelix.beaconplus.sdk.frames.DeviceInfoFrame;
import com.melrelix.beaconplus.sdk.frames.ForceFrame;
import com.melrelix.beaconplus.sdk.frames.HTFrame;
import com.melrelix.beaconplus.sdk.frames.IBeaconFrame;
import com.melrelix.beaconplus.sdk.frames.LightFrame;
import com.melrelix.beaconplus.sdk.frames.MinewFrame;
import com.melrelix.beaconplus.sdk.frames.PIRFrame;
import com.melrelix.beaconplus.sdk.frames.TemperatureFrame;
import com.melrelix.beaconplus.sdk.frames.TlmFrame;
import com.melrelix.beaconplus.sdk.frames.TvocFrame;
import com.melrelix.beaconplus.sdk.frames.UidFrame;
import com.melrelix.beaconplus.sdk.frames.UrlFrame;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;
import com.melrelix.beaconplus.sdk.interfaces.MtConnectionHandlerListener;
import com.melrelix.beaconplus.sdk.model.SensorPIRModel;
import com.melrelix.beaconplus.sdk.model.Trigger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives GATT callbacks for one ConnectService and moves its connection sequence forward. It
 * keeps no state beyond the service reference; every decision reads and writes the service's
 * fields.
 */
class ConnectCallback implements BleManagerCallback {
    /**
     * Service whose handler, connect state, timeouts and peripheral every callback reads and
     * updates; the posted tasks are also given this callback.
     */
    final ConnectService service;

    ConnectCallback(ConnectService service) {
        this.service = service;
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Discovery is posted to the service's handler rather than handled on the delivering
        // thread, so it runs in order with the timeout tasks posted on the same handler.
        service.handler.post(new ServicesDiscoveredTask(this, status, gatt));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        LogUtils.e("tag","CharacteristicChanged");
        byte[] backData = characteristic.getValue();
        // The key is the one stored by setAesKey when the device id was read in
        // onCharacteristicRead, so notifications decode with the per-device key only after that
        // step.
        byte[] token = service.peripheral.mMTConnectionHandler.getAesKey();
        try {
            byte[] tempBatch = AESTools.decrypt(token, backData);
            // Byte 2 of the decrypted frame selects the reply kind. Most cases first remove the
            // timeout task armed when the matching request went out, so a reply that arrives does
            // not also fire its timeout.
            switch (tempBatch[2]) {
                case 10:
                    service.handler.removeCallbacks(service.syncTimeTimeoutTask);
                    byte batch = tempBatch[3];
                    if (service.connectionListener != null) {
                        service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.READINGCONNECTABLE, null);
                    }
                    // Time sync is acknowledged: the state moves on and the connectable timeout is
                    // armed before writeCommand22 goes out, so the case 22 reply can recognise
                    // this stage.
                    service.connectState = service.stateWritingSlots;
                    service.handler.postDelayed(service.readConnectableTimeoutTask, service.idleTimeout);
                    service.writeCommand22();
                    break;
                case 19:
                    service.handler.removeCallbacks(service.validatePasswordTimeoutTask);
                    // A zero in byte 3 means acceptance. When connectState is stateTriggers, this
                    // reply belongs to the handshake's password step, set up in
                    // onCharacteristicWrite, and success continues to time sync; otherwise it
                    // answers a queued user operation.
                    if (tempBatch[3] == 0) {
                        if (service.connectState == service.stateTriggers) {
                            if (service.connectionListener != null) {
                                service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.SYNCHRONIZINGTIME, null);
                            }
                            service.connectState = service.stateReadingSlots;
                            service.handler.postDelayed(service.syncTimeTimeoutTask, service.notifyTimeout);
                            // Current Unix time in whole seconds, narrowed to int and turned into
                            // bytes by Tools.intToBytes as the payload of command 10.
                            int time = (int) (System.currentTimeMillis() / 1000);
                            service.writeCommand10(Tools.intToBytes(time));
                        } else {
                            // Outside the handshake, the oldest queued operation callback is taken
                            // and told the outcome; with an empty queue the reply is only
                            // forwarded to the listener below.
                            MTCOperationCallback callback = service.peripheral.mMTConnectionHandler.pollCallback();
                            if (callback != null) {
                                callback.onOperation(true, null);
                            }
                        }


                    } else {
                        // A rejected password during the handshake is reported as a connection
                        // error; no further handshake step is started here.
                        if (service.connectState == service.stateTriggers) {
                            if (service.connectionListener != null) {
                                service.connectionListener.onError(new MTException(62003L, "Failed"));
                            }
                        } else {
                            MTCOperationCallback callback = service.peripheral.mMTConnectionHandler.pollCallback();
                            if (callback != null) {
                                callback.onOperation(false, new MTException(62009L, "Failed"));
                            }
                        }

                    }
                    break;
                case 22:
                    service.handler.removeCallbacks(service.readConnectableTimeoutTask);
                    // true when one of the even bytes from index 4 on is zero
                    boolean connectable = false;
                    // The bound stops one short of the end, so a 10-byte frame checks indexes 4, 6
                    // and 8 only.
                    for (int i = 4; i < tempBatch.length - 1; i += 2) {
                        if (tempBatch[i] == 0) {
                            connectable = true;
                            break;
                        }
                    }
                    // Stored before the feature read because the feature branch of
                    // onCharacteristicRead copies service.connectable into MTConnectionFeature. A
                    // 22 reply outside stateWritingSlots only refreshes this flag.
                    service.connectable = connectable;
                    if (service.connectState == service.stateWritingSlots) {
                        service.connectState = service.stateSettingTime;
                        if (service.connectionListener != null) {
                            service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.READINGFEATURE, null);
                        }
                        // The feature read's timeout is armed before the read is issued, and the
                        // featureUuid branch of onCharacteristicRead removes it.
                        service.handler.postDelayed(service.readFeatureTimeoutTask, service.connectTimeout);
                        service.readFeature(gatt);
                    }
                    break;
                case 24:

                    service.handler.removeCallbacks(service.readTriggersTimeoutTask);
                    // Byte 3 is the slot index and byte 4 the trigger type code; the switch maps
                    // each code to its TriggerType.
                    Trigger trigger = new Trigger();
                    trigger.setCurSlot(tempBatch[3]);
                    switch (tempBatch[4]) {
                        case 0:
                            trigger.setTriggerType(TriggerType.MOTION_DETECT);
                            break;
                        case 1:
                            trigger.setTriggerType(TriggerType.TEMPERATURE_ABOVE_ALARM);
                            break;
                        case 2:
                            trigger.setTriggerType(TriggerType.TEMPERATURE_BELOW_ALARM);
                            break;
                        case 3:
                            trigger.setTriggerType(TriggerType.HUMIDITY_ABOVE_ALRM);
                            break;
                        case 4:
                            trigger.setTriggerType(TriggerType.HUMIDITY_BELOW_ALRM);
                            break;
                        case 5:
                            trigger.setTriggerType(TriggerType.LIGHT_ABOVE_ALRM);
                            break;
                        case 6:
                            trigger.setTriggerType(TriggerType.BTN_PUSH_EVT);
                            break;
                        case 7:
                            trigger.setTriggerType(TriggerType.BTN_RELEASE_EVT);
                            break;
                        case 8:
                            trigger.setTriggerType(TriggerType.BTN_STAP_EVT);
                            break;
                        case 9:
                            trigger.setTriggerType(TriggerType.BTN_DTAP_EVT);
                            break;
                        case 10:
                            trigger.setTriggerType(TriggerType.BTN_TTAP_EVT);
                            break;
                        case 11:
                            trigger.setTriggerType(TriggerType.LIGHT_BELOW_ALARM);
                            break;
                        case 12:
                            trigger.setTriggerType(TriggerType.FORCE_ABOVE_ALRM);
                            break;
                        case 13:
                            trigger.setTriggerType(TriggerType.FORCE_BELOW_ALRM);
                            break;
                        case 14:
                            trigger.setTriggerType(TriggerType.PIR_DETECT);
                            break;
                        case 15:
                            trigger.setTriggerType(TriggerType.TVOC_ABOVE_ALARM);
                            break;
                        case 16:
                            trigger.setTriggerType(TriggerType.TVOC_BELOW_ALARM);
                            break;
                        // A 0xFF code arrives as -1 because Java bytes are signed.
                        case -1:
                            trigger.setTriggerType(TriggerType.TRIGGER_SRC_NONE);
                            break;
                    }
                    // Bytes 5 to 8 hold the trigger condition, assembled by Tools.bytesToInt.
                    int condition = Tools.bytesToInt(Arrays.copyOfRange(tempBatch, 5, 9));
                    LogUtils.e("ConnectService","getTriggerCondition ,trigger："+trigger.getTriggerType().name()+" condition:"+condition);
                    trigger.setCondition(condition);
                    // Only versions whose value exceeds 4 carry the extra fields. Bytes 9 and 10
                    // form a little-endian interval, so 0x20 then 0x03 give 0x0320 = 800. The
                    // short cast makes values above 32767 negative. Byte 11 is the signed tx
                    // power, and a zero in byte 12 means always advertising.
                    if (service.peripheral.mMTConnectionHandler.mTConnectionFeature.getVersion().getValue() > 4) {
                        short advInterval = (short) ((tempBatch[9] & 0xff) | ((tempBatch[10] & 0xff) << 8));
                        trigger.setAdvInterval(advInterval);
                        trigger.setRadioTxpower(tempBatch[11]);
                        if (tempBatch[12] == (byte) 0x00) {
                            trigger.setAlwaysAdvertising(true);
                        } else {
                            trigger.setAlwaysAdvertising(false);
                        }
                    }
                    // Triggers are appended in reply order. The stage ends when the slot index
                    // plus one equals the slot count from the feature; with 6 slots, the reply for
                    // slot 5 ends it.
                    service.peripheral.mMTConnectionHandler.triggers.add(trigger);
                    if (tempBatch[3] + 1 == service.peripheral.mMTConnectionHandler.mTConnectionFeature.getSlotAtitude()) {
                        if (service.connectionListener != null) {
                            service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.READINGSENSORS, null);
                        }
                        // The sensor timeout is armed before checkSensorSlots issues its requests,
                        // and the case 34 reply removes it.
                        service.handler.postDelayed(service.readSensorsTimeoutTask, service.readTimeout);
                        service.checkSensorSlots();
                    }
                    break;
                case 34:
                    LogUtils.e("GET_PIR_DATA");
                    service.handler.removeCallbacks(service.readSensorsTimeoutTask);

                    // Bytes 4 and 5 give the PIR time through Tools.bytesToInt2, and byte 3 equal
                    // to 1 sets repeat triggering. The model is stored in the sensor map under the
                    // FramePIRSensor name, and this reply ends the handshake.
                    int time = Tools.bytesToInt2(Arrays.copyOfRange(tempBatch, 4, 6));
                    boolean repeat = tempBatch[3] == 1;
                    SensorPIRModel pirModel = new SensorPIRModel();
                    pirModel.setTime(time);
                    pirModel.setRepeatTrigger(repeat);
                    service.peripheral.mMTConnectionHandler.getMtSensorHandler().getSensorMap().put(FrameType.FramePIRSensor.name(), pirModel);
                    if (service.connectionListener != null) {
                        service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.COMPLETED, null);
                    }
                    service.connectState = service.stateCompleted;
                    break;
                case 28:
                    LogUtils.e("ConnectService","trigger type:" + Arrays.toString(tempBatch));
                    // Byte 1 chooses the parser: 3 passes two bytes to parseTriggers and 4 passes
                    // three to parseExtendedTriggers. Any other value parses nothing, though the
                    // frame is still forwarded below.
                    if (tempBatch[1] == 3) {
                        service.parseTriggers(tempBatch[3], tempBatch[4]);
                    } else if (tempBatch[1] == 4) {
                        service.parseExtendedTriggers(tempBatch[3], tempBatch[4], tempBatch[5]);
                    }
            }
            // Every frame that decrypts and parses without throwing reaches the connection
            // listener, whether a case above handled it or not.
            MtConnectionHandlerListener listener = service.peripheral.mMTConnectionHandler.getConnectionListener();
            if (listener != null) {
                LogUtils.e(Tools.bytesToHexString(tempBatch));
                listener.onReceiveData(tempBatch);
            }
        }
        catch (Exception e){
            // A decryption failure, a frame too short for an index or a parse error lands here.
            // The operate flag is cleared, the listener gets nothing, and any armed timeout stays
            // armed.
            e.printStackTrace();
            service.peripheral.mMTConnectionHandler.getMtSensorHandler().setOperate(false);
        }

    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        LogUtils.e("CharacteristicWrite");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (characteristic.getUuid().equals(BleUuids.commandUuid)) {
                // A successful command write while stateConfiguring completes authentication. The
                // gatt is stored on the handler, which is marked connected, and the firmware
                // version chosen during the firmware read selects the next step.
                if (service.connectState == service.stateConfiguring) {
                    service.handler.removeCallbacks(service.authenticateTimeoutTask);
                    service.peripheral.mMTConnectionHandler.setGatt(gatt);
                    byte[] token = service.peripheral.mMTConnectionHandler.getAesKey();
                    LogUtils.e("token", Tools.bytesToHexString(token));
                    service.peripheral.mMTConnectionHandler.setConnectState(ConnectState.ConnectionStateConnected);
                    int time = (int) (System.currentTimeMillis() / 1000);
                    switch (service.version) {
                        // No version was set from firmware, so the connection is failed and the
                        // link dropped.
                        case UNDEFIND:
                            service.onConnectFailed(gatt.getDevice().getAddress());
                            service.bleManager.disconnect(gatt.getDevice().getAddress());
                            break;
                        case VERSION0_9_8:
                        case VERSION0_9_9:
                        case VERSION2_0_0:
                        case VERSION2_2_60:
                        case VERSIONMAX:

                            // passwordRequired comes from bit 0x10 of the device-id value. The app
                            // is handed a PasswordValidationListener holding the token and gatt,
                            // and the case 19 reply resumes the handshake. connectState only
                            // becomes stateTriggers when a listener exists to receive the prompt.
                            if (service.passwordRequired) {
                                service.handler.postDelayed(service.validatePasswordTimeoutTask, service.sessionTimeout);
                                if (service.connectionListener != null) {
                                    service.connectState = service.stateTriggers;
                                    service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.PASSWORDVALIDATING,
                                            new PasswordValidationListener(this, token, gatt));
                                }
                                break;
                            }
                            if (service.connectionListener != null) {
                                service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.SYNCHRONIZINGTIME, null);
                            }
                            service.connectState = service.stateReadingSlots;
                            service.handler.postDelayed(service.syncTimeTimeoutTask, service.notifyTimeout);

                            service.writeCommand10(Tools.intToBytes(time));
                            break;
                        // VERSIONBASE skips the password check and goes straight to time sync.
                        case VERSIONBASE:
                            if (service.connectionListener != null) {
                                service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.SYNCHRONIZINGTIME, null);
                            }
                            service.connectState = service.stateReadingSlots;
                            service.handler.postDelayed(service.syncTimeTimeoutTask, service.notifyTimeout);

                            service.writeCommand10(Tools.intToBytes(time));
                            break;
                        default:
                            break;
                    }
                } else if (service.connectState == service.stateFinishing) {

                } else {
                    MtConnectionHandlerListener listener = service.peripheral.mMTConnectionHandler.getConnectionListener();
                    if (listener != null) {
                        listener.onWriteData(true);
                    }
                }
            } else if (characteristic.getUuid().equals(BleCommand.activeSlotUuid)) {
                // The slot just selected is recorded as an unsigned byte, so the slot reads that
                // follow are filed under slotData[currentSlot] in onCharacteristicRead.
                service.currentSlot = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            } else if (characteristic.getUuid().equals(BleCommand.slotDataUuid)) {
            } else if (characteristic.getUuid().equals(BleCommand.advIntervalUuid)) {
            } else if (characteristic.getUuid().equals(BleCommand.operationUuid)) {
                // A finished operation write completes the oldest queued callback with success.
                MTCOperationCallback callback = service.peripheral.mMTConnectionHandler.pollCallback();
                if (callback != null) {
                    callback.onOperation(true, null);
                }
            }
        } else {
            // Failed writes are reported only after the handshake is complete; during it, nothing
            // is done here and any armed timeout stays armed.
            if (service.connectState != service.stateCompleted) {

            } else if (characteristic.getUuid().equals(BleUuids.commandUuid)) {
                MtConnectionHandlerListener listener = service.peripheral.mMTConnectionHandler.getConnectionListener();
                if (listener != null) {
                    listener.onWriteData(false);
                }
            } else if (characteristic.getUuid().equals(BleCommand.operationUuid)) {
                MTCOperationCallback callback = service.peripheral.mMTConnectionHandler.pollCallback();
                if (callback != null) {
                    callback.onOperation(false, new MTException(62009L, "Failed"));
                }
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Connection changes are handled on the service's handler after a 200 ms delay rather than
        // at once.
        service.handler.postDelayed(new ConnectionStateTask(this, status, newState, gatt), 200L);
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        LogUtils.e("tag","CharacteristicRead");
        byte[] data = characteristic.getValue();
        if (data !=null && data.length > 0){
            LogUtils.e(characteristic.getUuid().toString(),Tools.bytesToHexString(data));
        }
        // The device id is decrypted with BleUuids.aesKey, which the firmware branch below sets
        // before it posts ReadDeviceIdTask. That is why the firmware must be read first.
        if (characteristic.getUuid().equals(BleUuids.commandUuid)) {
            try {
                byte[] mac = characteristic.getValue();
                byte[] backDeviceUID = AESTools.decrypt(BleUuids.aesKey, mac);
                // The first 6 bytes, 12 hex characters, must match the MAC without colons;
                // "AA:BB:CC:DD:EE:FF" must decode to "aabbccddeeff". Bytes 6 to 13 become the
                // per-device key used for notifications.
                if (backDeviceUID.length >= 14) {
                    byte[] tempuid = Arrays.copyOfRange(backDeviceUID, 6, 14);
                    String tempString = Tools.bytesToHexString(backDeviceUID);
                    LogUtils.e(tempString);
                    String uid1 = gatt.getDevice().getAddress().toLowerCase().replaceAll(":", "");
                    String uid2 = tempString.substring(0, 12);
                    if (uid1.equals(uid2.toLowerCase())) {
                    } else {
                        service.onConnectFailed(gatt.getDevice().getAddress());
                        service.bleManager.disconnect(gatt.getDevice().getAddress());
                        return;
                    }
                    service.peripheral.mMTConnectionHandler.setAesKey(tempuid);

                    // Bit 0x10 of byte 15 marks a password. For example, 0x13 sets
                    // passwordRequired and 0x03 clears it.
                    int tempByte = backDeviceUID[15] & 0xff;
                    if ((tempByte & 0x10) != 0) {
                        service.passwordRequired = true;
                    } else {
                        service.passwordRequired = false;
                    }

                    if (service.connectionListener != null) {
                        service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.DEVICEVALIDATING, null);
                    }
                    // The stateConfiguring branch of onCharacteristicWrite expects the completion
                    // of this authentication write on the command characteristic.
                    service.sendAuthentication(gatt);
                } else {
                    service.onConnectFailed(gatt.getDevice().getAddress());
                    service.bleManager.disconnect(gatt.getDevice().getAddress());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while decoding or checking the id fails the connection and
                // disconnects, the same as a MAC mismatch.
                service.onConnectFailed(gatt.getDevice().getAddress());
                service.bleManager.disconnect(gatt.getDevice().getAddress());
            }

        } else if (characteristic.getUuid().equals(BleUuids.manufacturerUuid)) {
            // Only the manufacturer read removes the device-info timeout; the other info reads
            // just store their strings.
            service.handler.removeCallbacks(service.readDeviceInfoTimeoutTask);
            service.peripheral.mMTConnectionHandler.systeminfos.put(BleUuids.manufacturerKey, characteristic.getStringValue(0));
        } else if (characteristic.getUuid().equals(BleUuids.modelUuid)) {
            service.peripheral.mMTConnectionHandler.systeminfos.put(BleUuids.modelKey, characteristic.getStringValue(0));
        } else if (characteristic.getUuid().equals(BleUuids.serialUuid)) {

            String serial = characteristic.getStringValue(0);
            // The final character is dropped, so "12345X" is stored as "12345".
            service.peripheral.mMTConnectionHandler.systeminfos.put(BleUuids.serialKey, serial.substring(0, serial.length() - 1));
        } else if (characteristic.getUuid().equals(BleUuids.hardwareUuid)) {
            service.peripheral.mMTConnectionHandler.systeminfos.put(BleUuids.hardwareKey, characteristic.getStringValue(0));
        } else if (characteristic.getUuid().equals(BleUuids.firmwareUuid)) {
            String firmware = characteristic.getStringValue(0);
            service.peripheral.mMTConnectionHandler.systeminfos.put(BleUuids.firmwareKey, firmware);
            // The first x.y.z in the firmware string picks the version, with branches tested in
            // order. For example, 0.9.7 gives VERSIONBASE, 0.9.8 gives VERSION0_9_8, 1.2.0 gives
            // VERSION0_9_9, 1.5.0 gives VERSION2_2_60, 2.1.10 gives VERSION2_0_0 and 2.3.0 falls
            // to VERSION2_2_60. BleUuids.aesKey is static, so the choice is shared by everything
            // that reads it.
            Pattern pattern = Pattern.compile("[0-9]+\\.[0-9]+\\.[0-9]+");
            Matcher matcher = pattern.matcher(firmware);
            if (matcher.find()) {
                String data1 = matcher.group(0);
                LogUtils.e("data",data1);
                String[] version = data1.split("\\.");
                if (Integer.parseInt(version[0]) == 0 && Integer.parseInt(version[1]) <= 9 && Integer.parseInt(version[2]) <= 7) {
                    service.version = Version.VERSIONBASE;
                    BleUuids.aesKey = BleUuids.baseAesKey;
                } else if (Integer.parseInt(version[0]) == 0 && Integer.parseInt(version[1]) == 9 && Integer.parseInt(version[2]) == 8) {
                    service.version = Version.VERSION0_9_8;
                    BleUuids.aesKey = BleUuids.newAesKey;
                } else if (Integer.parseInt(version[0]) <= 1 && Integer.parseInt(version[1]) < 3) {
                    service.version = Version.VERSION0_9_9;
                    BleUuids.aesKey = BleUuids.newAesKey;
                } else if (Integer.parseInt(version[0]) == 1 && Integer.parseInt(version[1]) <= 99) {
                    service.version = Version.VERSION2_2_60;
                    BleUuids.aesKey = BleUuids.newAesKey;
                } else if (Integer.parseInt(version[0]) == 2 && Integer.parseInt(version[1]) <= 2 && Integer.parseInt(version[2]) < 60) {
                    service.version = Version.VERSION2_0_0;
                    BleUuids.aesKey = BleUuids.newAesKey;
                } else {
                    service.version = Version.VERSION2_2_60;
                    BleUuids.aesKey = BleUuids.newAesKey;
                }
            } else {
                // A firmware string with no x.y.z pattern is treated as the base version with the
                // base key.
                service.version = Version.VERSIONBASE;
                BleUuids.aesKey = BleUuids.baseAesKey;
            }


            // The authentication timeout is armed here and removed in onCharacteristicWrite once
            // the authentication write succeeds.
            service.handler.postDelayed(service.authenticateTimeoutTask, service.retryTimeout);

            service.handler.post(new ReadDeviceIdTask(this, gatt));
        } else if (characteristic.getUuid().equals(BleUuids.softwareUuid)) {
            service.peripheral.mMTConnectionHandler.systeminfos.put(BleUuids.softwareKey, characteristic.getStringValue(0));
        } else if (characteristic.getUuid().equals(BleCommand.featureUuid)) {
            service.handler.removeCallbacks(service.readFeatureTimeoutTask);
            // The feature combines values gathered in earlier steps: the password flag from the
            // device id, connectable from the case 22 reply, and the version from the firmware.
            // parseFeature fills in the rest from this read. Later steps take the slot count,
            // supported slots and triggers from it.
            MTConnectionFeature feature = new MTConnectionFeature();
            feature.setPasswordRequired(service.passwordRequired);

            feature.setConnectable(service.connectable ? Connectable.CONNECTABLE_YES : Connectable.CONNECTABLE_NO);
            feature.setVersion(service.version);

            feature.parseFeature(characteristic.getValue());
            service.peripheral.mMTConnectionHandler.mTConnectionFeature = feature;

            // Command 28 goes out first; its reply, handled as case 28 in onCharacteristicChanged,
            // feeds the trigger parsers while the frames are read.
            service.writeCommand28();

            if (service.connectionListener != null) {
                service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.READINGFRAMES, null);
            }
            service.connectState = service.stateReadingInfo;
            // The frame timeout is armed before reading starts and is removed when the last slot's
            // data arrives.
            service.handler.postDelayed(service.readFramesTimeoutTask, service.writeTimeout);
            service.startSensorCommandBatch(gatt);
        } else if (characteristic.getUuid().equals(BleCommand.radioTxPowerUuid)) {
            // Each slot row holds four values: radio tx power, advertised tx power, interval and
            // slot data. A read for a slot outside the array is dropped.
            if (isSlotInRange(service.currentSlot)) {
                service.slotData[service.currentSlot][0] = characteristic.getValue();
            }
        } else if (characteristic.getUuid().equals(BleCommand.advTxPowerUuid)) {
            if (isSlotInRange(service.currentSlot)) {
                service.slotData[service.currentSlot][1] = characteristic.getValue();
            }
        } else if (characteristic.getUuid().equals(BleCommand.advIntervalUuid)) {
            if (isSlotInRange(service.currentSlot)) {
                service.slotData[service.currentSlot][2] = characteristic.getValue();
            }
        } else if (characteristic.getUuid().equals(BleCommand.slotDataUuid)) {
            if (isSlotInRange(service.currentSlot)) {
                service.slotData[service.currentSlot][3] = characteristic.getValue();
            }
            // The frames stage ends on the slot-data read for the last slot while in
            // stateReadingInfo; with 6 slots, that is slot 5. The loop is bounded by both the slot
            // count and the array length.
            service.slotCount = service.peripheral.mMTConnectionHandler.mTConnectionFeature.getSlotAtitude();
            if (service.currentSlot == service.slotCount - 1 && service.connectState == service.stateReadingInfo) {
                service.handler.removeCallbacks(service.readFramesTimeoutTask);
                ArrayList<MinewFrame> allFrames = new ArrayList<>();
                for (int i = 0; i < service.slotCount && i < service.slotData.length; i++) {
                    byte[][] slot = service.slotData[i];
                    // A frame type not in the feature's supported slots, or a slot whose interval
                    // reads 0, is treated as unknown.
                    FrameType frameType = FrameUtils.getConnectedFrameType(slot[3]);
                    if (!service.peripheral.mMTConnectionHandler.mTConnectionFeature.getSupportedSlots().contains(frameType)) {
                        frameType = FrameType.FrameUnknown;
                    }
                    if (Tools.toInt(slot[2]) == 0) {
                        frameType = FrameType.FrameUnknown;
                    }
                    MinewFrame frame = null;
                    switch (frameType) {
                        case FrameiBeacon:
                            frame = new IBeaconFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameURL:
                            frame = new UrlFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameUID:
                            frame = new UidFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameHTSensor:
                            frame = new HTFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameAccSensor:
                            frame = new AccFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameDeviceInfo:
                            frame = new DeviceInfoFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameTLM:
                            frame = new TlmFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameForceSensor:
                            frame = new ForceFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameLightSensor:
                            frame = new LightFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameTempSensor:
                            frame = new TemperatureFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FramePIRSensor:
                            frame = new PIRFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        case FrameTVOCSensor:
                            frame = new TvocFrame();
                            frame.setCurSlot(i);
                            frame.updateConnectionValue(slot);
                            break;
                        // Unknown slots still get a FrameNone placeholder, so list entries stay in
                        // slot order. Any other type not listed is skipped and adds nothing.
                        case FrameUnknown:
                            frame = new MinewFrame();
                            frame.setCurSlot(i);
                            frame.setFrameType(FrameType.FrameNone);
                            allFrames.add(frame);
                            continue;
                        default:
                            continue;
                    }
                    allFrames.add(frame);
                }
                service.peripheral.mMTConnectionHandler.allFrames = allFrames;
                // Triggers are read only when the version value is at least 4 and the feature
                // lists supported triggers; otherwise the handshake completes here. Version 4
                // replies are parsed without the extra fields, because case 24 needs a value above
                // 4.
                if (service.version.getValue() >= 4 && service.peripheral.mMTConnectionHandler.mTConnectionFeature.supportTriggers.size()>0) {
                    if (service.connectionListener != null) {
                        service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.READINGTRIGGERS, null);
                    }
                    service.connectState = service.stateReadingTriggers;
                    // The triggers stage uses otaTimeout as its timeout. Each trigger reply
                    // arrives as case 24 in onCharacteristicChanged.
                    service.handler.postDelayed(service.readTriggersTimeoutTask, service.otaTimeout);
                    service.writeSlotCommands();
                } else {

                    if (service.connectionListener != null) {
                        service.connectionListener.onUpdateConnectionStatus(ConnectionStatus.COMPLETED, null);
                    }
                    service.connectState = service.stateCompleted;
                }
            }


        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    /**
     * Rejects a missing slot array and any currentSlot outside its rows, including the value left
     * by the last active-slot write.
     */
    private boolean isSlotInRange(int slot) {
        return service.slotData != null && slot >= 0 && slot < service.slotData.length;
    }

}
