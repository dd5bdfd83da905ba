package com.renlavex.raz.activity_asia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.renlavex.raz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * China level 4-1 played to its country reward (see AsiaLevels), the child waiting for the next
 * question after each right answer; and a tap on an option after a mode's last answer.
 */
public class AsiaLevels4JobTest extends AsiaLevels {

	/** China, game 2. */
	@Test
	public void levelAsia4_1() throws Exception {
		level(3, 1, R.id.level_progress);
	}

	/**
	 * Mode one's options stay up for a while after its eighth right answer: a tap on one then is
	 * not judged (it read past the eight questions and stopped the level).
	 */
	@Test
	public void aTapAfterTheLastAnswerIsNotJudged() throws Exception {
		ActivityController<LevelAsia4_1Activity> c = Robolectric.buildActivity(LevelAsia4_1Activity.class,
				new Intent()).setup();
		LevelAsia4_1Activity a = c.get();
		VideoView video = a.findViewById(R.id.video_view);
		TextView progress = a.findViewById(R.id.level_progress);
		int[] options = { R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4 };
		// Mode one is chosen (again, while both choices still show: the level's own delayed steps
		// can bring its choice back), then its options are tapped in turn, the child waiting four
		// seconds for the next question after each right answer.
		int counted = -4;
		int next = 0;
		for (int s = 0; s < 300 && !progress.getText().toString().equals("8/8"); s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(150);
			View choice = a.findViewById(R.id.iv_select_1);
			View option = a.findViewById(options[next]);
			if (choice.isShown() && a.findViewById(R.id.iv_select_2).isShown()) {
				choice.performClick();
				run(AFTER_TAP);
			} else if (option.isShown() && s - counted >= 4) {
				String count = progress.getText().toString();
				next = (next + 1) % options.length;
				option.performClick();
				if (!progress.getText().toString().equals(count)) {
					counted = s;
				}
				if (!progress.getText().toString().equals("8/8")) {
					run(AFTER_TAP);
				}
			}
		}
		assertEquals("8/8", progress.getText().toString());
		// Past the tap lock, before the level hides the options (the main looper is not run).
		Thread.sleep(900);
		View shown = null;
		for (int option : options) {
			if (a.findViewById(option).isShown()) {
				shown = a.findViewById(option);
			}
		}
		assertNotNull(shown);
		shown.performClick();
		assertEquals("8/8", progress.getText().toString());
		c.pause().stop().destroy();
	}
}
