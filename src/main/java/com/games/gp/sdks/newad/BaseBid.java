/*
 * Base for each ad channel's bidder. load initialises the channel SDK lazily and loads only the
 * formats the bidder supports. The static send helpers turn results into JSON messages for the
 * AdAPIV2 game object through UnityPlayer. The banner helpers act on the views that BannerManager
 * keeps.
 */
package com.games.gp.sdks.newad;

import android.app.Activity;
import android.view.View;

import com.games.gp.sdks.AdAPIV2;
import com.games.gp.sdks.ad.channel.ChannelType;
import com.games.gp.sdks.ad.models.PushType;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBid {
	/**
	 * Per instance, so each bidder initialises its SDK at most once.
	 */
	private boolean inited = false;

	public abstract void doInitSDK(String appId, String appKey, String ext);

	public abstract boolean hasType(PushType adType);

	public abstract void loadAd(BiddingItem item);

	public abstract void showAd(BiddingItem item);

	/** Inits the SDK on this bid's first load, then loads the item when the bid has its type. */
	public void load(BiddingItem item) {
		if (!inited) {
			inited = true;
			// The id and key come from the first item loaded, and ext is always empty; later items
			// with other ids cause no new init.
			doInitSDK(item.appId, item.appKey, "");
		}
		// An unsupported type does nothing: no load is made and no load result is sent.
		if (hasType(item.type)) {
			loadAd(item);
		}
	}

	public Activity getActivity() {
		return AdAPIV2.getActivity();
	}

	public static void sendInitResult(boolean result) {
		send("OnInitResult", put(new JSONObject(), "result", result));
	}

	public static void sendLoadResult(boolean result, int code, String msg, BiddingItem item) {
		JSONObject json = itemJson(item);
		put(json, "result", result);
		put(json, "code", code);
		send("OnLoadResult", put(json, "msg", msg));
	}

	public static void sendPlayResult(boolean result, String msg, BiddingItem item) {
		JSONObject json = itemJson(item);
		put(json, "result", result);
		send("OnPlayResult", put(json, "msg", msg));
	}

	public static void sendCloseEvent(BiddingItem item) {
		send("OnAdClose", itemJson(item));
	}

	private static JSONObject itemJson(BiddingItem item) {
		// For an item with unit "u1" and type Banner this gives {"appUnit":"u1","type":"Banner"};
		// a null type becomes "null".
		JSONObject json = put(new JSONObject(), "appUnit", item.appUnit);
		return put(json, "type", String.valueOf(item.type));
	}

	/**
	 * Returns the same object so calls chain; a failing put is printed and that key is skipped.
	 */
	private static JSONObject put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	private static void send(String method, JSONObject json) {
		UnityPlayer.UnitySendMessage("AdAPIV2", method, json.toString());
	}

	/** Takes every banner off the screen: one banner shows at a time. */
	public void resetBanner(ChannelType type) {
		// Hides every stored banner with GONE, whatever type is passed, but leaves it in the
		// layout.
		for (View banner : BannerManager.bannerViews.values()) {
			banner.setVisibility(View.GONE);
		}
	}

	/** Makes the item's banner visible and brings it in front of the screen. */
	public void configBanner(BiddingItem item) {
		// The banner must already be placed by BannerManager.addBannerView, which gives it the
		// holder parent brought to the front here.
		View banner = BannerManager.getBannerView(item.appUnit);
		banner.setVisibility(View.VISIBLE);
		((View) banner.getParent()).bringToFront();
	}
}
