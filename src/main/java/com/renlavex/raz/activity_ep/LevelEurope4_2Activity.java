/*
 * Runs a picture-choice quiz over one video that is played row by row from
 * ConstantEp.timeEpLevel4_2, each row read as start time, end time, next row (column 3) and a flag
 * (column 4). A loop thread started by startCirclePlayThread polls the video position in
 * setCirclePlay and, at a row's end, follows column 3, posts numbered messages to handler, or
 * posts message 3 at stopSegment. segmentIndex works as a generation number: each loop thread
 * keeps the value it was started with and quits once playSegment or onPause raises it. onClick
 * routes choice taps to checkAnswer, where every second correct answer hides the choices and jumps
 * to the row named in column 3 of the current row.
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

/**
 * 欧洲关卡4_2：选图答题场景
 *
 */
public class LevelEurope4_2Activity extends BaseActivity implements
		OnClickListener {
	/**
	 * Ratios of the screen to the 1280x720 layout, set in initValues; on a 1920x1080 screen both
	 * become 1.5, and every setViewPositionNoSuoxiao call receives them.
	 */
	private float scaleX = 1, scaleY = 1;
	/**
	 * 循环播放的背景音乐
	 */
	private MediaPlayer bgPlayer = null;
	/**
	 * 语音播放器
	 */
	MediaPlayer voicePlayer = null;
	/**
	 * 标识正在回答问题
	 */
	boolean answering = false;
	/**
	 * 播放就绪标志
	 */
	boolean playbackReady = false;
	/**
	 * 当前环形播放的时间范围
	 */
	int segmentStart = 0;
	/**
	 * End of the current row in video time, compared against getCurrentPosition by the loop.
	 * playSegment and setCirclePlay subtract delayTime from the table value, while initValues
	 * loads the first row without that offset.
	 */
	private int segmentEnd = 0;

	/**
	 * 环形播放数
	 */
	int segmentIndex = 0;

	/**
	 * 待发送的事件
	 */
	boolean pendingEvent = true;

	/**
	 * 当前场景数
	 */
	private int currentSegment = 0;

	/**
	 * Position captured in onPause and sought back to in onResume; onDestroy resets it to 0.
	 */
	private int savedPosition = 0;
	/**
	 * 跳转到后台计数器
	 */
	private int resumeCount = 0;


	/**
	 * 停留超时标志
	 */
	private boolean delayEnabled = false;
	/**
	 * 答对题目数
	 */
	int correctCount = 0;
	/**
	 * 题目数
	 */
	private int questionCount = 0;
	/**
	 * 正确答案所在的位置
	 */
	private int answerIndex = 0;
	// 控制按钮
	private ImageView exitButton,replayButton;
	private ImageView counterIcon;
	/**
	 * Shows "correct/maxCorrect", starting at "0/24" and updated in checkAnswer.
	 */
	private Button progressButton;
	// 准备的布局元素
	private ImageView choiceImage1, choiceImage2, choiceImage3, choiceImage4,
			choiceImage5, choiceImage6;

	private String videoPath;

	/**
	 * 选项数目
	 */
	private int choiceCount = 4;

	/**
	 * 中断播放的场景号
	 */
	private int stopSegment = 32;

	/**
	 * 预留时间，从片段时间中扣除
	 */
	private int delayTime = 0;

	/**
	 * 最多答对题目数
	 */
	private int maxCorrect = 24;
	

	/**
	 * A second VideoBiz used only to place views; videoBiz plays the video.
	 */
	private VideoBiz layoutBiz;
	// 视频播放器
	MyVideoView videoView;
	private VideoBiz videoBiz;

	Context context;

	/**
	 * initValues must run before initViews, because initViews passes scaleX and scaleY to the
	 * layout calls and its loop thread reads the bounds and delayTime set there.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_europe4_2_layout);
		initValues();
		initViews();
	}

	private void initValues() {
		context = this;
		// width and height come from BaseActivity; the float cast keeps the fraction, e.g.
		// 1024/1280 gives 0.8 instead of integer 0.
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading01 + "ep_level4_2.mp4";

		currentSegment = 0;
		segmentStart = ConstantEp.timeEpLevel4_2[currentSegment][0];
		segmentEnd = ConstantEp.timeEpLevel4_2[currentSegment][1];
		answering = false;
		segmentIndex = 0;
		resumeCount = 0;
		delayEnabled = false;

		delayEnabled = Tools.isDelay();
		// delayTime is subtracted from both times of every row loaded later, moving each bound
		// earlier by the same amount.
		delayTime = Tools.delayTime();

	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.myvideoview);
		exitButton = (ImageView) findViewById(R.id.bt_home);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(exitButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		exitButton.setOnClickListener(this);

		replayButton = (ImageView) findViewById(R.id.CA_replay);
		counterIcon = (ImageView) findViewById(R.id.progress_box);
		progressButton = (Button) findViewById(R.id.CA_progress);
		progressButton.setText("0" + "/" + maxCorrect);

		choiceImage1 = (ImageView) findViewById(R.id.iv1);
		choiceImage2 = (ImageView) findViewById(R.id.iv2);
		choiceImage3 = (ImageView) findViewById(R.id.iv3);
		choiceImage4 = (ImageView) findViewById(R.id.iv4);
		choiceImage5 = (ImageView) findViewById(R.id.CA_choice_btn_5);
		choiceImage6 = (ImageView) findViewById(R.id.CA_choice_btn_6);

		choiceImage1.setOnClickListener(this);
		choiceImage2.setOnClickListener(this);
		choiceImage3.setOnClickListener(this);
		choiceImage4.setOnClickListener(this);
		choiceImage5.setOnClickListener(this);
		choiceImage6.setOnClickListener(this);
		replayButton.setOnClickListener(this);

		// The first loop is started with segmentIndex 0 while playbackReady is still false, so it
		// does not compare against segmentEnd until playSegment sets the flag.
		playLooping(MediaCommon.getEp4_2Mp3(0));// 播放循环背景音
		playVoice(MediaCommon.getEp4_2Mp3(1));// 播放开始语
		startCirclePlayThread(segmentIndex);

		videoBiz.playVideo(videoView, videoPath);
	}

	@Override
	public void onClick(View v) {

		// The exit branch does not return, so control reaches the answering check; exitButton
		// matches no choice view, so at most answering becomes true and no answer is checked.
		if (v == exitButton) {
			exitActivity();
		} else if (v == replayButton) {
			playNarration();
			return;
		}

		// Only the first choice tap is handled while answering stays true; within this class it is
		// set back to false only in initValues.
		if (!answering) {
			answering = true;

			// Each view maps to the slot number 0–5 it was placed at in layoutChoices, which is
			// also the index LevelPositions used for its background.
			if (v == choiceImage1) {
				checkAnswer(choiceImage1, 0);
			} else if (v == choiceImage2) {
				checkAnswer(choiceImage2, 1);
			} else if (v == choiceImage3) {
				checkAnswer(choiceImage3, 2);
			} else if (v == choiceImage4) {
				checkAnswer(choiceImage4, 3);
			} else if (v == choiceImage5) {
				checkAnswer(choiceImage5, 4);
			} else if (v == choiceImage6) {
				checkAnswer(choiceImage6, 5);
			}
		}
	}

	/**
	 * 布置一组选项
	 */
	final void layoutChoices() {
		// 随机一个正确的位置 0~5
		answerIndex = BaseCommon.randData(6);

		// The six choices fill slots 0–5 of LevelPositions.choiceRow; the replay button, counter
		// icon and progress button take slots 0, 1 and 2 of controlRow.
		layoutBiz.setViewPositionNoSuoxiao(choiceImage1, 0,
				LevelPositions.choiceRow, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(choiceImage2, 1,
				LevelPositions.choiceRow, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(choiceImage3, 2,
				LevelPositions.choiceRow, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(choiceImage4, 3,
				LevelPositions.choiceRow, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(choiceImage5, 4,
				LevelPositions.choiceRow, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(choiceImage6, 5,
				LevelPositions.choiceRow, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(replayButton, 0,
				LevelPositions.controlRow, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(counterIcon, 1,
				LevelPositions.controlRow, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressButton, 2,
				LevelPositions.controlRow, scaleX, scaleY);

		// answerIndex, drawn from BaseCommon.randData(6), decides which slot gets the correct
		// image; choiceCount and questionCount are passed too, so the images depend on how many
		// sets have already been shown.
		choiceImage1.setBackgroundResource(LevelPositions.getOptionBackground(
				context, choiceCount, answerIndex, 0, questionCount));
		choiceImage2.setBackgroundResource(LevelPositions.getOptionBackground(
				context, choiceCount, answerIndex, 1, questionCount));
		choiceImage3.setBackgroundResource(LevelPositions.getOptionBackground(
				context, choiceCount, answerIndex, 2, questionCount));
		choiceImage4.setBackgroundResource(LevelPositions.getOptionBackground(
				context, choiceCount, answerIndex, 3, questionCount));
		choiceImage5.setBackgroundResource(LevelPositions.getOptionBackground(
				context, choiceCount, answerIndex, 4, questionCount));
		choiceImage6.setBackgroundResource(LevelPositions.getOptionBackground(
				context, choiceCount, answerIndex, 5, questionCount));

		showChoices();
		// questionCount rises after the backgrounds are chosen, so the first set is built with 0
		// and prompts afterwards see 1; the cap keeps it at 12 or below.
		questionCount++;
		if (questionCount > 12) {
			questionCount = 12;
		}
	}

	/**
	 * 隐藏选项
	 */
	private void hideChoices() {

		// progressButton and counterIcon stay visible while the choices and replay button are
		// hidden.
		choiceImage1.setVisibility(View.INVISIBLE);
		choiceImage2.setVisibility(View.INVISIBLE);
		choiceImage3.setVisibility(View.INVISIBLE);
		choiceImage4.setVisibility(View.INVISIBLE);
		choiceImage5.setVisibility(View.INVISIBLE);
		choiceImage6.setVisibility(View.INVISIBLE);
		replayButton.setVisibility(View.INVISIBLE);

	}

	/**
	 * 显示选项
	 */
	final void showChoices() {

		choiceImage1.setVisibility(View.VISIBLE);
		choiceImage2.setVisibility(View.VISIBLE);
		choiceImage3.setVisibility(View.VISIBLE);
		choiceImage4.setVisibility(View.VISIBLE);
		choiceImage5.setVisibility(View.VISIBLE);
		choiceImage6.setVisibility(View.VISIBLE);
		progressButton.setVisibility(View.VISIBLE);
		replayButton.setVisibility(View.VISIBLE);
		counterIcon.setVisibility(View.VISIBLE);

	}

	/**
	 * 核对答案
	 *
	 * @param target 要核对答案的选项
	 * @param choiceNum 所选选项的序号
	 */
	private void checkAnswer(View target, int choiceNum) {

		// The match is judged from slot number, answerIndex and choiceCount, not from the view, so
		// the number passed by onClick must equal the slot the view was placed in.
		if (LevelPositions
				.isMatch(choiceCount, answerIndex, choiceNum)) {
			EventTracker.logEventWithValue(context, "AnswerCorrect", "Spain3");
			// Capped so the counter never shows more than 24/24.
			correctCount++;
			if (correctCount > maxCorrect) {
				correctCount = maxCorrect;
			}
			progressButton.setText(correctCount + "/" + maxCorrect);
			// 播报成功语音
			playNarration();
			// 播放成功效果
			playCorrectSound();
			CommonAnimation.flopAnimation(context, target);
			// 进入下一屏幕
			if (correctCount % 2 == 0) {
				// Only every second correct answer leaves the screen: with correctCount 1 the
				// choices stay; at 2, 4, 6 they are hidden and playback jumps to column 3 of
				// currentSegment.
				hideChoices();
				playSegment(ConstantEp.timeEpLevel4_2[currentSegment][3]);
			}
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "Spain3");
			// 播放错误语音
			playWrongSound();
			CommonAnimation.shakeAnimation(context, target);
		}
	}

	/**
	 * 错误音效
	 */
	private void playWrongSound() {
		// The task runs on its own thread, so onClick returns without waiting for it.
		Thread t = new Thread(new LevelEurope4_2DelayedErrorSoundTask(this));
		t.start();
	}

	/**
	 * 成功音效
	 */
	private void playCorrectSound() {
		Thread t = new Thread(new LevelEurope4_2DelayedSuccessSoundTask(this));
		t.start();
	}

	/**
	 * 延迟线程
	 */
	void startDelayedPlay(long delayTime) {
		Thread t = new Thread(new LevelEurope4_2DelayedMessageTask(this,
				delayTime));
		t.start();
	}

	final void playNarration() {
		// Picks the prompt clip by questionCount: 0–3 gives clip 2, 4–6 clip 3, 7–9 clip 4, 10–12
		// clip 5, and the final else also gives clip 5. After the fifth set questionCount is 5, so
		// clip 3 plays.
		if (questionCount <= 3) {
			// 提问语 1-3
			playVoice(MediaCommon.getEp4_2Mp3(2));
		} else if (questionCount > 3 && questionCount <= 6) {
			// 提问语2
			playVoice(MediaCommon.getEp4_2Mp3(3));
		} else if (questionCount > 6 && questionCount <= 9) {
			// 提问语3
			playVoice(MediaCommon.getEp4_2Mp3(4));

		} else if (questionCount > 9 && questionCount <= 12) {
			// 提问语4
			playVoice(MediaCommon.getEp4_2Mp3(5));

		} else {
			// 提问语4
			playVoice(MediaCommon.getEp4_2Mp3(5));

		}

	}

	/**
	 * playbackReady is cleared first so a running loop stops checking the end bound before
	 * releaseMedia nulls videoView.
	 */
	protected void onDestroy() {
		playbackReady = false;
		super.onDestroy();
		savedPosition = 0;
		releaseMedia();
	}

	/* 以下为播放器核心代码 */
	final void setCirclePlay(int segNum) {
		int curPos = 0;
		try {
			// With videoView already null the thread returns before polling.
			if (videoView == null)
				return;
			curPos = videoView.getCurrentPosition();
		} catch (Exception e) {

		}
		// "continue" keeps waiting until the row end is reached; every other path ends in the
		// final break, so one call performs at most one row transition.
		while (true) {
			try {
				Thread.sleep(50);
				// Segment end is only checked while playbackReady is true; playSegment clears it
				// while the bounds change.
				if (segNum == segmentIndex && playbackReady
						&& videoView != null) {
					curPos = videoView.getCurrentPosition();

					// A flagged row (column 4 == 1) posts message 0 with currentSegment once;
					// clearing pendingEvent stops repeats until playSegment re-arms it.
					if (ConstantEp.timeEpLevel4_2[currentSegment][4] == 1
							&& pendingEvent) {
						pendingEvent = false;
						handler.sendMessage(handler.obtainMessage(0,
								currentSegment));
					}
					if (curPos < segmentEnd) {
						continue;
					}
				}
			} catch (Exception e) {
				// After an exception, such as an interrupt during sleep, polling continues while
				// the last read position is short of segmentEnd.
				if (curPos < segmentEnd) {
					continue;
				}
			}
			try {
				// Stopped playback or a newer generation ends the thread without touching the
				// bounds; a null videoView throws here, the catch swallows it and the trailing
				// break ends the thread.
				if (!videoView.isPlaying()) {
					break;
				}
				if (segNum != segmentIndex) {
					break;
				}

				// Rows flagged 0 run straight on to the row in column 3; flagged rows keep
				// currentSegment, so their bounds are reloaded from the same row.
				if (ConstantEp.timeEpLevel4_2[currentSegment][4] == 0) {
					currentSegment = ConstantEp.timeEpLevel4_2[currentSegment][3];
				}
				if (currentSegment == stopSegment) { // 如果需要停止(序号32)
					handler.sendMessage(handler.obtainMessage(3));
					break;
				}
				// With a row of 12000–15000 and delayTime 200, the new bounds are 11800–14800;
				// message 2 then carries this loop's segNum.
				segmentStart = ConstantEp.timeEpLevel4_2[currentSegment][0]
						- delayTime;
				segmentEnd = ConstantEp.timeEpLevel4_2[currentSegment][1]
						- delayTime;
				// 正常普通段落
				handler.sendMessage(handler.obtainMessage(2, segNum));

			} catch (Exception e) {

			}
			break;
		}

	}

	/**
	 * Each call spawns a new thread; older ones end once segmentIndex no longer equals the number
	 * they were given.
	 */
	void startCirclePlayThread(int segmentNumber) {
		Thread t = new Thread(new LevelEurope4_2CirclePlayTask(this,
				segmentNumber));// 一直在循环播放片段
		t.start();
	}

	/**
	 * Order matters: readiness is cleared before the bounds change so the old loop never compares
	 * against half-updated values, segmentIndex rises so that loop retires, pendingEvent is
	 * re-armed for the new row's message 0, and readiness returns only after the new loop starts.
	 * An exception leaves playbackReady false.
	 */
	private void playSegment(int segId) {
		try {
			playbackReady = false;
			segmentIndex++;
			segmentStart = ConstantEp.timeEpLevel4_2[segId][0] - delayTime;
			segmentEnd = ConstantEp.timeEpLevel4_2[segId][1] - delayTime;
			videoView.seekTo(ConstantEp.timeEpLevel4_2[segId][0] - delayTime);
			pendingEvent = true;
			currentSegment = segId;
			startCirclePlayThread(segmentIndex);
			playbackReady = true;

		} catch (Exception e) {

		}
	}

	/**
	 * Nulling videoView makes any loop still running exit through its exception path; because each
	 * player is nulled, the second call from onDestroy after exitActivity skips them all.
	 */
	private void releaseMedia() {
		playbackReady = false;
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;// 背景音乐
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;// 视频
			}
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;// 配音音效
			}
		} catch (Exception e) {

		}

	}

	void startDelayedCheck(long t) {
		Thread to = new Thread(new LevelEurope4_2DelayedActionTask(this, t));
		to.start();
	}

	/**
	 * Built during field initialization, before onCreate, so the loop started in initViews can
	 * already post to it.
	 */
	Handler handler = new LevelEurope4_2Handler(this);


	/**
	 * Only pauses; the players stay allocated so onResume can restart them.
	 */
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

		}
	}

	/**
	 * 循环播放背景音
	 */
	public void playLooping(String path) {

		try {
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
			bgPlayer.setOnCompletionListener(new LevelEurope4_2EmptyCompletionListener(this));

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * 播放音效和提问的语音、播放完毕回调
	 */
	public void playVoice(String path) {
		// The previous voice is released first, so only one prompt plays at a time. Each step has
		// its own try, so a failing step is printed and the later steps are still attempted;
		// listeners are attached only if start does not throw.
		try {
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			voicePlayer.setDataSource(path);
			voicePlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			voicePlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			voicePlayer.start();

			voicePlayer.setOnCompletionListener(new LevelEurope4_2CompletionListener(this));
			voicePlayer.setOnErrorListener(new LevelEurope4_2ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 以下为生命周期控制代码 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK exits and consumes the key; HOME only pauses media and still passes the key to
		// super.
		boolean k = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			k = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseMedia();
		}
		if (k) {
			return k;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * resumeCount skips the first call, which follows onCreate where playback already started;
	 * later calls restart the video, seek to savedPosition and start a loop for the segmentIndex
	 * that onPause raised.
	 */
	protected void onResume() {
		super.onResume();

		getWindow().getDecorView().setKeepScreenOn(true);
		try {

			if (resumeCount > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(savedPosition);
					startCirclePlayThread(segmentIndex);
				}
			}
			if (bgPlayer != null) {
				if (bgPlayer.isPlaying() == false) {
					bgPlayer.start();
				}
			}
		} catch (Exception ex) {

		}
		resumeCount++;
	}

	protected void onPause() {
		super.onPause();

		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
			}

		} catch (Exception ex) {

		}
		getWindow().getDecorView().setKeepScreenOn(false);
		// Retires the running loop thread; onResume starts a new one for the raised number.
		segmentIndex++;
		pauseMedia();
		MediaCommon.pauseMediaplay();

	}

	/**
	 * Media is released before finish so playback stops at once; onDestroy's releaseMedia then
	 * finds the fields already null.
	 */
	private void exitActivity() {
		releaseMedia();
		finish();
	}
}
