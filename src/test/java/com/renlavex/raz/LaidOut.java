package com.renlavex.raz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** Lays a window's views out at the screen's 1280x720 the way the device does, and asks what shows where. */
public final class LaidOut {

	private LaidOut() {
	}

	/** Measures and lays out a window's root (an activity's or a dialog's decor view) at 1280x720. */
	public static void at1280(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1280, 720);
	}

	/** The window's root drawn at 1280x720 as the screen shows it (under native graphics). */
	public static Bitmap drawn(View root) {
		Bitmap drawn = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(drawn));
		return drawn;
	}

	/** How far apart two colours are: their distance in red, green and blue. */
	public static double apart(int a, int b) {
		return Math.sqrt(Math.pow(Color.red(a) - Color.red(b), 2) + Math.pow(Color.green(a) - Color.green(b), 2)
				+ Math.pow(Color.blue(a) - Color.blue(b), 2));
	}

	/** The view's bounds in its window, as its parents placed it (attached to the window or not yet). */
	public static Rect bounds(View v) {
		Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
		for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			r.offset(at.getLeft(), at.getTop());
			if (at != v) {
				r.offset(-at.getScrollX(), -at.getScrollY());
			}
		}
		return r;
	}

	/** True when the view shows, has a size and lies within the 1280x720 screen. */
	public static boolean onScreen(View v) {
		Rect r = bounds(v);
		return v.isShown() && !r.isEmpty() && new Rect(0, 0, 1280, 720).contains(r);
	}

	/** True when the views are on the screen, each wholly to the right of the one before. */
	public static boolean sideBySide(View... views) {
		for (int i = 0; i < views.length; i++) {
			if (!onScreen(views[i]) || i > 0 && bounds(views[i]).left < bounds(views[i - 1]).right) {
				return false;
			}
		}
		return true;
	}

	/** The topmost shown view drawn at the window point (x, y): the last child drawn there, deepest first. */
	public static View topAt(View root, int x, int y) {
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View c = g.getChildAt(i);
				if (c.isShown() && bounds(c).contains(x, y)) {
					return topAt(c, x, y);
				}
			}
		}
		return root;
	}

	/** True when nothing but the view itself (or its own children) is drawn over its centre. */
	public static boolean onTop(View root, View v) {
		Rect r = bounds(v);
		for (View top = topAt(root, r.centerX(), r.centerY()); top != null;
				top = top.getParent() instanceof View ? (View) top.getParent() : null) {
			if (top == v) {
				return true;
			}
		}
		return false;
	}
}
