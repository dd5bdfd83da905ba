package com.renlavex.raz.activity_ep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Europe levels 2-2 played to their country reward (see EuropeLevels); and a wrong picture. */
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
		VideoView video = level.findViewById(R.id.mainView);
		View first = level.findViewById(R.id.answer1);
		for (int s = 0; s < 20 && !first.isShown(); s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(700);
		}
		assertTrue(first.isShown());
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
}
