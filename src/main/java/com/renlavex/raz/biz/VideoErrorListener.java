/*
 * Error listener that returns true, so MediaPlayer treats each error as handled and does not call
 * its completion listener.
 */
package com.renlavex.raz.biz;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final VideoBiz videoBiz;

	VideoErrorListener(VideoBiz videoBiz) {
		super();
		this.videoBiz = videoBiz;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return true;
	}
}
