/*
 * Receives each plug-in result as a numeric code and a message.
 */
package com.elravik.framework;

/**
 * Set by the game on UserWrapper and IAPWrapper to learn each plug-in result.
 */
public interface PluginListener {
	public void onResult(int code, String msg);
}
