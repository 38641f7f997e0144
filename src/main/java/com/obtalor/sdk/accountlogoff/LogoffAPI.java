package com.obtalor.sdk.accountlogoff;

import android.text.TextUtils;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ui.CommontipsDialog;

import org.json.JSONObject;

public class LogoffAPI {
    /** Tells the user when the game login reply says the account's deletion is pending. */
    public static void handleLogoffInfo(String data, String uid) {
        // Null or empty data means there is no login reply to check.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Only logoff == 1 shows the notice. A missing field counts as 0, and malformed JSON
            // is caught.
            if (new JSONObject(data).optInt("logoff", 0) == 1) {
                GLog.i("account " + uid + " is being deleted");
                CommontipsDialog.show("账号注销", "您的账号正在注销中，重新登录将撤销注销申请", "确定", false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
