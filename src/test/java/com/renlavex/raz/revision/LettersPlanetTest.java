package com.renlavex.raz.revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_letters.LettersDapaoGameActivity;
import com.renlavex.raz.activity_letters.LettersGameFinishActivity;
import com.renlavex.raz.activity_letters.LettersMargicCardActivity;
import com.renlavex.raz.data.ShuffleUtils;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The letters planet, one test a job: pick a letter (its pack comes from the backend stand-in),
 * the letter's segmented video with its taps, the letter game, the bubble game, the coin screen
 * and the magic-card page. The app's own threads sleep in real time while the main looper's clock
 * is advanced in steps beside them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LettersPlanetTest extends AccountBackend.Host {

	private static final long STEP = 50;
	private Application app;

	@Before
	public void device() {
		app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		network(true);
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Pick a letter: its pack (and the common pack first) comes from the stand-in, then its video opens. */
	@Test
	public void pickALetterDownloadsItsPackAndOpensItsVideo() throws Exception {
		LettersSelActivity sel = start(LettersSelActivity.class, new Intent()).get();
		assertNotNull(((ImageView) sel.findViewById(R.id.letter_sel_c)).getDrawable());

		// a harmless mistake: a planet that is not open yet
		sel.findViewById(R.id.letters_sel_coming_soon_1).performClick();
		assertEquals("暂未开启，敬请期待", ShadowToast.getTextOfLatestToast());

		// c: nothing on the card yet, so the common pack comes first, then the letter's own pack
		sel.findViewById(R.id.letter_sel_c).performClick();
		runDownload("letters_common.zip");
		runDownload("letters_c.zip");
		Intent video = started(BasicsLettersActivity.class);
		assertEquals(2, video.getIntExtra("index", -1));
		assertTrue(file("letters_c.mp4").exists());
		assertTrue(file("letters_game_bg.mp3").exists());

		advance(1000);
		drain();

		// a letter whose video is on the card opens at once
		sel.findViewById(R.id.letter_sel_c).performClick();
		assertEquals(2, started(BasicsLettersActivity.class).getIntExtra("index", -1));
	}

	/** The letter video stops at each of its three waiting segments until the hint is tapped, then the game opens. */
	@Test
	public void theLetterVideoWaitsForEachTapThenOpensTheGame() throws Exception {
		for (int index : new int[] { 1, 2 }) {
			BasicsLettersActivity lesson = start(BasicsLettersActivity.class, new Intent().putExtra("index", index)).get();
			View hint = lesson.findViewById(R.id.hint);
			seekTo(lesson, 1000); // segment 0 ends: 1, then 3
			seekTo(lesson, 2000);
			for (int tap = 0; tap < 3; tap++) {
				// a waiting segment loops and shows the hint until the child taps it
				final int s = 3 + 4 * tap;
				assertTrue(waitFor(() -> hint.getVisibility() == View.VISIBLE, 3000));
				seekTo(lesson, 1000 * s + 1000);
				assertEquals(s, (int) ReflectionHelpers.getField(lesson, "segmentIndex"));
				hint.performClick();
				assertEquals(tap + 1, lesson.clickCount);
				assertEquals(View.GONE, hint.getVisibility());
				seekTo(lesson, 1000 * s + 3000); // the segment after the tap, then the next waiting one
			}
			seekTo(lesson, 14000); // segment 13 leads to 14: the game
			Intent game = waitStarted(LettersGameActivity.class, 3000);
			assertEquals(index, game.getIntExtra("index", -1));
			// the video's poll thread opens the game and only then finishes the lesson
			assertTrue(waitFor(lesson::isFinishing, 3000));
		}
	}

	/** The letter game: six taps turn the pictures and spell both words, then every letter is tapped once. */
	@Test
	public void theLetterGameEndsOnThePassScreenAndMarksTheLetter() throws Exception {
		// the game plays its voices from its own threads: long clips, so that none ends on the main
		// looper while another thread starts the next one (the host's player is not thread-safe)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		for (int index : new int[] { 7, 25 }) {
			ActivityController<LettersGameActivity> screen = start(LettersGameActivity.class, new Intent().putExtra("index", index));
			LettersGameActivity game = screen.get();
			ImageView effects = game.findViewById(R.id.iv_effects);
			if (index == 7) {
				// h opens with its prologue clip before the first picture
				assertTrue(waitFor(() -> game.physicalAnimation != null, 3000));
				assertTrue(waitFor(() -> game.firstPicView.getBackground() == game.physicalAnimation, 3000));
			}
			for (int step = 0; step < 6; step++) {
				assertTrue("step " + step, waitFor(() -> effects.getVisibility() == View.VISIBLE && game.wordAnimation != null, 5000));
				advance(1100);
				effects.performClick();
				// a harmless mistake: a second tap at once is dropped
				effects.performClick();
				assertEquals(step, game.step);
				final int next = step + 1;
				assertTrue(waitFor(() -> game.step == next, 5000));
			}
			// the second word is spelled: hippo, zebra
			assertEquals(5, slotsShown(game));
			View physical = game.findViewById(R.id.rl_physical_layout);
			assertTrue(waitFor(() -> physical.getVisibility() == View.VISIBLE, 3000));
			if (index == 7) {
				// h's letters are tapped like z's below
				screen.pause().stop().destroy();
				advance(2000);
				continue;
			}
			int[] items = { R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7,
					R.id.item8, R.id.item9, R.id.item10, R.id.item11, R.id.item12 };
			for (int item : items) {
				assertTrue(waitFor(() -> (boolean) ReflectionHelpers.getField(game, "canPlay"), 5000));
				advance(1100);
				game.findViewById(item).performClick();
			}
			Intent pass = waitStarted(com.renlavex.raz.CountryPassOverActivity.class, 6000);
			assertEquals(10, pass.getIntExtra("coin", 0));
			assertEquals(index, pass.getIntExtra("index", -1));
			assertTrue(game.isFinishing());
			assertEquals('1', new CacheSp().spGetLetterLearningProgress(app).charAt(index));
			assertEquals('0', new CacheSp().spGetLetterLearningProgress(app).charAt(1));
		}
	}

	/** Taps that come before the game's threads loaded the frames they show skip those animations: the steps go on. */
	@Test
	public void theLetterGameGoesOnWhenATapComesBeforeItsFramesAreLoaded() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		ActivityController<LettersGameActivity> screen = start(LettersGameActivity.class, new Intent().putExtra("index", 25));
		LettersGameActivity game = screen.get();
		ImageView effects = game.findViewById(R.id.iv_effects);
		assertTrue(waitFor(() -> game.wordAnimation != null, 5000));
		for (int step = 0; step < 4; step++) {
			assertTrue("step " + step, waitFor(() -> effects.getVisibility() == View.VISIBLE, 5000));
			advance(1100);
			// not loaded yet: the sparkle at the first tap, then the next two pictures
			if (step == 0)
				game.wordAnimation = null;
			if (step == 1)
				game.secondAnimation = null;
			if (step == 2)
				game.thirdAnimation = null;
			effects.performClick();
			final int next = step + 1;
			assertTrue(waitFor(() -> game.step == next, 5000));
		}
		screen.pause().stop().destroy();
	}

	private static int slotsShown(LettersGameActivity game) {
		int n = 0;
		for (int id : new int[] { R.id.word_image, R.id.letter1, R.id.letter2, R.id.letter3, R.id.letter4, R.id.letter5,
				R.id.letter6, R.id.letter7 })
			if (((ImageView) game.findViewById(id)).getDrawable() != null)
				n++;
		return n;
	}

	/** The bubble game: right bubbles score, a wrong one shakes; when the clock runs out the coin screen opens. */
	@Test
	public void theBubbleGameScoresRightBubblesUntilTheClockRunsOut() throws Exception {
		put("music_dapao.mp3");
		LettersDapaoGameActivity dapao = start(LettersDapaoGameActivity.class, new Intent()).get();
		Button score = dapao.findViewById(R.id.button_back);
		int[] bubbles = { R.id.iv_bubble_pic_0, R.id.iv_bubble_pic_1, R.id.iv_bubble_pic_2, R.id.iv_bubble_pic_3,
				R.id.iv_bubble_pic_4, R.id.iv_bubble_pic_5, R.id.iv_bubble_pic_6 };
		for (int round = 0; round < 3; round++) {
			assertTrue(waitFor(() -> dapao.findViewById(bubbles[0]).getVisibility() == View.VISIBLE
					&& !(boolean) ReflectionHelpers.getField(dapao, "b"), 3000));
			int column = ReflectionHelpers.getField(dapao, "randomNum");
			int right = -1, wrong = -1;
			for (int i = 0; i < 7; i++)
				if (ShuffleUtils.SHUFFLE_TABLE[i][column] == 0)
					right = i;
				else
					wrong = i;
			// a harmless mistake: a bubble with another letter scores nothing
			dapao.findViewById(bubbles[wrong]).performClick();
			assertEquals(String.valueOf(round), score.getText().toString());
			dapao.findViewById(bubbles[right]).performClick();
			final String scored = String.valueOf(round + 1);
			assertTrue(waitFor(() -> scored.contentEquals(score.getText()), 3000));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(52));
		assertEquals("00:00", ((Button) dapao.findViewById(R.id.button_tishi)).getText().toString());
		Intent finish = started(LettersGameFinishActivity.class);
		assertEquals(3, finish.getIntExtra("score", -1));
		assertTrue(dapao.isFinishing());
	}

	/** The bubble game: the last of the 26 letters answered before the clock runs out opens the coin screen. */
	@Test
	public void theBubbleGameEndsWhenAllLettersAreAnswered() throws Exception {
		put("music_dapao.mp3");
		LettersDapaoGameActivity dapao = start(LettersDapaoGameActivity.class, new Intent()).get();
		assertTrue(waitFor(() -> dapao.findViewById(R.id.iv_bubble_pic_0).getVisibility() == View.VISIBLE
				&& !(boolean) ReflectionHelpers.getField(dapao, "b"), 3000));
		// 25 letters answered already: the last letter's round
		ReflectionHelpers.setField(dapao, "currentCount", 25);
		ReflectionHelpers.setField(dapao, "successfulAmount", 25);
		int column = ReflectionHelpers.getField(dapao, "randomNum");
		int right = 0;
		while (ShuffleUtils.SHUFFLE_TABLE[right][column] != 0)
			right++;
		dapao.findViewById(new int[] { R.id.iv_bubble_pic_0, R.id.iv_bubble_pic_1, R.id.iv_bubble_pic_2,
				R.id.iv_bubble_pic_3, R.id.iv_bubble_pic_4, R.id.iv_bubble_pic_5, R.id.iv_bubble_pic_6 }[right]).performClick();
		Intent finish = waitStarted(LettersGameFinishActivity.class, 3000);
		assertEquals(26, finish.getIntExtra("score", -1));
		assertTrue(dapao.isFinishing());
	}

	/** The coin screen: the reward grows with the score, stars follow it, and the coins are kept. */
	@Test
	public void theCoinScreenAddsTheRewardForTheScore() throws Exception {
		int before = CommonSharePreferences.getMyJinbi(app);
		// a harmless mistake: a game with no right answer gives nothing
		LettersGameFinishActivity none = start(LettersGameFinishActivity.class, new Intent().putExtra("score", 0)).get();
		assertEquals("奖励：0", ((Button) none.findViewById(R.id.button_back)).getText().toString());
		assertEquals(before, CommonSharePreferences.getMyJinbi(app));

		LettersGameFinishActivity low = start(LettersGameFinishActivity.class, new Intent().putExtra("score", 3)).get();
		assertEquals("奖励：13", ((Button) low.findViewById(R.id.button_back)).getText().toString());
		assertEquals(View.VISIBLE, low.findViewById(R.id.iv_bubble_pic_0).getVisibility());
		assertEquals(before + 13, CommonSharePreferences.getMyJinbi(app));

		LettersGameFinishActivity high = start(LettersGameFinishActivity.class, new Intent().putExtra("score", 24)).get();
		assertEquals("奖励：74", ((Button) high.findViewById(R.id.button_back)).getText().toString());
		assertTrue(waitFor(() -> high.findViewById(R.id.iv_bubble_pic_2).getVisibility() == View.VISIBLE, 3000));
		assertEquals(before + 13 + 74, CommonSharePreferences.getMyJinbi(app));

		// play again opens a new bubble game
		high.findViewById(R.id.letter_game_end_try_again).performClick();
		assertNotNull(started(LettersDapaoGameActivity.class));
		assertTrue(high.isFinishing());

		// signed in, the coins go to the account as well
		AccountBackend.login(app, server, "13900000010");
		LettersGameFinishActivity signedIn = start(LettersGameFinishActivity.class, new Intent().putExtra("score", 15)).get();
		assertEquals("奖励：45", ((Button) signedIn.findViewById(R.id.button_back)).getText().toString());
		int total = before + 13 + 74 + 45;
		assertEquals(total, CommonSharePreferences.getMyJinbi(app));
		assertTrue(waitFor(() -> CommonSharePreferences.getHaveHttpAllCoin(app), 5000));
		assertTrue(CommonHTTP.getRazProfile(app).contains("\"coin\":" + total));
	}

	/** The bubble game on mobile data, Wi-Fi switched on but not connected: its missing pack is not fetched. */
	@Test
	public void theBubbleGameWaitsForAWifiConnectionForItsPack() {
		AccountBackend.mobileData(app);
		file("music_dapao.mp3").delete();
		start(LettersDapaoGameActivity.class, new Intent());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("请在WIFI环境下进行下载", ShadowToast.getTextOfLatestToast());
	}

	/** The coming-soon screen of the letters planet only closes. */
	@Test
	public void theComingSoonScreenCloses() {
		LettersGameSoonActivity soon = start(LettersGameSoonActivity.class, new Intent()).get();
		soon.findViewById(R.id.back_btn).performClick();
		assertTrue(soon.isFinishing());
	}

	/** The magic-card page: its video waits at the intro, and the start button opens the card's goods page. */
	@Test
	public void theMagicCardPageShowsTheIntroAndOpensTheGoods() throws Exception {
		for (int type : new int[] { 1, 3 }) {
			LettersMargicCardActivity card = start(LettersMargicCardActivity.class, new Intent().putExtra("magic_type", type)).get();
			View startButton = card.findViewById(R.id.btn_magiccard_start);
			seekTo(card, 1000);
			seekTo(card, 2000); // segment 1 leads to 3, where the page waits
			assertTrue(waitFor(() -> startButton.getVisibility() == View.VISIBLE, 3000));
			assertEquals(View.VISIBLE, card.findViewById(R.id.magiccard_text).getVisibility());
			assertEquals(View.GONE, card.findViewById(R.id.iv_magiccard_cardimage1).getVisibility());

			// a harmless mistake: no network
			network(false);
			startButton.performClick();
			assertEquals(app.getString(R.string.function_no_network), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(app).getNextStartedActivity());

			network(true);
			startButton.performClick();
			Intent goods = started(com.renlavex.raz.mall.MallNewDetailActivity.class);
			assertEquals("5000001", goods.getStringExtra("product_id"));
			card.finish();
		}

		// bought (by the test's own call): the page goes on to the three word cards instead
		new CacheSp().spSetBuyStatus(app, 4, "4000001");
		LettersMargicCardActivity bought = start(LettersMargicCardActivity.class, new Intent().putExtra("magic_type", 2)).get();
		seekTo(bought, 1000);
		seekTo(bought, 2000); // segment 1 leads to 5 for a bought card
		seekTo(bought, 6000); // then 7, where the page waits
		View card1 = bought.findViewById(R.id.iv_magiccard_cardimage1);
		assertTrue(waitFor(() -> card1.getVisibility() == View.VISIBLE, 3000));
		assertEquals(View.GONE, bought.findViewById(R.id.iv_magiccard_introimage).getVisibility());
		// not signed in: a card tap opens no scanner
		drain();
		card1.performClick();
		advance(300);
		assertNull(shadowOf(app).getNextStartedActivity());

		// signed in: each tap fetches a missing card pack (the turntable video's last), until a tap
		// opens the card scanner
		AccountBackend.login(app, server, "13900000011");
		Intent scan = null;
		for (int tap = 0; tap < 6 && scan == null; tap++) {
			card1.performClick();
			advance(300);
			for (Intent i; scan == null && (i = shadowOf(app).getNextStartedActivity()) != null;)
				if (i.getComponent().getClassName().equals(DownLoadDialogActivity.class.getName()))
					runDownload(i);
				else
					scan = i;
		}
		assertEquals("com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoPlayback", scan.getComponent().getClassName());
		assertTrue(scan.getBooleanExtra("isMagicGame", false));
	}

	// ---------------------------------------------------------------------------------------

	private void network(boolean on) {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		NetworkInfo wifi = on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
		shadowOf(cm).setActiveNetworkInfo(wifi);
		if (on)
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
	}

	private static File file(String name) {
		// the card folder that the app read when it first started in this JVM
		return new File(Constant.sdcard_path, "raz_english/letters/" + name);
	}

	private static void put(String... names) throws Exception {
		for (String name : names) {
			File f = file(name);
			f.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(f)) {
				out.write(0);
			}
		}
	}

	private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
		intent.setClass(app, cls);
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		advance(STEP);
		return c;
	}

	/** Lets the app's threads run for millis of real time while the main looper's clock keeps pace. */
	private void advance(long millis) {
		for (long t = 0; t < millis; t += STEP) {
			try {
				Thread.sleep(STEP);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
		}
	}

	private boolean waitFor(BooleanSupplier condition, long millis) {
		for (long t = 0; t <= millis; t += STEP) {
			if (condition.getAsBoolean())
				return true;
			advance(STEP);
		}
		return condition.getAsBoolean();
	}

	private void drain() {
		while (shadowOf(app).getNextStartedActivity() != null)
			;
	}

	private Intent started(Class<?> cls) {
		return waitStarted(cls, 0);
	}

	/** The next activity started of that class, skipping others. */
	private Intent waitStarted(Class<?> cls, long millis) {
		for (long t = 0; t <= millis; t += STEP) {
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
					return i;
			advance(STEP);
		}
		throw new AssertionError("not started: " + cls.getName());
	}

	/** Moves the video of the screen to a position, as playing would, and lets its poll thread see it. */
	private void seekTo(Activity screen, int position) {
		View video = screen.findViewById(screen instanceof LettersMargicCardActivity ? R.id.magiccard_video_video : R.id.videoView);
		((android.widget.VideoView) video).seekTo(position);
		advance(300);
	}

	/** Runs the download screen that the letter picker started for this pack, until it closes. */
	private void runDownload(String zip) throws Exception {
		Intent download = waitStarted(DownLoadDialogActivity.class, 3000);
		assertTrue(download.getStringExtra("url"), download.getStringExtra("url").endsWith("/" + zip));
		runDownload(download);
	}

	private void runDownload(Intent download) throws Exception {
		ActivityController<DownLoadDialogActivity> c = Robolectric.buildActivity(DownLoadDialogActivity.class, download).setup();
		assertTrue(waitFor(() -> c.get().isFinishing(), 15000));
		c.pause().stop().destroy();
		advance(200);
	}
}
