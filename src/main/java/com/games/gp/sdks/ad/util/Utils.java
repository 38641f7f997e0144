package com.games.gp.sdks.ad.util;

import android.content.Context;
import android.content.res.Configuration;

public class Utils {
	/** The app's resource id of the given name and type (0 when there is none). */
	public static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * Portrait, square and undefined orientations all count as not landscape.
	 */
	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
