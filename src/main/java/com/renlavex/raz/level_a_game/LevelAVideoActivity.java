package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;

/**
 * A level A page that plays one story video: the close button leaves the page, the video pauses
 * with the page and stops when it goes.
 */
abstract class LevelAVideoActivity extends BaseActivity implements View.OnClickListener {

	private MyVideoView videoView;
	private ImageView closeView;

	/** 显示页面，视频 name.mp4（在 level_a_game 资源包里，按页面起名）交给两个监听（prepared 可为 null） */
	final void openVideo(int layout, String name, MediaPlayer.OnPreparedListener prepared,
			MediaPlayer.OnCompletionListener completion) {
		setContentView(layout);
		videoView = (MyVideoView) findViewById(R.id.video);
		closeView = (ImageView) findViewById(R.id.iv_close);
		closeView.setOnClickListener(this);
		videoView.setOnPreparedListener(prepared);
		videoView.setOnCompletionListener(completion);
		videoView.setVideoPath(ConstantEp.path_level_a_game + name + ".mp4");
	}

	/** 视频准备好之前盖在上面的图片 name_cover */
	final ImageView showCover(String name) {
		ImageView cover = (ImageView) findViewById(R.id.iv_bg);
		cover.setImageDrawable(CommonBitmap.drawableChange(ConstantEp.path_level_a_game + "images/", name + "_cover"));
		return cover;
	}

	final void startVideo() {
		videoView.start();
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
