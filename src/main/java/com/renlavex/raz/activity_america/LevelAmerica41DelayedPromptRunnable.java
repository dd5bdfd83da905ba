/*
 * Blocks five seconds, then posts message 6. The handler answers 6 by calling access$1700 on
 * doneView, but only while matchedCount is odd.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica41DelayedPromptRunnable implements Runnable {
	final LevelAmerica4_1Activity activity;
	LevelAmerica41DelayedPromptRunnable(LevelAmerica4_1Activity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(5000);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(6));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
