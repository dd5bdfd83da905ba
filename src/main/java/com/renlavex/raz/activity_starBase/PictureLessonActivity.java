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
 * 基础第 11、13、14、15 课共用的部分：按课文的分段表分段播放，每个等待片段（一关）出三张图片，点对了读出单词
 * （level课号_第几次.mp3）并接着放；倒数第二关出“下一步”，最后一关出对号，动画放完结束这一课。各课的
 * 消息处理和循环线程（LevelNNHandler、LevelNNCirclePlayer）用子类里各自的名字调到这里。
 */
abstract class PictureLessonActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	MyVideoView videoView;
	/** 读音 */
	MediaPlayer mediaPlayer;
	private ImageView hintView;
	private ImageView nextButton;
	ImageView doneView;
	private ImageView[] options;
	private final int lesson;
	private final int layout;
	final int[][] timeTable;
	int delayTime = 0;

	/** 当前片段（时间表的行） */
	int segmentIndex = 0;
	int seekPosition = 0;
	int endPosition = 0;
	boolean playing = false;
	/** 还没到第一个等待片段 */
	boolean firstPlay = true;
	boolean cuePending = true;
	private boolean clickable = false;
	private int answer = 0;
	int rightCount = 0;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler;

	PictureLessonActivity(int lesson, int[][] timeTable, int layout) {
		this.lesson = lesson;
		this.timeTable = timeTable;
		this.layout = layout;
	}

	/** 开一个线程循环第 index 段（各课自己的 LevelNNCirclePlayer） */
	abstract void loop(int index);

	/** 读音放完时的处理 */
	abstract MediaPlayer.OnCompletionListener wordListener();

	/** 点对一张图片、读音开始以后 */
	void rightAnswered() {
	}

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		delayTime = Tools.delayTime();
		seekPosition = timeTable[0][0];
		endPosition = timeTable[0][1];
	}

	void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		hintView = (ImageView) findViewById(R.id.hint);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		doneView = (ImageView) findViewById(R.id.iv_done);
		options = new ImageView[3];
		options[0] = (ImageView) findViewById(R.id.option_1);
		options[1] = (ImageView) findViewById(R.id.option_2);
		options[2] = (ImageView) findViewById(R.id.option_3);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		setPosition(nextButton, 8);
		setPosition(doneView, 9);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < options.length; i++) {
			setPosition(options[i], i + 5);
			options[i].setOnClickListener(this);
		}
		hideViews();
		doneView.setVisibility(View.GONE);

		loop(segmentIndex);
		videoBiz.playVideo(videoView, Constant.path_raz04 + ActivityBiz.basicLevelMp4(lesson) + "/");
	}

	final void setPosition(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	/** 跳到第 index 段 */
	final void seekSegment(int index) {
		try {
			playing = false;
			seekPosition = timeTable[index][0] - delayTime;
			endPosition = timeTable[index][1] - delayTime;
			videoView.seekTo(seekPosition);
			cuePending = true;
			segmentIndex = index;
			loop(index);
			playing = true;
		} catch (Exception e) {
		}
	}

	final void hideViews() {
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
		nextButton.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(nextButton);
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

	final void playAudio(String path) {
		mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(wordListener());
		}
	}

	/** 第 level 关：出三张图片，提示手指在对的一张上 */
	void showLevel(int level) {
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
			showNextButton();
		}
	}

	final void showNextButton() {
		nextButton.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(nextButton);
	}

	/** 出对号，动画放完（消息 4）结束 */
	final void showDone() {
		doneView.setVisibility(View.VISIBLE);
		VideoBiz.startAfterAnimation(doneView);
		handler.sendMessageDelayed(handler.obtainMessage(4), 1500);
	}

	void showResult() {
		showDone();
	}

	final void onAnimationEnd() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", lesson));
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
			seekSegment(timeTable[segmentIndex][3]);
		} else if (clickable && !firstPlay) {
			for (int i = 0; i < options.length; i++) {
				if (v == options[i]) {
					if (i == answer) {
						clickable = false;
						rightCount++;
						hideViews();
						playAudio(Constant.path_raz04 + "level" + lesson + "_" + rightCount + ".mp3");
						rightAnswered();
						seekSegment(timeTable[segmentIndex][3]);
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
		setContentView(layout);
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
			loop(segmentIndex);
		}
		resumeCount++;
	}
}
