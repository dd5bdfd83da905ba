package com.renlavex.raz.activity_america;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.ResourceIds;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * America level 1-2 played to its reward (see AmericaLevels). Its twenty-four answers among eight
 * words take too long at random, so each tap goes to the word the question asks for; one wrong
 * word is tapped first and taken back.
 */
public class AmericaLevels11JobTest extends AmericaLevels {

	private static final int[] WORDS = { R.id.iv_word1, R.id.iv_word2, R.id.iv_word3, R.id.iv_word4,
			R.id.iv_word5, R.id.iv_word6, R.id.iv_word7, R.id.iv_word8 };

	/** Mexico, game 3: twelve spoken rimes, then six pairs of words. */
	@Test
	public void levelAmerica1_2() throws Exception {
		ActivityController<LevelAmerica1_2Activity> c =
				Robolectric.buildActivity(LevelAmerica1_2Activity.class, new Intent()).setup();
		LevelAmerica1_2Activity a = c.get();
		VideoView video = a.findViewById(R.id.myvideoview);
		boolean wrongTapped = false;
		Intent reward = null;
		for (int s = 0; s < 400 && reward == null; s++) {
			View tap = answer(a, !wrongTapped);
			if (tap == null) {
				video.seekTo(video.getCurrentPosition() + 3000);
				run(250);
			} else {
				wrongTapped = true;
				tap.performClick();
				video.seekTo(video.getCurrentPosition() + 1000);
				run(1000);
			}
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
				if (CountryPassOverActivity.class.getName().equals(i.getComponent().getClassName())) {
					reward = i;
				}
			}
		}
		assertNotNull("LevelAmerica1_2Activity reached no reward", reward);
		assertEquals(4, reward.getIntExtra("level", 0));
		assertEquals(18, reward.getIntExtra("countryIndex", 0));
		assertTrue(a.isFinishing());
		assertEquals("the one wrong word gave one error sound", 1, errorSounds());
		c.pause().stop().destroy();
	}

	/** The shown word the question asks for (or, if wrong, one it does not), or null. */
	private static View answer(LevelAmerica1_2Activity a, boolean wrong) {
		boolean first = a.phase == 1;
		int step = ReflectionHelpers.getField(a, first ? "questionStep" : "mexicoStep");
		int[][] grid = ReflectionHelpers.getField(a, first ? "questionGrid" : "mexicoGrid");
		// while a pair flashes, its words stay shown but are no longer asked for
		boolean flashing = a.findViewById(R.id.iv_flashword1).isShown();
		for (int i = 0; step > 0 && !(first ? a.correctCount >= 12 : flashing) && i < (first ? 8 : 4); i++) {
			View v = a.findViewById(WORDS[i]);
			int id = grid[step - 1][i];
			boolean right = first ? id == ResourceIds.mexicoOrder[a.correctCount]
					: (id == ResourceIds.mexicoPairs[step - 1][0] || id == ResourceIds.mexicoPairs[step - 1][1])
							&& id != (int) ReflectionHelpers.getField(a, "lastMatchedId");
			if (v.isShown() && right != wrong) {
				return v;
			}
		}
		return null;
	}

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}
}
