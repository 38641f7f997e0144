/*
 * Runs the same two-stage Unity login as the first account API, with a real-name check between its
 * stages. After a successful platform login it checks the t_id user through RealNameHelper. The
 * age from that check, not one read from the login response, goes into the game login request
 * result. If the check fails, Unity gets status -9011 and no game login is made. A static latch
 * and userJson again let waitForUserLogin block until the first successful game login.
 */
package com.obtalor.sdk.game.forgeshop.account;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.inner.RealNameHelper;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.accountlogoff.LogoffAPI;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.certification.item.RealNameResult;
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
public class ForgeShopAccountAPI2 extends BaseApi {
    /**
     * Last accepted call time in ms; -1 lets the very first call through the one-second throttle.
     */
    private static long lastPlatLoginTime = -1L;
    private static long lastGameLoginTime = -1L;

    /**
     * Counted down once, by the first successful game login, and then left open for every later
     * waitForUserLogin call.
     */
    private static CountDownLatch mUserLoginLatch = new CountDownLatch(1);
    /**
     * Set on the pool thread just before the latch opens; each later successful login replaces it.
     */
    private static JSONObject userJson = null;


    public static void accountLogin(String ext, String gameObjectName, String methodName) {
        GLog.i("accountLogin " + ext + "," + gameObjectName + "," + methodName);

        long curTime = System.currentTimeMillis();
        // A second call 300 ms after an accepted one gives 300 <= 1000 and only shows a toast;
        // Unity receives nothing for it.
        if (curTime - lastPlatLoginTime <= 1000L) {
            Utils.tryShowToast("accountLogin接口连续调用");
            return;
        }
        lastPlatLoginTime = curTime;
        doAccountLogin(new GAction<String>() {
            @Override
            public void onResult(String data) {
                GLog.i("游戏中心登录：" + data);
                // No data from the login dialog is reported to Unity as status 0.
                if (TextUtils.isEmpty(data)) {
                    UnityPlayer.UnitySendMessage(gameObjectName, methodName, sendJson(0, "账号登录失败"));
                } else {
                    String token = "";
                    int is_new_user = 0;
                    int t = 0;

					String userid = "";
                    try {
                        JSONObject json = new JSONObject(data);
                        t = json.optInt("status", 0);
                        // The -90001 switch-account status is sent to Unity as -9001 and stops the
                        // flow here.
                        if (t==-90001) {//切换账号
                            SingleAPI.sendMessageToUnity(gameObjectName, methodName, sendJson(-9001, "切换账号"));
                            return;
                        }

                        token = json.optJSONObject("data").optString("token", "");

						// The t_id is used both for the registration report and as the user id for
						// the real-name check; it is "" when absent.
						userid = json.optJSONObject("data").optString("t_id","");
                        is_new_user = json.optJSONObject("data").optInt("is_new_user",0);
                        if(is_new_user==1){
                            GLog.i("网游模式 投放：");
                            LaunchAPI.reportRegEvent(userid);
                        }
                        // Saved under "token" only if every read above succeeded; a missing "data"
                        // object throws first and skips the save.
                        SharePreSaver.set(SDKConfig.getActivity(), "token", token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    // Only status 1 moves on; an unparsable response leaves t at 0 and fails here.
                    if (t != 1) {
                        UnityPlayer.UnitySendMessage(gameObjectName, methodName, sendJson(t, "account login fail"));
                    }else{
						// The token is copied to a final local so the real-name callback can
						// capture it.
						final String finalToken = token;
						getRealNameStats(userid, new GAction<RealNameResult>() {
							@Override
							public void onResult(RealNameResult data) {
								// Only a successful real-name result leads to the game login, and
								// its age field replaces the age the first API reads from the
								// login response.
								if(data.isSuccess){
									doGamePlatLogin(finalToken, data.age,ext,new GAction<String>() {
										@Override
										public void onResult(String data) {
											// The game login result is handed to LogoffAPI with
											// the SDK uid, then sent to Unity as is.
											LogoffAPI.handleLogoffInfo(data, SdkAPI.getUid());
											UnityPlayer.UnitySendMessage(gameObjectName, methodName, data);
										}
									});
								}else{
									// A failed real-name check reaches Unity as status -9011, and
									// no game login request is sent.
									SingleAPI.sendMessageToUnity(gameObjectName, methodName, sendJson(-9011, "实名失败"));
								}
							}
						});
                	}

                }
            }
        });
    }

	/**
	 * Passes false as the second argument of RealNameHelper.onLoginResult.
	 */
	private static void getRealNameStats(String userid,GAction<RealNameResult> cb){
		// The callback is passed straight through, so the thread and timing of the result depend
		// on RealNameHelper.
		RealNameHelper.onLoginResult(userid,false,cb);
	}


    /**
     * Blocks without a timeout until the first successful game login. It returns null if the wait
     * is interrupted or parsing throws.
     */
    public static AccUser waitForUserLogin() {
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
        // The request and the callback both run on a pool thread, not on the thread that called
        // accountLogin.
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String ret = "";
                try {
                    JSONObject params = new JSONObject();
                    params.put("token", token);
                    params.put("ext", ext);
                    // The raw body is kept in ret, so if it is not a JSON object the callback gets
                    // that text; if the post throws, it gets "".
                    ret = NetHelper.postJSON(AccountUrlConfig.getLoginUrl(), params);
                    JSONObject resJson = new JSONObject(ret);
                    // Only the real-name age is added here; unlike the first API, no user_id field
                    // is added.
                    resJson.put("real_age",age);
                    ret = resJson.toString();

                    String uname = resJson.optString("username", "");
                    String aid = resJson.optString("aid", "");
                    AccUserLoginData.Instance().setPlatUserName(uname);
                    AccUserLoginData.Instance().setPlatUserId(aid);

                    userJson = resJson;

                    String uid = resJson.optString("uid", "");
                    String server_id = resJson.optString("server_id", "");
                    // The guid and server id change only when the response has non-empty values.
                    if (!TextUtils.isEmpty(uid)) {
                        AccUserLoginData.Instance().setGuid(uid);
                    }
                    GLog.i("server_id："+server_id);
                    if (!TextUtils.isEmpty(server_id)) {
                        GLog.i("server_id："+"11111");
                        AccUserLoginData.Instance().setServerID(server_id);
                    }
                    // Skipped whenever an exception occurs above, so waiters keep blocking after a
                    // failed login.
                    mUserLoginLatch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called whether the request succeeded or not, so Unity always gets a reply once
                // the game login has started.
                if (callback != null) {
                    callback.onResult(ret);
                }
            }
        });
    }

    /**
     * Returns a status/msg JSON string, for example {"status":-9011,"msg":"…"}, or "" if building
     * it fails.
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
        // A non-empty first argument expects a JSON object. Otherwise a missing object is passed
        // on as null, which accountLogin treats as failure.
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
