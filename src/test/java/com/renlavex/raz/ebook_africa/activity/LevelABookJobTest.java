package com.renlavex.raz.ebook_africa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.VideoPlayActivity;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonReadActivity;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonRecordActivity;
import com.renlavex.raz.level_a_game.activity.LevelASightWordsBaseStudyActivity;
import com.renlavex.raz.revision.VideoPlayWebViewActivity;
import com.renlavex.raz.utils.Constant;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * A level-A book's functions: from the book room a free book opens its game and its menu, a book
 * of a later row that is not bought asks for the sign-in; the menu shows each control's picture, the cover reads the book,
 * record along records it, the game button opens the book's game (books 13, 16 and 17 their own),
 * the sight-word button the word's study card and the video button the book's video, once the
 * packs are on the card; without Wi-Fi (or with it on but not connected) a missing pack opens
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelABookJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	private static ActivityController<EbookFiveFunctionLevelAActivity> book(Application app, int level, String path,
			String youkuId) {
		Intent intent = new Intent(app, EbookFiveFunctionLevelAActivity.class).putExtra("level", level)
				.putExtra("path", path).putExtra("youkuId", youkuId);
		return Robolectric.buildActivity(EbookFiveFunctionLevelAActivity.class, intent).setup();
	}

	private static String started(android.app.Activity activity) throws Exception {
		return EbookAaHost.nextStarted(activity).getComponent().getClassName();
	}

	@Test
	public void theBookRoomOpensFreeBooksAndAsksForTheOthers() throws Exception {
		Application app = EbookAaHost.device(true);
		ActivityController<LibraryAfricaActivity> c = Robolectric.buildActivity(LibraryAfricaActivity.class).setup();
		LibraryAfricaActivity room = c.get();
		ListView books = (ListView) room.findViewById(R.id.books);
		assertEquals(7, books.getAdapter().getCount());
		assertTrue(EbookAaHost.waitFor(() -> books.getChildCount() > 1));
		// a row shows its three books side by side, the first book (the slot-2 views) first, each with its buttons
		LaidOut.at1280(room.getWindow().getDecorView());
		View row = books.getChildAt(0);
		assertTrue(LaidOut.sideBySide(row.findViewById(R.id.bookshelf_item_imageview_bookcover2),
				row.findViewById(R.id.bookshelf_item_imageview_bookcover1), row.findViewById(R.id.bookshelf_item_imageview_bookcover3)));
		assertTrue(LaidOut.sideBySide(row.findViewById(R.id.bookshelf_item_button_read2),
				row.findViewById(R.id.bookshelf_item_button_lock2), row.findViewById(R.id.bookshelf_item_container2)));

		// row 0: the slot-2 views hold the first book
		books.getChildAt(0).findViewById(R.id.bookshelf_item_container2).performClick();
		Intent game = EbookAaHost.nextStarted(room);
		assertEquals(EbookAfricaGameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(0, game.getIntExtra("index_value", -1));
		books.getChildAt(0).findViewById(R.id.bookshelf_item_button_read1).performClick();
		Intent menu = EbookAaHost.nextStarted(room);
		assertEquals(EbookFiveFunctionLevelAActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals(2, menu.getIntExtra("level", 0));

		// row 1 is not bought and nobody is signed in
		books.getChildAt(1).findViewById(R.id.bookshelf_item_container3).performClick();
		assertEquals(PhoneLoginActivity.class.getName(), started(room));
		c.pause().stop().destroy();
	}

	@Test
	public void eachFunctionOpensItsScreen() throws Exception {
		Application app = EbookAaHost.device(true);
		EbookAaHost.packFile("reaEbook02/ch_the_forest_prologue.mp3");
		EbookAaHost.packFile("level_a_game/bird_goes_home.mp4");
		ActivityController<EbookFiveFunctionLevelAActivity> c = book(app, 3, "", "");
		EbookFiveFunctionLevelAActivity menu = c.get();
		// each control shows its picture on the screen
		LaidOut.at1280(menu.getWindow().getDecorView());
		for (int id : new int[] { R.id.levelZeroButton, R.id.bookCover, R.id.readIcon, R.id.listenButton, R.id.levelTwoButton,
				R.id.levelThreeButton, R.id.levelFiveButton, R.id.videoButton, R.id.activityBackButton })
			assertTrue(LaidOut.onScreen(menu.findViewById(id)) && ((ImageView) menu.findViewById(id)).getDrawable() != null);

		menu.findViewById(R.id.bookCover).performClick();
		Intent read = EbookAaHost.nextStarted(menu);
		assertEquals(EbookLevelCommonReadActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("He Runs", read.getStringExtra("bookName"));
		assertTrue(read.getBooleanExtra("isRead", false));

		menu.findViewById(R.id.levelTwoButton).performClick();
		Intent record = EbookAaHost.nextStarted(menu);
		assertEquals(EbookLevelCommonRecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(3, record.getIntExtra("index", 0));

		menu.findViewById(R.id.levelThreeButton).performClick();
		Intent game = EbookAaHost.nextStarted(menu);
		assertEquals(EbookAfricaGameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(2, game.getIntExtra("index_value", -1));

		menu.findViewById(R.id.levelFiveButton).performClick();
		Intent words = EbookAaHost.nextStarted(menu);
		assertEquals(LevelASightWordsBaseStudyActivity.class.getName(), words.getComponent().getClassName());
		assertEquals(3, words.getIntExtra("index", 0));

		// no video for this book: the button does nothing
		menu.findViewById(R.id.videoButton).performClick();
		EbookAaHost.run(200);
		assertNull(shadowOf(menu).getNextStartedActivity());
		c.pause().stop().destroy();

		String[] ownGames = { AfricaGame13Activity.class.getName(), AfricaGame16Activity.class.getName(),
				AfricaGame17Activity.class.getName() };
		int[] levels = { 13, 16, 17 };
		for (int i = 0; i < levels.length; i++) {
			ActivityController<EbookFiveFunctionLevelAActivity> own = book(app, levels[i], "", "");
			own.get().findViewById(R.id.levelThreeButton).performClick();
			assertEquals(ownGames[i], started(own.get()));
			own.pause().stop().destroy();
		}

		ActivityController<EbookFiveFunctionLevelAActivity> v = book(app, 2, "http://videos.example/a2.mp4", "");
		v.get().findViewById(R.id.videoButton).performClick();
		Intent play = EbookAaHost.nextStarted(v.get());
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://videos.example/a2.mp4", play.getStringExtra("path"));
		v.pause().stop().destroy();
		ActivityController<EbookFiveFunctionLevelAActivity> w = book(app, 2, "x", "XMTAwMDAw");
		w.get().findViewById(R.id.videoButton).performClick();
		Intent page = EbookAaHost.nextStarted(w.get());
		assertEquals(VideoPlayWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("XMTAwMDAw", page.getStringExtra("youku_id"));
		w.pause().stop().destroy();
	}

	@Test
	public void withoutWifiAMissingPackOpensNothing() throws Exception {
		Application app = EbookAaHost.device(false);
		// the reading pack is not on the card (another test of the run may have put it there)
		new File(Constant.sdcard_path, "raz_english/reaEbook02/ebookafrica24.mp4").delete();
		ActivityController<EbookFiveFunctionLevelAActivity> c = book(app, 5, "", "");
		EbookFiveFunctionLevelAActivity menu = c.get();
		// books after the third need the reading pack
		menu.findViewById(R.id.bookCover).performClick();
		assertTrue(EbookAaHost.toastShown("请在WIFI环境下进行下载"));
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
		assertTrue(EbookAaHost.waitsForWifi(menu, R.id.bookCover));
		c.pause().stop().destroy();
	}
}
