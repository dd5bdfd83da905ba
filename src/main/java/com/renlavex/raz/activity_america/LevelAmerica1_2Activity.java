/*
 * Runs a two-phase matching game over a background video that is cut into segments by the rows of
 * ConstantAmerica.timeAmerica1_2. A worker thread polls the video position every 150 ms and posts
 * numbered messages to LevelAmerica12Handler, which drives segment changes and prompts on the UI
 * thread. In phase 1 eight word images are shown and the player taps the one equal to
 * ResourceIds.mexicoOrder[correctCount]; in phase 2 four images are shown and the player taps the
 * two ids of a pair, after which flash images and sounds play. playGeneration lets each new poll
 * thread make the older ones exit, while answerLocked and an 800 ms debounce gate taps on the
 * options. onCreate must call initialize before bindViews, because bindViews uses the scale
 * factors, paths and grids and starts playback.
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
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

import java.lang.reflect.Array;

/**
 * 关卡2
 */
public class LevelAmerica1_2Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * Closes the level through exitLevel when tapped.
	 */
	private ImageView backButton;
	/**
	 * Replays the current prompt sound: playQuestionAudio in phase 1, playRepeatAudio in phase 2.
	 */
	private ImageView repeatButton;
	/**
	 * Prompt image placed at rect 13, showing mexicoYumiIds[0] in phase 1 and mexicoYumiIds[1] in
	 * phase 2.
	 */
	private ImageView questionImage;

	/**
	 * In phase 1 all eight option images are tappable words; in phase 2 images 1 to 4 are the
	 * options and images 5 to 8 sit on the same rects as overlays that show a right or wrong
	 * background.
	 */
	private ImageView optionImage1;
	private ImageView optionImage2;
	private ImageView optionImage3;
	private ImageView optionImage4;
	private ImageView optionImage5;
	private ImageView optionImage6;
	private ImageView optionImage7;
	private ImageView optionImage8;

	/**
	 * Phase-2 backdrop placed at rect 12.
	 */
	private ImageView mexicoWordImage;
	/**
	 * Both flash images share rect 12 and show columns 3 and 4 of the letterNames row for the
	 * first id of a completed pair.
	 */
	private ImageView flashImage1;
	ImageView flashImage2;

	/**
	 * Shows "correct/total" for whichever phase is active.
	 */
	private Button scoreButton;

	/* 背景VideoView */
	MyVideoView videoView;

	/* =================================================== */
	/* ---------------- 上层的View ------------------ */
	/* =================================================== */
	private RelativeLayout headerPanel;
	/**
	 * Made visible only by setViewVisible(2).
	 */
	RelativeLayout bottomPanel;
	private RelativeLayout sidePanel;

	Context context;
	/**
	 * Both are VideoBiz instances; videoBiz plays the video and layoutBiz positions views on the
	 * scaled layout.
	 */
	private VideoBiz videoBiz;
	private VideoBiz layoutBiz;

	private String videoPath;
	private String imagePath;
	/* 设置缩放比例 */
	private float scaleX = 1.0f;
	/**
	 * Ratio of the screen to the 1280x720 design size, for example 1.5 on both axes for a
	 * 1920x1080 screen.
	 */
	private float scaleY = 1.0f;

	/* 生成背景音乐和音效声音对象 */
	private MediaPlayer bgMusicPlayer = null;
	/**
	 * The single effect player; playEffectSound releases the previous one before creating a new
	 * one, so a new effect cuts off the one before it.
	 */
	MediaPlayer effectPlayer = null;

	/* 声明护应数组 */
	private int[][] questionGrid;
	/**
	 * Rows come from ResourceIds.answerSets and groupSets; cells hold 1-based ids, so each lookup
	 * subtracts 1 before indexing a name array.
	 */
	private int[][] mexicoGrid;

	/* 为题目场景和墨西哥场景做锁 */
	boolean answerLocked = false;
	/* 警示循环播放状态 */
	boolean playbackActive = false;
	/* 播放时间标记 */
	int segmentStartTime = 0;
	/**
	 * seekToSegment and setCirclePlay shift these bounds earlier by delayTime, while initialize
	 * stores the unshifted first row.
	 */
	private int segmentEndTime = 0;

	/* 播放线程的代数，旧线程据此退出 */
	int playGeneration = 0;
	/**
	 * Set on every seek; the poll loop clears it after posting message 0 once for a segment whose
	 * column 4 is 1.
	 */
	boolean cuePending = true;
	/**
	 * Row of timeAmerica1_2; column 0 is the start, 1 the end, 3 the next row and 4 a flag that
	 * selects a cue segment (1) or an auto-advancing one (0).
	 */
	int segmentIndex = 0;
	/* 播放时间标记 */
	private int savedPosition = 0;
	/**
	 * Counts onResume calls; zero means the first resume, when bindViews has already started
	 * playback.
	 */
	private int resumeCount = 0;
	private boolean delayEnabled = false;
	private int randomIndex = 0;
	private int stageNumber = 1;
	/**
	 * Reset in initialize to the table's last row; reaching it posts message 3 instead of
	 * advancing.
	 */
	private int lastSegmentIndex = 28;
	/**
	 * Milliseconds subtracted from every segment start and end when seeking or advancing.
	 */
	private int delayTime = 0;
	/**
	 * Phase-1 target; correctCount is clamped to it and the score shows it as the denominator.
	 */
	private int totalCount = 12;
	int totalMexicoAnswers = 12;
	/**
	 * Incremented by startQuestion after the options are filled, so checkAnswer reads row
	 * questionStep - 1, the row that was just shown.
	 */
	private int questionStep = 0;
	/**
	 * Incremented by startMexicoQuestion after the options are filled, so answers are checked
	 * against row mexicoStep - 1.
	 */
	private int mexicoStep = 0;
	/**
	 * Index into mexicoOrder of the next expected word; every third correct answer ends a round.
	 */
	int correctCount = 0;
	/**
	 * Odd after the first id of a pair is matched, even after the second.
	 */
	int mexicoCorrectCount = 0;
	/**
	 * Time of the last accepted option tap; taps within 800 ms of it are dropped.
	 */
	private long lastClickTime = 0;
	/**
	 * 1 or 2; selects which checker onClick calls and which audio the repeat button plays.
	 */
	int phase = 1;
	/**
	 * Lets startQuestion or startMexicoQuestion run once and then blocks it until a round is
	 * finished.
	 */
	boolean questionReady = true;
	/**
	 * The two tapped views of the current pair: slot 0 holds the first match and slot 1 the
	 * second.
	 */
	View[] flashedViews;
	int[] flashedIds;
	private int lastMatchedId = 0;
	/**
	 * Incremented per flash; (flashCount - 1) % 2 chooses the flashedIds slot, so the first flash
	 * reads slot 0 and the second slot 1.
	 */
	int flashCount = 0;
	/**
	 * Receives the what-codes 0, 2, 3, 5, 11 and 12 posted from this class and from its worker
	 * threads.
	 */
	Handler handler = new LevelAmerica12Handler(this);

	/**
	 * Must run before bindViews; width and height are inherited from BaseActivity.
	 */
	private void initialize() {
		context = this;
		/* 设置缩放比例 */
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		layoutBiz = new VideoBiz();

		/* 设置视频文件应用 */
		videoPath = ConstantEp.path_reading04 + "america_level1_2.mp4";
		imagePath = ConstantEp.path_reading04 + "images" + "/";

		/* 播放顺序下标 */
		segmentIndex = 0;
		// Starts at row 0 without the delayTime shift that later seeks apply.
		segmentStartTime = ConstantAmerica.timeAmerica1_2[segmentIndex][0];
		segmentEndTime = ConstantAmerica.timeAmerica1_2[segmentIndex][1];

		/* 循环标志 */
		answerLocked = false;
		// Generation 0 matches the first poll thread that bindViews starts.
		playGeneration = 0;
		/* home标志值 */
		resumeCount = 0;
		/* 刚开始加载页面标志值 */
		delayEnabled = false;
		/* 初始化拼音提示对象 */
		flashedViews = new View[2];
		flashedIds = new int[2];
		flashCount = 0;
		/* 延迟时间设置 */
		delayEnabled = Tools.isDelay();
		delayTime = Tools.delayTime();
		// Overrides the field default, for example a 29-row table gives 28.
		lastSegmentIndex = ConstantAmerica.timeAmerica1_2.length - 1;
		initGrids();
	}

	/**
	 * Hides every option column not in flashedViews, then shows both flash images for flashId,
	 * which is 1-based: id 5 reads letterNames row 4.
	 */
	void showFlashImages(int flashId) {
		hideOptionRows();

		flashImage1.setVisibility(View.VISIBLE);
		flashImage2.setVisibility(View.VISIBLE);

		flashImage1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, LetterLayouts.letterNames[flashId - 1][3]));
		flashImage2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, LetterLayouts.letterNames[flashId - 1][4]));

		showFlashEffect();
	}

	/**
	 * Starts a LevelAmerica12DelayedMessageRunnable on a new thread with the given delay.
	 */
	void scheduleDelayed(long delay) {
		Thread thread = new Thread(new LevelAmerica12DelayedMessageRunnable(this, delay));
		thread.start();
	}

	/**
	 * Starts a LevelAmerica12RepeatRunnable on a new thread with the delay and the message code;
	 * showFlashEffect passes 1000 ms and 12.
	 */
	private void scheduleFlash(long delay, int messageWhat) {
		Thread thread = new Thread(new LevelAmerica12RepeatRunnable(this, delay, messageWhat));
		thread.start();
	}

	/**
	 * Only acts in phase 1; a tap is correct when the tapped cell of the current row equals
	 * mexicoOrder[correctCount].
	 */
	private void checkAnswer(View target, int questionIndex) {
		boolean isCorrect;
		if (phase == 1) {
			isCorrect = questionGrid[questionStep - 1][questionIndex] == ResourceIds.mexicoOrder[correctCount];
			if (isCorrect) {
				// Plays the sound of mexicoOrder[correctCount] before the increment, which is the
				// word just matched.
				playQuestionAudio();
				correctCount++;
				EventTracker.logEventWithValue(context, "AnswerCorrect", "China3");
				// Keeps the score from passing the total, for example 12/12 stays 12/12.
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);
				// Counts 3, 6, 9 and 12 each end a round; questionReady lets the next
				// startQuestion call refill the options.
				if (correctCount % 3 == 0) {
					questionReady = true;
				}

				startCorrectFeedback();
				CommonAnimation.flopAnimation(context, target);

				// At the end of a round the options and repeat button hide and a
				// Pause500MessageTask thread starts.
				if (correctCount % 3 == 0) {
					hideOptions();
					startCompletionFeedback();
				}
			} else {
				EventTracker.logEventWithValue(context, "AnswerIncorrect", "China3");
				// Message 5 reports a wrong tap; answerLocked is cleared so the next tap is still
				// taken.
				handler.sendMessage(handler.obtainMessage(5));
				CommonAnimation.shakeAnimation(context, target);
			
				answerLocked = false;
			}
		}
	}

	/**
	 * target is the overlay under the tapped option (option i pairs with overlay i + 4) and
	 * questionTarget is the tapped option itself.
	 */
	private void checkMexicoAnswer(View target, int answerIndex, View questionTarget) {
		boolean isCorrect;
		if (phase == 2) {
			// Once the first id of a pair is matched, tapping that same option again is ignored.
			if (mexicoCorrectCount % 2 > 0 && questionTarget == flashedViews[0]) {
				return;
			}
			// The overlay is shown before the check so it can carry either the right or the wrong
			// background.
			target.setVisibility(View.VISIBLE);
			isCorrect = false;
			if (answerIndex < 4) {
				// Correct when the cell's id equals either id of mexicoPairs for this round.
				isCorrect = mexicoGrid[mexicoStep - 1][answerIndex] == ResourceIds.mexicoPairs[mexicoStep - 1][0]
						|| mexicoGrid[mexicoStep - 1][answerIndex] == ResourceIds.mexicoPairs[mexicoStep - 1][1];
			}

			if (isCorrect) {
				mexicoCorrectCount++;
				// Locks taps; the lock is released again below after the first match of a pair but
				// stays set after the second.
				answerLocked = true;
				lastMatchedId = mexicoGrid[mexicoStep - 1][answerIndex];

				setAnswerBackground(target, true);
				if (mexicoCorrectCount > totalMexicoAnswers) {
					mexicoCorrectCount = totalMexicoAnswers;
				}
				scoreButton.setText(mexicoCorrectCount + "/" + totalMexicoAnswers);
				// Set on every correct match, so startMexicoQuestion can run again.
				questionReady = true;

				// Odd counts fill slot 0 and even counts slot 1: count 1 stores the first match
				// and count 2 the second, which triggers the flash.
				if (mexicoCorrectCount % 2 > 0) {
					flashedViews[0] = questionTarget;
					flashedIds[0] = mexicoGrid[mexicoStep - 1][answerIndex];
				} else {
					flashedViews[1] = questionTarget;
					flashedIds[1] = mexicoGrid[mexicoStep - 1][answerIndex];
				}

				// When the pair is complete, the flash images for the first matched id appear and
				// the first tapped view enlarges for 1500 ms.
				if (mexicoCorrectCount % 2 == 0) {
					showFlashImages(flashedIds[0]);
					CommonAnimation.enlargeAnimation2(flashedViews[0], 1500);
				} else {
					answerLocked = false;
				}
			} else {
				// A wrong tap marks the overlay with the wrong background, posts message 5 and
				// unlocks.
				EventTracker.logEventWithValue(context, "AnswerIncorrect", "Mexico3");
				setAnswerBackground(target, false);
				handler.sendMessage(handler.obtainMessage(5));
			
				answerLocked = false;
			}
		}
	}

	private void setAnswerBackground(View target, boolean isCorrect) {
		if (isCorrect) {
			// beijing02 marks a right answer and beijing01 a wrong one.
			target.setBackgroundResource(R.drawable.beijing02);
		} else {
			target.setBackgroundResource(R.drawable.beijing01);
		}
	}

	private String getWordName(int index) {
		// Called before startQuestion increments questionStep, so it reads the row about to be
		// shown; id 3 gives mexicoSounds[2].
		return ResourceIds.mexicoSounds[questionGrid[questionStep][index] - 1];
	}

	/**
	 * 初始化数组
	 */
	private void initGrids() {
		int[] answerDimensions = new int[] { ResourceIds.answerSets.length, ResourceIds.answerSets[0].length };
		int mexicoRows = ResourceIds.groupSets.length;
		int mexicoCols = ResourceIds.groupSets[0].length;
		questionGrid = (int[][]) Array.newInstance(int.class, answerDimensions);
		mexicoGrid = (int[][]) Array.newInstance(int.class, mexicoRows, mexicoCols);
		// Both grids are built from the ResourceIds tables by BaseCommon.getErweiList.
		questionGrid = BaseCommon.getErweiList(ResourceIds.answerSets);
		mexicoGrid = BaseCommon.getErweiList(ResourceIds.groupSets);
	}

	private String getMexicoWordName(int index) {
		// Same pattern as getWordName: called before mexicoStep is incremented, and the 1-based id
		// indexes mexicoAdIds.
		return ResourceIds.mexicoAdIds[mexicoGrid[mexicoStep][index] - 1];
	}

	/**
	 * 绑定View组建
	 */
	private void bindViews() {
		// Looks up the views, wires listeners, lays out the phase-1 positions, hides the panels
		// and starts the audio, the poll thread and the video.
		videoView = (MyVideoView) findViewById(R.id.myvideoview);
		backButton = (ImageView) findViewById(R.id.button_nav_close);
		repeatButton = (ImageView) findViewById(R.id.button_tracing_write);

		questionImage = (ImageView) findViewById(R.id.q_mexico_yumi);
		scoreButton = (Button) findViewById(R.id.button_score);
		headerPanel = (RelativeLayout) findViewById(R.id.layout_panel_TopC);
		bottomPanel = (RelativeLayout) findViewById(R.id.ll_bottom);

		sidePanel = (RelativeLayout) findViewById(R.id.ll_left);

		optionImage1 = (ImageView) findViewById(R.id.iv_word1);
		optionImage2 = (ImageView) findViewById(R.id.iv_word2);
		optionImage3 = (ImageView) findViewById(R.id.iv_word3);
		optionImage4 = (ImageView) findViewById(R.id.iv_word4);
		optionImage5 = (ImageView) findViewById(R.id.iv_word5);
		optionImage6 = (ImageView) findViewById(R.id.iv_word6);
		optionImage7 = (ImageView) findViewById(R.id.iv_word7);
		optionImage8 = (ImageView) findViewById(R.id.iv_word8);
		mexicoWordImage = (ImageView) findViewById(R.id.iv_mexicoword);
		flashImage1 = (ImageView) findViewById(R.id.iv_flashword1);
		flashImage2 = (ImageView) findViewById(R.id.iv_flashword2);

		/* 设置监听事件 */
		backButton.setOnClickListener(this);
		optionImage1.setOnClickListener(this);
		optionImage2.setOnClickListener(this);
		optionImage3.setOnClickListener(this);
		optionImage4.setOnClickListener(this);
		optionImage5.setOnClickListener(this);
		optionImage6.setOnClickListener(this);
		optionImage7.setOnClickListener(this);
		optionImage8.setOnClickListener(this);
		repeatButton.setOnClickListener(this);

		/* 设置布局 */
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 14, LetterLayouts.wordBoxRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(repeatButton, 0, ItemPosition.position, scaleX, scaleY);
		scoreButton.setText("0/" + totalCount);

		setViewPosition(1);

		/* 开始时隐藏所有组建 */
		hideAllPanels();
		/* 播放背景音乐、音效和视频 */
		playBackgroundMusic(MediaCommon.getAmerica1_2Mp3(0));
		playEffectSound(MediaCommon.getAmerica1_2Mp3(1));
		// The poll thread sleeps before its first check, which gives playVideo time to start.
		startPlaybackThread(playGeneration);
		videoBiz.playVideo(videoView, videoPath);
	}

	final void hideAllPanels() {
		setViewVisible(0);
	}

	/**
	 * Each thread keeps its generation and exits as soon as playGeneration no longer matches it.
	 */
	final void startPlaybackThread(int generation) {
		Thread thread = new Thread(new LevelAmerica12CirclePlayRunnable(this, generation));
		thread.start();
	}

	/**
	 * Fills the eight options from questionGrid[questionStep] and shows them, then moves to the
	 * next row.
	 */
	final void startQuestion() {
		if (questionReady) {
			questionReady = false;
			phase = 1;
			scoreButton.setText(correctCount + "/" + totalCount);
			randomIndex = BaseCommon.randData(6);
			layoutBiz.setViewPositionNoSuoxiao(questionImage, 13, LetterLayouts.wordBoxRects, scaleX, scaleY);
			optionImage1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getWordName(0)));
			optionImage2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getWordName(1)));
			optionImage3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getWordName(2)));
			optionImage4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getWordName(3)));
			optionImage5.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getWordName(4)));
			optionImage6.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getWordName(5)));
			optionImage7.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getWordName(6)));
			optionImage8.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getWordName(7)));
			questionImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ResourceIds.mexicoYumiIds[0]));
			setViewVisible(1);
			questionStep++;
			// Capped so that checkAnswer's row index questionStep - 1 stays at most 3.
			if (questionStep > 4) {
				questionStep = 4;
			}
		}
	}

	/**
	 * Stops the running poll loop by clearing playbackActive and bumping the generation, then
	 * seeks and starts a new loop; exceptions are swallowed. With delayTime 200 and a start of
	 * 5000 the video seeks to 4800.
	 */
	final void seekToSegment(int segmentIndex) {
		try {
			playbackActive = false;
			playGeneration++;
			segmentStartTime = ConstantAmerica.timeAmerica1_2[segmentIndex][0] - delayTime;
			segmentEndTime = ConstantAmerica.timeAmerica1_2[segmentIndex][1] - delayTime;
			videoView.seekTo(ConstantAmerica.timeAmerica1_2[segmentIndex][0] - delayTime);
			// Re-arms the one-time cue for the new segment.
			cuePending = true;
			this.segmentIndex = segmentIndex;
			startPlaybackThread(playGeneration);
			playbackActive = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Switches to phase 2, fills four options from mexicoGrid[mexicoStep] and moves the overlays
	 * onto them; mexicoStep has no cap.
	 */
	final void startMexicoQuestion() {
		if (questionReady) {
			questionReady = false;
			phase = 2;
			scoreButton.setText(mexicoCorrectCount + "/" + totalMexicoAnswers);
			layoutBiz.setViewPositionNoSuoxiao(questionImage, 13, LetterLayouts.wordBoxRects, scaleX, scaleY);
			optionImage1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getMexicoWordName(0)));
			optionImage2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getMexicoWordName(1)));
			optionImage3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getMexicoWordName(2)));
			optionImage4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getMexicoWordName(3)));
			mexicoWordImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_mexico_word_bg"));
			mexicoWordImage.setVisibility(View.VISIBLE);

			setViewPosition(2);
			questionImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ResourceIds.mexicoYumiIds[1]));
			setViewVisible(2);
			mexicoStep++;
		}
	}

	/**
	 * Column i pairs option i + 1 with its overlay i + 5; both are hidden unless the option is one
	 * of the two matched views.
	 */
	private void hideOptionRows() {
		View[][] columns = new View[][] {
				{ optionImage1, optionImage2, optionImage3, optionImage4 },
				{ optionImage5, optionImage6, optionImage7, optionImage8 }
		};
		for (int i = 0; i < 4; i++) {
			if (columns[0][i] != flashedViews[0] && columns[0][i] != flashedViews[1]) {
				columns[0][i].setVisibility(View.INVISIBLE);
				columns[1][i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Schedules message 12 for 1000 ms later, enlarges flashImage1 for 800 ms and plays the sound
	 * for the current slot.
	 */
	private void showFlashEffect() {
		flashCount++;
		scheduleFlash(1000, 12);
		CommonAnimation.enlargeAnimation2(flashImage1, 800);
		playFlashSound();
	}

	private void playFlashSound() {
		if (phase == 2) {
			// Builds "flash_<letterNames column 1>_sound.mp3" for the current slot; it plays only
			// in phase 2.
			playEffectSound(ConstantEp.path_reading04 + "flash_" + LetterLayouts.letterNames[flashedIds[(flashCount - 1) % 2] - 1][1] + "_sound.mp3");
		}
	}

	final void playFlashVoice() {
		if (phase == 2) {
			// Same as playFlashSound but uses letterNames column 2.
			playEffectSound(ConstantEp.path_reading04 + "flash_" + LetterLayouts.letterNames[flashedIds[(flashCount - 1) % 2] - 1][2] + "_sound.mp3");
		}
	}

	private void hideOptions() {
		// Hides all eight options and the repeat button at the end of a phase-1 round.
		optionImage1.setVisibility(View.INVISIBLE);
		optionImage2.setVisibility(View.INVISIBLE);
		optionImage3.setVisibility(View.INVISIBLE);
		optionImage4.setVisibility(View.INVISIBLE);
		optionImage5.setVisibility(View.INVISIBLE);
		optionImage6.setVisibility(View.INVISIBLE);
		optionImage7.setVisibility(View.INVISIBLE);
		optionImage8.setVisibility(View.INVISIBLE);
		repeatButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 释放MedisPlayer对象
	 */
	private void releasePlayers() {
		// Cleared first so the poll loop stops; the video view is also nulled, which the loop
		// checks as well.
		playbackActive = false;
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();// 释放背景音乐
				bgMusicPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();// 释放视频资源
				videoView = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();// 释放音效
				effectPlayer = null;
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Pauses whatever players exist; errors are swallowed.
	 */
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
		} catch (Exception ex) {
		}
	}

	private void exitLevel() {
		releasePlayers();
		finish();
	}

	final void playQuestionAudio() {
		// Plays the word expected next; after 12 of 12 nothing plays, because
		// mexicoOrder[correctCount] would be past the round's words.
		if (phase == 1 && correctCount < totalCount) {
			playEffectSound(ConstantEp.path_reading04 + ResourceIds.mexicoSounds[ResourceIds.mexicoOrder[correctCount] - 1]);
		}
	}

	final void playRepeatAudio() {
		if (mexicoCorrectCount < totalMexicoAnswers) {
			// Needs mexicoStep to be at least 1, meaning startMexicoQuestion has run.
			playEffectSound(ConstantEp.path_reading04 + ResourceIds.flashSounds[mexicoStep - 1]);
		}
	}

	/**
	 * Builds "flash_<column 2>_<column 0>.mp3" from the current slot's letterNames row; the <=
	 * check still allows it when all answers are done.
	 */
	final void playFlashWordAudio() {
		if (mexicoCorrectCount <= totalMexicoAnswers) {
			playEffectSound(ConstantEp.path_reading04 + "flash_" + LetterLayouts.letterNames[flashedIds[(flashCount - 1) % 2] - 1][2] + "_" + LetterLayouts.letterNames[flashedIds[(flashCount - 1) % 2] - 1][0] + ".mp3");
		}
	}

	private void startCorrectFeedback() {
		// Runs LevelAmerica12ReplayRunnable on a new thread after each correct phase-1 tap.
		Thread thread = new Thread(new LevelAmerica12ReplayRunnable(this));
		thread.start();
	}

	private void startCompletionFeedback() {
		// Runs Pause500MessageTask on a new thread once a phase-1 round ends.
		Thread thread = new Thread(new Pause500MessageTask(this));
		thread.start();
	}

	/**
	 * 轮询视频播放进度，到达片段终点时切换到下一片段
	 */
	final void setCirclePlay(int generation) {
		// Runs on a worker thread. It polls every 150 ms until the generation goes stale,
		// playbackActive clears, the video view is gone or the position reaches segmentEndTime. It
		// then advances auto segments or posts the end message; all exceptions are swallowed.
		int currentPosition = 0;
		try {
			if (videoView == null) {
				return;
			}
			currentPosition = videoView.getCurrentPosition();
		} catch (Exception ex) {
		}

		boolean shouldStop = false;
		do {
			try {
				Thread.sleep(150L);
				shouldStop = false;
				if (generation != playGeneration || !playbackActive || videoView == null) {
					shouldStop = true;
				} else {
					currentPosition = videoView.getCurrentPosition();
					// For a cue segment (column 4 equal to 1) message 0 with the segment index is
					// posted once per seek.
					if (ConstantAmerica.timeAmerica1_2[segmentIndex][4] == 1 && cuePending) {
						cuePending = false;
						handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(segmentIndex)));
					}
					if (currentPosition >= segmentEndTime) {
						shouldStop = true;
					}
				}
			} catch (Exception ex) {
			}
		} while (!shouldStop && currentPosition < segmentEndTime);

		try {
			// Only a still-playing video on the current generation moves on; a stale thread exits
			// without posting anything.
			if (videoView.isPlaying() && generation == playGeneration) {
				// An auto segment jumps to the row in column 3, for example row 0 with column 3
				// set to 1 moves to row 1; a cue segment keeps its index and bounds.
				if (ConstantAmerica.timeAmerica1_2[segmentIndex][4] == 0) {
					segmentIndex = ConstantAmerica.timeAmerica1_2[segmentIndex][3];
				}
				if (segmentIndex == lastSegmentIndex) {
					handler.sendMessage(handler.obtainMessage(3));
				} else {
					if (ConstantAmerica.timeAmerica1_2[segmentIndex][4] == 0) {
						handler.sendMessage(handler.obtainMessage(11));
					}

					segmentStartTime = ConstantAmerica.timeAmerica1_2[segmentIndex][0] - delayTime;
					segmentEndTime = ConstantAmerica.timeAmerica1_2[segmentIndex][1] - delayTime;
					// Message 2 carries this thread's generation with the new bounds, after
					// message 11 for auto segments.
					handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(generation)));
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 设置界面位置
	 */
	private void setViewPosition(int stage) {
		// In stage 1 the eight options take rects 0 to 7. In stage 2 options 1 to 4 take rects 8
		// to 11 and options 5 to 8 reuse the same rects, so each overlay covers its option, and
		// the backdrop and flash images share rect 12.
		if (stage == 1) {
			layoutBiz.setViewPositionNoSuoxiao(optionImage1, 0, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage2, 1, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage3, 2, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage4, 3, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage5, 4, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage6, 5, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage7, 6, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage8, 7, LetterLayouts.wordBoxRects, scaleX, scaleY);
		} else if (stage == 2) {
			layoutBiz.setViewPositionNoSuoxiao(optionImage1, 8, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage2, 9, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage3, 10, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage4, 11, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage5, 8, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage6, 9, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage7, 10, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionImage8, 11, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(mexicoWordImage, 12, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(flashImage1, 12, LetterLayouts.wordBoxRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(flashImage2, 12, LetterLayouts.wordBoxRects, scaleX, scaleY);
		}
	}

	/**
	 * 设置界面可见
	 */
	final void setViewVisible(int stage) {
		// Stage 0 hides the three panels; stage 1 shows the header, the side panel and all eight
		// options; stage 2 shows all panels and the first four options, hides the overlays and
		// flash images and shows the backdrop.
		if (stage == 0) {
			headerPanel.setVisibility(View.INVISIBLE);
			bottomPanel.setVisibility(View.INVISIBLE);
			sidePanel.setVisibility(View.INVISIBLE);
		} else if (stage == 1) {
			headerPanel.setVisibility(View.VISIBLE);
			bottomPanel.setVisibility(View.INVISIBLE);
			sidePanel.setVisibility(View.VISIBLE);
			optionImage1.setVisibility(View.VISIBLE);
			optionImage2.setVisibility(View.VISIBLE);
			optionImage3.setVisibility(View.VISIBLE);
			optionImage4.setVisibility(View.VISIBLE);
			optionImage5.setVisibility(View.VISIBLE);
			optionImage6.setVisibility(View.VISIBLE);
			optionImage7.setVisibility(View.VISIBLE);
			optionImage8.setVisibility(View.VISIBLE);
		} else if (stage == 2) {
			optionImage1.setVisibility(View.VISIBLE);
			optionImage2.setVisibility(View.VISIBLE);
			optionImage3.setVisibility(View.VISIBLE);
			optionImage4.setVisibility(View.VISIBLE);
			optionImage5.setVisibility(View.INVISIBLE);
			optionImage6.setVisibility(View.INVISIBLE);
			optionImage7.setVisibility(View.INVISIBLE);
			optionImage8.setVisibility(View.INVISIBLE);

			headerPanel.setVisibility(View.VISIBLE);
			bottomPanel.setVisibility(View.VISIBLE);
			sidePanel.setVisibility(View.VISIBLE);
			mexicoWordImage.setVisibility(View.VISIBLE);
			flashImage1.setVisibility(View.INVISIBLE);
			flashImage2.setVisibility(View.INVISIBLE);
		}

		if (stage == 1 || stage == 2) {
			scoreButton.setVisibility(View.VISIBLE);
			repeatButton.setVisibility(View.VISIBLE);
			questionImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 播放背景音乐
	 */
	public void playBackgroundMusic(String path) {
		// Prepares synchronously and loops; a failure is only printed, so the level continues
		// without music.
		try {
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();// 把各项参数恢复到初始状态
			bgMusicPlayer.setDataSource(path);// 设置数据源
			bgMusicPlayer.setLooping(true);// 设置循环播放
			bgMusicPlayer.prepare();// 准备、同步

			bgMusicPlayer.start();// 开始播放
			bgMusicPlayer.setOnCompletionListener(new LevelAmerica12CompletionListener(this));// 注册一个监听器
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放音效
	 */
	public void playEffectSound(String path) {
		// Each step has its own try, so a failure in one step is printed and the following steps
		// are still tried on the same player.
		try {// 由于MediaPlayer会不断new所以必须释放
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();// 把各项参数恢复到初始状态
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.setDataSource(path);// 设置数据源
			effectPlayer.setLooping(false);// 不循环播放
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.prepare();// 准备、同步
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.start();// 开始播放
			effectPlayer.setOnCompletionListener(new LevelAmerica12ReleaseCompletionListener(this));// 注册一个监听器
			effectPlayer.setOnErrorListener(new LevelAmerica12ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 主点击响应
	 */
	@Override
	public void onClick(View v) {
		// Back and repeat skip the lock and the debounce; only option taps are gated.
		if (v == backButton) {
			exitLevel();
		} else if (v == repeatButton) {
			if (phase == 1) {
				playQuestionAudio();
				return;
			}
			playRepeatAudio();
			return;
		}

		// Tapping at 1000 ms and again at 1700 ms drops the second tap, because 700 is at most
		// 800; lastClickTime changes only when a tap is accepted.
		if (answerLocked || System.currentTimeMillis() - lastClickTime <= 800L) {
			return;
		}
		lastClickTime = System.currentTimeMillis();

		if (v == optionImage1) {
			if (phase == 1) {
				checkAnswer(optionImage1, 0);
			} else {
				// In phase 2 option i checks index i - 1 and marks overlay i + 4.
				checkMexicoAnswer(optionImage5, 0, optionImage1);
			}
		} else if (v == optionImage2) {
			if (phase == 1) {
				checkAnswer(optionImage2, 1);
			} else {
				checkMexicoAnswer(optionImage6, 1, optionImage2);
			}
		} else if (v == optionImage3) {
			if (phase == 1) {
				checkAnswer(optionImage3, 2);
			} else {
				checkMexicoAnswer(optionImage7, 2, optionImage3);
			}
		} else if (v == optionImage4) {
			if (phase == 1) {
				checkAnswer(optionImage4, 3);
			} else {
				checkMexicoAnswer(optionImage8, 3, optionImage4);
			}
		} else if (v == optionImage5 && phase == 1) {
			checkAnswer(optionImage5, 4);
		} else if (v == optionImage6 && phase == 1) {
			checkAnswer(optionImage6, 5);
		} else if (v == optionImage7 && phase == 1) {
			checkAnswer(optionImage7, 6);
		} else if (v == optionImage8 && phase == 1) {
			checkAnswer(optionImage8, 7);
		}
	}

	/**
	 * initialize has to run first, since bindViews reads the scale factors, paths and generation
	 * it sets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_america_1_2);
		initialize();
		bindViews();
	}

	/**
	 * Clears playbackActive so a running poll loop exits, then releases all players.
	 */
	@Override
	protected void onDestroy() {
		playbackActive = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	/**
	 * Back exits the level and consumes the key; Home pauses the players and then falls through to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			result = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				pausePlayers();
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}


	/**
	 * Saves the video position before pausing, so onResume can seek back to it.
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
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {

		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
 
		try {
			// On the first resume playback was already started by bindViews, so nothing is
			// restarted. Later resumes continue from the position saved in onPause and start a
			// poll loop with a new generation, so the older loop exits.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				playGeneration++;
				startPlaybackThread(playGeneration);
			}
			// Restarts the looping music if it was paused, on every resume including the first.
			if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
				bgMusicPlayer.start();
			}
		} catch (Exception ex) {
		}
		// Counted after the check, so only the second and later resumes restart the video.
		resumeCount++;
	}
}
