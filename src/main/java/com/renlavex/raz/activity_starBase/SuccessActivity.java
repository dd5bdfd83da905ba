/*
 * Shown after a lesson is finished. It plays the island's pass video from a fixed start offset,
 * credits the lesson's coins locally and starts a background thread that saves the lesson's
 * progress from a snapshot of the cached basic-video string. onLoginSuccess, showCoinAward and
 * refreshIsland each launch one async task that syncs the profile, the coins or the island level
 * with the server. A second thread is started for the auto-close timeout. Taps, the back key and
 * the timeout all close the dialog through dismissDialog. initData must run before initViews,
 * because initViews reads coin, videoPath, videoBiz and the scale factors.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MyToast;

/**
 * 过关界面：一课学完后播放本岛的过关视频，保存这一课的进度（基础星球 19 格中的第 stepIndex 格）并奖励金币，
 * 过关框显示 11 秒后自动关闭。
 */
public class SuccessActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to the activity itself in initData and passed to the preference and resource helpers.
	 */
	Context context;
	private MyVideoView videoView;
	private ImageView backButton;
	/** 过关框上的提示手 */
	ImageView hintView;
	/** 过关框 */
	private RelativeLayout dialogLayout;
	private TextView coinText;
	private VideoBiz videoBiz;
	/**
	 * Ratio of the screen to a 1280x720 design; for example, a 1920x1080 screen gives 1.5 on both
	 * axes.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	/** 第几课（1-15） */
	private int level = 1;
	/** 这一课在基础星球 19 格（含 4 个测验）中的序号，从 1 开始 */
	int stepIndex = 1;
	/** 本地的岛屿等级 */
	int islandLevel = 0;
	/** 本课奖励的金币：第 8 格以后 60，之前 30 */
	private int coin = 30;
	/**
	 * The island's video folder plus the pass video file name, chosen in initData from the lesson
	 * number.
	 */
	private String videoPath;
	/**
	 * Makes dismissDialog run its body once, so a tap, the back key and the timeout together still
	 * finish the activity and release the video only one time.
	 */
	private boolean dialogClosed = false;

	/**
	 * onDestroy clears this handler's queue so no message is handled after the activity is gone.
	 */
	Handler handler = new SuccessHandler(this);

	/** 第 level 课在 19 格中的序号（从 1 开始）：每个岛后面跟着一个测验 */
	private static int stepOfLevel(int level) {
		// Each threshold passed adds one step for the quiz that follows an island: level 3 gives
		// 3, level 4 gives 5, level 7 gives 9 and level 11 gives 14. Level 15 gives 18, which
		// leaves step 19 for the last quiz.
		int step = level;
		if (level > 3) {
			step++;
		}
		if (level > 6) {
			step++;
		}
		if (level > 10) {
			step++;
		}
		return step;
	}

	private void initData() {
		context = this;
		// width and height come from BaseActivity; the divisors are the design size also used by
		// the layout tables.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		// If the extra is missing, the lesson is treated as lesson 1.
		level = getIntent().getIntExtra("level", 1);
		stepIndex = stepOfLevel(level);
		islandLevel = CommonSharePreferences.getIslandAllLevel(context);
		// For example, level 7 maps to step 9 and earns 60 coins, while level 6 maps to step 7 and
		// earns 30.
		coin = stepIndex > 8 ? 60 : 30;

		// 本地先加上金币；登录但没有网络时记为待同步，有网络时在保存进度后再同步
		CommonSharePreferences.setAddMyJinbi(context, coin);
		if (User.isLogin(context) && !new MyToast().hasInternetConnection(context)) {
			CommonSharePreferences.setAddCoin(context, coin);
		}

		// These ranges match the thresholds in stepOfLevel: lessons 1-3, 4-6, 7-10 and 11-15 each
		// map to one island folder.
		if (level <= 3) {
			videoPath = Constant.path_raz01;
		} else if (level <= 6) {
			videoPath = Constant.path_raz02;
		} else if (level <= 10) {
			videoPath = Constant.path_raz03;
		} else {
			videoPath = Constant.path_raz04;
		}
		videoPath = videoPath + "video_success_level.mp4/";

		// The cached string is parsed here, and both the string and its flags go to the save
		// thread, so the thread works from the values read at this moment.
		String basicVideo = new CacheSp().spGetBasicVideo(context);
		boolean[] played = CommonUtil.foundationLevel(basicVideo);
		new Thread(new SuccessSaveLevelRunnable(this, played, basicVideo)).start();
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		hintView = (ImageView) findViewById(R.id.hint);
		dialogLayout = (RelativeLayout) findViewById(R.id.layout_only_success);
		coinText = (TextView) findViewById(R.id.tv_jinbi);

		// The back button takes entry 0 of the top-bar rect table and the hint takes entry 8 of
		// the lesson rects, both scaled by the factors from initData.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(hintView, 8, ViewLayoutTables.lessonRects, scaleX, scaleY);
		backButton.setOnClickListener(this);
		dialogLayout.setOnClickListener(this);
		hintView.setOnClickListener(this);

		coinText.setText("+" + coin);
		hintView.setImageResource(BaseCommon.getImageViewId2(context, "next"));
		CommonAnimation.startShouAnimation(hintView);

		videoView.setVideoURI(Uri.parse(videoPath));
		videoView.requestFocus();
		// Playback starts at the first time in the success table, not at the start of the file.
		videoView.seekTo(Constant.timeSuccess[0][0]);
		videoView.start();
		videoView.setOnCompletionListener(new SuccessNoOpCompletionListener(this));
		videoView.setOnPreparedListener(new SuccessNoOpPreparedListener(this));
		videoView.setOnErrorListener(new SuccessErrorListener(this));

		// This thread covers the auto-close; the class comment gives the delay as 11 seconds.
		new Thread(new SuccessTimeoutRunnable(this)).start();
	}

	/** 保存进度之后，已登录时从服务器取资料并同步金币 */
	final void onLoginSuccess() {
		new SuccessProfileTask(this).execute();
	}

	/** 把金币同步到服务器；addAll 为 true 时记录已同步全部金币 */
	static void showCoinAward(SuccessActivity activity, int coin, boolean addAll, int mode) {
		new SuccessModifyCoinTask(activity, coin, mode, addAll).execute();
	}

	/** 岛屿等级有变化时保存到服务器 */
	final void refreshIsland() {
		new SuccessSaveLevelTask(this).execute();
	}

	/** 关闭过关框，回到这一课的界面 */
	final void dismissDialog() {
		// Any later call returns here.
		if (dialogClosed) {
			return;
		}
		dialogClosed = true;
		dialogLayout.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
		// releaseVideo sets videoView to null, so onPause and onResume skip the player afterwards.
		releaseVideo();
		finish();
	}

	private void releaseVideo() {
		// Exceptions from stopping playback are dropped. videoView is set to null only after
		// stopPlayback returns.
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// All three views close the dialog the same way.
		if (v == backButton || v == dialogLayout || v == hintView) {
			dismissDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.success);
		// Data first: initViews depends on the fields filled here.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message.
		handler.removeCallbacksAndMessages(null);
		releaseVideo();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed and handled as a close, so the default back handling does
			// not run.
			dismissDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The screen may sleep while paused and is kept on again in onResume.
		getWindow().getDecorView().setKeepScreenOn(false);
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		if (videoView != null) {
			videoView.start();
		}
	}
}
