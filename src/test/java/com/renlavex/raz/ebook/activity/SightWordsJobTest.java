/*
 * Robolectric tests that drive the sight-words screens on a paused main looper. Each test builds
 * an activity with an ActivityController, taps its views, and then moves time on with
 * EbookAaHost.run or polls a condition with EbookAaHost.waitFor. It checks the Intent the screen
 * started next and that Intent's extras. Game progress is read from the activities' fields
 * (correctCount, clickLocked, busy, num, step, canClick, i), and wordSetIndex is read through
 * reflection. Expected answers come from the ConstantEbook tables, so the tests follow whichever
 * word set or row order the game picked. Each test destroys its controllers at its end.
 */
package com.renlavex.raz.ebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.revision.SightWordsActivity;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEbook;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sight words aa: the list opens a word's study card, three readings of the card open the word's
 * game, whose back, replay, word and pictures show; the game (wrong tiles only shake) ends on the finish screen for that word (a tile or the sentence tapped again does not stop it); a
 * game left with back within its delay goes no further (go opens no finish screen, red stays on its
 * first step); the first
 * review picks each round's word twice among five, the memory review pairs six cards, the third
 * review asks four words (each twice among six tiles) and then four sentences (one among three).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class SightWordsJobTest {

	/** The go game's six tiles, in the order of its word sets. */
	private static final int[] GO_TILES = { R.id.stageOne_stoneZA20140214J, R.id.stageOne_stoneZA20140214K,
			R.id.stageOne_stoneZA20140214L, R.id.stageOne_stoneZA20140214R, R.id.stageTwo_stoneZA0811058391,
			R.id.stageTwo_stoneZA0811058392 };

	/**
	 * JUnit runs this once, before the first test of the class, so every test here runs after
	 * EbookAaHost.server() has been called.
	 */
	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	/** Wi-Fi switched on but not connected, the device on mobile data: the missing words pack is not fetched as the list opens. */
	@Test
	public void onMobileDataTheWordsPackIsNotFetched() throws Exception {
		// The Application returned by device(true) is passed to AccountBackend.mobileData before
		// any screen is built.
		AccountBackend.mobileData(EbookAaHost.device(true));
		// One file of the pack is deleted so that the list opens with the pack missing.
		new File(Constant.sdcard_path, "raz_english/reaEbook01/sightwords/abigball.mp3").delete();
		ActivityController<SightWordsActivity> lc = Robolectric.buildActivity(SightWordsActivity.class).setup();
		// The test passes only if that toast was shown and, as the next assert checks, nothing was
		// started from the list.
		assertTrue(EbookAaHost.toastShown("请在WIFI环境下进行下载"));
		assertNull(shadowOf(lc.get()).getNextStartedActivity());
		lc.pause().stop().destroy();
	}

	@Test
	public void aWordIsStudiedThenPlayed() throws Exception {
		Application app = EbookAaHost.device(true);
		// Both pack files are placed before the list is built, unlike in the mobile-data test,
		// which deletes one of them.
		EbookAaHost.packFile("reaEbook01/sightwords/abigball.mp3");
		EbookAaHost.packFile("reaEbook01/sightwords/aredapple.mp3");
		ActivityController<SightWordsActivity> lc = Robolectric.buildActivity(SightWordsActivity.class).setup();
		SightWordsActivity list = lc.get();
		ListView words = (ListView) list.findViewById(R.id.listView_words);
		assertEquals(17 + 1, words.getAdapter().getCount());
		words.performItemClick(null, 0, 0);
		// nextStarted takes the intent off the queue, so it is kept in study and reused to build
		// the card with the "word" extra the list put in.
		Intent study = EbookAaHost.nextStarted(list);
		assertEquals(SightWordsBaseStudyActivity.class.getName(), study.getComponent().getClassName());
		assertEquals("go", study.getStringExtra("word"));
		// Row 9 is not a word: it opens the memory review instead of a study card.
		words.performItemClick(null, 9, 9);
		assertEquals(SightWordsReview2Activity.class.getName(), EbookAaHost.nextStarted(list).getComponent().getClassName());
		lc.pause().stop().destroy();

		ActivityController<SightWordsBaseStudyActivity> sc = Robolectric.buildActivity(SightWordsBaseStudyActivity.class, study).setup();
		SightWordsBaseStudyActivity card = sc.get();
		// The third reading starts the game, and the card finishes itself.
		for (int i = 0; i < 3; i++)
			card.findViewById(R.id.tv_sentence).performClick();
		Intent game = EbookAaHost.nextStarted(card);
		assertEquals(SightWordsGoActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(card.isFinishing());

		ActivityController<SightWordsGoActivity> gc = Robolectric.buildActivity(SightWordsGoActivity.class, game).setup();
		SightWordsGoActivity go = gc.get();
		// the back and replay buttons and a thing above the tiles show their pictures, the word its text
		LaidOut.at1280(go.getWindow().getDecorView());
		for (int id : new int[] { R.id.iv_back, R.id.iv_replay, R.id.stageOne_stoneA104270022 })
			assertTrue(LaidOut.onScreen(go.findViewById(id)) && ((ImageView) go.findViewById(id)).getDrawable() != null);
		assertTrue(LaidOut.onScreen(go.findViewById(R.id.word)) && ((TextView) go.findViewById(R.id.word)).length() > 0);
		// wordSetIndex picks the row of ConstantEbook.slight_words_go whose six entries give the
		// words of the tiles, in GO_TILES order.
		int set = ReflectionHelpers.getField(go, "wordSetIndex");
		int[] tiles = GO_TILES;
		// Tiles are tapped in order, waiting each time for clickLocked to clear. correctCount
		// rises by one only on a tile whose word is "go"; any other tile leaves it at its value
		// from before the tap.
		for (int i = 0; i < 6; i++) {
			final int before = go.correctCount;
			go.findViewById(tiles[i]).performClick();
			assertTrue(EbookAaHost.waitFor(() -> !go.clickLocked));
			assertEquals(before + (ConstantEbook.slight_words_go[set][i].equals("go") ? 1 : 0), go.correctCount);
		}
		// The finish screen opens after the last tile, with no further tap needed.
		Intent finish = EbookAaHost.nextStarted(go);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(16, finish.getIntExtra("level", 0));
		gc.pause().stop().destroy();
	}

	@Test
	public void aGoTileOrTheSentenceTappedAgainLeavesTheTilesTappable() throws Exception {
		EbookAaHost.device(true);
		// The game is started directly with the "word" extra, skipping the list and the card.
		ActivityController<SightWordsGoActivity> gc = Robolectric.buildActivity(SightWordsGoActivity.class,
				new Intent().putExtra("word", "go")).setup();
		SightWordsGoActivity go = gc.get();
		int set = ReflectionHelpers.getField(go, "wordSetIndex");
		int[] tiles = GO_TILES;
		int first = 0;
		// The chosen set must hold a "go" tile; otherwise first passes index 5 and the lookup
		// throws.
		while (!ConstantEbook.slight_words_go[set][first].equals("go"))
			first++;
		go.findViewById(tiles[first]).performClick();
		assertTrue(EbookAaHost.waitFor(() -> !go.clickLocked));
		// The second tap on the same tile and the tap on the sentence come without a wait, and
		// correctCount must still be 1 afterwards.
		go.findViewById(tiles[first]).performClick();
		go.findViewById(R.id.sentence).performClick();
		assertEquals(1, go.correctCount);
		assertTrue(EbookAaHost.waitFor(() -> !go.clickLocked));
		// Only the "go" tiles after the first are tapped, each once, and that alone must still
		// open the finish screen.
		for (int i = first + 1; i < 6; i++)
			if (ConstantEbook.slight_words_go[set][i].equals("go")) {
				go.findViewById(tiles[i]).performClick();
				assertTrue(EbookAaHost.waitFor(() -> !go.clickLocked));
			}
		assertEquals(EbookFinishActivity.class.getName(), EbookAaHost.nextStarted(go).getComponent().getClassName());
		gc.pause().stop().destroy();
	}

	@Test
	public void aGoGameLeftAfterItsLastTileOpensNoFinishScreen() throws Exception {
		EbookAaHost.device(true);
		ActivityController<SightWordsGoActivity> gc = Robolectric.buildActivity(SightWordsGoActivity.class,
				new Intent().putExtra("word", "go")).setup();
		SightWordsGoActivity go = gc.get();
		String[] words = ConstantEbook.slight_words_go[(int) ReflectionHelpers.getField(go, "wordSetIndex")];
		for (int i = 0; i < 6; i++)
			if (words[i].equals("go")) {
				go.findViewById(GO_TILES[i]).performClick();
				// The 600 ms after each right tile lets its handling run before the next tap.
				EbookAaHost.run(600);
			}
		// Back comes after the last right tile. The 3000 ms that follow let any pending delay run
		// out, yet no screen may be started.
		go.findViewById(R.id.iv_back).performClick();
		EbookAaHost.run(3000);
		assertNull(shadowOf(go).getNextStartedActivity());
		gc.pause().stop().destroy();
	}

	@Test
	public void theRedGameLeftAfterAPictureGoesNoFurther() throws Exception {
		EbookAaHost.device(true);
		ActivityController<SightWordsRedActivity> c = Robolectric.buildActivity(SightWordsRedActivity.class,
				new Intent().putExtra("word", "red")).setup();
		SightWordsRedActivity red = c.get();
		// One picture tap followed at once by back must leave step at 1 even after 3000 ms.
		red.findViewById(R.id.image_first).performClick();
		red.findViewById(R.id.btn_back).performClick();
		EbookAaHost.run(3000);
		assertEquals(1, red.step);
		c.pause().stop().destroy();
	}

	@Test
	public void theFirstReviewPicksEachWordTwice() throws Exception {
		EbookAaHost.device(true);
		ActivityController<SightWordsSelectActivity> c = Robolectric.buildActivity(SightWordsSelectActivity.class).setup();
		SightWordsSelectActivity review = c.get();
		int[] buttons = { R.id.iv_word0, R.id.iv_word1, R.id.iv_word2, R.id.iv_word3, R.id.iv_word4 };
		for (int round = 0; round < 4; round++) {
			final int r = round;
			// the next row shows once the round's delay has passed
			assertTrue(EbookAaHost.waitFor(() -> review.num == r && !review.busy
					&& ((Button) review.findViewById(buttons[4])).getText().toString().equals(ConstantEbook.slight_words_select[r][4])
					&& ((Button) review.findViewById(buttons[0])).getText().toString().equals(ConstantEbook.slight_words_select[r][0])));
			String word = ConstantEbook.slight_words_needselect[round];
			int picked = 0;
			for (int j = 0; j < 5; j++) {
				Button b = (Button) review.findViewById(buttons[j]);
				// picked is still 0 during this loop, so in round 0 every wrong button is tapped
				// once, and each such tap must leave num at 0.
				if (!b.getText().toString().equals(word) && picked == 0 && round == 0) {
					b.performClick(); // a wrong word only shakes
					assertTrue(EbookAaHost.waitFor(() -> !review.busy));
					assertEquals(0, review.num);
				}
			}
			// The first two buttons showing the word are tapped. Because picked must reach 2, each
			// row must hold its word at least twice.
			for (int j = 0; j < 5 && picked < 2; j++) {
				Button b = (Button) review.findViewById(buttons[j]);
				if (b.getText().toString().equals(word)) {
					b.performClick();
					picked++;
					assertTrue(EbookAaHost.waitFor(() -> !review.busy));
				}
			}
			assertEquals(2, picked);
			// After the second pick num moves to the next round. In the last round the finish
			// screen, with level 56, is checked instead.
			if (round < 3)
				assertEquals(round + 1, review.num);
		}
		Intent finish = EbookAaHost.nextStarted(review);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(56, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	@Test
	public void theMemoryReviewPairsTheCards() throws Exception {
		EbookAaHost.device(true);
		ActivityController<SightWordsReview2Activity> c = Robolectric.buildActivity(SightWordsReview2Activity.class).setup();
		SightWordsReview2Activity memory = c.get();
		int[] cards = { R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6 };
		int first = -1;
		// a mismatched pair turns back over
		for (int j = 1; j < 6; j++)
			if (memory.cardTypes[0] % 3 != memory.cardTypes[j] % 3) {
				first = j;
				break;
			}
		memory.findViewById(cards[0]).performClick();
		assertTrue(EbookAaHost.waitFor(() -> memory.canClick));
		memory.findViewById(cards[first]).performClick();
		// After a mismatch the test waits until taps are allowed again and nothing is picked. Card
		// 0 must then still be unanswered.
		assertTrue(EbookAaHost.waitFor(() -> memory.canClick && memory.firstPicked == -1));
		assertEquals(false, memory.answered[0]);
		// Each unanswered card is tapped with its first match further on. A pair counts as found
		// once both covers are visible. Cards the game has already marked answered through an
		// earlier pair are skipped.
		for (int i = 0; i < 6; i++) {
			if (memory.answered[i])
				continue;
			for (int j = i + 1; j < 6; j++) {
				if (memory.cardTypes[i] % 3 == memory.cardTypes[j] % 3) {
					memory.findViewById(cards[i]).performClick();
					assertTrue(EbookAaHost.waitFor(() -> memory.canClick));
					memory.findViewById(cards[j]).performClick();
					final int a = i, b = j;
					assertTrue(EbookAaHost.waitFor(() -> memory.covers[a].getVisibility() == View.VISIBLE
							&& memory.covers[b].getVisibility() == View.VISIBLE));
					break;
				}
			}
		}
		// The memory review ends by finishing itself and starts no screen.
		assertTrue(EbookAaHost.waitFor(memory::isFinishing));
		assertNull(shadowOf(memory).getNextStartedActivity());
		c.pause().stop().destroy();
	}

	@Test
	public void theThirdReviewAsksFourWordsThenFourSentences() throws Exception {
		EbookAaHost.device(true);
		EbookAaHost.packFile("reaEbook01/sightwords/abigball.mp3");
		EbookAaHost.packFile("reaEbook01/sightwords/aredapple.mp3");
		ActivityController<SightWordsActivity> lc = Robolectric.buildActivity(SightWordsActivity.class).setup();
		((ListView) lc.get().findViewById(R.id.listView_words)).performItemClick(null, 14, 14);
		Intent intent = EbookAaHost.nextStarted(lc.get());
		assertEquals(SightWordsReview3Activity.class.getName(), intent.getComponent().getClassName());
		lc.pause().stop().destroy();
		ActivityController<SightWordsReview3Activity> c = Robolectric.buildActivity(SightWordsReview3Activity.class, intent).setup();
		SightWordsReview3Activity review = c.get();
		TextView title = (TextView) review.findViewById(R.id.tv_word);
		int[] tiles = { R.id.iv_word0, R.id.iv_word1, R.id.iv_word2, R.id.iv_word3, R.id.iv_word4, R.id.iv_word5 };
		for (int round = 0; round < 4; round++) {
			final int r = round;
			String word = ConstantEbook.slight_words_review3[round];
			// Each word round takes two right answers, so round r begins at i = 2r; for example,
			// round 2 begins at i = 4.
			assertTrue(EbookAaHost.waitFor(() -> review.i == 2 * r && title.getText().toString().equals(word)));
			for (int j = 0; j < 6; j++) {
				boolean right = ConstantEbook.slight_words_review3_1[round][j].equals(word);
				// In round 0, tile 1 is tapped whether it is right or wrong. Because the condition
				// is an or, it is tapped once even when it is right.
				if (right || (round == 0 && j == 1)) {
					EbookAaHost.run(1050); // answers are taken a second apart
					review.findViewById(tiles[j]).performClick();
				}
			}
		}
		int[] sentences = { R.id.iv_word_bottle0, R.id.iv_word_bottle1, R.id.iv_word_bottle2 };
		for (int round = 0; round < 4; round++) {
			final int r = round;
			String word = ConstantEbook.slight_words_review3[4 + round];
			// Sentence rounds take one answer each, so they begin at i = 8 and round r begins at 8
			// + r. They also wait for layout_2 to show.
			assertTrue(EbookAaHost.waitFor(() -> review.i == 8 + r && title.getText().toString().equals(word)
					&& review.findViewById(R.id.layout_2).getVisibility() == View.VISIBLE));
			// right is the index of the round's word among the three sentences. If the word were
			// absent it would be -1 and the tap would throw.
			int right = java.util.Arrays.asList(ConstantEbook.slight_words_review3_2[round]).indexOf(word);
			if (round == 0) { // a wrong sentence only shakes
				EbookAaHost.run(1050);
				// (right + 1) % 3 always names another sentence; for example, right = 2 gives 0.
				review.findViewById(sentences[(right + 1) % 3]).performClick();
				assertEquals(8, review.i);
			}
			EbookAaHost.run(1050);
			review.findViewById(sentences[right]).performClick();
		}
		Intent finish = EbookAaHost.nextStarted(review);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		// After the fourth sentence the finish screen opens with level 186.
		assertEquals(186, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}
}
