/*
 * When onRiseEnd fires, stops the sound pool through stopJinbiSoundPool, then calls
 * startFlyingCoins on the ebook finish activity.
 */
package com.renlavex.raz.activity_medal;

import com.renlavex.raz.data.OnRiseEndListener;
import com.renlavex.raz.utils.MediaCommon;

class SoundFinishListener implements OnRiseEndListener {
	final RandomGoldEbookFinishActivity activity;

	SoundFinishListener(RandomGoldEbookFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRiseEnd() {
		MediaCommon.stopJinbiSoundPool();
		activity.startFlyingCoins();
	}
}
