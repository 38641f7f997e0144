// Stand-in for HMS Core's JOS init parameters.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    final AntiAddictionCallback antiAddictionCallback;

    public AppParams(AccountAuthParams params, AntiAddictionCallback callback) {
        this.antiAddictionCallback = callback;
    }
}
