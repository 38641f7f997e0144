/*
 * Drives the SDK's account login the way the game calls it, under Robolectric. Each test starts a
 * local game server and the example activity, can walk the HUAWEI sign-in by hand (channelLogin),
 * then calls accountLogin on one of the two APIs. The reply is read back from the UnitySendMessage
 * lines logged under the Unity tag, and later steps pass the login to the user module and the
 * account manager. Each accountLogin API refuses a second call within a second, so every login
 * goes through login(), which first sleeps past the last call of the same API.
 */
package com.obtalor.sdk.game.forgeshop.account;

import static com.obtalor.PaymentSdkV2.model.PlatformHuaweiTest.await;
import static com.obtalor.PaymentSdkV2.model.PlatformHuaweiTest.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;
import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.base.inf.IFillParams;
import com.obtalor.sdk.game.forgeshop.AccMgr;
import com.obtalor.sdk.user.IUser;
import com.obtalor.sdk.user.UserAPI;
import com.obtalor.sdk.user.model.UserModel;
import com.obtalor.example.GameExample;
import com.obtalor.server.GameServer;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account logins as the game's scripts call them, and the user module that waits for them.
 * Static state lives as long as the JVM's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgeShopAccountTest {
    /**
     * Kept static so that a login made in one test still delays the first login of the next test,
     * because the class note says static state outlives a single test.
     */
    private static long lastV1, lastV2; // each API refuses a call within a second of its last one
    private GameServer server;
    private Activity activity;
    private PlatformAdapter platform;

    /**
     * Each test gets a new game server and example activity, and the adapter's onCreate is called
     * again with no saved state.
     */
    @Before
    public void launch() throws Exception {
        server = GameServer.start();
        activity = GameExample.launch();
        platform = PlatformAdapter.getInstance();
        platform.onCreate(null);
    }

    @After
    public void stop() {
        // Only the server is stopped; the static login times are kept for the next test.
        server.stop();
    }

    /** The game's channel login: the HUAWEI ID sign-in, then the channel's real-name check. */
    private void channelLogin() throws Exception {
        // Runs whatever the main looper has queued for the next two seconds of simulated time
        // before the sign-in starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        platform.showChannelLogin(r -> { });
        // One-element array, so the polled lambda can keep the intent it finds.
        IntentForResult[] signIn = new IntentForResult[1];
        // The short-circuit stops polling once an intent is held, because each
        // getNextStartedActivityForResult call removes the intent it returns.
        await(() -> signIn[0] != null || (signIn[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // Plays the user accepting the sign-in screen: the same request code, RESULT_OK and the
        // screen's own extras as the result.
        platform.onActivityResult(activity, signIn[0].requestCode, Activity.RESULT_OK, new Intent().putExtras(signIn[0].intent));
        await(() -> logged("GSDK", "查询on"));
    }

    /**
     * Payloads sent to one Unity object and method, in log order: for "Game OnLogin", the line
     * "UnitySendMessage Game OnLogin {...}" gives "{...}". The log builds up until
     * ShadowLog.reset, so earlier messages in the same test are counted too.
     */
    private static List<String> unity(String objAndMethod) {
        String prefix = "UnitySendMessage " + objAndMethod + " ";
        return ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.startsWith(prefix))
                .map(l -> l.msg.substring(prefix.length())).collect(Collectors.toList());
    }

    private static void pause(long last) throws Exception {
        // Waits until 1100 ms after the last call, 100 ms over the one-second limit: last = 1000
        // and now = 1500 sleeps 600 ms, and a last time long past sleeps 0.
        Thread.sleep(Math.max(0, last + 1100 - System.currentTimeMillis()));
    }

    /** accountLogin v2 (v1 when v1 is set) and the one message it sends to Game.OnLogin. */
    private static JSONObject login(boolean v1) throws Exception {
        pause(v1 ? lastV1 : lastV2);
        if (v1) {
            ForgeShopAccountAPI.accountLogin("ext1", "Game", "OnLogin");
            lastV1 = System.currentTimeMillis();
        } else {
            ForgeShopAccountAPI2.accountLogin("ext2", "Game", "OnLogin");
            lastV2 = System.currentTimeMillis();
        }
        // Expects exactly one reply, so a test that logs in twice must reset ShadowLog in between,
        // or this wait never succeeds.
        await(() -> unity("Game OnLogin").size() == 1);
        return new JSONObject(unity("Game OnLogin").get(0));
    }

    private static UserModel doLogin(Context ctx) throws Exception {
        UserModel[] model = new UserModel[1];
        // The call runs on its own thread, and the test waits at most five seconds; if it hasn't
        // returned by then, null is returned and the thread keeps running.
        Thread t = new Thread(() -> model[0] = UserAPI.getUser().doLogin(ctx));
        t.start();
        t.join(5000);
        return model[0];
    }

    @Test
    public void v2LoginPassesRealNameAndSendsTheGameServersReply() throws Exception {
        channelLogin();
        JSONObject reply = login(false);
        // With the channel's real-name check passed the reply has age 18, and the test server
        // derives the names from the uid: uid "42" gives "user42" and "a42".
        assertEquals(18, reply.getInt("real_age"));
        assertEquals("user" + reply.getString("uid"), reply.getString("username"));
        assertEquals("a" + reply.getString("uid"), reply.getString("aid"));
        assertEquals("1", reply.getString("server_id"));
        assertEquals(reply.getString("uid"), UserAPI.getUid());
    }

    @Test
    public void v1LoginSendsTheGameServersReply() throws Exception {
        // With no channel login, a v1 reply still comes, with age 0 and an empty user_id.
        JSONObject reply = login(true);
        assertEquals(0, reply.getInt("real_age"));
        assertEquals("", reply.getString("user_id"));
        assertEquals(reply.getString("uid"), UserAPI.getUid());
    }

    @Test
    public void doLoginReturnsTheLoggedInUserAndSendsInit() throws Exception {
        channelLogin();
        String uid = login(false).getString("uid");
        UserModel model = doLogin(activity);
        assertEquals(uid, model.getUserId());
        // Exactly one init callback is sent, with payload "1".
        assertEquals(List.of("1"), unity("SDKLinkUI OnInitCallback"));
        assertSame(model, UserAPI.getUser().getCurrentLoginedUser());
    }

    @Test
    public void syncLocalNickNameKeepsTheNameForTheAccount() throws Exception {
        channelLogin();
        login(false);
        doLogin(activity);
        IUser user = UserAPI.getUser();
        user.syncLocalNickName("Hero");
        assertEquals("Hero", user.getNickname());
        assertEquals("Hero", AccMgr.getInstance().getLastLoginLTAccount().nickname);
    }

    @Test
    public void getParamsHoldsTheLoginsFields() throws Exception {
        channelLogin();
        JSONObject reply = login(false);
        doLogin(activity);
        JSONObject params = ((IFillParams) UserAPI.getUser()).getParams();
        // assertTrue gets the key as its message, so a failure names the missing field.
        for (String key : new String[] {"regTime", "guid", "uid", "server_id", "ip", "username", "aid"}) {
            assertTrue(key, params.has(key));
        }
        assertEquals(reply.getString("uid"), params.getString("guid"));
        assertEquals(reply.getString("aid"), params.getString("aid"));
    }

    @Test
    public void accMgrTellsAChangedUidAndRecordsTheAccount() throws Exception {
        String first = login(true).getString("uid");
        ForgeShopAccountAPI.waitForUserLogin();
        // Clears the first login's reply, so login() sees only the second one.
        ShadowLog.reset();
        // Makes the next sign-in give a different token, so the second login ends with a different
        // uid.
        AccountAPI.setNextAnswer("ok", new JSONObject("{\"status\":1,\"data\":{\"token\":\"other\"}}"));
        String second = login(true).getString("uid");
        assertEquals(second, ForgeShopAccountAPI.waitForUserLogin().getUid());
        JSONObject changed = new JSONObject(unity("SDKLinkUI OnUIDChanged").get(0));
        assertEquals(first, new JSONObject(changed.getString("old")).getString("uid"));
        assertEquals(second, new JSONObject(changed.getString("new")).getString("uid"));
        assertEquals(second, AccMgr.getInstance().getLastLoginLTAccount().getUid());
        String stored = activity.getSharedPreferences("acc_records", 0).getAll().values().toString();
        // The new uid is not found in any value stored under acc_records.
        assertFalse(stored.contains(second));
    }

    @Test
    public void signInRepliesOtherThanOk() throws Exception {
        // Each answer is set just before its login: a sign-in status of -90001 turns into -9001 in
        // the reply, 2 stays 2 with a fixed message, and an empty answer gives status 0.
        AccountAPI.setNextAnswer("ok", new JSONObject().put("status", -90001));
        assertEquals(-9001, login(false).getInt("status"));
        ShadowLog.reset();
        AccountAPI.setNextAnswer("ok", new JSONObject().put("status", 2));
        JSONObject fail = login(true);
        assertEquals(2, fail.getInt("status"));
        assertEquals("account login fail", fail.getString("msg"));
        ShadowLog.reset();
        AccountAPI.setNextAnswer("", null);
        assertEquals(0, login(false).getInt("status"));
    }

    @Test
    public void failedRealNameSends9011() throws Exception {
        PlayersClientImpl.nextExtraInfo(true, 7005);
        channelLogin();
        // Set again after the channel login, so the real-name check of accountLogin also gets
        // 7005, and the reply is -9011.
        PlayersClientImpl.nextExtraInfo(true, 7005);
        assertEquals(-9011, login(false).getInt("status"));
    }

    @Test
    public void secondLoginWithinASecondIsRefusedWithAToast() throws Exception {
        pause(lastV2);
        ForgeShopAccountAPI2.accountLogin("ext2", "Game", "OnLogin");
        lastV2 = System.currentTimeMillis();
        // Made without a pause, well within the second, so it is refused with a toast.
        ForgeShopAccountAPI2.accountLogin("ext2", "Game", "OnLogin");
        assertEquals("accountLogin接口连续调用", ShadowToast.getTextOfLatestToast());
        await(() -> unity("Game OnLogin").size() == 1);
        // Gives a late second reply time to arrive and be logged before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unity("Game OnLogin").size());
    }

    @Test
    public void pendingDeletionShowsTheLogoffDialog() throws Exception {
        server.setLogoffPending(true);
        // With deletion pending on the server, the reply carries logoff 1 and a dialog follows.
        assertEquals(1, login(true).getInt("logoff"));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("注销"));
    }
}
