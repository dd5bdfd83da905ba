/*
 * Sets the activity's seekReady flag to true, then passes the stored circle value to
 * setCirclePlay, so the flag is already true during that call.
 */
package com.renlavex.raz.ebook.activity;

class EbookCommonCircleRunnable implements Runnable {

	final EbookCommonActivity activity;
	private final int circle;

	EbookCommonCircleRunnable(EbookCommonActivity activity, int circle) {
		this.activity = activity;
		this.circle = circle;
	}

	@Override
	public void run() {
		activity.seekReady = true;
		activity.setCirclePlay(circle);
	}

}
