// Stand-in for HMS Core's IAP purchase request with a price set by the app: its fields go to the
// payment screen.
package com.huawei.hms.iap.entity;

public class PurchaseIntentWithPriceReq extends PurchaseIntentReq {
    public void setCurrency(String currency) {
        extras.putString("currency", currency);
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

    public void setServiceCatalog(String serviceCatalog) {
        extras.putString("serviceCatalog", serviceCatalog);
    }

    public void setCountry(String country) {
        extras.putString("country", country);
    }
}
