/*
 * Runs the app headlessly and keeps its own stack of activity controllers. After each step, run
 * advances the main looper, and its helper follow opens activities that were started and tears
 * down finished ones in Android's lifecycle order. Each press finds a shown button on the top
 * activity by its exact text and clicks it, or sends back. Log lines are printed as they come,
 * tracked by an index into Robolectric's captured log.
 */
package com.game.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.games.gp.sdks.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app under Robolectric as Android does (the launcher activity of the manifest, through
 * the launcher intent), presses the buttons named in -Dpress (comma separated, in order; "back"
 * presses the back key) on the top activity's screen, and prints the Unity messages and SDK log
 * lines each press led to, then the buttons left on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private static final String TAG = "StartApp";
	/**
	 * Controllers of the open activities with the top first; push and peek both work on the head.
	 */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/**
	 * Index of the first captured log entry not yet examined, so each run prints only lines logged
	 * since the previous run.
	 */
	private int logsShown = 0;

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		// Makes the intent explicit so open can load the activity class by name.
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		System.out.println("start " + info.activityInfo.name);
		open(launcher);
		run();
		// An unset property splits into one empty entry, which is skipped below; "Play, back"
		// gives "Play" and then "back".
		for (String press : System.getProperty("press", "").split(",")) {
			press = press.trim();
			// Once every activity has closed, the remaining presses are skipped without output.
			if (press.isEmpty() || screens.isEmpty()) {
				continue;
			}
			System.out.println("> " + press);
			Activity top = screens.peek().get();
			Button button = press.equals("back") ? null : find(top.getWindow().getDecorView(), press);
			if (press.equals("back")) {
				top.onBackPressed();
			} else if (button == null) {
				System.out.println("  no button \"" + press + "\" on " + top.getClass().getSimpleName());
			} else {
				// A click that throws ends the whole run, but only after the pending looper work
				// and its log lines are flushed.
				try {
					button.performClick();
				} catch (RuntimeException e) {
					// On a device an exception thrown on the main thread ends the app.
					run();
					System.out.println("  the app stopped: " + e);
					return;
				}
			}
			// Lets the press's effects, including screens it starts or closes, settle before the
			// next press.
			run();
		}
		if (screens.isEmpty()) {
			System.out.println("the app is closed");
			return;
		}
		Activity top = screens.peek().get();
		List<String> buttons = new ArrayList<>();
		collect(top.getWindow().getDecorView(), buttons);
		System.out.println("screen " + top.getClass().getSimpleName() + ", buttons " + buttons);
	}

	/** Lets the main looper run for a while, bringing up started activities and closing finished ones, then prints the new log lines. */
	private void run() throws Exception {
		// Thirteen one-second steps (0 to 12) give 13 seconds of simulated time, with follow
		// before each so new screens come up while time is still left.
		for (int second = 0; second <= 12; second++) {
			follow();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		// A last follow catches screens started or finished during the final second.
		follow();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			// Only the Unity tag, the SDK logger's tag and this class's open/close markers are
			// printed; other entries are skipped but still counted.
			if (item.tag.equals("Unity") || item.tag.equals(Logger.TAG) || item.tag.equals(TAG)) {
				System.out.println("  " + item.tag + ": " + item.msg);
			}
		}
	}

	private void follow() throws Exception {
		// Loops until the top activity neither started another nor is finishing; only the top is
		// checked, so a finishing activity below it waits until it is uncovered.
		while (!screens.isEmpty()) {
			// getNextStartedActivity consumes the intent, so each start is opened once.
			Intent started = shadowOf(screens.peek().get()).getNextStartedActivity();
			if (started != null) {
				open(started);
			} else if (screens.peek().get().isFinishing()) {
				ActivityController<? extends Activity> closed = screens.pop();
				Log.i(TAG, "[closed " + closed.get().getClass().getSimpleName() + "]");
				// Same order as going back on a device: pause the leaving screen, restart and
				// resume the one below, then stop and destroy the leaving one.
				closed.pause();
				if (!screens.isEmpty()) {
					screens.peek().restart().resume();
				}
				closed.stop().destroy();
			} else {
				return;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws Exception {
		// The intent must carry an explicit component naming an Activity class.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Log.i(TAG, "[opened " + type.getSimpleName() + "]");
		ActivityController<? extends Activity> below = screens.peek();
		if (below != null) {
			// The covered screen is paused before the new one is set up (created, started,
			// resumed) and stopped after it.
			below.pause();
		}
		screens.push(Robolectric.buildActivity(type, intent).setup());
		if (below != null) {
			below.stop();
		}
	}

	/**
	 * Searches depth-first in child order and returns the first visible Button whose text equals
	 * the label exactly, or null.
	 */
	private static Button find(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text) && view.isShown()) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Lists the text of every Button under the view, shown or not, in depth-first order.
	 */
	private static void collect(View view, List<String> texts) {
		if (view instanceof Button) {
			texts.add(((Button) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
