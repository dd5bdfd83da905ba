/*
 * Plays one lesson's MV in a MyVideoView and closes when done or when the user leaves. initData
 * reads the lesson into mvId and, when no MV path is saved, starts MvPlayVideoTask on a thread.
 * initViews then sends message 0 to MvPlayHandler, which is free to call playVideo because the
 * views exist by then. releasePlayer nulls videoView, so pause, resume and playVideo skip it
 * afterwards. The screen is kept on only while the activity is resumed.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonUtil;

/**
 * 基础课的 MV：播放第 level 课的 MV，地址取自服务器的 MV 列表（LevelGameActivity 进来时已取过）；
 * 列表还没有时先去取，下次进来就能播放。播完即关闭。
 */
public class MvPlayActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private MyVideoView videoView;
	private ImageView closeButton;
	private VideoBiz videoBiz;
	private float scaleX = 1, scaleY = 1;
	/** 第几课的 MV */
	int mvId = 1;

	/**
	 * The handler is created with the activity, so initViews can post to it during onCreate.
	 */
	Handler handler = new MvPlayHandler(this);

	private void initData() {
		context = this;
		// Scales from the 1280x720 layout. For example, a height of 1080 gives 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		mvId = getIntent().getIntExtra("level", 1);
		// 还没有 MV 列表时去服务器取
		if (CommonUtil.spGetMvPath(context).equals("")) {
			new Thread(new MvPlayVideoTask(this)).start();
		}
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		closeButton = (ImageView) findViewById(R.id.close_button);
		videoBiz = new VideoBiz();
		videoBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		closeButton.setOnClickListener(this);
		// Sent after videoView and closeButton are set, so the handler's work can use them.
		handler.sendEmptyMessage(0);
	}

	final void playVideo(String path) {
		// After releasePlayer the view is gone, and a late handler message plays nothing.
		if (videoView == null) {
			return;
		}
		videoView.setVideoURI(Uri.parse(path));
		videoView.requestFocus();
		videoView.start();
		// Listeners are set after start on this same view. Each call replaces the previous
		// listeners.
		videoView.setOnCompletionListener(new MvPlayCompletionListener(this));
		videoView.setOnPreparedListener(new MvPlayPreparedListener(this));
		videoView.setOnErrorListener(new MvPlayErrorListener(this));
	}

	private void releasePlayer() {
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				// Nulling stops onPause and onResume from touching a stopped view.
				videoView = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			releasePlayer();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mv_play);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Pending handler messages are dropped first, so none can reach playVideo after the player
		// is released.
		handler.removeCallbacksAndMessages(null);
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releasePlayer();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The screen may sleep again while the MV is paused.
		getWindow().getDecorView().setKeepScreenOn(false);
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// Playback resumes when the activity returns, as long as the player has not been released.
		if (videoView != null) {
			videoView.start();
		}
	}
}
