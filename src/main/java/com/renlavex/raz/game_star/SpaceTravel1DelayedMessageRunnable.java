/*
 * Sleeps delayMillis on the calling thread, then posts what to the activity handler. flag is
 * attached as the object only when withObject is set.
 */
package com.renlavex.raz.game_star;

import android.os.Message;

class SpaceTravel1DelayedMessageRunnable implements Runnable {
	private final SpaceTravel1Activity activity;
	private final long delayMillis;
	private final boolean withObject;
	private final int what;
	private final boolean flag;

	SpaceTravel1DelayedMessageRunnable(SpaceTravel1Activity activity, long delayMillis, boolean withObject, int what, boolean flag) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.withObject = withObject;
		this.what = what;
		this.flag = flag;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			Message msg;
			// Message 0 needs withObject, because the handler unboxes its obj as Boolean. This
			// runnable cannot carry the Integer that message 3 expects.
			if (withObject) {
				msg = activity.handler.obtainMessage(what, flag);
			} else {
				msg = activity.handler.obtainMessage(what);
			}
			activity.handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
