// Stand-in for HMS Core's app update client: the check finds no newer version in AppGallery, so the
// callback's Intent has a status (3, no upgrade info) and no update info.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Log.i("HMS", "update check: no update");
        new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateInfo(new Intent().putExtra("status", 3)));
    }

    /**
     * Only logs here; HMS shows the update dialog.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustUpdate) {
        Log.i("HMS", "update dialog " + info);
    }
}
