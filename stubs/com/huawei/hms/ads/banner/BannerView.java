// Stand-in for HMS Core Ads: a banner ad view. It loads when it has an ad id (an empty id fails),
// with the result posted on the main looper, and draws a plain blue placeholder of the banner size.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends View {
    private static final int ERROR_INVALID_REQUEST = 1;

    private String adId = "";
    private BannerAdSize size = new BannerAdSize(320, 50);
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(30, 110, 220));
    }

    /** A placeholder has nothing new to show, so no refresh is scheduled. */
    public void setBannerRefresh(long seconds) {
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.size = size;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailed(ERROR_INVALID_REQUEST);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size.getWidth() * density), widthMeasureSpec),
                resolveSize((int) (size.getHeight() * density), heightMeasureSpec));
    }
}
