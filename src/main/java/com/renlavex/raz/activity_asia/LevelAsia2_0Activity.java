/*
 * Runs one level that plays a single video in segments, each segment being a row of
 * ConstantAsia.timeAsia2_0 whose columns 0 and 1 give start and end times, column 3 a follow-on
 * row and column 4 a flag. onCreate calls initLevel and then bindViews, which starts background
 * music, a polling thread and the video. Each tap on a card or on the stage-two image calls
 * seekToStep, which increments playToken so the running poller exits, seeks the video and starts a
 * new poller. setCirclePlay, the poller body, watches the position every 150 ms and reports
 * through handler when a segment ends. playToken, timelineActive, currentStep, markPending and the
 * segment bounds are shared between the UI thread and the poller threads.
 */
package com.renlavex.raz.activity_asia;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAsia2_0Activity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private String videoPath;
	private VideoBiz videoBiz;
	MyVideoView videoView;
	private ImageView backButton, handHint, stageTwoView, replayButton,
			stampIcon;
	private ImageView option1, option2, option3, option4, option5, option6,
			option7, option8;
	private Button counterButton;
	private RelativeLayout layoutOne, layoutTwo;
	private VideoBiz layoutBiz;

	private float scaleX = 1.0f, scaleY = 1.0f;

	private MediaPlayer bgmPlayer = null;
	MediaPlayer effectPlayer = null;

	boolean clickLocked = false; // 点击锁定
	boolean timelineActive = false; // 线程是否可执行
	int segmentStart = 0; // 视频播放当前状态开始时间
	private int segmentEnd = 0; // 视频播放当前状态结束时间
	/**
	 * Each poller keeps the value it was started with and leaves its loop as soon as this field
	 * differs, so incrementing it retires every older poller.
	 */
	int playToken = 0; // 定义序列号进行限制
	/**
	 * seekToStep sets this back to true, and setCirclePlay clears it after sending message 0, so
	 * that message goes out at most once per segment.
	 */
	boolean markPending = true; // 提示消息只发送一次
	int currentStep = 0; // 视频动画进行到第几步
	/**
	 * Captured in onPause and used as the seek target on later resumes; onDestroy resets it to 0.
	 */
	private int savedPosition = 0;
	private int resumeCount = 0; // 计算返回次数
	private boolean delayed = false; // 视频提示是否延时
	/**
	 * Incremented by hideCardAndSkip; once it reaches 4, setCirclePlay sends the next segment to
	 * row 45 instead of the table's follow-on row.
	 */
	private int hintCount = 0;
	private int stage = 0; // 进入不同阶段
	private int levelFlag = 1;
	/**
	 * initLevel replaces this default with the index of the table's last row.
	 */
	private int lastStep = 28;
	private int timeOffset = 0; // 时间偏移量

	/**
	 * When flippedCount reaches this value, flipCard hides the first group of widgets and starts
	 * the switch to stage 1.
	 */
	private int totalItems = 4; // 需翻转图片个数
	private int flippedCount = 0; // 已翻转个数
	private boolean spareFlag = false;
	private long lastClickTime = 0; // 上次点击时间
	/**
	 * setCirclePlay sends messages with what 0, 2 and 3 through this handler.
	 */
	Handler handler = new LevelAsia2_0Handler(this);

	private void initLevel() {
		context = this;
		// Scale factors are relative to a 1280x720 layout; for example, a 1920-pixel width gives
		// scaleX 1.5, which every setViewPositionNoSuoxiao call uses.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level2_0.mp4";
		// 设置播放视频当前位置
		currentStep = 0;
		segmentStart = ConstantAsia.timeAsia2_0[currentStep][0];
		segmentEnd = ConstantAsia.timeAsia2_0[currentStep][1];
		// 设置其他基本状态
		clickLocked = false;
		playToken = 0;
		resumeCount = 0;
		delayed = false;
		delayed = Tools.isDelay();
		// Row times are shifted by subtracting this value, so a row starting at 5000 ms is played
		// from 5200 ms.
		timeOffset = -200;
		lastStep = ConstantAsia.timeAsia2_0.length - 1;
		CommonUtil.downLoadCountryRes(context, commonPath, 2, 2); // 下载国家资源
	}

	/**
	 * Stage 0 shows the first card group with the counter and stamp, stage 1 shows the second
	 * group, and stage 2 shows only stageTwoView. Any other value leaves visibility unchanged, yet
	 * the hand hint is still refreshed.
	 */
	private void setStage(int stage) {
		this.stage = stage;
		if (this.stage == 0) { // 第一阶段显示第一组布局
			layoutOne.setVisibility(View.VISIBLE);
			layoutTwo.setVisibility(View.INVISIBLE);
			counterButton.setVisibility(View.VISIBLE);
			stampIcon.setVisibility(View.VISIBLE);
			stageTwoView.setVisibility(View.INVISIBLE);
		} else if (this.stage == 1) { // 第二阶段显示第二组布局
			layoutOne.setVisibility(View.INVISIBLE);
			layoutTwo.setVisibility(View.VISIBLE);
			stageTwoView.setVisibility(View.INVISIBLE);
		} else if (this.stage == 2) {
			layoutOne.setVisibility(View.INVISIBLE);
			layoutTwo.setVisibility(View.INVISIBLE);
			stageTwoView.setVisibility(View.VISIBLE);
		}
		showHandHint(this.stage);

	}

	// 供同包的辅助类调用
	static void switchStage(LevelAsia2_0Activity activity, int stage) {
		activity.setStage(stage);
	}

	/**
	 * Hands the delay and mode to a new thread running LevelAsia2_0DelayedAudioRunnable; flipCard
	 * passes mode 1 and 800 ms once every card is flipped.
	 */
	private void switchStageDelayed(final int playMode, long delay) {
		new Thread(new LevelAsia2_0DelayedAudioRunnable(this, delay, playMode))
				.start();

	}

	/**
	 * Counts the flip and shows progress, so the third flip shows "3/4" on the counter. On the
	 * fourth flip the stage 0 widgets are hidden and the stage change is scheduled. Whatever the
	 * count, the video jumps to the follow-on row of the current row.
	 */
	private void flipCard(View card, final int cardIndex) {
		flippedCount++;
		counterButton.setText(flippedCount + "/" + totalItems);
		CommonAnimation.flopAnimation(context, card);
		layoutTwo.setVisibility(View.INVISIBLE);
		hideHandHint();
		playTapSound();
		if (flippedCount >= totalItems) {
			stampIcon.setVisibility(View.INVISIBLE);
			counterButton.setVisibility(View.INVISIBLE);
			layoutOne.setVisibility(View.INVISIBLE);
			switchStageDelayed(1, 800);
		}
		seekToStep(ConstantAsia.timeAsia2_0[currentStep][3]);
	}

	/**
	 * Depends on initLevel having set the scale factors, videoBiz and playToken. The poller is
	 * started before the video, with the token at 0.
	 */
	private void bindViews() {

		videoView = (MyVideoView) findViewById(R.id.level_video_animation_id);
		backButton = (ImageView) findViewById(R.id.level_back_id);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		layoutOne = (RelativeLayout) findViewById(R.id.level_layout_one_id);
		layoutTwo = (RelativeLayout) findViewById(R.id.level_layout_two_id);
		handHint = (ImageView) findViewById(R.id.level_hand_hint_id);
		handHint.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.level_replay_id);
		stampIcon = (ImageView) findViewById(R.id.level_icon_id);
		counterButton = (Button) findViewById(R.id.level_counter_id);
		counterButton.setText("0/" + totalItems);

		option1 = (ImageView) findViewById(R.id.layout_0);
		option2 = (ImageView) findViewById(R.id.layout_1);
		option3 = (ImageView) findViewById(R.id.layout_2);
		option4 = (ImageView) findViewById(R.id.layout_3);
		option5 = (ImageView) findViewById(R.id.layout_4);
		option6 = (ImageView) findViewById(R.id.layout_5);
		option7 = (ImageView) findViewById(R.id.layout_6);
		option8 = (ImageView) findViewById(R.id.layout_7);
		stageTwoView = (ImageView) findViewById(R.id.level_stage_two_id);
		stageTwoView.setOnClickListener(this);

		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		option3.setOnClickListener(this);
		option4.setOnClickListener(this);
		option5.setOnClickListener(this);
		option6.setOnClickListener(this);
		option7.setOnClickListener(this);
		option8.setOnClickListener(this);
		replayButton.setOnClickListener(this);

		// Cards take gameRects slots 0 to 7 in order; showHandHint reuses slots 0 and 4, which lie
		// over option1 and option5, the first card of each group.
		layoutBiz.setViewPositionNoSuoxiao(option1, 0, ItemPosition.gameRects, scaleX,
				scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option2, 1, ItemPosition.gameRects, scaleX,
				scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option3, 2, ItemPosition.gameRects, scaleX,
				scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option4, 3, ItemPosition.gameRects, scaleX,
				scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option5, 4, ItemPosition.gameRects, scaleX,
				scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option6, 5, ItemPosition.gameRects, scaleX,
				scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option7, 6, ItemPosition.gameRects, scaleX,
				scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option8, 7, ItemPosition.gameRects, scaleX,
				scaleY);
		layoutBiz.setViewPositionNoSuoxiao(replayButton, 11, ItemPosition.buttonRects,
				scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(stampIcon, 9, ItemPosition.gameRects,
				scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(counterButton, 10, ItemPosition.gameRects,
				scaleX, scaleY);

		// The first four cards share one background and the last four share another.
		option1.setBackgroundResource(R.drawable.asia0_1_1);
		option2.setBackgroundResource(R.drawable.asia0_1_1);
		option3.setBackgroundResource(R.drawable.asia0_1_1);
		option4.setBackgroundResource(R.drawable.asia0_1_1);
		option5.setBackgroundResource(R.drawable.asia0_2);
		option6.setBackgroundResource(R.drawable.asia0_2);
		option7.setBackgroundResource(R.drawable.asia0_2);
		option8.setBackgroundResource(R.drawable.asia0_2);

		// Asset 0 is the looping music and asset 1 is a one-shot effect; playTapSound uses asset
		// 2.
		playBackgroundMusic(MediaCommon.getAsia2_0Mp3(0));
		playSoundEffect(MediaCommon.getAsia2_0Mp3(1));

		startCirclePlayThread(playToken);

		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Each call starts a new thread, and the token is passed by value so that thread can detect
	 * when a later call has replaced it.
	 */
	private void startCirclePlayThread(int playToken) {
		new Thread(new LevelAsia2_0CirclePlayRunnable(this, playToken)).start();
	}

	// 供同包的辅助类调用
	static void startCirclePlay(LevelAsia2_0Activity activity, int playToken) {
		activity.startCirclePlayThread(playToken);
	}

	/**
	 * Hides the card and jumps to the follow-on row of a fixed row for each card in the second
	 * group: card 4 uses row 13, card 5 row 21, card 6 row 29 and card 7 row 37. Any other index
	 * triggers no seek, and nothing here changes flippedCount.
	 */
	private void removeCard(View card, final int cardIndex) {
		card.setVisibility(View.GONE);
		layoutTwo.setVisibility(View.INVISIBLE);
		hideHandHint();

		if (cardIndex == 4) {
			seekToStep(ConstantAsia.timeAsia2_0[13][3]);
		} else if (cardIndex == 5) {
			seekToStep(ConstantAsia.timeAsia2_0[21][3]);
		} else if (cardIndex == 6) {
			seekToStep(ConstantAsia.timeAsia2_0[29][3]);
		} else if (cardIndex == 7) {
			seekToStep(ConstantAsia.timeAsia2_0[37][3]);
		}

	}

	/**
	 * Clearing timelineActive first and nulling videoView make any running poller leave its loop
	 * at its next check. The fields are nulled, so a second call, from exitLevel and then from
	 * onDestroy, finds nothing left to release.
	 */
	private void releasePlayers() {
		timelineActive = false;
		try {
			if (bgmPlayer != null) {
				bgmPlayer.release();
				bgmPlayer = null;
			}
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

	/**
	 * The argument is a row index into the time table. The flag is cleared and the token bumped
	 * before anything else, so the old poller exits instead of acting on the new bounds. A row
	 * starting at 10000 ms and ending at 12000 ms becomes the segment 10200 to 12200 ms. If
	 * videoView is already null, the seek throws, the exception is swallowed and no new poller
	 * starts. The new poller sleeps 150 ms before its first check, by which time timelineActive
	 * has been set again.
	 */
	private void seekToStep(final int targetStep) {
		try {
			timelineActive = false;
			playToken++;
			// 设置播放位置
			segmentStart = ConstantAsia.timeAsia2_0[targetStep][0] - timeOffset;
			segmentEnd = ConstantAsia.timeAsia2_0[targetStep][1] - timeOffset;
			videoView.seekTo(ConstantAsia.timeAsia2_0[targetStep][0]
					- timeOffset);
			markPending = true;
			currentStep = targetStep;
			// 开启进程监听
			startCirclePlayThread(playToken);
			timelineActive = true;
		} catch (Exception e) {

		}
	}

	/**
	 * Each use counts toward hintCount, which decides in setCirclePlay whether playback diverts to
	 * row 45.
	 */
	private void hideCardAndSkip(View card, final int cardIndex) {
		card.setVisibility(View.GONE);
		hideHandHint();
		hintCount++;
		seekToStep(ConstantAsia.timeAsia2_0[currentStep][3]);
	}

	/**
	 * timelineActive is left unchanged, so the poller keeps looping while the paused position
	 * stays below segmentEnd.
	 */
	private void pausePlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgmPlayer != null) {
				bgmPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	// 显示提示效果
	private void showHandHint(int stageIndex) {
		// 只在特定步骤显示手势提示
		if (currentStep == 3 || currentStep == 13 || currentStep == 17
				|| currentStep == 25 || currentStep == 33 || currentStep == 41) {
			if (stageIndex == 0) {
				layoutBiz.setViewPositionNoSuoxiao(handHint, 0,
						ItemPosition.gameRects, scaleX, scaleY);
			} else if (stageIndex == 1) {
				layoutBiz.setViewPositionNoSuoxiao(handHint, 4,
						ItemPosition.gameRects, scaleX, scaleY);
			} else if (stageIndex == 2) {
				layoutBiz.setViewPositionNoSuoxiao(handHint, 8,
						ItemPosition.gameRects, scaleX, scaleY);
			}
			handHint.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(handHint);
		}
	}

	private void exitLevel() {
		releasePlayers();
		finish();
	}

	private void playTapSound() {
		playSoundEffect(MediaCommon.getAsia2_0Mp3(2));
	}

	private void hideHandHint() {
		handHint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	/**
	 * Returns without looping if the video view is already gone. The loop ends when the token is
	 * stale, timelineActive is false, the view is null or the position reaches segmentEnd. The
	 * position check is repeated after the try block, so a caught exception cannot keep the loop
	 * running past the end.
	 */
	final void setCirclePlay(int playToken) {

		int nowPosition = 0;
		try {
			if (videoView == null)
				return;
			nowPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		while (true) {
			try {
				Thread.sleep(150);
				// 条件不满足时直接进入后续判断
				if (playToken != this.playToken || !timelineActive
						|| videoView == null) {
					break;
				}

				nowPosition = videoView.getCurrentPosition();
				// 显示操作提示
				if (ConstantAsia.timeAsia2_0[currentStep][4] == 1
						&& markPending) {
					markPending = false;
					handler.sendMessage(handler.obtainMessage(0, currentStep));
				}
				// 达到结束点进入下一步
				if (nowPosition >= segmentEnd) {
					break;
				}
			} catch (Exception e) {
			}
			if (nowPosition >= segmentEnd) {
				break;
			}
		}
		// 向消息列传送消息
		try {
			// Acts only if the video is still playing and no newer poller has taken over. Flag 0
			// rows move on to their column 3 row by themselves; flag 1 rows keep currentStep until
			// a tap calls seekToStep.
			if (videoView.isPlaying() && playToken == this.playToken) {
				if (ConstantAsia.timeAsia2_0[currentStep][4] == 0) {
					currentStep = ConstantAsia.timeAsia2_0[currentStep][3];
				}
				// At or beyond the last row, message 3 is sent and no new bounds are set.
				if (currentStep == lastStep || currentStep > lastStep) {
					handler.sendMessage(handler.obtainMessage(3));
				} else {
					// With four or more hints the next segment is forced to row 45; with fewer,
					// row 45 is replaced by row 21. For example, hintCount 4 at row 30 gives row
					// 45.
					if (hintCount >= 4) {
						currentStep = 45;
					}
					if (hintCount < 4 && currentStep == 45) {
						currentStep = 21;
					}
					segmentStart = ConstantAsia.timeAsia2_0[currentStep][0]
							- timeOffset;
					segmentEnd = ConstantAsia.timeAsia2_0[currentStep][1]
							- timeOffset;
					// Message 2 carries the token of the poller that finished the segment.
					handler.sendMessage(handler.obtainMessage(2, playToken));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 播放背景音乐
	 */
	public void playBackgroundMusic(String path) {
		try {
			bgmPlayer = new MediaPlayer();
			bgmPlayer.reset();
			bgmPlayer.setDataSource(path);
			bgmPlayer.setLooping(true);
			bgmPlayer.prepare();
			bgmPlayer.start();
			bgmPlayer
					.setOnCompletionListener(new LevelAsia2_0EmptyCompletionListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releasing the previous effect first means only one effect player exists at a time. Each step
	 * has its own try block, so a failed setDataSource still lets prepare and start be attempted.
	 */
	public void playSoundEffect(String path) {

		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.start();
			effectPlayer
					.setOnCompletionListener(new LevelAsia2_0ReleaseOnCompletionListener(
							this));
			effectPlayer
					.setOnErrorListener(new LevelAsia2_0ReleaseOnErrorListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			exitLevel();
		} else if (v == replayButton) {
			playTapSound();
			return;
		}

		// Taps within 800 ms of the last accepted tap are ignored: after a tap at 1000 ms, one at
		// 1700 ms is dropped and one at 1900 ms is taken.
		if (System.currentTimeMillis() - lastClickTime <= 800)
			return;

		lastClickTime = System.currentTimeMillis();

		if (clickLocked)
			return;

		clickLocked = true;

		hideHandHint();

		// Tapping the hint acts on the same target the hint was placed over for the current stage.
		if (v == handHint) {
			if (stage == 0) {
				flipCard(option1, 0);
			} else if (stage == 1) {
				removeCard(option5, 4);
			} else if (stage == 2) {
				hideCardAndSkip(stageTwoView, 8);
			}
		} else if (v == option1) {
			flipCard(option1, 0);
		} else if (v == option2) {
			flipCard(option2, 1);
		} else if (v == option3) {
			flipCard(option3, 2);
		} else if (v == option4) {
			flipCard(option4, 3);
		} else if (v == option5) {
			removeCard(option5, 4);
		} else if (v == option6) {
			removeCard(option6, 5);
		} else if (v == option7) {
			removeCard(option7, 6);
		} else if (v == option8) {
			removeCard(option8, 7);
		} else if (v == stageTwoView) {
			hideCardAndSkip(stageTwoView, 8);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_asia2_0);
		initLevel();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		timelineActive = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isDown = true;
			exitLevel();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayers();
		}
		return isDown ? true : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();// 暂停所有音乐
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// The first call follows onCreate, where playback has already been started, so
			// restarting is skipped. Later resumes restart the video at the saved position and
			// start a poller with a new token, so the earlier poller exits.
			if (resumeCount > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(savedPosition);
					playToken++;
					startCirclePlayThread(playToken);
				}
			}
			// Runs on every resume, including the first; there the music is normally already
			// playing, so nothing is restarted.
			if (this.bgmPlayer != null && !this.bgmPlayer.isPlaying()) {
				bgmPlayer.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
	}

}
