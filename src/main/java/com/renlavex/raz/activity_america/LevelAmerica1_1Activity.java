/*
 * Runs a phonics level in which a video plays in time-bounded segments from
 * ConstantAmerica.timeAmerica1_1 and the child answers card rounds between them. Each segment row
 * gives a start time in column 0, an end time in column 1 and a next segment in column 3. Column 4
 * marks rows that post a cue message while they play. A background polling thread watches the
 * video position and picks the next segment when the current one ends. Click handlers check
 * answers against the shown order, advance the shared stage counter and post delayed follow-ups on
 * worker threads. Stages 0–7 are eight word-card rounds and stages 8–23 are sixteen
 * onset-plus-rime letter rounds.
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
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * The stage, segment and lock fields are package-private and non-volatile, and both the UI thread
 * and the worker threads read and write them.
 */
public class LevelAmerica1_1Activity extends BaseActivity implements View.OnClickListener {
	
	//-----------------------------------control--------------------------------------
	Context context;
	RelativeLayout wordLayout, letterLayout, pictureLayout, contentLayout;
	private RelativeLayout cardLayout;
	MyVideoView videoView;

	private ImageView backButton, backgroundImage, smallIconView, wordImage, replayButton, letterImage, syllableImage, pictureImage;
	private ImageView cardSlot0, cardSlot1, cardSlot2, cardSlot3, answerCard0, answerCard1, answerCard2, answerCard3;
	private ImageView letterSlot, letterDottedSlot, hintSlot0, hintSlot1, hintSlot2, hintSlot3;
	ImageView startButton, handIcon, targetSlot;
	private ImageView[] cardSlots, hintSlots;
	private TextView progressText;
	
	
	/**
	 * cardOrder holds the word index shown on each of the four card slots; letterOrder holds the
	 * rime index shown on each of the four answer cards.
	 */
	private int[] cardOrder, letterOrder;
	private String imagePath, videoPath;
	private VideoBiz videoBiz;
	
	//---------------------------play video-----------------------------------------
	private float scaleX = 1, scaleY = 1;
	private MediaPlayer bgPlayer = null;
	MediaPlayer soundPlayer = null;

	boolean clickLocked = false; // 防重复点击锁

	boolean segmentReady = false; // 视频当前片段就绪标致
	/**
	 * segmentStart and segmentEnd are in video milliseconds with timeOffset already subtracted;
	 * the polling loop ends a segment once the position reaches segmentEnd.
	 */
	int segmentStart = 0;
	private int segmentEnd = 0;
	int segmentIndex = 0; // 片段编号
	/**
	 * Set on each segment change so that a row flagged in column 4 posts its cue message only once
	 * per pass.
	 */
	boolean cuePending = true;
	/**
	 * currentSegment is the table row now playing.
	 */
	int currentSegment = 0;
	private int savedPosition = 0; // 暂存当前播放点
	private int resumeCount = 0; // Activity Resume计数
	private int lastSegment = 28; // 最后一片段
	/**
	 * timeOffset is subtracted from every table time before seeking or comparing; no shown code
	 * changes it from 0.
	 */
	private int timeOffset = 0;
	/**
	 * stage 0–7 indexes wordNames for the word rounds, and stage − 8, from 0 to 15, indexes
	 * letterOnsets for the letter rounds.
	 */
	int stage = 0;
	private String[] wordNames = { "cub", "cut", "hut", "nut", "rub", "rut",
			"sub", "tub" };
	/**
	 * Letter round i pairs letterOnsets[i] with letterRimes[i % 4]; for example, round 5 gives "c"
	 * + "ut".
	 */
	private String[] letterOnsets = { "s", "s", "s", "s", "c", "c", "c", "c",
			"t", "t", "t", "t", "b", "b", "b", "b" };
	private String[] letterRimes = { "ub", "ut", "un", "ug" };
	int letterCount = 0;
	boolean skipFlag = false;
	
