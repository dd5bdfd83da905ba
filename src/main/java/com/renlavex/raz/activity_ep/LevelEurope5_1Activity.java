/*
 * Runs one quiz level over a video cut into timed segments, with looping background music and a
 * word picture the player matches to one of four option images. onCreate sets the scale factors,
 * segment 0 and a shuffled word order, then binds views, starts music, launches a worker thread
 * tagged with playId and starts the video. setCirclePlay blocks in a 50 ms polling loop that
 * compares the video position with the current segment's end time, and it reports to the UI only
 * through handler messages 0, 2 and 6. Worker threads read playId, circlePlaying, currentIndex,
 * startTime and endTime while the UI thread changes them. seekToSegment and onResume bump playId
 * before starting a new thread, so a loop holding the old id exits.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

/**
 * 欧洲关卡 5_1
 */
public class LevelEurope5_1Activity extends BaseActivity implements View.OnClickListener {
	/** 声明变量 */
	// 返回按钮
	private ImageView exitButton;
	// 视频
	MyVideoView videoView;
	// 视频播放辅助类
	private VideoBiz videoBiz;
	// 视频播放路径
	private String videoPath;
	// 设置控件位置的辅助类
	private VideoBiz positionBiz;
	// 提示按钮
	private ImageView hintImage;

	/**
	 * Each option image has a fixed answer value in onClick: two is 0, three is 1, one is 2 and
	 * four is 3. showChoices shuffles only their screen slots.
	 */
	private ImageView optionTwoImage;
	private ImageView optionThreeImage;
	private ImageView optionOneImage;
	private ImageView optionFourImage;
	// 进度计数按钮
	Button counterButton;

	// 文字图片
	private ImageView wordImage;
	// 对错图片
	private ImageView feedbackImage;
	// 进度条显示图片
	private ImageView progressIcon;
	// 重复按钮
	private ImageView replayButton;
	// 资源
	private Resources resources;
	// 包名
	private String packageName;
	// 图片宽度缩放比例
	private float scaleX = 1.0f;
	// 图片高度缩放比例
	private float scaleY = 1.0f;
	// 全局上下文
	Context context;
	// 播放背景音乐
	private MediaPlayer bgMusicPlayer = null;
	// 播放音效
	MediaPlayer effectPlayer = null;
	// 点击播放按钮的状态
	private boolean busy = false;
	// 圈读动画false--不播放，true--播放
	boolean circlePlaying = false;
	// 开始时间
	int startTime = 0;
	// 结束时间
	private int endTime = 0;
	// 圈读ID
	int playId = 0;
	// 本段是否还需发送提示消息
	boolean notifyPending = true;
	// 当前段落索引
	int currentIndex = 0;
	// 水平偏移量
	private int offsetX = 0;
	// 垂直偏移量
	private int offsetY = 0;
	// view的缩放度
	private float viewScale = 1.0f;
	// 保存的视频播放位置
	private int savedPosition = 0;
	// 按钮是否可点击
	boolean canAnswer = true;
	// 单词顺序
	int[] wordOrder = { 0, 1, 2, 3, 0, 1, 2, 3 };
	// 单词序列号
	int wordIndex = 0;
	// 选项位置
	int[] choices = { 0, 1, 2, 3 };
	// 随机数
	private Random random = new Random(System.currentTimeMillis());
	// 时间偏移量
	private int timeOffset = 0;
	// 消息处理
	Handler handler;

