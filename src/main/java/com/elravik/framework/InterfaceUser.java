/*
 * Contract for a sign-in plug-in; isSupportFunction tells the caller which optional function
 * names, such as logout, it may invoke.
 */
package com.elravik.framework;

public interface InterfaceUser {
	public void login();

	public boolean isLogined();

	public String getUserID();

	public void setDebugMode(boolean debug);

	public String getPluginVersion();

	public String getSDKVersion();

	public boolean isSupportFunction(String functionName);

	public String getPluginId();
}
