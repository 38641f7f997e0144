// Stand-in for HMS Core's game float window (buoy): shows and hides it, which is logged.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        Log.i("HMS", "float window shown");
    }

    public void hideFloatWindow() {
        Log.i("HMS", "float window hidden");
    }
}
