/*
 * Error listener that returns false, so MediaPlayer treats each error as unhandled and then calls
 * its completion listener.
 */
package com.renlavex.raz.biz;

import android.media.MediaPlayer;

class ErrorNotHandledListener implements MediaPlayer.OnErrorListener {

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
}
