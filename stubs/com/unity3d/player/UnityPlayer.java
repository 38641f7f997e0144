// Stand-in for the Unity engine's player: the game is not run here, so a message to a game
// object is written to the log, where the example and the tests read it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Only logs; Unity delivers this to the named game object's method.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", "UnitySendMessage " + obj + " " + method + " " + msg);
    }
}
