package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.renlavex.raz.R;

/**
 * Bird Goes Home: the story video plays; the bird picture over it goes 300 ms after the video is
 * ready, and when the video ends the good sound plays and the page closes 2.4 s later.
 */
public class LevelABirdGoesHomeActivity extends LevelAVideoActivity {

	/** 播放 Good 音效用的 context */
	Context goodSound;
	/** 视频准备好之前盖在上面的图片 */
	ImageView birdView;
	Handler handler = new BirdHomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openVideo(R.layout.bird_goes_home, "bird_goes_home", new BirdPreparedListener(this), new BirdCompletionListener(this));
		goodSound = this;
		birdView = showCover("bird_goes_home");
	}

	/** 视频准备好：开始播放，300 毫秒后去掉上面的图片 */
	final void startBird() {
		startVideo();
		new Thread(new BirdDelayTask(this)).start();
	}

	/** 视频播完：Good 音效，2.4 秒后结束 */
	final void onBirdDone() {
		new Thread(new BirdSequenceTask(this)).start();
	}
}
