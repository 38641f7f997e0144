/*
 * Runs a two-stage login for a Unity game. The platform login dialog returns a status and a token.
 * The token and the caller's ext string are then posted to the account login URL on a pool thread.
 * Every result is returned as a JSON string through UnitySendMessage to the given object and
 * method. The static latch and userJson link the background game login to waitForUserLogin, which
 * blocks until the first successful game login.
 */
package com.obtalor.sdk.game.forgeshop.account;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.accountlogoff.LogoffAPI;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.game.forgeshop.AccUser;
import com.obtalor.sdk.game.forgeshop.base.BaseApi;
import com.obtalor.sdk.game.forgeshop.utils.NetHelper;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.launch.LaunchAPI;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * 提供给CP调用的关于用户相关的API
 */
public class ForgeShopAccountAPI extends BaseApi {
    /**
     * Time in ms of the last accepted accountLogin call; the start value of -1 lets the first call
     * pass the one-second check.
     */
    private static long lastPlatLoginTime = -1L;
    private static long lastGameLoginTime = -1L;

    /**
     * Has a count of one, so it opens after the first successful game login and stays open, since
     * it is never replaced.
     */
    private static CountDownLatch mUserLoginLatch = new CountDownLatch(1);
    /**
     * Written on the pool thread before the latch counts down and read by waitForUserLogin after
     * it opens; a later login replaces it.
     */
    private static JSONObject userJson = null;