	// 初始化
	private void levelInit() {

		context = this;
		// 设置view缩放比例
		scaleX = width / 1920f;
		// Both factors map the 1920x1080 design grid onto the real screen; a 1280x720 screen gives
		// about 0.667 for each.
		scaleY = height / 1080f;
		Log.d("QQQQ", "scaleQPW:" + scaleX + "-------------" + "scaleQPH:"
				+ scaleY);

		// 视频播放辅助类
		videoBiz = new VideoBiz();
		// 视频
		videoPath = ConstantEp.path_reading01 + "levelEurope5_1.mp4";

		// 段落索引
		currentIndex = 0;
		// 播放的开始时间
		startTime = ConstantEp.timeEpLevel5_1[currentIndex][0];
		// 播放的结束时间
		endTime = ConstantEp.timeEpLevel5_1[currentIndex][1];
		// 点击播放按钮的状态
		busy = false;
		// 圈读对象ID
		playId = 0;

		// These are cached for the drawable-by-name lookups in initViews, nextWord and
		// showAnswerResult.
		resources = context.getResources();
		packageName = context.getPackageName();

		// wordOrder holds each of the four word ids twice, so a round of eight asks every word
		// twice in random order. This must run before initViews reads wordOrder[0].
		shuffleOrder(wordOrder.length);

		new Thread(new Europe5_1DelayedMessageTask(this)).start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelem5_1activity);
		// levelInit must come first, because initViews uses the resources, package name, scale
		// factors and shuffled order that it sets.
		levelInit();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// With circlePlaying false, a running polling loop leaves at its next 50 ms check.
		circlePlaying = false;
		currentIndex = 0;
		// If exitLevel has already nulled the music player and video view, only the effect player
		// is left to release here.
		releasePlayers();
	}

	// 初始化视图
	private void initViews() {

		videoView = (MyVideoView) findViewById(R.id.videoView);
		exitButton = (ImageView) findViewById(R.id.levelexitbutton);

		hintImage = (ImageView) findViewById(R.id.level_hintbutton);

		optionTwoImage = (ImageView) findViewById(R.id.optionTwoImage);
		optionThreeImage = (ImageView) findViewById(R.id.optionThreeImage);
		optionOneImage = (ImageView) findViewById(R.id.optionOneImage);
		optionFourImage = (ImageView) findViewById(R.id.optionFourImage);
		optionTwoImage.setOnClickListener(this);
		optionThreeImage.setOnClickListener(this);
		optionOneImage.setOnClickListener(this);
		optionFourImage.setOnClickListener(this);

		wordImage = (ImageView) findViewById(R.id.wordimage);
		// The first picture is the drawable named at LevelPositions.wordDrawables[wordOrder[0]].
		int windex = resources.getIdentifier(
				LevelPositions.wordDrawables[wordOrder[wordIndex]], "drawable",
				packageName);
		wordImage.setImageResource(windex);

		feedbackImage = (ImageView) findViewById(R.id.rightorfalseimage);
		counterButton = (Button) findViewById(R.id.counterbutton);
		// The counter shows index over total, starting at "0/8".
		counterButton.setText(wordIndex + "/" + wordOrder.length);
		counterButton.setVisibility(View.VISIBLE);
		// Rows 4, 5 and 6 of LevelPositions.viewRects place the counter, progress icon and replay
		// button. showChoices uses rows 0 to 3 for the option slots.
		positionView(counterButton, 4);
		progressIcon = (ImageView) findViewById(R.id.progressboxicon);
		progressIcon.setVisibility(View.VISIBLE);
		positionView(progressIcon, 5);
		replayButton = (ImageView) findViewById(R.id.replaybutton);
		positionView(replayButton, 6);
		replayButton.setOnClickListener(this);

		// 设置控件点击事件
		hintImage.setOnClickListener(this);
		exitButton.setOnClickListener(this);

		// 设置返回按钮位置
		positionBiz = new VideoBiz();
		positionBiz.setViewPositionNoSuoxiao(exitButton, 9,
				ViewLayoutTables.rectSetUpperS, scaleX, scaleY);

		// 隐藏提示按钮
		hintImage.setVisibility(View.GONE);

		// Music loops until it is released. The first worker thread is launched with playId 0
		// before the video starts.
		playBgMusic(MediaCommon.getEp5_1Mp3(5));
		startPlayThread(playId);

		// 播放视频
		videoBiz.playVideo(videoView, videoPath);

	}

	/**
	 * 循环播放
	 * 
	 * @param stopId
	 *            循环中止ID
	 */
	void startPlayThread(int stopId) {
		// The thread gets the stop id by value, so a later change to playId tells it apart from
		// newer threads.
		Thread t = new Thread(new Europe5_1CirclePlayTask(this, stopId));
		t.start();
	}

	/**
	 * 下一个单词
	 */
	final void nextWord() {
		// After the eighth word (index 7) this wraps back to the first. The method itself never
		// advances wordIndex.
		if (wordIndex > 7) {
			wordIndex = 0;
		}
		int windex = resources.getIdentifier(
				LevelPositions.wordDrawables[wordOrder[wordIndex]], "drawable",
				packageName);
		Log.d("QQQQ", "名字：" + LevelPositions.wordDrawables[wordOrder[wordIndex]]
				+ "--------" + "wordIndex:" + wordIndex);
		wordImage.setImageResource(windex);
		// Slides the new picture up from its resting place before the delayed task starts.
		slideWord(true);
		new Thread(new Europe5_1DelayedMessage3Task(this)).start();
	}

	/**
	 * 跳转到某个段落
	 * 
	 * @param i
	 *            需要跳转的索引
	 */
	final void seekToSegment(int i) {
		try {
			// Dropping circlePlaying and bumping playId makes the running loop fail its checks. It
			// then quits without message 2, which is sent only while stopId still equals playId.
			circlePlaying = false;
			playId++;
			// Columns 0 and 1 are video milliseconds, shifted by timeOffset. Since timeOffset is
			// never changed here, a row {12000, 15000, ...} plays from 12000 to 15000 ms.
			startTime = ConstantEp.timeEpLevel5_1[i][0] - timeOffset;
			endTime = ConstantEp.timeEpLevel5_1[i][1] - timeOffset;
			videoView.seekTo(ConstantEp.timeEpLevel5_1[i][0] - timeOffset);
			// Re-arms the one-shot message 0 for the new segment.
			notifyPending = true;
			currentIndex = i;
			startPlayThread(playId);
			// The flag is set after the thread starts. setCirclePlay sleeps 50 ms before it first
			// reads the flag.
			circlePlaying = true;
		} catch (Exception e) {
		}
	}

	/**
	 * 显示选项
	 */
	final void showChoices() {
		// Shuffles the shared choices array in place and uses a copy. For example, {2,0,3,1} puts
		// option two in viewRects slot 2 and option three in slot 0.
		int[] randomOrder = shuffleAndCopy(choices, choices.length);
		// The current word's sound is the prompt, and replayButton repeats the same clip.
		playEffect(MediaCommon.getEp5_1Mp3(wordOrder[wordIndex]));
		positionView(optionTwoImage, randomOrder[0]);
		positionView(optionThreeImage, randomOrder[1]);
		positionView(optionOneImage, randomOrder[2]);
		positionView(optionFourImage, randomOrder[3]);
		optionTwoImage.setVisibility(View.VISIBLE);
		optionThreeImage.setVisibility(View.VISIBLE);
		optionOneImage.setVisibility(View.VISIBLE);
		optionFourImage.setVisibility(View.VISIBLE);
		replayButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏其他选项
	 */
	final void hideChoices() {
		// Slides the raised picture back down over 500 ms while the options vanish.
		slideWord(false);
		optionTwoImage.setVisibility(View.GONE);
		optionThreeImage.setVisibility(View.GONE);
		optionOneImage.setVisibility(View.GONE);
		optionFourImage.setVisibility(View.GONE);
		feedbackImage.setVisibility(View.INVISIBLE);
		replayButton.setVisibility(View.GONE);
	}

	// 退出当前界面
	private void exitLevel() {
		try {
			// Stops the polling loop before the video view is nulled below.
			circlePlaying = false;

			// 停止播放音乐
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (videoView != null) {
				videoView.stopPlayback();
				// Nulling the view also ends any polling loop, which checks for null, and makes
				// releasePlayers skip the view later.
				videoView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		finish();
	}

	// 释放播放资源
	private void releasePlayers() {
		try {
			circlePlaying = false;

			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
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

	// 暂停播放
	private void pausePlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgMusicPlayer != null) {
				bgMusicPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 循环检测视频播放进度，到达段落结束时间后通知切换段落
	 * 
	 * @param stopId
	 *            循环中止ID
	 */
	final void setCirclePlay(int stopId) {
		int position = 0;
		System.out.println("currentIndex:" + currentIndex + "-------startTime:"
				+ startTime + "--endTime：" + endTime);
		Log.d("TESTQQ", "currentIndex:" + currentIndex + "-------startTime:"
				+ startTime + "--endTime：" + endTime);
		try {
			// With no video view there is nothing to poll, so the method returns without sending
			// anything.
			if (videoView == null) {
				return;
			}
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		while (true) {
			try {
				Thread.sleep(50);
				// Leaves when a newer loop has taken over (playId changed), when polling is
				// switched off, or when the view is gone.
				if (stopId != playId || !circlePlaying || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				// Column 4 equal to 1 marks a segment that needs an answer. notifyPending makes
				// message 0, carrying the segment index, go out once per segment.
				if (ConstantEp.timeEpLevel5_1[currentIndex][4] == 1
						&& notifyPending) {
					notifyPending = false;
					handler.sendMessage(handler.obtainMessage(0,
							Integer.valueOf(currentIndex)));
				}
				// Positions come from getCurrentPosition in milliseconds, the same unit as
				// endTime.
				if (position >= endTime) {
					break;
				}
			} catch (Exception e) {
				// If a read fails, the last known position still decides whether the segment is
				// over.
				if (position >= endTime) {
					break;
				}
			}
		}

		try {
			// Only a loop that is still current, with the video still playing, moves the level on.
			// A replaced loop ends here silently.
			if (videoView.isPlaying() && stopId == playId) {
				// 不需要作答的段落直接跳到下一段
				if (ConstantEp.timeEpLevel5_1[currentIndex][4] == 0) {
					// Column 3 names the segment that follows a segment with no answer.
					currentIndex = ConstantEp.timeEpLevel5_1[currentIndex][3];
					// Index 41 marks the end: message 6 is sent and no times are loaded.
					if (currentIndex == 41) {
						handler.sendMessage(handler.obtainMessage(6));
						return;
					}
				}
				// For answer segments currentIndex is kept, so the same segment's times are
				// reloaded.
				startTime = ConstantEp.timeEpLevel5_1[currentIndex][0]
						- timeOffset;
				endTime = ConstantEp.timeEpLevel5_1[currentIndex][1]
						- timeOffset;
				// Message 2 carries the stop id of the loop that just finished.
				handler.sendMessage(handler.obtainMessage(2,
						Integer.valueOf(stopId)));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The handler is built in the constructor, so it exists before onCreate starts any thread that
	 * sends to it.
	 */
	public LevelEurope5_1Activity() {
		// 创建消息处理器
		handler = new Europe5_1Handler(this);
	}

	@Override
	public void onClick(View v) {
		// There is no return after exiting, so the checks below still run; an exit click matches
		// no option.
		if (v == exitButton) {
			exitLevel();
		}

		// 重复
		if (v == replayButton) {
			// Replay works even while answering is locked.
			playEffect(MediaCommon.getEp5_1Mp3(wordOrder[wordIndex]));
		}

		// A tap counts only while answering is unlocked and the current segment is an answer
		// segment (column 4 not 0).
		if (canAnswer && (ConstantEp.timeEpLevel5_1[currentIndex][4] != 0)) {
			if (wordIndex <= 7) {
				if (v == optionTwoImage) {// A
					playPressAnimation(v);
					// Locks answering after the first tap until canAnswer is set to true again.
					canAnswer = false;
					// The answer is right when the current word id equals this option's fixed
					// value, here 0.
					if (wordOrder[wordIndex] == 0) {// right
						showAnswerResult(v, true, 0);
					} else {// false
						showAnswerResult(v, false, 0);
					}
				} else if (v == optionThreeImage) {// B
					playPressAnimation(v);
					canAnswer = false;
					if (wordOrder[wordIndex] == 1) {// right
						showAnswerResult(v, true, 1);
					} else {// false
						showAnswerResult(v, false, 1);
					}
				} else if (v == optionOneImage) {// C
					playPressAnimation(v);
					canAnswer = false;
					if (wordOrder[wordIndex] == 2) {// right
						showAnswerResult(v, true, 2);
					} else {// false
						showAnswerResult(v, false, 2);
					}
				} else if (v == optionFourImage) {// D
					playPressAnimation(v);
					canAnswer = false;
					if (wordOrder[wordIndex] == 3) {// right
						showAnswerResult(v, true, 3);
					} else {// false
						showAnswerResult(v, false, 3);
					}
				}
			}
		}
	}

	/* 选项点击动画 */
	private void playPressAnimation(final View v) {
		// Shrinks the view to 95% around its centre for 100 ms. Fill-after is not set, so it
		// springs back.
		Animation scaleAnimation = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(100);
		v.startAnimation(scaleAnimation);
	}

	/* 单词滑动 */
	private void slideWord(boolean flag) {
		float toX = 0;
		float toY = 0;
		int duration = 0;
		if (flag) {
			// true slides the word up 100 dp in 200 ms, and false slides it back down 100 dp to
			// its place in 500 ms.
			toY = -dpToPx(context, 100);
			duration = 200;
		} else {
			duration = 500;
		}
		// The start y mirrors the end y: true moves from 0 to -100 dp, false from -100 dp to 0. At
		// density 2 that distance is 200 px.
		TranslateAnimation moveAnimation = new TranslateAnimation(0, toX, flag ? 0 : -dpToPx(context, 100), toY);
		moveAnimation.setInterpolator(new LinearInterpolator());
		moveAnimation.setDuration(duration);
		wordImage.startAnimation(moveAnimation);
		// Fill-after keeps the picture raised after a slide up until the slide back.
		moveAnimation.setFillAfter(true);
	}

	/**
	 * 设置视图位置
	 */
	private void positionView(View v, int i) {
		// Row i of viewRects supplies four values. They are combined with the scale factors, the
		// offsets (0) and viewScale (1) to build RelativeLayout params.
		RelativeLayout.LayoutParams currentParams = LayoutParameters
				.setViewPositionParams(LevelPositions.viewRects[i][0],
						LevelPositions.viewRects[i][1], LevelPositions.viewRects[i][2],
						LevelPositions.viewRects[i][3], scaleX, scaleY, offsetX,
						offsetY, viewScale);
		v.setLayoutParams(currentParams);
	}

	/**
	 * 显示对错结果
	 * 
	 * @param v
	 *            当前视图
	 * @param right
	 *            true--正确，false--错误
	 * @param i
	 *            选项序号
	 */
	private void showAnswerResult(final View v, boolean right, final int i) {
		if (right) {
			EventTracker.logEventWithValue(LevelEurope5_1Activity.this,
					"AnswerCorrect", "Italy2");
			int id = resources.getIdentifier("ep_yes", "drawable", packageName);
			feedbackImage.setImageResource(id);
			// Puts the mark over the tapped option before the sound plays.
			setLayoutParam(v);
			playEffect(MediaCommon.getEp5_1Mp3(wordOrder[wordIndex]));
			// On a right answer the word's sound plays again and a delayed task starts with this
			// activity.
			new Thread(new Europe5_1DelayedMessage4Task(this)).start();
		} else {
			EventTracker.logEventWithValue(LevelEurope5_1Activity.this,
					"AnswerIncorrect", "Italy2");
			int id = resources.getIdentifier("ep_no", "drawable", packageName);
			feedbackImage.setImageResource(id);
			setLayoutParam(v);
			// On a wrong answer an error sound plays and a task holding this activity is started;
			// the word stays the same.
			MediaCommon.playFuxiError(context);
			new Thread(new Europe5_1EnableTask(this)).start();
		}
	}

	/**
	 * 将对错图片放到所点选项的中间
	 */
	private void setLayoutParam(View v) {
		int[] location = { 0, 0 };
		// Screen coordinates are used directly as margins.
		v.getLocationOnScreen(location);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				dpToPx(context, 80), dpToPx(context, 80));
		layoutParam.leftMargin = Float.valueOf(
				location[0] + v.getWidth() / 2 - dpToPx(context, 40))
				.intValue();
		layoutParam.topMargin = Float.valueOf(
				location[1] + v.getHeight() / 2 - dpToPx(context, 50))
				.intValue();
		feedbackImage.setLayoutParams(layoutParam);
		feedbackImage.setVisibility(View.VISIBLE);
	}

	public int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 打乱数组顺序
	 */
	public void shuffleOrder(int wordCount) {
		// Performs wordCount squared random swaps, 64 for eight words. Swapping never changes
		// which ids are present, so each id still appears exactly twice.
		for (int i = 0; i < wordCount; i++) {
			for (int j = 0; j < wordCount; j++) {
				int k = Math.abs(random.nextInt()) % wordCount;
				int temp = wordOrder[j];
				wordOrder[j] = wordOrder[k];
				wordOrder[k] = temp;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// Remembers the video position so onResume can seek back to it.
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		CommonAnimation.stopShouAnimation(hintImage);
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			savedPosition = savedInstanceState.getInt("preservation");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			if (videoView != null) {
				videoView.start();
				// Bumping playId below makes any loop from before the pause exit, and a fresh one
				// takes over from the restored position.
				videoView.seekTo(savedPosition);
				playId++;
				startPlayThread(playId);
			}

			if (bgMusicPlayer != null) {
				// Music restarts only when currentIndex is at or below bgMusicPauseStart, or at or
				// above bgMusicPauseEnd. It stays silent for segments strictly between them.
				if ((!bgMusicPlayer.isPlaying())
						&& (currentIndex <= LessonTables.bgMusicPauseStart || currentIndex >= LessonTables.bgMusicPauseEnd)) {
					bgMusicPlayer.start();
				}
			}

		} catch (Exception e) {
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			if (videoView != null) {
				outState.putInt("preservation",
						videoView.getCurrentPosition());
			}
		} catch (Exception e) {
		}
	}

	/** 播放背景音乐方法 */
	public void playBgMusic(String str) {
		try {
			// Each call creates a fresh looping player and prepares it synchronously before
			// starting. Errors are only printed.
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(str);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			bgMusicPlayer.setOnCompletionListener(new Europe5_1EmptyCompletionListener(
					this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 按下回退按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the exit button and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 打乱选项顺序并复制
	 */
	public int[] shuffleAndCopy(int[] nums, int n) {
		// Shuffles nums in place as well as returning a copy. From showChoices, n equals the array
		// length, 4.
		int[] randomNum = new int[n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < nums.length; j++) {
				int k = Math.abs(random.nextInt()) % n;
				int temp = nums[j];
				nums[j] = nums[k];
				nums[k] = temp;
			}
		}
		for (int i = 0; i < nums.length; i++) {
			randomNum[i] = nums[i];
		}
		return randomNum;
	}

	/* 播放音效 */
	public void playEffect(String m) {
		try {
			// Releasing the previous clip means only one effect plays at a time; a newer call cuts
			// the older one off.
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
			effectPlayer.setDataSource(m);
			effectPlayer.setLooping(false);
			// A prepare failure is swallowed, and the start below then fails and is printed.
			effectPlayer.prepare();
		} catch (Exception e) {
		}

		try {
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new Europe5_1CompletionListener(
					this));
			effectPlayer.setOnErrorListener(new Europe5_1ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
