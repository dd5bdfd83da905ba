/*
 * Runnable that marks the letters activity's segment as active and then calls setCirclePlay with
 * the circle number fixed at construction.
 */
package com.renlavex.raz.revision;

class CirclePlayTask implements Runnable {

	final BasicsLettersActivity activity;
	private final int circle;

	CirclePlayTask(BasicsLettersActivity activity, int mod) {
		this.activity = activity;
		this.circle = mod;
	}

	@Override
	public void run() {
		activity.isSegmentActive = true;
		activity.setCirclePlay(circle);

	}

}
