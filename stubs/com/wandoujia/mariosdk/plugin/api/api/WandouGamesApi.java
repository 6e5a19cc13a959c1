/*
 * Stand-in for the game SDK's WandouGamesApi (sign-in and billing), which is not served: a plain
 * local replacement that lets the plug-ins run. It reaches no server, and its billing never takes
 * money: every payment answers unpaid.
 */
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Context;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

public class WandouGamesApi {
	private static WandouGamesApi instance = null;
	private long appKey;
	private String uid = null;

	/** Sets up the SDK for the application; getInstance() stays null until this has run. */
	public static void initPlugin(Context context, long appKey, String securityKey) {
		instance = new WandouGamesApi();
		instance.appKey = appKey;
	}

	public static WandouGamesApi getInstance() {
		return instance;
	}

	/** Signs a player in and returns the player's id. */
	public String login(Context context) {
		uid = appKey + "-" + context.getPackageName() + "-" + System.nanoTime();
		return uid;
	}

	public void logout() {
		uid = null;
	}

	/** The signed-in player's id, null when nobody is signed in. */
	public String getUid() {
		return uid;
	}

	public void pay(Activity activity, String desc, long price, String orderId, OnPayFinishedListener listener) {
		listener.onPayFail(new PayResult("order " + orderId + ", amount " + price + ": not paid"));
	}
}
