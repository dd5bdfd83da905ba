/*
 * Runs a segmented video quiz: one video is split into segments described by rows of
 * Constant.timeQuizi02, where column 0 is the start, column 1 the end, column 3 the next row and
 * column 4 a loop flag. For each segment a background thread sleeps for the segment length, then
 * moves questionIndex on, plays cue sounds and posts numbered messages to the handler. Taps on
 * three option images are checked against an answer table. Right answers seek four rows ahead;
 * wrong ones count errors and, past a limit, show a retry button. Every seek increments playToken,
 * so sleeping threads from earlier segments find a mismatched token and drop their work. A looping
 * background player and a single effect player run beside the video and are released on exit,
 * restart or destroy.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * One onClick serves every tappable image; width and height are not declared here, so they come
 * from BaseActivity.
 */
public class Quiz02Activity extends BaseActivity implements View.OnClickListener {
	private VideoBiz layoutBiz;
	private VideoBiz videoBiz;
	/**
	 * Ratio of the real screen to a 1280x720 layout; a 1920x1080 screen gives 1.5 and 1.5.
	 */
	private float scaleX = 1, scaleY = 1;
	Context context;
	MyVideoView videoView;
	ImageView replayButton; // 答案按钮
	ImageView nextButton;
	private ImageView retryButton;// 下一页 重试
	private ImageView handHintView,homeButton; // 手提示
	private MediaPlayer loopPlayer = null; // 背景
	MediaPlayer effectPlayer = null;// 压题
	/**
	 * Set on the first answer or hint tap and cleared when new buttons or a hint are shown, so
	 * only one such tap is taken per prompt.
	 */
	private boolean clickLocked = false; // 点击事件是否完成
	boolean playbackReady = false; // 视频是否准备播放
	int segmentStart = 0; // 开始时间
	private int segmentEnd = 0; // 结束时间
	/**
	 * Generation counter: each loop thread captures the value current when it starts and acts only
	 * if that value still matches after its sleep.
	 */
	int playToken = 0; // 线程
	boolean autoRepeat = true; // 自动循环
	private int questionIndex = 0; // 播放的是第几题
	private String videoPath; // 视频路径
	private int offsetX = 0, offsetY = 0; // 视图偏移
	private float viewScale = 1.0f; // 视图缩放率
	private int savedPosition = 0; // 视频音频播放时间
	/**
	 * Stays 0 through the first onResume, so the video that bindViews already started is not
	 * restarted or seeked.
	 */
	private int resumeCount = 0; // 重新播放
	boolean finished = false; // 结束
	private boolean pendingStart = false;
	private String audioPath = "/o/"; // 引导音频路径
	boolean audioPathLoaded = false; // 引导音频路径是否加载
	/**
	 * Raised by onStuck; advanceQuestion compares it against a per-row threshold.
	 */
	private int stuckCount = 0; // 卡住次数
	private int optionIndex = 0; // 选择选项
	private boolean wordHeard = false; // 单词点击
	private int errorCount = 0; // 回答失败
	private int extraCounter = 0;
	private int gameOverState = 0; // 失败状态
	private ImageView firstOptionView,thirdOptionView,secondOptionView;
	/**
	 * Subtracted from every segment start and end; onCreate sets it from Tools.delayTime, plus 700
	 * when that value is positive.
	 */
	private int delayOffset = 0;
	
