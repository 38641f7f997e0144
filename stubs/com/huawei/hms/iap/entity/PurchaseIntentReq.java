// Stand-in for HMS Core's IAP purchase request of a product: its fields go to the payment screen.
package com.huawei.hms.iap.entity;

import android.os.Bundle;

public class PurchaseIntentReq {
    public final Bundle extras = new Bundle();

    public void setProductId(String productId) {
        extras.putString("productId", productId);
    }

    public void setPriceType(int priceType) {
        extras.putInt("priceType", priceType);
    }

    public void setDeveloperPayload(String developerPayload) {
        extras.putString("developerPayload", developerPayload);
    }
}
