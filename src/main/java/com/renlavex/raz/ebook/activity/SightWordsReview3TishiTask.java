/*
 * For round 0 plays hint clip 1 and waits 3 s before the current item's audio; later rounds play
 * that audio at once.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsReview3TishiTask implements Runnable {
	final SightWordsReview3Activity activity;

	SightWordsReview3TishiTask(SightWordsReview3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.num == 0) {
			activity.playMusic(MediaCommon.getSightwordsTishiMp3(1));
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.playCurrentMusic();
	}
};
