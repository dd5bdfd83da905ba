package com.renlavex.raz.ebook_huiben.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.R;
import com.renlavex.raz.ebook_c.activity.RecorderFinishActivity;
import com.renlavex.raz.revision.BookRoomNewActivity;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.stubserver.RazServer;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MyEbookRecorderService;
import com.renlavex.raz.utils.ShadowMP3Recorder;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/**
 * Picture books: a level's list (as the backend stand-in answers raz/illustrated/list and the book
 * room caches it), a missing book's zip downloaded and opened, a downloaded book opened, and the
 * page-flip reader recording from the microphone and uploading the reading; its page flip shows a
 * picture in each frame.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi", shadows = ShadowMP3Recorder.class,
		instrumentedPackages = "com.renlavex.raz.utils.MP3Recorder")
public class PictureBookJobTest {

	/** Level one's four books, in the shape of raz/illustrated/list. */
	private static final String LIST = "{\"list\":[{\"category_name\":\"levelone\",\"count\":4,\"list\":["
			+ book("Cat", 11, 1) + "," + book("Dog", 12, 2) + "," + book("Pig", 13, 3) + "," + book("Hen", 14, 4) + "]}]}";

	private static String book(String name, int id, int sort) {
		return "{\"\":" + id + ",\"book_name\":\"" + name + "\",\"category\":\"levelone\",\"cover_url\":\"\","
				+ "\"source_url\":\"http://127.0.0.1/book/" + name + ".zip\",\"audio_url\":\"\",\"sort\":" + sort + "}";
	}

	@Test
	public void aLevelListsItsBooksAndOpensADownloadedOne() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(false);
		CommonSharePreferences.setHuibenList(app, LIST);
		EbookAaHost.packFile("book/Cat/images/1.png");

		EbookHuibenLibraryActivity library = Robolectric.buildActivity(EbookHuibenLibraryActivity.class,
				new Intent().putExtra("level", 1)).setup().get();
		ListView list = library.findViewById(R.id.lv_five_level_zhongguixiaozhongxin_list);
		// four books: a row of three and a row of one
		assertEquals(2, library.adapter.getCount());
		shadowOf(list).populateItems();

		// the first book is on the card: it opens in the reader
		list.getChildAt(0).findViewById(R.id.iv_book_left_image).performClick();
		Intent reader = shadowOf(library).getNextStartedActivity();
		assertEquals(EbookHuiben3DCommonActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("Cat", reader.getStringExtra("title"));
		assertEquals(11, reader.getIntExtra("id", 0));

		// the second is not, and Wi-Fi is off, then on but not connected: nothing is downloaded
		list.getChildAt(0).findViewById(R.id.iv_book_middle_image).performClick();
		assertTrue(EbookAaHost.toastShown("请在WIFI环境下进行下载"));
		assertTrue(EbookAaHost.waitsForWifi(library, R.id.iv_book_middle_image));
	}

	@Test
	public void theBookRoomOpensALevelAndAMissingBookIsDownloadedIntoTheReader() throws Exception {
		RazServer server = EbookAaHost.server();
		EbookAaHost.login(EbookAaHost.device(true), "13900000020");
		JsonObject level = JsonParser.parseString(LIST).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
		level.getAsJsonArray("list").get(2).getAsJsonObject().addProperty("source_url",
				server.baseUrl() + "illustrated/picture_book1.zip"); // a pack of the stand-in's
		server.addListItem("raz/illustrated/list", level);

		BookRoomNewActivity room = Robolectric.buildActivity(BookRoomNewActivity.class).setup().get();
		room.findViewById(R.id.levelButton5).performClick(); // level one
		EbookHuibenLibraryActivity library = Robolectric.buildActivity(EbookHuibenLibraryActivity.class,
				EbookAaHost.nextStarted(room)).setup().get();
		ListView list = library.findViewById(R.id.lv_five_level_zhongguixiaozhongxin_list);
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.iv_book_right_image).performClick(); // Pig, not on the card
		DownLoadDialogActivity download = Robolectric.buildActivity(DownLoadDialogActivity.class,
				EbookAaHost.nextStarted(library)).setup().get();
		assertTrue(EbookAaHost.waitFor(download::isFinishing));
		Intent reader = EbookAaHost.nextStarted(library);
		assertEquals(EbookHuiben3DCommonActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("Pig", reader.getStringExtra("title"));
		assertEquals(3, BaseCommon.getImageFiles(library.huibenPath));
	}

	@Test
	public void theReaderRecordsAReadingAndUploadsIt() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		EbookAaHost.login(app, "13900000019");
		EbookAaHost.packFile("book/Cat/images/1.png");
		EbookAaHost.packFile("book/Cat/images/2.png");
		microphone();
		recorderService(app);

		EbookHuiben3DCommonActivity reader = Robolectric.buildActivity(EbookHuiben3DCommonActivity.class,
				new Intent().putExtra("title", "Cat").putExtra("id", 11).putExtra("level", 1).putExtra("index", 1))
				.setup().get();
		assertNotNull(reader.binder);

		reader.findViewById(R.id.exit).performClick(); // record
		EbookAaHost.run(1500);
		Thread.sleep(1100);
		reader.findViewById(R.id.slideleft).performClick(); // to the last page
		Thread.sleep(1100);
		reader.findViewById(R.id.stopbutton).performClick(); // done
		EbookAaHost.run(1000);

		File mp3 = new File(ConstantEbook.filePath2, "Cat.mp3");
		byte[] bytes = Files.readAllBytes(mp3.toPath());
		assertTrue(bytes.length > 44 + 8000);
		assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));

		// the "录音完成" dialog: the reading is played back; save uploads it, and the finish screen has
		// its share link
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.iv_play).performClick(); // listen to it first
		assertTrue(reader.mediaPlayer.isPlaying());
		dialog.findViewById(R.id.confirm).performClick();
		Intent finish = EbookAaHost.nextStarted(reader);
		assertNotNull(finish);
		assertEquals(RecorderFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertTrue(finish.getStringExtra("share_url").endsWith("user_audios/share/1"));
	}

	/** In a zone half an hour off the hour, a reading's time still counts from 00:00, shown and saved. */
	@Test
	public void aReadingInAHalfHourZoneKeepsItsMinutes() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			EbookAaHost.server();
			Application app = EbookAaHost.device(true);
			EbookAaHost.login(app, "13900000025");
			EbookAaHost.packFile("book/Hen/images/1.png");
			microphone();
			recorderService(app);
			EbookHuiben3DCommonActivity reader = Robolectric.buildActivity(EbookHuiben3DCommonActivity.class,
					new Intent().putExtra("title", "Hen").putExtra("id", 14).putExtra("level", 1).putExtra("index", 4))
					.setup().get();
			reader.findViewById(R.id.exit).performClick(); // record
			EbookAaHost.run(1500);
			String shown = ((TextView) reader.findViewById(R.id.recorderTime)).getText().toString();
			reader.findViewById(R.id.stopbutton).performClick(); // done on the only page: the time is saved
			assertTrue(shown, shown.startsWith("00:0"));
			assertTrue(CommonSharePreferences.getRecordDuration(app, 4).startsWith("00:0"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void recordingAsksAGuestToSignIn() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		EbookAaHost.packFile("book/Cat/images/1.png");
		recorderService(app);
		EbookHuiben3DCommonActivity reader = Robolectric.buildActivity(EbookHuiben3DCommonActivity.class,
				new Intent().putExtra("title", "Cat").putExtra("id", 11).putExtra("level", 1).putExtra("index", 1))
				.setup().get();
		reader.findViewById(R.id.exit).performClick();
		Intent next = shadowOf(reader).getNextStartedActivity();
		assertNotNull(next);
		assertTrue(next.getComponent().getClassName().endsWith("PhoneLoginActivity"));
	}

	/** A page turned in the reader flips through pictures, none of them blank. */
	@Test
	public void aReadersPageFlipShowsAPictureInEachFrame() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		EbookAaHost.packFile("book/Cat/images/1.png");
		EbookAaHost.packFile("book/Cat/images/2.png");
		recorderService(app);
		EbookHuiben3DCommonActivity reader = Robolectric.buildActivity(EbookHuiben3DCommonActivity.class,
				new Intent().putExtra("title", "Cat").putExtra("id", 11).putExtra("level", 1).putExtra("index", 1))
				.setup().get();
		android.view.View flip = reader.findViewById(R.id.flip);
		reader.findViewById(R.id.slideleft).performClick();
		for (int frame = 0; frame < 10; frame++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			assertTrue("frame " + frame, flip.getBackground() != null);
		}
	}

	/** Left without a recording, the reader lets go of the recorder service it bound. */
	@Test
	public void aReaderLeftWithoutARecordingLetsGoOfTheService() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		EbookAaHost.packFile("book/Cat/images/1.png");
		recorderService(app);
		org.robolectric.android.controller.ActivityController<EbookHuiben3DCommonActivity> c = Robolectric.buildActivity(
				EbookHuiben3DCommonActivity.class,
				new Intent().putExtra("title", "Cat").putExtra("id", 11).putExtra("level", 1).putExtra("index", 1)).setup();
		assertFalse(shadowOf(app).getBoundServiceConnections().isEmpty());
		c.pause().stop().destroy();
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void aFinishedBookIsSharedAndEarnsItsBadge() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		int coins = CommonSharePreferences.getMyJinbi(app);
		EbookHuibenFinishActivity finish = Robolectric.buildActivity(EbookHuibenFinishActivity.class,
				new Intent().putExtra("id", 11).putExtra("level", 1).putExtra("index", 1).putExtra("name", "Cat")
						.putExtra("share_url", "http://127.0.0.1/user_audios/share/1").putExtra("goRecord", false))
				.setup().get();
		assertEquals(coins + 20, CommonSharePreferences.getMyJinbi(app));
		finish.findViewById(R.id.iv_zhanji_fly).performClick(); // share
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_wx_friend));
		assertTrue(CommonSharePreferences.getIfShareHuiben(app));

		// back from WeChat after a first share: the badge shows, and the screen closes by itself
		CommonSharePreferences.setShareHuibenNum(app);
		EbookHuibenXunzhangActivity badge = Robolectric.buildActivity(EbookHuibenXunzhangActivity.class).setup().get();
		assertFalse(CommonSharePreferences.getIfShareHuiben(app));
		assertEquals(R.drawable.one_jiangzhang,
				shadowOf(badge.findViewById(R.id.iv_xz).getBackground()).getCreatedFromResId());
		assertTrue(EbookAaHost.waitFor(badge::isFinishing));
	}

	/** The microphone: a 440 Hz tone, given at the pace a real one gives it. */
	static void microphone() {
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			int t;

			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				try {
					Thread.sleep(Math.max(1, sizeInShorts / 8));
				} catch (InterruptedException e) {
					return 0;
				}
				for (int i = 0; i < sizeInShorts; i++, t++)
					audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 8000.0));
				return sizeInShorts;
			}
		});
	}

	/** What Android gives the readers that bind the recorder service by its action. */
	static void recorderService(Application app) {
		MyEbookRecorderService service = Robolectric.buildService(MyEbookRecorderService.class).create().get();
		Intent action = new Intent("com.renlavex.raz.ebook.Recorder").setPackage(app.getPackageName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(action,
				new ComponentName(app, MyEbookRecorderService.class), service.onBind(action));
	}
}
