package com.renlavex.raz.activity_africa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ArrayIndexBiz;
import com.renlavex.raz.stubserver.RazServer;
import com.renlavex.raz.utils.CommonAfrica;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * The fifteen Africa levels (Egypt, Kenya, Namibia, Madagascar, Mauritius), each started as the
 * country screen starts it (ArrayIndexBiz.currentClass of continent 1) and played, a second of
 * video at a time with taps on what shows, to the country's pass-over screen; and a wrong card,
 * which the level marks and lets the child try again before the right one counts. The host's
 * part is here, never in main code: the backend stand-in, Wi-Fi, storage and media info for every
 * source.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AfricaLevelsJobTest {

	private static RazServer server;

	/** The views each level lets the child tap, in the order they are tried. */
	private static final int[][][] TAPS = {
			{ { R.id.stone1, R.id.stone2, R.id.stone3, R.id.stone4, R.id.stone5, R.id.stone6, R.id.stone7,
					R.id.stone8, R.id.stone9, R.id.choice_btn1, R.id.choice_btn2, R.id.choice_btn3,
					R.id.choice_btn4, R.id.hand },
					{ R.id.common_card1, R.id.common_card2, R.id.common_card3, R.id.common_card4, R.id.hand },
					{ R.id.optionImage0, R.id.optionImage1, R.id.optionImage2, R.id.optionImage3, R.id.optionImage4,
							R.id.optionImage5, R.id.optionImage6, R.id.optionImage7 } },
			{ { R.id.btn_flash1, R.id.btn_flash2, R.id.btn_flash3, R.id.btn_flash4, R.id.btn_letter1,
					R.id.btn_letter2, R.id.btn_letter3, R.id.btn_letter4, R.id.iv_hint },
					{ R.id.btn_choice1, R.id.btn_choice2, R.id.iv_hint },
					{ R.id.iv_black0, R.id.iv_black1, R.id.iv_black2, R.id.iv_black3, R.id.iv_black4, R.id.iv_black5,
							R.id.iv_black6, R.id.iv_black7, R.id.iv_black8 } },
			{ { R.id.level3_0_zero, R.id.level3_0_one, R.id.level3_0_two, R.id.level3_0_three, R.id.level3_0_four,
					R.id.level3_0_five, R.id.level3_0_six, R.id.level3_0_seven, R.id.level3_0_eight,
					R.id.level3_0_nine, R.id.level3_0_ten, R.id.level3_0_eleven, R.id.level3_0_twelve,
					R.id.level3_0_thirteen, R.id.level3_0_fourteen, R.id.level3_0_fifteen },
					{ R.id.levelafrica3_1CardImage1Button, R.id.levelafrica3_1CardImage2Button,
							R.id.levelafrica3_1CardImage3Button, R.id.levelafrica3_1CardImage4Button,
							R.id.levelafrica3_1_hiddenImage },
					{ R.id.veaas_tile00_iv, R.id.veaas_tile01_iv, R.id.veaas_tile02_iv, R.id.veaas_tile03_iv,
							R.id.veaas_tile04_iv, R.id.veaas_tile05_iv, R.id.veaas_tile06_iv, R.id.veaas_tile07_iv } },
			{ { R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.hint_btn },
					{ R.id.imageView3, R.id.imageView2, R.id.imageView1, R.id.imageView4 },
					{ R.id.answer0, R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5,
							R.id.answer6, R.id.answer7, R.id.answer8 } },
			{ { R.id.option1Button, R.id.option2Button, R.id.option3Button, R.id.option4Button, R.id.hint },
					{ R.id.btn_card_1, R.id.btn_card_2, R.id.btn_card_3, R.id.btn_card_4 },
					{ R.id.ivCell0, R.id.ivCell1, R.id.ivCell2, R.id.ivCell3, R.id.ivCell4, R.id.ivCell5,
							R.id.ivCell6, R.id.ivCell7, R.id.ivCell8 } } };

	/** The video view of each level. */
	private static final int[][] VIDEO = { { R.id.videoView, R.id.videoView, R.id.videoView },
			{ R.id.videoView, R.id.videoView, R.id.videoView },
			{ R.id.level3_0_video, R.id.levelafrica3_1VideoView, R.id.veaas_vv },
			{ R.id.videoView, R.id.videoView, R.id.vidao }, { R.id.videoView, R.id.videoView, R.id.videoView } };

	@BeforeClass
	public static void startBackend() throws Exception {
		server = RazServer.start(0);
		System.setProperty("raz.server", server.baseUrl());
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
		}
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	@Before
	public void device() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(AfricaLevelsJobTest::media);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * A second for every clip, ten minutes for the looping background music (a short looping track
	 * comes round many times in a test, and the media shadow queues its events each time).
	 */
	private static ShadowMediaPlayer.MediaInfo media(DataSource source) {
		String path = "";
		try {
			Field f = DataSource.class.getDeclaredField("dataSource");
			f.setAccessible(true);
			path = String.valueOf(f.get(source));
		} catch (ReflectiveOperationException e) {
		}
		boolean music = path.contains("bg") || path.endsWith("_2_0.mp3");
		return new ShadowMediaPlayer.MediaInfo(music ? 600000 : 1000, 0);
	}

	@Test
	public void aLevelOfEveryCountryPlaysToItsCountryReward() throws Exception {
		int[] passLevel = { 1, 2, 4 };
		// one level a country, the three kinds of level in turn
		for (int country = 0; country < 5; country++) {
			int game = country % 3;
			Class<? extends Activity> cls = ArrayIndexBiz.currentClass(1, country, game).asSubclass(Activity.class);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent()).setup();
			Intent reward = play(c.get(), VIDEO[country][game], TAPS[country][game], 600);
			assertNotNull(cls.getSimpleName() + " reached no country reward", reward);
			assertEquals(cls.getSimpleName(), passLevel[game], reward.getIntExtra("level", 0));
			assertEquals(cls.getSimpleName(), 6 + country, reward.getIntExtra("countryIndex", 0));
			c.pause().stop().destroy();
		}
	}

	@Test
	public void aWrongCardIsMarkedAndTheRightOneCounts() throws Exception {
		// Kenya's review: the tree's letter is one of two cards
		ActivityController<LevelAfrica2_1Activity> c = Robolectric.buildActivity(LevelAfrica2_1Activity.class,
				new Intent()).setup();
		LevelAfrica2_1Activity level = c.get();
		VideoView video = level.findViewById(R.id.videoView);
		View cards = level.findViewById(R.id.rl_scene1);
		for (int s = 0; s < 60 && !cards.isShown(); s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(150);
		}
		assertTrue("the cards never showed", cards.isShown());
		int[] choices = { R.id.btn_choice1, R.id.btn_choice2 };
		int[] marks = { R.id.imageView3, R.id.imageView4 };
		int right = shadowOf(level.findViewById(choices[0]).getBackground()).getCreatedFromResId()
				== CommonAfrica.kenyaReView1CardArray[0] ? 0 : 1;
		Button progress = level.findViewById(R.id.btn_progress);

		level.findViewById(choices[1 - right]).performClick();
		run(100);
		ImageView wrongMark = level.findViewById(marks[1 - right]);
		assertEquals(View.VISIBLE, wrongMark.getVisibility());
		assertEquals(R.drawable.afica_kenya_review_wrong, shadowOf(wrongMark.getDrawable()).getCreatedFromResId());
		assertEquals("", progress.getText().toString());

		// the answer is shown for 600 ms, then the same pair may be tried again
		run(800);
		level.findViewById(choices[right]).performClick();
		run(100);
		ImageView rightMark = level.findViewById(marks[right]);
		assertEquals(View.GONE, wrongMark.getVisibility());
		assertEquals(R.drawable.afica_kenya_review_star, shadowOf(rightMark.getDrawable()).getCreatedFromResId());
		assertEquals("1 / 8", progress.getText().toString());
		c.pause().stop().destroy();
	}

	// ------------------------------------------------------------------ helpers (the host's part)

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}

	/**
	 * Plays a's video a second at a time; between seconds taps the next of the given views that is
	 * showing. Returns the intent that starts the pass-over screen, or null after the given number
	 * of seconds.
	 */
	private static Intent play(Activity a, int videoId, int[] taps, int seconds) throws InterruptedException {
		VideoView video = a.findViewById(videoId);
		int next = 0;
		for (int s = 0; s < seconds; s++) {
			if (video.isPlaying()) {
				video.seekTo(video.getCurrentPosition() + 1000);
			}
			run(150);
			for (int k = 0; k < taps.length; k++) {
				View v = a.findViewById(taps[(next + k) % taps.length]);
				if (v != null && v.isShown() && v.isEnabled()) {
					next = (next + k + 1) % taps.length;
					v.performClick();
					run(50);
					break;
				}
			}
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null
						&& i.getComponent().getClassName().equals(CountryPassOverActivity.class.getName())) {
					return i;
				}
			}
		}
		return null;
	}
}
