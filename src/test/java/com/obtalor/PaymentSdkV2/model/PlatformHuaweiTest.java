/*
 * Exercises the Huawei channel under Robolectric against a GameServer. Each test launches the
 * example game and runs PlatformAdapter's app and activity creation hooks. It then drives
 * start-up, channel login, real-name age, payment or the float window. The code under test works
 * on background threads and on the main looper, so tests poll with await, which idles the looper
 * between sleeps. Outcomes are read from the Android log (tags GSDK, HMS, Server), from started
 * activity intents and from the payment_orders preferences. Every pay callback appends "code msg"
 * to payResults.
 */
package com.obtalor.PaymentSdkV2.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.sdk.game.forgeshop.utils.NetHelper;
import com.obtalor.example.GameExample;
import com.obtalor.server.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

/** The Huawei channel's jobs through PlatformAdapter.getInstance(), as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformHuaweiTest {
    private GameServer server;
    private Activity activity;
    private PlatformAdapter platform;
    private final List<String> payResults = new ArrayList<>();

    @Before
    public void launch() throws Exception {
        server = GameServer.start();
        activity = GameExample.launch();
        platform = PlatformAdapter.getInstance();
        // App creation runs before activity creation, as the game calls them. The onCreate
        // callback feeds the same list as startPay's.
        platform.onAppCreate(activity.getApplication());
        platform.onCreate((code, msg, data) -> payResults.add(code + " " + msg));
    }

    @After
    public void stop() {
        server.stop();
    }

    private void startUp() throws Exception {
        // Two seconds of main-looper time let the delayed HMS initialisation run; await then waits
        // for the SDK's "init success" log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> logged("GSDK", "init success"));
    }

    public static void await(BooleanSupplier done) throws Exception {
        // Polls at most 250 rounds of 20 ms sleep, about five seconds, and drains the main looper
        // after each sleep. The final assert fails the test if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    private IntentForResult started() throws Exception {
        IntentForResult[] next = new IntentForResult[1];
        // The intent is stored the first time it is seen, because getNextStartedActivityForResult
        // removes it; without that, a later check of the condition would see null.
        await(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    private boolean orderKept(String orderId) {
        // The payment code keeps pending order ids in this preferences file. A present key means
        // the order is not yet settled.
        return activity.getSharedPreferences("payment_orders", 0).contains(orderId);
    }

    private IntentForResult pay(String platId, boolean subscription) throws Exception {
        PayParam param = new PayParam();
        // A price of 6 appears on the pay screen as "6.00", and chargeIndex 3 appears as
        // product_id "3" in a subscription payload.
        param.price = 6;
        param.chargeIndex = 3;
        param.chargeName = "60 gems";
        param.platId = platId;
        param.isSubscribeCharge = subscription;
        platform.startPay(param, (code, msg, data) -> payResults.add(code + " " + msg));
        return started();
    }

    private ChannelRealNameResult realName() throws Exception {
        ChannelRealNameResult[] r = new ChannelRealNameResult[1];
        platform.getRealNameResult("", x -> r[0] = x);
        await(() -> r[0] != null);
        return r[0];
    }

    @Test
    public void startUpReadsAppIdThenInitsHmsAfterDelay() throws Exception {
        // The app id is already logged during launch. HMS initialisation only runs once startUp
        // moves the main looper on.
        assertTrue(logged("GSDK", "mAppId =100000001"));
        assertFalse(logged("HMS", "JOS init"));
        startUp();
        // After start-up, both the update check and the missed-order lookup (漏单信息) report; the
        // missed-order list is empty.
        await(() -> logged("HMS", "update check: no update") && logged("GSDK", "漏单信息=[]"));
    }

    @Test
    public void firstLoginSignsInExplicitlyLaterSilently() throws Exception {
        startUp();
        List<ChannelLoginResult> logins = new ArrayList<>();
        platform.showChannelLogin(logins::add);
        IntentForResult signIn = started();
        assertEquals(HuaweiIdAuthService.ACTION_SIGN_IN, signIn.intent.getAction());
        // With no earlier sign-in, the login opens the HMS sign-in screen. Feeding that intent's
        // extras back as RESULT_OK acts as the player signing in.
        platform.onActivityResult(activity, signIn.requestCode, Activity.RESULT_OK, new Intent().putExtras(signIn.intent));
        await(() -> logins.size() == 1);
        // The player id from the sign-in's account JSON must reappear as the login username,
        // inside the login message JSON and as the channel user name.
        String playerId = new JSONObject(signIn.intent.getStringExtra("account")).getString("playerId");
        assertTrue(logins.get(0).isSuccess);
        assertEquals(playerId, logins.get(0).username);
        assertEquals(playerId, new JSONObject(logins.get(0).msg).getString("playerId"));
        assertEquals(18, realName().age);
        assertEquals(playerId, platform.getChannelUserName());

        // A second login reuses the earlier sign-in: it logs "隐式登录" (silent login), returns the
        // same player and starts no activity.
        platform.showChannelLogin(logins::add);
        await(() -> logins.size() == 2);
        assertTrue(logged("GSDK", "隐式登录"));
        assertEquals(playerId, logins.get(1).username);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** The player signed in to HMS on the device before; the channel login (silent) asks HMS for the age. */
    private void signIn() throws Exception {
        // Parsing the service's sign-in intent records a signed-in account, so the login that
        // follows completes without a screen.
        HuaweiIdAuthManager.parseAuthResultFromIntent(HuaweiIdAuthManager.getService(activity, null).getSignInIntent());
        List<ChannelLoginResult> logins = new ArrayList<>();
        platform.showChannelLogin(logins::add);
        await(() -> logins.size() == 1);
        // A last idle runs main-looper work queued after the login, such as the age request,
        // before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void realNameGivesAdultAgeAndCachesIt() throws Exception {
        startUp();
        signIn();
        assertTrue(logged("GSDK", "IsAdult: true"));
        // Clearing the log makes the checks below see only what the second real-name call does.
        ShadowLog.reset();
        ChannelRealNameResult[] cached = new ChannelRealNameResult[1];
        // There is no await here: the cached age is delivered synchronously, and nothing logs
        // gameBegin.
        platform.getRealNameResult("", x -> cached[0] = x);
        assertEquals(18, cached[0].age);
        assertFalse(logged("GSDK", "gameBegin"));
    }

    @Test
    public void realNameFailedAtLoginIsAskedAgain() throws Exception {
        startUp();
        // Primes PlayersClientImpl's next player-info answer with (false, 7019) before signing in.
        // The later realName() call still gets 18, so the age is fetched again after the failure
        // at login.
        PlayersClientImpl.nextExtraInfo(false, 7019);
        signIn();
        assertEquals(18, realName().age);
        assertTrue(logged("GSDK", "IsAdult: true"));
    }

    @Test
    public void realNameOfMinorIs6() throws Exception {
        startUp();
        // With (false, 0), the check succeeds but yields age 6, the value reported for a minor.
        PlayersClientImpl.nextExtraInfo(false, 0);
        signIn();
        ChannelRealNameResult minor = realName();
        assertTrue(minor.isSuccess);
        assertEquals(6, minor.age);
    }

    @Test
    public void realNameFailingWithStatus7022CountsAsAdult() throws Exception {
        startUp();
        // Status 7022 gives age 18, the same as an adult.
        PlayersClientImpl.nextExtraInfo(false, 7022);
        signIn();
        assertEquals(18, realName().age);
    }

    @Test
    public void unpaidPricedChargeCallsBack101AndClearsOrder() throws Exception {
        startUp();
        // A null platId makes a priced charge. The SDK first creates an order on the server, then
        // opens the HMS pay screen with the order id as productId and the price as a two-decimal
        // amount.
        IntentForResult payScreen = pay(null, false);
        String orderId = payScreen.intent.getStringExtra("productId");
        assertTrue(logged("Server", "/single_huawei/ordernew"));
        assertTrue(orderId.length() >= 26);
        assertEquals(IapClient.ACTION_PAY, payScreen.intent.getAction());
        assertEquals("6.00", payScreen.intent.getStringExtra("amount"));
        // The order is kept locally while the pay screen is open. A cancelled result reports 101
        // and drops it.
        assertTrue(orderKept(orderId));
        platform.onActivityResult(activity, payScreen.requestCode, Activity.RESULT_CANCELED, new Intent());
        assertEquals(List.of("101 支付失败"), payResults);
        assertFalse(orderKept(orderId));
    }

    @Test
    public void paidChargeCallsBack100AndServerConfirmsOrder() throws Exception {
        startUp();
        IntentForResult payScreen = pay(null, false);
        String orderId = payScreen.intent.getStringExtra("productId");
        String purchase = "{\"productId\":\"" + orderId + "\",\"applicationId\":\"100000001\",\"purchaseToken\":\"t1\"}";
        platform.onActivityResult(activity, payScreen.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("inAppPurchaseData", purchase));
        // The success callback comes at once. The test then awaits removal of the kept order and
        // the server's status 1 reply in the log.
        assertEquals(List.of("100 支付成功"), payResults);
        await(() -> !orderKept(orderId));
        assertTrue(logged("GSDK", "pay result " + orderId + ": {\"status\":1}"));
    }

    @Test
    public void ownedPurchaseOfAMissedOrderIsSentOnStartUp() throws Exception {
        // Creates an order directly on the server and registers an owned purchase for it before
        // start-up, so the purchase is unsettled when the SDK starts.
        String orderId = new JSONObject(NetHelper.postJSON("http://pay.payhost.example/single_huawei/ordernew",
                new JSONObject())).getString("order_id");
        IapClient.addOwnedPurchase(activity,
                "{\"productId\":\"" + orderId + "\",\"applicationId\":\"100000001\",\"purchaseToken\":\"t2\"}");
        startUp();
        await(() -> logged("GSDK", "pay result " + orderId + ": {\"status\":1}"));
    }

    @Test
    public void failedOrderCallsBack101() throws Exception {
        startUp();
        // With the server down, ordering fails: the callback gets "101 下单失败" (order failed) and no
        // pay screen opens.
        server.stop();
        platform.startPay(new PayParam(), (code, msg, data) -> payResults.add(code + " " + msg));
        await(() -> payResults.equals(List.of("101 下单失败")));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void productIdAndSubscriptionChargesBuyTheChannelProduct() throws Exception {
        startUp();
        // A platId buys that channel product directly: priceType 0 for a one-off product and 2 for
        // a subscription. In both cases checked here, developerPayload carries a generated id of
        // at least 26 characters.
        IntentForResult product = pay("gem60", false);
        assertEquals("gem60", product.intent.getStringExtra("productId"));
        assertEquals(0, product.intent.getIntExtra("priceType", -1));
        assertTrue(product.intent.getStringExtra("developerPayload").length() >= 26);

        IntentForResult monthly = pay("month30", true);
        assertEquals("month30", monthly.intent.getStringExtra("productId"));
        assertEquals(2, monthly.intent.getIntExtra("priceType", -1));
        // For a subscription, the payload is JSON holding the app id, chargeIndex as product_id,
        // and lt_order_id.
        JSONObject payload = new JSONObject(monthly.intent.getStringExtra("developerPayload"));
        assertEquals(378, payload.getInt("app_id"));
        assertEquals("3", payload.getString("product_id"));
        assertTrue(payload.getString("lt_order_id").length() >= 26);
    }

    @Test
    public void pauseHidesAndResumeShowsFloatWindow() throws Exception {
        // Needs no startUp: pausing and resuming the activity hide and show the HMS float window.
        platform.onPauseActivity(activity);
        assertTrue(logged("HMS", "float window hidden"));
        platform.onResumeActivity(activity);
        assertTrue(logged("HMS", "float window shown"));
    }
}
