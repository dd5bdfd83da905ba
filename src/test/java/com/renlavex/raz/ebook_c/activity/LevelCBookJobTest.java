package com.renlavex.raz.ebook_c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_medal.GetMedalActivity;
import com.renlavex.raz.ebook_b.activity.EbookFiveFunctionLevelBActivity;
import com.renlavex.raz.host.Device;
import com.renlavex.raz.revision.CommentsIntroductionActivity;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.revision.VideoPlayWebViewActivity;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MyEbookRecorderService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A level-C book: the menu's five stars show the parts done (read, record, game, video), and its
 * buttons open the page reader, the recorder, the book's game once the game pack is there (not
 * over a missing pack without Wi-Fi), the video class, and the locked part only says it is not
 * open yet. The page reader turns the book's pages and stops at its ends. Recording along, the
 * record button before the last page says the recording is not done and continues it; on the last
 * page it is done, saving uploads it and opens the finish screen, whose review button sends it
 * for a teacher's review once the child has bought reviews (before, it shows what a review is).
 * The menu's buttons (and level B's, in the same layout) and the finish screen's review, share
 * and again show a picture each, as do the reader's and the recorder's controls, each in its own place;
 * the recorder's page flip shows a picture in each frame.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelCBookJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	@Test
	public void theMenuShowsItsStarsAndOpensItsParts() throws Exception {
		Application app = EbookAaHost.device(true);
		// book 2 of level C: read and game done
		CommonSharePreferences.setOneBookLevel(app, 620);
		CommonSharePreferences.setOneBookLevel(app, 622);
		Intent open = new Intent(app, EbookFiveFunctionLevelCActivity.class).putExtra("level", 2)
				.putExtra("path", "").putExtra("youkuId", "XMTIzNDU2");
		ActivityController<EbookFiveFunctionLevelCActivity> c = Robolectric.buildActivity(EbookFiveFunctionLevelCActivity.class, open).setup();
		EbookFiveFunctionLevelCActivity book = c.get();
		int[] stars = { R.id.ip_star_button_1, R.id.ip_star_button_2, R.id.ip_star_button_3, R.id.ip_star_button_4,
				R.id.ip_star_button_5 };
		int[] shown = { View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE };
		for (int i = 0; i < 5; i++)
			assertEquals("star " + (i + 1), shown[i], book.findViewById(stars[i]).getVisibility());

		book.findViewById(R.id.ip_cover_image).performClick();
		Intent read = EbookAaHost.nextStarted(book);
		assertEquals(EbookLevelCommonReadActivity.class.getName(), read.getComponent().getClassName());
		assertEquals(2, read.getIntExtra("index", 0));
		assertEquals(4, read.getIntExtra("level", 0));

		book.findViewById(R.id.ip_record_button).performClick();
		assertEquals(EbookLevelCommonRecordActivity.class.getName(), EbookAaHost.nextStarted(book).getComponent().getClassName());

		// the game pack is missing and Wi-Fi is off, then on but not connected
		EbookAaHost.device(false);
		book.findViewById(R.id.ip_game_button).performClick();
		assertTrue(EbookAaHost.toastShown("请在WIFI环境下进行下载"));
		assertNull(shadowOf(book).getNextStartedActivity());
		assertTrue(EbookAaHost.waitsForWifi(book, R.id.ip_game_button));
		EbookAaHost.packFile("reaEbook04/level_c_1_guide_language.mp3");
		book.findViewById(R.id.ip_game_button).performClick();
		assertEquals(EbookLevelCGame2Activity.class.getName(), EbookAaHost.nextStarted(book).getComponent().getClassName());

		book.findViewById(R.id.ip_locked_button).performClick();
		assertTrue(EbookAaHost.toastShown("暂未开启，敬请期待！"));

		book.findViewById(R.id.ip_video_button).performClick();
		Intent video = EbookAaHost.nextStarted(book);
		assertEquals(VideoPlayWebViewActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("XMTIzNDU2", video.getStringExtra("youku_id"));
		// back on the menu, the video's star is lit
		c.pause().resume();
		assertEquals(View.VISIBLE, book.findViewById(R.id.ip_star_button_5).getVisibility());
		c.pause().stop().destroy();
	}

	/** Book 5 is not on the card: its cover fetches the later books' pack from the backend, then the reader turns its pages. */
	@Test
	public void aLaterBookIsFetchedAndItsPagesRead() throws Exception {
		Application app = EbookAaHost.device(true);
		Intent open = new Intent(app, EbookFiveFunctionLevelCActivity.class).putExtra("level", 5).putExtra("path", "")
				.putExtra("youkuId", "");
		ActivityController<EbookFiveFunctionLevelCActivity> c = Robolectric.buildActivity(EbookFiveFunctionLevelCActivity.class, open).setup();
		c.get().findViewById(R.id.ip_cover_image).performClick();
		DownLoadDialogActivity download = Robolectric.buildActivity(DownLoadDialogActivity.class,
				EbookAaHost.nextStarted(c.get())).setup().get();
		assertTrue(EbookAaHost.waitFor(download::isFinishing));
		Intent read = EbookAaHost.nextStarted(c.get());
		assertEquals(EbookLevelCommonReadActivity.class.getName(), read.getComponent().getClassName());
		EbookLevelCommonReadActivity reader = Robolectric.buildActivity(EbookLevelCommonReadActivity.class, read).setup().get();
		com.renlavex.raz.page.BookLayout book = (com.renlavex.raz.page.BookLayout) reader.findViewById(R.id.book_compress_table);
		for (int page = 1; page < 3; page++) {
			assertTrue(!book.isLastPage());
			EbookAaHost.run(1100);
			reader.findViewById(R.id.turnRightButton).performClick();
		}
		assertTrue(book.isLastPage());
		c.pause().stop().destroy();
	}

	/** Puts a book of three pages (pictures and readings) of level C on the card. */
	private static void threePages(String title) throws Exception {
		for (int page = 1; page <= 3; page++) {
			EbookAaHost.packFile("reaEbook04/" + title + "/images/" + page + ".png");
			EbookAaHost.packFile("reaEbook04/" + title + "/mp3/" + page + ".mp3");
		}
	}

	/** Lays the dialog out as the device does: its buttons show side by side, in the order given. */
	private static void assertButtonsInARow(AlertDialog dialog, int... ids) {
		LaidOut.at1280(dialog.getWindow().getDecorView());
		View[] buttons = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
			buttons[i] = dialog.findViewById(ids[i]);
		assertTrue(LaidOut.sideBySide(buttons));
	}

	private static Intent readIntent(Application app, boolean read) {
		return new Intent(app, read ? EbookLevelCommonReadActivity.class : EbookLevelCommonRecordActivity.class)
				.putExtra("isRead", read).putExtra("bookName", "Open and Close").putExtra("index", 2).putExtra("level", 4);
	}

	/** The three-page book's reader, opened by a logged-in child. */
	private static ActivityController<EbookLevelCommonReadActivity> loggedInReader(String phone) throws Exception {
		Application app = EbookAaHost.device(true);
		EbookAaHost.login(app, phone);
		threePages("Open and Close");
		return Robolectric.buildActivity(EbookLevelCommonReadActivity.class, readIntent(app, true)).setup();
	}

	@Test
	public void theReaderTurnsThePages() throws Exception {
		Application app = EbookAaHost.device(true);
		threePages("Open and Close");
		ActivityController<EbookLevelCommonReadActivity> c = Robolectric.buildActivity(EbookLevelCommonReadActivity.class,
				readIntent(app, true)).setup();
		EbookLevelCommonReadActivity reader = c.get();
		com.renlavex.raz.page.BookLayout book = (com.renlavex.raz.page.BookLayout) reader.findViewById(R.id.book_compress_table);
		assertEquals(1, book.getChildCount());
		for (int page = 1; page < 3; page++) {
			assertTrue(!book.isLastPage());
			EbookAaHost.run(1100);
			reader.findViewById(R.id.turnRightButton).performClick();
		}
		assertTrue(book.isLastPage());
		EbookAaHost.run(1100);
		reader.findViewById(R.id.turnRightButton).performClick();
		assertTrue(book.isLastPage());
		EbookAaHost.run(1100);
		reader.findViewById(R.id.turnLeftButton).performClick();
		assertTrue(!book.isLastPage());
		reader.findViewById(R.id.backButton).performClick();
		assertTrue(reader.isFinishing());
		c.pause().stop().destroy();
	}

	/** A page turned in the recorder flips through pictures, none of them blank. */
	@Test
	public void theRecordersPageFlipShowsAPictureInEachFrame() throws Exception {
		Application app = EbookAaHost.device(true);
		threePages("Open and Close");
		ActivityController<EbookLevelCommonRecordActivity> c = Robolectric.buildActivity(EbookLevelCommonRecordActivity.class,
				readIntent(app, false)).setup();
		View flip = c.get().findViewById(R.id.ebook_book_flip_img);
		c.get().findViewById(R.id.ebook_book_right).performClick();
		for (int frame = 0; frame < 10; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			assertTrue("frame " + frame, flip.getBackground() != null);
		}
		c.pause().stop().destroy();
	}

	/** The reader's record button before the last page starts recording and says it is not done yet. */
	@Test
	public void theReaderSaysARecordingIsNotDoneBeforeTheLastPage() throws Exception {
		ActivityController<EbookLevelCommonReadActivity> c = loggedInReader("13600000019");
		c.get().findViewById(R.id.recordButton).performClick();
		AlertDialog notDone = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("录音尚未完成...", ((android.widget.TextView) notDone.findViewById(R.id.titleText)).getText().toString());
		assertButtonsInARow(notDone, R.id.continueButton, R.id.cancelButton, R.id.saveButton);
		c.pause().stop().destroy();
	}

	@Test
	public void aRecordingIsSavedUploadedAndSentForReview() throws Exception {
		Application app = EbookAaHost.device(true);
		Device.identify(app);
		String phone = "13600000018";
		EbookAaHost.login(app, phone);
		threePages("Open and Close");
		ActivityController<EbookLevelCommonRecordActivity> c = Robolectric.buildActivity(EbookLevelCommonRecordActivity.class,
				readIntent(app, false)).setup();
		EbookLevelCommonRecordActivity recorder = c.get();
		// its service intent reaches the recorder service, which it binds
		assertEquals(MyEbookRecorderService.class.getName(),
				app.getPackageManager().resolveService(shadowOf(app).getNextStartedService(), 0).serviceInfo.name);
		recorder.findViewById(R.id.record_book_record_toggle_button).performClick();
		assertTrue(recorder.isRecording);

		// before the last page the recording is not done; it goes on
		EbookAaHost.run(1100);
		recorder.findViewById(R.id.record_book_record_start_button).performClick();
		AlertDialog notDone = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("录音尚未完成...", ((android.widget.TextView) notDone.findViewById(R.id.BookTopTitle)).getText().toString());
		assertButtonsInARow(notDone, R.id.record_book_dialog_exit, R.id.record_book_dialog_save, R.id.record_book_dialog_reSave);
		TextView time = recorder.findViewById(R.id.record_book_record_time_text);
		String paused = time.getText().toString();
		EbookAaHost.run(1100);
		notDone.findViewById(R.id.record_book_dialog_reSave).performClick();
		assertTrue(recorder.isRecording);

		for (int page = 1; page < 3; page++) {
			EbookAaHost.run(1100);
			recorder.findViewById(R.id.ebook_book_right).performClick();
		}
		EbookAaHost.run(1100);
		recorder.findViewById(R.id.record_book_record_start_button).performClick();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// continued, the recording's time went on from where it paused
		assertTrue(time.getText().toString().compareTo(paused) > 0);
		assertEquals("录音完成", ((android.widget.TextView) done.findViewById(R.id.BookTopTitle)).getText().toString());
		assertButtonsInARow(done, R.id.record_book_dialog_exit, R.id.record_book_dialog_save);
		done.findViewById(R.id.record_book_dialog_save).performClick();
		Intent finish = EbookAaHost.nextStarted(recorder);
		assertEquals(RecorderFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals("Open and Close", finish.getStringExtra("name"));
		// the upload is named by the device's id
		assertTrue(finish.getStringExtra("audio_url").contains("/user_audios/" + Device.ID + "-"));
		c.pause().stop().destroy();

		// no reviews bought: the review button tells what a review is
		ActivityController<RecorderFinishActivity> f = Robolectric.buildActivity(RecorderFinishActivity.class, finish).setup();
		// the first finished recording earns its medal
		assertEquals(GetMedalActivity.class.getName(), EbookAaHost.nextStarted(f.get()).getComponent().getClassName());
		f.get().findViewById(R.id.recorder_finish_review).performClick();
		assertEquals(CommentsIntroductionActivity.class.getName(), EbookAaHost.nextStarted(f.get()).getComponent().getClassName());
		f.pause().stop().destroy();

		EbookAaHost.server().grantReviews(phone, 1, 20);
		ActivityController<RecorderFinishActivity> r = Robolectric.buildActivity(RecorderFinishActivity.class, finish).setup();
		assertTrue(EbookAaHost.waitFor(() -> !new com.renlavex.raz.utils.CacheSp().spGetReviewStatus(app)[1].isEmpty()));
		r.get().findViewById(R.id.recorder_finish_review).performClick();
		assertTrue(EbookAaHost.toastShown("提交成功"));
		r.pause().stop().destroy();
	}

	/**
	 * The reader's and the recorder's controls each show a picture (the titles their words) in a
	 * place of their own: the page-turn arrows beside the page, the back button clear of the
	 * title, the record controls in their row, the record button too once recording starts.
	 */
	@Test
	public void theReaderAndTheRecorderShowTheirControlsApart() throws Exception {
		ActivityController<EbookLevelCommonReadActivity> r = loggedInReader("13600000017");
		ActivityController<EbookLevelCommonRecordActivity> c = Robolectric.buildActivity(EbookLevelCommonRecordActivity.class,
				readIntent(r.get().getApplication(), false)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertShownApart(r.get(), R.id.backButton, R.id.titleText, R.id.turnLeftButton, R.id.turnRightButton, R.id.stopButton,
				R.id.uploadButton, R.id.gotoRecordButton, R.id.recordHintIcon);
		c.get().findViewById(R.id.record_book_record_toggle_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertShownApart(c.get(), R.id.backbutton, R.id.BookTopTitle, R.id.ebook_book_left, R.id.ebook_book_right,
				R.id.book_one_layout_share_dialog_button1, R.id.record_find_recover, R.id.record_book_record_toggle_button,
				R.id.record_book_record_start_button);
		r.pause().stop().destroy();
		c.pause().stop().destroy();
	}

	/** Each view is on the screen with its picture (a text with its words) and overlaps none of the others. */
	private static void assertShownApart(android.app.Activity screen, int... ids) {
		for (int i = 0; i < ids.length; i++) {
			View v = screen.findViewById(ids[i]);
			String name = screen.getResources().getResourceEntryName(ids[i]);
			assertTrue(name, LaidOut.onScreen(v) && (v instanceof android.widget.TextView
					? ((android.widget.TextView) v).length() > 0 : ((ImageView) v).getDrawable() != null || v.getBackground() != null));
			for (int j = 0; j < i; j++)
				assertTrue(name, !android.graphics.Rect.intersects(LaidOut.bounds(v), LaidOut.bounds(screen.findViewById(ids[j]))));
		}
	}

	/** Levels B and C share the menu's layout, each placing its own buttons. */
	@Test
	public void theMenusShowTheirButtons() throws Exception {
		Application app = EbookAaHost.device(true);
		ActivityController<EbookFiveFunctionLevelCActivity> c = Robolectric.buildActivity(EbookFiveFunctionLevelCActivity.class,
				new Intent(app, EbookFiveFunctionLevelCActivity.class).putExtra("level", 2).putExtra("path", "")).setup();
		ActivityController<EbookFiveFunctionLevelBActivity> b = Robolectric.buildActivity(EbookFiveFunctionLevelBActivity.class,
				new Intent(app, EbookFiveFunctionLevelBActivity.class).putExtra("level", 2).putExtra("path", "")).setup();
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] { R.id.ip_start_button, R.id.ip_record_button, R.id.ip_game_button, R.id.ip_locked_button,
				R.id.ip_video_button, R.id.close_button })
			assertTrue(shows(c.get().findViewById(id)));
		for (int id : new int[] { R.id.mainButton, R.id.readBookButton, R.id.listenBookButton, R.id.gameButton,
				R.id.videoButton, R.id.backButton })
			assertTrue(shows(b.get().findViewById(id)));
		// the other level's buttons stay out of sight
		assertEquals(0, c.get().findViewById(R.id.backButton).getWidth());
		assertEquals(0, b.get().findViewById(R.id.close_button).getWidth());
		c.pause().stop().destroy();
		b.pause().stop().destroy();
	}

	/** Left without a recording, the reader and the recorder let go of the recorder service they bound. */
	@Test
	public void theReaderAndTheRecorderLeftWithoutARecordingLetGoOfTheService() throws Exception {
		Application app = EbookAaHost.device(true);
		threePages("Open and Close");
		ActivityController<EbookLevelCommonReadActivity> r = Robolectric.buildActivity(EbookLevelCommonReadActivity.class,
				readIntent(app, true)).setup();
		ActivityController<EbookLevelCommonRecordActivity> c = Robolectric.buildActivity(EbookLevelCommonRecordActivity.class,
				readIntent(app, false)).setup();
		assertEquals(2, shadowOf(app).getBoundServiceConnections().size());
		r.pause().stop().destroy();
		c.pause().stop().destroy();
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void theFinishScreenShowsReviewShareAndAgain() throws Exception {
		Application app = EbookAaHost.device(true);
		Intent done = new Intent(app, RecorderFinishActivity.class).putExtra("bookId", 2).putExtra("audioId", "")
				.putExtra("name", "Open and Close").putExtra("level", 621).putExtra("share_url", "");
		ActivityController<RecorderFinishActivity> f = Robolectric.buildActivity(RecorderFinishActivity.class, done).setup();
		shadowOf(Looper.getMainLooper()).idle();
		View screen = f.get().getWindow().getDecorView();
		for (int id : new int[] { R.id.recorder_finish_review, R.id.recorder_finish_share, R.id.recorder_finish_again }) {
			ImageView button = f.get().findViewById(id);
			assertTrue(shows(button) && LaidOut.onTop(screen, button));
		}
		f.pause().stop().destroy();
	}

	static boolean shows(ImageView button) {
		return LaidOut.onScreen(button) && button.getDrawable() != null;
	}
}
