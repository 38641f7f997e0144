/*
 * Forwards messages to Unity objects by name; the two-argument form always targets the SDK's own
 * fixed object.
 */
package com.obtalor.sdk.base;

import com.unity3d.player.UnityPlayer;

public class UnityHelper {
    private static final String SDK_OBJECT = "SDKLinkUI";

    public static void sendMessageToUnity(String obj, String method, String msg) {
        UnityPlayer.UnitySendMessage(obj, method, msg);
    }

    public static void sendMessageToUnity(String method, String msg) {
        sendMessageToUnity(SDK_OBJECT, method, msg);
    }
}
