/*
 * Runs an interactive lesson screen that plays one video in timed segments and lets taps on option
 * and prompt images choose which segment plays next. A background polling loop, started per play
 * token, watches the video position against the current row of ConstantAmerica.timeAmerica5_0 and,
 * at a segment's end, picks the next row and posts a message to the handler. Taps go through
 * onClick, which debounces and locks, then calls onCorrectAnswer, onItemDone or onWrongTap, which
 * then seek the video and start a fresh loop. The fields segmentIndex, segmentEnd, playToken and
 * segmentActive are shared between the UI thread and the polling threads. A looping voice track
 * and a one-shot effect player run alongside the video and are paused, resumed and released with
 * the activity lifecycle.
 */
package com.renlavex.raz.activity_america;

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
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * Scales every control from a 1280x720 layout to the device and drives playback through the
 * timeAmerica5_0 table, whose rows are read here as column 0 start ms, column 1 end ms, column 3 a
 * target row and column 4 a flag.
 */
public class LevelAmerica5_0Activity extends BaseActivity implements View.OnClickListener {

	private VideoBiz videoBiz;// 处理视频播放的实体类
	Context context;// 上下文
	private float scaleX = 1.0f;// X缩放比
	private float scaleY = 1.0f;// Y缩放比
	private VideoBiz positionBiz;
	private String videoPath;// 视频地址
	private String imagePath; // 图片地址

	private int stage = 0;// 场景
	private int stepCount = 1; // 步骤标记
	/**
	 * Set in initData to the table's last row; reaching or passing it ends the polling loop with
	 * handler message 3.
	 */
	private int lastIndex = 28;// 时间片段最后一个数组下标
	/**
	 * Subtracted from every table time, so the -200 set in initData shifts seeks and end checks
	 * 200 ms later: a row starting at 5000 seeks to 5200.
	 */
	private int timeOffset = 0;// 时间补偿变量
	private int totalCount = 5;// 数字总量［表示需要正确匹配的目标总量］
	private int wrongCount = 0;// 错误次数统计
	private int answeredCount = 0;// 已答对的数量统计
	private long lastClickTime = 0L; // 快速点击添加锁定时间控制变量
	/**
	 * The first onResume follows onCreate, where initViews has already begun playback, so restart
	 * happens only once this is above zero.
	 */
	private int resumeCount = 0;// onResume函数调用次数，用于第一次进入时不调用start函数
	/**
	 * Generation number for polling loops: seekToSegment and onResume bump it before starting a
	 * loop, so any loop holding an older value stops at its next check and sends no message.
	 */
	int playToken = 0;// 播放token
	boolean clickLocked = false; // 点击锁定机制

	/**
	 * Written in onPause, read by the seek in onResume, zeroed in onDestroy.
	 */
	private int savedPosition = 0;// 暂存暂停时的播放位置，用于再次进入时恢复播放

	private boolean delayEnabled = false;// 是否延时标识

	// 布局
	private RelativeLayout introLayout;
	private RelativeLayout questionLayout;

	/**
	 * Replaced on every playEffect call, so only the latest effect can play.
	 */
	MediaPlayer effectPlayer = null;
	/**
	 * Paused in pauseAll, restarted in onResume if stopped, released in releaseMedia.
	 */
	private MediaPlayer voicePlayer = null; // 循环播放的语音

	// 控件
	MyVideoView videoView;// 获得视频窗口
	private ImageView exitButton; // 按钮
	private ImageView nextButton;
	private Button countButton; // 按钮
	private ImageView countImage; // image标签数字形式
	private ImageView handHint;
	private ImageView replayButton;

	private ImageView tsImage1;
	private ImageView tsImage2;
	private ImageView tsImage3;
	private ImageView tsImage4;

	private ImageView optionImage1;
	private ImageView optionImage2;
	private ImageView optionImage3;
	private ImageView optionImage4;
	private ImageView optionImage5;

