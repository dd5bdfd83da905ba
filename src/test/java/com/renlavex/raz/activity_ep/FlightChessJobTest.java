package com.renlavex.raz.activity_ep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.FlightChessDice;
import com.renlavex.raz.R;
import com.renlavex.raz.data.StageOneData;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.stubserver.RazServer;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.ConstantEp;

import java.io.File;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Europe flight chess: a letter is picked on the select screen and its board opens; the dice
 * move the pawn over letter squares (each opens the two-part word game for its letter and square)
 * and item squares to the last square, where the child without the card chooses the ending and
 * the flight is marked played. A roll while the pawn moves is ignored; in the word game a wrong
 * part dropped on the word goes back to its place.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class FlightChessJobTest {

	private static RazServer server;
	private Application app;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = AccountBackend.start();
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	@Before
	public void device() {
		app = AccountBackend.device();
		// Every sound is given an hour: the background tracks loop, and no step waits for a sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		new CacheSp().spSetCountryLevel(app, "777770000000000000000000");
	}

	@Test
	public void aPickedLetterOpensItsBoard() throws Exception {
		ActivityController<FlightChessSelectActivity> c = Robolectric.buildActivity(FlightChessSelectActivity.class)
				.setup();
		HorizontalListView list = c.get().findViewById(R.id.baowu_list);
		assertEquals(9, list.getAdapter().getCount());
		list.performItemClick(null, 3, 3);
		Intent[] board = new Intent[1];
		assertTrue(AccountBackend.waitFor(() -> (board[0] = shadowOf(c.get()).getNextStartedActivity()) != null));
		assertEquals(FlightChessActivity.class.getName(), board[0].getComponent().getClassName());
		assertEquals(StageOneData.pieceIdTable[3][2], board[0].getStringExtra("zimu"));
		// the board shows every square over its middle picture, with its whole label; the same board every run
		// (the tower, lifted above its square, would stand partly above the screen on a top-row square)
		FlightChessDice.seed(0);
		assertTrue(FlightChessDice.squaresShow(FlightChessActivity.class, board[0].getStringExtra("zimu"), R.id.backrl));
		c.pause().stop().destroy();
	}

	@Test
	public void theDiceTakeThePawnToTheEnd() throws Exception {
		// the same board and the same dice every run
		FlightChessDice.seed(4);
		ActivityController<FlightChessActivity> c = Robolectric
				.buildActivity(FlightChessActivity.class, new Intent().putExtra("zimu", "h")).setup();
		FlightChessActivity board = c.get();
		View roll = board.findViewById(R.id.exitIcon);
		roll.performClick();
		int first = board.targetPosition;
		assertTrue(first >= 1 && first <= 6);
		// a second roll while the pawn is on its way is ignored
		roll.performClick();
		assertEquals(first, board.targetPosition);
		List<String> words = new ArrayList<>();
		boolean finishShown = false;
		for (int s = 0; s < 600 && !board.isFinishing(); s++) {
			run(200);
			for (Intent i; (i = shadowOf(board).getNextStartedActivity()) != null;) {
				if (FlightChessWordActivity.class.getName().equals(i.getComponent().getClassName())) {
					assertEquals("h", i.getStringExtra("zimu1"));
					words.add(i.getStringExtra("zimu2"));
				}
			}
			finishShown |= board.findViewById(R.id.card3).getVisibility() == View.VISIBLE;
			View reward = board.findViewById(R.id.playRewardView);
			if (reward.isShown()) {
				reward.performClick();
			} else if (!board.clickLocked) {
				roll.performClick();
			}
		}
		assertTrue(board.isFinishing());
		assertTrue(finishShown);
		assertTrue(words.size() >= 1);
		for (String w : words) {
			assertTrue(w, java.util.Arrays.asList(StageOneData.groupH).contains(w));
		}
		// the flight counts as the fifth stop of the map
		assertEquals('1', new CacheSp().spGetCountryLevel(app).charAt(5));
		c.pause().stop().destroy();
	}

	@Test
	public void anEventSquareNextToTheFinishStopsThePawnOnIt() throws Exception {
		ActivityController<FlightChessActivity> c = Robolectric
				.buildActivity(FlightChessActivity.class, new Intent().putExtra("zimu", "h")).setup();
		FlightChessActivity board = c.get();
		// letter squares, with a chest on square 11 and the tower (three on) on 17, the last; the
		// pawn stands on square 5
		for (int i = 0; i < board.shuffledCards.length; i++) {
			board.shuffledCards[i] = StageOneData.groupH[i % StageOneData.groupH.length];
		}
		board.shuffledCards[10] = "baoxiang";
		board.shuffledCards[16] = "tieta";
		board.currentPosition = 5;
		board.targetPosition = 5;
		FlightChessDice.chestThenLastSquare(11, FlightChessJobTest::run, board.findViewById(R.id.exitIcon),
				board.findViewById(R.id.cardrl), board.findViewById(R.id.playRewardView), () -> board.targetPosition,
				() -> board.clickLocked);
		c.pause().stop().destroy();
	}

	/** Wi-Fi switched on but not connected, the device on mobile data: the panel's scan button downloads no pinyin pack and asks for Wi-Fi. */
	@Test
	public void thePinyinPackWaitsForAWifiConnection() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(ConstantEp.path_pinyipin, "bag.mp3").delete();
		AccountBackend.mobileData(app);
		ActivityController<FlightChessActivity> c = Robolectric
				.buildActivity(FlightChessActivity.class, new Intent().putExtra("zimu", "h")).setup();
		c.get().findViewById(R.id.cancelFlightView).performClick();
		assertTrue(FlightChessDice.waitsForWifi(c.get()));
		c.pause().stop().destroy();
	}

	@After
	public void freeDice() {
		FlightChessDice.free();
	}

	@Test
	public void theWordIsBuiltFromItsTwoParts() throws Exception {
		ActivityController<FlightChessWordActivity> c = Robolectric.buildActivity(FlightChessWordActivity.class,
				new Intent().putExtra("zimu1", "h").putExtra("zimu2", "ot").putExtra("tishi", false).putExtra("type", 1))
				.setup();
		FlightChessWordActivity game = c.get();
		int[] cards = { R.id.iv_fchess2_choice02_fly01, R.id.iv_fchess2_choice02_fly02_text02,
				R.id.iv_fchess2_choice02_fly03_text03, R.id.iv_fchess2_choice02_fly04_text04 };
		View first = game.findViewById(R.id.iv_fchess2_choice01);
		View second = game.findViewById(R.id.iv_fchess2_right_choice03);
		assertTrue(AccountBackend.waitFor(first::isShown));
		Button h = null, ot = null, wrong = null;
		for (int id : cards) {
			Button b = game.findViewById(id);
			String t = b.getText().toString();
			if (t.equals("h"))
				h = b;
			else if (t.equals("ot"))
				ot = b;
			else
				wrong = b;
		}
		// a wrong part dropped on the word goes back, and the word stays empty
		drag(wrong, first);
		run(600);
		assertEquals(View.VISIBLE, wrong.getVisibility());
		assertEquals("", ((Button) first).getText().toString());
		// a part takes its place 0.4 s after it is let go, on the game's own thread
		drag(h, first);
		assertTrue(AccountBackend.waitFor(() -> "h".equals(((Button) first).getText().toString())));
		assertEquals(View.GONE, h.getVisibility());
		drag(ot, second);
		assertTrue(AccountBackend.waitFor(() -> "ot".equals(((Button) second).getText().toString())));
		assertTrue(AccountBackend.waitFor(game::isFinishing));
		c.pause().stop().destroy();
	}

	/** The spelled word's small label, then each part's card, drawn with the screen's font, shows whole in its button. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theSpelledWordAndItsPartsShowWhole() throws Exception {
		ActivityController<FlightChessWordActivity> c = Robolectric.buildActivity(FlightChessWordActivity.class,
				new Intent().putExtra("zimu1", "h").putExtra("zimu2", "op").putExtra("tishi", false).putExtra("type", 1))
				.setup();
		assertTrue(FlightChessDice.labelsFit(c.get(), R.id.tv_fchess2_spelling_text01, R.id.iv_fchess2_choice02_fly01,
				R.id.iv_fchess2_choice02_fly02_text02, R.id.iv_fchess2_choice02_fly03_text03,
				R.id.iv_fchess2_choice02_fly04_text04));
		c.pause().stop().destroy();
	}

	/** Drags a card by touch until it lies over the target, then lets it go. */
	private static void drag(View card, View target) throws InterruptedException {
		int[] t = new int[2];
		int[] p = new int[2];
		target.getLocationOnScreen(t);
		((View) card.getParent()).getLocationOnScreen(p);
		long now = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, t[0] - p[0], t[1] - p[1], 0));
		run(100);
		card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, t[0] - p[0], t[1] - p[1], 0));
	}

	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
