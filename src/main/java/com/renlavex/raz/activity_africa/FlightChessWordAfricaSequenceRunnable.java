/*
 * Plays the word screen's introduction from a background thread. After 500 ms it posts 1, 2, 3, 4,
 * 11 and 6, sleeping 1000, 1000, 1800, 500 and 1800 ms between them, then posts 5 after 500 ms
 * more. Before each post it checks activity.paused; if paused, it stops and leaves resumeState at
 * 2 for the resume code.
 */
package com.renlavex.raz.activity_africa;

class FlightChessWordAfricaSequenceRunnable implements Runnable {

	final FlightChessWordAfricaActivity activity;

	FlightChessWordAfricaSequenceRunnable(FlightChessWordAfricaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			if (activity.paused) {
				activity.resumeState = 2;
			} else {
				activity.handler
						.sendMessage(activity.handler.obtainMessage(1));
				Thread.sleep(1000);
				if (activity.paused) {
					activity.resumeState = 2;
				} else {
					activity.handler.sendMessage(activity.handler
							.obtainMessage(2));
					Thread.sleep(1000);
					if (activity.paused) {
						activity.resumeState = 2;
					} else {
						activity.handler.sendMessage(activity.handler
								.obtainMessage(3));
						Thread.sleep(1800);
						if (activity.paused) {
							activity.resumeState = 2;
						} else {
							activity.handler.sendMessage(activity.handler
									.obtainMessage(4));
							Thread.sleep(500);
							if (activity.paused) {
								activity.resumeState = 2;
							} else {
								activity.handler.sendMessage(activity.handler
										.obtainMessage(11));
								Thread.sleep(1800);
								if (activity.paused) {
									activity.resumeState = 2;
								} else {
									activity.handler.sendMessage(activity.handler
											.obtainMessage(6));
									// After message 6 a pause records 0 instead of 2; when
									// showHint is false, no pause check is made before the final
									// post.
									if (activity.showHint) {
										if (activity.paused) {
											activity.resumeState = 0;
											return;
										} else {
											activity.playWordSound("flychess_note");
											Thread.sleep(4000);
										}
									}
									// Message 5 is posted even if a pause began during the 4 s
									// note; the handler then drops it.
									Thread.sleep(500);
									activity.handler.sendMessage(activity.handler
											.obtainMessage(5));
								}
							}
						}
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
