/*
 * Passes a message for a named Unity object and method straight to UnityHelper.
 */
package com.obtalor.gamecenter.sdk.offline.inner;

import com.obtalor.sdk.base.UnityHelper;

public class SingleAPI {
    public static void sendMessageToUnity(String obj, String method, String msg) {
        UnityHelper.sendMessageToUnity(obj, method, msg);
    }
}
