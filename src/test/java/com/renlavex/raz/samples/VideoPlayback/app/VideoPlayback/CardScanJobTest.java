/*
 * Drives the card-scanning screen, VideoPlayback, through Robolectric. Each test sets a static
 * card type in AppState, builds the activity and idles the paused main looper so AR setup can
 * finish. It then feeds a recognised target with CameraDevice.showTarget and calls renderFrame
 * directly. The assertions read the per-target video players, the static scan counter and the card
 * record array, so the tests depend on statics that the activity and its renderer update.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.qualcomm.vuforia.CameraDevice;
import com.renlavex.raz.MipcaActivityCapture;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantMagicGame;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Scanning magic cards in the AR screen over the Vuforia stand-in: the test puts a card in front
 * of the camera (CameraDevice.showTarget) and draws a frame, as the GL thread would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class CardScanJobTest {

	/**
	 * Set by open, which every test here calls, so leave always has an activity to tear down.
	 */
	private ActivityController<VideoPlayback> controller;

	@After
	public void leave() {
		// The CameraDevice returned by getInstance is shared across tests, so the last shown card
		// is cleared before the next test starts.
		CameraDevice.getInstance().showTarget(null);
		controller.pause().stop().destroy();
	}

	private VideoPlayback open(int cardType) {
		// Every media source reports a duration of 600000 ms and no preparation delay, so the
		// shadowed video players can reach the playing state.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// Set before the activity is built so that creation sees it; 1 opens the bought first set
		// in the test below and 2 the locked one.
		AppState.cardType = cardType;
		controller = Robolectric.buildActivity(VideoPlayback.class, new Intent()).setup();
		// With the looper paused, posted work, such as closing the loading dialog and starting
		// rendering, runs only when the test idles it; one second is the budget given here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return controller.get();
	}

	@Test
	public void aBoughtCardPlaysItsVideoAndCountsTheScan() {
		Application app = RuntimeEnvironment.getApplication();
		CommonSharePreferences.setBuyMofa1(app);
		// the card record as the card screen loads it: no card scanned yet
		CommonSharePreferences.spSetScanCard1(app, new String(new char[78]).replace('\0', '0'));
		// Loads the all-zero record into ConstantMagicGame.game_record1; the raz_03 scan then
		// turns index 2 from '0' to '1'.
		ConstantMagicGame.gameCardRecordInt1(app, CommonSharePreferences.spGeScanCard1(app));
		VideoPlayback activity = open(1);
		assertTrue(activity.mRenderer.renderingStarted);

		CameraDevice.getInstance().showTarget("raz_03");
		// The frame is called on the test thread in place of the GL thread, and the frame is where
		// the shown target is matched to a player.
		activity.mRenderer.renderFrame();
		assertEquals(PlaybackStatus.PLAYING, activity.videoPlayers[2].getStatus());
		assertEquals(1, AppState.scanCount);
		assertEquals('1', ConstantMagicGame.game_record1[2]);

		// another card: its video plays, the first pauses; each card counts once a visit
		CameraDevice.getInstance().showTarget("raz_05");
		// Moving to raz_05 starts player 4 and pauses player 2, so one video plays at a time in
		// this trace.
		activity.mRenderer.renderFrame();
		assertEquals(PlaybackStatus.PLAYING, activity.videoPlayers[4].getStatus());
		assertEquals(PlaybackStatus.PAUSED, activity.videoPlayers[2].getStatus());
		CameraDevice.getInstance().showTarget("raz_03");
		activity.mRenderer.renderFrame();
		assertEquals(2, AppState.scanCount);

		// a card of another set is no target here
		CameraDevice.getInstance().showTarget("puzzle_01");
		// A target name from another set leaves the count at 2.
		activity.mRenderer.renderFrame();
		assertEquals(2, AppState.scanCount);
	}

	@Test
	public void aCardOfALockedSetAsksForTheActivationCard() {
		// Type 2 with no purchase flag set gives the locked set, whose toast and scanner start are
		// checked right after open.
		VideoPlayback activity = open(2);
		// the locked set's screen opens the scanner as soon as AR is ready
		assertEquals("请扫激活卡", ShadowToast.getTextOfLatestToast());
		assertEquals(MipcaActivityCapture.class.getName(),
				shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
		CameraDevice.getInstance().showTarget("puzzle_07");
		activity.mRenderer.renderFrame();
		// Lets anything the frame posted to the main thread run before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请扫激活卡", ShadowToast.getTextOfLatestToast());
		assertEquals(0, AppState.scanCount);
		// getNextStartedActivityForResult removes each intent it returns, so this is a second
		// scanner start, made after the frame.
		Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MipcaActivityCapture.class.getName(), scanner.getComponent().getClassName());
		assertTrue(AppState.firstPlay);
	}

	@Test
	public void theLoadingDialogClosesOnceARIsReady() {
		CommonSharePreferences.setBuyMofa1(RuntimeEnvironment.getApplication());
		VideoPlayback activity = open(1);
		assertTrue(activity.mRenderer.renderingStarted);
		// Checks every dialog ever shown, so any LoadingDialog still visible after open's
		// one-second idle fails the test.
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertFalse(d instanceof LoadingDialog && d.isShowing());
	}
}
