package com.renlavex.raz.activity_medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.GameBoxActivity;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.data.LetterResources;
import com.renlavex.raz.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game box shows every island's collected cards; a card tapped shows big and says its sound
 * from its island's pack.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class GameBoxJobTest {

	private static MediaPlayer player(GameBoxActivity box) {
		return ReflectionHelpers.getField(box, "mediaPlayer");
	}

	private static void tap(GameBoxActivity box, GridView grid, int position, String sound) throws Exception {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		assertTrue(EbookAaHost.waitFor(() -> player(box) != null
				&& DataSource.toDataSource(sound).equals(shadowOf(player(box)).getDataSource())));
		// the card's thread starts its player only after it has given it the sound
		assertTrue(EbookAaHost.waitFor(() -> player(box).isPlaying()));
	}

	@Test
	public void cardsOfTwoIslandsShowBigAndSayTheirSounds() throws Exception {
		EbookAaHost.device(true);
		GameBoxActivity box = Robolectric.buildActivity(GameBoxActivity.class,
				new Intent().putExtra("isPlay", true)).setup().get();
		GridView grid = box.findViewById(R.id.gridview);
		int first = LetterResources.itemsPageOne.length;
		assertEquals(first + LetterResources.itemsPageTwo.length + LetterResources.itemsPageThree.length
				+ LetterResources.itemsPageFour.length, grid.getAdapter().getCount());
		// a card the data gives no name still shows a label under its picture
		assertEquals("", LetterResources.itemsPageOne[1][2]);
		View unnamed = grid.getAdapter().getView(1, null, grid);
		unnamed.measure(0, 0);
		assertTrue(unnamed.findViewById(R.id.resource_icon).getMeasuredWidth() > 0);

		tap(box, grid, 0, Constant.path_raz01 + LetterResources.itemsPageOne[0][1] + ".mp3");
		assertNotNull(((ImageView) box.findViewById(R.id.iv_big_pic)).getDrawable());
		// the second island's first card: the first card's player is let go
		MediaPlayer before = player(box);
		tap(box, grid, first, Constant.path_raz02 + LetterResources.itemsPageTwo[0][1] + ".mp3");
		assertTrue(before != player(box));

		box.findViewById(R.id.iv_back).performClick();
		assertTrue(box.isFinishing());
	}

	/** The back button is the size of the other screens' backs (100 px at 1280x720). */
	@Test
	public void backIsTheSizeOfTheOtherBacks() {
		EbookAaHost.device(true);
		GameBoxActivity box = Robolectric.buildActivity(GameBoxActivity.class).setup().get();
		LaidOut.at1280(box.getWindow().getDecorView());
		View back = box.findViewById(R.id.iv_back);
		assertTrue(LaidOut.onScreen(back));
		assertEquals(100, back.getWidth());
		assertEquals(100, back.getHeight());
	}
}
