// Stand-in for HMS Core Ads: a rewarded video ad. It loads when it has an ad id (an empty id
// fails); show opens it, grants the reward and closes it, and uses it up. Results are posted on
// the main looper.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;

public class RewardAd {
    private static final int ERROR_INVALID_REQUEST = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adId;
    private boolean loaded = false;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        main.post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onRewardAdFailedToLoad(ERROR_INVALID_REQUEST);
                return;
            }
            loaded = true;
            listener.onRewardedLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The placeholder plays no video, so the configuration changes nothing. */
    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded) {
            main.post(() -> listener.onRewardAdFailedToShow(ERROR_INVALID_REQUEST));
            return;
        }
        loaded = false;
        main.post(() -> listener.onRewardAdOpened());
        main.post(() -> listener.onRewarded(new Reward()));
        main.post(() -> listener.onRewardAdClosed());
    }
}
