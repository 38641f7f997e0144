/*
 * Keeps one UUID for the device in SharePreSaver under the key uuid.
 */
package com.obtalor.sdk.game.forgeshop;

import android.text.TextUtils;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;

import java.util.UUID;

public class UserMgr {
    /** The device's client-made uuid, made once and kept. */
    public static synchronized String getUUID() {
        String uuid = SharePreSaver.get(SDKConfig.getApp(), "uuid", "");
        // An empty stored value counts as missing. Because the method is synchronized, two first
        // calls cannot each create and store a different UUID.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharePreSaver.set(SDKConfig.getApp(), "uuid", uuid);
        }
        return uuid;
    }
}
