/*
 * Static holders for a login type, which is -1 until set, and a registration time.
 */
package com.obtalor.gamecenter.sdk.offline;

public class Global {
    public static int loginType = -1;
    private static long regTime;

    public static void setRegTime(long time) {
        regTime = time;
    }

    public static long getRegTime() {
        return regTime;
    }
}
