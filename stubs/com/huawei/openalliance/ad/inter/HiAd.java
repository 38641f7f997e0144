// Stand-in for the HMS Core Ads kit's HiAd settings (SDK log, user info). The ad stand-ins write
// no SDK log and use no user info, so the settings change nothing.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    private static final HiAd instance = new HiAd();

    public static HiAd getInstance(Context context) {
        return instance;
    }

    public void initLog(boolean enable, int level) {
    }

    public void enableUserInfo(boolean enable) {
    }
}
