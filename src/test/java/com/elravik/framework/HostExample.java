/*
 * Drives both plug-ins the way a game would. Listeners are set before the plug-ins are built so
 * that their init results are caught; then sign-in, one purchase and sign-out run in order. Each
 * await only waits for the next numbered result and asserts nothing, but it throws if a result
 * never comes.
 */
package com.elravik.framework;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, not a test: start the order server stand-in at developerInfo's orderUrl, then
 * run mvn -q test -Dtest=HostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void play() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Results userResults = new Results("user");
		Results payResults = new Results("pay");
		UserWrapper.setListener(userResults);
		IAPWrapper.setListener(payResults);
		UserWdj user = new UserWdj(activity);
		IAPOnlineWdj iap = new IAPOnlineWdj(activity);
		userResults.await(1);
		payResults.await(1);
		user.login();
		userResults.await(2);
		iap.payForProduct(IAPOnlineWdjTest.product("6.5", "2"));
		payResults.await(2);
		user.logout();
		userResults.await(3);
	}
}
