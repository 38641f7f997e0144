package com.obtalor.sdk.applog;

import com.obtalor.sdk.base.GLog;

/** The SDK's log report; the analytics service behind it is not rebuilt, so it goes to Log. */
public class AppLog {
    /**
     * Only logs the tag and data; nothing leaves the device.
     */
    public static void reportSDKLog(String tag, String data) {
        GLog.i("reportSDKLog " + tag + " " + data);
    }
}