    /**
     * Returns nothing directly; the outcome reaches Unity asynchronously, except for throttled
     * calls, which only show a toast.
     */
    public static void accountLogin(String ext, String gameObjectName, String methodName) {
        GLog.i("accountLogin " + ext + "," + gameObjectName + "," + methodName);

        long curTime = System.currentTimeMillis();
        // For example, a call at 5000 ms after one accepted at 4200 ms gives 800 <= 1000 and is
        // dropped without a message to Unity; dropped calls do not move the timestamp.
        if (curTime - lastPlatLoginTime <= 1000L) {
            Utils.tryShowToast("accountLogin接口连续调用");
            return;
        }
        lastPlatLoginTime = curTime;
        doAccountLogin(new GAction<String>() {
            @Override
            public void onResult(String data) {
                GLog.i("游戏中心登录：" + data);
                // Null or empty data from the platform login is reported as status 0.
                if (TextUtils.isEmpty(data)) {
                    UnityPlayer.UnitySendMessage(gameObjectName, methodName, sendJson(0, "账号登录失败"));
                } else {
                    String token = "";
                    int is_new_user = 0;
                    int age = 0;
                    int t = 0;
                    try {
                        JSONObject json = new JSONObject(data);
                        // Only status 1 continues to the game login; a missing status defaults to
                        // 0 and counts as failure.
                        t = json.optInt("status", 0);
                        // The platform's switch-account status -90001 reaches Unity as -9001 and
                        // ends the flow before any token is read.
                        if (t==-90001) {//切换账号
                            SingleAPI.sendMessageToUnity(gameObjectName, methodName, sendJson(-9001, "切换账号"));
                            return;
                        }
                        // If "data" is missing, optJSONObject returns null and this line throws;
                        // the catch keeps the status already read, so a status of 1 still goes on
                        // with an empty token.
                        token = json.optJSONObject("data").optString("token", "");
                        is_new_user = json.optJSONObject("data").optInt("is_new_user",0);
                        if(is_new_user==1){
                            GLog.i("网游模式 投放：");
                            // New users trigger a registration report with the t_id value from the
                            // data object.
                            LaunchAPI.reportRegEvent(json.optJSONObject("data").optString("t_id",""));
                        }
                        SharePreSaver.set(SDKConfig.getActivity(), "token", token);
                        // The age is read from the top level of the response, not from "data", and
                        // defaults to 0; it is passed on to the game login.
                        age = json.optInt("real_age", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    // A response that cannot be parsed leaves t at 0, so it ends here as a
                    // failure.
                    if (t != 1) {
                        UnityPlayer.UnitySendMessage(gameObjectName, methodName, sendJson(t, "account login fail"));
                    }else{
                	    doGamePlatLogin(token,age,ext,new GAction<String>() {
                            @Override
                            public void onResult(String data) {
                                // The game login result goes to LogoffAPI with the SDK uid first,
                                // then unchanged to Unity; on failure it may be an empty string or
                                // the raw server text.
                                LogoffAPI.handleLogoffInfo(data, SdkAPI.getUid());
                                UnityPlayer.UnitySendMessage(gameObjectName, methodName, data);
                            }
                        });
                	}

                }
            }
        });
    }

    /**
     * 给已经登录的用户提供等待返回平台用户登录信息的方法
     */
    public static AccUser waitForUserLogin() {
        // Blocks the calling thread with no timeout until a game login succeeds. An interrupt or
        // any Throwable from parsing is caught, and the method then returns null.
        try {
            if (mUserLoginLatch.getCount() <= 0) {
                return AccUser.Parse(userJson, AccUser.USER_ACCOUNT);
            } else {
                mUserLoginLatch.await();
                return AccUser.Parse(userJson, AccUser.USER_ACCOUNT);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * 应先调用accountLogin，成功之后，再调用，用来把平台的token和游戏进行对接
     * @param token
     * @param callback
     */
    private static void doGamePlatLogin(final String token, final int age,final String ext, final GAction<String> callback) {
        // The request runs on the shared pool, so the callback, and the Unity message it sends,
        // run on that pool thread.
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String ret = "";
                try {
                    JSONObject params = new JSONObject();
                    params.put("token", token);
                    params.put("ext", ext);
                    // ret holds the raw body before parsing, so a body that is not a JSON object
                    // reaches the callback unchanged; if the post itself throws, ret stays "".
                    ret = NetHelper.postJSON(AccountUrlConfig.getLoginUrl(), params);
                    JSONObject resJson = new JSONObject(ret);
                    resJson.put("real_age",age);
                    // Adds the saved "id_num" preference as user_id, alongside the age, before ret
                    // is rebuilt for Unity.
                    resJson.put("user_id",SharePreSaver.get(SDKConfig.getActivity(), "id_num",""));
                    ret = resJson.toString();

                    GLog.i("ret 111："+ret);
                    
                    String uname = resJson.optString("username", "");
                    String aid = resJson.optString("aid", "");
                    AccUserLoginData.Instance().setPlatUserName(uname);
                    // Also saves the aid to shared preferences through AccUserLoginData.
                    AccUserLoginData.Instance().setPlatUserId(aid);

                    userJson = resJson;

                    String uid = resJson.optString("uid", "");
                    String server_id = resJson.optString("server_id", "");
                    // The guid and server id are replaced only when the response has non-empty
                    // values, so earlier ones survive an empty field.
                    if (!TextUtils.isEmpty(uid)) {
                        AccUserLoginData.Instance().setGuid(uid);
                    }
                    GLog.i("server_id："+server_id);
                    if (!TextUtils.isEmpty(server_id)) {
                        GLog.i("server_id："+"11111");
                        AccUserLoginData.Instance().setServerID(server_id);
                    }
                    // Reached only if every step above succeeded, so a failed login never opens
                    // the latch.
                    mUserLoginLatch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on success and on failure alike, so Unity always gets a reply once a token
                // reaches this stage.
                if (callback != null) {
                    callback.onResult(ret);
                }
            }
        });
    }

    /**
     * Builds {"status":state,"msg":msg}. For example, (0, "x") gives {"status":0,"msg":"x"}. It
     * returns "" if building fails.
     */
    private static String sendJson(int state, String msg) {
        String backinfo = "";
        try {
            JSONObject mjson = new JSONObject();
            mjson.put("status", state);
            mjson.put("msg", msg);
            backinfo = mjson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backinfo;
    }

    /**
     * 执行平台登录过程
     * @param callback
     */
    private static void doAccountLogin(final GAction<String> callback) {
        GLog.i("doAccountLogin ");
        // Both branches pass the dialog's JSON onward. A non-empty s expects jsonObject to be
        // present. An empty s passes null when jsonObject is absent, and accountLogin reports that
        // as status 0.
        AccountAPI.showLogin(SDKConfig.getActivity(), new GAction2<String, JSONObject>() {
            @Override
            public void onResult(String s, JSONObject jsonObject) {
                if (!TextUtils.isEmpty(s)) {
                    if (callback != null) {
                        callback.onResult(jsonObject.toString());
                    }
                }else {
                    if (callback != null) {
                        callback.onResult(jsonObject!=null?jsonObject.toString():null);
                    }
                }
            }
        });
    }
}
