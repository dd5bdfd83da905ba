/*
 * Runs one interactive video level by playing a single video file in segments, where each segment
 * is a row of ConstantEp.timeEpLevel3_0 giving its start, its end, the next row and a hint flag. A
 * worker thread polls the playback position every tick and posts numbered messages to the handler,
 * both on hint rows and when a segment ends. The step counter acts as a generation token: each
 * polling thread remembers the step it was started with and quits once step changes. Three choice
 * buttons reveal values from a shuffled order, and one value jumps the level to another row.
 * onCreate must call initLevel before bindViews, because bindViews relies on videoBiz, videoPath
 * and the scale factors.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ArrayIndexBiz;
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

public class LevelEurope3_0Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	MyVideoView videoView;
	private ImageView exitImage;
	private ImageView handImage;
	private XButton choiceButton1;
	private XButton choiceButton2;
	private XButton choiceButton3;

	Button counterButton;
	private ImageView counterImage;
	RelativeLayout popupLayout;
	RelativeLayout tipLayout;
	ImageView slotImage6;
	ImageView slotImage7;
	ImageView slotImage8;
	ImageView slotImage9;
	ImageView slotImage10;
	ImageView slotImage11;
	ImageView slotImage12;
	ImageView slotImage13;
	ImageView rewardImage;

	private VideoBiz videoBiz;

	/**
	 * Cleared to stop polling threads and set again by seekToStage once a new segment has been
	 * sought.
	 */
	boolean running = false;
	private String videoPath;
	/**
	 * Segment bounds copied from columns 0 and 1 of the current row, in the same units as
	 * getCurrentPosition.
	 */
	int startTime = 0;
	private int endTime = 0;
	/**
	 * Generation counter: advanceStage increments it, so any polling thread holding the old value
	 * exits its loop and skips the transition logic.
	 */
	int step = 0;
	private MediaPlayer bgMusicPlayer = null;
	MediaPlayer effectPlayer = null;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private int offsetX = 0;
	private int offsetY = 0;
	/**
	 * Offsets and scale keep their defaults throughout this class and are only passed through to
	 * setViewPosition.
	 */
	private float scale = 1f;
	private boolean isEgVersion = false;

	/**
	 * Row index into ConstantEp.timeEpLevel3_0: column 3 holds the next row and column 4 is 0 for
	 * rows that advance on their own or 1 for rows that wait with a hint.
	 */
	int stage = 0;
	/**
	 * Reset to true on every seek; while it stays true on a row with flag 1, each polling tick
	 * posts message 0.
	 */
	boolean canPlayHint = true;

	/**
	 * Value behind each choice button, indexed 0 to 2.
	 */
	private int[] order;
	/**
	 * Counts revealed choices in the current round, incremented before the feedback thread starts.
	 */
	int answerCount = 0;
	/**
	 * Counts wraps into row 12; the fifth wrap ends the loop.
	 */
	private int cycleCount = 0;
	int bonusCount = 0;
	int spareCount = 0;
	boolean gemFound = false;
	/**
	 * Lets value 3 trigger only once per shuffled order.
	 */
	boolean gemAvailable = true;
	/**
	 * Cleared by every choice click and set back only by resetRound.
	 */
	boolean clickEnabled = true;
	private int savedPosition = 0;
	/**
	 * Stays 0 during the onResume that follows creation, so only later resumes restart the video.
	 */
	private int resumeCount = 0;

	Handler handler = new LevelEurope30Handler(this);

	private void initLevel() {
		context = this;
		resumeCount = 0;

		// Scale factors relative to a 1920x1080 layout: a 1280x720 screen gives 0.6667 on both
		// axes.
		scaleX = width / 1920f;
		scaleY = height / 1080f;

		videoBiz = new VideoBiz();
		isEgVersion = BaseCommon.getIsEg(context);

		videoPath = ConstantEp.path_reading01 + "ep_level3_0.mp4";

		stage = 0;
		startTime = ConstantEp.timeEpLevel3_0[stage][0];
		endTime = ConstantEp.timeEpLevel3_0[stage][1];

		playBgMusic(MediaCommonEp.getLevelBgMp3(2));
		resetOrder();

		CommonUtil.downLoadCountryRes(context, commonPath, 0, 3);
	}

	private void playAnswerAsync(int value) {
		answerCount++;
		new Thread(new LevelEurope30FeedbackRunnable(this, value)).start();
	}

	private void positionView(View view, int groupIndex) {
		videoBiz.setViewPosition(view, groupIndex, LevelPositions.viewRects, scaleX, scaleY, offsetX, offsetY, scale);
	}

	/**
	 * The button hides itself and the click sound plays; values 1 and 2 show a gem at layout group
	 * 14 and play feedback on a thread, and value 3 can jump the level.
	 */
	private void onChoiceClick(XButton button, int index) {
		if (!clickEnabled) {
			return;
		}

		clickEnabled = false;
		button.setVisibility(View.GONE);
		int value = order[index];
		playEffect(ConstantEp.path_reading01 + "click_gem.mp3");

		if (value == 1) {
			positionView(rewardImage, 14);
			rewardImage.setVisibility(View.VISIBLE);
			rewardImage.setImageResource(R.drawable.gem_blue);
			playAnswerAsync(value);
			return;
		}
		if (value == 2) {
			positionView(rewardImage, 14);
			rewardImage.setVisibility(View.VISIBLE);
			rewardImage.setImageResource(R.drawable.gem_pink);
			playAnswerAsync(value);
			return;
		}
		// Value 3 counts only before a second reveal and while gemAvailable; otherwise the method
		// returns with clicks still disabled.
		if (value == 3 && answerCount != 2 && gemAvailable) {
			gemAvailable = false;
			// A gem found on row 3 sets bonusCount to 1 and on row 7 sets it to 5; other rows
			// leave it as it was.
			if (stage == 3) {
				bonusCount = 1;
			} else if (stage == 7) {
				bonusCount = 5;
			}
			popupLayout.setVisibility(View.GONE);
			// Forcing row 9 means advanceStage seeks to the row in column 3 of row 9, whatever row
			// was playing.
			stage = 9;
			gemFound = true;
			advanceStage();
			startAdvanceThread();
		}
	}

	/**
	 * Stops and releases any earlier player first so that only one looping track plays; errors are
	 * printed and swallowed.
	 */
	private void playBgMusic(String path) {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(path);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetOrder() {
		order = ArrayIndexBiz.randomOrder();
		gemAvailable = true;
	}

	/**
	 * Bounds are set before the seek so the new polling thread compares against the new end; stage
	 * and running change only when the video view still exists.
	 */
	private void seekToStage(int index) {
		try {
			startTime = ConstantEp.timeEpLevel3_0[index][0];
			endTime = ConstantEp.timeEpLevel3_0[index][1];
			if (videoView != null) {
				videoView.seekTo(ConstantEp.timeEpLevel3_0[index][0]);
				canPlayHint = true;
				stage = index;
				// The new thread sleeps 20 ms before it first reads running, which is set on the
				// next line.
				startCirclePlay(step);
				running = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hint views use a 1280x720 base and a different rectangle table from the game views.
	 */
	private void positionHintView(View view, int groupIndex) {
		videoBiz.setViewPosition(view, groupIndex, ViewLayoutTables.rectSetUpperZ, width / 1280f, height / 720f,
				offsetX, offsetY, scale);
	}

	/**
	 * Only one effect plays at a time: starting another stops and releases the current one.
	 */
	void playEffect(String path) {
		try {
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new LevelEurope30ReleasePlayerCompletionListener(this));
			effectPlayer.setOnErrorListener(new LevelEurope30ReleasePlayerErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Layout groups 0 to 4 and 6 to 13 are placed here; group 14 is used later for the revealed
	 * gem.
	 */
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		exitImage = (ImageView) findViewById(R.id.exitImage);
		handImage = (ImageView) findViewById(R.id.handImage);
		handImage.setVisibility(View.INVISIBLE);
		popupLayout = (RelativeLayout) findViewById(R.id.popupLayout);
		choiceButton1 = (XButton) findViewById(R.id.choiceButton1);
		choiceButton2 = (XButton) findViewById(R.id.choiceButton2);
		choiceButton3 = (XButton) findViewById(R.id.choiceButton3);
		counterButton = (Button) findViewById(R.id.counterButton);
		counterImage = (ImageView) findViewById(R.id.counterImage);
		tipLayout = (RelativeLayout) findViewById(R.id.tipLayout);
		slotImage6 = (ImageView) findViewById(R.id.slotImage6);
		slotImage7 = (ImageView) findViewById(R.id.slotImage7);
		slotImage8 = (ImageView) findViewById(R.id.slotImage8);
		slotImage9 = (ImageView) findViewById(R.id.slotImage9);
		slotImage10 = (ImageView) findViewById(R.id.slotImage10);
		slotImage11 = (ImageView) findViewById(R.id.slotImage11);
		slotImage12 = (ImageView) findViewById(R.id.slotImage12);
		slotImage13 = (ImageView) findViewById(R.id.slotImage13);
		rewardImage = (ImageView) findViewById(R.id.rewardImage);

		// Polling starts with step 0 before the video itself is started.
		startCirclePlay(0);
		popupLayout.setVisibility(View.GONE);
		tipLayout.setVisibility(View.GONE);
		// 8 is the value of View.GONE.
		setCounterStatus(8);
		videoBiz.playVideo(videoView, videoPath);

		positionHintView(exitImage, 0);
		positionView(choiceButton1, 0);
		positionView(choiceButton2, 1);
		positionView(choiceButton3, 2);
		positionView(counterImage, 3);
		positionView(counterButton, 4);
		positionView(slotImage6, 6);
		positionView(slotImage7, 7);
		positionView(slotImage8, 8);
		positionView(slotImage9, 9);
		positionView(slotImage10, 10);
		positionView(slotImage11, 11);
		positionView(slotImage12, 12);
		positionView(slotImage13, 13);

		exitImage.setOnClickListener(this);
		handImage.setOnClickListener(this);
		choiceButton1.setOnClickListener(this);
		choiceButton2.setOnClickListener(this);
		choiceButton3.setOnClickListener(this);
	}

	final void startCirclePlay(int current) {
		new Thread(new LevelEurope30CirclePlayRunnable(this, current)).start();
	}

	private void startAdvanceThread() {
		new Thread(new LevelEurope30Message7Runnable(this)).start();
	}

	/**
	 * Reshuffles, covers all three buttons again and re-enables clicks for a new round.
	 */
	final void resetRound() {
		resetOrder();
		choiceButton1.setBackgroundResource(R.drawable.gem_unknow);
		choiceButton2.setBackgroundResource(R.drawable.gem_unknow);
		choiceButton3.setBackgroundResource(R.drawable.gem_unknow);
		choiceButton1.setVisibility(View.VISIBLE);
		choiceButton2.setVisibility(View.VISIBLE);
		choiceButton3.setVisibility(View.VISIBLE);
		answerCount = 0;
		clickEnabled = true;
	}

	/**
	 * Clearing running and bumping step retire the current polling thread before seekToStage
	 * starts a new one.
	 */
	final void advanceStage() {
		running = false;
		step++;
		seekToStage(ConstantEp.timeEpLevel3_0[stage][3]);
	}

	final void showHint() {
		// A result of -1 means the current step has no hint position, and nothing is shown.
		int index = ViewLayoutTables.findPairValueAlt(LevelPositions.hintSteps, step);
		if (index == -1) {
			return;
		}
		handImage.setVisibility(View.VISIBLE);
		positionHintView(handImage, index);
		CommonAnimation.startShouAnimation(handImage);
	}

	private void hideHint() {
		handImage.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handImage);
	}

	private void exitLevel() {
		releaseMedia();
		finish();
	}

	/**
	 * Nulling videoView makes polling threads leave their loop; a second call finds every field
	 * null and does nothing.
	 */
	private void releaseMedia() {
		try {
			running = false;
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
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
	 * Opens the pass-over screen with level 1 and country index 2 before finishing this one.
	 */
	final void goToPassOver() {
		releaseMedia();
		startActivity(new Intent(context, CountryPassOverActivity.class).putExtra("level", 1).putExtra("countryIndex", 2));
		finish();
	}

	private void pauseMedia() {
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Polls the video until the current segment ends, then picks the next segment.
	final void setCirclePlay(int current) {
		// If the first read fails, the position stays 0 and the loop still runs until end or exit.
		int currentPosition = 0;
		try {
			if (videoView == null) {
				return;
			}
			currentPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		do {
			try {
				// Sleeps 20 ms per tick while stage is at most 260; above that the loop spins
				// without sleeping.
				if (stage <= 260) {
					Thread.sleep(20L);
				}
				// Exits when a newer step exists, polling was stopped, or the video was released.
				if (current != step || !running || videoView == null) {
					break;
				}
				currentPosition = videoView.getCurrentPosition();
				if (ConstantEp.timeEpLevel3_0[stage][4] == 1 && canPlayHint) {
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(current)));
				}
				if (currentPosition >= endTime) {
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (currentPosition < endTime);

		try {
			// Only a thread whose step is still current, with the video still playing, moves the
			// level on.
			if (videoView.isPlaying() && current == step) {
				// Rows with flag 0 follow column 3; rows with flag 1 keep the same row, so its
				// bounds are reloaded and the segment repeats.
				if (ConstantEp.timeEpLevel3_0[stage][4] == 0) {
					stage = ConstantEp.timeEpLevel3_0[stage][3];
					// Row 12 sends play back to row 3 on wraps one to four; on the fifth it keeps
					// row 12, resets step to 0 and posts message 4.
					if (stage == 12) {
						cycleCount++;
						if (cycleCount >= 5) {
							stage = 12;
							step = 0;
							handler.sendMessage(handler.obtainMessage(4));
							return;
						}
						stage = 3;
					} else if (stage == 15) {
						handler.sendMessage(handler.obtainMessage(3));
						return;
					} else if (stage == 61) {
						handler.sendMessage(handler.obtainMessage(5));
						return;
					}
				}
				// Entering row 1 plays the narration, using the English file when isEgVersion is
				// set.
				if (stage == 1) {
					String asidePath = ConstantEp.path_reading01 + "ch_level_2_aside.mp3";
					if (isEgVersion) {
						asidePath = ConstantEp.path_reading01 + "eg_level_2_aside.mp3";
					}
					playEffect(asidePath);
				}
				startTime = ConstantEp.timeEpLevel3_0[stage][0];
				endTime = ConstantEp.timeEpLevel3_0[stage][1];
				handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(current)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes a View visibility constant and applies it to both counter views together.
	 */
	final void setCounterStatus(int visibility) {
		counterButton.setVisibility(visibility);
		counterImage.setVisibility(visibility);
	}

	@Override
	public void onClick(View view) {
		// Any click hides the pointing-hand hint first.
		hideHint();
		if (view == exitImage) {
			exitLevel();
		} else if (view == handImage) {
			// Tapping the hand closes the tip and moves to the next row, as a hint row waits for
			// this tap.
			tipLayout.setVisibility(View.GONE);
			advanceStage();
		} else if (view == choiceButton1) {
			onChoiceClick(choiceButton1, 0);
		} else if (view == choiceButton2) {
			onChoiceClick(choiceButton2, 1);
		} else if (view == choiceButton3) {
			onChoiceClick(choiceButton3, 2);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ep_level3_0);
		initLevel();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Stopping polling before the superclass call; releaseMedia afterwards does nothing if
		// exitLevel already ran.
		running = false;
		super.onDestroy();
		savedPosition = 0;
		releaseMedia();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key leaves the level the same way as the exit image.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// The position is saved before pausing so onResume can seek back to it.
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseMedia();
		// Clearing running stops the polling thread while the screen is paused.
		running = false;
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (resumeCount > 0 && videoView != null) {
				// Playback restarts before seeking to the saved position, and a fresh polling
				// thread is started for the current step.
				videoView.start();
				videoView.seekTo(savedPosition);
				startCirclePlay(step);
			}
			if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
				bgMusicPlayer.start();
			}
		} catch (Exception e) {
		}
		try {
			// Resumes an effect that was paused mid-sound, and also restarts a finished effect
			// that is still held.
			if (effectPlayer != null && !effectPlayer.isPlaying()) {
				effectPlayer.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
	}
}
