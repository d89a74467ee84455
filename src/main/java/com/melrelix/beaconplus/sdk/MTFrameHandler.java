package com.melrelix.beaconplus.sdk;

import android.bluetooth.BluetoothDevice;

import com.melrelix.beaconplus.sdk.Utils.FrameUtils;
import com.melrelix.beaconplus.sdk.frames.MinewFrame;

import java.util.ArrayList;

/**
 * What the advertisements of one peripheral say. Each advertisement updates the RSSI and
 * lastUpdate (System.currentTimeMillis()) and replaces the frame of its kind in advFrames, so the
 * list holds the latest frame of each kind seen. The name comes from the advertised local name,
 * else from the device; the battery level stays 0 until an advertisement carries one.
 */
public class MTFrameHandler {

    private String mac;

    private String name;

    private int battery;

    private int rssi;

    private long lastUpdate;

    private ArrayList<MinewFrame> advFrames = new ArrayList<>();

    final void handleScanRecord(BluetoothDevice device, int rssi, byte[] scanRecord) {
        mac = device.getAddress();
        String advName = FrameUtils.getLocalName(scanRecord);
        if (advName != null) {
            name = advName;
        } else if (name == null) {
            try {
                name = device.getName();
            } catch (SecurityException e) {
                // without BLUETOOTH_CONNECT the device name can't be read; the name stays unset
            }
        }
        this.rssi = rssi;
        int level = FrameUtils.getBatteryLevel(scanRecord);
        if (level >= 0) {
            battery = level;
        }
        MinewFrame frame = FrameUtils.parseAdvFrame(scanRecord);
        if (frame != null) {
            boolean replaced = false;
            for (int i = 0; i < advFrames.size(); i++) {
                if (advFrames.get(i).getFrameType() == frame.getFrameType()) {
                    advFrames.set(i, frame);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                advFrames.add(frame);
            }
        }
        lastUpdate = System.currentTimeMillis();
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getBattery() {
        return battery;
    }

    public int getRssi() {
        return rssi;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public ArrayList<MinewFrame> getAdvFrames() {
        return advFrames;
    }
}
