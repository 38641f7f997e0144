/*
 * Adapts the HMS Ads library to the BaseBid channel interface for interstitial, rewarded video,
 * splash, native template and banner ads. loadAd and showAd dispatch on the item's PushType.
 * Interstitial, video and native loaders store their ad object in Redis under the item's appUnit,
 * and the show methods read it back with the same key. Splash and native template ads are shown by
 * starting HWSplashActivity or HWNativeActivity with the item and its revert JSON as intent
 * extras. Banners are created only when shown and are kept in BannerManager by appUnit. The static
 * mlisten field carries the splash listener across to HWSplashActivity.
 */
package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.games.gp.sdks.AdAPIV2;
import com.games.gp.sdks.Logger;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BannerManager;
import com.games.gp.sdks.newad.BaseBid;
import com.games.gp.sdks.newad.BiddingItem;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.openalliance.ad.inter.HiAd;

public class HUAWEIADBid extends BaseBid {
	/**
	 * Returned by getInstance. The constructor is public, so the demo's new HUAWEIADBid() calls
	 * create separate instances that do not share isRewarded.
	 */
	private static HUAWEIADBid Instance = new HUAWEIADBid();

	public HUAWEIADBid() {
	}

	public static HUAWEIADBid getInstance() {
		return Instance;
	}

	@Override
	public void doInitSDK(String appId, String appKey, String ext) {
		Logger.i("doInitSDK");
		// Initialises the ads library and HiAd logging with the activity from getActivity, then
		// reports success without checking a result.
		HwAds.init(getActivity());
		HiAd.getInstance(getActivity()).initLog(true, Log.INFO);
		HiAd.getInstance(getActivity()).enableUserInfo(true);
		sendInitResult(true);
	}

	@Override
	public boolean hasType(PushType adType) {
		// Returns true for exactly the five types that loadAd and showAd handle; any other type
		// returns false.
		switch (adType) {
			case AD:
			case Video:
			case OpenAD:
			case NativeTemplate:
			case Banner:
				return true;
			default:
				break;
		}
		return false;
	}

	@Override
	public void loadAd(BiddingItem ad) {
		// A type outside the five does nothing here and reports no load result.
		switch (ad.type) {
			case AD:
				loadInterstitial(ad);
				break;
			case Video:
				loadVideo(ad);
				break;
			case OpenAD:
				loadOpenAd(ad);
				break;
			case NativeTemplate:
				loadNativeTemplate(ad);
				break;
			case Banner:
				loadBanner(ad);
				break;
			default:
				break;
		}
	}

	// 开始加载插页广告
	private void loadInterstitial(final BiddingItem item) {
		// Each load makes a fresh InterstitialAd, and that object is what showInterstitial later
		// looks up.
		InterstitialAd interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdId(item.appUnit);
		AdParam adParam = new AdParam.Builder().build();
		interstitialAd.loadAd(adParam);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				sendLoadResult(true, 1, "", item);
			}

