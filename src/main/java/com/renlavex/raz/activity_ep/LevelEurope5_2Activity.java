/*
 * Plays one video as a quiz level split into segments; each row of ConstantEp.timeEpLevel5_2 gives
 * a segment's start and end times, its next row in column 3 and a question flag in column 4. Nine
 * option images take the answers. For each segment a worker thread runs setCirclePlay, polls the
 * video every 50 ms and sends Europe5_2Handler message 0 at a question row, 2 at a segment end or
 * 3 at row questionNum. The counter i acts as a generation number: a thread whose number no longer
 * equals i ends. Each second correct answer jumps the video to the next segment through setTime.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelEurope5_2Activity extends BaseActivity implements OnClickListener {
    Context context;
    /**
     * Set in initData from the 1280x720 design size; for example a screen width of 1920 gives
     * scaleX 1.5.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private MediaPlayer voicePlayer = null;
    /**
     * Replaced on every playEffect call, which first releases the previous player.
     */
    MediaPlayer effectPlayer = null;
    /** 防止重复答题的标志 */
    boolean isEffectScene = false;
    /** 线程状态 */
    boolean isPlay = false;
    /** 起始 */
    int startPosition = 0;
    /** 结束 */
    private int endPosition = 0;
    /** 当前 */
    private int currentIndex = 0;
    /**
     * Cleared once message 0 has been sent for the current question row, so the polling loop sends
     * it only once; setTime sets it back to true.
     */
    boolean flag = true;
    /**
     * Correct answers so far, capped at totalNum; each even value hides the options and moves to
     * the next segment.
     */
    int currentNum = 0;
    private int posLast = 0;
    /**
     * Generation number of the live polling thread; setTime and onResume bump it before starting a
     * new thread, so an older thread sees position != i and stops.
     */
    int i = 0;
    /** 进入onResume的次数 */
    private int resumeCount = 0;
    private boolean isDelay = false;
    /**
     * Answer drawn by BaseCommon.randData(6) in updateData and checked by LevelPositions.isMatch;
     * the int parameter of setTime has the same name but is a table row.
     */
    private int answered = 0;
    /**
     * Counts question rounds up to 12 and picks the prompt clip in playEffect: 0–3 plays clip 2,
     * 4–6 clip 4, 7–9 clip 5 and 10–12 clip 6.
     */
    private int questionType = 0;
    private int questionChapter = 5;
    /**
     * Table row at which the polling loop sends message 3 and ends instead of loading another
     * segment.
     */
    private int questionNum = 34;
    /** 视频时间点的延迟偏移 */
    private int jumpTime = 0;
    private int totalNum = 24;
    /**
     * Created by the field initializer, so it is bound to the looper of the thread that constructs
     * the activity; polling threads send messages to it.
     */
    Handler handler = new Europe5_2Handler(this);
    /**
     * 
     * @category 视频相关
     * */
    MyVideoView videoView;
    private String urlPath;
    /**
     * @category 控件
     */
    private VideoBiz layoutBiz;
    private VideoBiz vb;
    private ImageView backImageView;
    private ImageView replayImageView;
    private ImageView record;
    /** 左边的选项 */
    private ImageView left1, left2, left3, left4, left5, left6, left7, left8, left9;
    private Button score;

    /** 初始化数据 */
    private void initData() {
	context = this;

	// width and height are not declared here and must already be set when onCreate calls this.
	scaleX = width / 1280f;
	scaleY = height / 720f;

	vb = new VideoBiz();
	urlPath = ConstantEp.path_reading01 + "ep_level5_2.mp4";
	currentIndex = 0;
	// Columns 0 and 1 of a row are the segment start and end in milliseconds, the unit
	// videoView.seekTo uses.
	startPosition = ConstantEp.timeEpLevel5_2[currentIndex][0];
	endPosition = ConstantEp.timeEpLevel5_2[currentIndex][1];

	isEffectScene = false;
	i = 0;
	resumeCount = 0;
	isDelay = false;
	isDelay = Tools.isDelay();
	jumpTime = Tools.delayTime();
    }

    /** 初始化线程 */
    void initThread(int i) {
	new Thread(new Europe5_2CirclePlayTask(this, i)).start();
    }

    /** 初始化线程 */
    void initTime(long t) {
	new Thread(new Europe5_2DelayedActionTask(this, t)).start();
    }

    /** 检测答案是否正确 */
    private void checkedAnswer(View view, int currAnswered) {
	// currAnswered is the tapped slot, 0 to 8. onClick has already set isEffectScene, and this
	// method never clears it.
	if (LevelPositions.isMatch(questionChapter, answered, currAnswered)) {
	    EventTracker.logEventWithValue(context, "AnswerCorrect", "Italy3");
	    currentNum++;
	    if (currentNum > totalNum) {
		currentNum = totalNum;
	    }
	    score.setText(currentNum + "/" + totalNum);
	    playEffect();
	    playespeak();
	    CommonAnimation.flopAnimation(context, view);
	    if (currentNum % 2 == 0) {
		// 每答对两题隐藏选项并跳转到下一段视频
		clearQuestion();
		// Column 3 of the current row names the next row; after the 2nd correct answer in row r
		// the video seeks to the start of row table[r][3].
		setTime(ConstantEp.timeEpLevel5_2[currentIndex][3]);
	    }
	} else {
	    EventTracker.logEventWithValue(context, "AnswerIncorrect", "Italy3");
	    playErrEffect();
	    CommonAnimation.shakeAnimation(context, view);
	}
    }

    /** 初始化视图及控件 */
    private void initViews() {
	videoView = (MyVideoView) findViewById(R.id.videoView_level);
	backImageView = (ImageView) findViewById(R.id.levelBackBtn);
	layoutBiz = new VideoBiz();
	layoutBiz.setViewPositionNoSuoxiao(backImageView, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
	backImageView.setOnClickListener(this);

	replayImageView = (ImageView) findViewById(R.id.levelReplayBtn);
	record = (ImageView) findViewById(R.id.levelRecordBg);
	score = (Button) findViewById(R.id.levelScoreBg);
	score.setText("0/" + totalNum);

	left1 = (ImageView) findViewById(R.id.levelLeftBg1);
	left2 = (ImageView) findViewById(R.id.levelLeftBg2);
	left3 = (ImageView) findViewById(R.id.levelLeftBg3);
	left4 = (ImageView) findViewById(R.id.levelLeftBg4);
	left5 = (ImageView) findViewById(R.id.levelLeftBg5);
	left6 = (ImageView) findViewById(R.id.levelLeftBg6);
	left7 = (ImageView) findViewById(R.id.levelLeftBg7);
	left8 = (ImageView) findViewById(R.id.levelLeftBg8);
	left9 = (ImageView) findViewById(R.id.levelLeftBg9);

	left1.setOnClickListener(this);
	left2.setOnClickListener(this);
	left3.setOnClickListener(this);
	left4.setOnClickListener(this);
	left5.setOnClickListener(this);
	left6.setOnClickListener(this);
	left7.setOnClickListener(this);
	left8.setOnClickListener(this);
	left9.setOnClickListener(this);

	replayImageView.setOnClickListener(this);

	// Clip 0 loops as the background voice, and clip 3 plays once as the opening effect.
	playVoice(MediaCommon.getEp5_2Mp3(0));

	playEffect(MediaCommon.getEp5_2Mp3(3));

	initThread(i);
	vb.playVideo(videoView, urlPath);

    }

    /** 切换到指定段落的视频 */
    private void setTime(final int answered) {
	// Bumps the generation so the running poller stops at its next check, loads the new row's
	// bounds shifted by jumpTime, seeks, re-arms flag and starts a new poller. Any exception, such
	// as an out-of-range row or a null videoView after clearResource, is swallowed.
	try {
	    isPlay = false;
	    i++;
	    startPosition = ConstantEp.timeEpLevel5_2[answered][0] - jumpTime;
	    endPosition = ConstantEp.timeEpLevel5_2[answered][1] - jumpTime;
	    videoView.seekTo(ConstantEp.timeEpLevel5_2[answered][0] - jumpTime);
	    flag = true;
	    currentIndex = answered;
	    initThread(i);
	    isPlay = true;
	} catch (Exception e) {

	}
    }

    /** 初始化线程 */
    void setTime(long time) {
	// Overload chosen by argument type: a long argument comes here and starts
	// Europe5_2DelayedMessage5Task, while an int goes to the segment switch above.
	new Thread(new Europe5_2DelayedMessage5Task(this, time)).start();
    }

    /** 段落更新 */
    final void updateData() {
	// Draws a new answer, places the nine options and three controls from the LevelPositions
	// tables, and gives each option a background chosen by chapter, answer, slot and questionType,
	// then shows them all.
	answered = BaseCommon.randData(6);
	layoutBiz.setViewPositionNoSuoxiao(left1, 0, LevelPositions.choiceRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(left2, 1, LevelPositions.choiceRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(left3, 2, LevelPositions.choiceRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(left4, 3, LevelPositions.choiceRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(left5, 4, LevelPositions.choiceRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(left6, 5, LevelPositions.choiceRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(left7, 6, LevelPositions.choiceRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(left8, 7, LevelPositions.choiceRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(left9, 8, LevelPositions.choiceRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(replayImageView, 0, LevelPositions.controlRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(record, 1, LevelPositions.controlRects, scaleX, scaleY);
	layoutBiz.setViewPositionNoSuoxiao(score, 2, LevelPositions.controlRects, scaleX, scaleY);

	left1.setBackgroundResource(LevelPositions.getOptionBackground(context, questionChapter, answered, 0, questionType));
	left2.setBackgroundResource(LevelPositions.getOptionBackground(context, questionChapter, answered, 1, questionType));
	left3.setBackgroundResource(LevelPositions.getOptionBackground(context, questionChapter, answered, 2, questionType));
	left4.setBackgroundResource(LevelPositions.getOptionBackground(context, questionChapter, answered, 3, questionType));
	left5.setBackgroundResource(LevelPositions.getOptionBackground(context, questionChapter, answered, 4, questionType));
	left6.setBackgroundResource(LevelPositions.getOptionBackground(context, questionChapter, answered, 5, questionType));
	left7.setBackgroundResource(LevelPositions.getOptionBackground(context, questionChapter, answered, 6, questionType));
	left8.setBackgroundResource(LevelPositions.getOptionBackground(context, questionChapter, answered, 7, questionType));
	left9.setBackgroundResource(LevelPositions.getOptionBackground(context, questionChapter, answered, 8, questionType));

	playAllBtn();
	// The cap keeps the last prompt clip, since playEffect maps 10 to 12 to clip 6.
	questionType++;
	if (questionType > 12) {
	    questionType = 12;
	}
    }

    /** 隐藏左边视图 */
    private void clearQuestion() {
	// Score and record stay visible, so the tally remains on screen between segments.
	left1.setVisibility(View.INVISIBLE);
	left2.setVisibility(View.INVISIBLE);
	left3.setVisibility(View.INVISIBLE);
	left4.setVisibility(View.INVISIBLE);
	left5.setVisibility(View.INVISIBLE);
	left6.setVisibility(View.INVISIBLE);
	left7.setVisibility(View.INVISIBLE);
	left8.setVisibility(View.INVISIBLE);
	left9.setVisibility(View.INVISIBLE);
	replayImageView.setVisibility(View.INVISIBLE);
    }

    /** 显示左边视图 */
    final void playAllBtn() {
	left1.setVisibility(View.VISIBLE);
	left2.setVisibility(View.VISIBLE);
	left3.setVisibility(View.VISIBLE);
	left4.setVisibility(View.VISIBLE);
	left5.setVisibility(View.VISIBLE);
	left6.setVisibility(View.VISIBLE);
	left7.setVisibility(View.VISIBLE);
	left8.setVisibility(View.VISIBLE);
	left9.setVisibility(View.VISIBLE);
	score.setVisibility(View.VISIBLE);
	replayImageView.setVisibility(View.VISIBLE);
	record.setVisibility(View.VISIBLE);
    }

    /** 释放所有的资源 */
    private void clearResource() {
	// Clearing isPlay first makes pollers stop waiting for the segment end; with videoView then
	// null, their next call throws inside a try and the loop ends.
	isPlay = false;
	try {
	    if (voicePlayer != null) {
		voicePlayer.release();
		voicePlayer = null;
	    }

	    if (videoView != null) {
		videoView.stopPlayback();
		videoView = null;
	    }
	    if (effectPlayer != null) {
		effectPlayer.release();
		effectPlayer = null;
	    }
	} catch (Exception e1) {

	}
    }

    /** 暂停所有资源 */
    private void pauseResource() {
	// Only pauses, so the players stay allocated for onResume to restart.
	try {
	    if (videoView != null) {
		videoView.pause();
	    }
	    if (voicePlayer != null) {
		voicePlayer.pause();
	    }
	    if (effectPlayer != null) {
		effectPlayer.pause();
	    }
	} catch (Exception e) {

	}
    }

    /* 退出当前页面 */
    private void exitActivity() {
	clearResource();
	finish();
    }

    /* 回答正确后启动线程 */
    private void playespeak() {
	new Thread(new Europe5_2DelayedMessage6Task(this)).start();
    }

    /* 回答错误后启动线程 */
    private void playErrEffect() {
	new Thread(new Europe5_2DelayedMessage7Task(this)).start();
    }

    /** 按当前题型进度播放提示音频 */
    final void playEffect() {
	// updateData increments questionType after showing a round, so after the 5th round
	// questionType is 5 and clip 4 plays.
	if (questionType <= 3) {
	    playEffect(MediaCommon.getEp5_2Mp3(2));
	} else if (questionType > 3 && questionType <= 6) {
	    playEffect(MediaCommon.getEp5_2Mp3(4));
	} else if (questionType > 6 && questionType <= 9) {
	    playEffect(MediaCommon.getEp5_2Mp3(5));
	} else if (questionType > 9 && questionType <= 12) {
	    playEffect(MediaCommon.getEp5_2Mp3(6));
	} else {
	    playEffect(MediaCommon.getEp5_2Mp3(6));
	}
    }

    /** 判断视频的播放是否到终点并作相应处理 */
    final void setCirclePlay(int position) {
	// Runs on a worker thread for generation position. It keeps sleeping 50 ms per pass only while
	// position == i, isPlay is true, the video exists and its position is before endPosition.
	int videoposition = 0;
	try {
	    if (videoView == null) {
		return;
	    }
	    videoposition = videoView.getCurrentPosition();
	} catch (Exception e1) {
	}
	while (true) {
	    try {
		Thread.sleep(50);
		if ((position == i) && (isPlay) && (videoView != null)) {
		    videoposition = videoView.getCurrentPosition();
		    // Column 4 equal to 1 marks a question row; message 0 carries currentIndex.
		    if (ConstantEp.timeEpLevel5_2[currentIndex][4] == 1 && flag) {
			flag = false;
			handler.sendMessage(handler.obtainMessage(0, currentIndex));
		    }
		    if (videoposition < endPosition) {
			continue;
		    }
		}
	    } catch (Exception e1) {
		// If a step in the pass throws, the last position read decides; a value still before
		// endPosition keeps the loop going.
		if (videoposition < endPosition) {
		    continue;
		}
	    }
	    // 线程已失效或已播放到段落终点
	    try {
		// Reached when this thread is stale, isPlay is false, the video is gone or the segment end
		// has passed; only the current generation with a playing video acts here.
		if (videoView.isPlaying()) {
		    if (position == i) {
			// A plain row follows column 3 to the next row; a question row keeps its index, so the
			// same bounds are loaded again.
			if (ConstantEp.timeEpLevel5_2[currentIndex][4] == 0) {
			    currentIndex = ConstantEp.timeEpLevel5_2[currentIndex][3];
			}
			// Row questionNum, 34, ends the level with message 3 and loads no bounds.
			if (currentIndex == questionNum) {
			    handler.sendMessage(handler.obtainMessage(3));
			    break;
			}
			startPosition = ConstantEp.timeEpLevel5_2[currentIndex][0] - jumpTime;
			endPosition = ConstantEp.timeEpLevel5_2[currentIndex][1] - jumpTime;
			// Message 2 carries this thread's generation number.
			handler.sendMessage(handler.obtainMessage(2, position));
		    }
		}
	    } catch (Exception e1) {
	    }
	    // Every path that reaches here ends the thread after at most one end-of-segment action.
	    break;
	}
    }

    public void playVoice(String path) {
	try {
	    // Prepares synchronously from a path and loops; while looping is on, MediaPlayer does not
	    // call the completion listener at the end of playback.
	    voicePlayer = new MediaPlayer();
	    voicePlayer.reset();
	    voicePlayer.setDataSource(path);
	    voicePlayer.setLooping(true);
	    voicePlayer.prepare();
	    voicePlayer.start();
	    voicePlayer.setOnCompletionListener(new Europe5_2EmptyCompletionListener(this));
	} catch (Exception e) {
	    e.printStackTrace();
	}

    }

    public void playEffect(String path) {
	try {
	    // Each step has its own try, so a failure is printed and the later steps still run; for
	    // example, a bad path makes setDataSource fail, and then prepare and start fail as well.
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
	    effectPlayer.setOnCompletionListener(new Europe5_2CompletionListener(this));
	    effectPlayer.setOnErrorListener(new Europe5_2ErrorListener(this));
	} catch (Exception e) {
	    e.printStackTrace();
	}

    }

    @Override
    public void onClick(View v) {
	// Back does not return, so control falls into the answer block; no option matches, so the only
	// further effect is that isEffectScene becomes true. Replay returns before the guard, so it
	// works while answers are blocked.
	if (v == backImageView) {
	    exitActivity();
	} else if (v == replayImageView) {
	    playEffect();
	    return;
	}
	// After the first tap, later answers are ignored; in this class only initData sets the flag
	// back to false.
	if (!isEffectScene) {
	    isEffectScene = true;
	    if (v == left1) {
		checkedAnswer(left1, 0);
	    } else if (v == left2) {
		checkedAnswer(left2, 1);
	    } else if (v == left3) {
		checkedAnswer(left3, 2);
	    } else if (v == left4) {
		checkedAnswer(left4, 3);
	    } else if (v == left5) {
		checkedAnswer(left5, 4);
	    } else if (v == left6) {
		checkedAnswer(left6, 5);
	    } else if (v == left7) {
		checkedAnswer(left7, 6);
	    } else if (v == left8) {
		checkedAnswer(left8, 7);
	    } else if (v == left9) {
		checkedAnswer(left9, 8);
	    }
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_ep_reading_video_level);
	// initData must run first, because initViews uses the scale factors, urlPath and the
	// time-table bounds it sets.
	initData();
	initViews();
    }

    @Override
    protected void onDestroy() {
	// isPlay is cleared before teardown so that running pollers stop waiting.
	isPlay = false;
	super.onDestroy();
	posLast = 0;
	clearResource();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    exitActivity();
	    return true;
	}
	// Home only pauses playback and is still passed on to the superclass; Back is consumed.
	if (keyCode == KeyEvent.KEYCODE_HOME) {
	    pauseResource();
	}
	return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
	super.onPause();
	try {
	    if (videoView != null) {
		// Saved so that onResume can seek back to the same point.
		posLast = videoView.getCurrentPosition();
	    }
	} catch (Exception e) {
	}
	getWindow().getDecorView().setKeepScreenOn(false);
	pauseResource();
	MediaCommon.pauseMediaplay();
    }

    @Override
    protected void onResume() {
	super.onResume();

	getWindow().getDecorView().setKeepScreenOn(true);
	try {
	    // resumeCount is 0 on the first resume after onCreate, so the video started by initViews
	    // is left alone; later resumes restart it, seek to posLast and start a new poller
	    // generation.
	    if (resumeCount > 0 && videoView != null) {
		videoView.start();
		videoView.seekTo(posLast);
		i++;
		initThread(i);
	    }
	    // Restarts the voice only if it is paused, which avoids restarting a clip that is already
	    // playing.
	    if (voicePlayer != null) {
		if (voicePlayer.isPlaying()) {

		} else {
		    voicePlayer.start();
		}
	    }
	} catch (Exception e) {
	}
	resumeCount++;
    }

}
