/*
 * Runs one interactive video level as a chain of segments read from the rows of
 * ConstantEp.timeEpLevel2_0. In each row, columns 0 and 1 hold the segment's start and end
 * positions in milliseconds, column 3 holds the next row and column 4 holds a flag. onCreate calls
 * setupLevel before bindViews, because bindViews needs the video path, scale factors and VideoBiz
 * that setupLevel creates. Each segment gets a worker thread (setCirclePlay) that polls the video
 * position and posts messages 0 and 1 to the handler. That thread and the UI thread share
 * currentIndex, stepIndex, the segment bounds and awaitingTap without locks.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MediaCommonEp;

public class LevelEurope2_0Activity extends BaseActivity implements View.OnClickListener {

	MyVideoView									videoView;
	private ImageView							exitButton;
	private String								videoPath;

	private VideoBiz							videoBiz;
	private ImageView							handHint;

	RelativeLayout								choiceLayout;
	RelativeLayout								secondLayout;
	XButton										choiceButton1;
	XButton										choiceButton2;
	XButton										choiceButton3;
	XButton										choiceButton4;

	// 第二布局视图
	private ImageView							leftIcon;
	private ImageView							rightIcon;
	private Button								leftCounterButton;
	private Button								rightCounterButton;
	private Button								progressButton;
	Context										context;
	private MediaPlayer							bgPlayer				= null;
	MediaPlayer									sfxPlayer				= null;

	/**
	 * Horizontal and vertical scale of the screen against a 1920x1080 design, set in setupLevel
	 * and passed to positionView; a 1280-pixel-wide screen, for example, gives about 0.667.
	 */
	private float								scaleX					= 1;
	private float								scaleY					= 1;
	private int									offsetX					= 0;
	private int									offsetY					= 0;
	private float								scale					= 1f;
	/**
	 * Bounds of the current segment, copied from columns 0 and 1 of the current row; the polling
	 * loop ends the segment once the video position reaches segmentEnd.
	 */
	int											segmentStart			= 0;
	private int									segmentEnd				= 0;
	boolean										isEg					= false;
	/**
	 * allowPrompt gates message 0 from the polling loop; awaitingTap must stay true for that loop
	 * to keep running, so setting it false ends the current thread at its next check.
	 */
	boolean										allowPrompt				= true, awaitingTap = false;
	private int									currentIndex			= 0;					// 时间表中当前播放片段的行号
	int											stepIndex				= 0;					// 记录当前是第几步的hand
	/**
	 * Video position saved in onPause and sought to again in onResume.
	 */
	private int									savedPosition			= 0;
	/**
	 * Counts onResume calls so that the first one, which directly follows onCreate, does not
	 * restart the video a second time.
	 */
	private int									resumeCount				= 0;
	/**
	 * Cleared by the first choice tap, so only one of the four choice buttons is ever acted on.
	 */
	boolean										choiceEnabled			= true;
	boolean										isFinished				= false;
	
	Handler										handler					= new LevelEurope2_0Handler(this);

	/**
	 * Starts at row 0 of the time table and begins the level's looping background music; it must
	 * run before bindViews.
	 */
	private void setupLevel() {
		context = this;
		resumeCount = 0;
		scaleX = width / 1920f;
		scaleY = height / 1080f;
		videoBiz = new VideoBiz();
		isEg = BaseCommon.getIsEg(context);
		videoPath = ConstantEp.path_reading01 + "ep_level2_0.mp4";
		currentIndex = 0;
		segmentStart = ConstantEp.timeEpLevel2_0[currentIndex][0];
		segmentEnd = ConstantEp.timeEpLevel2_0[currentIndex][1];
		playBgMusic(MediaCommonEp.getLevelBgMp3(0));
		CommonUtil.downLoadCountryRes(context, commonPath, 0, 1);
	}

	

	/**
	 * Switches to row timeIndex: seeks the video to the row's start, refreshes the counters and
	 * starts a new polling thread for the current stepIndex. If videoView is null after
	 * releaseMedia, only the segment bounds change. An index outside the table throws at the first
	 * lookup and is caught, leaving the previous state untouched.
	 */
	private void loadSegment(int timeIndex) {
		try {
			segmentStart = ConstantEp.timeEpLevel2_0[timeIndex][0];
			segmentEnd = ConstantEp.timeEpLevel2_0[timeIndex][1];
			if (videoView != null) {
				videoView.seekTo(ConstantEp.timeEpLevel2_0[timeIndex][0]);
				allowPrompt = true;
				currentIndex = timeIndex;
				updateStepUi();
				playMysteryGift();
				startCirclePlayThread(stepIndex);
				awaitingTap = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playSoundAfterDelay(final int delay, final String fileName) {
		new Thread(new LevelEurope2_0DelayedSpeechTask(this, delay, fileName)).start();
	}



	/**
	 * Detaches the tapped choice button from its parent so it cannot be tapped again, then
	 * advances from the row that onClick just chose.
	 */
	private void dismissChoice(View v) {
		v.clearAnimation();
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}
		v.setVisibility(View.GONE);
		advanceStep();
	}

	/**
	 * Places a view using entry i of the level's position table, scaled by scaleX and scaleY.
	 */
	private void positionView(View v, int i) {
		videoBiz.setViewPosition(v, i, LevelPositions.EUROPE_2_0_POSITIONS, scaleX, scaleY, offsetX, offsetY, scale);
	}

	/**
	 * Only one effect plays at a time, because any earlier effect player is stopped and released
	 * before a new one is prepared synchronously. A bad path or a prepare failure is only logged
	 * and leaves sfxPlayer holding the unprepared player.
	 */
	void playSoundEffect(String filePath) {
		try {
			if (sfxPlayer != null) {
				sfxPlayer.stop();
				sfxPlayer.release();
				sfxPlayer = null;
			}
			sfxPlayer = new MediaPlayer();// 创建多媒体对象
			sfxPlayer.reset();// 重置多媒体
			sfxPlayer.setDataSource(filePath);// 为多媒体对象设置播放路径
			sfxPlayer.setLooping(false);
			sfxPlayer.prepare();// 准备、同步
			sfxPlayer.start();// 开始播放
			sfxPlayer.setOnCompletionListener(new LevelEurope2_0CompletionListener(this));
			sfxPlayer.setOnErrorListener(new LevelEurope2_0ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same replace-then-prepare pattern as playSoundEffect, but the track loops until
	 * releaseMedia or the next call.
	 */
	private void playBgMusic(String filePath) {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();// 创建多媒体对象
			bgPlayer.reset();// 重置多媒体
			bgPlayer.setDataSource(filePath);// 为多媒体对象设置播放路径
			bgPlayer.setLooping(true);
			bgPlayer.prepare();// 准备、同步
			bgPlayer.start();// 开始播放
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up and positions every view, starts a polling thread for step 0 and then the video.
	 * The choice layout and second layout start hidden. exitButton is placed from a different
	 * table, scaled against 1280x720 rather than 1920x1080.
	 */
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.video);
		exitButton = (ImageView) findViewById(R.id.handView);
		handHint = (ImageView) findViewById(R.id.shouView);
		handHint.setVisibility(View.INVISIBLE);
		choiceLayout = (RelativeLayout) findViewById(R.id.rl_choice);
		choiceButton1 = (XButton) findViewById(R.id.btn_choice1);
		choiceButton2 = (XButton) findViewById(R.id.btn_choice2);
		choiceButton3 = (XButton) findViewById(R.id.btn_choice3);
		choiceButton4 = (XButton) findViewById(R.id.btn_choice4);
		secondLayout = (RelativeLayout) findViewById(R.id.secondLayout);
		leftCounterButton = (Button) findViewById(R.id.left_counter);
		leftIcon = (ImageView) findViewById(R.id.left_iv);
		rightCounterButton = (Button) findViewById(R.id.right_counter);
		rightIcon = (ImageView) findViewById(R.id.right_iv);
		progressButton = (Button) findViewById(R.id.btnlevel);
		startCirclePlayThread(0);
		videoBiz.playVideo(videoView, videoPath);
		choiceLayout.setVisibility(View.GONE);
		secondLayout.setVisibility(View.GONE);
		positionButton(exitButton, 0);
		positionView(choiceButton1, 3);
		positionView(choiceButton2, 4);
		positionView(choiceButton3, 5);
		positionView(choiceButton4, 6);
		positionView(leftCounterButton, 8);
		positionView(leftIcon, 9);
		positionView(rightCounterButton, 10);
		positionView(progressButton, 11);
		positionView(rightIcon, 12);
		exitButton.setOnClickListener(this);
		handHint.setOnClickListener(this);
		choiceButton1.setOnClickListener(this);
		choiceButton2.setOnClickListener(this);
		choiceButton3.setOnClickListener(this);
		choiceButton4.setOnClickListener(this);
	}

	/**
	 * Each call spawns a new thread running setCirclePlay for stepIdx; an older thread exits on
	 * its own once stepIndex no longer matches its step.
	 */
	void startCirclePlayThread(int stepIdx) {
		new Thread(new LevelEurope2_0CirclePlayTask(this, stepIdx)).start();
	}

	private void positionButton(View v, int i) {
		videoBiz.setViewPosition(v, i, ViewLayoutTables.rectSetUpperZ, (width) / 1280f, (height) / 720f, offsetX, offsetY, scale);
	}

	/** 进入下一个动画 */
	private void advanceStep() {
		// Clearing awaitingTap first stops the running polling thread. The step counter then goes
		// up and the row named in column 3 of the current row is loaded, so row 57 leads to
		// timeEpLevel2_0[57][3].
		awaitingTap = false;
		stepIndex++;
		loadSegment(ConstantEp.timeEpLevel2_0[currentIndex][3]);
	}

	/**
	 * Steps 1 to 9 show "11" and "5" followed by the step, so step 3 shows "53"; step 10 shows
	 * "12" and "00". Steps 1 to 10 also set the progress text, such as "3/10", and play the flash
	 * sound. Step 0 and steps above 10 change nothing.
	 */
	private void updateStepUi() {
		if (stepIndex >= 1 && stepIndex <= 9) {
			leftCounterButton.setText("11");
			rightCounterButton.setText("5" + stepIndex);
		} else if (stepIndex == 10) {
			rightCounterButton.setText("00");
			leftCounterButton.setText("12");
		}
		if (stepIndex >= 1 && stepIndex <= 10) {
			progressButton.setText(stepIndex + "/10");
			playSoundEffect(ConstantEp.path_reading01 + "flash_b_sound.mp3");
		}
	}

	/**
	 * Only at step 10, picks the English or Chinese clip by isEg and plays it 3000 ms later on its
	 * own thread.
	 */
	private void playMysteryGift() {
		if (stepIndex == 10) {
			String audioCh = ConstantEp.path_reading01 + "ch_mystery_gift.mp3";
			String audioEg = ConstantEp.path_reading01 + "eg_mystery_gift.mp3";
			playSoundAfterDelay(3000, isEg ? audioEg : audioCh);
		}
	}

	/**
	 * Finds the position index for the current step in the hand-step table; -1 means this step has
	 * no hint, so the hint is left as it is.
	 */
	final void showHandHint() {
		int x = ViewLayoutTables.findPairValueAlt(LevelPositions.EUROPE_2_0_HAND_STEPS, stepIndex);
		if (x != -1) {
			handHint.setVisibility(View.VISIBLE);
			positionView(handHint, x);
			CommonAnimation.startShouAnimation(handHint);
		}
	}

	private void hideHandHint() {
		handHint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	private void exitActivity() {
		releaseMedia();
		finish();
	}

	/**
	 * Clears awaitingTap and nulls videoView, either of which ends the polling loop. The null
	 * checks make a second call, such as onDestroy after exitActivity, do nothing.
	 */
	private void releaseMedia() {
		try {
			awaitingTap = false;
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			if (sfxPlayer != null) {
				sfxPlayer.stop();
				sfxPlayer.release();
				sfxPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases media before starting CountryPassOverActivity with level 1 and country index 0,
	 * then finishes this activity.
	 */
	final void goToCountryPassOver() {
		releaseMedia();
		Intent intent = new Intent(context, CountryPassOverActivity.class);
		intent.putExtra("level", 1);
		intent.putExtra("countryIndex", 0);
		startActivity(intent);
		finish();
	}

	final void runInBackground() {
		new Thread(new ViewVisibilityRunnable(this)).start();
	}

	/**
	 * Pauses the video and both players; onPause reads the saved position before calling this.
	 */
	private void pauseAllMedia() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
			if (sfxPlayer != null) {
				sfxPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on a worker thread for one step. Every 20 ms it reads the video position and, while the
	 * row's column 4 is 1 and allowPrompt holds, posts message 0 with the step on each tick. The
	 * loop ends when the position reaches segmentEnd, or earlier when stepIndex moves past step,
	 * awaitingTap is cleared or videoView becomes null.
	 */
	final void setCirclePlay(int step) {
		int pos = 0;
		try {
			if (videoView == null)
				return;
			pos = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// 轮询播放进度，直到当前片段结束或步骤已改变
		while (true) {
			try {
				// Rows above 260 skip the 20 ms sleep.
				if (currentIndex <= 260) {
					Thread.sleep(20);
				}
				if (step != stepIndex || !awaitingTap || videoView == null) {
					break;
				}
				pos = videoView.getCurrentPosition();
				if (ConstantEp.timeEpLevel2_0[currentIndex][4] == 1 && allowPrompt) {
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(step)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (pos >= segmentEnd) {
				break;
			}
		}
		// The segment end is handled only if the video is still playing and no tap has changed the
		// step. A row whose column 4 is 0 moves on to its column-3 row, and entering row 1 plays
		// the narration clip in the chosen language. Message 1 then reports the step. A null
		// videoView after release throws here and is caught.
		try {
			if (videoView.isPlaying() && step == stepIndex) {
				if (ConstantEp.timeEpLevel2_0[currentIndex][4] == 0) {
					currentIndex = ConstantEp.timeEpLevel2_0[currentIndex][3];
				}
				if (currentIndex == 1) {
					String aside = ConstantEp.path_reading01 + "ch_level_1_aside.mp3";
					if (isEg) {
						aside = ConstantEp.path_reading01 + "eg_level_1_aside.mp3";
					}
					playSoundEffect(aside);
				}
				segmentStart = ConstantEp.timeEpLevel2_0[currentIndex][0];
				segmentEnd = ConstantEp.timeEpLevel2_0[currentIndex][1];
				handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(step)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Every click hides the hand hint before anything else.
		hideHandHint();
		if (v == exitButton) {
			exitActivity();
		} else if (v == handHint) {
			advanceStep();
		} else if ((v == choiceButton1 || v == choiceButton2 || v == choiceButton3 || v == choiceButton4) && choiceEnabled) {
			choiceEnabled = false;
			choiceLayout.setVisibility(View.GONE);
			// Each button sets a fixed row (44, 57, 69 or 81); advanceStep then loads that row's
			// column-3 successor, so the second button leads to timeEpLevel2_0[57][3].
			if (v == choiceButton1) {
				currentIndex = 44;
			} else if (v == choiceButton2) {
				currentIndex = 57;
			} else if (v == choiceButton3) {
				currentIndex = 69;
			} else if (v == choiceButton4) {
				currentIndex = 81;
			}
			dismissChoice(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.raz_europe_2_0_levels);
		setupLevel();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Cleared before the super call so that a polling thread stops at its next check even
		// before media is released.
		awaitingTap = false;
		super.onDestroy();
		savedPosition = 0;
		releaseMedia();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key exits through the same release path as the exit button and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		// Saves the position, lets the screen turn off, pauses all media and clears awaitingTap,
		// which ends the current polling thread.
		super.onPause();
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.getWindow().getDecorView().setKeepScreenOn(false);
		pauseAllMedia();
		awaitingTap = false;
		MediaCommon.pauseMediaplay();

	}

	@Override
	protected void onResume() {
		// On every resume except the first, restarts the video at the saved position and starts a
		// polling thread for the current step. Either player is restarted whenever it exists and
		// is not playing, and any failure is ignored.
		super.onResume();
		try {
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				startCirclePlayThread(stepIndex);
			}
			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			}
		} catch (Exception e) {
		}
		try {
			if (sfxPlayer != null && !sfxPlayer.isPlaying()) {
				sfxPlayer.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
	}

}
