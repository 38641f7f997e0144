// Stand-in for HMS Core's signed-in HUAWEI ID: the device account's JSON (openId, displayName,
// playerId).
package com.huawei.hms.support.hwid.result;

import org.json.JSONObject;

public class AuthHuaweiId {
    private final JSONObject account;

    public AuthHuaweiId(JSONObject account) {
        this.account = account;
    }

    public String getOpenId() {
        return account.optString("openId");
    }

    public String getDisplayName() {
        return account.optString("displayName");
    }

    @Override
    public String toString() {
        return account.toString();
    }
}
