/*
 * Completion callback that releases the activity's shared effect player and sets the field to
 * null; the null check makes a repeated call do nothing.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 播放完成后释放音效播放器
 */
class Pindu5ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener
{
	final MagicGamePindu5Activity activity;

	Pindu5ReleasePlayerOnCompletion(MagicGamePindu5Activity activity)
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
