package com.obtalor.sdk.launch;

import com.obtalor.sdk.base.GLog;

/** The ad attribution report; the service behind it is not rebuilt, so it goes to Log. */
public class LaunchAPI {
    /**
     * Only logs the uid; no registration event leaves the device.
     */
    public static void reportRegEvent(String uid) {
        GLog.i("reportRegEvent " + uid);
    }
}
