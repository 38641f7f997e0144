/*
 * Keeps one lazily created instance holding the current logged-in account and reacts to each
 * successful login. onLoginSuccess records the uid in AccUserLoginData and compares it with the
 * previous user's uid. When the uid differs, it sends both users' JSON to Unity. Account-type
 * users are saved under "last_account_login_user" through AccRecord, and then the new user
 * replaces the current one. getLastLoginLTAccount reads that record back through AccUser.Parse.
 */
package com.obtalor.sdk.game.forgeshop;

import android.text.TextUtils;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.game.forgeshop.account.AccUserLoginData;

import org.json.JSONObject;

/**
 * 用户状态管理
 */
public class AccMgr {
	private static AccMgr instance   = null;

	private AccUser       mLoginUser = null;

	private AccMgr () {
	}

	public static AccMgr getInstance() {
		if (instance == null) {
			instance = new AccMgr();
		}
		return instance;
	}

	public AccUser getLoginedUser() {
		return mLoginUser;
	}

	/**
	 * 是否是游戏账号，游戏账号和游戏账号绑定第三方账号需要分清楚
	 * @return
	 */
	public boolean isAccountLogin() {
		if (null == mLoginUser) {
			return false;
		}

		return !"".equals(mLoginUser.username);
	}

	/**
	 * 当成功登录一个用户，都需要调用
	 * @param user
	 */
	public void onLoginSuccess(AccUser user) {
		if (null == user) {
			GLog.i("登录失败");
			return;
		}

		GLog.i("当前登录账号["	+ user.getUid() + ", "
				+ (user.userType == AccUser.USER_GUEST ? "游客登录" : user.username) + "]");

		AccUserLoginData.Instance().setGuid(user.getUid());

		// Reset first so that a user object passed in again, as syncLocalNickName does, starts out
		// as unchanged.
		user.isLoginUIDChanged = 0;

		String oldUID = "";
		if (null != mLoginUser) {
			oldUID = mLoginUser.getUid();
		}
		String newUID = "";
		if (null != user) {
			newUID = user.getUid();
		}
		// Example: on the first login mLoginUser is null, so oldUID is "". A new uid "123"
		// differs, so the flag becomes 1 and Unity is told with "old" empty.
		if (oldUID.equals(newUID) == false) {
			// uid发生变化了
			user.isLoginUIDChanged = 1;
			if (user.isLoginUIDChanged == 1) {
				sendUidMsgUnity(mLoginUser, user);
			}
		}

		if (user.userType == AccUser.USER_ACCOUNT) {
			// Only USER_ACCOUNT users are written, so guests and users parsed from this record
			// (tagged USER_CACHE) never overwrite it.
			AccRecord.saveString("last_account_login_user", user.toJson().toString());
		}

		// Assigned last so that sendUidMsgUnity above still received the previous user as the old
		// one.
		mLoginUser = user;
	}

	public AccUser getLastLoginLTAccount() {
		String data = AccRecord.getString("last_account_login_user", "");
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		// AccUser.Parse itself calls onLoginSuccess, so reading this record also makes it the
		// current login.
		return AccUser.Parse(data, false);
	}

	private void sendUidMsgUnity(AccUser oldUser, AccUser newUser) {
		try {
			JSONObject json = new JSONObject();

			// A missing user is sent as an empty string rather than JSON.
			json.put("old", oldUser == null ? "" : oldUser.toJson().toString());
			json.put("new", newUser == null ? "" : newUser.toJson().toString());

			UnityHelper.sendMessageToUnity("SDKLinkUI", "OnUIDChanged",
					json.toString());

		} catch (Exception e) {
			GLog.i("send error " + e.toString());
			e.printStackTrace();
		}
	}
}
