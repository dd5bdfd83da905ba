/*
 * Background Runnable that sleeps for delayMillis, then posts message 2 carrying the stored view,
 * which the level 3_0 handler hides before checking apFlashCount.
 */
package com.renlavex.raz.activity_africa;

import android.view.View;

class LevelAfrica3_0DelayedViewTask implements Runnable{
	private final long delayMillis;
	private final View view;
	final LevelAfrica3_0Activity activity;

	LevelAfrica3_0DelayedViewTask(LevelAfrica3_0Activity activity,long d,View view){
		this.activity = activity;
		delayMillis = d;
		this.view = view;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			// obtainMessage(2, view) puts the view in obj, where the handler casts it back to
			// View.
			activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(2,view));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
