package com.renlavex.raz.ebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * More aa book games played to their finish screen, one for each kind of rule: in game 010 the one
 * right picture among five is tapped (a wrong one only marks a cross); in game 007 each sea thing
 * is dragged onto its own outline on the board (dropped on another's it goes back); in game 012
 * each round shows one to three of the four spring things among others, and the game ends once
 * each of the four was picked in some round; in game 015 the car drives on from each of three
 * stops once the thing shown there is tapped (a second tap on one does not drive it again); in
 * game 018 the right answer's clip opens the finish screen when it ends; in game 006 the third of
 * the three food words found opens the finish screen once its clip has played.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class EbookGamesMoreJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	@Test
	public void gameTenEndsOnTheOneRightPicture() throws Exception {
		ActivityController<EbookGame010Activity> c = start(EbookGame010Activity.class);
		EbookGame010Activity game = c.get();
		game.findViewById(R.id.corn_view).performClick();
		assertTrue(EbookAaHost.waitFor(() -> game.canClick));
		EbookAaHost.run(500);
		assertNull(shadowOf(game).getNextStartedActivity());
		game.findViewById(R.id.luge_view).performClick();
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(102, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	@Test
	public void gameSevenEndsOnceEachThingIsOnItsOutline() throws Exception {
		ActivityController<EbookGame007Activity> c = start(EbookGame007Activity.class);
		EbookGame007Activity game = c.get();
		int[][] pairs = { { R.id.ebook_game007_coral_view, R.id.ebook_game007_coral_target },
				{ R.id.ebook_game007_crab_view, R.id.ebook_game007_crab_target },
				{ R.id.ebook_game007_fish_view, R.id.ebook_game007_fish_target },
				{ R.id.ebook_game007_seaweed_view, R.id.ebook_game007_seaweed_target },
				{ R.id.ebook_game007_starfish_view, R.id.ebook_game007_starfish_target } };
		drag(game.findViewById(pairs[0][0]), game.findViewById(pairs[1][1]));
		assertEquals(View.VISIBLE, game.findViewById(pairs[0][0]).getVisibility());
		for (int[] pair : pairs) {
			assertNull(shadowOf(game).getNextStartedActivity());
			drag(game.findViewById(pair[0]), game.findViewById(pair[1]));
			assertEquals(View.GONE, game.findViewById(pair[0]).getVisibility());
		}
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(72, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	@Test
	public void gameTwelveEndsOnceItsFourSpringThingsWerePickedOverItsRounds() throws Exception {
		ActivityController<EbookGame012Activity> c = start(EbookGame012Activity.class);
		EbookGame012Activity game = c.get();
		game.secondGroup[0].performClick();
		Intent finish = null;
		for (int round = 0; round < 20 && finish == null; round++) {
			final View[] dealt = game.firstGroup;
			for (int i = 0; i < game.correctCount; i++) {
				assertTrue(EbookAaHost.waitFor(() -> game.touchEnabled));
				game.firstGroup[i].performClick();
			}
			// the game's own thread clears the picks, then opens the finish or has the next round dealt on the main looper
			assertTrue(EbookAaHost.waitFor(() -> game.firstPicked == 0 && (game.firstGroup != dealt || shadowOf(game).peekNextStartedActivity() != null)));
			EbookAaHost.run(300);
			finish = shadowOf(game).getNextStartedActivity();
		}
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(122, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	@Test
	public void gameFifteenEndsAfterTheCarPassesEachOfItsThreeStops() throws Exception {
		ActivityController<EbookGame015Activity> c = start(EbookGame015Activity.class);
		EbookGame015Activity game = c.get();
		View dog = game.findViewById(R.id.game015_img_dog);
		View grandparents = game.findViewById(R.id.game015_img_grandparents);
		assertEquals(View.GONE, dog.getVisibility());
		game.findViewById(R.id.game015_img_clothes).performClick();
		assertTrue(EbookAaHost.waitFor(() -> dog.getVisibility() == View.VISIBLE));
		game.findViewById(R.id.game015_img_clothes).performClick();
		dog.performClick();
		assertTrue(EbookAaHost.waitFor(() -> grandparents.getVisibility() == View.VISIBLE));
		assertNull(shadowOf(game).getNextStartedActivity());
		grandparents.performClick();
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(152, finish.getIntExtra("level", 0));
		EbookAaHost.run(500);
		assertNull(shadowOf(game).getNextStartedActivity());
		c.pause().stop().destroy();
	}

	@Test
	public void gameEighteenEndsWhenTheRightAnswersClipHasPlayed() throws Exception {
		ActivityController<EbookGame018Activity> c = start(EbookGame018Activity.class);
		EbookGame018Activity game = c.get();
		game.findViewById(R.id.eg018_is_iv).performClick();
		EbookAaHost.run(500);
		assertNull(shadowOf(game).getNextStartedActivity());
		game.findViewById(R.id.eg018_ball_tree_iv).performClick();
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(182, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	@Test
	public void gameSixEndsOnceItsThreeFoodWordsAreFound() throws Exception {
		ActivityController<EbookGame006Activity> c = start(EbookGame006Activity.class);
		EbookGame006Activity game = c.get();
		for (int id : new int[] { R.id.game006_word_1, R.id.game006_word_2, R.id.game006_word_3, R.id.game006_word_4,
				R.id.game006_word_5 })
			game.findViewById(id).performClick();
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(62, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	/** Starts the game with its looping music an hour long and its words a moment. */
	static <T extends Activity> ActivityController<T> start(Class<T> game) {
		EbookAaHost.device(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		ActivityController<T> c = Robolectric.buildActivity(game).setup();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		return c;
	}

	/**
	 * Presses the piece, moves it (the finger 25dp below the point, as the games that lift a piece
	 * above the finger expect), lets it be laid out there and lets go over the middle of the target
	 * (screen coordinates).
	 */
	static void drag(View piece, View target) throws InterruptedException {
		int[] at = new int[2];
		target.getLocationOnScreen(at);
		float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
		float lift = 25 * piece.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		piece.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		piece.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + lift, 0));
		EbookAaHost.run(40);
		piece.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
		EbookAaHost.run(60);
	}
}
