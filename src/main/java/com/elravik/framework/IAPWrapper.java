/*
 * Hub for payment results and order creation. Payment plug-ins report through onPayResult, which
 * forwards to the single static listener from setListener and drops results while none is set.
 * getPayOrderId form-encodes the order fields and POSTs them to the orderUrl in
 * Wrapper.getDeveloperInfo on a new thread. It then calls the SdkHttpListener on that background
 * thread.
 */
package com.elravik.framework;

import android.content.Context;

import com.elravik.Util.SdkHttpListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;
import java.util.Scanner;

public class IAPWrapper {
	private static PluginListener mListener = null;

	public static void setListener(PluginListener listener) {
		mListener = listener;
	}

	/**
	 * The adapter is ignored; every plug-in's result reaches the same listener.
	 */
	public static void onPayResult(InterfaceIAP adapter, int code, String msg) {
		if (mListener != null) {
			mListener.onResult(code, msg);
		}
	}

	/**
	 * POSTs the order info, form-encoded, to the order server off the main thread.
	 */
	public static void getPayOrderId(Context context, final Hashtable<String, String> orderInfo,
			final SdkHttpListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> entry : orderInfo.entrySet()) {
						// Puts '&' only between pairs, and Hashtable iteration order decides their
						// order, e.g. a=1&b=2 or b=2&a=1.
						if (form.length() > 0) {
							form.append('&');
						}
						form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(Wrapper.getDeveloperInfo().get("orderUrl"))
							.openConnection();
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// A status other than 200 ends in onError, and the body is not read.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						listener.onError();
						return;
					}
					// The \A delimiter makes the whole stream one token, so an empty body gives
					// onResponse with "".
					Scanner body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
					listener.onResponse(body.hasNext() ? body.next() : "");
					body.close();
				} catch (IOException e) {
					listener.onError();
				}
			}
		}).start();
	}
}
