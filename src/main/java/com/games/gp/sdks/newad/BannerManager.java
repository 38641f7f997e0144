package com.games.gp.sdks.newad;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.games.gp.sdks.AdAPIV2;

import java.util.HashMap;

public class BannerManager {
	/**
	 * Package-visible so BaseBid can hide every banner.
	 */
	static final HashMap<String, View> bannerViews = new HashMap<>();
	private static final HashMap<String, Boolean> bannerStatus = new HashMap<>();
	/**
	 * Public, mutable state shared by all callers.
	 */
	public static boolean isBannerShown = false;

	public static View getBannerView(String appUnit) {
		return bannerViews.get(appUnit);
	}

	/** Keeps the banner of the ad unit; null forgets it and takes it off the screen. */
	public static void setBannerView(String appUnit, View view) {
		if (view == null) {
			View old = bannerViews.remove(appUnit);
			if (old != null && old.getParent() != null) {
				// The banner's parent is the FrameLayout holder made by addBannerView. The holder
				// is removed from its own parent, so the background goes too.
				View holder = (View) old.getParent();
				((ViewGroup) holder.getParent()).removeView(holder);
			}
			return;
		}
		bannerViews.put(appUnit, view);
	}

	public static void setBannerStatus(String appUnit, boolean status) {
		bannerStatus.put(appUnit, status);
	}

	/** Places the banner over the current activity's content, at the bottom or the top, on the item's colour. */
	public static void addBannerView(View view, BiddingItem item) {
		// The holder carries the item's colour and spans the full width, with the banner centred
		// in it.
		FrameLayout holder = new FrameLayout(view.getContext());
		holder.setBackgroundColor(item.bgColor);
		holder.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
		// addContentView lays the holder over the existing content; the current activity must be
		// set.
		AdAPIV2.getActivity().addContentView(holder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, item.bottom ? Gravity.BOTTOM : Gravity.TOP));
	}
}
