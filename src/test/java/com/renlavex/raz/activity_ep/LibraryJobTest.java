package com.renlavex.raz.activity_ep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.ebook.activity.EbookFiveFunctionActivity;
import com.renlavex.raz.mall.MallNewDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The aa library: twenty books three to a row; the first row is free, the others are locked until
 * bought. A locked book sends a guest to login and a signed-in child to its buy page; once the
 * server has the purchase and the buy page returns, the book opens its five functions.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LibraryJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	private static View row(LibraryActivity library, int row) {
		ListView list = (ListView) library.findViewById(R.id.listview);
		return list.getAdapter().getView(row, null, list);
	}

	@Test
	public void lockedBooksAreBoughtThenOpen() throws Exception {
		Application app = EbookAaHost.device(true);
		Intent open = new Intent(app, LibraryActivity.class).putExtra("level", "aa");
		ActivityController<LibraryActivity> c = Robolectric.buildActivity(LibraryActivity.class, open).setup();
		LibraryActivity library = c.get();
		assertEquals("Level aa Book Room", ((TextView) library.findViewById(R.id.textLevel)).getText().toString());
		assertEquals(7, ((ListView) library.findViewById(R.id.listview)).getAdapter().getCount());
		assertEquals(View.GONE, row(library, 0).findViewById(R.id.booklist_bought2_img).getVisibility());
		assertEquals(View.VISIBLE, row(library, 1).findViewById(R.id.booklist_bought1_img).getVisibility());

		// a guest tapping a locked book goes to login
		row(library, 1).findViewById(R.id.booklist_grid1_img).performClick();
		assertEquals(PhoneLoginActivity.class.getName(), EbookAaHost.nextStarted(library).getComponent().getClassName());

		// a free book opens its five functions
		row(library, 0).findViewById(R.id.booklist_grid2_img).performClick();
		Intent book2 = EbookAaHost.nextStarted(library);
		assertEquals(EbookFiveFunctionActivity.class.getName(), book2.getComponent().getClassName());
		assertEquals(2, book2.getIntExtra("level", 0));

		// signed in, the locked book goes to its buy page; bought, it opens
		String phone = "13600000017";
		EbookAaHost.login(app, phone);
		c.pause().resume();
		View locked = row(library, 1).findViewById(R.id.booklist_grid1_img);
		locked.performClick();
		Intent buy = EbookAaHost.nextStarted(library);
		assertEquals(MallNewDetailActivity.class.getName(), buy.getComponent().getClassName());
		EbookAaHost.server().grantPurchase(phone, "books", "3100004");
		shadowOf(library).receiveResult(buy, Activity.RESULT_OK, null);
		c.pause().resume();
		assertTrue(EbookAaHost.waitFor(() -> ((Integer) library.buyStatus[1]) == View.GONE));
		assertEquals(View.GONE, row(library, 1).findViewById(R.id.booklist_bought1_img).getVisibility());
		assertEquals(View.VISIBLE, row(library, 1).findViewById(R.id.booklist_bought2_img).getVisibility());
		row(library, 1).findViewById(R.id.booklist_grid1_img).performClick();
		Intent book4 = EbookAaHost.nextStarted(library);
		assertEquals(EbookFiveFunctionActivity.class.getName(), book4.getComponent().getClassName());
		assertEquals(4, book4.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}
}
