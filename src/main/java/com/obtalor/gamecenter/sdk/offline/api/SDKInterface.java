package com.obtalor.gamecenter.sdk.offline.api;

public class SDKInterface {
    /** The SDKLinkUI method told that the user module's login (its init) is done. */
    public static String unityInitCallbackName = "OnInitCallback";
}
