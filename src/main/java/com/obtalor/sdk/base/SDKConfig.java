/*
 * Gives the SDK its context from Unity's current activity; getApp returns null while no activity
 * is set.
 */
package com.obtalor.sdk.base;

import android.app.Activity;
import android.app.Application;

import com.unity3d.player.UnityPlayer;

public class SDKConfig {
    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    public static Application getApp() {
        Activity act = getActivity();
        return act == null ? null : act.getApplication();
    }
}
