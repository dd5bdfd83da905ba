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
 * 基础第 11 课（字母 h）：按 Constant.timeLevel13 分段播放，每个等待片段（一关）出三张图片，点对了读出单词
 * （level13_第几次.mp3）并接着放；倒数第二关出“下一步”，最后一关出对号，动画放完结束这一课。
 */
public class Level13Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	MyVideoView videoView;
	/** 读音 */
	MediaPlayer mediaPlayer;
	private ImageView letterView;
	private ImageView hintView;
	private ImageView nextButton;
	private ImageView doneView;
	private ImageView[] options;
	private String videoPath;
	private int[][] timeTable;
	private int delayTime = 0;

	/** 当前片段（时间表的行） */
	int segmentIndex = 0;
	int seekPosition = 0;
	private int endPosition = 0;
	boolean playing = false;
	/** 还没到第一个等待片段 */
	boolean firstPlay = true;
	private boolean cuePending = true;
	private boolean clickable = false;
	private int answer = 0;
	private int rightCount = 0;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler = new Level13Handler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz04 + ActivityBiz.basicLevelMp4(13) + "/";
		timeTable = Constant.timeLevel13;
		delayTime = Tools.delayTime();
		seekPosition = timeTable[0][0];
		endPosition = timeTable[0][1];
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		hintView = (ImageView) findViewById(R.id.hint);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		doneView = (ImageView) findViewById(R.id.iv_done);
		letterView = (ImageView) findViewById(R.id.letter_image);
		options = new ImageView[3];
		options[0] = (ImageView) findViewById(R.id.option_1);
		options[1] = (ImageView) findViewById(R.id.option_2);
		options[2] = (ImageView) findViewById(R.id.option_3);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		setPosition(nextButton, 8);
		setPosition(doneView, 9);
		setPosition(letterView, 15);
		setLetter(false);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < options.length; i++) {
			setPosition(options[i], i + 5);
			options[i].setOnClickListener(this);
		}
		hideViews();
		doneView.setVisibility(View.GONE);

		playSegment(segmentIndex);
		videoBiz.playVideo(videoView, videoPath);
		videoView.setOnCompletionListener(new Level13NoOpCompletionListener(this));
	}

	private void setPosition(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	/** 开一个线程循环第 index 段 */
	final void playSegment(int index) {
		new Thread(new Level13CirclePlayer(this, index)).start();
	}

	/** 跳到第 index 段 */
	private static void playLevel(Level13Activity activity, int index) {
		try {
			activity.playing = false;
			activity.seekPosition = activity.timeTable[index][0] - activity.delayTime;
			activity.endPosition = activity.timeTable[index][1] - activity.delayTime;
			activity.videoView.seekTo(activity.seekPosition);
			activity.cuePending = true;
			activity.segmentIndex = index;
			activity.playSegment(index);
			activity.playing = true;
		} catch (Exception e) {
		}
	}

	private void hideViews() {
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
		nextButton.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(nextButton);
	}

	final void playAudio(String path) {
		mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new Level13CompletionListener(this));
		}
	}

	/** 出或隐藏字母 f */
	final void setLetter(boolean show) {
		letterView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	final void stopMedia() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/** 第 level 关：出三张图片，提示手指在对的一张上；最后两关由 showNext 处理 */
	final void showLevel(int level) {
		if (level >= timeTable.length - 5) {
			return;
		}
		hideViews();
		answer = (level / 4) % options.length;
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.VISIBLE);
		}
		hintView.setVisibility(View.VISIBLE);
		setPosition(hintView, answer + 5);
		CommonAnimation.startShouAnimation(hintView);
		clickable = true;
	}

	/** 倒数第二关换成“下一步”，最后一关出结果 */
	final void showNext() {
		int last = timeTable.length - 1;
		if (segmentIndex >= last) {
			hideViews();
			handler.sendMessage(handler.obtainMessage(3));
		} else if (segmentIndex >= last - 4) {
			hideViews();
			nextButton.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(nextButton);
		}
	}

	/** 出对号，动画放完（消息 4）结束 */
	final void showResult() {
		doneView.setVisibility(View.VISIBLE);
		VideoBiz.startAfterAnimation(doneView);
		handler.sendMessageDelayed(handler.obtainMessage(4), 1500);
	}

	final void onAnimationEnd() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 13));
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
				if (index != segmentIndex || !playing || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				if (timeTable[segmentIndex][4] == 1 && cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(segmentIndex)));
				}
			} catch (Exception e) {
			}
			if (position >= endPosition) {
				break;
			}
		}
		try {
			if (videoView.isPlaying() && index == segmentIndex) {
				if (timeTable[segmentIndex][4] == 0) {
					segmentIndex = timeTable[segmentIndex][3];
				}
				seekPosition = timeTable[segmentIndex][0] - delayTime;
				endPosition = timeTable[segmentIndex][1] - delayTime;
				handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(segmentIndex)));
			}
		} catch (Exception e) {
		}
	}

	private void releasePlayers() {
		playing = false;
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
		stopMedia();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayers();
			finish();
		} else if (v == nextButton) {
			hideViews();
			playLevel(this, timeTable[segmentIndex][3]);
		} else if (clickable && !firstPlay) {
			for (int i = 0; i < options.length; i++) {
				if (v == options[i]) {
					if (i == answer) {
						clickable = false;
						rightCount++;
						hideViews();
						playAudio(Constant.path_raz04 + "level13_" + rightCount + ".mp3");
						if (rightCount == 1) {
							handler.sendMessage(handler.obtainMessage(6));
						}
						playLevel(this, timeTable[segmentIndex][3]);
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
		setContentView(R.layout.level_13);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		playing = false;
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
			playSegment(segmentIndex);
		}
		resumeCount++;
	}
}
