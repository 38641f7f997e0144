/*
 * Builds a scrollable test screen of buttons that load and play ads through a BaseBid channel
 * object. onCreate registers the activity with the Unity player and then builds the layout.
 * dealAddButtons adds a load and play pair for interstitial, rewarded video, native template,
 * splash and banner ads. Each load button stores a new HUAWEIADBid in mBid and loads a
 * BiddingItem; its play button rebuilds an item with the same fields and passes it to mBid.showAd.
 * The splash load button instead calls the static HUAWEIADBid.loadOpenAd, which opens the splash
 * screen at once.
 */
package com.game.demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.games.gp.sdks.ad.channel.ChannelType;
import com.games.gp.sdks.ad.channel.HUAWEIADBid;
import com.games.gp.sdks.ad.channel.OpenADListener;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BaseBid;
import com.games.gp.sdks.newad.BiddingItem;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class UnityPlayerActivity extends Activity {
	protected LinearLayout content;
	/**
	 * One LayoutParams instance is shared by every button that addButton creates, so they all take
	 * the full width and wrap their height.
	 */
	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Assigned in onCreate before init, which uses it as the Context for every view it creates.
	 */
	protected Activity mContext = null;
	private ScrollView root = null;
	/*****
	 * 当前加载/播放广告所用的渠道对象
	 ****/
	private BaseBid mBid = new HUAWEIADBid();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Set before init, so the Unity player's current activity is already this screen when any
		// button can be pressed.
		UnityPlayer.currentActivity = this;
		init();
	}

	/*****
	 * 普通的布局，无特殊情况，不用过多关注 --> 除了onCreate的赋值外
	 ****/
	private void init() {
		LinearLayout viewRoot = new LinearLayout(mContext);
		viewRoot.setOrientation(LinearLayout.VERTICAL);
		root = new ScrollView(mContext);
		LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the scroll view take the height left over in the vertical viewRoot.
		rootParam.weight = 1;
		root.setLayoutParams(rootParam);
		// FrameLayout parameters are used because content becomes the child of a ScrollView, which
		// is a FrameLayout.
		FrameLayout.LayoutParams contentParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		content = new LinearLayout(mContext);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setLayoutParams(contentParam);
		// Buttons are added to content before content is attached, and they appear in the order of
		// the addButton calls.
		dealAddButtons();
		root.addView(content);
		viewRoot.addView(root);
		setContentView(viewRoot);
	}

	/****
	 * 初始化按钮在这里
	 ****/
	protected void dealAddButtons() {
		// 华为插屏
		addButton("加载插屏", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each load button replaces mBid, so a later play button uses whichever bid was
				// loaded last; before any load, play buttons use a fresh bid that finds no cached ad.
				mBid = new HUAWEIADBid();
				// appUnit selects the placement and type selects the loadAd and showAd branch in
				// HUAWEIADBid.
				BiddingItem item = new BiddingItem();
        item.appUnit = "c545yy2o1f";
        item.type = PushType.AD;
        item.appId = "100165147";
        item.appKey = "";
        item.plat = ChannelType.huaweiad;
				// The HUAWEIADBid loaders report the outcome through sendLoadResult rather than by
				// return value.
				mBid.load(item);
			}
		});

		addButton("播放插屏", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The play item must carry the same appUnit as the load item, because HUAWEIADBid
				// finds cached ads by appUnit.
				BiddingItem item = new BiddingItem();
        item.appUnit = "c545yy2o1f";
        item.type = PushType.AD;
        item.appId = "100165147";
        item.appKey = "";
        item.plat = ChannelType.huaweiad;
				mBid.showAd(item);
			}
		});

		// 华为视频
		addButton("加载视频", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("Unity", "加载视频");
				mBid = new HUAWEIADBid();
				BiddingItem item = new BiddingItem();
        item.appUnit = "testx9dtjwj8hp";
        item.type = PushType.Video;
        item.appId = "100165147";
        item.appKey = "";
        item.plat = ChannelType.huaweiad;
				mBid.load(item);
			}
		});

		addButton("播放视频", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BiddingItem item = new BiddingItem();
        item.appUnit = "testx9dtjwj8hp";
        item.type = PushType.Video;
        item.appId = "100165147";
        item.appKey = "";
        item.plat = ChannelType.huaweiad;
				mBid.showAd(item);
			}
		});

		// 华为原生模版
		addButton("加载原生模板", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBid = new HUAWEIADBid();
				BiddingItem item = new BiddingItem();
        item.appUnit = "w9rnlzoq2w";
        item.type = PushType.NativeTemplate;
        // Native templates need a non-null revert, because showNativeTemplate calls
        // revert.toString() before starting the native screen.
        item.revert = new JSONObject();
        item.appId = "100165147";
        item.appKey = "";
        item.plat = ChannelType.huaweiad;
				mBid.load(item);
			}
		});

		addButton("播放原生模板", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BiddingItem item = new BiddingItem();
        item.appUnit = "w9rnlzoq2w";
        item.type = PushType.NativeTemplate;
        // Rebuilt because showNativeTemplate sets item.revert to null on the item it is given.
        item.revert = new JSONObject();
        item.appId = "100165147";
        item.appKey = "";
        item.plat = ChannelType.huaweiad;
				mBid.showAd(item);
			}
		});
		// 加载华为开屏
		addButton("加载开屏", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBid = new HUAWEIADBid();
				BiddingItem item = new BiddingItem();
        item.appUnit = "testq6zq98hecj";
        item.type = PushType.OpenAD;
        item.revert = new JSONObject();
        item.appId = "10192426";
        item.appKey = "";
        item.plat = ChannelType.huaweiad;
				// Stores this listener in HUAWEIADBid.mlisten and starts HWSplashActivity right
				// away, so the splash loads and shows here. onResult(true) arrives only when the
				// splash is dismissed, and this listener ignores it.
				HUAWEIADBid.loadOpenAd(UnityPlayerActivity.this,item, new OpenADListener() {
					@Override
					public void onResult(boolean result) {
					}
				});
			}
		});
		addButton("播放开屏", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BiddingItem item = new BiddingItem();
        item.appUnit = "testq6zq98hecj";
        item.type = PushType.OpenAD;
        item.revert = new JSONObject();
        item.appId = "10192426";
        item.appKey = "";
        item.plat = ChannelType.huaweiad;
				// Goes through showAd, whose OpenAD branch does nothing, so this button shows no
				// splash.
				mBid.showAd(item);
			}
		});
		//这里使用vivo代替
		// 华为banner
		addButton("加载banner", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBid = new HUAWEIADBid();
				BiddingItem item = new BiddingItem();
        item.appUnit = "testw6vs28auh3";
        item.type = PushType.Banner;
        item.appId = "10192426";
        item.appKey = "";
        item.plat = ChannelType.vivo;
				// bottom and bgColor travel with the item to showBanner, which passes it to
				// BannerManager.addBannerView and configBanner.
				item.bottom = true;
				item.bgColor = Color.TRANSPARENT;
				// For Banner, loadBanner only reports success with code 0; no ad request is made
				// until the play button is pressed.
				mBid.load(item);
			}
		});
		addButton("播放banner", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BiddingItem item = new BiddingItem();
        item.appUnit = "testw6vs28auh3";
        item.type = PushType.Banner;
        item.appId = "10192426";
        item.appKey = "";
        item.plat = ChannelType.vivo;
				item.bottom = true;
				item.bgColor = Color.TRANSPARENT;
				// showBanner creates and starts loading a banner view if none is registered for
				// this appUnit, then attaches it.
				mBid.showAd(item);
			}
		});
	}

	/**
	 * Appends a full-width button to content and returns it. It is only usable once init has
	 * created content, which is why dealAddButtons runs after content is built.
	 */
	protected Button addButton(String name, View.OnClickListener listen) {
		Button btn = new Button(this);
		btn.setText(name);
		btn.setLayoutParams(param);
		btn.setOnClickListener(listen);
		content.addView(btn);
		return btn;
	}
}
