/*
 * Runs one quiz level in which a single video file plays in segments, each segment being a row of
 * ConstantEp.timeEpLevel3_1 (column 0 start, 1 end, 3 next row, 4 loop flag). A background thread
 * polls the video position and posts messages to a handler, which replays segments and calls
 * showQuestion when a looping segment is reached. showQuestion lays out four choice images in
 * shuffled slots and speaks a prompt taken from a shuffled list of eight, and taps are checked
 * against that list. The threads and the UI share threadNum, currentLevel, startTime, endTime,
 * playVideo and canClick; initState must run before initViews because placeView reads the screen
 * scale it computes.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

/**
 * Implementing OnClickListener sends the choice views, the sound button and the home button
 * through the one onClick method.
 */
public class LevelEurope3_1Activity extends BaseActivity implements
		View.OnClickListener {
	
	ImageView feedbackView;

	private ImageView hintView;

	private ImageView mascotView;

	private ImageView questionSoundView;

	private ImageView firstRowChoice0;
	private ImageView firstRowChoice1;
	private ImageView firstRowChoice2;
	private ImageView firstRowChoice3;
	private ImageView secondRowChoice0;
	private ImageView secondRowChoice1;
	private ImageView secondRowChoice2;
	private ImageView secondRowChoice3;

	RelativeLayout answerLayout;

	Context context;

	MediaPlayer voicePlayer;

	MyVideoView videoView;
	private MediaPlayer mLevelBgm;

	private float scaleX = 1, scaleY = 1; // 屏幕适配时的拉伸比例
	private int marginX = 0, marginY = 0; // 屏幕适配时左上角边距
	private int screenWidth = 0;
	private int screenHeight = 0;
	private float layoutScale = 1;	

	/**
	 * Row index into ConstantEp.timeEpLevel3_1; it also picks the first row of choice views (33
	 * and below) or the second row (above 33).
	 */
	int currentLevel = 0;

	private VideoBiz videoBiz;

	private Resources resources;

	Button progressButton;

	int startTime = 0;

	private int endTime = 0;

	/**
	 * Lets a looping segment post its show-question message once; jumpToLevel sets it back to
	 * true.
	 */
	boolean palyLoop = true;

	/**
	 * Generation counter for polling loops: each loop keeps the value it started with and stops as
	 * soon as threadNum moves past it.
	 */
	int threadNum = 0;

	private int seekLoseTime = 0;

	private Random random = new Random(System.currentTimeMillis());

	/**
	 * Permutation of the four layout slots; showQuestion reshuffles it so each choice lands in a
	 * random slot.
	 */
	private int[] levelRandom = new int[] { 0, 1, 2, 3 };

	/**
	 * Eight prompts, each choice 0–3 appearing twice; the shuffles only swap entries, so that mix
	 * is kept.
	 */
	private int[] levelOrder = new int[] { 0, 1, 2, 3, 0, 1, 2, 3 };

	boolean playVideo;

	/**
	 * Position in levelOrder for the first-row questions; rightIconAnswerIndex is the separate
	 * position for the second row.
	 */
	private int rightIconCount;
	private int rightIconAnswerIndex;

	int bingoCount;

	/**
	 * Set to false in onClick before an answer is checked, so a second tap cannot arrive while
	 * feedback runs.
	 */
	boolean canClick = true;

	// video position saved in onPause and restored in onResume
	private int pausedPosition;

	/**
	 * Counts onResume calls so the first resume, which directly follows onCreate, does not restart
	 * the video.
	 */
	private int resumeCount;
	
	private String path;
	private String packageName;
	
	private ImageView homeButton;
	
	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.level_europe3_1_video_videoView);
		questionSoundView = (ImageView) findViewById(R.id.europe3_1_soundbutton);
		mascotView = (ImageView) findViewById(R.id.europe3_1_mascotView);
		hintView = (ImageView) findViewById(R.id.europe3_1_hintView);
		homeButton = (ImageView) findViewById(R.id.europe_level_home_button);
		progressButton = (Button) findViewById(R.id.europe3_1_progress);
		progressButton.setText("0/16");

		firstRowChoice0 = (ImageView) findViewById(R.id.europe3_1_answer_0_0);
		firstRowChoice1 = (ImageView) findViewById(R.id.europe3_1_answer_0_1);
		firstRowChoice3 = (ImageView) findViewById(R.id.europe3_1_answer_0_3);
		firstRowChoice2 = (ImageView) findViewById(R.id.europe3_1_answer_0_2);

		secondRowChoice0 = (ImageView) findViewById(R.id.europe3_1_answer_1_0);
		secondRowChoice1 = (ImageView) findViewById(R.id.europe3_1_answer_1_1);
		secondRowChoice2 = (ImageView) findViewById(R.id.europe3_1_answer_1_2);
		secondRowChoice3 = (ImageView) findViewById(R.id.europe3_1_answer_1_3);

		feedbackView = (ImageView) findViewById(R.id.europe3_1_feedback);
		feedbackView.setVisibility(View.GONE);
		answerLayout = (RelativeLayout) findViewById(R.id.europe3_1_answer);
		answerLayout.setVisibility(View.GONE);

		firstRowChoice0.setOnClickListener(this);
		firstRowChoice1.setOnClickListener(this);
		firstRowChoice2.setOnClickListener(this);
		firstRowChoice3.setOnClickListener(this);
		secondRowChoice0.setOnClickListener(this);
		secondRowChoice1.setOnClickListener(this);
		secondRowChoice2.setOnClickListener(this);
		secondRowChoice3.setOnClickListener(this);
		questionSoundView.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		// Row 8 of LevelPositions.europe3_1 is the home button's place; rows 0–3 are choice slots
		// and rows 4–7 are used by showQuestion.
		placeView(homeButton, 8);
	
	}

	/**
	 * Shrinks the view to 95% about its centre for 100 ms; the animation is not kept at its end,
	 * so the view springs back.
	 */
	private void playPressAnimation(View view) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.95f, 1f, 0.95f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(100);
		view.startAnimation(scaleAnimation);
	}

	/**
	 * Reads four values from the given row of LevelPositions.europe3_1 and has LayoutParameters
	 * turn them into params with the current scale and margins.
	 */
	private void placeView(View view, int index) {
		ViewGroup.LayoutParams params = LayoutParameters.setViewPositionParams(LevelPositions.europe3_1[index][0], LevelPositions.europe3_1[index][1], LevelPositions.europe3_1[index][2], LevelPositions.europe3_1[index][3], scaleX, scaleY, marginX,
				marginY, layoutScale);

		view.setLayoutParams(params);
	}

	/**
	 * index is the identity of the tapped choice (0–3), not its slot, so an answer stays correct
	 * wherever the shuffle placed it.
	 */
	private void checkAnswer(View view, int index, int num) {
		playPressAnimation(view);
		if (matchesAnswer(index)) {
			EventTracker.logEventWithValue(context, "AnswerCorrect","France2");
			int resid = resources.getIdentifier("ep_yes",
					"drawable", packageName);
			feedbackView.setImageResource(resid);
			// Centres the tick or cross over the tapped view before it is shown.
			setLayoutParam(view);
			// A correctly answered choice stays disabled, so it cannot be scored twice.
			view.setClickable(false);
			playCorrectFeedback(view);
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect","France2");
			int resid = resources.getIdentifier("ep_no",
					"drawable", packageName);
			feedbackView.setImageResource(resid);
			setLayoutParam(view);
			// After a wrong answer, message 5 plays the error sound and clicks come back after
			// 800 ms.
			handler.sendMessage(handler.obtainMessage(5));
			new Thread(new LevelEurope31EnableClickRunnable(this)).start();
		}
	}

	final void showQuestion() {
		// Shuffles slots only; which choice is correct still comes from levelOrder.
		shuffle(levelRandom, levelRandom.length);
		answerLayout.setVisibility(View.VISIBLE);

		if (currentLevel <= 33) {
			secondRowChoice0.setVisibility(View.GONE);
			secondRowChoice1.setVisibility(View.GONE);
			secondRowChoice2.setVisibility(View.GONE);
			secondRowChoice3.setVisibility(View.GONE);
			placeView(firstRowChoice0, levelRandom[0]);
			placeView(firstRowChoice1, levelRandom[1]);
			placeView(firstRowChoice2, levelRandom[2]);
			placeView(firstRowChoice3, levelRandom[3]);
			// Prompt audio index is the expected choice plus 2 here (2–5) and plus 6 in the other
			// branch (6–9); onClick's sound button uses the same offsets.
			if (levelOrder[rightIconCount] == 0) {
				mascotView.setImageResource(R.drawable.level_europe3_1_mascot_1);
				playVoice(MediaCommon.getEp3_1Mp3(2));
			} else if (levelOrder[rightIconCount] == 1) {
				mascotView.setImageResource(R.drawable.level_europe3_1_mascot_2);
				playVoice(MediaCommon.getEp3_1Mp3(3));
			} else if (levelOrder[rightIconCount] == 2) {
				mascotView.setImageResource(R.drawable.level_europe3_1_mascot_3);
				playVoice(MediaCommon.getEp3_1Mp3(4));
			} else if (levelOrder[rightIconCount] == 3) {
				mascotView.setImageResource(R.drawable.level_europe3_1_mascot_4);
				playVoice(MediaCommon.getEp3_1Mp3(5));
			}
		} else {
			firstRowChoice0.setVisibility(View.GONE);
			firstRowChoice1.setVisibility(View.GONE);
			firstRowChoice3.setVisibility(View.GONE);
			firstRowChoice2.setVisibility(View.GONE);
			
			secondRowChoice0.setVisibility(View.VISIBLE);
			secondRowChoice1.setVisibility(View.VISIBLE);
			secondRowChoice2.setVisibility(View.VISIBLE);
			secondRowChoice3.setVisibility(View.VISIBLE);
			
			
			placeView(secondRowChoice0, levelRandom[0]);
			placeView(secondRowChoice1, levelRandom[1]);
			placeView(secondRowChoice2, levelRandom[2]);
			placeView(secondRowChoice3, levelRandom[3]);
			if (levelOrder[rightIconAnswerIndex] == 0) {
				mascotView.setImageResource(R.drawable.level_europe3_1_mascot_5);
				playVoice(MediaCommon.getEp3_1Mp3(6));
			} else if (levelOrder[rightIconAnswerIndex] == 1) {
				mascotView.setImageResource(R.drawable.level_europe3_1_mascot_6);
				playVoice(MediaCommon.getEp3_1Mp3(7));
			} else if (levelOrder[rightIconAnswerIndex] == 2) {
				mascotView.setImageResource(R.drawable.level_europe3_1_mascot_7);
				playVoice(MediaCommon.getEp3_1Mp3(8));
			} else if (levelOrder[rightIconAnswerIndex] == 3) {
				mascotView.setImageResource(R.drawable.level_europe3_1_mascot_8);
				playVoice(MediaCommon.getEp3_1Mp3(9));
			}
		}

		// Rows 4–7 hold the mascot, sound button, progress button and hint positions.
		placeView(mascotView, 4);
		placeView(questionSoundView, 5);
		placeView(progressButton, 6);
		placeView(hintView, 7);


	}

	

	/**
	 * Plays the shared success sound, then a worker thread handles the tapped view and clicking.
	 */
	private void playCorrectFeedback(View view) {
		
		MediaCommon.playFuxiGood(context);
		new Thread(new LevelEurope31ClickableRunnable(this, view)).start();
	}

	/**
	 * Each call releases the previous voice player first, so at most one prompt plays; any failure
	 * is only printed and leaves no voice playing.
	 */
	private void playVoice(String path) {
		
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
			voicePlayer.setDataSource(path);
			voicePlayer.setLooping(false);
			// prepare() is synchronous, so the call blocks until the file at path is ready.
			voicePlayer.prepare();
			voicePlayer.start();
			voicePlayer.setOnCompletionListener(new LevelEurope3_1CompletionListener(this));
			voicePlayer.setOnErrorListener(new LevelEurope3_1ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares index with the entry at the current counter and advances that counter only on a
	 * match. Example: levelOrder starting {2,0,...} with rightIconCount 0 expects choice 2;
	 * tapping it returns true and moves the counter to 1, where choice 0 is expected.
	 */
	private boolean matchesAnswer(int index) {
		boolean result = false;
		if(currentLevel <= 33){
			if(levelOrder[rightIconCount] == index){
				result = true;
				rightIconCount++;
				// Capped at 7 so the counter never runs past the last of the eight entries; after
				// the eighth correct answer it keeps pointing at the last prompt.
				if(rightIconCount > 7){
					rightIconCount = 7;
				}
			}else{
				result = false;
			}
		}else{
			if(levelOrder[rightIconAnswerIndex] == index){
				result = true;
				rightIconAnswerIndex++;
				if(rightIconAnswerIndex > 7){
					rightIconAnswerIndex = 7;
				}
			}else{
				result = false;
			}
		}
		return result;
	}


	private void initState() {
		context = LevelEurope3_1Activity.this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Scale against a 1280×720 design; a 1920×1080 screen gives scaleX and scaleY of 1.5.
		scaleX = screenWidth / 1280.0f;
		scaleY = screenHeight / 720.0f;
		videoBiz = new VideoBiz();
		path = ConstantEp.path_reading01 + "ep_level_3_1" + ".mp4";
		// Starts at row 0 of the timing table, as currentLevel is still 0 here.
		startTime = ConstantEp.timeEpLevel3_1[currentLevel][0];
		endTime = ConstantEp.timeEpLevel3_1[currentLevel][1];
		threadNum = 0;
		resources = context.getResources();
		packageName = context.getPackageName();

		videoBiz = new VideoBiz();
		// Shuffles all eight prompts once per activity, so the question order differs each time
		// the level opens.
		shuffleAnswers(levelOrder.length);
	}

	final void startCirclePlay(final int order) {
		// Each call starts a new thread; older loops stop themselves once threadNum no longer
		// matches their order.
		new Thread(new LevelEurope31CirclePlayRunnable(this, order)).start();
	}

	/**
	 * Only pauses, leaving the players in place so onResume can restart them.
	 */
	private void pauseMedia() {
		
		try {
			if (mLevelBgm != null && mLevelBgm.isPlaying()) {
				mLevelBgm.pause();
			}
			if (voicePlayer != null && voicePlayer.isPlaying()) {
				voicePlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	final void jumpToLevel(int level) {
		try {

			// playVideo is cleared while the fields change and set again after the new loop is
			// started.
			playVideo = false;
			// Bumping threadNum before the new loop starts makes the old loop exit on its next
			// poll.
			threadNum++;
			// seekLoseTime is subtracted from both bounds and from the seek target, so the three
			// stay aligned.
			startTime = ConstantEp.timeEpLevel3_1[level][0] - seekLoseTime;
			endTime = ConstantEp.timeEpLevel3_1[level][1] - seekLoseTime;
			videoView.seekTo(ConstantEp.timeEpLevel3_1[level][0] - seekLoseTime);
			palyLoop = true;
			currentLevel = level;
			startCirclePlay(threadNum);
			playVideo = true;
		} catch (Exception e) {
		}
	}

	private void exitLevel() {
		releasePlayers();
		finish();
	}

	
	/**
	 * Clearing playVideo first stops any polling loop; each released player is set to null so
	 * later calls skip it.
	 */
	private void releasePlayers() {
		
		try {
			playVideo = false;
			if (mLevelBgm != null) {
				mLevelBgm.release();
				mLevelBgm = null;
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

	/**
	 * Runs on a background thread started by startCirclePlay and polls the video every 100 ms. The
	 * loop ends once a newer loop has bumped threadNum, once playVideo is cleared, or once the
	 * position reaches endTime. A loop that ends while the video still plays and its order is
	 * current then posts message 1, which plays the segment again from its start.
	 */
	final void setCirclePlay(final int order) {
		// If the first read fails, mCurrentTime stays 0 and the loop simply polls again.
		int mCurrentTime = 0;
		try {
			if (videoView == null)
				return;
			mCurrentTime = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				Thread.sleep(100);
				if (order == threadNum && playVideo
						&& videoView != null) {
					mCurrentTime = videoView.getCurrentPosition();
					try {
						// Column 4 of a timing row set to 1 marks a looping segment. While
						// palyLoop holds, a poll posts message 0, whose handler clears palyLoop and
						// shows the question.
						if (ConstantEp.timeEpLevel3_1[currentLevel][4] == 1
								&& palyLoop) {
							handler.sendMessage(handler.obtainMessage(0,
									Integer.valueOf(order)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A non-looping segment ends here once the video passes its end time.
					if (mCurrentTime >= endTime) {
						break;
					}
				} else {
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// a failed poll keeps the last known position
				if (mCurrentTime >= endTime) {
					break;
				}
			}
		}
		// Runs after every loop exit, but only the current generation with the video still playing
		// moves on.
		try {
			if (videoView.isPlaying()) {
				if (order == threadNum) {
					// A row whose column 4 is 0 chains to the row named in column 3; a looping row
					// (1) keeps currentLevel and reloads its own bounds.
					if (ConstantEp.timeEpLevel3_1[currentLevel][4] == 0) {
						currentLevel = ConstantEp.timeEpLevel3_1[currentLevel][3];
					}
					startTime = ConstantEp.timeEpLevel3_1[currentLevel][0];
					endTime = ConstantEp.timeEpLevel3_1[currentLevel][1];
					handler.sendMessage(handler.obtainMessage(1,
							Integer.valueOf(order)));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Builds an 80×80 dp box centred on the view's screen position. Example: density 2, view at x
	 * 300 with width 200 gives leftMargin 300 + 100 − 80 = 320 and a 160 px box.
	 */
	private void setLayoutParam(View view) {
		// 获取坐标
		int[] location = new int[2];
		// 获取在整个屏幕内的绝对坐标
		view.getLocationOnScreen(location);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(context, 80),
				dpToPx(context, 80));
		params.leftMargin = Float.valueOf(
				location[0] + view.getWidth() / 2 - dpToPx(context, 40))
				.intValue();
		params.topMargin = Float.valueOf(
				location[1] + view.getHeight() / 2 - dpToPx(context, 40))
				.intValue();
		feedbackView.setLayoutParams(params);
		feedbackView.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 80 dp at density 1.5 is 120.5, which truncates
		// to 120.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 打乱数组
	 * 
	 */
	public void shuffleAnswers(final int n) {
		// 洗牌 打乱顺序
		int chance;
		// n passes of n random swaps each; for the eight prompts that is 64 swaps of levelOrder.
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				chance = Math.abs(random.nextInt()) % n;
				int temp = levelOrder[j];
				levelOrder[j] = levelOrder[chance];
				levelOrder[chance] = temp;
			}
		}
	}

	/**
	 * Replaces any running background track with a new one looped until released or paused.
	 */
	public void playBackground(String filePathName) {
		try {
			if (mLevelBgm != null) {
				mLevelBgm.stop();
				mLevelBgm.release();
				mLevelBgm = null;
			}
			mLevelBgm = new MediaPlayer();
			mLevelBgm.reset();
			mLevelBgm.setDataSource(filePathName);
			mLevelBgm.setLooping(true);
			mLevelBgm.prepare();
			mLevelBgm.start();
			mLevelBgm.setOnCompletionListener(new LevelEurope31EmptyCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * n passes, each swapping every array position with a random index below n; for levelRandom
	 * that is 4 × 4 = 16 swaps.
	 */
	public void shuffle(final int[] array, final int n) {
		int chance;
		// 洗牌
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < array.length; j++) {
				chance = Math.abs(random.nextInt()) % n;
				int temp = array[j];
				array[j] = array[chance];
				array[chance] = temp;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every button, including the sound and home buttons, is ignored while canClick is false.
		// canClick comes back through the answer feedback threads.
		if (canClick) {
			// Views in the same column of both rows pass the same index, since only one row is
			// visible at a time.
			if (v == firstRowChoice0) {
				canClick = false;
				checkAnswer(v, 0, levelRandom[0]);
			} else if (v == firstRowChoice1) {
				canClick = false;
				checkAnswer(v, 1, levelRandom[1]);
			} else if (v == firstRowChoice2) {
				canClick = false;
				checkAnswer(v, 2, levelRandom[2]);
			} else if (v == firstRowChoice3) {
				canClick = false;
				checkAnswer(v, 3, levelRandom[3]);
			} else if (v == secondRowChoice0) {
				canClick = false;
				checkAnswer(v, 0, levelRandom[0]);
			} else if (v == secondRowChoice1) {
				canClick = false;
				checkAnswer(v, 1, levelRandom[1]);
			} else if (v == secondRowChoice2) {
				canClick = false;
				checkAnswer(v, 2, levelRandom[2]);
			} else if (v == secondRowChoice3) {
				canClick = false;
				checkAnswer(v, 3, levelRandom[3]);
			}
			// Replays the current prompt using the same counter and offset as showQuestion,
			// without moving the counter.
			if (v == questionSoundView) {
				if (currentLevel <= 33) {
					playVoice(MediaCommon.getEp3_1Mp3(levelOrder[rightIconCount] + 2));
				} else {
					playVoice(MediaCommon.getEp3_1Mp3(levelOrder[rightIconAnswerIndex] + 6));
				}
				
			}
			// Same steps as exitLevel: players are released before the activity finishes.
			if(v == homeButton){
				releasePlayers();
				finish();
			}
		}
	}

	/**
	 * Receives the messages posted by the polling thread and by checkAnswer; the Handler
	 * subclass's code decides what each number does.
	 */
	Handler handler = new LevelEurope31Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_europe3_1);
		// initState must come first: it fills the scale, resources and package name that initViews
		// and checkAnswer use.
		initState();
		initViews();
		playBackground(MediaCommon.getEp3_1Mp3(0));
		playVoice(MediaCommon.getEp3_1Mp3(1));
		// The first loop starts with generation 0 before playback begins; its first read comes 100
		// ms later.
		startCirclePlay(threadNum);
		videoBiz.playVideo(videoView, path);
		
	}

	@Override
	protected void onDestroy() {
		// Cleared before anything else so a running poll loop exits instead of reading a video
		// being torn down.
		playVideo = false;
		super.onDestroy();
		pausedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the players and finishes here and reports the key as handled; Home only
		// pauses and still reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseMedia();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// The saved position is what onResume seeks back to.
				pausedPosition = videoView.getCurrentPosition();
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
			// Skipped on the first resume; later resumes restart the video at the saved position.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(pausedPosition);
				// A fresh generation replaces the loop that was running before the pause.
				threadNum++;
				startCirclePlay(threadNum);
			}
			if (mLevelBgm != null) {
				if (!mLevelBgm.isPlaying())
					mLevelBgm.start();
			}
		} catch (Exception e) {
		}
		try {
			if (voicePlayer != null) {
				if (!voicePlayer.isPlaying())
					voicePlayer.start();
			}
		} catch (Exception e) {
		}
		// Incremented after the checks, so only resumes after the first one go through the restart
		// branch.
		resumeCount++;
	}
}
