/*
 * Sends one JSON POST per call over HttpURLConnection, with 10-second connect and read timeouts.
 * Callers get the raw reply body and must parse it themselves.
 */
package com.obtalor.sdk.game.forgeshop.utils;

import com.obtalor.sdk.base.GLog;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetHelper {
    /** POSTs the JSON and returns the reply body, "" on failure. */
    public static String postJSON(String url, JSONObject json) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an error status such as 404 or 500, so those replies also
            // come back as "" instead of their body.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            GLog.e("postJSON " + url + " failed: " + e);
            return "";
        } finally {
            // conn is still null if building the URL or opening the connection failed.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
