/*
 * Plays a video from a path passed in the intent behind a loading indicator, with a back button
 * and a shop button that opens a product page. onCreate registers a receiver for system-dialog
 * closes, reads the extras, then calls initScale and initViews; playback starts only if the path
 * is non-empty. onPause saves the position and onResume seeks back to it. onDestroy stores the
 * path and last nonzero position in preferences, then releases the player.
 */
package com.renlavex.raz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.utils.CommonSharePreferences;

public class VideoPlayActivity extends ProgressLailaiBaseActivity implements View.OnClickListener {

	Context context;
	MyVideoView videoView;
	private MediaController mediaController;
	private VideoBiz videoBiz;
	private ImageView backButton;
	TextView mallButton;
	/**
	 * Playback position in milliseconds, taken in onPause and restored in onResume; reset to 0 in
	 * onDestroy.
	 */
	private int savedPosition = 0;

	String videoPath;
	
	private String productId;
	
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	/** --------------- 设置子view大小方法 ---------------------- */
	private void initScale() {
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
	}

	/** --------------- 初始化控件并加载视频 ---------------------- */
	private void initViews() {
		/** --- 初始化backButton --------------- */
		backButton = (ImageView) findViewById(R.id.backButton);
		// initScale must run first because it creates videoBiz.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		/** ---------------- 配置打点播放器属性 ------------------ */
		videoView = (MyVideoView) findViewById(R.id.video_view);
		mallButton = (TextView) findViewById(R.id.mall);
		mallButton.setOnClickListener(this);
		// With no path the player is never configured and its listeners are never set; only a
		// toast is shown.
		if (videoPath != null && !videoPath.equals("")) {
			mediaController = new MediaController(this);
			videoView.setVideoURI(Uri.parse(videoPath));
			videoView.setMediaController(mediaController);
			videoView.requestFocus();
			videoView.start();
			videoView.setOnCompletionListener(new VideoPlayCompletionListener(this));
			videoView.setOnPreparedListener(new VideoPlayPreparedListener(this));
			videoView.setOnErrorListener(new VideoPlayErrorListener(this));
		} else {
			Toast.makeText(context, "视频不存在", Toast.LENGTH_LONG).show();
		}
		
		/** --- 初始化backButton事件 --------------- */
		backButton.setOnClickListener(this);
	}

	Handler handler = new VideoPlayHandler(this);

	final void startLoadingThread() {
		Thread loadingThread = new Thread(new VideoPlayHideRunnable(this));
		loadingThread.start();
	}

	// ----------------------------------------------------------
	boolean showBox = false;
	
	@Override
	public void onClick(View v) {
		if (v == mallButton) {
			// Pausing before leaving lets onPause save the position and onResume restart from it.
			videoView.pause();
			startActivity(new Intent(context, MallNewDetailActivity.class)
			.putExtra("url", "")
			.putExtra("product_id", productId)
			.putExtra("isShopIn", false)
			.putExtra("isEntity", true)
			);
			
		} else if (v == backButton) {
			this.finish();
		}
	}

	// ----------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(closeDialogReceiver, homeFilter);

		setContentView(R.layout.activity_videoplay);
		context = this;
		setTopView("正在加载中，请稍后...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		
		// getExtras() is dereferenced directly, so the activity must be started with extras that
		// include the path.
		videoPath = getIntent().getExtras().getString("path");
		
		showBox = getIntent().getExtras().getBoolean("isShowBox");
		if(showBox){
			productId = getIntent().getExtras().getString("productId");
		}
		initScale();
		initViews();
	}

	/**
	 * Created as a field initializer, so it exists by the time onCreate registers it.
	 */
	private final BroadcastReceiver closeDialogReceiver = new VideoPlayCloseDialogReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the in-memory position; the lasting copy goes to preferences below.
		savedPosition = 0;
		destroyed = true;
		if (videoView != null) {
			CommonSharePreferences.setVideoPath(context, videoPath);
			int position = videoView.getCurrentPosition();
			// A position of 0 is not written, so a previously stored position is kept.
			if(position != 0){
				CommonSharePreferences.setVideoPosition(context, position);
			}
			videoView.stopPlayback();
			// Nulled so that later lifecycle callbacks skip the released player.
			videoView = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
				videoView.pause();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	boolean destroyed = false;

	@Override
	protected void onResume() {
		super.onResume();

		// The screen stays on only while the activity is in front; onPause turns this off.
		getWindow().getDecorView().setKeepScreenOn(true);
		if (videoView != null) {
			videoView.start();
			// Seeks after starting; on the first resume savedPosition is 0, so it seeks to the
			// beginning.
			videoView.seekTo(savedPosition);
		}
	}
}
