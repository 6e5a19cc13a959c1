/*
 * Connects the IAP interface to the Wandoujia payment SDK. The constructor stores the activity and
 * itself in static fields, then initializes the SDK on the main thread and reports 5 or 6 through
 * IAPWrapper.onPayResult. payForProduct checks SDK state, network, product info and login, logging
 * in first if needed, before getOrderId asks the order server for an id. On an "ok" reply,
 * addPayment opens the SDK pay screen. Every outcome goes through payResult: 0 success, 1 failure,
 * 3 request error, 4 missing fields.
 */
package com.elravik.framework;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elravik.Util.SdkHttpListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPOnlineWdj implements InterfaceIAP {
	private static final String LOG_TAG = "IAPOnlineWdj";
	/**
	 * The constructor sets these static fields and the static helpers read them, so the most
	 * recently constructed instance receives all results.
	 */
	static Activity mContext = null;
	private static IAPOnlineWdj mAdapter = null;
	private static boolean bDebug = false;
	private static String mOrderId = null;

	/**
	 * Like LogD, this only writes once setDebugMode(true) has been called.
	 */
	protected static void LogE(String msg, Exception e) {
		if (bDebug) {
			Log.e(LOG_TAG, msg, e);
			e.printStackTrace();
		}
	}

	protected static void LogD(String msg) {
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}

	/**
	 * @param context
	 *            the parent activity.
	 */
	public IAPOnlineWdj(Context context) {
		// The context must be an Activity, because the cast throws ClassCastException otherwise.
		mContext = (Activity) context;
		mAdapter = this;

		configDeveloperInfo(Wrapper.getDeveloperInfo());
	}

	private void configDeveloperInfo(final Hashtable<String, String> cpInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WdjWrapper.initSDK(mContext, cpInfo);
				if (WdjWrapper.SDKInited()) {
					IAPWrapper.onPayResult(mAdapter, 5, "SDK init success");
				} else {
					IAPWrapper.onPayResult(mAdapter, 6, "SDK init failed");
				}
			}
		});
	}

	@Override
	public void payForProduct(final Hashtable<String, String> info) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The checks run in this order, and the first one that fails sets the code; a null
				// info is only checked after SDK init and network.
				if(!WdjWrapper.SDKInited()) {
					payResult(6, "inited fialed!");
				} else if(!WdjWrapper.networkReachable(mContext)) {
					payResult(1, "Network not available!");
				} else if(info == null) {
					LogD("ProductInfo error!");
					payResult(1, "ProductInfo error!");
				} else if(WdjWrapper.isLogined()) {
					getOrderId(info);
				} else {
					// When the user is not logged in, the login runs first and a successful login
					// goes straight on to the order request with the same info.
					WdjWrapper.userLogin(mContext, new ILoginCallback() {

						@Override
						public void onSuccessed(int code, String msg) {
							getOrderId(info);
						}

						@Override
						public void onFailed(int code, String msg) {
							payResult(1, msg);
						}
					});
				}
			}
		});
	}

	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return WdjWrapper.getSDKVersion();
	}

	public static void payResult(int ret, String msg) {
		IAPWrapper.onPayResult(mAdapter, ret, msg);
		LogD("IAPOnlineWdj result : " + ret + " msg : " + msg);
	}

	@Override
	public String getPluginVersion() {
		return WdjWrapper.getPluginVersion();
	}

	private static void getOrderId(Hashtable<String, String> productInfo) {
		final String id = productInfo.get("Product_Id");
		final String strName = productInfo.get("Product_Name");
		final String strPrice = productInfo.get("Product_Price");
		String strCount = productInfo.get("Product_Count");
		String strRole_Id = productInfo.get("Role_Id");
		String strRole_Name = productInfo.get("Role_Name");
		String strServer_id = productInfo.get("Server_Id");
		// All seven keys are required; EXT is optional and is only sent when present.
		if (id == null || strName == null || strPrice == null || strCount == null || strRole_Id == null
				|| strRole_Name == null || strServer_id == null) {
			payResult(4, "something is null");
			return;
		}
		String strExt = productInfo.get("EXT");
		// A non-numeric price or count throws NumberFormatException, which is not caught here.
		float price = Float.parseFloat(strPrice);
		// Counts below 1 are raised to 1, so "0" or "-3" charge as a single unit.
		int count = Integer.parseInt(strCount) < 1 ? 1 : Integer.parseInt(strCount);
		// Amount in hundredths, rounded to the nearest. For example, price "6.5" and count "2" give
		// 2 * 6.5 * 100 = 1300.
		final long money = Math.round(count * price * 100.0);
		Hashtable<String, String> orderInfo = new Hashtable<String, String>();
		orderInfo.put("uapi_key", Wrapper.getDeveloperInfo().get("uApiKey"));
		orderInfo.put("uapi_secret", Wrapper.getDeveloperInfo().get("uApiSecret"));
		orderInfo.put("order_type", "95");
		// The order server gets the unrounded product in whole units, as text, while pay gets
		// hundredths: price "6.5" and count "2" send "13.0" here and 1300 to pay.
		orderInfo.put("money", String.valueOf(count * price));
		orderInfo.put("game_user_id", strRole_Id);
		orderInfo.put("game_server_id", strServer_id);
		orderInfo.put("product_id", id);
		orderInfo.put("user_id", WdjWrapper.getUserID());
		orderInfo.put("product_name", strName);
		orderInfo.put("coin_num", strCount);
		if (strExt != null) {
			orderInfo.put("private_data", strExt);
		}
		IAPWrapper.getPayOrderId(mContext, orderInfo, new SdkHttpListener() {
			// Order id request result
			@Override
			public void onResponse(String data) {
				LogD(data);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(data);
					String status = jsonObject.getString("status");
					// Only the status "ok" goes on to payment. A reply without "status" or
					// "data.order_id" throws JSONException and is reported as code 1.
					if (status != null && status.equals("ok")) {
						// The id is kept before paying, so getOrderId returns it even if the
						// payment then fails.
						mOrderId = jsonObject.getJSONObject("data").getString("order_id");
						addPayment(mOrderId, strName, money);
					} else {
						payResult(1, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					payResult(1, null);
				}
			}

			@Override
			public void onError() {
				// A failed HTTP request is reported as code 3, apart from the code 1 for bad
				// replies.
				payResult(3, null);
			}
		});
	}

	private static void addPayment(final String orderId, final String desc, final long price) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The product name is used as the description, and the amount is the rounded
				// hundredths value from getOrderId.
				WdjWrapper.wandouGamesApi.pay(mContext, desc, price, orderId, new OnPayFinishedListener() {
					@Override
					public void onPaySuccess(PayResult result) {
						payResult(0, result.getData());

					}

					@Override
					public void onPayFail(PayResult result) {
						payResult(1, result.getData());
					}
				});
			}
		});
	}

	@Override
	public String getPluginId() {
		return WdjWrapper.getPluginId();
	}

	@Override
	public String getOrderId() {
		// Returns null until an order request succeeds; after that it returns the latest id.
		return mOrderId;
	}

}
