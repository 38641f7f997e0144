/*
 * Plugs the single-player user system into the SDK as IUser and IFillParams, delegating to one
 * lazily created GameUser. doLogin runs setup, obtains a UserData, and reports registration and
 * real-name status. It then notifies Unity and builds the UserModel that becomes the current user,
 * storing its regTime in Global and its ip in preferences. getParams later assembles common
 * request parameters from Global, UserAPI, AccUserLoginData, the cached ip and GameUser. Lifecycle
 * hooks log on load and start an update check on activity creation.
 */
package com.obtalor.sdk.game.forgeshop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SDKInterface;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.AllParamBiz;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.inner.RealNameHelper;
import com.obtalor.gamecenter.sdk.offline.utils.GameUpdateUtil;
import com.obtalor.gamecenter.sdk.offline.utils.PathConfig;
import com.obtalor.gamecenter.sdk.offline.utils.SharedPreferencesDataManager;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.impl.DefaultAppActivity;
import com.obtalor.sdk.base.inf.IFillParams;
import com.obtalor.sdk.game.forgeshop.account.AccUserLoginData;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.launch.LaunchAPI;
import com.obtalor.sdk.user.IUser;
import com.obtalor.sdk.user.UserAPI;
import com.obtalor.sdk.user.model.UserModel;
import com.support.utils.EnvChecker;

import org.json.JSONObject;

public class SingleUser extends DefaultAppActivity implements IUser, IFillParams {
    private IGameUser impl = null;
    private String ip;
    private UserModel mCurrentModel = null;

    /**
     * An empty in-memory value triggers a read of "_client_ip_" from preferences named after the
     * app package. If that is also empty, every call reads preferences again.
     */
    private String getIp(){
        if(TextUtils.isEmpty(ip)){
            Context context = SDKConfig.getApp();
            ip = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).
                    getString("_client_ip_", "");
        }
        return ip;
    }

    private void setIp(String ip) {
        this.ip = ip;
        if(!TextUtils.isEmpty(ip)){
            Context context = SDKConfig.getApp();
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).
                    edit().putString("_client_ip_", ip).apply();
        }
    }

    /**
     * Created once and reused, so every delegating method below works on the same GameUser.
     */
    private IGameUser getUser() {
        if(impl == null) {
            impl = new GameUser();
        }
        return impl;
    }


    @Override
    public UserModel getCurrentLoginedUser() {
        // Stays null until a doLogin call completes.
        return this.mCurrentModel;
    }

    @Override
    public UserModel doLogin(Context act) {
        GLog.i("单机用户登录");
        IGameUser impl = this.getUser();
        if(impl == null) {
            return null;
        }


        Utils.checkV();
        // -1 means not yet resolved, so the login type is fetched from PlaneBiz only once.
        if (Global.loginType == -1) {
            Global.loginType = PlaneBiz.getInstance().getLoginType();
        }
        PathConfig.init(SdkAPI.getContext());
        // 启动次数
        SharedPreferencesDataManager.addStartUpTimes();
        UserData u = impl.doLogin();
        // On failure the previous current model is kept.
        if(u == null) {
            GLog.i("单机用户系统登录 结果 user is null");
            return null;
        }

        if (u.isNewReg) {
            LaunchAPI.reportRegEvent(u.getUid());
        }

        // Example: for an online game with username "" and uid "42", real-name handling gets "42"
        // with false. An offline game always passes the uid with true.
        if (GameBaseConfig.getInstance().isOnlineGame()) {
            String user_id = "";
            if (TextUtils.isEmpty(u.username)) {
                user_id = u.getUid();
            } else {
                user_id = u.username;
            }
            RealNameHelper.onLoginResult(user_id, false);
        } else {
            RealNameHelper.onLoginResult(u.getUid(), true);
        }

        AllParamBiz.getInstance().getAllParam();

        // Class.forName initializes the class, running its static setup; if the class is absent,
        // the error is printed and login continues.
        showPopMenu();

        //===================Send Login Message=====================
        UnityHelper.sendMessageToUnity(SDKInterface.unityInitCallbackName, "1");

        // Built after the Unity message above, so getCurrentLoginedUser still returns the previous
        // model until assignment below.
        UserModel model = new UserModel();
        model.setUserId(u.getUid());
        model.setNickname(u.nickname);
        model.setUUID(u.uuid);
        model.setIp(u.ip);
        model.setTime(u.time);
        model.setNewReg(u.isNewReg);
        model.setRegTime(u.regTime);

        this.mCurrentModel = model;
        GLog.i("单机用户系统登录结束 11");
        // The environment check result is reported to the SDK log under "envcheck" whenever the
        // callback fires.
        EnvChecker.checkEnv(new GAction<String>() {
            @Override
            public void onResult(String data) {
                AppLog.reportSDKLog("envcheck", data);
            }
        });

        // The stored regTime and ip feed getParams for later requests.
        Global.setRegTime(model.getRegTime());
        setIp(model.getIP());
        return model;
    }

    @Override
    public String getUid() {
        IGameUser impl = this.getUser();
        if(impl == null) {
            return null;
        }
        return impl.getUid();
    }

    /**
     * Only this accessor is synchronized; the other delegating methods are not.
     */
    @Override
    public synchronized String getUuid() {
        IGameUser impl = this.getUser();
        if(impl == null) {
            return null;
        }
        return impl.getUUID();

    }

    @Override
    public String getNickname() {
        IGameUser impl = this.getUser();
        if(impl == null) {
            return null;
        }
        return impl.getNickname();
    }

    @Override
    public void syncLocalNickName(String nick) {
        IGameUser impl = this.getUser();
        if(impl == null) {
            return;
        }
        impl.syncLocalNickName(nick);
    }

    @Override
    public String updateUserInfo(String nickname,String phoneNumber) {
        IGameUser impl = this.getUser();
        if(impl == null) {
            return "";
        }
        return impl.updateUserInfo(nickname,phoneNumber);
    }

    @Override
    public void onLoad(Application application, String libName, String libPath) {
        GLog.i("单机用户系统加载成功");
    }

    @Override
    public void onCreateActivity(Activity activity, Bundle savedInstanceState) {
        super.onCreateActivity(activity, savedInstanceState);
        // Runs after the base class setup so the update check starts on an initialized activity.
        GameUpdateUtil.getInstance().doCheckUpdateGame();
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("regTime","" + Global.getRegTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //==============================================================================
        try {
            // 权限请求完成后才带上UUID
            int isRequestPermissionFinish = SharePreSaver.get(SDKConfig.getApp(), "isRequestPermissionFinish", 0);
            // A flag of 0 or an absent flag leaves uuid out of the parameters.
            if (isRequestPermissionFinish == 1) {
                params.put("uuid", UserAPI.getUuid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // guid and uid carry the same value from UserAPI.getUid.
            params.put("guid", UserAPI.getUid());
            params.put("uid", UserAPI.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String serverId = AccUserLoginData.Instance().getServerID();
            if (!TextUtils.isEmpty(serverId)) {
                params.put("server_id", serverId);
            }
        } catch (Exception e) {
        }

        try {
            params.put("ip", getIp());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            IGameUser impl = this.getUser();
            if(impl != null) {
                // Added last; it contributes username, aid and third_plat, which no earlier step
                // sets.
                impl.fillBaseParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    private static void showPopMenu(){
        try {
            Class.forName("com.obtalor.sdk.popmenu.PopMenuController");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
