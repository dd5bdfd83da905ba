package com.renlavex.raz.biz;

import android.media.MediaPlayer;

/**
 * Empty completion handler for ActivityBiz.playSoundMusic: the finished player is left as it is,
 * because the next playSoundMusic call stops and releases it.
 */
class CountryGameHandler implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
