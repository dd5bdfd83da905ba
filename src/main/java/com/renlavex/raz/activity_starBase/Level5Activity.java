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
 * 基础第 5 课（字母 s）：按 Constant.timeLevel05 分段播放。第 12 段以前的等待片段各出一张图片、读一遍，3 秒后
 * 接着放；第 13 到 16 段出题（level05_1.mp3），四张图片里点对的一张；第 17 段以后出对号和提示手，点对号结束。
 */
public class Level5Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	MyVideoView videoView;
	/** 读音和音效 */
	MediaPlayer effectPlayer;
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
	/** 可以点图片 */
	boolean clickable = false;
	/** 出题的一步，这几步先读题 */
	int promptStep = -1;
	private boolean cuePending = true;
	private int answer = 0;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler = new Level5Handler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz02 + ActivityBiz.basicLevelMp4(5) + "/";
		timeTable = Constant.timeLevel05;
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

		// 开场的一句只放一遍
		effectPlayer = new MediaPlayer();
		try {
			effectPlayer.setDataSource(MediaCommon.getLevel05Mp3(0));
			effectPlayer.prepare();
			handler.post(new PlayOnceTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		watchPlayback(playIndex);
		videoBiz.playVideo(videoView, videoPath);
	}

	/** 按 lessonRects 的第 index 行放置控件 */
	final void animateView(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	/** 开一个线程循环第 index 段 */
	final void watchPlayback(int index) {
		new Thread(new Level5CirclePlayTask(this, index)).start();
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

	/** 第 12 段以前：出这一段的图片并读出来，3 秒后接着放 */
	final void continueVideo() {
		int item = playIndex / 4;
		new Thread(new DelayedIndexMessage(this, 300, 6 + item * 2)).start();
		new Thread(new DelayedVoiceOrRes(this, 500, MediaCommon.getLevel05Mp3(item + 2), 0)).start();
		new Thread(new Level5DelayedCheckTask(this)).start();
	}

	/** 第 13 到 16 段：出题，先读题再点 */
	final void startQuestion() {
		fourthItem.setVisibility(View.VISIBLE);
		answer = (playIndex / 4) % items.length;
		handView.setVisibility(View.VISIBLE);
		animateView(handView, answer + 11);
		CommonAnimation.startShouAnimation(handView);
		promptStep = playIndex;
		handler.sendMessage(handler.obtainMessage(4));
	}

	/** 读完题或停过以后可以接着点 */
	final void resumeGame() {
		clickable = true;
	}

	/** 接着放下一段 */
	final void playNext() {
		seekToIndex(timeTable[playIndex][3]);
	}

	final void playMp3(String path) {
		effectPlayer = MediaPlayerBiz.playSoundMusic(path, effectPlayer);
	}

	/** 播放 raw 中的音效 */
	final void setResId(int resId) {
		try {
			if (resId != 0) {
				effectPlayer = MediaPlayerBiz.playMusicFromResId(context, effectPlayer, resId, false);
			}
		} catch (Exception e) {
		}
	}

	private void finishLevel() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 5));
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
		} else if (v == afterView) {
			finishLevel();
		} else if (clickable) {
			for (int i = 0; i < items.length; i++) {
				if (v == items[i]) {
					if (i == answer) {
						clickable = false;
						handView.setVisibility(View.GONE);
						CommonAnimation.stopShouAnimation(handView);
						MediaCommon.playAnswerGood(context);
						new Thread(new DelayedDualVoice(this, 800, MediaCommon.getLevel05Mp3(i + 2),
								MediaCommon.getLevel05Mp3(1))).start();
						new Thread(new Level5DelayedCheckTask(this)).start();
					} else {
						new Thread(new DelayedVoiceOrRes(this, 0, "", R.raw.error_sorry)).start();
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_05);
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
