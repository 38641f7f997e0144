package com.games.gp.sdks;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class AdAPIV2 {
	/**
	 * The activity UnityPlayer holds as current. Banners and ads attach to it.
	 */
	public static Activity getActivity() {
		return UnityPlayer.currentActivity;
	}

	/** Writes an ad event (platform, ad type, code, event name, ad unit) to the log. */
	public static void sendLTLog(String plat, int adType, int code, String event, String appUnit) {
		Logger.i("LTLog plat=" + plat + " adType=" + adType + " code=" + code + " event=" + event + " appUnit=" + appUnit);
	}
}
