package com.renlavex.raz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.renlavex.raz.stubserver.RazServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part for the book room, aa book and sight-word tests: the backend stand-in on
 * loopback (one a JVM, since the app reads its server setting once), the network and Wi-Fi, the
 * storage with the packs' files, media info for every source, and waits that run the main looper
 * while the app's own threads sleep.
 */
public final class EbookAaHost {

	private static RazServer server;

	private EbookAaHost() {
	}

	public static synchronized RazServer server() throws Exception {
		if (server == null) {
			server = AccountBackend.start();
		}
		return server;
	}

	/** Network and Wi-Fi on (or Wi-Fi off), storage mounted, every media source playable. */
	public static Application device(boolean wifiOn) {
		Application app = AccountBackend.device();
		app.getSystemService(WifiManager.class).setWifiEnabled(wifiOn);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		return app;
	}

	/**
	 * Puts a (placeholder) file of a pack under sdcard/raz_english/ (the card folder the app read
	 * when it first started in this JVM).
	 */
	public static void packFile(String path) throws Exception {
		File f = new File(com.renlavex.raz.utils.Constant.sdcard_path, "raz_english/" + path);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(0);
		}
	}

	/** Runs the main looper in short steps until the condition holds (false after ten seconds). */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		return AccountBackend.waitFor(condition);
	}

	/** Lets the main looper and the app's threads run for about this long. */
	public static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** The next activity that this one started (null once ten seconds pass without one). */
	public static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return found[0];
	}

	/** Signs the phone in through the app's own account calls, as the login screen does. */
	public static void login(Context context, String phone) throws Exception {
		AccountBackend.login(context, server(), phone);
	}

	/**
	 * Taps a page's pictures in turns until each is taken (a taken picture is disabled); a picture
	 * tapped out of its turn stays.
	 */
	public static void takeInTurn(View page, int... ids) {
		for (int step = 0; step < ids.length; step++) {
			for (int id : ids) {
				View picture = page.findViewById(id);
				if (!picture.isEnabled())
					continue;
				picture.performClick();
				if (!picture.isEnabled())
					break;
			}
		}
	}

	public static boolean toastShown(String text) throws InterruptedException {
		return waitFor(() -> ShadowToast.showedToast(text));
	}

	/**
	 * Wi-Fi switched on but not connected, the device on mobile data: taps the view and tells
	 * whether the screen asks for Wi-Fi (a toast shown after the tap) and starts nothing.
	 */
	public static boolean waitsForWifi(Activity screen, int id) throws InterruptedException {
		AccountBackend.mobileData(device(true));
		ShadowToast.reset();
		screen.findViewById(id).performClick();
		return toastShown("请在WIFI环境下进行下载") && shadowOf(screen).getNextStartedActivity() == null;
	}
}
