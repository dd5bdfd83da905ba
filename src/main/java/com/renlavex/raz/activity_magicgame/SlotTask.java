package com.renlavex.raz.activity_magicgame;

/**
 * Posts message 9 (next monster) with the slot index after 2000 ms.
 */
class SlotTask implements Runnable {
	final MagicGame2Activity activity;
	private final int index;

	SlotTask(MagicGame2Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(9, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
