/*
 * Writes SDK messages to the Android log under the single tag AdSDK, at info, error or debug
 * level.
 */
package com.games.gp.sdks;

import android.util.Log;

public class Logger {
	public static final String TAG = "AdSDK";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
