package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.renlavex.raz.biz.ArrayIndexBiz;
import com.renlavex.raz.host.Player;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The continent level tests share this: the backend stand-in, a level started as the country
 * screen starts it (ArrayIndexBiz.currentClass) and played to its country's pass-over screen, its
 * video moved on a second at a time by the run command's player (host/Player: a video file that
 * is there plays and ends as with -Dvideo=on) while a random one of the views it lets the child tap
 * is tapped, and the main looper run in short steps while the level's own threads work. The host's
 * part, never in main code: Wi-Fi, storage and the length of every sound. The levels wait in real
 * time on their own threads, so each test class holds a few of them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi", shadows = Player.Seeks.class)
public abstract class CountryLevelPlay extends AccountBackend.Host {

	/**
	 * Wi-Fi and the card; each clip lasts clipMillis, the looping background music ten minutes (a
	 * short looping track comes round many times in a test, and the media shadow queues its
	 * events each time).
	 */
	protected static void device(int clipMillis) {
		AccountBackend.device().getSystemService(WifiManager.class).setWifiEnabled(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			String path = path(source);
			boolean music = path.contains("bg") || path.endsWith("_2_0.mp3");
			return new ShadowMediaPlayer.MediaInfo(music ? 600000 : clipMillis, 0);
		});
	}

	private static String path(DataSource source) {
		try {
			Field f = DataSource.class.getDeclaredField("dataSource");
			f.setAccessible(true);
			return String.valueOf(f.get(source));
		} catch (ReflectiveOperationException e) {
			return "";
		}
	}

	/**
	 * Starts game `game` of country `country` of the continent and plays it until it starts the
	 * pass-over screen, which must name the country (countryIndex, the continent's first country
	 * numbered firstCountry) and the game's level (1, 2 or 4).
	 */
	protected static void playsToReward(int continent, int firstCountry, int country, int game, int videoId,
			int[] taps, long afterTap) throws InterruptedException {
		Class<? extends Activity> cls = ArrayIndexBiz.currentClass(continent, country, game).asSubclass(Activity.class);
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent()).setup();
		Intent reward = play(c.get(), videoId, taps, afterTap, 900);
		assertNotNull(cls.getSimpleName() + " reached no country reward", reward);
		assertEquals(cls.getSimpleName(), new int[] { 1, 2, 4 }[game], reward.getIntExtra("level", 0));
		assertEquals(cls.getSimpleName(), firstCountry + country, reward.getIntExtra("countryIndex", -1));
		c.pause().stop().destroy();
	}

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	protected static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}

	/**
	 * Plays a's video a second at a time; between seconds taps one of the given views that are
	 * showing and clickable, picked at random, and gives the level afterTap ms to take it. Returns the intent
	 * that starts the pass-over screen, or null after the given number of seconds.
	 */
	private static Intent play(Activity a, int videoId, int[] taps, long afterTap, int seconds)
			throws InterruptedException {
		VideoView video = a.findViewById(videoId);
		Random random = new Random(7);
		Player player = new Player();
		for (int s = 0; s < seconds; s++) {
			player.play(video, 1000);
			run(150);
			List<View> shown = new ArrayList<>();
			for (int id : taps) {
				View v = a.findViewById(id);
				// as a finger would find it: a view that is hidden, off or not clickable takes no tap
				if (v != null && v.isShown() && v.isEnabled() && v.isClickable()) {
					shown.add(v);
				}
			}
			if (!shown.isEmpty()) {
				shown.get(random.nextInt(shown.size())).performClick();
				run(afterTap);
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

	/** The app's threads now polling a level's video: those inside its setCirclePlay. */
	public static int loops(Class<?> level) {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				if (e.getClassName().equals(level.getName()) && e.getMethodName().equals("setCirclePlay")) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	/**
	 * The path each of the continent's fifteen levels (in currentClass order) gives its video view
	 * as it opens, after the level's simple class name and a space.
	 */
	public static List<String> openingVideos(int continent) {
		List<String> paths = new ArrayList<>();
		for (int country = 0; country < 5; country++) {
			for (int game = 0; game < 3; game++) {
				Class<? extends Activity> cls = ArrayIndexBiz.currentClass(continent, country, game)
						.asSubclass(Activity.class);
				ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent()).setup();
				paths.add(cls.getSimpleName() + " " + shadowOf(videoView(c.get().getWindow().getDecorView())).getVideoPath());
				c.pause().stop().destroy();
			}
		}
		return paths;
	}

	private static VideoView videoView(View v) {
		if (v instanceof VideoView)
			return (VideoView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			VideoView found = videoView(((ViewGroup) v).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}
}
