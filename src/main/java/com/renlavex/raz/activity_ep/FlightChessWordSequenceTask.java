/*
 * Walks the word intro through handler messages 1, 2, 3, 4, 11, 6 and 5, checking the pause flag
 * before each send and saving pendingAction 2 when it stops early.
 */
package com.renlavex.raz.activity_ep;

class FlightChessWordSequenceTask implements Runnable {
	final FlightChessWordActivity activity;

	FlightChessWordSequenceTask(FlightChessWordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(500);
			if (activity.isPaused) {
				activity.pendingAction = 2;
				return;
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
			Thread.sleep(1000);
			if (activity.isPaused) {
				activity.pendingAction = 2;
				return;
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
			Thread.sleep(1000);
			if (activity.isPaused) {
				activity.pendingAction = 2;
				return;
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
			Thread.sleep(1800);
			if (activity.isPaused) {
				activity.pendingAction = 2;
				return;
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(4));
			Thread.sleep(500);
			if (activity.isPaused) {
				activity.pendingAction = 2;
				return;
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(11));
			Thread.sleep(1800);
			if (activity.isPaused) {
				activity.pendingAction = 2;
				return;
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(6));
			// With hints on, a pause here stores pendingAction 0 instead of 2, and the note sound
			// is played directly from this thread, followed by a 4000 ms wait.
			if (activity.hintEnabled) {
				if (activity.isPaused) {
					activity.pendingAction = 0;
					return;
				}
				activity.playSyllable("flychess_note");
				Thread.sleep(4000);
			}
			// Without hints the whole run takes about 7100 ms, with hints about 11100 ms; message
			// 5 goes out with no pause check.
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(5));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
