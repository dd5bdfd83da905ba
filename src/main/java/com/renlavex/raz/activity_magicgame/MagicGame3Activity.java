/*
 * Runs a word-picking game screen. Each round shows the current level word's image and a paired
 * distractor on random left and right sides. A correct tap takes one hit off the first monster
 * that still has hits left, while a wrong tap takes up to five points and records the word.
 * initData must run before bindViews, because it scales from a 1280×720 layout, reads the saved
 * level, sizes the word arrays, and creates the view array and layout helper that bindViews fills.
 * Monsters walk the track in segments taken from rows of ScreenLayouts.fallFrames, and round,
 * hit-sound, delayed-segment and stage work is handed to task classes run on new threads, each
 * given this activity.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * The activity is its own click listener, so one onClick serves the two answer options, the exit,
 * word-sound, music-toggle and feedback images.
 */
public class MagicGame3Activity extends BaseActivity implements View.OnClickListener {

	private ImageView trackImage;
	/**
	 * Package-private, unlike its neighbours, so other code in this package can read or change it
	 * directly.
	 */
	ImageView greetImage;
	private ImageView exitImage, wordSoundImage,
			monsterImage, leftOption, rightOption, feedbackImage,
			musicToggleImage, scoreImage, flyingImage;
	/**
	 * Twenty walking-monster views. The array is created in initData and filled in bindViews, so
	 * it is null before that. Its index matches monsterAnimations, moveAnimations, monsterLevels,
	 * monsterTypes, startTimes and endTimes.
	 */
	ImageView[] monsterImages;
	private Button levelButton;
	Button scoreButton, progressButton;
	private RelativeLayout rootLayout;
	private VideoBiz layoutBiz, scoreBiz;
	private AnimationDrawable monsterAnimation, monsterAnimations[];
	AnimationDrawable arriveAnimation1,
			arriveAnimation2, arriveAnimation3, arriveAnimation4,
			smokeAnimation;
	private TranslateAnimation moveAnimations[];
	/**
	 * Per-round arrays indexed by roundIndex. levelWordIds holds the gamePicAndMusic_1 row of the
	 * word to find, pairedWordIds the distractor's row, pairTypes how the distractor and word
	 * sound are chosen, and correctSides 0 for left or 1 for right.
	 */
	private int levelWordIds[], pairedWordIds[], pairTypes[], correctSides[];
	Context context;
	String magicGameDir;
	private String imageDir, wordAudioDir, wordImageDir, monsterImageDir;
	/**
	 * Screen size divided by the 1280×720 layout the tables are drawn for; on a 1920×1080 screen
	 * both are 1.5.
	 */
	private float scaleX = 1, scaleY = 1;
	private MediaPlayer bgPlayer = null;
	MediaPlayer effectPlayer = null;

	private MediaPlayer extraPlayer = null;

	private int roundCounter = 0;
	private int lastResult = 0;
	private float zoomScale = 1;
	private boolean isBusy = false;

	/**
	 * Hits left on each monster. createMonsterAnimation sets 1 to 3 from the monster's type, and
	 * each correct answer lowers the first entry above zero.
	 */
	int monsterLevels[] = new int[20];
	int monsterTypes[] = new int[20];
	/**
	 * Milliseconds per unit of a fallFrames duration; computeFlyPosition divides elapsed time by
	 * the same 30.
	 */
	private int frameDuration = 30;

	/**
	 * Words in this level, set to 5, 10 or 15 in initData.
	 */
	int wordCount = 5;
	/**
	 * Start and hit times of each monster in milliseconds; their difference locates the monster
	 * along the track.
	 */
	private long startTimes[] = new long[20];
	private long endTimes[] = new long[20];
	private int targetX = 0, targetY = 0;
	/**
	 * Index of the current word; it is clamped at wordCount − 1 so it never runs past the
	 * per-round arrays.
	 */
	int roundIndex = 0;
	int hitIndex = 0;

	private int unusedIndex = 0;
	private int unusedOffset = 0;
	private int[][] monsterPositions = new int[20][2];
	int stageIndex = 0;
	/**
	 * Correct answers so far; onAnswerClicked accepts taps only while roundIndex is at least this
	 * value.
	 */
	int correctCount = 0;
	/**
	 * Picks entry 2 of the gameBg_1, gameGuidao_1 and gameGuanka_1 tables.
	 */
	private int themeIndex = 2;

