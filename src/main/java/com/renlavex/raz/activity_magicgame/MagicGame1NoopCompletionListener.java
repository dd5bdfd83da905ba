/*
 * Media completion callback that does nothing when playback ends; the activity reference it stores
 * is never read here.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 空操作的完成监听器。
 */
class MagicGame1NoopCompletionListener implements MediaPlayer.OnCompletionListener
{
	final MagicGame1Activity activity;

	MagicGame1NoopCompletionListener(MagicGame1Activity activity)
	{
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp)
	{
		// 空操作
	}
}
