/*
 * Runs a task on the main thread after the given delay in milliseconds.
 */
package com.obtalor.sdk.base;

import android.os.Handler;
import android.os.Looper;

public class GHandler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void waitForSecondMillis(Runnable r, long ms) {
        mainHandler.postDelayed(r, ms);
    }
}
