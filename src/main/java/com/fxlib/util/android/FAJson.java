package com.fxlib.util.android;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The JSON object held in one of the app's assets; an asset that is missing or not JSON reads as
 * an empty object.
 */
public class FAJson {
    private JSONObject json;

    /**
     * Reads the whole asset as UTF-8. A missing asset or text that is not a JSON object prints the
     * trace and leaves an empty object.
     */
    public FAJson(Context ctx, String assetPath) {
        try (InputStream in = ctx.getAssets().open(assetPath)) {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            json = new JSONObject();
        }
    }

    /**
     * null when the key is absent or its value is not an object.
     */
    public JSONObject optJSONObject(String key) {
        return json.optJSONObject(key);
    }
}
