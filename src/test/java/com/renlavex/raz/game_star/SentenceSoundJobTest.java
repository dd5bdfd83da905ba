package com.renlavex.raz.game_star;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.ConstantGameStar;

import java.io.File;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** A game-star game that reads a sentence aloud finds its reading in its tile's pack. */
public class SentenceSoundJobTest extends GameStarHost {

	/** The sharks (3-1): the tile's pack is fetched as the game star fetches it, then "read again" plays the shown sentence from it. */
	@Test
	public void theSharksReadTheirSentenceFromTheFetchedPack() throws Exception {
		fetch(ConstantEp.download_gamestar_2);
		GameStar3To1Activity game = start(GameStar3To1Activity.class,
				new Intent().putExtra("current_level", 1).putExtra("current_index", 1)).get();
		advance(4000); // the opening tip and the first reading are over
		game.findViewById(R.id.btn_readagain).performClick();
		String read = ReflectionHelpers.getField(shadowOf(game.mMediaPlayer2).getDataSource(), "dataSource");
		String sentence = ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1];
		assertTrue(read, read.endsWith("/gameStar/" + sentence + ".mp3"));
		assertTrue(read + " is not in the pack", new File(read).exists());
	}
}
