// Stand-in for HMS Core Ads: a loaded native ad, shown by NativeView as a placeholder.
package com.huawei.hms.ads.nativead;

public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
