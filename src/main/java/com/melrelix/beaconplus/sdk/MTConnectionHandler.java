/*
 * Keeps the state of one connection to a beacon and turns configuration requests into Bluetooth
 * writes. Command packets go through sendData, which encrypts them with aesKey and writes them to
 * the command characteristic. Slot settings are written directly to the config service
 * characteristics. Callbacks waiting for a device reply are queued in pendingCallbacks and taken
 * first-in-first-out by pollCallback, while one shared timeoutRunnable is posted on the handler
 * for each request. gatt, the connect state, aesKey, mTConnectionFeature, allFrames and triggers
 * must all be set before any request, because slots are replaced by index with set.
 */
package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melrelix.beaconplus.sdk.Utils.AESTools;
import com.melrelix.beaconplus.sdk.Utils.FrameUtils;
import com.melrelix.beaconplus.sdk.Utils.LogUtils;
import com.melrelix.beaconplus.sdk.Utils.Tools;
import com.melrelix.beaconplus.sdk.ble.BleUuids;
import com.melrelix.beaconplus.sdk.ble.BleCommand;
import com.melrelix.beaconplus.sdk.base.BaseBleManager;
import com.melrelix.beaconplus.sdk.enums.ConnectState;
import com.melrelix.beaconplus.sdk.enums.Connectable;
import com.melrelix.beaconplus.sdk.enums.FrameType;
import com.melrelix.beaconplus.sdk.enums.PasswordState;
import com.melrelix.beaconplus.sdk.enums.TriggerType;
import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.frames.DeviceInfoFrame;
import com.melrelix.beaconplus.sdk.frames.IBeaconFrame;
import com.melrelix.beaconplus.sdk.frames.MinewFrame;
import com.melrelix.beaconplus.sdk.frames.UidFrame;
import com.melrelix.beaconplus.sdk.frames.UrlFrame;
import com.melrelix.beaconplus.sdk.interfaces.MTCOperationCallback;
import com.melrelix.beaconplus.sdk.interfaces.MtConnectionHandlerListener;
import com.melrelix.beaconplus.sdk.interfaces.SetTriggerListener;
import com.melrelix.beaconplus.sdk.interfaces.WriteOTAListener;
import com.melrelix.beaconplus.sdk.model.Trigger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class MTConnectionHandler {
    /**
     * Supplies the protocol version, connectable state, password flag, slot count and supported
     * triggers, so it must be assigned before buildTriggerData, updateConnectable or
     * getPasswordState run.
     */
    public MTConnectionFeature mTConnectionFeature;
    /**
     * aes 密钥
     */
    private byte[] aesKey = new byte[16];
    /**
     * powerOff reads the model name from here under the BleUuids.MODEL_NAME key.
     */
    public HashMap<String, String> systeminfos = new HashMap<>();

    private ConnectState connectState;
    BluetoothGatt gatt;
    /**
     * Set while a password change or factory reset is waiting for its reply; pollCallback clears
     * both flags and cancels the timeout.
     */
    boolean passwordPending;
    boolean resetPending;
    WriteOTAListener otaListener;
    SetTriggerListener triggerListener;
    public ArrayList<MinewFrame> allFrames = new ArrayList<>();
    private PasswordState passwordState;
    public LinkedList<Trigger> triggers = new LinkedList<>();
    /**
     * Requests add their callback at the tail and pollCallback removes the head, so replies must
     * arrive in the order the requests were sent.
     */
    LinkedList<MTCOperationCallback> pendingCallbacks = new LinkedList<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * construction needs a thread with a Looper, and timeouts run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Several methods post this same runnable, and each post schedules its own run; a single
     * removeCallbacks cancels every pending post of it.
     */
    Runnable timeoutRunnable = new ConnectionTimeoutTask(this);
    RawDataListener sensorCallback = new DataReceiveCallback(this);
    private MtConnectionHandlerListener connectionListener = new ConnectionDataListener(this);
    final MTSensorHandler sensorHandler = new MTSensorHandler(sensorCallback);
    protected boolean otaInProgress;

    /**
     * 设置帧的参数 发射功率等
     *
     * @param frame
     */
    private void writeFrameParams(MinewFrame frame) {
        // Each power value is cast to one byte, so a negative dBm value such as -4 is written as
        // its two's complement 0xFC.
        int radioTxPower = frame.getRadiotxPower();
        BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.RADIO_TX_POWER, new byte[]{
                (byte) radioTxPower});//Radio Tx Power
        int advTxPower = frame.getAdvtxPower();
        BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.ADV_TX_POWER, new byte[]{
                (byte) advTxPower});//Adv Tx Power
        int interval = frame.getAdvInterval();
        byte[] intervals = Tools.toTwoByteArray(interval);
        BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.ADV_INTERVAL, intervals);//Adv Interval
    }

    // 登记回调并以 0x13 命令发送数据
    private void writeCommand(byte[] bytes, MTCOperationCallback callback) {
        // The callback is queued before sending, so it is still in the queue when sendData fails
        // and reports onWriteData(false).
        pendingCallbacks.add(callback);
        // Opcode 0x13 is also used by modifyPassword for the new password.
        byte[] sendDatas = Tools.getWriteData((byte) 0x13, bytes);
        sendData(sendDatas);
    }

    /**
     * 构造触发器消息帧
     *
     * @param trigger
     */
    private byte[] buildTriggerData(Trigger trigger) {
        int curSlot = trigger.getCurSlot();
        TriggerType triggerType = trigger.getTriggerType();
        int condition = trigger.getCondition();
        // Byte 0 is the slot and byte 1 the trigger source code; the codes are not in enum order,
        // for example LIGHT_BELOW_ALARM is 11 and TRIGGER_SRC_NONE is 0xFF.
        byte[] triggerData = new byte[2];
        triggerData[0] = (byte) curSlot;
        // There is no default branch, so a trigger type not listed here leaves byte 1 at 0, the
        // same code as MOTION_DETECT.
        switch (triggerType) {
            case MOTION_DETECT:
                triggerData[1] = (byte) 0;
                break;
            case TEMPERATURE_ABOVE_ALARM:
                triggerData[1] = (byte) 1;
                break;
            case TEMPERATURE_BELOW_ALARM:
                triggerData[1] = (byte) 2;
                break;
            case HUMIDITY_ABOVE_ALRM:
                triggerData[1] = (byte) 3;
                break;
            case HUMIDITY_BELOW_ALRM:
                triggerData[1] = (byte) 4;
                break;
            case LIGHT_ABOVE_ALRM:
                triggerData[1] = (byte) 5;
                break;
            case LIGHT_BELOW_ALARM:
                triggerData[1] = (byte) 11;
                break;
            case BTN_PUSH_EVT:
                triggerData[1] = (byte) 6;
                break;
            case BTN_RELEASE_EVT:
                triggerData[1] = (byte) 7;
                break;
            case BTN_STAP_EVT:
                triggerData[1] = (byte) 8;
                break;
            case BTN_DTAP_EVT:
                triggerData[1] = (byte) 9;
                break;
            case BTN_TTAP_EVT:
                triggerData[1] = (byte) 10;
                break;
            case FORCE_ABOVE_ALRM:
                triggerData[1] = (byte) 12;
                break;
            case FORCE_BELOW_ALRM:
                triggerData[1] = (byte) 13;
                break;
            case PIR_DETECT:
                triggerData[1] = (byte) 14;
                break;
            case TVOC_ABOVE_ALARM:
                triggerData[1] = (byte) 15;
                break;
            case TVOC_BELOW_ALARM:
                triggerData[1] = (byte) 16;
                break;
            case TRIGGER_SRC_NONE:
                triggerData[1] = (byte) 0xFF;
                break;
        }

        byte[] conds = Tools.intToBytes(condition);
        byte[] newExData = new byte[0];
        // 新版本协议下advInterval 包括 平常广播间隔、txPower 还有默认触发帧下个属性
        if (mTConnectionFeature.getVersion().getValue() > 4) {
            newExData = new byte[4];
            int advInterval = trigger.getAdvInterval();
            newExData[0] = (byte) (advInterval & 0xFF);
            newExData[1] = (byte) (advInterval >> 8 & 0xFF);
            newExData[2] = ((byte) trigger.getRadioTxpower());
            newExData[3] = ((byte) (trigger.isAlwaysAdvertising() ? 0 : 1));
        }
        // The result is slot and source, then the condition bytes, then the four extra bytes only
        // for versions newer than 4.
        return mTConnectionFeature.getVersion().getValue() > 4 ? Tools.byteMerger(Tools.byteMerger(triggerData, conds), newExData) : Tools.byteMerger(triggerData, conds);
    }


    /**
     * 发送数据给beacon
     *
     * @param bytes
     */
    final void sendData(byte[] bytes) {
        // With no gatt or no connected state nothing is written and the listener is told the write
        // failed; an encryption error ends the same way, and only a successful write returns
        // early.
        if (gatt == null || this.connectState != ConnectState.ConnectionStateConnected) {

        } else {
            byte[] keys = aesKey;
            try {
                // The whole packet, opcode included, is encrypted, so the key must be complete
                // before the first command.
                bytes = AESTools.encrypt(keys, bytes);
                BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleUuids.COMMAND_SERVICE, BleUuids.COMMAND_CHARACTERISTIC, bytes);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.connectionListener != null) {
            this.connectionListener.onWriteData(false);
        }
    }

    protected WriteOTAListener getOtaListener() {
        return otaListener;
    }

    protected void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    /**
     * Sends the OTA command followed by 12 random bytes, and posts a separate 25-second timeout
     * task for the OTA switch.
     */
    protected void startOta(Context context, WriteOTAListener minewDataListener) {
        this.otaListener = minewDataListener;
        otaInProgress = true;
        handler.postDelayed(new WriteOtaTimeoutTask(this), 25000);
        byte[] values = Tools.ranDomBytes(12);
        byte[] temps = Tools.byteMerger(BleUuids.OTA_COMMAND, values);
        sendData(temps);
    }

    // 同步设置Beacon连接状态
    protected void setConnectState(ConnectState connectState) {
        // sendData writes only while this state is ConnectionStateConnected.
        this.connectState = connectState;
    }

    protected void setAesKey(byte[] aesKey) {
        // Copies as many bytes as the argument holds: more than 16 throws
        // ArrayIndexOutOfBoundsException, and fewer leave the remaining key bytes unchanged.
        for (int i = 0; i < aesKey.length; i++) {
            this.aesKey[i] = aesKey[i];
        }
    }

    protected MTCOperationCallback pollCallback() {
        // Any reply taken while a password change or reset is pending clears both flags and
        // cancels every pending timeout post.
        if (passwordPending || resetPending) {
            passwordPending = false;
            resetPending = false;
            handler.removeCallbacks(timeoutRunnable);
        }

        // removeFirst throws NoSuchElementException if no callback is queued.
        return pendingCallbacks.removeFirst();
    }

    protected void setKeyTail(byte[] bytes) {
        // Copies bytes[0..7] into key bytes 8 to 15, so the argument needs at least 8 bytes.
        for (int i = 8; i < aesKey.length; i++) {
            aesKey[i] = bytes[i - 8];
        }
    }

    protected MtConnectionHandlerListener getConnectionListener() {
        return connectionListener;
    }

    protected BluetoothGatt getGatt() {
        return gatt;
    }

    protected byte[] getAesKey() {
        return aesKey;
    }

    public MTSensorHandler getMtSensorHandler() {
        return sensorHandler;
    }

    public PasswordState getPasswordState() {
        // The answer comes from mTConnectionFeature, not from the passwordState field.
        if (mTConnectionFeature.isPasswordRequired()) {
            return PasswordState.PASSWORD_REQUIRE;
        } else {
            return PasswordState.PASSWORD_NO;
        }
    }


    public void modifyPassword(String newPwd, MTCOperationCallback callback) {
        // Queues the callback, marks the password change pending and starts a 5-second timeout;
        // the password is sent as newPwd.getBytes() in the platform default charset.
        pendingCallbacks.add(callback);
        passwordPending = true;
        handler.postDelayed(timeoutRunnable, 5000);
        byte[] datas = newPwd.getBytes();
        byte[] sendDatas = Tools.getWriteData((byte) 0x13, datas);
        sendData(sendDatas);
    }

    public void powerOff(MTCOperationCallback callback) {
        String models = this.systeminfos.get(BleUuids.MODEL_NAME);
        // One model name is rejected with an exception before anything is sent; any other model
        // gets opcode 0x1b with a single 0 byte.
        if (!TextUtils.isEmpty(models) && "Beacon Plus-BL".equals(models)) // 该型号不支持关机操作
        {
            throw new UnsupportedOperationException("Beacon Plus-BL does not support shutdown operation!");
        } else {
            byte[] bs = new byte[1];
            bs[0] = 0;
            byte[] itf0 = Tools.getWriteData((byte) 0x1b, bs);
            sendData(itf0);
        }
    }

    public void removePassword(MTCOperationCallback callback) {
        // Sends opcode 0x14 with a single 0 byte after queuing the callback and starting a
        // 5-second timeout.
        pendingCallbacks.add(callback);
        handler.postDelayed(timeoutRunnable, 5000);
        byte[] bs = new byte[1];
        bs[0] = 0;
        byte[] itf0 = Tools.getWriteData((byte) 0x14, bs);
        sendData(itf0);
    }

    public void resetFactorySetting(MTCOperationCallback callback) {
        // The flag is set before sending so that the pollCallback call for the reset reply cancels
        // the timeout. writeCommand queues the internal callback first, so the first reply goes to
        // it and the next one to the caller's callback.
        resetPending = true;
        writeCommand(BleUuids.FACTORY_RESET, new ConnectionOperationCallback(this));
        pendingCallbacks.add(callback);
        handler.postDelayed(timeoutRunnable, 5000);
    }

    public void setPasswordState(PasswordState state) {
        // Mirrors the choice into mTConnectionFeature, which getPasswordState reads back.
        switch (state) {
            case PASSWORD_REQUIRE:
                mTConnectionFeature.setPasswordRequired(true);
                break;
            case PASSWORD_NO:
                mTConnectionFeature.setPasswordRequired(false);
                break;
        }
        this.passwordState = state;
    }

    /**
     * 设置触发条件
     *
     * @param trigger
     * @param listener
     */
    public void setTriggerCondition(Trigger trigger, SetTriggerListener listener) {
        this.triggerListener = listener;
        // set needs the trigger list to already hold an entry for this slot, or it throws
        // IndexOutOfBoundsException; the listener is kept in triggerListener rather than in the
        // callback queue.
        triggers.set(trigger.getCurSlot(), trigger);
        byte[] triggers = buildTriggerData(trigger);
        // Opcode 0x17 carries the trigger data built above.
        byte[] sendDatas = Tools.getWriteData((byte) 0x17, triggers);
        sendData(sendDatas);
    }

    /**
     * 真正修改状态的地方
     *
     * @param connectable
     * @param callback
     */
    public void updateConnectable(Connectable connectable, MTCOperationCallback callback) {
        // The packet starts as the connectable command plus 13 random bytes, and bytes 3 to 14 are
        // then overwritten with six (slot, mode) pairs for slots 0 to 5.
        pendingCallbacks.add(callback);
        handler.postDelayed(timeoutRunnable, 3000);
        byte[] values = Tools.ranDomBytes(13);
        byte[] temps = Tools.byteMerger(BleUuids.CONNECTABLE_COMMAND, values);
        switch (connectable) {
            case CONNECTABLE_YES:
                mTConnectionFeature.setConnectable(Connectable.CONNECTABLE_YES);
                // Picks the slot with the shortest non-zero interval below 50000 as the one left
                // connectable. For example, intervals 1000, 0 and 500 in slots 0 to 2 pick slot 2;
                // ties keep the first slot because the comparison is strict.
                int afterSlot = -1;
                int minAdvInterval = 50000;
                // From version 4, when triggers are supported, only active slots whose trigger is
                // none or always advertising count; this loop reads getSlotAtitude entries from
                // both allFrames and triggers.
                if (mTConnectionFeature.getVersion().getValue() >= 4 && mTConnectionFeature.supportTriggers.size() > 0) {
                    for (int i = 0; i < mTConnectionFeature.getSlotAtitude(); i++) {
                        MinewFrame frame = allFrames.get(i);
                        if (frame.getFrameType() != FrameType.FrameNone) {
                            Trigger trigger = triggers.get(i);
                            if (trigger.getTriggerType() == TriggerType.TRIGGER_SRC_NONE || trigger.isAlwaysAdvertising()) {
                                int advInterval = frame.getAdvInterval();
                                if (advInterval != 0 && advInterval < minAdvInterval) {
                                    afterSlot = frame.getCurSlot();
                                    minAdvInterval = advInterval;
                                }
                            }
                        }
                    }
                } else {
                    for (MinewFrame frame : allFrames) {
                        int advInterval = frame.getAdvInterval();
                        if (advInterval != 0 && advInterval < minAdvInterval && frame.getFrameType() != FrameType.FrameNone) {
                            afterSlot = frame.getCurSlot();
                            minAdvInterval = advInterval;
                        }
                    }
                }

                for (int index = 0, i = 3; i < 15; i += 2, index++) {
                    temps[i] = (byte) index;
                    // When no slot qualifies, every slot gets mode 0; otherwise only the chosen
                    // slot gets 0 and the rest get 3, the value CONNECTABLE_NO writes for all
                    // slots.
                    if (afterSlot == -1) {
                        temps[i + 1] = (byte) 0;
                    } else {
                        if (index == afterSlot) {
                            temps[i + 1] = (byte) 0;
                        } else {
                            temps[i + 1] = (byte) 3;
                        }
                    }
                }
                break;
            case CONNECTABLE_NO:
                mTConnectionFeature.setConnectable(Connectable.CONNECTABLE_NO);
                for (int index = 0, i = 3; i < 15; i += 2, index++) {
                    temps[i] = (byte) index;
                    temps[i + 1] = (byte) 0x03;
                }
                break;
            default:
                // Any other value returns before sending anything.
                return;
        }

        sendData(temps);
    }


    // 写入槽位帧数据并刷新可连接状态
    public void writeSlotFrame(MinewFrame frame, int curSlot, MTCOperationCallback callback) {
        // The frame is stored in its slot before validation, so allFrames holds it even when an
        // error is reported below.
        frame.setCurSlot(curSlot);
        allFrames.set(curSlot, frame);
        MTException error = null;
        Connectable connectable;
        MTCOperationCallback relayCallback;
        // Each valid branch selects the slot, writes its power and interval, writes the slot data,
        // and then calls updateConnectable with a wrapping callback so the connectable slot is
        // recomputed with the new frame.
        switch (frame.getFrameType()) {
            case FrameTLM:
            case FrameHTSensor:
            case FrameTempSensor:
            case FrameAccSensor:
            case FrameLightSensor:
            case FrameTVOCSensor:
            case FramePIRSensor:
            case FrameForceSensor:
                // Each of these dynamic frame types may occupy only one slot, so the same type in
                // another slot fails with 62009.
                boolean isExist = false;
                for (MinewFrame frame1 : allFrames) {
                    if (frame1.getFrameType() == frame.getFrameType() && frame1.getCurSlot() != curSlot) {
                        isExist = true;
                    }
                }
                if (isExist) {
                    error = new MTException(62009, "Failed");
                } else {
                    byte[] slotData = FrameUtils.buildNewDynamicSlotData(frame.getFrameType());
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.ACTIVE_SLOT, new byte[]{
                            (byte) curSlot});
                    writeFrameParams(frame);
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.SLOT_DATA, slotData);
                    connectable = mTConnectionFeature.getConnectable();
                    relayCallback = new OperationCallbackDelegate(this, callback);
                    updateConnectable(connectable, relayCallback);
                    // This posts the timeout a second time on top of the post made inside
                    // updateConnectable.
                    handler.postDelayed(timeoutRunnable, 5000);
                    return;
                }
                break;
            case FrameiBeacon:
                IBeaconFrame iBeaconFrame = (IBeaconFrame) frame;
                if (iBeaconFrame.checkWriteData()) {
                    // iBeacon data is built as two packets, written to SLOT_DATA in order.
                    byte[][] slotDatas = FrameUtils.buildNewiBeaconSlotData(iBeaconFrame.getUuid(),
                            iBeaconFrame.getMajor(), iBeaconFrame.getMinor(), iBeaconFrame.getAdvtxPower());
                    LogUtils.e("tag", Tools.bytesToHexString(slotDatas[0]));
                    LogUtils.e("tag", Tools.bytesToHexString(slotDatas[1]));
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.ACTIVE_SLOT, new byte[]{
                            (byte) curSlot});
                    writeFrameParams(iBeaconFrame);
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.SLOT_DATA, slotDatas[0]);
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.SLOT_DATA, slotDatas[1]);
                    connectable = mTConnectionFeature.getConnectable();
                    relayCallback = new OperationCallbackWrapper(this, callback);
                    updateConnectable(connectable, relayCallback);
                    handler.postDelayed(timeoutRunnable, 5000);
                } else {
                    error = new MTException(62009, "Failed");
                }
                break;
            case FrameUID:
                UidFrame uidFrame = (UidFrame) frame;
                if (uidFrame.checkWriteData()) {
                    byte[] slotDatas = FrameUtils.buildNewUidSlotData(uidFrame.getNamespaceId(),
                            uidFrame.getInstanceId());
                    LogUtils.e("tag", Tools.bytesToHexString(slotDatas));
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.ACTIVE_SLOT, new byte[]{
                            (byte) curSlot});
                    writeFrameParams(uidFrame);
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.SLOT_DATA, slotDatas);
                    connectable = mTConnectionFeature.getConnectable();
                    relayCallback = new OperationCallbackRelay(this, callback);
                    updateConnectable(connectable, relayCallback);
                    handler.postDelayed(timeoutRunnable, 5000);
                } else {
                    error = new MTException(62009, "Failed");
                }
                break;
            case FrameURL:
                allFrames.set(curSlot, frame);
                UrlFrame urlFrame = (UrlFrame) frame;
                if (urlFrame.checkWriteData()) {
                    byte[] encodeByte = FrameUtils.buildNewUrlSlotData(urlFrame.getUrlString());
                    // The encoded URL is split into as many packets as needed, and each is written
                    // in sequence.
                    byte[][] slotDatas = FrameUtils.buildMultiPackageSlotData(encodeByte, (byte) 0x10, (byte) 0xff);
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.ACTIVE_SLOT, new byte[]{(byte) curSlot});
                    writeFrameParams(urlFrame);
                    for (int i = 0; i < slotDatas.length; i++) {
                        LogUtils.e("tag", Tools.bytesToHexString(slotDatas[i]));
                        BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.SLOT_DATA, slotDatas[i]);
                    }
                    connectable = mTConnectionFeature.getConnectable();
                    relayCallback = new OperationCallbackAdapter(this, callback);
                    updateConnectable(connectable, relayCallback);
                    handler.postDelayed(timeoutRunnable, 5000);
                } else {
                    error = new MTException(62009, "Failed");
                }
                break;
            case FrameDeviceInfo:
                boolean isExist1 = false;
                for (MinewFrame frame1 : allFrames) {
                    if (frame1.getFrameType() == FrameType.FrameDeviceInfo &&
                            frame1.getCurSlot() != curSlot) {
                        isExist1 = true;
                    }
                }
                // A second device-info slot fails with 62009 like the other duplicate checks.
                if (isExist1) {
                    MTException tempError = new MTException(60018, "can not config two DeviceInfo Slot");
                    error = new MTException(62009, "Failed");
                } else {
                    DeviceInfoFrame deviceInfoFrame = (DeviceInfoFrame) frame;
                    byte[] slotDatas = FrameUtils.buildNewDeviceInfoSlotData();
                    LogUtils.e("tag", Tools.bytesToHexString(slotDatas));
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.ACTIVE_SLOT, new byte[]{
                            (byte) curSlot});
                    writeFrameParams(deviceInfoFrame);
                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.SLOT_DATA, slotDatas);
                    connectable = mTConnectionFeature.getConnectable();
                    relayCallback = new OperationCallbackForwarder(this, callback);
                    updateConnectable(connectable, relayCallback);
                    handler.postDelayed(timeoutRunnable, 5000);
                }
                break;
            case FrameNone:
                // A zero interval keeps this slot out of updateConnectable's connectable-slot
                // search. No power values are written; only the fixed empty slot data and a zero
                // interval are sent.
                frame.setAdvInterval(0);
                final int tempSlot = curSlot;
                BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.ACTIVE_SLOT, new byte[]{
                        (byte) tempSlot});
                BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.SLOT_DATA, new byte[]{
                        0, 0, (byte) 0xff, (byte) 0xff});
                BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), BleCommand.CONFIG_SERVICE, BleCommand.ADV_INTERVAL, new byte[]{0, 0});
                connectable = mTConnectionFeature.getConnectable();
                relayCallback = new ConnectionCallbackWrapper(this, callback);
                updateConnectable(connectable, relayCallback);
                handler.postDelayed(timeoutRunnable, 5000);
                break;
        }
        // Failures are reported at once through the caller's callback, and nothing is written for
        // them.
        if (error != null) {
            callback.onOperation(false, error);
        }
    }
}