			@Override
			public void onAdFailed(int errorCode) {
				sendLoadResult(false, errorCode, "onAdFailed", item);
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {
				// Play success for an interstitial is reported only when the ad is closed,
				// followed by the close event.
				sendPlayResult(true, "", item);
				sendCloseEvent(item);
			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdImpression() {

			}

			@Override
			public void onAdLeave() {

			}

		});
		// Cached under appUnit as soon as loading starts; showInterstitial reports a cache error
		// until it has loaded. A second load with the same appUnit replaces the first.
		Redis.setKey(item.appUnit, interstitialAd);
	}

	// 开始加载视频
	private void loadVideo(final BiddingItem item) {
		Logger.i("loadVideo");
		final RewardAd rewardAd = new RewardAd(getActivity(), item.appUnit);
		RewardAdLoadListener listener = new RewardAdLoadListener() {

			@Override
			public void onRewardedLoaded() {
				sendLoadResult(true, 1, "", item);
				// Cached only after a successful load, so showVideo reports a cache error while
				// loading. A failed load leaves any earlier ad under the same appUnit in place.
				Redis.setKey(item.appUnit, rewardAd);
			}

			@Override
			public void onRewardAdFailedToLoad(int errorCode) {
				// Unlike the interstitial path, this passes 0 as the code and the error code as
				// the message text.
				sendLoadResult(false, 0, errorCode + "", item);
			}
		};
		rewardAd.loadAd(new AdParam.Builder().build(), listener);
	}

	private final int DeviceType_PHONE = 4;

	// 开始开屏广告加载（直接播放）
	private void loadOpenAd(BiddingItem item) {

	}

	/**
	 * Written by loadOpenAd and read in HWSplashActivity.onAdDismissed; a later loadOpenAd
	 * replaces it.
	 */
	public static OpenADListener mlisten;

	/**
	 * Stores the listener, then immediately starts the splash screen, so loading and showing
	 * happen in one step.
	 */
	public static void loadOpenAd(Activity act, BiddingItem item, OpenADListener listen) {
		mlisten = listen;
		showOpenAd(act,item);
	}

	private void loadNativeTemplate(final BiddingItem biddingItem) {
		Logger.e("loadNativeTemplate  ");
		NativeAdLoader.Builder builder = new NativeAdLoader.Builder(AdAPIV2.getActivity(), biddingItem.appUnit);
		builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
			@Override
			public void onNativeAdLoaded(NativeAd nativeAd) {
				sendLoadResult(true, 1, "", biddingItem);
				// Cached only on success, under the same appUnit key that the native show path
				// uses.
				Redis.setKey(biddingItem.appUnit, nativeAd);
			}
		}).setAdListener(new AdListener() {
			@Override
			public void onAdFailed(int errorCode) {
				sendLoadResult(false, errorCode, "onAdFailed", biddingItem);
			}
		});
		NativeAdLoader nativeAdLoader = builder.build();
		nativeAdLoader.loadAd(new AdParam.Builder().build());
	}

	private void loadBanner(final BiddingItem item) {
		// Reports load success with code 0 immediately; the banner view is built and requested in
		// showBanner.
		sendLoadResult(true, 0, "", item);
	}

	@Override
	public void showAd(BiddingItem item) {
		switch (item.type) {
			case AD:
				showInterstitial(item);
				break;
			case Video:
				showVideo(item);
				break;
			case OpenAD:
				showOpenAd(item);
				break;
			case NativeTemplate:
				showNativeTemplate(item);
				break;
			case Banner:
				showBanner(item);
				break;
			default:
				break;
		}
	}

	private void showInterstitial(BiddingItem item) {
		// The value cached under this appUnit must be an InterstitialAd; a different ad type
		// stored under the same key would fail this cast.
		InterstitialAd interstitialAd = (InterstitialAd) Redis.getKey(item.appUnit);
		if (interstitialAd == null || !interstitialAd.isLoaded()) {
			sendPlayResult(false, "cache error", item);
			Logger.e("interstitialAd is null");
			return;
		}
		interstitialAd.show(getActivity());
	}

	/**
	 * Shared by every showVideo call on this instance and reset at the start of each one.
	 */
	private boolean isRewarded = false;// 记录是否有播放反馈，用于标记是播放完回调的finish,还是播放过程中返回
	private void showVideo(final BiddingItem item) {
		RewardAd rewardAd = (RewardAd) Redis.getKey(item.appUnit);
		if (rewardAd == null || !rewardAd.isLoaded()) {
			sendPlayResult(false, "cache error", item);
			Logger.d("iRewardAd is empty");
			return;
		}
		// Reset so that a reward from an earlier play is not counted for this one.
		isRewarded = false;

		VideoConfiguration.Builder builder = new VideoConfiguration.Builder();

		// 配置在不同网络下是否自动播放视频。
		builder.setAutoPlayNetwork(0);

		// 配置视频播放时，是否有声音。
		builder.setStartMuted(false);

		// 设置builder到广告对象实例。
		rewardAd.setVideoConfiguration(builder.build());

		// onRewarded reports success and sets the flag. On close, failure is reported only when no
		// reward came, and the close event is always sent. For example, closing mid-video gives a
		// failure followed by a close.
		rewardAd.show(getActivity(), new RewardAdStatusListener() {
			@Override
			public void onRewardAdOpened() {
				Logger.i("onRewardAdOpened");
			}

			@Override
			public void onRewardAdClosed() {
				Logger.i("onRewardAdClosed");
				if (!isRewarded) {
					sendPlayResult(false, "激励广告未播放被用户关闭", item);
				}
				sendCloseEvent(item);
			}

			@Override
			public void onRewarded(Reward reward) {
				Logger.i("onRewarded");
				isRewarded = true;
				sendPlayResult(true, "", item);
			}

			@Override
			public void onRewardAdFailedToShow(int i) {
				Logger.i("onAdError");
				sendPlayResult(false, "播放中出现异常,code:" + i, item);
			}
		});
	}

	/**
	 * Converts revert to a string and clears the field before putting the item as a Serializable
	 * extra, because org.json.JSONObject is not Serializable. The caller's item is left with a
	 * null revert, and revert must not be null on entry.
	 */
	public static void showOpenAd(Activity act,BiddingItem item) {
		Intent intent = new Intent(act, HWSplashActivity.class);
		String revert = item.revert.toString();
		item.revert = null;
		intent.putExtra("revert", revert);
		intent.putExtra("ad_item", item);
		act.startActivity(intent);
	}

	private void showOpenAd(BiddingItem item) {

	}

	private void showNativeTemplate(BiddingItem item) {
		// Uses the same revert handoff as the static showOpenAd, with HWNativeActivity as the
		// target.
		Intent intent = new Intent(getActivity(), HWNativeActivity.class);
		String revert = item.revert.toString();
		item.revert = null;
		intent.putExtra("revert", revert);
		intent.putExtra("ad_item", item);
		getActivity().startActivity(intent);
	}

	private void showBanner(BiddingItem item) {
		resetBanner(ChannelType.huaweiad);
		View bannerView = BannerManager.getBannerView(item.appUnit);
		// loadBannerOnly registers its view synchronously, so the second lookup finds it even
		// though the ad is still loading.
		if (bannerView == null) {
			loadBannerOnly(item);
			bannerView = BannerManager.getBannerView(item.appUnit);
		}
		// A view that already has a parent is not added again, so repeated play presses keep a
		// single banner attached.
		if (bannerView.getParent() == null) {
			BannerManager.addBannerView(bannerView, item);
			bannerView.requestFocus();
		}
		configBanner(item);
	}

	private void loadBannerOnly(final BiddingItem item) {
		BannerView bannerView = new BannerView(AdAPIV2.getActivity());
		bannerView.setBannerRefresh(60);
		bannerView.setBannerAdSize(new BannerAdSize(1080, 170));
		bannerView.setAdId(item.appUnit);
		bannerView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// A loaded banner reports load success and play success together and marks itself
				// shown in BannerManager.
				sendLoadResult(true, 0, "", item);
				BannerManager.setBannerStatus(item.appUnit, true);
				BannerManager.isBannerShown = true;
				sendPlayResult(true, "", item);
			}

			@Override
			public void onAdFailed(int errorCode) {
				sendLoadResult(false, errorCode, "加载失败", item);
				BannerManager.setBannerStatus(item.appUnit, false);
			}
			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdLeave() {

			}

			@Override
			public void onAdClosed() {
				sendCloseEvent(item);
				// Clearing the registration makes the next showBanner build a new view.
				BannerManager.setBannerView(item.appUnit,null);
			}
		});
		bannerView.loadAd(new AdParam.Builder().build());
		// Registered before loading finishes, so showBanner can attach the view while its ad is
		// still loading.
		BannerManager.setBannerView(item.appUnit, bannerView);
	}
}
