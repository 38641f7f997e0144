/*
 * Static shortcuts to the settings' app id, the user module's uid and the application context held
 * by SDKConfig.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.content.Context;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.user.UserAPI;

public class SdkAPI {
    public static int getAppId() {
        return GameBaseConfig.getInstance().getAppId();
    }

    public static String getUid() {
        return UserAPI.getUid();
    }

    public static Context getContext() {
        return SDKConfig.getApp();
    }
}
