package com.renlavex.raz.activity_asia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ArrayIndexBiz;
import com.renlavex.raz.stubserver.RazServer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The fifteen Asia levels (Singapore, Thailand, India, China, Japan), each started as the country
 * screen starts it (ArrayIndexBiz.currentClass of continent 2) and played, a second of video at a
 * time with taps on what shows, to the country's pass-over screen. The host's part is here, never
 * in main code: the backend stand-in, Wi-Fi, storage and media info for every source. The levels'
 * own threads and their 0.8-second tap lock go by real time, so a tap is followed by a real wait
 * (as a child waits for what the tap starts) and each test class holds a few levels.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
abstract class AsiaLevels {

	private static RazServer server;

	/** How long a child waits after a tap: past the levels' tap lock and what the tap starts. */
	static final long AFTER_TAP = 700;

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
		server = AccountBackend.start();
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	/**
	 * Wi-Fi and the card; the looping background music (sound 0) lasts an hour, since a short
	 * looping track floods the looper with its events; every other sound lasts a second.
	 */
	@Before
	public void device() {
		host();
	}

	static void host() {
		AccountBackend.device().getSystemService(WifiManager.class).setWifiEnabled(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			Object path = ReflectionHelpers.getField(source, "dataSource");
			return new ShadowMediaPlayer.MediaInfo(String.valueOf(path).endsWith("_0.mp3") ? 3600000 : 1000, 0);
		});
	}

	/**
	 * Plays game `game` (0 to 2) of country `country` (Singapore first) until it starts the
	 * pass-over screen, which must name the country (12 to 16) and the game's level (1, 2 or 4).
	 */
	static void level(int country, int game) throws InterruptedException {
		level(country, game, 0);
	}

	/**
	 * As level(country, game), for a level that counts right answers on the view progressId: after
	 * the count moves on, the child watches the video until the next question is asked.
	 */
	static void level(int country, int game, int progressId) throws InterruptedException {
		Class<? extends Activity> cls = ArrayIndexBiz.currentClass(2, country, game).asSubclass(Activity.class);
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent()).setup();
		Intent reward = play(c.get(), VIDEO[country][game], TAPS[country][game], progressId, 400);
		assertNotNull(cls.getSimpleName() + " reached no country reward", reward);
		assertEquals(cls.getSimpleName(), new int[] { 1, 2, 4 }[game], reward.getIntExtra("level", 0));
		assertEquals(cls.getSimpleName(), 12 + country, reward.getIntExtra("countryIndex", 0));
		c.pause().stop().destroy();
	}

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}

	/**
	 * Plays a's video a second at a time; between seconds taps the next of the given views that is
	 * showing, but none for four seconds after the text of view progressId (if not 0) has changed.
	 * Returns the intent that starts the pass-over screen, or null after the given number of
	 * seconds.
	 */
	private static Intent play(Activity a, int videoId, int[] taps, int progressId, int seconds)
			throws InterruptedException {
		VideoView video = a.findViewById(videoId);
		TextView progress = progressId == 0 ? null : a.findViewById(progressId);
		String count = progress == null ? null : progress.getText().toString();
		int counted = -4;
		int next = 0;
		// A view just tapped is left alone for three seconds, as a child waits for what it starts.
		int[] tapped = new int[taps.length];
		Arrays.fill(tapped, -3);
		for (int s = 0; s < seconds; s++) {
			if (video.isPlaying()) {
				video.seekTo(video.getCurrentPosition() + 1000);
			}
			run(150);
			if (progress != null && !progress.getText().toString().equals(count)) {
				count = progress.getText().toString();
				counted = s;
			}
			for (int k = 0; k < taps.length && s - counted >= 4; k++) {
				int t = (next + k) % taps.length;
				View v = a.findViewById(taps[t]);
				if (v != null && v.isShown() && v.isEnabled() && s - tapped[t] >= 3) {
					tapped[t] = s;
					next = (t + 1) % taps.length;
					v.performClick();
					run(AFTER_TAP);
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
