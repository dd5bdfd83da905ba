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
 * 基础第 2 课（字母 a）：按 Constant.timeLevel02 分段播放，每个等待片段（圈）出一张图片和提示手，点图片进入下一圈，
 * 稍后在第 10、15、21、27 圈出表扬（消息 1）。最后一圈放完（消息 3）这一课结束。
 */
public class Level2Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	/** 课文视频 */
	MyVideoView circlePlayer;
	/** 背景音乐，只放一遍 */
	MediaPlayer musicPlayer;
	private MediaPlayer voicePlayer;
	private ImageView hintView;
	private ImageView pictureView;
	ImageView excellentView, awesomeView, welldoneView, allView;
	private String videoPath;
	private int[][] timeTable;
	private int delayTime = 0;

	/** 当前的圈（时间表的行） */
	int currentCircle = 0;
	/** 本圈的提示还没有处理 */
	boolean pending = true;
	boolean circleStarted = false;
	/** 本圈的开始位置 */
	int seekPosition = 0;
	private int endPosition = 0;
	private boolean clickable = false;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler = new Level2Handler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz01 + ActivityBiz.basicLevelMp4(2) + "/";
		timeTable = Constant.timeLevel02;
		delayTime = Tools.delayTime();
		currentCircle = 0;
		seekPosition = timeTable[0][0];
		endPosition = timeTable[0][1];
		musicPlayer = MediaPlayer.create(context, R.raw.bg_music_01);
	}

	private void initViews() {
		circlePlayer = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		hintView = (ImageView) findViewById(R.id.hint);
		pictureView = (ImageView) findViewById(R.id.item1);
		excellentView = (ImageView) findViewById(R.id.iv_answer_1);
		awesomeView = (ImageView) findViewById(R.id.iv_answer_2);
		welldoneView = (ImageView) findViewById(R.id.iv_answer_3);
		allView = (ImageView) findViewById(R.id.iv_answer_4);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		setPosition(pictureView, 9);
		setPosition(hintView, 15);
		ImageView[] praises = { excellentView, awesomeView, welldoneView, allView };
		for (int i = 0; i < praises.length; i++) {
			setPosition(praises[i], i + 11);
			praises[i].setVisibility(View.GONE);
			praises[i].setOnClickListener(this);
		}
		backButton.setOnClickListener(this);
		pictureView.setOnClickListener(this);
		pictureView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);

		playCircle(currentCircle);
		videoBiz.playVideo(circlePlayer, videoPath);
		handler.postDelayed(new Level2StartMusicTask(this), 500);
	}

	private void setPosition(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	final void playCircle(int circle) {
		new Thread(new Level2CirclePlayTask(this, circle)).start();
	}

	private void seekToCircle(int circle) {
		try {
			circleStarted = false;
			seekPosition = timeTable[circle][0] - delayTime;
			endPosition = timeTable[circle][1] - delayTime;
			circlePlayer.seekTo(seekPosition);
			pending = true;
			currentCircle = circle;
			playCircle(circle);
			circleStarted = true;
		} catch (Exception e) {
		}
	}

	/** 到了等待点击的一圈：出图片和提示手 */
	final void advance() {
		pictureView.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(hintView);
		clickable = true;
		MediaCommon.playClickHere(context);
	}

	/** 播放表扬的语音：中文 ch_ 开头，英文 eg_ 开头 */
	final void setResId(String name) {
		try {
			if (voicePlayer != null) {
				voicePlayer.release();
			}
			int resId = getResources().getIdentifier(BaseCommon.mp3Path(context, name), "raw", getPackageName());
			voicePlayer = MediaPlayer.create(context, resId);
			if (voicePlayer != null) {
				voicePlayer.start();
			}
		} catch (Exception e) {
		}
	}

	/** 最后一圈放完：这一课结束 */
	final void onCircleEnd() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 2));
		finish();
	}

	/** 在一圈中循环检测播放位置，这一圈结束时换下一圈或重播 */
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
				if (timeTable[currentCircle][4] == 1 && pending) {
					pending = false;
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
				if (currentCircle == timeTable.length - 1) {
					handler.sendMessage(handler.obtainMessage(3));
					return;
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
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayers();
			finish();
		} else if (v == excellentView || v == awesomeView || v == welldoneView || v == allView) {
			v.setVisibility(View.GONE);
		} else if (v == pictureView && clickable) {
			clickable = false;
			int circle = currentCircle;
			pictureView.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
			CommonAnimation.stopShouAnimation(hintView);
			MediaCommon.playAnswerGood(context);
			seekToCircle(timeTable[circle][3]);
			new Thread(new Level2DelayedMessageTask(this, 800, circle)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_02);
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
			if (musicPlayer != null && musicPlayer.isPlaying()) {
				musicPlayer.pause();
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
