/*
 * Sleeps delayMillis, then sends message what to GameStar7To2Activity's handler with a payload
 * chosen by position. An interruption prints the trace and sends nothing.
 */
package com.renlavex.raz.game_star;

class GameStar7To2DelayedMessage implements Runnable {
	final GameStar7To2Activity activity;
	private final long delayMillis;
	// 代表是否为正确答案
	private final boolean isRight;
	/**
	 * A negative position selects the flag payload instead of the position and answer pair.
	 */
	private final int position;
	private final int what;
	private final boolean flag;

	GameStar7To2DelayedMessage(GameStar7To2Activity mainActivity, long delayMillis, int position,
			boolean isRight, int what, boolean flag) {
		this.activity = mainActivity;
		this.delayMillis = delayMillis;
		this.position = position;
		this.isRight = isRight;
		this.what = what;
		this.flag = flag;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			// Example: position 2 with isRight true sends obj {2, true}, which handler case 0
			// unpacks as Integer then Boolean. Position -1 sends flag alone, the Boolean that case
			// 1 casts.
			if (position >= 0) {
				Object[] values = { position, isRight };
				activity.handler.sendMessage(activity.handler.obtainMessage(
						what, values));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(
						what, flag));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
