/*
 * Runs a word-matching level over a video cut into segments. Each row of
 * ConstantAmerica.timeAmerica4_1 gives a segment's start and end times, a next-row link at index 3
 * and a cue flag at index 4. A background thread per segment polls the video position every 150 ms
 * and posts messages to the handler when a cue or a segment end is reached. The player works
 * through the four words in expectedOrder, two steps each: a correct pick among four shuffled
 * images, then a tap on the done image, so progress runs 0 to 8. Restarting playback bumps
 * segmentIndex so older polling threads stop.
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
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAmerica4_1Activity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	RelativeLayout topLayout;// 顶层
	RelativeLayout bottomLayout;// 底层
	MyVideoView videoView;// 视频
	private ImageView backButton;// 返回
	private ImageView windView;
	ImageView soundButton;
	private RelativeLayout wordLayout;
	private TextView progressText;
	private ImageView choiceView1;
	private ImageView choiceView2;
	private ImageView choiceView3;
	private ImageView choiceView4;
	ImageView doneView;
	private ImageView handView;
	private VideoBiz videoBiz;
	/**
	 * Ratio of the screen to a 1280x720 layout, used to scale every placed view; a 1920-wide
	 * screen gives scaleX 1.5.
	 */
	private float scaleX = 1;// 屏幕缩放比例
	private float scaleY = 1;
	private MediaPlayer bgMusicPlayer = null;// bg音乐
	private MediaPlayer effectPlayer = null;// mp3
	private String videoPath;
	/**
	 * Once set by an accepted tap, further choice and done taps are ignored; no code in this class
	 * clears it.
	 */
	boolean clickLocked = false; // 锁定点击事件
	boolean videoReady = false; // 加载完成
	/**
	 * Generation number for polling threads: each thread keeps the value it started with and quits
	 * once this field moves on.
	 */
	int segmentStart = 0;
	private int segmentEnd = 0;
	int segmentIndex = 0;
	/**
	 * Lets a segment flagged 1 at index 4 send its cue message only once per seek; seekToSegment
	 * re-arms it.
	 */
	boolean cuePending = true;
	/**
	 * Row of the timing table now playing.
	 */
	int currentSegment = 0;
	private int savedPosition = 0;
	/**
	 * Counts onResume calls so the first one, which follows onCreate's own playback start, does
	 * not restart the video.
	 */
	private int resumeCount = 0;
	/**
	 * Offset subtracted from table times when a segment is entered after the first.
	 */
	private int delayTime = 0;
	/**
	 * Steps completed, 0 to 8; two per word, so matchedCount / 2 is the position in expectedOrder
	 * of the word in play.
	 */
	int matchedCount = 0;
	String[] wordList = { "van", "vat", "vest", "vine" };
	private String imagePath;
	/**
	 * Word indices in the order the player must match them.
	 */
	int[] expectedOrder;
	/**
	 * Word index shown on each of the four choice images, by image position.
	 */
	private int[] shuffledOrder;
	private int lastSegment = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_america_4_1);
		// State must be set before initViews, which reads the scale factors and starts the first
		// polling thread.
		initState();
		initViews();
	}

	private void initState() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level4_1.mp4";
		imagePath = ConstantEp.path_reading04 + "images/";
		delayTime = Tools.delayTime();
		currentSegment = 0;
		// Segment 0's bounds are taken as stored, without the delayTime offset used later.
		segmentStart = ConstantAmerica.timeAmerica4_1[currentSegment][0];
		segmentEnd = ConstantAmerica.timeAmerica4_1[currentSegment][1];
		clickLocked = false;
		segmentIndex = 0;
		resumeCount = 0;
		// Reaching this row ends the level path in setCirclePlay with message 3.
		lastSegment = ConstantAmerica.timeAmerica4_1.length - 1;
	}

	private void initViews() {

		// 顶层
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		// 当前层
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

		// 视频
		videoView = (MyVideoView) findViewById(R.id.videoView);

		// 返回按钮
		backButton = (ImageView) findViewById(R.id.back);
		videoBiz = new VideoBiz();
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				com.renlavex.raz.data.ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		soundButton = (ImageView) findViewById(R.id.image2);
		windView = (ImageView) findViewById(R.id.image1);
		wordLayout = (RelativeLayout) findViewById(R.id.image0);

		progressText = (TextView) findViewById(R.id.progress);
		// Eight steps in all: four words times two steps each.
		progressText.setText("0 / 8");

		choiceView1 = (ImageView) findViewById(R.id.bx1);
		choiceView2 = (ImageView) findViewById(R.id.bx2);
		choiceView3 = (ImageView) findViewById(R.id.bx3);
		choiceView4 = (ImageView) findViewById(R.id.bx4);
		doneView = (ImageView) findViewById(R.id.bx5);
		handView = (ImageView) findViewById(R.id.fuxiguanghuan
				);

		placeView(choiceView1, 0);
		placeView(choiceView2, 1);
		placeView(choiceView3, 2);
		placeView(choiceView4, 3);
		placeView(windView, 4);
		placeView(wordLayout, 5);
		placeView(soundButton, 6);
		// The done image and the hand share layout slot 7, so the hand is drawn over the done
		// button.
		placeView(doneView, 7);
		placeView(handView, 7);
		soundButton.setOnClickListener(this);

		bgMusicPlayer = MediaPlayerBiz.playBgMusic(
				MediaCommon.getAmerica4_1Mp3(0), bgMusicPlayer);// 背景
		// The poll thread starts with the current generation before the video is loaded.
		startSegmentThread(segmentIndex);
		videoBiz.playVideo(videoView, videoPath);

		windView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"bx_small_wind"));
		doneView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"bx_done"));

		choiceView1.setOnClickListener(this);
		choiceView2.setOnClickListener(this);
		choiceView3.setOnClickListener(this);
		choiceView4.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		doneView.setOnClickListener(this);

		// Fixes the word order for the whole level; checkChoice and playFlashSound index into it.
		expectedOrder = BaseCommon.getList(4);
	}

	// 轮询当前片段的播放进度，播完后决定下一个片段
	final void setCirclePlay(int index) {
		int current = 0;
		try {
			if (videoView == null) {
				return;
			}
			current = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		do {
			try {
				Thread.sleep(150);
				if (index != segmentIndex || !videoReady || videoView == null) {
					break;
				}
				current = videoView.getCurrentPosition();
				// A flagged row posts message 0 with the row number and keeps playing the same row
				// after its end, since the link is not followed.
				if (ConstantAmerica.timeAmerica4_1[currentSegment][4] == 1
						&& cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0,
							Integer.valueOf(currentSegment)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (current < segmentEnd);
		try {
			if (videoView.isPlaying() && index == segmentIndex) {
				if (ConstantAmerica.timeAmerica4_1[currentSegment][4] == 0) {
					currentSegment = ConstantAmerica.timeAmerica4_1[currentSegment][3];
				}
				if (currentSegment == lastSegment) {
					handler.sendMessage(handler.obtainMessage(3));
					return;
				}
				if (currentSegment == 1) {
					playSound(MediaCommon.getAmerica4_1Mp3(1), -1);
				}
				// Example: ending row 7 with matchedCount 5 sends play back to row 3 for the next
				// word instead of going on.
				if ((currentSegment == 7 || currentSegment == 9)
						&& matchedCount < 8) {
					currentSegment = 3;
				}
				segmentStart = ConstantAmerica.timeAmerica4_1[currentSegment][0]
						- delayTime;
				segmentEnd = ConstantAmerica.timeAmerica4_1[currentSegment][1]
						- delayTime;
				handler.sendMessage(handler.obtainMessage(2,
						Integer.valueOf(index)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the four choice images in the order given by BaseCommon.getList(4), so image i shows
	 * wordList[shuffledOrder[i]]. From the second step on it also replays the current word's
	 * sound.
	 */
	final void shuffleChoices() {
		shuffledOrder = BaseCommon.getList(4);
		choiceView1.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "bx_" + wordList[shuffledOrder[0]]));
		choiceView2.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "bx_" + wordList[shuffledOrder[1]]));
		choiceView3.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "bx_" + wordList[shuffledOrder[2]]));
		choiceView4.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "bx_" + wordList[shuffledOrder[3]]));
		if (matchedCount > 0) {
			playFlashSound();
		}
	}

	final void playFlashSound() {
		// Example: matchedCount 5 gives index 2, the sound for wordList[expectedOrder[2]]; at 8
		// the guard keeps index 4 from reading past the end.
		int index = matchedCount / 2;
		if( index<4 ){
			playSound(ConstantEp.path_reading04 + "flash_v_"
					+ wordList[expectedOrder[index]] + ".mp3", -1);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			exitLevel();
		} else if (v == soundButton) {
			playFlashSound();
			return;
		}
		// One accepted tap locks all choice and done taps.
		if (clickLocked)
			return;
		clickLocked = true;
		choiceTapped = true;
		choiceProcessed = true;
		if (v == choiceView1) {
			checkChoice(choiceView1, 0);
		} else if (v == choiceView2) {
			checkChoice(choiceView2, 1);
		} else if (v == choiceView3) {
			checkChoice(choiceView3, 2);
		} else if (v == choiceView4) {
			checkChoice(choiceView4, 3);
		} else if (v == doneView) {
			markMatched(v);
		}
	}

	private void releasePlayers() {
		// Cleared first so polling threads stop at their next check; nulled fields make pauseAll
		// and onPause skip released players.
		videoReady = false;
		if (bgMusicPlayer != null) {
			bgMusicPlayer.release();
			bgMusicPlayer = null;
		}
		if (videoView != null) {
			videoView.stopPlayback();
			videoView = null;
		}
		if (effectPlayer != null) {
			effectPlayer.release();
			effectPlayer = null;
		}
	}

	private void pauseAll() {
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

	private void exitLevel() {
		releasePlayers();
		finish();
	}

	/**
	 * Static bridges that let the helper runnables, listener and handler call private methods of
	 * this activity.
	 */
	static void access$1600(LevelAmerica4_1Activity activity, int index) {
		activity.startSegmentThread(index);
	}

	static void access$1700(LevelAmerica4_1Activity activity, View view) {
		activity.markMatched(view);
	}

	static void access$1800(LevelAmerica4_1Activity activity, String path,
			int segmentIndex) {
		activity.playSound(path, segmentIndex);
	}

	static void access$2400(LevelAmerica4_1Activity activity, int index) {
		activity.seekToSegment(index);
	}

	/**
	 * Slot index selects a rectangle in LetterLayouts.tokenRects, scaled to the screen.
	 */
	private void placeView(View view, int index) {
		videoBiz.setViewPosition(view, index,
				com.renlavex.raz.data.LetterLayouts.tokenRects,
				scaleX, scaleY, 0, 0, 1);
	}

	private void checkChoice(ImageView target, int clicked) {
		// Correct when the word on the tapped image is the one expected for this step. Example:
		// expectedOrder {2,0,3,1} with matchedCount 2 expects word 0, "van"; a hit moves progress
		// to "3 / 8".
		if (expectedOrder[matchedCount / 2] == shuffledOrder[clicked]) {
			matchedCount++;
			progressText.setText(matchedCount + " / 8");
			CommonAnimation.startShouAnimation22(target);
			scheduleSegment(1000, 4, 3);
		} else {
			onWrongChoice(target);
		}
	}

	private void onWrongChoice(View target) {
		MediaCommon.playFuxiError(context);
		CommonAnimation.shakeAnimation(context, target);
		postDelayedSegment(1000, 5, 0);
	}

	/**
	 * Second step for a word: the done image is hidden after one tap along with the hand, and
	 * matchedCount returns to an even value.
	 */
	private void markMatched(View target) {
		matchedCount++;
		progressText.setText(matchedCount + " / 8");
		target.setVisibility(View.GONE);
		hideHand();
		scheduleSegment(1000, 4, 5);
	}

	/**
	 * Starts LevelAmerica41DelayedPromptRunnable on a new thread.
	 */
	final void startBackgroundWork() {
		new Thread(new LevelAmerica41DelayedPromptRunnable(this)).start();
	}

	/**
	 * Both set true on every tap that gets past the lock; not read in this class.
	 */
	boolean choiceTapped = false;
	boolean choiceProcessed = false;

	final void showHand() {
		handView.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(handView);
	}

	private void hideHand() {
		handView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseAll();
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// Kept so onResume can seek back to where playback stopped.
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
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
			// On any resume after the first, playback restarts at the saved position and
			// segmentIndex is bumped so the old polling thread exits and a fresh one tracks the
			// same row.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				segmentIndex++;
				startSegmentThread(segmentIndex);
			}
			if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
				bgMusicPlayer.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
	}

	@Override
	protected void onDestroy() {
		// Cleared before teardown so polling threads stop before the players are released.
		videoReady = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	/**
	 * Jumps to a row. videoReady is off while bounds change, and segmentIndex is bumped so the
	 * running poll thread quits before the new one starts. The seek uses the same
	 * delayTime-shifted start as the bounds. Any exception is swallowed and videoReady stays
	 * false.
	 */
	private void seekToSegment(int index) {
		try {
			videoReady = false;
			segmentIndex++;
			segmentStart = ConstantAmerica.timeAmerica4_1[index][0] - delayTime;
			segmentEnd = ConstantAmerica.timeAmerica4_1[index][1] - delayTime;
			videoView.seekTo(ConstantAmerica.timeAmerica4_1[index][0]
					- delayTime);
			cuePending = true;
			currentSegment = index;
			startSegmentThread(segmentIndex);
			videoReady = true;
		} catch (Exception e) {
		}
	}

	/**
	 * The effect player is passed back into MediaPlayerBiz, which returns the player to keep; the
	 * completion listener gets this activity and the given value, -1 in every call here.
	 */
	private void playSound(final String path, final int segmentIndex) {
		try {
			effectPlayer = MediaPlayerBiz.playSoundMusic(path, effectPlayer);
			effectPlayer
					.setOnCompletionListener(new LevelAmerica41CompletionListener(this, segmentIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both helpers run their runnable on a new thread with a delay in milliseconds and two int
	 * arguments passed through as given.
	 */
	private void scheduleSegment(final long delayMs, final int index,
			final int direction) {
		new Thread(new LevelAmerica41TimedMessageRunnable(this, delayMs,
				index, direction)).start();
	}

	private void postDelayedSegment(final long delayMs, final int index,
			final int direction) {
		new Thread(new LevelAmerica41DelayedMessageRunnable(this, delayMs,
				index, direction)).start();
	}

	private void startSegmentThread(int index) {
		new Thread(new LevelAmerica41CirclePlayRunnable(this, index)).start();
	}

	/**
	 * Gets messages from the worker threads: 0 carries a cued row, 2 carries the poll generation,
	 * 3 is sent at the last row.
	 */
	Handler handler = new LevelAmerica41Handler(this);
}
