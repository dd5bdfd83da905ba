/*
 * Error callback that releases and clears the activity's shared effect player; returning false
 * tells MediaPlayer the error was unhandled, so the completion listener is also called.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 释放播放器的错误监听器
 */
class Pindu6ReleasePlayerOnError implements MediaPlayer.OnErrorListener
{
	final MagicGamePindu6Activity activity;

	Pindu6ReleasePlayerOnError(MagicGamePindu6Activity activity)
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
