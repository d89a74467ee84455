/*
 * Runs a firmware update for the connected beacon in two stages. startOTA asks the device, through
 * the connection handler, to switch to update mode and starts a scan. handleScanResult waits for
 * an advertisement whose service data holds the same MAC in reversed byte order, then hands that
 * device and the zip file to the Nordic DFU service. A single shared instance holds the state of
 * one update, and a 25-second timeout stays pending until a match stops the scan.
 */
package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.melrelix.beaconplus.sdk.Utils.LogUtils;
import com.melrelix.beaconplus.sdk.Utils.Tools;
import com.melrelix.beaconplus.sdk.enums.OTAState;
import com.melrelix.beaconplus.sdk.exception.MTException;
import com.melrelix.beaconplus.sdk.interfaces.MtDfuListener;
import com.melrelix.beaconplus.sdk.interfaces.ScanResultListener;
import com.melrelix.beaconplus.sdk.services.DfuService;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MTOTAManager {

    private Handler handler = new Handler();
    /**
     * Posted when the update starts and removed once the advertising device is found.
     */
    private Runnable timeoutRunnable = new DfuEnableTimeoutTask(this);
    private ScanResultListener scanResultListener = new OtaScanResultListener(this);
    private DfuProgressListener dfuProgressListener = new DfuProgressAdapter(this);
    private BluetoothGatt gatt;
    MTConnectionHandler connectionHandler;
    private Uri zipUri;
    /**
     * True only between startScan and stopScan, so only the first matching result starts the
     * update.
     */
    private boolean scanning;
    MtDfuListener dfuListener;
    private Context context;
    private static MTOTAManager instance;


    private void startScan() {
        scanning = true;
        MTCentralManager.getInstance(context).startScanInternal(scanResultListener);
    }

    void handleScanResult(final BluetoothDevice device, final byte[] scanRecord) {
        // The MAC is reversed pair by pair, so "AA:BB:CC:DD:EE:FF" becomes "FFEEDDCCBBAA" and is
        // compared, ignoring case, with characters 8 to 19 of the service data. A missing
        // serviceData entry throws JSONException, and that result is skipped.
        JSONObject object = Tools.decodeAdvData(scanRecord);
        try {
            String servicesDatas = object.getString("serviceData");
            StringBuilder mac = new StringBuilder();
            String temp = gatt.getDevice().getAddress().replaceAll(":", "");
            for (int i = 0; i < temp.length(); i += 2) {
                String pair = temp.substring(temp.length() - i - 2, temp.length() - i);
                mac.append(pair);
            }

            if (servicesDatas.length() >= 20 && mac.toString().equalsIgnoreCase(servicesDatas.substring(8, 20))) {
                // Only the first match while scanning starts DFU; stopScan clears the scanning
                // flag, so later results are ignored.
                if (!scanning) {
                } else {
                    stopScan();
                    handler.removeCallbacks(timeoutRunnable);
                    LogUtils.e("startota");
                    startDfu(device.getAddress(), device.getName());
                }
            }
        } catch (JSONException e) {
        }
    }

    private void startDfu(String address, String name) {
        // The progress listener is registered before the service starts so that no events are
        // missed; the bond is kept and buttonless secure DFU is enabled.
        DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener);
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(name)
                .setKeepBond(true)
                .setDisableNotification(true);
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        starter.setZip(zipUri);
        starter.start(context, DfuService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
    }

    private void stopScan() {
        scanning = false;
        MTCentralManager.getInstance(context).stopScanInternal();
    }

    private MTOTAManager() {

    }

    /**
     * Creates the single shared manager on first use, and every startOTA call shares its fields.
     */
    public static MTOTAManager getInstance() {
        if (instance == null) {
            synchronized (MTOTAManager.class) {
                if (instance == null) {
                    instance = new MTOTAManager();
                }
            }
        }
        return instance;
    }


    /**
     * 开始升级
     *
     * @param connectionHandler
     */
    public void startOTA(Context context, MTConnectionHandler connectionHandler, Uri zipUri, final MtDfuListener dfuListener) {
        this.connectionHandler = connectionHandler;
        this.dfuListener = dfuListener;
        this.zipUri = zipUri;
        // The enabling state is reported before the inputs are checked. A null or empty zip path
        // then fails with 63000, and a missing gatt fails with 63001.
        dfuListener.onOTAStateChanged(OTAState.OTAStateEnablingDfuMode);
        this.context = context;
        gatt = connectionHandler.getGatt();
        if (zipUri == null || "".equals(zipUri.getPath())) {
            dfuListener.onError(new MTException(63000, "filePath null"));
        } else if (gatt == null) {
            dfuListener.onError(new MTException(63001, "mac null"));
        } else {
            // The timeout is posted before the OTA command and the scan, so a device that never
            // reappears still ends the wait.
            handler.postDelayed(timeoutRunnable, 25000);
            connectionHandler.startOta(context, new EmptyWriteOtaListener(this));
            startScan();
        }
    }
}
