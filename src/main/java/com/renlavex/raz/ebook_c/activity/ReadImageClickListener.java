/*
 * Plays back the cached MP3 recording when tapped. It switches the image to luyinke_01, starts
 * playback through MediaPlayerBiz, and attaches a completion listener that puts the button image
 * back once playback ends.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.custom.ClickImageView;

class ReadImageClickListener implements View.OnClickListener {
	final EbookLevelCommonReadActivity activity;
	private final ClickImageView imageView;

	ReadImageClickListener(EbookLevelCommonReadActivity activity,
			ClickImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		imageView.setImageResource(R.drawable.luyinke_01);
		MediaPlayer mp = MediaPlayerBiz.playSoundMusic(
				activity.cachedMp3Path, null);
		mp.setOnCompletionListener(new ReadImageCompletionListener(this,
				imageView));
	}
}
