/*
 * Plays the game's intro clip 300 ms after being started on its own thread; the fragment ignores
 * it if its sound was already stopped.
 */
package com.renlavex.raz.ebook_b.activity;

import com.renlavex.raz.utils.BaseCommon;

class YouCanGoSoundTask implements Runnable {
	final YouCanGoFragment	fragment;

	YouCanGoSoundTask(YouCanGoFragment youCanGoFragment) {
		fragment = youCanGoFragment;
	}

	public void run() {
		try {
			Thread.sleep(300);
			fragment.playSound(BaseCommon.pathLevelBGame + "you_can_go.mp3");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
