/*
 * Each getter reads one key from the parsed config object with JSONObject's opt methods, so a
 * missing key gives 0, false or an empty string rather than an exception.
 */
package com.obtalor.sdk.base.config;

import com.fxlib.util.android.FAJson;
import com.obtalor.sdk.base.SDKConfig;

import org.json.JSONObject;

/**
 * The game's SDK settings, read once from the asset game_base_config.json.
 */
public class GameBaseConfig {
    private static GameBaseConfig instance;
    private final JSONObject config;

    private GameBaseConfig() {
        JSONObject json = new FAJson(SDKConfig.getActivity(), "game_base_config.json").optJSONObject("config");
        // A missing or non-object config entry leaves an empty object, so every getter returns its
        // default.
        config = json == null ? new JSONObject() : json;
    }

    /**
     * Synchronized so that two first callers cannot each build their own instance and parse the
     * asset twice.
     */
    public static synchronized GameBaseConfig getInstance() {
        if (instance == null) {
            instance = new GameBaseConfig();
        }
        return instance;
    }

    public int getAppId() {
        return config.optInt("app_id");
    }

    public int getChannelId() {
        return config.optInt("channel_id");
    }

    public String getChannel() {
        return config.optString("channel");
    }

    public boolean isOnlineGame() {
        return config.optBoolean("online_game");
    }

    public int getLoginType() {
        return config.optInt("login_type");
    }
}
