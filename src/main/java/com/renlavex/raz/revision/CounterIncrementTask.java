/*
 * Runnable that adds one to the game activity's step counter and then calls advanceStep, which
 * sees the updated value.
 */
package com.renlavex.raz.revision;

class CounterIncrementTask implements Runnable {

	final LettersGameActivity activity;

	CounterIncrementTask(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.step += 1;
		activity.advanceStep();
	}

}
