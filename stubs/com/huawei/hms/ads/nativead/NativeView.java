// Stand-in for HMS Core Ads: the view a native ad is shown in. It draws a plain green
// placeholder once it has an ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeView extends View {
    public NativeView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(Color.rgb(40, 160, 90));
    }
}
