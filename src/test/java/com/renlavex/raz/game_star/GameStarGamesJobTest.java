package com.renlavex.raz.game_star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.renlavex.raz.biz.ActivityBiz;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The games of the game-star tiles share one path: each opens from the intent its tile sends
 * (level, tile index) and starts its first round, on the main thread and on its own threads,
 * without an error, its back button showing a picture; GameStarJobTest and GameStarReadingJobTest play the rules through.
 */
public class GameStarGamesJobTest extends GameStarHost {

	@Test
	@SuppressWarnings("unchecked")
	public void everyTileGameOpensAndStartsItsFirstRound() throws Exception {
		engineFiles();
		List<String> failures = new ArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(thread.getName() + ": " + e));
		try {
			for (int index = 0; index < ActivityBiz.gameStarClassesArray.length; index++)
				for (Class<?> cls : ActivityBiz.gameStarClassesArray[index]) {
					ActivityController<Activity> c = start((Class<Activity>) cls,
							new Intent().putExtra("current_level", 1).putExtra("current_index", index));
					advance(2000);
					assertFalse(cls.getSimpleName() + " closed", c.get().isFinishing());
					ImageView back = null;
					for (String name : new String[] { "bt_back", "ivBack", "tv_back" })
						if (back == null && ReflectionHelpers.hasField(cls, name))
							back = ReflectionHelpers.getField(c.get(), name);
					assertNotNull(cls.getSimpleName() + " back shows nothing", back.getDrawable());
					c.pause().stop().destroy();
					started.remove(c);
					assertEquals(cls.getSimpleName(), "[]", failures.toString());
				}
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	/** The space travel's 166 cards make 83 pairs: after the last pair the deck is shuffled again. */
	@Test
	public void theSpaceTravelDealsAgainAfterItsLastPair() throws Exception {
		SpaceTravel1Activity game = start(SpaceTravel1Activity.class,
				new Intent().putExtra("current_level", 1).putExtra("current_index", 2)).get();
		game.clickIndex = 83;
		game.refreshView();
		assertEquals(0, game.clickIndex);
	}
}
