package com.renlavex.raz.revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_ep.CountryGameSelectedActivity;
import com.renlavex.raz.activity_ep.CountryIntroductionActivity;
import com.renlavex.raz.activity_ep.LevelEurope2_0Activity;
import com.renlavex.raz.activity_ep.LevelEurope2_2Activity;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.mall.OrderDetailsActivity;
import com.renlavex.raz.mall.SubmitOrderActivity;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.Tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The world map: a country is picked, its pack comes from the backend stand-in through the
 * download screen, and the country's game screen opens; from there the country's introduction and
 * its three games. A country beyond the progress only plays the locked sound. The map's and a
 * country's buttons show a picture or a word. The host's part is here: the stand-in, Wi-Fi, a
 * fresh card and media info for every source.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class WorldMapJobTest extends AccountBackend.Host {

	private Application app;

	@Before
	public void device() {
		app = AccountBackend.device();
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every sound is given an hour: the background tracks loop, and no step waits for a sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		new Tools().deleteFile(new File(Constant.sdcard_path, "raz_english"));
		new CacheSp().spSetCountryLevel(app, "000000000000000000000000");
	}

	/** England: its pack downloads, the game screen opens, and it leads to the introduction and the games. */
	@Test
	public void aCountryOpensAfterItsPackDownloads() throws Exception {
		ActivityController<WorldMapActivity> map = Robolectric.buildActivity(WorldMapActivity.class).setup();
		drain(map.get());
		map.get().findViewById(R.id.countryButton0).performClick();
		Intent download = shadowOf(map.get()).getNextStartedActivity();
		assertEquals(DownLoadDialogActivity.class.getName(), download.getComponent().getClassName());
		ActivityController<DownLoadDialogActivity> d = Robolectric.buildActivity(DownLoadDialogActivity.class, download)
				.setup();
		assertTrue(waitFor(d.get()::isFinishing, 10000));
		d.pause().stop().destroy();
		assertTrue(new File(Constant.sdcard_path, "raz_english/reading01/ep_level2_0.mp4").length() > 0);
		// the map heard of the download and opens the country
		Intent country = next(map.get());
		assertNotNull(country);
		assertEquals(CountryGameSelectedActivity.class.getName(), country.getComponent().getClassName());
		assertEquals(0, country.getIntExtra("continents", -1));
		assertEquals(0, country.getIntExtra("index", -1));

		ActivityController<CountryGameSelectedActivity> games = Robolectric
				.buildActivity(CountryGameSelectedActivity.class, country).setup();
		run(games.get(), 200);
		games.get().findViewById(R.id.introButton).performClick();
		Intent intro = shadowOf(games.get()).getNextStartedActivity();
		assertEquals(CountryIntroductionActivity.class.getName(), intro.getComponent().getClassName());
		games.get().findViewById(R.id.levelOneButton).performClick();
		assertEquals(LevelEurope2_0Activity.class.getName(),
				shadowOf(games.get()).getNextStartedActivity().getComponent().getClassName());
		games.get().findViewById(R.id.levelSixButton).performClick();
		assertEquals(LevelEurope2_2Activity.class.getName(),
				shadowOf(games.get()).getNextStartedActivity().getComponent().getClassName());

		// the introduction shows its pictures one after another
		ActivityController<CountryIntroductionActivity> c = Robolectric.buildActivity(CountryIntroductionActivity.class,
				intro).setup();
		ImageSwitcher pictures = c.get().findViewById(R.id.imageSwitcher);
		run(c.get(), 300);
		assertNotNull(pictures.getBackground());
		Object first = pictures.getBackground();
		run(c.get(), 2200);
		assertFalse(first == pictures.getBackground());
		c.pause().stop().destroy();
		games.pause().stop().destroy();
		map.pause().stop().destroy();
	}

	/** A country beyond the progress only plays the locked sound: nothing downloads, nothing opens. */
	@Test
	public void aLockedCountryOpensNothing() throws Exception {
		ActivityController<WorldMapActivity> map = Robolectric.buildActivity(WorldMapActivity.class).setup();
		drain(map.get());
		map.get().findViewById(R.id.countryButton1).performClick();
		run(map.get(), 200);
		assertNull(shadowOf(map.get()).getNextStartedActivity());
		map.pause().stop().destroy();
	}

	/** A locked country is not remembered: a later download that succeeds opens nothing. */
	@Test
	public void aLaterDownloadDoesNotOpenALockedCountry() throws Exception {
		ActivityController<WorldMapActivity> map = Robolectric.buildActivity(WorldMapActivity.class).setup();
		drain(map.get());
		map.get().findViewById(R.id.countryButton1).performClick();
		EventBus.getDefault().post(new DownloadState(true));
		run(map.get(), 200);
		assertNull(shadowOf(map.get()).getNextStartedActivity());
		map.pause().stop().destroy();
	}

	/**
	 * A signed-in user's locked African country offers the continents' product (1200000): its page
	 * has a buy link, which opens its order, and Alipay's stand-in leaves the order unpaid.
	 */
	@Test
	public void aLockedCountrysProductIsOrderedAndLeftUnpaid() throws Exception {
		AccountBackend.login(app, server, "13600000361");
		ActivityController<WorldMapActivity> map = Robolectric.buildActivity(WorldMapActivity.class).setup();
		drain(map.get());
		map.get().findViewById(R.id.countryButton6).performClick();
		Intent page = next(map.get());
		assertEquals(MallNewDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("1200000", page.getStringExtra("product_id"));
		WebView web = Robolectric.buildActivity(MallNewDetailActivity.class, page).setup().get().findViewById(R.id.web_view);
		// the page as the stand-in serves it (plain http: the test's proxy tunnels no TLS)
		try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl().replace("https:", "http:")).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("bodoobabyenglish://shop/buy/1200000"));
		}
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bodoobabyenglish://shop/buy/1200000");
		Intent order = next((Activity) web.getContext());
		assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
		SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, order).setup().get();
		submit.findViewById(R.id.buy_tv).performClick();
		Intent unpaid = next(submit);
		assertEquals(OrderDetailsActivity.class.getName(), unpaid.getComponent().getClassName());
		Order placed = (Order) unpaid.getSerializableExtra("order");
		assertEquals("1200000", placed.getProducts().get(0).getId());
		assertEquals("0", placed.getStatus());
		map.pause().stop().destroy();
	}

	/**
	 * Wi-Fi switched on but not connected, the device on mobile data: neither the passport pack (as the
	 * map opens) nor the trailer is downloaded, the user is told to use Wi-Fi.
	 */
	@Test
	public void theTrailerWaitsForAWifiConnection() throws Exception {
		AccountBackend.mobileData(app);
		ActivityController<WorldMapActivity> map = Robolectric.buildActivity(WorldMapActivity.class).setup();
		assertNull(shadowOf(map.get()).getNextStartedActivity());
		map.get().findViewById(R.id.trailerButton).performClick();
		assertNull(shadowOf(map.get()).getNextStartedActivity());
		assertEquals("请在WIFI环境下进行下载", ShadowToast.getTextOfLatestToast());
		map.pause().stop().destroy();
	}

	/** The map reaches the screen's right edge: no strip of nothing shows at the right. */
	@Test
	public void theMapReachesTheRightEdge() throws Exception {
		ActivityController<WorldMapActivity> map = Robolectric.buildActivity(WorldMapActivity.class).setup();
		run(map.get(), 200);
		LaidOut.at1280(map.get().getWindow().getDecorView());
		assertTrue(LaidOut.bounds(map.get().findViewById(R.id.rootmap)).right >= 1280);
		map.pause().stop().destroy();
	}

	/** A country's introduction shows its back button where the code places it. */
	@Test
	public void theIntroductionShowsItsBack() throws Exception {
		ActivityController<CountryIntroductionActivity> c = Robolectric.buildActivity(CountryIntroductionActivity.class,
				new Intent(app, CountryIntroductionActivity.class).putExtra("continents", 0).putExtra("index", 0)).setup();
		run(c.get(), 200);
		LaidOut.at1280(c.get().getWindow().getDecorView());
		ImageView back = c.get().findViewById(R.id.backButton);
		assertTrue(LaidOut.onScreen(back) && back.getDrawable() != null);
		c.pause().stop().destroy();
	}

	/** The map's country, flight game, trailer, back and passport buttons show a picture; a country's back a picture and its other buttons a word. */
	@Test
	public void theMapAndACountryShowTheirButtons() throws Exception {
		ActivityController<WorldMapActivity> map = Robolectric.buildActivity(WorldMapActivity.class).setup();
		run(map.get(), 200);
		LaidOut.at1280(map.get().getWindow().getDecorView());
		for (int id : new int[] { R.id.countryButton0, R.id.flightGameButton1, R.id.trailerButton, R.id.back_imagebutton,
				R.id.passport_imagebutton }) {
			ImageView button = map.get().findViewById(id);
			assertTrue(LaidOut.onScreen(button) && button.getDrawable() != null);
		}
		ActivityController<CountryGameSelectedActivity> games = Robolectric.buildActivity(CountryGameSelectedActivity.class,
				new Intent(app, CountryGameSelectedActivity.class).putExtra("continents", 0).putExtra("index", 0)).setup();
		run(games.get(), 200);
		LaidOut.at1280(games.get().getWindow().getDecorView());
		ImageView back = games.get().findViewById(R.id.backButton);
		assertTrue(LaidOut.onScreen(back) && back.getDrawable() != null);
		for (int id : new int[] { R.id.introButton, R.id.levelFourButton, R.id.levelFiveButton, R.id.levelSixButton }) {
			TextView button = games.get().findViewById(id);
			assertTrue(LaidOut.onScreen(button) && button.getText().length() > 0);
		}
		games.pause().stop().destroy();
		map.pause().stop().destroy();
	}

	private static void drain(Activity a) {
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
	}

	private static Intent next(Activity a) throws InterruptedException {
		Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null, 5000);
		return found[0];
	}

	private static void run(Activity a, long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		for (long t = 0; t <= millis; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(20);
		}
		return condition.getAsBoolean();
	}
}
