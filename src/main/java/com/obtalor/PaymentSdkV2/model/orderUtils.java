/*
 * Orders sit in a private preferences file keyed by order id, so adding the same id again replaces
 * its charge index. The preference writes are applied asynchronously. sendPayResult posts to the
 * server on the thread pool.
 */
package com.obtalor.PaymentSdkV2.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.game.forgeshop.utils.NetHelper;

import org.json.JSONObject;

/**
 * The orders being paid (order id → charge index, kept in preferences), and the pay result sent to
 * the payment server, which forgets the order here once the server has it.
 */
public class orderUtils {
    private static final String PAY_RESULT_URL = "http://pay.payhost.example/single_huawei/payresult";

    /**
     * Every helper reads and writes the same named preferences file.
     */
    private static SharedPreferences orders(Context ctx) {
        return ctx.getSharedPreferences("payment_orders", Context.MODE_PRIVATE);
    }

    public static void addOrderInfo(Context ctx, String orderId, String chargeIndex) {
        orders(ctx).edit().putString(orderId, chargeIndex).apply();
        GLog.i("order kept " + orderId + " charge " + chargeIndex);
    }

    public static void clearOrderInfo(Context ctx, String orderId) {
        orders(ctx).edit().remove(orderId).apply();
        GLog.i("order cleared " + orderId);
    }

    public static void sendPayResult(final Context ctx, final String orderId, final String applicationId,
                                     final String purchaseToken, final boolean isPayNow) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("order_id", orderId);
                    body.put("application_id", applicationId);
                    body.put("purchase_token", purchaseToken);
                    // isPayNow is sent as pay_now next to the order id, application id and
                    // purchase token.
                    body.put("pay_now", isPayNow);
                    String reply = NetHelper.postJSON(PAY_RESULT_URL, body);
                    GLog.i("pay result " + orderId + ": " + reply);
                    // Only status 1 clears the order; a missing status reads as 0, so the order is
                    // kept, as it is when the reply cannot be parsed or the post fails.
                    if (new JSONObject(reply).optInt("status") == 1) {
                        clearOrderInfo(ctx, orderId);
                    }
                } catch (Exception e) {
                    GLog.e("pay result " + orderId + " not sent: " + e);
                }
            }
        });
    }
}
