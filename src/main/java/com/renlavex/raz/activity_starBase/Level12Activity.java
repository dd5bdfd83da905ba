package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 基础第 12 课（ot、op）：按 Constant.timeLevel12 分段播放。第 26 步以前每个等待片段停 3 秒接着放
 * （Level12DelayedMessage）；第 26 到 33 步出提示框，第 34 步以后出提示框和箭头，点提示框后鼓励一下、
 * 3 秒后接着放。第 50 步以后点提示框结束这一课。
 */
public class Level12Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	/** 课文视频 */
	MyVideoView mediaPlayer;
	/** 音效、读音 */
	MediaPlayer bgPlayer;
	/** 提示框 */
	ImageView hintView;
	/** 指着提示框的箭头 */
	ImageView arrowView;
	private String videoPath;
	private int[][] timeTable;
	private int delayTime = 0;

	/** 当前的一步（时间表的行） */
	int currentStep = 0;
	int seekPosition = 0;
	private int endPosition = 0;
	boolean circleFlag = false;
	/** 本步的提示已处理，片段结束时重播 */
	boolean needReplay = true;
	/** 英文界面时为 true，提示音用英文 */
	boolean wrongAnswer = false;
	private boolean cuePending = true;
	private boolean clickable = false;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler = new Level12Handler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz04 + ActivityBiz.basicLevelMp4(12) + "/";
		timeTable = Constant.timeLevel12;
		delayTime = Tools.delayTime();
		wrongAnswer = BaseCommon.getIsEg(context);
		seekPosition = timeTable[0][0];
		endPosition = timeTable[0][1];
	}

	private void initViews() {
		mediaPlayer = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		hintView = (ImageView) findViewById(R.id.iv_check);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(hintView, 9, ViewLayoutTables.lessonRects, scaleX, scaleY);
		backButton.setOnClickListener(this);
		hintView.setOnClickListener(this);
		hintView.setVisibility(View.GONE);
		arrowView.setVisibility(View.GONE);

		playStep(currentStep);
		videoBiz.playVideo(mediaPlayer, videoPath);
		mediaPlayer.setOnCompletionListener(new Level12NoOpCompletionListener(this));
	}

	/** 开一个线程循环第 step 步 */
	private void playStep(int step) {
		new Thread(new Level12CirclePlayer(this, step)).start();
	}

	/** 片段结束，从头重播第 step 步 */
	static void seekAndReplay(Level12Activity activity, int step) {
		activity.playStep(step);
	}

	/** 把箭头放到 lessonRects 的第 index 行 */
	static void startHint(Level12Activity activity, ImageView view, int index) {
		activity.videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, activity.scaleX,
				activity.scaleY);
		activity.clickable = true;
	}

	/** 读出 text 对应的语音（raw 中 ch_ 或 en_ 开头的一条），在后台线程里调用 */
	static void speakText(Level12Activity activity, String text) {
		new Level12MediaRunnable(activity, BaseCommon.getMp3Id2(activity.context, text)).run();
	}

	final void resetMedia() {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.reset();
				bgPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/** 第 26 到 33 步：只出提示框 */
	final void showHintOverlay() {
		hintView.setVisibility(View.VISIBLE);
		arrowView.setVisibility(View.GONE);
		clickable = true;
		new Thread(new Level12DelayedCall(this, 300, "clickhere")).start();
	}

	/** 播放 raw 中的提示音 */
	final void showTip(int resId) {
		new Thread(new Level12MediaRunnable(this, resId)).start();
	}

	/** 接着放下一步 */
	final void playNextStep() {
		try {
			int step = timeTable[currentStep][3];
			circleFlag = false;
			seekPosition = timeTable[step][0] - delayTime;
			endPosition = timeTable[step][1] - delayTime;
			mediaPlayer.seekTo(seekPosition);
			cuePending = true;
			currentStep = step;
			playStep(step);
			circleFlag = true;
		} catch (Exception e) {
		}
	}

	private void finishLevel() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 12));
		finish();
	}

	/** 在一步中循环检测播放位置 */
	final void setCirclePlay(int step) {
		int position = 0;
		try {
			if (mediaPlayer == null) {
				return;
			}
			position = mediaPlayer.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				Thread.sleep(50);
				if (step != currentStep || !circleFlag || mediaPlayer == null) {
					break;
				}
				position = mediaPlayer.getCurrentPosition();
				if (timeTable[currentStep][4] == 1 && cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(currentStep)));
					// 第 26 步以前不用点，停一会儿就接着放
					if (currentStep <= 25) {
						new Thread(new Level12DelayedMessage(this)).start();
					}
				}
			} catch (Exception e) {
			}
			if (position >= endPosition) {
				break;
			}
		}
		try {
			if (mediaPlayer.isPlaying() && step == currentStep) {
				if (timeTable[currentStep][4] == 0) {
					currentStep = timeTable[currentStep][3];
				}
				seekPosition = timeTable[currentStep][0] - delayTime;
				endPosition = timeTable[currentStep][1] - delayTime;
				handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(currentStep)));
			}
		} catch (Exception e) {
		}
	}

	private void releasePlayers() {
		circleFlag = false;
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stopPlayback();
				mediaPlayer = null;
			}
		} catch (Exception e) {
		}
		resetMedia();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayers();
			finish();
		} else if (v == hintView && clickable) {
			clickable = false;
			if (currentStep >= 50) {
				finishLevel();
				return;
			}
			arrowView.setVisibility(View.GONE);
			CommonAnimation.stopShouAnimation(arrowView);
			new Thread(new Level12MediaRunnable(this, R.raw.good_1)).start();
			new Thread(new Level12DelayedMessage(this)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_12);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		circleFlag = false;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releasePlayers();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				savedPosition = mediaPlayer.getCurrentPosition();
				mediaPlayer.pause();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		if (resumeCount > 0 && mediaPlayer != null) {
			mediaPlayer.start();
			mediaPlayer.seekTo(savedPosition);
			playStep(currentStep);
		}
		resumeCount++;
	}
}
