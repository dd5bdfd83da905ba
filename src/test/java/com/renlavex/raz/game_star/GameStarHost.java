package com.renlavex.raz.game_star;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.utils.Constant;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the game star's job tests share: the backend stand-in, the device (Wi-Fi, sounds of a
 * second, the looping tracks of ten minutes), a microphone that hears a voice or silence, and
 * waits that let the app's own threads sleep in real time while the main looper's clock keeps pace.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public abstract class GameStarHost extends AccountBackend.Host {

	static final long STEP = 50;
	/** What the microphone hears: a voice (a loud square wave) or silence. */
	static volatile boolean speaking = true;
	Application app;
	final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

	@Before
	public void device() {
		app = AccountBackend.device();
		// a second for every sound; the looping background tracks ("..._bg.mp3") play for ten minutes
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
				String.valueOf((Object) ReflectionHelpers.getField(source, "dataSource")).contains("_bg") ? 600000 : 1000, 0));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		speaking = true;
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(size / 32); // 16000 Hz, 16 bit
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				for (int i = 0; i + 1 < size; i += 2) {
					short s = speaking ? (short) ((i / 2) % 40 < 20 ? 8000 : -8000) : 0;
					buffer[offset + i] = (byte) s;
					buffer[offset + i + 1] = (byte) (s >> 8);
				}
				return size;
			}
		});
	}

	@After
	public void quiet() {
		for (ActivityController<?> c : started) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
		ShadowAudioRecord.clearSource();
	}

	// ---- helpers

	/** A game's pack as unzipped: its background marks it present. */
	void pack(int game) throws Exception {
		File images = new File(Constant.sdcard_path + "/raz_english/gameStar/images");
		images.mkdirs();
		new File(images, "game_star_" + game + "_bg.png").createNewFile();
	}

	/** A tile's pack fetched and unpacked into gameStar/ by the download screen, as the game star fetches it. */
	void fetch(String url) {
		Intent download = new Intent().putExtra("url", url)
				.putExtra("commonPath", Constant.sdcard_path + "/raz_english/").putExtra("createFileName", "gameStar");
		ActivityController<DownLoadDialogActivity> d = start(DownLoadDialogActivity.class, download);
		assertTrue(waitFor(() -> d.get().isFinishing(), 10000));
	}

	/** The speech engine's files where the copy screen puts them. */
	void engineFiles() throws Exception {
		File dir = new File(Constant.sdcard_path + "/Android/data/" + app.getPackageName() + "/files");
		new File(dir, "aiengine.resource").mkdirs();
		new File(dir, "aiengine.provision").createNewFile();
	}

	<T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
		intent.setClass(app, cls);
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		started.add(c);
		advance(STEP);
		return c;
	}

	/** Lets the app's threads run for millis of real time while the main looper's clock keeps pace. */
	void advance(long millis) {
		for (long t = 0; t < millis; t += STEP) {
			try {
				Thread.sleep(STEP);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
		}
	}

	boolean waitFor(BooleanSupplier condition, long millis) {
		for (long t = 0; t <= millis; t += STEP) {
			if (condition.getAsBoolean())
				return true;
			advance(STEP);
		}
		return condition.getAsBoolean();
	}

	/** The next activity started. */
	Intent next() {
		advance(STEP);
		Intent i = shadowOf(app).getNextStartedActivity();
		assertNotNull("nothing started", i);
		return i;
	}

	/** The next activity started of that class, skipping others. */
	Intent waitStarted(Class<?> cls, long millis) {
		for (long t = 0; t <= millis; t += STEP) {
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
					return i;
			advance(STEP);
		}
		throw new AssertionError("not started: " + cls.getName());
	}
}
