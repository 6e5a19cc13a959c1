/*
 * Connects the user interface to Wandoujia login. The constructor stores the context and itself
 * statically, then initializes the SDK on the main thread and reports 0 or 1 through
 * UserWrapper.onActionResult. login and logout both run on the main thread and go through
 * WdjWrapper. login reports 2 or 5, and logout reports 7 or 8. Login state and user id are always
 * read from WdjWrapper rather than kept here. isSupportFunction answers from a fixed JSON list.
 */
package com.elravik.framework;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserWdj implements InterfaceUser {
	protected static String TAG = "UserWdj";
	/**
	 * These are shared statically, so a second instance replaces the adapter that callbacks report
	 * for.
	 */
	private static InterfaceUser mAdapter = null;
	private static Context mContext = null;
	private static boolean isDebug = false;

	/**
	 * Unlike LogD, this logs even when debug mode is off.
	 */
	protected static void LogE(String msg, Exception e) {
		Log.e(TAG, msg, e);
		e.printStackTrace();
	}

	protected static void LogD(String msg) {
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * @param context the parent activity.
	 */
	public UserWdj(Context context) {
		mContext = context;
		mAdapter = this;

		configDeveloperInfo(Wrapper.getDeveloperInfo());
	}

	private void configDeveloperInfo(final Hashtable<String, String> cpInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WdjWrapper.initSDK(mContext, cpInfo);
				if (WdjWrapper.SDKInited()) {
					UserWrapper.onActionResult(mAdapter, 0, "SDK init success");
				} else {
					UserWrapper.onActionResult(mAdapter, 1, "SDK init failed");
				}
			}
		});
	}

	@Override
	public void login() {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// An SDK that is not initialized gives the same code 1 as a failed init.
				if (!WdjWrapper.SDKInited()) {
					UserWrapper.onActionResult(mAdapter, 1, "initSDK fail");
				} else {
					WdjWrapper.userLogin(mContext, new ILoginCallback() {

						@Override
						public void onSuccessed(int code, String msg) {
							UserWrapper.onActionResult(mAdapter, 2, msg);
						}

						@Override
						public void onFailed(int code, String msg) {
							UserWrapper.onActionResult(mAdapter, 5, msg);
						}
					});
				}

			}
		});
	}

	public void logout() {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// When nobody is logged in, code 8 is reported, the same code as a failed logout.
				if (!WdjWrapper.isLogined()) {
					UserWrapper.onActionResult(mAdapter, 8, "not need logout");
					LogD("User not logined!");
				} else {
					WdjWrapper.userLogout(mContext, new ILoginCallback() {

						@Override
						public void onSuccessed(int code, String msg) {
							UserWrapper.onActionResult(mAdapter, 7, msg);
						}

						@Override
						public void onFailed(int code, String msg) {
							UserWrapper.onActionResult(mAdapter, 8, msg);
						}
					});
				}
			}
		});
	}

	@Override
	public boolean isLogined() {
		return WdjWrapper.isLogined();
	}

	@Override
	public String getUserID() {
		return WdjWrapper.getUserID();
	}

	@Override
	public void setDebugMode(boolean debug) {
		isDebug = debug;
	}

	/**
	 * The keys list the supported functions, and their values are empty strings.
	 */
	private static final String SUPPORTFUNCTION_STRING = "{" + "\"logout\":\"\"," + "\"destroy\":\"\"" + "}";

	@Override
	public String getPluginVersion() {

		return WdjWrapper.getPluginVersion();
	}

	@Override
	public String getSDKVersion() {

		return WdjWrapper.getSDKVersion();
	}

	@Override
	public boolean isSupportFunction(String functionName) {
		JSONObject object;
		try {
			object = new JSONObject(SUPPORTFUNCTION_STRING);
			// A key that is present with an empty value is not null, so "logout" and "destroy"
			// give true, and any name not in the list gives false.
			if (!object.isNull(functionName)) {
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public String getPluginId() {
		return WdjWrapper.getPluginId();
	}

	public void destroy() {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
}
