/*
 * Runs the connection sequence with a beacon as an Android bound service, driven by the callback
 * that onCreate registers on the shared BaseBleManager. connect stores the peripheral and listener
 * and posts a ConnectTask, and connectState records progress with the state constants below, or 0
 * after disconnect. sendAuthentication encrypts a challenge made of the MAC address and random
 * bytes with a fixed key, while later commands go through writeEncrypted with the peripheral's own
 * AES key. Timeout Runnables are created once and posted on the shared handler. Results reach the
 * caller through the ConnectionStatueListener, or through the OTA listener while an OTA is in
 * progress.
 */
package com.melrelix.beaconplus.sdk;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.melrelix.beaconplus.sdk.Utils.AESTools;
import com.melrelix.beaconplus.sdk.Utils.LogUtils;
import com.melrelix.beaconplus.sdk.Utils.Tools;
import com.melrelix.beaconplus.sdk.ble.BleCommand;
import com.melrelix.beaconplus.sdk.ble.BleUuids;
import com.melrelix.beaconplus.sdk.base.BaseBleManager;
import com.melrelix.beaconplus.sdk.base.BleManagerCallback;
import com.melrelix.beaconplus.sdk.enums.ConnectState;
import com.melrelix.beaconplus.sdk.enums.ConnectionStatus;
import com.melrelix.beaconplus.sdk.enums.FrameType;
import com.melrelix.beaconplus.sdk.enums.TriggerType;
import com.melrelix.beaconplus.sdk.enums.Version;
import com.melrelix.beaconplus.sdk.interfaces.ConnectionStatueListener;
import com.melrelix.beaconplus.sdk.interfaces.WriteOTAListener;

import java.lang.reflect.Array;
import java.util.HashMap;

public class ConnectService extends Service {
    
    //时间设置
    static int connectTimeout = 5000;
    
    static int writeTimeout = 10000;
    
    static int otaTimeout = 5000;
    
    static int readTimeout = 5000;
    
    static int scanTimeout = 10000;
    
    static int pollInterval = 5000;
    
    static int retryTimeout = 10000;
    
    static int sessionTimeout = 20000;
    
    static int notifyTimeout = 5000;
    
    static int idleTimeout = 5000;
    
    boolean connectable;
    
    boolean passwordRequired;
    
    // connection states
    int stateSlotPending = 1;
    
    int stateSlotReady = 2;
    
    int stateAuthenticating = 3;
    
    int stateConfiguring = 4;
    
    int stateTriggers = 5;
    
    int stateReadingSlots = 6;
    
    int stateWritingSlots = 7;
    
    int stateSettingTime = 8;
    
    int stateReadingInfo = 9;
    
    int stateReadingTriggers = 10;
    
    int stateFinishing = 11;
    
    int stateCompleted = 12;
    
    /**
     * Failure and disconnection use negative values, so they never collide with the positive step
     * states or with 0, which disconnect stores to mark idle.
     */
    private int stateFailed = -1;
    
    private int stateDisconnected = -2;
    
    /**
     * Replaced by connect; the parse, write and sensor methods all read through
     * peripheral.mMTConnectionHandler, so they act on whichever peripheral connect stored last.
     */
    MTPeripheral peripheral = new MTPeripheral();
    
    private HashMap<String, MTPeripheral> peripheralMap = new HashMap<>();
    
    private MTCentralManager centralManager;
    
    BaseBleManager bleManager;
    
    ConnectionStatueListener connectionListener;
    
    /**
     * Allocated by startSensorCommandBatch as one row per slot with four entries each, the inner
     * arrays left null.
     */
    byte[][][] slotData;
    
    int slotCount;
    
    Integer currentSlot;
    
    /**
     * Starts at 0 and holds one of the state constants; disconnect puts it back to 0.
     */
    int connectState = 0;
    
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the service; the connect task, auth write, sensor batch and timeout tasks all run
     * there.
     */
    public Handler handler = new Handler();
    
    HashMap<String, Integer> slotMap = new HashMap<>();
    
    Version version = Version.UNDEFIND;
    
    /**
     * Each timeout task is kept in a field, so handler.removeCallbacks with the same reference
     * cancels it, as disconnect does for connectTimeoutTask and checkSensorSlots for
     * readSensorsTimeoutTask.
     */
    Runnable authenticateTimeoutTask = new AuthenticateTimeoutTask(this);
    
    Runnable syncTimeTimeoutTask = new SyncTimeTimeoutTask(this);
    
