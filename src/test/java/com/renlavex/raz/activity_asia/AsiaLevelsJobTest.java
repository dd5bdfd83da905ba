package com.renlavex.raz.activity_asia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import com.renlavex.raz.CountryLevelPlay;
import com.renlavex.raz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Asia levels 1-0, 2-1 and 3-2 played to their country reward (see AsiaLevels); a wrong picture,
 * which the level marks and lets the child try again; an answer after the hint button; and a level
 * left and taken up again.
 */
public class AsiaLevelsJobTest extends AsiaLevels {

	/** Singapore, game 1. */
	@Test
	public void levelAsia1_0() throws Exception {
		level(0, 0);
	}

	/** Thailand, game 2. */
	@Test
	public void levelAsia2_1() throws Exception {
		level(1, 1);
	}

	/** India, game 3. */
	@Test
	public void levelAsia3_2() throws Exception {
		level(2, 2);
	}

	@Test
	public void aWrongPictureIsMarkedAndTheQuestionStays() throws Exception {
		ActivityController<LevelAsia3_2Activity> c = Robolectric.buildActivity(LevelAsia3_2Activity.class,
				new Intent()).setup();
		LevelAsia3_2Activity a = c.get();
		VideoView video = a.findViewById(R.id.video_view);
		View panel = a.findViewById(R.id.play_layout);
		Button progress = a.findViewById(R.id.level_progress);
		int[] options = { R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4 };
		// Questions are answered until a wrong picture has come up: the options are tapped in turn;
		// a wrong one is framed false and leaves the question up, the right one moves the count on
		// and the panel goes.
		int wrong = 0;
		for (int q = 1; q <= 6 && wrong == 0; q++) {
			for (int s = 0; s < 20 && !panel.isShown(); s++) {
				video.seekTo(video.getCurrentPosition() + 1000);
				run(200);
			}
			assertTrue(panel.isShown());
			for (int option : options) {
				a.findViewById(option).performClick();
				// Past the level's 0.8-second tap lock, so that the next option is judged too.
				run(AFTER_TAP + 200);
				if (progress.getText().toString().equals(q + "/6")) {
					break;
				}
				wrong++;
				assertTrue(a.findViewById(R.id.level_result).isShown());
				assertTrue(panel.isShown());
			}
			assertEquals(q + "/6", progress.getText().toString());
			for (int s = 0; s < 20 && panel.isShown(); s++) {
				run(50);
			}
		}
		assertTrue(wrong > 0);
		c.pause().stop().destroy();
	}

	/** The hint button tapped before an answer leaves the options open: the right one still counts. */
	@Test
	public void anAnswerCountsAfterTheHintButton() throws Exception {
		ActivityController<LevelAsia2_1Activity> c = Robolectric.buildActivity(LevelAsia2_1Activity.class,
				new Intent()).setup();
		LevelAsia2_1Activity a = c.get();
		VideoView video = a.findViewById(R.id.level_videoView);
		View first = a.findViewById(R.id.option_btn_one);
		Button progress = a.findViewById(R.id.progress_btn);
		for (int s = 0; s < 60 && !first.isShown(); s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(200);
		}
		assertTrue(first.isShown());
		a.findViewById(R.id.hint_btn).performClick();
		run(AFTER_TAP + 200);
		int[] options = { R.id.option_btn_one, R.id.option_btn_two, R.id.option_btn_three, R.id.option_btn_four };
		for (int option : options) {
			a.findViewById(option).performClick();
			run(AFTER_TAP + 200);
			if (progress.getText().toString().equals("1/8")) {
				break;
			}
		}
		assertEquals("1/8", progress.getText().toString());
		c.pause().stop().destroy();
	}

	/** A level left and taken up again watches its video with one loop, not with the old one too. */
	@Test
	public void aResumedLevelWatchesItsVideoOnce() throws Exception {
		ActivityController<LevelAsia3_2Activity> c = Robolectric.buildActivity(LevelAsia3_2Activity.class,
				new Intent()).setup();
		run(500);
		assertEquals(1, CountryLevelPlay.loops(AsiaSegmentLevelActivity.class));
		c.pause();
		run(300);
		c.resume();
		run(500);
		assertEquals(1, CountryLevelPlay.loops(AsiaSegmentLevelActivity.class));
		c.pause().stop().destroy();
	}
}
