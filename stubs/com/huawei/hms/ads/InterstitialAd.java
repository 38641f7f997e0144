// Stand-in for HMS Core Ads: a full-screen interstitial ad. A request with an ad id loads, an
// empty ad id fails; show opens and closes the ad. Results are posted on the main looper, so a
// listener set right after loadAd still receives them.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Error code of a request the SDK refuses (no ad id). */
    private static final int ERROR_INVALID_REQUEST = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String adId = "";
    private AdListener listener = new AdListener();
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        main.post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailed(ERROR_INVALID_REQUEST);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        main.post(() -> listener.onAdOpened());
        main.post(() -> listener.onAdClosed());
    }
}
