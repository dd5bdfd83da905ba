package com.renlavex.raz.mall;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.stubserver.RazServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The mall tests' host part: the backend stand-in, a signed-in account, the network, and waiting for the app's threads. */
final class MallTestSupport {

	static RazServer server;

	/**
	 * One stand-in for the whole JVM: Constant reads "raz.server" once, when the app first asks for
	 * its server, so every later test class must talk to the same one.
	 */
	static synchronized void startServer() throws Exception {
		if (server != null)
			return;
		server = AccountBackend.start();
	}

	/** The shop's book set (30) and reading pen (12), both posted. */
	static void addBookAndPen() {
		server.addProduct("5001", "绘本套装", "30.00", true);
		server.addProduct("5002", "点读笔", "12.00", true);
	}

	/** One of a product, as the shop's screens hand it to the order screen. */
	static Products product(String id, String name, String price) {
		Products p = new Products();
		p.setId(id);
		p.setName(name);
		p.setPrice(price);
		p.setNum(1);
		return p;
	}

	/** The order screen for these products, opened from the shop (posted goods) or from a popup, once its address has loaded. */
	static ActivityController<SubmitOrderActivity> openOrder(boolean fromShop, Products... products) throws Exception {
		ActivityController<SubmitOrderActivity> c = Robolectric.buildActivity(SubmitOrderActivity.class, new android.content.Intent()
				.putExtra("products", new ArrayList<Products>(Arrays.asList(products))).putExtra("isCart", false)
				.putExtra("isShopIn", fromShop).putExtra("isEntity", fromShop)).setup();
		waitFor(() -> c.get().rlDefineProgress.getVisibility() != android.view.View.VISIBLE);
		return c;
	}

	static JsonObject call(String path, String form) throws Exception {
		return AccountBackend.call(server, path, form);
	}

	/** Wi-Fi on, a phone account signed in the way the login screens leave it; returns the token. */
	static String signIn(String phone) throws Exception {
		Application app = AccountBackend.device();
		String token = AccountBackend.account(server, phone);
		app.getSharedPreferences("sp_access_token", Context.MODE_PRIVATE).edit().putString("access_token", token).commit();
		app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("phone", phone).commit();
		return token;
	}

	/** A default shipping address for the signed-in account, as the address screen saves it; returns its id. */
	static String addAddress(String token, String name, String phone) throws Exception {
		com.google.gson.JsonArray all = call("users/create_address?access_token=" + token, "real_name=" + name + "&phone=" + phone
				+ "&address=人民路1号&city_id=110000&is_default=1").getAsJsonArray("addresses");
		return all.get(all.size() - 1).getAsJsonObject().get("id").getAsString();
	}

	/** Lets the app's worker threads answer and runs what they post, until done says so or time is up. */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		do {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			if (done.getAsBoolean())
				return;
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
	}

	/**
	 * A finger stops a list twice at its footer after a first page of twenty rows, before the next
	 * page arrives; then the app's threads run until rows gives 22 or more, and a while longer, so a
	 * second load would land too.
	 */
	static void stopTwiceAtTheEnd(android.view.View list, java.util.function.IntSupplier rows) throws InterruptedException {
		android.widget.AbsListView.OnScrollListener scroll = org.robolectric.util.ReflectionHelpers.getField(list, "mOnScrollListener");
		for (int stop = 0; stop < 2; stop++) {
			scroll.onScroll(null, 11, 10, 21);
			scroll.onScrollStateChanged(null, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
		waitFor(() -> rows.getAsInt() >= 22);
		settle(500);
	}

	/** Runs the main looper and the app's threads for a while, for steps that leave no sign to wait on. */
	static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
	}

	private MallTestSupport() {
	}
}
