package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.renlavex.raz.R;

/**
 * Baa Baa Black Sheep, part 1: the video of the rhyme plays; when it ends the good sound plays and
 * the page closes 2.4 s later.
 */
public class LevelABaaSheep1Activity extends LevelAVideoActivity {

	/** 播放 Good 音效用的 context */
	Context goodSound;
	Handler handler = new BaaSheepHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openVideo(R.layout.baa_sheep_1, "baa_sheep_1", null, new BaaSheepCompletionListener(this));
		goodSound = this;
		startVideo();
	}

	/** 视频播完：Good 音效，2.4 秒后结束 */
	final void onSheepDone() {
		new Thread(new BaaSheepSequenceTask(this)).start();
	}
}
