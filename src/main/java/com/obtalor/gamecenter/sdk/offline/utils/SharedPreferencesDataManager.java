/*
 * Counts app start-ups: it reads startup_times as an int (0 when missing or unparsable) and writes
 * it back one higher as a string.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;

public class SharedPreferencesDataManager {
    public static void addStartUpTimes() {
        int times = SharePreSaver.get(SDKConfig.getApp(), "startup_times", 0);
        SharePreSaver.set(SDKConfig.getApp(), "startup_times", "" + (times + 1));
    }
}
