// Stand-in for HMS Core Ads: SDK start-up. The ad stand-ins need no set-up, so init does nothing.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
    }
}
