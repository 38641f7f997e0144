/*
 * Stores string values in one private preferences file. The int getter parses the stored string
 * and falls back to the default when it is not a number.
 */
package com.obtalor.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreSaver {
    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences("gsdk_pre_saver", Context.MODE_PRIVATE);
    }

    public static void set(Context ctx, String key, String value) {
        sp(ctx).edit().putString(key, value).apply();
    }

    public static String get(Context ctx, String key, String def) {
        return sp(ctx).getString(key, def);
    }

    public static int get(Context ctx, String key, int def) {
        try {
            // The default is passed as a string too, so a missing key parses back to def.
            return Integer.parseInt(get(ctx, key, "" + def));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
