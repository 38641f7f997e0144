// Stand-in for HMS Core's IAP purchase request with a price set by the app: its fields go to the
// payment screen.
package com.huawei.hms.iap.entity;

import android.os.Bundle;

public class PurchaseIntentWithPriceReq {
    public final Bundle extras = new Bundle();

    public void setCurrency(String currency) {
        extras.putString("currency", currency);
    }

    public void setDeveloperPayload(String developerPayload) {
        extras.putString("developerPayload", developerPayload);
    }

    public void setPriceType(int priceType) {
        extras.putInt("priceType", priceType);
    }

    public void setSdkChannel(String sdkChannel) {
        extras.putString("sdkChannel", sdkChannel);
    }

    public void setProductName(String productName) {
        extras.putString("productName", productName);
    }

    public void setAmount(String amount) {
        extras.putString("amount", amount);
    }

    public void setProductId(String productId) {
        extras.putString("productId", productId);
    }

    public void setServiceCatalog(String serviceCatalog) {
        extras.putString("serviceCatalog", serviceCatalog);
    }

    public void setCountry(String country) {
        extras.putString("country", country);
    }
}
