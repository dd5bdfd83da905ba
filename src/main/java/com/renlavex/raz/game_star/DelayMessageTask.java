/*
 * Sleeps for delayMillis on the calling thread, then posts code what to the 12-to-1 activity's
 * handler. An interrupt skips the post.
 */
package com.renlavex.raz.game_star;

class DelayMessageTask implements Runnable {

	private final long delayMillis;
	private final int what;
	final GameStar12To1Activity activity;

	DelayMessageTask(GameStar12To1Activity activity, long delayMillis,
			int what) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			// Only code 2 carries an object, which is Boolean true.
			if (what == 2) {
				activity.handler.sendMessage(activity.handler.obtainMessage(what,
						true));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(what));
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