	int score = 0;
	private boolean isMusicOn = true;
	/**
	 * Reset to 0 on each option tap; a tap on the feedback image clears isBusy only when this is
	 * above 2.
	 */
	private int idleClicks = 0;

	int comboLevel = 1;
	/**
	 * Time of the last accepted tap, used for the one-second debounce in onClick.
	 */
	private long lastClickTime = 0;
	boolean isAnswerLocked = false;
	/**
	 * Comma-separated column-7 entries for wrongly answered words, with no repeats; reset in
	 * initData.
	 */
	String wrongWordList = "";

	/**
	 * 初始化数据
	 */
	private void initData() {
		context = this;
		float w = width;
		// width is copied into a float first, so the division by 1280 keeps its fraction instead
		// of truncating.
		scaleX = w / 1280;
		float h = height;
		scaleY = h / 720;

		wrongWordList = "";
		isAnswerLocked = false;

		magicGameDir = Constant.sdcard_path + "/raz_english/magic_game/";
		wordAudioDir = Constant.sdcard_path
				+ "/raz_english/magic_game/wordmp3/";
		imageDir = Constant.sdcard_path + "/raz_english/magic_game/images/";
		wordImageDir = Constant.sdcard_path
				+ "/raz_english/magic_game/wordimages/";
		monsterImageDir = Constant.sdcard_path
				+ "/raz_english/magic_game/guaiimages/";

		// Clears the per-monster state, so a new game starts with no live monsters.
		for (int i = 0; i < monsterLevels.length; i++) {
			monsterLevels[i] = 0;
			monsterTypes[i] = 0;
		}

		monsterAnimations = new AnimationDrawable[20];
		moveAnimations = new TranslateAnimation[20];

		// The saved level goes into the shared ConstantMagicGame field, which
		// createMonsterAnimation, shuffleWords, playWordSound and layoutViews read later.
		ConstantMagicGame.magic_game_level1 = CommonSharePreferences
				.getMagicGameLevel001(context);

		// The level shown to the player is magic_game_level1 + 1. Levels 1 to 5 give 5 words, 6 to
		// 10 give 10, and anything higher gives 15.
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			wordCount = 5;
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			wordCount = 10;
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
				&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			wordCount = 15;
		} else {
			wordCount = 15;
		}

		levelWordIds = new int[wordCount];
		
		// levelWordIds ends up as the array getGameLevelWord1 returns; shuffleWords and the rounds
		// read its first wordCount entries.
		levelWordIds = ConstantMagicGame.getGameLevelWord1(context);

		pairedWordIds = new int[wordCount];
		correctSides = new int[wordCount];
		pairTypes = new int[wordCount];
		// Must follow the three allocations above, since shuffleWords fills them.
		shuffleWords();

		// From level 6 on, the saved word-sound setting is switched to false once. The second
		// preference records that this has happened, so a later change made by the player is kept.
		if (ConstantMagicGame.magic_game_level1 + 1 > 5) {
			if (!CommonSharePreferences.getMagicGame1TypeForPindu(context)) {
				CommonSharePreferences.setMagicGame1TypeForPindu(context);
				CommonSharePreferences.setMagicGame1Type(context, false);
			}
		}

		// isMusicOn picks the audio column in playWordSound and the toggle icon in bindViews.
		isMusicOn = CommonSharePreferences.getMagicGame1Type(context);

