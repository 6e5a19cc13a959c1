/*
 * Result of a sign-in or sign-out; WdjWrapper passes code 0 for success and 1 for failure.
 */
package com.elravik.framework;

public interface ILoginCallback {
	public void onSuccessed(int code, String msg);

	public void onFailed(int code, String msg);
}
