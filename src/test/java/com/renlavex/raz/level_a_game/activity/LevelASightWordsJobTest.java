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
import com.renlavex.raz.data.ResourceNames;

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
 * screen; in the game for "has" the two reveals end it. A tap that scores nothing (the shown
 * sentence, a tile already taken) leaves the next item tappable, and in the tiles of "has" a right
 * tile leaves the next round's tiles tappable.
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

	@Test
	public void aTapThatScoresNothingLeavesTheGamePlayable() throws Exception {
		EbookAaHost.device(true);
		ActivityController<LevelASightWords1Activity> c = Robolectric.buildActivity(LevelASightWords1Activity.class).setup();
		LevelASightWords1Activity over = c.get();
		assertTrue(EbookAaHost.waitFor(() -> over.animationSecond != null));
		over.findViewById(R.id.app_1).performClick();
		EbookAaHost.run(900);
		// the sentence shown
		over.subtitleText.performClick();
		EbookAaHost.run(900);
		over.findViewById(R.id.level_a_answer_2).performClick();
		assertEquals(2, over.answeredCount);
		c.pause().stop().destroy();

		ActivityController<LevelASightWords9Activity> n = Robolectric.buildActivity(LevelASightWords9Activity.class).setup();
		LevelASightWords9Activity tiles = n.get();
		int[] ids = { R.id.buding_background, R.id.buding_default, R.id.buding_left, R.id.buding_right,
				R.id.buding_left2, R.id.buding_right2, R.id.buding_de, R.id.buding_left3, R.id.buding_left4,
				R.id.buding_right4 };
		String word = ResourceNames.sw9Words[tiles.shuffledOrder[0]];
		int first = -1, second = -1;
		for (int i = 0; i < ids.length; i++) {
			if (ResourceNames.sw9WordPairs[i][1].equals(word)) {
				if (first < 0)
					first = i;
				else
					second = i;
			}
		}
		tiles.findViewById(ids[first]).performClick();
		assertEquals(1, tiles.stepCount);
		EbookAaHost.run(700);
		// the tile already taken (its spot still takes taps)
		tiles.findViewById(ids[first]).performClick();
		EbookAaHost.run(700);
		tiles.findViewById(ids[second]).performClick();
		assertEquals(2, tiles.stepCount);
		n.pause().stop().destroy();
	}

	@Test
	public void aRightTileOfHasLeavesTheNextRoundTappable() throws Exception {
		EbookAaHost.device(true);
		ActivityController<LevelASightWords14Activity> c = Robolectric.buildActivity(LevelASightWords14Activity.class).setup();
		LevelASightWords14Activity game = c.get();
		View[] tiles = { game.firstImage, game.secondImage, game.thirdImage, game.fourthImage, game.fifthImage,
				game.sixthImage, game.seventhImage, game.eighthImage, game.ninthImage };
		for (int round = 1; round <= 2; round++) {
			// a wrong tile only shakes; a right one ends the round through its video
			for (int i = 0; i < tiles.length && game.correctCount < round; i++) {
				tiles[i].performClick();
				EbookAaHost.run(900);
			}
			assertEquals(round, game.correctCount);
			EbookAaHost.run(2500);
		}
		c.pause().stop().destroy();
	}
}
