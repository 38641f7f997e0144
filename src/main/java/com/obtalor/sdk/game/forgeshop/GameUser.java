/*
 * Adapts the account layer to IGameUser. doLogin copies the AccUser returned by
 * ForgeShopAccountAPI2.waitForUserLogin into a fresh UserData. The uid is read from
 * AccUserLoginData, the nickname from AccMgr's current user, and the uuid from UserMgr.
 * fillBaseParams adds platform account fields from AccUserLoginData to outgoing request
 * parameters.
 */
package com.obtalor.sdk.game.forgeshop;

import android.text.TextUtils;

import com.obtalor.sdk.game.forgeshop.account.AccUserLoginData;
import com.obtalor.sdk.game.forgeshop.account.ForgeShopAccountAPI2;

import org.json.JSONObject;

public class GameUser implements IGameUser {

    @Override
    public UserData doLogin() {
        // A null result gives null. The archive, userType and isBlack fields are not copied into
        // UserData.
        AccUser aUser = ForgeShopAccountAPI2.waitForUserLogin();
        if(aUser != null) {
            UserData user = new UserData();
            user.nickname = aUser.nickname;
            user.token = aUser.token;
            user.setUid(aUser.getUid());
            user.uuid = aUser.uuid;
            user.pwd = aUser.pwd;
            user.username = aUser.username;
            user.isNewReg = aUser.isNewReg;
            user.time = aUser.time;
            user.ip = aUser.ip;
            user.regTime = aUser.regTime;
            return user;
        }
        return null;
    }

    @Override
    public String getUid() {
        return AccUserLoginData.Instance().getGuid();
    }

    @Override
    public String getUUID() {
        return UserMgr.getUUID();
    }

    @Override
    public String getNickname() {
        AccUser aUser = AccMgr.getInstance().getLoginedUser();
        if(aUser == null) {
            return "";
        }
        return aUser.nickname;
    }

    @Override
    public void syncLocalNickName(String nick) {
        AccUser aUser = AccMgr.getInstance().getLoginedUser();
        if(aUser == null) {
            return;
        }
        aUser.nickname = nick;
        // Re-running onLoginSuccess with the same object keeps the uid, so no Unity message is
        // sent. An account-type user is re-saved with the new nickname.
        AccMgr.getInstance().onLoginSuccess(aUser);
    }

    @Override
    public void fillBaseParams(JSONObject json) {
        try {
            String username = AccUserLoginData.Instance().getPlatUserName();
            if (!TextUtils.isEmpty(username)) {
                json.put("username", username);
            }
            String aid = AccUserLoginData.Instance().getPlatUserId();
            if (!TextUtils.isEmpty(aid)) {
                json.put("aid", aid);
            }
            String platName = AccUserLoginData.Instance().getmPlatType();
            if (!TextUtils.isEmpty(platName)) {
                json.put("third_plat", platName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String updateUserInfo(String nickname, String phoneNumber) {
        return "";
    }
}
