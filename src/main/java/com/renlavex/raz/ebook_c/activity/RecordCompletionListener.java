/*
 * When playback ends, resets the button image to luyinke_btn and releases the activity's shared
 * MediaPlayer, then nulls the field so later code sees no player.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

import com.renlavex.raz.R;
import com.renlavex.raz.custom.ClickImageView;

class RecordCompletionListener implements MediaPlayer.OnCompletionListener {
	final EbookLevelCommonRecordActivity activity;
	private final ClickImageView imageView;

	RecordCompletionListener(
			EbookLevelCommonRecordActivity activity,
			ClickImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		imageView.setImageResource(R.drawable.luyinke_btn);

		// The null check skips release if the player is already gone.
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}

}
