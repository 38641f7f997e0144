// Stand-in for HMS Core's JOS init parameters; the stand-in never asks the game to exit for
// anti-addiction, so it keeps nothing of them.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public AppParams(AccountAuthParams params, AntiAddictionCallback callback) {
    }
}
