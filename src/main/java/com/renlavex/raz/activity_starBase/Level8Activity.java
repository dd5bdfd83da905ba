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
 * 基础第 8 课（字母 d）：按 Constant.timeLevel08 分段播放，每个等待片段（一步）出三张图片，点对了读出这个单词
 * （level08_第几次.mp3）并接着放；第 9 次读的单词一直读到下一步。倒数第二步出“下一步”，最后一步结束这一课。
 */
public class Level8Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	MyVideoView videoView;
	private MediaPlayer audioPlayer;
	private ImageView hintView;
	private ImageView nextButton;
	private ImageView[] options;
	private String videoPath;
	private int[][] timeTable;
	private int delayTime = 0;

	/** 当前片段（时间表的行） */
	int playIndex = 0;
	int segmentStart = 0;
	private int segmentEnd = 0;
	boolean circlePlaying = false;
	boolean clickable = false;
	/** 点对的次数 */
	int clickIndex = 0;
	private boolean cuePending = true;
	private int answer = 0;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler = new Level8Handler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz03 + ActivityBiz.basicLevelMp4(8) + "/";
		timeTable = Constant.timeLevel08;
		delayTime = Tools.delayTime();
		segmentStart = timeTable[0][0];
		segmentEnd = timeTable[0][1];
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		hintView = (ImageView) findViewById(R.id.hint);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		options = new ImageView[3];
		options[0] = (ImageView) findViewById(R.id.option_1);
		options[1] = (ImageView) findViewById(R.id.option_2);
		options[2] = (ImageView) findViewById(R.id.option_3);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		setPosition(nextButton, 8);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < options.length; i++) {
			setPosition(options[i], i + 5);
			options[i].setOnClickListener(this);
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);

		watchPlayback(playIndex);
		videoBiz.playVideo(videoView, videoPath);
	}

	private void setPosition(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	final void watchPlayback(int index) {
		new Thread(new Level8CirclePlayTask(this, index)).start();
	}

	private void seekToIndex(int index) {
		try {
			circlePlaying = false;
			segmentStart = timeTable[index][0] - delayTime;
			segmentEnd = timeTable[index][1] - delayTime;
			videoView.seekTo(segmentStart);
			cuePending = true;
			playIndex = index;
			watchPlayback(index);
			circlePlaying = true;
		} catch (Exception e) {
		}
	}

	final void stopAudio() {
		try {
			if (audioPlayer != null) {
				audioPlayer.release();
				audioPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/** 第 step 步：倒数第二步出“下一步”，最后一步结束，其余出三张图片 */
	final void showStep(int step) {
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
		int last = timeTable.length - 1;
		if (step >= last) {
			handler.sendMessage(handler.obtainMessage(4));
		} else if (step >= last - 4) {
			handler.sendMessage(handler.obtainMessage(3));
		} else {
			answer = (step / 4 + 1) % options.length;
			for (int i = 0; i < options.length; i++) {
				options[i].setVisibility(View.VISIBLE);
			}
		}
	}

	/** 提示手指在正确的图片上，可以点了 */
	final void updateButtons() {
		if (options[answer].getVisibility() == View.VISIBLE) {
			hintView.setVisibility(View.VISIBLE);
			setPosition(hintView, answer + 5);
			CommonAnimation.startShouAnimation(hintView);
		}
		clickable = true;
	}

	/** 视频在出图片时接着放 */
	final void playVideo() {
		if (videoView != null && !videoView.isPlaying()) {
			videoView.start();
		}
	}

	/** 点对以后接着放第 index 段的下一段 */
	final void handleStep(int index) {
		seekToIndex(timeTable[index][3]);
	}

	final void showNext() {
		nextButton.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(nextButton);
	}

	/** 最后一步：这一课结束 */
	final void showEnd() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 8));
		finish();
	}

	/** 在片段中循环检测播放位置 */
	final void setCirclePlay(int index) {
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
				if (index != playIndex || !circlePlaying || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				if (timeTable[playIndex][4] == 1 && cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(playIndex)));
				}
			} catch (Exception e) {
			}
			if (position >= segmentEnd) {
				break;
			}
		}
		try {
			if (videoView.isPlaying() && index == playIndex) {
				if (timeTable[playIndex][4] == 0) {
					playIndex = timeTable[playIndex][3];
				}
				segmentStart = timeTable[playIndex][0] - delayTime;
				segmentEnd = timeTable[playIndex][1] - delayTime;
				handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(playIndex)));
			}
		} catch (Exception e) {
		}
	}

	private void releasePlayers() {
		circlePlaying = false;
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
		stopAudio();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayers();
			finish();
		} else if (v == nextButton) {
			nextButton.setVisibility(View.GONE);
			CommonAnimation.stopShouAnimation(nextButton);
			handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(playIndex)));
		} else if (clickable) {
			for (int i = 0; i < options.length; i++) {
				if (v == options[i]) {
					if (i == answer) {
						clickable = false;
						clickIndex++;
						hintView.setVisibility(View.GONE);
						CommonAnimation.stopShouAnimation(hintView);
						audioPlayer = MediaPlayerBiz.playSoundMusic(Constant.path_raz03 + "level08_" + clickIndex + ".mp3", audioPlayer);
						audioPlayer.setOnCompletionListener(new Level8CompletionListener(this));
						handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(playIndex)));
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
		setContentView(R.layout.level_08);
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
			watchPlayback(playIndex);
		}
		resumeCount++;
	}
}
