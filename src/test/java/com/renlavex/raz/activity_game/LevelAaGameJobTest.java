/*
 * Plays the aa picture games under Robolectric on a paused main looper, moving the clock with
 * EbookAaHost.run and polling with EbookAaHost.waitFor. The quiz test opens LevelAaGame2Activity
 * once for each index extra and checks that a wrong picture leaves it open, while the right one
 * shows the encourage view and then finishes it. The scene test opens LevelAaGame7Activity and
 * then LevelAaGame3Activity, where a tap counts only after an animation has ended. Each controller
 * is paused, stopped and destroyed before the next game is built.
 */
package com.renlavex.raz.activity_game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The aa picture games: in the picture quiz a wrong picture only shakes and the right one closes
 * the game after the encourage animation; the trip game's dog can be tapped only after its
 * question, and the snowman's carrot only after the snowman is built.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelAaGameJobTest {

	@Test
	public void theRightPictureEndsTheQuiz() throws Exception {
		Application app = EbookAaHost.device(true);
		for (int index = 0; index < 2; index++) {
			// quiz 0's answer is the second picture, quiz 1's the first
			int right = index == 0 ? R.id.iv_optionimage2 : R.id.iv_optionimage1;
			// The wrong picture always differs from the answer: index 0 taps picture 3 against
			// answer 2, and index 1 taps picture 2 against answer 1.
			int wrong = index == 0 ? R.id.iv_optionimage3 : R.id.iv_optionimage2;
			Intent intent = new Intent(app, LevelAaGame2Activity.class).putExtra("index", index);
			ActivityController<LevelAaGame2Activity> c = Robolectric.buildActivity(LevelAaGame2Activity.class, intent).setup();
			LevelAaGame2Activity game = c.get();
			assertVisible(game, R.id.iv_optionimage3);
			// Both quizzes show three pictures, so the fourth slot stays GONE.
			assertTrue(game.findViewById(R.id.iv_optionimage4).getVisibility() == View.GONE);
			game.findViewById(wrong).performClick();
			// Four seconds of clock let the shake play out, and the game must still be open
			// afterwards, so a wrong tap does not end it.
			EbookAaHost.run(4000);
			assertFalse(game.isFinishing());
			game.findViewById(right).performClick();
			// The visibility is checked right after the click, with no clock advance, so the
			// encourage view has to appear at once.
			assertTrue(game.findViewById(R.id.iv_encourage).getVisibility() == View.VISIBLE);
			assertTrue(EbookAaHost.waitFor(game::isFinishing));
			c.pause().stop().destroy();
		}
	}

	private static void assertVisible(LevelAaGame2Activity game, int id) {
		assertTrue(game.findViewById(id).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theSceneGamesWaitForTheirAnimation() throws Exception {
		EbookAaHost.device(true);
		ActivityController<LevelAaGame7Activity> c7 = Robolectric.buildActivity(LevelAaGame7Activity.class).setup();
		LevelAaGame7Activity trip = c7.get();
		View dog = trip.findViewById(R.id.iv_optionimage1);
		// The dog starts disabled, and waitFor lets the question play until the game enables it.
		assertFalse(dog.isEnabled());
		assertTrue(EbookAaHost.waitFor(dog::isEnabled));
		dog.performClick();
		assertTrue(EbookAaHost.waitFor(() -> trip.findViewById(R.id.iv_encourage).getVisibility() == View.VISIBLE));
		assertTrue(EbookAaHost.waitFor(trip::isFinishing));
		c7.pause().stop().destroy();

		ActivityController<LevelAaGame3Activity> c3 = Robolectric.buildActivity(LevelAaGame3Activity.class).setup();
		LevelAaGame3Activity winter = c3.get();
		View carrot = winter.findViewById(R.id.iv_optionimage2);
		carrot.performClick();
		// After this early tap and 300 ms of clock, the encourage view is still GONE, so a tap
		// before the snowman is built does not count.
		EbookAaHost.run(300);
		assertTrue(winter.findViewById(R.id.iv_encourage).getVisibility() == View.GONE);
		// secondAnimation turns non-null once the snowman is built, and only then does the same
		// carrot tap succeed.
		assertTrue(EbookAaHost.waitFor(() -> winter.secondAnimation != null));
		carrot.performClick();
		assertTrue(winter.findViewById(R.id.iv_encourage).getVisibility() == View.VISIBLE);
		assertTrue(EbookAaHost.waitFor(winter::isFinishing));
		c3.pause().stop().destroy();
	}
}
