/*
 * Runs a quiz level over a segmented video. On create it computes screen scale factors and segment
 * timing, positions the views, starts looping background audio and an intro effect, starts a
 * watcher thread and then the video. Each watcher checks the playback position every 150 ms for
 * the current segment. segmentId works as a generation counter, so playSegment and onResume retire
 * older watchers. A watcher posts messages to messageHandler when a segment is flagged or
 * finished. showQuestion fills either four word options (mode 0) or three study images. Taps pass
 * through a debounce and the answerPending lock into checkAnswer, which places a feedback icon
 * over the tapped slot.
 */
package com.renlavex.raz.activity_asia;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAsia2_1Activity extends BaseActivity implements
		OnClickListener {

	/**
	 * View references are filled in bindViews, which runs from onCreate; every method that touches
	 * them assumes bindViews has already run.
	 */
	private ImageView backButton, speakerButton, modeImage;
	private ImageView optionOneImage, optionTwoImage, optionThreeImage,
			optionFourImage;
	private ImageView wordImage, feedbackImage, hintButton;
	private Button progressButton;

	/**
	 * Ratios of the real screen to a 1280x720 layout, set in initLevel and passed to every
	 * positioning call; for example, a 1920x1080 screen gives 1.5 and 1.5.
	 */
	private float scaleX = 1, scaleY = 1;
	Context context;
	
	/**
	 * questionOrder holds the question sequence from initLevel; optionIndexes is redrawn for each
	 * question and maps the on-screen slots 0..3 to wordItems rows.
	 */
	private int[] optionIndexes, questionOrder;
	

	/** ----视频部分---- **/
	MyVideoView videoView;
	/**
	 * videoBiz only starts the video; viewPositioner is the instance that places views using the
	 * rect tables.
	 */
	private VideoBiz videoBiz, viewPositioner;
	private String videoPath;
	private MediaPlayer loopPlayer = null;
	MediaPlayer effectPlayer = null;
	RelativeLayout overlayLayout;

	/**
	 * True from the moment an option tap is accepted; a wrong answer clears it so the player can
	 * try again, while a correct answer leaves it set.
	 */
	boolean answerPending = false; // 是否可以选择的锁
	/**
	 * Watcher loops exit as soon as this is false; playSegment lowers it while it switches
	 * segments, and releasePlayers lowers it for good.
	 */
	boolean playbackReady = false; // 点读是否可用(视频播放线程循环的标识)

	// 当前视频点读信息
	int startTime = 0, segmentId = 0, segmentIndex = 0;
	private int endTime = 0;
	/**
	 * Lets the watcher post message 0 only once per segment for rows whose flag column [4] is 1;
	 * playSegment sets it again.
	 */
	boolean cuePending = true;

	// 返回应用时记录视频播放的位置
	private int savedPosition = 0;

	// onResume 调用的次数
	private int resumeCount = 0;

	// 是否使用延时(调式状态)
	private boolean delayEnabled = false;

	// 延时的时间值
	private int delayOffset = 0;

	private int pendingStep = 0;
	
	int levelMode = 0; // 关卡模式
	private int unusedLimit = 2;
	/**
	 * Replaced in initLevel with the last row index of timeAsia2_1; reaching this index ends the
	 * chain of segments.
	 */
	private int lastSegmentIndex = 98;
	private int questionCount = 4;
	/**
	 * Index into questionOrder in test mode and directly into studyOptions in study mode.
	 */
	int questionIndex = 0; // 当前题目的位置
	/**
	 * Counts how many times showQuestion has run, capped at 12, and selects which prompt sound
	 * plays.
	 */
	private int promptCount = 0; // 自动提示的次数
	boolean idleState = true;
	private long lastClickTime = 0;
	
	// 停顿的状态的时间
	private void scheduleAfterDelay(long millis) {
		// The wait runs on a new thread, so the UI thread is not blocked; the runnable receives
		// this activity and the delay.
		new Thread(new LevelAsia2_1DelayedTimeoutRunnable(this, millis)).start();
	}

	/**
	 * Starts a separate thread that receives the delay and a step number; checkAnswer passes 800
	 * ms and step 13 after a correct answer.
	 */
	private void scheduleSegmentStart(long millis, int step) {
		new Thread(new LevelAsia2_1DelayedMessageRunnable(this,
				millis, step)).start();
	}

	// 判断答案
	private void checkAnswer(View view, int index, int soundIndex) {
		// In test mode the target word is questionOrder[questionIndex] % 4. For example, if the
		// order value is 6, the target is 2, so only the slot whose optionIndexes entry is 2
		// counts as correct.
		if (levelMode == 0) {
			if (index == (questionOrder[questionIndex] % 4)) {
				playPrompt();
				// 设置静态图片
				wordImage
						.setBackgroundResource(BaseCommon
								.getImage(
										context,
										com.renlavex.raz.data.ItemPosition.wordItems[questionOrder[questionIndex] % 4][2]
												+ "_2"));
				// After a correct answer, wordImage is switched to the "_2" variant of the target
				// row's image and enlarged over 800 ms.
				CommonAnimation.enlargeAnimation2(wordImage, 800);
				
				progressButton.setText((questionIndex+1) + "/8");
				
				// Slot numbers line up with rectOptions rows 0..3, so the feedback icon lands on
				// the tapped option.
				viewPositioner.setViewPositionNoSuoxiao(feedbackImage, soundIndex,
						com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);
				feedbackImage.setBackgroundResource(R.drawable.level11);
				// answerPending stays true here, so no further taps are taken until the delayed
				// step runs.
				scheduleSegmentStart(800, 13);
			} else {
				MediaCommon.playFuxiError(context);
				
				viewPositioner.setViewPositionNoSuoxiao(feedbackImage, soundIndex,
						com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);
				feedbackImage.setBackgroundResource(R.drawable.level11e);
				// Clearing the lock after a wrong answer lets the next tap count again.
				answerPending = false;
			}
		} else {
			// Clamps the index to the last studyOptions row so the array lookups below stay in
			// range.
			if(questionIndex>=ItemPosition.studyOptions.length){
				questionIndex = ItemPosition.studyOptions.length-1; // 保护机制
			}
			// A study option is correct when its studyOptions entry equals questionIndex; the icon
			// uses rows 6..8, which match where showQuestion placed the three study options.
			if (ItemPosition.studyOptions[questionIndex][soundIndex] == questionIndex) {
				// 表扬的音效
				MediaCommon.playFuxiGood(context);
				
				progressButton.setText((questionIndex+1) + "/4");

				viewPositioner.setViewPositionNoSuoxiao(feedbackImage, soundIndex+6,
						com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);
				feedbackImage.setBackgroundResource(R.drawable.level11);
				scheduleSegmentStart(800, 13);
			} else {
				MediaCommon.playFuxiError(context);
				
				viewPositioner.setViewPositionNoSuoxiao(feedbackImage, soundIndex+6,
						com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);
				feedbackImage.setBackgroundResource(R.drawable.level11e);
				answerPending = false;
			}
		}

		// 显示反馈图标
		feedbackImage.setVisibility(View.VISIBLE);
	}

	// 初始化界面
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.level_videoView);
		backButton = (ImageView) findViewById(R.id.back_btn);
		// Must be created before the first positioning call below; showQuestion and checkAnswer
		// reuse it.
		viewPositioner = new VideoBiz();
		viewPositioner.setViewPositionNoSuoxiao(backButton, 0,
				com.renlavex.raz.data.ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY);
		backButton.setOnClickListener(this);

		overlayLayout = (RelativeLayout) findViewById(R.id.level_layout_relative);

		hintButton = (ImageView) findViewById(R.id.hint_btn);
		hintButton.setOnClickListener(this);

		speakerButton = (ImageView) findViewById(R.id.speaker_btn);

		modeImage = (ImageView) findViewById(R.id.mode_btn);

		progressButton = (Button) findViewById(R.id.progress_btn);
		progressButton.setText("0/"+questionCount);

		optionOneImage = (ImageView) findViewById(R.id.option_btn_one);
		optionTwoImage = (ImageView) findViewById(R.id.option_btn_two);
		optionThreeImage = (ImageView) findViewById(R.id.option_btn_three);
		optionFourImage = (ImageView) findViewById(R.id.option_btn_four);
		wordImage = (ImageView) findViewById(R.id.single_word_img);
		feedbackImage = (ImageView) findViewById(R.id.answer_img);
		optionOneImage.setOnClickListener(this);
		optionTwoImage.setOnClickListener(this);
		optionThreeImage.setOnClickListener(this);
		optionFourImage.setOnClickListener(this);
		speakerButton.setOnClickListener(this);

		// Background track 0 loops; effect 1 then plays once over it through the shared
		// effectPlayer.
		playLoopAudio(MediaCommon.getAsia2_1Mp3(0));

		playEffect(MediaCommon.getAsia2_1Mp3(1));

		// 启动开场的视频点读
		startCirclePlay(segmentId);

		// 开始播放试频
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Jumps to a timing row. Raising segmentId retires the running watcher before a new one
	 * starts. For example, a row start of 12000 with delayOffset 200 seeks to 11800. Any exception
	 * is swallowed, which leaves playbackReady false and the new watcher not started.
	 */
	void playSegment(int index) {
		try {
			playbackReady = false;
			segmentId++;
			startTime = ConstantAsia.timeAsia2_1[index][0] - delayOffset;
			endTime = ConstantAsia.timeAsia2_1[index][1] - delayOffset;
			videoView.seekTo(ConstantAsia.timeAsia2_1[index][0] - delayOffset);
			cuePending = true;
			segmentIndex = index;
			startCirclePlay(segmentId);
			playbackReady = true;
		} catch (Exception e) {
		}
	}

	// 显示问题
	final void showQuestion() {
		// Marks that a question is on screen; this is the only place the flag is written.
		idleState = false; // 观察状态开始
		overlayLayout.setVisibility(View.VISIBLE);
		
		if (levelMode == 0) {
			// Test mode draws four option indexes and study mode draws three, matching the number
			// of visible option slots.
			optionIndexes = BaseCommon.getList(4);
		} else {
			optionIndexes = BaseCommon.getList(3);
		}

		// Test mode uses rectOptions rows 0..2 and study mode uses rows 6..8 for the same three
		// buttons.
		viewPositioner.setViewPositionNoSuoxiao(optionOneImage, levelMode == 0 ? 0 : 6,
				com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(optionTwoImage, levelMode == 0 ? 1 : 7,
				com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(optionThreeImage, levelMode == 0 ? 2 : 8,
				com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);
		if (levelMode == 0) {
			viewPositioner.setViewPositionNoSuoxiao(optionFourImage, 3,
					com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);
		}else{
			// Study mode has no fourth option, so the view is hidden; onClick also ignores it in
			// this mode.
			optionFourImage.setVisibility(View.INVISIBLE);
		}
		viewPositioner.setViewPositionNoSuoxiao(wordImage, 5,
				com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);
		
		viewPositioner.setViewPositionNoSuoxiao(modeImage, levelMode == 0 ? 4 : 9,
				com.renlavex.raz.data.ItemPosition.rectOptions, scaleX, scaleY);

		viewPositioner.setViewPositionNoSuoxiao(speakerButton, 33,
				com.renlavex.raz.data.ItemPosition.rectButtons, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(progressButton, 34,
				com.renlavex.raz.data.ItemPosition.rectButtons, scaleX, scaleY);

		if(levelMode == 0){
			optionOneImage
			.setBackgroundResource(BaseCommon
					.getImage(
							context,
							com.renlavex.raz.data.ItemPosition.wordItems[optionIndexes[0]][0]));
			optionTwoImage
					.setBackgroundResource(BaseCommon
							.getImage(
									context,
									com.renlavex.raz.data.ItemPosition.wordItems[optionIndexes[1]][0]));
			optionThreeImage
					.setBackgroundResource(BaseCommon
							.getImage(
									context,
									com.renlavex.raz.data.ItemPosition.wordItems[optionIndexes[2]][0]));
			optionFourImage
					.setBackgroundResource(BaseCommon
							.getImage(
									context,
									com.renlavex.raz.data.ItemPosition.wordItems[optionIndexes[3]][0]));
			setBgWord(true);
		} else {
			optionOneImage
			.setBackgroundResource(BaseCommon
					.getImage(
							context,
							com.renlavex.raz.data.ItemPosition.studyImages[ItemPosition.studyOptions[questionIndex][0]]));
			optionTwoImage
			.setBackgroundResource(BaseCommon
					.getImage(
							context,
							com.renlavex.raz.data.ItemPosition.studyImages[ItemPosition.studyOptions[questionIndex][1]]));
			optionThreeImage
			.setBackgroundResource(BaseCommon
					.getImage(
							context,
							com.renlavex.raz.data.ItemPosition.studyImages[ItemPosition.studyOptions[questionIndex][2]]));
		}

		if(levelMode == 0){
			modeImage.setBackgroundResource(R.drawable.mode_test);
		} else {
			modeImage.setBackgroundResource(R.drawable.mode_study);
		}

		feedbackImage.setVisibility(View.GONE);
		optionOneImage.setVisibility(View.VISIBLE);
		optionTwoImage.setVisibility(View.VISIBLE);
		optionThreeImage.setVisibility(View.VISIBLE);
		
		if(levelMode == 0){
			optionFourImage.setVisibility(View.VISIBLE);
			wordImage.setVisibility(View.VISIBLE);
		} else {
			optionFourImage.setVisibility(View.INVISIBLE);
			wordImage.setVisibility(View.INVISIBLE);
		}
		
		modeImage.setVisibility(View.VISIBLE);
		progressButton.setVisibility(View.VISIBLE);
		speakerButton.setVisibility(View.VISIBLE);
		
		if(levelMode == 0){
			// The counter shows questions already answered; checkAnswer raises the number by one
			// on a correct answer.
			progressButton.setText(questionIndex + "/8");
		} else {
			progressButton.setText(questionIndex + "/4");
		}

		// The first call plays an introductory sound and starts an 8200 ms timer. Calls with a
		// count of 8 or more play effect 3. Calls in between repeat the question prompt.
		if (promptCount == 0) {
			playEffect(MediaCommon.getAsia2_1Mp3(2));
			scheduleAfterDelay(8200);
		} else if (promptCount >= 8) {
			playEffect(MediaCommon.getAsia2_1Mp3(3));
		} else {
			playPrompt();
		}

		// The cap keeps the counter at 12 or below, so it stays in the ">= 8" branch.
		promptCount++;
		if (promptCount > 12) {
			promptCount = 12;
		}
	}

	final void showControls() {
		progressButton.setVisibility(View.VISIBLE);
		modeImage.setVisibility(View.VISIBLE);
	}

	private void releasePlayers() {
		// Lowered first so watcher threads stop polling before the players are released.
		playbackReady = false; // 停止视频点读时间循环
		try {
			if (loopPlayer != null) {
				loopPlayer.release();
				loopPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				// Setting videoView to null is also checked by setCirclePlay, which returns or
				// breaks when it sees null.
				videoView = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void pausePlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (loopPlayer != null) {
				loopPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Releases all media before finishing, so no sound continues after the screen closes.
	 */
	private void exitLevel() {
		releasePlayers();
		finish();
	}

	/**
	 * 音频播放模块
	 */

	// 播放提示音
	final void playPrompt() {
		// Test mode speaks the target word's audio file, built from wordItems column [1]; study
		// mode replays effect 3.
		if(levelMode == 0){
			playEffect(ConstantEp.path_reading03
					+ com.renlavex.raz.data.ItemPosition.wordItems[questionOrder[questionIndex] % 4][1]
					+ ".mp3");
		} else {
			playEffect(MediaCommon.getAsia2_1Mp3(3));
		}

	}

	/**
	 * Shows the target word's image from wordItems column [2]; passing false only hides the view.
	 */
	private void setBgWord(boolean visible) {
		if (visible) {
			wordImage.setBackgroundResource(BaseCommon
					.getImage(
							context,
							com.renlavex.raz.data.ItemPosition.wordItems[questionOrder[questionIndex] % 4][2]));
			wordImage.setVisibility(View.VISIBLE);
		} else {
			wordImage.setVisibility(View.INVISIBLE);
		}
	}

	// 视频点读
	final void setCirclePlay(int thread_id) {
		// Runs on a watcher thread. i holds the latest position read; if the first read fails, it
		// stays 0 and polling still starts.
		int i = 0;
		try {
			
			if (videoView == null) {
				return;
			}
			i = videoView.getCurrentPosition();
		} catch (Exception e) {
		} // 如果视频播放器停止播放则会执行

		while (true) {
			try {
				Thread.sleep(150);
				// Leaves when a newer watcher has taken over (segmentId changed), when playback
				// was disabled, or when the video was released.
				if (thread_id != segmentId || !playbackReady
						|| videoView == null) {
					break;
				}
				i = videoView.getCurrentPosition();
				
				// For rows whose flag column [4] is 1, the segment index is posted to the UI
				// thread once per segment as message 0.
				if (ConstantAsia.timeAsia2_1[segmentIndex][4] == 1 && cuePending) {
					// 通知界面当前的片段
					cuePending = false;
					messageHandler.sendMessage(messageHandler
							.obtainMessage(0, Integer.valueOf(segmentIndex)));
				}

				// The end check is repeated after the catch so the loop also ends when an
				// exception skipped this test.
				if (i >= endTime) {
					break;
				}
			} catch (Exception exception) {
			}
			if (i >= endTime) {
				break;
			}
		}

		// 片段结束后跳转到下一个片段
		try {
			// The next segment is chained only while the video is playing and this watcher is
			// still current; a paused or replaced watcher just exits.
			if (videoView.isPlaying() && thread_id == segmentId) {
				// Rows whose flag is 0 move on to the row named in column [3]; flagged rows keep
				// their own index.
				if (ConstantAsia.timeAsia2_1[segmentIndex][4] == 0) {
					segmentIndex = ConstantAsia.timeAsia2_1[segmentIndex][3];
					
				}
				
				// Reaching the last row, or any index of 46 or higher, posts message 3 instead of
				// moving on.
				if (segmentIndex == lastSegmentIndex || segmentIndex>=46) {
					messageHandler.sendMessage(messageHandler
							.obtainMessage(3));
				} else {

					// The next segment's bounds are stored before message 2 carries this watcher's
					// id to the UI thread.
					startTime = ConstantAsia.timeAsia2_1[segmentIndex][0]
							- delayOffset;
					endTime = ConstantAsia.timeAsia2_1[segmentIndex][1]
							- delayOffset;
					messageHandler.sendMessage(messageHandler
							.obtainMessage(2,
									Integer.valueOf(thread_id)));
				}
			}
		} catch (Exception exception) {
		}
	}

	/** 播放音频的相关处理 **/
	public void playLoopAudio(String file_path) {
		// The track repeats with setLooping(true); any failure is only logged, and loopPlayer may
		// then be left unstarted.
		try {
			loopPlayer = new MediaPlayer();
			loopPlayer.reset();
			loopPlayer.setDataSource(file_path);
			loopPlayer.setLooping(true);
			loopPlayer.prepare();
			loopPlayer.start();
			loopPlayer.setOnCompletionListener(new LevelAsia2_1EmptyCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any previous effect is released first, so only one effect plays at a time. Each stage has
	 * its own try, so a failure in one stage still lets the later stages run.
	 */
	public void playEffect(String file_path) {

		try {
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
			effectPlayer.setDataSource(file_path);
			effectPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			effectPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Completion and error listeners are attached only after start; each listener receives
		// this activity.
		try {
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new LevelAsia2_1ReleaseOnCompletionListener(this));
			effectPlayer.setOnErrorListener(new LevelAsia2_1ReleaseOnErrorListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			exitLevel();
		} else if (view == speakerButton) {
			playPrompt();
			// Returning here means a speaker tap never reaches the answer lock and is not counted
			// as an answer.
			return; //问题喇叭的播放时不算答错
		}
	
		// Taps less than 800 ms after the last accepted tap are ignored completely; a tap that
		// gets through resets the timestamp.
		if(System.currentTimeMillis() - lastClickTime>800){//防止快速点击多次
			lastClickTime = System.currentTimeMillis();
		// The lock is taken before the answer is checked; any tap that does not reach checkAnswer
		// clears it again.
		if (!answerPending) {// 等待状态
			answerPending = true;

			if (view == optionOneImage) {
				checkAnswer(optionOneImage, optionIndexes[0], 0);
			} else if (view == optionTwoImage) {
				checkAnswer(optionTwoImage, optionIndexes[1], 1);
			} else if (view == optionThreeImage) {
				checkAnswer(optionThreeImage, optionIndexes[2], 2);
			} else if (view == optionFourImage ) {
				if (levelMode == 0) {
					checkAnswer(optionFourImage, optionIndexes[3], 3);
				} else {
					answerPending = false;
				}
			} else {
				answerPending = false;
			}
		}
	}
	}

	private void initLevel() {
		context = this;
		// width and height come from BaseActivity and are divided by the 1280x720 design size.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();

		videoPath = ConstantEp.path_reading03 + "asia_level2_1.mp4";
		segmentIndex = 0;
		startTime = ConstantAsia.timeAsia2_1[segmentIndex][0];
		endTime = ConstantAsia.timeAsia2_1[segmentIndex][1];

		answerPending = false;
		segmentId = 0;
		resumeCount = 0;
		delayEnabled = false;

		// 是否延时
		delayEnabled = Tools.isDelay();

		// 延时的时间
		delayOffset = Tools.delayTime();

		// 最后一个片段的索引
		lastSegmentIndex = ConstantAsia.timeAsia2_1.length - 1;
		
		// 随机的题目顺序
		questionOrder = BaseCommon.getList(8);
		// questionOrder is drawn once per level with getList(8), and test mode's progress text
		// counts out of 8 to match.
		questionIndex = 0;
	}

	/**
	 * Starts one watcher thread tagged with the given generation id; the runnable receives this
	 * activity and the id.
	 */
	void startCirclePlay(int index) {
		new Thread(new LevelAsia2_1CirclePlayRunnable(this, index))
				.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_asia2_1);
		// initLevel must run first, since bindViews relies on videoBiz, videoPath, the scale
		// factors and the segment timing.
		initLevel();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Lowered before the rest of the teardown so any watcher still running stops at its next
		// check.
		playbackReady = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	/** 返回键退出关卡，home键暂停播放 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayers();
		}
		// Back is consumed by returning true; Home pauses the players and is still passed to the
		// superclass.
		return flag ? flag : super.onKeyDown(keyCode, event);
	}

	/** 离开界面时记录播放位置并暂停 **/
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// The position is saved so onResume can seek back to it.
				savedPosition = videoView.getCurrentPosition();
			}

		} catch (Exception exception) {
		}

		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);

		try {
			// The first onResume follows onCreate, which already started playback, so only later
			// resumes restart the video, seek to the saved position and start a new watcher
			// generation.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				segmentId++;
				startCirclePlay(segmentId);
			}
			if (loopPlayer != null && !loopPlayer.isPlaying()) {
				loopPlayer.start();
			}

		} catch (Exception exception) {
		}

		resumeCount++;
	}

	/**
	 * Watcher threads post messages 0, 2 and 3 here so their results are handled on the UI thread.
	 */
	Handler messageHandler = new LevelAsia2_1Handler(this);
}
