package com.melrelix.beaconplus.sdk.services;

import android.app.Activity;
import android.content.Intent;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service that MTOTAManager starts to upload the firmware zip. Its notification opens
 * the app's launcher activity.
 */
public class DfuService extends DfuBaseService {

    @Override
    @SuppressWarnings("unchecked")
    protected Class<? extends Activity> getNotificationTarget() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(launchIntent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
