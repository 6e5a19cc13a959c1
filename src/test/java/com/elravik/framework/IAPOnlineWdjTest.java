/*
 * Tests the payment plug-in against an OrderServer on a free loopback port, with one Results
 * listener collecting results in order. WandouGamesApi's pay as shown reports every payment
 * unpaid, so the success case swaps in a subclass.
 */
package com.elravik.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import orderserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class IAPOnlineWdjTest {
	private final Results results = new Results("pay");
	private Activity activity;
	private IAPOnlineWdj iap;
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		// Port 0 picks a free port, and the URL below points the shared developer info at it
		// before IAPOnlineWdj is built.
		server = OrderServer.start(0);
		Wrapper.getDeveloperInfo().put("orderUrl", "http://" + server.getAddress().getHostString() + ":"
				+ server.getAddress().getPort() + "/order");
		// Must be set before construction, since building IAPOnlineWdj reports '5 SDK init
		// success' as result 1.
		IAPWrapper.setListener(results);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		iap = new IAPOnlineWdj(activity);
		assertEquals("5 SDK init success", results.await(1));
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static Hashtable<String, String> product(String price, String count) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("Product_Id", "gem");
		info.put("Product_Name", "Gems");
		info.put("Product_Price", price);
		info.put("Product_Count", count);
		info.put("Role_Id", "r1");
		info.put("Role_Name", "Hero");
		info.put("Server_Id", "s1");
		return info;
	}

	@Test
	public void logsInOrdersAndEndsUnpaid() throws InterruptedException {
		iap.payForProduct(product("6.5", "2"));
		String paid = results.await(2);
		// Price 6.5 times count 2 is expected as amount 1300, that is, cents.
		assertEquals("1 order " + iap.getOrderId() + ", amount 1300: not paid", paid);
		assertTrue(WdjWrapper.isLogined());
	}

	@Test
	public void paidWithTheServersOrderId() throws InterruptedException {
		final String[] asked = new String[1];
		// Replaces the shared instance with one whose pay succeeds with 'desc price' and records
		// the order id it was given.
		WdjWrapper.wandouGamesApi = new WandouGamesApi() {
			@Override
			public void pay(Activity activity, String desc, long price, String orderId, OnPayFinishedListener listener) {
				asked[0] = orderId;
				listener.onPaySuccess(new PayResult(desc + " " + price));
			}
		};
		iap.payForProduct(product("6.5", "0"));
		// Count 0 still gives 650, the price of one unit in cents, and 0.53 below gives 53.
		assertEquals("0 Gems 650", results.await(2));
		assertEquals(asked[0], iap.getOrderId());
		// The id comes from the server's UUID.randomUUID: 36 hex digits and hyphens.
		assertTrue(asked[0].matches("[0-9a-f-]{36}"));
		iap.payForProduct(product("0.53", "1"));
		assertEquals("0 Gems 53", results.await(3));
	}

	@Test
	public void eachCheckStopsThePayment() throws InterruptedException {
		iap.payForProduct(null);
		assertEquals("1 ProductInfo error!", results.await(2));
		Hashtable<String, String> noRole = product("6.5", "1");
		noRole.remove("Role_Id");
		iap.payForProduct(noRole);
		assertEquals("4 something is null", results.await(3));
		iap.payForProduct(product("0", "1"));
		// The server answers status fail when money is not above 0.
		assertEquals("1 null", results.await(4));
		// With the server stopped the POST fails.
		server.stop(0);
		iap.payForProduct(product("6.5", "1"));
		assertEquals("3 null", results.await(5));
		// With null active network info, WdjWrapper.networkReachable returns false.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		iap.payForProduct(product("6.5", "1"));
		assertEquals("1 Network not available!", results.await(6));
	}
}
