/*
 * Checks for a newer game build. doCheckUpdateGame posts the app id and the installed version code
 * to the game server on a pool thread. It then reads version_code from the reply and shows a
 * cancelable update tip when the server's number is larger.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.legendhero.huawei.BuildConfig;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ui.CommontipsDialog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.game.forgeshop.base.BaseUrlConfig;
import com.obtalor.sdk.game.forgeshop.utils.NetHelper;

import org.json.JSONObject;

public class GameUpdateUtil {
    private static final GameUpdateUtil instance = new GameUpdateUtil();

    public static GameUpdateUtil getInstance() {
        return instance;
    }

    /** Asks the game server for the newest version and says so when it is above the installed one. */
    public void doCheckUpdateGame() {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    params.put("app_id", SdkAPI.getAppId());
                    params.put("version_code", BuildConfig.VERSION_CODE);
                    String ret = NetHelper.postJSON(BaseUrlConfig.baseUrlS + "game/checkUpdate", params);
                    // An empty reply from NetHelper fails to parse and lands in the catch, and a
                    // reply without version_code gives 0, so neither shows a tip; for example, a
                    // latest of 12 against an installed 11 shows the tip, while 11 against 11 does
                    // not.
                    int latest = new JSONObject(ret).optInt("version_code", 0);
                    GLog.i("newest version " + latest + ", installed " + BuildConfig.VERSION_CODE);
                    if (latest > BuildConfig.VERSION_CODE) {
                        CommontipsDialog.show("更新", "游戏有新版本，请前往应用市场更新", "确定", true, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
