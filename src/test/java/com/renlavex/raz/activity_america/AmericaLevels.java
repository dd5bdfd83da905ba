package com.renlavex.raz.activity_america;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.stubserver.RazServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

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
 * The America levels (Mexico, Canada, USA, Brazil, Chile; three a country), each started by the
 * intent the country screen sends and played to its country reward; their test classes share this.
 * The host's part is here: the backend stand-in, media info for every source, storage, and a media
 * clock that moves the video on as playback would. The level's own threads sleep in real time, so
 * each class holds a few levels; taps go to the views the level shows, picked at random, so wrong
 * answers come up too and are taken back the way the level allows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
abstract class AmericaLevels {

	private static RazServer server;
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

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
		// A level's background track (its sound 0) loops; it is given an hour so that it never
		// comes round in a test. Every other sound lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			Object path = ReflectionHelpers.getField(source, "dataSource");
			return new ShadowMediaPlayer.MediaInfo(String.valueOf(path).endsWith("_0.mp3") ? 3600000 : 1000, 0);
		});
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		players.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	// ------------------------------------------------------------------ helpers (the host's part)

	void level(Class<? extends Activity> cls, int videoId, int level, int country, int... taps)
			throws Exception {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent()).setup();
		Intent reward = play(c.get(), videoId, taps, 600);
		assertNotNull(cls.getSimpleName() + " reached no reward", reward);
		assertEquals(level, reward.getIntExtra("level", 0));
		assertEquals(country, reward.getIntExtra("countryIndex", 0));
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
	}

	/** How many times the review games' error sound was played. */
	int errorSounds() {
		int n = 0;
		for (ShadowMediaPlayer p : players) {
			int id = p.getSourceResId();
			if (id == R.raw.ts_error_1 || id == R.raw.ts_error_2 || id == R.raw.ts_error_3 || id == R.raw.ts_error_4) {
				n++;
			}
		}
		return n;
	}

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}

	/**
	 * Plays a's video: while none of the given views shows, it moves on three seconds at a time;
	 * while some show, one of them, picked at random, is tapped a second. Returns the intent that
	 * opens the reward, or null after the given steps.
	 */
	private static Intent play(Activity a, int videoId, int[] taps, int steps) throws InterruptedException {
		VideoView video = a.findViewById(videoId);
		Random random = new Random(7);
		for (int s = 0; s < steps; s++) {
			List<View> shown = new ArrayList<>();
			for (int id : taps) {
				View v = a.findViewById(id);
				if (v != null && v.isShown() && v.isEnabled() && v.isClickable()) {
					shown.add(v);
				}
			}
			if (shown.isEmpty()) {
				// nothing to answer: the video runs on
				video.seekTo(video.getCurrentPosition() + 3000);
				run(250);
			} else {
				// one tap a second, the video moving on beside it
				shown.get(random.nextInt(shown.size())).performClick();
				video.seekTo(video.getCurrentPosition() + 1000);
				run(1000);
			}
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
				if (CountryPassOverActivity.class.getName().equals(i.getComponent().getClassName())) {
					return i;
				}
			}
		}
		return null;
	}
}
