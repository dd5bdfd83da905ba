/*
 * Reacts to the end of media playback by putting the activity's play button back on its play
 * drawable and calling setControlsState with one fixed set of flags.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.renlavex.raz.R;

class EbookCommonCompletionListener implements OnCompletionListener {

	final EbookCommonActivity activity;
	EbookCommonCompletionListener(EbookCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.playButton.setBackgroundResource(R.drawable.play_selector);
		activity.setControlsState(true, false, true, true);
	}
};
