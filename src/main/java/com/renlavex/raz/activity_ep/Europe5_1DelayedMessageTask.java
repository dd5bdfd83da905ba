/*
 * After a 1000 ms sleep, sends message 5 so the handler plays the clip from getEp5_1Mp3(4); an
 * interrupt skips it.
 */
package com.renlavex.raz.activity_ep;

class Europe5_1DelayedMessageTask implements Runnable {
	final LevelEurope5_1Activity activity;

	Europe5_1DelayedMessageTask(LevelEurope5_1Activity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler.obtainMessage(5));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
