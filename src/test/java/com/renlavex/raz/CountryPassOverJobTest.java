package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.renlavex.raz.data.RiseNumberTextView;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A country's reward screen: the box opens, the coins count up and reach the account on the
 * backend stand-in, the country's games are marked played and the progress saved there too; the
 * last of a country's three games stamps its passport. Offline, the coins wait for the next sync.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class CountryPassOverJobTest extends AccountBackend.Host {

	private Application app;

	@Before
	public void device() {
		app = AccountBackend.device();
		// Every sound is given an hour: the background tracks loop, and no step waits for a sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** France's third game: coins to the account, the country complete there, the passport shown. */
	@Test
	public void theLastGameOfACountryStampsThePassportAndSavesCoinsAndLevel() throws Exception {
		AccountBackend.login(app, server, "13800000012");
		// France (country 2) has its first two games played
		new CacheSp().spSetCountryLevel(app, "773000000000000000000000");
		int before = CommonSharePreferences.getMyJinbi(app);
		ActivityController<CountryPassOverActivity> c = Robolectric.buildActivity(CountryPassOverActivity.class,
				new Intent().putExtra("level", 4).putExtra("countryIndex", 2)).setup();
		CountryPassOverActivity screen = c.get();
		screen.findViewById(R.id.activity_message_box).performClick();
		assertTrue(AccountBackend.waitFor(() -> screen.findViewById(R.id.activity_games_finish_coin_counter).isShown()));
		assertTrue(AccountBackend.waitFor(
				() -> screen.findViewById(R.id.activity_games_finish_passport).getVisibility() == View.VISIBLE));
		int won = CommonSharePreferences.getMyJinbi(app) - before;
		assertTrue(won >= 5 && won <= 50);
		assertEquals(String.valueOf(won), ((RiseNumberTextView) screen.findViewById(R.id.activity_games_finish_coin_counter))
				.getText().toString());
		assertEquals("777000000000000000000000", new CacheSp().spGetCountryLevel(app));
		assertTrue(new CacheSp().spGetPassCountry(app));
		assertTrue(AccountBackend.waitFor(screen::isFinishing));
		// the stand-in holds the level and the coins (the screen's own thread posts the level; the passport does not wait for it)
		assertTrue(AccountBackend.waitFor(() -> "777000000000000000000000".equals(gameState())));
		assertTrue(AccountBackend.waitFor(() -> coins() >= won));
		c.pause().stop().destroy();
	}

	/** Offline: the coins are kept as waiting and the screen closes as usual. */
	@Test
	public void offlineTheCoinsWaitForTheNextSync() throws Exception {
		AccountBackend.login(app, server, "13800000013");
		CommonSharePreferences.setClearAddCoin(app);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<CountryPassOverActivity> c = Robolectric.buildActivity(CountryPassOverActivity.class,
				new Intent().putExtra("level", 1).putExtra("countryIndex", 0)).setup();
		CountryPassOverActivity screen = c.get();
		screen.findViewById(R.id.activity_message_box).performClick();
		assertTrue(AccountBackend.waitFor(screen::isFinishing));
		int waiting = CommonSharePreferences.getAddCoin(app);
		assertTrue(waiting >= 5 && waiting <= 50);
		assertEquals(View.GONE, screen.findViewById(R.id.activity_games_finish_passport).getVisibility());
		c.pause().stop().destroy();
	}

	private String gameState() {
		try {
			return new JSONObject(CommonHTTP.getRazCountryLevel(app)).getString("game_state");
		} catch (Exception e) {
			return null;
		}
	}

	private int coins() {
		try {
			JSONObject o = new JSONObject(CommonHTTP.getRazProfile(app));
			return o.has("profile") ? o.getJSONObject("profile").getInt("coin") : o.getInt("coin");
		} catch (Exception e) {
			return -1;
		}
	}
}
