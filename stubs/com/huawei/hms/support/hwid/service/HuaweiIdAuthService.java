// Stand-in for HMS Core's HUAWEI ID sign-in service. The device has one HUAWEI ID, made on first use
// and kept; the sign-in screen's Intent carries it, and its result (parsed by HuaweiIdAuthManager)
// signs it in. Silent sign-in fails (2002, sign-in needed) until then.
package com.huawei.hms.support.hwid.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    public static final String EXTRA_ACCOUNT = "account";
    private final Context context;

    public HuaweiIdAuthService(Context context) {
        this.context = context;
    }

    public Task<AuthHuaweiId> silentSignIn() {
        try {
            String signedIn = HuaweiMobileServicesUtil.device(context).getString("signed_in", null);
            if (signedIn != null) {
                return Task.forResult(new AuthHuaweiId(new JSONObject(signedIn)));
            }
        } catch (Exception e) {
            // not signed in
        }
        return Task.forException(new ApiException(new Status(2002, null)));
    }

    public Intent getSignInIntent() {
        SharedPreferences device = HuaweiMobileServicesUtil.device(context);
        String account = device.getString("account", null);
        if (account == null) {
            try {
                account = new JSONObject()
                        .put("openId", UUID.randomUUID().toString().replace("-", ""))
                        .put("displayName", "HUAWEI user")
                        .put("playerId", "" + (new Random().nextLong() & Long.MAX_VALUE))
                        .toString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            device.edit().putString("account", account).apply();
        }
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_ACCOUNT, account);
    }
}
