/*
 * Expects a serialized BiddingItem under ad_item and its revert JSON as a string under revert. It
 * looks the ad up in Redis, shows it in a NativeView and reports the play result through
 * HUAWEIADBid. Closing the screen reports the close, but only when an ad was shown.
 */
package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.games.gp.sdks.Logger;
import com.games.gp.sdks.newad.BiddingItem;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the native ad cached under the item's ad unit. */
public class HWNativeActivity extends Activity {
	private BiddingItem item;
	private NativeAd nativeAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		item = (BiddingItem) intent.getSerializableExtra("ad_item");
		try {
			String revert = intent.getStringExtra("revert");
			// A malformed revert string is printed and the item's revert is left as it was
			// deserialized.
			item.revert = revert == null ? null : new JSONObject(revert);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		nativeAd = (NativeAd) Redis.getKey(item.appUnit);
		// On this path nativeAd stays null, so onDestroy sends no close event after the failed
		// play result.
		if (nativeAd == null) {
			Logger.e("nativeAd is null");
			HUAWEIADBid.sendPlayResult(false, "cache error", item);
			finish();
			return;
		}
		NativeView nativeView = new NativeView(this);
		nativeView.setNativeAd(nativeAd);
		setContentView(nativeView);
		HUAWEIADBid.sendPlayResult(true, "", item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs each successful play result with exactly one close event.
		if (nativeAd != null) {
			HUAWEIADBid.sendCloseEvent(item);
		}
	}
}
