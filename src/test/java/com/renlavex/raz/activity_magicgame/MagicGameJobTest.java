package com.renlavex.raz.activity_magicgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantMagicGame;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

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
 * Magic game 1 (first level: five words): a wrong card first, which costs nothing at 0 points but
 * notes the word, then the right card for each word; each hit scores 10 and the fifth opens the win
 * screen with 50 stars; the result screen saves a won stage and opens another game.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MagicGameJobTest {

	/** The main looper's clock and the game's threads run together until done says so. */
	static void runUntil(BooleanSupplier done, long millis) throws InterruptedException {
		for (long t = 0; t < millis && !done.getAsBoolean(); t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void fiveRightCardsWinTheLevel() throws Exception {
		// frames come with the clock, so the monsters walk their path in time
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MagicGame1Activity game = Robolectric.buildActivity(MagicGame1Activity.class, new Intent()).setup().get();
		int[] sides = ReflectionHelpers.getField(game, "correctSides");
		int[] words = ReflectionHelpers.getField(game, "wordIndexes");
		View left = game.findViewById(R.id.magic_game_leftcard_iv), right = game.findViewById(R.id.magic_game_rightcard_iv);

		runUntil(() -> false, 1100);
		(sides[0] == 0 ? right : left).performClick();
		runUntil(() -> false, 300);
		assertEquals(0, game.score);
		assertEquals(0, game.currentIndex);

		Intent finish = fiveRightCards(game, sides, left, right, () -> game.currentIndex, () -> game.score);
		assertEquals(1, finish.getIntExtra("current_level", 0));
		assertEquals(3, finish.getIntExtra("current_index", 0));
		assertEquals(1, finish.getIntExtra("game_id", 0));
		// the card missed first is the one word sent back to be practised
		assertEquals(ConstantMagicGame.gamePicAndMusic_1[words[0]][7], finish.getStringExtra("error_word"));
		assertTrue(game.isFinishing());
	}

	/** Two missed words, the second inside the first ("elephant", then "ant"): both are sent back to be practised. */
	@Test
	public void aMissedWordInsideAnEarlierOneIsNotedToo() throws Exception {
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MagicGame1Activity game = Robolectric.buildActivity(MagicGame1Activity.class, new Intent()).setup().get();
		int[] sides = ReflectionHelpers.getField(game, "correctSides");
		int[] words = ReflectionHelpers.getField(game, "wordIndexes");
		// the level's first two words are elephant and ant
		for (int i = 0; i < ConstantMagicGame.gamePicAndMusic_1.length; i++) {
			if (ConstantMagicGame.gamePicAndMusic_1[i][7].equals("elephant"))
				words[0] = i;
			if (ConstantMagicGame.gamePicAndMusic_1[i][7].equals("ant"))
				words[1] = i;
		}
		View left = game.findViewById(R.id.magic_game_leftcard_iv), right = game.findViewById(R.id.magic_game_rightcard_iv);

		for (int word = 0; word < 5; word++) {
			runUntil(() -> false, 1100);
			if (word < 2) {
				// the wrong card first
				(sides[word] == 0 ? right : left).performClick();
				runUntil(() -> false, 1100);
			}
			final int expected = game.score + 10;
			(sides[word] == 0 ? left : right).performClick();
			runUntil(() -> game.score == expected, 3000);
			assertEquals(expected, game.score);
		}
		runUntil(() -> shadowOf(game).peekNextStartedActivity() != null, 4000);
		Intent finish = shadowOf(game).getNextStartedActivity();
		assertTrue(finish.getBooleanExtra("is_win", false));
		assertEquals("elephant,ant", finish.getStringExtra("error_word"));
	}

	/** A player with three cards scanned (bag, desk, gate) plays a first level of five words: each word is one of the three. */
	@Test
	public void aRoundLongerThanTheScannedCardsRepeatsThem() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// as the card screen does before it opens a game
		ConstantMagicGame.getGameWord1(RuntimeEnvironment.getApplication(), "000100000010000000001" + "0".repeat(79));
		try {
			MagicGame1Activity game = Robolectric.buildActivity(MagicGame1Activity.class, new Intent()).setup().get();
			int[] words = ReflectionHelpers.getField(game, "wordIndexes");
			assertEquals(5, words.length);
			for (int word : words)
				assertTrue(Arrays.toString(words), word == 3 || word == 10 || word == 20);
		} finally {
			// the other games here play with no card recorded
			ConstantMagicGame.i_record_length1 = 0;
			Arrays.fill(ConstantMagicGame.i_game_realrecord_order_1, 0);
		}
	}

	/**
	 * Taps the right card (sides: 0 left, 1 right) of each of five words a second apart; each scores
	 * 10, and the fifth opens the win screen with 50 stars, which is returned.
	 */
	static Intent fiveRightCards(Activity game, int[] sides, View left, View right, IntSupplier index, IntSupplier score)
			throws InterruptedException {
		for (int word = 0; word < 5; word++) {
			runUntil(() -> false, 1100);
			final int expected = 10 * (word + 1);
			(sides[index.getAsInt()] == 0 ? left : right).performClick();
			runUntil(() -> score.getAsInt() == expected, 3000);
			assertEquals(expected, score.getAsInt());
		}
		runUntil(() -> shadowOf(game).peekNextStartedActivity() != null, 4000);
		Intent finish = shadowOf(game).getNextStartedActivity();
		assertEquals(GameStarFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertTrue(finish.getBooleanExtra("is_win", false));
		assertEquals(50, finish.getIntExtra("current_star", 0));
		return finish;
	}

	/** Magic game 7 scores each right card as its hit lands and opens the win screen after the fifth. */
	@Test
	public void gameSevenScoresItsHitsAndIsWon() throws Exception {
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MagicGame7Activity game = Robolectric.buildActivity(MagicGame7Activity.class, new Intent()).setup().get();
		int[] sides = ReflectionHelpers.getField(game, "choiceFlags");
		Intent finish = fiveRightCards(game, sides, game.findViewById(R.id.card1), game.findViewById(R.id.card2),
				() -> game.currentIndex, () -> game.score);
		assertEquals(1, finish.getIntExtra("current_level", 0));
		assertTrue(game.isFinishing());
	}

	/** Magic game 7 from level 6: a monster that takes two hits keeps its second through the next word, and the next right card takes it. */
	@Test
	public void gameSevenMonsterKeepsItsHitsThroughTheNextWord() throws Exception {
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		CommonSharePreferences.setMagicGameLevel001(RuntimeEnvironment.getApplication(), 5);
		MagicGame7Activity game = Robolectric.buildActivity(MagicGame7Activity.class, new Intent()).setup().get();
		int[] sides = ReflectionHelpers.getField(game, "choiceFlags");
		View left = game.findViewById(R.id.card1), right = game.findViewById(R.id.card2);
		runUntil(() -> false, 1100);
		// the draw fixed: the first monster is of type 5, which takes two hits
		game.monsterTypes[0] = 5;
		game.remainingHits[0] = 2;
		for (int word = 0; word < 2; word++) {
			final int expected = 10 * (word + 1);
			(sides[game.currentIndex] == 0 ? left : right).performClick();
			runUntil(() -> game.score == expected, 3000);
			assertEquals(expected, game.score);
			runUntil(() -> false, 1100);
			assertEquals(1 - word, game.remainingHits[0]);
		}
	}

	/** Magic game 7 left alone: its monster walks its whole path with its hit left, and the game is lost. */
	@Test
	public void gameSevenIsLostWhenAMonsterReachesItsEnd() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MagicGame7Activity game = Robolectric.buildActivity(MagicGame7Activity.class, new Intent()).setup().get();
		// the screen draws its walk as the clock moves on: the path takes 53.67 s
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
		// the loss shows for two seconds, then a greeting for two
		runUntil(() -> shadowOf(game).peekNextStartedActivity() != null, 5000);
		Intent finish = shadowOf(game).getNextStartedActivity();
		assertEquals(GameStarFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertFalse(finish.getBooleanExtra("is_win", true));
		assertEquals(0, finish.getIntExtra("current_star", -1));
		assertTrue(game.isFinishing());
	}

	/** The result of a magic game (index 3) or a blending game (index 4): a win saves the stage and opens another game; a loss saves none. */
	@Test
	public void theResultSavesTheStageAndOpensAnotherGame() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		android.app.Application app = RuntimeEnvironment.getApplication();
		GameStarFinishActivity won = Robolectric.buildActivity(GameStarFinishActivity.class, new Intent()
				.putExtra("is_win", true).putExtra("current_level", 2).putExtra("current_star", 50)
				.putExtra("current_index", 3).putExtra("game_id", 1)).setup().get();
		assertEquals(2, CommonSharePreferences.getMagicGameLevel001(app));
		assertEquals(50, CommonSharePreferences.getStarNum(app));
		won.findViewById(R.id.ivNextPass).performClick();
		assertTrue(shadowOf(won).getNextStartedActivity().getComponent().getClassName().matches(".*\\.MagicGame[1-7]Activity"));
		assertTrue(won.isFinishing());

		GameStarFinishActivity blend = Robolectric.buildActivity(GameStarFinishActivity.class, new Intent()
				.putExtra("is_win", true).putExtra("current_level", 4).putExtra("current_star", 40)
				.putExtra("current_index", 4).putExtra("game_id", 3)).setup().get();
		assertEquals(4, CommonSharePreferences.getMagicGameLevel003(app));
		blend.findViewById(R.id.ivNextPass).performClick();
		Intent next = shadowOf(blend).getNextStartedActivity();
		assertTrue(next.getComponent().getClassName().matches(".*\\.MagicGamePindu[1-7]Activity"));
		assertEquals(2, next.getIntExtra("grade", 0));

		// lost: the stage stays where it was
		Robolectric.buildActivity(GameStarFinishActivity.class, new Intent()
				.putExtra("is_win", false).putExtra("current_level", 3).putExtra("current_star", 10)
				.putExtra("current_index", 3).putExtra("game_id", 1)).setup();
		assertEquals(2, CommonSharePreferences.getMagicGameLevel001(app));
	}
}
