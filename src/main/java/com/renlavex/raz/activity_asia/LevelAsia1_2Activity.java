/*
 * Runs a video-driven card quiz level: a looping background track plays while a video plays in
 * segments, each taken from a row of ConstantAsia.timeAsia1_2 (start, end, next row, prompt flag)
 * and shifted earlier by delayTime. A blocking poll loop reads the video position every 150 ms,
 * sends handler messages when a prompt row is reached or a segment ends, and picks the next row.
 * segmentIndex acts as a generation number, so starting a new loop makes older loops quit. Nine
 * cards get positions and images from ItemPosition, and each tap is debounced, checked against
 * answerIndex and counted toward totalCount. Lifecycle callbacks pause the players, resume from
 * the saved position, or release everything.
 */
package com.renlavex.raz.activity_asia;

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
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAsia1_2Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * Ratio of the screen to a 1280 by 720 layout, set in initData; e.g. a 1920-wide screen gives
	 * scaleX 1.5, which is passed to setViewPositionNoSuoxiao when placing views.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private MediaPlayer bgPlayer = null;
	MediaPlayer effectPlayer = null;

	/**
	 * Set when a card tap is accepted; in this class only a wrong answer clears it, and while it
	 * is true further card taps return early in onClick.
	 */
	boolean answering = false;

	/**
	 * A poll loop keeps tracking only while this is true; playSegment, releasePlayers and
	 * onDestroy clear it so running loops stop at their next check.
	 */
	boolean segmentPlaying = false;

	int startTime = 0;

	private VideoBiz videoBiz, positionBiz;

	private String videoPath;

	/**
	 * Generation number of the current poll loop; a loop whose own number no longer matches drops
	 * out without acting.
	 */
	int segmentIndex = 0;
	/**
	 * Lets a prompt row send message 0 only once; playSegment sets it and the poll loop clears it
	 * when sending.
	 */
	boolean promptPending = true;
	/**
	 * Row of timeAsia1_2 now playing.
	 */
	int currentIndex = 0;
	/**
	 * Video position in ms, saved in onPause and sought to on a later resume.
	 */
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean delayEnabled = false;
	int correctCount = 0;
	/**
	 * Number of setupCards calls, capped at 8; it selects the option images and the clip playHint
	 * plays.
	 */
	private int stepCount = 0;
	private int answerIndex = 0;
	/**
	 * Passed unchanged to ItemPosition for both matching and images.
	 */
	private int cardType = 1;

	private int endTime = 0;
	/**
	 * Offset subtracted from table times before use; e.g. a row start of 12000 with delayTime 300
	 * seeks to 11700.
	 */
	private int delayTime = 0;

	MyVideoView videoView;
	private ImageView exitButton;

	private Button progressButton;
	private ImageView replayButton;
	private ImageView cornerImage;

	private ImageView card0, card1, card2, card3, card4, card5, card6, card7,
			card8;

	Context context;

	private int lastIndex = 28;
	private int totalCount = 24;

	/**
	 * Time of the last accepted tap, for the 800 ms debounce in onClick.
	 */
	private long lastClickTime = 0;

	/**
	 * 初始化数据
	 */
	private void initData() {
		context = LevelAsia1_2Activity.this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();

		videoPath = ConstantEp.path_reading03 + "asia_level1_2.mp4";

		currentIndex = 0;
		// Row 0 times are taken here without the delayTime shift that playSegment and
		// setCirclePlay apply.
		startTime = ConstantAsia.timeAsia1_2[currentIndex][0];
		endTime = ConstantAsia.timeAsia1_2[currentIndex][1];
		answering = false;
		segmentIndex = 0;
		resumeCount = 0;

		delayEnabled = false;
		delayEnabled = Tools.isDelay();
		delayTime = Tools.delayTime();

		lastIndex = ConstantAsia.timeAsia1_2.length - 1;
	}

	/**
	 * Messages sent from here: 0 with the row index, 2 with the loop's generation, 3 at the last
	 * row, 5 on a wrong answer.
	 */
	Handler handler = new LevelAsia1_2Handler(this);

	/**
	 * Each call starts a new thread; an older one retires only if segmentIndex was raised first,
	 * as playSegment and onResume do.
	 */
	void startSegmentThread(int segment) {
		new Thread(new LevelAsia1_2CirclePlayRunnable(this, segment)).start();
	}

	void startTimerThread(long delay) {
		new Thread(new LevelAsia1_2DelayedTimeoutRunnable(this, delay)).start();
	}

	private void checkAnswer(View view, int index) {
		if (ItemPosition.isMatch(cardType, answerIndex, index)) {// 回答正确
			EventTracker.logEventWithValue(context, "AnswerCorrect", "Netherlands3");
			correctCount++;
			// Keeps the count at most totalCount, so the text never passes 24/24 with the default
			// total.
			if (correctCount > totalCount) {
				correctCount = totalCount;
			}
			progressButton.setText(correctCount + "/" + totalCount);
			playHint();

			startAnimThread();
			CommonAnimation.flopAnimation(context, view);

			// Every third correct answer, e.g. counts 3, 6 and 9, hides the cards and starts the
			// reward thread; the progress text and corner image stay visible.
			if (correctCount % 3 == 0) {
				hideCards();
				startRewardThread();
			}
		} else {// 回答错误
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "Netherlands3");
			// A correct answer leaves answering true; only this branch clears it here.
			handler.sendMessage(handler.obtainMessage(5));
			CommonAnimation.shakeAnimation(context, view);
			answering = false;
		}
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.VideoView);
		exitButton = (ImageView) findViewById(R.id.btn_exit);
		positionBiz = new VideoBiz();
		positionBiz.setViewPositionNoSuoxiao(exitButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		exitButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.btn5);
		cornerImage = (ImageView) findViewById(R.id.btn3);
		progressButton = (Button) findViewById(R.id.btn2);
		progressButton.setText("0/" + totalCount);
		card0 = (ImageView) findViewById(R.id.img_card0);
		card1 = (ImageView) findViewById(R.id.img_card1);
		card2 = (ImageView) findViewById(R.id.img_card2);
		card3 = (ImageView) findViewById(R.id.img_card3);
		card4 = (ImageView) findViewById(R.id.img_card4);
		card5 = (ImageView) findViewById(R.id.img_card5);
		card6 = (ImageView) findViewById(R.id.img_card6);
		card7 = (ImageView) findViewById(R.id.img_card7);
		card8 = (ImageView) findViewById(R.id.img_card8);
		card0.setOnClickListener(this);
		card1.setOnClickListener(this);
		card2.setOnClickListener(this);
		card3.setOnClickListener(this);
		card4.setOnClickListener(this);
		card5.setOnClickListener(this);
		card6.setOnClickListener(this);
		card7.setOnClickListener(this);
		card8.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		playLoopMusic(MediaCommon.getAsia1_2Mp3(0));
		// The first poll loop starts before playback begins and keeps polling until the position
		// reaches endTime.
		startSegmentThread(segmentIndex);// 开启片段线程
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Raises segmentIndex before starting a new loop, so the old loop sees a mismatch and quits.
	 * segmentPlaying stays false while the times change, and if the row lookup throws, the
	 * exception is swallowed and segmentPlaying stays false.
	 */
	void playSegment(int position) {
		try {
			segmentPlaying = false;
			segmentIndex = segmentIndex + 1;
			startTime = ConstantAsia.timeAsia1_2[position][0]
					- delayTime;
			endTime = ConstantAsia.timeAsia1_2[position][1]
					- delayTime;
			videoView
					.seekTo(ConstantAsia.timeAsia1_2[position][0] - delayTime);
			promptPending = true;
			currentIndex = position;
			startSegmentThread(segmentIndex);// 开启片段线程
			segmentPlaying = true;
		} catch (Exception e) {

		}
	}

	final void setupCards() {

		// The same answerIndex picks the images below and is matched in checkAnswer.
		answerIndex = BaseCommon.randData(6);

		positionBiz.setViewPositionNoSuoxiao(card0, 0,
				ItemPosition.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card1, 1,
				ItemPosition.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card2, 2,
				ItemPosition.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card3, 3,
				ItemPosition.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card4, 4,
				ItemPosition.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card5, 5,
				ItemPosition.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card6, 6,
				ItemPosition.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card7, 7,
				ItemPosition.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card8, 8,
				ItemPosition.cardPositions, scaleX, scaleY);

		positionBiz.setViewPositionNoSuoxiao(replayButton, 0,
				ItemPosition.toolbarPositions, scaleX, scaleY);
		// The corner image uses slot 9 of the card table, after the nine cards in slots 0 to 8.
		positionBiz.setViewPositionNoSuoxiao(cornerImage, 9,
				ItemPosition.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(progressButton, 1,
				ItemPosition.toolbarPositions, scaleX, scaleY);

		card0.setBackgroundResource(ItemPosition.getOptionImage(context,
				cardType, answerIndex, 0, stepCount));
		card1.setBackgroundResource(ItemPosition.getOptionImage(context,
				cardType, answerIndex, 1, stepCount));
		card2.setBackgroundResource(ItemPosition.getOptionImage(context,
				cardType, answerIndex, 2, stepCount));
		card3.setBackgroundResource(ItemPosition.getOptionImage(context,
				cardType, answerIndex, 3, stepCount));
		card4.setBackgroundResource(ItemPosition.getOptionImage(context,
				cardType, answerIndex, 4, stepCount));
		card5.setBackgroundResource(ItemPosition.getOptionImage(context,
				cardType, answerIndex, 5, stepCount));
		card6.setBackgroundResource(ItemPosition.getOptionImage(context,
				cardType, answerIndex, 6, stepCount));
		card7.setBackgroundResource(ItemPosition.getOptionImage(context,
				cardType, answerIndex, 7, stepCount));
		card8.setBackgroundResource(ItemPosition.getOptionImage(context,
				cardType, answerIndex, 8, stepCount));

		cornerImage.setBackgroundResource(R.drawable.asia_2_btn3_night);

		card0.setVisibility(View.VISIBLE);
		card1.setVisibility(View.VISIBLE);
		card2.setVisibility(View.VISIBLE);
		card3.setVisibility(View.VISIBLE);
		card4.setVisibility(View.VISIBLE);
		card5.setVisibility(View.VISIBLE);
		card6.setVisibility(View.VISIBLE);
		card7.setVisibility(View.VISIBLE);
		card8.setVisibility(View.VISIBLE);
		progressButton.setVisibility(View.VISIBLE);
		replayButton.setVisibility(View.VISIBLE);
		cornerImage.setVisibility(View.VISIBLE);
		// Raised after the images are chosen, so the first round uses stepCount 0 and playHint
		// then sees 1.
		stepCount += 1;
		if (stepCount > 8) {
			stepCount = 8;
		}
	}

	private void hideCards() {
		card0.setVisibility(View.INVISIBLE);
		card1.setVisibility(View.INVISIBLE);
		card2.setVisibility(View.INVISIBLE);
		card3.setVisibility(View.INVISIBLE);
		card4.setVisibility(View.INVISIBLE);
		card5.setVisibility(View.INVISIBLE);
		card6.setVisibility(View.INVISIBLE);
		card7.setVisibility(View.INVISIBLE);
		card8.setVisibility(View.INVISIBLE);
		replayButton.setVisibility(View.INVISIBLE);
	}

	private void releasePlayers() {
		// Clearing this flag and nulling videoView lets poll loops see the stop. Each player is
		// null-checked, so a second call, as from exitLevel and then onDestroy, does nothing more.
		segmentPlaying = false;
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
		} catch (Exception e) {
		}
	}

	private void pausePlayers() {
		try {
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

	private void exitLevel() {
		releasePlayers();
		finish();
	}

	final void playHint() {
		// Maps stepCount to a clip: 2 or less gives clip 2, 3 or 4 gives clip 3, 5 or 6 gives clip
		// 4, 7 or 8 gives clip 5; e.g. after four rounds stepCount is 4 and clip 3 plays.
		if (stepCount <= 2) {
			playEffect(MediaCommon.getAsia1_2Mp3(2));
		} else if (stepCount > 2 && stepCount <= 4) {
			playEffect(MediaCommon.getAsia1_2Mp3(3));
		} else if (stepCount > 4 && stepCount <= 6) {
			playEffect(MediaCommon.getAsia1_2Mp3(4));
		} else if (stepCount > 6 && stepCount <= 8) {
			playEffect(MediaCommon.getAsia1_2Mp3(5));
		} else {
			playEffect(MediaCommon.getAsia1_2Mp3(5));
		}
	}

	private void startAnimThread() {
		new Thread(new LevelAsia1_2ResetGuardRunnable(this)).start();
	}

	private void startRewardThread() {
		new Thread(new LevelAsia1_2DelayedMessageRunnable(this)).start();
	}

	/**
	 * Blocking loop that sleeps 150 ms per turn, so it must not run on the main thread. It exits
	 * after handling one segment end or on finding itself stale.
	 */
	final void setCirclePlay(int segment) {
		int position = 0;

		try {
			if (videoView == null) {
				return;
			}
			position = videoView.getCurrentPosition();
		} catch (Exception e1) {

		}
		while (true) {
			// Leaving this labelled block goes to the end-of-segment handling below; staying in it
			// loops again after the next sleep.
			checkPosition: {
				try {
					Thread.sleep(150);
					if (segment != segmentIndex || !segmentPlaying
							|| videoView == null) {
						break checkPosition;
					}
					position = videoView.getCurrentPosition();
					// Column 4 equal to 1 marks a prompt row, and message 0 goes out once because
					// promptPending is cleared.
					if (ConstantAsia.timeAsia1_2[currentIndex][4] == 1
							&& promptPending) {
						promptPending = false;
						handler.sendMessage(handler.obtainMessage(0,
								currentIndex));
					}
					if (position >= endTime) {
						break checkPosition;
					}
				} catch (Exception e) {
				}
				// If the try threw, position keeps its old value, so polling continues while it is
				// below endTime.
				if (position < endTime) {
					continue;
				}
			}
			// 超出该段视频指定区域或线程已失效
			try {
				// Only a loop of the current generation acts, and only while the video plays; a
				// stale loop just exits.
				if (videoView.isPlaying()) {
					if (segment == segmentIndex) {
						// A flag of 0 moves to the row named in column 3; a prompt row keeps
						// currentIndex, so its own times are reloaded.
						if (ConstantAsia.timeAsia1_2[currentIndex][4] == 0)// 下一个片段
							currentIndex = ConstantAsia.timeAsia1_2[currentIndex][3];
						if (currentIndex == lastIndex) {
							handler.sendMessage(handler.obtainMessage(3));
						} else {
							startTime = ConstantAsia.timeAsia1_2[currentIndex][0]
									- delayTime;
							endTime = ConstantAsia.timeAsia1_2[currentIndex][1]
									- delayTime;
							handler.sendMessage(handler.obtainMessage(2,
									segment));
						}
					}
				}
				break;
			} catch (Exception e) {
				// A null videoView makes isPlaying throw, and this catch ends the loop.
				break;
			}
		}
	}

	/**
	 * 播放背景
	 * 
	 * @param uri
	 */
	public void playLoopMusic(String uri) {
		try {
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(uri);
			bgPlayer.setLooping(true);
			// Prepared synchronously; on failure the stack trace is printed and bgPlayer may stay
			// assigned but not started.
			bgPlayer.prepare();
			bgPlayer.start();
			bgPlayer.setOnCompletionListener(new LevelAsia1_2EmptyCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放音效
	 * 
	 * @param uri
	 */
	public void playEffect(String uri) {
		// Releasing the previous clip first means one effect player exists at a time; each later
		// step has its own try, so a failure is printed and the next steps are still tried.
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
			effectPlayer.setDataSource(uri);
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
			effectPlayer.start();
			effectPlayer
					.setOnCompletionListener(new LevelAsia1_2ReleaseOnCompletionListener(this));
			effectPlayer.setOnErrorListener(new LevelAsia1_2ReleaseOnErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Replay returns before the debounce, so hint replays are neither throttled nor blocked by
		// answering.
		if (v == exitButton) {
			exitLevel();
		} else if (v == replayButton) {
			playHint();
			return;
		}
		// Taps within 800 ms of the last accepted one are dropped; e.g. after a tap at 1000, one
		// at 1500 is ignored and one at 1900 is accepted.
		if (System.currentTimeMillis() - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();
		} else {
			return;
		}

		if (answering)
			return;
		// Set before checking, so a second tap during the check or its animation returns above.
		answering = true;
		if (v == card0) {
			checkAnswer(card0, 0);
		} else if (v == card1) {
			checkAnswer(card1, 1);
		} else if (v == card2) {
			checkAnswer(card2, 2);
		} else if (v == card3) {
			checkAnswer(card3, 3);
		} else if (v == card4) {
			checkAnswer(card4, 4);
		} else if (v == card5) {
			checkAnswer(card5, 5);
		} else if (v == card6) {
			checkAnswer(card6, 6);
		} else if (v == card7) {
			checkAnswer(card7, 7);
		} else if (v == card8) {
			checkAnswer(card8, 8);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asia_level1_2);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		segmentPlaying = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back exits and consumes the key; Home pauses the players and then falls to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayers();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// Saved before pausing so onResume can seek back to it.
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
			// Skipped on the first resume, because onCreate already started the video and a
			// polling thread. On later resumes segmentIndex is raised so the old thread retires,
			// and a new thread starts with it.
			if (resumeCount > 0) {
				if (null != videoView) {
					videoView.start();
					videoView.seekTo(savedPosition);
					segmentIndex = segmentIndex + 1;
					startSegmentThread(segmentIndex);
				}

			}
			// Background music restarts on every resume, including the first, if it is not
			// playing.
			if (null != bgPlayer && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			}
		} catch (Exception e) {
		}
		// Counted after the check, so the first resume sees 0.
		resumeCount++;
	}

}