		// Created here, before bindViews fills the views and uses layoutBiz to place them.
		monsterImages = new ImageView[20];
		layoutBiz = new VideoBiz();
		scoreBiz = new VideoBiz();
	}

	/**
	 * Gives the monster a random type and hit count through createMonsterAnimation and starts its
	 * frames. It then stamps the start time that computeFlyPosition measures from and starts the
	 * first track segment.
	 */
	void startMonsterAnimation(int monsterIndex) {
		monsterAnimations[monsterIndex] = createMonsterAnimation(monsterIndex);
		monsterImages[monsterIndex]
				.setImageDrawable(monsterAnimations[monsterIndex]);
		monsterAnimations[monsterIndex].start();
		startTimes[monsterIndex] = System.currentTimeMillis();
		// 第一个格子
		moveMonster(monsterIndex, 1);
	}

	/**
	 * Replays a monster's frames for a given type without touching its hit count; type 4 uses
	 * frames 40 to 49.
	 */
	void playJinglingAnimation(int monsterIndex, int monsterType) {
		monsterAnimations[monsterIndex] = CommonAnimation.setData(monsterImageDir,
				ConstantMagicGame.gameJingling, monsterType * 10, (monsterType + 1) * 10 - 1);
		monsterImages[monsterIndex].setImageDrawable(monsterAnimations[monsterIndex]);
		monsterAnimations[monsterIndex].start();
	}

	/**
	 * Taps count only while roundIndex >= correctCount. The two advance together on each correct
	 * answer until the last round, where roundIndex is held at wordCount − 1. With 5 words, the
	 * fifth correct answer makes correctCount 5 while roundIndex stays 4, so later taps are
	 * ignored.
	 */
	private void onAnswerClicked(View clickedOption, int optionSide) {
		if (roundIndex >= correctCount) {
			if (correctSides[roundIndex] == optionSide) {
				feedbackImage.setBackgroundResource(R.drawable.magicgame_side1);
				correctCount++;

				// Picks the first monster with hits left and fixes the point it had reached, so
				// the flying effect aims there. If none has hits left, hitIndex and the target
				// keep their earlier values.
				for (int i = 0; i < wordCount; i++) {
					if (monsterLevels[i] > 0) {
						hitIndex = i;
						endTimes[i] = System.currentTimeMillis();
						// 开始计算从某一帧停止
						computeFlyPosition(i);
						break;
					}
				}

				// Must run after computeFlyPosition, which sets the targetX and targetY this
				// animates toward.
				playCorrectFeedback();

				monsterLevels[hitIndex]--;
				// The word index is kept from before the increment, so HitSoundTask gets the round
				// just answered.
				int i = roundIndex;
				roundIndex++;
				if (roundIndex > wordCount - 1)
					roundIndex = wordCount - 1;
				new Thread(new HitSoundTask(this, i)).start();

			} else {
				String wrongWord = ConstantMagicGame.gamePicAndMusic_1[levelWordIds[roundIndex]][7];

				if (wrongWordList.equals("")) {
					wrongWordList = wrongWord;
				} else {
					// Entries come from column 7 of the word's row and are joined with commas. The
					// check skips any entry already present in the list.
					if (!("," + wrongWordList + ",").contains("," + wrongWord + ",")) {
						wrongWordList += ("," + wrongWord);
					}
				}

				feedbackImage.setBackgroundResource(R.drawable.magicgame_side2);
				playEffectSound(magicGameDir + "error.mp3");
				isBusy = false;
				
				// The score drops in steps of five and never goes below zero; with 3 points
				// nothing is taken.
				if (score >= 5) {
					score -= 5;
					scoreButton.setText(score + "");
				}
			}
			// Puts the feedback mark over the tapped option, using the same rects 9 and 10 that
			// layoutViews gives the left and right options.
			if (optionSide == 0) {
				layoutBiz.setViewPositionNoSuoxiao(feedbackImage, 9,
						ScreenLayouts.fallPanelRects, scaleX, scaleY);
			} else {
				layoutBiz.setViewPositionNoSuoxiao(feedbackImage, 10,
						ScreenLayouts.fallPanelRects, scaleX, scaleY);
			}
			feedbackImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds and starts a linear move for one monster view. X values are scaled by scaleX and Y
	 * values by the scale argument, and the duration is durationUnit × durationScale ms.
	 * setFillAfter keeps the view drawn at its end point. The listener receives animationType as
	 * the segment number along with the monster index.
	 */
	private void moveView(View targetView, int durationUnit, int durationScale,
			int startX, int endX, int startY, int endY, float scale,
			int monsterIndex, int animationType) {
		moveAnimations[monsterIndex] = new TranslateAnimation(startX * scaleX, endX
				* scaleX, startY * scale, endY * scale);
		moveAnimations[monsterIndex].setInterpolator(new LinearInterpolator());
		moveAnimations[monsterIndex].setDuration(durationUnit * durationScale);
		targetView.startAnimation(moveAnimations[monsterIndex]);
		moveAnimations[monsterIndex].setFillAfter(true);

		moveAnimations[monsterIndex]
				.setAnimationListener(new CellAnimationEndListener(this,
						animationType, monsterIndex));
	}

	/**
	 * Showing the controls leaves musicToggleImage as it is, so it stays hidden after bindViews;
	 * hiding covers it too.
	 */
	private void setControlsVisible(boolean visible) {
		if (visible) {
			trackImage.setVisibility(View.VISIBLE);
			greetImage.setVisibility(View.VISIBLE);
			exitImage.setVisibility(View.VISIBLE);
			wordSoundImage.setVisibility(View.VISIBLE);
			monsterImage.setVisibility(View.VISIBLE);
			leftOption.setVisibility(View.VISIBLE);
			rightOption.setVisibility(View.VISIBLE);
			scoreButton.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);
		} else {
			trackImage.setVisibility(View.INVISIBLE);
			greetImage.setVisibility(View.INVISIBLE);
			exitImage.setVisibility(View.INVISIBLE);
			wordSoundImage.setVisibility(View.INVISIBLE);
			monsterImage.setVisibility(View.INVISIBLE);
			leftOption.setVisibility(View.INVISIBLE);
			rightOption.setVisibility(View.INVISIBLE);
			musicToggleImage.setVisibility(View.INVISIBLE);
			scoreButton.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The bound passed to randData grows with the level: 3 up to level 5, 6 up to level 10, and 9
	 * beyond. Types below 3 get 1 hit, types 3 to 5 get 2, and types 6 and up get 3. For example,
	 * type 7 needs three correct answers and shows frames 70 to 79.
	 */
	private AnimationDrawable createMonsterAnimation(int monsterIndex) {
		int monsterType = 0;
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			monsterType = BaseCommon.randData(3);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			monsterType = BaseCommon.randData(6);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
				&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			monsterType = BaseCommon.randData(9);
		} else {
			monsterType = BaseCommon.randData(9);
		}
		System.out.println("+++++++++++++++++" + monsterType);
		monsterTypes[monsterIndex] = monsterType;
		if (monsterType < 3) {
			monsterLevels[monsterIndex] = 1;
		} else if (monsterType >= 3 && monsterType < 6) {
			monsterLevels[monsterIndex] = 2;
		} else if (monsterType >= 6) {
			monsterLevels[monsterIndex] = 3;
		}
		return CommonAnimation.setData(monsterImageDir,
				ConstantMagicGame.gameJingling, monsterType * 10, (monsterType + 1) * 10 - 1);
	}

	/**
	 * Each word gets two independent coin flips, each testing randData(10) < 5.
	 */
	private void shuffleWords() {
		// randomly pick the pairing type of each word
		for (int i = 0; i < wordCount; i++) {
			if (BaseCommon.randData(10) < 5){
				pairTypes[i] = 0;
			}else{
				pairTypes[i] = 1;
			}
		}
		// pick the correct side (left or right) and the paired word for each word
		for (int i = 0; i < wordCount; i++) {
			if (BaseCommon.randData(10) < 5){
				correctSides[i] = 0;
			}else{
				correctSides[i] = 1;
			}

			int wordIndex = levelWordIds[i];

			// From level 6, a word with pairType 1 takes its distractor from column 5 of its row,
			// parsed as a number. Otherwise the distractor is six rows away, so row 3 pairs with 9
			// and row 10 with 4.
			if (pairTypes[i] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) {
				pairedWordIds[i] = Integer
						.parseInt(ConstantMagicGame.gamePicAndMusic_1[levelWordIds[i]][5]);
			} else {
				if (wordIndex < 8)
					pairedWordIds[i] = wordIndex + 6;
				else
					pairedWordIds[i] = wordIndex - 6;
			}

		}
	}

	/**
	 * Starts segment screenIndex of a monster's walk. Row n of fallFrames gives the segment's end
	 * point in columns 6 and 7. A segment starts where row n − 1 ended, and segment 1 starts at
	 * the monster's layout position. Indexes outside 1 to 10 start no move but still show the
	 * view.
	 */
	final void moveMonster(int monsterIndex, int screenIndex) {
		// 小怪物走动的有关数据
		int channelSpeedX = 0, channelSpeedY = 0;

		if (screenIndex == 1) {
			// 从0-1的坐标
			channelSpeedX = ScreenLayouts.fallFrames[screenIndex][5];
			channelSpeedY = ScreenLayouts.fallFrames[screenIndex][7];
			// Duration is the row's column 5 (absolute value for later segments) times
			// frameDuration. Example: 10 × 30 gives 300 ms. X is scaled by scaleX, y by scaleY.
			moveView(monsterImages[monsterIndex], channelSpeedX, frameDuration,
					0, ScreenLayouts.fallFrames[screenIndex][6],
					0, channelSpeedY, scaleY, monsterIndex,
					screenIndex);

		} else if (screenIndex == 2 || screenIndex == 3 || screenIndex == 4
				|| screenIndex == 5 || screenIndex == 6 || screenIndex == 7
				|| screenIndex == 8 || screenIndex == 9 || screenIndex == 10) {
			channelSpeedX = Math.abs(ScreenLayouts.fallFrames[screenIndex][5]);
			channelSpeedY = ScreenLayouts.fallFrames[screenIndex][7];
			moveView(monsterImages[monsterIndex], channelSpeedX, frameDuration,
					ScreenLayouts.fallFrames[screenIndex - 1][6],
					ScreenLayouts.fallFrames[screenIndex][6],
					ScreenLayouts.fallFrames[screenIndex - 1][7],
					channelSpeedY, scaleY, monsterIndex, screenIndex);
		}
		monsterImages[monsterIndex].setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the two options with the column-2 images of the target word and its distractor,
	 * placing the target on the side correctSides gives. It updates the progress text (round 3 of
	 * 10 reads 3/10) and starts the round task.
	 */
	private void refreshWordImages() {
		if (correctSides[roundIndex] == 0) {
			leftOption.setBackgroundDrawable(CommonBitmap.drawableChange(wordImageDir,
					ConstantMagicGame.gamePicAndMusic_1[levelWordIds[roundIndex]][2]));
			rightOption.setBackgroundDrawable(CommonBitmap.drawableChange(wordImageDir,
					ConstantMagicGame.gamePicAndMusic_1[pairedWordIds[roundIndex]][2]));
		} else {
			leftOption.setBackgroundDrawable(CommonBitmap.drawableChange(wordImageDir,
					ConstantMagicGame.gamePicAndMusic_1[pairedWordIds[roundIndex]][2]));
			rightOption.setBackgroundDrawable(CommonBitmap.drawableChange(wordImageDir,
					ConstantMagicGame.gamePicAndMusic_1[levelWordIds[roundIndex]][2]));
		}
		progressButton.setText((roundIndex + 1) + "/" + wordCount);
		startRoundTask();
	}

	final void startRoundDelay(int monsterIndex) {
		// Hands the monster index to DelayedCellMessageTask on a new thread.
		new Thread(new DelayedCellMessageTask(this, monsterIndex)).start();
	}

	/**
	 * Hides the previous answer's mark and loads the next pair with its round task, then lets
	 * input through again by clearing isBusy.
	 */
	final void nextRound() {
		feedbackImage.setVisibility(View.INVISIBLE);
		refreshWordImages();
		isBusy = false;
	}

	/**
	 * Column 8 of fallFrames serves as the elapsed time at each row, and the loop finds row i
	 * where row i's time < elapsed ≤ row i+1's time. Elapsed time past row i, divided by 30, gives
	 * the units moved from row i's point in columns 2 and 3. Column 4 of row i+1 picks the
	 * direction: 0 is increasing x, 1 is increasing y, and anything else is decreasing y, with
	 * fixed offsets added. For example, elapsed 1000, row time 700 and direction 0 give targetX =
	 * 10 + column 2 + 57. If no row matches, the targets keep their last values.
	 */
	private void computeFlyPosition(int monsterIndex) {
		long intervalT = endTimes[monsterIndex] - startTimes[monsterIndex];
		int frameCount = ScreenLayouts.fallFrames.length;
		for (int i = 0; i < frameCount - 1; i++) {
			if(intervalT <= Long.valueOf(ScreenLayouts.fallFrames[i][8]+"")
					|| intervalT > Long.valueOf(ScreenLayouts.fallFrames[i+1][8]+"")){
				continue;
			}
			
			if(ScreenLayouts.fallFrames[i+1][4]==0){
				targetX = (int) ((intervalT-Long.valueOf(ScreenLayouts.fallFrames[i][8]+""))/30)+ScreenLayouts.fallFrames[i][2]+57;
				targetY = ScreenLayouts.fallFrames[i][3]+91;
			}else if(ScreenLayouts.fallFrames[i+1][4]==1){
				targetY = (int) ((intervalT-Long.valueOf(ScreenLayouts.fallFrames[i][8]+""))/30)+ScreenLayouts.fallFrames[i][3]+57;
				
				targetX = ScreenLayouts.fallFrames[i][2]+57;

			}else{
				int t = (int) ((intervalT-Long.valueOf(ScreenLayouts.fallFrames[i][8]+""))/30);
				targetY = ScreenLayouts.fallFrames[i][3]-t+57;

				targetX = ScreenLayouts.fallFrames[i][2]+57;
			}
			break;
		}
	}

	private void startRoundTask() {
		new Thread(new RoundTask(this)).start();
	}

	final void startStageTask(int actionId) {
		// actionId is passed straight to StageTask, which runs on its own thread.
		new Thread(new StageTask(this, actionId)).start();
	}

	/**
	 * Depends on initData having created monsterImages and layoutBiz. After wiring listeners it
	 * sets backgrounds, places views, loads the first word pair, starts the animations and the
	 * first monster, and shows the controls, in that order. refreshWordImages needs the option
	 * views and progressButton found here.
	 */
	private void bindViews() {
		trackImage = (ImageView) findViewById(R.id.gamebg_guidao);
		greetImage = (ImageView) findViewById(R.id.gamemiandui1_lailai);
		exitImage = (ImageView) findViewById(R.id.activity_game_exit);
		wordSoundImage = (ImageView) findViewById(R.id.activity_game_muyin);
		monsterImages[0] = (ImageView) findViewById(R.id.guaiwu_1);
		monsterImages[1] = (ImageView) findViewById(R.id.guaiwu_2);
		monsterImages[2] = (ImageView) findViewById(R.id.guaiwu_3);
		monsterImages[3] = (ImageView) findViewById(R.id.guaiwu_4);
		monsterImages[4] = (ImageView) findViewById(R.id.guaiwu_5);
		monsterImages[5] = (ImageView) findViewById(R.id.guaiwu_6);
		monsterImages[6] = (ImageView) findViewById(R.id.guaiwu_7);
		monsterImages[7] = (ImageView) findViewById(R.id.guaiwu_8);
		monsterImages[8] = (ImageView) findViewById(R.id.guaiwu_9);
		monsterImages[9] = (ImageView) findViewById(R.id.guaiwu_10);
		monsterImages[10] = (ImageView) findViewById(R.id.guaiwu_11);
		monsterImages[11] = (ImageView) findViewById(R.id.guaiwu_12);
		monsterImages[12] = (ImageView) findViewById(R.id.guaiwu_13);
		monsterImages[13] = (ImageView) findViewById(R.id.guaiwu_14);
		monsterImages[14] = (ImageView) findViewById(R.id.guaiwu_15);
		monsterImages[15] = (ImageView) findViewById(R.id.guaiwu_16);
		monsterImages[16] = (ImageView) findViewById(R.id.guaiwu_17);
		monsterImages[17] = (ImageView) findViewById(R.id.guaiwu_18);
		monsterImages[18] = (ImageView) findViewById(R.id.guaiwu_19);
		monsterImages[19] = (ImageView) findViewById(R.id.guaiwu_20);
		monsterImage = (ImageView) findViewById(R.id.gamezhenguai);

		leftOption = (ImageView) findViewById(R.id.xuanxiang_1);
		rightOption = (ImageView) findViewById(R.id.xuanxiang_2);
		feedbackImage = (ImageView) findViewById(R.id.zhendekuang);
		musicToggleImage = (ImageView) findViewById(R.id.shengyin);
		scoreImage = (ImageView) findViewById(R.id.game_gold);
		flyingImage = (ImageView) findViewById(R.id.game_firework);
		levelButton = (Button) findViewById(R.id.gameguanka);
		scoreButton = (Button) findViewById(R.id.gameshibai);
		progressButton = (Button) findViewById(R.id.gamewin);
		rootLayout = (RelativeLayout) findViewById(R.id.activity_game_rootView);

		feedbackImage.setOnClickListener(this);
		leftOption.setOnClickListener(this);
		rightOption.setOnClickListener(this);
		exitImage.setOnClickListener(this);
		wordSoundImage.setOnClickListener(this);
		musicToggleImage.setOnClickListener(this);

		// Smaller label text when the screen is shorter than 720 pixels.
		if (scaleY < 1) {
			levelButton.setTextSize(10);
		}

		if (isMusicOn) {
			musicToggleImage.setBackgroundResource(R.drawable.game_stop_2);
		} else {
			musicToggleImage.setBackgroundResource(R.drawable.game_play_2);
		}

		// The toggle gets its icon but stays hidden.
		musicToggleImage.setVisibility(View.INVISIBLE);
		scoreButton.setText("0");
		setThemeBackgrounds();
		layoutViews();
		refreshWordImages();
		initAnimations();
		setControlsVisible(true);
	}

	/**
	 * Places each view by its row in the layout tables, scaled to the screen. All twenty monsters
	 * share row 8 as their starting spot.
	 */
	private void layoutViews() {
		layoutBiz.setViewPositionNoSuoxiao(exitImage, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(wordSoundImage, 0,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(musicToggleImage, 1,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(trackImage, 2,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);

		layoutBiz.setViewPositionNoSuoxiao(monsterImage, 3,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(greetImage, 4,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 5,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressButton, 6,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(levelButton, 7,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(leftOption, 9,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(rightOption, 10,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);

		for (int i = 0; i < 20; i++)
			layoutBiz.setViewPositionNoSuoxiao(monsterImages[i], 8,
					ScreenLayouts.fallPanelRects, scaleX, scaleY);

		levelButton.setVisibility(View.VISIBLE);
		// The label shows the one-based level; stored level 0 gives 第1关.
		levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");
	}

	private void setThemeBackgrounds() {
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				ConstantMagicGame.gameBg_1[themeIndex]));
		trackImage.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				ConstantMagicGame.gameGuidao_1[themeIndex]));
		levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				ConstantMagicGame.gameGuanka_1[themeIndex]));
	}

	/**
	 * gameLailai holds four ten-frame sets, 0–9 through 30–39, and all four are built here so
	 * playCorrectFeedback can switch to the second. The method ends by starting monster 0.
	 */
	private void initAnimations() {
		monsterAnimation = CommonAnimation.setData2(imageDir,
				ConstantMagicGame.gameGuaishou_3, 0, 9, 200, 200);
		arriveAnimation1 = CommonAnimation.setData(imageDir, ConstantMagicGame.gameLailai,
				0, 9);
		arriveAnimation2 = CommonAnimation.setData(imageDir,
				ConstantMagicGame.gameLailai, 10, 19);
		arriveAnimation3 = CommonAnimation.setData(imageDir,
				ConstantMagicGame.gameLailai, 20, 29);
		arriveAnimation4 = CommonAnimation.setData(imageDir,
				ConstantMagicGame.gameLailai, 30, 39);
		smokeAnimation = CommonAnimation.setDataOneOnly(imageDir,
				ConstantMagicGame.gameYanwu_1, 0, 6);

		monsterImage.setImageDrawable(monsterAnimation);
		greetImage.setImageDrawable(arriveAnimation1);
		monsterAnimation.start();
		arriveAnimation1.start();
		startMonsterAnimation(0);
	}

	/**
	 * Releases both players and nulls them, so later null checks see them gone; errors are
	 * ignored.
	 */
	final void releasePlayers() {
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {

		}
	}

	private void exitGame() {
		releasePlayers();
		this.finish();
	}

	/**
	 * Switches the greeter to its second frame set and starts DelayedFlipTask. It then sends
	 * flyingImage over 300 ms from rect 11 toward targetX, targetY; the distance is the target
	 * minus row 11 of panelRects, scaled by scaleX.
	 */
	private void playCorrectFeedback() {
		arriveAnimation1.stop();
		greetImage.setImageDrawable(arriveAnimation2);
		arriveAnimation2.start();
		new Thread(new DelayedFlipTask(this)).start();
		layoutBiz.setViewPositionNoSuoxiao(flyingImage, 11,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		flyingImage.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(flyingImage, 300, 0, targetX
				- ScreenLayouts.panelRects[11][2], 0, targetY
				- ScreenLayouts.panelRects[11][3], scaleX);
	}

	/**
	 * Replaces the flying image with the score image at the score button's rect. It drifts the
	 * image 150 left and 500 up over 3 s, scaled by scaleX.
	 */
	final void showScoreAnimation() {
		layoutBiz.setScorePosition(scoreImage, ScreenLayouts.fallPanelRects[5][2],
				ScreenLayouts.fallPanelRects[5][3], scaleX, scaleY);
		flyingImage.setVisibility(View.INVISIBLE);
		scoreImage.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(scoreImage, 3000, 0, -150, 0, -500,
				scaleX);
	}

	/**
	 * Drops animations and drawables from every view at teardown; exceptions in the first and last
	 * groups are ignored.
	 */
	private void clearViews() {
		try {
			greetImage.clearAnimation();
			monsterImage.clearAnimation();
			flyingImage.clearAnimation();
			flyingImage.setBackgroundResource(0);
		} catch (Exception e) {

		}

		trackImage.setBackgroundResource(0);
		greetImage.setImageDrawable(null);
		exitImage.setBackgroundResource(0);
		wordSoundImage.setBackgroundResource(0);
		monsterImage.setImageDrawable(null);
		leftOption.setBackgroundResource(0);
		rightOption.setBackgroundResource(0);
		musicToggleImage.setBackgroundResource(0);
		scoreButton.setBackgroundResource(0);
		progressButton.setBackgroundResource(0);
		try {
			for (int i = 0; i < 20; i++) {
				monsterImages[i].clearAnimation();
				monsterImages[i].setImageDrawable(null);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * When isMusicOn is true, this always plays column 3 of the word's row. When it is false,
	 * column 4 is used for pairType 1 words from level 6, and column 3 otherwise.
	 */
	final void playWordSound() {
		if (isMusicOn) {
			playEffectSound(wordAudioDir
					+ ConstantMagicGame.gamePicAndMusic_1[levelWordIds[roundIndex]][3]);
		} else {
			if (pairTypes[roundIndex] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) {
				playEffectSound(wordAudioDir
						+ ConstantMagicGame.gamePicAndMusic_1[levelWordIds[roundIndex]][4]);
			} else {
				playEffectSound(wordAudioDir
						+ ConstantMagicGame.gamePicAndMusic_1[levelWordIds[roundIndex]][3]);
			}
		}
	}

	/**
	 * Replaces any earlier player with a new looping one, prepared synchronously; failures are
	 * printed, not thrown.
	 */
	public void playBackgroundMusic(String filePath) {
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(filePath);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
			bgPlayer.setOnCompletionListener(new EmptyCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The previous effect is released first, so a new sound cuts off one still playing. Each step
	 * sits in its own try block, so a failure is printed and the following steps are still
	 * attempted.
	 */
	public void playEffectSound(String filePath) {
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
			effectPlayer
					.setOnCompletionListener(new ReleasePlayerCompletionListener(
							this));
			effectPlayer.setOnErrorListener(new ReleasePlayerErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Exit and word-sound taps bypass the one-second debounce. Exit still falls through the
		// checks below, where, if accepted, it only resets idleClicks. Other taps within 1000 ms
		// of the last accepted one are dropped.
		if (v == exitImage) {
			exitGame();
		} else if (v == wordSoundImage) {
			playWordSound();
			return;
		}

		if (System.currentTimeMillis() - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();
		} else
			return;

		if (v == musicToggleImage) {
			// Flips the saved setting and isMusicOn together, which changes which audio column
			// playWordSound uses.
			if (CommonSharePreferences.getMagicGame1Type(context)) {
				CommonSharePreferences.setMagicGame1Type(context, false);
				musicToggleImage.setBackgroundResource(R.drawable.game_play_2);
				isMusicOn = false;
			} else {
				CommonSharePreferences.setMagicGame1Type(context, true);
				musicToggleImage.setBackgroundResource(R.drawable.game_stop_2);
				isMusicOn = true;
			}
		} else if (v == feedbackImage) {
			if (idleClicks > 2)
				isBusy = false;
		} else {
			idleClicks = 0;
			if (v == leftOption) {
				onAnswerClicked(leftOption, 0);
			} else if (v == rightOption) {
				onAnswerClicked(rightOption, 1);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before initData and bindViews, and initData must run first because
		// bindViews uses the arrays and helpers it creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initData();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases both players before clearing the views.
		if (bgPlayer != null) {
			bgPlayer.release();
			bgPlayer = null;
		}
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		clearViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			exitGame();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the players without releasing them. onResume builds a new background player, so
		// the music restarts from the beginning.
		try {
			if (bgPlayer != null)
				bgPlayer.stop();
			if (effectPlayer != null)
				effectPlayer.stop();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		playBackgroundMusic(magicGameDir + "bg_music_game.mp3");
		// 音频文件是需要播放的音频的路径
	}

	/**
	 * Built during construction with this activity, before onCreate runs.
	 */
	Handler uiHandler = new UiHandler(this);
}
