// Stand-in for AppGallery Connect's services config: overlayWith reads the agconnect-services.json
// stream it is given and keeps it as the app's config.
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AGConnectServicesConfig {
    private static final AGConnectServicesConfig instance = new AGConnectServicesConfig();
    private JSONObject config = new JSONObject();

    public static AGConnectServicesConfig fromContext(Context context) {
        return instance;
    }

    public void overlayWith(LazyInputStream stream) {
        try (InputStream in = stream.get(stream.context)) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Log.i("HMS", "agconnect config read, app_id " + config.optJSONObject("client").optString("app_id"));
        } catch (Exception e) {
            Log.e("HMS", "agconnect config not read: " + e);
        }
    }
}
