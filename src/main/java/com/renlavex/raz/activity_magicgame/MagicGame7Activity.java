/*
 * Runs a picture-matching word game in which monsters walk a fixed path while the player taps the
 * left or right card that matches the spoken word. initGame reads the saved level, picks the
 * level's words and each word's correct side and decoy, and then bindViews finds, places and fills
 * the views and starts monster slot 0 walking. A correct tap finds the first monster slot with
 * hits left, works out where it is from its walk time, flies an image there and takes one hit off
 * it. A wrong tap logs the word and costs points. Helper threads, MagicGame7Handler and
 * greetingHandler all read and change the same fields, such as currentIndex, answeredCount, score,
 * pendingCount and remainingHits.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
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

public class MagicGame7Activity extends BaseActivity implements View.OnClickListener {
	/** view */
	private ImageView guideImage,
			backImage, soundButtonImage, 
		monsterView, leftWordImage, rightWordImage, answerImage,
			musicToggleImage, scoreImage, flyingImage;
	/**
	 * Holds the character animation that playHitAnimation and greetingHandler swap between
	 * greetingAnimation to greetingAnimation4.
	 */
	ImageView characterImage;
	private AnimationDrawable monsterAnimation;

	/** 页面元素 */
	private RelativeLayout rootLayout;
	

	/**
	 * Set in initGame as screen size over the 1280x720 design size; for example a 1920x1080 screen
	 * gives 1.5 for both. Every table position and move is multiplied by these.
	 */
	private float scaleX = 1, scaleY = 1;
	/**
	 * layoutBiz places every view from the rect tables, scaled by scaleX and scaleY.
	 */
	private VideoBiz layoutBiz, videoBiz;
	Context context;

	/** data */
	private MediaPlayer bgMusicPlayer = null;
	String imageDir;
	private String audioDir, wordImageDir, wordPicDir, monsterImageDir;
	MediaPlayer soundPlayer = null;
	private MediaPlayer effectPlayer = null;
	/**
	 * Message counter and state for the character's greeting sequence run by greetingHandler.
	 */
	private int pendingCount = 0;
	private int pendingFlag = 0;
	/**
	 * Row numbers into ConstantMagicGame.gamePicAndMusic_1, one per word of the level. Column 2 of
	 * a row is the picture, columns 3 and 4 are audio files, column 5 is a decoy row, and column 7
	 * is what gets logged in wrongWords.
	 */
	private int[] wordIndexes;
	/**
	 * One frame animation per monster slot, replaced each time startMonsterAnimation or
	 * playJinglingAnimation runs for that slot.
	 */
	private AnimationDrawable wordAnimations[];
	private float zoom = 1f;
	/**
	 * Set true by greetingHandler message 1 and cleared on a wrong answer, by
	 * hideAnswerAndRefresh, and by an answer-image tap once wrongStreak is above 2.
	 */
	private boolean answerLocked = false; 
	ImageView monsterImages[];
	/**
	 * Hits each of the 20 monster slots still needs. Zero means the slot is idle or beaten.
	 * createRandomAnimation sets it to 1, 2 or 3, and each correct answer takes one off.
	 */
	int remainingHits[] = new int[20];
	/**
	 * The random type drawn for each slot; type t uses frames 10t to 10t+9 of gameJingling.
	 */
	int monsterTypes[] = new int[20];
	private TranslateAnimation moveAnimations[];
	/**
	 * Time units per path step: moveView runs a segment for its column 5 count times this value.
	 * computeHitTiming turns elapsed time back into distance with the same divisor 30, so the two
	 * values have to match.
	 */
	private int moveDuration = 30;
	/**
	 * Words in the current level; initGame and refreshLayoutAsync both set it from the level tier.
	 */
	int wordCount = 5;
	/**
	 * Wall-clock milliseconds at which each slot started walking and at which it was last hit;
	 * their difference drives computeHitTiming.
	 */
	private long startTimes[] = new long[20], endTimes[] = new long[20];
	/**
	 * Design-space point (1280x720 base) of the monster being hit, written by computeHitTiming and
	 * used as the flying image's end point.
	 */
	private int targetX = 0, targetY = 0;
	/**
	 * currentIndex is the word now on the cards; lastIndex is the monster slot that took the
	 * latest hit.
	 */
	int currentIndex = 0, lastIndex = 0;
	/**
	 * greetingHandler counts holdCount down while pendingFlag is 2 and moves to the next word when
	 * it reaches zero.
	 */
	private int holdCount = 0, holdFlag = 0;
	private int gridCounts[][] = new int[20][2];
	/**
	 * answeredCount counts correct answers. handleAnswerClick takes a tap only while currentIndex
	 * is at least answeredCount.
	 */
	int correctCount = 0, answeredCount = 0;
	private int themeIndex = 6;
	/**
	 * Loses 5 on each wrong answer, but only when it is at least 5, so this path never makes it
	 * negative.
	 */
	int score = 0;
	AnimationDrawable greetingAnimation, greetingAnimation2, greetingAnimation3,
			greetingAnimation4, smokeAnimation;
	/**
	 * Last path segment that animateItem moves; moveView also treats maxMoveIndex and maxMoveIndex
	 * + 2 as special steps.
	 */
	int maxMoveIndex = 9;
	Button scoreButton, counterButton; 
	private boolean soundOn = true;
	private int wrongStreak = 0;
	private int[] choiceFlags;
	private int[] altWordIndexes;
	int levelStep = 1;
	/**
	 * Time of the last click that got past the one-second gate in onClick.
	 */
	private long lastClickTime = 0;
	/**
	 * 0 or 1 for each word. At shown levels above 5, a 1 makes the decoy come from column 5 and,
	 * with sound off, makes the word play column 4 audio.
	 */
	private int[] wordTypeFlags;
	private Button levelButton;
	/**
	 * Set true by speakWord and by the handler's loss message 38, which it lets through once.
	 */
	boolean flagReady = false;
	/**
	 * Comma-separated list of missed words, each listed once, reset to empty in initGame.
	 */
	String wrongWords = "";
	
	/**
	 * Resets per-game state and derives the level settings. It has to run before bindViews,
	 * because it creates monsterImages, wordAnimations and the per-word arrays that bindViews,
	 * refreshWordViews and setupAnimations read.
	 */
	private void initGame() {
		this.context = this;
		this.scaleX = this.width / 1280.0F;
		this.scaleY = this.height / 720.0F;
		wrongWords = "";
		flagReady = false;
		// All media is read from folders under the shared storage path; the subfolders split
		// sounds, theme images, word pictures and monster frames.
		this.imageDir = Constant.sdcard_path + "/raz_english/magic_game/";
		this.audioDir = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
		this.wordImageDir = Constant.sdcard_path
				+ "/raz_english/magic_game/images/";
		this.wordPicDir = Constant.sdcard_path
				+ "/raz_english/magic_game/wordimages/";
		this.monsterImageDir = Constant.sdcard_path
				+ "/raz_english/magic_game/guaiimages/";
		for (int i = 0; i < remainingHits.length; i++) {
			this.remainingHits[i] = 0;
			this.monsterTypes[i] = 0;
		}
		this.wordAnimations = new AnimationDrawable[20];
		this.moveAnimations = new TranslateAnimation[20];

		// The saved level is zero-based, so every tier check below adds 1 to get the shown level
		// number.
		ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel001(this.context);

		// Shown levels 1 to 5 give 5 words, 6 to 10 give 10, and 11 and above give 15. For
		// example, saved level 7 is shown level 8, which gives 10 words.
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			this.wordCount = 5;
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			this.wordCount = 10;
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
				&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			this.wordCount = 15;
		} else {
			this.wordCount = 15;
		}
		this.wordIndexes = new int[this.wordCount];
		// The array just created is replaced by the one getGameLevelWord1 returns. randomizeItems
		// reads wordCount entries from it, so that array needs at least wordCount entries.
		this.wordIndexes = ConstantMagicGame
				.getGameLevelWord1(this.context);
		this.altWordIndexes = new int[this.wordCount];
		this.choiceFlags = new int[this.wordCount];
		this.wordTypeFlags = new int[this.wordCount];
		// Runs only after the three per-word arrays above exist, because it fills them.
		randomizeItems();

		// The first time shown level 6 or higher is reached, the preference is marked and the
		// sound type is set false, so soundOn starts off. Later runs keep the player's own choice.
		if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& !CommonSharePreferences
						.getMagicGame1TypeForPindu(this.context)) {
			CommonSharePreferences
					.setMagicGame1TypeForPindu(this.context);
			CommonSharePreferences.setMagicGame1Type(
					this.context, false);
		}
		this.soundOn = CommonSharePreferences.getMagicGame1Type(this.context);

		// Twenty slots whatever wordCount is; bindViews fills them from the layout.
		this.monsterImages = new ImageView[20];
		this.layoutBiz = new VideoBiz();
		this.videoBiz = new VideoBiz();

	}

	/**
	 * Draws a new random monster for the slot and records its start time, which computeHitTiming
	 * uses, before the walk begins at segment 1.
	 */
	void startMonsterAnimation(int idx) {
		this.wordAnimations[idx] = createRandomAnimation(idx);
		this.monsterImages[idx].setImageDrawable(this.wordAnimations[idx]);
		this.wordAnimations[idx].start();
		this.startTimes[idx] = System.currentTimeMillis();

		animateItem(idx, 1);
	}

	/**
	 * Plays the ten-frame range for the given type in the slot, for example type 2 plays frames 20
	 * to 29. It does not change remainingHits.
	 */
	void playJinglingAnimation(int index, int level) {
		this.wordAnimations[index] = CommonAnimation.setData(
				this.monsterImageDir, ConstantMagicGame.gameJingling,
				level * 10, (level + 1) * 10 - 1);
		this.monsterImages[index]
				.setImageDrawable(this.wordAnimations[index]);
		this.wordAnimations[index].start();
	}

	/**
	 * Judges a card tap. Example with 5 words: at the last word currentIndex is 4, and a correct
	 * tap makes answeredCount 5 while currentIndex stays capped at 4, so 4 >= 5 fails and later
	 * taps are ignored.
	 */
	private void handleAnswerClick(View view, int choiceIndex) {
		if (this.currentIndex >= this.answeredCount) {
			// choiceFlags gives the side that holds the correct picture: 0 for left, 1 for right.
			if (this.choiceFlags[this.currentIndex] == choiceIndex) {
				this.answerImage.setBackgroundResource(R.drawable.mg_dui);
				++this.answeredCount;
				// Takes the lowest-numbered slot with hits left and stamps its hit time so
				// computeHitTiming can place it. If no slot qualifies, lastIndex and the target
				// keep their earlier values.
				for (int i = 0; i < this.wordCount; i++) {
					if (this.remainingHits[i] > 0) {
						lastIndex = i;
						endTimes[i] = System.currentTimeMillis();
						computeHitTiming(i);
						break;
					}
				}
				
				// Runs after computeHitTiming because the flying image ends at targetX and
				// targetY.
				playHitAnimation();
				this.remainingHits[this.lastIndex]--;
					// The answered word's index is kept before currentIndex moves on, so the task
					// works on that word.
					final int wordIndex = this.currentIndex;
					++this.currentIndex;
					// The cap keeps refreshWordViews inside the per-word arrays. It also makes the
					// guard above turn away taps after the final word.
					if (this.currentIndex > this.wordCount - 1) {
						this.currentIndex = this.wordCount - 1;
					}
					// the hit sounds, then message 30 scores the word and moves on
					new Thread(new MagicGame7HitSoundTask(this, wordIndex)).start();
				
				
				
			} else {

				String wrongWord = ConstantMagicGame.gamePicAndMusic_1[this.wordIndexes[this.currentIndex]][7];
				if(this.wrongWords.equals("")){
					this.wrongWords = wrongWord;
				}else{
					// Wrapping both sides in commas matches whole entries only; for example
					// ",cats,dog," does not contain ",cat,", so "cat" is still added.
					if(!("," + wrongWords + ",").contains("," + wrongWord + ",")){
						this.wrongWords += ("," + wrongWord);
					}
				}
				
				
				this.answerImage.setBackgroundResource(R.drawable.mg_cuo);
				playSoundEffect(this.imageDir + "error.mp3");

				this.answerLocked = false;
				// The deduction happens only at 5 or more, so a score of 3 stays 3.
				if(this.score >= 5){
					this.score -= 5;
					this.scoreButton.setText(this.score + "");
				}
				
			}
			// Puts the tick or cross over the tapped card, using cardRects slot 5 for left and 6
			// for right, the same slots layoutViews gives the cards.
			if (choiceIndex == 0) {
				this.layoutBiz.setViewPositionNoSuoxiao(
						this.answerImage, 5, ScreenLayouts.cardRects,
						this.scaleX, this.scaleY);
			} else {
				this.layoutBiz.setViewPositionNoSuoxiao(
						this.answerImage, 6, ScreenLayouts.cardRects,
						this.scaleX, this.scaleY);
			}
			this.answerImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Plays one path segment as a linear translation from the from-point to the to-point, in
	 * design units. X is scaled by scaleX and Y by the passed scale. The duration is animIndex
	 * times durationMs, for example 40 × 30 = 1200 ms. Each end starts the next segment.
	 */
	private void moveView(View view, int animIndex,
			int durationMs, int fromX, int toX, int fromY, int toY,
			float scale, final int monsterIdx, final int stepIndex) {
		this.moveAnimations[monsterIdx] = new TranslateAnimation(fromX
				* this.scaleX, toX * this.scaleX, fromY * scale, toY * scale);
		this.moveAnimations[monsterIdx].setInterpolator(new LinearInterpolator());
		this.moveAnimations[monsterIdx].setDuration(animIndex * durationMs);
		view.startAnimation(this.moveAnimations[monsterIdx]);
		// Fill-after keeps the monster at the segment's end point, so the next segment, which
		// starts from that point, shows no jump.
		this.moveAnimations[monsterIdx].setFillAfter(true);
		this.moveAnimations[monsterIdx]
				.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
						
						
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						// 为了把到达的地方的东西删除掉
						if (stepIndex == maxMoveIndex + 2){
							flyingImage.setVisibility(View.INVISIBLE);
						}
						// at the path's end a monster with hits left loses the game (message 38)
						if (stepIndex == maxMoveIndex)
							new MagicGame7AnimationEndListener(MagicGame7Activity.this, stepIndex, monsterIdx).onAnimationEnd(animation);
						// Segments 1 to maxMoveIndex chain to the next one. After the last, the
						// call with maxMoveIndex + 1 moves nothing in animateItem, so the walk
						// stops where fill-after left it.
						if (stepIndex <= maxMoveIndex) {
							animateItem(monsterIdx, stepIndex + 1);
							return;
						}

					}
				});
	}

	/**
	 * Hiding covers musicToggleImage but showing does not, so the toggle stays hidden as bindViews
	 * leaves it.
	 */
	private void setControlsVisible(boolean visible) {
		if (visible) {
			this.guideImage.setVisibility(View.VISIBLE);
			this.characterImage.setVisibility(View.VISIBLE);
			this.backImage.setVisibility(View.VISIBLE);
			this.soundButtonImage.setVisibility(View.VISIBLE);
			this.monsterView.setVisibility(View.VISIBLE);
			this.leftWordImage.setVisibility(View.VISIBLE);
			this.rightWordImage.setVisibility(View.VISIBLE);
			this.scoreButton.setVisibility(View.VISIBLE);
			this.counterButton.setVisibility(View.VISIBLE);
		} else {
			this.guideImage.setVisibility(View.INVISIBLE);
			this.characterImage.setVisibility(View.INVISIBLE);
			this.backImage.setVisibility(View.INVISIBLE);
			this.soundButtonImage.setVisibility(View.INVISIBLE);
			this.monsterView.setVisibility(View.INVISIBLE);
			this.leftWordImage.setVisibility(View.INVISIBLE);
			this.rightWordImage.setVisibility(View.INVISIBLE);
			this.musicToggleImage.setVisibility(View.INVISIBLE);
			this.scoreButton.setVisibility(View.INVISIBLE);
			this.counterButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Draws the slot's type from randData(3), (6) or (9) by level tier. Types below 3 need 1 hit,
	 * 3 to 5 need 2, and 6 and up need 3. For example, type 4 needs 2 hits and shows frames 40 to
	 * 49.
	 */
	private AnimationDrawable createRandomAnimation(int itemIndex) {
		int randomLevel = 0;
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			randomLevel = BaseCommon.randData(3);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			randomLevel = BaseCommon.randData(6);			
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
				&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			randomLevel = BaseCommon.randData(9);			
		} else {
			randomLevel = BaseCommon.randData(9);
		}

		System.out.println("+++++++++++++++++"+randomLevel);
		this.monsterTypes[itemIndex] = randomLevel;
		if (randomLevel < 3){
			this.remainingHits[itemIndex] = 1;
		} else if ((randomLevel >= 3) && (randomLevel < 6)){
			this.remainingHits[itemIndex] = 2;
		} else{
			this.remainingHits[itemIndex] = 3;
		}

		return CommonAnimation.setData(this.monsterImageDir,
				ConstantMagicGame.gameJingling, randomLevel * 10,
				(randomLevel + 1) * 10 - 1);
	}

	/**
	 * For each word, picks its type flag and correct side, each 0 or 1 depending on whether
	 * randData(10) is below 5. It then picks the decoy row that refreshWordViews shows on the
	 * other card.
	 */
	private void randomizeItems() {

		for (int i = 0; i < this.wordCount; i++) {
			int randomValue = BaseCommon.randData(10);
			if (randomValue < 5) {
				this.wordTypeFlags[i] = 0;
			} else {
				this.wordTypeFlags[i] = 1;
			}
		}

		for (int i = 0; i < this.wordCount; i++) {
			
			int randomValue = BaseCommon.randData(10);
			if(randomValue < 5){
				this.choiceFlags[i] = 0;
			} else{
				this.choiceFlags[i] = 1;
			}
			
			int index = this.wordIndexes[i];
			
			// The simple decoy is a row six away: index 3 gives 9 and index 10 gives 4. Otherwise
			// the decoy row is parsed from column 5 of the word's row.
			if (this.wordTypeFlags[i] == 0 || ConstantMagicGame.magic_game_level1 + 1 <= 5) {
				if (index < 8) {
					altWordIndexes[i] = index + 6;
				} else {
					altWordIndexes[i] = index - 6;
				}
			} else{
				altWordIndexes[i] = Integer
						.parseInt(ConstantMagicGame.gamePicAndMusic_1[this.wordIndexes[i]][5]);
			}
		}
	}

	/**
	 * Starts segment stepIdx for the slot. Points in columns 6 and 7 of ScreenLayouts.idleFrames
	 * are offsets from the slot's laid-out position. Step 1 starts at offset zero, later steps
	 * start at the previous row's point, and the duration count is column 5 made positive.
	 */
	final void animateItem(final int monsterIdx, final int stepIdx) {

		if (stepIdx == 1) {
			moveView(this.monsterImages[monsterIdx],
					ScreenLayouts.idleFrames[stepIdx][5], this.moveDuration,
					0, ScreenLayouts.idleFrames[stepIdx][6], 0,
					ScreenLayouts.idleFrames[stepIdx][7], this.scaleY,
					monsterIdx, stepIdx);
		} else if (stepIdx >= 2 && stepIdx <= this.maxMoveIndex) {
			moveView(
					this.monsterImages[monsterIdx],
					Math.abs(ScreenLayouts.idleFrames[stepIdx][5]),
					this.moveDuration,
					ScreenLayouts.idleFrames[stepIdx - 1][6],
					ScreenLayouts.idleFrames[stepIdx][6],
					ScreenLayouts.idleFrames[stepIdx - 1][7],
					ScreenLayouts.idleFrames[stepIdx][7], this.scaleY,
					monsterIdx, stepIdx);
		}
		// The view is shown even when stepIdx is past maxMoveIndex and no segment is started.
		this.monsterImages[monsterIdx].setVisibility(View.VISIBLE);
	}

	/**
	 * Puts the correct picture on the side choiceFlags gives and the decoy on the other, then sets
	 * the counter to one-based progress, for example currentIndex 2 of 5 shows "3/5".
	 */
	private void refreshWordViews() {
		if (this.choiceFlags[this.currentIndex] == 0) {
			this.leftWordImage.setBackgroundDrawable(CommonBitmap
					.drawableChange(this.wordPicDir,
							ConstantMagicGame.gamePicAndMusic_1[this.wordIndexes[this.currentIndex]][2]));
			this.rightWordImage.setBackgroundDrawable(CommonBitmap
					.drawableChange(this.wordPicDir,
							ConstantMagicGame.gamePicAndMusic_1[this.altWordIndexes[this.currentIndex]][2]));
		} else {
			this.leftWordImage.setBackgroundDrawable(CommonBitmap
					.drawableChange(this.wordPicDir,
							ConstantMagicGame.gamePicAndMusic_1[this.altWordIndexes[this.currentIndex]][2]));
			this.rightWordImage.setBackgroundDrawable(CommonBitmap
					.drawableChange(this.wordPicDir,
							ConstantMagicGame.gamePicAndMusic_1[this.wordIndexes[this.currentIndex]][2]));
		}
		this.counterButton.setText(this.currentIndex + 1 + "/"
				+ this.wordCount);
		refreshLayoutAsync();
	}

	/**
	 * Sleeps 400 ms on a helper thread and then calls speakWord, which starts another thread of
	 * its own.
	 */
	final void playWordAfterDelay(int itemIndex) {
		final int tempidx = itemIndex;
		new Thread(new Runnable() {
			public void run() {
				SystemClock.sleep(400);
				speakWord(tempidx);
			}
		}).start();
	}

	/**
	 * Hides the tick or cross, shows the next word's cards and unlocks answers; greetingHandler
	 * calls it when moving on.
	 */
	final void hideAnswerAndRefresh() {
		this.answerImage.setVisibility(View.INVISIBLE);
		refreshWordViews();
		this.answerLocked = false;
	}

	/**
	 * Finds the path segment whose cumulative start times in column 8 of rows i and i+1 contain
	 * the elapsed walk time, then moves from row i's point in columns 2 and 3 by elapsed / 30
	 * along the direction in row i+1's column 4. If no segment matches, targetX and targetY keep
	 * their old values.
	 */
	private void computeHitTiming(int itemIndex) {

		long duration = this.endTimes[itemIndex] - this.startTimes[itemIndex];
		int totalFrames = ScreenLayouts.idleFrames.length;
		for (int i = 0; i < totalFrames - 1; i++) {
			// Reads column 8 as a long through its decimal text, which gives the same value as
			// widening the int.
			long nextStartTime = Long.valueOf(new StringBuilder()
					.append(ScreenLayouts.idleFrames[i + 1][8]).toString())
					.longValue();

			long startTime = Long.valueOf(
					new StringBuilder()
							.append(ScreenLayouts.idleFrames[i][8]).toString())
					.longValue();
			// Example: 2500 ms elapsed and row i starts at 1900 gives 600 ms, which is 20 units
			// along the segment.
			long timeDiff1 = duration - startTime;
			if (duration > startTime && duration <= nextStartTime) {

				// Direction 0 moves along +x, 1 along +y, and any other value along -y; each case
				// adds fixed offsets to the point.
				if (ScreenLayouts.idleFrames[i + 1][4] == 0) {
					this.targetX = (int) (timeDiff1 / 30)
							+ ScreenLayouts.idleFrames[i][2] + 57;
					this.targetY = ScreenLayouts.idleFrames[i][3] + 91;
				} else if (ScreenLayouts.idleFrames[i + 1][4] == 1) {
					this.targetX = ScreenLayouts.idleFrames[i][2] + 57;
					this.targetY = (int) (timeDiff1 / 30)
							+ ScreenLayouts.idleFrames[i][3] + 57;
				} else {
					this.targetX = ScreenLayouts.idleFrames[i][2] + 57;
					this.targetY = ScreenLayouts.idleFrames[i][3]
							- (int) (timeDiff1 / 30) + 57;
				}

				break;
			}

		}

	}

	private void refreshLayoutAsync() {
		new Thread(new Runnable() {
			public void run() {
				// Runs off the UI thread. It applies the same level tiers as initGame; the monsters'
				// hit counters and types are set in initGame and by their own draws, not here.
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
			}
		}).start();
	}

	/**
	 * On a helper thread, sets flagReady and plays the word. With sound on it always uses column
	 * 3. With sound off it uses column 4 only for type-1 words above shown level 5. replayWord
	 * makes the same choice for currentIndex.
	 */
	final void speakWord(final int itemIndex) {
		
		new Thread(new Runnable() {
			public void run() {
				flagReady = true;
				
				if (soundOn == true) {
					String path = audioDir
							+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[itemIndex]][3];
					playSoundEffect(path);
				} else {
					if (wordTypeFlags[itemIndex] == 0 || ConstantMagicGame.magic_game_level1 + 1 <= 5) {
						String path = audioDir
								+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[itemIndex]][3];
						playSoundEffect(path);
					} else {
						String path = audioDir
								+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[itemIndex]][4];
						playSoundEffect(path);
					}
				}
				
			}
		}).start();
		
		
		
	}

	/**
	 * Finds and wires the views, then themes, lays out, fills the first cards, starts the
	 * animations and shows the controls. That order puts every view in place before monster 0
	 * starts moving.
	 */
	private void bindViews() {
		this.guideImage = (ImageView) findViewById(R.id.guide);
		this.characterImage = (ImageView) findViewById(R.id.pro);
		this.backImage = (ImageView) findViewById(R.id.back);
		this.soundButtonImage = (ImageView) findViewById(R.id.sound);
		// the 20 monster views have the ids g1 to g20
		for (int i = 0; i < 20; i++) {
			this.monsterImages[i] = ((ImageView) findViewById(getResources().getIdentifier("g" + (i + 1), "id",
					getPackageName())));
		}
		this.monsterView = ((ImageView) findViewById(R.id.g21));

		this.leftWordImage = (ImageView) findViewById(R.id.card1);
		this.rightWordImage = (ImageView) findViewById(R.id.card2);
		this.answerImage = (ImageView) findViewById(R.id.duicards);

		this.musicToggleImage = (ImageView) findViewById(R.id.musictype);
		
		this.scoreImage = (ImageView) findViewById(R.id.flying_score);
		this.flyingImage = (ImageView) findViewById(R.id.flying_pic);
		this.levelButton = (Button) findViewById(R.id.level);
		
		this.scoreButton = (Button) findViewById(R.id.score);

		this.counterButton = (Button) findViewById(R.id.step);
		this.rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);
		this.answerImage.setOnClickListener(this);
		this.leftWordImage.setOnClickListener(this);
		this.rightWordImage.setOnClickListener(this);
		this.backImage.setOnClickListener(this);
		this.soundButtonImage.setOnClickListener(this);
		this.musicToggleImage.setOnClickListener(this);
		// A screen shorter than 720 pixels gets smaller level text.
		if(scaleY < 1){
			levelButton.setTextSize(10);
		}
		// The toggle's picture reflects soundOn even though the toggle is then hidden.
		if (this.soundOn == true) {
			this.musicToggleImage.setBackgroundResource(R.drawable.toggle1);
		} else {
			this.musicToggleImage.setBackgroundResource(R.drawable.toggle0);
		}
		
		this.musicToggleImage.setVisibility(View.INVISIBLE);
		
		this.scoreButton.setText("0");
		setThemeBackgrounds();
		layoutViews();
		refreshWordViews();
		setupAnimations();
		setControlsVisible(true);
	}

	/**
	 * Slots in ScreenLayouts.cardRects: 0 is the sound button, 1 the toggle, 2 the score, 3 the
	 * counter, 4 the level button, and 5 and 6 the cards; playHitAnimation uses slot 7. All
	 * monsters start at idleMapRects slot 3, the point their path offsets are measured from.
	 */
	private void layoutViews() {
		this.layoutBiz.setViewPositionNoSuoxiao(this.backImage,
				0, ViewLayoutTables.rectSetUpperZ,
				this.scaleX, this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.guideImage, 0,
				ScreenLayouts.idleMapRects, this.scaleX, this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.monsterView, 1,
				ScreenLayouts.idleMapRects, this.scaleX, this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.characterImage,
				2, ScreenLayouts.idleMapRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.soundButtonImage,
				0, ScreenLayouts.cardRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.musicToggleImage,
				1, ScreenLayouts.cardRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.scoreButton,
				2, ScreenLayouts.cardRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.counterButton,
				3, ScreenLayouts.cardRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.levelButton,
				4, ScreenLayouts.cardRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.leftWordImage,
				5, ScreenLayouts.cardRects, this.scaleX, this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(this.rightWordImage,
				6, ScreenLayouts.cardRects, this.scaleX, this.scaleY);

		for (int i = 0; i < 20; i++) {
			this.layoutBiz.setViewPositionNoSuoxiao(this.monsterImages[i],
					3, ScreenLayouts.idleMapRects, this.scaleX,
					this.scaleY);
		}
		this.levelButton.setVisibility(View.VISIBLE);
		
		// Shows the one-based level number.
		this.levelButton.setText("第"+ (ConstantMagicGame.magic_game_level1 + 1) + "关");
	}

	/**
	 * themeIndex 6 picks entry 6 of each theme array for the background, track image and level
	 * button.
	 */
	private void setThemeBackgrounds() {
		this.rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(
				this.wordImageDir, ConstantMagicGame.gameBg_1[this.themeIndex]));
		this.guideImage.setBackgroundDrawable(CommonBitmap
				.drawableChange(this.wordImageDir,
						ConstantMagicGame.gameGuidao_1[this.themeIndex]));

		this.levelButton.setBackgroundDrawable(CommonBitmap
				.drawableChange(this.wordImageDir,
						ConstantMagicGame.gameGuanka_1[this.themeIndex]));
	}

	/**
	 * Builds the character's four greeting clips from the ten-frame ranges 0-9, 10-19, 20-29 and
	 * 30-39 of gameLailai, which greetingHandler swaps between. Only monster slot 0 is started
	 * here.
	 */
	private void setupAnimations() {
		this.monsterAnimation = CommonAnimation.setData2(
				this.wordImageDir, ConstantMagicGame.gameGuaishou_7, 0,
				ConstantMagicGame.gameGuaishou_7.length - 1, 1600,
				200);
		this.greetingAnimation = CommonAnimation.setData(
				this.wordImageDir, ConstantMagicGame.gameLailai, 0, 9);
		this.greetingAnimation2 = CommonAnimation.setData(
				this.wordImageDir, ConstantMagicGame.gameLailai, 10, 19);
		this.greetingAnimation3 = CommonAnimation.setData(
				this.wordImageDir, ConstantMagicGame.gameLailai, 20, 29);
		this.greetingAnimation4 = CommonAnimation.setData(
				this.wordImageDir, ConstantMagicGame.gameLailai, 30, 39);
		this.smokeAnimation = CommonAnimation.setDataOneOnly(
				this.wordImageDir, ConstantMagicGame.gameYanwu_1, 0, 6);
		this.monsterView.setImageDrawable(this.monsterAnimation);
		this.characterImage.setImageDrawable(this.greetingAnimation);
		this.monsterAnimation.start();
		this.greetingAnimation.start();
		
		startMonsterAnimation(0);
	}
	
	/**
	 * Releases both shared players and clears the fields, so a later null check sees them as gone;
	 * an exception stops the rest quietly.
	 */
	final void releasePlayers() {
		try {
			if (this.bgMusicPlayer != null) {
				this.bgMusicPlayer.release();
				this.bgMusicPlayer = null;
			}
			if (this.soundPlayer != null) {
				this.soundPlayer.release();
				this.soundPlayer = null;
			}
		} catch (Exception e) {
			return;
		}
	}
	
	private void exitGame() {
		releasePlayers();
		this.finish();
	}

	/**
	 * Switches the character to its second clip. The flying image starts at cardRects slot 7 and
	 * moves by the target minus that start point, so it ends on targetX and targetY.
	 */
	private void playHitAnimation() {
		
		this.greetingAnimation.stop();
		this.characterImage.setImageDrawable(this.greetingAnimation2);
		this.greetingAnimation2.start();
		// two seconds on, message 31 turns the character back to its greeting
		new Thread(new MagicGame7DelayedFlipTask(this)).start();
		this.layoutBiz.setViewPositionNoSuoxiao(this.flyingImage, 7,
					ScreenLayouts.cardRects, this.scaleX, this.scaleY);
		flyingImage.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(this.flyingImage, 300, 0,
					this.targetX - ScreenLayouts.cardRects[7][2], 0,
					this.targetY - ScreenLayouts.cardRects[7][3], this.scaleX);
		
	}

	/**
	 * Starts the score image at the score button's position and moves it up and left, hiding the
	 * flying image first.
	 */
	final void showScore() {
		this.layoutBiz.setScorePosition(this.scoreImage,
				ScreenLayouts.cardRects[2][2],
				ScreenLayouts.cardRects[2][3], this.scaleX,
				this.scaleY);
		flyingImage.setVisibility(View.INVISIBLE);
		this.scoreImage.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(this.scoreImage,
				3000, 0, -150, 
				0, -500, this.scaleX);
	}

	/**
	 * Drops drawables and animations from every view after destroy. Each view group sits in its
	 * own try so a failure does not stop the rest.
	 */
	private void clearViews() {
		try {
			
			characterImage.clearAnimation();
			monsterView.clearAnimation();
			flyingImage.clearAnimation();
			flyingImage.setBackgroundResource(0);
		} catch (Exception e) {
			
		}
		this.guideImage.setBackgroundResource(0);
		this.characterImage.setImageDrawable(null);
		this.backImage.setBackgroundResource(0);
		this.soundButtonImage.setBackgroundResource(0);
		this.monsterView.setImageDrawable(null);
		this.leftWordImage.setBackgroundResource(0);
		this.rightWordImage.setBackgroundResource(0);
		this.musicToggleImage.setBackgroundResource(0);
		this.scoreButton.setBackgroundResource(0);
		this.counterButton.setBackgroundResource(0);
		try {
			for (int i = 0; i < 20; i++) {
				
				this.monsterImages[i].clearAnimation();
				this.monsterImages[i].setImageDrawable(null);
			}
		} catch (Exception e) {
		}
	}

	final void replayWord() {
		if (this.soundOn == true) {
			
			String pathname = this.audioDir
					+ ConstantMagicGame.gamePicAndMusic_1[this.wordIndexes[this.currentIndex]][3];
			playSoundEffect(pathname);
		} else {
			if (this.wordTypeFlags[this.currentIndex] == 0 || ConstantMagicGame.magic_game_level1 + 1 <= 5) {
				
				String pathname = this.audioDir
						+ ConstantMagicGame.gamePicAndMusic_1[this.wordIndexes[this.currentIndex]][3];
				playSoundEffect(pathname);
			} else {
				
				String pathname = this.audioDir
						+ ConstantMagicGame.gamePicAndMusic_1[this.wordIndexes[this.currentIndex]][4];
				playSoundEffect(pathname);
			}
		}

	}

	/**
	 * Replaces any earlier background player with a new looping one. onResume calls this every
	 * time, after onPause has only stopped the old one. Any failure is printed and playback is
	 * skipped.
	 */
	public void playBackgroundMusic(String vx) {
		try {
			if (this.bgMusicPlayer != null) {
				this.bgMusicPlayer.release();
			}
			this.bgMusicPlayer = new MediaPlayer();
			this.bgMusicPlayer.reset();
			this.bgMusicPlayer.setDataSource(vx);
			this.bgMusicPlayer.setLooping(true);
			this.bgMusicPlayer.prepare();
			this.bgMusicPlayer.start();
			this.bgMusicPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						public void onCompletion(MediaPlayer arg0) {
							try {
								bgMusicPlayer.reset();
								bgMusicPlayer.setDataSource(imageDir
										+ "bg_music_game.mp3");
								bgMusicPlayer.setLooping(true);
								bgMusicPlayer.prepare();
								bgMusicPlayer.start();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays a sound on the single shared soundPlayer, which both UI code and helper threads use.
	 * Each call releases the sound still playing, so a new sound cuts off the last. Each step has
	 * its own try, so one failure is logged and the later steps still run.
	 */
	public void playSoundEffect(String sfxFile) {
		try {
			if (this.soundPlayer != null) {
				this.soundPlayer.release();
				this.soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.soundPlayer = new MediaPlayer();
			this.soundPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.soundPlayer.setDataSource(sfxFile);
			this.soundPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			this.soundPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.soundPlayer.start();
			// On completion or error the player releases itself and clears the field, so the next
			// call finds nothing to release.
			this.soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mediaPlayer) {
					try {
                        soundPlayer.stop();
                        soundPlayer.release();
                        soundPlayer = null;
					} catch (Exception e) {
					}
				}
			});

			this.soundPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mediaPlayer, int what,
						int extra) {
					try {
                        soundPlayer.stop();
                        soundPlayer.release();
                        soundPlayer = null;
					} catch (Exception e) {
					}
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The back and sound buttons skip the one-second gate. After exitGame, a back tap passes
	 * through the checks below but matches none of them.
	 */
	@Override
	public void onClick(View v) {
		int choiceIndex;
		if(v == backImage)
			exitGame();
		else if(v == soundButtonImage){
			replayWord();
			return;
		}
		// Drops a tap that comes 1000 ms or less after the last accepted one, for example a second
		// tap at 500 ms.
		if(System.currentTimeMillis()-lastClickTime<=1000){
			return;
		}
		lastClickTime = System.currentTimeMillis();
		// Flips the saved sound type and soundOn together, and swaps the toggle's picture.
		if (v == this.musicToggleImage) {
			if (CommonSharePreferences.getMagicGame1Type(this.context)) {
				
				CommonSharePreferences.setMagicGame1Type(this.context, false);
				this.musicToggleImage.setBackgroundResource(R.drawable.toggle0);
				this.soundOn = false;
				return;
			}
			CommonSharePreferences.setMagicGame1Type(this.context, true);
			this.musicToggleImage.setBackgroundResource(R.drawable.toggle1);
			this.soundOn = true;
			return;
		}
		if (v == this.answerImage) {
			if (this.wrongStreak > 2) {
				this.answerLocked = false;
			}

		} else {
			// Any card tap resets wrongStreak before the answer is judged.
			this.wrongStreak = 0;

			if (v == this.leftWordImage) {
				choiceIndex = 0;
				handleAnswerClick(this.leftWordImage, choiceIndex);
			} else if (v == this.rightWordImage) {
				choiceIndex = 1;
				handleAnswerClick(this.rightWordImage, choiceIndex);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initGame must come before bindViews, because bindViews uses the arrays and paths
		// initGame sets up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magic_game_7);
		getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initGame();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both players before clearViews strips the view drawables.
		if (this.bgMusicPlayer != null) {
			this.bgMusicPlayer.release();
			this.bgMusicPlayer = null;
		}
		try {
			if (this.soundPlayer != null) {
				this.soundPlayer.release();
				this.soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		clearViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back is consumed here so it closes the game through exitGame, which releases the
		// players.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops but does not release the players; onResume then builds a new background player.
		try {
			if (this.bgMusicPlayer != null) {
				this.bgMusicPlayer.stop();
			}
			if (this.soundPlayer != null)
				this.soundPlayer.stop();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onResume() {
		super.onResume();

		getWindow().getDecorView().setKeepScreenOn(true);

		playBackgroundMusic(this.imageDir + "bg_music_game.mp3");
	}
	
	Handler handler = new MagicGame7Handler(this);

	/**
	 * Created during construction on the main thread, so its messages run on the UI thread.
	 * Messages 0 and 1 share pendingCount, so steps counted by one change when the other moves on.
	 */
	Handler greetingHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Message 0 moves the greeting through stages. pendingFlag 1 switches back to the
			// second clip. pendingFlag 2 counts holdCount down and then shows the next word.
			// Otherwise messages are counted until a reaction clip plays.
			case 0:
				if (pendingFlag == 1) {
					characterImage
							.setImageDrawable(greetingAnimation2);
					greetingAnimation2.start();
					pendingFlag = 0;
					pendingCount = 0;
					return;
				}

				if (pendingFlag == 2) {
					characterImage.setImageDrawable(greetingAnimation3);
					greetingAnimation3.start();

					--holdCount;
					// When the hold ends, the next word is shown only while answeredCount is below
					// the tier's word count (5, 10 or 15). Otherwise the state is just reset.
					if (holdCount <= 0) {
						if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
							if (answeredCount < 5) {
								hideAnswerAndRefresh();
								pendingFlag = 0;
								pendingCount = 0;
								answerLocked = false;
								return;
							} else {
								pendingFlag = 0;
								pendingCount = 0;

								return;
							}
						} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
								&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {
							if (answeredCount < 10) {
								hideAnswerAndRefresh();
								pendingFlag = 0;
								pendingCount = 0;
								answerLocked = false;
								return;
							} else {
								pendingFlag = 0;
								pendingCount = 0;
								return;
							}
						} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
								&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
							if (answeredCount < 15) {
								hideAnswerAndRefresh();
								pendingFlag = 0;
								pendingCount = 0;
								answerLocked = false;
								return;
							} else {
								pendingFlag = 0;
								pendingCount = 0;
								return;
							}
						} else {
							if (answeredCount < 15) {
								hideAnswerAndRefresh();
								pendingFlag = 0;
								pendingCount = 0;
								answerLocked = false;
								return;
							} else {
								pendingFlag = 0;
								pendingCount = 0;
								return;
							}
						}
					}
					return;
				}

				++pendingCount;
				// The number of messages needed is 1 + level/3 with integer division; for example,
				// saved level 7 needs 3 messages and level 2 needs 1.
				if (pendingCount >= (1 + ConstantMagicGame.magic_game_level1 / 3)) {
					if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
						// A score below the tier threshold of 5, 10 or 15 replays the first clip.
						// Reaching it plays the fourth clip and floats the score image.
						if (score < 5) {
							characterImage
									.setImageDrawable(greetingAnimation);
							greetingAnimation.start();
							pendingCount = 0;
							pendingFlag = 1;
							return;
						} else {
							characterImage
									.setImageDrawable(greetingAnimation4);
							greetingAnimation4.start();
							pendingCount = 0;
							pendingFlag = 1;
							showScore();
							return;
						}
					} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
							&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {
						if (score < 10) {
							characterImage
									.setImageDrawable(greetingAnimation);
							greetingAnimation.start();
							pendingCount = 0;
							pendingFlag = 1;
							return;
						} else {
							characterImage
									.setImageDrawable(greetingAnimation4);
							greetingAnimation4.start();
							pendingCount = 0;
							pendingFlag = 1;
							showScore();
							return;
						}
					} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
							&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
						if (score < 15) {
							characterImage
									.setImageDrawable(greetingAnimation);
							greetingAnimation.start();
							pendingCount = 0;
							pendingFlag = 1;
							return;
						} else {
							characterImage
									.setImageDrawable(greetingAnimation4);
							greetingAnimation4.start();
							pendingCount = 0;
							pendingFlag = 1;
							showScore();
							return;
						}
					} else {
						if (score < 15) {
							characterImage
									.setImageDrawable(greetingAnimation);
							greetingAnimation.start();
							pendingCount = 0;
							pendingFlag = 1;
							return;
						} else {
							characterImage
									.setImageDrawable(greetingAnimation4);
							greetingAnimation4.start();
							pendingCount = 0;
							pendingFlag = 1;
							showScore();
							return;
						}
					}
				}
				break;
			case 1:

				// Message 1 locks answers and plays the current word again, and every second count
				// moves on to the next word.
				answerLocked = true;

				try {
					// This player is separate from soundPlayer, so a later playSoundEffect call
					// does not stop it.
					MediaPlayer mp = new MediaPlayer();
					mp.setDataSource(audioDir
							+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][3]);
					mp.setLooping(false);
					mp.prepare();
					mp.start();
				} catch (Exception e) {
					e.printStackTrace();
				}

				++pendingCount;
				if (pendingCount >= 2) {
					hideAnswerAndRefresh();
					pendingCount = 0;
					return;
				}
				break;
			}
		}
	};
}