    Runnable readConnectableTimeoutTask = new ReadConnectableTimeoutTask(this);
    
    Runnable readFeatureTimeoutTask = new ReadFeatureTimeoutTask(this);
    
    Runnable readFramesTimeoutTask = new ReadFramesTimeoutTask(this);
    
    Runnable readTriggersTimeoutTask = new ReadTriggersTimeoutTask(this);
    
    Runnable connectTimeoutTask = new ConnectTimeoutTask(this);
    
    Runnable validatePasswordTimeoutTask = new ValidatePasswordTimeoutTask(this);
    
    Runnable readSensorsTimeoutTask = new ReadSensorsTimeoutTask(this);
    
    Runnable readDeviceInfoTimeoutTask = new ReadDeviceInfoTimeoutTask(this);
    
    /**
     * Registered on the BaseBleManager singleton by initBleManager; this is how GATT events reach
     * this service.
     */
    private BleManagerCallback bleCallback = new ConnectCallback(this);
    
    // each set bit of the high byte adds the trigger with value (bit + 8), of the low byte (bit)
    void parseTriggers(byte high, byte low) {
        LogUtils.e("ConnectService", "trigger type, start:" + low + " " + high);
        // Example: high = 0x05 and low = 0x03 add the triggers with values 8 and 10, then 0 and 1;
        // a bit with no matching TriggerType adds nothing. Bit 7 still works because the mask
        // (byte) 0x80 and a byte with that bit set both sign-extend to negative ints whose AND is
        // nonzero.
        for (int i = 0; i < 8; i++) {
            byte mask = (byte) (1 << i);
            if ((high & mask) != 0) {
                for (TriggerType triggerType : TriggerType.values()) {
                    if (triggerType.getValue() == i + 8) {
                        LogUtils.e("value" + triggerType);
                        LogUtils.e("ConnectService", "add trigger type:" + triggerType.name() + " " + triggerType.getValue());
                        peripheral.mMTConnectionHandler.mTConnectionFeature.supportTriggers.add(triggerType);
                    }
                }
            }
        }
        for (int i = 0; i < 8; i++) {
            byte mask = (byte) (1 << i);
            if ((low & mask) != 0) {
                for (TriggerType triggerType : TriggerType.values()) {
                    if (triggerType.getValue() == i) {
                        LogUtils.e("ConnectService", "add trigger type:" + triggerType.name() + " " + triggerType.getValue());
                        peripheral.mMTConnectionHandler.mTConnectionFeature.supportTriggers.add(triggerType);
                    }
                }
            }
        }
    }
    
    // bytes are read unsigned; set bits map to trigger values offset by 16, 8 and 0
    final void parseExtendedTriggers(byte high, byte middle, byte low) {
        int highValue = high;
        int middleValue = middle;
        int lowValue = low;
        // A byte such as 0x90 arrives as -112; adding 256 gives 144, so the values and the loop
        // bounds are never negative.
        if (highValue < 0) highValue += 256;
        if (middleValue < 0) middleValue += 256;
        if (lowValue < 0) lowValue += 256;
        LogUtils.e("ConnectService", "add trigger data:" + highValue + " " + middleValue + " " + lowValue);
        // Example: middle = 0x02 gives middleValue 2; the middle loop checks i = 0 and 1, finds
        // bit 1 set and adds the trigger with value 9.
        for (int i = 0; i < highValue; i++) {
            if (((byte) (1 << i) & highValue) != 0) {
                for (TriggerType type : TriggerType.values()) {
                    if (type.getValue() == i + 16) {
                        LogUtils.e("ConnectService", "add trigger type: i=" + i + " " + type.name() + " " + type.getValue());
                        peripheral.mMTConnectionHandler.mTConnectionFeature.supportTriggers.add(type);
                    }
                }
            }
        }
        for (int i = 0; i < middleValue; i++) {
            if (((byte) (1 << i) & middleValue) != 0) {
                for (TriggerType type : TriggerType.values()) {
                    if (type.getValue() == i + 8) {
                        LogUtils.e("ConnectService", "add trigger type: i=" + i + " " + type.name() + " " + type.getValue());
                        peripheral.mMTConnectionHandler.mTConnectionFeature.supportTriggers.add(type);
                    }
                }
            }
        }
        for (int i = 0; i < lowValue; i++) {
            if (((byte) (1 << i) & lowValue) != 0) {
                for (TriggerType type : TriggerType.values()) {
                    if (type.getValue() == i) {
                        LogUtils.e("ConnectService", "add trigger type: i=" + i + " " + type.name() + " " + type.getValue());
                        peripheral.mMTConnectionHandler.mTConnectionFeature.supportTriggers.add(type);
                    }
                }
            }
        }
    }
    
