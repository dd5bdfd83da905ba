/*
 * Runs the magic card home through one unlock. The test signs in to the test backend, taps the
 * first card's arrow in the list's first row and presses scan. It then hands back a catalogue gift
 * code as the QR capture's result. It polls until the success panel shows and checks the stored
 * purchase flag for the first set.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.renlavex.raz.R;
import com.renlavex.raz.activity_magicgame.MagicTestBackend;
import com.renlavex.raz.utils.CommonSharePreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/** The magic card home: a gift code from the backend's own catalogue, scanned, unlocks the first card set. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MagicCatalogueCodeJobTest {

	/**
	 * Advances real time and the paused main looper together in 50 ms steps, so other threads have
	 * time to post back and their posted work then runs; 500 ms makes ten steps.
	 */
	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void aScannedCatalogueCodeUnlocksItsCardSet() throws Exception {
		MagicTestBackend.start();
		MagicTestBackend.signIn("13800000012", MagicTestBackend.account("13800000012", "Amy"));
		MofaNewstActivity home = Robolectric.buildActivity(MofaNewstActivity.class).setup().get();
		run(500);
		ListView list = home.findViewById(R.id.step1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.iv_itemplayorigin_one).performClick();
		// Waits 2.5 s so the home's delayed opening of the tapped card has happened before scan is
		// pressed.
		run(2500);
		home.findViewById(R.id.bt_scan).performClick();
		ShadowActivity shadow = shadowOf(home);
		Intent scan = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "RAZ-MAGIC-0001"));
		// Polls at most 100 times in 50 ms steps, about 5 s, and stops early once the success
		// panel is visible.
		for (int i = 0; i < 100 && home.findViewById(R.id.popup_layout_animation_right).getVisibility() != View.VISIBLE; i++)
			run(50);
		assertEquals(View.VISIBLE, home.findViewById(R.id.popup_layout_animation_right).getVisibility());
		assertTrue(CommonSharePreferences.getBuyMofa1(RuntimeEnvironment.getApplication()));
	}
}
