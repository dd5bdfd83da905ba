/*
 * Marks the activity's page as active, then starts circle playback at the position captured when
 * this runnable was built.
 */
package com.renlavex.raz.ebook_c.activity;

class CircleStartRunnable implements Runnable {
	final EbookLevelCCommonActivity activity;
    private final int position;

	CircleStartRunnable(EbookLevelCCommonActivity activity, int position) {
		this.activity = activity;
        this.position = position;
	}

	public void run() {
		activity.isPageActive = true;
		activity.setCirclePlay(position);
	}
}
