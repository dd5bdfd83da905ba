/*
 * Waits the given delay, then sends the given message code carrying the given image view to the
 * sight-words 20 handler. There, codes 4 and 5 show the view as item 2 or 3 and enlarge it. An
 * interrupt cancels the message.
 */
package com.renlavex.raz.level_a_game.activity;

import android.widget.ImageView;

class SightWords20DelayedImageRunnable implements Runnable {

	final LevelASightWords20Activity activity;
	private final long delay;
	private final int what;
	private final ImageView view;

	SightWords20DelayedImageRunnable(LevelASightWords20Activity activity, long delay,
			int what, ImageView view) {
		this.activity = activity;
		this.delay = delay;
		this.what = what;
		this.view = view;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delay);
			activity.handler.sendMessage(activity.handler.obtainMessage(what, view));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
