package com.renlavex.raz.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Sync with the backend after a login and at the start: this device's coins and island stars go
 * up, the books read here and on another device meet on both, the purchases come down; offline the
 * start's sync only says so.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SyncJobTest extends AccountBackend.Host {

	private static JSONObject get(String json) throws Exception {
		return new JSONObject(json);
	}

	@Test
	public void progressGoesUpBooksMeetAndPurchasesComeDown() throws Exception {
		Application app = AccountBackend.device();
		String phone = "13700002320";
		AccountBackend.login(app, server, phone);
		// another device read book 20 and bought two books
		CommonHTTP.postRazBookLevel(app, "{\"20\":1}");
		server.grantPurchase(phone, "books", "3000020");
		server.grantPurchase(phone, "books", "3000030");
		// this device: 120 coins, two island stars, book 10's first two parts
		CommonSharePreferences.setMyJinbi(app, 120);
		CommonSharePreferences.addNetAndLocalIslandLevel(app, 2);
		CommonSharePreferences.setOneBookLevel(app, 10, 3);

		// offline, the start's sync only says so
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		new SyncManager().syncAll(app);
		assertTrue(AccountBackend.waitForToast("网络异常，请先检查网络是否连接"));
		assertFalse(new CacheSp().spGetBuyStatus(app, "3000020"));
		AccountBackend.device();

		// as a login syncs: the profile, then the books
		new SyncManager(0, 0).syncProfile(app);
		new LevelSync(true).fetchLevel(app);
		assertTrue(AccountBackend.waitFor(() -> {
			try {
				JSONObject profile = get(CommonHTTP.getRazProfile(app));
				JSONObject books = get(CommonHTTP.getRazBookLevel(app)).getJSONObject("book_state");
				return profile.getInt("coin") == 120 && profile.getInt("island_level") == 2
						&& books.optInt("10") == 3 && books.optInt("20") == 1;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}));
		// book 20's level and the coin flag are set as the app handles the replies, on the main looper
		assertTrue(AccountBackend.waitFor(() -> CommonSharePreferences.getOneBookLevel(app, 20) == 1));
		assertTrue(AccountBackend.waitFor(() -> CommonSharePreferences.getHaveHttpAllCoin(app)));

		// as the start syncs: the purchases
		new SyncManager().syncAll(app);
		assertTrue(AccountBackend.waitFor(() -> new CacheSp().spGetBuyStatus(app, "3000030")));
		assertTrue(new CacheSp().spGetBuyStatus(app, "3000020"));
		assertFalse(new CacheSp().spGetBuyStatus(app, "3000040"));
		// the coins went up once
		assertEquals(120, get(CommonHTTP.getRazProfile(app)).getInt("coin"));
	}
}
