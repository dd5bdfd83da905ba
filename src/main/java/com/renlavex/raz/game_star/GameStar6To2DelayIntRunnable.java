/*
 * Waits the given milliseconds on the running thread, then sends the activity's handler a message
 * with the stored code and the int as its object.
 */
package com.renlavex.raz.game_star;

class GameStar6To2DelayIntRunnable implements Runnable {

	final GameStar6To2Activity activity;

	private final long delayMillis;

	private final int what;

	private final int arg;

	GameStar6To2DelayIntRunnable(GameStar6To2Activity activity, long delayMillis, int what, int arg) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.what = what;
		this.arg = arg;
	}

	@Override
	public void run() {

		try {

			Thread.sleep(delayMillis);

			// obtainMessage(int, Object) boxes arg into an Integer in msg.obj, which handler code
			// 15 casts back.
			activity.handler.sendMessage(activity.handler.obtainMessage(what, arg));

		} catch (InterruptedException e) {

			e.printStackTrace();

		}
	}
};
