package com.obtalor.sdk.user;

import android.content.Context;

import com.obtalor.sdk.user.model.UserModel;

/**
 * The user module: logs the player in and tells who is logged in.
 */
public interface IUser {
    UserModel getCurrentLoginedUser();

    /**
     * Returns the logged-in user directly, not through a callback.
     */
    UserModel doLogin(Context act);

    String getUid();

    String getUuid();

    String getNickname();

    void syncLocalNickName(String nick);

    String updateUserInfo(String nickname, String phoneNumber);
}
