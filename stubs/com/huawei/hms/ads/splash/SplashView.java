// Stand-in for HMS Core Ads: the splash ad view (inflatable from a layout). It loads (in half a
// second) when it has an ad id (an empty id fails), then dismisses itself after a short display,
// unless destroyed first; results are posted on the main looper. It draws a plain red placeholder.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hms.ads.AdParam;

public class SplashView extends View {
    private static final int ERROR_INVALID_REQUEST = 1;
    /** How long the splash takes to load, in ms. */
    private static final long LOAD_TIME = 500;
    /** How long the loaded splash shows before it is dismissed, in ms. */
    private static final long SHOW_TIME = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(207, 10, 44));
    }

    /** The placeholder plays no sound, so the audio focus type changes nothing. */
    public void setAudioFocusType(int type) {
    }

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        main.postDelayed(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
                return;
            }
            listener.onAdLoaded();
            main.postDelayed(listener::onAdDismissed, SHOW_TIME);
        }, LOAD_TIME);
    }

    /** Drops the pending load and dismissal, so no result reaches a closed page. */
    public void destroyView() {
        main.removeCallbacksAndMessages(null);
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
