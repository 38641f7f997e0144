/*
 * A full-screen activity that loads and displays one HMS splash ad for the BiddingItem in its
 * intent. onCreate restores the item and its revert JSON from the extras, then calls initSplash.
 * initSplash inflates the splash layout, starts the load and arms a timeout. A successful load
 * adds the splash view and reports load and play success through HUAWEIADBid. A failed load
 * reports the error and finishes, and dismissal finishes and notifies HUAWEIADBid.mlisten. The
 * activity also finishes on restart, and when the timeout fires while it has window focus.
 */
package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.games.gp.sdks.AdAPIV2;
import com.games.gp.sdks.Logger;
import com.games.gp.sdks.ad.util.Utils;
import com.games.gp.sdks.newad.BiddingItem;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

import org.json.JSONException;
import org.json.JSONObject;

public class HWSplashActivity extends Activity {
	/**
	 * Milliseconds until MSG_AD_TIMEOUT is delivered, so the timeout fires 10 s after loading
	 * starts.
	 */
	private static final int AD_TIMEOUT = 10000;

	private Activity mContext;
	/** 开屏广告视图 */
	private SplashView msplashAdView;
	/** 开屏广告加载后的视图 */
	private View mSplashView;
	// 开屏的容器
	private RelativeLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		// On API 28 and above, content extends into the display cutout and lays out behind the
		// system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			Window window = getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			window.setAttributes(lp);

			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			window.getDecorView().setSystemUiVisibility(uiOptions);
		}
		Intent intent = getIntent();
		// The item arrives without revert, because the sender cleared it; revert comes separately
		// as a string.
		BiddingItem item = (BiddingItem) intent.getSerializableExtra("ad_item");
		String revert = intent.getStringExtra("revert");
		try {
			// A missing revert stays null. Malformed JSON also leaves it null, since the exception
			// is only printed.
			item.revert = revert == null ? null : new JSONObject(revert);
			Logger.i("revert is " + item.revert);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initSplash(item);
	}

	/** 获取开屏对象 */
	private View getSplashView() {
		// Inflated once; the layout and view ids are looked up by name at runtime through
		// Utils.getId, and initSplash then calls methods on msplashAdView.
		if (mSplashView == null) {
			Logger.i("mSplashView is null");
			int res = Utils.getId(mContext, "ad_item_splash", "layout");
			Logger.i("res is " + res);
			mSplashView = View.inflate(mContext, res, null);
			res = Utils.getId(mContext, "splash_ad_view", "id");
			msplashAdView = mSplashView.findViewById(res);
			if (msplashAdView == null) {
				Logger.i("msplashAdView is null");
			}
		}
		return mSplashView;
	}

	/** 开屏中的 handler 超时的处理 */
	private static final int MSG_AD_TIMEOUT = 1001;
	/**
	 * A timeout finishes the activity only while it has window focus; if another window has focus,
	 * the message is dropped.
	 */
	private Handler timeoutHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (hasWindowFocus()) {
				finish();
			}
			return false;
		}
	});
	private int DeviceType_PHONE = 4;

	/**
	 * 开屏初始化
	 * 
	 * @param item
	 */
	public void initSplash(final BiddingItem item) {
		// mainLayout is created once and reused if initSplash runs again.
		if (mainLayout == null)
			mainLayout = new RelativeLayout(mContext);
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// 默认本设备全屏 建议不要修改高度度 影响效果
		wm.getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		AdParam adParam = new AdParam.Builder().build();

		// 默认全屏
		ViewGroup.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// addContentView places the full-screen container over any existing content.
		addContentView(mainLayout, mainLayoutParams);
		mainLayout.setGravity(Gravity.CENTER);
		getSplashView();

		SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
			@Override
			public void onAdLoaded() {
				// The splash view is attached only after the ad loads, so the screen stays empty
				// until then.
				mainLayout.addView(mSplashView);
				mainLayout.setBackgroundColor(Color.WHITE);
				AdAPIV2.sendLTLog("huaweiad", 6, 0, "loaded", item.appUnit);
				AdAPIV2.sendLTLog("huaweiad", 6, 0, "onPlaySuccess", item.appUnit);
				HUAWEIADBid.sendLoadResult(true, 1, "", item);
				HUAWEIADBid.sendPlayResult(true, "", item);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Logger.i("onAdFailedToLoad is " + errorCode);
				AdAPIV2.sendLTLog("huaweiad", 6, 0,errorCode + "_onAdFailedToLoad", item.appUnit);
				HUAWEIADBid.sendLoadResult(false, errorCode, "onAdFailedToLoad", item);
				// 接口回调异常
				finish();

			}

			@Override
			public void onAdDismissed() {
				Logger.i("onAdDismissed is ");
				finish();
				// mlisten holds whatever the most recent HUAWEIADBid.loadOpenAd stored; it is null
				// only if none has run.
				if(HUAWEIADBid.mlisten != null){
					HUAWEIADBid.mlisten.onResult(true);
				}
			}
		};
		// 渲染广告
		msplashAdView.setAudioFocusType(1);
		// Orientation argument: 0 in landscape, 1 otherwise, from Utils.isLandscape.
		msplashAdView.load(item.appUnit,  Utils.isLandscape(mContext) ? 0 : 1, adParam, splashAdLoadListener);
		// 超时后关闭开屏页
		timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
		// Clearing first keeps at most one timeout pending. Load success and dismissal do not
		// cancel it, so at 10 s the screen closes if it still has focus.
		timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this activity after it was stopped closes it instead of showing the
		// splash again.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending timeout so the handler does not act after destruction, then releases
		// the splash view.
		timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
		msplashAdView.destroyView();
	}
}
