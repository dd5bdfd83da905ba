/*
 * Runs a video-driven three-option quiz. A single video is kept inside one segment at a time,
 * chosen from ConstantRaz4.timeQuizi04, whose rows give the start ms, end ms, the next row in
 * column 3 and a flag in column 4. seekToQuizi moves to a row, raises the round id viewVideoId and
 * starts a polling thread. setCirclePlay reads the position every 50 ms, then picks the next
 * segment, jumps back or posts to the handler. Option clicks check LessonTables.answerTable and
 * either go forward four rows or take the wrong-answer path, and two recreated MediaPlayers carry
 * the background and effect sounds.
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
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantRaz4;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class Quiz04Activity extends BaseActivity implements View.OnClickListener {

	// 课文视频
	MyVideoView videoView;
	// 主背景声MediaPlayer
	private MediaPlayer mainPlayer = null;
	// 特效声MediaPlayer
	MediaPlayer effectPlayer = null;
	private VideoBiz videoBiz;

	/**
	 * 标识点击是否已被锁定(true时不再响应选项点击)
	 */
	private boolean can_click = false;

	// 返回
	private ImageView homeButton;

	// 手型
	private ImageView hintView;

	// 对号
	private ImageView afterView;

	/**
	 * Receives what-codes 0, 2, 3 and 5 posted from setCirclePlay and loadGiffImageName.
	 */
	Handler handler = new Quiz04MessageHandler(this);// 消息处理

	// view布局辅助类
	private VideoBiz layoutHelper;

	// 选项
	private ImageView optionOne;// 选项一
	private ImageView optionTwo;// 选项二
	private ImageView optionThree;// 选项三

	private ImageView wordView;// 听读view

	/**
	 * 视频播放的地址
	 */
	private String videoPath;

	/**
	 * Scale from the 1280x720 layout tables to the screen, e.g. a 1920x1080 screen gives 1.5 on
	 * both axes.
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	/**
	 * 动画重复播放判断(每个动画片段重复播放的第一次,4==1的是代表一直显示动画)
	 */
	boolean markShowHint = true;

	Context context;

	/**
	 * Current segment bounds in video ms, already reduced by delayTime when set by seekToQuizi or
	 * setCirclePlay; the polling loop ends once the position reaches endPostion.
	 */
	volatile int startPostion = 0;
	private volatile int endPostion = 0;
	/**
	 * 题目序列号
	 */
	private volatile int quizi_id = 0;
	/**
	 * 暂停时的播放毫秒数
	 */
	private int currentPostionElse = 0;
	/**
	 * 播放线程的轮次,轮次改变后旧线程退出
	 */
	volatile int viewVideoId = 0;
	/**
	 * 动画显示的位置
	 */
	private int axisX = 0;
	/**
	 * Nothing in this class assigns these, so every setViewPosition call gets offsets 0,0 and
	 * factor 1.0.
	 */
	private int axisY = 0;
	private float axisNum = 1.0F;
	/**
	 * 标识第一个单词是否听音选
	 */
	private boolean markSelectWord = false;

	/**
	 * 控制答对答错
	 */
	private int answerIsWrong = 0;
	/**
	 * Raised only by playApplauseAndNext, not by option clicks; repeatQuizIfNeed compares it
	 * against a threshold.
	 */
	private int answerIsRight = 0;
	private int quizi_error_num = 0;
	/**
	 * 点击重新回答和重新学习
	 */
	private ImageView retryView;
	/**
	 * 视频时间的延迟补偿
	 */
	private int delayTime = 0;

	// 选项答案表中的列
	private int control_select = 0;

	// 答错过多后重新开始的部分(1:第60到126题之间,2:其他)
	private int retrySection = 0;

	/**
	 * 判断是否能够继续执行播放
	 */
	volatile boolean vodeoThreadContinuerun = false;

	// 是否已进入测验结束页面
	boolean quizFinished = false;

	// 本题需要切换的动画图片名称
	private String giffImageName = "/o/";
	/**
	 * Once true, setCirclePlay stops calling loadGiffImageName until initQuizData clears it again.
	 */
	boolean giffImageChanged = false;

	// onResume的次数
	private int i = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_quiz_04);
		// Must run before initViews, which reads context, scaleX and scaleY set here.
		initQuizData();
		// 延迟时间
		delayTime = Tools.delayTime();
		// 音频播放的延迟问题处理
		if (delayTime > 0) {
			delayTime = delayTime;
		}

		initViews();

	}

	/**
	 * 初始化视频数据
	 */
	private void initQuizData() {
		context = this;
		// 宽高比率
		scaleX = width / 1280f;
		scaleY = height / 720f;
		// 实例化视频工具类
		videoBiz = new VideoBiz();
		// 加载视频文件
		videoPath = Constant.path_raz04 + "quiz04.mp4" + "/";
		quizi_id = 0;
		// 开始和结束时间
		startPostion = ConstantRaz4.timeQuizi04[quizi_id][0];
		endPostion = ConstantRaz4.timeQuizi04[quizi_id][1];
		can_click = false;
		viewVideoId = 0;
		i = 0;
		answerIsRight = 0;
		answerIsWrong = 0;
		quizi_error_num = 0;
		retrySection = 0;
		markShowHint = true;
		quizFinished = false;
		markSelectWord = false;
		giffImageChanged = false;
	}

	private void initViews() {
		// 播放视频
		videoView = (MyVideoView) findViewById(R.id.quiz_04_act_video);// 实例化播放器
		homeButton = (ImageView) findViewById(R.id.quiz_04_act_home_btn);// 返回按钮
		layoutHelper = new VideoBiz();
		// Row 3 of rectSetUpperZ places the home button; rows 5 and 6 place the word and retry
		// views below.
		layoutHelper.setViewPositionNoSuoxiao(homeButton, 3, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		hintView = (ImageView) findViewById(R.id.quiz_04_act_hint);// 手型

		optionOne = (ImageView) findViewById(R.id.quiz_04_act_select_1);// 选项一
		optionThree = (ImageView) findViewById(R.id.quiz_04_act_select_3);// 选项三
		optionTwo = (ImageView) findViewById(R.id.quiz_04_act_select_2);// 选项二
		afterView = (ImageView) findViewById(R.id.quiz_04_act_check_dui);
		afterView.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		hintView.setOnClickListener(this);
		optionOne.setOnClickListener(this);
		optionThree.setOnClickListener(this);
		optionTwo.setOnClickListener(this);
		homeButton.setImageResource(BaseCommon.getImageViewId2(context, "home"));
		wordView = (ImageView) findViewById(R.id.quiz_04_act_word);// 听读
		wordView.setOnClickListener(this);
		wordView.setVisibility(View.INVISIBLE);
		retryView = (ImageView) findViewById(R.id.quiz_04_act_retry);// 重试
		retryView.setVisibility(View.GONE);
		retryView.setOnClickListener(this);

		layoutHelper.setViewPositionNoSuoxiao(wordView, 5, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		layoutHelper.setViewPositionNoSuoxiao(retryView, 6, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		hintView.setVisibility(View.GONE);
		// 选项隐藏
		hideOptions();

		// 播放背景声
		playMainMp3(MediaCommon.getQuiz04Mp3(0));
		// 播放特效声
		playEffectMp3(MediaCommon.getQuiz04Mp3(1));
		// 循环检测播放位置，保证播放锁定在区间之中
		playVodeoThread(viewVideoId);

		// The polling thread is started just before this, with the round id left at 0 by
		// initQuizData.
		videoBiz.playVideo(videoView, videoPath);

	}

	/**
	 * 开始视频
	 */
	private void resetQuiz() {
		retryView.setVisibility(View.INVISIBLE);
		releaseMediaPlayer();
		// initQuizData resets retrySection to 0, so it is saved here and put back;
		// releaseMediaPlayer nulls videoView, which initViews finds again.
		int section = retrySection;
		initQuizData();
		retrySection = section;
		initViews();
		// 播放背景声音
		try {
			// initViews has just started the background track, so this only starts it again if
			// that start did not leave it playing.
			if (mainPlayer != null && !mainPlayer.isPlaying()) {
				playMainMp3(MediaCommon.getQuiz04Mp3(0));
			}
		} catch (Exception e) {
		}
		// 播放效果声音
		playEffectMp3(MediaCommon.getQuiz04Mp3(1));
		// Jumps to row 1, past the row 0 segment that initViews loaded.
		seekToQuizi(1);
	}

	final void gotoQuizOver() {
		quizFinished = true;
		releaseMediaPlayer();
		// The medal screen gets the level and the count of wrong answers in this run.
		startActivity(new Intent(context, RandomGoldQuizOverActivity.class).putExtra("level", LessonTables.quiz04Level)
				.putExtra("errorNum", answerIsWrong));
		finish();
	}

	/**
	 * 动画显示区域
	 * 
	 * @param n
	 */
	private void showHint(int n) {
		// A lookup result of -1 means the question has no hint. Clearing can_click reopens clicks:
		// onClick handles options only while it is false and sets it true on the first one.
		if (n != -1) {
			hintView.setVisibility(View.VISIBLE);
			setViewPosition(hintView, n);
			CommonAnimation.startShouAnimation(hintView);
			can_click = false;
		}
	}

	private void setViewPosition(ImageView view, int index) {
		// Each rectSetUpperJ row holds four values, which are scaled by scaleX and scaleY together
		// with the axis offset.
		view.setLayoutParams(LayoutParameters.setViewPositionParams(ViewLayoutTables.rectSetUpperJ[index][0],
				ViewLayoutTables.rectSetUpperJ[index][1], ViewLayoutTables.rectSetUpperJ[index][2],
				ViewLayoutTables.rectSetUpperJ[index][3], scaleX, scaleY, axisX, axisY, axisNum));
	}

	/**
	 * 选项动画显示区域
	 * 
	 * @param n
	 */
	private void showAfterHint(int n) {
		if (n != -1) {
			afterView.setVisibility(View.VISIBLE);
			setViewPosition(afterView, n);
			VideoBiz.startAfterAnimation(afterView);
			can_click = false;
		}
	}

	/**
	 * 线程的实现保证播放可以锁定在控制区间
	 * 
	 * @param nowViewVideoId
	 *            本轮次的id
	 */
	final void playVodeoThread(int nowViewVideoId) {
		// Each thread keeps the round id it was started with; any later increment of viewVideoId
		// makes it leave its loop.
		new Thread(new Quiz04CirclePlayRunnable(this, nowViewVideoId)).start();
	}

	final void setChangeGiffImage() {
		// The hint position comes from hintPositionTable for the current question; -1 shows
		// nothing.
		showHint(ViewLayoutTables.findPairValue(ViewLayoutTables.hintPositionTable, quizi_id));
	}

	final void effctiveAudio(int playnum) {
		// Plays the prompt only for indices listed in clickHereTable.
		if (ViewLayoutTables.findPairValue(LessonTables.clickHereTable, playnum) != -1) {
			MediaCommon.playClickHere(context);// 请点击这里
		}
	}

	private void hideHintTypeOne() {
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
	}

	/**
	 * 跳到指定的题目并重新开始检测播放区间
	 * 
	 * @param index
	 *            题目序列号
	 */
	private synchronized void seekToQuizi(int index) {
		// Order matters. The flag and round id change first, so the old thread exits at its next
		// 50 ms check. The bounds and seek are set before the new thread starts, and that thread
		// sleeps 50 ms before reading the flag. E.g. a row start of 10000 with delayTime 200 seeks
		// to 9800. An exception, such as a bad index or a null videoView, leaves the flag false.
		try {
			vodeoThreadContinuerun = false;
			viewVideoId++;
			startPostion = ConstantRaz4.timeQuizi04[index][0] - delayTime;
			endPostion = ConstantRaz4.timeQuizi04[index][1] - delayTime;
			videoView.seekTo(ConstantRaz4.timeQuizi04[index][0] - delayTime);
			markShowHint = true;
			quizi_id = index;
			can_click = false;
			playVodeoThread(viewVideoId);
			vodeoThreadContinuerun = true;
		} catch (Exception e) {
		}
	}

	private void hideAfterHint() {
		afterView.setVisibility(View.GONE);
		VideoBiz.stopAfterAnimation(afterView);
	}

	final void initGiffImage() {
		// The same table index places both the check mark and the hand hint.
		int index = ViewLayoutTables.findPairValue(ViewLayoutTables.afterPositionTable, quizi_id);
		if (index != -1) {
			showAfterHint(index);
			showHint(index);
			can_click = false;
		}
	}

	private void hideAllHintView() {
		hideAfterHint();
		hideHintTypeOne();
	}

	private void showOptions() {
		wordView.setVisibility(View.VISIBLE);
		can_click = false;
		// Rows 5, 6 and 7 of rectSetUpperJ hold the three option slots.
		setViewPosition(optionOne, 5);
		setViewPosition(optionTwo, 6);
		setViewPosition(optionThree, 7);
		optionOne.setVisibility(View.VISIBLE);
		optionThree.setVisibility(View.VISIBLE);
		optionTwo.setVisibility(View.VISIBLE);
	}

	/**
	 * 选项隐藏
	 */
	final void hideOptions() {
		optionOne.setVisibility(View.INVISIBLE);
		optionThree.setVisibility(View.INVISIBLE);
		optionTwo.setVisibility(View.INVISIBLE);
	}

	private void loadGiffImageName() {
		// An empty label means no image change for this question; otherwise the flag blocks
		// further lookups and message 3 is posted.
		giffImageName = LessonTables.lookupLabel(LessonTables.giffImageTable, quizi_id);
		if (!giffImageName.equals("")) {
			giffImageChanged = true;
			handler.sendMessage(handler.obtainMessage(3));
		}
	}

	final void showSelectWord() {
		showOptions();
		int next;
		// The first call jumps to clickWordQuizIndex and plays the listen prompt; later calls
		// follow column 3 of the current row.
		if (markSelectWord) {
			next = ConstantRaz4.timeQuizi04[quizi_id][3];
		} else {
			next = LessonTables.clickWordQuizIndex;
			MediaCommon.playClickWordByHear(context);
			markSelectWord = true;
		}
		// seekToQuizi raises the round id again, so it grows by two; only inequality with older
		// ids matters.
		viewVideoId++;
		seekToQuizi(next);
	}

	/**
	 * 答对次数不足时回到前面的题目重做
	 */
	private void repeatQuizIfNeed() {
		// -1 means this question is not a checkpoint. For position p, the threshold is (p+1)*3
		// correct answers. E.g. at p = 1 with answerIsRight = 4, fewer than 6, so quiz 100 goes
		// back to 92.
		int position = ViewLayoutTables.findPairValue(LessonTables.repeatTable, quizi_id);
		if (position != -1) {
			int next = answerIsRight < (position + 1) * 3 ? quizi_id - 8 : ConstantRaz4.timeQuizi04[quizi_id][3];
			viewVideoId++;
			seekToQuizi(next);
		}
	}

	private int getRightAnswer() {
		// control_select is never changed here, so column 0 is always used; the result is the
		// option index 0, 1 or 2 that onClick compares.
		return LessonTables.lookupByLevel(LessonTables.answerTable, quizi_id, control_select);
	}

	final void playQuestionAudio() {
		// Uses the alternate column of the answer row as an index into the quiz04 audio list; -1
		// plays nothing.
		int index = LessonTables.lookupAltByLevel(LessonTables.answerTable, quizi_id, control_select);
		if (index != -1) {
			playEffectMp3(MediaCommon.getQuiz04Mp3(index));
		}
	}

	private void playClickAudio() {
		int index = ViewLayoutTables.findPairValue(LessonTables.clickSoundTable, quizi_id);
		if (index != -1) {
			playEffectMp3(MediaCommon.getQuiz04Mp3(index));
		}
	}

	private void playLookWordIfNeed() {
		if (ViewLayoutTables.findPairValue(LessonTables.lookWordTable, quizi_id) != -1) {
			MediaCommon.playLookword(context);
		}
	}

	private void playAnswerErrorIfNeed() {
		if (ViewLayoutTables.findPairValue(LessonTables.answerErrorTable, quizi_id) != -1) {
			MediaCommon.playAnswerError(context);
		}
	}

	private void playAnswerGoodIfNeed() {
		if (ViewLayoutTables.findPairValue(LessonTables.answerGoodTable, quizi_id) != -1) {
			MediaCommon.playAnswerGood(context);
		}
	}

	/**
	 * 在播放区间内循环检测，到达区间结束时切换到下一段
	 * 
	 * @param nowViewVideoId
	 *            本轮次的id
	 */
	final void setCirclePlay(int nowViewVideoId) {
		// The initial read is guarded because videoView is nulled by the release methods.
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
				Thread.sleep(50L);
				// A newer round, the cleared flag or a released video all end this thread without
				// switching segments.
				if (nowViewVideoId != viewVideoId || !vodeoThreadContinuerun || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				// markShowHint is set true by seekToQuizi and initQuizData and cleared nowhere in
				// this class, so on flag-1 rows this posts every 50 ms while it stays true.
				if (ConstantRaz4.timeQuizi04[quizi_id][4] == 1 && markShowHint) {
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(quizi_id)));
				}
			} catch (Exception e) {
			}
			// Outside the try, so a failed read keeps the last position.
			if (position >= endPostion) {
				break;
			}
		}
		// Shares the lock with seekToQuizi and onClick, so a segment switch cannot interleave with
		// a click-driven seek.
		synchronized (this) {
		try {
			if (videoView.isPlaying() && nowViewVideoId == viewVideoId) {
				if (!giffImageChanged) {
					loadGiffImageName();
				}
				if (quizi_id == LessonTables.endQuizIndex) {
					handler.sendMessage(handler.obtainMessage(5, Integer.valueOf(nowViewVideoId)));
					return;
				}
				// This may seek and raise viewVideoId; the next check then stops this stale
				// thread.
				repeatQuizIfNeed();
				if (nowViewVideoId != viewVideoId) {
					return;
				}
				// Flag-0 rows advance to column 3; flag-1 rows keep quizi_id, so the same bounds
				// are reloaded.
				if (ConstantRaz4.timeQuizi04[quizi_id][4] == 0) {
					quizi_id = ConstantRaz4.timeQuizi04[quizi_id][3];
				}
				playLookWordIfNeed();
				playAnswerErrorIfNeed();
				playAnswerGoodIfNeed();
				startPostion = ConstantRaz4.timeQuizi04[quizi_id][0] - delayTime;
				endPostion = ConstantRaz4.timeQuizi04[quizi_id][1] - delayTime;
				handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(nowViewVideoId)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}

	final void pauseMainPlayer() {
		try {
			if (mainPlayer != null && mainPlayer.isPlaying()) {
				mainPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	final void playApplauseAndNext() {
		answerIsRight++;
		MediaCommon.playGuzhang(context);
		// Rows are grouped so that a correct answer moves four rows ahead, the same step the
		// option branches in onClick use.
		seekToQuizi(quizi_id + 4);
	}

	/**
	 * 答错处理，答错次数过多时回到开始部分重做
	 */
	private void answerWrong() {
		// Questions 60 to 126 allow 5 wrong answers, others 4. The check is on the count after
		// incrementing, e.g. the sixth wrong answer at quiz 80 triggers the restart.
		int maxErrors = quizi_id > 59 && quizi_id < 127 ? 5 : 4;
		MediaCommon.playAnswerError(context);
		answerIsWrong++;
		if (answerIsWrong > maxErrors) {
			wordView.setVisibility(View.INVISIBLE);
			if (quizi_id > 59 && quizi_id < 127) {
				retrySection = 1;
			} else {
				retrySection = 2;
			}
			can_click = false;
			retryView.setVisibility(View.VISIBLE);
			startRetryThread();
			if (quizi_id > 59 && quizi_id < 127) {
				seekToQuizi(LessonTables.retrySectionOneIndex);
			} else {
				seekToQuizi(LessonTables.retrySectionTwoIndex);
			}
		} else {
			// Under the limit, play follows the row's column 3.
			viewVideoId++;
			seekToQuizi(ConstantRaz4.timeQuizi04[quizi_id][3]);
		}
	}

	private void startRetryThread() {
		new Thread(new Quiz04ReplayDelayRunnable(this)).start();
	}

	private void exitQuiz() {
		// Frees the players before finish so the polling thread sees the flag cleared.
		releaseAudioPlayer();
		finish();
	}

	private void releaseAudioPlayer() {
		try {
			// 释放播放器
			vodeoThreadContinuerun = false;
			// One try block, so an exception here skips the later releases.
			if (mainPlayer != null) {
				mainPlayer.release();
				mainPlayer = null;
			}
			if (null != videoView) {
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

	private void pauseAudioPlayer() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (mainPlayer != null) {
				mainPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}

	}

	private void releaseMediaPlayer() {
		// 释放播放器
		try {
			// Each release has its own try, so one failure does not stop the others; nulling lets
			// later null checks skip them.
			if (null != mainPlayer) {
				mainPlayer.release();
				mainPlayer = null;
			}
		} catch (Exception e) {
		}
		try {
			if (null != effectPlayer) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
		try {
			if (null != videoView) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}

	}

	public void startBackgroundThread() {
		new Thread(new Quiz04DelayedFinishRunnable(this)).start();
	}

	/**
	 * 播放背景声
	 * 
	 * @param pathString
	 *            背景声文件路径
	 */
	public void playMainMp3(String pathString) {
		try {
			if (mainPlayer != null) {
				// The old player is released before being replaced, so only one background player
				// exists; the track loops.
				mainPlayer.release();
			}
			mainPlayer = new MediaPlayer();
			mainPlayer.reset();
			mainPlayer.setDataSource(pathString);
			mainPlayer.setLooping(true);
			mainPlayer.prepare();
			mainPlayer.start();
			mainPlayer.setOnCompletionListener(new Quiz04NoopCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playEffectMp3(String pathString) {
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(pathString);
			effectPlayer.setLooping(false);
			// If preparing fails, start is still tried below and its exception is printed.
			effectPlayer.prepare();
		} catch (Exception e) {

		}
		try {
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new Quiz04ReleasePlayerOnCompletion(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 单击事件
	 */
	@Override
	public synchronized void onClick(View v) {
		// Every click first stops the hand animation, including home and word clicks.
		hideHintTypeOne();

		if (v == homeButton) {
			exitQuiz();
		} else if (v == afterView) {
			// Questions in the finish range end the quiz; others follow column 3.
			if (quizi_id >= LessonTables.finishStartIndex && quizi_id <= LessonTables.finishEndIndex) {
				gotoQuizOver();
			} else {
				seekToQuizi(ConstantRaz4.timeQuizi04[quizi_id][3]);
			}
		} else if (v == wordView) {
			playQuestionAudio();
		} else if (!can_click) {
			can_click = true;
			playClickAudio();
			if (v == hintView) {
				hideAllHintView();
				// Question 127 keeps the options and word view visible.
				if (quizi_id != 127) {
					hideOptions();
					wordView.setVisibility(View.INVISIBLE);
				}
				// At question 59 the saved retrySection picks the resume row: 129 for section 2,
				// 181 for 3, else column 3.
				if (quizi_id == 59) {
					if (retrySection == 2) {
						seekToQuizi(129);
					} else if (retrySection == 3) {
						seekToQuizi(181);
					} else {
						seekToQuizi(ConstantRaz4.timeQuizi04[quizi_id][3]);
					}
				} else if (quizi_id != LessonTables.retrySectionOneIndex && quizi_id != LessonTables.retrySectionTwoIndex
						&& quizi_id != LessonTables.retrySectionThreeIndex) {
					// Questions 127 and 179 clear the wrong count before moving on, so the error
					// limit restarts there.
					if (quizi_id == 127) {
						answerIsWrong = 0;
					} else if (quizi_id == 179) {
						answerIsWrong = 0;
						afterView.setVisibility(View.VISIBLE);
					}
					seekToQuizi(ConstantRaz4.timeQuizi04[quizi_id][3]);
				} else {
					resetQuiz();
				}
			} else if (v == optionOne) {
				// Each option checks its own index against the answer table; a match plays praise
				// and moves four rows.
				if (getRightAnswer() == 0) {
					MediaCommon.playAnswerGood(context);
					seekToQuizi(quizi_id + 4);
				} else {
					answerWrong();
				}
			} else if (v == optionTwo) {
				if (getRightAnswer() == 1) {
					MediaCommon.playAnswerGood(context);
					seekToQuizi(quizi_id + 4);
				} else {
					answerWrong();
				}
			} else if (v == optionThree) {
				if (getRightAnswer() == 2) {
					MediaCommon.playAnswerGood(context);
					seekToQuizi(quizi_id + 4);
				} else {
					answerWrong();
				}
			} else if (v == retryView) {
				resetQuiz();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Cleared before super so polling threads stop as early as possible.
		vodeoThreadContinuerun = false;
		super.onDestroy();
		currentPostionElse = 0;
		releaseAudioPlayer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回按钮，关闭程序
			exitQuiz();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {// 监听按HOME按钮
			// Home pauses without releasing, so onResume can continue.
			pauseAudioPlayer();

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {

			if (videoView != null) {
				// Saved for onResume to seek back to.
				currentPostionElse = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseAudioPlayer();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// 从暂停返回和从其他activity返回显示
			if (i > 0 && videoView != null) {

				videoView.start();
				videoView.seekTo(currentPostionElse);
				viewVideoId++;
				playVodeoThread(viewVideoId);
			}
			if (null != mainPlayer) {
				if (!mainPlayer.isPlaying()) {
					// Questions from finishStartIndex to silentEndIndex resume without background
					// music.
					if (quizi_id < LessonTables.finishStartIndex || quizi_id > LessonTables.silentEndIndex) {

						mainPlayer.start();

					}
				}
			}
		} catch (Exception e) {

		}
		i++;
	}

}
