/*
 * Static bridge from the plug-ins to one WandouGamesApi instance, held in a public field that
 * tests replace. initSDK must run first, because login and logout dereference the field, while
 * getUserID and isLogined treat null as signed out. Sign-in state is read back from the SDK's uid
 * on each call and never stored here.
 */
package com.elravik.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import java.util.Hashtable;

/**
 * The plug-ins' glue to the game SDK that MarioPluginApplication set up with initPlugin.
 */
public class WdjWrapper {
	public static WandouGamesApi wandouGamesApi = null;

	public static void initSDK(Context context, Hashtable<String, String> cpInfo) {
		// Context and cpInfo are unused; if getInstance gives null, SDKInited stays false.
		wandouGamesApi = WandouGamesApi.getInstance();
	}

	public static boolean SDKInited() {
		return wandouGamesApi != null;
	}

	public static boolean networkReachable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which gives false.
		return info != null && info.isConnected();
	}

	public static boolean isLogined() {
		return getUserID() != null;
	}

	public static String getUserID() {
		return wandouGamesApi == null ? null : wandouGamesApi.getUid();
	}

	public static void userLogin(Context context, ILoginCallback callback) {
		// A null uid means the sign-in failed; code 0 is success, 1 failure.
		String uid = wandouGamesApi.login(context);
		if (uid != null) {
			callback.onSuccessed(0, "login success, uid " + uid);
		} else {
			callback.onFailed(1, "login failed");
		}
	}

	public static void userLogout(Context context, ILoginCallback callback) {
		wandouGamesApi.logout();
		// Success is judged by reading the uid again after logout.
		if (!isLogined()) {
			callback.onSuccessed(0, "logout success");
		} else {
			callback.onFailed(1, "logout failed");
		}
	}

	public static String getSDKVersion() {
		return "1.0";
	}

	public static String getPluginVersion() {
		return "1.0.0";
	}

	public static String getPluginId() {
		return "wdj";
	}
}
