/*
 * Runs a three-choice listening quiz over one video, playing it in segments whose start, end, next
 * stage and cue flag come from rows of Constant.timeQuizi03. seekToStage jumps to a row and starts
 * a watcher thread tagged with the current stepCount. The watcher polls playback until the segment
 * ends, then chooses the follow-up stage and audio cues and posts messages to uiHandler. Clicks on
 * the choices and buttons call seekToStage again, which bumps stepCount so that any older watcher
 * sees a stale tag and exits. Looping background audio and one-shot effects each have their own
 * MediaPlayer, and each is released before it is replaced.
 */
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
import com.renlavex.raz.activity_medal.RandomGoldQuizOverActivity;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.PositionTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class Quiz03Activity extends BaseActivity implements View.OnClickListener {

	// Context对象
	Context context;
	// VideoView
	MyVideoView videoView;
	// 音频播放player
	private MediaPlayer bgPlayer = null;
	/**
	 * Holds only the latest one-shot sound; playEffect releases the old player before starting a
	 * new one, so effects never overlap.
	 */
	MediaPlayer effectPlayer = null;
	private ImageView choiceOne, choiceThree, choiceTwo;
	private ImageView nextButton, replayButton, hintButton, continueButton, homeButton;
	private float scaleX = 1;
	private float scaleY = 1;
	private VideoBiz videoBiz;
	private VideoBiz viewLayoutBiz;
	// 音视频文件路径
	private String videoPath;

	/**
	 * Set by finishQuiz and cleared again by initState.
	 */
	boolean quizFinished = false;

	/**
	 * Once a next-button or choice click gets through, this blocks further such clicks until a
	 * method that shows a button or the choices clears it; the home, continue and hint buttons
	 * ignore it.
	 */
	private boolean clickLocked = false;

	/**
	 * Cleared while a seek is being set up and on teardown, so a running watcher loop breaks out
	 * instead of acting on half-set state.
	 */
	boolean seekReady = false;

	int segmentStart = 0;

	/**
	 * Segment end in video milliseconds, already reduced by delayOffset; the watcher treats the
	 * segment as done once the position reaches it.
	 */
	private int segmentEnd = 0;

	/**
	 * Generation counter for watcher threads: each watcher keeps the value it started with and
	 * stops as soon as this field has moved on.
	 */
	volatile int stepCount = 0;

	/**
	 * While true, every poll inside a row whose flag column [4] is 1 posts message 0 with the
	 * stage index.
	 */
	boolean cueEnabled = true;

	/**
	 * Row index into Constant.timeQuizi03; volatile because both watcher threads and click
	 * handlers read and write it.
	 */
	private volatile int stageIndex = 0;

	private int offsetX = 0;
	private int offsetY = 0;
	private float viewScale = 1;
	// 记录onPause()执行时，播放到的时间点
	private int savedPosition = 0;

	/**
	 * Stays false until LessonTables.extraSourceTable yields a non-empty label for the stage at a
	 * segment end; after that the lookup is skipped.
	 */
	boolean extraAudioPlayed = false;

	/**
	 * Counts repeat prompts; skipToNextAnswer compares it with a threshold to decide between going
	 * back six stages and moving on.
	 */
	private int guideCount = 0;

	private int choiceIndex = 0;

	private boolean wordByHearShown = false;

	/**
	 * Wrong answers in this run; once it exceeds LessonTables.maxErrors the quiz switches to the
	 * fail stage, and the count is passed to the result screen.
	 */
	private int errorCount = 0;

	private int spareState = 0;

	private int finishState = 0;

	/**
	 * Taken from Tools.delayTime() in onCreate and subtracted from every segment bound; initState
	 * does not reset it, so a restart keeps the same offset.
	 */
	private int delayOffset = 0;

	private String sourcePath = "/o/";

	/**
	 * Tells onResume whether this is the first resume after onCreate, when bindViews has already
	 * started playback.
	 */
	private int resumeCount = 0;

	Handler uiHandler = new Quiz03MessageHandler(this);

	/**
	 * 点击播放按钮之后的效果
	 */
	private void restartQuiz() {
		// releasePlayers nulls videoView, so bindViews must run afterwards to look up the view
		// again and restart the video and background loop.
		replayButton.setVisibility(View.INVISIBLE);
		releasePlayers();
		initState();
		bindViews();

		try {
			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				playLoop(MediaCommon.getQuiz03Mp3(0));
			}
		} catch (Exception e) {
		}
		playEffect(MediaCommon.getQuiz03Mp3(1));
		seekToStage(1);
	}

	final void finishQuiz() {
		quizFinished = true;
		releasePlayers();
		startActivity(new Intent(context, RandomGoldQuizOverActivity.class)
				.putExtra("level", LessonTables.quiz03Level).putExtra("errorNum", errorCount));
		this.finish();
	}

	/**
	 * A _level of -1 means the stage has no button position, and the button is left hidden.
	 */
	private void showNextButton(int _level) {
		if (_level != -1) {
			nextButton.setVisibility(View.VISIBLE);
			placeView(nextButton, _level);
			CommonAnimation.startShouAnimation(nextButton);
			clickLocked = false;
		}
	}

	private void hideNextButton() {
		nextButton.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(nextButton);
	}

	private void showChoices() {
		hintButton.setVisibility(View.VISIBLE);
		clickLocked = false;
		placeView(choiceOne, 5);
		placeView(choiceTwo, 6);
		placeView(choiceThree, 7);
		choiceOne.setVisibility(View.VISIBLE);
		choiceThree.setVisibility(View.VISIBLE);
		choiceTwo.setVisibility(View.VISIBLE);
	}

	final void hideChoices() {
		choiceOne.setVisibility(View.INVISIBLE);
		choiceThree.setVisibility(View.INVISIBLE);
		choiceTwo.setVisibility(View.INVISIBLE);
	}

	private void showContinueButton(int _level) {
		if (_level != -1) {
			continueButton.setVisibility(View.VISIBLE);
			placeView(continueButton, _level);
			VideoBiz.startAfterAnimation(continueButton);
			clickLocked = false;
		}
	}

	private void hideContinueButton() {
		continueButton.setVisibility(View.GONE);
		VideoBiz.stopAfterAnimation(continueButton);
	}

	/**
	 * Row _level of PositionTables.buttonRects supplies the rectangle in the 1280x720 design
	 * space, scaled with scaleX/scaleY; for example, on a 1920x1080 screen both factors are 1.5.
	 */
	private void placeView(ImageView _view, int _level) {
		_view.setLayoutParams(LayoutParameters.setViewPositionParams(
				PositionTables.buttonRects[_level][0], PositionTables.buttonRects[_level][1],
				PositionTables.buttonRects[_level][2], PositionTables.buttonRects[_level][3], scaleX,
				scaleY, offsetX, offsetY, viewScale));
	}
	
	private void hideButtons() {
		hideContinueButton();
		hideNextButton();
	}

	public void playLoop(String _source) {
		try {
			// Any previous player is released before the new one is created.
			if (bgPlayer != null) {
				bgPlayer.release();
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(_source);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
			bgPlayer.setOnCompletionListener(new Quiz03NoopCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If setup fails, the exception is swallowed and start is still attempted; a failure there is
	 * caught and printed.
	 */
	public void playEffect(String path) {
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
		} catch (Exception e) {
		}
		try {
			effectPlayer.start();
			effectPlayer
					.setOnCompletionListener(new Quiz03ReleasePlayerOnCompletion(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A non-empty label for the current stage marks the extra audio as played and posts message 3.
	 */
	private void fetchSourcePath() {
		sourcePath = LessonTables.lookupLabel(LessonTables.extraSourceTable,
				stageIndex);
		if (!sourcePath.equals("")) {
			extraAudioPlayed = true;
			uiHandler.sendMessage(uiHandler.obtainMessage(3));
		}
	}

	private void maybePlayLookword() {
		if (ViewLayoutTables.findPairValue(LessonTables.lookWordStages,
				stageIndex) != -1) {
			MediaCommon.playLookword(context);
		}
	}

	private void playTipAudio() {
		int _source = ViewLayoutTables.findPairValue(
				LessonTables.tipAudioTable, stageIndex);
		if (_source != -1) {
			playEffect(MediaCommon.getQuiz03Mp3(_source));
		}
	}

	private void playStageAudio() {
		int _source = ViewLayoutTables.findPairValue(
				LessonTables.stageAudioTable, stageIndex);
		if (_source != -1) {
			playEffect(MediaCommon.getQuiz03Mp3(_source));
		}
	}

	private void maybePlayAnswerError() {
		if (ViewLayoutTables.findPairValue(LessonTables.answerErrorStages,
				stageIndex) != -1) {
			MediaCommon.playAnswerError(context);
		}
	}

	private void maybePlayAnswerGood() {
		if (ViewLayoutTables.findPairValue(LessonTables.answerGoodStages,
				stageIndex) != -1) {
			MediaCommon.playAnswerGood(context);
		}
	}

	final void pauseBackground() {
		try {
			if (bgPlayer != null && bgPlayer.isPlaying()) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike the other cue helpers, this one looks up the stage passed in rather than stageIndex.
	 */
	final void maybePlayClickHere(int _level) {
		if (ViewLayoutTables.findPairValue(LessonTables.clickHereStages, _level) != -1) {
			MediaCommon.playClickHere(context);
		}
	}

	/**
	 * Each call increases guideCount, which can later push skipToNextAnswer past its go-back
	 * threshold.
	 */
	final void playRepeatPrompt() {
		guideCount += 1;
		MediaCommon.playGuzhang(context);
		seekToStage(Constant.timeQuizi03[stageIndex][3]);
	}

	/**
	 * Only stages 103 and 229 get the continue button; every other stage just unlocks clicks.
	 */
	final void playPromptAfterStage() {
		if (stageIndex == 103 || stageIndex == 229) {
			showContinueButton(PositionTables.indexOfStage(PositionTables.stageButtonTable, stageIndex)); 
		}
		clickLocked = false;
	}

	private void startResultThread() {
		new Thread(new Quiz03ReplayDelayRunnable(this)).start();
	}

	/**
	 * Order matters: seekReady is cleared and stepCount bumped before the bounds change, so older
	 * watchers quit; stageIndex is set before the new watcher starts; and seekReady is only raised
	 * at the end, which lets the new watcher keep going.
	 */
	private void seekToStage(int _level) {
		try {
			seekReady = false;
			stepCount++;
			// Example: with a row start of 12000 ms and delayOffset 300, the video seeks to 11700.
			segmentStart = Constant.timeQuizi03[_level][0]-delayOffset;
			segmentEnd = Constant.timeQuizi03[_level][1]-delayOffset;
			videoView.seekTo(Constant.timeQuizi03[_level][0]-delayOffset);
			cueEnabled = true;
			stageIndex = _level;
			startPositionWatcher(stepCount);
			seekReady=true;
		} catch (Exception e) {

		}
	}

	final void playChoiceAudio() {
		int _source = LessonTables.lookupAltByLevel(LessonTables.choiceTable, stageIndex, choiceIndex);
		if (_source != -1) {
			playEffect(MediaCommon.getQuiz03Mp3(_source + 2));
		}
	}

	/**
	 * With a retry value v for this stage, the quiz goes back six stages while guideCount <
	 * (v+1)*3, and otherwise moves on to column [3]; for v = 0, the first three passes go back.
	 */
	private void skipToNextAnswer() {
		int _value = ViewLayoutTables.findPairValue(LessonTables.retryStages, stageIndex);
		if (_value != -1) {
			// The extra stepCount++ above seekToStage only widens the gap from older watcher tags,
			// because seekToStage bumps the counter again.
			int _p = (guideCount < (1 + _value) * 3 ? stageIndex - 6
					: Constant.timeQuizi03[stageIndex][3]);
			stepCount++;
			seekToStage(_p);
		}
	}

	final void showStageImage() {
		showNextButton(PositionTables.indexOfStage(PositionTables.stageButtonTable, stageIndex));
	}

	/**
	 * Returns 0, 1 or 2 for the choiceOne, choiceTwo or choiceThree field, as the click handler
	 * compares it.
	 */
	private int getCorrectChoice() {
		return LessonTables.lookupByLevel(LessonTables.choiceTable,
				stageIndex, choiceIndex);
	}

	/**
	 * The special word-by-hear stage and its prompt play only on the first call; later calls go
	 * straight to the row's next stage.
	 */
	final void playWordByHear() {
		showChoices();
		int _q = 0;
		if (wordByHearShown) {
			_q = Constant.timeQuizi03[stageIndex][3];
		} else {
			_q = LessonTables.wordByHearStage;
			MediaCommon.playClickWordByHear(context);
			wordByHearShown = true;
		}
		stepCount++;
		seekToStage(_q);
	}

	/**
	 * At or below the limit the quiz goes to the row's next stage; once errorCount exceeds
	 * LessonTables.maxErrors, the replay button is shown and the video jumps to the fail stage.
	 */
	private void handleWrongAnswer() {
		MediaCommon.playAnswerError(context);
		errorCount += 1;
		if (errorCount > LessonTables.maxErrors) {
			hintButton.setVisibility(View.INVISIBLE);
			finishState = 1;
			clickLocked = false;
			replayButton.setVisibility(View.VISIBLE);
			startResultThread();
			seekToStage(LessonTables.failStage);
		} else {
			stepCount++;
			seekToStage(Constant.timeQuizi03[stageIndex][3]);
		}
	}

	/**
	 * 
	 * 视频播放线程
	 */
	final void startPositionWatcher(final int _step) {
		new Thread(new Quiz03CirclePlayRunnable(this, _step)).start();
	}

	/**
	 * 
	 * 开始循环播放
	 */
	final void setCirclePlay(final int _step) {
		// Runs on a background thread, so all UI work is sent through uiHandler as messages
		// instead of being done here.
		int _p = 0;
		try {
			if (videoView == null) {
				return;
			}
			_p = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				// Polls every 50 ms only while stageIndex is at most 260; past that, it polls with
				// no pause.
				if (stageIndex <= 260) {
					Thread.sleep(50);
				}

				if (_step != stepCount || seekReady == false || videoView == null) {
					break;
				}
				_p = videoView.getCurrentPosition();
				if (Constant.timeQuizi03[stageIndex][4] == 1 && cueEnabled == true) {
					uiHandler.sendMessage(uiHandler
							.obtainMessage(0, stageIndex));
				}

				if (_p >= segmentEnd) {
					break;
				}

			} catch (Exception e) {
			}
			// 未到片段结尾时继续等待
			if (_p >= segmentEnd) {
				break;
			}
		}
		// 是否在播放
		try {
			// This locks the same monitor as the synchronized onClick, so a click and the
			// end-of-segment step never interleave.
			synchronized (this) {
			// A paused video, such as after onPause, ends this watcher; onResume starts a new one.
			if (videoView.isPlaying() == false||_step!=stepCount) {
				return;
			}
			if (extraAudioPlayed == false) {
				fetchSourcePath();
			}
			if (stageIndex == LessonTables.endStage) {
				uiHandler.sendMessage(uiHandler.obtainMessage(5, _step));
				return;
			}
			// This may seek on its own, bumping stepCount; the code below still runs and posts
			// message 2 tagged with this watcher's older step.
			skipToNextAnswer();
			// Rows flagged 0 advance stageIndex to their column [3] without seeking, so the cue
			// lookups and new bounds below apply to the next stage; holdStage stays put.
			if (Constant.timeQuizi03[stageIndex][4] == 0 && stageIndex != LessonTables.holdStage) {
				stageIndex = Constant.timeQuizi03[stageIndex][3];
			}
			maybePlayLookword();
			playTipAudio();
			maybePlayAnswerError();
			maybePlayAnswerGood();
			segmentStart = Constant.timeQuizi03[stageIndex][0]-delayOffset;
			segmentEnd = Constant.timeQuizi03[stageIndex][1]-delayOffset;
			uiHandler.sendMessage(uiHandler.obtainMessage(2, _step));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startPreload() {
		new Thread(new Quiz03DelayedFinishRunnable(this)).start();
	}

	/**
	 * 
	 * 初始化quiz状态
	 */
	private void initState() {
		context = this;
		// 获取背景缩放数值
		scaleX = (float) width / 1280;
		// width and height come from BaseActivity, and the quiz layout is designed for 1280x720.
		scaleY = (float) height / 720;
		videoBiz = new VideoBiz();
        videoPath=Constant.path_raz03+"quiz03.mp4/";
		stageIndex = 0;
		segmentStart = Constant.timeQuizi03[stageIndex][0];
		segmentEnd = Constant.timeQuizi03[stageIndex][1];
		clickLocked = false;
		stepCount = 0;
		resumeCount = 0;
		guideCount = 0;
		errorCount = 0;
		spareState = 0;
		finishState = 0;
		cueEnabled = true;
		quizFinished = false;
		wordByHearShown = false;
		extraAudioPlayed = false;
	}

	/**
	 * 
	 * findViewById、setMeasure等
	 */
	private void bindViews() {
		// 找到VideoView控件
		videoView = (MyVideoView) findViewById(R.id.vv_voices2);
		homeButton = (ImageView) findViewById(R.id.include_zuo_shang);
		viewLayoutBiz = new VideoBiz();
		viewLayoutBiz.setViewPositionNoSuoxiao(homeButton, 3, PositionTables.cornerRects,
				scaleX, scaleY);
		nextButton = (ImageView) findViewById(R.id.iv_left);
		choiceOne = (ImageView) findViewById(R.id.iv_A);
		choiceThree = (ImageView) findViewById(R.id.iv_B);
		choiceTwo = (ImageView) findViewById(R.id.iv_C);
		continueButton = (ImageView) findViewById(R.id.include_after);
		continueButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		choiceOne.setOnClickListener(this);
		choiceThree.setOnClickListener(this);
		choiceTwo.setOnClickListener(this);
		homeButton.setImageResource(BaseCommon.getImageViewId2(context, "home"));
		hintButton = (ImageView) findViewById(R.id.choose_A);
		hintButton.setOnClickListener(this);
		hintButton.setVisibility(View.INVISIBLE);
		replayButton = (ImageView) findViewById(R.id.iv_replay);
		replayButton.setVisibility(View.GONE);
		replayButton.setOnClickListener(this);
		viewLayoutBiz.setViewPositionNoSuoxiao(hintButton, 5, PositionTables.cornerRects,
				scaleX, scaleY);
		viewLayoutBiz.setViewPositionNoSuoxiao(replayButton, 6, PositionTables.cornerRects,
				scaleX, scaleY);
		nextButton.setVisibility(View.GONE);
		hideChoices();
		playLoop(MediaCommon.getQuiz03Mp3(0));
		// The watcher starts with stepCount 0 before the video is playing; it exits on its first
		// check because seekReady is still false or videoView is not yet playing.
		startPositionWatcher(stepCount);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * 点击事件监听器
	 */
	@Override
	public synchronized void onClick(View v) {
		hideNextButton();
		if (v == homeButton) {
			exitQuiz();

		} else if (v == continueButton) {
			if (stageIndex <= 103) {
				seekToStage(105);
			} else if (stageIndex <= 229) {
				seekToStage(231);
			} else if (stageIndex >= 233) {
				finishQuiz();
			}
			return;

		} else if (v == hintButton) {
			playChoiceAudio();
			return;
		}

		if (clickLocked) {
			return;
		}
		clickLocked = true;
		// The stage's own audio plays before any branch is handled, for both the next button and
		// the choices.
		playStageAudio();

		if (v == nextButton) {
			if (stageIndex == 103) {
				hideButtons();

				// Only at stage 103, a finishState of 2 sends the video straight to the pass stage
				// instead of the row's next stage.
				if (finishState == 2) {
					hideChoices();
					seekToStage(LessonTables.passStage);
					return;
				}
			} else if (stageIndex == 229) {
				hintButton.setVisibility(View.INVISIBLE);
				hideChoices();
				hideNextButton();
			} else if (stageIndex == LessonTables.failStage
					|| stageIndex == LessonTables.failEndStage) {
				restartQuiz();
				return;
			}
			seekToStage(Constant.timeQuizi03[stageIndex][3]);
			return;
		}

		if (v == choiceOne) {

			if (getCorrectChoice() == 0) {
				MediaCommon.playAnswerGood(context);
				// A correct answer moves the video four stages ahead, or six from stage 221; for
				// example, from 221 it goes to 227.
				if (stageIndex == 221) {
					seekToStage(stageIndex + 6);
				} else {
					seekToStage(stageIndex + 4);
				}
			} else {
				handleWrongAnswer();
			}
		} else if (v == choiceTwo) {

			if (getCorrectChoice() == 1) {
				MediaCommon.playAnswerGood(context);
				if (stageIndex == 221) {
					seekToStage(stageIndex + 6);
				} else {
					seekToStage(stageIndex + 4);
				}
			} else {
				handleWrongAnswer();
			}
		} else if (v == choiceThree) {

			if (getCorrectChoice() == 2) {
				MediaCommon.playAnswerGood(context);
				if (stageIndex == 221) {
					seekToStage(stageIndex + 6);
				} else {
					seekToStage(stageIndex + 4);
				}
			} else {
				handleWrongAnswer();
			}
		} else if (v == replayButton) {

			restartQuiz();
		}
	}

	/**
	 * 
	 * 重写onCreate()
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_r3);
		initState();
		// Set after initState, so this value applies from the first seekToStage onward.
		delayOffset = Tools.delayTime();
		bindViews();
	}

	/**
	 * 退出quiz
	 */
	private void exitQuiz() {
		releaseAll();
		this.finish();
	}

	private void releasePlayers() {
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
		} catch (Exception e) {
		}
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		seekReady = false;
		super.onDestroy();
		savedPosition = 0;
		releaseAll();
	}

	/**
	 * 
	 * 重写onKeyDown()
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitQuiz();
			ret = true;
		}
		// 保持正常响应
		else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				pauseAll();
			}
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * 暂停一切播放
	 */
	private void pauseAll() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 
	 * 重写activity的onPause()方法 
	 */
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
		pauseAll();
		MediaCommon.pauseMediaplay();

	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// It skips the first resume, because bindViews already started the video; later
			// resumes restart playback at the position saved in onPause and start a fresh watcher.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
    			startPositionWatcher(stepCount);
			}
			// Background audio stays paused while the stage lies in the inclusive range from
			// mutedStageStart to mutedStageEnd.
			if (bgPlayer != null && !bgPlayer.isPlaying() && (stageIndex < LessonTables.mutedStageStart
					|| stageIndex > LessonTables.mutedStageEnd)) {
				bgPlayer.start();
			}
		} catch (Exception e) {

		}
		resumeCount++;
	}

	/**
	 * 
	 * 全部释放
	 */
	private void releaseAll() {
		try {
			// Clearing this first makes any running watcher leave its loop before the players are
			// released and nulled.
			seekReady = false;
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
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

	
}
