/*
 * Gives one shared entry point for scanning for beacons and for reaching the connection service.
 * Scans use the legacy scanner below API 21 and the modern one otherwise, with results going to
 * scanResultListener, a ScanResultHandler over this manager; onScanResult queues each device,
 * record and RSSI as a ScanRecordTask on handler. Found peripherals live in the static
 * scannedPeris list and peripheralMap, which persist across calls until clear empties them.
 * startService binds ConnectService through serviceConnection, and connect and disconnect are
 * forwarded to connectService, doing nothing while it is null. getInstance must run first, since
 * it supplies appContext for scanning and binding.
 */
package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.melrelix.beaconplus.sdk.scanner.LegacyScanner;
import com.melrelix.beaconplus.sdk.scanner.ModernScanner;
import com.melrelix.beaconplus.sdk.enums.BluetoothState;
import com.melrelix.beaconplus.sdk.interfaces.ConnectionStatueListener;
import com.melrelix.beaconplus.sdk.interfaces.MTCentralManagerListener;
import com.melrelix.beaconplus.sdk.interfaces.OnBluetoothStateChangedListener;
import com.melrelix.beaconplus.sdk.interfaces.ScanResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

public class MTCentralManager extends Observable {
    
    /**
     * Set from the context passed to the first getInstance call that creates the instance, and
     * stored as given; contexts passed in later calls are ignored.
     */
    private static Context appContext = null;
    
    private static volatile MTCentralManager instance = null;
    
    /**
     * Read only by stopScan below API 21, to stop a scan on the adapter directly.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new LegacyScanCallback(this);
    
    public static ArrayList<MTPeripheral> scannedPeris = new ArrayList<>();
    
    static HashMap<String, MTPeripheral> peripheralMap = new HashMap<>();
    
    ConnectService connectService;
    
    MTCentralManagerListener centralManagerListener;
    
    private OnBluetoothStateChangedListener bluetoothStateListener;
    
    /**
     * Set true by startScan and false by stopScan; the internal start and stop methods leave it
     * unchanged.
     */
    boolean scanning;
    
    /**
     * Built with the no-argument constructor, so scan records are handled on the looper of the
     * thread that first creates the manager.
     */
    Handler handler = new Handler();
    
    private ScanResultListener scanResultListener = new ScanResultHandler(this);
    
    final void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // post returns at once, so the scanner's callback thread is not held while the record is
        // processed.
        handler.post(new ScanRecordTask(this, device, scanRecord, rssi));
    }
    
    ServiceConnection serviceConnection = new ConnectServiceConnection(this);
    
    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second null check inside the lock stops two threads from both creating one.
     */
    public static MTCentralManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MTCentralManager.class) {
                if (instance == null) {
                    appContext = context;
                    instance = new MTCentralManager();
                    return instance;
                }
            }
        }
        return instance;
    }
    
    protected void stopScanInternal() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LegacyScanner.getInstance(appContext).stopScan();
        } else {
            ModernScanner.getInstance(appContext).stopScan();
        }
    }
    
    /**
     * Unlike startScan, this takes the listener as an argument and leaves scanning unchanged.
     */
    protected void startScanInternal(ScanResultListener scanResultListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LegacyScanner scanner = LegacyScanner.getInstance(appContext);
            scanner.prepare();
            scanner.startScan(scanResultListener);
        } else {
            
            ModernScanner scanner = ModernScanner.getInstance(appContext);
            scanner.prepare();
            scanner.startScan(scanResultListener);
        }
    }
    
    /**
     * Both collections are static, so this empties them for every user of the class.
     */
    public void clear() {
        scannedPeris.clear();
        peripheralMap.clear();
    }
    
    public void connect(MTPeripheral peripheral, ConnectionStatueListener connectionStatueListener) {
        if (connectService != null) {
            connectService.connect(peripheral, connectionStatueListener);
        }
    }
    
    public void disconnect(MTPeripheral model) {
        if (connectService != null) {
            connectService.disconnect(model);
        }
    }
    
    /**
     * Three outcomes: NotSupported when the device lacks the BLE feature, PowerOn when an adapter
     * exists and is enabled, and PowerOff otherwise, including when there is no adapter.
     */
    public BluetoothState getBluetoothState(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return BluetoothState.BluetoothStateNotSupported;
        } else {
            BluetoothAdapter bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                return BluetoothState.BluetoothStatePowerOn;
            } else {
                return BluetoothState.BluetoothStatePowerOff;
            }
        }
    }
    
    public OnBluetoothStateChangedListener getOnBluetoothStateChangedListener() {
        return bluetoothStateListener;
    }
    
    public void setBluetoothChangedListener(OnBluetoothStateChangedListener onBluetoothStateChangedListener) {
        bluetoothStateListener = onBluetoothStateChangedListener;
    }
    
    public void setMTCentralManagerListener(MTCentralManagerListener centralManagerListener) {
        this.centralManagerListener = centralManagerListener;
    }
    
    public void startScan() {
        scanning = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LegacyScanner scanner = LegacyScanner.getInstance(appContext);
            scanner.prepare();
            scanner.startScan(scanResultListener);
        } else {
            ModernScanner scanner = ModernScanner.getInstance(appContext);
            scanner.prepare();
            scanner.startScan(scanResultListener);
        }
    }
    
    public boolean startService() {
        Intent service = new Intent(appContext, ConnectService.class);
        // BIND_AUTO_CREATE creates ConnectService if it is not running; the returned boolean is
        // bindService's result.
        return appContext.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    
    public void stopScan() {
        scanning = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 the legacy scanner is stopped, then leScanCallback is also stopped on
            // the adapter; if there is no adapter, the method returns without doing anything more.
            LegacyScanner.getInstance(appContext).stopScan();
            BluetoothAdapter bluetoothAdapter = ((BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (bluetoothAdapter == null) {
                return;
            }
            if (leScanCallback != null) {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
        } else {
            ModernScanner.getInstance(appContext).stopScan();
        }
    }
    
    public void stopService() {
        // Unbinds only once connectService is set, so a call before the connection arrives does
        // nothing.
        if (connectService != null) {
            appContext.unbindService(serviceConnection);
        }
    }
}
