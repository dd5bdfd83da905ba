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
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 基础第 10 课（字母 e）：按 Constant.timeLevel10 分段播放，每个等待片段（圈）出三个圆圈，点对了接着放下一圈；
 * LessonTables.valueQ 这一圈先鼓掌、读 level10_0.mp3。倒数第二圈出“下一步”，最后一圈结束这一课。
 */
public class Level10Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	/** 课文视频 */
	MyVideoView mediaPlayer;
	/** 读音 */
	MediaPlayer effectPlayer;
	private ImageView hintView;
	private ImageView nextButton;
	private ImageView[] circles;
	private String videoPath;
	private int[][] timeTable;
	private int delayTime = 0;

	/** 当前的圈（时间表的行） */
	int currentCircle = 0;
	int seekPosition = 0;
	private int endPosition = 0;
	boolean circlePlaying = false;
	/** 正在处理点击 */
	boolean isCircleBusy = true;
	private boolean cuePending = true;
	private int answer = 0;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler = new Level10Handler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz03 + ActivityBiz.basicLevelMp4(10) + "/";
		timeTable = Constant.timeLevel10;
		delayTime = Tools.delayTime();
		seekPosition = timeTable[0][0];
		endPosition = timeTable[0][1];
	}

	private void initViews() {
		mediaPlayer = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		hintView = (ImageView) findViewById(R.id.hint);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		circles = new ImageView[3];
		circles[0] = (ImageView) findViewById(R.id.option_1);
		circles[1] = (ImageView) findViewById(R.id.option_2);
		circles[2] = (ImageView) findViewById(R.id.option_3);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		setPosition(nextButton, 8);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < circles.length; i++) {
			setPosition(circles[i], i + 5);
			circles[i].setOnClickListener(this);
		}
		resetCircle();

		playCircle(currentCircle);
		videoBiz.playVideo(mediaPlayer, videoPath);
		mediaPlayer.setOnCompletionListener(new Level10NoopCompletionListener(this));
	}

	private void setPosition(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	/** 开一个线程循环第 circle 圈 */
	final void playCircle(int circle) {
		new Thread(new Level10CirclePlayTask(this, circle)).start();
	}

	private void seekToCircle(int circle) {
		try {
			circlePlaying = false;
			seekPosition = timeTable[circle][0] - delayTime;
			endPosition = timeTable[circle][1] - delayTime;
			mediaPlayer.seekTo(seekPosition);
			cuePending = true;
			currentCircle = circle;
			playCircle(circle);
			circlePlaying = true;
		} catch (Exception e) {
		}
	}

	final void resetCircle() {
		for (int i = 0; i < circles.length; i++) {
			circles[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
		nextButton.setVisibility(View.GONE);
	}

	/** valueQ 这一圈：鼓掌 */
	final void finishCircle() {
		MediaCommon.playGuzhang(context);
	}

	/** 出三个圆圈，提示手指在对的一个上 */
	final void showCircle(int circle) {
		answer = (circle / 4 + 2) % circles.length;
		for (int i = 0; i < circles.length; i++) {
			circles[i].setVisibility(View.VISIBLE);
		}
		hintView.setVisibility(View.VISIBLE);
		setPosition(hintView, answer + 5);
		CommonAnimation.startShouAnimation(hintView);
	}

	/** 倒数第二圈换成“下一步”，最后一圈结束 */
	final void checkNext() {
		int last = timeTable.length - 1;
		if (currentCircle >= last) {
			resetCircle();
			handler.sendMessage(handler.obtainMessage(4));
		} else if (currentCircle >= last - 4) {
			resetCircle();
			nextButton.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(nextButton);
		}
	}

	final void playAudio(String path) {
		effectPlayer = MediaPlayerBiz.playSoundMusic(path, effectPlayer);
		if (effectPlayer != null) {
			effectPlayer.setOnCompletionListener(new Level10ReleasePlayerOnCompletion(this));
		}
	}

	/** 点对了：过一会儿接着放 */
	final void handleCircleDone(int circle) {
		resetCircle();
		MediaCommon.playAnswerGood(context);
		handler.sendMessageDelayed(handler.obtainMessage(3), 500);
	}

	final void playNextCircle() {
		seekToCircle(timeTable[currentCircle][3]);
	}

	/** 最后一圈：这一课结束 */
	final void stopCircle() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 10));
		finish();
	}

	/** 在一圈中循环检测播放位置 */
	final void setCirclePlay(int circle) {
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
				if (circle != currentCircle || !circlePlaying || mediaPlayer == null) {
					break;
				}
				position = mediaPlayer.getCurrentPosition();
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
			if (mediaPlayer.isPlaying() && circle == currentCircle) {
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
		circlePlaying = false;
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stopPlayback();
				mediaPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayers();
			finish();
		} else if (v == nextButton) {
			resetCircle();
			handler.sendMessage(handler.obtainMessage(3));
		} else if (!isCircleBusy) {
			for (int i = 0; i < circles.length; i++) {
				if (v == circles[i]) {
					if (i == answer) {
						isCircleBusy = true;
						handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(currentCircle)));
					} else {
						MediaCommon.playAnswerError(context);
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_10);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		circlePlaying = false;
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
			playCircle(currentCircle);
		}
		resumeCount++;
	}
}
