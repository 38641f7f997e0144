/*
 * Models a logged-in account and converts it to and from JSON. Parse builds an instance from a
 * JSON object and logs a copy without password and token. It records the uid in AccUserLoginData
 * and hands the user to AccMgr.onLoginSuccess before returning it, so every successful parse also
 * becomes the current login. toJson writes the fields back out for AccMgr's saved record and its
 * Unity uid-change message.
 */
package com.obtalor.sdk.game.forgeshop;

import android.text.TextUtils;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.game.forgeshop.account.AccUserLoginData;

import org.json.JSONObject;

public class AccUser {
	private String uid;
	/**
	 * userType is never read from JSON; it always comes from the Parse caller, and the string
	 * overload always passes USER_CACHE.
	 */
	public static int USER_CACHE   = -1;
	public static int USER_GUEST   = 1;
	public static int USER_ACCOUNT = 2;
	public static int USER_THIRD   = 3;

	/** 游戏内用户昵称 **/
	public String    nickname;
	/** uuid是客户端生成的，每个手机唯一 **/
	public String    uuid;
	/** username不是空的为注册用户，reg_username（第三方账号），其他为游客账号 **/
	public String    username;
	public String    pwd;

	/** 登录凭据 **/
	public String  token;
	/** 已绑定的账号 **/
	public JSONObject archive;
	/** 用户注册时间 **/
	public long      regTime;
	/** 只是一个描述 USER_xxx **/
	public int       userType;
	/** 1 uid被改变过 0 没被改变 **/
	public int       isLoginUIDChanged;
	/** 是否为小黑 **/
	public int       isBlack = 0;

	public long      time;

	public String    ip      = "";

	public boolean   isNewReg         = false;

	public void setUid(String s) {
		uid = s;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Returns null when the text is not valid JSON or when the object overload fails.
	 */
	public static AccUser Parse(String data, boolean serverRet) {
		try {
			JSONObject json = new JSONObject(data);
			return Parse(json, USER_CACHE);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * JSONObject.put with a null value removes the key, so unset string fields or a null archive
	 * are left out. On any exception an empty object is returned.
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
			json.put("regTime", regTime);
			json.put("userType", userType);
			json.put("changed", isLoginUIDChanged);
			json.put("archive", archive);
			json.put("is_black",isBlack);
			json.put("ip", ip);
			json.put("new_reg", isNewReg ? 1 : 0);
			json.put("time", time);

			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new JSONObject();
	}

	public static AccUser Parse(JSONObject json, int userType) {
		return Parse(json, userType, "");
	}

	/**
	 * When thirdJsonKey is given, username is expected to hold a JSON object, and the name under
	 * that key replaces it. If that parse fails, the raw username is kept.
	 */
	public static AccUser Parse(JSONObject json, int userType, String thirdJsonKey) {
		try {
			// 日志中不输出密码和凭据
			JSONObject logJson = new JSONObject(json.toString());
			logJson.remove("password");
			logJson.remove("token");
			GLog.i("Parse AccUser=" + logJson.toString());

			AccUser user = new AccUser();

			user.nickname = json.optString("nickname", "");
			user.uuid = json.optString("uuid", "");
			user.username = json.optString("username", "");

			if (TextUtils.isEmpty(thirdJsonKey) == false) {
				try {
					JSONObject nameJson = new JSONObject(user.username);
					// If the parsed object lacks thirdJsonKey, optString yields "", so username
					// becomes empty.
					user.username = nameJson.optString(thirdJsonKey);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			user.pwd = json.optString("password", "");
			user.token = json.optString("token", "");
			user.regTime = json.optLong("regTime");
			user.setUid(json.optString("uid", ""));
			// The guid is set here and again in onLoginSuccess, so it is recorded even if that
			// call throws.
			AccUserLoginData.Instance().setGuid(json.optString("uid", ""));

			user.userType = userType;
			user.archive = json.optJSONObject("archive");
			user.isBlack = json.optInt("is_black", 0);
			user.time = json.optLong("time", 0);
			user.ip = json.optString("ip", "");
			// The flag is read from "_real_reg_", not the "new_reg" key toJson writes, so a user
			// rebuilt from toJson output has isNewReg false.
			user.isNewReg = (json.optInt("_real_reg_", 0) == 1);

			try {
				// Wrapped separately so a failure in login bookkeeping still returns the parsed
				// user.
				AccMgr.getInstance().onLoginSuccess(user);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return user;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
