/*
 * getInstance picks the subclass by name. Subclasses supply the order URL, the order body and the
 * channel's pay step, and startPay chains these across the thread pool and GHandler. Login,
 * real-name and certification hooks default to doing nothing or answering false, so a channel
 * overrides only what it offers.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;

import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.impl.DefaultAppActivity;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.game.forgeshop.utils.NetHelper;
import com.obtalor.sdk.inf.GAction;

import org.json.JSONObject;

/**
 * The payment SDK's channel: the build's one platform, Platform + the settings' channel in upper
 * case, made once. It makes the server's order for a pay and hands the pay to the channel.
 */
public abstract class PlatformAdapter extends DefaultAppActivity {
    /**
     * Static, so shared by every instance and returned by getChannelUserName; nothing in this
     * class writes it.
     */
    protected static String playerId;
    private static PlatformAdapter instance;

    public static synchronized PlatformAdapter getInstance() {
        if (instance == null) {
            // A settings channel of "huawei" gives com.obtalor.PaymentSdkV2.model.PlatformHUAWEI.
            String name = "com.obtalor.PaymentSdkV2.model.Platform"
                    + GameBaseConfig.getInstance().getChannel().toUpperCase();
            try {
                instance = (PlatformAdapter) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                // instance stays null after a failure, so the next call tries to load the class
                // again.
                GLog.e("no platform " + name + ": " + e);
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return SDKConfig.getActivity();
    }

    /**
     * Empty here; a channel that needs the pay callback at start-up overrides it.
     */
    public void onCreate(PaymentCallback callback) {
    }

    public abstract String getPlatName();

    public abstract String getOrderUrl(PayParam param);

    public abstract JSONObject getOrderParams(PayParam param);

    protected abstract void pay(PayParam param, OrderItem orderItem, PaymentCallback callback);

    public String getChannelUserName() {
        return playerId;
    }

    public boolean hasChannelLogin() {
        return false;
    }

    public void showChannelLogin(GAction<ChannelLoginResult> callback) {
    }

    public boolean hasChannelCertification() {
        return false;
    }

    public boolean hasChannelPreventAddition() {
        return false;
    }

    public boolean canShowChannelRealName() {
        return false;
    }

    public void getRealNameResult(String userName, GAction<ChannelRealNameResult> callback) {
    }

    public void showChannelRealName(String userName, GAction<ChannelRealNameResult> callback) {
    }

    /**
     * Asks the payment server for an order for the charge (on the pool thread), then pays it on the
     * main thread; without an order the pay fails with 101.
     */
    public void startPay(final PayParam param, final PaymentCallback callback) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // With these empty defaults, a failed request and a reply without order_id both
                // end with an empty orderId and code 101.
                String reply = "";
                String orderId = "";
                try {
                    // The channel's own params come first; the five charge fields below overwrite
                    // any keys of the same name.
                    JSONObject body = getOrderParams(param);
                    body.put("price", param.price);
                    body.put("charge_index", param.chargeIndex);
                    body.put("charge_name", param.chargeName);
                    body.put("plat_id", param.platId);
                    body.put("subscription", param.isSubscribeCharge);
                    reply = NetHelper.postJSON(getOrderUrl(param), body);
                    // optString yields an empty string when order_id is missing.
                    orderId = new JSONObject(reply).optString("order_id");
                } catch (Exception e) {
                    GLog.e("order failed: " + e);
                }
                final OrderItem orderItem = new OrderItem();
                orderItem.orderId = orderId;
                final String data = reply;
                // The answer is handed over through GHandler with zero delay instead of from the
                // pool thread.
                GHandler.waitForSecondMillis(new Runnable() {
                    @Override
                    public void run() {
                        if (orderItem.orderId.isEmpty()) {
                            // The raw reply, possibly empty, travels as data alongside a fixed
                            // failure message.
                            callback.onCallback(101, "下单失败", data);
                        } else {
                            // Calling back with the pay's result is left to the channel's pay.
                            pay(param, orderItem, callback);
                        }
                    }
                }, 0);
            }
        });
    }
}
