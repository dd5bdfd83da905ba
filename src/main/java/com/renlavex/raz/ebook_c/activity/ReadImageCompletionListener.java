/*
 * Restores the tapped image to the luyinke_btn drawable once playback of the cached recording
 * ends, undoing the image change made when playback started.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

import com.renlavex.raz.R;
import com.renlavex.raz.custom.ClickImageView;

class ReadImageCompletionListener implements MediaPlayer.OnCompletionListener {
	final ReadImageClickListener clickListener;
	private final ClickImageView imageView;

	ReadImageCompletionListener(ReadImageClickListener clickListener,
			ClickImageView imageView) {
		this.clickListener = clickListener;
		this.imageView = imageView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		imageView.setImageResource(R.drawable.luyinke_btn);
	}

}
