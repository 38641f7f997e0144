/*
 * Connects the payment SDK's platform adapter to Huawei Mobile Services. It loads the AppGallery
 * Connect config, initializes game services with an anti-addiction exit hook and re-reports owned
 * purchases. It signs the player in, silently first and then through a sign-in activity, starts
 * in-app purchases, and works out real-name and age status. All work runs through HMS Task
 * listeners, and onActivityResult finishes the interactive sign-in and checkout flows by request
 * code. mLatch holds login back until init succeeds. The signed-in account in mauthHuaweiId feeds
 * every PlayersClient call, and the static callback fields carry results back to whoever started
 * each flow.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;

import com.fxlib.util.android.FAJson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.ui.CommontipsDialog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformHUAWEI extends PlatformAdapter {
	
	/**
	 * Built in huaweiLogin for the silent sign-in; the interactive fallback builds its own service
	 * and params instead.
	 */
	private HuaweiIdAuthService mAuthManager;
	private HuaweiIdAuthParams mAuthParam;
	/**
	 * Read from the huaweiConfig object in onCreate and sent to the order server as plat_app_id.
	 */
	private String mAppId;
	private String mCompany;
	private String mBuoSecret;
	private String isLandscape;
	private String mPayId;
	/**
	 * Account from silent or interactive sign-in; CertificationHuaWei, gameBegin and gamePlayExtra
	 * all build their PlayersClient from it, so it must be set before they run.
	 */
	private AuthHuaweiId mauthHuaweiId;
	/**
	 * transactionId returned by the GAMEBEGIN event in gameBegin and passed to getPlayerExtraInfo
	 * in gamePlayExtra; it keeps its previous value (initially null) when the event fails.
	 */
	private String sessionId;
	public static String ltOrderId;
	/**
	 * Charge index of the latest pay call, stored with the order by addOrderInfo in the
	 * price-based purchase path.
	 */
	public static String chargeIndex;
	/**
	 * Fifteen minutes in milliseconds: 15 × 60 × 1000 = 900000.
	 */
	private static final int HEARTBEAT_TIME = 15 * 60 * 1000;

	/**
	 * Static so onActivityResult's sign-in branch can report to the same caller that huaweiLogin
	 * received, since that result arrives outside the original call.
	 */
	public static GAction<ChannelLoginResult> mLogincallback;
	/**
	 * One-shot real-name receiver: onRealNameResult delivers to it once and then clears it.
	 */
	private static GAction<ChannelRealNameResult> m_RealNamecallback;
	/**
	 * Count of one, released only by the init success listener; waitForInitSuccess parks login
	 * requests on it.
	 */
	private CountDownLatch mLatch = new CountDownLatch(1);
	/**
	 * Payment callback saved by pay; the price-based failure listener and the checkout branch of
	 * onActivityResult report through it.
	 */
	public static PaymentCallback mcallback;

	/**
	 * Request codes that onActivityResult uses to tell a sign-in result from a checkout result.
	 */
	private final int REQ_CODE_NOT_LOGIN = 8888;
	private final int REQ_CODE_GO_PAY = 6666;
	public static boolean isforcelogin = false;
	public static String goodsName, price;
	/**
	 * Order id of the most recent pay call; onActivityResult reports or clears the order under
	 * this id, so a newer pay call replaces it.
	 */
	private String orderId = "";
	/**
	 * Set true by gamePlayExtra for an adult player and for status code 7022.
	 */
	private boolean IsAdult = false;
	
	@Override
	public void onAppCreate(Application application) {
		super.onAppCreate(application);



		// Uses the application context so the config overlay does not hold on to an activity.
		Context context = application.getApplicationContext();
		AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
		// The stream opens lazily from assets/agconnect-services.json; on IOException it returns
		// null and no overlay data is supplied.
		config.overlayWith(new LazyInputStream(context) {
			@Override
			public InputStream get(Context context) {
				try {
					return context.getAssets().open("agconnect-services.json");
				} catch (IOException e) {
					// ignore
				}
				return null;
			}
		});
	}
	
	@Override
	public void onCreate(final PaymentCallback callback) {
		// The HMS app id comes from the huaweiConfig object in the bundled
		// payment_res/joy_payment_huawei.txt resource.
		FAJson faJson = new FAJson(getActivity(), "payment_res/joy_payment_huawei.txt");
		JSONObject huaweiConfig = faJson.optJSONObject("huaweiConfig");
		mAppId = huaweiConfig.optString("appId");
		GLog.i("mAppId =" + mAppId);

		// init runs on GHandler after a 2000 ms delay, so anything that depends on mLatch waits at
		// least that long.
		GHandler.waitForSecondMillis(new Runnable() {
			@Override
			public void run() {
				init();
			}
		},2000L);
	}
	
	private void init() {
		/*
		 * 备注：Activity 是上下文 Context 的子类。 也可以传入 application Context.
		 */
		GLog.i("Huaweiunity onCreate1");
		// HMS needs the Application registered before JosApps init.
		HuaweiMobileServicesUtil.setApplication(getActivity().getApplication());

		AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
		JosAppsClient appsClient = JosApps.getJosAppsClient(getActivity());
		// The anti-addiction exit hook finishes the activity and then ends the whole process with
		// System.exit(0).
		Task<Void> initTask = appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
			@Override
			public void onExit() {
				GLog.i("触发防沉迷退出游戏");
				getActivity().finish();
				System.exit(0);
			}
		}));
		initTask.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void result) {

				// The latch is released first, so waiting login requests go ahead while the update
				// check and owned-purchase query run in parallel.
				mLatch.countDown();
				GLog.i("华为初始化成功 | init success");
				checkUpdate();

				// Price type 0 asks IAP for owned consumable purchases that are still unconsumed.
				OwnedPurchasesReq req = new OwnedPurchasesReq();
				req.setPriceType(0);


				Activity activity = getActivity();
				Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(req);
				task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<OwnedPurchasesResult>() {
					@Override
					public void onSuccess(OwnedPurchasesResult result) {
						// Obtain the execution result.
						if (result != null&&result.getInAppPurchaseDataList()!=null) {
							GLog.i("漏单信息="+result.getInAppPurchaseDataList().toString());
							checkMissOrder(result.getInAppPurchaseDataList().toString());
						}
					}
				}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						if (e instanceof IapApiException) {
							IapApiException apiException = (IapApiException) e;
							Status status = apiException.getStatus();
							int returnCode = apiException.getStatusCode();
						}
					}
				});

			}
		}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				GLog.i("华为初始化失败 | "+e.getMessage());
				// The failure is cast to ApiException before its status code is read.
				ApiException apiException = (ApiException) e;

				GLog.i("错误码 ="+apiException.getStatusCode());

				// Status codes 7400, 7401, 30 and 31 end the process; 907135003 calls init again
				// with a fresh task; any other code shows a dialog whose only button exits the
				// game.
				if(apiException.getStatusCode() == 7400||apiException.getStatusCode() == 7401||apiException.getStatusCode() == 30||apiException.getStatusCode() == 31){
					GLog.i("拒绝隐私协议触发 或未安装华为服务退出游戏");
					getActivity().finish();
					System.exit(0);
				}else if(apiException.getStatusCode() == 907135003){
					GLog.i("取消安装华为移动服务 再次初始化");
					PlatformHUAWEI.this.init();
				}else {
					CommontipsDialog.show("提示", "登录初始化失败，请尝试重启游戏", "退出", false, new GAction<Boolean>() {
						@Override
						public void onResult(Boolean arg) {
							getActivity().finish();
							System.exit(0);
						}
					});
				}
			}
		});
	}

	/**
	 * Re-reports purchases that the price-based pay path created, because that path sets each
	 * purchase's productId to the SDK order id. Each entry whose productId has at least 26
	 * characters and whose first eight characters are not lower than the fixed prefix is passed to
	 * sendPayResult. The flag is false here and true in onActivityResult.
	 */
	private void checkMissOrder(String orders) {
		try {
			JSONArray jsonArr = new JSONArray(orders);
			if(jsonArr.length()>0){
				for(int i = 0;i<jsonArr.length();i++){
					JSONObject job = jsonArr.getJSONObject(i);
					String hworder = job.getString("productId");

					// A 10-character productId fails the length test and is skipped. Among entries
					// of the same length, the String compareTo on equal-length digit prefixes
					// orders them by number.
					if(hworder.length()>=26&&hworder.substring(0,8).compareTo("20210701")>=0) {
						GLog.i("hw productId=" + hworder);
							orderUtils.sendPayResult(getActivity(), hworder, job.getString("applicationId"), job.getString("purchaseToken"), false);
					}
				}
			}
		} catch (Exception e) {
			// A malformed entry or a missing key throws and ends the loop, so the entries after it
			// are not re-sent.
			e.printStackTrace();
		}
	}

	/**
	 * 检测新版本
	 */
	private void checkUpdate() {
		// Asks the app-update service for a newer build; only onUpdateInfo acts, and the store and
		// market callbacks do nothing.
		AppUpdateClient client = JosApps.getAppUpdateClient(getActivity());
		client.checkAppUpdate(getActivity(), new CheckUpdateCallBack() {
			/**
			 * 拉起升级提示框回调
			 */
			@Override
			public void onUpdateInfo(Intent intent) {
				if (intent != null) {
					int status = intent.getIntExtra("status", -1);
					int rtnCode = intent.getIntExtra("failcause", -1);
					boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
					Serializable info = intent.getSerializableExtra("updatesdk_update_info");
					// No dialog is shown and nothing is logged unless the intent carries an
					// ApkUpgradeInfo.
					if (!(info instanceof ApkUpgradeInfo)) {
						return;
					}
					ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) info;
					client.showUpdateDialog(getActivity(), upgradeInfo, false);
					GLog.e("onUpdateInfo status: " + status + ",failcause: " + rtnCode + ",isExit: " + isExit + ",updateInfo: " + info.toString());
				}
			}
			@Override
			public void onMarketInstallInfo(Intent intent) {
			}
			@Override
			public void onMarketStoreError(int i) {
			}
			@Override
			public void onUpdateStoreError(int i) {
			}
		});
	}
	
	@Override
	public String getOrderUrl(PayParam param) {
		// The same order endpoint is returned for every PayParam.
		return "http://pay.payhost.example/single_huawei/ordernew";
	}
	
	@Override
	public JSONObject getOrderParams(PayParam param) {
		JSONObject orderParams = new JSONObject();
		try {
			orderParams.put("plat_app_id", mAppId);
			// Only when SdkAPI reports app id 378 does the order request get the hw_server_pay
			// flag; if a put throws, the exception is swallowed and the object is returned as
			// filled so far.
			if(378 == SdkAPI.getAppId()){
				orderParams.put("hw_server_pay", "1");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderParams;
	}

	@Override
	protected void pay(final PayParam param, OrderItem orderItem, PaymentCallback callback) {
		mcallback = callback;
		GLog.i("pay");
		// Formats the price with exactly two decimals, e.g. 6 gives "6.00" and 0.5 gives "0.50";
		// pay sends this string as the purchase amount.
		DecimalFormat df = new DecimalFormat("0.00");
		price = df.format(param.price);
		chargeIndex = param.chargeIndex +"";
		orderId = orderItem.orderId;

		// A subscription goes to payMonth; otherwise an empty platId means a price-based purchase
		// with no console product, and a non-empty platId buys that console product through
		// payPms.
		if (param.isSubscribeCharge) {
			payMonth(orderId,param.chargeIndex + "",param.platId);
		}else{
			if (TextUtils.isEmpty(param.platId)) {
				pay(param.chargeName,price, orderId);
			} else {
				payPms(orderId,param.chargeIndex + "",param.platId);
			}
		}

	}

	/**
	 * Buys the console product named by platId as price type 0 (consumable), with the SDK order id
	 * as developer payload. When the result has a resolution, it starts checkout under
	 * REQ_CODE_GO_PAY, and onActivityResult handles the outcome.
	 */
	private void payPms(String orderId,String product_id,String platId) {
		PurchaseIntentReq req = new PurchaseIntentReq();
		req.setProductId(platId);
		req.setPriceType(0);
		req.setDeveloperPayload(orderId);
		Activity activity = getActivity();
		Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
		task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<PurchaseIntentResult>() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				Status status = result.getStatus();
				if (status.hasResolution()) {
					try {
						status.startResolutionForResult(activity, REQ_CODE_GO_PAY);
					} catch (IntentSender.SendIntentException exp) {
					}
				}
			}
		}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					Status status = apiException.getStatus();
					int returnCode = apiException.getStatusCode();
				}
			}
		});
	}

	/**
	 * Starts a subscription purchase, price type 2, for the console product platId. The developer
	 * payload is a JSON object with app_id, channel_id, uid, lt_order_id (the SDK order id) and
	 * product_id (the charge index). If building that JSON throws, the request goes on without a
	 * payload.
	 */
	private void payMonth(String orderId, String product_id,String platId) {
		PurchaseIntentReq req = new PurchaseIntentReq();
		req.setProductId(platId);
		req.setPriceType(2);
		try{
			JSONObject exInfoBuilderInfo = new JSONObject();
			exInfoBuilderInfo.put("app_id", GameBaseConfig.getInstance().getAppId());
			exInfoBuilderInfo.put("channel_id", GameBaseConfig.getInstance().getChannelId());
			exInfoBuilderInfo.put("uid", SdkAPI.getUid());
			exInfoBuilderInfo.put("lt_order_id",orderId);
			exInfoBuilderInfo.put("product_id",product_id);
			req.setDeveloperPayload(exInfoBuilderInfo.toString());
		}catch (Exception e){

		}
		Activity activity = getActivity();
		Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
		task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<PurchaseIntentResult>() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				Status status = result.getStatus();
				if (status.hasResolution()) {
					try {
						status.startResolutionForResult(activity, REQ_CODE_GO_PAY);
					} catch (IntentSender.SendIntentException exp) {
					}
				}
			}
		}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					Status status = apiException.getStatus();
					int returnCode = apiException.getStatusCode();
				}
			}
		});
	}
	
	
	/**
	 * Creates a purchase at a runtime price in CNY with no product set up in the console.
	 * productId is set to the SDK order id, which is the value checkMissOrder later reads back
	 * from owned purchases.
	 */
	private void pay(String goodsName,String price,final String orderId) {
		PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
		req.setCurrency("CNY");
		req.setDeveloperPayload(orderId);
		req.setPriceType(0);
		req.setSdkChannel("1");
		req.setProductName(goodsName);
		req.setAmount(price);
		req.setProductId(orderId);
		req.setServiceCatalog("X6");
		req.setCountry("CN");
		Task<PurchaseIntentResult> task = Iap.getIapClient(getActivity()).createPurchaseIntentWithPrice(req);
		task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<PurchaseIntentResult>() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				GLog.i(" pay onSuccess");
				if (result != null) {
					Status status = result.getStatus();
					try {
						// The order and charge index are recorded before checkout opens, so the
						// failure paths can clear them by order id.
						orderUtils.addOrderInfo(PlatformHUAWEI.this.getActivity(),orderId,chargeIndex);
						status.startResolutionForResult(PlatformHUAWEI.this.getActivity(), REQ_CODE_GO_PAY);
					} catch (IntentSender.SendIntentException exp) {
						exp.printStackTrace();
					}
				}
			}
		}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				GLog.i("pay onFailure="+e.getMessage());
				// Every failure reports code 101 and clears the stored order before the status
				// code is examined.
				mcallback.onCallback(101,"支付失败", e.getMessage());
				orderUtils.clearOrderInfo(PlatformHUAWEI.this.getActivity(),orderId);
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					Status status = apiException.getStatus();
					// For 60050 the resolution starts under REQ_CODE_NOT_LOGIN, so its result goes
					// through the sign-in branch of onActivityResult and is reported to
					// mLogincallback. For 60055 the code passed is 60055 itself, which
					// onActivityResult handles only through super.
					if (status.getStatusCode() == 60050) {
						GLog.i("未登录");
						if (status.hasResolution()) {
							try {
								status.startResolutionForResult(PlatformHUAWEI.this.getActivity(), REQ_CODE_NOT_LOGIN);
							} catch (IntentSender.SendIntentException exp) {
							}
						}
					} else if (status.getStatusCode() == 60051) {
						GLog.i("已拥有该商品");
					} else if (status.getStatusCode() == 60055) {
						try {
							status.startResolutionForResult(PlatformHUAWEI.this.getActivity(), 60055);
						} catch (IntentSender.SendIntentException e1) {
							e1.printStackTrace();
						}
					} else {
						GLog.i("getBuyIntentWithPrice错误码：" + status.getStatusCode());
					}
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {

		// The base adapter sees every result first, whatever the request code.
		super.onActivityResult(activity, requestCode, resultCode, data);
		GLog.i("onActivityResult = "+requestCode);
		if (requestCode == REQ_CODE_NOT_LOGIN) {
			ChannelLoginResult cr = new ChannelLoginResult();
			// Reads the interactive sign-in result; on success the current player is fetched
			// before login is reported, and real-name certification then starts.
			Task<AuthHuaweiId> authHuaweiIdTask  = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
			if(authHuaweiIdTask.isSuccessful()) {
				//获取帐号信息成功
				GLog.i( "sign in success, user info: " +authHuaweiIdTask.getResult().toString());
				mauthHuaweiId = authHuaweiIdTask.getResult();
				PlayersClient client = Games.getPlayersClient(getActivity(),authHuaweiIdTask.getResult());
				Task<Player> task = client.getCurrentPlayer();
				task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<Player>() {
					@Override
					public void onSuccess(Player player) {
						String result = "display:" + player.getDisplayName() +
								"\nplayerId:" + player.getPlayerId() +
								"\nplayerLevel:" + player.getLevel() +
								"\ntimestamp:" + player.getSignTs() +
								"\nplayerSign:" + player.getPlayerSign();
						GLog.i(result);
						// Stores the id in the shared static playerId that getChannelUserName, the
						// age cache key and gameBegin all read.
						PlatformHUAWEI.playerId = player.getPlayerId();
						try{
							GLog.i("openid="+authHuaweiIdTask.getResult().getOpenId());

							cr.isSuccess = true;
							cr.username = playerId;
							JSONObject obj = new JSONObject();
							obj.put("playerId",playerId);
							cr.msg = obj.toString();
							mLogincallback.onResult(cr);
							CertificationHuaWei();

						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						if (e instanceof ApiException) {
							String result = "rtnCode:" + ((ApiException) e).getStatusCode();
							GLog.i(result);
						}
					}
				});
			} else {
				// The failure exception is cast to ApiException only to log its status code; the
				// failure is then reported with isSuccess false.
				GLog.e("sign in failed, status: " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
				//登录失败
				cr.isSuccess = false;
				mLogincallback.onResult(cr);
			}
		} else if (requestCode == REQ_CODE_GO_PAY) {
			// 解析支付结果
			PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(getActivity()).parsePurchaseResultInfoFromIntent(data);

			// Return code 0 means checkout succeeded: code 100 goes to the game first, then the
			// purchaseToken and applicationId from the purchase JSON are sent with orderId and the
			// flag true.
			if (purchaseResultInfo.getReturnCode() == 0) {
				// 支付成功,把结果发给服务端
				String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
				GLog.i("onActivityResult InAppPurchaseData = "+inAppPurchaseData);

				mcallback.onCallback(100,"支付成功", null);

				try {
					JSONObject jsonObject = new JSONObject(inAppPurchaseData);
					String purchaseToken = jsonObject.getString("purchaseToken");
					String applicationId = jsonObject.getString("applicationId");
					orderUtils.sendPayResult(getActivity(),orderId,applicationId,purchaseToken,true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				String errMsg = purchaseResultInfo.getErrMsg();
				GLog.i("onActivityResult InAppPurchaseData = "+errMsg);
				// The third argument carries the request code as text, i.e. "6666".
				mcallback.onCallback(101,"支付失败", requestCode+"");
				orderUtils.clearOrderInfo(getActivity(),orderId);
			}
		}
	}

	@Override
	public String getChannelUserName() {
		return playerId;
	}

	/**
	 * Tries silent sign-in with ID and access tokens. On success it shows the buoy, fetches the
	 * player, reports success and starts certification. Status 907135003 reports failure. Any
	 * other ApiException opens the interactive sign-in activity, asking for an authorization code,
	 * under REQ_CODE_NOT_LOGIN. A failure that is not an ApiException reports nothing.
	 */
	private void huaweiLogin(final GAction<ChannelLoginResult> callback) {
		mLogincallback = callback;
		GLog.e("huaweiLogin");
		// One result object is shared by every listener below; each path sets isSuccess before
		// passing it on.
		ChannelLoginResult cr = new ChannelLoginResult();

		mAuthParam = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
				.setIdToken()
				.setAccessToken()
				.createParams();
		mAuthManager = HuaweiIdAuthManager.getService(getActivity(), mAuthParam);

		Task<AuthHuaweiId> task = mAuthManager.silentSignIn(); //静默登录
		//登录成功
		task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<AuthHuaweiId>() {
			@Override
			public void onSuccess(AuthHuaweiId authHuaweiId) {
				// 登录成功，获取AuthHuaweiId
				GLog.i("隐式登录");
				mauthHuaweiId = authHuaweiId;
				GLog.i("登录信息:" + authHuaweiId.toString());
				GLog.i("displayName:" + authHuaweiId.getDisplayName());
				// The buoy float window is shown once silent sign-in succeeds; onPauseActivity and
				// onResumeActivity hide and show it after that.
				Games.getBuoyClient(getActivity()).showFloatWindow();
				PlayersClient client = Games.getPlayersClient(getActivity(),mauthHuaweiId);
				Task<Player> task1 = client.getCurrentPlayer();
				task1.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<Player>() {
					@Override
					public void onSuccess(Player player) {
						String result = "display111:" + player.getDisplayName() +
								"\nplayerId:" + player.getPlayerId() +
								"\nplayerLevel:" + player.getLevel() +
								"\ntimestamp:" + player.getSignTs() +
								"\nplayerSign:" + player.getPlayerSign();
						GLog.i(result);
						GLog.i("onSuccess 1111");
						PlatformHUAWEI.playerId = player.getPlayerId();
						try{
							cr.isSuccess = true;
							cr.username = playerId;
							JSONObject obj = new JSONObject();
							obj.put("playerId",playerId);
							cr.msg = obj.toString();
							callback.onResult(cr);
							CertificationHuaWei();
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						if (e instanceof ApiException) {
							GLog.i("addOnFailureListener1");
							cr.isSuccess = false;
							callback.onResult(cr);
						}
					}
				});
			}
		});
		//登录失败
		task.addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
			@Override
			public void onFailure(Exception e) {

				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;

					GLog.i("显式登录");
					GLog.i("sign failed status:" + apiException.getStatusCode());

					if (apiException.getStatusCode() == 907135003) {
						cr.isSuccess = false;
						callback.onResult(cr);
					}else{
						HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
								.setAuthorizationCode()
								.createParams();
						HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(getActivity(), authParams);
						// The interactive result reaches onActivityResult, which reports through
						// mLogincallback, set at the top of this method.
						PlatformHUAWEI.this.getActivity().startActivityForResult(authService.getSignInIntent(), REQ_CODE_NOT_LOGIN);

					}

				}
			}
		});
	}
	
	/**
	 * Delivers a real-name result at most once per registered callback. When no callback is
	 * waiting, as after a certification started by login, the result is dropped.
	 */
	private static void onRealNameResult(ChannelRealNameResult r) {

		if(m_RealNamecallback != null)
		{
			m_RealNamecallback.onResult(r);
			m_RealNamecallback = null;
		}
	}
	
	
	public void setmauthHuaweiId(AuthHuaweiId authHuaweiId){
		mauthHuaweiId = authHuaweiId;
	}
	
	/**
	 * Refreshes the current player and playerId, then goes on to gameBegin. On an ApiException it
	 * reports a failed real-name result; other failures report nothing.
	 */
	public void CertificationHuaWei()
	{
		ChannelRealNameResult cr = new ChannelRealNameResult();
		PlayersClient client = Games.getPlayersClient(getActivity(),mauthHuaweiId);
		Task<Player> task1 = client.getCurrentPlayer();
		task1.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<Player>() {
			@Override
			public void onSuccess(Player player) {
				String result = "display111:" + player.getDisplayName() +
						"\nplayerId:" + player.getPlayerId() +
						"\nplayerLevel:" + player.getLevel() +
						"\ntimestamp:" + player.getSignTs() +
						"\nplayerSign:" + player.getPlayerSign();
				GLog.i(result);
				GLog.i("onSuccess 1111");
				PlatformHUAWEI.playerId = player.getPlayerId();
				gameBegin();
			}
		}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof ApiException) {
					GLog.i("addOnFailureListener1");
					cr.isSuccess = false;
					onRealNameResult(cr);
				}
			}
		});
	}
	
	/**
	 * Submits a GAMEBEGIN player event keyed by a random UUID and stores the returned
	 * transactionId as sessionId. gamePlayExtra runs after both success and failure, but a reply
	 * without a readable transactionId returns early, so no real-name result is produced.
	 */
	public void gameBegin() {
		GLog.i("gameBegin 1");

		String uniqueId = UUID.randomUUID().toString();
		PlayersClient client = Games.getPlayersClient(getActivity(),mauthHuaweiId);
		Task<String> task = client.submitPlayerEvent(playerId, uniqueId, "GAMEBEGIN");
		task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<String>() {
			@Override
			public void onSuccess(String jsonRequest) {
				GLog.i("gameBegin onSuccess");
				try
				{
					JSONObject data = new JSONObject(jsonRequest);
					sessionId = data.getString("transactionId");
				}catch (JSONException e)
				{
					GLog.i("parse jsonArray meet json exception");
					return;
				}
				GLog.i("submitPlayerEvent traceId: " + jsonRequest);
				gamePlayExtra();
			}
		}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				GLog.i("gameBegin addOnFailureListener2");
				if (e instanceof ApiException) {
					//rtnCode为返回码
					String result = "rtnCode:" + ((ApiException) e).getStatusCode();
					GLog.i(result);
				}
				gamePlayExtra();
			}
		});
	}
	
	/**
	 * Turns the player's extra info into an age result: real-name adult gives age 18, real-name
	 * minor gives age 6, and not real-name or null info gives failure. Ages are cached under the
	 * key playerId + "_age", e.g. player "p1" adult stores "18" under "p1_age", which
	 * getRealNameResult reads next time.
	 */
	public void gamePlayExtra() {
		
		PlayersClient client = Games.getPlayersClient(getActivity(),mauthHuaweiId);
		Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(sessionId);
		ChannelRealNameResult cr = new ChannelRealNameResult();

		task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<PlayerExtraInfo>() {
			@Override
			public void onSuccess(PlayerExtraInfo extra) {
				GLog.i("查询onSuccess=");
				if(extra != null) {
					GLog.i( "IsRealName: " + extra.getIsRealName() +
							", IsAdult: " + extra.getIsAdult() +
							", PlayerId: " + extra.getPlayerId() +
							", PlayerDuration: " + extra.getPlayerDuration());
					try {
						if (extra.getIsRealName()) {
							//是实名用户
							if (extra.getIsAdult()) {
								//是成年人
								IsAdult = true;
								cr.isSuccess = true;
								cr.age = 18;
								SharePreSaver.set(getActivity(),playerId+"_age",18+"");
								onRealNameResult(cr);
							}else
							{
								ChannelRealNameResult cr1 = new ChannelRealNameResult();
								cr1.isSuccess = true;
								cr1.age = 6;
								SharePreSaver.set(getActivity(),playerId+"_age",6+"");
								onRealNameResult(cr1);
							}
						}else
						{
							cr.isSuccess = false;
							onRealNameResult(cr);
						}
					}catch (Exception e)
					{
					}
					
				}else {
					GLog.i("Player extra info is empty.");
					ChannelRealNameResult cr1 = new ChannelRealNameResult();
					cr1.isSuccess = false;
					onRealNameResult(cr1);
				}
			}
		}).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof ApiException) {
					GLog.i("查询onFailure="+e.getMessage());
					String result = "rtnCode:" + ((ApiException) e).getStatusCode();
					// Status 7022 caches and reports age 18 like an adult; any other ApiException
					// reports failure, and a non-ApiException failure reports nothing.
					if (((ApiException) e).getStatusCode() == 7022)
					{
						//返回7022时直接按成年人处理
						IsAdult = true;
						
						try {
							ChannelRealNameResult cr = new ChannelRealNameResult();
							cr.isSuccess = true;
							cr.age = 18;
							SharePreSaver.set(getActivity(),playerId+"_age",18+"");
							onRealNameResult(cr);
						}catch (Exception e1)
						{
						}
					}else
					{
						ChannelRealNameResult cr = new ChannelRealNameResult();
						cr.isSuccess = false;
						onRealNameResult(cr);
					}
					GLog.i(result);
				}
			}
		});
	}

	/**
	 * Capability flags: channel login, certification and addiction prevention are offered, but the
	 * channel's own real-name dialog is not.
	 */
	@Override
	public boolean hasChannelLogin() {
		return true;
	}

	@Override
	public String getPlatName() {
		return "huawei";
	}

	/**
	 * If init has already counted down, the callback runs at once on the caller's thread.
	 * Otherwise a pool thread blocks in await and calls back true on that thread, or false if the
	 * wait is interrupted.
	 */
	private void waitForInitSuccess(final GAction<Boolean> callback) {
		if (mLatch.getCount() <= 0) {
			callback.onResult(true);
		}else {
			ThreadPool.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					try {
						mLatch.await();
						callback.onResult(true);
					}catch (Exception e) {
						callback.onResult(false);
					}
				}
			});
		}
	}

	@Override
	public void showChannelLogin(final GAction<ChannelLoginResult> callback) {
		// doLogin runs whatever flag comes back, and on the pool thread when init was still
		// pending.
		waitForInitSuccess(new GAction<Boolean>() {
			@Override
			public void onResult(Boolean data) {
				doLogin(callback);
			}
		});
	}

	private void doLogin(final GAction<ChannelLoginResult> callback) {
		huaweiLogin(callback);
	}

	@Override
	public boolean hasChannelCertification() {
		return true;
	}

	@Override
	public boolean hasChannelPreventAddition() {
		return true;
	}

	@Override
	public boolean canShowChannelRealName() {
		return false;
	}
	
	@Override
	public void getRealNameResult(String userName,
			GAction<ChannelRealNameResult> callback) {
		
		// A cached age returns at once, e.g. a stored "6" becomes age 6. Otherwise the callback is
		// registered and the certification chain runs, ending in onRealNameResult.
		if (!TextUtils.isEmpty(SharePreSaver.get(getActivity(), playerId + "_age", "")))
		{
			ChannelRealNameResult cr = new ChannelRealNameResult();
			cr.isSuccess = true;
			cr.age = Integer.parseInt(SharePreSaver.get(getActivity(), playerId + "_age", ""));
			callback.onResult(cr);
		}else
		{
			m_RealNamecallback = callback;
			CertificationHuaWei();
		}
	}
	
	
	@Override
	public void showChannelRealName(String userName,
			GAction<ChannelRealNameResult> callback) {
		
	}


	@Override
	public void onPauseActivity(Activity activity) {
		try {
			GLog.e("hideFloatWindow");
			// Hiding or showing the buoy is wrapped so that a failure only prints its stack trace
			// and does not break the activity lifecycle callback.
			Games.getBuoyClient(getActivity()).hideFloatWindow();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onResumeActivity(Activity act) {
		try {
			GLog.e("showFloatWindow");
			Games.getBuoyClient(getActivity()).showFloatWindow();
		}catch (Exception ex){
			ex.printStackTrace();
		}
		
	}
}
