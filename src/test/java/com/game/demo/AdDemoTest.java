/*
 * Drives the ad demo under Robolectric. Each test presses views in the demo activity by their text
 * and advances the main looper. It then checks the messages the ad code sent to the game's AdAPIV2
 * Unity object, which are read back from log lines tagged Unity. The log keeps every line of a
 * test, so sent() returns messages cumulatively and later assertions repeat earlier ones.
 * Activities the ad code starts are popped from the demo activity and set up by hand.
 */
package com.game.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.games.gp.sdks.ad.channel.ChannelType;
import com.games.gp.sdks.ad.channel.HUAWEIADBid;
import com.games.gp.sdks.ad.channel.HWNativeActivity;
import com.games.gp.sdks.ad.channel.HWSplashActivity;
import com.games.gp.sdks.ad.channel.Redis;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BannerManager;
import com.games.gp.sdks.newad.BiddingItem;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.splash.SplashView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdDemoTest {
	private Activity activity;

	@Before
	public void launch() {
		// Each test gets a fresh demo activity, created, started and resumed by setup().
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	private void press(String text) {
		ArrayList<View> found = new ArrayList<>();
		// Matching is by contained text, ignoring case, and only the first match is clicked; if
		// nothing matches, get(0) throws. The zero-millisecond idle then runs the tasks the click
		// posted, without moving the clock.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle(0);
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The messages sent to the game's AdAPIV2 object, as "Method result msg". */
	private static List<String> sent() throws Exception {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			// Log lines look like "UnitySendMessage AdAPIV2 Method json". Splitting with a limit
			// of 4 keeps the whole JSON, spaces included, in parts[3].
			if (item.msg.startsWith("UnitySendMessage AdAPIV2 ")) {
				String[] parts = item.msg.split(" ", 4);
				JSONObject json = new JSONObject(parts[3]);
				// Example: OnPlayResult with {"result":"false","msg":"cache error"} gives
				// "OnPlayResult false cache error", while a JSON without result or msg trims to
				// just "OnAdClose".
				out.add((parts[2] + " " + json.optString("result") + " " + json.optString("msg")).trim());
			}
		}
		return out;
	}

	private <T extends Activity> ActivityController<T> started(Class<T> type) {
		// getNextStartedActivity removes the intent from the queue, so each call sees the next
		// started activity; building with that same intent hands the new activity the caller's
		// extras.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	@Test
	public void interstitialLoadsPlaysAndCloses() throws Exception {
		press("加载插屏");
		assertEquals(Arrays.asList("OnInitResult true", "OnLoadResult true"), sent());
		press("播放插屏");
		// Playing adds a play result and a close after the earlier messages, with no further input
		// to the interstitial.
		assertEquals(Arrays.asList("OnInitResult true", "OnLoadResult true", "OnPlayResult true", "OnAdClose"), sent());
	}

	@Test
	public void videoRewardsThenCloses() throws Exception {
		press("加载视频");
		press("播放视频");
		assertEquals(Arrays.asList("OnInitResult true", "OnLoadResult true", "OnPlayResult true", "OnAdClose"), sent());
	}

	@Test
	public void nativeTemplateShowsCachedAd() throws Exception {
		press("加载原生模板");
		press("播放原生模板");
		ActivityController<HWNativeActivity> shown = started(HWNativeActivity.class);
		ViewGroup content = shown.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof NativeView);
		// The assertion follows pause, stop and destroy, so OnAdClose is expected once the native
		// screen is gone.
		shown.pause().stop().destroy();
		assertEquals(Arrays.asList("OnInitResult true", "OnLoadResult true", "OnPlayResult true", "OnAdClose"), sent());
	}

	@Test
	public void splashShowsOnceLoadedAndClosesWhenDismissed() throws Exception {
		press("加载开屏");
		boolean[] told = {false};
		// mlisten is set before the splash screen is built, so its close result reaches told.
		HUAWEIADBid.mlisten = result -> told[0] = result;
		ActivityController<HWSplashActivity> splash = started(HWSplashActivity.class);
		ViewGroup content = splash.get().findViewById(android.R.id.content);
		// The splash layout is the last child of the content frame. It stays empty until the 500
		// ms idle lets the ad load, and then holds a SplashView.
		ViewGroup main = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertEquals(0, main.getChildCount());
		idle(500);
		assertTrue(main.getChildAt(0) instanceof SplashView);
		// Unlike the other formats, no OnInitResult is expected for the splash.
		assertEquals(Arrays.asList("OnLoadResult true", "OnPlayResult true"), sent());
		assertFalse(splash.get().isFinishing());
		// After another 3000 ms the splash has finished itself and told the listener true.
		idle(3000);
		assertTrue(splash.get().isFinishing());
		assertTrue(told[0]);
	}

	@Test
	public void splashStartedWithoutRevertStillLoads() throws Exception {
		// Builds the ad item by hand and starts the splash screen straight from an intent that
		// carries it, without pressing a demo button first.
		BiddingItem item = new BiddingItem();
		item.appUnit = "testq6zq98hecj";
		item.type = PushType.OpenAD;
		item.plat = ChannelType.huaweiad;
		Intent intent = new Intent(activity, HWSplashActivity.class).putExtra("ad_item", item);
		Robolectric.buildActivity(HWSplashActivity.class, intent).setup();
		idle(500);
		assertEquals(Arrays.asList("OnLoadResult true", "OnPlayResult true"), sent());
	}

	@Test
	public void bannerShowsAtTheBottom() throws Exception {
		press("加载banner");
		press("播放banner");
		idle(100);
		View banner = BannerManager.getBannerView("testw6vs28auh3");
		View content = activity.findViewById(android.R.id.content);
		int[] at = new int[2];
		int[] contentAt = new int[2];
		banner.getLocationInWindow(at);
		content.getLocationInWindow(contentAt);
		assertTrue(banner.isShown() && banner.getHeight() > 0);
		// The banner's bottom edge must meet the bottom of the content frame: content top plus
		// content height equals banner top plus banner height, for example 0 + 800 = 750 + 50.
		assertEquals(contentAt[1] + content.getHeight(), at[1] + banner.getHeight());
		assertEquals("OnPlayResult true", sent().get(sent().size() - 1));
	}

	@Test
	public void playWithoutLoadedAdSendsCacheError() throws Exception {
		// Setting these three keys to null leaves nothing for the play buttons to show, so each
		// play below reports a cache error. The native screen still starts, but finishes at once,
		// and only play results are compared.
		Redis.setKey("c545yy2o1f", null);
		Redis.setKey("testx9dtjwj8hp", null);
		Redis.setKey("w9rnlzoq2w", null);
		press("播放插屏");
		press("播放视频");
		press("播放原生模板");
		assertTrue(started(HWNativeActivity.class).get().isFinishing());
		List<String> plays = new ArrayList<>(sent());
		plays.removeIf(s -> !s.startsWith("OnPlayResult"));
		assertEquals(Arrays.asList("OnPlayResult false cache error", "OnPlayResult false cache error",
				"OnPlayResult false cache error"), plays);
	}

	@Test
	public void adUnitWithoutIdFailsToLoad() throws Exception {
		BiddingItem item = new BiddingItem();
		item.appUnit = "";
		item.type = PushType.AD;
		item.plat = ChannelType.huaweiad;
		// Loads directly through HUAWEIADBid. With an empty appUnit, init still succeeds, but the
		// load fails with onAdFailed.
		new HUAWEIADBid().load(item);
		idle(0);
		assertEquals(Arrays.asList("OnInitResult true", "OnLoadResult false onAdFailed"), sent());
	}
}
