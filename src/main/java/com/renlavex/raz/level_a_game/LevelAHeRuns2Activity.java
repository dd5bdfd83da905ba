package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.media.MediaPlayer;

import com.renlavex.raz.R;

/**
 * He Runs, part 2: the story video plays; when it ends the good sound plays (message 0) and the
 * page closes 2.4 s later (message 1).
 */
public class LevelAHeRuns2Activity extends LevelAVideoActivity implements MediaPlayer.OnCompletionListener {

	/** 播放 Good 音效用的 context */
	Context goodSound;
	Handler handler = new HeRunsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openVideo(R.layout.he_runs_2, "he_runs_2", null, this);
		goodSound = this;
		startVideo();
	}

	/** 视频播完：Good 音效，2.4 秒后结束 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		handler.sendEmptyMessage(0);
		handler.sendEmptyMessageDelayed(1, 2400);
	}
}
