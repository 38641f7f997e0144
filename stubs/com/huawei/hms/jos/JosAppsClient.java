// Stand-in for HMS Core's JOS client: init succeeds (HMS is present and its terms accepted).
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public Task<Void> init(AppParams params) {
        Log.i("HMS", "JOS init");
        return Task.forResult(null);
    }
}
