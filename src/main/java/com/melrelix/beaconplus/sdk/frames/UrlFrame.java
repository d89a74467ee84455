package com.melrelix.beaconplus.sdk.frames;

import com.melrelix.beaconplus.sdk.Utils.FrameUtils;
import com.melrelix.beaconplus.sdk.enums.FrameType;

/**
 * Eddystone-URL frame.
 */
public class UrlFrame extends MinewFrame {

    private String urlString;

    public UrlFrame() {
        setFrameType(FrameType.FrameURL);
    }

    /**
     * Slot data as Eddystone reads it: frame type 0x10, tx power, then the encoded URL.
     */
    @Override
    public void updateConnectionValue(byte[][] slot) {
        super.updateConnectionValue(slot);
        byte[] data = slot[3];
        if (data != null && data.length >= 3) {
            urlString = FrameUtils.decodeUrl(data, 2);
        }
    }

    // true when the URL starts with one of the Eddystone schemes, so it can be encoded
    public boolean checkWriteData() {
        return urlString != null && FrameUtils.buildNewUrlSlotData(urlString) != null;
    }

    public String getUrlString() {
        return urlString;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }
}