    /**
     * Marks the failure, then reports it one of two ways: while an OTA is in progress, the OTA
     * listener gets onWriteOTA(true); otherwise the peripheral's state becomes ConnectFailed and
     * the listener gets CONNECTFAILED. macAddress is not read.
     */
    void onConnectFailed(String macAddress) {
        connectState = stateFailed;
        if (peripheral.mMTConnectionHandler.otaInProgress) {
            //ota
            LogUtils.e("scanotadevice");
            WriteOTAListener otaListener = peripheral.mMTConnectionHandler.getOtaListener();
            if (otaListener != null) {
                otaListener.onWriteOTA(true);
            }
        } else {
            peripheral.mMTConnectionHandler.setConnectState(ConnectState.ConnectionStateConnectFailed);
            if (connectionListener != null) {
                connectionListener.onUpdateConnectionStatus(ConnectionStatus.CONNECTFAILED, null);
            }
        }
    }
    
    /**
     * Same split as onConnectFailed, but outside OTA it only sends DISCONNECTED and leaves the
     * peripheral handler's own connect state as it was.
     */
    void onDisconnected(String macAddress) {
        connectState = stateDisconnected;
        if (peripheral.mMTConnectionHandler.otaInProgress) {
            //ota
            LogUtils.e("scanotadevice");
            WriteOTAListener otaListener = peripheral.mMTConnectionHandler.getOtaListener();
            if (otaListener != null) {
                otaListener.onWriteOTA(true);
            }
        } else {
            if (connectionListener != null) {
                connectionListener.onUpdateConnectionStatus(ConnectionStatus.DISCONNECTED, null);
            }
        }
    }
    
