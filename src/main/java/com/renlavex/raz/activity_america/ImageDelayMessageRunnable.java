/*
 * Sends two timed messages to LevelAmerica3_1Activity's handler from whatever thread runs it.
 * After 800 ms it sends message 10 carrying the image view, then after a further delay it sends
 * the caller's what code with arg as the payload.
 */
package com.renlavex.raz.activity_america;

import android.widget.ImageView;

class ImageDelayMessageRunnable implements Runnable {
	private final ImageView imageView;
	private final long delay;
	private final int what;
	private final int arg;

	ImageDelayMessageRunnable(LevelAmerica3_1Activity activity, ImageView imageView, long delay,int what,int arg) {
		this.activity=activity;
		this.imageView=imageView;
		this.delay=delay;
		this.what=what;
		this.arg=arg;
	}
	final LevelAmerica3_1Activity activity;
	@Override
	public void run() {
		try {
			// Both sleeps block the calling thread, so the handler does all view work when it
			// receives these messages.
			Thread.sleep(800);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(10, imageView));
			Thread.sleep(delay);
			// obtainMessage(int, Object) boxes arg into an Integer stored in obj, not in arg1.
			activity.handler.sendMessage(activity.handler.obtainMessage(
					what,arg));
		} catch (InterruptedException e) {
			// An interrupt during either sleep skips every message not yet sent.
			e.printStackTrace();
		}
	}

}
