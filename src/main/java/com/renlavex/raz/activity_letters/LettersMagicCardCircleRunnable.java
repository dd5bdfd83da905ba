/*
 * When run, marks the magic-card activity as playing and starts circle playback for the index
 * fixed at construction.
 */
package com.renlavex.raz.activity_letters;

class LettersMagicCardCircleRunnable implements Runnable {

	final LettersMargicCardActivity activity;
	private final int circleIndex;

	LettersMagicCardCircleRunnable(LettersMargicCardActivity activity, int index) {
		this.activity = activity;
		circleIndex = index;
	}

	@Override
	public void run() {

		activity.playing = true;
		activity.setCirclePlay(circleIndex);
	}
}
