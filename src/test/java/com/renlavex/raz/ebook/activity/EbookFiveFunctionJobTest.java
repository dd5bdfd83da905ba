/*
 * Each test builds the activity under test with Robolectric and a paused main looper, so anything
 * the screen posts only runs during EbookAaHost.run or waitFor, and results are read from the
 * intent it starts rather than by running the next screen. backend() brings up the shared host
 * once for the class, and every test then calls EbookAaHost.device before building its first
 * activity. book() serves the tests that need no video path; the video tests build their own
 * intents. The two reader tests register MyEbookRecorderService's binder by hand so that the
 * reader's bind call reaches that instance.
 */
package com.renlavex.raz.ebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.VideoPlayActivity;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonReadActivity;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonRecordActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * An aa book's five functions: the cover (read) and record along open the common reader and
 * recorder for the book, the game button opens the book's own game and the sight-word button its
 * word's study card, once their packs are on the card; the video class plays the book's video (on
 * the web page when it has a Youku id); a missing pack is fetched first, and without Wi-Fi
 * (or with it on but not connected) nothing opens. The video reader (recording again from the
 * finish screen) plays the book's video to record along; a guest is sent to sign in first.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class EbookFiveFunctionJobTest {

	/**
	 * EbookAaHost.server() is called once, before any test of the class builds an activity, so
	 * every test finds it already in place.
	 */
	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	/**
	 * setup() runs create, start and resume, so the five buttons can be clicked as soon as this
	 * returns; path and youkuId are given empty, which the video test uses for its book that plays
	 * nothing.
	 */
	private static ActivityController<EbookFiveFunctionActivity> book(Application app, int level) {
		Intent intent = new Intent(app, EbookFiveFunctionActivity.class).putExtra("level", level).putExtra("path", "")
				.putExtra("youkuId", "");
		return Robolectric.buildActivity(EbookFiveFunctionActivity.class, intent).setup();
	}

	@Test
	public void eachFunctionOpensItsScreen() throws Exception {
		Application app = EbookAaHost.device(true);
		// Both pack files are put on the card before the book opens, so for book 1 the game and
		// sight-word buttons find their packs and open their screens instead of a download.
		EbookAaHost.packFile("reaEbook01/eg0020_in_bathtub.mp3");
		EbookAaHost.packFile("reaEbook01/sightwords/abigball.mp3");
		ActivityController<EbookFiveFunctionActivity> c = book(app, 1);
		EbookFiveFunctionActivity book = c.get();

		// The cover opens the common reader named after book 1 with isRead true, while the record
		// button opens the recorder keyed by index 1.
		book.findViewById(R.id.imageview_cover).performClick();
		Intent read = EbookAaHost.nextStarted(book);
		assertEquals(EbookLevelCommonReadActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("Go Go Go", read.getStringExtra("bookName"));
		assertTrue(read.getBooleanExtra("isRead", false));

		book.findViewById(R.id.imageview_record).performClick();
		Intent record = EbookAaHost.nextStarted(book);
		assertEquals(EbookLevelCommonRecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(1, record.getIntExtra("index", 0));

		book.findViewById(R.id.imageview_game).performClick();
		// The game screen follows the book: book 1 opens EbookGame001Activity, and book 18 below
		// opens EbookGame018Activity.
		assertEquals(EbookGame001Activity.class.getName(), EbookAaHost.nextStarted(book).getComponent().getClassName());

		book.findViewById(R.id.imageview_sightword).performClick();
		Intent word = EbookAaHost.nextStarted(book);
		assertEquals(SightWordsBaseStudyActivity.class.getName(), word.getComponent().getClassName());
		assertEquals("go", word.getStringExtra("word"));
		// Book 1's sight word is "go", studied at index 0.
		assertEquals(0, word.getIntExtra("index", -1));
		c.pause().stop().destroy();

		// book 18's sight word is the third review
		ActivityController<EbookFiveFunctionActivity> c18 = book(app, 18);
		c18.get().findViewById(R.id.imageview_sightword).performClick();
		assertEquals(SightWordsReview3Activity.class.getName(), EbookAaHost.nextStarted(c18.get()).getComponent().getClassName());
		c18.get().findViewById(R.id.imageview_game).performClick();
		assertEquals(EbookGame018Activity.class.getName(), EbookAaHost.nextStarted(c18.get()).getComponent().getClassName());
		c18.pause().stop().destroy();
	}

	@Test
	public void theVideoClassPlaysTheBooksVideo() throws Exception {
		Application app = EbookAaHost.device(true);
		// A path with an empty youkuId sends the click to VideoPlayActivity with that same path.
		Intent withVideo = new Intent(app, EbookFiveFunctionActivity.class).putExtra("level", 2)
				.putExtra("path", "http://videos.example/little.mp4").putExtra("youkuId", "");
		ActivityController<EbookFiveFunctionActivity> c = Robolectric.buildActivity(EbookFiveFunctionActivity.class, withVideo).setup();
		c.get().findViewById(R.id.imageview_video).performClick();
		Intent play = EbookAaHost.nextStarted(c.get());
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://videos.example/little.mp4", play.getStringExtra("path"));
		c.pause().stop().destroy();

		// Here youkuId is set and path is "x", and the click goes to the web page with the id
		// instead, so a non-empty youkuId is chosen over the path.
		Intent web = new Intent(app, EbookFiveFunctionActivity.class).putExtra("level", 3).putExtra("path", "x")
				.putExtra("youkuId", "XMTAwMDAw");
		ActivityController<EbookFiveFunctionActivity> w = Robolectric.buildActivity(EbookFiveFunctionActivity.class, web).setup();
		w.get().findViewById(R.id.imageview_video).performClick();
		Intent page = EbookAaHost.nextStarted(w.get());
		assertEquals(VideoPlayWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("XMTAwMDAw", page.getStringExtra("youku_id"));
		w.pause().stop().destroy();

		// a book with no video class does nothing
		ActivityController<EbookFiveFunctionActivity> none = book(app, 4);
		none.get().findViewById(R.id.imageview_video).performClick();
		// Running the looper first lets any posted start happen, so the null check also catches a
		// screen opened late.
		EbookAaHost.run(300);
		assertNull(shadowOf(none.get()).getNextStartedActivity());
		none.pause().stop().destroy();
	}

	@Test
	public void aMissingPackIsFetchedOnlyOverWifi() throws Exception {
		Application app = EbookAaHost.device(true);
		ActivityController<EbookFiveFunctionActivity> c = book(app, 5);
		EbookFiveFunctionActivity book = c.get();
		book.findViewById(R.id.imageview_cover).performClick();
		Intent download = EbookAaHost.nextStarted(book);
		assertEquals(DownLoadDialogActivity.class.getName(), download.getComponent().getClassName());
		// Book 5's cover with no pack on the card opens the download dialog for the pack whose URL
		// ends in reaEbook01_3.zip.
		assertTrue(download.getStringExtra("url").endsWith("reaEbook01_3.zip"));

		// After device(false) the same click shows the Wi-Fi toast, starts nothing and leaves the
		// book open.
		EbookAaHost.device(false);
		book.findViewById(R.id.imageview_cover).performClick();
		assertTrue(EbookAaHost.toastShown("请在WIFI环境下进行下载"));
		assertNull(shadowOf(book).getNextStartedActivity());
		assertFalse(book.isFinishing());
		assertTrue(EbookAaHost.waitsForWifi(book, R.id.imageview_cover));
		c.pause().stop().destroy();
	}

	/**
	 * A recording listened to part way in one book's reader, then a new reading begun there: in the
	 * next book's reader, that book's recording plays from its start.
	 */
	@Test
	public void anotherBooksRecordingPlaysFromItsStart() throws Exception {
		Application app = EbookAaHost.device(true);
		EbookAaHost.login(app, "13900000026");
		EbookAaHost.packFile("record/ebook_sound_2.mp3");
		EbookAaHost.packFile("record/ebook_sound_3.mp3");
		// Every file the player opens reports ten minutes (600000 ms) and no preparation delay, so
		// the 2.1 s of listening below stops part way and leaves a position past zero.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MyEbookRecorderService service = Robolectric.buildService(MyEbookRecorderService.class).create().get();
		// One service instance answers both readers, so the second reader meets the player the
		// first one left behind.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyEbookRecorderService.class),
				service.onBind(new Intent()));
		Intent book2 = new Intent(app, EbookCommonActivity.class).putExtra("index", 2).putExtra("bookName", "Little")
				.putExtra("isRead", false);
		ActivityController<EbookCommonActivity> first = Robolectric.buildActivity(EbookCommonActivity.class, book2).setup();
		// The 1.1 s run lets the reader finish its start-up before the first click.
		EbookAaHost.run(1100);
		first.get().findViewById(R.id.ebook_play).performClick(); // listen
		EbookAaHost.run(2100);
		first.get().findViewById(R.id.ebook_play).performClick(); // pause
		EbookAaHost.run(1100);
		first.get().findViewById(R.id.bookend_record_controls).performClick(); // record
		EbookAaHost.run(500);
		first.pause().stop().destroy();

		// Copying book2 keeps bookName and isRead and changes only index to 3.
		ActivityController<EbookCommonActivity> next = Robolectric.buildActivity(EbookCommonActivity.class,
				new Intent(book2).putExtra("index", 3)).setup();
		EbookAaHost.run(1100);
		next.get().findViewById(R.id.ebook_play).performClick();
		EbookAaHost.run(300);
		assertTrue(MyEbookRecorderService.mMediaPlayer.isPlaying());
		// A time of 00:00 shows book 3's recording started from its beginning, not from the
		// position left in book 2.
		assertEquals("00:00", ((TextView) next.get().findViewById(R.id.ebook_record_time)).getText().toString());
		next.pause().stop().destroy();
	}

	@Test
	public void theVideoReaderPlaysTheBookAndSendsAGuestToSignIn() throws Exception {
		Application app = EbookAaHost.device(true);
		// the recorder service answers the reader's binding, as Android binds it
		MyEbookRecorderService service = Robolectric.buildService(MyEbookRecorderService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyEbookRecorderService.class),
				service.onBind(new Intent()));
		Intent intent = new Intent(app, EbookCommonActivity.class).putExtra("index", 2).putExtra("bookName", "Little")
				.putExtra("isRead", false);
		ActivityController<EbookCommonActivity> c = Robolectric.buildActivity(EbookCommonActivity.class, intent).setup();
		EbookCommonActivity reader = c.get();
		VideoView video = (VideoView) reader.findViewById(R.id.my_view);
		// For index 2 the video view is given a path ending in ebook2.mp4/.
		assertTrue(shadowOf(video).getVideoPath().endsWith("ebook2.mp4/"));
		assertEquals(1, CommonSharePreferences.getOneBookGuankaLevel(app, 24));
		EbookAaHost.run(1100);
		// No login was made in this test (unlike the one above), so the record control starts
		// PhoneLoginActivity.
		reader.findViewById(R.id.bookend_record_controls).performClick();
		assertEquals(PhoneLoginActivity.class.getName(), EbookAaHost.nextStarted(reader).getComponent().getClassName());
		reader.findViewById(R.id.ebook_backHome).performClick();
		// The back button's finish is awaited, since the test does not assume it happens within
		// the click.
		assertTrue(EbookAaHost.waitFor(reader::isFinishing));
		c.pause().stop().destroy();
	}
}
