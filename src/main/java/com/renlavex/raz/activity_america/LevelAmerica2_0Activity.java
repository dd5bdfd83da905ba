/*
 * Plays one video as a series of segments, where each row of ConstantAmerica.timeAmerica2_0 gives
 * a start time, an end time, two follow-up row indexes and a flag column. A polling loop checks
 * the playback position, picks the next row when a segment ends and posts messages to a handler.
 * segmentToken is a generation number, so only the newest poll acts. The first showStage call lays
 * out five counting images and the second shows four choice buttons. Taps on these go through
 * playBack, which jumps the video with playSegment. Lifecycle methods pause, resume and release
 * the video, the looping music and the one-shot effect player.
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
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAmerica2_0Activity extends BaseActivity implements
		View.OnClickListener {

	Context context;

	/*--------------VideoView-----------------*/
	MyVideoView videoView;

	/*--------------View-----------------*/
	private ImageView exitButton;
	private ImageView handPointer;
	private ImageView replayButton;
	private ImageView countImage;

	/* 第一大关背景 */
	RelativeLayout stageOnePanel;
	/* 第二大关背景 */
	RelativeLayout stageTwoPanel;
	/* 第一个问题 */
	private ImageView option1;
	/* 第二个问题 */
	private ImageView option2;
	/* 第三个问题 */
	private ImageView option3;
	/* 第四个问题 */
	private ImageView option4;
	/* 第五个问题 */
	private ImageView option5;
	private Button countButton1;
	/* 下一步按钮 */
	private ImageView nextButton;
	/*
	 * 第二大关第一个问题
	 */
	private ImageView choice1;
	/*
	 * 第二大关第二个问题
	 */
	private ImageView choice2;
	/*
	 * 第二大关第三个问题
	 */
	private ImageView choice3;
	/*
	 * 第二大关第四个问题
	 */
	private ImageView choice4;

	/**
	 * Scale factors from a 1280x720 design to the real screen. On a 1920x1080 screen both become
	 * 1.5; they are passed to every positioning call.
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	private VideoBiz videoBiz;
	/**
	 * Positions views from rectangle tables; it is separate from videoBiz, which only starts
	 * playback.
	 */
	private VideoBiz positionBiz;

	/* 音效播放器 */
	MediaPlayer effectPlayer = null;

	/**
	 * Segment bounds in video milliseconds, already shifted back by delayTime when set by
	 * playSegment or setCirclePlay.
	 */
	int segmentStartTime = 0;
	private int segmentEndTime = 0;
	private int savedPosition = 0;
	/**
	 * Lets the flag-column message 0 fire at most once per segment; playSegment re-arms it.
	 */
	boolean cuePending = true;

	/**
	 * Current row of timeAmerica2_0.
	 */
	int segmentIndex = 0;
	private int pageIndex = 0;
	/**
	 * Generation counter. Each poll is started with the current value and stops acting once the
	 * value has moved on, so incrementing it cancels any running poll.
	 */
	int segmentToken = 0;

	private String videoPath;
	private String imagePath;
	/**
	 * Counts onResume calls, so the first resume, which follows onCreate, does not restart the
	 * video.
	 */
	private int resumeCount = 0;

	private boolean useDelay = false;
	private int delayTime = 0;

	/**
	 * Images dropped so far in stage one; five completes it.
	 */
	int answerCount = 0;

	/**
	 * Replaced in initData by the table's last index; reaching that row ends the level.
	 */
	private int lastStep = 28;
	private boolean finalCirclePending = false;
	/**
	 * How many times a branch-end row (15, 23, 31 or 39) has sent playback back to row 7; the
	 * fourth time goes to row 41.
	 */
	int circleCount = 0;

	/**
	 * Set by the first accepted tap; later taps are ignored while it stays true.
	 */
	boolean isClick = false;

	/**
	 * Maps option slots 0 to 4 to image names for the stage-one images.
	 */
	private String getWord(int location) {
		return ResourceIds.canadaKeys[location];
	}

	private void initData() {
		context = this;

		// For example, a width of 640 gives scaleX 0.5.
		scaleX = (float) width / (float) 1280;
		scaleY = (float) height / (float) 720;

		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level2_0.mp4";
		imagePath = ConstantEp.path_reading04 + "images/";

		segmentIndex = 0;
		segmentStartTime = ConstantAmerica.timeAmerica2_0[segmentIndex][0];
		segmentEndTime = ConstantAmerica.timeAmerica2_0[segmentIndex][1];
		isClick = false;
		segmentToken = 0;
		resumeCount = 0;
		useDelay = false;
		stage = 0;

		// When the delay setting is on, delayTime is subtracted from every table time before
		// seeking or comparing.
		useDelay = Tools.isDelay();
		delayTime = Tools.delayTime();
		lastStep = ConstantAmerica.timeAmerica2_0.length - 1;

		// Starts fetching the level's shared resources while the video loads.
		CommonUtil.downLoadCountryRes(context, commonPath, 3, 2);

	}

	/**
	 * Hands a delay in milliseconds and a handler message code to a task on a new thread, so the
	 * caller is not blocked.
	 */
	private void playAfterDelay(final long time, final int what) {
		new Thread(new LevelAmerica2_0DelayedMessageTask(this, time, what)).start();
	}

	private void playBack(View view, int location) {
		// stage is 1 only after showStage has shown the five counting images, because showStage
		// increments stage after drawing.
		if (stage == 1) {
			view.bringToFront();
			// Invalidates the running poll before the animation, so it cannot advance the segment
			// while the image slides down.
			segmentToken++;
			CommonAnimation.translateAnimation1(view, 2000, 0, 0, 0, height*2,
					scaleX);
			answerCount++;
			countButton1.setText(answerCount + "/5");
			playPrompt();
			// Each of the first four answers replays the row in column 2. The fifth plays the row
			// in column 3 and queues message 6 two seconds later.
			if (answerCount < 5) {
				playSegment(ConstantAmerica.timeAmerica2_0[segmentIndex][2]);
			} else {
				hideHand();
				playSegment(ConstantAmerica.timeAmerica2_0[segmentIndex][3]);
				playAfterDelay(2000, 6);
			}
		} else {
			// Choice branch. Each choice owns a block of 8 rows: with segmentIndex 7 and location
			// 2, playback jumps to row 7 + 16 + 2 = 25.
			segmentToken++;
			view.setVisibility(View.INVISIBLE);
			stageOnePanel.setVisibility(View.GONE);
			stageTwoPanel.setVisibility(View.GONE);
			playSegment(segmentIndex + location * 8 + 2);
		}
	}

	private int stage = 0;
	private int startStage = 1;

	/**
	 * Used only for the label's initial text; showStage overwrites the label with "0/5".
	 */
	private int totalCount = 24;

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.myVideoView);

		exitButton = (ImageView) findViewById(R.id.imageLevelExit);
		positionBiz = new VideoBiz();
		positionBiz.setViewPositionNoSuoxiao(exitButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		exitButton.setOnClickListener(this);

		stageOnePanel = (RelativeLayout) findViewById(R.id.relativeAgeSeven);
		handPointer = (ImageView) findViewById(R.id.imageShou);
		handPointer.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.imageReplayStepSeven);
		countImage = (ImageView) findViewById(R.id.imageCountStepSeven);
		countButton1 = (Button) findViewById(R.id.imageButton);
		countButton1.setText("0/" + totalCount);
		option1 = (ImageView) findViewById(R.id.imageStepSeven1);
		option2 = (ImageView) findViewById(R.id.imageStepSeven2);
		option3 = (ImageView) findViewById(R.id.imageStepSeven3);
		option4 = (ImageView) findViewById(R.id.imageStepSeven4);
		option5 = (ImageView) findViewById(R.id.imageStepSeven5);

		nextButton = (ImageView) findViewById(R.id.imageNext);
		nextButton.setOnClickListener(this);
		stageTwoPanel = (RelativeLayout) findViewById(R.id.relativeAgeTen);
		choice1 = (ImageView) findViewById(R.id.imageStepTen1);
		choice2 = (ImageView) findViewById(R.id.imageStepTen2);
		choice3 = (ImageView) findViewById(R.id.imageStepTen3);
		choice4 = (ImageView) findViewById(R.id.imageStepTen4);
		choice1.setOnClickListener(this);
		choice2.setOnClickListener(this);
		choice3.setOnClickListener(this);
		choice4.setOnClickListener(this);

		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		option3.setOnClickListener(this);
		option4.setOnClickListener(this);
		option5.setOnClickListener(this);
		replayButton.setOnClickListener(this);

		playMusic(MediaCommon.getAmerica2_0Mp3(0));
		playEffect(MediaCommon.getAmerica2_0Mp3(1));

		// The poll is started before the video so it is already watching row 0 when playback
		// begins.
		startCirclePlay(segmentToken);
		videoBiz.playVideo(videoView, videoPath);

	}

	/**
	 * Runs the poll on its own thread because setCirclePlay sleeps in a loop and would block the
	 * UI thread.
	 */
	void startCirclePlay(final int token) {
		new Thread(new LevelAmerica2_0CirclePlayTask(this, token)).start();
	}

	/* 显示当前大关的题目，第一次进入第一大关，之后进入第二大关 */
	final void showStage() {
		// Slots 0 to 4 of bottomRects hold the five images, slot 9 the count image and slot 10 the
		// count label.
		if (stage == 0) {
			stageOnePanel.setVisibility(View.VISIBLE);
			stageTwoPanel.setVisibility(View.GONE);
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.VISIBLE);
			option4.setVisibility(View.VISIBLE);
			option5.setVisibility(View.VISIBLE);
			countButton1.setVisibility(View.VISIBLE);
			countImage.setVisibility(View.VISIBLE);
			countButton1.setText("0/5");
			positionBiz.setViewPositionNoSuoxiao(option1, 0,
					LetterLayouts.bottomRects, scaleX, scaleY);
			positionBiz.setViewPositionNoSuoxiao(option2, 1,
					LetterLayouts.bottomRects, scaleX, scaleY);
			positionBiz.setViewPositionNoSuoxiao(option3, 2,
					LetterLayouts.bottomRects, scaleX, scaleY);
			positionBiz.setViewPositionNoSuoxiao(option4, 3,
					LetterLayouts.bottomRects, scaleX, scaleY);
			positionBiz.setViewPositionNoSuoxiao(option5, 4,
					LetterLayouts.bottomRects, scaleX, scaleY);
			positionBiz.setViewPositionNoSuoxiao(countImage, 9,
					LetterLayouts.bottomRects, scaleX, scaleY);
			positionBiz.setViewPositionNoSuoxiao(countButton1, 10,
					LetterLayouts.bottomRects, scaleX, scaleY);
			option1.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, getWord(0)));
			option2.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, getWord(1)));
			option3.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, getWord(2)));
			option4.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, getWord(3)));
			option5.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, getWord(4)));
			countImage.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "canada_count1"));
			playEffect(MediaCommon.getAmerica2_0Mp3(2));
		} else {
			stageOnePanel.setVisibility(View.GONE);
			stageTwoPanel.setVisibility(View.VISIBLE);
			choice1.setVisibility(View.VISIBLE);
			choice2.setVisibility(View.VISIBLE);
			choice3.setVisibility(View.VISIBLE);
			choice4.setVisibility(View.VISIBLE);
			positionBiz.setViewPositionNoSuoxiao(choice1, 5,
					LetterLayouts.bottomRects, scaleX, scaleY);
			positionBiz.setViewPositionNoSuoxiao(choice2, 6,
					LetterLayouts.bottomRects, scaleX, scaleY);
			positionBiz.setViewPositionNoSuoxiao(choice3, 7,
					LetterLayouts.bottomRects, scaleX, scaleY);
			positionBiz.setViewPositionNoSuoxiao(choice4, 8,
					LetterLayouts.bottomRects, scaleX, scaleY);
			choice1.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "canada_button1"));
			choice2.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "canada_button1"));
			choice3.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "canada_button1"));
			choice4.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "canada_button1"));
		}
		// showHand reads stage before the increment below, so the hand points at slot 0 in stage
		// one and slot 5 in stage two.
		showHand();
		stage++;
		// Caps stage at 2, so later calls keep showing the choice buttons.
		if (stage > 2) {
			stage = 2;
		}
	}

	/* 轮询视频进度，当前片段播完后切换到下一片段 */
	final void setCirclePlay(int token) {
		// Blocking poll that checks the position every 150 ms. It leaves the loop when its token
		// is stale, isPlay is false, the view is gone or the segment end is reached.
		int cur = 0;
		try {
			if (videoView == null)
				return;
			cur = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		do {
			try {
				Thread.sleep(150);
				if (token != segmentToken || !isPlay
						|| videoView == null)
					break;
				cur = videoView.getCurrentPosition();
				// Rows whose column 4 is 1 send message 0 with the row index once while they play.
				if (ConstantAmerica.timeAmerica2_0[segmentIndex][4] == 1
						&& cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0,
							segmentIndex));
				}
				if (cur >= segmentEndTime)
					break;
			} catch (Exception e) {
			}
		} while (cur < segmentEndTime);

		try {
			if (videoView.isPlaying()) {
				// A stale token means playSegment or onPause has already taken over, so this poll
				// does nothing more.
				if (token == segmentToken) {
					// Rows 15, 23, 31 and 39 end the four choice branches. The first three times,
					// playback loops back to row 7 and message 7 is sent. The fourth time it moves
					// on to row 41.
					if ((segmentIndex == 15 || segmentIndex == 23
							|| segmentIndex == 31 || segmentIndex == 39)) {
						circleCount = circleCount + 1;
						if (circleCount < 4) {
							segmentIndex = 7;
							handler.sendMessage(handler.obtainMessage(7));
						} else {
							segmentIndex = 41;
						}
					} else {
						if (segmentIndex == 3 && answerCount < 5) {
							segmentIndex = 3;
						}
						// Rows flagged 0 continue to the row in column 3. Rows flagged 1 keep
						// their index and are handled through message 0.
						if (ConstantAmerica.timeAmerica2_0[segmentIndex][4] == 0) {
							segmentIndex = ConstantAmerica.timeAmerica2_0[segmentIndex][3];
						}

						// Reaching the last table row, or any row from 42 up, ends the level on the
						// pass-over screen, and no further poll is started.
						if (segmentIndex == lastStep || segmentIndex >= 42) {
							handler.sendMessage(handler.obtainMessage(3));
							return;
						}
					}

					// New bounds for the chosen row; message 2 carries the token this poll was
					// started with.
					segmentStartTime = ConstantAmerica.timeAmerica2_0[segmentIndex][0]
							- delayTime;
					segmentEndTime = ConstantAmerica.timeAmerica2_0[segmentIndex][1]
							- delayTime;
					handler.sendMessage(handler.obtainMessage(2,
							token));
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Seeks to a row and restarts polling. isPlay is cleared and the token bumped first, so the
	 * old poll exits at its next tick and only the new one acts.
	 */
	private void playSegment(final int index) {
		try {
			isPlay = false;
			segmentToken++;
			segmentStartTime = ConstantAmerica.timeAmerica2_0[index][0]
					- delayTime;
			segmentEndTime = ConstantAmerica.timeAmerica2_0[index][1]
					- delayTime;
			// Seeks to the same shifted start stored in segmentStartTime.
			videoView.seekTo(ConstantAmerica.timeAmerica2_0[index][0]
					- delayTime);
			cuePending = true;
			segmentIndex = index;
			startCirclePlay(segmentToken);
			isPlay = true;

		} catch (Exception e) {
		}
	}

	private void releaseMedia() {
		// Clearing isPlay first stops any poll before the video view is nulled.
		isPlay = false;
		try {
			if (LevelAmerica2_0Activity.this.musicPlayer != null) {
				LevelAmerica2_0Activity.this.musicPlayer.release();
				LevelAmerica2_0Activity.this.musicPlayer = null;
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

	private void exitLevel() {

		releaseMedia();

		finish();
	}

	private void playPrompt() {
		// The prompt sound plays only while stage is 0 or 1, so it is silent once the choice
		// buttons are up.
		if (stage <= 1) {
			playEffect(MediaCommon.getAmerica2_0Mp3(4));
		}
	}

	private void showHand() {
		handPointer.setVisibility(View.VISIBLE);
		if (stage == 0) {
			positionBiz.setViewPositionNoSuoxiao(handPointer, 0,
					LetterLayouts.bottomRects, scaleX, scaleY);
		} else if (stage == 1) {
			positionBiz.setViewPositionNoSuoxiao(handPointer, 5,
					LetterLayouts.bottomRects, scaleX, scaleY);
		}
		CommonAnimation.startShouAnimation(handPointer);
	}

	private boolean finalHandShown = false;

	/**
	 * Marks the final hand so that a tap on it is handled like the next button.
	 */
	final void showFinalHand() {
		finalHandShown = true;
		handPointer.setVisibility(View.VISIBLE);
		positionBiz.setViewPositionNoSuoxiao(handPointer, 11,
				LetterLayouts.bottomRects, scaleX, scaleY);
		CommonAnimation.startShouAnimation(handPointer);
	}

	private void hideHand() {
		handPointer.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handPointer);
	}

	/* 背景音乐播放器 */
	private MediaPlayer musicPlayer = null;

	/*------------------------------------------------------*/
	/* 主线程处理播放进度消息 */
	/*------------------------------------------------------*/
	Handler handler = new LevelAmerica2_0Handler(this);

	public void playMusic(String path) {
		try {
			// A new looping player is created for each call, and the field keeps only the latest
			// one.
			LevelAmerica2_0Activity.this.musicPlayer = new MediaPlayer();
			LevelAmerica2_0Activity.this.musicPlayer.reset();
			LevelAmerica2_0Activity.this.musicPlayer.setDataSource(path);
			LevelAmerica2_0Activity.this.musicPlayer.setLooping(true);
			LevelAmerica2_0Activity.this.musicPlayer.prepare();
			LevelAmerica2_0Activity.this.musicPlayer.start();
			LevelAmerica2_0Activity.this.musicPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							if (mp != null) {
								mp.release();
								mp = null;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playEffect(String path) {
		try {
			// The previous effect is released first, so only one effect plays at a time. Each
			// later step has its own try, so a failed step is logged and the rest still run.
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		try {
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		try {
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			effectPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			effectPlayer.start();
			effectPlayer
					.setOnCompletionListener(new LevelAmerica2_0PlayerReleaseListener(
							this));
			effectPlayer
					.setOnErrorListener(new LevelAmerica2_0PlayerErrorListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	boolean isPlay = false;

	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		// Exit and replay skip the debounce. Replay returns at once; exit falls through, but no
		// later branch matches the exit button.
		if (v == exitButton) {
			exitLevel();
		} else if (v == replayButton) {
			playPrompt();
			return;
		}

		// Taps within 800 ms of the last accepted one are dropped.
		if ((System.currentTimeMillis() - lastClickTime) > 800) {
			lastClickTime = System.currentTimeMillis();
			if (!isClick) {
				isClick = true;
				hideHand();

				// A tap on the hand acts on the item it points at: option1 while stage is 1,
				// otherwise choice1, or the next step once the final hand is shown.
				if (v == handPointer) {
					if (finalHandShown) {
						nextButton.setVisibility(View.INVISIBLE);
						playSegment(ConstantAmerica.timeAmerica2_0[segmentIndex][3]);
					} else if (stage == 1) {
						playBack(option1, 0);
					} else {
						playBack(choice1, 0);
					}
				} else if (v == option1) {
					playBack(option1, 0);
				} else if (v == option2) {
					playBack(option2, 1);
				} else if (v == option3) {
					playBack(option3, 2);
				} else if (v == option4) {
					playBack(option4, 3);
				} else if (v == option5) {
					playBack(option5, 4);
				} else if (v == nextButton) {
					// Column 3 of the current row names the segment after this step.
					nextButton.setVisibility(View.INVISIBLE);
					playSegment(ConstantAmerica.timeAmerica2_0[segmentIndex][3]);
				} else if (v == choice1) {
					playBack(choice1, 0);
				} else if (v == choice2) {
					playBack(choice2, 1);
				} else if (v == choice3) {
					playBack(choice3, 2);
				} else if (v == choice4) {
					playBack(choice4, 3);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_america2_0_activity);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		isPlay = false;
		super.onDestroy();
		// The saved position is cleared before releaseMedia drops the video view and players.
		savedPosition = 0;
		releaseMedia();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back leaves the level and consumes the key; Home only pauses the media and passes the
		// key on.
		case KeyEvent.KEYCODE_BACK:
			exitLevel();
			return true;
		case KeyEvent.KEYCODE_HOME:
			pauseMedia();
			break;
		default:
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

	private void pauseMedia() {
		try {
			if (videoView != null)
				videoView.pause();
			if (LevelAmerica2_0Activity.this.musicPlayer != null)
				LevelAmerica2_0Activity.this.musicPlayer.pause();
			if (effectPlayer != null)
				effectPlayer.pause();

		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		getWindow().getDecorView().setKeepScreenOn(false);
		// Stops the running poll, so no segment change happens while paused.
		segmentToken++;
		pauseMedia();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// The video is resumed only after the first resume, because initViews already started
			// it. A fresh poll is started with the current token, the one onPause left behind.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				startCirclePlay(segmentToken);
			}
			if (LevelAmerica2_0Activity.this.musicPlayer != null
					&& !LevelAmerica2_0Activity.this.musicPlayer.isPlaying())
				LevelAmerica2_0Activity.this.musicPlayer.start();
		} catch (Exception e) {
		}

		resumeCount++;
	}

}
