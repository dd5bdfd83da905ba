/*
 * After a two-second sleep on a worker thread, posts message 39 with the index; the handler then
 * starts the animation for index + 1 unless index is already the last question.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGamePindu4DelayedNextTask implements Runnable {

	private final int index;

	final MagicGamePindu4Activity activity;

	MagicGamePindu4DelayedNextTask(final MagicGamePindu4Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(39, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
