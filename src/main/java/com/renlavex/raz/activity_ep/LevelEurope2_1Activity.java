/*
 * Runs a video-driven listening round: the clip plays in segments taken from rows of
 * ConstantEp.timeEpLevel2_1, and during segments whose fifth column is non-zero the player picks
 * which of four shuffled pictures matches a spoken word. init must run before initViews, because
 * initViews reads the shuffled order, resources, package name and scale that init sets. A
 * background poll loop (setCirclePlay) watches the video position and reaches the UI only through
 * handler messages. playToken marks which loop is current, so a seek or resume makes any older
 * loop exit. Taps go through onClick and showAnswerResult, gated by canAnswer, and later steps run
 * in runnables started here.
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

public class LevelEurope2_1Activity extends BaseActivity implements View.OnClickListener {

	Context appContext;

	private ImageView choiceTwo, choiceFour, wordImage, choiceOne, feedbackImage, progressBadge, replayButton, backButton;
	private ImageView choiceThree;

	private Resources resources;
	private String packageName;
	private VideoBiz introBiz;
	MyVideoView videoView = null;
	private String videoPath = "";

	private VideoBiz videoBiz;

	private ImageView handPointer;

	/**
	 * Ratio of screen size to a 1920x1080 design, set in init and passed to every placeView call.
	 */
	private float scaleX = 1;
	private float scaleY = 1;

	private MediaPlayer effectPlayer = null;
	MediaPlayer voicePlayer = null;


	private boolean busy = false;

	// Play video
	boolean playing = false;
	int startTime = 0;
	private int endTime = 0;
	/**
	 * Generation counter for poll loops: each loop keeps the token it was started with, and once
	 * this field moves past that token the loop stops polling and exits.
	 */
	int playToken = 0;

	/**
	 * Lets a flagged segment send its message 0 only once; seekToSegment sets it back to true.
	 */
	boolean markerPending = true;
	/**
	 * Row of ConstantEp.timeEpLevel2_1 that is playing now; column 3 names the next row and column
	 * 4 holds the segment's flag.
	 */
	int currentIndex = 0;

	// Layout offsets and scale for positioned views
	private int layoutOffsetX = 0;
	private int layoutOffsetY = 0;
	private float layoutScale = 1.0f;

	private int savedPosition = 0;


	// Whether you can answer
	boolean canAnswer = true;


	// Random sequence
	int[] order = { 0, 1, 2, 3, 0, 1, 2, 3 };

	/**
	 * Position in order for the current round; onClick accepts answers only while it is 7 or less,
	 * and showNextWord wraps it to 0 once it passes 7.
	 */
	int wordIndex = 0;

	// Option positions
	int[] positionOrder = { 0, 1, 2, 3 };
	/**
	 * Choice slots 0..3 in LevelPositions.viewPositions; shuffleCopy permutes this array in place,
	 * which is harmless because any permutation still uses each slot once.
	 */
	private Random random = new Random(System.currentTimeMillis());

	Button scoreButton;

	/**
	 * Subtracted from every table time; it stays 0 here, so table times are used as they are.
	 */
	private int timeOffset = 0;


	private void init() {
		appContext = this;

		// For example, a 1280x720 screen gives scaleX = scaleY = 0.6667.
		scaleX = width / 1920.0f;
		scaleY = height / 1080.0f;
		Log.d("QQQQ", "scaleQPW:" + scaleX + "-------------scaleQPH:" + scaleY);

		videoBiz = new VideoBiz();

		videoPath = ConstantEp.path_reading01 + "levelEurope2_1.mp4";
		currentIndex = 0;
		// Play starts at row 0 of the segment table.
		startTime = ConstantEp.timeEpLevel2_1[currentIndex][0];
		endTime = ConstantEp.timeEpLevel2_1[currentIndex][1];
		busy = false;
		playToken = 0;

		resources = appContext.getResources();
		packageName = appContext.getPackageName();

		// Shuffles all eight entries, so each of the eight rounds asks one of the four words, and
		// each word comes up twice.
		shuffleOrder(order.length);

		new Thread(new LevelEurope21Message5Runnable(this)).start();

	}

	private void playPressAnimation(View view) {

		// Zoom
		ScaleAnimation aa = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// The view shrinks to 95% around its centre for 100 ms and, without fill-after, snaps back
		// to full size.
		aa.setDuration(100);

		view.startAnimation(aa);

	}

	/**
	 * Reads row questionIndex of LevelPositions.viewPositions as four layout values and scales
	 * them to the screen. Rows 0 to 3 are choice slots, and rows 4, 5 and 6 are used for the
	 * score, the badge and replay.
	 */
	private void placeView(View view, int questionIndex) {
		view.setLayoutParams(LayoutParameters.setViewPositionParams(
				LevelPositions.viewPositions[questionIndex][0],
				LevelPositions.viewPositions[questionIndex][1],
				LevelPositions.viewPositions[questionIndex][2],
				LevelPositions.viewPositions[questionIndex][3], scaleX, scaleY, layoutOffsetX, layoutOffsetY, layoutScale));
	}

	private void showAnswerResult(View view, boolean correct, int questionIndex) {

		if (correct) {

			// On a right answer, the same word's audio plays again and the next step runs on a new
			// thread started with LevelEurope21Message4Runnable.
			EventTracker.logEventWithValue(appContext, "AnswerCorrect", "England2");

			int yesRes = resources.getIdentifier("ep_yes", "drawable", packageName);
			feedbackImage.setImageResource(yesRes);

			setLayoutParam(view);


			playEffect(MediaCommon.getEp2_1Mp3(order[wordIndex]));

			new Thread(new LevelEurope21Message4Runnable(this)).start();

		} else {

			// canAnswer was already cleared by onClick; this branch shows the no mark and plays
			// the error sound, then hands off to LevelEurope21EnableClickRunnable.
			EventTracker.logEventWithValue(appContext, "AnswerIncorrect", "England2");

			int noRes = resources.getIdentifier("ep_no", "drawable", packageName);
			feedbackImage.setImageResource(noRes);
			setLayoutParam(view);

			// Mistake sound
			MediaCommon.playFuxiError(appContext);

			new Thread(new LevelEurope21EnableClickRunnable(this)).start();
		}

	}

	private void slideWordImage(boolean up) {
		// Going up moves from 0 to -100dp over 200 ms; going down moves from -100dp back to 0 over
		// 500 ms. Fill-after holds the image at the end offset.
		int fromY = up ? 0 : -dpToPx(appContext, 100);
		int dy = up ? -dpToPx(appContext, 100) : 0;
		int duration = up ? 200 : 500;
		TranslateAnimation ta = new TranslateAnimation(0, 0, fromY, dy);
		ta.setInterpolator(new LinearInterpolator());
		ta.setDuration(duration);
		wordImage.startAnimation(ta);
		ta.setFillAfter(true);
	}

	private void initViews() {

		videoView = (MyVideoView) this.findViewById(R.id.activity_level2_1_videoView_content);

		backButton = (ImageView) this.findViewById(R.id.activity_level2_1_imageView_backbotton);
		handPointer = (ImageView) this.findViewById(R.id.activity_level2_1_imageView_pointer);
		choiceOne = (ImageView) this.findViewById(R.id.activity_level2_1_imageView_q0);
		choiceTwo = (ImageView) this.findViewById(R.id.activity_level2_1_imageView_q1);
		choiceThree = (ImageView) this.findViewById(R.id.activity_level2_1_imageView_q2);
		choiceFour = (ImageView) this.findViewById(R.id.activity_level2_1_imageView_q3);
		choiceOne.setOnClickListener(this);
		choiceTwo.setOnClickListener(this);
		choiceThree.setOnClickListener(this);
		choiceFour.setOnClickListener(this);

		wordImage = (ImageView) this.findViewById(R.id.activity_level2_1_imageView_word);

		// The first word is picked from order[wordIndex], which init has already shuffled.
		int wordRes = resources.getIdentifier(LevelPositions.wordDrawableNames[order[wordIndex]], "drawable", packageName);
		wordImage.setImageResource(wordRes);

		feedbackImage = (ImageView) this.findViewById(R.id.activity_level2_1_imageView_state);

		scoreButton = (Button) findViewById(R.id.activity_level_button_score);
		// Score starts at 0 out of the eight rounds.
		scoreButton.setText("0/8");
		scoreButton.setVisibility(View.VISIBLE);
		placeView(scoreButton, 4);

		progressBadge = (ImageView) findViewById(R.id.activity_level2_1_imageView_rb);
		progressBadge.setVisibility(View.VISIBLE);
		placeView(progressBadge, 5);

		replayButton = (ImageView) findViewById(R.id.activity_level1_1_imageView_replay);
		placeView(replayButton, 6);
		replayButton.setOnClickListener(this);

		handPointer.setOnClickListener(this);
		backButton.setOnClickListener(this);
		introBiz = new VideoBiz();
		introBiz.setViewPositionNoSuoxiao(backButton, 9, ViewLayoutTables.rectSetUpperS, scaleX, scaleY);

		handPointer.setVisibility(View.GONE);

		// Track index 5 is played as looping background music through effectPlayer.
		playLoopingMusic(MediaCommon.getEp2_1Mp3(5));
		// The first poll loop starts with token 0 before the video is told to play; it sleeps 50
		// ms before its first check.
		playVideoSegment(playToken);

		videoBiz.playVideo(videoView, videoPath);


	}

	/**
	 * Each call starts a new thread running setCirclePlay with the given token.
	 */
	void playVideoSegment(int token) {
		new Thread(new LevelEurope21CirclePlayRunnable(this, token)).start();
	}

	final void showNextWord() {
		// Wraps back to the first word once all eight have been used.
		if (wordIndex > 7)
			wordIndex = 0;

		int wordRes = resources.getIdentifier(LevelPositions.wordDrawableNames[order[wordIndex]], "drawable", packageName);
		Log.d("QQQQ", "名字：" + LevelPositions.wordDrawableNames[order[wordIndex]] + "--------wordIndex:" + wordIndex);
		wordImage.setImageResource(wordRes);
		// The new word slides up; the next step then runs in LevelEurope21Message3Runnable.
		slideWordImage(true);

		new Thread(new LevelEurope21Message3Runnable(this)).start();
	}

	final void seekToSegment(int segment) {
		try {
			// Clearing playing and bumping playToken before the seek makes the running poll loop
			// exit instead of reacting to the jump.
			playing = false;

			// Play the next
			playToken += 1;

			// Initialization
			startTime = ConstantEp.timeEpLevel2_1[segment][0] - timeOffset;
			endTime = ConstantEp.timeEpLevel2_1[segment][1] - timeOffset;

			videoView.seekTo(ConstantEp.timeEpLevel2_1[segment][0] - timeOffset);

			// Reset so a flagged target segment can send its message 0 again.
			markerPending = true;
			currentIndex = segment;

			playVideoSegment(playToken);

			// Any exception (for example an out-of-range segment) is swallowed, leaving playing
			// false and the new loop without work.
			playing = true;
		} catch (Exception e) {
		}
	}

	final void showOptions() {
		// The copy gives each choice a random slot, so where a choice appears on screen never
		// gives away which one is right.
		int[] copy = shuffleCopy(positionOrder, positionOrder.length);
		playEffect(MediaCommon.getEp2_1Mp3(order[wordIndex]));

		placeView(choiceOne, copy[0]);
		placeView(choiceTwo, copy[1]);
		placeView(choiceThree, copy[2]);
		placeView(choiceFour, copy[3]);

		choiceOne.setVisibility(View.VISIBLE);
		choiceTwo.setVisibility(View.VISIBLE);
		choiceThree.setVisibility(View.VISIBLE);
		choiceFour.setVisibility(View.VISIBLE);

		replayButton.setVisibility(View.VISIBLE);

	}

	final void hideOptions() {
		// Reverses the slide-up from showNextWord and hides the choices, the feedback mark and
		// replay together.
		slideWordImage(false);

		choiceOne.setVisibility(View.GONE);
		choiceTwo.setVisibility(View.GONE);
		choiceThree.setVisibility(View.GONE);
		choiceFour.setVisibility(View.GONE);

		feedbackImage.setVisibility(View.INVISIBLE);

		replayButton.setVisibility(View.GONE);

	}


	/**
	 * Stops and releases the music, then stops the video before finishing; voicePlayer is left for
	 * onDestroy's releasePlayers.
	 */
	private void exitLevel() {
		try {
			playing = false;
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		finish();
	}

	/**
	 * All three releases share one try, so an exception in an early step skips the later ones.
	 */
	private void releasePlayers() {
		try {
			playing = false;
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}

			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void pausePlayers() {
		try {
			// Suspend
			if (videoView != null) {
				videoView.pause();
			}

			if (effectPlayer != null) {
				effectPlayer.pause();
			}

			if (voicePlayer != null) {
				voicePlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on a worker thread. Every 50 ms it checks the video position and, once endTime is
	 * reached, picks the next row and notifies the handler; it returns after a single segment.
	 */
	final void setCirclePlay(int token) {

		System.out.println("currentIndex:" + currentIndex + "-------startTime:" + startTime + "--endTime：" + endTime);
		Log.d("TESTQQ", "currentIndex:" + currentIndex + "-------startTime:" + startTime + "--endTime：" + endTime);

		int currentPosition = 0;

		try {
			if (videoView == null)
				return;

			// Read once before the loop so the exception path below has a position to compare.
			currentPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		// Poll the video until the current segment ends, then move on
		while (true) {
			try {
				Thread.sleep(50);
				// If the token is stale, playing is false or the view is gone, the loop does not
				// wait: it drops straight to the end-of-segment step once and then exits.
				if (token == playToken && playing && videoView != null) {
					currentPosition = videoView.getCurrentPosition();
					// A row flagged 1 sends message 0, carrying the row index, on the first tick
					// of that segment.
					if (ConstantEp.timeEpLevel2_1[currentIndex][4] == 1 && markerPending) {
						markerPending = false;
						handler.sendMessage(handler.obtainMessage(0, currentIndex));
					}

					if (currentPosition < endTime) {
						continue;
					}
				}
			} catch (Exception e) {
				// An exception, such as an interrupted sleep, keeps polling while the last known
				// position is before endTime.
				if (currentPosition < endTime) {
					continue;
				}
			}

			try {
				if (videoView.isPlaying() && token == playToken) {
					// Flag 0 means the segment flows on by itself to the row named in column 3;
					// row 49 ends the video with message 6. With any other flag the same row is
					// kept, so the same times are reloaded and message 2 asks the handler to act
					// with this token.
					if (ConstantEp.timeEpLevel2_1[currentIndex][4] == 0) {

						currentIndex = ConstantEp.timeEpLevel2_1[currentIndex][3];

						if (currentIndex == 49) {
							handler.sendMessage(handler.obtainMessage(6));
							break;
						}
					}


					startTime = ConstantEp.timeEpLevel2_1[currentIndex][0] - timeOffset;
					endTime = ConstantEp.timeEpLevel2_1[currentIndex][1] - timeOffset;

					handler.sendMessage(handler.obtainMessage(2, token));
				}
			} catch (Exception e) {
			}

			break;
		}
	}

	private void setLayoutParam(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Builds an 80dp square centred on the tapped view. For example, with a view at x 300 and
		// width 200, and 40dp = 80 px, leftMargin = 300 + 100 - 80 = 320. Screen coordinates
		// become margins, so they line up only when the parent starts at the screen's top-left.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(appContext, 80), dpToPx(appContext, 80));
		layoutParams.leftMargin = Float.valueOf(location[0] + view.getWidth() / 2 - dpToPx(appContext, 40)).intValue();
		layoutParams.topMargin = Float.valueOf(location[1] + view.getHeight() / 2 - dpToPx(appContext, 40)).intValue();
		feedbackImage.setLayoutParams(layoutParams);
		feedbackImage.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level2_1_mianban);

		init();

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		playing = false;
		currentIndex = 0;
		releasePlayers();
	}

	@Override
	public void onClick(View v) {

		if (v == backButton) {
			exitLevel();
		}

		if (v == replayButton) {
			playEffect(MediaCommon.getEp2_1Mp3(order[wordIndex]));
		}

		// Answers count only when canAnswer is set and the current segment's flag is non-zero, so
		// taps during auto-advancing segments are ignored.
		if (canAnswer && ConstantEp.timeEpLevel2_1[currentIndex][4] != 0) {

			if (wordIndex <= 7 && v == choiceOne) {
				playPressAnimation(v);
				canAnswer = false;

				// A choice is right when its own index (0 for choiceOne, up to 3 for choiceFour)
				// equals order[wordIndex]. The slot it sits in does not matter.
				if (order[wordIndex] == 0) {
					showAnswerResult(v, true, 0);
				} else {
					showAnswerResult(v, false, 0);
				}
			} else if (wordIndex <= 7 && v == choiceTwo) {
				playPressAnimation(v);
				canAnswer = false;

				if (order[wordIndex] == 1) {
					showAnswerResult(v, true, 1);
				} else {
					showAnswerResult(v, false, 1);
				}
			} else if (wordIndex <= 7 && v == choiceThree) {
				playPressAnimation(v);
				canAnswer = false;

				if (order[wordIndex] == 2) {
					showAnswerResult(v, true, 2);
				} else {
					showAnswerResult(v, false, 2);
				}
			} else if (wordIndex <= 7 && v == choiceFour) {
				playPressAnimation(v);
				canAnswer = false;
				if (order[wordIndex] == 3) {
					showAnswerResult(v, true, 3);
				} else {
					showAnswerResult(v, false, 3);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishes without exitLevel; players are then released through onDestroy.
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			if (videoView != null) {
				// Saved so onResume can seek back to the same spot.
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}

		CommonAnimation.stopShouAnimation(handPointer);

		getWindow().getDecorView().setKeepScreenOn(false);


		pausePlayers();

		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {
			// Uses the same "preservation" key that onSaveInstanceState writes.
			savedPosition = savedInstanceState.getInt("preservation");

		} catch (Exception e) {
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// Jumps back to the position saved in onPause or restored state, then starts a poll
			// loop under a new token so any earlier loop ends by itself.
			if (videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				playToken += 1;
				playVideoSegment(playToken);
			}
			if (effectPlayer != null && !effectPlayer.isPlaying()) {
				// Music stays paused while currentIndex is strictly between the two LessonTables
				// bounds; for example, with bounds 10 and 20, index 15 stays paused, while 10 or
				// 20 resumes it.
				if (currentIndex <= LessonTables.musicPauseStartIndex || currentIndex >= LessonTables.musicPauseEndIndex) {
					effectPlayer.start();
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
				outState.putInt("preservation", videoView.getCurrentPosition());
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Does size times size swaps with random indexes; swapping keeps the contents, so order still
	 * holds two of each 0..3.
	 */
	public void shuffleOrder(int size) {
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				int k = Math.abs(random.nextInt()) % size;

				int temp = order[j];
				order[j] = order[k];
				order[k] = temp;
			}
		}
	}

	public void playLoopingMusic(String path) {
		try {
			// Called once from initViews; a new player is created and its setup runs in the order
			// reset, source, looping, prepare, start.
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(true);
			effectPlayer.prepare();
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new LevelEurope21EmptyCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shuffles the given array in place, then copies array.length entries into a new array of the
	 * given size and returns it.
	 */
	public int[] shuffleCopy(int[] array, int size) {
		int[] copy = new int[size];

		for (int i = 0; i < size; i++) {
			for (int j = 0; j < array.length; j++) {
				int k = Math.abs(random.nextInt()) % size;

				int temp = array[j];
				array[j] = array[k];
				array[k] = temp;
			}
		}

		for (int i = 0; i < array.length; i++) {
			copy[i] = array[i];
		}

		return copy;
	}

	public void playEffect(String path) {
		try {
			// Releases the previous prompt first, so only one voice clip plays at a time.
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
			voicePlayer.setDataSource(path);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
		} catch (Exception e) {
		}

		try {
			// If the setup above failed, start throws and the exception is only printed. The
			// completion and error listeners are attached after start.
			voicePlayer.start();

			voicePlayer.setOnCompletionListener(new LevelEurope21ReleasePlayerCompletionListener(this));
			voicePlayer.setOnErrorListener(new LevelEurope21ReleasePlayerErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rounds half up; for example, 40dp at density 1.5 gives 60 + 0.5, which truncates to 60 px.
	 */
	public int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Receives messages 0 (with currentIndex), 2 (with a token) and 6 that the poll thread sends
	 * through this object.
	 */
	Handler handler = new LevelEurope21Handler(this);
}
