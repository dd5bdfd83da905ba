package com.renlavex.raz.activity_magicgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The magic games and the blending games share one path: each opens from the intent that the
 * card screen and the result screen send (the blending games with a grade) and starts its first
 * round, on the main thread and on its own threads, without an error; MagicGameJobTest and
 * PinduGameJobTest play the rules through.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MagicGamesOpenJobTest {

	private static final Class<?>[] GAMES = { MagicGame2Activity.class, MagicGame3Activity.class,
			MagicGame4Activity.class, MagicGame5Activity.class, MagicGame6Activity.class, MagicGame7Activity.class,
			MagicGamePindu1Activity.class, MagicGamePindu2Activity.class, MagicGamePindu3Activity.class,
			MagicGamePindu5Activity.class, MagicGamePindu6Activity.class, MagicGamePindu7Activity.class };

	@Test
	@SuppressWarnings("unchecked")
	public void everyGameOpensAndStartsItsFirstRound() throws Exception {
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		List<String> failures = new ArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(thread.getName() + ": " + e));
		try {
			for (Class<?> cls : GAMES)
				for (int grade : cls.getSimpleName().contains("Pindu") ? new int[] { 1, 4 } : new int[] { 0 }) {
					ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) cls,
							new Intent().putExtra("grade", grade)).setup();
					MagicGameJobTest.runUntil(() -> false, 2000);
					assertFalse(cls.getSimpleName() + " closed", c.get().isFinishing());
					c.pause().stop().destroy();
					assertEquals(cls.getSimpleName(), "[]", failures.toString());
				}
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
