/*
 * Plays a level's video in segments, each a row of ConstantAsia.timeAsia4_0: column 0 and 1 hold
 * its start and end times, column 3 the step a tap or run-on leads to, and column 4 whether
 * reaching it posts a cue (1) or runs straight on (0). A watcher thread polls the position every
 * 150 ms and posts messages to the main-thread handler, which unlocks input, loops or advances
 * segments, and opens the pass screen after the last step. Taps go through onClick to one of three
 * card handlers, which update the views and seek to the row's column 3 step. The level goes from
 * flipping six cards (state 0), to clearing four huocai cards (state 1), to a repeating hint
 * (state 2). playToken, stepReady, currentStep and the segment times are shared between the UI
 * thread and the watchers.
 */
package com.renlavex.raz.activity_asia;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * Implements OnClickListener itself, so every tappable view in the layout routes its taps to the
 * single onClick below.
 */
public class LevelAsia4_0Activity extends BaseActivity implements
		OnClickListener {
	Context context;
	private ImageView backButton; // 返回按钮
	private ImageView replayButton; // 重播提示按钮
	private ImageView chinaCard1, chinaCard2, chinaCard3, chinaCard4,
			chinaCard5, chinaCard6, huocaiCard1, huocaiCard2, huocaiCard3,
			huocaiCard4, handHint, hintButton;
	private RelativeLayout layoutGame, layoutReady;
	private Button countButton;
	private ImageView countIcon;
	/**
	 * Screen-to-design ratios used to place every view; a 1920-pixel-wide screen gives scaleX =
	 * 1920 / 1280 = 1.5.
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	/**
	 * videoBiz plays the video, while viewBiz is created in initViews and only places views, so
	 * initViews must run before any call that positions a view.
	 */
	private VideoBiz videoBiz, viewBiz;
	MyVideoView videoView;
	private MediaPlayer bgmPlayer = null; // 背景音乐播放器
	MediaPlayer effectPlayer = null; // 音效播放器

	/**
	 * Set on each accepted tap and cleared only when the handler gets message 0, so at most one
	 * tap is handled per cue.
	 */
	boolean inputLocked = false; // 点击后锁定，防止重复处理点击
	boolean stepReady = false; // 在seek完成后再让setCirclePlay动，这样确保不出seek
								// bug
	int startTime = 0; // 视频开始时间
	private int endTime = 0; // 结束时间
	/**
	 * Each seekToStep and each later resume increments this. A watcher thread keeps the value it
	 * was started with and acts only while that value still matches, so older watchers go idle.
	 */
	int playToken = 0; // 正在播放的段的标记
	/**
	 * Cleared once message 0 is sent and set again only by seekToStep, so a cue segment that loops
	 * back to its start through message 2 does not cue again.
	 */
	boolean cuePending = true; // 是否等待发送提示消息
	/**
	 * Row index into ConstantAsia.timeAsia4_0; written by seekToStep, by the watcher when a run-on
	 * segment ends, and read by showHandHint.
	 */
	int currentStep = 0; // 当前播放步骤

	/**
	 * Playback position saved in onPause and sought back to in onResume.
	 */
	private int savedPosition = 0; // 用于onPause和onResume之间的恢复

	/**
	 * Zero only on the first onResume, which follows onCreate, so the video is restarted only on
	 * later resumes.
	 */
	private int resumeCount = 0;
	private String videoPath, imagePath; // 视频，图片路径
	private boolean delayEnabled = false; // Tools.isDelay()的结果

	/**
	 * Counts taps handled in the hint stage; nothing in this class reads it.
	 */
	private int hitCount = 0;
	/**
	 * Changed only through setState, which also switches the layouts that belong to each stage.
	 */
	private int state = 0; // 0掀开卡片阶段，1火采阶段，2循环阶段
	private int startState = 1;
	private int lastStep = 28; // 最后一步
	/**
	 * Subtracted from every row time, so with -200 a row starting at 10000 ms is sought to 10200
	 * ms and its end check uses row end + 200.
	 */
	private int timeOffset = 0;
	private int totalCount = 6;// 卡片总数
	/**
	 * Drives the counter text and, on reaching 6, the switch to the huocai stage.
	 */
	private int flippedCount = 0;// 已翻卡片数目
	private boolean finished = false;
	/**
	 * Time of the last tap that passed the 800 ms debounce in onClick.
	 */
	private long lastClickTime = 0; // 用来存放上次点击屏幕的时间

	/**
	 * 初始化关卡信息
	 */
	private void initLevel() {
		// Uses width and height from the base activity, so they must be set before onCreate calls
		// this.
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level4_0.mp4";
		imagePath = ConstantEp.path_reading03 + "images" + "/";

		currentStep = 0;
		// Step 0's times are read raw here, without timeOffset; later segments get the offset from
		// seekToStep or the watcher.
		startTime = ConstantAsia.timeAsia4_0[currentStep][0]; // 新区域的开始时间
		endTime = ConstantAsia.timeAsia4_0[currentStep][1]; // 新区域的结束时间
		inputLocked = false;
		playToken = 0;
		resumeCount = 0; // 用来判断是不是第一次启动
		delayEnabled = false;
		delayEnabled = Tools.isDelay();
		timeOffset = -200;
		// The watcher ends the level once currentStep reaches this index, so the table's last row
		// must be the closing segment.
		lastStep = ConstantAsia.timeAsia4_0.length - 1; // 最后一步
		CommonUtil.downLoadCountryRes(context, commonPath, 2, 4);

	}

	/**
	 * Shows the layout for the given stage and hides the others; a value other than 0, 1 or 2
	 * changes no layout but is still stored and passed to showHandHint.
	 */
	private void setState(int state) {
		this.state = state;
		if (this.state == 0) // 掀开卡片阶段
		{
			layoutGame.setVisibility(View.VISIBLE);
			layoutReady.setVisibility(View.INVISIBLE);
			countButton.setVisibility(View.VISIBLE);
			countIcon.setVisibility(View.VISIBLE);
			hintButton.setVisibility(View.INVISIBLE);
		} else if (this.state == 1) // 火采阶段
		{
			layoutGame.setVisibility(View.INVISIBLE);
			layoutReady.setVisibility(View.VISIBLE);
			hintButton.setVisibility(View.INVISIBLE);
		} else if (this.state == 2) // 循环阶段
		{
			layoutGame.setVisibility(View.INVISIBLE);
			layoutReady.setVisibility(View.INVISIBLE);
			hintButton.setVisibility(View.VISIBLE);
		}
		// Runs after the layouts change, so the hand is placed over the stage now showing, if
		// currentStep is one of the hint steps.
		showHandHint(this.state);

	}

	/**
	 * Sleeps on a worker thread and then sends message 1, so setState runs on the thread that owns
	 * the views. Stage 1 also gets its prompt (clip 7) after the same delay.
	 */
	private void postDelayedStep(final int step, final long delay) {
		// A plain thread is used so the 5000 ms wait does not block the UI thread; the message is
		// handled by case 1 of the handler.
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(delay);
				} catch (Exception e) {
				}

				// 延时后回到主线程切换阶段
				handler.sendMessage(handler.obtainMessage(1, step));
			}
		});
		t.start();
		new Thread(new LevelAsia4_0DelayedMp3Runnable(this, delay, step)).start();
	}

	/**
	 * Bumps the counter, for example to "3/6" after the third flip, plays the card's flip
	 * animation and the question prompt.
	 */
	private void onCardFlipped(View card, int step) {
		flippedCount += 1;
		countButton.setText(flippedCount + "" + "/" + totalCount);
		CommonAnimation.flopAnimation(context, card);
		layoutReady.setVisibility(View.INVISIBLE);
		hideHint();
		playPrompt();
		// On the sixth flip the counter and card layout are hidden at once, and state 1 arrives 5
		// seconds later through postDelayedStep.
		if (flippedCount >= 6) {
			countIcon.setVisibility(View.INVISIBLE);
			countButton.setVisibility(View.INVISIBLE);
			layoutGame.setVisibility(View.INVISIBLE);
			postDelayedStep(1, 5000);
		}
		// Seeks to the step the current row names for a tap; the step argument is not used here or
		// in the two handlers below.
		seekToStep(ConstantAsia.timeAsia4_0[currentStep][3]);
	}

	/**
	 * Removes the tapped huocai card from the layout; once all four are GONE, the next cue
	 * (message 0) moves the level to state 2.
	 */
	private void onCardDone(View card, int step) {
		card.setVisibility(View.GONE);
		layoutReady.setVisibility(View.INVISIBLE);
		hideHint();
		seekToStep(ConstantAsia.timeAsia4_0[currentStep][3]);
	}

	/**
	 * Hides the hint button until the next cue makes it visible again.
	 */
	private void onCardHidden(View card, int step) {
		card.setVisibility(View.GONE);
		hideHint();
		hitCount++;
		seekToStep(ConstantAsia.timeAsia4_0[currentStep][3]);
	}

	/**
	 * 跳步骤
	 * 
	 * @param step
	 */
	private synchronized void seekToStep(int step) {
		// Locks on the activity, as the watcher's end-of-segment block does, so a seek and a
		// segment change cannot interleave; the new token makes every older watcher idle, and the
		// new watcher polls against the new times.
		try {
			stepReady = false;
			playToken++;
			startTime = ConstantAsia.timeAsia4_0[step][0] - timeOffset;
			endTime = ConstantAsia.timeAsia4_0[step][1] - timeOffset;
			// Any exception here, such as a step past the table's end or a released videoView, is
			// swallowed and leaves the state as far as it got.
			videoView.seekTo(ConstantAsia.timeAsia4_0[step][0] - timeOffset);
			cuePending = true;
			currentStep = step;
			startCueThread(playToken);
			stepReady = true;
		} catch (Exception e) {
		}
	}

	/**
	 * The hand appears only on six fixed steps, at levelPositions index 0, 6 or 12 for state 0, 1
	 * or 2; on any other step it stays as it was.
	 */
	private void showHandHint(int state) {
		if (currentStep == 3 || currentStep == 17 || currentStep == 21
				|| currentStep == 29 || currentStep == 37 || currentStep == 45) {
			if (state == 0)
				viewBiz.setViewPositionNoSuoxiao(handHint, 0,
						ItemPosition.levelPositions, scaleX, scaleY);
			else if (state == 1)
				viewBiz.setViewPositionNoSuoxiao(handHint, 6,
						ItemPosition.levelPositions, scaleX, scaleY);
			else if (state == 2)
				viewBiz.setViewPositionNoSuoxiao(handHint, 12,
						ItemPosition.levelPositions, scaleX, scaleY);
			handHint.setVisibility(View.VISIBLE);

			CommonAnimation.startShouAnimation(handHint);
		}
	}

	/**
	 * Called before every tap is handled, so a running hand animation never outlives the tap.
	 */
	private void hideHint() {
		handHint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	/**
	 * Replayed by replayButton and after every card flip.
	 */
	private void playPrompt() {
		// 各种交互过程中都有个问题提示
		playEffect(MediaCommon.getAsia4_0Mp3(2));
	}

	/**
	 * 监测影片播放进度函数
	 */
	final void setCirclePlay(int playToken) {
		// Runs on a watcher thread until its segment ends or its token goes stale; the first read
		// only primes currentPosition in case the first poll throws.
		int currentPosition = 0;
		try {
			if (videoView == null)
				return;
			currentPosition = videoView.getCurrentPosition();
		} catch (Exception ex) {
		}

		while (true) {
			try {
				Thread.sleep(150);
				// If the token is stale, stepReady is false or the view is gone, the loop falls
				// through to the end block and breaks, so a stale watcher ends after one poll.
				if (playToken == this.playToken && stepReady
						&& videoView != null) {
					currentPosition = videoView.getCurrentPosition();

					// 1表示到达该区域时发送提示消息
					if (ConstantAsia.timeAsia4_0[currentStep][4] == 1 && cuePending) {
						cuePending = false;
						handler.sendMessage(handler.obtainMessage(0, currentStep));
					}
					if (currentPosition < endTime) {
						continue;
					}
				}
			} catch (Exception ex) {
				// A failed poll keeps waiting only while the last known position is still before
				// the end; otherwise it treats the segment as finished.
				if (currentPosition < endTime) {
					continue;
				}
			}
			try {
				synchronized (this) {
				// Nothing happens if playback has paused or a newer seek changed the token while
				// this thread waited for the lock.
				if (videoView.isPlaying() && playToken == this.playToken) {
					// 处理播放序列逻辑
					if (ConstantAsia.timeAsia4_0[currentStep][4] == 0) {
						// 0表示播放完后继续播到下一个区域
						currentStep = ConstantAsia.timeAsia4_0[currentStep][3];
					}
					// A cue row (column 4 is 1) keeps its step, so message 2 seeks back to its
					// start and the segment loops until a tap seeks elsewhere; a run-on row moves
					// to its next step first.
					if (currentStep != lastStep && currentStep < lastStep) {
						startTime = ConstantAsia.timeAsia4_0[currentStep][0]
								- timeOffset;
						endTime = ConstantAsia.timeAsia4_0[currentStep][1]
								- timeOffset;
						handler.sendMessage(handler.obtainMessage(2,
								playToken));
					} else {
						// Reaching lastStep, or any step beyond it, ends the level through message
						// 3.
						handler.sendMessage(handler.obtainMessage(3));
					}
				}
				}
			} catch (Exception ex) {
			}
			break;
		}
	}

	/**
	 * Each call starts a new thread bound to the given token; older threads with other tokens exit
	 * on their next poll.
	 */
	private void startCueThread(final int playToken) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				// Set before polling, so the watcher started in initViews polls too.
				stepReady = true;
				setCirclePlay(playToken);
			}
		});
		t.start();
	}

	/**
	 * Views are looked up, placed and wired before playback starts, and the first watcher starts
	 * with token 0 before the video is started.
	 */
	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.st_videoview);
		backButton = (ImageView) findViewById(R.id.iv_china4_back);
		viewBiz = new VideoBiz();
		viewBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		layoutGame = (RelativeLayout) findViewById(R.id.layout_r6_game);
		layoutReady = (RelativeLayout) findViewById(R.id.layout_r6_ready);
		handHint = (ImageView) findViewById(R.id.z6_shuang);
		handHint.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.iv_china4_replay);
		countIcon = (ImageView) findViewById(R.id.iv_china_count_icon);
		countButton = (Button) findViewById(R.id.btn_china_count);
		countButton.setText("0" + "/" + totalCount);

		chinaCard1 = (ImageView) findViewById(R.id.iv_china_z1);
		chinaCard2 = (ImageView) findViewById(R.id.iv_china_z2);
		chinaCard3 = (ImageView) findViewById(R.id.iv_china_z3);
		chinaCard4 = (ImageView) findViewById(R.id.iv_china_z4);
		chinaCard5 = (ImageView) findViewById(R.id.iv_china_z5);
		chinaCard6 = (ImageView) findViewById(R.id.iv_china_z6);
		huocaiCard1 = (ImageView) findViewById(R.id.iv_china_huocai_1);
		huocaiCard2 = (ImageView) findViewById(R.id.iv_china_huocai_2);
		huocaiCard3 = (ImageView) findViewById(R.id.iv_china_huocai_3);
		huocaiCard4 = (ImageView) findViewById(R.id.iv_china_huocai_4);

		hintButton = (ImageView) findViewById(R.id.iv_china_hint);
		hintButton.setOnClickListener(this);
		chinaCard1.setOnClickListener(this);
		chinaCard2.setOnClickListener(this);
		chinaCard3.setOnClickListener(this);
		chinaCard4.setOnClickListener(this);
		chinaCard5.setOnClickListener(this);
		chinaCard6.setOnClickListener(this);
		huocaiCard1.setOnClickListener(this);
		huocaiCard2.setOnClickListener(this);
		huocaiCard3.setOnClickListener(this);
		huocaiCard4.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		_adjustViewPositions();
		playBgm(MediaCommon.getAsia4_0Mp3(0)); // 播放背景音
		// The effect starts right after the looping background music, so both play over the
		// opening video.
		playEffect(MediaCommon.getAsia4_0Mp3(1));
		startCueThread(playToken);
		videoBiz.playVideo(videoView, videoPath);

	}

	/**
	 * Card positions use levelPositions indexes 0 to 11, while replayButton uses buttonPositions;
	 * the six plain cards share one image, as do the four huocai cards.
	 */
	void _adjustViewPositions() {
		viewBiz.setViewPositionNoSuoxiao(chinaCard1, 0, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(chinaCard2, 1, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(chinaCard3, 2, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(chinaCard4, 3, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(chinaCard5, 4, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(chinaCard6, 5, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(huocaiCard1, 6, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(huocaiCard2, 7, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(huocaiCard3, 8, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(huocaiCard4, 9, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(replayButton, 11,
				ItemPosition.buttonPositions, scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(countIcon, 11, ItemPosition.levelPositions,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(countButton, 10, ItemPosition.levelPositions,
				scaleX, scaleY);

		chinaCard1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_china_z"));
		chinaCard2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_china_z"));
		chinaCard3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_china_z"));
		chinaCard4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_china_z"));
		chinaCard5.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_china_z"));
		chinaCard6.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_china_z"));
		huocaiCard1.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "iv_china_huocai"));
		huocaiCard2.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "iv_china_huocai"));
		huocaiCard3.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "iv_china_huocai"));
		huocaiCard4.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "iv_china_huocai"));

		countIcon.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_china_count_icon"));
	}

	/**
	 * Back exits, while replay only plays the prompt and returns before the debounce, so it is
	 * never blocked by inputLocked; other taps need 800 ms since the last accepted tap and an
	 * unlocked input.
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			exitLevel();
		} else if (v == replayButton) {
			playPrompt();
			return;
		}
		if (System.currentTimeMillis() - lastClickTime > 800) // 防止快速连续点击
		{
			lastClickTime = System.currentTimeMillis();
			if (inputLocked)
				return;
			inputLocked = true;
			hideHint();
			// A tap on the hand acts as a tap on the first card of the current stage: chinaCard1,
			// huocaiCard1 or hintButton.
			if (v == handHint) {
				if (state == 0) {
					onCardFlipped(chinaCard1, 0);
				} else if (state == 1) {
					onCardDone(huocaiCard1, 6);
				} else if (state == 2) {
					onCardHidden(hintButton, 8);
				}
			} else if (v == chinaCard1)
				onCardFlipped(chinaCard1, 0);
			else if (v == chinaCard2)
				onCardFlipped(chinaCard2, 1);
			else if (v == chinaCard3)
				onCardFlipped(chinaCard3, 2);
			else if (v == chinaCard4)
				onCardFlipped(chinaCard4, 3);
			else if (v == chinaCard5)
				onCardFlipped(chinaCard5, 4);
			else if (v == chinaCard6)
				onCardFlipped(chinaCard6, 5);
			else if (v == huocaiCard1)
				onCardDone(huocaiCard1, 6);
			else if (v == huocaiCard2)
				onCardDone(huocaiCard2, 7);
			else if (v == huocaiCard3)
				onCardDone(huocaiCard3, 8);
			else if (v == huocaiCard4)
				onCardDone(huocaiCard4, 9);
			else if (v == hintButton)
				onCardHidden(hintButton, 8);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Runs on the main thread; messages come from the watcher threads (0, 2, 3) and from
			// postDelayedStep (1).
			switch (msg.what) {
			case 0:
				// 到达提示区域，允许再次点击
				inputLocked = false;
				// 火采阶段重新摆出剩下的火柴，四根都点过就进入循环阶段；循环阶段重新摆出提示。
				if (state == 1) {
					if (huocaiCard1.getVisibility() == View.GONE && huocaiCard2.getVisibility() == View.GONE
							&& huocaiCard3.getVisibility() == View.GONE
							&& huocaiCard4.getVisibility() == View.GONE) {
						setState(2);
					} else {
						layoutReady.setVisibility(View.VISIBLE);
					}
				} else if (state == 2) {
					hintButton.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				// 延时后切换阶段
				setState((Integer) msg.obj);
				break;
			// A message whose token is no longer playToken is dropped; otherwise seeks back to the
			// segment's start and starts a watcher with that token.
			case 2:
				// 继续监测下一段的播放进度
				if ((Integer) msg.obj != playToken)
					break;
				if (videoView != null) {
					// startTime was set by the watcher before posting, so this seek goes to the
					// current segment's offset start.
					videoView.seekTo(startTime);
				}
				startCueThread(playToken);
				break;
			case 3: // 关卡结束
				// Opens the pass screen with level 1 and country index 15, then closes this
				// activity so back does not return to it.
				startActivity(new Intent(context, CountryPassOverActivity.class)
						.putExtra("level", 1).putExtra("countryIndex", 15));
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level4_0);

		// initLevel must run first: initViews needs the scale factors, paths and playToken it
		// sets.
		initLevel();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops every watcher from acting before the players are released.
		stepReady = false;
		super.onDestroy();
		savedPosition = 0;
		releaseResources();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and leaves the level; the home key only pauses, then falls through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseAll();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Position is read before pauseAll, while the video is still live, so onResume can seek
		// back to it.
		try {
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseAll();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);

		try {
			if (resumeCount > 0) {
				if (videoView != null) {
					// Starts before seeking, then a new watcher runs with a new token so the one
					// from before the pause goes idle.
					videoView.start();
					videoView.seekTo(savedPosition);
					startCueThread(++playToken);
				}
			}
			if (bgmPlayer != null && !bgmPlayer.isPlaying()) {
				bgmPlayer.start();
			}
		} catch (Exception ex) {
		}
		// Counted even when the block above threw, so only the first resume after creation is
		// skipped.
		resumeCount++;

	}

	/**
	 * 暂停音频以及视频播放
	 */
	private void pauseAll() {
		// Each player is checked for null, since releaseResources may already have cleared them.
		try {
			if (videoView != null)
				videoView.pause();
			if (bgmPlayer != null)
				bgmPlayer.pause();
			if (effectPlayer != null)
				effectPlayer.pause();
		} catch (Exception ex) {
		}
	}

	/**
	 * 退出关卡
	 */
	private void exitLevel() {
		// Frees the players before finish; onDestroy calls releaseResources again, and the null
		// checks make that second call skip the freed players.
		releaseResources();
		finish();
	}

	/**
	 * 释放页面上的资源
	 */
	private void releaseResources() {
		// Cleared first so watcher threads stop acting on the view before it is set to null.
		stepReady = false;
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

	public void playBgm(String filePath) {
		try {
			// A new player is created on each call and the field is overwritten, with no release
			// of any player the field held before.
			bgmPlayer = new MediaPlayer();
			bgmPlayer.reset();
			bgmPlayer.setDataSource(filePath);

			// Looping is turned on before prepare and start, so the background track repeats for
			// as long as the level runs.
			bgmPlayer.setLooping(true);

			bgmPlayer.prepare();
			bgmPlayer.start();
			bgmPlayer.setOnCompletionListener(new LevelAsia4_0IdleCompletionListener(this));
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void playEffect(String filePath) {
		try {
			// Frees the previous effect first, so only one effect plays at a time and a new one
			// cuts the last short.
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

		// Each stage has its own try, so a failure in one stage is logged and the later stages
		// still run on the same player.
		try {
			effectPlayer.setDataSource(filePath);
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
			// Listeners are attached after start, so a clip that finishes before this line would
			// not reach them.
			effectPlayer.setOnCompletionListener(new LevelAsia4_0ReleaseCompletionListener(this));
			effectPlayer.setOnErrorListener(new LevelAsia4_0ReleaseErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
