/*
 * Media completion callback with an empty body; the activity reference it keeps is never read
 * here.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 空播放监听器
 */
class Pindu5NoopCompletionListener implements MediaPlayer.OnCompletionListener
{
	final MagicGamePindu5Activity activity;

	Pindu5NoopCompletionListener(MagicGamePindu5Activity activity)
	{
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp)
	{
	}
}
