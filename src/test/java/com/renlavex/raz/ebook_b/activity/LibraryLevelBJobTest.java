/*
 * Builds each book room in turn from an explicit intent and checks it in four ways: the row count
 * its list adapter reports, the first row's layout at a wide size, the lock marks on rows taken
 * straight from the adapter, and which activity each tap on a cover starts. The level-B room is
 * torn down before the level-C room is built, and both use the same backend and device.
 */
package com.renlavex.raz.ebook_b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.ebook_c.activity.EbookFiveFunctionLevelCActivity;
import com.renlavex.raz.ebook_c.activity.LibraryLevelCActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The level-B and level-C book rooms: twenty books three to a row, the first row free and the
 * others locked until bought, each row's covers side by side with their buttons; a free book opens
 * its menu, a locked one sends a guest to login.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LibraryLevelBJobTest {

	/**
	 * Runs once before any test of the class, so every test here works against the same backend
	 * from EbookAaHost.
	 */
	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	/**
	 * Builds the row from the adapter with no recycled view, so rows the screen has not laid out
	 * (row 2 below) can be checked and tapped too; the tap reaches the listeners this fresh view
	 * was given.
	 */
	private static View row(ListView list, int row) {
		return list.getAdapter().getView(row, null, list);
	}

	@Test
	public void theLevelBAndCRoomsOpenFreeBooksAndLockTheOthers() throws Exception {
		Application app = EbookAaHost.device(true);
		ActivityController<LibraryLevelBActivity> b = Robolectric.buildActivity(LibraryLevelBActivity.class,
				new Intent(app, LibraryLevelBActivity.class)).setup();
		LibraryLevelBActivity roomB = b.get();
		assertEquals("Level B Book Room", ((TextView) roomB.findViewById(R.id.vipTitleText)).getText().toString());
		ListView listB = (ListView) roomB.findViewById(R.id.listView);
		// Twenty books three to a row need seven rows: six full rows of three hold eighteen, and
		// the seventh holds the last two.
		assertEquals(7, listB.getAdapter().getCount());
		// The first row is read from the list's children after this layout, so sideBySide compares
		// the positions the wide screen gives.
		LaidOut.at1280(roomB.getWindow().getDecorView());
		View rowB = listB.getChildAt(0);
		assertTrue(LaidOut.sideBySide(rowB.findViewById(R.id.iv_item1), rowB.findViewById(R.id.iv_item5), rowB.findViewById(R.id.iv_item7)));
		assertTrue(LaidOut.sideBySide(rowB.findViewById(R.id.button1), rowB.findViewById(R.id.btn_guan_1), rowB.findViewById(R.id.btn_ka_1)));
		// The lock mark is hidden on the free first row and shown on the second, which is not
		// bought.
		assertEquals(View.GONE, row(listB, 0).findViewById(R.id.suo_icon1).getVisibility());
		assertEquals(View.VISIBLE, row(listB, 1).findViewById(R.id.suo_icon1).getVisibility());
		// In row 0 the iv_item5 cover sits second, after iv_item1, so it opens the second book,
		// level 2.
		row(listB, 0).findViewById(R.id.iv_item5).performClick();
		Intent bookB = EbookAaHost.nextStarted(roomB);
		assertEquals(EbookFiveFunctionLevelBActivity.class.getName(), bookB.getComponent().getClassName());
		assertEquals(2, bookB.getIntExtra("level", 0));
		// A locked book tapped with nobody signed in leads to the sign-in screen, not to the
		// book's menu.
		row(listB, 1).findViewById(R.id.iv_item1).performClick();
		assertEquals(PhoneLoginActivity.class.getName(), EbookAaHost.nextStarted(roomB).getComponent().getClassName());
		b.pause().stop().destroy();

		ActivityController<LibraryLevelCActivity> c = Robolectric.buildActivity(LibraryLevelCActivity.class,
				new Intent(app, LibraryLevelCActivity.class)).setup();
		LibraryLevelCActivity roomC = c.get();
		ListView listC = (ListView) roomC.findViewById(R.id.book_list);
		assertEquals(7, listC.getAdapter().getCount());
		LaidOut.at1280(roomC.getWindow().getDecorView());
		View rowC = listC.getChildAt(0);
		assertTrue(LaidOut.sideBySide(rowC.findViewById(R.id.iv_1), rowC.findViewById(R.id.iv_2), rowC.findViewById(R.id.iv_3)));
		assertTrue(LaidOut.sideBySide(rowC.findViewById(R.id.top_1), rowC.findViewById(R.id.play_icon_1)));
		// On row 2 the third slot's mask is shown, marking that book as locked.
		assertEquals(View.VISIBLE, row(listC, 2).findViewById(R.id.iv_mask3).getVisibility());
		row(listC, 0).findViewById(R.id.iv_3).performClick();
		Intent bookC = EbookAaHost.nextStarted(roomC);
		assertEquals(EbookFiveFunctionLevelCActivity.class.getName(), bookC.getComponent().getClassName());
		// The third cover of the first row opens book 3.
		assertEquals(3, bookC.getIntExtra("level", 0));
		row(listC, 2).findViewById(R.id.iv_mask3).performClick();
		assertEquals(PhoneLoginActivity.class.getName(), EbookAaHost.nextStarted(roomC).getComponent().getClassName());
		c.pause().stop().destroy();
	}
}
