package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class ReleasePlayerErrorListener2 implements MediaPlayer.OnErrorListener {
	final MagicGamePindu7Activity activity;

	ReleasePlayerErrorListener2(MagicGamePindu7Activity paramMagicGamePindu7Activity) {
		this.activity = paramMagicGamePindu7Activity;
	}

	public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
		if (this.activity.effectPlayer != null) {
			this.activity.effectPlayer.release();
			this.activity.effectPlayer = null;
		}
		// Returning false leaves the error unhandled, so MediaPlayer then calls the completion
		// listener too.
		return false;
	}
}
