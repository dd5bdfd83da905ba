/*
 * Runnable that loads the effect images named with the prefix effects_ from the shared images
 * path, then sends message 1 to report that loading is finished.
 */
package com.renlavex.raz.revision;

class EffectsLoadTask implements Runnable {

	final LettersGameActivity activity;

	EffectsLoadTask(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
			activity.setupEffects(LettersGameActivity.imagesPath, "effects_");
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
	}

}
