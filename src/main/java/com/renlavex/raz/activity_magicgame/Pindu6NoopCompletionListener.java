/*
 * Media completion callback with an empty body; the activity reference it keeps is never read
 * here.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 空操作的完成监听器。
 */
class Pindu6NoopCompletionListener implements MediaPlayer.OnCompletionListener
{
	final MagicGamePindu6Activity activity;

	Pindu6NoopCompletionListener(MagicGamePindu6Activity activity)
	{
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp)
	{
		// 空操作
	}
}
