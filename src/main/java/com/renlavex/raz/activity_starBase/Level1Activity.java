package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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
 * 基础第 1 课（字母 n）：分段播放课文视频。Constant.timeLevel01 每行 {开始, 结束, 序号, 下一行, 是否等待点击}，
 * 等待点击的片段循环播放，到提示点（消息 0）时出三个选项和提示手，点对了进入下一段，并在 0.5 秒后标注这一句（消息 1）。
 * 最后一个提示点出“下一步”，标注完最后一句后的提示点结束这一课。
 */
public class Level1Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	MyVideoView videoView;
	/** 提示音的播放器 */
	MediaPlayer audioPlayer;
	private ImageView hintView;
	private ImageView[] options;
	/** 最后一个提示点的“下一步” */
	ImageView promptView;
	private ImageView sentenceView;
	private String videoPath;
	private int[][] timeTable;
	private int delayTime = 0;

	/** 片段循环线程在运行 */
	boolean segmentActive = false;
	/** 本段的提示点还没有发出 */
	boolean cuePending = true;
	/** 线程的轮次，换段时加一，旧线程退出 */
	int segmentToken = 0;
	/** 当前片段在时间表中的行 */
	int segmentIndex = 0;
	int segmentStart = 0;
	private int segmentEnd = 0;
	/** 视频当前的位置 */
	int currentPosition = 0;
	private int savedPosition = 0;
	private int resumeCount = 0;
	/** 出选项的提示点，最后一个出“下一步” */
	int[] cueSegments = { 3, 7, 11, 15 };
	/** 点对以后要标注句子的片段，标到最后一个就可以结束 */
	int[] markSegments = { 5, 9, 13, 17 };
	boolean lastMarkReached = false;
	/** 本提示点正确的选项 */
	private int answer = 0;
	private boolean clickable = false;
	private boolean finished = false;

	Handler handler = new Level1MessageHandler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz01 + ActivityBiz.basicLevelMp4(1) + "/";
		timeTable = Constant.timeLevel01;
		delayTime = Tools.delayTime();
		segmentIndex = 0;
		segmentStart = timeTable[segmentIndex][0];
		segmentEnd = timeTable[segmentIndex][1];
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		hintView = (ImageView) findViewById(R.id.hint);
		promptView = (ImageView) findViewById(R.id.iv_next);
		sentenceView = (ImageView) findViewById(R.id.iv_sentence);
		options = new ImageView[3];
		options[0] = (ImageView) findViewById(R.id.option_1);
		options[1] = (ImageView) findViewById(R.id.option_2);
		options[2] = (ImageView) findViewById(R.id.option_3);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);
		promptView.setOnClickListener(this);
		for (int i = 0; i < options.length; i++) {
			animateView(options[i], i + 5);
			options[i].setOnClickListener(this);
		}
		animateView(sentenceView, 9);
		hideOptions();
		promptView.setVisibility(View.GONE);
		sentenceView.setVisibility(View.GONE);

		seekToSegment(segmentToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	/** 按 lessonRects 的第 index 行放置控件 */
	final void animateView(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	/** 开一个线程循环当前片段，token 为本轮的轮次 */
	final void seekToSegment(int token) {
		new Thread(new Level1CirclePlayTask(this, token)).start();
	}

	/** 跳到时间表的 row 行 */
	private void seekToRow(int row) {
		try {
			segmentActive = false;
			segmentToken++;
			segmentStart = timeTable[row][0] - delayTime;
			segmentEnd = timeTable[row][1] - delayTime;
			videoView.seekTo(segmentStart);
			cuePending = true;
			segmentIndex = row;
			seekToSegment(segmentToken);
			segmentActive = true;
		} catch (Exception e) {
		}
	}

	final void hideOptions() {
		clickable = false;
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
	}

	/** 提示点：出选项，提示手指在正确的选项上 */
	final void showCue(int index) {
		if (index == cueSegments[3]) {
			return;
		}
		answer = (index / 4) % options.length;
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.VISIBLE);
		}
		hintView.setVisibility(View.VISIBLE);
		animateView(hintView, answer + 5);
		CommonAnimation.startShouAnimation(hintView);
		playPrompt();
	}

	final void refreshOptions() {
		clickable = true;
	}

	/** 标注刚学完的一句 */
	final void markSentence(int position) {
		if (position >= 0) {
			sentenceView.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation22(sentenceView);
		}
	}

	/** 最后一句标注完：这一课结束 */
	final void onLastMarkReached() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 1));
		finish();
	}

	private void playPrompt() {
		try {
			if (audioPlayer != null) {
				audioPlayer.release();
			}
			audioPlayer = MediaPlayer.create(context, BaseCommon.getMp3Id2(context, "click_hear"));
			if (audioPlayer != null) {
				audioPlayer.setOnCompletionListener(new Level1CompletionListener(this));
				audioPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	/** 在片段中循环检测播放位置，片段结束时换到下一段或重播本段 */
	final void setCirclePlay(int token) {
		int position = 0;
		try {
			if (videoView == null) {
				return;
			}
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				Thread.sleep(50);
				if (token != segmentToken || !segmentActive || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				currentPosition = position;
				if (timeTable[segmentIndex][4] == 1 && cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(segmentIndex)));
				}
			} catch (Exception e) {
			}
			if (position >= segmentEnd) {
				break;
			}
		}
		try {
			if (videoView.isPlaying() && token == segmentToken) {
				if (timeTable[segmentIndex][4] == 0) {
					segmentIndex = timeTable[segmentIndex][3];
				}
				segmentStart = timeTable[segmentIndex][0] - delayTime;
				segmentEnd = timeTable[segmentIndex][1] - delayTime;
				handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(token)));
			}
		} catch (Exception e) {
		}
	}

	private void releasePlayers() {
		segmentActive = false;
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (audioPlayer != null) {
				audioPlayer.release();
				audioPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void goNext() {
		hideOptions();
		promptView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(promptView);
		seekToRow(timeTable[segmentIndex][3]);
		new Thread(new Level1DelayedTask(this, 500)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayers();
			finish();
		} else if (v == promptView) {
			goNext();
		} else if (clickable) {
			for (int i = 0; i < options.length; i++) {
				if (v == options[i]) {
					if (i == answer) {
						MediaCommon.playAnswerGood(context);
						goNext();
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
		setContentView(R.layout.level_01);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		segmentActive = false;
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
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
				videoView.pause();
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
		if (resumeCount > 0 && videoView != null) {
			videoView.start();
			videoView.seekTo(savedPosition);
			seekToSegment(segmentToken);
		}
		resumeCount++;
	}
}
