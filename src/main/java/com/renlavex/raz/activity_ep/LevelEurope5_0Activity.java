/*
 * Runs a card-picking scene over one video played row by row from ConstantEp.timeEpLevel5_0, each
 * row read as start, end, next row (column 3) and a flag (column 4). A loop thread for each click
 * generation polls the position in setCirclePlay and, at a row's end, follows column 3, plays
 * narration for row 1, posts numbered messages to handler, or posts message 2 when row 110 is
 * reached. Tapping a card or the hint hand calls onChoiceClicked, which raises clickCount to
 * retire the old loop and jumps to the next row through playSegment. Separate MediaPlayer fields
 * keep background music, voice and effects apart.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MediaCommonEp;

/**
 * 欧洲关卡5_0场景
 *
 */
public class LevelEurope5_0Activity extends BaseActivity implements
		OnClickListener {

	/**
	 * Holds the cards; hidden at start and again as soon as a card is taken.
	 */
	RelativeLayout overlayLayout;
	ImageView choiceImage1, choiceImage2, choiceImage3, choiceImage4;

	Context context;
	Button counterButton;

	private ImageView exitButton;
	private ImageView counterIcon;
	private ImageView handHint;// 小手提示

	private float scaleX = 1.0f, scaleY = 1.0f;

	/**
	 * Gates the loop's end check: false from onChoiceClicked until playSegment finishes, and after
	 * releaseMedia.
	 */
	boolean segmentActive = false;
	// 开始和结束时间
	int segmentStart = 0;
	private int segmentEnd = 0;

	/**
	 * Count of card or hint taps; it doubles as the loop generation, since each loop compares its
	 * segNum with it and quits once they differ.
	 */
	int clickCount = 0;
	/**
	 * 循环播放的背景音乐
	 */
	private MediaPlayer bgPlayer = null;
	/**
	 * 语音播放器
	 */
	MediaPlayer voicePlayer = null;
	/**
	 * 音效播放器
	 */
	MediaPlayer effectPlayer = null;

	// 视频播放器
	MyVideoView videoView;
	private VideoBiz videoBiz;
	private String videoPath;

	/**
	 * Never reassigned here, so every placement uses offset 0,0 and scale 1.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1.0f;
	boolean isEnglish = false;

	/**
	 * Row of timeEpLevel5_0 now playing; the loop advances it through column 3.
	 */
	private int segmentIndex = 0;// 当前片段序号

	/**
	 * While true, a flagged row posts message 0 on every poll; playSegment sets it back to true.
	 */
	boolean eventPending = true;// 将要发送的事件
	private int savedPosition = 0;
	private int resumeCount = 0;// 暂离到后台计数器

	/**
	 * Only the first card tap is honoured; within this class nothing sets this back to true.
	 */
	boolean choiceAvailable = true;// 卡片选择有效

	/**
	 * Built at field initialization, before onCreate, so the loop started in initViews can post to
	 * it.
	 */
	Handler handler = new Europe5_0Handler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_europe5_0_layout);
		initValues();
		initViews();
	}

	private void initValues() {
		context = this;
		resumeCount = 0;// 暂离到后台计数器
		// Design size here is 1920x1080, so a 1280x720 screen gives about 0.667 in both
		// directions.
		scaleX = (float) width / 1920;
		scaleY = (float) height / 1080;
		videoBiz = new VideoBiz();
		isEnglish = BaseCommon.getIsEg(context);

		videoPath = ConstantEp.path_reading01 + "ep_level5_0.mp4";// 播放的视频

		segmentIndex = 0;
		segmentStart = ConstantEp.timeEpLevel5_0[segmentIndex][0];
		segmentEnd = ConstantEp.timeEpLevel5_0[segmentIndex][1];
		playBgMusic(MediaCommonEp.getLevelBgMp3(4));

		CommonUtil.downLoadCountryRes(context, commonPath, 1, 0);

	}

	/**
	 * 播放背景音乐
	 */
	private void playBgMusic(String path) {
		// Stops and releases any previous track first, so repeat calls never leave two background
		// players running.
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.myvideoview);
		exitButton = (ImageView) findViewById(R.id.iv_back);
		handHint = (ImageView) findViewById(R.id.hint);
		handHint.setVisibility(ImageView.INVISIBLE);

		counterButton = (Button) findViewById(R.id.CA_counter);
		counterIcon = (ImageView) findViewById(R.id.CA_answer_box);

		overlayLayout = (RelativeLayout) findViewById(R.id.RL_overlay);
		choiceImage1 = (ImageView) findViewById(R.id.iv_qiandai_1);
		choiceImage2 = (ImageView) findViewById(R.id.iv_qiandai_2);
		choiceImage3 = (ImageView) findViewById(R.id.iv_qiandai_3);
		choiceImage4 = (ImageView) findViewById(R.id.iv_qiandai_4);

		
		// Cards take slots 2–5 of LevelPositions.choiceSlots and the counter views slots 18 and
		// 19; the first loop is started with generation 0, matching clickCount's initial value.
		positionView(choiceImage1, 2);
		positionView(choiceImage2, 3);
		positionView(choiceImage3, 4);
		positionView(choiceImage4, 5);
		overlayLayout.setVisibility(View.GONE);
		startCirclePlay(0);
		setCounterStatus(View.GONE);

		videoBiz.playVideo(videoView, videoPath);
		positionHint(exitButton, 0);

		positionView(counterIcon, 18);
		positionView(counterButton, 19);
		exitButton.setOnClickListener(this);
		handHint.setOnClickListener(this);
		choiceImage1.setOnClickListener(this);
		choiceImage2.setOnClickListener(this);
		choiceImage3.setOnClickListener(this);
		choiceImage4.setOnClickListener(this);
	}

	/**
	 * Scales against 1280x720 and the rectSetUpperZ table, not choiceSlots.
	 */
	private void positionHint(View lp, int j) {
		videoBiz.setViewPosition(lp, j, ViewLayoutTables.rectSetUpperZ, width
				/ 1280f, height / 720f, offsetX, offsetY, scale);
	}

	/**
	 * 布置按钮到视频上固定位置
	 */
	private void positionView(View target, int index) {
		videoBiz.setViewPosition(target, index, LevelPositions.choiceSlots,
				scaleX, scaleY, offsetX, offsetY, scale);
	}

	/**
	 * 从视频中删除卡片按钮并结束此环节
	 */
	private void removeChoice(ImageView nowChoice) {

		// The first tap detaches the card from its parent and hides it and the overlay; later card
		// taps do nothing because choiceAvailable stays false.
		if (choiceAvailable) {
			choiceAvailable = false;
			nowChoice.clearAnimation();
			ViewGroup vg = (ViewGroup) nowChoice.getParent();
			if (vg != null) {
				vg.removeView(nowChoice);
			}
			nowChoice.setVisibility(View.GONE);
			overlayLayout.setVisibility(View.GONE);
			onChoiceClicked();
		}
	}

	/**
	 * The loop started here uses clickCount, already raised by onChoiceClicked, so the previous
	 * loop quits; segmentActive turns true only after the new loop exists. With a null videoView
	 * only the bounds change.
	 */
	private void playSegment(int segId) {
		try {
			segmentStart = ConstantEp.timeEpLevel5_0[segId][0];
			segmentEnd = ConstantEp.timeEpLevel5_0[segId][1];
			if (videoView != null) {
				videoView.seekTo(ConstantEp.timeEpLevel5_0[segId][0]);// 播放到哪个位置
				eventPending = true;
				segmentIndex = segId;
				startCirclePlay(clickCount);
				segmentActive = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * segmentActive is cleared before clickCount changes so the old loop stops checking; the next
	 * row comes from column 3 of the current row. Taps 1 to 8 also start the flash thread and
	 * flash sound; from the ninth on only the jump happens.
	 */
	final void onChoiceClicked() {

		segmentActive = false;
		clickCount++;

		int targetSegment = ConstantEp.timeEpLevel5_0[segmentIndex][3];

		if (clickCount >= 1 && clickCount <= 8) {
			playFlashSound();// 启动闪光延迟线程
			playVoice(ConstantEp.path_reading01 + "flash_r_sound.mp3");// 开始播放闪光的同时播放闪光声音
		}
		System.out.println("setClick clickNum :" + clickCount);
		playSegment(targetSegment);
	}

	/**
	 * 播放一个声音
	 */
	void playVoice(String path) {
		// The old voice is stopped and released before a new player is prepared synchronously and
		// started; listeners are attached after start.
		try {
			if (voicePlayer != null) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(path);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
			voicePlayer.start();
			voicePlayer.setOnCompletionListener(new Europe5_0SoundCompletionListener(this));
			voicePlayer.setOnErrorListener(new Europe5_0SoundErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 第一个卡片的闪光延迟线程
	private void playFlashSound() {
		new Thread(new Europe5_0DelayedMessageTask(this)).start();
	}


	// 启动动画线程
	final void startAnimationThread() {
		Thread t = new Thread(new Europe5_0ShakeCheckTask(this));
		t.start();
	}

	/**
	 * 播放音效
	 */
	final void playEffect(String path) {
		// Effects use their own player so they can overlap a voice prompt; the previous effect is
		// stopped and released first.
		try {
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new Europe5_0MusicCompletionListener(this));
			effectPlayer.setOnErrorListener(new Europe5_0MusicErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 可移动的提示小手
	 */
	final void showHint() {
		// The hand position is looked up by clickCount in LevelPositions.hintSlots; -1 means no
		// hint for this step, and the hand is left unchanged.
		int mIndex = ViewLayoutTables.findPairValueAlt(
				LevelPositions.hintSlots, clickCount);
		if (mIndex != -1) {
			handHint.setVisibility(View.VISIBLE);
			positionView(handHint, mIndex);
			CommonAnimation.startShouAnimation(handHint);
		}
	}

	private void hideHint() {
		handHint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	@Override
	public void onClick(View v) {
		// Any tap hides the hand first. A hand tap calls onChoiceClicked directly, bypassing
		// choiceAvailable and card removal.
		hideHint();// 任意点击后都隐藏提示手
		if (v == exitButton) {
			exitActivity();
		} else if (v == handHint) {// 小手点击
			onChoiceClicked();
		}

		else if (v == choiceImage1) {
			removeChoice(choiceImage1);
		} else if (v == choiceImage2) {
			removeChoice(choiceImage2);
		} else if (v == choiceImage3) {
			removeChoice(choiceImage3);
		} else if (v == choiceImage4) {
			removeChoice(choiceImage4);
		}
	}

	private void exitActivity() {
		releaseMedia();
		finish();
	}

	protected void onDestroy() {
		segmentActive = false;
		super.onDestroy();
		savedPosition = 0;

		releaseMedia();
	}

	/**
	 * Nulling videoView makes a running loop throw on isPlaying and break; a second call finds
	 * every field null and does nothing.
	 */
	private void releaseMedia() {
		try {
			segmentActive = false;
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;// 背景音乐
			}
			if (voicePlayer != null) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;// 音效
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;// 视频
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Media is released before CountryPassOverActivity starts with level 1 and countryIndex 4.
	 */
	final void goToPassOver() {
		releaseMedia();
		startActivity(new Intent(context, CountryPassOverActivity.class)
				.putExtra("level", 1).putExtra("countryIndex", 4));
		finish();
	}

	private void pauseMedia() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
			if (voicePlayer != null) {
				voicePlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only BACK is handled, by exiting and consuming the key; other keys go to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean k = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			k = true;
		}
		if (k) {
			return k;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Polls until the current row's end, performs one row transition and returns; the thread ends
	 * early when playback has stopped or clickCount no longer equals segNum.
	 */
	final void setCirclePlay(int segNum) {
		int curPos = 0;
		try {
			if (videoView == null)
				return;
			curPos = videoView.getCurrentPosition();
		} catch (Exception e) {

		}
		while (true) {
			try {
				// Sleeps 20 ms per poll only while segmentIndex is 260 or less; above that the
				// position is re-read without pausing.
				if (segmentIndex <= 260) {
					Thread.sleep(20);
				}

				if (segNum == clickCount && segmentActive
						&& videoView != null) {
					curPos = videoView.getCurrentPosition();
					if (ConstantEp.timeEpLevel5_0[segmentIndex][4] == 1
							&& eventPending) {
						// eventPending is not cleared here, so message 0 with segNum is posted on
						// every poll while the row is flagged and eventPending stays true.
						handler.sendMessage(handler.obtainMessage(0, segNum));
					}
					if (curPos < segmentEnd) {
						continue;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// After an exception, polling continues while the last position is short of
				// segmentEnd.
				if (curPos < segmentEnd) {
					continue;
				}
			}
			try {
				if (!videoView.isPlaying()) {
					break;
				}
				if (segNum != clickCount)
					break;

				// Rows flagged 0 go on to the row in column 3, and reaching row 110 posts message
				// 2 and ends the thread without loading bounds; flagged rows keep segmentIndex, so
				// their bounds are reloaded from the same row.
				if (ConstantEp.timeEpLevel5_0[segmentIndex][4] == 0) {
					segmentIndex = ConstantEp.timeEpLevel5_0[segmentIndex][3];

					if (segmentIndex == 110) {
						handler.sendMessage(handler.obtainMessage(2));
						break;
					}
				}
				// 片段1：播放旁白
				if (segmentIndex == 1) {
					// Entering row 1 starts the narration alongside the video, using the eg_ file
					// when isEnglish is set and the ch_ file otherwise.
					String str = ConstantEp.path_reading01
							+ "ch_level_4_aside.mp3";
					if (isEnglish) {
						str = ConstantEp.path_reading01
								+ "eg_level_4_aside.mp3";
					}
					playVoice(str);// 播放视频的同时播放语音
				}

				segmentStart = ConstantEp.timeEpLevel5_0[segmentIndex][0];
				segmentEnd = ConstantEp.timeEpLevel5_0[segmentIndex][1];

				handler.sendMessage(handler.obtainMessage(1, segNum));

			} catch (Exception e) {
				e.printStackTrace();
				// Unlike the polling phase, any exception here ends the thread.
				break;
			}
			break;
		}

	}

	/**
	 * Most recent loop thread, kept so onResume can tell whether a loop is still alive.
	 */
	private Thread circleThread;// 最近启动的循环线程

	void startCirclePlay(int segmentNumber) {
		Thread t = new Thread(new Europe5_0CirclePlayTask(this, segmentNumber));
		circleThread = t;
		t.start();
	}

	final void setCounterStatus(int visibility) {
		counterButton.setVisibility(visibility);
		counterIcon.setVisibility(visibility);
	}

	/* 以下为生命周期控制代码 */
	protected void onResume() {
		super.onResume();
		try {
			// The first call follows onCreate and is skipped. Later calls seek back to
			// savedPosition and start a loop only when the last one has ended, since onPause
			// leaves clickCount unchanged and a surviving loop would otherwise run beside a second
			// loop with the same number.
			if (resumeCount > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(savedPosition);
					if (circleThread == null || !circleThread.isAlive()) {
						startCirclePlay(clickCount);
					}
				}
			}
			if (bgPlayer != null) {
				if (bgPlayer.isPlaying() == false) {
					bgPlayer.start();
				}
			}
		} catch (Exception e) {
		}

		try {
			if (voicePlayer != null) {
				if (voicePlayer.isPlaying() == false) {
					voicePlayer.start();
				}
			}
		} catch (Exception e) {
		}

		resumeCount++;
	}

	protected void onPause() {
		// The position is saved before pauseMedia so onResume can seek back; clickCount stays as
		// it is, so a loop still polling survives the pause.
		super.onPause();
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		getWindow().getDecorView().setKeepScreenOn(false);
		pauseMedia();
		MediaCommon.pauseMediaplay();
	}
}