	/**
	 * Receives the what codes 0, 2 and 3 that setCirclePlay posts from the polling thread.
	 */
	Handler handler = new LevelAmerica11Handler(this);

	/**
	 * 初始化
	 */
	private void initState() {
		context = this;

		// These scale factors map the 1280×720 design coordinates in LetterLayouts.sideRects to
		// the actual screen size.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		skipFlag = false;

		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level1_1.mp4";
		imagePath = ConstantEp.path_reading04 + "images/";

		currentSegment = 0;
		segmentStart = ConstantAmerica.timeAmerica1_1[currentSegment][0];
		segmentEnd = ConstantAmerica.timeAmerica1_1[currentSegment][1];

		clickLocked = false; // 防重复点击锁

		segmentIndex = 0;
		resumeCount = 0;
		// lastSegment is the final table row; setCirclePlay stops scheduling segments once it
		// reaches this row.
		lastSegment = ConstantAmerica.timeAmerica1_1.length - 1;
	}

	/**
	 * Each worker thread started here receives the segmentIndex at the time of the call;
	 * setCirclePlay compares that value with the live field to tell whether its thread is still
	 * current.
	 */
	void startCirclePlayThread(final int index) {
		new Thread(new LevelAmerica11CirclePlayRunnable(this, index)).start();
	}

	void pauseThenRun(final long sleepMilis) {
		new Thread(new LevelAmerica11DelayedFinishRunnable(this, sleepMilis)).start();
	}

	/**
	 * A new thread is started for each call, so overlapping delayed highlights can run together.
	 */
	private void pauseThenHighlight(final long sleepMilis, final int stage) {
		new Thread(new LevelAmerica11DelayedSendRunnable(this, sleepMilis, stage)).start();
	}

	/**
	 * The stage argument here is a row number in LetterLayouts.sideRects, not the game stage.
	 */
	void positionView(View view, int stage) {
		videoBiz.setViewPosition(view, stage, LetterLayouts.sideRects, scaleX,
				scaleY, 0, 0, 1.0f);
	}

	private void flashPair(ImageView viewA, ImageView viewB) {
		new Thread(new LevelAmerica11AnimationRunnable(this, viewA, viewB)).start();
	}

	/**
	 * stage − 9 is one round before stage − 8; for example, stage 10 gives code 1, so first plays
	 * flash_s_sound.mp3 and the other branch plays flash_ut_sound.mp3.
	 */
	void playFlashSound(boolean first) {
		int code = stage - 9;
		String name = null;
		if (first) {
			name = "flash_" + letterOnsets[code] + "_sound.mp3";
		} else {
			name = "flash_" + letterRimes[(stage - 9) % 4] + "_sound.mp3";
		}
		final String path = ConstantEp.path_reading04 + name;
		playSound(path);
	}

