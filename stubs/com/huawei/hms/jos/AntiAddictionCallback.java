// Stand-in for HMS Core's JOS anti-addiction callback: called when the game must exit.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
