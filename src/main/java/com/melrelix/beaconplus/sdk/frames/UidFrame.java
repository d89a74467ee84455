/*
 * Holds an Eddystone-UID slot's namespace and instance as hex strings, filled by the setters or by
 * updateConnectionValue from a slot read over a connection. updateConnectionValue first lets
 * MinewFrame take the powers and interval, then slices the slot data. checkWriteData tests both
 * strings before they are written back.
 */
package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.Utils.Tools;
import com.melrelix.beaconplus.sdk.enums.FrameType;

import java.util.Arrays;

/**
 * Eddystone-UID frame: a 10-byte namespace and a 6-byte instance, as 20 and 12 hex digits.
 */
public class UidFrame extends MinewFrame {

    private String namespaceId;

    private String instanceId;

    public UidFrame() {
        setFrameType(FrameType.FrameUID);
    }

    /**
     * Slot data as Eddystone reads it: frame type 0x00, tx power, namespace, instance.
     */
    @Override
    public void updateConnectionValue(byte[][] slot) {
        super.updateConnectionValue(slot);
        byte[] data = slot[3];
        // Null slot data or data shorter than 18 bytes leaves both IDs unchanged, so they stay
        // null on a fresh frame.
        if (data != null && data.length >= 18) {
            // Bytes 0 and 1 are the frame type and tx power, so the 10-byte namespace is bytes 2
            // to 11 and the 6-byte instance is bytes 12 to 17.
            namespaceId = Tools.bytesToHexString(Arrays.copyOfRange(data, 2, 12));
            instanceId = Tools.bytesToHexString(Arrays.copyOfRange(data, 12, 18));
        }
    }

    public boolean checkWriteData() {
        return namespaceId != null && namespaceId.matches("[0-9a-fA-F]{20}")
                && instanceId != null && instanceId.matches("[0-9a-fA-F]{12}");
    }

    public String getNamespaceId() {
        return namespaceId;
    }

    public void setNamespaceId(String namespaceId) {
        this.namespaceId = namespaceId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
