package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.utils.BaseCommon;

import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The four flight-chess boards' tests share this: dice that show the same numbers every run, and
 * the walk that catches an event square next to the finish, the check that a board's squares
 * and their labels show, and the check that a screen downloads no pack over mobile data.
 */
public final class FlightChessDice {

	private FlightChessDice() {
	}

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	public interface Wait {
		void run(long millis) throws InterruptedException;
	}

	/** The same board and the same dice every run: the app's draws start from this seed. */
	public static void seed(long seed) {
		ReflectionHelpers.setStaticField(BaseCommon.class, "random", new Random(seed));
	}

	/** Draws that no longer repeat, for the tests that come after. */
	public static void free() {
		ReflectionHelpers.setStaticField(BaseCommon.class, "random", new Random());
	}

	/**
	 * The pawn stands six squares before a chest, and the last square before the finish is a
	 * three-on square six after the chest. A roll of six takes the pawn onto the chest; the dice
	 * are free again while the chest still shows, and a second six goes to the last square. The
	 * chest, when it closes, leaves that roll alone, and the last square takes the pawn onto the
	 * finish, not past it.
	 */
	public static void chestThenLastSquare(int chest, Wait wait, View roll, View panel, View finish,
			IntSupplier target, BooleanSupplier locked) throws InterruptedException {
		ReflectionHelpers.setStaticField(BaseCommon.class, "random", new Random() {
			@Override
			public int nextInt(int bound) {
				return 5;
			}
		});
		roll.performClick();
		for (int s = 0; s < 150 && !panel.isShown(); s++) {
			wait.run(100);
		}
		assertEquals(chest, target.getAsInt());
		// the main looper is not run here, so the chest cannot close before the second roll
		for (int s = 0; s < 150 && locked.getAsBoolean(); s++) {
			Thread.sleep(20);
		}
		roll.performClick();
		assertEquals(chest + 6, target.getAsInt());
		for (int s = 0; s < 150 && panel.isShown(); s++) {
			wait.run(100);
		}
		assertEquals(chest + 6, target.getAsInt());
		for (int s = 0; s < 300 && !finish.isShown(); s++) {
			wait.run(100);
		}
		assertTrue("the pawn never reached the finish", finish.isShown());
		assertEquals(chest + 7, target.getAsInt());
	}

	/** True when the board opened for the letter shows every square over its middle picture, with its whole label. */
	public static boolean squaresShow(Class<? extends Activity> type, String letter, int boardId) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, new Intent().putExtra("zimu", letter)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		boolean shown = squaresShow((ViewGroup) c.get().findViewById(boardId));
		c.pause().stop().destroy();
		return shown;
	}

	/** True when every square (a button on the board) shows with nothing drawn over it and its whole label. */
	private static boolean squaresShow(ViewGroup board) {
		for (int i = 0; i < board.getChildCount(); i++) {
			View square = board.getChildAt(i);
			if (square instanceof Button && !(LaidOut.onScreen(square) && LaidOut.onTop(board.getRootView(), square)
					&& labelFits((Button) square))) {
				return false;
			}
		}
		return true;
	}

	/** True when the game's cards of those ids show, each (once laid out at 1280x720) with its whole label. */
	public static boolean labelsFit(Activity game, int... cards) throws InterruptedException {
		for (int id : cards) {
			TextView card = game.findViewById(id);
			if (!AccountBackend.waitFor(card::isShown)) {
				return false;
			}
			LaidOut.at1280(game.getWindow().getDecorView());
			if (!labelFits(card)) {
				return false;
			}
		}
		return true;
	}

	/** True when the screen started no pack download and told the user to download on Wi-Fi. */
	public static boolean waitsForWifi(Activity screen) {
		for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null;) {
			if (DownLoadDialogActivity.class.getName().equals(i.getComponent().getClassName())) {
				return false;
			}
		}
		return "请在WIFI环境下进行下载".equals(ShadowToast.getTextOfLatestToast());
	}

	/** True when the label's text is laid out on one line within the room its padding leaves. */
	public static boolean labelFits(TextView label) {
		Layout text = label.getLayout();
		return text != null && text.getLineCount() == 1
				&& text.getLineWidth(0) <= label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight()
				&& text.getHeight() <= label.getHeight() - label.getTotalPaddingTop() - label.getTotalPaddingBottom();
	}
}
