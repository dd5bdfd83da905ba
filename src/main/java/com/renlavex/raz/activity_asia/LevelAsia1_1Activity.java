/*
 * Runs a quiz level that plays one video in segments and shows a multiple-choice question between
 * segments. Segment start and end times come from rows of ConstantAsia.timeAsia1_1. A poller
 * thread started by startCircleVideoThread checks the video position against endTime every 150 ms
 * and posts messages to handler to move to the next segment; setVideoPlay seeks to a chosen row
 * and starts a fresh poller, and INT_PAGE together with circleThread retires stale pollers.
 * showView lays out and fills the answer screen according to randomIndex, onClick passes taps
 * through a debounce and the isPause lock to checkAnswer, and playEffect and playEffectSound drive
 * the two audio players that releaseMediaPlayer frees on exit.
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
import com.renlavex.raz.data.AsiaLevelData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAsia1_1Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Ratio of the screen width to a 1280-pixel design width, set in initLevel and passed to every
	 * setViewPositionNoSuoxiao call; a 1920-pixel-wide screen gives 1.5.
	 */
	private float intervalX = 1.0f; // 整体放缩的X偏差
	/**
	 * Same ratio for the height against 720, so a 1080-pixel-high screen gives 1.5.
	 */
	private float intervalY = 1.0f; // 整体放缩的Y偏差
	private ImageView closeImageView; // 右上角关闭按钮
	ImageView homeButton; // 重播问题音频按钮
	private ImageView rewardImage; // 右下角奖励图像
	private ImageView option1ImageView, option2ImageView, option3ImageView; // 答案选项
	private ImageView option4ImageView;
	private ImageView characterImageView; // 人物图像
	private ImageView rightImageView; // 问题图片
	ImageView answersSpeakerImageView; // 答案图像状态为播放标志
	private ImageView redRectangleImageView; // 红色对错框
	private ImageView nextImageView;
	private ImageView answersImageView; // 答案对应图像
	private Button progressButton; // 底部进度按钮
	/**
	 * Filled by getList(4) in four-choice phases and getList(3) otherwise; onClick passes entry k
	 * as the answer of option k+1, and it reads entry 3 only in four-choice phases.
	 */
	private int optionsList3[]; // 随机选项顺序
	/**
	 * Only the entry at questionIndex is read, and only modulo 4, to choose one of the four
	 * question rows of a four-choice phase.
	 */
	int randomQuestionList[]; // 随机数列表
	Context context;
	MyVideoView videoView;
	private String path_level;
	private VideoBiz videoBiz;
	private VideoBiz commonBiz;
	RelativeLayout topLayout, bottonLayout;
	private MediaPlayer bgPlayer = null;
	MediaPlayer mPlayer = null;
	boolean isPause = false;
	boolean isPlay = false;
	int startTime = 0;
	private int endTime = 0;
	/**
	 * Generation counter: setVideoPlay increments it, and a poller started with an older value
	 * returns at its next check.
	 */
	int INT_PAGE = 0;
	/**
	 * One-shot flag: setVideoPlay resets it, so a segment whose column 4 is 1 posts
	 * INT_MSG_SET_START_TIMER only once.
	 */
	boolean mDelCurrentScreen = true;
	/**
	 * Row of timeAsia1_1 whose columns 0 and 1 give the segment times; column 3 names the row that
	 * follows.
	 */
	int dif = 0; // 当前视频片段索引
	private int currentPosition = 0;
	private int onResumeCount = 0;
	private boolean isDelay = false;
	private int bugIndex = 0;
	int randomIndex = 0; // 阶段：0、2为四选一题型，其余为三选一题型
	private int firstIndex = 1;
	/**
	 * Overwritten in initLevel with the last row index of timeAsia1_1; when the poller reaches
	 * this row it posts the animator message instead of another segment.
	 */
	private int endIndex = 98;
	/**
	 * Subtracted from every start and end time read from timeAsia1_1 before seeking or comparing
	 * with the video position.
	 */
	private int gapTime = 0; // 整个视频时间差值
	private int totalQuestions = 24;
	int questionIndex = 0; // 问题
	/**
	 * Capped at 32 in showView; in three-choice phases its value modulo 4 picks the question row.
	 */
	int rightNum = 0; // 已显示题目计数
	boolean isFirstIn = true;
	/**
	 * Time of the last accepted tap; onClick ignores taps that arrive within 800 ms of it.
	 */
	private long lastClick = 0;
	/**
	 * volatile so every poller reads the latest assignment; a poller exits as soon as it is no
	 * longer the thread stored here.
	 */
	private volatile Thread circleThread = null; // 当前有效的循环检测线程
	private static final int INT_MSG_SET_START_TIMER = 0;
	private static final int INT_MSG_PLAY_CIRCLE_VIDEO = 2;
	private static final int INT_MSG_PLAY_CIRCLE_ANIMATOR = 3;

	/**
	 * Target of every message the poller threads send; setCirclePlay attaches the page or the
	 * segment index as the message object.
	 */
	Handler handler = new LevelAsia1_1Handler(this);

	/**
	 * Must run before initViews, which relies on intervalX, intervalY, videoBiz and path_level;
	 * row 0's times are loaded here without subtracting gapTime.
	 */
	private void initLevel() {
		context = this;
		intervalX = width / 1280.0f;
		intervalY = height / 720.0f;
		videoBiz = new VideoBiz();
		path_level = ConstantEp.path_reading03 + "asia_level1_1.mp4";
		dif = 0;
		startTime = ConstantAsia.timeAsia1_1[dif][0];
		endTime = ConstantAsia.timeAsia1_1[dif][1];
		isPause = false;
		INT_PAGE = 0;
		onResumeCount = 0;
		isDelay = false;
		isDelay = Tools.isDelay();
		gapTime = Tools.delayTime();
		endIndex = ConstantAsia.timeAsia1_1.length - 1;
		// Gives one entry per question of a four-choice phase, whose progress text counts to 8.
		randomQuestionList = BaseCommon.getList(8);
		questionIndex = 0;
	}

	/**
	 * Storing the thread before starting it means the new poller already counts as current at its
	 * first check, and any older poller ends at its next tick even if it holds the same page, as
	 * happens in onResume.
	 */
	void startCircleVideoThread(int page) {
		Thread thread = new Thread(new LevelAsia1_1CirclePlayRunnable(this, page));
		circleThread = thread;
		thread.start();
	}

	private void startMsgThread4(long delayTime, int status) {
		new Thread(new LevelAsia1_1TripleMessageRunnable(this, delayTime, status)).start();
	}

	void startMsgThread3(long delayTime, long delayTime2, int status) {
		// The runnable receives delayTime2 ahead of delayTime.
		new Thread(new LevelAsia1_1DelayedMessageRunnable(this, delayTime2, delayTime, status)).start();
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		closeImageView = (ImageView) findViewById(R.id.backImageView);
		commonBiz = new VideoBiz();
		commonBiz.setViewPositionNoSuoxiao(closeImageView, 0, ViewLayoutTables.rectSetUpperZ, intervalX, intervalY);
		closeImageView.setOnClickListener(this);

		topLayout = (RelativeLayout) findViewById(R.id.dino_topLayout);
		bottonLayout = (RelativeLayout) findViewById(R.id.rhyme_bottomLayout);
		nextImageView = (ImageView) findViewById(R.id.nextImageView);
		nextImageView.setOnClickListener(this);
		homeButton = (ImageView) findViewById(R.id.homeImageView);
		rewardImage = (ImageView) findViewById(R.id.awardImageView);
		progressButton = (Button) findViewById(R.id.taskButton);
		// Placeholder text; showView replaces it with a per-phase count.
		progressButton.setText("0/" + totalQuestions);
		option1ImageView = (ImageView) findViewById(R.id.optionImageView1);
		option2ImageView = (ImageView) findViewById(R.id.optionImageView2);
		option3ImageView = (ImageView) findViewById(R.id.optionImageView3);
		option4ImageView = (ImageView) findViewById(R.id.optionImageView4);
		answersImageView = (ImageView) findViewById(R.id.answersImageView);
		characterImageView = (ImageView) findViewById(R.id.characterImageView);
		rightImageView = (ImageView) findViewById(R.id.rightImageView);
		answersSpeakerImageView = (ImageView) findViewById(R.id.answersSpeakerImageView);
		redRectangleImageView = (ImageView) findViewById(R.id.redRectangleImageView);
		option1ImageView.setOnClickListener(this);
		option2ImageView.setOnClickListener(this);
		option3ImageView.setOnClickListener(this);
		option4ImageView.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// Index 0 becomes the looping background track; index 1 plays once as an effect.
		playEffectSound(MediaCommon.getAsia1_1Mp3(0));
		playEffect(MediaCommon.getAsia1_1Mp3(1));
		// Started with page 0 before the video, this poller idles while isPlay is false and ends
		// once setVideoPlay changes INT_PAGE.
		startCircleVideoThread(INT_PAGE);
		videoBiz.playVideo(videoView, path_level);
	}

	/**
	 * 跳转到指定视频片段并开始循环检测
	 * 
	 * @param segmentIndex 视频片段索引
	 */
	void setVideoPlay(int segmentIndex) {
		try {
			// Clearing isPlay first keeps the running poller idle instead of comparing the
			// position with the new endTime.
			isPlay = false;
			INT_PAGE++;
			// A row starting at 12000 and ending at 15000 with gapTime 200 gives a seek to 11800
			// and an endTime of 14800.
			startTime = ConstantAsia.timeAsia1_1[segmentIndex][0] - gapTime;
			endTime = ConstantAsia.timeAsia1_1[segmentIndex][1] - gapTime;
			videoView.seekTo(ConstantAsia.timeAsia1_1[segmentIndex][0] - gapTime);
			mDelCurrentScreen = true;
			dif = segmentIndex;
			// The new poller is started before isPlay turns true; if any step throws, the catch
			// leaves isPlay false and every poller idles.
			startCircleVideoThread(INT_PAGE);
			isPlay = true;
		} catch (Exception e) {
		}
	}

	/**
	 * 显示答题界面
	 */
	final void showView() {
		isFirstIn = false;
		topLayout.setVisibility(View.VISIBLE);
		homeButton.setVisibility(View.VISIBLE);

		/***** 随机答案顺序 *****/
		if (randomIndex == 0 || randomIndex == 2) {
			optionsList3 = BaseCommon.getList(4);
		} else {
			optionsList3 = BaseCommon.getList(3);
		}

		/***** 设置位置 *****/
		if (randomIndex == 0 || randomIndex == 2) {
			// Rect index is randomIndex / 2 * 16 plus an offset with integer division, so phases 0
			// and 1 share base 0 and phase 2 uses 16; four-choice uses offsets 0 to 7 and
			// three-choice 8 to 15, so option1 is rect 16 in phase 2 and rect 8 in phase 1.
			commonBiz.setViewPositionNoSuoxiao(option1ImageView, randomIndex / 2 * 16 + 0, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(option2ImageView, randomIndex / 2 * 16 + 1, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(option3ImageView, randomIndex / 2 * 16 + 2, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(option4ImageView, randomIndex / 2 * 16 + 3, AsiaLevelData.questionRects, intervalX, intervalY);
		} else {
			commonBiz.setViewPositionNoSuoxiao(option1ImageView, randomIndex / 2 * 16 + 8, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(option2ImageView, randomIndex / 2 * 16 + 9, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(option3ImageView, randomIndex / 2 * 16 + 10, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(option4ImageView, randomIndex / 2 * 16 + 11, AsiaLevelData.questionRects, intervalX, intervalY);
		}

		if (randomIndex == 0 || randomIndex == 2) {
			commonBiz.setViewPositionNoSuoxiao(rightImageView, randomIndex / 2 * 16 + 4, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(answersSpeakerImageView, randomIndex / 2 * 16 + 5, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(characterImageView, randomIndex / 2 * 16 + 6, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(rewardImage, randomIndex / 2 * 16 + 7, AsiaLevelData.questionRects, intervalX, intervalY);
		} else {
			commonBiz.setViewPositionNoSuoxiao(rightImageView, randomIndex / 2 * 16 + 12, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(answersSpeakerImageView, randomIndex / 2 * 16 + 13, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(characterImageView, randomIndex / 2 * 16 + 14, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(rewardImage, randomIndex / 2 * 16 + 15, AsiaLevelData.questionRects, intervalX, intervalY);
			commonBiz.setViewPositionNoSuoxiao(answersImageView, 32, AsiaLevelData.questionRects, intervalX, intervalY);
		}

		// Rects 33 and 34 are fixed and shared by all phases.
		commonBiz.setViewPositionNoSuoxiao(homeButton, 33, AsiaLevelData.questionRects, intervalX, intervalY);
		commonBiz.setViewPositionNoSuoxiao(progressButton, 34, AsiaLevelData.questionRects, intervalX, intervalY);

		/***** 答案选项 *********************/
		if (randomIndex == 0 || randomIndex == 2) {
			// Option images come from column 0 of rows base to base+3, where base is randomIndex /
			// 2 * 4, in shuffled order; in phase 2 an optionsList3[0] of 1 gives row 5.
			option1ImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.questionResources[optionsList3[0] + randomIndex / 2 * 4][0]));
			option2ImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.questionResources[optionsList3[1] + randomIndex / 2 * 4][0]));
			option3ImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.questionResources[optionsList3[2] + randomIndex / 2 * 4][0]));
			option4ImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.questionResources[optionsList3[3] + randomIndex / 2 * 4][0]));
		} else {
			option1ImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.optionImages[optionsList3[0] + randomIndex / 2 * 3]));
			option2ImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.optionImages[optionsList3[1] + randomIndex / 2 * 3]));
			option3ImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.optionImages[optionsList3[2] + randomIndex / 2 * 3]));
			// In three-choice phases the fourth option shows column 6 of row randomIndex / 3 * 4 +
			// questionIndex % 4, but onClick does not grade taps on it.
			option4ImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.questionResources[randomIndex / 3 * 4 + (questionIndex % 4)][6]));
		}

		/***** 答案图片为播放标志、问题图片 *****/
		if (randomIndex == 0 || randomIndex == 2) {
			// The question row is randomQuestionList[questionIndex] % 4 plus the base; an entry of
			// 6 in phase 0 gives row 2, and checkAnswer compares the tapped option with the same
			// modulo value.
			rightImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.questionResources[randomQuestionList[questionIndex] % 4 + randomIndex / 2 * 4][1]));
			answersSpeakerImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.questionResources[randomQuestionList[questionIndex] % 4 + randomIndex / 2 * 4][2]));
		} else {
			// Three-choice rows are chosen by rightNum, which the end of this method increments,
			// so successive calls in phase 1 step through rows 0 to 3.
			rightImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.questionResources[randomIndex / 3 * 4 + (rightNum % 4)][1]));
			answersSpeakerImageView.setBackgroundResource(BaseCommon.getImage(context, AsiaLevelData.questionResources[randomIndex / 3 * 4 + (rightNum % 4)][2]));
		}

		/***** 人物图片 *****/
		if (randomIndex == 0) {
			CommonBitmap.changeDrawable(context, characterImageView, R.drawable.dino_question_1);
			rewardImage.setBackgroundResource(R.drawable.dino_prize_1);
		} else if (randomIndex == 1) {
			CommonBitmap.changeDrawable(context, characterImageView, R.drawable.dino_question_0);
			rewardImage.setBackgroundResource(R.drawable.dino_prize_0);
		} else {
			CommonBitmap.changeDrawable(context, characterImageView, R.drawable.dino_question_4);
			rewardImage.setBackgroundResource(R.drawable.dino_prize_4);
		}

		redRectangleImageView.setVisibility(View.GONE);
		option1ImageView.setVisibility(View.VISIBLE);
		option2ImageView.setVisibility(View.VISIBLE);
		option3ImageView.setVisibility(View.VISIBLE);
		option4ImageView.setVisibility(View.VISIBLE);
		rightImageView.setVisibility(View.VISIBLE);

		if (randomIndex == 0 || randomIndex == 2) {
			answersSpeakerImageView.setVisibility(View.VISIBLE);
			answersImageView.setVisibility(View.INVISIBLE);
		} else {
			// A question mark stands in for the answer until a correct tap reveals
			// answersSpeakerImageView.
			answersImageView.setBackgroundResource(R.drawable.dino_bigqmark);
			answersSpeakerImageView.setVisibility(View.INVISIBLE);
			answersImageView.setVisibility(View.VISIBLE);
		}

		characterImageView.setVisibility(View.VISIBLE);
		rewardImage.setVisibility(View.VISIBLE);
		progressButton.setVisibility(View.VISIBLE);
		homeButton.setVisibility(View.VISIBLE);
		rewardImage.setVisibility(View.VISIBLE);
		if (randomIndex == 0 || randomIndex == 2) {
			// Shows the count before this question; a correct tap in checkAnswer shows
			// questionIndex + 1.
			progressButton.setText(questionIndex + "/" + "8");
		} else {
			progressButton.setText(questionIndex + "/" + "4");
		}
		rightNum++;
		if (rightNum > 32) {
			rightNum = 32;
		}
	}

	final void showButtons() {
		progressButton.setVisibility(View.VISIBLE);
		rewardImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 销毁音乐播放器、视频播放器
	 */
	private void releaseMediaPlayer() {
		// Clearing isPlay stops pollers from comparing positions, and nulling videoView makes them
		// return at their next check and makes pauseMedia and onResume skip the video.
		isPlay = false;
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 暂停视频和音频
	 */
	private void pauseMedia() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
			if (mPlayer != null) {
				mPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 关卡退出
	 */
	private void exitThis() {
		releaseMediaPlayer();
		finish();
	}

	final void replayPlayer() {
		if (randomIndex == 0 || randomIndex == 2) {
			// Column 5 of the current question row; the three-choice branch picks its row by
			// questionIndex % 4, not by rightNum as showView does.
			playEffect(ConstantEp.path_reading03 + AsiaLevelData.questionResources[randomQuestionList[questionIndex] % 4 + randomIndex / 2 * 4][5] + ".mp3");
		} else {
			playEffect(ConstantEp.path_reading03 + AsiaLevelData.questionResources[questionIndex % 4 + randomIndex / 2 * 4][5] + ".mp3");
		}
	}

	/**
	 * 播放当前问题对应的音频
	 */
	private void playTitle() {
		if (randomIndex == 0 || randomIndex == 2) {
			// Column 3 of the same question row, which playCorrectAnimator plays after a correct
			// tap.
			playEffect(ConstantEp.path_reading03 + AsiaLevelData.questionResources[randomQuestionList[questionIndex] % 4 + randomIndex / 2 * 4][3] + ".mp3");
		} else {
			playEffect(ConstantEp.path_reading03 + AsiaLevelData.questionResources[questionIndex % 4 + randomIndex / 2 * 4][3] + ".mp3");
		}
	}

	final void showTips() {
		if (randomIndex == 0 || randomIndex == 2) {
			// Column 4 of the question row, chosen the same way as in playTitle.
			playEffect(ConstantEp.path_reading03 + AsiaLevelData.questionResources[randomQuestionList[questionIndex] % 4 + randomIndex / 2 * 4][4] + ".mp3");
		} else {
			playEffect(ConstantEp.path_reading03 + AsiaLevelData.questionResources[questionIndex % 4 + randomIndex / 2 * 4][4] + ".mp3");
		}
	}

	/**
	 * 播放正确答案动画并播放问题音频
	 */
	private void playCorrectAnimator() {
		// Status 11 goes to the runnable with a 1000 ms delay while the question image enlarges
		// over 800 ms.
		startMsgThread4(1000L, 11);
		CommonAnimation.enlargeAnimation2(rightImageView, 800L);
		playTitle();
	}

	/**
	 * 循环检测视频播放位置，到达片段结束时间后切换到下一片段
	 * 
	 * @param page 启动线程时的页码，页码变化后线程结束
	 */
	final void setCirclePlay(int page) {
		int position = 0;

		try {
			// Returns at once if the video was already released before this poller began.
			if (videoView == null) {
				return;
			}
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		while (true) {
			segmentEnd: {
				try {
					// Each iteration sleeps 150 ms, so the switch fires up to about 150 ms after
					// endTime.
					Thread.sleep(150L);
					// A page change, a released video or a newer poller ends this thread. While
					// isPlay is false the thread keeps waiting without advancing the segment.
					if (page != INT_PAGE || videoView == null || Thread.currentThread() != circleThread) {
						return;
					}
					if (!isPlay) {
						continue;
					}
					position = videoView.getCurrentPosition();
					// Rows whose column 4 is 1 post their timer message with dif attached, at most
					// once per setVideoPlay.
					if (ConstantAsia.timeAsia1_1[dif][4] == 1 && mDelCurrentScreen) {
						mDelCurrentScreen = false;
						handler.sendMessage(handler.obtainMessage(INT_MSG_SET_START_TIMER, dif));
					}
					if (position >= endTime) {
						// Leaves the labelled block and falls through to the segment switch below.
						break segmentEnd;
					}
				} catch (Exception e) {
				}
				// Reached only after an exception; position keeps its last good value, so the
				// switch runs only if that value already reached endTime.
				if (position < endTime) {// <时间先于当前视频播放结束时间
					continue;
				}
			}
			// The switch runs once and the thread then ends; if the video is not playing at that
			// moment nothing is posted, and a new poller needs setVideoPlay or onResume.
			try {
				if (videoView.isPlaying()) {
					if (page == INT_PAGE) {
						// Whatever row 41 to 55 is ending, at INT_PAGE 24 row 57's times are
						// loaded and the video message is posted.
						if (dif >= 41 && dif <= 55 && INT_PAGE == 24) {
							dif = 57;
							startTime = ConstantAsia.timeAsia1_1[dif][0] - gapTime;
							endTime = ConstantAsia.timeAsia1_1[dif][1] - gapTime;
							handler.sendMessage(handler.obtainMessage(INT_MSG_PLAY_CIRCLE_VIDEO, page));
							break;
						}
						// A column 4 of 0 follows column 3 to the next row; rows flagged 1 keep
						// dif, so their own times are reloaded.
						if (ConstantAsia.timeAsia1_1[dif][4] == 0) { // 跳转到指定的下一片段
							dif = ConstantAsia.timeAsia1_1[dif][3];
						}
						// With dif 5 and a column 3 of 6, row 6's times are loaded and the video
						// message is posted with page; at endIndex or at row 98 or above the
						// animator message is posted instead.
						if (dif != endIndex && dif < 98) {
							startTime = ConstantAsia.timeAsia1_1[dif][0] - gapTime;
							endTime = ConstantAsia.timeAsia1_1[dif][1] - gapTime;
							handler.sendMessage(handler.obtainMessage(INT_MSG_PLAY_CIRCLE_VIDEO, page));
							break;
						}
						handler.sendMessage(handler.obtainMessage(INT_MSG_PLAY_CIRCLE_ANIMATOR));
					}
				}
				break;
			} catch (Exception e) {
				break;
			}
		}
	}

	/**
	 * 根据按钮判断是否点击正确
	 * 
	 * @param option
	 * @param answer
	 *            选项对应的答案编号
	 * @param index
	 *            选项位置
	 */
	private void checkAnswer(View option, int answer, int index) {
		// In three-choice phases the correct option is the one whose shuffled value is 0, whatever
		// answer holds, and its frame uses rect index + 8 + base.
		if (randomIndex != 0 && randomIndex != 2) {
			/***** 点击选项，是否是正确答案 *****/
			if (optionsList3[index] == 0) {
				answersSpeakerImageView.setVisibility(View.VISIBLE);
				answersImageView.setVisibility(View.INVISIBLE);
				progressButton.setText((questionIndex + 1) + "/" + "4");
				commonBiz.setViewPositionNoSuoxiao(redRectangleImageView, index + 8 + randomIndex / 2 * 16, AsiaLevelData.questionRects, intervalX, intervalY);
				redRectangleImageView.setBackgroundResource(R.drawable.dino_true);

				playCorrectAnimator();
			} else {
				MediaCommon.playFuxiError(context);
				commonBiz.setViewPositionNoSuoxiao(redRectangleImageView, index + 8 + randomIndex / 2 * 16, AsiaLevelData.questionRects, intervalX, intervalY);
				redRectangleImageView.setBackgroundResource(R.drawable.dino_false);
				// A wrong tap clears the lock so another option can be tried; a correct tap leaves
				// isPause true, so onClick grades no option until it is cleared.
				isPause = false;
			}
		} else if (answer == randomQuestionList[questionIndex] % 4) {
			progressButton.setText((questionIndex + 1) + "/" + "8");
			commonBiz.setViewPositionNoSuoxiao(redRectangleImageView, randomIndex / 2 * 16 + index, AsiaLevelData.questionRects, intervalX, intervalY);
			redRectangleImageView.setBackgroundResource(R.drawable.dino_true);

			playCorrectAnimator();
		} else {
			MediaCommon.playFuxiError(context);
			commonBiz.setViewPositionNoSuoxiao(redRectangleImageView, randomIndex / 2 * 16 + index, AsiaLevelData.questionRects, intervalX, intervalY);
			redRectangleImageView.setBackgroundResource(R.drawable.dino_false);
			isPause = false;
		}
		// The frame is shown for both outcomes, using the image chosen above.
		redRectangleImageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == closeImageView) {
			exitThis();
		} else if (v == homeButton) {
			// Replaying audio skips the debounce and the isPause lock.
			replayPlayer();
			return;
		}
		// With a tap accepted at 1000 ms, a tap at 1500 is ignored and one at 1900 is accepted.
		if (System.currentTimeMillis() - lastClick > 800) {
			lastClick = System.currentTimeMillis();
			if (!isPause) {
				// The lock is taken before grading so a second tap cannot grade the same question
				// twice.
				isPause = true;
				if (v == option1ImageView) {
					checkAnswer(option1ImageView, optionsList3[0], 0);
				} else if (v == option2ImageView) {
					checkAnswer(option2ImageView, optionsList3[1], 1);
				} else if (v == option3ImageView) {
					checkAnswer(option3ImageView, optionsList3[2], 2);
				} else if (v == option4ImageView) {
					if (randomIndex == 0 || randomIndex == 2) {
						checkAnswer(option4ImageView, optionsList3[3], 3);
					} else {
						// The fourth option is not graded in three-choice phases, so the lock is
						// released at once.
						isPause = false;
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cattle1_3);
		// initLevel sets the scale factors, paths and tables that initViews uses.
		initLevel();
		initViews();
	}

	@Override
	protected void onDestroy() {
		isPlay = false;
		super.onDestroy();
		currentPosition = 0;
		releaseMediaPlayer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isVoiceDo = false;
		// Back exits and consumes the event; Home pauses media and still goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitThis();
			isVoiceDo = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseMedia();
		}
		if (!isVoiceDo) {
			isVoiceDo = super.onKeyDown(keyCode, event);
		}
		return isVoiceDo;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// Saved so onResume can seek back to it.
				currentPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseMedia();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// onResumeCount skips the first resume after onCreate, when initViews has already
			// started playback; later resumes seek to the saved position and start a poller with
			// the same INT_PAGE, which replaces circleThread and retires any older poller.
			if (onResumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(currentPosition);
				startCircleVideoThread(INT_PAGE);
			}

			// Restarts the background track that pauseMedia stopped.
			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			}

		} catch (Exception e) {
		}
		onResumeCount++;
	}

	public void playEffectSound(final String path) {
		try {
			// A looping player prepared synchronously, so this call blocks until the file is
			// ready; any failure is only printed.
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
			bgPlayer.setOnCompletionListener(new LevelAsia1_1EmptyCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放音效，并添加监听器、处理异常
	 * 
	 * @param path
	 */
	public void playEffect(final String path) {
		try {
			// Releasing the previous player keeps at most one effect playing; each later step has
			// its own try, so a failed step is printed and the remaining steps still run.
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			mPlayer = new MediaPlayer();
			mPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mPlayer.setDataSource(path);
			mPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mPlayer.start();
			mPlayer.setOnCompletionListener(new LevelAsia1_1ReleaseOnCompletionListener(this));
			mPlayer.setOnErrorListener(new LevelAsia1_1ReleaseOnErrorListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
