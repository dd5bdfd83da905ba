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
 * 基础第 7 课（字母 o）：按 Constant.timeLevel07 分段播放。第 25 段以前的等待片段读一句（level07_第几句.mp3）
 * 接着放，第 17 到 24 段依次出四张图片；第 25 到 28 段在四张图片里点对的一张；第 29 段以后出对号和提示手，
 * 点对号结束这一课。
 */
public class Level7Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	MyVideoView videoView;
	private MediaPlayer voicePlayer;
	/** 结束时的对号 */
	ImageView afterView;
	/** 提示手 */
	ImageView handView;
	ImageView firstItem, secondItem, thirdItem, fourthItem;
	private ImageView[] items;
	private String videoPath;
	private int[][] timeTable;
	private int delayTime = 0;

	/** 当前片段（时间表的行） */
	int playIndex = 0;
	int segmentStart = 0;
	private int segmentEnd = 0;
	boolean circlePlaying = false;
	boolean clickable = false;
	private boolean cuePending = true;
	private int answer = 2;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler = new Level7Handler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz03 + ActivityBiz.basicLevelMp4(7) + "/";
		timeTable = Constant.timeLevel07;
		delayTime = Tools.delayTime();
		segmentStart = timeTable[0][0];
		segmentEnd = timeTable[0][1];
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		afterView = (ImageView) findViewById(R.id.iv_check);
		handView = (ImageView) findViewById(R.id.hint);
		firstItem = (ImageView) findViewById(R.id.item1);
		secondItem = (ImageView) findViewById(R.id.item2);
		thirdItem = (ImageView) findViewById(R.id.item3);
		fourthItem = (ImageView) findViewById(R.id.item4);
		items = new ImageView[] { firstItem, secondItem, thirdItem, fourthItem };

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		animateView(afterView, 8);
		backButton.setOnClickListener(this);
		afterView.setOnClickListener(this);
		for (int i = 0; i < items.length; i++) {
			animateView(items[i], i + 11);
			items[i].setVisibility(View.INVISIBLE);
			items[i].setOnClickListener(this);
		}
		afterView.setVisibility(View.GONE);
		handView.setVisibility(View.GONE);

		watchPlayback(playIndex);
		videoBiz.playVideo(videoView, videoPath);
	}

	/** 按 lessonRects 的第 index 行放置控件 */
	final void animateView(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	final void watchPlayback(int index) {
		new Thread(new Level7CirclePlayTask(this, index)).start();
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

	/** 第 25 段以前：读这一句，第 17 段以后再出两张图片，接着放 */
	final void continueVideo() {
		int sentence = playIndex / 4;
		new Thread(new Level7DelayedVoice(this, 300, Constant.path_raz03 + "level07_" + sentence + ".mp3")).start();
		if (playIndex > 16) {
			int first = playIndex < 21 ? 18 : 22;
			new Thread(new Level7DelayedIndexMessage(this, 500, first)).start();
			new Thread(new Level7DelayedIndexMessage(this, 1000, first + 2)).start();
		}
		seekToIndex(timeTable[playIndex][3]);
	}

	/** 点对以后接着放 */
	final void playNext() {
		seekToIndex(timeTable[playIndex][3]);
	}

	final void playMp3(String path) {
		voicePlayer = MediaPlayerBiz.playSoundMusic(path, voicePlayer);
	}

	private void finishLevel() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 7));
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
		} else if (v == afterView) {
			finishLevel();
		} else if (playIndex >= 25 && playIndex <= 28) {
			// 第 25 到 28 段：在四张图片里点对的一张
			for (int i = 0; i < items.length; i++) {
				if (v == items[i]) {
					if (i == answer) {
						MediaCommon.playAnswerGood(context);
						handler.sendMessage(handler.obtainMessage(3));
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
		setContentView(R.layout.level_07);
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
