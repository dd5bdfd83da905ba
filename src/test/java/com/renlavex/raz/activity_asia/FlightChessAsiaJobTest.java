package com.renlavex.raz.activity_asia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.FlightChessDice;
import com.renlavex.raz.R;
import com.renlavex.raz.data.StageFourData;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.stubserver.RazServer;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.ConstantEp;

import java.io.File;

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

/**
 * Asia flight chess: the select screen opens the board for the letter picked; the board rolls the
 * die, walks the pawn over its tiles (special tiles, the two-part word game on a word tile) to the
 * finish, where an unpaid card offers the shop and the way out; the word game takes the two parts
 * of its word onto their blanks and sends a wrong part back. The host's part is here, never in main
 * code: the backend stand-in, and Wi-Fi, storage and media info as AsiaLevels sets them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class FlightChessAsiaJobTest {

	private static RazServer server;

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
		AsiaLevels.host();
	}

	@Test
	public void theSelectScreenOpensTheBoardOfTheLetterPicked() throws Exception {
		ActivityController<FlightChessAsiaSelectActivity> c = Robolectric
				.buildActivity(FlightChessAsiaSelectActivity.class, new Intent()).setup();
		FlightChessAsiaSelectActivity a = c.get();
		HorizontalListView list = a.findViewById(R.id.flightesschess_list);
		// Two boards in turn: the second letter of the list (w), then the fourth (t).
		String[] letters = { "w", "t" };
		int[] positions = { 1, 3 };
		for (int k = 0; k < 2; k++) {
			list.performItemClick(null, positions[k], positions[k]);
			Intent board = null;
			for (int s = 0; s < 40 && board == null; s++) {
				AsiaLevels.run(50);
				for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
					if (FlightChessAsiaActivity.class.getName().equals(i.getComponent().getClassName())) {
						board = i;
					}
				}
			}
			assertNotNull("no board for " + letters[k], board);
			assertEquals(letters[k], board.getStringExtra("zimu"));
		}
		c.pause().stop().destroy();
	}

	@Test
	public void theBoardRollsToTheFinishAndOutOfTheUnpaidPanel() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new CacheSp().spSetCountryLevel(app, "000000000000000000000000");
		// the same board and the same dice every run
		FlightChessDice.seed(4);
		ActivityController<FlightChessAsiaActivity> c = Robolectric.buildActivity(FlightChessAsiaActivity.class,
				new Intent().putExtra("zimu", "h")).setup();
		FlightChessAsiaActivity a = c.get();
		View roll = a.findViewById(R.id.tiao_right);
		View panel = a.findViewById(R.id.qi_win_lose_panel);
		int words = 0;
		for (int s = 0; s < 600 && !panel.isShown(); s++) {
			if (!a.rolling) {
				int before = a.targetStep;
				roll.performClick();
				// A second tap while the die spins is not a second roll.
				roll.performClick();
				assertTrue(a.targetStep > before && a.targetStep - before <= 6);
			}
			AsiaLevels.run(500);
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
				if (FlightChessWordAsiaActivity.class.getName().equals(i.getComponent().getClassName())) {
					// The word screen takes the board's place until it closes.
					words++;
					assertEquals("h", i.getStringExtra("zimu1"));
					assertEquals(a.currentItem, i.getStringExtra("zimu2"));
					// It takes longer than the word square's lock on the die, which frees the
					// die while the board is away.
					c.pause().stop();
					for (int t = 0; t < 40 && a.rolling; t++) {
						AsiaLevels.run(50);
					}
					c.restart().start().resume();
				}
			}
		}
		assertTrue("the board never reached its finish", panel.isShown());
		assertTrue(words > 0);
		a.findViewById(R.id.qi_win_lose_panel_hide_and_run).performClick();
		assertFalse(panel.isShown());
		for (int s = 0; s < 40 && !a.isFinishing(); s++) {
			AsiaLevels.run(250);
		}
		assertTrue(a.findViewById(R.id.qi_frame_view).isShown());
		assertTrue(a.isFinishing());
		assertEquals('1', new CacheSp().spGetCountryLevel(app).charAt(17));
		c.pause().stop().destroy();
	}

	@Test
	public void anEventTileNextToTheFinishStopsThePawnOnIt() throws Exception {
		FlightChessAsiaActivity a = Robolectric.buildActivity(FlightChessAsiaActivity.class,
				new Intent().putExtra("zimu", "h")).setup().get();
		// word tiles, with a chest on tile 14 and the Great Wall (three on) on 20, the last; the
		// pawn stands on tile 8
		for (int i = 0; i < a.tileKeys.length; i++) {
			a.tileKeys[i] = StageFourData.groupH[i % StageFourData.groupH.length];
		}
		a.tileKeys[13] = "baoxiang";
		a.tileKeys[19] = "changcheng";
		a.currentStep = 8;
		a.targetStep = 8;
		FlightChessDice.chestThenLastSquare(14, AsiaLevels::run, a.findViewById(R.id.tiao_right),
				a.findViewById(R.id.qi_time_panel), a.findViewById(R.id.qi_win_lose_panel), () -> a.targetStep,
				() -> a.rolling);
	}

	/** Wi-Fi switched on but not connected, the device on mobile data: the select screen and the board download no pack and ask for Wi-Fi. */
	@Test
	public void theScreensWaitForAWifiConnectionToDownload() throws Exception {
		new File(ConstantEp.path_flesschess_images, "qipic_zag.png").delete();
		new File(ConstantEp.path_pinyipin, "mat.mp3").delete();
		AccountBackend.mobileData(RuntimeEnvironment.getApplication());
		assertTrue(FlightChessDice.waitsForWifi(Robolectric.buildActivity(FlightChessAsiaSelectActivity.class, new Intent())
				.setup().get()));
		assertTrue(FlightChessDice.waitsForWifi(Robolectric.buildActivity(FlightChessAsiaActivity.class,
				new Intent().putExtra("zimu", "h")).setup().get()));
	}

	/** The board's squares show over its large middle picture, each with its whole label. */
	@Test
	public void theSquaresShowOverTheMiddlePictureWithTheirLabels() throws Exception {
		// the same board every run (Mount Fuji, lifted above its square, would stand partly above
		// the screen on square 12)
		FlightChessDice.seed(0);
		assertTrue(FlightChessDice.squaresShow(FlightChessAsiaActivity.class, "h", R.id.qi_board));
	}

	@After
	public void freeDice() {
		FlightChessDice.free();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theWordGameTakesItsPartsAndSendsAWrongOneBack() throws Exception {
		ActivityController<FlightChessWordAsiaActivity> c = Robolectric.buildActivity(FlightChessWordAsiaActivity.class,
				new Intent().putExtra("zimu1", "h").putExtra("zimu2", "ug").putExtra("tishi", false)
						.putExtra("type", 2)).setup();
		FlightChessWordAsiaActivity a = c.get();
		Button[] options = { a.findViewById(R.id.xuanxiang1_button), a.findViewById(R.id.xuanxiang2_button),
				a.findViewById(R.id.xuanxiang3_button), a.findViewById(R.id.xuanxiang4_button) };
		Button blank1 = a.findViewById(R.id.blank1_button);
		Button blank2 = a.findViewById(R.id.blank2_button);
		// The word is spelled, then the parts come up after it is read; each shows its whole text.
		assertTrue(FlightChessDice.labelsFit(a, R.id.hint_button, R.id.xuanxiang1_button, R.id.xuanxiang2_button,
				R.id.xuanxiang3_button, R.id.xuanxiang4_button));
		for (int s = 0; s < 60 && !options[0].isShown(); s++) {
			AsiaLevels.run(250);
		}
		assertTrue(options[0].isShown());
		// A part that is not in the word goes back to its place and fills no blank.
		Button wrong = find(options, "h", "ug", false);
		int[] home = new int[2];
		wrong.getLocationOnScreen(home);
		drag(wrong, blank1);
		int[] back = new int[2];
		wrong.getLocationOnScreen(back);
		assertEquals(home[0], back[0]);
		assertEquals("", blank1.getText().toString());
		// The two parts, each onto its own blank.
		// a part fills its blank 0.4 s after it is let go, on the game's own thread
		drag(find(options, "h", null, true), blank1);
		assertTrue(AccountBackend.waitFor(() -> "h".equals(blank1.getText().toString())));
		drag(find(options, "ug", null, true), blank2);
		assertTrue(AccountBackend.waitFor(() -> "ug".equals(blank2.getText().toString())));
		for (int s = 0; s < 60 && !a.isFinishing(); s++) {
			AsiaLevels.run(250);
		}
		assertTrue(a.isFinishing());
		c.pause().stop().destroy();
	}

	// ------------------------------------------------------------------ helpers (the host's part)

	/** The option showing text (or, with match false, one showing neither text nor other). */
	private static Button find(Button[] options, String text, String other, boolean match) {
		for (Button b : options) {
			String t = b.getText().toString();
			if (b.isShown() && (match ? t.equals(text) : !t.equals(text) && !t.equals(other))) {
				return b;
			}
		}
		throw new AssertionError("no option for " + text);
	}

	/** Drags v with a finger from its corner onto the middle of target and lets go there. */
	private static void drag(View v, View target) throws InterruptedException {
		int[] from = new int[2];
		int[] to = new int[2];
		v.getLocationOnScreen(from);
		target.getLocationOnScreen(to);
		long t = SystemClock.uptimeMillis();
		touch(v, t, MotionEvent.ACTION_DOWN, 1, 1, from[0] + 1, from[1] + 1);
		touch(v, t, MotionEvent.ACTION_MOVE, 1, 1, to[0] + 1, to[1] + 1);
		AsiaLevels.run(100);
		touch(v, t, MotionEvent.ACTION_UP, 1, 1, to[0] + 1, to[1] + 1);
		AsiaLevels.run(100);
	}

	private static void touch(View v, long downTime, int action, float x, float y, float rawX, float rawY) {
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, rawX, rawY, 0);
		e.setLocation(x, y);
		v.dispatchTouchEvent(e);
		e.recycle();
	}
}
