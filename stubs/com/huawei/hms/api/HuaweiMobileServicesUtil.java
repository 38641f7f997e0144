// Stand-in for HMS Core's HuaweiMobileServicesUtil: the app hands HMS its Application. HMS keeps
// the device's state (the HUAWEI ID on it, owned purchases) in that app's preferences here.
package com.huawei.hms.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class HuaweiMobileServicesUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static SharedPreferences device(Context context) {
        Context ctx = context != null ? context : application;
        return ctx.getSharedPreferences("hms_device", Context.MODE_PRIVATE);
    }
}
