// Stand-in for AppGallery Connect's services config: overlayWith reads the agconnect-services.json
// stream it is given (the app's AppGallery Connect settings) and logs its app id.
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AGConnectServicesConfig {
    private final Context context;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    public void overlayWith(LazyInputStream stream) {
        try (InputStream in = stream.get(context)) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Log.i("HMS", "agconnect config read, app_id " + config.optJSONObject("client").optString("app_id"));
        } catch (Exception e) {
            Log.e("HMS", "agconnect config not read: " + e);
        }
    }
}
