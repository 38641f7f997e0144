/*
 * Plain login result handed from GameUser to SingleUser, with JSON conversion. Parse fills each
 * field with an empty or zero default when its key is absent. It logs the toJson output, minus
 * password and token, to the "Unity" tag at error level. Unlike AccUser.Parse, it does not touch
 * AccMgr or AccUserLoginData.
 */
package com.obtalor.sdk.game.forgeshop;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UserData {
    private String uid;

    /** 游戏内用户昵称 **/
    public String    nickname;
    /** uuid是客户端生成的，每个手机唯一 **/
    public String    uuid;
    /** username不是空的为注册用户，reg_username（第三方账号），其他为游客账号 **/
    public String    username;
    public String    pwd;
    /** 登录凭据 **/
    public String    token;
    /** 注册android_id **/
    public String regAndroidId;

    /** 用户注册时间 **/
    public long      regTime;

    public long      time;
    public String    ip      = "";

    /**是否新用户注册（新注册） **/
    public boolean   isNewReg         = false;

    public void setUid(String s) {
        uid = s;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns null when the text is not valid JSON.
     */
    public static UserData Parse(String data, boolean serverRet) {
        try {
            JSONObject json = new JSONObject(data);
            return Parse(json, serverRet);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null string fields are left out because JSONObject.put with null removes the key. On an
     * exception, an empty object is returned.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("nickname", nickname);
            json.put("uuid", uuid);
            json.put("username", username);
            json.put("password", pwd);
            json.put("token", token);
            json.put("android_id", regAndroidId);
            json.put("ip", ip);
            // Written as 1 or 0 under "new_reg", while Parse reads "_real_reg_". A toJson result
            // parsed back therefore has isNewReg false.
            json.put("new_reg", isNewReg ? 1 : 0);
            json.put("time", time);
            json.put("regTime", regTime);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    public static UserData Parse(JSONObject json, boolean serverRet) {
        try {
            UserData user = new UserData();

            user.nickname = json.optString("nickname", "");
            user.uuid = json.optString("uuid", "");
            user.username = json.optString("username", "");
            user.pwd = json.optString("password", "");
            user.token = json.optString("token", "");
            user.setUid(json.optString("uid", ""));
            user.regAndroidId = json.optString("android_id","");

            user.time = json.optLong("time",0);
            user.ip = json.optString("ip", "");
            // Example: "_real_reg_": 1 gives true; 0, 2 or an absent key gives false.
            user.isNewReg = (json.optInt("_real_reg_", 0) == 1);
            user.regTime = json.optLong("regTime");
            // 日志中不输出密码和凭据
            JSONObject logJson = user.toJson();
            logJson.remove("password");
            logJson.remove("token");
            Log.e("Unity","user >> " + logJson.toString());
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
