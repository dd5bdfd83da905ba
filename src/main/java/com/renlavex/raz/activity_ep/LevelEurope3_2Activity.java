/*
 * Runs a quiz level that plays one video in segments and scores taps on six option images against
 * a randomly chosen answer. Each segment is a row of ConstantEp.timeEpLevel3_2: column 0 is the
 * start, column 1 the end, column 3 the next row and column 4 a cue flag. A thread started by
 * startCirclePlay runs setCirclePlay, which watches the playback position and posts messages to
 * handler at cues and at segment ends. segmentId, segmentActive, levelIndex, segmentStart,
 * segmentEnd and cuePending are shared between the UI thread and those polling threads, with
 * segmentId used as a generation number so that an older poller stops. initLevel must run before
 * bindViews, because bindViews needs the scale factors, videoPath and videoBiz that initLevel
 * sets.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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

public class LevelEurope3_2Activity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	MyVideoView videoView;
	private String videoPath;
	private VideoBiz videoBiz, layoutBiz;
	/**
	 * Ratios of the screen size to a 1280x720 design size, used for every layout call in this
	 * class; for example, a width of 1920 gives a scaleX of 1.5.
	 */
	private float scaleX = 1, scaleY = 1;
	private ImageView backButton, replayButton, infoView;
	private Button scoreButton;
	private ImageView optionView0, optionView1, optionView2, optionView3,
			optionView4, optionView5;
	private MediaPlayer bgPlayer = null;
	MediaPlayer effectPlayer = null;
	/**
	 * Set by onClick on the first option tap so that later option taps are ignored until it is set
	 * false again.
	 */
	boolean inputLocked = false;
	/**
	 * A poller in setCirclePlay leaves its loop as soon as it sees this false; playSegment clears
	 * it while switching segments, and releasePlayers and onDestroy clear it before teardown.
	 */
	boolean segmentActive = false;
	int segmentStart = 0;
	private int segmentEnd = 0;
	/**
	 * Generation counter. Each poller keeps the value it was started with and quits once this
	 * field differs, so bumping it retires the previous poller.
	 */
	int segmentId = 0;
	/**
	 * Lets a cue row (column 4 equal to 1) post message 0 only once; playSegment sets it true
	 * again for the new segment.
	 */
	boolean cuePending = true;
	/**
	 * currentVideoPosition is saved in onPause and restored in onResume; videoPlayCounter counts
	 * onResume calls, so that the first resume can be told apart from later ones.
	 */
	private int levelIndex = 0, currentVideoPosition = 0, videoPlayCounter = 0;
	private boolean isDelay = false;
	int correctCounter = 0, questionStep = 0;
	/**
	 * questionCount is passed to LevelPositions for matching and backgrounds, maxStep is the row
	 * index that ends the level, delayMillis is subtracted from row times, and finalScore caps the
	 * score and is its denominator.
	 */
	private int correctAnswerIndex = 0, questionCount = 3, maxStep = 32,
			delayMillis = 0, finalScore = 24;

	Handler handler = new LevelEurope3_2Handler(this);// 视频循环播放触发消息

	/**
	 * 初始化关卡数据
	 */
	private void initLevel() {
		context = this;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading01 + "ep_level3_2.mp4";
		levelIndex = 0;
		segmentStart = ConstantEp.timeEpLevel3_2[levelIndex][0];
		segmentEnd = ConstantEp.timeEpLevel3_2[levelIndex][1];
		inputLocked = false;
		segmentId = 0;
		videoPlayCounter = 0;
		isDelay = false;
		// Tools decides whether segment times are shifted earlier. playSegment and setCirclePlay
		// subtract delayMillis from every row time they load, but the row-0 bounds set above are
		// not shifted.
		isDelay = Tools.isDelay();
		delayMillis = Tools.delayTime();
	}

	// 循环播放视频线程
	void startCirclePlay(int param) {
		// Each call starts its own thread; param is the generation the new poller compares against
		// segmentId.
		Thread thread = new Thread(new LevelEurope3_2CirclePlayTask(this, param));
		thread.start();
	}

	void runDelayed(long delay) {
		Thread thread = new Thread(new LevelEurope3_2DelayedMessageTask(this, delay));
		thread.start();
	}

	// 选项判断逻辑
	private void checkAnswer(View optionButton, int optionIndex) {
		// The tapped index is compared with correctAnswerIndex by LevelPositions, which also
		// receives questionCount.
		if (LevelPositions.isMatch(questionCount, correctAnswerIndex, optionIndex)) {
			EventTracker.logEventWithValue(context, "AnswerCorrect", "France3");
			correctCounter++;
			// Keeps the score at or below finalScore, so that the label never reads more than
			// 24/24.
			if (correctCounter > finalScore) {
				correctCounter = finalScore;
			}
			scoreButton.setText(String.valueOf(correctCounter) + "/" + finalScore);
			// The sound clip depends on questionStep. loadOptions has already incremented it, so
			// steps 0 to 3 give clip 2, 4 to 6 clip 3, 7 to 9 clip 4 and 10 or more clip 5.
			if (questionStep <= 3) {
				playEffect(MediaCommon.getEp3_2Mp3(2));
			} else if (questionStep > 3 && questionStep <= 6) {
				playEffect(MediaCommon.getEp3_2Mp3(3));
			} else if (questionStep > 6 && questionStep <= 9) {
				playEffect(MediaCommon.getEp3_2Mp3(4));
			} else if (questionStep > 9 && questionStep <= 12) {
				playEffect(MediaCommon.getEp3_2Mp3(5));
			} else {
				playEffect(MediaCommon.getEp3_2Mp3(5));
			}
			startFeedbackThread();
			CommonAnimation.flopAnimation(context, optionButton);
			// Every second correct answer ends the question set: the options are hidden and the
			// segment named in column 3 of the current row is played. For example, correctCounter
			// 2 or 4 triggers this, and 3 does not.
			if (correctCounter % 2 == 0) {
				hideOptions();
				playSegment(ConstantEp.timeEpLevel3_2[levelIndex][3]);
			}
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "France3");
			startIncorrectFeedback();
			CommonAnimation.shakeAnimation(context, optionButton);
		}
	}

	// 延时线程
	void runDelayedTask(long delay) {
		Thread thread = new Thread(new LevelEurope3_2DelayedAudioTask(this, delay));
		thread.start();
	}

	// 初始化界面布局
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.vv_level3_2);
		backButton = (ImageView) findViewById(R.id.iv_level3_2_btn_back);
		layoutBiz = new VideoBiz();
		// The back button takes position 0 of rectSetUpperZ, scaled by the 1280x720 factors.
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.iv_level3_2_btn_replay);
		infoView = (ImageView) findViewById(R.id.iv_level3_2_question);
		scoreButton = (Button) findViewById(R.id.btn_level_score);
		scoreButton.setText("0/" + finalScore);
		optionView0 = (ImageView) findViewById(R.id.iv_level3_2_option0);
		optionView1 = (ImageView) findViewById(R.id.iv_level3_2_option1);
		optionView2 = (ImageView) findViewById(R.id.iv_level3_2_option2);
		optionView3 = (ImageView) findViewById(R.id.iv_level3_2_option3);
		optionView4 = (ImageView) findViewById(R.id.iv_level3_2_option4);
		optionView5 = (ImageView) findViewById(R.id.iv_level3_2_option5);
		optionView0.setOnClickListener(this);
		optionView1.setOnClickListener(this);
		optionView2.setOnClickListener(this);
		optionView3.setOnClickListener(this);
		optionView4.setOnClickListener(this);
		optionView5.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		// Background music (clip 0) and an opening effect (clip 1) start just before the video.
		// The first poller is started before playVideo, so it sees the generation 0 that initLevel
		// set.
		playBgMusic(MediaCommon.getEp3_2Mp3(0));
		playEffect(MediaCommon.getEp3_2Mp3(1));
		startCirclePlay(segmentId);
		videoBiz.playVideo(videoView, videoPath);
	}

	// 播放指定区域
	private synchronized void playSegment(int targetIndex) {
		try {
			// Cleared before segmentId is bumped so that the current poller stops on its next
			// check whichever test it reaches first.
			segmentActive = false;
			segmentId++;
			// 单元起始时间
			segmentStart = ConstantEp.timeEpLevel3_2[targetIndex][0]
					- delayMillis;
			// 单元结束时间
			segmentEnd = ConstantEp.timeEpLevel3_2[targetIndex][1]
					- delayMillis;
			videoView.seekTo(ConstantEp.timeEpLevel3_2[targetIndex][0]
					- delayMillis);
			cuePending = true;
			levelIndex = targetIndex;
			// The new poller sleeps 50 ms before its first check, by which time segmentActive
			// below is normally true again. Any exception is swallowed, and the fields keep
			// whatever values were set before it.
			startCirclePlay(segmentId);
			segmentActive = true;
		} catch (Exception ex) {
		}
	}

	// 加载答题数据
	final void loadOptions() {
		// The value from BaseCommon.randData(6) becomes the answer index shared by the background
		// lookup below and by checkAnswer.
		correctAnswerIndex = BaseCommon.randData(6);
		layoutBiz.setViewPositionNoSuoxiao(optionView0, 0,
				LevelPositions.optionPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView1, 1,
				LevelPositions.optionPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView2, 2,
				LevelPositions.optionPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView3, 3,
				LevelPositions.optionPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView4, 4,
				LevelPositions.optionPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView5, 5,
				LevelPositions.optionPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(replayButton, 0,
				LevelPositions.toolbarPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(infoView, 1,
				LevelPositions.toolbarPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 2,
				LevelPositions.toolbarPositions, scaleX, scaleY);

		// Each option's image is chosen from questionCount, the answer index, its own slot and
		// questionStep, so the same slot can show different pictures on different steps.
		optionView0.setBackgroundResource(LevelPositions.getOptionBackground(
				context, questionCount, correctAnswerIndex, 0, questionStep));
		optionView1.setBackgroundResource(LevelPositions.getOptionBackground(
				context, questionCount, correctAnswerIndex, 1, questionStep));
		optionView2.setBackgroundResource(LevelPositions.getOptionBackground(
				context, questionCount, correctAnswerIndex, 2, questionStep));
		optionView3.setBackgroundResource(LevelPositions.getOptionBackground(
				context, questionCount, correctAnswerIndex, 3, questionStep));
		optionView4.setBackgroundResource(LevelPositions.getOptionBackground(
				context, questionCount, correctAnswerIndex, 4, questionStep));
		optionView5.setBackgroundResource(LevelPositions.getOptionBackground(
				context, questionCount, correctAnswerIndex, 5, questionStep));
		showOptions();
		// questionStep is incremented after the options are shown and is held at 12, the highest
		// value the sound thresholds in checkAnswer and onClick distinguish.
		questionStep = questionStep + 1;
		if (questionStep > 12) {
			questionStep = 12;
		}
	}

	/**
	 * Hides the six options and the replay button; the score button and infoView stay visible.
	 */
	private void hideOptions() {
		optionView0.setVisibility(ImageView.INVISIBLE);
		optionView1.setVisibility(ImageView.INVISIBLE);
		optionView2.setVisibility(ImageView.INVISIBLE);
		optionView3.setVisibility(ImageView.INVISIBLE);
		optionView4.setVisibility(ImageView.INVISIBLE);
		optionView5.setVisibility(ImageView.INVISIBLE);
		replayButton.setVisibility(ImageView.INVISIBLE);
	}

	/**
	 * Also shows the score button, the replay button and infoView, which hideOptions leaves alone
	 * or hides.
	 */
	final void showOptions() {
		optionView0.setVisibility(ImageView.VISIBLE);
		optionView1.setVisibility(ImageView.VISIBLE);
		optionView2.setVisibility(ImageView.VISIBLE);
		optionView3.setVisibility(ImageView.VISIBLE);
		optionView4.setVisibility(ImageView.VISIBLE);
		optionView5.setVisibility(ImageView.VISIBLE);
		scoreButton.setVisibility(Button.VISIBLE);
		replayButton.setVisibility(ImageView.VISIBLE);
		infoView.setVisibility(ImageView.VISIBLE);
	}

	/**
	 * 退出界面时释放资源
	 */
	private void releasePlayers() {
		// Cleared first so that pollers leave their loops. videoView is set to null below, which
		// pollers also check.
		segmentActive = false;
		try {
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
		} catch (Exception ex) {
		}
	}

	/**
	 * 暂停所有声音
	 */
	private void pauseAll() {try {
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

	// 返回首页
	private void exitLevel() {
		// Players are released before finish so that no sound or video outlives the screen.
		releasePlayers();
		this.finish();
	}

	// 延时播放反馈消息
	private void startFeedbackThread() {
		new Thread(new LevelEurope3_2DelayedSuccessSoundTask(
				this)).start();
	}

	private void startIncorrectFeedback() {
		new Thread(new LevelEurope3_2DelayedErrorSoundTask(this))
				.start();
	}

	/**
	 * 视频循环播放
	 * 
	 * @param videoIndex
	 */
	final void setCirclePlay(int videoIndex) {
		// Runs on a poller thread. Every 50 ms it stops if its generation is stale, segmentActive
		// is false or the view is gone; it posts message 0 with levelIndex once per cue row, and
		// it leaves the loop when the position reaches segmentEnd.
		int i = 0;
		try {
			if (videoView == null) {
				return;
			}
			// The starting position lets the end test below work even if the loop's first check
			// breaks out.
			i = videoView.getCurrentPosition();
		} catch (Exception e1) {
		}
		while (true) {
			try {
				Thread.sleep(50);// 50毫秒轮询一次
				if (videoIndex != segmentId || !segmentActive
						|| videoView == null) {
					break;
				}
				i = videoView.getCurrentPosition();
				if (ConstantEp.timeEpLevel3_2[levelIndex][4] == 1
						&& cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(
							0, levelIndex));
				}
			} catch (Exception ex) {
			}
			// Uses the last position read successfully; if a read throws, i keeps its earlier
			// value.
			if (i >= segmentEnd) {
				break;
			}
		}
		// At a segment end, and only while playing and still in this generation, a plain row
		// (column 4 equal to 0) follows column 3 to the next row. Reaching maxStep (32) posts
		// message 3; otherwise the new row's shifted bounds are loaded and message 2 carries the
		// generation. A cue row keeps levelIndex, so its own bounds are loaded again.
		synchronized (this) {
		try {
			if (videoView.isPlaying() && videoIndex == segmentId) {
				if (ConstantEp.timeEpLevel3_2[levelIndex][4] == 0) {
					levelIndex = ConstantEp.timeEpLevel3_2[levelIndex][3];
				}
				if (levelIndex == maxStep) {
					handler.sendMessage(handler
							.obtainMessage(3));
				} else {
					segmentStart = ConstantEp.timeEpLevel3_2[levelIndex][0]
							- delayMillis;
					segmentEnd = ConstantEp.timeEpLevel3_2[levelIndex][1]
							- delayMillis;
					handler.sendMessage(handler.obtainMessage(
							2, videoIndex));
				}
			}
		} catch (Exception ex) {
		}
		}
	}

	/**
	 * 播放背景音乐
	 * 
	 * @param path
	 */
	public void playBgMusic(String path) {
		try {
			// 创建MediaPlayer对象
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			// 设置循环播放
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			// 开始播放
			bgPlayer.start();
			bgPlayer.setOnCompletionListener(new LevelEurope3_2EmptyCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放音效
	 * 
	 * @param path
	 */
	public void playEffect(String path) {
		// Releases any previous effect player so that only one effect plays at a time. Each later
		// step has its own try, so a failed step does not stop the ones after it.
		try {
			if (effectPlayer != null) {
				effectPlayer.reset();
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// 创建MediaPlayer对象
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.setDataSource(path);
			// 设置不循环播放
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
			// 开始播放
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new LevelEurope3_2CompletionListener(this));
			effectPlayer.setOnErrorListener(new LevelEurope3_2ErrorListener(this));
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			exitLevel();
		} else if (v == replayButton) {
			// Replays the prompt for the current questionStep with the same step-to-clip mapping
			// as checkAnswer; replay does not take inputLocked.
			if (questionStep <= 3) {
				playEffect(MediaCommon.getEp3_2Mp3(2));
			} else if (questionStep > 3 && questionStep <= 6) {
				playEffect(MediaCommon.getEp3_2Mp3(3));
			} else if (questionStep > 6 && questionStep <= 9) {
				playEffect(MediaCommon.getEp3_2Mp3(4));
			} else if (questionStep > 9 && questionStep <= 12) {
				playEffect(MediaCommon.getEp3_2Mp3(5));
			} else {
				playEffect(MediaCommon.getEp3_2Mp3(5));
			}
			return;
		}
		// Only the first option tap while unlocked is scored; back and replay are handled above
		// and skip the lock.
		if (inputLocked == false) {
			inputLocked = true;
			if (v == optionView0) {
				checkAnswer(optionView0, 0);
			} else if (v == optionView1) {
				checkAnswer(optionView1, 1);
			} else if (v == optionView2) {
				checkAnswer(optionView2, 2);
			} else if (v == optionView3) {
				checkAnswer(optionView3, 3);
			} else if (v == optionView4) {
				checkAnswer(optionView4, 4);
			} else if (v == optionView5) {
				checkAnswer(optionView5, 5);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ep_level3_2);
		initLevel();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Stops pollers before the base teardown and the release of the players.
		segmentActive = false;
		super.onDestroy();
		currentVideoPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the level and consumes the key; HOME pauses all playback and then passes to
		// the base handler.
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
		// The position saved here is where onResume seeks back to.
		try {
			if (videoView != null) {
				currentVideoPosition = videoView.getCurrentPosition();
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
			// Skipped on the first call, which follows onCreate, where bindViews has already
			// started the video. Later resumes restart playback at the position saved in onPause
			// and start a polling thread under a new generation.
			if (videoPlayCounter > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(currentVideoPosition);
					synchronized (this) {
						segmentId++;
					}
					startCirclePlay(segmentId);
				}
			}
			// Background music resumes on every call, including the first, if it is not already
			// playing.
			if (bgPlayer != null) {
				if (!bgPlayer.isPlaying()) {
					bgPlayer.start();
				}
			}
		} catch (Exception e) {
		}
		// Incremented after the checks above, so the first call sees 0 and skips the video
		// restart.
		videoPlayCounter++;
	}
}
