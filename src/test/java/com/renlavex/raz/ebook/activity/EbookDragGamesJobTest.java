package com.renlavex.raz.ebook.activity;

import static com.renlavex.raz.ebook.activity.EbookGamesMoreJobTest.drag;
import static com.renlavex.raz.ebook.activity.EbookGamesMoreJobTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The aa book drag games played to their finish screen. In games 009, 011, 013 and 014 a thing
 * counts where the finger lets go inside its place (as in game 007); in games 004, 008, 016, 019
 * and 020 where the dragged piece overlaps its place, and it then flies in and is taken out of
 * play (in 008 only the tile of the picture shown, in 020 one toy after another); a piece let go
 * on a wrong place goes back, and one let go on its place again (game 009's colours and game 013's
 * bird stay in play) opens no second finish screen; an animal of game 004 grabbed again on its
 * way and let go elsewhere goes back uncounted; after a drag the system cancelled (004, 016, 019)
 * no piece is held as the one being dragged. In game 017 the animals stay on the board,
 * and the finish opens once they were left there a while.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class EbookDragGamesJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	@Test
	public void gamesCountingWhereTheFingerLetsGoEndOnceEachThingIsInItsPlace() throws Exception {
		play(EbookGame009Activity.class, 92,
				new int[] { R.id.blue_item, R.id.green_item, R.id.orange_item, R.id.pink_item, R.id.purple_item,
						R.id.red_item, R.id.yellow_item },
				R.id.egg_line);
		play(EbookGame011Activity.class, 112,
				new int[] { R.id.ebook_game011_house_v, R.id.ebook_game011_bread_v, R.id.ebook_game011_carrot_v,
						R.id.ebook_game011_dog_v, R.id.ebook_game011_milk_v, R.id.ebook_game011_towel_v },
				R.id.ebook_game011_board_left_v, R.id.ebook_game011_board_right_v);
		play(EbookGame013Activity.class, 132,
				new int[] { R.id.EG013_item11, R.id.EG013_item5, R.id.EG013_item6, R.id.EG013_item7, R.id.EG013_item8,
						R.id.EG013_item10 },
				R.id.EG013_item1, R.id.EG013_item2, R.id.EG013_item3, R.id.EG013_item4, R.id.EG013_item9);
		play(EbookGame014Activity.class, 142,
				new int[] { R.id.game_14_img_buildings, R.id.game_14_img_buses, R.id.game_14_img_cars,
						R.id.game_14_img_noise, R.id.game_14_img_park, R.id.game_14_img_people,
						R.id.game_14_img_stores, R.id.game_14_img_streets },
				R.id.game_14_frame_2, R.id.game_14_frame_1);
	}

	@Test
	public void gamesCountingWhereThePieceOverlapsEndOnceEachPieceFlewIn() throws Exception {
		play(EbookGame004Activity.class, 42, new int[] { R.id.eg004_0, R.id.eg004_1, R.id.eg004_2, R.id.eg004_3 },
				R.id.eg004_big_big_bg, R.id.eg004_big_little_bg);
		play(EbookGame008Activity.class, 82,
				new int[] { R.id.tile0, R.id.tile1, R.id.tile2, R.id.tile3, R.id.tile4, R.id.tile5, R.id.tile6 },
				R.id.main_image);
		play(EbookGame016Activity.class, 162,
				new int[] { R.id.imageview_pic1, R.id.imageview_pic2, R.id.imageview_pic3, R.id.imageview_pic4 },
				R.id.imageview_dropzone1, R.id.imageview_dropzone2, R.id.imageview_dropzone3,
				R.id.imageview_dropzone4);
		play(EbookGame019Activity.class, 192,
				new int[] { R.id.eg019_star_boad1, R.id.eg019_right_pig, R.id.eg019_star_boad2, R.id.eg019_right_sheep,
						R.id.eg019_star_boad3, R.id.eg019_right_dog, R.id.eg019_star_boad4, R.id.eg019_right_duck },
				R.id.eg019_wagon_front, R.id.eg019_coach);
		play(EbookGame020Activity.class, 202, new int[] { R.id.iv_cat, R.id.iv_ball, R.id.iv_dog, R.id.iv_duck },
				R.id.rl_bathTubImage);
	}

	@Test
	public void aDragTheSystemCancelledLeavesTheOtherPiecesFree() throws Exception {
		String locked = cancelDrag(EbookGame004Activity.class, R.id.eg004_0, "selectedId")
				+ cancelDrag(EbookGame016Activity.class, R.id.imageview_pic1, "touchedViewId")
				+ cancelDrag(EbookGame019Activity.class, R.id.eg019_star_boad1, "touchedViewId");
		assertEquals("", locked);
	}

	@Test
	public void gameFourTakesBackAnAnimalGrabbedAgainOnItsWay() throws Exception {
		ActivityController<EbookGame004Activity> c = start(EbookGame004Activity.class);
		EbookGame004Activity game = c.get();
		View animal = game.findViewById(R.id.eg004_0);
		View[] bubbles = { game.findViewById(R.id.eg004_big_big_bg), game.findViewById(R.id.eg004_big_little_bg) };
		int right = 0;
		drag(animal, bubbles[0]);
		if (animal.getAnimation() == null) {
			right = 1;
			drag(animal, bubbles[1]);
		}
		drag(animal, bubbles[1 - right]);
		EbookAaHost.run(600);
		assertEquals(0, game.clickCount);
		assertTrue(animal.isEnabled());
		drag(animal, bubbles[right]);
		// placed 0.4 s later, on the game's own thread
		assertTrue(EbookAaHost.waitFor(() -> game.clickCount == 1));
		assertFalse(animal.isEnabled());
		c.pause().stop().destroy();
	}

	@Test
	public void gameSeventeenEndsOnceTheSixAnimalsWereLeftOnTheBoard() throws Exception {
		ActivityController<EbookGame017Activity> c = start(EbookGame017Activity.class);
		EbookGame017Activity game = c.get();
		int[] animals = { R.id.eg017_cow_iv, R.id.eg017_sheep_iv, R.id.eg017_dog_iv, R.id.eg017_duck_iv,
				R.id.eg017_pig_iv, R.id.eg017_chicken_iv };
		for (int animal : animals)
			drag(game.findViewById(animal), game.findViewById(R.id.eg017_touming_iv));
		EbookAaHost.run(1500);
		drag(game.findViewById(animals[0]), game.findViewById(R.id.eg017_touming_iv));
		EbookAaHost.run(2000);
		assertNull(shadowOf(game).getNextStartedActivity());
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(172, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	/**
	 * Starts the game and, round after round, drags each piece still in play onto each place in
	 * turn (a wrong one first for some), and the first piece once more, until the game opens its
	 * finish screen, once.
	 */
	private static <T extends Activity> void play(Class<T> type, int level, int[] pieces, int... places)
			throws InterruptedException {
		ActivityController<T> c = start(type);
		T game = c.get();
		Intent finish = null;
		for (int round = 0; round < 12 && finish == null; round++) {
			for (int piece : pieces)
				for (int place : places) {
					View v = game.findViewById(piece);
					if (v.isShown() && v.isEnabled()) {
						drag(v, game.findViewById(place));
						// a piece that flies in is let be until it arrives
						EbookAaHost.waitFor(() -> v.getAnimation() == null);
					}
				}
			// the first piece let go on the first place again (when still in play) counts nothing
			View first = game.findViewById(pieces[0]);
			if (first.isShown() && first.isEnabled())
				drag(first, game.findViewById(places[0]));
			for (int i = 0; i < 25 && finish == null; i++) {
				EbookAaHost.run(100);
				finish = shadowOf(game).getNextStartedActivity();
			}
		}
		assertNotNull(type.getSimpleName(), finish);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(level, finish.getIntExtra("level", 0));
		EbookAaHost.run(2000);
		assertNull(shadowOf(game).getNextStartedActivity());
		c.pause().stop().destroy();
	}

	/**
	 * Presses the piece and moves it a little, then the system cancels the gesture; the game's
	 * name if it still holds the piece as the one being dragged (so no other can be taken).
	 */
	private static <T extends Activity> String cancelDrag(Class<T> type, int piece, String lock)
			throws InterruptedException {
		ActivityController<T> c = start(type);
		View v = c.get().findViewById(piece);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 40, 40, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 40, 40, 0));
		EbookAaHost.run(60);
		int held = ReflectionHelpers.getField(c.get(), lock);
		c.pause().stop().destroy();
		return held == 0 ? "" : type.getSimpleName() + " ";
	}
}
