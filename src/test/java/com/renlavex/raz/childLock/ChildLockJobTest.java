/*
 * Drives the child lock's service, countdown overlay and lock screen under a paused main looper,
 * where idling moves the fake clock on so minutes of timers pass at once. Each test first writes
 * the CacheSp flags the code reads, then builds the component, so the setup must come before the
 * build. The service's progress is read back from the lock-state broadcasts in the order they were
 * sent. The overlay is a static single instance, so it is cleared by reflection before getInstance
 * to keep one test's overlay out of the next.
 */
package com.renlavex.raz.childLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renlavex.raz.ParentCentreJobTest;
import com.renlavex.raz.R;
import com.renlavex.raz.utils.CacheSp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Child lock: the service counts 20 minutes (state 1 at the start, 2 at the end), the overlay counts
 * the last five minutes and then locks (state 4); the lock screen opens only when slid to the end,
 * or when its rest time has run out.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class ChildLockJobTest {

	/**
	 * Runs every main-looper task that falls due within d, including delayed posts and countdown
	 * ticks.
	 */
	private static void idle(Duration d) {
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	/**
	 * Takes the state extras of the app's lock-state broadcasts in send order; a broadcast without
	 * the extra counts as 0.
	 */
	private static List<Integer> lockStates(Application app) {
		List<Integer> states = new ArrayList<>();
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if ("Bodoo.BabylockState".equals(i.getAction()))
				states.add(i.getIntExtra("state", 0));
		return states;
	}

	@Test
	public void countdownThenOverlayThenLock() {
		Application app = RuntimeEnvironment.getApplication();
		new CacheSp().spSetControlStatus(app, true);
		new CacheSp().spSetTipTurn(app, -1);

		ServiceController<BabylockService> service = Robolectric.buildService(BabylockService.class).create();
		// Creating the service alone sends state 1 and turns the tip count from -1 to 1.
		assertEquals(List.of(1), lockStates(app));
		assertEquals(1, new CacheSp().spGetTipTurn(app));
		idle(Duration.ofMinutes(19));
		assertEquals(List.of(1), lockStates(app));
		// Nineteen minutes plus one more minute and a second pass the twenty-minute mark, so state
		// 2 follows.
		idle(Duration.ofMinutes(1).plusSeconds(1));
		assertEquals(List.of(1, 2), lockStates(app));
		service.destroy();

		ReflectionHelpers.setStaticField(LockOverlayView.class, "instance", null);
		LockOverlayView overlay = LockOverlayView.getInstance(app);
		// 300000 ms is five minutes; one second later the text reads 04:59 and the remaining time
		// lies within a second of 299000.
		overlay.showState(3, 300000);
		idle(Duration.ofSeconds(1));
		assertTrue(new CacheSp().spGetAlermState(app));
		assertTrue(overlay.messageView.getText().toString().startsWith("休息倒计时\n04:5"));
		assertTrue(overlay.getAlermTime() > 297000 && overlay.getAlermTime() <= 299000);
		// Five more minutes end the countdown: state 4 is sent and the alarm flag is cleared.
		idle(Duration.ofMinutes(5));
		assertEquals(List.of(1, 2, 4), lockStates(app));
		assertFalse(new CacheSp().spGetAlermState(app));
	}

	@Test
	public void lockScreenOpensBySlideOrWhenRestIsOver() {
		Application app = RuntimeEnvironment.getApplication();
		new CacheSp().spSetTipTurn(app, -1);
		new CacheSp().spSetDialogState(app, true);
		// locked five minutes ago: fifteen minutes of rest are left
		new CacheSp().spSetChildLockTime(app, System.currentTimeMillis() - 5 * 60 * 1000);

		BabyLockDialog slid = Robolectric.buildActivity(BabyLockDialog.class).setup().get();
		View bar = slid.findViewById(R.id.slideUnlock);
		// 0.6 of the way is not the end, so the screen stays open and the dialog flag stays set.
		ParentCentreJobTest.slide(bar, 0.6f);
		assertFalse(slid.isFinishing());
		assertTrue(new CacheSp().spGetDialogState(app));
		ParentCentreJobTest.slide(bar, 1f);
		assertTrue(slid.isFinishing());
		assertFalse(new CacheSp().spGetDialogState(app));

		new CacheSp().spSetDialogState(app, true);
		BabyLockDialog waited = Robolectric.buildActivity(BabyLockDialog.class).setup().get();
		idle(Duration.ofMinutes(14));
		assertFalse(waited.isFinishing());
		// Fourteen minutes plus a minute and two seconds cover the fifteen minutes of rest left,
		// so the screen closes by itself and the tip count is -1 afterwards.
		idle(Duration.ofMinutes(1).plusSeconds(2));
		assertTrue(waited.isFinishing());
		assertFalse(new CacheSp().spGetDialogState(app));
		assertEquals(-1, new CacheSp().spGetTipTurn(app));
	}

	/** The last run ended with the countdown up: its flag is still set, but no window is. The next countdown shows and counts. */
	@Test
	public void aCountdownAfterALeftOverOverlayFlagShowsAndCounts() {
		Application app = RuntimeEnvironment.getApplication();
		new CacheSp().spSetAlermState(app, true);
		ReflectionHelpers.setStaticField(LockOverlayView.class, "instance", null);
		LockOverlayView overlay = LockOverlayView.getInstance(app);
		overlay.showState(3, 300000);
		idle(Duration.ofSeconds(1));
		assertTrue(new CacheSp().spGetAlermState(app));
		// One child shows the content was added once, despite the flag saying it was already up.
		assertEquals(1, overlay.getChildCount());
		assertTrue(overlay.messageView.getText().toString().startsWith("休息倒计时\n04:5"));
		// shown again over itself, it is taken off and put back
		overlay.showState(3, 200000);
		idle(Duration.ofSeconds(1));
		assertTrue(new CacheSp().spGetAlermState(app));
		assertTrue(overlay.messageView.getText().toString().startsWith("休息倒计时\n03:1"));
	}
}
