package com.renlavex.raz.activity_america;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.FlightChessDice;
import com.renlavex.raz.R;
import com.renlavex.raz.data.StageThreeData;
import com.renlavex.raz.stubserver.RazServer;
import com.renlavex.raz.utils.ConstantEp;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * America flight chess, one test a job: the select screen opens the board for the piece picked,
 * the board is rolled to its finish (landing on letters opens the word game), and the word game
 * is solved by dragging the two parts into their slots. The host's part is here: the backend
 * stand-in, media info for every source, storage with the packs in place.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class FlightChessAmericaJobTest {

	private static RazServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = RazServer.start(0);
		System.setProperty("raz.server", server.baseUrl());
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
		}
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	@Before
	public void device() throws Exception {
		// Background tracks (sound 0) loop; they get an hour so that they never come round here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			Object path = ReflectionHelpers.getField(source, "dataSource");
			return new ShadowMediaPlayer.MediaInfo(String.valueOf(path).endsWith("_0.mp3") ? 3600000 : 1000, 0);
		});
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the picture and pinyin packs are in place, so nothing is downloaded
		pack(ConstantEp.path_flesschess_images, "qipic_jet.png");
		pack(ConstantEp.path_flesschess_images, "qipic_job.png");
		for (String name : new String[] { "jet.mp3", "j.mp3", "job.mp3", "mat.mp3", "z.mp3" }) {
			pack(ConstantEp.path_pinyipin, name);
		}
	}

	@Test
	public void thePickedPieceOpensItsBoard() throws Exception {
		Activity select = Robolectric.buildActivity(FlightChessAmericaSelectActivity.class).setup().get();
		AdapterView<?> list = select.findViewById(R.id.thumb_list_view);
		assertEquals(StageThreeData.pieceIdTable.length, list.getAdapter().getCount());
		for (int position : new int[] { 0, 3 }) {
			list.performItemClick(null, position, position);
			run(100);
			Intent board = shadowOf(select).getNextStartedActivity();
			assertNotNull(board);
			assertEquals(FlightChessAmericaActivity.class.getName(), board.getComponent().getClassName());
			assertEquals(StageThreeData.pieceIdTable[position][2], board.getStringExtra("zimu"));
		}
	}

	@Test
	public void theBoardIsRolledToItsFinish() throws Exception {
		// the same board and the same dice every run
		FlightChessDice.seed(12);
		Activity board = Robolectric.buildActivity(FlightChessAmericaActivity.class,
				new Intent().putExtra("zimu", "j")).setup().get();
		View roll = board.findViewById(R.id.btn_flychess_keywords_iv);
		View win = board.findViewById(R.id.flychess_win_rl);
		int words = 0;
		for (int turn = 0; turn < 40 && !win.isShown(); turn++) {
			roll.performClick();
			// a second tap while the wheel turns is ignored: one roll a turn
			run(300);
			roll.performClick();
			for (int t = 0; t < 120 && !win.isShown(); t++) {
				run(100);
				Intent word = shadowOf(board).getNextStartedActivity();
				if (word != null) {
					assertEquals(FlightChessWordAmericaActivity.class.getName(), word.getComponent().getClassName());
					assertEquals("j", word.getStringExtra("zimu1"));
					assertTrue(StageThreeData.groupForKey("j").length > 0);
					assertEquals(2, word.getIntExtra("type", 0));
					words++;
				}
				if (!((FlightChessAmericaActivity) board).clickLocked) {
					break;
				}
			}
		}
		assertTrue("the board reached no finish", win.isShown());
		assertTrue("no letter square opened the word game", words > 0);
		// nothing bought: the win panel; its replay button closes the board
		board.findViewById(R.id.flychess_replay_iv).performClick();
		// it closes four seconds later, on the board's own thread
		assertTrue(AccountBackend.waitFor(board::isFinishing));
	}

	@Test
	public void anEventCellNextToTheFinishStopsThePawnOnIt() throws Exception {
		FlightChessAmericaActivity board = Robolectric.buildActivity(FlightChessAmericaActivity.class,
				new Intent().putExtra("zimu", "j")).setup().get();
		// letter cells, with a chest on cell 19 and the goddess (three on) on 25, the last; the
		// pawn stands on cell 13
		for (int i = 0; i < board.cellTypes.length; i++) {
			board.cellTypes[i] = StageThreeData.groupJ[i % StageThreeData.groupJ.length];
		}
		board.cellTypes[18] = "baoxiang";
		board.cellTypes[24] = "nvshen";
		board.boardPosition = 13;
		board.targetPosition = 13;
		FlightChessDice.chestThenLastSquare(19, FlightChessAmericaJobTest::run,
				board.findViewById(R.id.btn_flychess_keywords_iv), board.findViewById(R.id.flychess_layout_event),
				board.findViewById(R.id.flychess_win_rl), () -> board.targetPosition, () -> board.clickLocked);
	}

	/** Wi-Fi switched on but not connected, the device on mobile data: the select screen and the board download no pack and ask for Wi-Fi. */
	@Test
	public void theScreensWaitForAWifiConnectionToDownload() throws Exception {
		new File(ConstantEp.path_flesschess_images, "qipic_jet.png").delete();
		new File(ConstantEp.path_flesschess_images, "qipic_job.png").delete();
		new File(ConstantEp.path_pinyipin, "jet.mp3").delete();
		new File(ConstantEp.path_pinyipin, "j.mp3").delete();
		AccountBackend.mobileData(RuntimeEnvironment.getApplication());
		assertTrue(FlightChessDice.waitsForWifi(Robolectric.buildActivity(FlightChessAmericaSelectActivity.class).setup().get()));
		assertTrue(FlightChessDice.waitsForWifi(Robolectric.buildActivity(FlightChessAmericaActivity.class,
				new Intent().putExtra("zimu", "j")).setup().get()));
	}

	/** The board's squares show over its large middle picture, each with its whole label. */
	@Test
	public void theSquaresShowOverTheMiddlePictureWithTheirLabels() throws Exception {
		assertTrue(FlightChessDice.squaresShow(FlightChessAmericaActivity.class, "j", R.id.flychess_layout_board));
	}

	@After
	public void freeDice() {
		FlightChessDice.free();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theWordIsBuiltFromItsTwoParts() throws Exception {
		Activity game = Robolectric.buildActivity(FlightChessWordAmericaActivity.class,
				new Intent().putExtra("zimu1", "j").putExtra("zimu2", "ob").putExtra("type", 2)).setup().get();
		// the word's parts are read out, then offered, on the game's own thread (6.6 s); the spelled word
		// and each part's card show their whole text
		assertTrue(FlightChessDice.labelsFit(game, R.id.item_word_data_pinyin, R.id.item_word_guess_pinyin1,
				R.id.item_word_guess_pinyin2, R.id.item_word_guess_pinyin3, R.id.item_word_guess_pinyin4));
		assertTrue(AccountBackend.waitFor(() -> option(game, "j") != null && option(game, "j").isShown()
				&& option(game, "ob") != null && option(game, "ob").isShown()));
		Button first = option(game, "j");
		Button second = option(game, "ob");
		// a distractor dropped on a slot goes back to its place
		Button wrong = null;
		for (int id : new int[] { R.id.item_word_guess_pinyin1, R.id.item_word_guess_pinyin2,
				R.id.item_word_guess_pinyin3, R.id.item_word_guess_pinyin4 }) {
			Button b = game.findViewById(id);
			if (b != first && b != second) {
				wrong = b;
			}
		}
		drag(wrong, game.findViewById(R.id.item_word_slot_pinyin1));
		assertTrue(wrong.isShown());
		assertEquals("", ((Button) game.findViewById(R.id.item_word_slot_pinyin1)).getText().toString());
		// the two parts into their slots
		// a part takes its slot 0.4 s after it is let go, on the game's own thread
		Button slot1 = game.findViewById(R.id.item_word_slot_pinyin1);
		Button slot2 = game.findViewById(R.id.item_word_slot_pinyin2);
		drag(first, slot1);
		assertTrue(AccountBackend.waitFor(() -> "j".equals(slot1.getText().toString())));
		drag(second, slot2);
		assertTrue(AccountBackend.waitFor(() -> "ob".equals(slot2.getText().toString())));
		assertFalse(first.isShown() || second.isShown());
		// the word is played and the game closes (7.3 s)
		assertTrue(AccountBackend.waitFor(game::isFinishing));
	}

	// ------------------------------------------------------------------ helpers (the host's part)

	private static void pack(String folder, String name) throws Exception {
		File dir = new File(folder);
		dir.mkdirs();
		new File(dir, name).createNewFile();
	}

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}

	private static Button option(Activity game, String text) {
		for (int id : new int[] { R.id.item_word_guess_pinyin1, R.id.item_word_guess_pinyin2,
				R.id.item_word_guess_pinyin3, R.id.item_word_guess_pinyin4 }) {
			Button b = game.findViewById(id);
			if (text.equals(b.getText().toString())) {
				return b;
			}
		}
		return null;
	}

	/** Presses v, moves it onto the target and lets go, as a finger would. */
	private static void drag(View v, View target) throws InterruptedException {
		int[] to = new int[2];
		target.getLocationOnScreen(to);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to[0] + 5, to[1] + 5, 0));
		run(100);
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to[0] + 5, to[1] + 5, 0));
		run(100);
	}
}
