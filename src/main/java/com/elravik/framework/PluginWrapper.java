/*
 * Queues work on the main looper; the Runnable always runs later, even when posted from the main
 * thread.
 */
package com.elravik.framework;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
	public static void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
