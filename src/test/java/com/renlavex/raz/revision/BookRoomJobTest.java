package com.renlavex.raz.revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_ep.LibraryActivity;
import com.renlavex.raz.ebook_africa.activity.LibraryAfricaActivity;
import com.renlavex.raz.ebook_b.activity.LibraryLevelBActivity;
import com.renlavex.raz.ebook_c.activity.LibraryLevelCActivity;
import com.renlavex.raz.ebook_huiben.activity.EbookHuibenLibraryActivity;
import com.renlavex.raz.state.DownloadState;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The book room: a level whose pack is on the card opens its library; a missing pack is fetched
 * through the download screen and the library opens when the download reports success; without
 * Wi-Fi only a toast shows; for a signed-in child a picture-book level with books in the server's
 * catalogue opens their library. Libraries A, B and C show their top buttons.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class BookRoomJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	@Test
	public void levelsOpenTheirLibrariesOrFetchTheirPacks() throws Exception {
		EbookAaHost.login(EbookAaHost.device(true), "13600000016");
		EbookAaHost.packFile("reaEbook01/ebook1.mp4");
		ActivityController<BookRoomNewActivity> c = Robolectric.buildActivity(BookRoomNewActivity.class).setup();
		BookRoomNewActivity room = c.get();

		room.findViewById(R.id.levelButton1).performClick();
		Intent aa = EbookAaHost.nextStarted(room);
		assertEquals(LibraryActivity.class.getName(), aa.getComponent().getClassName());
		assertEquals("aa", aa.getStringExtra("level"));

		room.findViewById(R.id.levelButton2).performClick();
		Intent download = EbookAaHost.nextStarted(room);
		assertEquals(DownLoadDialogActivity.class.getName(), download.getComponent().getClassName());
		assertTrue(download.getStringExtra("url").endsWith("reaEbook02_0.zip"));
		assertEquals("reaEbook02", download.getStringExtra("createFileName"));
		EventBus.getDefault().post(new DownloadState(true));
		EventBus.getDefault().post(new DownloadState(true));
		Intent a = EbookAaHost.nextStarted(room);
		assertEquals(LibraryAfricaActivity.class.getName(), a.getComponent().getClassName());
		// a second success event of the same download opens nothing more
		EbookAaHost.run(300);
		assertNull(org.robolectric.Shadows.shadowOf(room).getNextStartedActivity());

		room.findViewById(R.id.levelButton5).performClick();
		// the stand-in's catalogue has picture books at level one: their library opens
		Intent books = EbookAaHost.nextStarted(room);
		assertEquals(EbookHuibenLibraryActivity.class.getName(), books.getComponent().getClassName());
		assertEquals(1, books.getIntExtra("level", 0));
		c.pause().stop().destroy();
	}

	/** Libraries A, B and C show their back, class and coming-soon buttons, none over another, and the rows below them. */
	@Test
	public void theLibrariesShowTheirTopButtons() throws Exception {
		EbookAaHost.device(true);
		Object[][] libraries = {
				{ LibraryAfricaActivity.class, new int[] { R.id.activityBackButton, R.id.more_vip_button, R.id.more_coming_soon_button } },
				{ LibraryLevelBActivity.class, new int[] { R.id.backButton, R.id.vipButton, R.id.comingSoonButton } },
				{ LibraryLevelCActivity.class, new int[] { R.id.back_button, R.id.vip_button, R.id.coming_soon_button } } };
		for (Object[] library : libraries) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) library[0];
			ActivityController<? extends Activity> c = Robolectric.buildActivity(type, new Intent().putExtra("level", "aa")).setup();
			LaidOut.at1280(c.get().getWindow().getDecorView());
			for (int id : (int[]) library[1]) {
				ImageView button = c.get().findViewById(id);
				assertTrue(type.getSimpleName(), LaidOut.onScreen(button) && button.getDrawable() != null
						&& LaidOut.onTop(c.get().getWindow().getDecorView(), button));
			}
			c.pause().stop().destroy();
		}
	}

	@Test
	public void withoutWifiAMissingPackIsNotFetched() throws Exception {
		EbookAaHost.device(false);
		assertAMissingPackIsNotFetched();
	}

	/** Wi-Fi switched on but not connected, the device on mobile data: the pack is not fetched either. */
	@Test
	public void onMobileDataAMissingPackIsNotFetched() throws Exception {
		AccountBackend.mobileData(EbookAaHost.device(true));
		assertAMissingPackIsNotFetched();
	}

	private static void assertAMissingPackIsNotFetched() throws Exception {
		ActivityController<BookRoomNewActivity> c = Robolectric.buildActivity(BookRoomNewActivity.class).setup();
		BookRoomNewActivity room = c.get();
		room.findViewById(R.id.levelButton3).performClick();
		assertTrue(EbookAaHost.toastShown("请在WIFI环境下进行下载"));
		assertNull(org.robolectric.Shadows.shadowOf(room).getNextStartedActivity());
		c.pause().stop().destroy();
	}
}
