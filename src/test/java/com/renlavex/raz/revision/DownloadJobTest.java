package com.renlavex.raz.revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.state.DialogFinishState;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.DownLoaderTaskDialog;
import com.renlavex.raz.utils.Tools;
import com.renlavex.raz.utils.ZipExtractorTask;
import com.renlavex.raz.utils.ZipExtractorTaskDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The asset-pack download, one test a job: a screen asks DialogBiz.downloadResToSd for a pack, the
 * download screen fetches it from the backend stand-in, unpacks it into the caller's folder on a
 * fresh card and tells the caller by DownloadState; the silent download at the start does the same
 * without a screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class DownloadJobTest extends AccountBackend.Host {

	private static final long STEP = 20;
	private Application app;
	private final List<Boolean> told = new ArrayList<>();
	private final List<Boolean> unpacked = new ArrayList<>();

	@Before
	public void freshCard() {
		app = AccountBackend.device();
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new Tools().deleteFile(root());
		EventBus.getDefault().register(this);
	}

	@After
	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(DownloadState state) {
		told.add(state.getDownloadStatus());
	}

	@Subscribe
	public void onEventMainThread(DialogFinishState state) {
		unpacked.add(state.getFinishStatus());
	}

	/** A pack through the download screen: the bar fills, the files land in the caller's folder, the caller is told. */
	@Test
	public void aPackDownloadsThroughTheScreenAndTheCallerIsTold() throws Exception {
		assertFalse(root().exists());
		// the caller is a screen, as in the app
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		new DialogBiz().downloadResToSd(caller, Constant.sdcard_path + "/raz_english/", Constant.download_raz_pinyipin_all,
				"pinyipin");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(DownLoadDialogActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<DownLoadDialogActivity> c = Robolectric.buildActivity(DownLoadDialogActivity.class, intent)
				.setup();
		DownLoadDialogActivity screen = c.get();
		// the tip for the pack's folder shows while it loads
		assertFalse(((TextView) screen.findViewById(R.id.tv_alert)).getText().toString().isEmpty());
		ProgressBar bar = screen.findViewById(R.id.pb_download);
		assertTrue(waitFor(screen::isFinishing, 10000));
		assertEquals(100, bar.getProgress());
		for (String name : new String[] { "bag.mp3", "j.mp3", "job.mp3", "jet.mp3" })
			assertTrue(name, new File(root(), "pinyipin/" + name).length() > 0);
		// the pack itself is gone once unpacked
		assertFalse(new File(root(), "pinyipin_all.zip").exists());
		assertEquals(Arrays.asList(true), told);
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		assertTrue(Constant.download_finish);
		c.pause().stop().destroy();
	}

	/** A pack the server does not have: the screen closes and nobody is told that it is there. */
	@Test
	public void aMissingPackClosesTheScreenAndTellsNobody() throws Exception {
		ActivityController<DownLoadDialogActivity> c = missingRaz01Pack();
		assertTrue(waitFor(c.get()::isFinishing, 10000));
		assertTrue(told.isEmpty());
		assertFalse(new File(root(), "raz01").exists());
		c.pause().stop().destroy();
	}

	/** A pack the server does not have, through a screen's progress dialog: nobody is told that it downloaded. */
	@Test
	public void aMissingPackThroughTheProgressDialogTellsNobody() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		DownLoaderTaskDialog task = new DownLoaderTaskDialog(ConstantEp.download_sightword01_all.replace("sightword01",
				"sightword09"), Constant.sdcard_path + "/raz_english/", "reaEbook01", "1", "reaEbook01", caller);
		task.execute();
		assertTrue(waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED, 10000));
		// the task tells "not there" as it starts, and nothing after
		waitFor(() -> told.size() > 1, 1000);
		assertEquals(Arrays.asList(false), told);
	}

	/** Wi-Fi off: a harmless mistake, the screen does not open. */
	@Test
	public void withoutWifiNothingOpens() {
		app.getSystemService(WifiManager.class).setWifiEnabled(false);
		assertTheLettersPackWaitsForWifi();
	}

	/** Wi-Fi switched on but not connected, the device on mobile data: the screen does not open either. */
	@Test
	public void onMobileDataNothingOpens() {
		AccountBackend.mobileData(app);
		assertTheLettersPackWaitsForWifi();
	}

	private void assertTheLettersPackWaitsForWifi() {
		new DialogBiz().downloadResToSd(app, Constant.sdcard_path + "/raz_english/", Constant.download_raz_letters2,
				"letters");
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("请在WIFI环境下进行下载", ShadowToast.getTextOfLatestToast());
	}

	/** The silent letters pack of the start, on a card that has no raz_english/ yet. */
	@Test
	public void theSilentCommonPackLandsOnAFreshCard() throws Exception {
		CommonUtil.downLoad(app, ConstantEp.download_common + "letters_common.zip", Constant.sdcard_path + "/raz_english/",
				"letters");
		File marker = new File(root(), "letters/letters_game_bg.mp3");
		assertTrue(waitFor(() -> marker.exists() && !new File(root(), "letters_common.zip").exists(), 10000));
		assertTrue(new File(root(), "letters/images/iv_jieshao.png").length() > 0);
	}

	/** The silent letters pack with Wi-Fi switched on but not connected, the device on mobile data: nothing is fetched. */
	@Test
	public void theSilentPackWaitsForAWifiConnection() throws Exception {
		AccountBackend.mobileData(app);
		CommonUtil.downLoad(app, ConstantEp.download_common + "letters_common.zip", Constant.sdcard_path + "/raz_english/",
				"letters");
		assertFalse(waitFor(() -> root().exists(), 1000));
	}

	/** A downloaded letters pack that can't be read as a zip: it stays on the card and the letters are not told it unpacked. */
	@Test
	public void anUnreadablePackIsKept() throws Exception {
		File pack = unreadablePack();
		ZipExtractorTask task = new ZipExtractorTask(pack.getPath(), root() + "/letters/", "1", "letters", app, true);
		task.execute();
		assertTrue(waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED, 10000));
		assertTrue(pack.exists());
		assertEquals(Arrays.asList(false), unpacked);
	}

	/** A raz01 pack the download screen fetched that can't be read as a zip: it stays on the card. */
	@Test
	public void anUnreadablePackFromTheScreenIsKept() throws Exception {
		ActivityController<DownLoadDialogActivity> c = missingRaz01Pack();
		assertTrue(waitFor(c.get()::isFinishing, 10000));
		File pack = unreadablePack(c.get().targetFile.getName());
		UnzipTask task = new UnzipTask(c.get());
		task.execute();
		assertTrue(waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED, 10000));
		assertTrue(pack.exists());
		c.pause().stop().destroy();
	}

	/** The same unreadable pack through a screen's progress dialog: nobody is told that it downloaded. */
	@Test
	public void anUnreadablePackThroughTheProgressDialogTellsNobody() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ZipExtractorTaskDialog task = new ZipExtractorTaskDialog(unreadablePack().getPath(), root() + "/raz_card_video/", "",
				"raz_card_video", caller, true, "around_1.zip");
		task.execute();
		assertTrue(waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED, 10000));
		assertTrue(told.isEmpty());
	}

	/** No card: the next country's pack, asked for as a level screen opens, is not fetched and the user is told why. */
	@Test
	public void withoutACardTheCountryPackTellsTheUser() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		CommonUtil.downLoadCountryRes(app, Constant.sdcard_path + "/raz_english/", 0, 1);
		assertEquals("没有SD卡或者SD卡剩余空间不足！", ShadowToast.getTextOfLatestToast());
		assertFalse(waitFor(() -> root().exists(), 1000));
	}

	/** The download screen asked for a raz01 pack the server does not have. */
	private ActivityController<DownLoadDialogActivity> missingRaz01Pack() {
		Intent intent = new Intent(app, DownLoadDialogActivity.class).putExtra("url", Constant.download_raz01.replace("raz01", "raz09"))
				.putExtra("commonPath", Constant.sdcard_path + "/raz_english/").putExtra("createFileName", "raz01")
				.putExtra("des", "");
		return Robolectric.buildActivity(DownLoadDialogActivity.class, intent).setup();
	}

	private static File unreadablePack() throws Exception {
		return unreadablePack("letters_common.zip");
	}

	private static File unreadablePack(String name) throws Exception {
		File pack = new File(root(), name);
		pack.getParentFile().mkdirs();
		Files.write(pack.toPath(), "not a zip".getBytes());
		return pack;
	}

	private static File root() {
		return new File(Constant.sdcard_path, "raz_english");
	}

	private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		for (long t = 0; t <= millis; t += STEP) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(STEP);
		}
		return condition.getAsBoolean();
	}
}
