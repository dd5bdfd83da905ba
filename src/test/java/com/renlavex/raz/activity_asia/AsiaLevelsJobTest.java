package com.renlavex.raz.activity_asia;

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
import android.widget.VideoView;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ArrayIndexBiz;
import com.renlavex.raz.stubserver.RazServer;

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

/**
 * The fifteen Asia levels (Singapore, Thailand, India, China, Japan), each started as the country
 * screen starts it (ArrayIndexBiz.currentClass of continent 2) and played, a second of video at a
 * time with taps on what shows, to the country's pass-over screen; and a wrong picture, which the
 * level marks and lets the child try again. The host's part is here, never in main code: the
 * backend stand-in, Wi-Fi, storage and media info for every source.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AsiaLevelsJobTest {

	private static RazServer server;

	/** The views each level lets the child tap, in the order they are tried. */
	private static final int[][][] TAPS = {
			{ { R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6,
					R.id.item_7, R.id.hand },
					{ R.id.optionImageView1, R.id.optionImageView2, R.id.optionImageView3, R.id.optionImageView4 },
					{ R.id.img_card0, R.id.img_card1, R.id.img_card2, R.id.img_card3, R.id.img_card4,
							R.id.img_card5, R.id.img_card6, R.id.img_card7, R.id.img_card8 } },
			{ { R.id.layout_0, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5,
					R.id.layout_6, R.id.layout_7, R.id.level_stage_two_id, R.id.level_hand_hint_id },
					{ R.id.option_btn_one, R.id.option_btn_two, R.id.option_btn_three, R.id.option_btn_four },
					{ R.id.level_asia_option_0, R.id.level_asia_option_1, R.id.level_asia_option_2,
							R.id.level_asia_option_3, R.id.level_asia_option_4, R.id.level_asia_option_5,
							R.id.level_asia_option_6, R.id.level_asia_option_7, R.id.level_asia_option_8 } },
			{ { R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5,
					R.id.level_hand_hint_id },
					{ R.id.img_card0, R.id.img_card1, R.id.img_card2, R.id.img_card3, R.id.img_card4,
							R.id.img_card5, R.id.img_card6, R.id.img_card7, R.id.img_card8 },
					{ R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4 } },
			{ { R.id.iv_china_z1, R.id.iv_china_z2, R.id.iv_china_z3, R.id.iv_china_z4, R.id.iv_china_z5,
					R.id.iv_china_z6, R.id.iv_china_huocai_1, R.id.iv_china_huocai_2, R.id.iv_china_huocai_3,
					R.id.iv_china_huocai_4, R.id.iv_china_hint, R.id.z6_shuang },
					{ R.id.iv_select_1, R.id.iv_select_2, R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4,
							R.id.level_5 },
					{ R.id.iv_asia_option0, R.id.iv_asia_option1, R.id.iv_asia_option2, R.id.iv_asia_option3,
							R.id.iv_asia_option4, R.id.iv_asia_option5, R.id.iv_asia_option6, R.id.iv_asia_option7,
							R.id.iv_asia4_2_pick0, R.id.iv_asia4_2_pick1, R.id.iv_asia4_2_pick2 } },
			{ { R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.option_1,
					R.id.option_2, R.id.option_3, R.id.option_4 },
					{ R.id.iv_select_1, R.id.iv_select_2 },
					{ R.id.level_1, R.id.level_2, R.id.level_3 } } };

	/** The video view of each level. */
	private static final int[][] VIDEO = { { R.id.videoView, R.id.videoView, R.id.VideoView },
			{ R.id.level_video_animation_id, R.id.level_videoView, R.id.level_asia_video_1 },
			{ R.id.video_view, R.id.video_view, R.id.video_view },
			{ R.id.st_videoview, R.id.video_view, R.id.vv_asia_level },
			{ R.id.video_view, R.id.video_view, R.id.video_view } };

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
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void aLevelOfEveryCountryPlaysToItsCountryReward() throws Exception {
		int[] passLevel = { 1, 2, 4 };
		// one level a country, the three kinds of level in turn
		for (int country = 0; country < 5; country++) {
			int game = country % 3;
			Class<? extends Activity> cls = ArrayIndexBiz.currentClass(2, country, game).asSubclass(Activity.class);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent()).setup();
			Intent reward = play(c.get(), VIDEO[country][game], TAPS[country][game], 600);
			assertNotNull(cls.getSimpleName() + " reached no country reward", reward);
			assertEquals(cls.getSimpleName(), passLevel[game], reward.getIntExtra("level", 0));
			assertEquals(cls.getSimpleName(), 12 + country, reward.getIntExtra("countryIndex", 0));
			c.pause().stop().destroy();
		}
	}

	@Test
	public void aWrongPictureIsMarkedAndTheQuestionStays() throws Exception {
		ActivityController<LevelAsia3_2Activity> c = Robolectric.buildActivity(LevelAsia3_2Activity.class,
				new Intent()).setup();
		LevelAsia3_2Activity a = c.get();
		VideoView video = a.findViewById(R.id.video_view);
		// The first question comes up on the first waiting segment.
		for (int s = 0; s < 10 && !a.findViewById(R.id.level_1).isShown(); s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(200);
		}
		assertTrue(a.findViewById(R.id.level_1).isShown());
		// Each option is tapped in turn, each a second apart, until one is right; the wrong ones
		// are framed false and leave the question up.
		int[] options = { R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4 };
		Button progress = a.findViewById(R.id.level_progress);
		int wrong = 0;
		for (int option : options) {
			a.findViewById(option).performClick();
			run(100);
			if (progress.getText().toString().equals("1/6")) {
				break;
			}
			wrong++;
			assertTrue(a.findViewById(R.id.level_result).isShown());
			assertTrue(a.findViewById(R.id.play_layout).isShown());
			Thread.sleep(900);
		}
		assertEquals("1/6", progress.getText().toString());
		assertTrue(wrong < 4);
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
		// A view just tapped is left alone for three seconds, as a child waits for what it starts.
		int[] tapped = new int[taps.length];
		java.util.Arrays.fill(tapped, -3);
		for (int s = 0; s < seconds; s++) {
			if (video.isPlaying()) {
				video.seekTo(video.getCurrentPosition() + 1000);
			}
			run(150);
			for (int k = 0; k < taps.length; k++) {
				int t = (next + k) % taps.length;
				View v = a.findViewById(taps[t]);
				if (v != null && v.isShown() && v.isEnabled() && s - tapped[t] >= 3) {
					tapped[t] = s;
					next = (t + 1) % taps.length;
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
