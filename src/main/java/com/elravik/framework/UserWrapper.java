/*
 * Forwards sign-in plug-in results to one static listener; the adapter argument is unused, and
 * results are dropped while no listener is set.
 */
package com.elravik.framework;

public class UserWrapper {
	private static PluginListener mListener = null;

	public static void setListener(PluginListener listener) {
		mListener = listener;
	}

	public static void onActionResult(InterfaceUser adapter, int code, String msg) {
		if (mListener != null) {
			mListener.onResult(code, msg);
		}
	}
}