	/**
	 * 初始化
	 */
	private void initState() {
		context = this;
		// 获得屏幕分辨率 计算出缩放比率
		scaleX = ((float) width) / ((float) 1280);
		scaleY = ((float) height) / ((float) 720);

		videoBiz = new VideoBiz();
		// 要链接的资料
		videoPath = Constant.path_raz02 + "quiz02.mp4/";
		// 播放的是第几道题
		questionIndex = 0;
		// 开始和结束位置
		segmentStart =Constant.timeQuizi02[questionIndex][0];
		// Row 0 supplies the first segment's bounds, before delayOffset has been read.
		segmentEnd = Constant.timeQuizi02[questionIndex][1];
		// 点击
		clickLocked = false;

		// restartQuiz calls this again, so counters and flags go back to their first-run values
		// here.
		playToken = 0;
		resumeCount = 0;
		stuckCount = 0;
		errorCount = 0;
		extraCounter = 0;
		gameOverState = 0;
		autoRepeat = true;
		finished = false;
		wordHeard = false;
		audioPathLoaded = false;
	}

	
	/**
	 * Finds and places the views, then starts audio, the loop thread and the video. restartQuiz
	 * runs it again after releasing the media.
	 */
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.myvideoviv);

		homeButton = (ImageView) findViewById(R.id.home_iv);// 返回
		layoutBiz = new VideoBiz();
		// 设置首页按钮放置到合适位置
		layoutBiz.setViewPositionNoSuoxiao(homeButton, 3,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		handHintView = (ImageView) findViewById(R.id.shoutishibtn);
		firstOptionView = (ImageView) findViewById(R.id.xuanxiangoneIv);
		thirdOptionView = (ImageView) findViewById(R.id.xuanxiangthreeIv);
		secondOptionView = (ImageView) findViewById(R.id.xuanxiangtwoIv);
		nextButton = (ImageView) findViewById(R.id.NextBtn);

		nextButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		handHintView.setOnClickListener(this);
		firstOptionView.setOnClickListener(this);
		thirdOptionView.setOnClickListener(this);
		secondOptionView.setOnClickListener(this);
		homeButton.setImageResource(BaseCommon.getImageViewId2(context, "home"));
		// 重复播放按钮
		replayButton = (ImageView) findViewById(R.id.anniuIv);
		replayButton.setOnClickListener(this);
		replayButton.setVisibility(View.INVISIBLE);
		retryButton = (ImageView) findViewById(R.id.retryBtn);
		retryButton.setVisibility(View.GONE);
		retryButton.setOnClickListener(this);
		layoutBiz.setViewPositionNoSuoxiao(replayButton,
				4, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(retryButton, 6,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		handHintView.setVisibility(View.GONE);
		// Options stay hidden until showAnswerButtons. The loop thread starts with token 0 before
		// the video, and its isPlaying check comes only after the first segment's sleep.
		hideAnswerButtons();
		playLoopAudio(MediaCommon.getQuiz02Mp3(0));
		startCircleThread(playToken);
		playVideo(videoView, videoPath);
	}

	/**
	 * 设置图片的位置
	 */
	final void positionView(ImageView v, int index) {
		// Takes the four values in row index of rectSetUpperH and scales them by the screen
		// ratios, the view offset and viewScale.
		v.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperH[index][0],
				ViewLayoutTables.rectSetUpperH[index][1],
				ViewLayoutTables.rectSetUpperH[index][2],
				ViewLayoutTables.rectSetUpperH[index][3], scaleX, scaleY,
				offsetX, offsetY, viewScale));
	}

	/**
	 * 重复播放
	 */
	final void setCirclePlay(final int token) {
		// 判断MediaPlayer是否为空
		if (videoView == null) {
			// videoView is nulled by releaseAllMedia and stopPlayback, so a thread that wakes
			// after exit stops here.
			return;
		}
		try {
			videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// 是否轮播
		if (Constant.timeQuizi02[questionIndex][4] == 1) {
			// 是否可以播放
			if (autoRepeat) {
				// Only rows whose column 4 is 1 post message 0 with the row index, and only while
				// autoRepeat is set.
				handler.sendMessage(handler.obtainMessage(
						0, questionIndex));
			}
		}
		// 等待当前片段播放完
		try {
			videoView.getCurrentPosition();
			// Sleeps end minus start of the current row; a row of 3000 and 8000 sleeps 5000 ms.
			// delayOffset cancels out of the difference.
			Thread.sleep(Constant.timeQuizi02[questionIndex][1]
					- Constant.timeQuizi02[questionIndex][0]);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Locks the same monitor as the synchronized onClick and the block in onResume, so
			// advancing a segment does not interleave with a tap.
			synchronized (this) {
			// A paused video or a token changed by any later seek skips all of the advancing
			// below.
			if (videoView.isPlaying() && token == playToken) {
				if (!audioPathLoaded) {
					loadGuideAudio();
				}
				// At endPromptIndex only message 5 is posted; the index does not move.
				if (questionIndex == LessonTables.endPromptIndex) {
					 handler.sendMessage(handler.obtainMessage(
					 5, token));
				} else {
					notifyCheckpoint();
					// advanceQuestion may already seek and start a new thread, in which case the
					// steps below use the new questionIndex.
					advanceQuestion();
					// 不轮播时跳到下一片段
					if (Constant.timeQuizi02[questionIndex][4] == 0
							&& questionIndex != LessonTables.noAdvanceIndex) {
						// Non-looping rows continue straight to their column 3 row; noAdvanceIndex
						// is exempt.
						questionIndex = Constant.timeQuizi02[questionIndex][3];
					}
					// Row 53 posts message 8; showEndNextButton and the next button also key on
					// 53.
					if (questionIndex == 53) {
						handler.sendMessage(handler.obtainMessage(8));
					}
					// 看看
					playLookWordSound();
					// 压题
					playPromptAudio();
					// 播放答错了
					playErrorSound();
					// 播放做的好
					playSuccessSound();
					// The bounds are updated without a seek, so playback simply continues into the
					// next segment. Each cue method above checks its own table, so several sounds
					// may play together.
					segmentStart = Constant.timeQuizi02[questionIndex][0]
							- delayOffset;
					segmentEnd = Constant.timeQuizi02[questionIndex][1]
							- delayOffset;
					// 显示隐藏各个点击框
					handler.sendMessage(handler.obtainMessage(
							2, token));
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示手提示
	 */
	private void showHintAt(int nextIndex) {
		// -1 is the lookup's 'no entry' result, so rows without a hint position leave the hint
		// hidden.
		if (nextIndex != -1) {

			handHintView.setVisibility(View.VISIBLE);
			positionView(handHintView, nextIndex);
			CommonAnimation.startShouAnimation(handHintView);
			clickLocked = false;
		}
	}

	/**
	 * 设置图片到对应位置
	 */
	private void showNextAt(int nextIndex) {
		if (nextIndex != -1) {
			nextButton.setVisibility(View.VISIBLE);
			positionView(nextButton, nextIndex);
			clickLocked = false;
		}
	}

	/**
	 * 设置答案选项位置 显示
	 */
	private void showAnswerButtons() {
		// The replay button and the three options are shown at rows 4, 5 and 6 of the position
		// table, and taps are unlocked.
		replayButton.setVisibility(View.VISIBLE);
		clickLocked = false;// 可点击
		// 设置到对应位置
		 positionView(firstOptionView, 4);
		 positionView(secondOptionView, 5);
		 positionView(thirdOptionView, 6);
		firstOptionView.setVisibility(View.VISIBLE);
		thirdOptionView.setVisibility(View.VISIBLE);
		secondOptionView.setVisibility(View.VISIBLE);
	}
	/**
	 * 隐藏
	 */
	final void hideAnswerButtons() {
		// INVISIBLE keeps the views' layout space, unlike the GONE used for the hint.
		firstOptionView.setVisibility(View.INVISIBLE);
		thirdOptionView.setVisibility(View.INVISIBLE);
		secondOptionView.setVisibility(View.INVISIBLE);
		replayButton.setVisibility(View.INVISIBLE);
	
	}

	/**
	 * 跳转
	 */
	private void notifyCheckpoint() {
		// Message 7 is posted only when the current row equals checkpointIndex.
		if (LessonTables.checkpointIndex == questionIndex) {
			handler.sendMessage(handler.obtainMessage(7));
		}
	}

	/**
	 * 加载引导音频路径
	 */
	private void loadGuideAudio() {
		// Runs once per quiz run: an empty label leaves audioPathLoaded false, so the lookup is
		// retried at the next segment end.
		audioPath = LessonTables.lookupLabel(LessonTables.guideAudioLabels,
				questionIndex);
		if (!audioPath.equals("")) {
			audioPathLoaded = true;
			handler.sendMessage(handler.obtainMessage(3));
		}

	}

	/**
	 * 单词点击 播放单词
	 */
	final void playWordByHear() {
		// 显示选项
		showAnswerButtons();
		// The first call jumps to wordHearIndex and plays the click-word sound; later calls follow
		// the row's column 3.
		int nextIndex;
		if (wordHeard) {
			nextIndex = Constant.timeQuizi02[questionIndex][3];
		} else {
			nextIndex = LessonTables.wordHearIndex;
			// 单词点击播放声音
			MediaCommon.playClickWordByHear(context);
			wordHeard = true;
		}
		// seekToSegment increments playToken again, so either way every older thread is made
		// stale.
		playToken++;
		seekToSegment(nextIndex);

	}

	/**
	 * 跳转题目
	 */
	private void advanceQuestion() {
		// Only rows listed in loopBackTable redirect. At position 0 the quiz steps back 8 rows
		// while stuckCount is below 3; from 3 on it follows column 3. Position 1 raises the limit
		// to 6.
		int questionPosition = ViewLayoutTables.findPairValue(
				LessonTables.loopBackTable, questionIndex);
		Log.d("-----currentIndex1-----", "" + questionIndex);
		if (questionPosition != -1) {
			int target;
			if (stuckCount < (questionPosition + 1) * 3) {
				target = questionIndex - 8;
			} else {
				target = Constant.timeQuizi02[questionIndex][3];
			}
			playToken++;
			seekToSegment(target);
		}
	}

	/**
	 * 正确答案选项
	 */
	private int getAnswerIndex() {
		// Returns the option slot (0, 1 or 2) that counts as correct for the current row and
		// optionIndex.
		return LessonTables.lookupByLevel(LessonTables.answerGrid, questionIndex,
				optionIndex);
	}

	/**
	 * 播放选项
	 */
	final void playOptionAudio() {
		// -1 means the row has no option audio, and nothing plays.
		int soundIndex = LessonTables.lookupAltByLevel(LessonTables.answerGrid,
				questionIndex, optionIndex);
		if (soundIndex != -1) {
			playEffect(MediaCommon.getQuiz02Mp3(soundIndex));
		}
	}

	/**
	 * 播放提示声音
	 */
	private void playHintAudio() {
		int soundIndex = ViewLayoutTables.findPairValue(LessonTables.hintAudioGrid,
				questionIndex);
		if (soundIndex != -1) {
			playEffect(MediaCommon.getQuiz02Mp3(soundIndex));
		}
	}

	/**
	 * 播放压题
	 */
	private void playPromptAudio() {
		int soundIndex = ViewLayoutTables.findPairValue(LessonTables.promptAudioGrid,
				questionIndex);
		if (soundIndex != -1) {
			playEffect(MediaCommon.getQuiz02Mp3(soundIndex));
		}
	}

	/**
	 * 播放看看
	 */
	private void playLookWordSound() {
		// Plays the look-word sound when the row is in lookWordTable; the value found is not
		// otherwise used.
		if (ViewLayoutTables.findPairValue(LessonTables.lookWordTable, questionIndex) != -1) {
			MediaCommon.playLookword(context);
		}

	}

	/**
	 * 播放答错了
	 */
	private void playErrorSound() {
		if (ViewLayoutTables.findPairValue(LessonTables.answerErrorTable, questionIndex) != -1) {
			MediaCommon.playAnswerError(context);
		}
	}

	/**
	 * 播放做的好
	 */
	private void playSuccessSound() {
		if (ViewLayoutTables.findPairValue(LessonTables.answerGoodTable, questionIndex) != -1) {
			MediaCommon.playAnswerGood(context);
		}
	}

	/**
	 * 启动循环检测线程
	 */
	final void startCircleThread(final int token) {
		// A new thread is started for every call and none is stopped. A thread that is no longer
		// wanted sleeps out its time, then fails the token check.
		Thread timerThread = new Thread(new Runnable() {
			public void run() {

				setCirclePlay(token);
			}
		});
		timerThread.start();
	}

	/**
	 * 跳转到指定片段
	 */
	private void seekToSegment(final int index) {
		try {
			// playbackReady is false for the duration of the seek and becomes true only once the
			// new thread is running.
			playbackReady = false;
			playToken++;
			// 开始和结束位置
			segmentStart = Constant.timeQuizi02[index][0]
					- delayOffset;
			segmentEnd = Constant.timeQuizi02[index][1]
					- delayOffset;
			// Seeks to the row start minus delayOffset; with a start of 10000 and a delayOffset of
			// 1200 the video jumps to 8800 ms.
			videoView
					.seekTo(Constant.timeQuizi02[index][0]
							- delayOffset);
			autoRepeat = true;
			// The index changes only after the seek, so an exception from the seek (for example, a
			// null videoView after release) leaves the question and playbackReady unchanged.
			questionIndex = index;
			startCircleThread(playToken);
			playbackReady = true;
		} catch (Exception e) {
		}
	}

	/**
	 * 显示当前题目的手提示
	 */
	final void showCurrentHint() {
		showHintAt(ViewLayoutTables.findPairValue(
				ViewLayoutTables.rectSetUpperI, questionIndex));
	}

	/**
	 * 问答
	 */
	final void playClickHereIfNeeded(int questionIndex2) {
		if (ViewLayoutTables.findPairValue(LessonTables.clickHereTable, questionIndex2) != -1) {
			MediaCommon.playClickHere(context);
		}
	}

	/**
	 * 隐藏手提示
	 */
	private void hideHint() {
		handHintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handHintView);
	}

	/**
	 * 结束时显示下一页按钮
	 */
	final void showEndNextButton() {
		if (questionIndex == 53) {
			showNextAt(ViewLayoutTables.findPairValue(
					ViewLayoutTables.rectSetUpperI, questionIndex));
		}
		// 执行完成可点击
		clickLocked = false;
	}

	/**
	 * 打开结果页
	 */
	final void openResultScreen() {
		// finished is set before the result screen opens; it receives the quiz level and the error
		// count.
		finished = true;
		startActivity(new Intent(context, RandomGoldQuizOverActivity.class)
				.putExtra("level", LessonTables.quizLevel).putExtra("errorNum",
						errorCount));
		// The media is released before finish so the players stop at once rather than waiting for
		// onDestroy.
		releaseAllMedia();
		finish();
	}

	/**
	 * 重新开始
	 */
	private void restartQuiz() {
		// Order matters: release the old media, reset state, then rebind the views. Rebinding
		// creates a new loop player, loop thread and video; after that comes the retry sound and a
		// jump to row 1.
		retryButton.setVisibility(View.INVISIBLE);
		releaseAllMedia();
		initState();
		bindViews();
		try {
			// bindViews has just recreated loopPlayer, so this restarts it only if it failed to
			// begin playing.
			if (loopPlayer != null && !loopPlayer.isPlaying()) {
				playLoopAudio(MediaCommon.getQuiz02Mp3(0));
			}
		} catch (Exception e) {

		}
		playEffect(MediaCommon.getQuiz02Mp3(1));
		seekToSegment(1);
	}

	/**
	 * 释放资源
	 */
	private void releaseAllMedia() {
		// Each player has its own try block, so a failure releasing one still lets the others
		// release; nulling the fields makes later null checks skip them.
		try {
			if (loopPlayer != null) {
				loopPlayer.release();
				loopPlayer = null;
			}

		} catch (Exception e) {

		}
		try {
			// 释放
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
		try {
			// 停止播放
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 关闭背景音乐
	 */
	final void pauseLoopPlayer() {
		try {
			if (loopPlayer != null && loopPlayer.isPlaying()) {
				loopPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 卡住的时候相当于应答失败
	 */
	final void onStuck() {
		// A stall counts toward stuckCount and jumps four rows ahead, the same offset a correct
		// answer uses.
		stuckCount++; // 记录次数
		MediaCommon.playGuzhang(context);
		// Four rows ahead is taken without any bounds check against the table length.
		seekToSegment(questionIndex + 4); // 跳到为正确答案
	}

	/**
	 * 应答失败
	 */
	private void onWrongAnswer() {
		MediaCommon.playAnswerError(context);
		errorCount++; // 错误次数
		// 错误次数超过上限
		if (errorCount > LessonTables.maxErrorCount) {
			// 隐藏重复播放按钮
			replayButton.setVisibility(View.INVISIBLE);
			// Past maxErrorCount the replay button hides and retry shows. A delayed retry prompt
			// is started, and the video jumps to failSegmentIndex; if maxErrorCount is 2, this
			// happens on the third error.
			gameOverState = 1;
			clickLocked = false;// 点击可点击
			retryButton.setVisibility(View.VISIBLE);// 再来一次点击可点击
			startFailThread();
			seekToSegment(LessonTables.failSegmentIndex);
		} else {
			// Below the limit a wrong answer simply moves on to the row's column 3 segment.
			playToken++;
			// 回答失败跳转到下一题
			seekToSegment(Constant.timeQuizi02[questionIndex][3]);

		}

	}

	/**
	 * 再来一次
	 */

	private void startFailThread() {
		Thread timerThread = new Thread(new Runnable() {
			public void run() {
				try {
					// The retry sound plays only if no effect is active when the thread starts. It
					// waits one second, then plays the sound from this worker thread.
					if (effectPlayer == null) {
						Thread.sleep(1000);
						playEffect(MediaCommon.getMediaResource(R.raw.zaicimf));
					}
				} catch (Exception e) {
				}
			}
		});
		timerThread.start();
	}

	/**
	 * 退出答题界面
	 */
	private void exitQuiz() {
		// Media is stopped before finish, and onDestroy repeats the stop on null fields.
		stopAllPlayback();
		finish();
	}

	/**
	 * 停止播放
	 */
	private void stopAllPlayback() {
		// playbackReady is cleared first; everything runs in one try block, so an exception stops
		// the remaining releases.
		try {
			playbackReady = false;
			if (loopPlayer != null) {
				loopPlayer.release();
				loopPlayer = null;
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
	 * 暂停播放
	 */
	private void pauseAllPlayback() {
		try {
			if (videoView != null)
				videoView.pause();
			if (loopPlayer != null)
				loopPlayer.pause();
			if (effectPlayer != null)
				effectPlayer.pause();
		} catch (Exception e) {
		}
	}

	/**
	 * 开始延迟线程
	 */
	public void startDelayedTask() {
		// Runs a Quiz02DelayedFinishRunnable holding this activity on its own thread.
		new Thread(new Quiz02DelayedFinishRunnable(this)).start();
	}

	/**
	 * 完成监听
	 */
	public void playVideo(MyVideoView videoView2, String string) {
		try {

			// A null or empty path leaves the video untouched.
			if (null != string && !string.equals("")) {
				System.out.println("path :" + string);
				videoView2.setVideoURI(Uri.parse(string));
				videoView2.requestFocus();
				videoView2.start();
				videoView2
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							public void onCompletion(MediaPlayer arg0) {
							}
						});
				// The prepared listener is attached after start; Quiz02PreparedListener receives
				// this activity.
				videoView2.setOnPreparedListener(new Quiz02PreparedListener(this));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 背景播放
	 */
	public void playLoopAudio(String path) {
		try {
			// The old player is released before being replaced. prepare is synchronous, and
			// looping keeps the background track running until release or pause.
			if (loopPlayer != null) {
				loopPlayer.release();
			}
			// 寻找指定MP3播放
			loopPlayer = new MediaPlayer();
			loopPlayer.reset();
			loopPlayer.setDataSource(path);
			// 循环播放
			loopPlayer.setLooping(true);
			// 准备开始
			loopPlayer.prepare();
			// 开始播放
			loopPlayer.start();
			// 监听播放是否完成
			loopPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 效果播放
	 */
	public void playEffect(String path) {
		try {
			// Only one effect exists at a time, so a new effect cuts off the previous one. If
			// setup fails, start in the second block throws and is caught.
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			// 寻找指定MP3播放
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(path);
			// 不循环
			effectPlayer.setLooping(false);
			// 准备开始
			effectPlayer.prepare();
		} catch (Exception e) {

		}
		try {
			// 开始播放
			effectPlayer.start();
			// 监听播放是否完成
			effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// The finished player releases itself but clears the field only if it is still
					// the current effect, so a newer effect is not lost.
					if (mp != null) {
						mp.release();
						if (effectPlayer == mp) {
							effectPlayer = null;
						}
						mp = null;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public synchronized void onClick(View v) {
		// 隐藏手提示
		hideHint();
		// Home, next and replay are handled before the lock check, so they respond even while
		// answers are locked.
		if (v == homeButton) {
			exitQuiz(); // 退出
		} else {
			if (v == nextButton) {
				// 点击返回跳转
				if (questionIndex >= 53) {
					// The next button does nothing before row 53; from there it jumps to row 129.
					seekToSegment(129);
				}
				return;
			}
			if (v == replayButton) {
				playOptionAudio(); // 播放选项
				return;
			}
		}
		// 如果是锁住了则不允许点击
		if (clickLocked) {
			return;
		}
		// Locks until a later show method clears it; the hint audio then plays for every remaining
		// tap type.
		clickLocked = true; // 锁住
		playHintAudio();

		if (v == handHintView) {
			// At the fail or restart segments the hand hint restarts the whole quiz; elsewhere it
			// jumps to the row's column 3.
			if (questionIndex != LessonTables.failSegmentIndex
			&& questionIndex != LessonTables.restartSegmentIndex) {
				seekToSegment(Constant.timeQuizi02[questionIndex][3]);
			} else {
				restartQuiz();
			}
			return;
		}
		// Option views map to slots 0, 1 and 2. A match plays the good sound and jumps four rows;
		// a mismatch goes through onWrongAnswer.
		if (v == firstOptionView) {
			if (getAnswerIndex() == 0) {
				MediaCommon.playAnswerGood(context);
				seekToSegment(questionIndex + 4);
			} else {
				onWrongAnswer();
			}
			return;
		}
		if (v == secondOptionView) {
			if (getAnswerIndex() == 1) {
				MediaCommon.playAnswerGood(context);
				seekToSegment(questionIndex + 4);
			} else {
				onWrongAnswer();
			}
			return;
		}
		if (v == thirdOptionView) {
			if (getAnswerIndex() == 2) {
				MediaCommon.playAnswerGood(context);
				seekToSegment(questionIndex + 4);
			} else {
				onWrongAnswer();
			}
			return;
		}
		if (v == retryButton) {
			restartQuiz();
			return;
		}
	}

	/**
	 * 开始执行
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moban02);
		initState();				
		// Read after initState but before bindViews, so the first segment's bounds come without
		// the offset. A delayTime of 500 gives 1200, and 0 stays 0.
		delayOffset = Tools.delayTime();
		if(delayOffset > 0){
			delayOffset+=700;
		}
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// The flag is cleared before the superclass runs, and savedPosition is reset so nothing
		// resumes from a stale point.
		playbackReady = false;
		super.onDestroy();
		savedPosition = 0;
		stopAllPlayback();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitQuiz(); // 退出
			result = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				pauseAllPlayback(); // 暂停播放
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 暂停播放
	 */
	@Override
	protected void onPause() {
		super.onPause();

		try {
			// The position is stored for onResume; a released videoView leaves the last value in
			// place.
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();
		} catch (Exception e) {

		}

		getWindow().getDecorView().setKeepScreenOn(false);

		pauseAllPlayback();
		MediaCommon.pauseMediaplay();
	}

	/**
	 * 继续播放
	 */
	@Override
	protected void onResume() {
		super.onResume();

		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// From the second resume on, the video restarts, seeks to the saved spot and gets a
			// new loop thread with a fresh token. The thread from before the pause is dropped.
			if (resumeCount > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(savedPosition);
					synchronized (this) {
						startCircleThread(++playToken);
					}
				}

			}
			if (loopPlayer != null) {
				if (!loopPlayer.isPlaying()) {
					// Rows from silentRangeStart to silentRangeEnd inclusive keep the background
					// track paused.
					if (questionIndex >= LessonTables.silentRangeStart
							&& questionIndex <= LessonTables.silentRangeEnd) {
					} else {
						loopPlayer.start();
					}
				}
			}
		} catch (Exception e) {
		}
		resumeCount++;

	}

	/**
	 * 处理消息
	 */
	Handler handler = new Quiz02MessageHandler(this);
}
