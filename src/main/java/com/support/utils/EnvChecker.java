/*
 * Reports the device model and simple emulator and root signs as a JSON string to the callback.
 * The callback is called synchronously on the caller's thread.
 */
package com.support.utils;

import android.os.Build;

import com.obtalor.sdk.inf.GAction;

import org.json.JSONObject;

import java.io.File;

public class EnvChecker {
    /** The running environment (model, emulator or not, rooted or not) as JSON. */
    public static void checkEnv(GAction<String> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            // Emulator is true for a generic build fingerprint, "Emulator" in the model, or
            // goldfish or ranchu hardware. Rooted is true when an su file exists in either system
            // bin folder.
            json.put("emulator", Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                    || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu"));
            json.put("rooted", new File("/system/bin/su").exists() || new File("/system/xbin/su").exists());
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(json.toString());
    }
}
