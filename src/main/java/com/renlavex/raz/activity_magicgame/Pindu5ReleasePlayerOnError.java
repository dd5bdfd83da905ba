/*
 * Error callback that releases and clears the activity's shared effect player; returning false
 * tells MediaPlayer the error was unhandled, so the completion listener is also called.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 播放出错后释放音效播放器
 */
class Pindu5ReleasePlayerOnError implements MediaPlayer.OnErrorListener
{
	final MagicGamePindu5Activity activity;

	Pindu5ReleasePlayerOnError(MagicGamePindu5Activity activity)
	{
		this.activity = activity;
	}

	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		if (activity.effectPlayer != null)
		{
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		return false;
	}
}
