package com.renlavex.raz.ebook_b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.VideoPlayActivity;
import com.renlavex.raz.adapter.PagerFragmentAdapter;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.host.Finger;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonReadActivity;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonRecordActivity;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MyEbookRecorderService;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * A level-B book: its menu reads the book and records along on the page reader, opens the book's
 * game once the game pack is on the card (not over a missing pack without Wi-Fi) and plays the
 * video class; in the game the hungry goat eats its four things (a thing tapped during the intro
 * is not eaten), which unlocks the five question pages, and closing opens the finish screen; a
 * book without a first-page game, opened from its menu, starts unlocked on its questions. The
 * video reader plays the book's video to record along; a guest is sent to sign in first. The baby
 * birds' and you-can-go card games take a card dragged onto its match.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelBBookJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	@Test
	public void theMenuOpensTheReaderRecorderGameAndVideo() throws Exception {
		Application app = EbookAaHost.device(true);
		EbookAaHost.packFile("reaEbook03/ebooklevelb44.mp4");
		Intent open = new Intent(app, EbookFiveFunctionLevelBActivity.class).putExtra("level", 17)
				.putExtra("path", "http://videos.example/goat.mp4").putExtra("youkuId", "");
		ActivityController<EbookFiveFunctionLevelBActivity> c = Robolectric.buildActivity(EbookFiveFunctionLevelBActivity.class, open).setup();
		EbookFiveFunctionLevelBActivity book = c.get();

		book.findViewById(R.id.coverImage).performClick();
		Intent read = EbookAaHost.nextStarted(book);
		assertEquals(EbookLevelCommonReadActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("The Hungry Goat", read.getStringExtra("bookName"));
		assertEquals(17, read.getIntExtra("index", 0));
		assertEquals(3, read.getIntExtra("level", 0));

		book.findViewById(R.id.readBookButton).performClick();
		Intent record = EbookAaHost.nextStarted(book);
		assertEquals(EbookLevelCommonRecordActivity.class.getName(), record.getComponent().getClassName());
		assertFalse(record.getBooleanExtra("isRead", true));

		// the game pack is missing (another test of the run may have put it there): without Wi-Fi,
		// or with it on but not connected, nothing opens
		new File(Constant.sdcard_path, "raz_english/reaEbook03/the_hungry_goat.mp3").delete();
		EbookAaHost.device(false);
		book.findViewById(R.id.listenBookButton).performClick();
		assertTrue(EbookAaHost.toastShown("请在WIFI环境下进行下载"));
		assertNull(shadowOf(book).getNextStartedActivity());
		assertTrue(EbookAaHost.waitsForWifi(book, R.id.listenBookButton));
		EbookAaHost.packFile("reaEbook03/the_hungry_goat.mp3");
		book.findViewById(R.id.listenBookButton).performClick();
		Intent game = EbookAaHost.nextStarted(book);
		assertEquals(EbookBGameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(16, game.getIntExtra("index_value", -1));

		book.findViewById(R.id.videoButton).performClick();
		Intent video = EbookAaHost.nextStarted(book);
		assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://videos.example/goat.mp4", video.getStringExtra("path"));
		c.pause().stop().destroy();
	}

	private static View page(int index) {
		Fragment f = ((PagerFragmentAdapter) EbookBGameActivity.viewPager.getAdapter()).getItem(index);
		return f.getView();
	}

	/** Taps the choice button of a question page's first row. */
	private static void chooseFirstRow(View page) throws Exception {
		ListView list = (ListView) page.findViewById(page.findViewById(R.id.list) != null ? R.id.list : R.id.report_list);
		assertTrue(EbookAaHost.waitFor(() -> list.getChildCount() > 0));
		list.getChildAt(0).findViewById(R.id.game_list_item_choice).performClick();
	}

	/**
	 * A choice on each of the five question pages answers it; the picture-order page then shows the
	 * answers on the page buttons, and closing opens the finish screen.
	 */
	private static void answersToTheFinish(EbookBGameActivity game, int level) throws Exception {
		for (int i = 1; i <= 5; i++) {
			game.findViewById(EbookBGameActivity.buttons[i].getId()).performClick();
			assertEquals(i, EbookBGameActivity.viewPager.getCurrentItem());
			assertFalse(ActivityBiz.isFinishAllLevelB());
			chooseFirstRow(page(i));
		}
		assertTrue(ActivityBiz.isFinishAllLevelB());
		for (int i = 0; i < 5; i++)
			assertEquals("A", EbookBGameActivity.answers[i]);

		// the last page: the four pictures in the story's order
		game.findViewById(R.id.countrygame_level_leveligon_page6).performClick();
		assertEquals(6, EbookBGameActivity.viewPager.getCurrentItem());
		View sort = page(6);
		int[] pictures = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };
		EbookAaHost.takeInTurn(sort, pictures);
		for (int id : pictures)
			assertFalse(sort.findViewById(id).isEnabled());
		assertTrue(EbookBGameActivity.answerMode);

		game.findViewById(R.id.countrygame_level_back).performClick();
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(level, finish.getIntExtra("level", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void theGoatsGameUnlocksTheQuestionsAndEndsOnTheFinishScreen() throws Exception {
		Application app = EbookAaHost.device(true);
		Intent intent = new Intent(app, EbookBGameActivity.class).putExtra("index_value", 16);
		ActivityController<EbookBGameActivity> c = Robolectric.buildActivity(EbookBGameActivity.class, intent).setup();
		EbookBGameActivity game = c.get();
		assertFalse(EbookBGameActivity.viewPager.unlocked);
		game.findViewById(R.id.countrygame_level_leveligon_page2).performClick();
		assertEquals(0, EbookBGameActivity.viewPager.getCurrentItem());

		View goat = page(0);
		int[] things = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };
		// during the intro a tap is not taken
		goat.findViewById(things[0]).performClick();
		assertEquals(View.VISIBLE, goat.findViewById(things[0]).getVisibility());
		for (int id : things) {
			View thing = goat.findViewById(id);
			assertTrue(EbookAaHost.waitFor(() -> {
				thing.performClick();
				return thing.getVisibility() == View.INVISIBLE;
			}));
		}
		assertTrue(EbookAaHost.waitFor(() -> EbookBGameActivity.viewPager.unlocked));
		assertEquals(1, EbookBGameActivity.viewPager.getCurrentItem());

		answersToTheFinish(game, 572);
		c.pause().stop().destroy();
	}

	@Test
	public void aBookWithoutAFirstPageGameOpensOnItsQuestionsAndEndsOnTheFinishScreen() throws Exception {
		ActivityController<EbookBGameActivity> c = gameOfBook(1);
		EbookBGameActivity game = c.get();
		// the first book has no first-page game: its pager is open on the first question
		assertTrue(EbookBGameActivity.viewPager.unlocked);
		assertEquals(1, EbookBGameActivity.viewPager.getCurrentItem());

		answersToTheFinish(game, 412);
		c.pause().stop().destroy();
	}

	/** The book's game, opened from its menu's game button as a child does; its first page shown. */
	private static ActivityController<EbookBGameActivity> gameOfBook(int level) throws Exception {
		Application app = EbookAaHost.device(true);
		EbookAaHost.packFile("reaEbook03/the_hungry_goat.mp3");
		Intent open = new Intent(app, EbookFiveFunctionLevelBActivity.class).putExtra("level", level).putExtra("path", "")
				.putExtra("youkuId", "");
		ActivityController<EbookFiveFunctionLevelBActivity> m = Robolectric.buildActivity(EbookFiveFunctionLevelBActivity.class, open).setup();
		m.get().findViewById(R.id.listenBookButton).performClick();
		Intent intent = EbookAaHost.nextStarted(m.get());
		m.pause().stop().destroy();
		ActivityController<EbookBGameActivity> c = Robolectric.buildActivity(EbookBGameActivity.class, intent).setup();
		EbookAaHost.run(500);
		return c;
	}

	/**
	 * Drags the card with a finger onto each target in turn until one takes it (a card over a wrong
	 * target goes back home); the taken card then leaves, and one target (its match) and the
	 * sentence show new pictures.
	 */
	private static void oneRightMove(View page, int cardId, int sentenceId, int... targets) throws Exception {
		View card = page.findViewById(cardId);
		ImageView sentence = (ImageView) page.findViewById(sentenceId);
		assertNull(sentence.getDrawable());
		int home = ((RelativeLayout.LayoutParams) card.getLayoutParams()).topMargin;
		Object[] pictures = new Object[targets.length];
		for (int i = 0; i < targets.length; i++)
			pictures[i] = ((ImageView) page.findViewById(targets[i])).getDrawable();
		for (int id : targets) {
			Finger.drag(card, page.findViewById(id), ms -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)));
			if (((RelativeLayout.LayoutParams) card.getLayoutParams()).topMargin != home)
				break;
		}
		assertTrue(EbookAaHost.waitFor(() -> card.getVisibility() == View.GONE && sentence.getDrawable() != null));
		int changed = 0;
		for (int i = 0; i < targets.length; i++)
			if (((ImageView) page.findViewById(targets[i])).getDrawable() != pictures[i])
				changed++;
		assertEquals(1, changed);
	}

	@Test
	public void theBabyBirdsGameTakesABirdCardOnItsMatch() throws Exception {
		ActivityController<EbookBGameActivity> c = gameOfBook(10);
		oneRightMove(page(0), R.id.bottom_slot_2, R.id.baby_birds_sentence_image, R.id.card_slot_0, R.id.card_slot_1,
				R.id.card_slot_2, R.id.card_slot_3, R.id.card_slot_4);
		c.pause().stop().destroy();
	}

	@Test
	public void theYouCanGoGameTakesAWordCardOnItsMatch() throws Exception {
		ActivityController<EbookBGameActivity> c = gameOfBook(16);
		oneRightMove(page(0), R.id.iv_slot_3, R.id.iv_sentence, R.id.iv_card_1, R.id.iv_card_2, R.id.iv_card_3,
				R.id.iv_card_4);
		c.pause().stop().destroy();
	}

	/** A recording stopped and then retaken starts afresh: its time runs again. */
	@Test
	public void aRetakenRecordingRunsAgain() throws Exception {
		Application app = EbookAaHost.device(true);
		EbookAaHost.login(app, "13600000041");
		ActivityController<EbookLevelBCommonActivity> c = hungryGoatReader(app);
		EbookLevelBCommonActivity reader = c.get();
		EbookAaHost.run(1100);
		reader.findViewById(R.id.panel).performClick();
		EbookAaHost.run(2100);
		reader.findViewById(R.id.videoNext).performClick();
		EbookAaHost.run(1100);
		reader.findViewById(R.id.reRecord).performClick();
		android.widget.TextView time = reader.findViewById(R.id.recorderTime);
		EbookAaHost.run(500);
		String retaken = time.getText().toString();
		EbookAaHost.run(2100);
		assertTrue(retaken + " then " + time.getText(), time.getText().toString().compareTo(retaken) > 0);
		c.pause().stop().destroy();
	}

	@Test
	public void theVideoReaderPlaysTheBookAndSendsAGuestToSignIn() throws Exception {
		Application app = EbookAaHost.device(true);
		ActivityController<EbookLevelBCommonActivity> c = hungryGoatReader(app);
		EbookLevelBCommonActivity reader = c.get();
		VideoView video = (VideoView) reader.findViewById(R.id.ebook_videoView1);
		assertTrue(shadowOf(video).getVideoPath().endsWith("ebooklevelb57.mp4/"));
		assertEquals(1, CommonSharePreferences.getOneBookGuankaLevel(app, 574));
		EbookAaHost.run(1100);
		reader.findViewById(R.id.panel).performClick();
		assertEquals(PhoneLoginActivity.class.getName(), EbookAaHost.nextStarted(reader).getComponent().getClassName());
		reader.findViewById(R.id.icon).performClick();
		assertTrue(EbookAaHost.waitFor(reader::isFinishing));
		c.pause().stop().destroy();
	}

	/**
	 * Book 15 read along, its video playing on: the page after its first question (its seventh row)
	 * starts where the row before it ends (6917, then 41 ms), less the reader's lead-in (630 less
	 * its 200 trim), so none of its start is cut.
	 */
	@Test
	public void bookFifteenReadsThePageAfterItsQuestionFromItsStart() throws Exception {
		Application app = EbookAaHost.device(true);
		Intent intent = new Intent(app, EbookLevelBCommonActivity.class).putExtra("index", 15).putExtra("bookName", "");
		ActivityController<EbookLevelBCommonActivity> c = Robolectric.buildActivity(EbookLevelBCommonActivity.class, intent).setup();
		VideoView video = (VideoView) c.get().findViewById(R.id.ebook_videoView1);
		int at = 0;
		// the video plays on, 100 ms at a time, until the reader moves it past the question
		for (int s = 0; s < 200 && (video.getCurrentPosition() == at || video.getCurrentPosition() < 5000); s++) {
			at = video.getCurrentPosition() + 100;
			video.seekTo(at);
			EbookAaHost.run(40);
		}
		assertEquals(6958 + 200 - 630, video.getCurrentPosition());
		c.pause().stop().destroy();
	}

	/** The video reader of book 17, with the recorder service answering its binding, as Android binds it. */
	private static ActivityController<EbookLevelBCommonActivity> hungryGoatReader(Application app) {
		MyEbookRecorderService service = Robolectric.buildService(MyEbookRecorderService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyEbookRecorderService.class),
				service.onBind(new Intent()));
		Intent intent = new Intent(app, EbookLevelBCommonActivity.class).putExtra("index", 17)
				.putExtra("bookName", "The Hungry Goat").putExtra("isRead", false);
		return Robolectric.buildActivity(EbookLevelBCommonActivity.class, intent).setup();
	}
}
