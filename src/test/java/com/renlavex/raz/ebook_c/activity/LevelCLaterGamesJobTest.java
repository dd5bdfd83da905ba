package com.renlavex.raz.ebook_c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Level-C games 11 to 20 (the scene games are in LevelCSceneGamesJobTest), as the book's menu
 * opens them: the picture quizzes (12, 13, 15, 19) take the right picture of each round and end on
 * the finish screen; in 16 each word is dragged onto its picture and in 18 each ingredient into
 * its step of the two rounds (a drop elsewhere goes back). A quiz left within its delay after a
 * right picture goes no further.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelCLaterGamesJobTest {

	/** The device; the looping background music of 16 and 17 lasts an hour, every other sound a moment. */
	private static void sounds() {
		EbookAaHost.device(true);
		DataSource music = DataSource.toDataSource(Constant.sdcard_path + "/raz_english/reaEbook04/bg_music_game.mp3");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(music) ? 3600000 : 300, 0));
	}

	/**
	 * Taps the game's answer views that show every 200 ms, each for a second in turn (longer than a
	 * game's debounce), until the game opens its finish screen (a minute at most); a wrong tap
	 * only costs a turn.
	 */
	static void playsToItsFinish(int game, int level, int... answers) throws Exception {
		endsOnItsFinish(game, level, 300, (activity, i) -> {
			List<View> shown = new ArrayList<>();
			for (int id : answers)
				if (activity.findViewById(id).isShown())
					shown.add(activity.findViewById(id));
			if (!shown.isEmpty())
				shown.get(i / 5 % shown.size()).performClick();
			EbookAaHost.run(200);
		});
	}

	/** A turn of play on a game's screen. */
	private interface Turn {
		void play(Activity game, int turn) throws Exception;
	}

	/**
	 * Opens the game as the book's menu does and plays its turns until it opens its finish
	 * screen, which must be the one for its level.
	 */
	private static void endsOnItsFinish(int game, int level, int turns, Turn turn) throws Exception {
		sounds();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) EbookFiveFunctionLevelCActivity.levelActivities[game - 1];
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type).setup();
		Activity activity = c.get();
		Intent finish = null;
		for (int i = 0; i < turns && finish == null; i++) {
			turn.play(activity, i);
			finish = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull("game " + game + " ends", finish);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(level, finish.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	@Test
	public void theQuizzesEndOnTheirFinishScreens() throws Exception {
		playsToItsFinish(12, 722, R.id.count_image1, R.id.count_image2, R.id.count_image3);
		playsToItsFinish(13, 732, R.id.choice_image1, R.id.choice_image2);
		playsToItsFinish(15, 752, R.id.iv_left, R.id.iv_right);
		playsToItsFinish(19, 792, R.id.ebook_c_game19_imageview_choice1, R.id.ebook_c_game19_imageview_choice2,
				R.id.ebook_c_game19_imageview_choice3);
	}

	/** Answers the quiz's round right, then leaves it with back within the game's delay. */
	private static void leftAfterARightPicture(Activity game, BooleanSupplier answering, int back, int... answers)
			throws Exception {
		for (int id : answers)
			if (answering.getAsBoolean())
				game.findViewById(id).performClick();
		assertFalse(answering.getAsBoolean());
		game.findViewById(back).performClick();
		EbookAaHost.run(2000);
	}

	/** Back within the delay after a right picture: the left quiz (19, 12) shows no next round. */
	@Test
	public void aQuizLeftAfterARightPictureGoesNoFurther() throws Exception {
		sounds();
		ActivityController<EbookLevelCGame19Activity> c = Robolectric.buildActivity(EbookLevelCGame19Activity.class).setup();
		EbookLevelCGame19Activity game = c.get();
		leftAfterARightPicture(game, () -> game.canClick, R.id.imageview_back, R.id.ebook_c_game19_imageview_choice1,
				R.id.ebook_c_game19_imageview_choice2, R.id.ebook_c_game19_imageview_choice3);
		assertEquals(0, game.clickIndex);
		c.pause().stop().destroy();

		ActivityController<EbookLevelCGame12Activity> d = Robolectric.buildActivity(EbookLevelCGame12Activity.class).setup();
		EbookLevelCGame12Activity count = d.get();
		leftAfterARightPicture(count, () -> count.canAnswer, R.id.ebook_effect_back, R.id.count_image1,
				R.id.count_image2, R.id.count_image3);
		assertEquals(0, count.index);
		d.pause().stop().destroy();
	}

	/**
	 * Drags the piece by its corner onto the middle of the target (raised by the game's shift) and
	 * lets a taken piece's drop animation end.
	 */
	private static void drag(View piece, View target, int shiftY, int settle) throws Exception {
		int[] to = new int[2];
		target.getLocationOnScreen(to);
		float x = to[0] + target.getWidth() / 2f, y = to[1] + target.getHeight() / 2f + shiftY;
		long t = SystemClock.uptimeMillis();
		piece.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		EbookAaHost.run(100);
		t = SystemClock.uptimeMillis();
		piece.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		EbookAaHost.run(60);
		t = SystemClock.uptimeMillis();
		piece.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		EbookAaHost.run(settle);
	}

	/**
	 * Drags each piece that shows onto each target in turn until it is taken, then waits for the
	 * finish screen: half a second a turn, twenty turns, as 18 opens it 5.5 s after its last drop.
	 */
	private static void dragsToItsFinish(int game, int level, int shiftY, int settle, int[] pieces, int[] targets) throws Exception {
		endsOnItsFinish(game, level, 20, (activity, round) -> {
			for (int p : pieces) {
				View piece = activity.findViewById(p);
				for (int t : targets) {
					if (!piece.isShown() || !piece.isEnabled())
						break;
					drag(piece, activity.findViewById(t), shiftY, settle);
				}
			}
			EbookAaHost.run(500);
		});
	}

	@Test
	public void theDragGamesEndOnTheirFinishScreens() throws Exception {
		dragsToItsFinish(16, 762, 0, 60,
				new int[] { R.id.imageView_slot1, R.id.imageView_slot2, R.id.imageView_slot3, R.id.imageView_slot4,
						R.id.imageView_slot5, R.id.imageView_slot6, R.id.imageView_slot7, R.id.imageView_slot8 },
				new int[] { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
						R.id.imageView6, R.id.imageView7, R.id.imageView8 });
		dragsToItsFinish(18, 782, 50, 500,
				new int[] { R.id.iv_levelc_g18_ingredient_one, R.id.iv_levelc_g18_ingredient_two,
						R.id.iv_levelc_g18_ingredient_three, R.id.iv_levelc_g18_ingredient_four },
				new int[] { R.id.iv_levelc_g18_slot_one, R.id.iv_levelc_g18_slot_two, R.id.iv_levelc_g18_slot_three,
						R.id.iv_levelc_g18_slot_four });
	}
}
