/*
 * Holds the current login state as one lazily created shared instance: platform password, user
 * name and user id, server id, guid and two platform-type fields. The string fields start empty,
 * except the platform type, which starts null, and the int type starts at 0. The account login
 * flows fill in the user name, id, guid and server id after parsing the game login response.
 */
package com.obtalor.sdk.game.forgeshop.account;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;

public class AccUserLoginData {
    //平台登录的密码
    private String mPlatPass = "";
    //平台登录的用户名
    private String mPlatUserName = "";
    //平台登录的ID
    private String mPlatUserId = "";

    private String mServerID = "";

    private String mGuid = "";

    private int mLoginPlatType;
    private String mPlatType;
    /**
     * Created on the first call to Instance() and kept for the life of the process.
     */
    private static AccUserLoginData instance = null;

    private AccUserLoginData() {
    }

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static AccUserLoginData Instance() {
        if (instance == null) {
            instance = new AccUserLoginData();
        }
        return instance;
    }

    public String getPlatUserName() {
        return mPlatUserName;
    }

    public void setPlatUserName(String value) {
        mPlatUserName = value;
    }

    public String getPlatUserId() {
        return mPlatUserId;
    }

    public void setPlatUserId(String id) {
        // Needs SDKConfig.getActivity() to hold an activity, because its application context is
        // used to save the id under the "AID" key before the field changes.
        SharePreSaver.set(SDKConfig.getActivity().getApplicationContext(), "AID", id);
        this.mPlatUserId = id;
    }

    public String getServerID() {
        return mServerID;
    }

    public void setServerID(String value) {
        mServerID = value;
    }

    public String getGuid() {
        return mGuid;
    }

    public void setGuid(String value) {
        mGuid = value;
    }

    public String getmPlatType() {
        return mPlatType;
    }

    public void setmPlatType(String mPlatType) {
        this.mPlatType = mPlatType;
    }

    public int getLoginPlatType() {
        return mLoginPlatType;
    }

    public void setLoginPlatType(int mLoginPlatType) {
        this.mLoginPlatType = mLoginPlatType;
    }

    public String getPlatPass() {
        return mPlatPass;
    }

    public void setPlatPass(String mPlatPass) {
        this.mPlatPass = mPlatPass;
    }
}
