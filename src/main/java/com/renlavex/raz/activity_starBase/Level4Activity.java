package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

/**
 * 基础第 4 课（字母 m）：按 Constant.timeLevel04 分段播放。第 28 圈以前每个等待片段出一张单词卡，点卡片后读出
 * 单词和句子（level04_第几个单词_9 / _4.mp3），读完接着放；第 33 圈以后出对号和提示手，点对号结束这一课。
 */
public class Level4Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	/** 课文视频 */
	MyVideoView circlePlayer;
	/** 单词、句子的读音 */
	private MediaPlayer wordPlayer;
	/** 音效 */
	MediaPlayer soundPlayer;
	/** 结束时的对号 */
	ImageView hintView;
	/** 提示手 */
	ImageView shouView;
	private ImageView cardView;
	private TextView resultText;
	private String videoPath;
	private int[][] timeTable;
	private int delayTime = 0;

	/** 当前的圈（时间表的行） */
	int currentCircle = 0;
	/** 正在读单词，或本圈的提示还没有到 */
	boolean busy = true;
	boolean circleStarted = false;
	/** 重复读过单词后，提示“再转一圈” */
	boolean repeatMode = false;
	int seekPosition = 0;
	private int endPosition = 0;
	private boolean cuePending = true;
	/** 第几个单词 */
	int currentIndex = 0;
	/** 当前等待的一步（等待片段的行） */
	int currentStep = 0;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler = new Level4Handler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz02 + ActivityBiz.basicLevelMp4(4) + "/";
		timeTable = Constant.timeLevel04;
		delayTime = Tools.delayTime();
		seekPosition = timeTable[0][0];
		endPosition = timeTable[0][1];
	}

	private void initViews() {
		circlePlayer = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		hintView = (ImageView) findViewById(R.id.iv_check);
		shouView = (ImageView) findViewById(R.id.hint);
		cardView = (ImageView) findViewById(R.id.iv_word);
		resultText = (TextView) findViewById(R.id.tv_level);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(cardView, 9, ViewLayoutTables.lessonRects, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(hintView, 8, ViewLayoutTables.lessonRects, scaleX, scaleY);
		backButton.setOnClickListener(this);
		cardView.setOnClickListener(this);
		hintView.setOnClickListener(this);
		cardView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		shouView.setVisibility(View.GONE);
		resultText.setVisibility(View.GONE);

		playCircle(currentCircle);
		videoBiz.playVideo(circlePlayer, videoPath);
	}

	/** 开一个线程循环第 circle 圈 */
	final void playCircle(int circle) {
		new Thread(new Level4CirclePlayTask(this, circle)).start();
	}

	private void seekToCircle(int circle) {
		try {
			circleStarted = false;
			seekPosition = timeTable[circle][0] - delayTime;
			endPosition = timeTable[circle][1] - delayTime;
			circlePlayer.seekTo(seekPosition);
			cuePending = true;
			currentCircle = circle;
			playCircle(circle);
			circleStarted = true;
		} catch (Exception e) {
		}
	}

	/** 等待片段：出单词卡和提示手 */
	final void advance() {
		currentStep = currentCircle;
		cardView.setVisibility(View.VISIBLE);
		shouView.setVisibility(View.VISIBLE);
		showShouHint(shouView, 9);
		CommonAnimation.startShouAnimation(shouView);
		new Thread(new DelayedSoundPlayer(this, R.raw.click_sound)).start();
	}

	/** 把提示手放到 lessonRects 的第 index 行 */
	final void showShouHint(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	final void showTip(int resId) {
		new MyToast().showTextToast(context, getString(resId));
	}

	/** 显示读到的单词 */
	final void showResult(String text) {
		resultText.setText(text);
		resultText.setVisibility(View.VISIBLE);
	}

	/** 读完一个单词，接着放下一段；第 28 圈以后直接到第 33 圈 */
	final void resetStep(int step) {
		resultText.setVisibility(View.GONE);
		cardView.setVisibility(View.GONE);
		int next = timeTable[currentCircle][3];
		if (next > 28 && next < 33) {
			next = 33;
		}
		currentStep = step;
		seekToCircle(next);
	}

	/** 先后读 first 和 second，在后台线程里调用 */
	final void playMp3Pair(String first, String second) {
		wordPlayer = MediaPlayerBiz.playSoundMusic(first, wordPlayer);
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}
		wordPlayer = MediaPlayerBiz.playSoundMusic(second, wordPlayer);
	}

	/** 播放 raw 中的音效 */
	final void setResId(int resId) {
		stopSound();
		soundPlayer = MediaPlayer.create(context, resId);
		MediaCommon.PlayMusic(soundPlayer);
	}

	final void stopSound() {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/** 点了对号：这一课结束 */
	final void finishCircle() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 4));
		finish();
	}

	/** 在一圈中循环检测播放位置 */
	final void setCirclePlay(int circle) {
		int position = 0;
		try {
			if (circlePlayer == null) {
				return;
			}
			position = circlePlayer.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				Thread.sleep(50);
				if (circle != currentCircle || !circleStarted || circlePlayer == null) {
					break;
				}
				position = circlePlayer.getCurrentPosition();
				if (timeTable[currentCircle][4] == 1 && cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(currentCircle)));
				}
			} catch (Exception e) {
			}
			if (position >= endPosition) {
				break;
			}
		}
		try {
			if (circlePlayer.isPlaying() && circle == currentCircle) {
				if (timeTable[currentCircle][4] == 0) {
					currentCircle = timeTable[currentCircle][3];
				}
				seekPosition = timeTable[currentCircle][0] - delayTime;
				endPosition = timeTable[currentCircle][1] - delayTime;
				handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(currentCircle)));
			}
		} catch (Exception e) {
		}
	}

	private void releasePlayers() {
		circleStarted = false;
		try {
			if (circlePlayer != null) {
				circlePlayer.stopPlayback();
				circlePlayer = null;
			}
			if (wordPlayer != null) {
				wordPlayer.release();
				wordPlayer = null;
			}
		} catch (Exception e) {
		}
		stopSound();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayers();
			finish();
		} else if (v == hintView) {
			hintView.setVisibility(View.GONE);
			VideoBiz.stopAfterAnimation(hintView);
			handler.sendMessage(handler.obtainMessage(3));
		} else if (v == cardView) {
			if (busy) {
				repeatMode = true;
				return;
			}
			busy = true;
			shouView.setVisibility(View.GONE);
			CommonAnimation.stopShouAnimation(shouView);
			new Thread(new DelayedResSetter(this, 200, R.raw.click_sound)).start();
			new Thread(new DelayedStringMessage(this, "m")).start();
			new Thread(new DelayedAudioStarter(this)).start();
			currentIndex++;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_04);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		circleStarted = false;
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
			if (circlePlayer != null) {
				savedPosition = circlePlayer.getCurrentPosition();
				circlePlayer.pause();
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
		if (resumeCount > 0 && circlePlayer != null) {
			circlePlayer.start();
			circlePlayer.seekTo(savedPosition);
			playCircle(currentCircle);
		}
		resumeCount++;
	}
}
