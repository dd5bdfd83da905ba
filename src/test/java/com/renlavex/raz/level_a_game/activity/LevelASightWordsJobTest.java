package com.renlavex.raz.level_a_game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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

/**
 * A level-A sight word: its study card is read three times (a tap too soon after the last counts
 * not) and then opens the word's game and closes; in the game for "I" each of the four pictures
 * shows its sentence once (a picture tapped again counts not) and the fourth ends on the finish
 * screen; in the game for "has" the two reveals end it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelASightWordsJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	@Test
	public void theStudyCardOpensTheWordsGame() throws Exception {
		Application app = EbookAaHost.device(true);
		Intent intent = new Intent(app, LevelASightWordsBaseStudyActivity.class).putExtra("index", 4);
		ActivityController<LevelASightWordsBaseStudyActivity> c = Robolectric.buildActivity(
				LevelASightWordsBaseStudyActivity.class, intent).setup();
		LevelASightWordsBaseStudyActivity study = c.get();
		View word = study.findViewById(R.id.buding_txt2);
		word.performClick();
		// too soon: not counted
		word.performClick();
		assertEquals(1, study.stepCount);
		EbookAaHost.run(700);
		word.performClick();
		EbookAaHost.run(700);
		word.performClick();
		assertEquals(3, study.stepCount);
		Intent game = EbookAaHost.nextStarted(study);
		assertEquals(LevelASightWords4Activity.class.getName(), game.getComponent().getClassName());
		assertTrue(EbookAaHost.waitFor(study::isFinishing));
		c.pause().stop().destroy();
	}

	@Test
	public void eachPictureOfIShowsItsSentenceOnce() throws Exception {
		EbookAaHost.device(true);
		ActivityController<LevelASightWords4Activity> c = Robolectric.buildActivity(LevelASightWords4Activity.class).setup();
		LevelASightWords4Activity game = c.get();
		View[] pictures = { game.firstImg, game.secondImg, game.thirdImg, game.forthImg };
		pictures[0].performClick();
		assertEquals(View.VISIBLE, game.textView.getVisibility());
		EbookAaHost.run(900);
		pictures[0].performClick();
		assertEquals(1, game.state);
		for (int i = 1; i < 4; i++) {
			EbookAaHost.run(900);
			pictures[i].performClick();
		}
		assertEquals(4, game.state);
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(246, finish.getIntExtra("level", 0));
		assertTrue(game.isFinishing());
		c.pause().stop().destroy();
	}

	@Test
	public void hasEndsAfterItsTwoReveals() throws Exception {
		EbookAaHost.device(true);
		ActivityController<LevelASightWords2Activity> c = Robolectric.buildActivity(LevelASightWords2Activity.class).setup();
		LevelASightWords2Activity game = c.get();
		game.firstImg.performClick();
		EbookAaHost.run(900);
		assertFalse(game.isFinishing());
		game.hand.performClick();
		assertEquals(2, game.state);
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(226, finish.getIntExtra("level", 0));
		assertTrue(game.isFinishing());
		c.pause().stop().destroy();
	}
}
