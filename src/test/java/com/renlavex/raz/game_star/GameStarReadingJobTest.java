package com.renlavex.raz.game_star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.ConstantEp;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game star's paragraph-reading games (AudioParagraphActivity): the theatre's sentences scored
 * by the speech engine stand-in from what the microphone hears; the library's books (tile 12's
 * second game) from the stand-in's pack.
 */
public class GameStarReadingJobTest extends GameStarHost {

	/** A sentence-reading game (the theatre): pick a gate, read its ten sentences into the microphone. */
	@Test
	public void theTheatreScoresReadSentences() throws Exception {
		engineFiles();
		ActivityController<GameStar15To2Activity> c = start(GameStar15To2Activity.class,
				new Intent().putExtra("current_level", 1).putExtra("current_index", 14));
		GameStar15To2Activity game = c.get();
		assertTrue(waitFor(() -> game.rlDefineProgress.getVisibility() != android.view.View.VISIBLE, 5000));
		game.findViewById(R.id.iv_gate_3).performClick();
		for (int sentence = 1; sentence <= 10; sentence++) {
			final int n = sentence;
			// the fourth sentence is mumbled first: it scores nothing, costs a life, and is read again
			for (boolean clear : n == 4 ? new boolean[] { false, true } : new boolean[] { true }) {
				assertTrue(waitFor(() -> game.refresh_num == n && game.iv_microphone2.getVisibility() == android.view.View.VISIBLE, 12000));
				advance(2100);
				game.iv_microphone2.performClick(); // start reading
				speaking = clear;
				advance(2100);
				game.iv_microphone2.performClick(); // done
				assertTrue(waitFor(() -> game.tv_score.getVisibility() == android.view.View.VISIBLE, 5000));
				assertEquals((clear ? 100 : 0) + "分", game.tv_score.getText().toString());
				speaking = true;
			}
		}
		Intent finish = waitStarted(GameStarFinishActivity.class, 10000);
		assertTrue(finish.getBooleanExtra("is_win", false));
		assertEquals(35, finish.getIntExtra("game_id", -1));
		assertEquals(9, game.del_life);
	}

	/** The library (tile 12's second game): the books offered come from the game's pack; the one picked opens on its first reading page and turns, back no further than that page. */
	@Test
	public void aPickedBookOpensOnItsFirstReadingPage() throws Exception {
		engineFiles();
		fetch(ConstantEp.download_gamestar_12);
		GameStar12To2Activity game = start(GameStar12To2Activity.class,
				new Intent().putExtra("current_level", 1).putExtra("current_index", 11)).get();
		assertTrue(waitFor(() -> game.rlDefineProgress.getVisibility() != android.view.View.VISIBLE, 5000));
		advance(900);
		game.findViewById(R.id.iv_question_2).performClick();
		assertEquals(android.view.View.VISIBLE, game.findViewById(R.id.layout_2).getVisibility());
		assertEquals(4, (int) ReflectionHelpers.getField(game, "page_size"));
		assertEquals(2, (int) ReflectionHelpers.getField(game, "page"));
		// a level button does nothing while a book is open
		advance(900);
		game.findViewById(R.id.iv_level_c).performClick();
		assertEquals(1, (int) ReflectionHelpers.getField(game, "level"));
		advance(900);
		game.findViewById(R.id.iv_fanye_right).performClick();
		assertEquals(3, (int) ReflectionHelpers.getField(game, "page"));
		// turning back stops at the first reading page, so a reading scored there is kept
		for (int turn = 0; turn < 2; turn++) {
			advance(900);
			game.findViewById(R.id.iv_fanye_left).performClick();
		}
		assertEquals(2, (int) ReflectionHelpers.getField(game, "page"));
		game.ClickDo(80);
		assertEquals(80, ((int[]) ReflectionHelpers.getField(game, "score_everypage"))[0]);
	}
}