	private void bindViews() {
		
		wordLayout = (RelativeLayout) findViewById(R.id.wordLayout);
		letterLayout = (RelativeLayout) findViewById(R.id.letterLayout);
		pictureLayout = (RelativeLayout) findViewById(R.id.pictureLayout);
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		
		videoView = (MyVideoView) findViewById(R.id.videoview);
		
		backButton = (ImageView) findViewById(R.id.back);
		videoBiz = new VideoBiz();
		// videoBiz is created again here even though initState already built one; the back button
		// uses the upper-corner table without shrinking.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);
		
		startButton = (ImageView) findViewById(R.id.start);
		handIcon = (ImageView) findViewById(R.id.activity_animation);
		replayButton = (ImageView) findViewById(R.id.replayButton);
		smallIconView = (ImageView) findViewById(R.id.smallIcon);
		cardLayout = (RelativeLayout) findViewById(R.id.cardLayout);
		progressText = (TextView) findViewById(R.id.progress);
		progressText.setText("0 / 8");

		backgroundImage = (ImageView) findViewById(R.id.level_background);
		wordImage = (ImageView) findViewById(R.id.word);
		cardSlot0 = (ImageView) findViewById(R.id.card0);
		cardSlot1 = (ImageView) findViewById(R.id.card1);
		cardSlot2 = (ImageView) findViewById(R.id.card2);
		cardSlot3 = (ImageView) findViewById(R.id.card3);
		targetSlot = (ImageView) findViewById(R.id.target);
		letterSlot = (ImageView) findViewById(R.id.letter);
		letterDottedSlot = (ImageView) findViewById(R.id.letter_dotted_line);
		hintSlot0 = (ImageView) findViewById(R.id.hint0);
		hintSlot1 = (ImageView) findViewById(R.id.hint1);
		hintSlot2 = (ImageView) findViewById(R.id.hint2);
		hintSlot3 = (ImageView) findViewById(R.id.hint3);
		answerCard0 = (ImageView) findViewById(R.id.answer_card0);
		answerCard1 = (ImageView) findViewById(R.id.answer_card1);
		answerCard2 = (ImageView) findViewById(R.id.answer_card2);
		answerCard3 = (ImageView) findViewById(R.id.answer_card3);
		letterImage = (ImageView) findViewById(R.id.letter_image);
		syllableImage = (ImageView) findViewById(R.id.syllable_image);
		pictureImage = (ImageView) findViewById(R.id.card);

		cardSlots = new ImageView[4];
		cardSlots[0] = cardSlot0;
		cardSlots[1] = cardSlot1;
		cardSlots[2] = cardSlot2;
		cardSlots[3] = cardSlot3;

		// hintSlots merges the four hint images (0–3) with the four answer cards (4–7), so one
		// index loop can position both sets.
		hintSlots = new ImageView[8];
		hintSlots[0] = hintSlot0;
		hintSlots[1] = hintSlot1;
		hintSlots[2] = hintSlot2;
		hintSlots[3] = hintSlot3;
		hintSlots[4] = answerCard0;
		hintSlots[5] = answerCard1;
		hintSlots[6] = answerCard2;
		hintSlots[7] = answerCard3;

		positionView(backgroundImage, 0);
		positionView(wordImage, 0);
		for (int i = 0; i < cardSlots.length; i++) {
			positionView(cardSlots[i], i + 1);
			cardSlots[i].setOnClickListener(this);
		}
		positionView(letterSlot, 8);

		positionView(letterDottedSlot, 9);
		// i % 4 + 10 gives hint i and answer card i the same rect (10–13), so each answer card
		// sits over its hint; only the answer cards take clicks.
		for (int i = 0; i < hintSlots.length; i++) {
			positionView(hintSlots[i], i % 4 + 10);
			if (i > 3) {
				hintSlots[i].setOnClickListener(this);
			}
		}
		positionView(letterSlot, 8);
		positionView(letterDottedSlot, 9);
		positionView(letterImage, 15);
		positionView(syllableImage, 16);
		positionView(pictureImage, 17);
		positionView(cardLayout, 5);
		positionView(smallIconView, 6);
		positionView(replayButton, 7);

		startButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);

		bgPlayer = MediaPlayerBiz.playBgMusic(
				MediaCommon.getAmerica1_1Mp3(0), bgPlayer);

		// The first polling thread starts with segmentIndex 0 on segment 0, before the video is
		// started on the next line.
		startCirclePlayThread(segmentIndex);

		videoBiz.playVideo(videoView, videoPath);
		
