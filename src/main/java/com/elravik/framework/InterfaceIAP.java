/*
 * Contract for a payment plug-in: payForProduct takes product and role details as string pairs,
 * and getOrderId reports the order in use.
 */
package com.elravik.framework;

import java.util.Hashtable;

public interface InterfaceIAP {
	public void payForProduct(Hashtable<String, String> info);

	public void setDebugMode(boolean debug);

	public String getSDKVersion();

	public String getPluginVersion();

	public String getPluginId();

	public String getOrderId();
}
