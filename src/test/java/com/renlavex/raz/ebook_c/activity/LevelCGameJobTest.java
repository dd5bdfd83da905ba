package com.renlavex.raz.ebook_c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * A level-C book's game, as the five-function screen opens it: the picture quiz of game 1 moves
 * on a round for each right picture (a wrong one keeps the round) and ends on the finish screen
 * with level 612, and its guide is followed by the first round's prompt; the fridge of game 10
 * takes nothing before it is empty, then four things, and ends with level 702.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelCGameJobTest {

	private static final int[] CHOICES = { R.id.count_image1, R.id.count_image2, R.id.count_image3 };

	private static boolean othersGone(EbookLevelCGame1Activity game, int tapped) {
		for (int id : CHOICES) {
			if (id != tapped && game.findViewById(id).getVisibility() != View.GONE)
				return false;
		}
		return true;
	}

	@Test
	public void theQuizEndsOnTheFinishScreenAfterSevenRounds() throws Exception {
		Application app = EbookAaHost.device(true);
		EbookLevelCGame1Activity game = Robolectric.buildActivity(EbookLevelCGame1Activity.class,
				new Intent(app, EbookLevelCGame1Activity.class)).setup().get();
		for (int round = 0; round < 7; round++) {
			assertEquals(round, game.round);
			for (int id : CHOICES) {
				game.findViewById(id).performClick();
				if (othersGone(game, id))
					break;
				// a wrong picture keeps the round and lets the next tap count
				assertEquals(round, game.round);
			}
			if (round < 6)
				assertTrue(EbookAaHost.waitFor(() -> game.isReady));
		}
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(612, finish.getIntExtra("level", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void theGuideIsFollowedByTheFirstRoundsPrompt() throws Exception {
		Application app = EbookAaHost.device(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		EbookLevelCGame1Activity game = Robolectric.buildActivity(EbookLevelCGame1Activity.class,
				new Intent(app, EbookLevelCGame1Activity.class)).setup().get();
		DataSource prompt = DataSource.toDataSource(game.audioPath + game.prefix + game.soundNames[game.order[0]] + ".mp3");
		assertTrue(EbookAaHost.waitFor(() -> prompt.equals(
				shadowOf((MediaPlayer) ReflectionHelpers.getField(game, "mediaPlayer")).getDataSource())));
	}

	@Test
	public void theFridgeTakesFourThingsOnceItIsEmpty() throws Exception {
		Application app = EbookAaHost.device(true);
		EbookLevelCGame10Activity game = Robolectric.buildActivity(EbookLevelCGame10Activity.class,
				new Intent(app, EbookLevelCGame10Activity.class)).setup().get();
		int[] things = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };

		// before the fridge is empty a tap buys nothing
		game.findViewById(things[0]).performClick();
		EbookAaHost.run(200);
		assertEquals(View.VISIBLE, game.findViewById(things[0]).getVisibility());

		// the fridge empties three seconds in, on the game's own thread
		assertTrue(EbookAaHost.waitFor(() -> (int) ReflectionHelpers.getField(game, "needCount") == 4));
		for (int id : things) {
			View thing = game.findViewById(id);
			thing.performClick();
			assertTrue(EbookAaHost.waitFor(() -> thing.getVisibility() == View.INVISIBLE));
		}
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(702, finish.getIntExtra("level", 0));
	}
}
