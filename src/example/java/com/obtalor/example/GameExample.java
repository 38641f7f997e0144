package com.obtalor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.model.PayParam;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;
import com.obtalor.sdk.base.impl.DefaultAppActivity;
import com.obtalor.sdk.base.inf.IFillParams;
import com.obtalor.sdk.game.forgeshop.AccMgr;
import com.obtalor.sdk.game.forgeshop.account.ForgeShopAccountAPI;
import com.obtalor.sdk.game.forgeshop.account.ForgeShopAccountAPI2;
import com.obtalor.sdk.user.IUser;
import com.obtalor.sdk.user.UserAPI;
import com.obtalor.server.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the game's part (its C# scripts and its activity) against the payment SDK's Huawei channel:
 * start-up, channel login, real-name result, a pay of the charge given with -Dprice, -DchargeIndex,
 * -DchargeName (and -DplatId or -Dsubscription=true), pause and resume. Every log line of the SDK
 * (GSDK), the HMS stand-ins (HMS) and every Unity message (Unity) is printed, and each callback.
 * After the channel login it does the account login and the user module's login.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * The activity Robolectric launched; settle() reads the screens it started for result.
     */
    private Activity activity;

    @Test
    public void run() throws Exception {
        // Every log line is printed as it is written, not only at the end.
        ShadowLog.stream = System.out;
        GameServer server = GameServer.start();
        activity = launch();
        PlatformAdapter platform = PlatformAdapter.getInstance();
        PaymentCallback payCallback = (code, msg, data) -> print("pay callback: " + code + " " + msg + " " + data);

        platform.onAppCreate(activity.getApplication());
        platform.onCreate(payCallback);
        // Two seconds of looper time for the posts that onCreate made, before any screen is
        // answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle(platform);

        // Runs twice, so the second login starts after the first one's screens were answered.
        for (int i = 1; i <= 2; i++) {
            print("channel login " + i);
            platform.showChannelLogin(r -> print("login callback: " + r.isSuccess + " " + r.username + " " + r.msg));
            settle(platform);
        }
        // Asks with the channel user name that the login above left behind.
        platform.getRealNameResult(platform.getChannelUserName(),
                r -> print("real-name callback: " + r.isSuccess + " age " + r.age));
        settle(platform);
        accountLogin(platform, server);

        PayParam param = new PayParam();
        // Defaults: price 6, charge index 1, "60 diamonds", no platId. Boolean.getBoolean is true
        // only when the property is "true", ignoring case.
        param.price = Double.parseDouble(System.getProperty("price", "6"));
        param.chargeIndex = Integer.parseInt(System.getProperty("chargeIndex", "1"));
        param.chargeName = System.getProperty("chargeName", "60 diamonds");
        param.platId = System.getProperty("platId");
        param.isSubscribeCharge = Boolean.getBoolean("subscription");
        print("pay " + param.price + " " + param.chargeIndex + " " + param.chargeName + " " + param.platId
                + (param.isSubscribeCharge ? " subscription" : ""));
        platform.startPay(param, payCallback);
        settle(platform);

        print("pause");
        // Pause and resume are called directly, with no looper time between them.
        platform.onPauseActivity(activity);
        print("resume");
        platform.onResumeActivity(activity);
        server.stop();
    }

    /**
     * The game's activity hands its creation to the user module (the update check; the server
     * has -DlatestVersionCode), then the account login v2 with -Dext, -DgameObject, -Dmethod while the
     * user module's doLogin waits on another thread, a second v2 call at once, and the v1 login.
     */
    private void accountLogin(PlatformAdapter platform, GameServer server) throws Exception {
        // Falls back to 1 when the property is unset or not a number.
        server.setLatestVersionCode(Integer.getInteger("latestVersionCode", 1));
        IUser user = UserAPI.getUser();
        ((DefaultAppActivity) user).onCreateActivity(activity, null);
        settle(platform);
        String ext = System.getProperty("ext", "{}");
        String obj = System.getProperty("gameObject", "GameRoot");
        String method = System.getProperty("method", "OnAccountLogin");
        // doLogin waits, so it runs on its own thread. Its return value is printed whenever it
        // returns.
        Thread doLogin = new Thread(() -> print("doLogin returned " + user.doLogin(activity)));
        doLogin.start();
        print("accountLogin v2 " + ext + " " + obj + " " + method + ", twice");
        // The second call comes at once, before settle() runs the looper, so both calls are
        // pending together.
        ForgeShopAccountAPI2.accountLogin(ext, obj, method);
        ForgeShopAccountAPI2.accountLogin(ext, obj, method);
        // null when no toast has been shown.
        print("toast: " + ShadowToast.getTextOfLatestToast());
        settle(platform);
        // Waits at most 10 seconds; the thread can still be running afterwards.
        doLogin.join(10000);
        print("accountLogin v1 " + ext + " " + obj + " " + method);
        ForgeShopAccountAPI.accountLogin(ext, obj, method);
        settle(platform);
        print("uid " + user.getUid() + ", uuid " + user.getUuid() + ", nickname " + user.getNickname());
        print("getParams " + ((IFillParams) user).getParams());
        print("last account login (AccRecord) " + AccMgr.getInstance().getLastLoginLTAccount().toJson());
    }

    /** Starts the app's launcher activity through its launcher intent, as Android does. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no launcher activity in the manifest the intent is null, and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Lets the pool threads and the main looper run, and answers each screen started for result
     * the way its user would, handing the result back as the game's activity does.
     */
    private void settle(PlatformAdapter platform) throws Exception {
        // 20 quiet rounds of 50 ms, about one second. Each answered screen sets i to 0, and the
        // loop's i++ leaves 19 more rounds, about 0.95 s after the last screen.
        for (int i = 0; i < 20; i++) {
            // The sleep lets the pool's real threads run. idle() then runs whatever is due on the
            // main looper without moving its clock.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                answer(platform, started);
                i = 0;
            }
        }
    }

    private void answer(PlatformAdapter platform, ShadowActivity.IntentForResult started) {
        Intent data = new Intent();
        // Every screen other than the HUAWEI ID sign-in is cancelled.
        int resultCode = Activity.RESULT_CANCELED;
        if (HuaweiIdAuthService.ACTION_SIGN_IN.equals(started.intent.getAction())) {
            // The user signs in with the device's HUAWEI ID, which the result carries.
            data.putExtras(started.intent);
            resultCode = Activity.RESULT_OK;
        }
        // The payment screen of the stand-in does not take money: its result holds no purchase.
        print("screen " + started.intent.getAction() + " " + started.intent.getExtras()
                + (resultCode == Activity.RESULT_OK ? " -> OK" : " -> cancelled"));
        // The result goes back with the request code the screen was started with.
        platform.onActivityResult(activity, started.requestCode, resultCode, data);
    }

    private static void print(String line) {
        System.out.println(">> " + line);
    }
}
