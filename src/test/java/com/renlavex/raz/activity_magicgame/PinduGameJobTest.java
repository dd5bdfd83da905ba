/*
 * Drives the blending games with Robolectric: the main screen's grade pictures, game 4 played
 * through to a win, and letter dragging in game 3. Each test gives every MediaPlayer a ten-minute
 * duration (600000 ms) so no sound ends during a run, and the game tests also pause the
 * choreographer so frames come only as the clock moves. runUntil from MagicGameJobTest sleeps and
 * idles the main looper in 50 ms steps, which lets the games' own threads and timers advance
 * together.
 */
package com.renlavex.raz.activity_magicgame;

import static com.renlavex.raz.activity_magicgame.MagicGameJobTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renlavex.raz.R;
import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.CommonSharePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Blending games: the main screen's grade picture opens a blending game of that grade; in game 4
 * (grade 1: a word and two pictures) a wrong picture costs nothing at 0 points, five right ones win
 * the stage (game id: grade + 1).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PinduGameJobTest {

	@Test
	public void theGradePictureOpensAGameOfThatGrade() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MagicGamePinduMainActivity main = Robolectric.buildActivity(MagicGamePinduMainActivity.class).setup().get();
		main.findViewById(R.id.imageView_level1).performClick();
		// getNextStartedActivity removes the intent it returns, so the second tap below is read on
		// its own.
		Intent game = shadowOf(main).getNextStartedActivity();
		assertTrue(game.getComponent().getClassName().matches(".*MagicGamePindu[1-7]Activity"));
		assertEquals(1, game.getIntExtra("grade", 0));
		// Lets 1.1 s of wall-clock time pass between the two taps without advancing the looper.
		Thread.sleep(1100);
		main.findViewById(R.id.imageView_level3).performClick();
		assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("grade", 0));
	}

	@Test
	public void fiveRightPicturesWinTheStage() throws Exception {
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// Stores level 0 before the game is built, so the stage it plays starts from a known
		// point.
		CommonSharePreferences.setMagicGameLevel002(RuntimeEnvironment.getApplication(), 0);
		MagicGamePindu4Activity game = Robolectric
				.buildActivity(MagicGamePindu4Activity.class, new Intent().putExtra("grade", 1)).setup().get();
		// choiceOrder holds, for each word, which picture is right: 0 means the first picture and
		// anything else the second.
		int[] order = ReflectionHelpers.getField(game, "choiceOrder");
		View first = game.findViewById(R.id.iv_pindu_choose_item1), second = game.findViewById(R.id.iv_pindu_choose_item2);

		runUntil(() -> false, 1100);
		(order[0] == 0 ? second : first).performClick();
		runUntil(() -> false, 300);
		assertEquals(0, game.score);
		for (int word = 0; word < 5; word++) {
			final int expected = 10 * (word + 1);
			// currentIndex is read before the tap so that the wait below can tell when the game
			// has moved to the next word.
			final int index = game.currentIndex;
			runUntil(() -> false, 1100);
			(order[index] == 0 ? first : second).performClick();
			// Waits for the new score and, except after the fifth word, for the index to move on,
			// so the next tap goes to the new word; after the fifth word there is no next word.
			runUntil(() -> game.score == expected && (expected == 50 || game.currentIndex > index), 6000);
			assertEquals(expected, game.score);
		}
		// Gives the game up to 9 s to open the result screen after the last hit.
		runUntil(() -> shadowOf(game).peekNextStartedActivity() != null, 9000);
		Intent finish = shadowOf(game).getNextStartedActivity();
		assertEquals(GameStarFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertTrue(finish.getBooleanExtra("is_win", false));
		assertEquals(50, finish.getIntExtra("current_star", 0));
		// Game id 2 is grade 1 plus one.
		assertEquals(2, finish.getIntExtra("game_id", 0));
		// Index 4 is the one the result screen takes for a blending game.
		assertEquals(4, finish.getIntExtra("current_index", 0));
	}

	/** Spelling (grade 4): a quick tap on one letter leaves the other letters free to drag. */
	@Test
	public void aTappedLetterLeavesTheOthersFreeToDrag() throws Exception {
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MagicGamePindu3Activity game = Robolectric
				.buildActivity(MagicGamePindu3Activity.class, new Intent().putExtra("grade", 4)).setup().get();
		runUntil(() -> false, 1100);
		View tapped = game.findViewById(R.id.btn_bigchoice_answer_0), dragged = game.findViewById(R.id.btn_bigchoice_answer_1);
		// All events share the timestamp t, with only the move given a later event time.
		long t = SystemClock.uptimeMillis();
		tapped.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The down and up events carry the same time, which makes this a quick tap with no drag.
		tapped.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));

		dragged.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(100); // a letter follows the finger only 80 ms after it is pressed
		dragged.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 210, 160, 0));
		// The margins end at 200 and 150, the move's offsets from the press point: 210 − 10 and
		// 160 − 10.
		assertEquals(200, ((ViewGroup.MarginLayoutParams) dragged.getLayoutParams()).leftMargin);
		assertEquals(150, ((ViewGroup.MarginLayoutParams) dragged.getLayoutParams()).topMargin);
	}
}
