package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;

/**
 * Pond Animals, part 2: the story video plays under a cover that goes 300 ms after the video is
 * ready; when the video ends the good sound plays and the page closes 2.4 s later.
 */
public class LevelAPondAnimals2Activity extends BaseActivity implements View.OnClickListener {

	/** 播放 Good 音效用的 context */
	Context context;
	private MyVideoView videoView;
	/** 视频准备好之前盖在上面的图片 */
	ImageView coverView;
	private ImageView closeView;
	Handler handler = new LevelAPondAnimals2Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pond_animals_2);
		context = this;
		videoView = (MyVideoView) findViewById(R.id.video);
		coverView = (ImageView) findViewById(R.id.iv_bg);
		coverView.setImageDrawable(CommonBitmap.drawableChange(ConstantEp.path_level_a_game + "images/", "pond_animals_2_cover"));
		closeView = (ImageView) findViewById(R.id.iv_close);
		closeView.setOnClickListener(this);
		videoView.setOnPreparedListener(new LevelAPondAnimals2PreparedListener(this));
		videoView.setOnCompletionListener(new LevelAPondAnimals2CompletionListener(this));
		// 视频在 level_a_game 资源包里，按页面起名
		videoView.setVideoPath(ConstantEp.path_level_a_game + "pond_animals_2.mp4");
	}

	/** 视频准备好：开始播放，300 毫秒后去掉上面的图片 */
	final void onMediaPrepared() {
		videoView.start();
		new Thread(new LevelAPondAnimals2HideTask(this)).start();
	}

	/** 视频播完：Good 音效，2.4 秒后结束 */
	final void onMediaCompletion() {
		new Thread(new LevelAPondAnimals2EndTask(this)).start();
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
