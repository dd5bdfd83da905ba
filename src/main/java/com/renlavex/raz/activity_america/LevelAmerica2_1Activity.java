/*
 * Runs a video-driven letter game: a video plays time segments listed in
 * ConstantAmerica.timeAmerica2_1 while the player taps nine maple leaves to pick three random
 * letters and then k in order, and later picks flags whose words begin with k. For each segment a
 * background thread runs setCirclePlay, which polls the video position and, when the segment ends,
 * picks the next table row and posts messages to handler. segmentIndex acts as a generation
 * number, so only the newest polling thread acts. Taps pass through onClick, guarded by
 * clickLocked, into checkAnswer or onPieceCorrect, which post delayed messages back to handler.
 * initState must run before bindViews, which starts the music, the video and the first polling
 * thread.
 */
package com.renlavex.raz.activity_america;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAmerica2_1Activity extends BaseActivity implements View.OnClickListener {
	Context context;
	MyVideoView videoView;
	RelativeLayout mainLayout;
	RelativeLayout canadaLayout;
	RelativeLayout overlayLayout;
	private String videoPath;
	private VideoBiz videoBiz;
	private ImageView backButton;
	/**
	 * Ratios of the screen to a 1280×720 design, set in initState; a 1920×1080 screen gives 1.5
	 * for both, and every layout rect is multiplied by them.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private String imagePath;
	private RelativeLayout bonusLayout;
	private ImageView mapleLeafIcon;
	private ImageView hintButton;
	private TextView counterText;
	private ImageView leafSlot1;
	private ImageView leafSlot2;
	private ImageView leafSlot3;
	private ImageView leafSlot4;
	private ImageView leafSlot5;
	private ImageView leafSlot6;
	private ImageView leafSlot7;
	private ImageView leafSlot8;
	private ImageView leafSlot9;
	ImageView checkMark;
	private ImageView canadaFlag1;
	private ImageView canadaFlag2;
	private ImageView canadaFlag3;
	private ImageView canadaFlag4;
	private ImageView canadaFlag5;
	private ImageView canadaFlag6;
	private ImageView ringSlot1;
	private ImageView ringSlot2;
	private ImageView ringSlot3;
	private ImageView ringSlot4;
	/**
	 * Filled in bindViews so that slot i of each array lines up with doodleRects entries and with
	 * the index onClick passes on.
	 */
	private ImageView[] leafSlots;
	private ImageView[] canadaFlags;
	private ImageView[] ringSlots;
	private MediaPlayer bgMusic = null;
	MediaPlayer soundPlayer = null;
	boolean clickLocked = false;
	/**
	 * False during a seek or teardown; a polling thread leaves its loop when it sees it false.
	 */
	boolean seekReady = false;
	/**
	 * Segment bounds in milliseconds: columns 0 and 1 of table row savedPosition, minus
	 * startOffset.
	 */
	int segmentStart = 0;
	private int segmentEnd = 0;
	/**
	 * Video position in milliseconds, saved in onPause and sought back to in onResume.
	 */
	private int cueFired = 0;
	/**
	 * Generation number of the polling thread; raising it makes an older setCirclePlay loop quit
	 * at its next check.
	 */
	int segmentIndex = 0;
	/**
	 * One-shot flag that lets a row whose column 4 is 1 send message 0 only once after each seek.
	 */
	boolean currentSegment = true;
	/**
	 * Row of timeAmerica2_1 for the segment now playing, not a time.
	 */
	int savedPosition = 0;
	private int resumeCount = 0;
	/**
	 * Subtracted from every table time; it stays 0 here, so table times are used as they are.
	 */
	private int startOffset = 0;
	/**
	 * Correct leaves in the current round; the fourth completes a set, and completedSets is shown
	 * as n / 3.
	 */
	int correctCount = 0;
	int completedSets = 0;
	private String[] letters = { "a", "d", "e", "f", "i", "l", "o", "r", "t" };
	private String[] canadaWords = { "kite", "key", "king", "kitten", "fox",
			"apple" };
	boolean pendingReset = false;
	/**
	 * Maps a leaf slot to the index of the shuffled syllable drawn on it.
	 */
	private int[] randomOrder;
	private String[] targetSyllables;
	private String[] shuffledSyllables;
	Handler handler = new LevelAmerica2_1Handler(this);

	private void initState() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		pendingReset = false;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level2_1.mp4";
		imagePath = ConstantEp.path_reading04 + "images/";
		savedPosition = 0;
		// Play starts at table row 0.
		segmentStart = ConstantAmerica.timeAmerica2_1[savedPosition][0];
		segmentEnd = ConstantAmerica.timeAmerica2_1[savedPosition][1];
		clickLocked = false;
		segmentIndex = 0;
		resumeCount = 0;
	}

	void startCirclePlayThread(int index) {
		new Thread(new LevelAmerica2_1CirclePlayTask(this, index)).start();
	}

	/**
	 * Each call starts its own thread, so several delayed messages can be pending at once.
	 */
	private void sendDelayedMessage(long delayMillis, int what, int arg) {
		new Thread(new LevelAmerica2_1DelayedIntMessageTask(this, delayMillis,
				what, arg)).start();
	}

	private void sendDelayedMessageWithView(long delayMillis, int what,
			ImageView view) {
		new Thread(new LevelAmerica2_1DelayedViewMessageTask(this, delayMillis,
				what, view)).start();
	}

	private void onWrongAnswer(View view) {
		MediaCommon.playFuxiError(context);
		CommonAnimation.shakeAnimation(context, view);
		// Message 9 follows one second after the error sound and shake.
		sendDelayedMessage(1000, 9, 0);
	}

	private void positionView(View view, int index) {
		videoBiz.setViewPosition(view, index, LetterLayouts.doodleRects,
				scaleX, scaleY, 0, 0, 1f);
	}

	private void onPieceCorrect(View view, int index, int arg) {
		// Only the first four flags count, and each lights the ring at doodleRects entry index +
		// 15. Flags 5 and 6 always take the wrong-answer path.
		if (index < 4) {
			ringSlots[index].setBackgroundDrawable(CommonBitmap
					.drawableChange(imagePath, "ring"));
			positionView(ringSlots[index], index + 15);
			// The flag is disabled so the same flag can't be counted twice; the arg given by
			// onClick (13, 15, 11 or 9) travels with message 7.
			CommonUtil.setBtnFocusStatus(view, false);
			view.setClickable(false);
			sendDelayedMessage(1000, 7, arg);
		} else {
			onWrongAnswer(view);
		}
	}

	/**
	 * Synchronized because it is called both on the UI thread and from polling threads; the old
	 * player is released first so only one effect plays, and a failed release is only printed
	 * before the field is replaced.
	 */
	synchronized void playSound(String sound) {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		soundPlayer = MediaPlayerBiz.playSoundMusic(sound, soundPlayer);
	}

	private void bindViews() {
		mainLayout = (RelativeLayout) findViewById(R.id.raz_linear5);
		canadaLayout = (RelativeLayout) findViewById(R.id.canadaLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.mantle_layout);
		videoView = (MyVideoView) findViewById(R.id.video4);
		backButton = (ImageView) findViewById(R.id.imageview23);
		// Replaces the VideoBiz from initState; the back button is placed from rectSetUpperZ
		// rather than doodleRects.
		videoBiz = new VideoBiz();
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);
		hintButton = (ImageView) findViewById(R.id.hintButton);
		mapleLeafIcon = (ImageView) findViewById(R.id.mapleLeafIcon);
		bonusLayout = (RelativeLayout) findViewById(R.id.bonusLayout);
		counterText = (TextView) findViewById(R.id.textview16);
		counterText.setText("0 / 3");
		leafSlot1 = (ImageView) findViewById(R.id.leafSlot1);
		leafSlot2 = (ImageView) findViewById(R.id.leafSlot2);
		leafSlot3 = (ImageView) findViewById(R.id.leafSlot3);
		leafSlot4 = (ImageView) findViewById(R.id.leafSlot4);
		leafSlot5 = (ImageView) findViewById(R.id.leafSlot5);
		leafSlot6 = (ImageView) findViewById(R.id.leafSlot6);
		leafSlot7 = (ImageView) findViewById(R.id.leafSlot7);
		leafSlot8 = (ImageView) findViewById(R.id.leafSlot8);
		leafSlot9 = (ImageView) findViewById(R.id.leafSlot9);
		checkMark = (ImageView) findViewById(R.id.imageview13a);
		canadaFlag1 = (ImageView) findViewById(R.id.canadaFlag1);
		canadaFlag2 = (ImageView) findViewById(R.id.canadaFlag2);
		canadaFlag3 = (ImageView) findViewById(R.id.canadaFlag3);
		canadaFlag4 = (ImageView) findViewById(R.id.canadaFlag4);
		canadaFlag5 = (ImageView) findViewById(R.id.canadaFlag5);
		canadaFlag6 = (ImageView) findViewById(R.id.canadaFlag6);
		ringSlot1 = (ImageView) findViewById(R.id.ringSlot1);
		ringSlot2 = (ImageView) findViewById(R.id.ringSlot2);
		ringSlot3 = (ImageView) findViewById(R.id.ringSlot3);
		ringSlot4 = (ImageView) findViewById(R.id.ringSlot4);
		leafSlots = new ImageView[9];
		leafSlots[0] = leafSlot1;
		leafSlots[1] = leafSlot2;
		leafSlots[2] = leafSlot3;
		leafSlots[3] = leafSlot4;
		leafSlots[4] = leafSlot5;
		leafSlots[5] = leafSlot6;
		leafSlots[6] = leafSlot7;
		leafSlots[7] = leafSlot8;
		leafSlots[8] = leafSlot9;
		canadaFlags = new ImageView[6];
		canadaFlags[0] = canadaFlag1;
		canadaFlags[1] = canadaFlag2;
		canadaFlags[2] = canadaFlag3;
		canadaFlags[3] = canadaFlag4;
		canadaFlags[4] = canadaFlag5;
		canadaFlags[5] = canadaFlag6;
		ringSlots = new ImageView[4];
		ringSlots[0] = ringSlot1;
		ringSlots[1] = ringSlot2;
		ringSlots[2] = ringSlot3;
		ringSlots[3] = ringSlot4;
		for (int i = 0; i < leafSlots.length; i++) {
			// Entries in doodleRects: leaves 0–8, flags 9–14, rings 15–18, bonus layout 19, maple
			// leaf 20, hint 21.
			positionView(leafSlots[i], i);
			leafSlots[i].setOnClickListener(this);
		}
		for (int i = 0; i < canadaFlags.length; i++) {
			positionView(canadaFlags[i], i + 9);
			canadaFlags[i].setOnClickListener(this);
		}
		positionView(bonusLayout, 19);
		positionView(mapleLeafIcon, 20);
		positionView(hintButton, 21);
		hintButton.setOnClickListener(this);
		// Music, the polling thread for segmentIndex 0 and the video all start here, so onResume
		// skips its restart the first time.
		bgMusic = MediaPlayerBiz.playBgMusic(MediaCommon.getAmerica2_1Mp3(0),
				bgMusic);
		startCirclePlayThread(segmentIndex);
		videoBiz.playVideo(videoView, videoPath);
		mapleLeafIcon.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "small_icons_maple_leaf"));
	}

	void seekToSegment(int index) {
		try {
			// Clearing seekReady and raising segmentIndex first makes the old polling thread exit;
			// the new thread gets the new index, and seekReady is set again only after that thread
			// is started.
			seekReady = false;
			segmentIndex++;
			segmentStart = ConstantAmerica.timeAmerica2_1[index][0]
					- startOffset;
			segmentEnd = ConstantAmerica.timeAmerica2_1[index][1]
					- startOffset;
			videoView.seekTo(ConstantAmerica.timeAmerica2_1[index][0]
					- startOffset);
			currentSegment = true;
			savedPosition = index;
			startCirclePlayThread(segmentIndex);
			seekReady = true;
		} catch (Exception e) {
		}
	}

	/**
	 * index is the tapped leaf slot; randomOrder[index] finds the syllable it shows, and this must
	 * equal the next target in order.
	 */
	private void checkAnswer(View view, int index) {
		// both sides come from the same literals, so reference comparison matches
		if (shuffledSyllables[randomOrder[index]] == targetSyllables[correctCount]) {
			correctCount = correctCount + 1;
			// The fourth correct pick ends a set: completedSets goes up and message 5 follows
			// after 1.5 s, so a second set shows 2 / 3.
			if (correctCount >= 4) {
				completedSets = completedSets + 1;
				counterText.setText(completedSets + " / 3");
				sendDelayedMessage(1500, 5, 0);
			}
			checkMark.setVisibility(View.VISIBLE);
			// The check mark goes at the tapped leaf's own entry in doodleRects, with width and
			// height grown by 38 and 51.
			checkMark
					.setLayoutParams(LayoutParameters.setViewPositionParams(
							LetterLayouts.doodleRects[index][0],
							LetterLayouts.doodleRects[index][1],
							LetterLayouts.doodleRects[index][2] + 38,
							LetterLayouts.doodleRects[index][3] + 51, scaleX,
							scaleY, 0, 0, 1f));
			// Message 6 carries the tapped leaf after one second.
			sendDelayedMessageWithView(1000, 6, (ImageView) view);
		} else {
			onWrongAnswer(view);
		}
	}

	void playSoundOnComplete(String sound) {
		playSound(sound);
		// The listener goes on the player that playSound has just made, so it must come after that
		// call.
		soundPlayer
				.setOnCompletionListener(new LevelAmerica2_1SoundCompletionListener(
						this));
	}

	final void startRound() {
		mainLayout.setVisibility(View.VISIBLE);
		overlayLayout.setVisibility(View.VISIBLE);
		correctCount = 0;
		// The first three shuffled letters become the targets; if shuffledIndices starts 4, 0, 6,
		// the targets are i, a, o, then k.
		targetSyllables = new String[4];
		int[] shuffledIndices = BaseCommon.getList(8);
		shuffledSyllables = new String[9];
		for (int i = 0; i < shuffledIndices.length; i++) {
			shuffledSyllables[i] = letters[shuffledIndices[i]];
			if (i < 3) {
				targetSyllables[i] = letters[shuffledIndices[i]];
			}
		}
		// Slot 8 and target 3 are always k, so every round ends on k.
		shuffledSyllables[8] = "k";
		targetSyllables[3] = "k";
		// getList(9) sets the order in which the nine syllables are laid onto the leaf slots;
		// checkAnswer reads it back the same way.
		randomOrder = BaseCommon.getList(9);
		for (int i = 0; i < leafSlots.length; i++) {
			leafSlots[i].setVisibility(View.VISIBLE);
			leafSlots[i].setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "maple_leaf_" + shuffledSyllables[randomOrder[i]]));
		}
		// From the second round on, the first target is sounded at once, as correctCount is 0.
		if (completedSets > 0) {
			playFlashSound();
		}
	}

	/**
	 * Flag i shows canada_ plus canadaWords[i]; with the index < 4 rule in onPieceCorrect, kite,
	 * key, king and kitten are accepted and fox and apple are not.
	 */
	final void showCanadaFlags() {
		canadaLayout.setVisibility(View.VISIBLE);
		for (int i = 0; i < canadaFlags.length; i++) {
			canadaFlags[i].setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "canada_" + canadaWords[i]));
		}
	}

	private void releaseMedia() {
		// seekReady is cleared first and videoView set to null, so polling threads break at their
		// next check.
		seekReady = false;
		if (bgMusic != null) {
			bgMusic.release();
			bgMusic = null;
		}
		if (videoView != null) {
			videoView.stopPlayback();
			videoView = null;
		}
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}

	private void pausePlayback() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgMusic != null) {
				bgMusic.pause();
			}
			if (soundPlayer != null) {
				soundPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void exitActivity() {
		// onDestroy calls releaseMedia again; it finds the fields null and skips them.
		releaseMedia();
		finish();
	}

	final void playFlashSound() {
		// targetSyllables has four entries, so the guard keeps the index in range; target i plays
		// path_reading04 plus flash_i_sound.mp3.
		if (correctCount < 4) {
			String soundName = "flash_"
					+ targetSyllables[correctCount] + "_sound.mp3";
			playSound(ConstantEp.path_reading04 + soundName);
		}
	}

	/**
	 * Runs on a polling thread started with the generation number index; it waits out the current
	 * segment, then chooses the next row.
	 */
	final void setCirclePlay(int index) {
		int currentPosition = 0;
		try {
			if (videoView == null) {
				return;
			}
			currentPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// poll the video until the current segment has reached its end
		do {
			try {
				Thread.sleep(150L);
				// Stops early if a newer thread exists, a seek or teardown cleared seekReady, or
				// the video was released.
				if (index != segmentIndex || !seekReady || videoView == null) {
					break;
				}
				currentPosition = videoView.getCurrentPosition();
				// A row with column 4 equal to 1 sends message 0 with its row number once, on the
				// first poll.
				if (ConstantAmerica.timeAmerica2_1[savedPosition][4] == 1
						&& currentSegment) {
					currentSegment = false;
					handler.sendMessage(handler.obtainMessage(0,
							savedPosition));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (currentPosition < segmentEnd);
		try {
			// Acts only if the video still plays and this is still the newest thread; a stale
			// thread ends here.
			if (videoView.isPlaying() && index == segmentIndex) {
				// A row with column 4 equal to 0 leads on to the row in column 3; from here
				// savedPosition is the row about to play.
				if (ConstantAmerica.timeAmerica2_1[savedPosition][4] == 0) {
					savedPosition = ConstantAmerica.timeAmerica2_1[savedPosition][3];
				}
				if (correctCount < 8) {
					if (savedPosition == 1) {
						playSound(MediaCommon.getAmerica2_1Mp3(1));
					}
					if (savedPosition == 7 && correctCount == 4) {
						playSound(MediaCommon.getAmerica2_1Mp3(3));
					}
					// Row 7 loops back to row 3 until three sets are done; with completedSets 1
					// play returns to row 3, with 3 it stays on row 7.
					if (savedPosition == 7 && correctCount <= 4
							&& completedSets < 3) {
						pendingReset = false;
						savedPosition = 3;
					} else if ((savedPosition == 13 || savedPosition == 15
							|| savedPosition == 17 || savedPosition == 18)
							&& correctCount < 8) {
						// Rows 13, 15, 17 and 18 all lead back to row 9.
						savedPosition = 9;
					}
					// The bounds are updated without a seek; message 2 carries index to handler.
					segmentStart = ConstantAmerica.timeAmerica2_1[savedPosition][0]
							- startOffset;
					segmentEnd = ConstantAmerica.timeAmerica2_1[savedPosition][1]
							- startOffset;
					handler.sendMessage(handler.obtainMessage(2, index));
				} else {
					// With eight or more correct picks, message 3 is sent instead.
					handler.sendMessage(handler.obtainMessage(3));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// The hint plays the current target's sound and returns before the lock, so it works while
		// a check is pending.
		if (view == backButton) {
			exitActivity();
		} else if (view == hintButton) {
			playFlashSound();
			return;
		}
		// The lock is set before dispatch, so further taps are ignored while it stays set.
		if (!clickLocked) {
			clickLocked = true;
			if (view == leafSlot1) {
				checkAnswer(view, 0);
			} else if (view == leafSlot2) {
				checkAnswer(view, 1);
			} else if (view == leafSlot3) {
				checkAnswer(view, 2);
			} else if (view == leafSlot4) {
				checkAnswer(view, 3);
			} else if (view == leafSlot5) {
				checkAnswer(view, 4);
			} else if (view == leafSlot6) {
				checkAnswer(view, 5);
			} else if (view == leafSlot7) {
				checkAnswer(view, 6);
			} else if (view == leafSlot8) {
				checkAnswer(view, 7);
			} else if (view == leafSlot9) {
				checkAnswer(view, 8);
			} else if (view == canadaFlag1) {
				onPieceCorrect(canadaFlag1, 0, 13);
			} else if (view == canadaFlag2) {
				onPieceCorrect(canadaFlag2, 1, 15);
			} else if (view == canadaFlag3) {
				onPieceCorrect(canadaFlag3, 2, 11);
			} else if (view == canadaFlag4) {
				onPieceCorrect(canadaFlag4, 3, 9);
			} else if (view == canadaFlag5) {
				onPieceCorrect(canadaFlag5, 4, 0);
			} else if (view == canadaFlag6) {
				onPieceCorrect(canadaFlag6, 5, 0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levelamerica2_1);
		// initState must come first: bindViews needs the scale, the paths and segmentIndex it
		// sets.
		initState();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Cleared before teardown so polling threads stop before the media is released.
		seekReady = false;
		super.onDestroy();
		cueFired = 0;
		releaseMedia();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back exits and consumes the key; Home pauses playback and is passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayback();
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// Saves the position so onResume can seek back to it.
				cueFired = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Lets the screen sleep while paused; onResume turns this back on.
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayback();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// resumeCount is 0 on the first resume after onCreate, when bindViews has already
			// started everything; later resumes restart the video at cueFired and start a new
			// polling thread, and raising segmentIndex retires the old one.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(cueFired);
				segmentIndex++;
				startCirclePlayThread(segmentIndex);
			}
			if (bgMusic != null && !bgMusic.isPlaying()) {
				bgMusic.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
	}

}
