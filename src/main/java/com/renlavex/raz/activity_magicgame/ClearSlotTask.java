package com.renlavex.raz.activity_magicgame;

/**
 * Hit sounds after a right answer; message 10 with the answered index comes between them.
 */
class ClearSlotTask implements Runnable {
	final MagicGame2Activity activity;
	private final int index;

	ClearSlotTask(MagicGame2Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void run() {
		try {
			activity.playEffect(activity.basePath + "hit.mp3");
			Thread.sleep(300);
			activity.playEffect(activity.basePath + "da.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(10, index));
			Thread.sleep(600);
			activity.playEffect(activity.basePath + "add_core.mp3");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
