package com.renlavex.raz.activity_africa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonAfrica;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Africa levels 1-0, 1-1, 5-2, 4-2, 4-0, 5-0, 5-1 played to their country reward (see
 * AfricaLevels); and a wrong card, which the level marks and lets the child try again before the
 * right one counts.
 */
public class AfricaLevels3JobTest extends AfricaLevels {

	/** Egypt, game 1. */
	@Test
	public void levelAfrica1_0() throws Exception {
		level(0, 0);
	}

	/** Egypt, game 2. */
	@Test
	public void levelAfrica1_1() throws Exception {
		level(0, 1);
	}

	/** Mauritius, game 3. */
	@Test
	public void levelAfrica5_2() throws Exception {
		level(4, 2);
	}

	/** Madagascar, game 3. */
	@Test
	public void levelAfrica4_2() throws Exception {
		level(3, 2);
	}

	/** Madagascar, game 1. */
	@Test
	public void levelAfrica4_0() throws Exception {
		level(3, 0);
	}

	/** Mauritius, game 1. */
	@Test
	public void levelAfrica5_0() throws Exception {
		level(4, 0);
	}

	/** Mauritius, game 2. */
	@Test
	public void levelAfrica5_1() throws Exception {
		level(4, 1);
	}

	@Test
	public void aWrongCardIsMarkedAndTheRightOneCounts() throws Exception {
		// Kenya's review: the tree's letter is one of two cards
		ActivityController<LevelAfrica2_1Activity> c = Robolectric.buildActivity(LevelAfrica2_1Activity.class,
				new Intent()).setup();
		LevelAfrica2_1Activity level = c.get();
		VideoView video = level.findViewById(R.id.videoView);
		View cards = level.findViewById(R.id.rl_scene1);
		for (int s = 0; s < 60 && !cards.isShown(); s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(150);
		}
		assertTrue("the cards never showed", cards.isShown());
		int[] choices = { R.id.btn_choice1, R.id.btn_choice2 };
		int[] marks = { R.id.imageView3, R.id.imageView4 };
		int right = shadowOf(level.findViewById(choices[0]).getBackground()).getCreatedFromResId()
				== CommonAfrica.kenyaReView1CardArray[0] ? 0 : 1;
		Button progress = level.findViewById(R.id.btn_progress);

		level.findViewById(choices[1 - right]).performClick();
		run(100);
		ImageView wrongMark = level.findViewById(marks[1 - right]);
		assertEquals(View.VISIBLE, wrongMark.getVisibility());
		assertEquals(R.drawable.afica_kenya_review_wrong, shadowOf(wrongMark.getDrawable()).getCreatedFromResId());
		assertEquals("", progress.getText().toString());

		// the answer is shown for 600 ms, then the same pair may be tried again
		assertTrue(AccountBackend.waitFor(() -> level.inputEnabled));
		level.findViewById(choices[right]).performClick();
		run(100);
		ImageView rightMark = level.findViewById(marks[right]);
		assertEquals(View.GONE, wrongMark.getVisibility());
		assertEquals(R.drawable.afica_kenya_review_star, shadowOf(rightMark.getDrawable()).getCreatedFromResId());
		assertEquals("1 / 8", progress.getText().toString());
		c.pause().stop().destroy();
	}
}
