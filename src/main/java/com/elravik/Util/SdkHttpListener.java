/*
 * Callback for an HTTP request: onResponse receives the response body, onError any failure.
 */
package com.elravik.Util;

public interface SdkHttpListener {
	public void onResponse(String data);

	public void onError();
}
