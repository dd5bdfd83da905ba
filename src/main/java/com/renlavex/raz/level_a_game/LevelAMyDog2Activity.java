package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.renlavex.raz.R;

/**
 * My Dog, part 2: the story video plays under a cover that goes 300 ms after the video is ready;
 * when the video ends the good sound plays and the page closes 2.4 s later.
 */
public class LevelAMyDog2Activity extends LevelAVideoActivity {

	/** 播放 Good 音效用的 context */
	Context context;
	/** 视频准备好之前盖在上面的图片 */
	ImageView coverView;
	Handler handler = new LevelAMyDog2Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openVideo(R.layout.my_dog_2, "my_dog_2", new LevelAMyDog2PreparedListener(this), new LevelAMyDog2CompletionListener(this));
		context = this;
		coverView = showCover("my_dog_2");
	}

	/** 视频准备好：开始播放，300 毫秒后去掉上面的图片 */
	final void onMediaPrepared() {
		startVideo();
		new Thread(new LevelAMyDog2HideTask(this)).start();
	}

	/** 视频播完：Good 音效，2.4 秒后结束 */
	final void onMediaCompletion() {
		new Thread(new LevelAMyDog2EndTask(this)).start();
	}
}
