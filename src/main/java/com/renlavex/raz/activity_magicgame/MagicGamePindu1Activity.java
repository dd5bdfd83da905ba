/*
 * Runs a word quiz game whose screen, question type and sounds depend on the grade passed in the
 * intent. initData loads the stored level and picks the word indexes, distractors and answer
 * sides, and bindViews then binds and places the views, draws the first question and starts the
 * sprites and the first bubble. That order is required because the view setup reads grade,
 * wordCount and the arrays that initData fills. Bubbles walk along a path of chained
 * TranslateAnimations built from ScreenLayouts.walkFrames. A correct answer, either a tap on one
 * of two choices (grades 1 to 3) or letters dragged into slots (grade 4), consumes a bubble, flies
 * the word to that bubble and moves currentWordIndex on. Sound, delays and follow-up steps run
 * through Pindu1* helper objects, each given this activity.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * The activity is its own click listener and touch listener. Taps on the choices, the back and
 * speaker icons and the sound toggle go to onClick, and drags of the letter buttons go to onTouch.
 */
public class MagicGamePindu1Activity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	AnimationDrawable arriveAnim1;
	AnimationDrawable arriveAnim2;
	AnimationDrawable arriveAnim3;
	AnimationDrawable arriveAnim4;
	AnimationDrawable smokeAnim;

	/**
	 * Ratio of the screen to a 1280 by 720 design size. Layout tables and animation offsets are
	 * written in design units and multiplied by these values.
	 */
	private float scaleX = 1f;
	private float scaleY = 1f;
	String rootPath, audioPath;
	/**
	 * Places views from rect tables at the current scale. Every placement in this class goes
	 * through positioner.
	 */
	private VideoBiz positioner, auxPositioner;
	ImageView ivLailaiSprite;

	private MediaPlayer bgMusicPlayer = null;// 背景音乐
	MediaPlayer effectPlayer = null;// 音效
	int grade;
	private MediaPlayer spareMusicPlayer = null;
	private int spareCounterA = 0, spareCounterB = 0;
	private float zoomFactor = 1f;
	private boolean answerPending = false, isAltLevel, isDropping = false;
	/**
	 * Per-bubble state for up to 20 bubbles. bubbleIndex holds the random animation kind and
	 * bubbleType holds 1, 2 or 3 by kind, which consumeBubble counts down.
	 */
	int[] bubbleType = new int[20], bubbleIndex = new int[20];
	private String imagePath, wordImagePath, monsterImagePath;
	/**
	 * Milliseconds per walk step. startMoveAnimation multiplies a waypoint's step count by this
	 * value to get the animation length.
	 */
	private int frameDuration = 30;
	/**
	 * Number of words in a round, 5 or 10 depending on the level (see initData).
	 */
	int wordCount = 5;
	private long lastClickTime;
	/**
	 * View ids of letter buttons already dropped into a slot. 0 marks a free entry, and there are
	 * entries for up to four letters.
	 */
	private long[] placedViewIds = new long[4];
	private AnimationDrawable monsterAnim;
	/**
	 * dragSlot is the slot the dragged letter belongs in, and matchedSlot is another slot holding
	 * the same letter. -1 in either means none.
	 */
	private int dragSlot = -1, matchedSlot = -1, selectedViewId = 0,
			filledCount = 0, wordLength;
	private TranslateAnimation[] moveAnims;
	private TextView tvWordBanner, tvWordLeft, tvWordRight, tvSpannedWord,
			tvSpannedHint;
	private RelativeLayout layoutRoot, layoutWordCard, layoutOverlay,
			layoutBigWord, layoutLevel4;
	private Button btnLevel, btnSlotA, btnSlotB,
			btnSlotC, btnSlotD, btnLetter1, btnLetter2, btnLetter3, btnLetter4;
	Button btnScore, btnProgress;
	private ImageView ivBack, ivSpeaker, ivSoundToggle, ivScore, ivRail,
			ivMonsterSprite, ivOption1, ivOption2, ivAnswerFeedback,
			ivFlyingWord, ivWordPicture;
	ImageView[] bubbleViews;
	private AnimationDrawable[] bubbleAnims;
	private char[] wordChars, shuffledChars;
	/**
	 * letterOrder maps each letter button to the word position it shows. useAltWord holds a
	 * per-word 0 or 1 that affects the distractor choice.
	 */
	private int[] letterOrder, useAltWord;
	/**
	 * distractorIndexes holds the wrong option's word index for each question. correctSide is 0
	 * when the right answer is on the left and 1 when it is on the right.
	 */
	private int[] distractorIndexes, correctSide;
	private int touchDownWidth, touchDownHeight, dragX, dragY;
	private float touchDownX, touchDownY;
	/**
	 * Start and hit times of each bubble's walk, used by computeFlyTarget to find where the bubble
	 * was on its path.
	 */
	private long[] bubbleStartTimes = new long[20];
	private long[] bubbleEndTimes = new long[20];
	/**
	 * Where the flying word should land, in design units. It is kept from the last successful
	 * computeFlyTarget call.
	 */
	private int flyTargetX = 0, flyTargetY = 0;
	int currentWordIndex = 0, activeBubbleIndex = 0;
	private int spareIndexA = 0, spareIndexB = 0;
	private int[][] levelPositions = new int[20][2];
	int[] wordIndexes;
	Context context;

	/**
	 * correctCount and score may be changed by the helper tasks. answeredCount counts correct
	 * answers and blocks input once the round is done.
	 */
	int correctCount = 0, answeredCount = 0, score = 0;
	private int themeIndex = 0, wrongStreak = 0, maxWrongStreak = 2;
	boolean inputLocked = false;
	/**
	 * Comma-separated list of words answered wrongly this round, with no duplicates.
	 */
	String wrongWords = "";
	Handler uiHandler = new Pindu1MessageHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magicgame_ui2);
		// Keeps the screen on for the whole game. onResume and onPause also toggle this on the
		// decor view.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initData must run first: bindViews reads grade, the word arrays and the bubbleViews
		// array that initData creates.
		initData();
		bindViews();
	}

	private void initData() {
		context = this;
		// width and height come from the base activity. For example, a 1920 by 1080 screen gives
		// scaleX = scaleY = 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		wrongWords = "";
		// If the intent has no grade, grade 1 is used.
		grade = this.getIntent().getIntExtra("grade", 1);
		inputLocked = false;
		rootPath = Constant.sdcard_path + "/raz_english/magic_game/";
		audioPath = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
		imagePath = Constant.sdcard_path + "/raz_english/magic_game/images/";
		wordImagePath = Constant.sdcard_path
				+ "/raz_english/magic_game/wordimages/";
		monsterImagePath = Constant.sdcard_path
				+ "/raz_english/magic_game/guaiimages/";
		// Clears all 20 bubble slots before a new round.
		for (int i = 0; i < bubbleType.length; i++) {
			bubbleType[i] = 0;
			bubbleIndex[i] = 0;
		}

		bubbleAnims = new AnimationDrawable[20];
		moveAnims = new TranslateAnimation[20];
		// Loads the saved level for this grade into the shared static
		// ConstantMagicGame.magic_game_level1. isAltLevel is true for grades 2 and 4, which
		// switches the word-audio column and the toggle icon. Any other grade leaves the level
		// untouched and isAltLevel false.
		if (grade == 1) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences
					.getMagicGameLevel002(context);

			isAltLevel = false;
		} else if (grade == 2) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences
					.getMagicGameLevel003(context);

			isAltLevel = true;
		} else if (grade == 3) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences
					.getMagicGameLevel004(context);

			isAltLevel = false;
		} else if (grade == 4) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences
					.getMagicGameLevel005(context);

			isAltLevel = true;
		}
		// The stored level is zero-based. A stored 4 shows as level 5 and gets 5 words, while a
		// stored 5 shows as level 6 and gets 10 words.
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			wordCount = 5;
		} else {
			wordCount = 10;
		}
		wordIndexes = new int[wordCount];
		// The array just created is replaced by the one returned here, so the round reads the
		// first wordCount entries of the returned array.
		wordIndexes = ConstantMagicGame.getGameLevelPinduWord1(context);
		distractorIndexes = new int[wordCount];
		correctSide = new int[wordCount];
		useAltWord = new int[wordCount];
		// shuffleWords must come after wordIndexes is set, since it derives the distractors from
		// it.
		shuffleWords();
		// The first time a level above 5 is reached, the Pindu flag is set and the game-1 type
		// preference is cleared to false. After that the check no longer passes.
		if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& !CommonSharePreferences
						.getMagicGame1TypeForPindu(context)) {
			CommonSharePreferences.setMagicGame1TypeForPindu(context);

			CommonSharePreferences.setMagicGame1Type(context, false);
		}
		// Bubble views and the positioner are created here but filled and used in bindViews.
		bubbleViews = new ImageView[20];
		positioner = new VideoBiz();
		auxPositioner = new VideoBiz();
	}

	/**
	 * Showing the HUD leaves ivSoundToggle alone, so it stays hidden as bindViews left it. Hiding
	 * covers it along with the rest.
	 */
	private void setHudVisible(boolean visible) {
		if (visible) {
			ivRail.setVisibility(View.VISIBLE);
			ivLailaiSprite.setVisibility(View.VISIBLE);
			ivBack.setVisibility(View.VISIBLE);
			ivSpeaker.setVisibility(View.VISIBLE);
			ivMonsterSprite.setVisibility(View.VISIBLE);
			ivOption1.setVisibility(View.VISIBLE);
			ivOption2.setVisibility(View.VISIBLE);
			btnScore.setVisibility(View.VISIBLE);
			btnProgress.setVisibility(View.VISIBLE);
		} else {
			ivRail.setVisibility(View.INVISIBLE);
			ivLailaiSprite.setVisibility(View.INVISIBLE);
			ivBack.setVisibility(View.INVISIBLE);
			ivSpeaker.setVisibility(View.INVISIBLE);
			ivMonsterSprite.setVisibility(View.INVISIBLE);
			ivOption1.setVisibility(View.INVISIBLE);
			ivOption2.setVisibility(View.INVISIBLE);
			ivSoundToggle.setVisibility(View.INVISIBLE);
			btnScore.setVisibility(View.INVISIBLE);
			btnProgress.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Makes two independent random picks per word. One is whether the alternate distractor rule
	 * may apply, and the other is which side holds the right answer. Both split
	 * BaseCommon.randData(10) at 5.
	 */
	private void shuffleWords() {
		for (int i = 0; i < wordCount; i++) {
			if (BaseCommon.randData(10) < 5) {
				useAltWord[i] = 0;
			} else {
				useAltWord[i] = 1;
			}
		}
		for (int i = 0; i < wordCount; i++) {
			if (BaseCommon.randData(10) < 5) {
				correctSide[i] = 0;
			} else {
				correctSide[i] = 1;
			}
			int wordIdx = wordIndexes[i];
			// Above level 5, when useAltWord is set, the distractor is the index stored as text in
			// column 5 of the word's row. Otherwise it is an index 6 away. For example, word 3
			// gets 9, word 7 gets 13 and word 10 gets 4.
			if (useAltWord[i] != 0
					&& ConstantMagicGame.magic_game_level1 + 1 > 5) {
				distractorIndexes[i] = Integer
						.parseInt(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[i]][5]);
			} else if (wordIdx < 8) {
				distractorIndexes[i] = wordIdx + 6;
			} else {
				distractorIndexes[i] = wordIdx - 6;
			}
		}
	}

	/**
	 * Rebuilds the question for currentWordIndex from the gamePicAndMusic_2 row of that word.
	 * Column 1 is the banner text, column 2 the word and image name, and column 6 the second word
	 * for grades 2 and 3. It ends by showing progress and starting the tip task.
	 */
	private void refreshQuestion() {
		if (grade == 1) {
			tvWordBanner
					.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][1]);
			tvWordBanner.setVisibility(View.VISIBLE);
			ivWordPicture.setVisibility(View.INVISIBLE);
			ivOption1.setVisibility(View.VISIBLE);
			ivOption2.setVisibility(View.VISIBLE);
			// When correctSide is 0, the right picture goes to ivOption1 and the distractor's
			// picture to ivOption2, and the other way round when it is 1. This matches
			// checkAnswer's side 0 for option 1.
			if (correctSide[currentWordIndex] == 0) {
				ivOption1.setBackgroundDrawable(CommonBitmap.drawableChange(
						wordImagePath,
						ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]));
				ivOption2.setBackgroundDrawable(CommonBitmap.drawableChange(
						wordImagePath,
						ConstantMagicGame.gamePicAndMusic_2[distractorIndexes[currentWordIndex]][2]));
			} else {
				ivOption1.setBackgroundDrawable(CommonBitmap.drawableChange(
						wordImagePath,
						ConstantMagicGame.gamePicAndMusic_2[distractorIndexes[currentWordIndex]][2]));
				ivOption2.setBackgroundDrawable(CommonBitmap.drawableChange(
						wordImagePath,
						ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]));
			}

		} else if (grade == 2 || grade == 3) {
			// The right word (column 2) goes on the side given by correctSide, and the row's
			// column-6 word goes on the other side.
			if (correctSide[currentWordIndex] == 0) {
				tvWordLeft
						.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]);
				tvWordRight
						.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][6]);
			} else {
				tvWordLeft
						.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][6]);
				tvWordRight
						.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]);
			}

			showChoiceViews(true);
			tvWordLeft.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImagePath, "tv_big_word"));
			tvWordRight.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImagePath, "tv_big_word"));
			tvSpannedWord.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImagePath, "tv_big_word"));

			// The same column-2 word is set as a spanned string, built over characters 1 to its
			// length. It is shown only when showChoiceViews(false) reveals it for grade 3.
			String wordText = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2];
			SpannableString spanStr = BaseCommon.getSpanString(wordText,
					context, 1, wordText.length());
			tvSpannedWord.setText(spanStr);
		} else if (grade == 4) {
			setupSpellingQuestion();
		}
		// For grades 1 to 3, the picture and spanned hint are loaded now but kept hidden until
		// showChoiceViews(false) reveals the answer.
		if (grade == 1 || grade == 2 || grade == 3) {
			ivWordPicture.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImagePath,
					ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]));
			String wordText = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2];
			SpannableString spanStr = BaseCommon.getSpanString(wordText,
					context, 1, wordText.length());
			tvSpannedHint.setText(spanStr);
			tvSpannedHint.setVisibility(View.INVISIBLE);
		}

		// Progress counts from 1, for example "3/5" for the third word of five.
		btnProgress.setText((currentWordIndex + 1) + "/" + wordCount);
		// Starts the tip-sound task on a new thread after the question is drawn.
		refreshAsync();
	}

	/**
	 * Sets up the spelling question for grade 4. The word's letters are spread over three or four
	 * letter buttons in random order, and the empty slots are placed by word length. Only lengths
	 * 3 and 4 have layouts here.
	 */
	private void setupSpellingQuestion() {
		matchedSlot = -1;
		filledCount = 0;
		String wordText = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2];
		wordLength = wordText.length();
		wordChars = new char[wordLength];
		shuffledChars = new char[wordLength];
		wordChars = wordText.toCharArray();
		// shuffledChars is overwritten in the loop below, so the final letter order is set by
		// letterOrder.
		shuffledChars = BaseCommon.getCharOrderList(wordText);
		letterOrder = new int[wordLength];
		letterOrder = BaseCommon.getList(wordLength);
		// Button i shows wordChars[letterOrder[i]], so selectLetter can use letterOrder[i] as that
		// button's target slot. For example, "cat" with letterOrder {2,0,1} shows t, c, a, and
		// dragging the first button aims at slot 2.
		for (int i = 0; i < wordLength; i++) {
			shuffledChars[i] = wordChars[letterOrder[i]];
			placedViewIds[i] = 0;
		}

		btnSlotA.setText("");
		btnSlotB.setText("");
		btnSlotC.setText("");
		btnSlotD.setText("");
		// Each letter button shows one character of shuffledChars. btnLetter3 reads index 2, so
		// the word needs at least three letters.
		btnLetter1.setText(shuffledChars, 0, 1);
		btnLetter2.setText(shuffledChars, 1, 1);
		btnLetter3.setText(shuffledChars, 2, 1);
		if (wordLength == 4) {
			btnLetter4.setText(shuffledChars, 3, 1);
		}
		btnSlotA.setVisibility(View.VISIBLE);
		btnSlotB.setVisibility(View.VISIBLE);
		btnSlotC.setVisibility(View.VISIBLE);
		btnLetter1.setVisibility(View.VISIBLE);
		btnLetter2.setVisibility(View.VISIBLE);
		btnLetter3.setVisibility(View.VISIBLE);
		// Three-letter words use sheetRects 6 to 8 for slots and 9 to 11 for letters. Four-letter
		// words use 12 to 15 and 16 to 19, and only they show the fourth slot and letter.
		if (wordLength == 3) {
			positioner
					.setViewPositionNoSuoxiao(btnSlotA, 6, ScreenLayouts.sheetRects, scaleX, scaleY);
			positioner
					.setViewPositionNoSuoxiao(btnSlotB, 7, ScreenLayouts.sheetRects, scaleX, scaleY);
			positioner
					.setViewPositionNoSuoxiao(btnSlotC, 8, ScreenLayouts.sheetRects, scaleX, scaleY);
			positioner.setViewPositionNoSuoxiao(btnLetter1, 9, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(btnLetter2, 10, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(btnLetter3, 11, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			btnSlotD.setVisibility(View.INVISIBLE);
			btnLetter4.setVisibility(View.INVISIBLE);
		} else if (wordLength == 4) {
			positioner.setViewPositionNoSuoxiao(btnSlotA, 12, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(btnSlotB, 13, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(btnSlotC, 14, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(btnSlotD, 15, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(btnLetter1, 16, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(btnLetter2, 17, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(btnLetter3, 18, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(btnLetter4, 19, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			btnSlotD.setVisibility(View.VISIBLE);
			btnLetter4.setVisibility(View.VISIBLE);
		}
		btnSlotA.setBackgroundDrawable(CommonBitmap.drawableChange(
				wordImagePath, "tv_small_word"));
		btnSlotB.setBackgroundDrawable(CommonBitmap.drawableChange(
				wordImagePath, "tv_small_word"));
		btnSlotC.setBackgroundDrawable(CommonBitmap.drawableChange(
				wordImagePath, "tv_small_word"));
		btnSlotD.setBackgroundDrawable(CommonBitmap.drawableChange(
				wordImagePath, "tv_small_word"));
	}

	/**
	 * Launches one bubble: picks its random kind and animation, starts the frames, records the
	 * start time, and starts the walk at waypoint 1.
	 */
	void startBubble(int bubbleIdx) {
		// createBubbleAnim also sets bubbleType and bubbleIndex for this bubble.
		bubbleAnims[bubbleIdx] = createBubbleAnim(bubbleIdx);
		bubbleViews[bubbleIdx].setImageDrawable(bubbleAnims[bubbleIdx]);
		bubbleAnims[bubbleIdx].start();
		// computeFlyTarget later compares this start time against the walkFrames times to locate
		// the bubble on its path.
		bubbleStartTimes[bubbleIdx] = System.currentTimeMillis();
		moveBubbleTo(bubbleIdx, 1);
	}

	/**
	 * Runs a Pindu1DelayedNextTask for this bubble index on a new thread.
	 */
	void startBubbleAsync(int bubbleIdx) {
		new Thread(new Pindu1DelayedNextTask(this, bubbleIdx)).start();
	}

	/**
	 * Clears the drop flag and the right/wrong mark and redraws the current question, then clears
	 * answerPending. It changes views, so it must be called on the UI thread.
	 */
	final void resetAnswer() {
		isDropping = false;
		ivAnswerFeedback.setVisibility(View.INVISIBLE);
		refreshQuestion();
		answerPending = false;
	}

	/**
	 * Runs a Pindu1DelayedMessageTask for this bubble index on a new thread.
	 */
	final void scheduleBubble(int bubbleIdx) {

		new Thread(new Pindu1DelayedMessageTask(this, bubbleIdx)).start();

	}

	/**
	 * Picks the first bubble among the first wordCount that still has a count above 0, stamps its
	 * hit time and computes where the word should fly, then starts the arrival animation and
	 * counts that bubble down by one. If none has a count left, activeBubbleIndex and the fly
	 * target keep their previous values.
	 */
	private void consumeBubble() {
		for (int i = 0; i < wordCount; i++) {
			if (bubbleType[i] > 0) {
				activeBubbleIndex = i;
				bubbleEndTimes[i] = System.currentTimeMillis();
				computeFlyTarget(i);
				break;
			}
		}
		startArrivalAnim();
		bubbleType[activeBubbleIndex]--;
	}

	private void computeFlyTarget(int idx) {
		// Works out where bubble idx was when it was hit, from how long it has been moving. Column
		// 8 of walkFrames is the cumulative time at which each waypoint is reached. Columns 2 and
		// 3 hold the waypoint x and y. Column 4 is the direction of the next leg: 0 along x, 1
		// down y, anything else up y. Movement is counted as one pixel per 30 ms.
		long elapsed = bubbleEndTimes[idx] - bubbleStartTimes[idx];
		int count = ScreenLayouts.walkFrames.length;
		int i = 0;
		// Only legs i to i+1 with i below count-1 are checked, so walkFrames[i + 1] stays in
		// range. If elapsed is at or before the first time, or after the last, no leg matches and
		// flyTargetX/Y keep their previous values.
		while (true) {
			if (i >= count - 1) {
				break;
			}
			// Times are read through string conversion into longs and divided by 30 with integer
			// division. For example, a leg starting at 600 ms with x 100, hit at 900 ms, gives x =
			// 300 / 30 + 100 + 57 = 167.
			if (elapsed > Long.valueOf(ScreenLayouts.walkFrames[i][8] + "")
					&& elapsed <= Long.valueOf(ScreenLayouts.walkFrames[i + 1][8] + "")) {
				// On an x leg, x moves with time and y stays at the waypoint's y plus 91. On a y
				// leg, x stays at the waypoint's x plus 57.
				if (ScreenLayouts.walkFrames[i + 1][4] == 0) {
					flyTargetX = (int) ((elapsed - Long.valueOf(ScreenLayouts.walkFrames[i][8] + ""))
							/ (long) 30 + (long) ScreenLayouts.walkFrames[i][2]) + 57;// 飞字在X轴的最终位置
					flyTargetY = ScreenLayouts.walkFrames[i][3] + 91;
				} else {
					if (ScreenLayouts.walkFrames[i + 1][4] == 1) {
						flyTargetY = (int) ((elapsed - Long
								.valueOf(ScreenLayouts.walkFrames[i][8] + "")) / (long) 30 + (long) ScreenLayouts.walkFrames[i][3]) + 57;// 飞字在Y轴的最终位置
					} else {
						// On an upward leg the elapsed steps are subtracted from the waypoint y,
						// so y shrinks as time passes.
						flyTargetY = ScreenLayouts.walkFrames[i][3]
								- (int) ((elapsed - Long
										.valueOf(ScreenLayouts.walkFrames[i][8] + "")) / (long) 30)
								+ 57;// 飞字在Y轴的最终位置
					}

					flyTargetX = ScreenLayouts.walkFrames[i][2] + 57;// 飞字在X轴的最终位置
				}

				return;
			}
			i++;
		}

	}

	/**
	 * Swaps the sprite from its first frame set to its second and starts a Pindu1DelayedFinishTask
	 * on a new thread. It then sends the flying word from its start spot toward the target that
	 * computeFlyTarget set.
	 */
	private void startArrivalAnim() {
		// arriveAnim1 is stopped before the drawable is replaced so that both sets do not run.
		arriveAnim1.stop();

		ivLailaiSprite.setImageDrawable(arriveAnim2);

		arriveAnim2.start();

		new Thread(new Pindu1DelayedFinishTask(this)).start();

		positioner.setViewPositionNoSuoxiao(ivFlyingWord, 11, ScreenLayouts.panelRects, scaleX,
				scaleY);
		ivFlyingWord.setVisibility(View.VISIBLE);
		// The flying word starts at panelRects slot 11 and moves by its distance to the target over
		// 300 ms.
		CommonAnimation.translateAnimation(ivFlyingWord, 300, 0, flyTargetX
				- ScreenLayouts.panelRects[11][2], 0, flyTargetY - ScreenLayouts.panelRects[11][3], scaleX);
	}

	/**
	 * Puts the score image at the same design position as btnScore (panelRects slot 5) and hides
	 * the flying word. The score then drifts by -150 and -500 design units over 3 seconds.
	 */
	final void showScorePopup() {

		positioner.setScorePosition(ivScore, ScreenLayouts.panelRects[5][2], ScreenLayouts.panelRects[5][3], scaleX,
				scaleY);

		ivFlyingWord.setVisibility(View.INVISIBLE);
		ivScore.setVisibility(View.VISIBLE);

		CommonAnimation.translateAnimation(ivScore, 3000, 0, -150, 0, -500,
				scaleX);
	}

	/**
	 * Releases both players and nulls them so later calls and lifecycle methods skip them. Any
	 * exception during release is dropped.
	 */
	final void releaseMediaPlayers() {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}

			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Players are released before finish so sound stops as the screen closes.
	 */
	private void exitGame() {
		releaseMediaPlayers();

		finish();
	}

	/**
	 * Grade 1 shows the word card, grades 2 and 3 the two-word overlay, and grade 4 the letter
	 * layout. The big-word panel is hidden for every grade until showChoiceViews(false) shows it.
	 */
	private void setupLayoutForGrade() {
		if (grade == 1) {
			layoutWordCard.setVisibility(View.VISIBLE);
			tvWordBanner.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImagePath, "tv_word_bg"));
			layoutOverlay.setVisibility(View.INVISIBLE);
		} else if (grade == 2 || grade == 3) {
			layoutWordCard.setVisibility(View.INVISIBLE);
			layoutOverlay.setVisibility(View.VISIBLE);
			ivWordPicture.setVisibility(View.INVISIBLE);
			tvSpannedWord.setVisibility(View.INVISIBLE);
		} else if (grade == 4) {
			layoutWordCard.setVisibility(View.INVISIBLE);
			layoutOverlay.setVisibility(View.INVISIBLE);
			layoutLevel4.setVisibility(View.VISIBLE);
		}
		layoutBigWord.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds the monster and sprite frame animations from image files and starts them. The
	 * sprite's 40 frames are split into four sets of ten: 0 to 9, 10 to 19, 20 to 29 and 30 to 39.
	 * The first bubble is launched last, once its views have been placed by positionViews.
	 */
	private void startAnimations() {
		monsterAnim = CommonAnimation.setData2(imagePath,
				ConstantMagicGame.gameGuaishou_1, 0, 2, 1600, 200);
		arriveAnim1 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 0, 9);
		arriveAnim2 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 10, 19);
		arriveAnim3 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 20, 29);
		arriveAnim4 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 30, 39);

		smokeAnim = CommonAnimation.setDataOneOnly(imagePath,
				ConstantMagicGame.gameYanwu_1, 0, 6);
		ivMonsterSprite.setImageDrawable(monsterAnim);

		ivLailaiSprite.setImageDrawable(arriveAnim1);

		monsterAnim.start();

		arriveAnim1.start();

		startBubble(0);
	}

	private void positionViews() {
		// The back icon uses ViewLayoutTables.rectSetUpperZ. The HUD items use panelRects slots 0
		// to 7 in the order speaker, toggle, rail, monster, sprite, score, progress, level.
		positioner.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		positioner
				.setViewPositionNoSuoxiao(ivSpeaker, 0, ScreenLayouts.panelRects, scaleX, scaleY);
		positioner.setViewPositionNoSuoxiao(ivSoundToggle, 1, ScreenLayouts.panelRects, scaleX,
				scaleY);
		positioner.setViewPositionNoSuoxiao(ivRail, 2, ScreenLayouts.panelRects, scaleX, scaleY);
		positioner.setViewPositionNoSuoxiao(ivMonsterSprite, 3, ScreenLayouts.panelRects, scaleX,
				scaleY);
		positioner.setViewPositionNoSuoxiao(ivLailaiSprite, 4, ScreenLayouts.panelRects, scaleX,
				scaleY);
		positioner.setViewPositionNoSuoxiao(btnScore, 5, ScreenLayouts.panelRects, scaleX, scaleY);
		positioner
				.setViewPositionNoSuoxiao(btnProgress, 6, ScreenLayouts.panelRects, scaleX, scaleY);
		positioner.setViewPositionNoSuoxiao(btnLevel, 7, ScreenLayouts.panelRects, scaleX, scaleY);
		// Question views are placed only for the grade's own layout. Grade 1 uses sheetRects 0 to
		// 2 and 5, and grades 2 and 3 use 3 to 5.
		if (grade == 1) {
			positioner.setViewPositionNoSuoxiao(tvWordBanner, 0, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner
					.setViewPositionNoSuoxiao(ivOption1, 1, ScreenLayouts.sheetRects, scaleX, scaleY);
			positioner
					.setViewPositionNoSuoxiao(ivOption2, 2, ScreenLayouts.sheetRects, scaleX, scaleY);
			positioner.setViewPositionNoSuoxiao(ivWordPicture, 5, ScreenLayouts.sheetRects, scaleX,
					scaleY);
		} else if (grade == 2 || grade == 3) {
			positioner
					.setViewPositionNoSuoxiao(tvWordLeft, 3, ScreenLayouts.sheetRects, scaleX, scaleY);
			positioner.setViewPositionNoSuoxiao(tvWordRight, 4, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			positioner.setViewPositionNoSuoxiao(ivWordPicture, 5, ScreenLayouts.sheetRects, scaleX,
					scaleY);
			// ivWordPicture and tvSpannedWord share sheetRects slot 5.
			positioner.setViewPositionNoSuoxiao(tvSpannedWord, 5, ScreenLayouts.sheetRects, scaleX,
					scaleY);
		} else if (grade == 4) {
			// Grade 4 sets up its letter question here; bindViews calls refreshQuestion for the
			// other grades.
			refreshQuestion();
		}
		positioner.setViewPositionNoSuoxiao(tvSpannedHint, 20, ScreenLayouts.sheetRects, scaleX,
				scaleY);
		// All 20 bubbles start from the same spot, panelRects slot 8.
		for (int i = 0; i < 20; i++) {
			positioner.setViewPositionNoSuoxiao(bubbleViews[i], 8, ScreenLayouts.panelRects, scaleX,
					scaleY);
		}
		// The label shows the one-based level, for example level 1 for a stored 0.
		btnLevel.setVisibility(View.VISIBLE);
		btnLevel.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");
	}

	/**
	 * themeIndex is never changed in this class, so entry 0 of each background table is used.
	 */
	private void setThemeBackground() {
		layoutRoot.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, ConstantMagicGame.gameBg_1[themeIndex]));
		ivRail.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameGuidao_1[themeIndex]));
		btnLevel.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameGuanka_1[themeIndex]));
	}

	/**
	 * Starts the tip-sound task on a new thread.
	 */
	private void refreshAsync() {
		new Thread(new Pindu1TipSoundTask(this)).start();
	}

	/**
	 * Drops the images and backgrounds of the game views so their bitmaps are no longer held after
	 * destroy. The first block and the bubble loop swallow any exception.
	 */
	private void clearAllAnimations() {
		try {
			ivLailaiSprite.clearAnimation();
			ivMonsterSprite.clearAnimation();
			ivFlyingWord.clearAnimation();
			ivFlyingWord.setBackgroundResource(0);
		} catch (Exception e) {
		}

		ivRail.setBackgroundResource(0);
		ivLailaiSprite.setImageDrawable(null);
		ivBack.setBackgroundResource(0);
		ivSpeaker.setBackgroundResource(0);
		ivMonsterSprite.setImageDrawable(null);
		ivOption1.setBackgroundResource(0);
		ivOption2.setBackgroundResource(0);
		ivSoundToggle.setBackgroundResource(0);
		btnScore.setBackgroundResource(0);
		btnProgress.setBackgroundResource(0);
		try {
			for (int i = 0; i < 20; i++) {
				bubbleViews[i].clearAnimation();
				bubbleViews[i].setImageDrawable(null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Picks a random kind whose range widens with the level: randData(3) for levels 1 to 5,
	 * randData(6) for 6 to 10, and randData(9) above that. The kind sets bubbleType (below 3 gives
	 * 1, 3 to 5 gives 2, otherwise 3). It also selects ten frames of gameJingling, so kind 4 uses
	 * frames 40 to 49.
	 */
	private AnimationDrawable createBubbleAnim(int bubbleIdx) {
		int kind = 0;
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			kind = BaseCommon.randData(3);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			kind = BaseCommon.randData(6);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
				&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			kind = BaseCommon.randData(9);
		} else {
			kind = BaseCommon.randData(9);
		}
		bubbleIndex[bubbleIdx] = kind;
		if (bubbleIndex[bubbleIdx] < 3) {
			bubbleType[bubbleIdx] = 1;
		} else if (bubbleIndex[bubbleIdx] >= 3
				&& bubbleIndex[bubbleIdx] < 6) {
			bubbleType[bubbleIdx] = 2;
		} else {
			bubbleType[bubbleIdx] = 3;
		}
		return CommonAnimation.setData(monsterImagePath,
				ConstantMagicGame.gameJingling, kind * 10, (kind + 1) * 10 - 1);
	}

	/**
	 * Replaces bubble v's animation with the ten frames of the given kind and starts it, without
	 * changing bubbleType or bubbleIndex.
	 */
	void setBubbleAnim(int v, int index) {
		bubbleAnims[v] = CommonAnimation.setData(monsterImagePath,
				ConstantMagicGame.gameJingling, index * 10, (index + 1) * 10
						- 1);
		bubbleViews[v].setImageDrawable(bubbleAnims[v]);
		bubbleAnims[v].start();
	}

	/**
	 * Runs after a letter lands. It hides the letter button that was dragged, writes the word's
	 * letter into the slot given by matchedSlot and counts it, and when every slot is counted
	 * fills all slots and moves to the next word. selectedViewId is cleared so another letter can
	 * be picked.
	 */
	final void onLetterPlaced() {
		if (selectedViewId == R.id.jingying_skyyz1_btn_a1) {
			btnLetter1.clearAnimation();
			btnLetter1.setVisibility(View.GONE);
		} else if (selectedViewId == R.id.jingying_skyyz1_btn_a2) {
			btnLetter2.clearAnimation();
			btnLetter2.setVisibility(View.GONE);
		} else if (selectedViewId == R.id.jingying_skyyz1_btn_a3) {
			btnLetter3.clearAnimation();
			btnLetter3.setVisibility(View.GONE);
		} else if (selectedViewId == R.id.jingying_skyyz1_btn_a4) {
			btnLetter4.clearAnimation();
			btnLetter4.setVisibility(View.GONE);
		}

		if (matchedSlot == 0) {
			btnSlotA.setText(wordChars, 0, 1);
			filledCount++;
		} else if (matchedSlot == 1) {
			btnSlotB.setText(wordChars, 1, 1);
			filledCount++;
		} else if (matchedSlot == 2) {
			btnSlotC.setText(wordChars, 2, 1);
			filledCount++;
		} else if (matchedSlot == 3) {
			btnSlotD.setText(wordChars, 3, 1);
			filledCount++;
		}

		// When the word is complete, all slots are rewritten from wordChars so they read the full
		// word in order whichever slots were used.
		if (filledCount >= wordLength) {
			MediaCommon.playAnswerGood(context);
			btnSlotA.setText(wordChars, 0, 1);
			btnSlotB.setText(wordChars, 1, 1);
			btnSlotC.setText(wordChars, 2, 1);
			if (wordLength == 4) {
				btnSlotD.setText(wordChars, 3, 1);
			}
			advanceToNextWord();
		}

		selectedViewId = 0;
	}

	/**
	 * Counts down a bubble and moves currentWordIndex on, clamped at the last word. For example,
	 * with 5 words, index 4 stays 4. The hit-sound task gets the index of the word just completed.
	 */
	private void advanceToNextWord() {
		consumeBubble();

		int soundIdx = currentWordIndex;
		currentWordIndex++;
		if (currentWordIndex > wordCount - 1) {
			currentWordIndex = wordCount - 1;
		}

		new Thread(new Pindu1HitSoundTask(this, soundIdx)).start();
	}

	/**
	 * Starts one leg of a bubble's walk. Column 5 of walkFrames is the step count, and columns 6
	 * and 7 are the x and y offsets. Leg 1 starts from offset 0, and legs 2 to 8 start from the
	 * previous waypoint's offsets. Any other waypoint starts no animation, and the bubble is made
	 * visible in every case.
	 */
	final void moveBubbleTo(int bubbleIdx, int waypoint) {
		if (waypoint == 1) {
			startMoveAnimation(bubbleViews[bubbleIdx],
					ScreenLayouts.walkFrames[waypoint][5], frameDuration, 0,
					ScreenLayouts.walkFrames[waypoint][6], 0,
					ScreenLayouts.walkFrames[waypoint][7], scaleY,
					bubbleIdx, waypoint);
		} else if (waypoint == 2 || waypoint == 3 || waypoint == 4
				|| waypoint == 5 || waypoint == 6 || waypoint == 7
				|| waypoint == 8) {
			startMoveAnimation(bubbleViews[bubbleIdx],
					Math.abs(ScreenLayouts.walkFrames[waypoint][5]), frameDuration,
					ScreenLayouts.walkFrames[waypoint - 1][6],
					ScreenLayouts.walkFrames[waypoint][6],
					ScreenLayouts.walkFrames[waypoint - 1][7],
					ScreenLayouts.walkFrames[waypoint][7], scaleY,
					bubbleIdx, waypoint);
		}
		bubbleViews[bubbleIdx].setVisibility(View.VISIBLE);
	}

	private void startMoveAnimation(View view, int duration, int delay,
			int fromX, int toX, int fromY, int toY, float zoom,
			final int idx, final int waypoint) {
		// x offsets are multiplied by scaleX and y offsets by the zoom argument, which
		// moveBubbleTo passes as scaleY.
		moveAnims[idx] = new TranslateAnimation(fromX * scaleX, toX * scaleX,
				fromY * zoom, toY * zoom);
		moveAnims[idx].setInterpolator(new LinearInterpolator());
		// Duration is the waypoint's step count times frameDuration (30 ms), e.g. 20 steps run for
		// 600 ms; the parameter named delay carries that per-step time. X is multiplied by
		// scaleX and y by scaleY.
		moveAnims[idx].setDuration(duration * delay);
		view.startAnimation(moveAnims[idx]);
		// Fill-after keeps the bubble at the leg's end point instead of snapping back when the
		// animation ends.
		moveAnims[idx].setFillAfter(true);

		// The end listener gets the waypoint and bubble index, so the walk can be continued from
		// where this leg stopped.
		moveAnims[idx]
				.setAnimationListener(new Pindu1AnimationEndListener(this,
						waypoint, idx));
	}

	/**
	 * Stores the view's id in the first free entry among the first wordLength. If all are taken,
	 * nothing is stored.
	 */
	private void recordPlacedView(View v) {
		for (int i = 0; i < wordLength; i++) {
			if (placedViewIds[i] == 0) {
				placedViewIds[i] = v.getId();
				break;
			}
		}
	}

	/**
	 * Returns true when the view's id is among the first wordLength recorded ids. onTouch uses
	 * this to ignore letters that are already placed.
	 */
	private boolean isPlacedView(View v) {
		boolean found = false;
		for (int i = 0; i < wordLength; i++) {
			if (v.getId() == placedViewIds[i]) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * true shows the two word choices and hides the picture and spanned word. false reveals the
	 * answer panel, with a picture and hint for grades 1 and 2 or the spanned word for grade 3,
	 * and hides the right/wrong mark.
	 */
	void showChoiceViews(boolean isWholeWord) {
		if (isWholeWord) {
			tvWordLeft.setVisibility(View.VISIBLE);
			tvWordRight.setVisibility(View.VISIBLE);
			ivWordPicture.setVisibility(View.INVISIBLE);
			tvSpannedWord.setVisibility(View.INVISIBLE);
		} else {
			tvWordLeft.setVisibility(View.INVISIBLE);
			tvWordRight.setVisibility(View.INVISIBLE);
			layoutBigWord.setVisibility(View.VISIBLE);
			if (grade == 1) {
				ivWordPicture.setVisibility(View.VISIBLE);
				tvSpannedWord.setVisibility(View.INVISIBLE);
				tvWordBanner.setVisibility(View.INVISIBLE);
				tvSpannedHint.setVisibility(View.VISIBLE);
				ivOption1.setVisibility(View.INVISIBLE);
				ivOption2.setVisibility(View.INVISIBLE);
			} else if (grade == 2) {
				ivWordPicture.setVisibility(View.VISIBLE);
				tvSpannedWord.setVisibility(View.INVISIBLE);
				tvSpannedHint.setVisibility(View.VISIBLE);

			} else if (grade == 3) {
				ivWordPicture.setVisibility(View.INVISIBLE);
				tvSpannedWord.setVisibility(View.VISIBLE);
				tvSpannedHint.setVisibility(View.INVISIBLE);
			}
			ivAnswerFeedback.setVisibility(View.INVISIBLE);
		}
	}

	private void bindViews() {
		ivRail = ((ImageView) findViewById(R.id.jingying_skyyz1_lu));
		ivLailaiSprite = ((ImageView) findViewById(R.id.jingying_skyyz1_lailai));
		ivBack = ((ImageView) findViewById(R.id.jingying_bt_back));
		ivSpeaker = ((ImageView) findViewById(R.id.jingying_skyyz1_maozi));
		// The 20 bubble image views fill bubbleViews in order. Index i is the view that
		// startBubble(i) and moveBubbleTo(i, ...) animate.
		bubbleViews[0] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao1));
		bubbleViews[1] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao2));
		bubbleViews[2] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao3));
		bubbleViews[3] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao4));
		bubbleViews[4] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao5));
		bubbleViews[5] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao6));
		bubbleViews[6] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao7));
		bubbleViews[7] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao8));
		bubbleViews[8] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao9));
		bubbleViews[9] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao10));
		bubbleViews[10] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao11));
		bubbleViews[11] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao12));
		bubbleViews[12] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao13));
		bubbleViews[13] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao14));
		bubbleViews[14] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao15));
		bubbleViews[15] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao16));
		bubbleViews[16] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao17));
		bubbleViews[17] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao18));
		bubbleViews[18] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao19));
		bubbleViews[19] = ((ImageView) findViewById(R.id.jingying_skyyz1_qipao20));
		ivMonsterSprite = ((ImageView) findViewById(R.id.jingying_skyyz1_guaishou));
		ivOption1 = ((ImageView) findViewById(R.id.jingying_skyyz1_a));
		ivOption2 = ((ImageView) findViewById(R.id.jingying_skyyz1_b));
		ivAnswerFeedback = ((ImageView) findViewById(R.id.jingying_skyyz1_words));

		ivSoundToggle = ((ImageView) findViewById(R.id.jingying_skyyz1_mute_switch));
		ivScore = ((ImageView) findViewById(R.id.jingying_skyyz1_gold));
		ivFlyingWord = ((ImageView) findViewById(R.id.jingying_skyyz1_zimu));
		tvWordBanner = ((TextView) findViewById(R.id.wrong_word_text));
		btnLevel = ((Button) findViewById(R.id.jingying_skyyz1_guankatxt_img));
		btnScore = ((Button) findViewById(R.id.jingying_skyyz1_gold_txt));
		btnProgress = ((Button) findViewById(R.id.jingying_skyyz1_right_txt));
		layoutRoot = ((RelativeLayout) findViewById(R.id.jingying_skyyz1_bg));
		layoutWordCard = ((RelativeLayout) findViewById(R.id.jingying_skyyz1_a_b));
		// Back, speaker, both picture options, the right/wrong mark and the toggle all route to
		// onClick.
		ivBack.setOnClickListener(this);
		ivSpeaker.setOnClickListener(this);
		ivOption1.setOnClickListener(this);
		ivOption2.setOnClickListener(this);
		ivAnswerFeedback.setOnClickListener(this);
		ivSoundToggle.setOnClickListener(this);
		layoutOverlay = ((RelativeLayout) findViewById(R.id.jingying_skyyz1_clear));
		tvWordLeft = ((TextView) findViewById(R.id.baowang_tv1));
		tvWordRight = ((TextView) findViewById(R.id.baowang_tv2));
		ivWordPicture = ((ImageView) findViewById(R.id.baowang_iv));
		tvWordLeft.setOnClickListener(this);
		tvWordRight.setOnClickListener(this);
		tvSpannedWord = ((TextView) findViewById(R.id.jingying_magicgame_tv));
		tvSpannedHint = ((TextView) findViewById(R.id.jingying_magicgame_tv2));
		layoutLevel4 = ((RelativeLayout) findViewById(R.id.jingying_skyyz1_zhiyin_layout));
		layoutBigWord = ((RelativeLayout) findViewById(R.id.baowang_ll));
		btnSlotA = ((Button) findViewById(R.id.jingying_skyyz1_btn1));
		btnSlotB = ((Button) findViewById(R.id.jingying_skyyz1_btn2));
		btnSlotC = ((Button) findViewById(R.id.jingying_skyyz1_btn3));
		btnSlotD = ((Button) findViewById(R.id.jingying_skyyz1_btn4));
		btnLetter1 = ((Button) findViewById(R.id.jingying_skyyz1_btn_a1));
		btnLetter2 = ((Button) findViewById(R.id.jingying_skyyz1_btn_a2));
		btnLetter3 = ((Button) findViewById(R.id.jingying_skyyz1_btn_a3));
		btnLetter4 = ((Button) findViewById(R.id.jingying_skyyz1_btn_a4));
		btnLetter1.setOnClickListener(this);
		btnLetter2.setOnClickListener(this);
		btnLetter3.setOnClickListener(this);
		btnLetter4.setOnClickListener(this);
		// The letter buttons also get the touch listener. onTouch always returns true, which
		// consumes the touch events.
		btnLetter1.setOnTouchListener(this);
		btnLetter2.setOnTouchListener(this);
		btnLetter3.setOnTouchListener(this);
		btnLetter4.setOnTouchListener(this);

		setupLayoutForGrade();

		// On screens shorter than the 720-pixel design height, the level label text is shrunk to
		// 10.
		if (scaleY < 1f) {
			btnLevel.setTextSize(10);
		}
		// The toggle icon follows isAltLevel at start, and onClick later flips it with the stored
		// preference. The toggle is then hidden.
		if (isAltLevel) {
			ivSoundToggle.setBackgroundResource(R.drawable.open);
		} else {
			ivSoundToggle.setBackgroundResource(R.drawable.closed);
		}
		ivSoundToggle.setVisibility(View.INVISIBLE);
		btnScore.setText("0");
		setThemeBackground();
		positionViews();

		// Grade 4 is skipped here because positionViews already called refreshQuestion for it.
		if (grade != 4)
			refreshQuestion();

		// Animations start only after every view has been placed, since startBubble begins moving
		// bubbleViews[0] at once.
		startAnimations();

		setHudVisible(true);
	}

	/**
	 * Starts a Pindu1TransitionTask on a new thread.
	 */
	private void playMoveSound() {

		new Thread(new Pindu1TransitionTask(this)).start();
	}

	/**
	 * Plays the current word's audio file from audioPath, using column 3 of its row, or column 4
	 * when isAltLevel is true (grades 2 and 4).
	 */
	final void playWordSound() {
		if (!isAltLevel) {
			playEffect(audioPath
					+ ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][3]);
		} else {

			playEffect(audioPath
					+ ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][4]);
		}
	}

	/**
	 * Replaces any previous background player with a new looping one and prepares it synchronously
	 * before starting. Any failure, such as a missing file, is printed and leaves the game silent.
	 */
	public void playBgMusic(String path) {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(path);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			bgMusicPlayer
					.setOnCompletionListener(new Pindu1EmptyCompletionListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays a one-shot effect in a fresh player, releasing the previous one first. Each step has
	 * its own try, so a failure in one is printed and the later steps still run. For example, a
	 * missing file makes setDataSource, prepare and start each fail in turn, leaving a new,
	 * unstarted player in effectPlayer.
	 */
	public void playEffect(String filePath) {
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
			effectPlayer.setDataSource(filePath);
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
			// The listeners are set after start and are given this activity.
			effectPlayer
					.setOnCompletionListener(new Pindu1ReleasePlayerOnCompletion(
							this));
			effectPlayer
					.setOnErrorListener(new Pindu1ReleasePlayerOnError(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		// Back and speaker act before the one-second debounce, so the word can be replayed at any
		// time. The back branch does not return and goes on into the checks below.
		if (v == ivBack) {
			exitGame();
		} else if (v == ivSpeaker) {
			playWordSound();
			return;
		}

		// Taps within one second of the last accepted tap are ignored. For example, a second tap
		// 600 ms after the first does nothing.
		if (System.currentTimeMillis() - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();
		} else {
			return;
		}

		// The toggle flips the stored game-1 type preference and shows the open or closed icon to
		// match.
		if (v == ivSoundToggle) {
			if (CommonSharePreferences.getMagicGame1Type(context)) {
				CommonSharePreferences.setMagicGame1Type(context, false);

				ivSoundToggle.setBackgroundResource(R.drawable.closed);
			} else {
				CommonSharePreferences.setMagicGame1Type(context, true);

				ivSoundToggle.setBackgroundResource(R.drawable.open);
			}
		} else if (v == ivAnswerFeedback) {
			// A tap on the right/wrong mark clears answerPending only when wrongStreak is above
			// maxWrongStreak (2).
			if (wrongStreak > maxWrongStreak) {
				answerPending = false;
			}
		} else {
			// Any other accepted tap resets the wrong streak. Left choices count as side 0 and
			// right choices as side 1, the same sides refreshQuestion uses for correctSide.
			wrongStreak = 0;
			if (v == ivOption1) {
				checkAnswer(ivOption1, 0);
			} else if (v == ivOption2) {
				checkAnswer(ivOption2, 1);
			} else if (v == tvWordLeft) {
				checkAnswer(tvWordLeft, 0);
			} else if (v == tvWordRight) {
				checkAnswer(tvWordRight, 1);
			}
		}
	}

	private void checkAnswer(final View v, final int side) {
		// Stops answers after the round ends. With 5 words, the fifth correct answer leaves
		// currentWordIndex clamped at 4 while answeredCount becomes 5, so 4 < 5 blocks further
		// taps. Mid-round the two are equal, for example both 3 after three correct answers, so
		// play goes on.
		if (currentWordIndex < answeredCount) {
			return;
		}
		// A right answer counts up, consumes a bubble and moves to the next word. The voice task
		// gets the index of the word just answered.
		if (correctSide[currentWordIndex] == side) {
			ivAnswerFeedback.setBackgroundResource(R.drawable.right);
			answeredCount++;
			consumeBubble();

			int correctIdx = currentWordIndex;
			currentWordIndex++;
			if (currentWordIndex > wordCount - 1) {
				currentWordIndex = wordCount - 1;
			}

			new Thread(new Pindu1HitAndVoiceTask(this, correctIdx)).start();
		} else {
			// The missed word is added to wrongWords only once. Both sides are wrapped in commas
			// so that "cat" is not found inside "cats". For example, ",cat,dog," already holds
			// ",dog,", so a second miss on "dog" adds nothing.
			String wrongWord = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2];
			if (wrongWords.equals("")) {
				wrongWords = wrongWord;
			} else {
				if (!("," + wrongWords + ",").contains("," + wrongWord + ",")) {
					wrongWords = wrongWords + "," + wrongWord;
				}
			}

			ivAnswerFeedback.setBackgroundResource(R.drawable.wrong);

			playEffect(new StringBuilder(String.valueOf(rootPath))
					.append("error.mp3").toString());
			answerPending = false;
			// 5 is taken off only when the score is at least 5, so the score never goes below 0
			// here.
			if (score >= 5) {
				score = score - 5;
				btnScore.setText(String.valueOf(score));
			}
		}

		// The feedback mark is placed over the tapped side: panelRects slot 9 for left, 10 for
		// right.
		if (side == 0) {
			positioner.setViewPositionNoSuoxiao(ivAnswerFeedback, 9, ScreenLayouts.panelRects,
					scaleX, scaleY);
		} else {
			positioner.setViewPositionNoSuoxiao(ivAnswerFeedback, 10, ScreenLayouts.panelRects,
					scaleX, scaleY);
		}
		ivAnswerFeedback.setVisibility(View.VISIBLE);
	}

	/**
	 * Releases both players, then drops view images and animations. The effect release is guarded,
	 * and the background release is not.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (bgMusicPlayer != null) {
			bgMusicPlayer.release();
			bgMusicPlayer = null;
		}
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		clearAllAnimations();
	}

	/**
	 * The hardware back key leaves the game the same way as the back icon and consumes the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts a new looping background player on each resume. playBgMusic releases any earlier
	 * player first, so pausing and resuming does not stack players.
	 */
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		playBgMusic(new StringBuilder(String.valueOf(rootPath)).append(
				"bg_music_game.mp3").toString());
	}

	/**
	 * Players are stopped, not released, and the screen may turn off again. The next onResume
	 * builds a fresh background player.
	 */
	protected void onPause() {
		super.onPause();

		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
			}
			if (effectPlayer != null) {
				effectPlayer.stop();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	/**
	 * Drives letter dragging for grade 4. A letter already placed, a drop in progress or a locked
	 * input ends the event at once, and true is returned in every path so the event is consumed.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		if (isPlacedView(v) || isDropping || inputLocked) {
			return true;
		}

		// Only one letter may be dragged at a time. Another button's touches are swallowed until
		// selectedViewId is cleared.
		if (selectedViewId == 0 || selectedViewId == v.getId()) {
			selectLetter(v);
		} else {
			return true;
		}

		switch (ev.getAction()) {
		// The touch time restarts the 80 ms hold used below. The offset inside the button is kept
		// so the button does not jump to the finger.
		case MotionEvent.ACTION_DOWN:

			lastClickTime = System.currentTimeMillis();
			touchDownWidth = v.getWidth();
			touchDownHeight = v.getHeight();
			touchDownX = ev.getX();
			touchDownY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			// New position = raw finger position minus the offset inside the button. It is clamped
			// only at the right and bottom edges. For example, on a 1280-wide screen a 100-wide
			// button at 1250 is held at 1180.
			dragX = (int) (ev.getRawX() - touchDownX);
			dragY = (int) (ev.getRawY() - touchDownY);
			if (dragX + touchDownWidth > width) {
				dragX = width - touchDownWidth;
			}
			if (dragY + touchDownHeight > height) {
				dragY = height - touchDownHeight;
			}

			// The button follows the finger only after 80 ms since touch down, which filters out
			// quick taps.
			if (System.currentTimeMillis() - lastClickTime > 80
					&& !isDropping) {
				v.setLayoutParams(LayoutParameters.setViewPositionParams(
						touchDownWidth, touchDownHeight, dragX, dragY));
				break;
			}
			break;

		// A release after the 80 ms hold is treated as a drop. Its rect is tested against the
		// letter's own slot and then against any slot holding the same letter.
		case MotionEvent.ACTION_UP:
			if (System.currentTimeMillis() - lastClickTime > 80
					&& !isDropping) {
				isDropping = true;

				int[] slotLocation = new int[2];
				Rect slotRect = new Rect();
				int[] matchLocation = new int[2];
				Rect matchRect = new Rect();
				if (dragSlot == 0) {
					btnSlotA.getLocationOnScreen(slotLocation);
					btnSlotA.getGlobalVisibleRect(slotRect);
				} else if (dragSlot == 1) {
					btnSlotB.getLocationOnScreen(slotLocation);
					btnSlotB.getGlobalVisibleRect(slotRect);
				} else if (dragSlot == 2) {
					btnSlotC.getLocationOnScreen(slotLocation);
					btnSlotC.getGlobalVisibleRect(slotRect);
				} else if (dragSlot == 3) {
					btnSlotD.getLocationOnScreen(slotLocation);
					btnSlotD.getGlobalVisibleRect(slotRect);
				}
				// Finds another slot with the same letter as the target. When there are several,
				// the last one wins. For example, in "book" the letter for slot 1 gets matchedSlot
				// 2.
				for (int i = 0; i < wordLength; i++) {
					if (i != dragSlot) {
						if (wordChars[i] == wordChars[dragSlot]) {
							matchedSlot = i;
							if (matchedSlot == 0) {
								btnSlotA.getLocationOnScreen(matchLocation);
								btnSlotA.getGlobalVisibleRect(matchRect);
							} else if (matchedSlot == 1) {
								btnSlotB.getLocationOnScreen(matchLocation);
								btnSlotB.getGlobalVisibleRect(matchRect);
							} else if (matchedSlot == 2) {
								btnSlotC.getLocationOnScreen(matchLocation);
								btnSlotC.getGlobalVisibleRect(matchRect);
							} else if (matchedSlot == 3) {
								btnSlotD.getLocationOnScreen(matchLocation);
								btnSlotD.getGlobalVisibleRect(matchRect);
							}
						}
					}
				}
				Rect viewRect = new Rect();
				v.getGlobalVisibleRect(viewRect);
				// The letter's own slot is tested before the matching-letter slot. A miss sends
				// the letter back to its start position: sheetRects 9 to 11 for three letters, 16
				// to 19 for four.
				if ((dragSlot == 0 || dragSlot == 1 || dragSlot == 2 || dragSlot == 3)
						&& Rect.intersects(slotRect, viewRect)) {
					flyLetterToSlot(v, dragX, dragY, true);
				} else if ((dragSlot == 0 || dragSlot == 1 || dragSlot == 2 || dragSlot == 3)
						&& Rect.intersects(matchRect, viewRect)) {
					flyLetterToSlot(v, dragX, dragY, false);
				} else {
					// A miss logs an AnswerIncorrect event. The error sound plays only when the
					// letter had no valid target slot.
					EventTracker.logEvent(context, "AnswerIncorrect");
					int viewId = v.getId();
					if (dragSlot != 0 && dragSlot != 1 && dragSlot != 2
							&& dragSlot != 3) {
						MediaCommon.playFuxiError(context);
					}
					if (wordLength == 3) {
						if (viewId == R.id.jingying_skyyz1_btn_a1) {
							positioner.setViewPositionNoSuoxiao(btnLetter1, 9,
									ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.jingying_skyyz1_btn_a2) {
							positioner.setViewPositionNoSuoxiao(btnLetter2, 10,
									ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.jingying_skyyz1_btn_a3) {
							positioner.setViewPositionNoSuoxiao(btnLetter3, 11,
									ScreenLayouts.sheetRects, scaleX, scaleY);
						}
					} else {
						if (viewId == R.id.jingying_skyyz1_btn_a1) {
							positioner.setViewPositionNoSuoxiao(btnLetter1, 16,
									ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.jingying_skyyz1_btn_a2) {
							positioner.setViewPositionNoSuoxiao(btnLetter2, 17,
									ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.jingying_skyyz1_btn_a3) {
							positioner.setViewPositionNoSuoxiao(btnLetter3, 18,
									ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.jingying_skyyz1_btn_a4) {
							positioner.setViewPositionNoSuoxiao(btnLetter4, 19,
									ScreenLayouts.sheetRects, scaleX, scaleY);
						}
					}
					// Frees the selection so any letter can be dragged again.
					selectedViewId = 0;
				}
			} else {
				selectedViewId = 0;
			}
			// isDropping is set only during drop handling, so later touches are accepted again.
			isDropping = false;
			break;
		}

		return true;
	}

	/**
	 * Records the touched button as the selection and brings it above the other views. Its target
	 * slot is looked up in letterOrder, and dragSlot stays -1 if the view is none of the four
	 * letter buttons.
	 */
	private void selectLetter(View v) {
		selectedViewId = v.getId();
		dragSlot = -1;
		if (v == btnLetter1) {
			btnLetter1.bringToFront();
			dragSlot = letterOrder[0];
		} else if (v == btnLetter2) {
			btnLetter2.bringToFront();
			dragSlot = letterOrder[1];
		} else if (v == btnLetter3) {
			btnLetter3.bringToFront();
			dragSlot = letterOrder[2];
		} else if (v == btnLetter4) {
			btnLetter4.bringToFront();
			dragSlot = letterOrder[3];
		}
	}

	/**
	 * Marks the letter as placed first, so further touches on it are ignored. It then animates the
	 * letter from its dropped position into the chosen slot, which is its own slot when isCorrect
	 * is true and the matching-letter slot otherwise. An invalid slot plays nothing and leaves the
	 * letter where it was dropped.
	 */
	private void flyLetterToSlot(View v, float dx, float dy, boolean isCorrect) {
		recordPlacedView(v);
		int slot;
		if (isCorrect) {
			slot = dragSlot;
		} else {
			slot = matchedSlot;
		}
		int[] slotLoc = new int[2];
		if (slot == 0) {
			btnSlotA.getLocationOnScreen(slotLoc);
		} else if (slot == 1) {
			btnSlotB.getLocationOnScreen(slotLoc);
		} else if (slot == 2) {
			btnSlotC.getLocationOnScreen(slotLoc);
		} else if (slot == 3) {
			btnSlotD.getLocationOnScreen(slotLoc);
		}
		if (slot == 0 || slot == 1 || slot == 2 || slot == 3) {
			playMoveSound();
			// The move is the slot's screen position plus half the button size, minus the button's
			// layout position. For example, slot x 600, button width 80 and dx 400 give toX = 600
			// + 40 - 400 = 240.
			float toX = slotLoc[0] + v.getWidth() / 2 - dx;
			float toY = slotLoc[1] + v.getHeight() / 2 - dy;
			TranslateAnimation anim = new TranslateAnimation(0, toX, 0, toY);
			anim.setInterpolator(new LinearInterpolator());
			// The 400 ms move keeps its end position through fill-after.
			anim.setDuration(400);
			v.startAnimation(anim);
			anim.setFillAfter(true);
		}
	}
}
