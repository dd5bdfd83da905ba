/*
 * Prepared listener that does nothing, so finishing preparation does not by itself start playback.
 */
package com.renlavex.raz.biz;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoBiz videoBiz;

	VideoPreparedListener(VideoBiz videoBiz) {
		super();
		this.videoBiz = videoBiz;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}
}
