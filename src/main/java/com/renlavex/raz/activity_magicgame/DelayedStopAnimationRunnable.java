/*
 * Waits two seconds, then sends message 31. MagicGamePindu7Handler handles it by stopping
 * lailaiAnim2 and starting lailaiAnim1 on the same view.
 */
package com.renlavex.raz.activity_magicgame;

class DelayedStopAnimationRunnable implements Runnable {
	final MagicGamePindu7Activity activity;
	DelayedStopAnimationRunnable(MagicGamePindu7Activity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(31));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
