/*
 * Completion callback that releases the activity's shared effect player and sets the field to
 * null; the null check makes a repeated call do nothing.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 释放播放器的完成监听器
 */
class Pindu6ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener
{
	final MagicGamePindu6Activity activity;

	Pindu6ReleasePlayerOnCompletion(MagicGamePindu6Activity activity)
	{
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp)
	{
		if (activity.effectPlayer != null)
		{
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}
}
