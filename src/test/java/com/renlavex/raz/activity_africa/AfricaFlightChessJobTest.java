package com.renlavex.raz.activity_africa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.FlightChessDice;
import com.renlavex.raz.R;
import com.renlavex.raz.data.StageTwoData;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.stubserver.RazServer;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.ConstantEp;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Africa's flight chess, each screen started with the intent that the screen before it sends: the
 * select screen opens the board of the picked letter; the board rolls the dice, walks the pawn,
 * opens the word game on each word square, ignores a second tap while the dice turn, and at the
 * end, unpaid, shows the purchase panel and marks the flight played; the word game puts the
 * letter and its ending into their slots and closes, and sends a wrong part back.
 * The host's part is here, never in main code: the backend stand-in, Wi-Fi, storage, the pinyin
 * pack's files and media info for every source.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AfricaFlightChessJobTest {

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
		Application app = RuntimeEnvironment.getApplication();
		// every sound lasts ten minutes: no step of these screens waits for one to end
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the pinyin pack is on the card, so the board asks for no download
		File pack = new File(ConstantEp.path_pinyipin);
		pack.mkdirs();
		new File(pack, "mat.mp3").createNewFile();
		new File(pack, "bag.mp3").createNewFile();
		// Europe and Africa's countries played, Africa's flight not yet
		new CacheSp().spSetCountryLevel(app, "777777777770000000000000");
	}

	@Test
	public void theSelectScreenOpensTheBoardOfThePickedLetter() throws Exception {
		Activity select = Robolectric.buildActivity(FlightChessAfricaSelectActivity.class, new Intent()).setup()
				.get();
		HorizontalListView list = select.findViewById(R.id.listview);
		assertEquals(StageTwoData.pieceIdTable.length, list.getAdapter().getCount());
		for (int position : new int[] { 1, 4 }) {
			list.performItemClick(null, position, position);
			run(1200);
			Intent board = shadowOf(select).getNextStartedActivity();
			assertNotNull("no board for item " + position, board);
			assertEquals(FlightChessAfricaActivity.class.getName(), board.getComponent().getClassName());
			assertEquals(StageTwoData.pieceIdTable[position][2], board.getStringExtra("zimu"));
		}
	}

	@Test
	public void theBoardWalksThePawnThroughWordSquaresToTheEnd() throws Exception {
		// the same board and the same dice every run
		FlightChessDice.seed(29);
		ActivityController<FlightChessAfricaActivity> c = Robolectric.buildActivity(FlightChessAfricaActivity.class,
				new Intent().putExtra("zimu", "h")).setup();
		FlightChessAfricaActivity board = c.get();
		View dice = board.findViewById(R.id.activity_flightchess_iconbottom0);
		dice.performClick();
		int target = board.targetStep;
		assertTrue(target > 0);
		// a second tap while the dice turn is ignored
		run(200);
		dice.performClick();
		assertEquals(target, board.targetStep);
		View purchase = board.findViewById(R.id.activity_flightchess_iconbottom3);
		List<Intent> words = new ArrayList<>();
		for (int t = 0; t < 400 && !purchase.isShown(); t++) {
			run(250);
			for (Intent next; (next = shadowOf(board).getNextStartedActivity()) != null;) {
				if (FlightChessWordAfricaActivity.class.getName().equals(next.getComponent().getClassName())) {
					words.add(next);
				}
			}
			if (!board.rolling) {
				dice.performClick();
			}
		}
		// at the end, with no purchase made, the purchase panel shows and the flight counts as
		// the eleventh stop of the map
		assertTrue("the pawn reached no end", purchase.isShown());
		assertEquals('1', new CacheSp().spGetCountryLevel(board).charAt(11));
		assertTrue("the pawn passed no word square", words.size() >= 1);
		for (Intent word : words) {
			assertEquals("h", word.getStringExtra("zimu1"));
			assertTrue(Arrays.asList(StageTwoData.groupForKey("h")).contains(word.getStringExtra("zimu2")));
			assertEquals(2, word.getIntExtra("type", 0));
		}
		c.pause().stop().destroy();
	}

	@Test
	public void anEventSquareNextToTheFinishStopsThePawnOnIt() throws Exception {
		FlightChessAfricaActivity board = Robolectric.buildActivity(FlightChessAfricaActivity.class,
				new Intent().putExtra("zimu", "h")).setup().get();
		// word squares, with a chest on square 12 and the pyramid (three on) on 18, the last; the
		// pawn stands on square 6
		for (int i = 0; i < board.cellTypes.length; i++) {
			board.cellTypes[i] = StageTwoData.groupH[i % StageTwoData.groupH.length];
		}
		board.cellTypes[11] = "baoxiang";
		board.cellTypes[17] = "jinzita";
		board.currentStep = 6;
		board.targetStep = 6;
		FlightChessDice.chestThenLastSquare(12, AfricaFlightChessJobTest::run,
				board.findViewById(R.id.activity_flightchess_iconbottom0), board.findViewById(R.id.activity_flightchess_title),
				board.findViewById(R.id.activity_flightchess_iconbottom3), () -> board.targetStep, () -> board.rolling);
	}

	/** The board's squares show over its large middle picture, each with its whole label. */
	@Test
	public void theSquaresShowOverTheMiddlePictureWithTheirLabels() throws Exception {
		assertTrue(FlightChessDice.squaresShow(FlightChessAfricaActivity.class, "h", R.id.activity_flightchess_layer));
	}

	@After
	public void freeDice() {
		FlightChessDice.free();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theWordGameFillsBothSlotsAndSendsAWrongPartBack() throws Exception {
		ActivityController<FlightChessWordAfricaActivity> c = Robolectric.buildActivity(
				FlightChessWordAfricaActivity.class, new Intent().putExtra("zimu1", "h").putExtra("zimu2", "ug")
						.putExtra("tishi", false).putExtra("type", 2)).setup();
		FlightChessWordAfricaActivity game = c.get();
		// the word is spelled, then its parts are offered, each showing its whole text
		assertTrue(FlightChessDice.labelsFit(game, R.id.flightchess_word_button_b)
				&& FlightChessDice.labelsFit(game, CHOICES));
		View choices = game.findViewById(R.id.flightchess_word_panel_3);
		for (int t = 0; t < 40 && !choices.isShown(); t++) {
			run(250);
		}
		assertTrue("the choices never showed", choices.isShown());
		Button slotC = game.findViewById(R.id.flightchess_word_slot_c);
		Button slotD = game.findViewById(R.id.flightchess_word_slot_d);

		// a distractor dropped on the first slot goes back to its place
		Button wrong = choiceWithout(game, "h", "ug");
		int home = ((RelativeLayout.LayoutParams) wrong.getLayoutParams()).leftMargin;
		drag(wrong, slotC);
		assertEquals(home, ((RelativeLayout.LayoutParams) wrong.getLayoutParams()).leftMargin);
		assertEquals("", slotC.getText().toString());

		// a part takes its slot 0.4 s after it is let go, on the game's own thread
		drag(choiceWith(game, "h"), slotC);
		assertTrue(AccountBackend.waitFor(() -> "h".equals(slotC.getText().toString())));
		drag(choiceWith(game, "ug"), slotD);
		assertTrue(AccountBackend.waitFor(() -> "ug".equals(slotD.getText().toString())));
		for (int t = 0; t < 60 && !game.isFinishing(); t++) {
			run(250);
		}
		assertTrue(game.isFinishing());
		c.pause().stop().destroy();
	}

	/** Wi-Fi switched on but not connected, the device on mobile data: the board downloads no pinyin pack and asks for Wi-Fi. */
	@Test
	public void theBoardWaitsForAWifiConnectionToDownload() throws Exception {
		new File(ConstantEp.path_pinyipin, "mat.mp3").delete();
		new File(ConstantEp.path_pinyipin, "bag.mp3").delete();
		AccountBackend.mobileData(RuntimeEnvironment.getApplication());
		ActivityController<FlightChessAfricaActivity> c = Robolectric.buildActivity(FlightChessAfricaActivity.class,
				new Intent().putExtra("zimu", "h")).setup();
		assertTrue(FlightChessDice.waitsForWifi(c.get()));
		c.pause().stop().destroy();
	}

	// ------------------------------------------------------------------ helpers (the host's part)

	private static final int[] CHOICES = { R.id.flightchess_word_choice_e, R.id.flightchess_word_choice_f,
			R.id.flightchess_word_choice_g, R.id.flightchess_word_choice_h };

	private static Button choiceWith(Activity game, String text) {
		for (int id : CHOICES) {
			Button b = game.findViewById(id);
			if (b.getText().toString().equals(text)) {
				return b;
			}
		}
		throw new AssertionError("no choice reads " + text);
	}

	private static Button choiceWithout(Activity game, String first, String second) {
		for (int id : CHOICES) {
			Button b = game.findViewById(id);
			String text = b.getText().toString();
			if (!text.equals(first) && !text.equals(second)) {
				return b;
			}
		}
		throw new AssertionError("no distractor");
	}

	/** Presses v, moves it over the centre of target and lets go, as a finger would. */
	private static void drag(View v, View target) throws InterruptedException {
		int[] to = new int[2];
		target.getLocationOnScreen(to);
		long t = SystemClock.uptimeMillis();
		float toX = to[0] + target.getWidth() / 2f, toY = to[1] + target.getHeight() / 2f;
		// the press is 10 px inside the button; the move and the release are where the finger is
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, toY, 0));
		run(100);
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
		run(100);
	}

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}
}
