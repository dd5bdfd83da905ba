package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.utils.ConstantEp;

/**
 * Baa Baa Black Sheep, part 1: the video of the rhyme plays; when it ends the good sound plays and
 * the page closes 2.4 s later.
 */
public class LevelABaaSheep1Activity extends BaseActivity implements View.OnClickListener {

	/** 播放 Good 音效用的 context */
	Context goodSound;
	private MyVideoView videoView;
	private ImageView closeView;
	Handler handler = new BaaSheepHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baa_sheep_1);
		goodSound = this;
		videoView = (MyVideoView) findViewById(R.id.video);
		closeView = (ImageView) findViewById(R.id.iv_close);
		closeView.setOnClickListener(this);
		videoView.setOnCompletionListener(new BaaSheepCompletionListener(this));
		// 视频在 level_a_game 资源包里，按页面起名
		videoView.setVideoPath(ConstantEp.path_level_a_game + "baa_sheep_1.mp4");
		videoView.start();
	}

	/** 视频播完：Good 音效，2.4 秒后结束 */
	final void onSheepDone() {
		new Thread(new BaaSheepSequenceTask(this)).start();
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
