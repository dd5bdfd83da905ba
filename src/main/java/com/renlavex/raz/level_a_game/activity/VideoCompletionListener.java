/*
 * When the sight-words 16 activity's video finishes, it hides the video view passed to it, which
 * is held separately from the activity. It then plays entry 3 of the mixed sound files from the
 * activity's sound path.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;

import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.data.ResourceNames;

class VideoCompletionListener implements OnCompletionListener {

	private final MyVideoView videoView;
	final LevelASightWords16Activity activity;
	
	VideoCompletionListener(LevelASightWords16Activity activity,
			MyVideoView videoView) {
		this.activity = activity;
		this.videoView = videoView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		videoView.setVisibility(View.INVISIBLE);
		activity.playSound(activity.soundPath
				+ ResourceNames.mixedSoundFiles[3]);
	}
}
