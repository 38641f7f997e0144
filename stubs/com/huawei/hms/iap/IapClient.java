// Stand-in for HMS Core's IAP client. Billing answers unpaid: a purchase intent is the Intent of the
// HMS payment screen, and that screen's result holds no purchase (return code 60000, cancelled)
// unless a test's own answer puts "inAppPurchaseData" in it. Owned purchases are the ones a test
// left on the device with addOwnedPurchase.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class IapClient {
    public static final String ACTION_PAY = "com.huawei.hms.iap.PAY";
    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    public static void addOwnedPurchase(Context context, String inAppPurchaseData) {
        JSONArray owned = owned(context).put(inAppPurchaseData);
        HuaweiMobileServicesUtil.device(context).edit().putString("owned", owned.toString()).apply();
    }

    private static JSONArray owned(Context context) {
        try {
            return new JSONArray(HuaweiMobileServicesUtil.device(context).getString("owned", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * The request is ignored: every stored purchase is returned whatever product type is asked
     * for, while HMS returns only those of the requested type.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        JSONArray owned = owned(activity);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < owned.length(); i++) {
            list.add(owned.optString(i));
        }
        return Task.forResult(new OwnedPurchasesResult(list));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return purchaseIntent(req.extras);
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        return purchaseIntent(req.extras);
    }

    /**
     * No product is looked up: the status code is always 0, and its Intent only carries the
     * request's extras.
     */
    private static Task<PurchaseIntentResult> purchaseIntent(Bundle request) {
        Intent payScreen = new Intent(ACTION_PAY).putExtras(request);
        return Task.forResult(new PurchaseIntentResult(new Status(0, payScreen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        String purchase = data == null ? null : data.getStringExtra("inAppPurchaseData");
        if (purchase == null) {
            return new PurchaseResultInfo(60000, null, "cancelled");
        }
        return new PurchaseResultInfo(0, purchase, "");
    }
}
