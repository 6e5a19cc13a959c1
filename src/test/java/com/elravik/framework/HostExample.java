package com.elravik.framework;

import android.app.Activity;

import java.util.Hashtable;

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
		Hashtable<String, String> product = new Hashtable<String, String>();
		product.put("Product_Id", "gem");
		product.put("Product_Name", "Gems");
		product.put("Product_Price", "6.5");
		product.put("Product_Count", "2");
		product.put("Role_Id", "r1");
		product.put("Role_Name", "Hero");
		product.put("Server_Id", "s1");
		iap.payForProduct(product);
		payResults.await(2);
		user.logout();
		userResults.await(3);
	}
}