		backgroundImage.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "crystal_bg"));
		smallIconView.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "Small_icons_crystal"));

	}

	final synchronized void gotoSegment(int segment) {
		try {
			// Clearing segmentReady and bumping segmentIndex first makes the running polling loop
			// see a stale state and exit before the bounds change.
			segmentReady = false;
			segmentIndex++;
			segmentStart = ConstantAmerica.timeAmerica1_1[segment][0]
					- timeOffset;
			segmentEnd = ConstantAmerica.timeAmerica1_1[segment][1]
					- timeOffset;

			videoView.seekTo(ConstantAmerica.timeAmerica1_1[segment][0]
					- timeOffset);
			// Re-arms the one-shot cue so the new segment can post message 0 if its column 4 is 1.
			cuePending = true;
			currentSegment = segment;
			startCirclePlayThread(segmentIndex);
			segmentReady = true;
		} catch (Exception e) {
		}
	}

	/**
	 * The right card is the slot whose cardOrder entry equals the current stage, which is the word
	 * shown in wordImage.
	 */
	private void checkCardPick(View clicked, int slot) {
		if (cardOrder[slot] == stage) {
			// Card slots use layout rows 1–4, so slot + 1 moves the pickup frame over the chosen
			// card.
			positionView(targetSlot, slot + 1);
			targetSlot
					.setBackgroundResource(R.drawable.bg_box_has_pickup_letter);
			playLetterSound(stage);
			stage++;
			progressText.setText(stage + " / 8");
			pauseThenHighlight(1500, 5);
			CommonAnimation.startShouAnimation22((ImageView) clicked);
			CommonAnimation.startShouAnimation22(targetSlot);
		} else {
			// A wrong pick leaves stage unchanged, so the same word stays the target.
			MediaCommon.playFuxiError(context);
			CommonAnimation.shakeAnimation(context, clicked);
			pauseThenHighlight(1000, 9);
		}
	}

	/**
	 * Builds a four-card round: the target word plus the first three entries from
	 * BaseCommon.getList(8, stage), reordered through BaseCommon.getList before being drawn.
	 */
	final void showWordCards() {
		wordLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		wordImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"word_" + wordNames[stage]));

		// Only the first three entries of the list are used as the other cards.
		int[] list = BaseCommon.getList(8, stage);
		int[] cardNos = { stage, list[0], list[1], list[2] };
		if (stage != 0) {
			playLetterSound(stage);
		}
		// cardOrder[i] decides both the picture on slot i and whether that slot is right in
		// checkCardPick.
		cardOrder = BaseCommon.getList(cardNos);

		for (int i = 0; i < cardSlots.length; i++) {
			cardSlots[i].setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath,
					"card_" + wordNames[cardOrder[i]]));
		}
	}

	/**
	 * The parameter stage hides the field; the word branch tests and indexes with this.stage, and
	 * the letter branch uses the parameter.
	 */
	final void playLetterSound(int stage) {
		// For example, this.stage 3 gives "nut", and substring(1, 3) is "ut", so the path ends in
		// flash_ut_nut.mp3.
		if (this.stage < 8) {
			final String soundPath = ConstantEp.path_reading04 + "flash_"
					+ wordNames[this.stage].substring(1, 3) + "_" + wordNames[this.stage]
					+ ".mp3";
			playSound(soundPath);
		} else if (stage - 8 < letterOnsets.length) {
			int index = (stage - 8) % 4;
			String path = ConstantEp.path_reading04 + "flash_"
					+ letterRimes[index] + "_"
					+ letterOnsets[stage - 8] + letterRimes[index] + ".mp3";
			playSound(path);
		}
	}

	private void checkLetterPick(View clicked, int slot) {
		// The answer is right when the chosen card's rime index equals round % 4; for stage 13
		// that is index 1, "ut".
		if (letterOrder[slot] == (stage - 8) % 4) {
			int whichLetter = stage - 8;
			stage++;
			letterCount++;
			progressText.setText(stage - 8 + " / 16");
			letterDottedSlot
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							imagePath, "letter_" + letterRimes[letterOrder[slot]]));
			pauseThenHighlight(2600, 5);
			// Blends in this list also have a picture, so the round switches to pictureLayout; any
			// other blend only flashes the onset and the filled dotted slot.
			String[] special = { "bug", "bun", "cub", "cut", "sub", "tub" };
			String blend = new StringBuilder().append(letterOnsets[whichLetter])
					.append(letterRimes[letterOrder[slot]]).toString();
			if (BaseCommon.contains(special, blend)) {
				letterLayout.setVisibility(View.GONE);
				pictureLayout.setVisibility(View.VISIBLE);
				letterImage.setBackgroundDrawable(CommonBitmap
						.drawableChange(imagePath, "letter_"
								+ letterOnsets[whichLetter]));
				syllableImage.setBackgroundDrawable(CommonBitmap
						.drawableChange(imagePath, "letter_"
								+ letterRimes[letterOrder[slot]]));
				pictureImage.setBackgroundDrawable(CommonBitmap
						.drawableChange(imagePath, "pic_" + blend));
				flashPair(letterImage, syllableImage);
			} else {
				flashPair(letterSlot, letterDottedSlot);
			}
			// Clearing the chosen answer card's image shows that its rime has been used.
			clicked.setBackgroundDrawable(null);
		} else {
			MediaCommon.playFuxiError(context);
			pauseThenHighlight(1000, 9);
		}
	}

	final void showLetterStage() {
		// Stage 8 is the first letter round, so the word-round icon, counter and hint backgrounds
		// are swapped once here.
		if (stage == 8) {
			positionView(smallIconView, 14);
			smallIconView.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "Small_icons_cactus"));
			progressText.setText("0 / 16");
			for (int i = 0; i < 4; i++) {
				hintSlots[i].setBackgroundDrawable(CommonBitmap.drawableChange(
						imagePath, "cactus_bg"));
			}
		}

		letterLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		// i is the letter round; the sound is skipped for round 0, as in showWordCards.
		int i = stage - 8;
		if (i < 16) {
			if (i > 0) {
				playLetterSound(stage);
			}
			letterSlot.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "letter_" + letterOnsets[i]));
			letterDottedSlot
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							imagePath, "letter_" + "dotted_line"));
			// letterOrder holds the rime indices 0–3 that BaseCommon.getList(4) returns, one per
			// answer card; checkLetterPick reads it to judge the pick.
			letterOrder = BaseCommon.getList(4);
			for (int j = 0; j < 4; j++) {
				hintSlots[4 + j].setBackgroundDrawable(CommonBitmap
						.drawableChange(imagePath,
								"cactus_" + letterRimes[letterOrder[j]]));
			}
		}
	}

	// ==========================action===============================
	private void releasePlayers() {
		// Clearing segmentReady and nulling videoView makes any polling loop stop at its next
		// check.
		segmentReady = false;
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}

			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}

			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only pauses, so onResume can start the same players again.
	 */
	private void pausePlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
			if (soundPlayer != null) {
				soundPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void exitLevel() {
		releasePlayers();
		LevelAmerica1_1Activity.this.finish();
	}

	/**
	 * Hides the pointing-hand hint and stops its animation once the child clicks.
	 */
	private void hideHand() {
		handIcon.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handIcon);
	}

	/**
	 * Runs on a worker thread; currentIndex identifies the thread, so an older loop exits once
	 * gotoSegment or onResume bumps segmentIndex.
	 */
	final void setCirclePlay(int currentIndex) {
		int currentPosition = 0;
		try {
			if (videoView == null) {
				return;
			}

			currentPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		// Poll until the current segment has played to its end
		while (true) {
			try {
				Thread.sleep(150);

				// Checks every 150 ms; a stale index, an unready segment or a released video ends
				// the loop without choosing the next segment.
				if (currentIndex != segmentIndex || !segmentReady
						|| videoView == null) {
					break;
				}
				currentPosition = videoView.getCurrentPosition();
				// Column 4 equal to 1 marks a segment that posts message 0 with its row number, at
				// most once per pass.
				if (ConstantAmerica.timeAmerica1_1[currentSegment][4] == 1
						&& cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0,
							currentSegment));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This end check also runs after an exception in the poll, using the last position
			// that was read.
			if (currentPosition >= segmentEnd) {
				break;
			}
		}

		try {
			// Locks the activity, as gotoSegment does, so that a segment jump cannot change
			// currentSegment while the next segment is being chosen.
			synchronized (this) {
			if (videoView.isPlaying() && currentIndex == segmentIndex) {
				// Only rows with 0 in column 4 follow their next pointer automatically; a row with
				// 1 keeps currentSegment and posts message 2 with the same row.
				if (ConstantAmerica.timeAmerica1_1[currentSegment][4] == 0) {
					currentSegment = ConstantAmerica.timeAmerica1_1[currentSegment][3];
				}

				if (currentSegment != lastSegment
						&& currentSegment < lastSegment) {
					if (currentSegment == 1) {
						playSound(MediaCommon.getAmerica1_1Mp3(1));
					} else if (currentSegment == 11) {
						playSound(MediaCommon.getAmerica1_1Mp3(3));
					}

					// Segments 5–9 loop while word rounds remain (stage < 8), and 13–17 loop until
					// all sixteen letter rounds are done (stage < 24).
					if (currentSegment == 9 && stage < 8) {
						skipFlag = false;
						currentSegment = 5;

					} else if (currentSegment == 17 && stage < 24) {
						currentSegment = 13;
					}

					segmentStart = ConstantAmerica.timeAmerica1_1[currentSegment][0]
							- timeOffset;
					segmentEnd = ConstantAmerica.timeAmerica1_1[currentSegment][1]
							- timeOffset;
					handler.sendMessage(handler.obtainMessage(2, currentIndex));
				} else {
					// Reaching lastSegment posts message 3 instead of scheduling another segment.
					handler.sendMessage(handler.obtainMessage(3));
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The previous clip is released first, so only one sound plays at a time and soundPlayer
	 * always refers to the latest clip.
	 */
	public void playSound(String path) {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		soundPlayer = MediaPlayerBiz.playSoundMusic(path, soundPlayer);
		// A new completion listener is attached to each clip.
		soundPlayer.setOnCompletionListener(new LevelAmerica11CompletionListener(this));
	}

	@Override
	public void onClick(View v) {
		// Back and replay come before the lock, so they work even while a click is being handled;
		// replay returns without taking the lock.
		if (v == backButton) {
			exitLevel();
		} else if (v == replayButton) {
			playLetterSound(stage);
			return;
		}

		if (clickLocked) {
			return;
		}

		// Any other click takes the lock, and later clicks are ignored until clickLocked is set
		// back to false.
		clickLocked = true;
		hideHand();

		// The start button jumps from the intro segment to the segment its row names in column 3.
		if (v == startButton) {
			startButton.setVisibility(View.GONE);
			gotoSegment(ConstantAmerica.timeAmerica1_1[currentSegment][3]);
		} else if (v == cardSlot0) {
			checkCardPick(v, 0);
		} else if (v == cardSlot1) {
			checkCardPick(v, 1);
		} else if (v == cardSlot2) {
			checkCardPick(v, 2);
		} else if (v == cardSlot3) {
			checkCardPick(v, 3);
		} else if (v == answerCard0) {
			checkLetterPick(v, 0);
		} else if (v == answerCard1) {
			checkLetterPick(v, 1);
		} else if (v == answerCard2) {
			checkLetterPick(v, 2);
		} else if (v == answerCard3) {
			checkLetterPick(v, 3);
		}
	}

	/**
	 * initState must run before bindViews, because bindViews uses the scale factors, paths and
	 * segmentIndex that initState sets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_america1_1);
		initState();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Clearing segmentReady first makes a running polling loop stop before the players are
		// released.
		segmentReady = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed after leaving the level; Home pauses the players and then passes on to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.exitLevel();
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
				// The saved position is where onResume seeks when it resumes the video.
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 关键：让屏幕可熄灭（移走常亮标志）
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	/**
	 * resumeCount is incremented after the check, so the resume that follows onCreate leaves
	 * playback alone.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// 恢复背景音和视频
		try {
			// The first resume follows onCreate, which already started the video and a polling
			// thread, so restarting here is skipped. Later resumes seek to the position saved in
			// onPause and restart polling under a new segmentIndex, which stops the thread left
			// running from before the pause.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				int currentIndex;
				synchronized (this) {
					currentIndex = ++segmentIndex;
				}
				startCirclePlayThread(currentIndex);
			}
			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
	}
}
