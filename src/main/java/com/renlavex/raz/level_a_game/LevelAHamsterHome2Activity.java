package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.renlavex.raz.R;

/**
 * Hamster Home, part 2: the story video plays; the hamster picture over it goes 300 ms after the
 * video is ready, and when the video ends the good sound plays and the page closes 2.4 s later.
 */
public class LevelAHamsterHome2Activity extends LevelAVideoActivity {

	/** 播放 Good 音效用的 context */
	Context goodSound;
	/** 视频准备好之前盖在上面的图片 */
	ImageView hamsterView;
	Handler handler = new HamsterHome2Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openVideo(R.layout.hamster_home_2, "hamster_home_2", new Hamster2PreparedListener(this), new Hamster2CompletionListener(this));
		goodSound = this;
		hamsterView = showCover("hamster_home_2");
	}

	/** 视频准备好：开始播放，300 毫秒后去掉上面的图片 */
	final void startHamster() {
		startVideo();
		new Thread(new Hamster2DelayTask(this)).start();
	}

	/** 视频播完：Good 音效，2.4 秒后结束 */
	final void onHamsterDone() {
		new Thread(new Hamster2SequenceTask(this)).start();
	}
}
