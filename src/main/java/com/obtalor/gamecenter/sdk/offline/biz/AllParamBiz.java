/*
 * One shared instance builds a JSON object of request parameters. It starts with the app and
 * channel ids from the game settings, then adds every key of the user module's params when the
 * module supplies them.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.inf.IFillParams;
import com.obtalor.sdk.user.IUser;
import com.obtalor.sdk.user.UserAPI;

import org.json.JSONObject;

import java.util.Iterator;

public class AllParamBiz {
    private static final AllParamBiz instance = new AllParamBiz();

    public static AllParamBiz getInstance() {
        return instance;
    }

    /** The settings' app and channel ids with the user module's params. */
    public JSONObject getAllParam() {
        JSONObject all = new JSONObject();
        try {
            all.put("app_id", GameBaseConfig.getInstance().getAppId());
            all.put("channel_id", GameBaseConfig.getInstance().getChannelId());
            IUser user = UserAPI.getUser();
            // Only a user module implementing IFillParams adds keys; a key named app_id or
            // channel_id replaces the settings value.
            if (user instanceof IFillParams) {
                JSONObject params = ((IFillParams) user).getParams();
                for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                    String key = it.next();
                    all.put(key, params.get(key));
                }
            }
        } catch (Exception e) {
            // A failure is printed, and whatever was gathered before it is still logged and
            // returned.
            e.printStackTrace();
        }
        GLog.i("all params: " + all);
        return all;
    }
}
