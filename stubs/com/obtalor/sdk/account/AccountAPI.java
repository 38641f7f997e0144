// Stand-in for the platform account sign-in service: signs the device's one account in, with a
// token and t_id made once per device and kept in preferences, and answers on the main looper.
package com.obtalor.sdk.account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.obtalor.sdk.inf.GAction2;

import org.json.JSONObject;

import java.util.UUID;

public class AccountAPI {
    private static boolean nextSet;
    private static String nextResult;
    private static JSONObject nextReply;

    /** A test's own call: the next showLogin answers (result, reply) instead, once. */
    public static void setNextAnswer(String result, JSONObject reply) {
        nextSet = true;
        nextResult = result;
        nextReply = reply;
    }

    public static void showLogin(Activity act, final GAction2<String, JSONObject> callback) {
        String result = "ok";
        JSONObject reply = null;
        if (nextSet) {
            nextSet = false;
            result = nextResult;
            reply = nextReply;
        } else {
            try {
                reply = signIn(act);
            } catch (Exception e) {
                result = "";
            }
        }
        final String r = result;
        final JSONObject j = reply;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(r, j);
            }
        });
    }

    private static JSONObject signIn(Activity act) throws Exception {
        SharedPreferences sp = act.getSharedPreferences("platform_account", Activity.MODE_PRIVATE);
        String token = sp.getString("token", "");
        boolean isNew = token.isEmpty();
        if (isNew) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token)
                    .putString("t_id", "" + (100000000L + (token.hashCode() & 0x7fffffffL))).apply();
        }
        JSONObject data = new JSONObject();
        data.put("token", token);
        data.put("t_id", sp.getString("t_id", ""));
        data.put("is_new_user", isNew ? 1 : 0);
        return new JSONObject().put("status", 1).put("data", data);
    }
}