	// 时间控制器[控制视频播放地方的时间判断控制，以便进行针对性的处理操作]
	boolean segmentActive = false;// 分段衔接循环标志位
	int segmentStart = 0;// 时间分段起点控制变量
	/**
	 * The polling loop compares the video position against this; it includes timeOffset except for
	 * the first value set in initData.
	 */
	private int segmentEnd = 0;// 时间分段结束点控制变量
	/**
	 * Re-armed by seekToSegment and cleared when the polling loop posts message 0, so that message
	 * goes out at most once per seek.
	 */
	boolean announcePending = true; // 片段播放之前的语音播放控制标志，默认为true
	/**
	 * Written by seekToSegment on the UI thread and by setCirclePlay on a polling thread.
	 */
	int segmentIndex = 0;// 片段下标变量，用于计算当前片段数组中的位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.america5_0_level_layout);
		initData();
		initViews();
	}

	private void initData() {
		context = this;
		// Scale factors compare the screen to a 1280x720 design, e.g. a 1920x1080 screen gives 1.5
		// and 1.5.
		scaleX = width / 1280f;// 视屏尺寸
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level5_0.mp4";// 视频地址
		imagePath = ConstantEp.path_reading04 + "images/";// 图片地址
		segmentIndex = 0;// 时间片段下标
		// These first bounds come from row 0 without timeOffset, unlike those set later.
		segmentStart = ConstantAmerica.timeAmerica5_0[segmentIndex][0];// 时间分段起点
		segmentEnd = ConstantAmerica.timeAmerica5_0[segmentIndex][1];// 时间分段结束点
		clickLocked = false;// 点击解锁
		playToken = 0;// 初始化播放token为0
		resumeCount = 0;// onResume调用次数
		delayEnabled = false;// 不延时标志
		// Overrides the false assigned just above.
		delayEnabled = Tools.isDelay(); // 是否延时
		timeOffset = -200;// 默认时间补偿值
		// A table of 60 rows would give 59.
		lastIndex = ConstantAmerica.timeAmerica5_0.length - 1;// 时间片段数组最后一个数组下标
	}

	private void initViews() {

		videoView = (MyVideoView) findViewById(R.id.au_video);
		exitButton = (ImageView) findViewById(R.id.iv_exit_america5_0_level);// 退出按钮
		positionBiz = new VideoBiz();
		positionBiz.setViewPositionNoSuoxiao(exitButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		exitButton.setOnClickListener(this);
		introLayout = (RelativeLayout) findViewById(R.id.rl_introduce); // 介绍布局
		questionLayout = (RelativeLayout) findViewById(R.id.rl_question); // 问题布局
		
		replayButton = (ImageView) findViewById(R.id.iv_america5_0_sound); // 重听
		countImage = (ImageView) findViewById(R.id.iv_america5_0_count);
		countButton = (Button) findViewById(R.id.btn_america5_0_count);
		// Starts at 0 of totalCount; onCorrectAnswer later writes the count against a literal 5.
		countButton.setText("0/" + totalCount);
		optionImage1 = (ImageView) findViewById(R.id.iv_america5_0_option1);
		optionImage2 = (ImageView) findViewById(R.id.iv_america5_0_option2);
		optionImage3 = (ImageView) findViewById(R.id.iv_america5_0_option3);
		optionImage4 = (ImageView) findViewById(R.id.iv_america5_0_option4);
		optionImage5 = (ImageView) findViewById(R.id.iv_america5_0_option5);
		tsImage1 = (ImageView) findViewById(R.id.iv_america5_0_ts1);
		tsImage2 = (ImageView) findViewById(R.id.iv_america5_0_ts2);
		tsImage3 = (ImageView) findViewById(R.id.iv_america5_0_ts3);
		tsImage4 = (ImageView) findViewById(R.id.iv_america5_0_ts4);
		handHint = (ImageView) findViewById(R.id.iv_instruction);
		handHint.setOnClickListener(this);// 提示手势点击
		
		nextButton = (ImageView) findViewById(R.id.iv_nextButton);
		nextButton.setOnClickListener(this);
		// 扣子点击事件
		optionImage1.setOnClickListener(this);
		optionImage2.setOnClickListener(this);
		optionImage3.setOnClickListener(this);
		optionImage4.setOnClickListener(this);
		optionImage5.setOnClickListener(this);
		tsImage1.setOnClickListener(this);
		tsImage2.setOnClickListener(this);
		tsImage3.setOnClickListener(this);
		tsImage4.setOnClickListener(this);
		replayButton.setOnClickListener(this); // 重听

		// 按钮(扣子)位置按屏幕尺寸设置
		positionBiz.setViewPositionNoSuoxiao(optionImage1, 0,
				LetterLayouts.doorRects, scaleX, scaleY);
		// Together with the call above, each control takes its doorRects rectangle by index,
		// scaled by scaleX and scaleY: options 0-4, prompt images 5-8, count image 9, replay 11,
		// count text 14.
		positionBiz.setViewPositionNoSuoxiao(optionImage2, 1,
				LetterLayouts.doorRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(optionImage3, 2,
				LetterLayouts.doorRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(optionImage4, 3,
				LetterLayouts.doorRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(optionImage5, 4,
				LetterLayouts.doorRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(tsImage1, 5,
				LetterLayouts.doorRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(tsImage2, 6,
				LetterLayouts.doorRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(tsImage3, 7,
				LetterLayouts.doorRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(tsImage4, 8,
				LetterLayouts.doorRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(replayButton, 11,
				LetterLayouts.doorRects, scaleX, scaleY);
		// 计数位置设置
		positionBiz.setViewPositionNoSuoxiao(countImage, 9,
				LetterLayouts.doorRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(countButton, 14,
				LetterLayouts.doorRects, scaleX, scaleY);
		

		optionImage1.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "iv_zl1_y"));
		optionImage2.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "iv_zl1_y"));
		optionImage3.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "iv_zl1_y"));
		optionImage4.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "iv_zl1_y"));
		optionImage5.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "iv_zl1_y"));
		countImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_zl1_count1"));
		tsImage1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_zl1_ts_1"));
		tsImage2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_zl1_ts_2"));
		tsImage3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_zl1_ts_3"));
		tsImage4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_zl1_ts_4"));

		// 声音播放
		playVoice(MediaCommon.getAmerica5_0Mp3(0));// 循环语音
		playEffect(MediaCommon.getAmerica5_0Mp3(1));
		// 开始视频播放
		startPlayLoop(playToken);
		videoBiz.playVideo(videoView, videoPath);

	}

	//================================播放动画=====================================
	private void onItemDone(View view, int index) {
		// Prompt indices 5 to 8 map to the target column of rows 17, 25, 33 and 41; any other
		// index only hides the views and the hint.
		view.setVisibility(View.GONE);
		questionLayout.setVisibility(View.INVISIBLE);
		hideHint();
		if (index == 5) {
			seekToSegment(ConstantAmerica.timeAmerica5_0[17][3]);
		} else if (index == 6) {
			seekToSegment(ConstantAmerica.timeAmerica5_0[25][3]);
		} else if (index == 7) {
			seekToSegment(ConstantAmerica.timeAmerica5_0[33][3]);
		} else if (index == 8) {
			seekToSegment(ConstantAmerica.timeAmerica5_0[41][3]);
		}

	}

	//================================播放动画=====================================
	private void onCorrectAnswer(View view, int index) {
		answeredCount++;
		// The denominator is the literal 5, matching totalCount's initial value.
		countButton.setText(new StringBuilder(String.valueOf(answeredCount)).append("/5").toString());
		CommonAnimation.flopAnimation(context, view);
		questionLayout.setVisibility(View.INVISIBLE);
		hideHint();
		playPrompt();
		// On the fifth correct answer the counters and intro are hidden and playAfterDelay(1, 800)
		// runs on a new thread; the seek below still happens.
		if (answeredCount >= totalCount) {
			countImage.setVisibility(View.INVISIBLE);
			countButton.setVisibility(View.INVISIBLE);
			introLayout.setVisibility(View.INVISIBLE);
			playAfterDelay(1, 800L);
		}
		// Jumps to the row named in column 3 of the current row, e.g. with segmentIndex 3 it seeks
		// to row timeAmerica5_0[3][3].
		seekToSegment(ConstantAmerica.timeAmerica5_0[segmentIndex][3]);
	}


	// ================================播放动画=====================================
	private void onWrongTap(View view, int index) {
		view.setVisibility(View.GONE);
		hideHint();
		// Once this reaches 4, the polling loop reroutes to row 49 at the next segment end.
		wrongCount++;
		seekToSegment(ConstantAmerica.timeAmerica5_0[segmentIndex][3]);
	}

	// ==================根据步骤显示布局================================================
	void setStage(int stage) {
		this.stage = stage;
		// Stage 0 shows the intro with counters, 1 the question layout with the second count
		// image, 2 only the next button; other values change no layout but still call showHint.
		if (this.stage == 0) {
			introLayout.setVisibility(View.VISIBLE);
			questionLayout.setVisibility(View.INVISIBLE);
			countButton.setVisibility(View.VISIBLE);
			countImage.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		}else if (this.stage == 1) {
			countImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_zl1_count2"));
			introLayout.setVisibility(View.INVISIBLE);
			questionLayout.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		} else if (this.stage == 2) {
			introLayout.setVisibility(View.INVISIBLE);
			questionLayout.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
		showHint(this.stage);
	}

	// ==================初始播放视频====================================================
	void startPlayLoop(int token) {
		// Each call starts a new thread running Level50CirclePlayTask with the token, which lets
		// that loop tell when it has been superseded.
		final int k = token;// 使一个线程只播放特定的片段
		Thread t = new Thread(new Level50CirclePlayTask(this,k));
		t.start();

	}

	// ==================隐藏提示手势====================================================
	private void hideHint() {
		handHint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	// ===================暂停和播放======================================================
	private void pauseAll() {
		// An exception from any player stops the remaining pauses and is ignored.
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if(voicePlayer!=null){
				voicePlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	// ===================退出activity====================================
	private void exitActivity() {
		// Releasing first clears segmentActive and videoView, which makes running polling loops
		// stop.
		releaseMedia();
		finish();
	}

	private void playAfterDelay(int mode, long delayMillis) {
		// The delay and mode are handed to Level50DelayedSound on its own thread, keeping the UI
		// thread free.
		Thread t = new Thread(new Level50DelayedSound(this, delayMillis, mode));
		t.start();
	}

	// ===================释放音视频资源==================================
	private void releaseMedia() {
		// Cleared first so a running polling loop exits at its next 150 ms check; nulling
		// videoView below has the same effect.
		segmentActive = false;
		try {

			if(voicePlayer!=null){
				voicePlayer.release();
				voicePlayer=null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView=null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			
		} catch (Exception e) {
		}
	}


	// ======================播放扣子点击提示===============================
	private void playPrompt() {
		// playEffect releases the previous player, so a replay cuts off any effect still sounding.
		playEffect(MediaCommon.getAmerica5_0Mp3(4));
	}

	// ========================到达起点播放回调===========================
	final void setCirclePlay(int token) {
		final int k = token;
		int p = 0;// 记录video当前时间
		try {
			if (videoView == null) {
				return;
			}
			// If this read throws, p stays 0 for the first comparison below.
			p = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// Polls every 150 ms until the token is stale, playback is inactive, the view is gone or
		// the position reaches segmentEnd; an exception inside a pass leaves done false, so
		// polling continues while p stays below segmentEnd.
		while (true) {
			boolean done = false;
			try {
				Thread.sleep(150L);
				if (k != playToken || !segmentActive || videoView == null) {
					done = true;
				} else {
					p = this.videoView.getCurrentPosition();
					// Rows flagged 1 in column 4 post message 0 with the row index on the first
					// pass after a seek.
					if ((ConstantAmerica.timeAmerica5_0[this.segmentIndex][4] == 1) && (this.announcePending)) {
						this.announcePending = false;
						this.handler.sendMessage(this.handler.obtainMessage(0,
								Integer.valueOf(this.segmentIndex)));
					}
					if (p >= this.segmentEnd) {
						done = true;
					}
				}
			} catch (Exception e) {
			}
			// 未到达片段终点时继续轮询
			if (!done && p < this.segmentEnd) {
				continue;
			}
			try {
				// After the wait, only a still-playing video under the current token moves on;
				// otherwise the loop ends silently.
				if ((this.videoView.isPlaying()) && (k == this.playToken)) {
					// Rows flagged 0 advance to the row in column 3; rows flagged 1 keep their
					// index, so the next bounds are that same row's.
					if (ConstantAmerica.timeAmerica5_0[this.segmentIndex][4] == 0) {
						this.segmentIndex = ConstantAmerica.timeAmerica5_0[this.segmentIndex][3];
					}
					// Reaching or passing lastIndex posts message 3 and sets no new bounds.
					if (segmentIndex == lastIndex || segmentIndex > lastIndex) {
						handler.sendMessage(handler.obtainMessage(3));
						return;
					}
					// Four or more wrong taps send any row below 49 to row 49; with fewer,
					// arriving at 49 goes to row 25. E.g. wrongCount 4 and next row 30 gives 49;
					// wrongCount 2 and next row 49 gives 25.
					if (wrongCount >= 4 && segmentIndex < 49) {
						this.segmentIndex = 49;
					}
					if (wrongCount < 4 && segmentIndex == 49) {
						this.segmentIndex = 25;
					}
					// Entering row 15 also plays effect 3.
					if (segmentIndex == 15) {
						playEffect(MediaCommon.getAmerica5_0Mp3(3));
					}
					segmentStart = ConstantAmerica.timeAmerica5_0[segmentIndex][0] - timeOffset;
					segmentEnd = ConstantAmerica.timeAmerica5_0[segmentIndex][1] - timeOffset;

					// Message 2 carries this loop's token.
					handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(k)));
					return;
				}
			} catch (Exception e) {
			}
			return;
		}
	}

	// ======================消息传送机制====================================
	Handler handler = new Level50Handler(this);

	// =======================seek到分段时用===========================
	private void seekToSegment(int index) {
		try {
			// 点击播放时，防止seekto时异步回调循环
			segmentActive = false;
			// Bumping the token before seeking stops the old loop instead of letting it act on
			// positions from the previous segment.
			playToken++;
			// With timeOffset -200, a row of 5000 to 9000 gives bounds 5200 to 9200.
			segmentStart = ConstantAmerica.timeAmerica5_0[index][0]
					- timeOffset;
			segmentEnd = ConstantAmerica.timeAmerica5_0[index][1] - timeOffset;
			videoView.seekTo(ConstantAmerica.timeAmerica5_0[index][0]
					- timeOffset);
			announcePending = true;
			segmentIndex = index;
			startPlayLoop(playToken);
			// Set only after the new loop is started; if seekTo throws, it stays false while
			// playToken has already been bumped.
			segmentActive = true;
		} catch (Exception e) {
		}
	}

	private void showHint(int stage) {
		 // The hand hint appears only on rows 3, 17, 21, 29, 37 and 45; its rectangle is doorRects
		 // 0, 15 or 11 for stages 0, 1 and 2, and any other stage keeps the previous position.
		 if (segmentIndex != 3 && segmentIndex != 17 && segmentIndex != 21 && segmentIndex != 29 && segmentIndex != 37 && segmentIndex != 45)
	      {
	        return;
	      }
	      if (stage == 0) {
				positionBiz.setViewPositionNoSuoxiao(handHint, 0,
						LetterLayouts.doorRects, scaleX, scaleY);
			} else if (stage == 1) {
				positionBiz.setViewPositionNoSuoxiao(handHint, 15,
						LetterLayouts.doorRects, scaleX, scaleY);
			} else if (stage == 2) {

				positionBiz.setViewPositionNoSuoxiao(handHint, 11,
						LetterLayouts.doorRects, scaleX, scaleY);
			}
		handHint.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(handHint);
	}

	public void playVoice(String url) {
		try {
			// Builds a new looping player from the URL and prepares it synchronously; a failure is
			// printed and leaves voicePlayer holding the new player.
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(url);
			voicePlayer.setLooping(true);
			voicePlayer.prepare();
			voicePlayer.start();
			voicePlayer.setOnCompletionListener(new Level50CompletionNoOp(this));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void playEffect(String url) {
		try {
			// The earlier effect is released first, so effects never overlap.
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

		// Each step has its own try, so a failed step is printed and the later steps are still
		// tried on the same player.
		try {
			effectPlayer.setDataSource(url);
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
			effectPlayer.setOnCompletionListener(new Level50ReleaseOnCompletion(this));
			effectPlayer.setOnErrorListener(new Level50ReleaseOnError(this));
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// 退出
		if (view == exitButton) {
			exitActivity();
			// 重听按钮
		} else if (view == replayButton) {
			// Replay returns here, before the debounce and lock below.
			playPrompt();
			return;
		}

		// Taps within 800 ms of the last accepted tap are dropped, e.g. taps at 1000 and 1700 ms
		// keep only the first.
		long now = System.currentTimeMillis();
		if (now - lastClickTime <= 800) {
			return;
		}
		lastClickTime = now;
		// Set on every accepted tap and cleared in this class only by initData, so later taps are
		// ignored until clickLocked is set false again.
		if (clickLocked) {
			return;
		}
		clickLocked = true;

		hideHint();
		// 提示手势点击
		if (view == handHint) {

			// A hint tap acts as the expected target of the current stage: option 1, prompt image
			// 1 or the next button.
			if (stage == 0) {
				onCorrectAnswer(optionImage1, 0);
			} else if (stage == 1) {
				onItemDone(tsImage1, 5);
			} else if (stage == 2) {
				onWrongTap(nextButton, 9);
			}

		} else if (view == optionImage1) {
			onCorrectAnswer(optionImage1, 0);
		} else if (view == optionImage2) {
			onCorrectAnswer(optionImage2, 1);
		} else if (view == optionImage3) {
			onCorrectAnswer(optionImage3, 2);
		} else if (view == optionImage4) {
			onCorrectAnswer(optionImage4, 3);
		} else if (view == optionImage5) {
			onCorrectAnswer(optionImage5, 4);
		} else if (view == tsImage1) {
			onItemDone(tsImage1, 5);
		} else if (view == tsImage2) {
			onItemDone(tsImage2, 6);
		} else if (view == tsImage3) {
			onItemDone(tsImage3, 7);
		} else if (view == tsImage4) {
			onItemDone(tsImage4, 8);
		} else if (view == nextButton) {
			onWrongTap(nextButton, 9);
		}
	}

	// =============================活动销毁=============================
	@Override
	protected void onDestroy() {
		// Polling is stopped before the superclass teardown, and media released after it.
		segmentActive = false;
		super.onDestroy();
		savedPosition = 0;
		releaseMedia();
	}

	// ======================点击返回事件做处理===============================
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back exits and consumes the key; Home only pauses and leaves handling to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseAll();
		}
		return (handled) || (super.onKeyDown(keyCode, event));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// 保存视频播放器位置，然后置于暂停状态，再次进入该活动时做恢复播放处理
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		// The screen may sleep while paused; onResume turns keep-screen-on back on.
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseAll();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// Skipped on the first resume, which follows onCreate.
			if (resumeCount > 0) {
				if (videoView != null) {
					videoView.start();
					// Restores the position saved in onPause and starts a loop under a new token, so
					// the earlier loop stops.
					videoView.seekTo(savedPosition);
					startPlayLoop(++playToken);
				}
			}
			// The looping voice is restarted only when it is not already playing.
			if(voicePlayer!=null){
				if(voicePlayer.isPlaying()==false){
					voicePlayer.start();
				}
			}
		} catch (Exception e) {
		}
		resumeCount++;
	}

}
