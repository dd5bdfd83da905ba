package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.media.MediaPlayer;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.utils.ConstantEp;

/**
 * He Runs, part 2: the story video plays; when it ends the good sound plays (message 0) and the
 * page closes 2.4 s later (message 1).
 */
public class LevelAHeRuns2Activity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {

	/** 播放 Good 音效用的 context */
	Context goodSound;
	private MyVideoView videoView;
	private ImageView closeView;
	Handler handler = new HeRunsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.he_runs_2);
		goodSound = this;
		videoView = (MyVideoView) findViewById(R.id.video);
		closeView = (ImageView) findViewById(R.id.iv_close);
		closeView.setOnClickListener(this);
		videoView.setOnCompletionListener(this);
		// 视频在 level_a_game 资源包里，按页面起名
		videoView.setVideoPath(ConstantEp.path_level_a_game + "he_runs_2.mp4");
		videoView.start();
	}

	/** 视频播完：Good 音效，2.4 秒后结束 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		handler.sendEmptyMessage(0);
		handler.sendEmptyMessageDelayed(1, 2400);
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView.isPlaying()) {
			videoView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
	}
}
