package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.renlavex.raz.utils.CommonAnimation;

/**
 * {@link android.media.MediaPlayer.OnCompletionListener} for {@link GameStar12To2Activity}
 * that optionally shows the microphone, then releases the second player.
 */
class MicrophoneStartCompletionListener implements MediaPlayer.OnCompletionListener {

	final GameStar12To2Activity activity;
	/** Whether to show the microphone and the hand hint once playback ends. */
	private final boolean showMicrophone;

	MicrophoneStartCompletionListener(GameStar12To2Activity activity, boolean showMicrophone) {
		this.activity = activity;
		this.showMicrophone = showMicrophone;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The microphone and hand hint appear only when showMicrophone is set. The release below
		// always runs.
		if(showMicrophone){
			activity.iv_microphone.setVisibility(ImageView.VISIBLE);
			activity.setBackground(activity.iv_microphone, "iv_theatre_recorder_start");
			activity.setPosition(activity.iv_shou, 19);
			activity.iv_shou.setVisibility(ImageView.VISIBLE);
			CommonAnimation.startShouAnimation(activity.iv_shou);
		}
		// Releases activity.mMediaPlayer2, which need not be mp. Setting the field to null makes
		// later null checks skip the released player.
		if(activity.mMediaPlayer2 != null){
			activity.mMediaPlayer2.release();
			activity.mMediaPlayer2 = null;
		}
	}
}
