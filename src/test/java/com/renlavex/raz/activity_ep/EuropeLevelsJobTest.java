package com.renlavex.raz.activity_ep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.R;
import com.renlavex.raz.data.LevelPositions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Europe levels 2-2 played to their country reward (see EuropeLevels); and wrong pictures. */
public class EuropeLevelsJobTest extends EuropeLevels {

	/** England, game 3. */
	@Test
	public void levelEurope2_2() throws Exception {
		level(0, 2);
	}

	/** A wrong picture in the Netherlands' second game: marked wrong, the question stays until the right one. */
	@Test
	public void aWrongPictureIsMarkedAndTheQuestionStays() throws Exception {
		ActivityController<LevelEurope1_1Activity> c = Robolectric.buildActivity(LevelEurope1_1Activity.class,
				new Intent()).setup();
		LevelEurope1_1Activity level = c.get();
		assertTrue(shownAsTheVideoRuns(level.findViewById(R.id.mainView), level.findViewById(R.id.answer1), 20));
		// answer1 shows picture 1, answer2 picture 0, answer3 picture 2, answer4 picture 3
		int[] views = { R.id.answer2, R.id.answer1, R.id.answer3, R.id.answer4 };
		int asked = level.shuffledOrder[level.orderIndex];
		level.findViewById(views[(asked + 1) % 4]).performClick();
		run(100);
		assertEquals(View.VISIBLE, level.findViewById(R.id.feedback_view).getVisibility());
		assertEquals(0, level.orderIndex);
		// the feedback's threads take answers again half a second later and go on a second later
		assertTrue(AccountBackend.waitFor(() -> level.answerEnabled));
		level.findViewById(views[asked]).performClick();
		assertTrue(AccountBackend.waitFor(() -> level.orderIndex == 1));
		assertEquals("1/8", ((android.widget.Button) level.findViewById(R.id.progress_button)).getText().toString());
		c.pause().stop().destroy();
	}

	/** A wrong photo in England's third game gives no success cue (its error sound follows as message 6). */
	@Test
	public void aWrongPhotoPlaysNoSuccessCue() throws Exception {
		ActivityController<LevelEurope2_2Activity> c = Robolectric.buildActivity(LevelEurope2_2Activity.class,
				new Intent()).setup();
		LevelEurope2_2Activity level = c.get();
		assertTrue(shownAsTheVideoRuns(level.findViewById(R.id.level2_02_videoview),
				level.findViewById(R.id.level2_02_photo_0), 30));
		int round = ReflectionHelpers.getField(level, "answerIndex");
		int wrong = 0;
		while (LevelPositions.isMatch(2, round, wrong))
			wrong++;
		int[] photos = { R.id.level2_02_photo_0, R.id.level2_02_photo_1, R.id.level2_02_photo_2, R.id.level2_02_photo_3,
				R.id.level2_02_photo_4, R.id.level2_02_photo_5, R.id.level2_02_photo_6, R.id.level2_02_photo_7,
				R.id.level2_02_photo_8, R.id.level2_02_photo_9 };
		level.findViewById(photos[wrong]).performClick();
		Object source = level.soundPlayer == null ? null
				: ReflectionHelpers.getField(shadowOf(level.soundPlayer).getDataSource(), "dataSource");
		assertFalse(String.valueOf(source).endsWith("ep_level2_2_4.mp3"));
		c.pause().stop().destroy();
	}

	/** Each Europe level opens its video file by its name, not as a folder under that name. */
	@Test
	public void eachLevelOpensItsVideoFile() throws Exception {
		for (String video : openingVideos(0))
			assertTrue(video, video.endsWith(".mp4"));
	}

	/** Moves the video on a second at a time, for up to that many seconds, until the view shows. */
	private static boolean shownAsTheVideoRuns(VideoView video, View view, int seconds) throws InterruptedException {
		for (int s = 0; s < seconds && !view.isShown(); s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(700);
		}
		return view.isShown();
	}
}
