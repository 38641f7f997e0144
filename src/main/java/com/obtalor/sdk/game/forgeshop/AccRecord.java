/*
 * Reads and writes strings in the private "acc_records" SharedPreferences of the SDKConfig
 * activity. Keys pass through HttpClientSupport.parse with 100, written values with 100, and read
 * values, including the default, with 200. Without an activity, saving does nothing and reading
 * returns the default; exceptions are printed and swallowed.
 */
package com.obtalor.sdk.game.forgeshop;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.SDKConfig;
import com.support.utils.HttpClientSupport;

public class AccRecord {
	private static String getSPFile() { return "acc_records"; }

	static void saveString(String key, String value) {
		try {
			Context act = SDKConfig.getActivity();
			if (null == act) {
				return;
			}

			key = HttpClientSupport.parse(key, 100);
			value = HttpClientSupport.parse(value,100);

			SharedPreferences sp = act.getSharedPreferences(getSPFile(), Context.MODE_PRIVATE);
			sp.edit().putString(key, value).apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getString(String key, String def) {
		try {
			Context act = SDKConfig.getActivity();
			if (null == act) {
				return def;
			}

			key = HttpClientSupport.parse(key, 100);

			SharedPreferences sp = act.getSharedPreferences(getSPFile(), Context.MODE_PRIVATE);
			// The default also goes through parse, so callers get the transformed default when the
			// key is absent.
			return HttpClientSupport.parse(sp.getString(key, def), 200);
		} catch (Exception e) {
			e.printStackTrace();
			return def;
		}
	}
}
