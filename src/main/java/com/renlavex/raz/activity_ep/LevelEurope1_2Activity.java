/*
 * Runs a video-driven card quiz: a looping background track and a video play while a background
 * thread polls the video position and walks through rows of ConstantEp.timeEpLevel1_2. Each row
 * holds segment start and end times, a next-row index and a flag. Segment ends go to the handler
 * as message 2, or as message 3 once the row reaches finalIndex. showCards lays out nine option
 * cards, and a tap is judged with LevelPositions.isMatch, updating the score and hiding the cards
 * after every third correct answer. segmentIndex works as a generation number: playSegment and
 * onResume bump it and start a new poller, and an older poller stops once it sees a different
 * value.
 */
package com.renlavex.raz.activity_ep;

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
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelEurope1_2Activity extends BaseActivity implements
		View.OnClickListener {

	private ImageView cornerImage;

	private Button scoreButton;

	private ImageView replayButton;

	MyVideoView videoView;

	/**
	 * Design-to-screen scale factors passed to every setViewPositionNoSuoxiao call; initData sets
	 * them to width/1280 and height/720, so a 1920x1080 base size gives 1.5 on both axes.
	 */
	private float scaleX = 1f;
	private float scaleY = 1f;

	private MediaPlayer musicPlayer = null;

	private ImageView card1 = null;
	private ImageView card2 = null;
	private ImageView card3 = null;
	private ImageView card4 = null;
	private ImageView card5 = null;
	private ImageView card6 = null;
	private ImageView card7 = null;
	private ImageView card8 = null;
	private ImageView card9 = null;
	private ImageView exitButton = null;

	Context context = null;

	/**
	 * Tap lock: onClick sets it on any card tap and clears it only after a wrong answer, so this
	 * method leaves it set after a correct answer.
	 */
	boolean answering = false;

	/**
	 * The poller keeps polling only while this is true; playSegment clears it while it moves to a
	 * new segment, and releasePlayers clears it so pollers drop out.
	 */
	boolean playing = false;

	/**
	 * Current segment bounds in video milliseconds, compared against getCurrentPosition in
	 * setCirclePlay.
	 */
	int startTime = 0;
	private int endTime = 0;

	/**
	 * Generation number of the active poller; each startCirclePlay call gets the value current at
	 * that moment, and that poller quits once it no longer matches.
	 */
	int segmentIndex = 0;
	/**
	 * One-shot guard so a flagged row sends message 0 only on the first poll of a segment;
	 * playSegment re-arms it.
	 */
	boolean firstPlay = true;
	/**
	 * Row of ConstantEp.timeEpLevel1_2 now being played.
	 */
	int currentIndex = 0;
	/**
	 * Video position captured in onPause and sought back to in onResume.
	 */
	private int savedPosition = 0;
	/**
	 * Counts onResume calls; the first one, which follows onCreate, skips the video restart
	 * because initView has just started playback.
	 */
	private int resumeCount = 0;

	private String videoPath;

	private boolean delayEnabled = false;

	private VideoBiz videoBiz;
	private VideoBiz positionBiz;

	int correctCount = 0;
	private int turnCount = 0;

	/**
	 * Picked at random in showCards; together with levelAnswer (kept at 1 here) it is passed to
	 * LevelPositions to choose card images and judge taps.
	 */
	private int targetAnswer = 0;
	private int levelAnswer = 1;

	/**
	 * Row index at which the poller sends message 3 and stops instead of setting up another
	 * segment.
	 */
	private int finalIndex = 40;

	/**
	 * Milliseconds subtracted from table times in playSegment and setCirclePlay. Example: a row of
	 * 5000/9000 with delayTime 200 becomes 4800/8800.
	 */
	private int delayTime = 0;

	/**
	 * Denominator shown on the score button and the cap for correctCount.
	 */
	private int totalCount = 24;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_easy_level1);

		initData();

		initView();

	}

	private void initData() {
		context = this;

		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();

		videoPath = ConstantEp.path_reading01 + "ep_level1_2.mp4";

		currentIndex = 0;
		// Starting bounds copy columns 0 and 1 of row 0.
		startTime = ConstantEp.timeEpLevel1_2[currentIndex][0];
		endTime = ConstantEp.timeEpLevel1_2[currentIndex][1];

		answering = false;
		segmentIndex = 0;
		resumeCount = 0;

		delayEnabled = false;

		delayEnabled = Tools.isDelay();
		delayTime = Tools.delayTime();
	}

	/**
	 * setCirclePlay and onClick post numbered messages (0, 2, 3 and 5) to this handler, which is
	 * built with this activity.
	 */
	Handler handler = new LevelEurope1_2Handler(this);

	private void initView() {

		videoView = (MyVideoView) findViewById(R.id.videoView);

		exitButton = (ImageView) findViewById(R.id.exitButton);
		positionBiz = new VideoBiz();
		// Exit button placed from entry 0 of rectSetUpperZ, scaled by scaleX and scaleY.
		positionBiz.setViewPositionNoSuoxiao(exitButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		exitButton.setOnClickListener(this);

		replayButton = (ImageView) findViewById(R.id.replayButton);
		cornerImage = (ImageView) findViewById(R.id.cornerImage);
		scoreButton = (Button) findViewById(R.id.scoreButton);
		scoreButton.setText("0/" + totalCount);

		card1 = (ImageView) findViewById(R.id.card1);
		card2 = (ImageView) findViewById(R.id.card2);
		card3 = (ImageView) findViewById(R.id.card3);
		card4 = (ImageView) findViewById(R.id.card4);
		card5 = (ImageView) findViewById(R.id.card5);
		card6 = (ImageView) findViewById(R.id.card6);
		card7 = (ImageView) findViewById(R.id.card7);
		card8 = (ImageView) findViewById(R.id.card8);
		card9 = (ImageView) findViewById(R.id.card9);

		card1.setOnClickListener(this);
		card2.setOnClickListener(this);
		card3.setOnClickListener(this);
		card4.setOnClickListener(this);
		card5.setOnClickListener(this);
		card6.setOnClickListener(this);
		card7.setOnClickListener(this);
		card8.setOnClickListener(this);
		card9.setOnClickListener(this);
		replayButton.setOnClickListener(this);

		playMusic(MediaCommon.getEp1_2Mp3(0));

		// Generation 0 poller starts before playVideo, and its first check comes after a 150 ms
		// sleep. Since playing is still false here, it skips the polling branch and runs the
		// end-of-segment block once.
		startCirclePlay(segmentIndex);

		videoBiz.playVideo(videoView, videoPath);

	}

	/**
	 * Jumps the video to row tempIndex and starts a fresh poller. playing is cleared and
	 * segmentIndex bumped before the seek, so the previous poller drops out rather than judging
	 * the new position against old bounds. If any step throws, the exception is swallowed and
	 * playing stays false.
	 */
	void playSegment(int tempIndex) {
		try {

			playing = false;
			segmentIndex++;
			startTime = ConstantEp.timeEpLevel1_2[tempIndex][0]
					- delayTime;
			endTime = ConstantEp.timeEpLevel1_2[tempIndex][1]
					- delayTime;
			videoView.seekTo(ConstantEp.timeEpLevel1_2[tempIndex][0]
					- delayTime);

			firstPlay = true;
			currentIndex = tempIndex;
			startCirclePlay(segmentIndex);
			playing = true;

		} catch (Exception e) {

		}
	}

	/**
	 * Picks a random answer and layout group, positions and shows the cards and controls, then
	 * advances turnCount. Card i goes to entry position*9+i of cardPositions, so position 2 puts
	 * card1 to card9 at entries 18 to 26.
	 */
	final void showCards() {
		targetAnswer = BaseCommon.randData(6);
		int position = BaseCommon.randData(3);
		positionBiz.setViewPositionNoSuoxiao(card1, position * 9 + 0,
				LevelPositions.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card2, position * 9 + 1,
				LevelPositions.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card3, position * 9 + 2,
				LevelPositions.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card4, position * 9 + 3,
				LevelPositions.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card5, position * 9 + 4,
				LevelPositions.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card6, position * 9 + 5,
				LevelPositions.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card7, position * 9 + 6,
				LevelPositions.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card8, position * 9 + 7,
				LevelPositions.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card9, position * 9 + 8,
				LevelPositions.cardPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(replayButton, 0,
				LevelPositions.buttonPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(cornerImage, 1,
				LevelPositions.buttonPositions, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(scoreButton, 2,
				LevelPositions.buttonPositions, scaleX, scaleY);

		// Images are chosen with turnCount before this call's increment.
		card1.setBackgroundResource(LevelPositions.getOptionBackground(context,
				levelAnswer, targetAnswer, 0, turnCount));
		card2.setBackgroundResource(LevelPositions.getOptionBackground(context,
				levelAnswer, targetAnswer, 1, turnCount));
		card3.setBackgroundResource(LevelPositions.getOptionBackground(context,
				levelAnswer, targetAnswer, 2, turnCount));
		card4.setBackgroundResource(LevelPositions.getOptionBackground(context,
				levelAnswer, targetAnswer, 3, turnCount));
		card5.setBackgroundResource(LevelPositions.getOptionBackground(context,
				levelAnswer, targetAnswer, 4, turnCount));
		card6.setBackgroundResource(LevelPositions.getOptionBackground(context,
				levelAnswer, targetAnswer, 5, turnCount));
		card7.setBackgroundResource(LevelPositions.getOptionBackground(context,
				levelAnswer, targetAnswer, 6, turnCount));
		card8.setBackgroundResource(LevelPositions.getOptionBackground(context,
				levelAnswer, targetAnswer, 7, turnCount));
		card9.setBackgroundResource(LevelPositions.getOptionBackground(context,
				levelAnswer, targetAnswer, 8, turnCount));

		card1.setVisibility(View.VISIBLE);
		card2.setVisibility(View.VISIBLE);
		card3.setVisibility(View.VISIBLE);
		card4.setVisibility(View.VISIBLE);
		card5.setVisibility(View.VISIBLE);
		card6.setVisibility(View.VISIBLE);
		card7.setVisibility(View.VISIBLE);
		card8.setVisibility(View.VISIBLE);
		card9.setVisibility(View.VISIBLE);

		scoreButton.setVisibility(View.VISIBLE);
		replayButton.setVisibility(View.VISIBLE);
		cornerImage.setVisibility(View.VISIBLE);

		// Incremented after the images are set and capped at 8; playTurnSound reads the new value,
		// so the first shown set plays clip 2.
		turnCount = turnCount + 1;
		if (turnCount > 8) {
			turnCount = 8;
		}
	}

	/**
	 * Hides the nine cards and the replay button, and leaves the score and corner image visible.
	 */
	private void hideCards() {
		card1.setVisibility(View.INVISIBLE);
		card2.setVisibility(View.INVISIBLE);
		card3.setVisibility(View.INVISIBLE);
		card4.setVisibility(View.INVISIBLE);
		card5.setVisibility(View.INVISIBLE);
		card6.setVisibility(View.INVISIBLE);
		card7.setVisibility(View.INVISIBLE);
		card8.setVisibility(View.INVISIBLE);
		card9.setVisibility(View.INVISIBLE);
		replayButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clears playing first so pollers stop on their next check. It then releases the music player,
	 * stops the video and releases the effect player, nulling each so later null checks treat them
	 * as gone.
	 */
	private void releasePlayers() {

		playing = false;
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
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

	/**
	 * Pauses without releasing so onResume can restart playback; null checks cover players already
	 * released by exit.
	 */
	private void pausePlayers() {

		try {

			if (videoView != null) {
				videoView.pause();
			}

			if (musicPlayer != null) {
				musicPlayer.pause();
			}

			if (effectPlayer != null) {
				effectPlayer.pause();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Players are released before finish so nothing keeps playing while the activity closes.
	 */
	private void exit() {
		releasePlayers();
		finish();
	}

	/**
	 * Player for one-shot effects, replaced on each playEffect call.
	 */
	MediaPlayer effectPlayer = null;

	/**
	 * Builds a new looping player and prepares it synchronously before start; a failure is logged
	 * and the player may stay unstarted.
	 */
	public void playMusic(String filepath) {
		try {
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(filepath);
			musicPlayer.setLooping(true);
			musicPlayer.prepare();
			musicPlayer.start();
			musicPlayer
					.setOnCompletionListener(new LevelEurope1_2EmptyCompletionListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the previous effect first, so only one effect plays at a time. Each step has its
	 * own try block, so a failure is logged and the later steps are still attempted. Listeners are
	 * attached after start.
	 */
	public void playEffect(String filepath) {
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
			effectPlayer.setDataSource(filepath);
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
					.setOnCompletionListener(new LevelEurope1_2CompletionListener(this));
			effectPlayer
					.setOnErrorListener(new LevelEurope1_2ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Plays the sound that belongs to the current turn
	final void playTurnSound() {
		// turnCount bands: 0 to 2 plays clip 2, 3 to 4 plays clip 3, 5 to 6 plays clip 4, and 7 to
		// 8 or any other value plays clip 5. Example: turnCount 4 picks clip 3.
		if (turnCount <= 2) {
			playEffect(MediaCommon.getEp1_2Mp3(2));
		} else if (turnCount > 2 && turnCount <= 4) {
			playEffect(MediaCommon.getEp1_2Mp3(3));
		} else if (turnCount > 4 && turnCount <= 6) {
			playEffect(MediaCommon.getEp1_2Mp3(4));
		} else if (turnCount > 6 && turnCount <= 8) {
			playEffect(MediaCommon.getEp1_2Mp3(5));
		} else {
			playEffect(MediaCommon.getEp1_2Mp3(5));
		}
	}

	/**
	 * Runs LevelEurope1_2Message4Task on a new thread after a correct answer.
	 */
	private void startCorrectTask() {

		Thread thread = new Thread(new LevelEurope1_2Message4Task(this));
		thread.start();

	}

	/**
	 * Runs LevelEurope1_2Message8Task on a new thread after every third correct answer.
	 */
	private void startRoundEndTask() {

		Thread thread = new Thread(new LevelEurope1_2Message8Task(this));
		thread.start();

	}

	/**
	 * Spawns a poller thread tagged with index; callers pass segmentIndex right after changing it,
	 * except initView, which passes 0.
	 */
	void startCirclePlay(final int index) {

		Thread thread = new Thread(new LevelEurope1_2CirclePlayTask(this, index));
		thread.start();

	}

	// Polls the video position until the current segment ends, then moves on
	final void setCirclePlay(final int index) {

		// Runs on a background thread; a released video view makes it return at once.
		int currentPosition = 0;
		try {

			if (videoView == null) {
				return;
			}

			currentPosition = videoView.getCurrentPosition();

		} catch (Exception e) {
		}

		// Each pass sleeps 150 ms and loops again only while this poller is current, playing is
		// true, the view exists and the position is short of endTime. Once any of these fails,
		// control falls through to the end-of-segment block once and returns.
		while (true) {

			try {

				Thread.sleep(150);

				if (index == segmentIndex && playing && videoView != null) {

					currentPosition = videoView.getCurrentPosition();

					// Column 4 equal to 1 marks a row that is reported through message 0 with its
					// row index; firstPlay limits this to one message per segment.
					if (ConstantEp.timeEpLevel1_2[currentIndex][4] == 1
							&& firstPlay) {
						firstPlay = false;
						handler.sendMessage(handler.obtainMessage(0,
								Integer.valueOf(currentIndex)));
					}

					if (currentPosition < endTime) {
						continue;
					}

				}

			} catch (Exception e) {
				// If a video call threw, the last known position decides: a position still short
				// of endTime keeps polling.
				if (currentPosition < endTime) {
					continue;
				}
			}

			try {

				// The segment counts as finished only if the video is still playing and no newer
				// poller has taken over.
				if (videoView.isPlaying() && index == segmentIndex) {

					// Rows flagged 0 chain to the row named in column 3; flagged rows keep
					// currentIndex. Example: row 5 with flag 0 and column 3 set to 6 moves on to
					// row 6.
					if (ConstantEp.timeEpLevel1_2[currentIndex][4] == 0) {
						currentIndex = ConstantEp.timeEpLevel1_2[currentIndex][3];
					}

					// Reaching finalIndex (40) ends the chain with message 3 and leaves the bounds
					// unchanged.
					if (currentIndex == finalIndex) {
						handler.sendMessage(handler.obtainMessage(3));
						return;
					}

					// New bounds are stored, but no new poller starts here; message 2 carries this
					// poller's index to the handler.
					startTime = ConstantEp.timeEpLevel1_2[currentIndex][0]
							- delayTime;
					endTime = ConstantEp.timeEpLevel1_2[currentIndex][1]
							- delayTime;
					handler.sendMessage(handler.obtainMessage(2,
							Integer.valueOf(index)));

				}

			} catch (Exception e) {
			}

			// Reached after one end-of-segment pass, so each poller thread handles at most one
			// segment end.
			return;

		}
	}

	/**
	 * Runs LevelEurope1_2DelayedEndTask on a new thread; the parameter shadows the delayTime
	 * field.
	 */
	void startDelayedEnd(final long delayTime) {
		Thread thread = new Thread(new LevelEurope1_2DelayedEndTask(this, delayTime));
		thread.start();
	}

	/**
	 * Exit and replay are handled first, then a card tap under the lock. Card branches differ only
	 * in selectIndex (0 to 8 for card1 to card9) and the view animated.
	 */
	@Override
	public void onClick(View v) {

		if (v == exitButton) {
			exit();
		} else if (v == replayButton) {
			playTurnSound();
			return;
		}

		// A tap that arrives while an answer is being handled is dropped.
		if (answering) {
			return;
		}
		answering = true;
		if (v == card1) {
			int selectIndex = 0;

			if (LevelPositions.isMatch(levelAnswer, targetAnswer,
					selectIndex)) {

				EventTracker.logEventWithValue(context, "AnswerCorrect",
						"Netherlands3");

				// Capped so the display never exceeds totalCount, for example 24/24.
				correctCount = correctCount + 1;
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);

				playTurnSound();
				startCorrectTask();

				CommonAnimation.flopAnimation(context, card1);

				// Every third correct answer (3, 6, 9 and so on) hides the cards and starts the
				// round-end task. Example: going from 5 to 6 gives 6 % 3 == 0.
				if (correctCount % 3 == 0) {
					hideCards();
					startRoundEndTask();

				}

			} else {

				EventTracker.logEventWithValue(context,
						"AnswerIncorrect", "Netherlands3");

				// A wrong answer posts message 5, shakes the card and releases the lock so another
				// card can be tried.
				handler.sendMessage(handler.obtainMessage(5));

				CommonAnimation.shakeAnimation(context, card1);

				answering = false;

			}

		} else if (v == card2) {
			int selectIndex = 1;

			if (LevelPositions.isMatch(levelAnswer, targetAnswer,
					selectIndex)) {

				EventTracker.logEventWithValue(context, "AnswerCorrect",
						"Netherlands3");

				correctCount = correctCount + 1;
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);

				playTurnSound();
				startCorrectTask();

				CommonAnimation.flopAnimation(context, card2);

				if (correctCount % 3 == 0) {
					hideCards();
					startRoundEndTask();

				}

			} else {

				EventTracker.logEventWithValue(context,
						"AnswerIncorrect", "Netherlands3");

				handler.sendMessage(handler.obtainMessage(5));

				CommonAnimation.shakeAnimation(context, card2);

				answering = false;

			}

		} else if (v == card3) {
			int selectIndex = 2;

			if (LevelPositions.isMatch(levelAnswer, targetAnswer,
					selectIndex)) {

				EventTracker.logEventWithValue(context, "AnswerCorrect",
						"Netherlands3");

				correctCount = correctCount + 1;
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);

				playTurnSound();
				startCorrectTask();

				CommonAnimation.flopAnimation(context, card3);

				if (correctCount % 3 == 0) {
					hideCards();
					startRoundEndTask();

				}

			} else {

				EventTracker.logEventWithValue(context,
						"AnswerIncorrect", "Netherlands3");

				handler.sendMessage(handler.obtainMessage(5));

				CommonAnimation.shakeAnimation(context, card3);

				answering = false;

			}

		} else if (v == card4) {
			int selectIndex = 3;

			if (LevelPositions.isMatch(levelAnswer, targetAnswer,
					selectIndex)) {

				EventTracker.logEventWithValue(context, "AnswerCorrect",
						"Netherlands3");

				correctCount = correctCount + 1;
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);

				playTurnSound();
				startCorrectTask();

				CommonAnimation.flopAnimation(context, card4);

				if (correctCount % 3 == 0) {
					hideCards();
					startRoundEndTask();

				}

			} else {

				EventTracker.logEventWithValue(context,
						"AnswerIncorrect", "Netherlands3");

				handler.sendMessage(handler.obtainMessage(5));

				CommonAnimation.shakeAnimation(context, card4);

				answering = false;

			}

		} else if (v == card5) {
			int selectIndex = 4;

			if (LevelPositions.isMatch(levelAnswer, targetAnswer,
					selectIndex)) {

				EventTracker.logEventWithValue(context, "AnswerCorrect",
						"Netherlands3");

				correctCount = correctCount + 1;
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);

				playTurnSound();
				startCorrectTask();

				CommonAnimation.flopAnimation(context, card5);

				if (correctCount % 3 == 0) {
					hideCards();
					startRoundEndTask();

				}

			} else {

				EventTracker.logEventWithValue(context,
						"AnswerIncorrect", "Netherlands3");

				handler.sendMessage(handler.obtainMessage(5));

				CommonAnimation.shakeAnimation(context, card5);

				answering = false;

			}

		} else if (v == card6) {
			int selectIndex = 5;

			if (LevelPositions.isMatch(levelAnswer, targetAnswer,
					selectIndex)) {

				EventTracker.logEventWithValue(context, "AnswerCorrect",
						"Netherlands3");

				correctCount = correctCount + 1;
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);

				playTurnSound();
				startCorrectTask();

				CommonAnimation.flopAnimation(context, card6);

				if (correctCount % 3 == 0) {
					hideCards();
					startRoundEndTask();

				}

			} else {

				EventTracker.logEventWithValue(context,
						"AnswerIncorrect", "Netherlands3");

				handler.sendMessage(handler.obtainMessage(5));

				CommonAnimation.shakeAnimation(context, card6);

				answering = false;

			}

		} else if (v == card7) {
			int selectIndex = 6;

			if (LevelPositions.isMatch(levelAnswer, targetAnswer,
					selectIndex)) {

				EventTracker.logEventWithValue(context, "AnswerCorrect",
						"Netherlands3");

				correctCount = correctCount + 1;
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);

				playTurnSound();
				startCorrectTask();

				CommonAnimation.flopAnimation(context, card7);

				if (correctCount % 3 == 0) {
					hideCards();
					startRoundEndTask();

				}

			} else {

				EventTracker.logEventWithValue(context,
						"AnswerIncorrect", "Netherlands3");

				handler.sendMessage(handler.obtainMessage(5));

				CommonAnimation.shakeAnimation(context, card7);

				answering = false;

			}

		} else if (v == card8) {
			int selectIndex = 7;

			if (LevelPositions.isMatch(levelAnswer, targetAnswer,
					selectIndex)) {

				EventTracker.logEventWithValue(context, "AnswerCorrect",
						"Netherlands3");

				correctCount = correctCount + 1;
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);

				playTurnSound();
				startCorrectTask();

				CommonAnimation.flopAnimation(context, card8);

				if (correctCount % 3 == 0) {
					hideCards();
					startRoundEndTask();

				}

			} else {

				EventTracker.logEventWithValue(context,
						"AnswerIncorrect", "Netherlands3");

				handler.sendMessage(handler.obtainMessage(5));

				CommonAnimation.shakeAnimation(context, card8);

				answering = false;

			}

		} else if (v == card9) {
			int selectIndex = 8;

			if (LevelPositions.isMatch(levelAnswer, targetAnswer,
					selectIndex)) {

				EventTracker.logEventWithValue(context, "AnswerCorrect",
						"Netherlands3");

				correctCount = correctCount + 1;
				if (correctCount > totalCount) {
					correctCount = totalCount;
				}
				scoreButton.setText(correctCount + "/" + totalCount);

				playTurnSound();
				startCorrectTask();

				CommonAnimation.flopAnimation(context, card9);

				if (correctCount % 3 == 0) {
					hideCards();
					startRoundEndTask();

				}

			} else {

				EventTracker.logEventWithValue(context,
						"AnswerIncorrect", "Netherlands3");

				handler.sendMessage(handler.obtainMessage(5));

				CommonAnimation.shakeAnimation(context, card9);

				answering = false;

			}

		}
	}

	/**
	 * Clears playing so pollers stop, then releases players; after exit has already run, the null
	 * checks make this release do nothing.
	 */
	@Override
	protected void onDestroy() {
		playing = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	/**
	 * Back exits and consumes the event; Home only pauses the players and lets the default
	 * handling run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayers();
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Saves the position before pausing so onResume can seek back, lets the screen sleep again,
	 * and also calls MediaCommon.pauseMediaplay.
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
			// On later resumes the video restarts at savedPosition, and the segmentIndex bump
			// retires the poller from before the pause and starts a new one.
			if (resumeCount > 0) {

				if (videoView != null) {
					videoView.start();
					videoView.seekTo(savedPosition);
					segmentIndex++;
					startCirclePlay(segmentIndex);
				}
			}

			// Music restarts only if its player exists and is not already playing.
			if (musicPlayer != null && !musicPlayer.isPlaying()) {
				musicPlayer.start();
			}
		} catch (Exception e) {
		}
		// Counted after the restart check, so the first call sees 0.
		resumeCount++;
	}

}
