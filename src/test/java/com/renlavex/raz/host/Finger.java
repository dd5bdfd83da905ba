package com.renlavex.raz.host;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;

import java.util.function.Supplier;

import org.robolectric.util.ReflectionHelpers;

/**
 * The run command's finger (the host's part): taps, slides and drags reach a view as the touch
 * screen's events would. A list row gets its item click; a view that only has a click listener is
 * clicked; any other view (a touch listener, a gesture detector, a slide lock) gets real motion
 * events at its place in the window, sent to the window's root view.
 */
public final class Finger {

	/** Moves the device's clock on by that many milliseconds (the app runs in between). */
	public interface Clock {
		void advance(long millis) throws Exception;
	}

	private static final long STEP = 50;
	private static final int MOVES = 10;

	private Finger() {
	}

	public static void tap(View v, Clock clock) throws Exception {
		View row = rowOf(v);
		if (row != null && !v.hasOnClickListeners()) {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		} else if (v.hasOnClickListeners() && !readsTouches(v)) {
			v.performClick();
		} else {
			float[] at = centre(v);
			gesture(v, clock, at, at, false);
		}
	}

	/** Slides across the view from its left end to its right end, as a finger opens a slide lock. */
	public static void slide(View v, Clock clock) throws Exception {
		float[] c = centre(v);
		gesture(v, clock, new float[] { c[0] - v.getWidth() / 2f + 1, c[1] }, new float[] { c[0] + v.getWidth() / 2f - 1, c[1] }, false);
	}

	/** Puts a finger on one view, moves it onto the other and lets go there. */
	public static void drag(View from, View to, Clock clock) throws Exception {
		gesture(from, clock, centre(from), centre(to), false);
	}

	/**
	 * Swipes a list, grid or scroll view with a finger, resting before it lets go (no fling), until
	 * the target shows at its start (top, or left for a view that scrolls only sideways) or it scrolls
	 * no further. target gives the view while it is laid out, else null: then the finger swipes on
	 * (forward, unless a list's row lies before the shown ones). Answers whether the target shows.
	 */
	public static boolean scroll(View scroller, Supplier<View> target, boolean forward, Clock clock) throws Exception {
		boolean across = !scroller.canScrollVertically(1) && !scroller.canScrollVertically(-1)
				&& (scroller.canScrollHorizontally(1) || scroller.canScrollHorizontally(-1));
		int slop = ViewConfiguration.get(scroller.getContext()).getScaledTouchSlop();
		int length = across ? scroller.getWidth() : scroller.getHeight();
		for (int i = 0; i < 100; i++) {
			View t = target.get();
			int[] at = new int[2], from = new int[2];
			int need = length * 2 / 3;
			if (t != null) {
				t.getLocationInWindow(at);
				scroller.getLocationInWindow(from);
				need = across ? at[0] - from[0] - scroller.getPaddingLeft() : at[1] - from[1] - scroller.getPaddingTop();
				if (Math.abs(need) <= 1)
					return true;
			} else if (!forward) {
				need = -need;
			}
			int dir = need > 0 ? 1 : -1;
			if (across ? !scroller.canScrollHorizontally(dir) : !scroller.canScrollVertically(dir))
				return t != null;
			int move = dir * (Math.min(Math.abs(need), length * 2 / 3) + slop);
			float[] c = centre(scroller);
			float[] start = across ? new float[] { c[0] + move / 2f, c[1] } : new float[] { c[0], c[1] + move / 2f };
			float[] end = across ? new float[] { c[0] - move / 2f, c[1] } : new float[] { c[0], c[1] - move / 2f };
			gesture(scroller, clock, start, end, true);
		}
		return target.get() != null;
	}

	/** Presses a key and lets it go, sent to that window's root view as the device sends it (the back key reaches onKeyDown, then onBackPressed). */
	public static void key(View root, int code, Clock clock) throws Exception {
		long down = SystemClock.uptimeMillis();
		root.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, code, 0));
		clock.advance(STEP);
		root.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
	}

	/** Whether a view reads its touches itself: a touch listener, or its own onTouchEvent (a gesture detector). */
	public static boolean readsTouches(View v) {
		Object info = ReflectionHelpers.getField(v, "mListenerInfo");
		if (info != null && ReflectionHelpers.getField(info, "mOnTouchListener") != null)
			return true;
		try {
			return !v.getClass().getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass().getName().startsWith("android.");
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/** The row of a list (AdapterView) that the view is or lies in, or null. */
	public static View rowOf(View v) {
		for (ViewParent p = v.getParent(); p instanceof View; v = (View) p, p = p.getParent())
			if (p instanceof AdapterView)
				return v;
		return null;
	}

	private static float[] centre(View v) {
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		return new float[] { xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f };
	}

	/**
	 * Down at one point, moves in steps to the other, up there (resting first, if it rests: no fling):
	 * all in window coordinates, to the window's root.
	 */
	private static void gesture(View v, Clock clock, float[] from, float[] to, boolean rest) throws Exception {
		View root = v.getRootView();
		long down = SystemClock.uptimeMillis();
		send(root, down, MotionEvent.ACTION_DOWN, from[0], from[1]);
		int moves = from[0] == to[0] && from[1] == to[1] ? 0 : MOVES;
		for (int i = 1; i <= moves; i++) {
			clock.advance(STEP);
			send(root, down, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / moves, from[1] + (to[1] - from[1]) * i / moves);
		}
		clock.advance(STEP);
		if (rest) {
			clock.advance(4 * STEP);
			send(root, down, MotionEvent.ACTION_MOVE, to[0], to[1]);
		}
		send(root, down, MotionEvent.ACTION_UP, to[0], to[1]);
	}

	private static void send(View root, long down, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		root.dispatchTouchEvent(e);
		e.recycle();
	}
}
