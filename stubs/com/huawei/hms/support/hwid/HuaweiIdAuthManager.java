// Stand-in for HMS Core's HUAWEI ID sign-in entry point. A sign-in screen result that carries the
// account signs that account in on the device; any other result is a cancelled sign-in (2012).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.json.JSONObject;

public class HuaweiIdAuthManager {
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(activity);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String account = data == null ? null : data.getStringExtra(HuaweiIdAuthService.EXTRA_ACCOUNT);
        try {
            AuthHuaweiId id = new AuthHuaweiId(new JSONObject(account));
            HuaweiMobileServicesUtil.device(null).edit().putString("signed_in", account).apply();
            return Task.forResult(id);
        } catch (Exception e) {
            return Task.forException(new ApiException(new Status(2012, null)));
        }
    }
}
