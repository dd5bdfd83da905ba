package com.renlavex.raz.ebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * An aa book's game: in game 001 each vehicle named goes when tapped (a wrong one only shakes)
 * and after the third the finish screen opens for book 1's game; in game 005 the five winter
 * things among eight end the game; in game 002 the named picture of each of four rounds is tapped,
 * and taps while the next round is on its way do not play a round twice or open the finish twice.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class EbookGameJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	@Test
	public void gameOneEndsAfterTheThreeNamedOnes() throws Exception {
		EbookAaHost.device(true);
		ActivityController<EbookGame001Activity> c = Robolectric.buildActivity(EbookGame001Activity.class).setup();
		EbookGame001Activity game = c.get();
		int[] items = { R.id.iv_optionimage1, R.id.iv_optionimage2, R.id.iv_optionimage3 };
		int[] order = ReflectionHelpers.getField(game, "order");
		assertTrue(EbookAaHost.waitFor(() -> (Boolean) ReflectionHelpers.getField(game, "canClick")));

		game.findViewById(items[(order[0] + 1) % 3]).performClick();
		EbookAaHost.run(600);
		assertEquals(0, (int) ReflectionHelpers.getField(game, "step"));

		for (int step = 0; step < 3; step++) {
			final int next = step + 1;
			game.findViewById(items[order[step]]).performClick();
			if (step < 2) {
				assertTrue(EbookAaHost.waitFor(() -> (int) ReflectionHelpers.getField(game, "step") == next
						&& (Boolean) ReflectionHelpers.getField(game, "canClick")));
				assertEquals(View.GONE, game.findViewById(items[order[step]]).getVisibility());
			}
		}
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(12, finish.getIntExtra("level", 0));
		assertTrue(game.isFinishing());
		c.pause().stop().destroy();
	}

	@Test
	public void gameFiveEndsOnceTheFiveWinterThingsAreFound() throws Exception {
		EbookAaHost.device(true);
		ActivityController<EbookGame005Activity> c = Robolectric.buildActivity(EbookGame005Activity.class).setup();
		EbookGame005Activity game = c.get();
		int[] right = { R.id.game005_sled, R.id.game005_snow, R.id.game005_sweater, R.id.game005_snowman,
				R.id.game005_redcabinet };
		game.findViewById(R.id.game005_leaf).performClick();
		assertTrue(EbookAaHost.waitFor(() -> game.isClick));
		for (int i = 0; i < right.length; i++) {
			assertNull(shadowOf(game).getNextStartedActivity());
			game.findViewById(right[i]).performClick();
			assertTrue(EbookAaHost.waitFor(() -> game.isClick));
		}
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(52, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	@Test
	public void gameTwoEndsOnceAfterItsFourRounds() throws Exception {
		EbookAaHost.device(true);
		// the looping music lasts an hour, the words a moment
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		ActivityController<EbookGame002Activity> c = Robolectric.buildActivity(EbookGame002Activity.class).setup();
		EbookGame002Activity game = c.get();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		int finishes = 0;
		for (int i = 0; i < 100 && finishes == 0; i++) {
			// the round's answer is the left picture when the game's isOn is set, else the right one
			boolean leftIsRight = ReflectionHelpers.getField(game, "isOn");
			game.findViewById(leftIsRight ? R.id.eg002_l_image : R.id.eg002_r_image).performClick();
			EbookAaHost.run(200);
			Intent started;
			while ((started = shadowOf(game).getNextStartedActivity()) != null) {
				assertEquals(EbookFinishActivity.class.getName(), started.getComponent().getClassName());
				assertEquals(22, started.getIntExtra("level", 0));
				finishes++;
			}
		}
		assertEquals(1, finishes);
		EbookAaHost.run(2500);
		assertNull(shadowOf(game).getNextStartedActivity());
		c.pause().stop().destroy();
	}
}
