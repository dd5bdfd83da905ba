/*
 * Blocks the running thread for delayMillis, then posts messageWhat with the image view to the
 * activity's handler. That handler lays out and enlarges the view for codes 0 and 1.
 */
package com.renlavex.raz.activity_letters;

import android.widget.ImageView;

class LettersGameFinishDelayRunnable implements Runnable {

	final LettersGameFinishActivity activity;
	private final long delayMillis;
	private final int messageWhat;
	private final ImageView imageView;

	LettersGameFinishDelayRunnable(LettersGameFinishActivity activity, long delay, int what, ImageView view) {
		this.activity = activity;
		delayMillis = delay;
		messageWhat = what;
		imageView = view;
	}

	public void run() {
		try {
			// The whole delay is spent sleeping, so an interrupt ends the run without ever sending
			// the message.
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat, imageView));

		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}
}
