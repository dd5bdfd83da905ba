/*
 * After the given delay posts code 0 when val is 0. Otherwise it posts code 1 carrying the image
 * view and index, so the handler can swap that view's picture.
 */
package com.renlavex.raz.level_a_game;

import android.widget.ImageView;

class LevelATheseShoes2DelayedImageTask implements Runnable {
	final  LevelATheseShoes2Activity activity;
	LevelATheseShoes2DelayedImageTask(final LevelATheseShoes2Activity activity, long m, int val, ImageView iv, int index) {
		this.activity = activity;
		millis = m;
		this.val = val;
		imageView = iv;
		this.index = index;
	}
	/**
	 * The delay must not be negative: Thread.sleep would throw IllegalArgumentException, which is
	 * not caught here.
	 */
	private final long millis;
	private final int val;
	private final ImageView imageView;
	private final int index;
	@Override
	public void run() {
		try {
			Thread.sleep(millis);
			if (val == 0) {
				activity.handler.sendMessage(activity.handler.obtainMessage(0));
			} else {
				// The pair travels as Message.obj, and the index is boxed to an Integer. For index
				// 2 the handler shows shoeImages[3].
				Object[] o = { imageView, index };
				activity.handler.sendMessage(activity.handler.obtainMessage(1, o));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
