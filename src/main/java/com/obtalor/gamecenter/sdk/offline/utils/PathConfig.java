package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;

import com.obtalor.sdk.base.GLog;

import java.io.File;

public class PathConfig {
    /** Makes the SDK's folder under the app's files dir. */
    public static void init(Context ctx) {
        File dir = new File(ctx.getFilesDir(), "gsdk");
        // mkdirs returns false when the folder already exists; the result is not checked either
        // way.
        dir.mkdirs();
        GLog.i("sdk path " + dir);
    }
}
