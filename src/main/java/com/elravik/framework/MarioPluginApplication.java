/*
 * Initializes the Wandoujia games plugin with the app key and security key while the application
 * attaches, before the superclass attaches the base context.
 */
package com.elravik.framework;

import android.app.Application;
import android.content.Context;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

public class MarioPluginApplication extends Application {
	private static final long APP_KEY = Long.parseLong("0");
	
	private static final String SECURITY_KEY = "YOUR_SECURITY_KEY";
	@Override
	protected void attachBaseContext(Context base) {
	    WandouGamesApi.initPlugin(base,APP_KEY,SECURITY_KEY);
	    super.attachBaseContext(base);
	}
}