    final void sendAuthentication(BluetoothGatt gatt) {
        
        // A Bluetooth address is six octets, so removing the colons leaves twelve hex digits to
        // convert.
        byte[] macContent = Tools.hexStringToByte(gatt.getDevice().getAddress().replaceAll(":", ""));
        byte[] randomContent = Tools.ranDomBytes(8);
        // The eight random bytes are stored as the key tail on the connection handler, so the
        // handler keeps the same bytes that go into the challenge.
        peripheral.mMTConnectionHandler.setKeyTail(randomContent);
        byte[] tag = Tools.byteMerger(macContent, randomContent);
        // Two zero bytes follow the address and random bytes; with a six-byte address this makes a
        // 16-byte input, one AES block.
        byte[] contentByte = Tools.byteMerger(tag, new byte[2]);
        byte[] encryptString = new byte[0];
        // If encryption throws, encryptString stays the empty array and that empty payload is
        // still posted.
        try {
            encryptString = AESTools.encrypt(BleUuids.AUTH_KEY, contentByte);
            LogUtils.e("tagencryptString", Tools.bytesToHexString(encryptString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The write is not done inline but queued on the handler's looper through AuthWriteTask.
        handler.post(new AuthWriteTask(this, gatt, encryptString));
    }
    
    /**
     * Called from onCreate; until it runs bleManager is null, which is why onDestroy checks it.
     */
    private void initBleManager() {
        bleManager = BaseBleManager.getInstance();
        bleManager.setCallback(bleCallback);
        centralManager = MTCentralManager.getInstance(this);
    }
    
    /**
     * Sends opcode 0x16, which is 22 in decimal, with a single zero byte, through writeEncrypted.
     */
    public void writeCommand22() {
        writeEncrypted(Tools.getWriteData((byte) 0x16, new byte[]{0}));
    }
    
    /**
     * Sizes slotData from the feature's slot count, so 3 slots give three rows of four null
     * entries. It then posts a SensorCommandBatchTask that carries the count and the device
     * address.
     */
    public void startSensorCommandBatch(BluetoothGatt gatt) {
        int count = peripheral.mMTConnectionHandler.mTConnectionFeature.getSlotAtitude();
        String macAddress = gatt.getDevice().getAddress();
        slotData = new byte[count][4][];
        handler.post(new SensorCommandBatchTask(this, count, macAddress));
    }
    
    // reads the capabilities characteristic; ConnectCallback builds the MTConnectionFeature from it
    final void readFeature(BluetoothGatt gatt) {
        bleManager.readCharacteristic(gatt.getDevice().getAddress(), BleCommand.SERVICE, BleCommand.FEATURE);
    }
    
    /**
     * Resets connectState to idle and asks the manager to drop the link by the frame handler's
     * MAC. It also cancels the pending connect timeout, so that task does not fire after a
     * deliberate disconnect.
     */
    public void disconnect(MTPeripheral peripheral) {
        connectState = 0;
        bleManager.disconnect(peripheral.mMTFrameHandler.getMac());
        handler.removeCallbacks(connectTimeoutTask);
    }
    
    /**
     * The listener and peripheral are stored before the task is posted, so callbacks from this
     * attempt already see them; the connection itself starts 200 ms later in ConnectTask.
     */
    public void connect(MTPeripheral peripheral, ConnectionStatueListener connectionStatueListener) {
        connectionListener = connectionStatueListener;
        this.peripheral = peripheral;
        handler.postDelayed(new ConnectTask(this, peripheral), 200);
    }
    
    /**
     * Sends opcode 0x0a, which is 10 in decimal, with the caller's payload.
     */
    public void writeCommand10(byte[] data) {
        writeEncrypted(Tools.getWriteData((byte) 0x0a, data));
    }
    
    /**
     * Writes opcode 0x22 once for each PIR slot in the supported list. With no PIR slot the
     * sequence ends here: the sensor-read timeout is cancelled, COMPLETED is reported and
     * connectState becomes stateCompleted. With a PIR slot, this method reports no completion.
     */
    public void checkSensorSlots() {
        boolean hasPIR = false;
        for (FrameType frameType : peripheral.mMTConnectionHandler.mTConnectionFeature.getSupportedSlots()) {
            switch (frameType) {
                case FramePIRSensor:
                    hasPIR = true;
                    writeEncrypted(Tools.getWriteData((byte) 0x22, new byte[]{0}));
                    break;
            }
        }
        if (!hasPIR) {
            handler.removeCallbacks(readSensorsTimeoutTask);
            if (connectionListener != null) {
                connectionListener.onUpdateConnectionStatus(ConnectionStatus.COMPLETED, null);
            }
            connectState = stateCompleted;
        }
    }
    
    public void enableNotification(BluetoothGatt gatt) {
        // Uses the singleton directly, not the bleManager field, with the notify service and
        // characteristic UUIDs.
        BaseBleManager.getInstance().enableNotification(gatt.getDevice().getAddress(), BleCommand.NOTIFY_SERVICE_UUID, BleCommand.NOTIFY_CHARACTERISTIC_UUID);
    }
    
    /**
     * Every post-authentication command goes through here. It encrypts with the handler's AES key
     * and writes to the write characteristic of the peripheral's GATT device; if encryption or the
     * lookup throws, the stack trace is printed and nothing is written.
     */
    public void writeEncrypted(byte[] data) {
        try {
            byte[] encryptString = AESTools.encrypt(peripheral.mMTConnectionHandler.getAesKey(), data);
            BaseBleManager.getInstance().writeCharacteristic(peripheral.mMTConnectionHandler.getGatt().getDevice().getAddress(), BleUuids.WRITE_SERVICE_UUID, BleUuids.WRITE_CHARACTERISTIC_UUID, encryptString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes one opcode 0x18 command per slot index, back to back with no wait for replies; a
     * count of 3 writes payloads 0, 1 and 2.
     */
    public void writeSlotCommands() {
        int count = peripheral.mMTConnectionHandler.mTConnectionFeature.getSlotAtitude();
        for (int j = 0; j < count; j++) {
            writeEncrypted(Tools.getWriteData((byte) 0x18, new byte[]{(byte) j}));
        }
    }
    
    /**
     * Sends opcode 0x1c, which is 28 in decimal, with a single zero byte.
     */
    public void writeCommand28() {
        writeEncrypted(Tools.getWriteData((byte) 0x1c, new byte[]{0}));
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new ConnectBinder that wraps this service.
        return new ConnectBinder(this);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        initBleManager();
    }
    
    @Override
    public void onDestroy() {
        // Passing null removes every pending step and timeout task. Clearing the callback stops
        // the shared manager from calling into this destroyed service.
        handler.removeCallbacksAndMessages(null);
        if (bleManager != null) {
            bleManager.setCallback(null);
        }
        super.onDestroy();
    }
    
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
