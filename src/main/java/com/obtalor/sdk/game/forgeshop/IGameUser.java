/*
 * Contract for the game user backend that SingleUser delegates login, identity lookups, nickname
 * sync and request-parameter filling to.
 */
package com.obtalor.sdk.game.forgeshop;

import org.json.JSONObject;

public interface IGameUser {

    UserData doLogin();

    String getUid();

    String getUUID();

    String getNickname();

    void syncLocalNickName(String nick);

    void fillBaseParams(JSONObject json);

    String updateUserInfo(String nickname,String phoneNumber);
}
