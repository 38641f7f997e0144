/*
 * Two helpers over the current Unity activity and app: checkV logs the installed package's version
 * name and code, swallowing lookup errors, and tryShowToast shows a short toast.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;

public class Utils {
    public static void checkV() {
        try {
            Context ctx = SDKConfig.getApp();
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            GLog.i("versionName " + info.versionName + ", versionCode " + info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tryShowToast(final String msg) {
        final Activity act = SDKConfig.getActivity();
        // Toasts must be made on the UI thread, so the call is posted there and may appear after
        // this method returns.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
