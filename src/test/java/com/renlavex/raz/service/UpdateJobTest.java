/*
 * Walks the app's update path under Robolectric. Home is reached by running the launcher activity
 * and following the intent it starts. The update dialog is found as the showing dialog that holds
 * a positive button. The service intent that button starts is fed into a built UpdateService,
 * whose notification and installer intent are then inspected. The application shadow's
 * started-activity and started-service queues are drained before the steps that read them, because
 * every read pops one intent and a leftover would be mistaken for the new one.
 */
package com.renlavex.raz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.OpeningAnimationActivity;
import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.PlanetSelNewActivity;
import com.renlavex.raz.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The update: home asks the stand-in for the latest version; a newer one shows the update dialog,
 * whose button starts UpdateService, which downloads the APK under its progress notification and
 * hands it to the installer. A version no newer than the installed one shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class UpdateJobTest extends AccountBackend.Host {

	/** The launcher as a launcher starts it, then home with the intent that the launcher sends. */
	private static PlanetSelNewActivity home(ShadowApplication app) throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.renlavex.raz", OpeningAnimationActivity.class.getName());
		// Drained first so the wait below sees only the intent this launcher run sends, not one
		// left by an earlier call in the same test.
		while (app.getNextStartedActivity() != null) {
		}
		Robolectric.buildActivity(OpeningAnimationActivity.class, launch).setup();
		// getNextStartedActivity pops the intent it returns, so the lambda keeps it in this
		// one-slot array, the way a lambda can hand a value back through a captured local.
		Intent[] started = new Intent[1];
		assertTrue(AccountBackend.waitFor(() -> (started[0] = app.getNextStartedActivity()) != null));
		assertEquals(PlanetSelNewActivity.class.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(PlanetSelNewActivity.class, started[0]).setup().get();
	}

	private static Dialog updateDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(R.id.positiveButton) != null)
				return d;
		return null;
	}

	@Test
	public void aNewerVersionDownloadsUnderItsNotificationAndOpensTheInstaller() throws Exception {
		ShadowApplication app = shadowOf(AccountBackend.device());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Ten minutes (600000 ms) for every media source, so the shadow player can prepare
		// whatever sound home loads.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));

		// the installed version (1) again: home checks and shows no dialog
		server.publishRelease(1, "1.0", "");
		PlanetSelNewActivity first = home(app);
		// updateInfo turning non-null is taken as the sign that home's check is done; idling the
		// main looper then runs any dialog it posted before the null check.
		assertTrue(AccountBackend.waitFor(() -> ReflectionHelpers.getField(first, "updateInfo") != null));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(updateDialog());

		// Version code 2 beats the installed 1; the assertion below expects the dialog to break
		// the notes after their full-width semicolon.
		server.publishRelease(2, "2.0", "新的绘本；更快的下载");
		home(app);
		assertTrue(AccountBackend.waitFor(() -> updateDialog() != null));
		Dialog dialog = updateDialog();
		String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
		assertTrue(message, message.contains("2.0") && message.contains("新的绘本；\n更快的下载"));
		while (app.getNextStartedService() != null) {
		}
		dialog.findViewById(R.id.positiveButton).performClick();
		assertTrue(!dialog.isShowing());

		Intent start = app.getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		assertTrue(start.getStringExtra("url").endsWith("raz_2.0.apk"));
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		NotificationManager nm = AccountBackend.device().getSystemService(NotificationManager.class);
		// The progress notification is looked up by id 1234; getSavedIntent unwraps its pending
		// content intent.
		Notification progress = shadowOf(nm).getNotification(1234);
		assertNotNull(progress);
		assertEquals(R.layout.update_progress, progress.contentView.getLayoutId());
		assertEquals(PlanetSelActivity.class.getName(),
				shadowOf(progress.contentIntent).getSavedIntent().getComponent().getClassName());

		Intent[] installer = new Intent[1];
		// Each poll pops one started activity, so anything other than an ACTION_VIEW intent is
		// passed over until the installer's arrives.
		assertTrue(AccountBackend.waitFor(() -> (installer[0] = app.getNextStartedActivity()) != null
				&& Intent.ACTION_VIEW.equals(installer[0].getAction())));
		assertEquals("application/vnd.android.package-archive", installer[0].getType());
		File apk = new File(installer[0].getData().getPath());
		assertEquals("raz_2.0.apk", apk.getName());
		// 200 × 1024 = 204800 bytes, the whole file on disk; the progress notification must be
		// gone once it is handed over.
		assertEquals(200 * 1024, apk.length());
		assertNull(shadowOf(nm).getNotification(1234));
	}

	/** A download that fails says so, stops the service and ends its thread. */
	@Test
	public void aFailedDownloadSaysSoAndStops() throws Exception {
		// Nothing normally listens on loopback port 1, so the connection is refused at once.
		UpdateService service = Robolectric.buildService(UpdateService.class,
				new Intent().putExtra("url", "http://127.0.0.1:1/raz_9.9.apk")).create().startCommand(0, 1).get();
		assertTrue(AccountBackend.waitFor(() -> "下载更新文件失败".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(shadowOf(service).isStoppedBySelf());
		// Every live thread is checked, so any DownloadThread still running keeps the wait from
		// passing.
		assertTrue(AccountBackend.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof DownloadThread)));
	}
}
