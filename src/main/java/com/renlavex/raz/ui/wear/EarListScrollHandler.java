/*
 * Handles lyric-list paging messages on the given looper and acts only on message 10.
 */
package com.renlavex.raz.ui.wear;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EarListScrollHandler extends Handler {

	final WearEarActivity activity;
	
	EarListScrollHandler(WearEarActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10) {
			if (!activity.lyricsFinished) {
				// Paging stops once scrollPosition reaches six items before the end of lyricItems.
				// After that, lyricsFinished stays set and loadMore is not called again.
				if (activity.scrollPosition == activity.lyricItems.size() - 6) {
					activity.lyricsFinished = true;
				} else
					activity.loadMore();
			}
		}
	}
	
}
