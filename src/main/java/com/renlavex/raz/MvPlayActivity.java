package com.renlavex.raz;

import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.service.Listener;
import com.renlavex.raz.service.NetBroadcastReceiver;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.MyToast;

/**
 * Plays one video full screen: a non-empty mp3_url extra is played directly, otherwise the path
 * comes from the level. Playback pauses and resumes as network changes are reported through
 * onUpdate.
 */
public class MvPlayActivity extends BaseActivity implements View.OnClickListener, Listener {

	Context context;
	private ImageView closeButton;
	private MediaPlayer mediaPlayer;
	private MyVideoView videoView;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private String videoPath;
	int level = 1;
	private String mp3Url = "";
	private NetBroadcastReceiver receiver;
	private boolean paused;

	Handler handler = new MvPlayHandler(this);

	private void initData(){
		context = this;
		// Layout is scaled from a 1280x720 reference; a 1920-wide screen gives scaleX 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		// The starting intent must carry extras. A non-empty mp3_url wins, and level is then never
		// read.
		mp3Url = getIntent().getExtras().getString("mp3_url");
		if(mp3Url != null&&!mp3Url.equals("")){
			this.videoPath = mp3Url;
		}else{
			// If no level extra is present, getInt returns 0.
			level = getIntent().getExtras().getInt("level");
			this.videoPath = CommonUtil.mvPath(context, level);
		}
	}
	
	private void registerNetworkReceiver(){
		// The listener list is static and shared; onDestroy empties the whole list.
		NetBroadcastReceiver.listeners.add(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		receiver = new NetBroadcastReceiver();
		this.registerReceiver(receiver, filter);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		videoView = (MyVideoView) findViewById(R.id.videoView);
		closeButton = (ImageView) findViewById(R.id.close_button);
		videoBiz = new VideoBiz();
		videoBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		// An empty path means the URL is fetched on a background thread instead.
		if(this.videoPath != null&&!this.videoPath.equals("")){
			playVideo(this.videoPath);
		}else{
			fetchVideoUrl();
		}

		closeButton.setOnClickListener(this);
	}

	/**
	 * 释放资源
	 */
	private void releasePlayer() {
		// Fields are nulled so that a second call, such as back key and then onDestroy, does
		// nothing. Failures during stop are ignored.
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
		}

	}
	
	//从服务器获取视频链接地址
	private void fetchVideoUrl(){
		new Thread(new MvVideoDataRunnable(this)).start();
	}

	@Override public void onUpdate() {
		int gId = NetworkUtil.getNetworkType(this);
		// Type 0 is treated as no connection; any other type restarts playback.
		if(gId == 0){
			new MyToast().showTextToast(context, "网络异常，请检查网络是否连接");
			if (videoView != null)
				videoView.pause();
		}else{
			if (videoView != null && !paused)
				videoView.start();
		}
	}

	public void playVideo(String url) {
		if(url != null&&!url.equals("")){
			videoView.setVideoURI(Uri.parse(url));
			videoView.requestFocus();
			// VideoView defers start until the source is prepared, so calling it before attaching
			// the listeners still plays.
			videoView.start();
			videoView.setOnCompletionListener(new MvPlayCompletionListener(this));
			videoView.setOnPreparedListener(new MvPreparedListener(this));
			videoView.setOnErrorListener(new MvErrorListener(this));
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
		setContentView(R.layout.mv_play);
		initData();
		// The receiver is registered before the view exists, so onUpdate has to null-check
		// videoView.
		registerNetworkReceiver();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NetBroadcastReceiver.listeners.clear();
		unregisterReceiver(receiver);
		releasePlayer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			releasePlayer();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		getWindow().getDecorView().setKeepScreenOn(false);
		if (videoView != null)
			videoView.pause();
		if (mediaPlayer != null)
			mediaPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		getWindow().getDecorView().setKeepScreenOn(true);
		// This also runs right after onCreate, so start is called a second time on first launch.
		if (videoView != null)
			videoView.start();
		if (mediaPlayer != null)
			mediaPlayer.start();
	}

}
