/*
 * Tests the sign-in plug-in through UserWrapper's listener. Await numbers count every result since
 * setUp, where construction reports '0 SDK init success' first.
 */
package com.elravik.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserWdjTest {
	private final Results results = new Results("user");
	private UserWdj user;

	@Before
	public void setUp() throws InterruptedException {
		UserWrapper.setListener(results);
		user = new UserWdj(Robolectric.buildActivity(Activity.class).setup().get());
		assertEquals("0 SDK init success", results.await(1));
	}

	@Test
	public void loginThenLogout() throws InterruptedException {
		user.login();
		String login = results.await(2);
		// Code 2 carries the uid, so the message must match getUserID at that moment.
		assertEquals("2 login success, uid " + user.getUserID(), login);
		assertTrue(user.isLogined());
		user.logout();
		assertEquals("7 logout success", results.await(3));
		assertFalse(user.isLogined());
		user.logout();
		// Once nobody is signed in, a second logout is expected to give code 8.
		assertEquals("8 not need logout", results.await(4));
	}

	@Test
	public void loginWithoutSdk() throws InterruptedException {
		// Nulling the shared SDK field makes SDKInited false.
		WdjWrapper.wandouGamesApi = null;
		user.login();
		assertEquals("1 initSDK fail", results.await(2));
	}

	@Test
	public void supportsLogoutAndDestroyOnly() {
		assertTrue(user.isSupportFunction("logout"));
		assertTrue(user.isSupportFunction("destroy"));
		assertFalse(user.isSupportFunction("login"));
	}
}
