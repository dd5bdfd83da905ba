/*
 * Runs a picture-and-spelling quiz screen whose question style depends on the "grade" extra: grade
 * 1 taps one of two pictures, grades 2 and 3 tap one of two word texts, and grade 4 drags shuffled
 * letter buttons into slots. initState reads the stored level, picks 5 or 10 questions and builds
 * per-question decoys and answer sides. bindViews then wires and positions the views, shows the
 * first question and starts the animations. Correct answers go through advanceCard, which stamps
 * the moving card's end time, works out where the fly image should land and decrements that card's
 * counter. Follow-up steps are handed to helper Runnables on new threads and to a Handler that
 * each hold this activity; currentIndex, answeredCount, the per-card arrays and the drag fields
 * are the state they share.
 */
package com.renlavex.raz.activity_magicgame;

import static com.renlavex.raz.utils.CommonBitmap.drawableChange;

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
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class MagicGamePindu6Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private ImageView guideImage, exitButton, replayButton, monsterImage, choiceImage0, choiceImage1, feedbackImage, modeToggleImage, scoreImage, flyImage;
	ImageView lailaiImage;
	private Button levelButton;
	Button scoreButton, progressButton;
	private Button letterSlot0, letterSlot1, letterSlot2, letterSlot3, letterButton0, letterButton1, letterButton2, letterButton3;
	private RelativeLayout boardLayout, wordLayout, sentenceLayout, pictureLayout, overlayLayout;
	private TextView wordLabel, hintTextA, hintTextB, bigWordText, wordSpanText;
	/**
	 * Twenty card views, indexed in step with cardAnims, cardMoves, cardGroup, cardValue,
	 * cardStartTimes and cardEndTimes.
	 */
	ImageView[] cardImages;

	private ImageView wordPanel;
	private AnimationDrawable monsterAnim;
	AnimationDrawable yanwuAnim, lailaiAnim1, lailaiAnim2, lailaiAnim3, lailaiAnim4;
	private AnimationDrawable[] cardAnims;
	private TranslateAnimation[] cardMoves;

	Context context;
	String magicGameDir, wordMp3Path;
	private String imagePath, wordImagePath, monsterImagePath;

	private VideoBiz layoutBiz, secondaryBiz;

	/**
	 * Ratios of the real screen to a 1280×720 design grid, set in initState and passed to every
	 * layout and animation call.
	 */
	private float scaleX = 1, scaleY = 1;
	private MediaPlayer musicPlayer = null, answerPlayer = null;
	MediaPlayer effectPlayer = null;

	private int spareStage = 0, spareHint = 0;
	private float spareRatio = 1;
	private boolean inputLockedFlag = false;
	int[] wordIndexes;
	/**
	 * Per-question arrays sized questionCount. answerSide holds 0 when the correct choice is the
	 * left/first view (choiceImage0 or hintTextA) and 1 when it is the second view; decoyIndexes
	 * holds the row of the wrong choice.
	 */
	private int[] decoyIndexes, altFlags, answerSide;
	/**
	 * Counter per card, set to 1, 2 or 3 by pickCardAnim from its animation band and decremented
	 * by advanceCard each time that card absorbs a correct answer.
	 */
	int[] cardGroup = new int[20];
	/**
	 * Random animation index chosen for each card by pickCardAnim; ten frames per index in the
	 * monster image table.
	 */
	int [] cardValue = new int[20];
	/**
	 * Milliseconds per animation step; moveCard passes it as the per-step factor of each card
	 * move's duration.
	 */
	private int frameDelay = 30;
	/**
	 * Either 5 or 10, chosen in initState from the level; it sizes the per-question arrays and
	 * bounds currentIndex.
	 */
	int questionCount = 5;
	/**
	 * For grade 4, answerChars is the target word in order and shuffledChars is the same letters
	 * in button order, so shuffledChars[k] == answerChars[shuffleOrder[k]].
	 */
	private char[] answerChars, shuffledChars;
	private int[] shuffleOrder;
	private int answerLength;

	/**
	 * Drag state for onTouch: view size and finger offset captured on ACTION_DOWN, and the current
	 * top-left computed on each ACTION_MOVE.
	 */
	private int dragWidth, dragHeight;
	private float touchStartX, touchStartY;
	private int dragLeft, dragTop;
	/**
	 * View ids of letter buttons already flown into a slot, filled front to back by recordSlot,
	 * with 0 meaning free; only the first answerLength entries are used, so grade-4 words must
	 * have at most four letters.
	 */
	private long[] slotOwners = new long[4];
	/**
	 * selectedSlot is the correct slot for the letter being handled (from shuffleOrder),
	 * duplicateSlot another slot holding the same letter, activeViewId the id of the one letter
	 * currently being dragged (0 when none), and placedCount how many letters have landed.
	 */
	private int selectedSlot = -1, duplicateSlot = -1, activeViewId = 0, placedCount = 0;
	private boolean dragBusy = false;
	/**
	 * Millisecond timestamps of when each card began moving and when a correct answer stopped the
	 * clock; their difference drives computeFlyPosition.
	 */
	private long[] cardStartTimes = new long[20], cardEndTimes = new long[20];
	private int flyX = 0, flyY = 0;
	int currentIndex = 0, lastCardIndex = 0;
	private int spareCountA = 0, spareCountB = 0;
	private int[][] timingPairs = new int[20][2];
	int monsterStartCount = 0, answeredCount = 0;
	private int backgroundIndex = 5;
	int scoreValue = 0;
	/**
	 * Highest stage index moveCard will animate; stages above it only make the card visible.
	 */
	int maxTimingRow = 11;
	private boolean alternateMode = false;
	private int wrongTapCount = 0;
	private int spareCountC = 2;
	/**
	 * Shared by onClick, which ignores taps within 1000 ms of it, and onTouch, which resets it on
	 * ACTION_DOWN to tell an 80 ms tap from a drag.
	 */
	private long lastTapTime = 0;
	/**
	 * When true, onTouch ignores every letter touch.
	 */
	boolean inputLocked = false;
	int grade = 0;
	String wrongWords = "";
	/**
	 * Must run before bindViews, which fills cardImages and reads grade, scale and level. For
	 * example, a 1920×1080 screen gives scaleX = scaleY = 1.5. The width and height used here come
	 * from the base class.
	 */
	private void initState() {
		context = this;
		scaleX = (float) width / (float) 1280;
		scaleY = (float) height / (float) 720;
		wrongWords = "";
		// 是一（或二）（或三）（或四）年级
		grade = getIntent().getIntExtra("grade", 1);
		
		// 是否可以输入
		inputLocked = false;

		// All game assets are read from folders under the external storage root held in
		// Constant.sdcard_path.
		magicGameDir = Constant.sdcard_path + "/raz_english/magic_game/";
		wordMp3Path = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
		imagePath = Constant.sdcard_path + "/raz_english/magic_game/images/";
		wordImagePath = Constant.sdcard_path + "/raz_english/magic_game/wordimages/";
		monsterImagePath = Constant.sdcard_path + "/raz_english/magic_game/guaiimages/";
		
		// Clears the card counters and animation indexes so advanceCard sees no card until
		// pickCardAnim sets one.
		for (int i = 0; i < cardGroup.length; i++) {
			cardGroup[i] = 0;
			cardValue[i] = 0;
		}
		cardAnims = new AnimationDrawable[20];
		cardMoves = new TranslateAnimation[20];
	
		// sharedpreferences中当前关卡数
		if (grade == 1) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel002(context);
			alternateMode = false;
		} else if (grade == 2) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel003(context);
			alternateMode = true;
		} else if (grade == 3){
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel004(context);
			alternateMode = false;
		} else if (grade == 4) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel005(context);
			alternateMode = true;
		}

		// Shown levels 1 to 5 get 5 questions and later levels get 10; a stored 4 is level 5 and
		// gives 5 questions, while a stored 5 is level 6 and gives 10.
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			questionCount = 5;
		} else{
			questionCount = 10;
		}
		// The allocated array is replaced by the list returned from getGameLevelPinduWord1, and
		// every loop below indexes it up to questionCount - 1, so that list must hold at least
		// that many word rows.
		wordIndexes = new int[questionCount];
		wordIndexes = ConstantMagicGame.getGameLevelPinduWord1(context);
		decoyIndexes = new int[questionCount];
		answerSide = new int[questionCount];
		altFlags = new int[questionCount];
		// Needs wordIndexes and the three arrays above to exist, because it fills them per
		// question.
		shuffleAnswers();//随机选择正确答案的位置和干扰项
		// From level 6 on, the first visit sets a one-time preference flag and at that moment also
		// stores false for the game-1 type setting that the mode toggle flips.
		if (ConstantMagicGame.magic_game_level1 + 1 > 5) {
			if (!CommonSharePreferences.getMagicGame1TypeForPindu(context)) {
				CommonSharePreferences.setMagicGame1TypeForPindu(context);
				CommonSharePreferences.setMagicGame1Type(context, false);
			}
		}
		// Allocated here but filled with views only in bindViews; both VideoBiz instances are
		// created fresh per activity.
		cardImages = new ImageView[20];
		layoutBiz = new VideoBiz();
		secondaryBiz = new VideoBiz();
	}

	/**
	 * Picks a random animation for the card and starts it, stamps the start time that
	 * computeFlyPosition later subtracts from, then starts stage 1 of the card's path.
	 */
	void startCardAnim(int cardIndex) {
		// 牌是移动动画
		cardAnims[cardIndex] = pickCardAnim(cardIndex);
		cardImages[cardIndex].setImageDrawable(cardAnims[cardIndex]);
		cardAnims[cardIndex].start();
		cardStartTimes[cardIndex] = System.currentTimeMillis();
		moveCard(cardIndex, 1);
	}

	/**
	 * Uses ten frames per animation index: animIndex 2 selects frames 20 through 29, the same
	 * banding pickCardAnim uses.
	 */
	void startMonsterAnim(int cardIndex, int animIndex) {
		cardAnims[cardIndex] = CommonAnimation.setData(monsterImagePath, ConstantMagicGame.gameJingling, animIndex * 10, (animIndex + 1) * 10 - 1);
		cardImages[cardIndex].setImageDrawable(cardAnims[cardIndex]);
		cardAnims[cardIndex].start();
	}

	/**
	 * shuffleOrder[k] is the position in the word of the letter shown on button k, so it is also
	 * that button's correct slot. For "cat" with shuffleOrder {2, 0, 1}, the buttons read t, c, a
	 * and dragging button 0 selects slot 2. bringToFront makes the dragged button draw over the
	 * others.
	 */
	private void selectSlot(View letterView) {
		activeViewId = letterView.getId();
		selectedSlot = -1;
		if (letterView == letterButton0) {
			letterButton0.bringToFront();
			selectedSlot = shuffleOrder[0];
		} else if (letterView == letterButton1) {
			letterButton1.bringToFront();
			selectedSlot = shuffleOrder[1];
		} else if (letterView == letterButton2) {
			letterButton2.bringToFront();
			selectedSlot = shuffleOrder[2];
		} else if (letterView == letterButton3) {
			letterButton3.bringToFront();
			selectedSlot = shuffleOrder[3];
		}
	}

	/**
	 * Marks the button as placed first, then animates it from its dragged position to the chosen
	 * slot: the offset is the slot's screen x plus half the button's width minus dragLeft, and the
	 * same for y. Fill-after keeps the button there once the 400 ms move ends. The
	 * delayed-transition thread is started just before the move.
	 */
	private void flyToSlot(View letterView, float dragLeft, float dragTop, boolean isWordBank) {
		recordSlot(letterView);
		
		int slot = 0;
		if (isWordBank) {
			slot = selectedSlot;
		} else {
			slot = duplicateSlot;
		}
		int[] pos = new int[2];
		if (slot == 0) {
			letterSlot0.getLocationOnScreen(pos);
		} else if (slot == 1) {
			letterSlot1.getLocationOnScreen(pos);
		} else if (slot == 2) {
			letterSlot2.getLocationOnScreen(pos);
		} else if (slot == 3) {
			letterSlot3.getLocationOnScreen(pos);
		}
		// A slot outside 0 to 3 (duplicateSlot stays -1 when the word has no repeated letter)
		// starts no move, though recordSlot above has already stored the button's id.
		if (slot == 0 || slot == 1 || slot == 2 || slot == 3) {
			startDelayedTransition();
			TranslateAnimation moveLetter = new TranslateAnimation(0, pos[0] + letterView.getWidth() / 2 - dragLeft, 0, pos[1] + letterView.getHeight() / 2
					- dragTop);
			moveLetter.setInterpolator(new LinearInterpolator());
			moveLetter.setDuration(400);
			letterView.startAnimation(moveLetter);
			moveLetter.setFillAfter(true);
		}
	}

	/**
	 * The currentIndex >= answeredCount guard stops a finished quiz from scoring again. After the
	 * fifth of five correct answers, answeredCount is 5 while currentIndex stays clamped at 4, so
	 * later taps do nothing.
	 */
	private void checkAnswer(View choice, int selected) {
		if (currentIndex >= answeredCount) {
			if (answerSide[currentIndex] == selected) {
				feedbackImage.setBackgroundResource(R.drawable.img_yes_picture2);
				answeredCount++;
				advanceCard();
				
				// The index is captured before currentIndex moves on, so the thread works on the
				// question just answered while refreshQuestion later sees the next one.
				final int finalIndex = currentIndex;
				currentIndex++;
				// Clamps currentIndex to the last question so the arrays are never read past
				// questionCount - 1.
				if (currentIndex > questionCount - 1) {
					currentIndex = questionCount - 1;
				}
				Thread t = new Thread(new Pindu6CorrectAnswerWithVoice(this, finalIndex));
				t.start();
			} else {
				// The missed word (column 2) is added once to a comma list. Wrapping both sides in
				// commas matches whole entries only: with "cat,dog", the word "at" is not found
				// inside ",cat,dog," and is appended.
				String word = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2];
				if (wrongWords.equals("")) {
					wrongWords = word;
				} else {
					if (!("," + wrongWords + ",").contains("," + word + ",")) {
						wrongWords = wrongWords + "," + word;
					}
				}
				feedbackImage.setBackgroundResource(R.drawable.img_no_picture2);
				
				playEffect(magicGameDir + "error.mp3");
				inputLockedFlag = false;
				
				// The score loses 5 only when it holds at least 5, so 12 becomes 7 while 3 stays 3
				// and the score never drops below zero.
				if (scoreValue < 5) {
					// do nothing
				} else {
					scoreValue -= 5;
					scoreButton.setText(scoreValue + "");
				}
			}
			// The tick or cross is placed over the tapped side: rect 5 for the first choice and
			// rect 6 for the second.
			if (selected == 0) {
				layoutBiz.setViewPositionNoSuoxiao(feedbackImage, 5, ScreenLayouts.cardRects, scaleX, scaleY);
			} else {
				layoutBiz.setViewPositionNoSuoxiao(feedbackImage, 6, ScreenLayouts.cardRects, scaleX, scaleY);
			}
			feedbackImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The duration is steps × 30 ms per step, so a timing value of 40 lasts 1200 ms. X scales by
	 * scaleX and y by scaleY. Fill-after keeps the card where it stops, and the listener receives the
	 * phase and card so the next stage can follow.
	 */
	private void animateCard(View cardImage, int frameCount, int frameIndex, int startX, int endX, int startY, int endY, float scale, int cardIndex, int phase) {
		cardMoves[cardIndex] = new TranslateAnimation(startX * scaleX, endX * scaleX, startY * scale, endY * scale);
		cardMoves[cardIndex].setInterpolator(new LinearInterpolator());
		cardMoves[cardIndex].setDuration(frameCount * frameIndex);
		cardImage.startAnimation(cardMoves[cardIndex]);
		cardMoves[cardIndex].setFillAfter(true);
		cardMoves[cardIndex].setAnimationListener(new Pindu6AnimationEndListener(this, phase, cardIndex));
	}

	/**
	 * With true, shows the two word texts of grades 2 and 3 and hides the answer views. With
	 * false, it reveals the answer: grades 1 and 2 show the picture and the spelled word, grade 3
	 * the large word, and for grade 4 only the hints and feedback are hidden.
	 */
	void setLevelLayout(boolean show) {
		if (show) {
			hintTextA.setVisibility(View.VISIBLE);
			hintTextB.setVisibility(View.VISIBLE);

			wordPanel.setVisibility(View.INVISIBLE);
			bigWordText.setVisibility(View.INVISIBLE);
		} else {
			hintTextA.setVisibility(View.INVISIBLE);
			hintTextB.setVisibility(View.INVISIBLE);
			overlayLayout.setVisibility(View.VISIBLE);
			if (grade == 1) {
				wordPanel.setVisibility(View.VISIBLE);
				bigWordText.setVisibility(View.INVISIBLE);
				wordLabel.setVisibility(View.INVISIBLE);
				wordSpanText.setVisibility(View.VISIBLE);
				choiceImage0.setVisibility(View.INVISIBLE);
				choiceImage1.setVisibility(View.INVISIBLE);
			} else if (grade == 2) {
				wordPanel.setVisibility(View.VISIBLE);
				bigWordText.setVisibility(View.INVISIBLE);
				wordSpanText.setVisibility(View.VISIBLE);
			} else if (grade == 3) {
				wordPanel.setVisibility(View.INVISIBLE);
				bigWordText.setVisibility(View.VISIBLE);
				wordSpanText.setVisibility(View.INVISIBLE);
			}
			feedbackImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The range passed to randData widens with the level (3 up to level 5, 6 up to level 10, 9
	 * after), and the index it returns sets both the frame range and the card's counter. Indexes
	 * below 3 give group 1, indexes 3 to 5 give 2 and the rest give 3, so a card from a higher
	 * band can absorb more correct answers in advanceCard.
	 */
	private AnimationDrawable pickCardAnim(int cardIndex) {
		int animIndex = 0;
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			animIndex = BaseCommon.randData(3);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5 && ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			animIndex = BaseCommon.randData(6);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10 && ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			animIndex = BaseCommon.randData(9);
		} else  {
			animIndex = BaseCommon.randData(9);
		}
		System.out.println("+++++++++++++++++" + animIndex);
		cardValue[cardIndex] = animIndex;
		if (animIndex < 3) {
			cardGroup[cardIndex] = 1;
		} else if (animIndex >= 3 && animIndex < 6) {
			cardGroup[cardIndex] = 2;
		} else {
			cardGroup[cardIndex] = 3;
		}
		return CommonAnimation.setData(monsterImagePath, ConstantMagicGame.gameJingling, animIndex * 10, (animIndex + 1) * 10 - 1);
	}

	/**
	 * A coin flip per question (a randData(10) result below 5) sets altFlags and then answerSide.
	 */
	private void shuffleAnswers() {
		for (int i = 0; i < questionCount; i++) {
			int n = BaseCommon.randData(10);
			if (n < 5) {
				altFlags[i] = 0;
			} else {
				altFlags[i] = 1;
			}
		}

		for (int i = 0; i < questionCount; i++) {
			int d = BaseCommon.randData(10);
			if (d < 5) {
				answerSide[i] = 0;
			} else {
				answerSide[i] = 1;
			}

			int word = wordIndexes[i];
			// Up to level 5, and whenever altFlags is 0, the decoy is the word row shifted by 6:
			// row 3 gives 9 and row 10 gives 4. Otherwise column 5 of the word's row names the
			// decoy row and must parse as an integer, or parseInt throws.
			if (altFlags[i] == 0 || ConstantMagicGame.magic_game_level1 + 1 <= 5) {
				if (word < 8) {
					decoyIndexes[i] = word + 6;
				} else {
					decoyIndexes[i] = word - 6;
				}
			} else {
				decoyIndexes[i] = Integer.parseInt(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[i]][5]);
			}
		}
	}

	/**
	 * TranslateAnimation offsets are relative to the card's layout position, which positionViews
	 * sets to rect 3 for every card. Stage 1 runs from that origin to row 1's x/y (columns 6 and
	 * 7) over column 5 steps. Later stages run from the previous row's end to this row's, with
	 * Math.abs keeping the step count non-negative.
	 */
	final void moveCard(int cardIndex, int stageIndex) {
		if (stageIndex == 1) {
			animateCard(cardImages[cardIndex], frameDelay, ScreenLayouts.sleepFrames[stageIndex][5], 0, ScreenLayouts.sleepFrames[stageIndex][6], 0, ScreenLayouts.sleepFrames[stageIndex][7], scaleY, cardIndex, stageIndex);
		} else if (stageIndex >= 2 && stageIndex <= maxTimingRow) {
			animateCard(cardImages[cardIndex], frameDelay, Math.abs(ScreenLayouts.sleepFrames[stageIndex][5]), ScreenLayouts.sleepFrames[stageIndex - 1][6], ScreenLayouts.sleepFrames[stageIndex][6], ScreenLayouts.sleepFrames[stageIndex - 1][7], ScreenLayouts.sleepFrames[stageIndex][7], scaleY,
					cardIndex, stageIndex);
		}
		// Runs for any stage, so a stage above maxTimingRow shows the card without moving it.
		cardImages[cardIndex].setVisibility(View.VISIBLE);
	}

	/**
	 * Takes the first free entry, so slots are recorded in drop order, not by slot number.
	 */
	private void recordSlot(View letterView) {
		for (int i = 0; i < answerLength; i++) {
			if(slotOwners[i] == 0){
				slotOwners[i] = letterView.getId();
				break;
			}
		}
	}

	/**
	 * modeToggleImage is only hidden here; bindViews also leaves it hidden.
	 */
	private void setControlsVisible(boolean show) {
		if (show) {
			guideImage.setVisibility(View.VISIBLE);
			lailaiImage.setVisibility(View.VISIBLE);
			exitButton.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.VISIBLE);
			monsterImage.setVisibility(View.VISIBLE);
			choiceImage0.setVisibility(View.VISIBLE);
			choiceImage1.setVisibility(View.VISIBLE);
			scoreButton.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);
		} else {
			guideImage.setVisibility(View.INVISIBLE);
			lailaiImage.setVisibility(View.INVISIBLE);
			exitButton.setVisibility(View.INVISIBLE);
			replayButton.setVisibility(View.INVISIBLE);
			monsterImage.setVisibility(View.INVISIBLE);
			choiceImage0.setVisibility(View.INVISIBLE);
			choiceImage1.setVisibility(View.INVISIBLE);
			modeToggleImage.setVisibility(View.INVISIBLE);
			scoreButton.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Grade 1 shows the word text (column 1) and puts the picture named in column 2 of the correct
	 * row and of the decoy row on the sides chosen by answerSide. Grades 2 and 3 place the column
	 * 2 and column 6 texts the same way, so the column 2 text is always the correct one to tap.
	 * Grade 4 rebuilds the letter puzzle.
	 */
	private void refreshQuestion() {
		if (grade == 1) {
			wordLabel.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][1]); // wordindex表示第几关的单词
			wordLabel.setVisibility(View.VISIBLE);
			wordPanel.setVisibility(View.INVISIBLE);
			choiceImage0.setVisibility(View.VISIBLE);
			choiceImage1.setVisibility(View.VISIBLE);
			if (answerSide[currentIndex] == 0) {
				choiceImage0.setBackgroundDrawable(drawableChange(wordImagePath, ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]));
				choiceImage1.setBackgroundDrawable(drawableChange(wordImagePath, ConstantMagicGame.gamePicAndMusic_2[decoyIndexes[currentIndex]][2]));
			} else {
				choiceImage0.setBackgroundDrawable(drawableChange(wordImagePath, ConstantMagicGame.gamePicAndMusic_2[decoyIndexes[currentIndex]][2]));
				choiceImage1.setBackgroundDrawable(drawableChange(wordImagePath, ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]));
			}
		} else if (grade == 2 || grade == 3) {
			if (answerSide[currentIndex] == 0) {
				hintTextA.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]);
				hintTextB.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][6]);
			} else {
				hintTextA.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][6]);
				hintTextB.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]);
			}
			setLevelLayout(true);

			hintTextA.setBackgroundDrawable(drawableChange(wordImagePath, "tv_big_word"));
			hintTextB.setBackgroundDrawable(drawableChange(wordImagePath, "tv_big_word"));
			bigWordText.setBackgroundDrawable(drawableChange(wordImagePath, "tv_big_word"));
			String word = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2];
			SpannableString sp = BaseCommon.getSpanString(word, context, 1, word.length());
			bigWordText.setText(sp);
		} else if (grade == 4) {
			setupLetters();
		}

		// Loads the picture and spelled word that setLevelLayout(false) later reveals, but keeps
		// the spelled word hidden for now.
		if (grade == 1 || grade == 2 || grade == 3) {
			wordPanel.setBackgroundDrawable(drawableChange(wordImagePath, ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]));
			String word = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2];
			SpannableString sp = BaseCommon.getSpanString(word, context, 1, word.length());
			wordSpanText.setText(sp);
			wordSpanText.setVisibility(View.INVISIBLE);
		}
		
		// The numbers add before the string joins: with currentIndex 2 and questionCount 5 the
		// label reads "3/5", not "21/5".
		progressButton.setText(currentIndex + 1 + "/" + questionCount);
		
		// 首先要给第几题单词初始化，然后才能读
		startHintThread();
	}

	/**
	 * Hands the question index to a helper Runnable on a fresh thread; this method does not wait
	 * for it.
	 */
	void startDelayedNext(int index) {
		Thread timer = new Thread(new Pindu6DelayedNextMessage(this, index));
		timer.start();
	}

	/**
	 * Compares the int view id with the long entries, so the int widens to long; only entries
	 * below answerLength are searched.
	 */
	private boolean isPlaced(View letter) {
		boolean isThere = false;
		for (int i = 0; i < answerLength; i++) {
			if(letter.getId() == slotOwners[i]){
				isThere = true;
				break;
			}
		}
		return isThere;
	}

	/**
	 * The word must be 3 or 4 letters long: buttons 0 to 2 always read shuffledChars, and only
	 * those two lengths get a layout. The getCharOrderList result is overwritten by the loop
	 * below, so the button order follows shuffleOrder. For "dog" with shuffleOrder {1, 2, 0},
	 * shuffledChars becomes o, g, d.
	 */
	private void setupLetters() {
		duplicateSlot = -1;
		placedCount = 0;
		
		String word = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2];
		answerLength = word.length();
		answerChars = new char[answerLength];
		shuffledChars = new char[answerLength];
		answerChars = word.toCharArray();
		shuffledChars = BaseCommon.getCharOrderList(word);
		shuffleOrder = new int[answerLength];
		shuffleOrder = BaseCommon.getList(answerLength);
		for (int i = 0; i < answerLength; i++) {
			shuffledChars[i] = answerChars[shuffleOrder[i]];
			// Frees every slot of the new word so isPlaced and recordSlot start over.
			slotOwners[i] = 0;
		}
		letterSlot0.setText("");
		letterSlot1.setText("");
		letterSlot2.setText("");
		letterSlot3.setText("");
		letterButton0.setText(shuffledChars, 0, 1);
		letterButton1.setText(shuffledChars, 1, 1);
		letterButton2.setText(shuffledChars, 2, 1);
		if (answerLength==4) {
			letterButton3.setText(shuffledChars, 3, 1);
		}
		letterSlot0.setVisibility(View.VISIBLE);
		letterSlot1.setVisibility(View.VISIBLE);
		letterSlot2.setVisibility(View.VISIBLE);
		letterButton0.setVisibility(View.VISIBLE);
		letterButton1.setVisibility(View.VISIBLE);
		letterButton2.setVisibility(View.VISIBLE);
		if (answerLength==3) {
			// Three-letter words use rects 6 to 11 and hide slot 3 and button 3; four-letter words
			// use rects 12 to 19. onTouch snaps a rejected button back to the same rect numbers.
			layoutBiz.setViewPositionNoSuoxiao(letterSlot0, 6, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterSlot1, 7, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterSlot2, 8, ScreenLayouts.sheetRects, scaleX, scaleY);
			
			layoutBiz.setViewPositionNoSuoxiao(letterButton0, 9, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton1, 10, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton2, 11, ScreenLayouts.sheetRects, scaleX, scaleY);
			
			letterSlot3.setVisibility(View.INVISIBLE);
			letterButton3.setVisibility(View.INVISIBLE);
		}else if (answerLength==4) {
			layoutBiz.setViewPositionNoSuoxiao(letterSlot0, 12, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterSlot1, 13, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterSlot2, 14, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterSlot3, 15, ScreenLayouts.sheetRects, scaleX, scaleY);
			
			layoutBiz.setViewPositionNoSuoxiao(letterButton0, 16, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton1, 17, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton2, 18, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton3, 19, ScreenLayouts.sheetRects, scaleX, scaleY);
			letterSlot3.setVisibility(View.VISIBLE);
			letterButton3.setVisibility(View.VISIBLE);
		}
		letterSlot0.setBackgroundDrawable(drawableChange(wordImagePath, "tv_small_word"));
		letterSlot1.setBackgroundDrawable(drawableChange(wordImagePath, "tv_small_word"));
		letterSlot2.setBackgroundDrawable(drawableChange(wordImagePath, "tv_small_word"));
		letterSlot3.setBackgroundDrawable(drawableChange(wordImagePath, "tv_small_word"));
	}

	/**
	 * Finds the row pair whose column-8 times bracket the card's elapsed time. The next row's
	 * column 4 picks the direction: 0 moves x forward, 1 moves y forward, and any other value
	 * moves y back, one unit per 30 ms from row i's column 2 and 3 position, plus a fixed offset.
	 * For example, with a row time of 1200, x of 100, y of 200, direction 0 and 1500 ms elapsed,
	 * flyX = 300/30 + 100 + 57 = 167 and flyY = 200 + 91 = 291. When no pair matches, flyX and
	 * flyY keep their previous values.
	 */
	private void computeFlyPosition(int cardIndex) {
		long duration = cardEndTimes[cardIndex] - cardStartTimes[cardIndex];
		int rectCount = ScreenLayouts.sleepFrames.length;
		for (int i = 0; i < rectCount - 1; i++) {
			if (duration > Long.valueOf(ScreenLayouts.sleepFrames[i][8] + "") && duration <= Long.valueOf(ScreenLayouts.sleepFrames[i + 1][8] + "")) {
				if (ScreenLayouts.sleepFrames[i + 1][4] == 0) {
					flyX = (int) ((duration - Long.valueOf(ScreenLayouts.sleepFrames[i][8] + "")) / 30) + ScreenLayouts.sleepFrames[i][2] + 57;
					flyY = ScreenLayouts.sleepFrames[i][3] + 91;
				} else if (ScreenLayouts.sleepFrames[i + 1][4] == 1) {
					flyY = (int) ((duration - Long.valueOf(ScreenLayouts.sleepFrames[i][8] + "")) / 30) + ScreenLayouts.sleepFrames[i][3] + 57;
					flyX = ScreenLayouts.sleepFrames[i][2] + 57;
				} else {
					flyY = ScreenLayouts.sleepFrames[i][3] - (int) ((duration - Long.valueOf(ScreenLayouts.sleepFrames[i][8] + "")) / 30) + 57;
					flyX = ScreenLayouts.sleepFrames[i][2] + 57;
				}
				break;
			}
		}
	}

	/**
	 * Clears the drag lock and hides the feedback mark before showing the question at
	 * currentIndex.
	 */
	final void resetFeedback() {
		dragBusy = false;
		feedbackImage.setVisibility(View.INVISIBLE);
		refreshQuestion();
		inputLockedFlag = false;
	}

	/**
	 * Passes the phase to a helper Runnable on a new thread; the call returns at once.
	 */
	final void startDelayedMessage(int phase) {
		Thread timer = new Thread(new Pindu6DelayedMessage(this, phase));
		timer.start();
	}

	/**
	 * refreshQuestion calls this only after the question's texts and pictures are set.
	 */
	private void startHintThread() {
		Thread hint = new Thread(new Pindu6HintRunnable(this));
		hint.start();
	}

	/**
	 * Order matters: views are found and listeners set first, then the grade layout, backgrounds
	 * and positions. Grades 1 to 3 show their first question here (grade 4 gets it inside
	 * positionViews), and setupAnimations starts card 0 last, once the cards are positioned.
	 */
	private void bindViews() {
		guideImage = (ImageView) findViewById(R.id.imageview_general_number1);
		lailaiImage = (ImageView) findViewById(R.id.imageview_general_number2);
		exitButton = (ImageView) findViewById(R.id.button_general_6);
		replayButton = (ImageView) findViewById(R.id.btn_magic_game_k_33wj);

		cardImages[0] = (ImageView) findViewById(R.id.imageview_general_number4);
		cardImages[1] = (ImageView) findViewById(R.id.imageview_general_number5);
		cardImages[2] = (ImageView) findViewById(R.id.imageview_general_number6);
		cardImages[3] = (ImageView) findViewById(R.id.imageview_general_number7);
		cardImages[4] = (ImageView) findViewById(R.id.imageview_general_number8);
		cardImages[5] = (ImageView) findViewById(R.id.imageview_general_number9);
		cardImages[6] = (ImageView) findViewById(R.id.imageview_general_number10);
		cardImages[7] = (ImageView) findViewById(R.id.imageview_general_number11);
		cardImages[8] = (ImageView) findViewById(R.id.imageview_general_number12);
		cardImages[9] = (ImageView) findViewById(R.id.imageview_general_number13);
		cardImages[10] = (ImageView) findViewById(R.id.imageview_general_number14);
		cardImages[11] = (ImageView) findViewById(R.id.imageview_general_number15);
		cardImages[12] = (ImageView) findViewById(R.id.imageview_general_number16);
		cardImages[13] = (ImageView) findViewById(R.id.imageview_general_number17);
		cardImages[14] = (ImageView) findViewById(R.id.imageview_general_number18);
		cardImages[15] = (ImageView) findViewById(R.id.imageview_general_number19);
		cardImages[16] = (ImageView) findViewById(R.id.imageview_general_number20);
		cardImages[17] = (ImageView) findViewById(R.id.imageview_general_number21);
		cardImages[18] = (ImageView) findViewById(R.id.imageview_general_number22);
		cardImages[19] = (ImageView) findViewById(R.id.imageview_general_number23);

		monsterImage = (ImageView) findViewById(R.id.imageview_general_number3);
		choiceImage0 = (ImageView) findViewById(R.id.imageview_general_1);
		choiceImage1 = (ImageView) findViewById(R.id.imageview_general_2);

		feedbackImage = (ImageView) findViewById(R.id.imageview_general_3);
		modeToggleImage = (ImageView) findViewById(R.id.btn_magic_game_133_dingting);
		scoreImage = (ImageView) findViewById(R.id.imageview_general_7);
		flyImage = (ImageView) findViewById(R.id.imageview_general_8);

		wordLabel = (TextView) findViewById(R.id.tv_magic_game_k33_word);
		levelButton = (Button) findViewById(R.id.btn_magic_game_k_66_guanguan);
		scoreButton = (Button) findViewById(R.id.btn_magic_game_k_55_gbi);
		progressButton = (Button) findViewById(R.id.btn_magic_game_k_77_jindu);
		boardLayout = (RelativeLayout) findViewById(R.id.rl_content);

		wordLayout = (RelativeLayout) findViewById(R.id.rl_magic_game_word_k_33);
		feedbackImage.setOnClickListener(this);
		choiceImage0.setOnClickListener(this);
		choiceImage1.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		modeToggleImage.setOnClickListener(this);

		sentenceLayout = (RelativeLayout) findViewById(R.id.rl_magic_game_augmentative_k);
		hintTextA = (TextView) findViewById(R.id.tv_magic_game_word1);
		hintTextB = (TextView) findViewById(R.id.tv_magic_game_word2);
		wordPanel = (ImageView) findViewById(R.id.imageview_general_9);
		hintTextA.setOnClickListener(this);
		hintTextB.setOnClickListener(this);
		bigWordText = (TextView) findViewById(R.id.tv_magic_game_augmentative_word);
		wordSpanText = (TextView) findViewById(R.id.iv_togathertv_1);
		pictureLayout = (RelativeLayout) findViewById(R.id.rl_togather);
		overlayLayout = (RelativeLayout) findViewById(R.id.rl_magic_game_augmentative_bottom);
		letterSlot0 = (Button) findViewById(R.id.tv_magic_game_3);
		letterSlot1 = (Button) findViewById(R.id.tv_magic_game_4);
		letterSlot2 = (Button) findViewById(R.id.tv_magic_game_5);
		letterSlot3 = (Button) findViewById(R.id.tv_magic_game_6);
		letterButton0 = (Button) findViewById(R.id.tv_magic_game_8);
		letterButton1 = (Button) findViewById(R.id.tv_magic_game_9);
		letterButton2 = (Button) findViewById(R.id.tv_magic_game_10);
		letterButton3 = (Button) findViewById(R.id.tv_magic_game_11);
		letterButton0.setOnClickListener(this);
		letterButton1.setOnClickListener(this);
		letterButton2.setOnClickListener(this);
		letterButton3.setOnClickListener(this);
		letterButton0.setOnTouchListener(this);
		letterButton1.setOnTouchListener(this);
		letterButton2.setOnTouchListener(this);
		letterButton3.setOnTouchListener(this);

		// 如果是一年级，hint是隐藏的，只显示图片和单词。如果是2.3年，则是隐藏图片。
		setupLevelLayout();
		// On screens shorter than 720 pixels the level label gets a smaller text size.
		if (scaleY < 1.0f) {
			levelButton.setTextSize(10);
		}
		if (alternateMode) {
			modeToggleImage.setBackgroundResource(R.drawable.dingting_2);
		} else {
			modeToggleImage.setBackgroundResource(R.drawable.dingting);
		}
		modeToggleImage.setVisibility(View.INVISIBLE);
		
		scoreButton.setText("0");
		setupBackgrounds();
		positionViews();
		if (grade != 4)
			refreshQuestion();
		setupAnimations();
		setControlsVisible(true);
	}

	/**
	 * Grade 1 uses the word-and-pictures panel, grades 2 and 3 the text-choice panel and grade 4
	 * the letter panel. The answer overlay always starts hidden until setLevelLayout(false) shows
	 * it.
	 */
	private void setupLevelLayout() {
		if (grade == 1) {
			wordLayout.setVisibility(View.VISIBLE);
			wordLabel.setBackgroundDrawable(drawableChange(wordImagePath, "tv_word_bg"));
			sentenceLayout.setVisibility(View.INVISIBLE);
		} else if (grade == 2 || grade == 3) {
			wordLayout.setVisibility(View.INVISIBLE);
			sentenceLayout.setVisibility(View.VISIBLE);

			wordPanel.setVisibility(View.INVISIBLE);
			bigWordText.setVisibility(View.INVISIBLE);
		} else if (grade == 4) {
			wordLayout.setVisibility(View.INVISIBLE);
			sentenceLayout.setVisibility(View.INVISIBLE);
			pictureLayout.setVisibility(View.VISIBLE);
		}
		overlayLayout.setVisibility(View.INVISIBLE);

	}

	/**
	 * Numbers passed to setViewPositionNoSuoxiao are row indexes into the layout tables, scaled
	 * from the 1280×720 grid.
	 */
	private void positionViews() {
		layoutBiz.setViewPositionNoSuoxiao(exitButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(guideImage, 0, ScreenLayouts.sleepMapRects, scaleX, scaleY);

		layoutBiz.setViewPositionNoSuoxiao(monsterImage, 1, ScreenLayouts.sleepMapRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(lailaiImage, 2, ScreenLayouts.sleepMapRects, scaleX, scaleY);

		layoutBiz.setViewPositionNoSuoxiao(replayButton, 0, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(modeToggleImage, 1, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 2, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressButton, 3, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(levelButton, 4, ScreenLayouts.cardRects, scaleX, scaleY);
		if (grade == 1) {
			layoutBiz.setViewPositionNoSuoxiao(wordLabel, 0, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(choiceImage0, 1, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(choiceImage1, 2, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(wordPanel, 5, ScreenLayouts.sheetRects, scaleX, scaleY);
		} else if (grade == 2 || grade == 3) {
			layoutBiz.setViewPositionNoSuoxiao(hintTextA, 3, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(hintTextB, 4, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(wordPanel, 5, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(bigWordText, 5, ScreenLayouts.sheetRects, scaleX, scaleY);
		} else if (grade == 4) {
			// For grade 4 the first question is built here, and setupLetters places the slots and
			// letter buttons itself.
			refreshQuestion();
		}
		layoutBiz.setViewPositionNoSuoxiao(wordSpanText, 20, ScreenLayouts.sheetRects, scaleX, scaleY);
		// Every card starts at the same rect, the origin that moveCard's offsets are measured
		// from.
		for (int i = 0; i < 20; i++) {
			layoutBiz.setViewPositionNoSuoxiao(cardImages[i], 3, ScreenLayouts.sleepMapRects, scaleX, scaleY);
		}
		levelButton.setVisibility(View.VISIBLE);
		// The label shows the zero-based stored level plus one, so a stored 0 reads 第1关.
		levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");
	}

	/**
	 * backgroundIndex is fixed at 5, so the sixth entry of each image-name table is used.
	 */
	private void setupBackgrounds() {
		boardLayout.setBackgroundDrawable(drawableChange(imagePath, ConstantMagicGame.gameBg_1[backgroundIndex]));
		guideImage.setBackgroundDrawable(drawableChange(imagePath, ConstantMagicGame.gameGuidao_1[backgroundIndex]));
		levelButton.setBackgroundDrawable(drawableChange(imagePath, ConstantMagicGame.gameGuanka_1[backgroundIndex]));
	}

	/**
	 * The helper character has four ten-frame clips (frames 0–9, 10–19, 20–29, 30–39); only the
	 * first starts here, and startFlyAnimation switches to the second. Starting card 0 last needs
	 * cardImages and their positions to be set up first.
	 */
	private void setupAnimations() {
		monsterAnim = CommonAnimation.setData2(imagePath, ConstantMagicGame.gameGuaishou_6, 0, ConstantMagicGame.gameGuaishou_6.length - 1, 1600, 200);
		lailaiAnim1 = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 0, 9);
		lailaiAnim2 = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 10, 19);
		lailaiAnim3 = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 20, 29);
		lailaiAnim4 = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 30, 39);
		yanwuAnim = CommonAnimation.setDataOneOnly(imagePath, ConstantMagicGame.gameYanwu_1, 0, 6);
		monsterImage.setImageDrawable(monsterAnim);
		lailaiImage.setImageDrawable(lailaiAnim1);
		monsterAnim.start();
		lailaiAnim1.start();
		startCardAnim(0);
	}

	/**
	 * Setting each player to null lets the null checks in playEffect, playBackgroundMusic, onPause
	 * and onDestroy skip it; any exception from release is swallowed.
	 */
	final void releaseMediaPlayers() {
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void exitActivity() {
		releaseMediaPlayers();
		finish();
	}

	/**
	 * Swaps the helper's first clip for the second and starts a delayed-stop thread. It then
	 * places flyImage at rect 7 and translates it by flyX and flyY minus rect 7's x and y, so
	 * computeFlyPosition must have run first.
	 */
	private void startFlyAnimation() {
		lailaiAnim1.stop();
		lailaiImage.setImageDrawable(lailaiAnim2);
		lailaiAnim2.start();
		Thread timer = new Thread(new Pindu6DelayedStopMessage(this));
		timer.start();
		layoutBiz.setViewPositionNoSuoxiao(flyImage, 7, ScreenLayouts.cardRects, scaleX, scaleY);
		flyImage.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(flyImage, 300, 0, flyX - ScreenLayouts.cardRects[7][2], 0, flyY - ScreenLayouts.cardRects[7][3], scaleX);
	}

	/**
	 * Starts the score image at the score button's rect position and hides the fly image it
	 * follows on from.
	 */
	final void showScoreAnimation() {
		layoutBiz.setScorePosition(scoreImage, ScreenLayouts.cardRects[2][2], ScreenLayouts.cardRects[2][3], scaleX, scaleY);
		flyImage.setVisibility(View.INVISIBLE);
		scoreImage.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(scoreImage, 3000, 0, -150, 0, -500, scaleX);
	}

	/**
	 * Takes the first of the first questionCount cards whose counter is still positive, stamps its
	 * end time and works out the fly target. If none qualifies, lastCardIndex keeps its earlier
	 * value. The counter is decremented after the fly animation starts.
	 */
	private void advanceCard() {
		for (int i = 0; i < questionCount; i++) {
			if (cardGroup[i] > 0) {
				lastCardIndex = i;
				cardEndTimes[i] = System.currentTimeMillis();
				computeFlyPosition(i);
				break;
			}
		}
		startFlyAnimation();
		cardGroup[lastCardIndex] = cardGroup[lastCardIndex] - 1;
	}

	/**
	 * Drops drawables and animations from the views when the screen is destroyed; the first and
	 * last groups run inside try blocks that swallow exceptions.
	 */
	private void clearAll() {
		try {
			lailaiImage.clearAnimation();
			monsterImage.clearAnimation();
			flyImage.clearAnimation();
			flyImage.setBackgroundResource(0);
		} catch (Exception e) {
		}
		guideImage.setBackgroundResource(0);
		lailaiImage.setImageDrawable(null);
		exitButton.setBackgroundResource(0);
		replayButton.setBackgroundResource(0);
		monsterImage.setImageDrawable(null);
		choiceImage0.setBackgroundResource(0);
		choiceImage1.setBackgroundResource(0);
		modeToggleImage.setBackgroundResource(0);
		scoreButton.setBackgroundResource(0);
		progressButton.setBackgroundResource(0);
		try {
			for (int i = 0; i < 20; i++) {
				cardImages[i].clearAnimation();
				cardImages[i].setImageDrawable(null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Plays the question's word sound from column 3, or from column 4 when alternateMode is on.
	 */
	final void playWordSound() {
		if (!alternateMode) {
			playEffect(wordMp3Path + ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][3]);
		} else {
			playEffect(wordMp3Path + ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][4]);
		}
	}

	private void startDelayedTransition() {
		Thread timer = new Thread(new Pindu6DelayedTransitionMessage(this));
		timer.start();
	}

	/**
	 * Hides the button that was dragged, found by activeViewId, and writes the correct letter into
	 * selectedSlot. Each valid slot adds one to placedCount.
	 */
	final void onLetterPlaced() {
		if (activeViewId == R.id.tv_magic_game_8) {
			letterButton0.clearAnimation();
			letterButton0.setVisibility(View.GONE);
		} else if (activeViewId == R.id.tv_magic_game_9) {
			letterButton1.clearAnimation();
			letterButton1.setVisibility(View.GONE);
		} else if (activeViewId == R.id.tv_magic_game_10) {
			letterButton2.clearAnimation();
			letterButton2.setVisibility(View.GONE);
		} else if (activeViewId == R.id.tv_magic_game_11) {
			letterButton3.clearAnimation();
			letterButton3.setVisibility(View.GONE);
		}
		if (selectedSlot == 0) {
			letterSlot0.setText(answerChars, 0, 1);
			placedCount++;
		} else if (selectedSlot == 1) {
			letterSlot1.setText(answerChars, 1, 1);
			placedCount++;
		} else if (selectedSlot == 2) {
			letterSlot2.setText(answerChars, 2, 1);
			placedCount++;
		} else if (selectedSlot == 3) {
			letterSlot3.setText(answerChars, 3, 1);
			placedCount++;
		}
		// When every letter is in, all slots are rewritten from answerChars so the finished word
		// reads in order whichever twin slot a repeated letter landed in.
		if (placedCount >= answerLength) {
			MediaCommon.playAnswerGood(context);
			letterSlot0.setText(answerChars, 0, 1);
			letterSlot1.setText(answerChars, 1, 1);
			letterSlot2.setText(answerChars, 2, 1);
			if(answerLength==4){
				letterSlot3.setText(answerChars, 3, 1);
			}
			advanceToNext();
		}
		// Clearing the active id lets onTouch accept the next letter.
		activeViewId = 0;
	}

	/**
	 * The grade-4 counterpart of checkAnswer's success path: it advances the card, clamps
	 * currentIndex and runs the correct-answer sequence on the captured index, but does not change
	 * answeredCount.
	 */
	private void advanceToNext() {
		advanceCard();
		final int idx = currentIndex;
		currentIndex++;
		if (currentIndex > questionCount - 1) {
			currentIndex = questionCount - 1;
		}
		Thread t = new Thread(new Pindu6CorrectAnswerSequence(this, idx));
		t.start();
	}

	/**
	 * Releases any earlier player so only one music track exists, then loops the file; errors are
	 * printed and the method returns normally.
	 */
	public void playBackgroundMusic(String filePath) {
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(filePath);
			musicPlayer.setLooping(true);
			musicPlayer.prepare();
			musicPlayer.start();
			musicPlayer.setOnCompletionListener(new Pindu6NoopCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each step sits in its own try block, so a failure such as a missing file is printed and the
	 * remaining steps still run. The listeners are attached only if start succeeds.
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
			effectPlayer.setOnCompletionListener(new Pindu6ReleasePlayerOnCompletion(this));
			effectPlayer.setOnErrorListener(new Pindu6ReleasePlayerOnError(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// Exit and replay skip the 1000 ms tap filter; after exitActivity the exit view matches no
		// later branch.
		if (view == exitButton) {
			exitActivity();
		} else if (view == replayButton) {
			playWordSound();
			return;
		}
		// Ignores any tap within 1000 ms of the last accepted one; an ACTION_DOWN in onTouch also
		// resets this clock.
		if(System.currentTimeMillis() - lastTapTime <= 1000){
			return;
		}
		lastTapTime = System.currentTimeMillis();
		// Flips the stored game-1 type setting and shows the matching toggle picture.
		if(view == modeToggleImage){
			if (CommonSharePreferences.getMagicGame1Type(context)) {
				CommonSharePreferences.setMagicGame1Type(context, false);
				modeToggleImage.setBackgroundResource(R.drawable.dingting);
			}else{
				CommonSharePreferences.setMagicGame1Type(context, true);
				modeToggleImage.setBackgroundResource(R.drawable.dingting_2);
			}
			return;
		}

		if(view == feedbackImage){
			if(wrongTapCount > 2){
				inputLockedFlag = false;
			}
			return;
		}
		// The first view of each pair passes 0 and the second passes 1, matching answerSide.
		wrongTapCount = 0;
		if (view == choiceImage0) {
			checkAnswer(choiceImage0, 0);
		} else if (view == choiceImage1) {
			checkAnswer(choiceImage1, 1);
		} else if (view == hintTextA) {
			checkAnswer(hintTextA, 0);
		} else if (view == hintTextB) {
			checkAnswer(hintTextB, 1);
		}
	}

	/**
	 * initState must come before bindViews because bindViews needs cardImages, grade, the scales
	 * and the level already set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magic_game_pindu6);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initState();
		bindViews();
	}

	/**
	 * Players are released before clearAll removes the drawables; the music release is not wrapped
	 * in a try block, unlike the effect release.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		clearAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves the same way as the exit button, releasing the players first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the players without releasing them; onResume then builds a new music player, so
		// the music starts over after a pause.
		try {
			if (musicPlayer != null) {
				musicPlayer.stop();
			}
			if (effectPlayer != null) {
				effectPlayer.stop();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		playBackgroundMusic(magicGameDir + "bg_music_game.mp3");
	}

	@Override
	public boolean onTouch(View dragView, MotionEvent motionEvent) {
		// Returns true every time, so the touch is always consumed. A letter already placed, a
		// drop still being processed or locked input ends the touch here.
		if (isPlaced(dragView) || dragBusy || inputLocked) {
			return true;
		}
		// Only one letter may be active at a time. activeViewId is cleared when a drop is rejected,
		// on a tap or when onLetterPlaced finishes.
		if(activeViewId != 0 && activeViewId != dragView.getId()){
			return true;
		}
		// Runs on every event, so selectedSlot always matches the letter being touched.
		selectSlot(dragView);
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Records the finger's offset inside the button, which ACTION_MOVE subtracts from the
			// raw screen position.
			lastTapTime = System.currentTimeMillis();
			dragWidth = dragView.getWidth();
			dragHeight = dragView.getHeight();
			touchStartX = motionEvent.getX();
			touchStartY = motionEvent.getY();
			break;
		}
		case MotionEvent.ACTION_UP: {
			// A release within 80 ms of touch-down counts as a tap: nothing is dropped and the
			// letter is let go.
			if(System.currentTimeMillis() - lastTapTime <= 80){
				activeViewId = 0;
				return true;
			}
			if(dragBusy){
				return true;
			}
			// Stays true while the drop is checked and is reset after the switch branch finishes.
			dragBusy = true;

			int[] slot0 = new int[2];
			Rect rect0 = new Rect();
			int[] slot1 = new int[2];
			Rect rect1 = new Rect();
			if (selectedSlot == 0) {
				letterSlot0.getLocationOnScreen(slot0);
				letterSlot0.getGlobalVisibleRect(rect0);
			} else if (selectedSlot == 1) {
				letterSlot1.getLocationOnScreen(slot0);
				letterSlot1.getGlobalVisibleRect(rect0);
			} else if (selectedSlot == 2) {
				letterSlot2.getLocationOnScreen(slot0);
				letterSlot2.getGlobalVisibleRect(rect0);
			} else if (selectedSlot == 3) {
				letterSlot3.getLocationOnScreen(slot0);
				letterSlot3.getGlobalVisibleRect(rect0);
			}
			// Finds another slot with the same letter; if there are several, the last one wins. In
			// "book", selecting slot 1 ('o') sets duplicateSlot to 2. rect1 stays empty when the
			// letter has no twin.
			for (int i = 0; i < answerLength; i++) {
				if(i == selectedSlot){
					continue;
				}
				if(answerChars[i] == answerChars[selectedSlot]){
					duplicateSlot = i;
					
					if (duplicateSlot == 0) {
						letterSlot0.getLocationOnScreen(slot1);
						letterSlot0.getGlobalVisibleRect(rect1);
					} else if (duplicateSlot == 1) {
						letterSlot1.getLocationOnScreen(slot1);
						letterSlot1.getGlobalVisibleRect(rect1);
					} else if (duplicateSlot == 2) {
						letterSlot2.getLocationOnScreen(slot1);
						letterSlot2.getGlobalVisibleRect(rect1);
					} else if (duplicateSlot == 3) {
						letterSlot3.getLocationOnScreen(slot1);
						letterSlot3.getGlobalVisibleRect(rect1);
					}
				}
			}
			
			// The drop is accepted when the button's visible area overlaps its correct slot
			// (flyToSlot with true) or the twin slot (with false). Otherwise it is logged as
			// incorrect, the error sound plays only when no valid slot is selected, and the button
			// snaps back to its home rect.
			Rect dragRect = new Rect();
			dragView.getGlobalVisibleRect(dragRect);
			if ((selectedSlot == 0 || selectedSlot == 1 || selectedSlot == 2 || selectedSlot == 3)&& Rect.intersects(rect0, dragRect)) {
				flyToSlot(dragView, dragLeft, dragTop, true);
			} else if ((selectedSlot == 0 || selectedSlot == 1 || selectedSlot == 2 || selectedSlot == 3)&& Rect.intersects(rect1, dragRect)) {
				flyToSlot(dragView, dragLeft, dragTop, false);
			} else {
				EventTracker.logPlaceholderF(context, "AnswerIncorrect");
				int viewId = dragView.getId();
				
				if (selectedSlot == 0 || selectedSlot == 1 || selectedSlot == 2 || selectedSlot == 3) {
					
				} else {
					MediaCommon.playFuxiError(context);
				}
				
				if (answerLength == 3) {
					if (viewId == R.id.tv_magic_game_8) {
						layoutBiz.setViewPositionNoSuoxiao(letterButton0, 9, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (viewId == R.id.tv_magic_game_9) {
						layoutBiz.setViewPositionNoSuoxiao(letterButton1, 10, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (viewId == R.id.tv_magic_game_10) {
						layoutBiz.setViewPositionNoSuoxiao(letterButton2, 11, ScreenLayouts.sheetRects, scaleX, scaleY);
					}
				} else {
					if (viewId == R.id.tv_magic_game_8) {
						layoutBiz.setViewPositionNoSuoxiao(letterButton0, 16, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (viewId == R.id.tv_magic_game_9) {
						layoutBiz.setViewPositionNoSuoxiao(letterButton1, 17, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (viewId == R.id.tv_magic_game_10) {
						layoutBiz.setViewPositionNoSuoxiao(letterButton2, 18, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (viewId == R.id.tv_magic_game_11) {
						layoutBiz.setViewPositionNoSuoxiao(letterButton3, 19, ScreenLayouts.sheetRects, scaleX, scaleY);
					}
				}
				// Frees the letter so any button can be dragged next.
				activeViewId = 0;
			}
			dragBusy = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// The new top-left is the raw finger position minus the offset inside the button,
			// clamped only at the right and bottom edges. On a 1280-wide screen with a 100-wide
			// button, a left of 1250 becomes 1180. Nothing moves during the first 80 ms or while a
			// drop is being processed.
			dragLeft = (int) (motionEvent.getRawX() - touchStartX);
			dragTop = (int) (motionEvent.getRawY() - touchStartY);
			if (dragLeft + dragWidth > width) {
				dragLeft = width - dragWidth;
			}
			if (dragTop + dragHeight > height) {
				dragTop = height - dragHeight;
			}
			if(System.currentTimeMillis() - lastTapTime <= 80){
				return true;
			}
			if(dragBusy){
				return true;
			}
			dragView.setLayoutParams(LayoutParameters.setViewPositionParams(dragWidth, dragHeight, dragLeft, dragTop));
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * Built with this activity as soon as the activity object is created, before onCreate runs.
	 */
	Handler handler = new Pindu6MessageHandler(this);
}
