/*
 * Runs one session of a word game in which each correct answer flies an icon at one of the
 * monsters moving along a rail. initGameData reads the grade from the launching intent and loads
 * the stored level into the shared static ConstantMagicGame.magic_game_level1. It then picks 5 or
 * 10 words and randomizes answer sides and distractors. bindViews wires the views, lays them out
 * for the grade and starts the first monster, so onCreate must call the two in that order. Grades
 * 1 to 3 answer by tapping one of two choices through onClick and checkAnswer, while grade 4 drags
 * shuffled letters into slots through onTouch and onLetterPlaced. Follow-up steps run on new
 * threads given this activity, and currentWordIndex, correctCount and the per-monster arrays are
 * the state they share.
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
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Registered in bindViews as the click listener for the choice views, feedback mark, back, replay
 * and sound views, and as the touch listener for the four letter buttons.
 */
public class MagicGamePindu5Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private ImageView backImage; //回退键
	/**
	 * Shows the right or wrong mark after a grade 1 to 3 answer; checkAnswer places it over the
	 * tapped side (cardRects 5 for left, 6 for right) and resetAnswerState hides it again.
	 */
	private ImageView feedbackImage;
	
	private ImageView replayImage; //回复键
	private ImageView railImage;  //铁道
	private ImageView monsterImage;
	/**
	 * Twenty monster views filled in bindViews from monster_1 to monster_20; index i here matches
	 * index i in monsterAnims, moveAnims, monsterTypes, monsterRandoms and both time arrays.
	 */
	ImageView[] monsterViews;
	/**
	 * Grade 1 picture choices: the left one is choice 0 and the right one is choice 1 in
	 * checkAnswer.
	 */
	private ImageView optionImageLeft, optionImageRight; //图片选择

	private ImageView soundToggleImage;
	private ImageView scoreImage;  //分数图片特效
	
	/**
	 * Grade 2 and 3 text choices; refreshWordUi puts the word (column 2 of its row) on the side
	 * given by sideOrder and column 6 on the other.
	 */
	private TextView leftWordText, rightWordText;  //答案
	private ImageView wordImage; //图片单词
	/**
	 * Holds the word as a SpannableString from BaseCommon.getSpanString over its whole length;
	 * grade 3 shows it in place of wordImage.
	 */
	private TextView spanWordText;
	private TextView hintText;
	/**
	 * In grade 1 this shows column 1 of the current word's row above the two pictures.
	 */
	private TextView wordLabel;
	
	private Button levelButton;

	/**
	 * Containers for the grade 1, grade 2/3 and grade 4 screens; setupLayoutByGrade makes the one
	 * for the current grade visible.
	 */
	private RelativeLayout levelOneLayout, levelTwoLayout,levelFourLayout;
	
	/**
	 * Plays arriveAnim1 while waiting and is switched to arriveAnim2 by launchMonster when a
	 * monster is hit.
	 */
	ImageView lailaiImage;
	private RelativeLayout rootLayout;

	
	private AnimationDrawable monsterAnimation;
	/**
	 * Four ten-frame slices of ConstantMagicGame.gameLailai built in loadAnimations: frames 0 to
	 * 9, 10 to 19, 20 to 29 and 30 to 39.
	 */
	AnimationDrawable arriveAnim1, arriveAnim2, arriveAnim3, arriveAnim4;
	/**
	 * Placed at cardRects slot 7 and moved toward hitX and hitY by launchMonster, then hidden by
	 * showScore.
	 */
	private ImageView flyingIcon;
	AnimationDrawable yanwuAnim;
	
	/**
	 * Places views from rectangle tables with setViewPositionNoSuoxiao, scaled by scaleX and
	 * scaleY; secondaryPositioner is used only for the score popup in showScore.
	 */
	private VideoBiz viewPositioner;
	private VideoBiz secondaryPositioner;
	
	/**
	 * Ratios of the screen to a 1280 by 720 layout, set in initGameData; a 1920 by 1080 screen
	 * gives 1.5 on both axes, and every table position is multiplied by them.
	 */
	private float scaleX = 1;
	private float scaleY = 1;

	
	/**
	 * One entry per word, 0 or 1: the choice index that is correct for that word, compared with
	 * the tapped side in checkAnswer.
	 */
	private int[] sideOrder; //每个game左右选项顺序
	/**
	 * One entry per word, 0 or 1: when 0, or at shown levels up to 5, the distractor is the row
	 * six away; when 1 it is read from column 5 of the word's row.
	 */
	private int[] sideFlags; //每个game干扰选项来源

	// media player instances
	private MediaPlayer bgMusic = null;
	/**
	 * Shared by every effect and spoken word; playEffect releases the previous player first, so a
	 * new sound cuts off the one still playing.
	 */
	MediaPlayer effectPlayer = null;
	private MediaPlayer auxPlayer = null;

	// game state tracking
	private int roundCount = 0;
	private int hitCount = 0;
	private float speedScale = 1;
	/**
	 * Cleared after a wrong answer, by resetAnswerState, and by a feedback tap once wrongStreak is
	 * above 2.
	 */
	private boolean answerLocked = false;

	// monster data
	int[] monsterTypes = new int[20]; // 怪兽分级
	/**
	 * Block number drawn by createMonsterAnim for each monster; monsterTypes beside it holds 1, 2
	 * or 3 derived from that number and is lowered by one on each hit.
	 */
	int[] monsterRandoms = new int[20]; // 怪兽随机数

	// animation durations
	private int animDuration = 30;

	// game words
	int[] wordIndexes;
	/**
	 * 5 or 10, chosen in initGameData from the stored level; every per-word array is read from 0
	 * to wordCount - 1.
	 */
	int wordCount = 5;
	/**
	 * Row index in gamePicAndMusic_2 of the distractor for each word, filled by randomizeWords.
	 */
	private int[] alternateWordIndexes;

	// drag-and-drop state
	private char[] answerChars;
	/**
	 * shuffledChars[i] is the letter on letter button i+1, and shuffleOrder[i] is the position in
	 * answerChars it came from, which is the slot it must be dropped on.
	 */
	private char[] shuffledChars;
	private int[] shuffleOrder;
	/**
	 * Length of the grade 4 word; the slot and button layout covers 3 or 4 letters, and
	 * answeredIds has room for 4.
	 */
	private int letterCount;

	/**
	 * Ids of letter buttons already sent to a slot, filled from the front; 0 marks a free entry
	 * and setupLetterSlots clears the first letterCount entries for each word.
	 */
	private long[] answeredIds = new long[4]; // 已经放置的字母项目

	/**
	 * Size of the dragged button, captured on ACTION_DOWN and used to keep it inside the right and
	 * bottom screen edges while moving.
	 */
	private int touchWidth;
	private int touchHeight;

	/**
	 * Finger position inside the button at ACTION_DOWN, subtracted from raw screen coordinates so
	 * the button keeps the same offset under the finger.
	 */
	private float touchStartX;
	private float touchStartY;

	/**
	 * Last top-left position of the dragged button; also passed to flyBackToSlot as the starting
	 * point of the fly-in.
	 */
	private int dragX;
	private int dragY;
	/**
	 * Answer position of the letter on the pressed button, or -1 when the view is none of the four
	 * letter buttons.
	 */
	private int dragLetterIndex = -1;
	/**
	 * Another answer position holding the same letter, so a repeated letter may also be dropped
	 * there; setupLetterSlots sets it to -1 for each word.
	 */
	private int dupLetterIndex = -1;
	/**
	 * Id of the button that started the current drag; 0 means no drag is active and any letter
	 * button may be picked.
	 */
	private int pressedViewId = 0;
	/**
	 * Letters placed for the current word; reaching letterCount completes the word.
	 */
	private int placedCount = 0;
	/**
	 * True while an ACTION_UP is being handled, so touches arriving meanwhile are ignored.
	 */
	private boolean dragBusy = false;

	// animation drawables
	private AnimationDrawable[] monsterAnims;
	/**
	 * One translate animation per monster, stored by animateLetter at the monster's index.
	 */
	private TranslateAnimation[] moveAnims;

	// timing
	private long[] monsterStartTimes = new long[20];
	/**
	 * Filled by hitMonster at the moment of a hit; minus monsterStartTimes it gives the elapsed
	 * moving time read by computeHitPosition.
	 */
	private long[] monsterEndTimes = new long[20];

	// hit position
	private int hitX = 0;
	/**
	 * Landing point in 1280 by 720 layout units, set by computeHitPosition and read by
	 * launchMonster.
	 */
	private int hitY = 0;

	// context
	Context context;
	
	// asset paths
	String gameRootPath;
	/**
	 * Folders under Constant.sdcard_path for word audio, scene images, word pictures and monster
	 * frames; file names inside them come from the ConstantMagicGame tables.
	 */
	String wordAudioPath;
	private String imagesPath;
	private String wordImagePath;
	private String monsterImagePath;

	// 当前单词顺序
	int currentWordIndex = 0;

	// 打中怪兽顺序
	int lastMonsterIndex = 0;

	private int tickCounter = 0;
	private int tickLimit = 0;

	private int[][] monsterPositions = new int[20][2];

	int monsterStartCount = 0;
	/**
	 * Correct answers so far; checkAnswer accepts input only while currentWordIndex is not below
	 * it, so after the last word is answered (count wordCount, index clamped to wordCount - 1)
	 * further taps do nothing.
	 */
	int correctCount = 0;
	/**
	 * Selects the background, rail and level-button images from gameBg_1, gameGuidao_1 and
	 * gameGuanka_1; it stays 4 throughout this class.
	 */
	private int themeIndex = 4;

	/**
	 * Score shown on scoreButton; a wrong choice takes off 5 only when at least 5 remain.
	 */
	int starCount = 0;
	/**
	 * Last step moveMonster will animate; a later step only makes the view visible.
	 */
	int maxSlotIndex = 9;
	/**
	 * Chooses column 4 instead of column 3 of the word's row for the spoken word; set true for
	 * grades 2 and 4.
	 */
	private boolean useAltAudio = false;
	private int wrongStreak = 0;
	private int idleLimit = 2;

	/**
	 * Time of the last accepted click or letter press; onClick ignores clicks within 1000 ms of
	 * it, and onTouch uses it to tell a tap of 80 ms or less from a drag.
	 */
	private long lastClickTime = 0;
	/**
	 * While true, onTouch ignores all letter input.
	 */
	boolean pauseFlag = false;
	int gradeLevel = 0;
	/**
	 * Comma-separated list of words answered wrongly in this session.
	 */
	String wrongWords = "";

	// 消息处理
	Handler handler = new MagicGamePindu5Handler(this);
	

	
	
	private void initGameData(){
		
		// Sets all per-session state before any view exists; bindViews relies on the arrays,
		// paths, scale factors and gradeLevel set here.
		this.context = this;
		// 屏幕缩放比例
		this.scaleX = width / 1280f;
		this.scaleY = height / 720f;

		wrongWords = "";
		// A missing grade extra counts as grade 1; a grade outside 1 to 4 loads no level and
		// leaves the static level as it was.
		gradeLevel = this.getIntent().getIntExtra("grade", 1);
		pauseFlag = false;

		// 加载资源路径
		gameRootPath = Constant.sdcard_path + "/raz_english/magic_game/";
		wordAudioPath = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
		imagesPath = Constant.sdcard_path + "/raz_english/magic_game/images/";
		wordImagePath = Constant.sdcard_path + "/raz_english/magic_game/wordimages/";
		monsterImagePath = Constant.sdcard_path + "/raz_english/magic_game/guaiimages/";

		// 重置怪兽数据
		for (int i = 0; i < monsterTypes.length; i++) {
			monsterTypes[i] = 0;
			monsterRandoms[i] = 0;
		}

		monsterAnims = new AnimationDrawable[20];
		moveAnims = new TranslateAnimation[20];

		// 加载关卡参数
		if (gradeLevel == 1) {
			// Each grade reads its own stored level into the shared static field, which this class
			// reads everywhere as level + 1.
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel002(context);
			useAltAudio = false;
		} else if (gradeLevel == 2) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel003(context);
			useAltAudio = true;
		} else if (gradeLevel == 3) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel004(context);
			useAltAudio = false;
		} else if (gradeLevel == 4) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel005(context);
			useAltAudio = true;
		}

		// 单词数量配置
		if ((ConstantMagicGame.magic_game_level1 + 1) <= 5) {
			// Shown level is stored level + 1: stored 4 gives level 5 and 5 words, stored 5 gives
			// level 6 and 10 words.
			wordCount = 5;
		} else {
			wordCount = 10;
		}

		wordIndexes = new int[wordCount];
		// The returned array replaces the one just allocated; later loops index it up to wordCount
		// - 1, so it needs at least wordCount entries.
		wordIndexes = ConstantMagicGame.getGameLevelPinduWord1(context);

		alternateWordIndexes = new int[wordCount];

		// randomizeWords below needs these arrays and wordIndexes in place first.
		sideOrder = new int[wordCount];
		sideFlags = new int[wordCount];

		// 随机选项顺序和干扰词
		randomizeWords();

		// level>5时首次进入，关闭类型开关
		if ((ConstantMagicGame.magic_game_level1 + 1) > 5) {
			// Above level 5 the first visit sets a one-time marker and turns the MagicGame1Type
			// preference off; later visits find the marker set and skip this.
			if (!CommonSharePreferences.getMagicGame1TypeForPindu(context)) {
				CommonSharePreferences.setMagicGame1TypeForPindu(context);
				CommonSharePreferences.setMagicGame1Type(context, false);
			}
		}

		// Only allocated here; bindViews fills it, which is one reason bindViews must run after
		// this method.
		monsterViews = new ImageView[20];

		viewPositioner = new VideoBiz();
		secondaryPositioner = new VideoBiz();
	
	}
	

	// 怪兽初始化
	void spawnMonster(int monsterIndex) {
		// Gives the monster a freshly drawn animation, stamps its start time for
		// computeHitPosition and begins its movement at step 1.
		monsterAnims[monsterIndex] = createMonsterAnim(monsterIndex);
		monsterViews[monsterIndex].setImageDrawable(monsterAnims[monsterIndex]);
		monsterAnims[monsterIndex].start();
		monsterStartTimes[monsterIndex] = System.currentTimeMillis();
		moveMonster(monsterIndex, 1);
	}

	// 切换怪兽动画帧
	void playJinglingAnim(int monsterIndex, int triggerType) {
		// Replaces the monster's frames with block triggerType of gameJingling in the same
		// ten-frame layout createMonsterAnim uses; block 2 plays frames 20 to 29.
		monsterAnims[monsterIndex] = CommonAnimation.setData(monsterImagePath,
				ConstantMagicGame.gameJingling, triggerType * 10, (triggerType + 1) * 10 - 1);
		monsterViews[monsterIndex].setImageDrawable(monsterAnims[monsterIndex]);
		monsterAnims[monsterIndex].start();
	}

	/**
	 * Runs on every touch event: records the pressed view, raises its button above the others and
	 * sets dragLetterIndex to the answer position of its letter. With the word cat and
	 * shuffleOrder {2,0,1}, button 1 shows t and dragLetterIndex becomes 2.
	 */
	private void selectLetter(View touchView) {
		pressedViewId = touchView.getId();
		dragLetterIndex = -1;
		if (touchView == letterButton1) {
			letterButton1.bringToFront();
			dragLetterIndex = shuffleOrder[0];
		} else if (touchView == letterButton2) {
			letterButton2.bringToFront();
			dragLetterIndex = shuffleOrder[1];
		} else if (touchView == letterButton3) {
			letterButton3.bringToFront();
			dragLetterIndex = shuffleOrder[2];
		} else if (touchView == letterButton4) {
			letterButton4.bringToFront();
			dragLetterIndex = shuffleOrder[3];
		}
	}

	/**
	 * Marks the button as used and animates it from the drop point to the chosen slot over 400 ms,
	 * keeping its final place; primaryTarget picks dragLetterIndex, otherwise dupLetterIndex, and
	 * an index outside 0 to 3 moves nothing and starts no task.
	 */
	private void flyBackToSlot(View touchView, float startX, float startY, boolean primaryTarget) {
		recordAnswered(touchView);
		int slotIndex = primaryTarget ? dragLetterIndex : dupLetterIndex;
		int[] targetPos = new int[2];
		if (slotIndex == 0) {
			answerSlot1.getLocationOnScreen(targetPos);
		} else if (slotIndex == 1) {
			answerSlot2.getLocationOnScreen(targetPos);
		} else if (slotIndex == 2) {
			answerSlot3.getLocationOnScreen(targetPos);
		} else if (slotIndex == 3) {
			answerSlot4.getLocationOnScreen(targetPos);
		}
		if (slotIndex == 0 || slotIndex == 1 || slotIndex == 2 || slotIndex == 3) {
			startSecondaryTask();
			// Offsets are relative to where the view sits now: the slot's screen position plus
			// half the button's size, minus the drag start.
			TranslateAnimation anim = new TranslateAnimation(0, targetPos[0] + touchView.getWidth() / 2 - startX,
					0, targetPos[1] + touchView.getHeight() / 2 - startY);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(400L);
			touchView.startAnimation(anim);
			anim.setFillAfter(true);
		}
	}

	/**
	 * Scores a tap on choice 0 (left) or 1 (right) for grades 1 to 3. A correct tap counts, hits a
	 * monster and moves to the next word; a wrong tap records the word, plays the error sound and
	 * costs up to 5 points. The feedback mark then appears over the tapped side either way.
	 */
	private void checkAnswer(View touchView, int choiceIndex) {
		// False only after the last word has been answered, because correctCount and
		// currentWordIndex rise together until the index is clamped.
		if (currentWordIndex >= correctCount) {
			int correctIndex = sideOrder[currentWordIndex];
			if (correctIndex == choiceIndex) {
				feedbackImage.setBackgroundResource(R.drawable.img_game_img_right);
				correctCount++;
				hitMonster();
				
				// The answered index is kept before the increment and handed to the follow-up
				// runnable; the clamp keeps currentWordIndex a valid index, so with 5 words it
				// stays at 4.
				int volumeIndex = currentWordIndex++;
				
				if (currentWordIndex > wordCount - 1) {
					currentWordIndex = wordCount - 1;
				}
				new Thread(new Pindu5CorrectAnswerWithVoice(this,volumeIndex)).start();
			} else {
				String wrongWord = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2];
				// Column 2 of the word's row is added to the list; the repeat test is a substring
				// check on the whole list.
				if (wrongWords.equals("")) {
					wrongWords = wrongWord;
				} else if (!wrongWords.contains(wrongWord)) {
					wrongWords = wrongWords + "," + wrongWord;
				}
				feedbackImage.setBackgroundResource(R.drawable.img_game_img_error);
				String wrongSound = gameRootPath + "error.mp3";
				playEffect(wrongSound);
				answerLocked = false;
				
				// Example: 7 points become 2, while 3 points stay 3, so the score never drops
				// below zero here.
				if (starCount >= 5) {
					starCount = starCount - 5;// 错误一个减5分
					scoreButton.setText(starCount + "");
				}
			}
			if (choiceIndex == 0) {
				viewPositioner.setViewPositionNoSuoxiao(feedbackImage, 5, ScreenLayouts.cardRects, scaleX, scaleY);
			} else {
				viewPositioner.setViewPositionNoSuoxiao(feedbackImage, 6, ScreenLayouts.cardRects, scaleX, scaleY);
			}
			feedbackImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called in this class only by moveMonster: starts a linear move on target, stores it in
	 * moveAnims[which] and attaches Pindu5AnimationEndListener with phase and which, so the end of
	 * the step is reported with its monster and step.
	 */
	private void animateLetter(View target, int duration, int offset, int fromX, int toX, int fromY, int toY,
			float offsetY, int which, int phase) {
		// X is scaled by scaleX and y by the factor passed in. The duration is frame units times
		// offset, so 10 units at animDuration 30 is 300 ms.
		moveAnims[which] = new TranslateAnimation(scaleX * fromX, scaleX
				* toX, offsetY * fromY, offsetY * toY);
		moveAnims[which].setInterpolator(new LinearInterpolator());
		moveAnims[which].setDuration(duration * offset);
		target.startAnimation(moveAnims[which]);
		moveAnims[which].setFillAfter(true);
		moveAnims[which].setAnimationListener(new Pindu5AnimationEndListener(this, phase, which));
	}

	/**
	 * 显示单词卡片或答案卡片
	 */
	void showWordPanel(boolean showWord) {
		// true shows the two text choices and hides the picture and spelled word; false hides the
		// choices, shows the answer layout, switches on the grade's picture, spelled word or hint
		// and hides the feedback mark, and for grade 4 only its shared steps apply.
		if (showWord) {
			leftWordText.setVisibility(View.VISIBLE);
			rightWordText.setVisibility(View.VISIBLE);
			wordImage.setVisibility(View.INVISIBLE);
			spanWordText.setVisibility(View.INVISIBLE);
		} else {
			leftWordText.setVisibility(View.INVISIBLE);
			rightWordText.setVisibility(View.INVISIBLE);
			answerLayout.setVisibility(View.VISIBLE);
			if (gradeLevel == 1) {
				wordImage.setVisibility(View.VISIBLE);
				spanWordText.setVisibility(View.INVISIBLE);
				wordLabel.setVisibility(View.INVISIBLE);
				hintText.setVisibility(View.VISIBLE);
				optionImageLeft.setVisibility(View.INVISIBLE);
				optionImageRight.setVisibility(View.INVISIBLE);

			} else if (gradeLevel == 2) {
				wordImage.setVisibility(View.VISIBLE);
				spanWordText.setVisibility(View.INVISIBLE);
				hintText.setVisibility(View.VISIBLE);
			} else if (gradeLevel == 3) {
				wordImage.setVisibility(View.INVISIBLE);
				spanWordText.setVisibility(View.VISIBLE);
				hintText.setVisibility(View.INVISIBLE);
			}
			feedbackImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 创建怪兽动画
	 */
	private AnimationDrawable createMonsterAnim(int monsterIndex) {
		// The range of the drawn block widens with the level: randData(3) up to level 5,
		// randData(6) for 6 to 10, randData(9) above. The block fixes the type (below 3 gives 1, 3
		// to 5 gives 2, otherwise 3) and the frames block*10 to block*10+9, so block 4 gives type
		// 2 and frames 40 to 49.
		int randomVal = 0;
		if ((ConstantMagicGame.magic_game_level1 + 1) <= 5) {
			randomVal = BaseCommon.randData(3); //第一关到第五关
		} else if (((ConstantMagicGame.magic_game_level1 + 1) > 5)
				&& ((ConstantMagicGame.magic_game_level1 + 1) <= 10)) {
			randomVal = BaseCommon.randData(6); //第六关到第十关
		} else if (((ConstantMagicGame.magic_game_level1 + 1) > 10)
				&& ((ConstantMagicGame.magic_game_level1 + 1) <= 20)) {
			randomVal = BaseCommon.randData(9); //第11关到第20关
		} else {
			randomVal = BaseCommon.randData(9);
		}
		System.out.println("+++++++++++++++++" + randomVal);
		monsterRandoms[monsterIndex] = randomVal;
		if (randomVal < 3) {
			monsterTypes[monsterIndex] = 1;
		} else if (randomVal >= 3 && randomVal < 6) {
			monsterTypes[monsterIndex] = 2;
		} else {
			monsterTypes[monsterIndex] = 3;
		}
		return CommonAnimation.setData(monsterImagePath,ConstantMagicGame.gameJingling, randomVal * 10, (randomVal + 1) * 10 - 1);
	}

	/**
	 * 随机选项顺序和干扰词
	 */
	private void randomizeWords() {
		// First fills sideFlags for every word, then sideOrder and the distractor row; a
		// randData(10) value below 5 gives 0, anything else gives 1.
		for (int i = 0; i < wordCount; i++) {
			int flip = BaseCommon.randData(10);
			if (flip < 5) {
				sideFlags[i] = 0;
			} else {
				sideFlags[i] = 1;
			}
		}
		for (int i = 0; i < wordCount; i++) {
			int flip2 = BaseCommon.randData(10);
			if (flip2 < 5) {
				sideOrder[i] = 0;
			} else {
				sideOrder[i] = 1;
			}
			int altIndex = wordIndexes[i];
			// At level 5 or below the flag is ignored and the shift rule applies: row 3 gives
			// distractor row 9, row 10 gives row 4.
			if (sideFlags[i] == 0 || (ConstantMagicGame.magic_game_level1 + 1) <= 5) {
				if (altIndex < 8) {
					alternateWordIndexes[i] = altIndex + 6;
				} else {
					alternateWordIndexes[i] = altIndex - 6;
				}
			} else {
				// Column 5 must hold a decimal row number, or parseInt throws
				// NumberFormatException.
				alternateWordIndexes[i] = Integer
						.parseInt(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[i]][5]);
			}
		}
	}

	/**
	 * 移动怪兽
	 */
	final void moveMonster(int monsterIndex, int stepIndex) {
		// Step 1 starts from the view's placed position and ends at bounceFrames[1] columns 6 and
		// 7; steps 2 to maxSlotIndex run from the previous frame's columns 6 and 7 to the current
		// ones, using the absolute value of column 5 as frame units. Step 3 goes from
		// bounceFrames[2][6..7] to bounceFrames[3][6..7]; a step past maxSlotIndex only sets the
		// view visible.
		if (stepIndex == 1) {
			animateLetter(monsterViews[monsterIndex],
					ScreenLayouts.bounceFrames[stepIndex][5], animDuration, 0,
					ScreenLayouts.bounceFrames[stepIndex][6], 0,
					ScreenLayouts.bounceFrames[stepIndex][7], scaleY, monsterIndex, stepIndex);
		} else if (stepIndex >= 2 && stepIndex <= maxSlotIndex) {
			animateLetter(monsterViews[monsterIndex],
					Math.abs(ScreenLayouts.bounceFrames[stepIndex][5]), animDuration,
					ScreenLayouts.bounceFrames[stepIndex - 1][6],
					ScreenLayouts.bounceFrames[stepIndex][6],
					ScreenLayouts.bounceFrames[stepIndex - 1][7],
					ScreenLayouts.bounceFrames[stepIndex][7], scaleY, monsterIndex, stepIndex);
		}
		monsterViews[monsterIndex].setVisibility(View.VISIBLE);
	}

	/**
	 * Writes the view id into the first free entry among the first letterCount; when every entry
	 * is taken nothing is stored.
	 */
	private void recordAnswered(View li) {
		for (int i = 0; i < letterCount; i++) {
			if (answeredIds[i] == 0) {
				answeredIds[i] = li.getId();
				break;
			}
		}
	}

	
	Button scoreButton; //分数
	Button progressButton; //进度
	
	private RelativeLayout answerLayout;
	private Button answerSlot1, answerSlot2, answerSlot3, answerSlot4;
	private Button letterButton1, letterButton2, letterButton3, letterButton4;

	
	// 开启/屏蔽单个game框
	private void setGameViewsVisible(boolean show) {
		// Hiding also hides soundToggleImage, while showing leaves it as it is; bindViews keeps it
		// invisible.
		if (show) {
			railImage.setVisibility(View.VISIBLE);
			lailaiImage.setVisibility(View.VISIBLE);
			backImage.setVisibility(View.VISIBLE);
			replayImage.setVisibility(View.VISIBLE);
			monsterImage.setVisibility(View.VISIBLE);
			optionImageLeft.setVisibility(View.VISIBLE);
			optionImageRight.setVisibility(View.VISIBLE);
			scoreButton.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);
		} else {
			railImage.setVisibility(View.INVISIBLE);
			lailaiImage.setVisibility(View.INVISIBLE);
			backImage.setVisibility(View.INVISIBLE);
			replayImage.setVisibility(View.INVISIBLE);
			monsterImage.setVisibility(View.INVISIBLE);
			optionImageLeft.setVisibility(View.INVISIBLE);
			optionImageRight.setVisibility(View.INVISIBLE);
			soundToggleImage.setVisibility(View.INVISIBLE);
			scoreButton.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 刷新单词UI--重要
	 */
	private void refreshWordUi() {
		// Fills the round for currentWordIndex: grade 1 gets the word label and the two pictures
		// ordered by sideOrder, grades 2 and 3 the two texts and the spelled word, and grade 4 a
		// new set of letter slots. Every grade then shows progress as index + 1 over wordCount
		// (index 2 of 5 reads 3/5) and starts Pindu5HintRunnable.
		if (gradeLevel == 1) { // level 1
			wordLabel.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][1]);
			wordLabel.setVisibility(View.VISIBLE);
			wordImage.setVisibility(View.INVISIBLE);
			optionImageLeft.setVisibility(View.VISIBLE);
			optionImageRight.setVisibility(View.VISIBLE);
			// sideOrder 0 puts the word's own picture on the left, matching choice 0 in
			// checkAnswer.
			if (sideOrder[currentWordIndex] == 0) {
				optionImageLeft.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]));
				optionImageRight.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[alternateWordIndexes[currentWordIndex]][2]));
			} else {
				optionImageLeft.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[alternateWordIndexes[currentWordIndex]][2]));
				optionImageRight.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]));
			}
		} else if (gradeLevel == 2|| gradeLevel == 3) { 

			if (sideOrder[currentWordIndex] == 0) {
				leftWordText.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]);
				rightWordText.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][6]);
			} else {
				leftWordText.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][6]);
				rightWordText.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]);
			}

			showWordPanel(true);
			
			
			leftWordText.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_big_word"));
			rightWordText.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_big_word"));
			spanWordText.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_big_word"));
			
			String word = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2];
			SpannableString  s  = BaseCommon.getSpanString(word, context, 1, word.length());
			spanWordText.setText(s);
			

		} else if (gradeLevel == 4) {
			setupLetterSlots();
		}

		// The hint stays hidden here; showWordPanel(false) makes it visible for grades 1 and 2.
		if (gradeLevel == 1 || gradeLevel == 2 || gradeLevel==3) {
			wordImage.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
					ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2]));

			String word = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2];
			SpannableString s = BaseCommon.getSpanString(word, context, 1, word.length());
			hintText.setText(s);
			hintText.setVisibility(View.INVISIBLE);

		}

		// 设置进度
		progressButton.setText((currentWordIndex + 1) + "/" + wordCount);
		startBackgroundTask();
	}

	// 开启线程处理下一步
	void runDelayed(int delay) {
		// Starts Pindu5DelayedNextMessage on a new thread and passes it the delay; nothing waits
		// on this thread.
		new Thread(new Pindu5DelayedNextMessage(this, delay)).start();
	}

	/**
	 * True when the view's id is among the first letterCount entries of answeredIds; onTouch then
	 * ignores that view.
	 */
	private boolean isAnswered(View li) {
		boolean found = false;
		for (int i = 0; i < letterCount; i++) {
			if (li.getId() == answeredIds[i]) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Builds the grade 4 puzzle for the current word: answerChars is the word, shuffleOrder a
	 * permutation from BaseCommon.getList, and button i shows answerChars[shuffleOrder[i]]. The
	 * first three buttons are always filled, so the word needs at least three letters, and the
	 * layout covers three- and four-letter words.
	 */
	private void setupLetterSlots() {
		dupLetterIndex = -1;
		placedCount = 0;
		String word = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][2];
		letterCount = word.length();

		answerChars = new char[letterCount];
		shuffledChars = new char[letterCount];
		answerChars = word.toCharArray();
		shuffledChars = BaseCommon.getCharOrderList(word);
		shuffleOrder = new int[letterCount];
		shuffleOrder = BaseCommon.getList(letterCount);
		for (int i = 0; i < letterCount; i++) {
			// Overwrites the letters from getCharOrderList so each button's letter matches
			// shuffleOrder, which selectLetter uses to find its slot.
			shuffledChars[i] = answerChars[shuffleOrder[i]];
			answeredIds[i] = 0L;
		}

		answerSlot1.setText("");
		answerSlot2.setText("");
		answerSlot3.setText("");
		answerSlot4.setText("");
		letterButton1.setText(shuffledChars, 0, 1);
		letterButton2.setText(shuffledChars, 1, 1);
		letterButton3.setText(shuffledChars, 2, 1);
		if (letterCount == 4)
			letterButton4.setText(shuffledChars, 3, 1);

		//显示字母
		answerSlot1.setVisibility(View.VISIBLE);
		answerSlot2.setVisibility(View.VISIBLE);
		answerSlot3.setVisibility(View.VISIBLE);
		letterButton1.setVisibility(View.VISIBLE);
		letterButton2.setVisibility(View.VISIBLE);
		letterButton3.setVisibility(View.VISIBLE);

		// Three letters use sheetRects 6 to 8 for slots and 9 to 11 for buttons; four letters use
		// 12 to 15 and 16 to 19. onTouch sends a missed button back to the same indexes, so the
		// two must stay in step.
		if (letterCount == 3) {// 3个字母
			viewPositioner.setViewPositionNoSuoxiao(answerSlot1, 6, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot2, 7, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot3, 8, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(letterButton1, 9, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(letterButton2, 10, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(letterButton3, 11, ScreenLayouts.sheetRects, scaleX, scaleY);
			answerSlot4.setVisibility(View.INVISIBLE);
			letterButton4.setVisibility(View.INVISIBLE);
		} else if (letterCount == 4) {//4个
			viewPositioner.setViewPositionNoSuoxiao(answerSlot1, 12, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot2, 13, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot3, 14, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot4, 15, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(letterButton1, 16, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(letterButton2, 17, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(letterButton3, 18, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(letterButton4, 19, ScreenLayouts.sheetRects, scaleX, scaleY);
			answerSlot4.setVisibility(View.VISIBLE);
			letterButton4.setVisibility(View.VISIBLE);
		}

		answerSlot1.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
		answerSlot2.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
		answerSlot3.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
		answerSlot4.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
	}

	/**
	 * 怪兽打中所在的坐标
	 */
	private void computeHitPosition(int monsterIndex) {
		// Locates the monster from its elapsed time: segment i is the one whose column 8 times
		// bracket it (start exclusive, end inclusive), and column 4 of the next frame picks the
		// axis. Direction 0 adds elapsed/30 to x, 1 adds it to y, any other value subtracts it
		// from y, plus fixed offsets. With segment start 1000 and elapsed 1600 in direction 0, x
		// is column 2 + 20 + 57; outside every segment hitX and hitY keep their last values.
		long timeDiff = monsterEndTimes[monsterIndex] - monsterStartTimes[monsterIndex];
		int segmentCount = ScreenLayouts.bounceFrames.length;
		for (int i = 0; i < segmentCount - 1; i++) {
			long segmentEnd = Long.valueOf(ScreenLayouts.bounceFrames[i + 1][8] + "");
			long segmentStart = Long.valueOf(ScreenLayouts.bounceFrames[i][8] + "");
			if (timeDiff > segmentStart && timeDiff <= segmentEnd) {
				if (ScreenLayouts.bounceFrames[i + 1][4] == 0) {
					hitX = (int) (ScreenLayouts.bounceFrames[i][2] + (timeDiff - segmentStart) / 30 + 57);
					hitY = ScreenLayouts.bounceFrames[i][3] + 91;
				} else if (ScreenLayouts.bounceFrames[i + 1][4] == 1) {
					hitX = ScreenLayouts.bounceFrames[i][2] + 57;
					hitY = (int) (ScreenLayouts.bounceFrames[i][3] + (timeDiff - segmentStart) / 30 + 57);
				} else {
					hitX = ScreenLayouts.bounceFrames[i][2] + 57;
					hitY = (int) (ScreenLayouts.bounceFrames[i][3] - (timeDiff - segmentStart) / 30 + 57);
				}
				break;
			}
		}
	}

	/**
	 * 重置答题状态
	 */
	final void resetAnswerState() {
		// Readies the next round after a result: clears the drag lock, hides the feedback mark,
		// redraws the word and accepts answers again.
		dragBusy = false;
		feedbackImage.setVisibility(View.INVISIBLE);
		refreshWordUi();
		answerLocked = false;
	}

	/**
	 * 在线程中处理下一步
	 */
	final void runNextStep(final int what) {
		// Starts MagicGamePindu5DelayedMessageTask with the step code what on a new thread.
		new Thread(new MagicGamePindu5DelayedMessageTask(this,what)).start();
	}

	// 启动后台线程
	private void startBackgroundTask() {
		// Started from refreshWordUi, so one Pindu5HintRunnable thread begins each time a word is
		// shown.
		new Thread(new Pindu5HintRunnable(this)).start();
	}

	/**
	 * 初始化布局函数
	 */
	private void bindViews(){
		
		//铁道
		railImage = (ImageView) findViewById(R.id.img_game_guidao);
		// Looks up and wires every view, then applies the grade layout, sound icon, score,
		// backgrounds and positions, fills the first word and finally starts the animations.
		// monsterViews must be filled before positionViews and loadAnimations use them, and
		// loadAnimations starts monster 0.
		lailaiImage = (ImageView) findViewById(R.id.img_game_lailai);
		
		//回退键和回复键
		backImage = (ImageView) findViewById(R.id.imageView_back);
		replayImage = (ImageView) findViewById(R.id.replayButton);
		
		//怪兽
		monsterViews[0] = (ImageView) findViewById(R.id.monster_1);
		monsterViews[1] = (ImageView) findViewById(R.id.monster_2);
		monsterViews[2] = (ImageView) findViewById(R.id.monster_3);
		monsterViews[3] = (ImageView) findViewById(R.id.monster_4);
		monsterViews[4] = (ImageView) findViewById(R.id.monster_5);
		monsterViews[5] = (ImageView) findViewById(R.id.monster_6);
		monsterViews[6] = (ImageView) findViewById(R.id.monster_7);
		monsterViews[7] = (ImageView) findViewById(R.id.monster_8);
		monsterViews[8] = (ImageView) findViewById(R.id.monster_9);
		monsterViews[9] = (ImageView) findViewById(R.id.monster_10);
		monsterViews[10] = (ImageView) findViewById(R.id.monster_11);
		monsterViews[11] = (ImageView) findViewById(R.id.monster_12);
		monsterViews[12] = (ImageView) findViewById(R.id.monster_13);
		monsterViews[13] = (ImageView) findViewById(R.id.monster_14);
		monsterViews[14] = (ImageView) findViewById(R.id.monster_15);
		monsterViews[15] = (ImageView) findViewById(R.id.monster_16);
		monsterViews[16] = (ImageView) findViewById(R.id.monster_17);
		monsterViews[17] = (ImageView) findViewById(R.id.monster_18);
		monsterViews[18] = (ImageView) findViewById(R.id.monster_19);
		monsterViews[19] = (ImageView) findViewById(R.id.monster_20);
		monsterImage = (ImageView) findViewById(R.id.monster);

		
		//选择
		optionImageLeft = (ImageView) findViewById(R.id.imageView_game_img_1);
		optionImageRight = (ImageView) findViewById(R.id.imageView_game_img_2);
		feedbackImage = (ImageView) findViewById(R.id.imageView_game_img_fankui);
		soundToggleImage = (ImageView) findViewById(R.id.imageView_game_sound);
		scoreImage = (ImageView) findViewById(R.id.img_game_jifen);
		
		flyingIcon = (ImageView) findViewById(R.id.img_game_biaoqing_for_animation);
		wordLabel = (TextView) findViewById(R.id.img_game_biaoqing_for_animation_bg);
		
		levelButton = (Button) findViewById(R.id.bt_game_guanka);
		//得分
		scoreButton = (Button) findViewById(R.id.bt_game_jifen);
		
		progressButton = (Button) findViewById(R.id.bt_game_jindu);
		
		rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		
		levelOneLayout = (RelativeLayout) findViewById(R.id.relativelayout_game_level1);
		// The choice views, feedback mark, back, replay and sound views all report to onClick.
		feedbackImage.setOnClickListener(this);
		optionImageLeft.setOnClickListener(this);
		optionImageRight.setOnClickListener(this);
		backImage.setOnClickListener(this);
		replayImage.setOnClickListener(this);
		soundToggleImage.setOnClickListener(this);
		
		levelTwoLayout  = (RelativeLayout) findViewById(R.id.relativelayout_game_level2);
		leftWordText = (TextView) findViewById(R.id.tv_game_text_1); //答案
		rightWordText = (TextView) findViewById(R.id.tv_game_text_2);
		wordImage = (ImageView) findViewById(R.id.img_game_img_1);
		leftWordText.setOnClickListener(this);
		rightWordText.setOnClickListener(this);
		
		spanWordText = (TextView) findViewById(R.id.tv_game_text_zhuyin);
		hintText = (TextView) findViewById(R.id.tv_game_hint);
		

		//level4 特点游戏界面，初始化单个游戏
		levelFourLayout = (RelativeLayout) findViewById(R.id.relativelayout_game_level4);
		answerLayout = (RelativeLayout) findViewById(R.id.relativelayout_game_level4_answer);
		answerSlot1 = (Button) findViewById(R.id.button_game_answer1);
		answerSlot2 = (Button) findViewById(R.id.button_game_answer2);
		answerSlot3 = (Button) findViewById(R.id.button_game_answer3);
		answerSlot4 = (Button) findViewById(R.id.button_game_answer4);
		letterButton1 = (Button) findViewById(R.id.button_game_word1);
		letterButton2 = (Button) findViewById(R.id.button_game_word2);
		letterButton3 = (Button) findViewById(R.id.button_game_word3);
		letterButton4 = (Button) findViewById(R.id.button_game_word4);
		letterButton1.setOnClickListener(this);
		letterButton2.setOnClickListener(this);
		letterButton3.setOnClickListener(this);
		letterButton4.setOnClickListener(this);
		// The letter buttons also get touch events; dragging is handled in onTouch.
		letterButton1.setOnTouchListener(this);
		letterButton2.setOnTouchListener(this);
		letterButton3.setOnTouchListener(this);
		letterButton4.setOnTouchListener(this);


		// 初始化关卡
		setupLayoutByGrade();

		// 屏幕适配小
		if (scaleY < 1) {
			// A scaleY below 1 means a screen less than 720 pixels high, which gets smaller level
			// text.
			levelButton.setTextSize(10);
		}

		// 配置声音
		if (useAltAudio) {
			soundToggleImage.setBackgroundResource(R.drawable.gameseio1);
		} else {
			soundToggleImage.setBackgroundResource(R.drawable.gameseio2);
		}
		soundToggleImage.setVisibility(View.INVISIBLE);

		scoreButton.setText("0");

		// 配置背景
		setBackgrounds();

		// 位置初始化
		positionViews();

		// 更新单词
		if (gradeLevel != 4)
			refreshWordUi();

		// 动画初始化
		loadAnimations();

		// 全部开启
		setGameViewsVisible(true);
	}
	
	/**
	 * 设置层次结构 
	 */
	private void setupLayoutByGrade() {
		
		// Only the container for the grade is made visible; answerLayout starts hidden in every
		// case.
		if (gradeLevel == 1) { //第一级
			levelOneLayout.setVisibility(View.VISIBLE);
			wordLabel.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_word_bg"));
			levelTwoLayout.setVisibility(View.INVISIBLE);
		} else if (gradeLevel == 2 || gradeLevel==3) { //第二级 第三级
			levelOneLayout.setVisibility(View.INVISIBLE);
			levelTwoLayout.setVisibility(View.VISIBLE);
			wordImage.setVisibility(View.INVISIBLE);
			spanWordText.setVisibility(View.INVISIBLE);
		} else if (gradeLevel == 4) {  //第四级
			levelOneLayout.setVisibility(View.INVISIBLE);
			levelTwoLayout.setVisibility(View.INVISIBLE);
			levelFourLayout.setVisibility(View.VISIBLE);
		}

		answerLayout.setVisibility(View.INVISIBLE);
	}
	

	/**
	 * 关卡定位图片位置
	 */
	private void positionViews() {
		// Places the shared controls from cardRects 0 to 4, the rail, big monster and lailaiImage
		// from bounceMapRects 0 to 2, the grade's own views from sheetRects, and all 20 monster
		// views at bounceMapRects 3, where each monster's step 1 begins.
		viewPositioner.setViewPositionNoSuoxiao(backImage, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(railImage, 0, ScreenLayouts.bounceMapRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(monsterImage, 1, ScreenLayouts.bounceMapRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(lailaiImage, 2, ScreenLayouts.bounceMapRects, scaleX, scaleY);

		viewPositioner.setViewPositionNoSuoxiao(replayImage, 0, ScreenLayouts.cardRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(soundToggleImage, 1, ScreenLayouts.cardRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(scoreButton, 2, ScreenLayouts.cardRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(progressButton, 3, ScreenLayouts.cardRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(levelButton, 4, ScreenLayouts.cardRects, scaleX, scaleY);

		if (gradeLevel == 1) {
            viewPositioner.setViewPositionNoSuoxiao(wordLabel, 0, ScreenLayouts.sheetRects, scaleX, scaleY);
            viewPositioner.setViewPositionNoSuoxiao(optionImageLeft, 1, ScreenLayouts.sheetRects, scaleX, scaleY);
            viewPositioner.setViewPositionNoSuoxiao(optionImageRight, 2, ScreenLayouts.sheetRects, scaleX, scaleY);
            viewPositioner.setViewPositionNoSuoxiao(wordImage, 5, ScreenLayouts.sheetRects, scaleX, scaleY);
        } else if (gradeLevel == 2||gradeLevel ==3) {
            viewPositioner.setViewPositionNoSuoxiao(leftWordText, 3, ScreenLayouts.sheetRects, scaleX, scaleY);
            viewPositioner.setViewPositionNoSuoxiao(rightWordText, 4, ScreenLayouts.sheetRects, scaleX, scaleY);
            viewPositioner.setViewPositionNoSuoxiao(wordImage, 5, ScreenLayouts.sheetRects, scaleX, scaleY);
            viewPositioner.setViewPositionNoSuoxiao(spanWordText, 5, ScreenLayouts.sheetRects, scaleX, scaleY);
        } else if (gradeLevel == 4) {
        	// For grade 4 this builds the letter slots. bindViews calls refreshWordUi for the other
        	// grades.
        	refreshWordUi();
        }

		viewPositioner.setViewPositionNoSuoxiao(hintText, 20, ScreenLayouts.sheetRects, scaleX, scaleY);

		for (int i = 0; i < 20; i++) {
			viewPositioner.setViewPositionNoSuoxiao(monsterViews[i], 3, ScreenLayouts.bounceMapRects, scaleX, scaleY);
		}

		levelButton.setVisibility(View.VISIBLE);
		// Shows the stored level plus one, so stored 0 appears as level 1.
		levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");
	}

	/**
	 * 设置背景函数
	 */
	private void setBackgrounds() {
		// The theme images are picked by themeIndex from three parallel tables.
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
				ConstantMagicGame.gameBg_1[themeIndex]));
		
		railImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
				ConstantMagicGame.gameGuidao_1[themeIndex]));
		levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
				ConstantMagicGame.gameGuanka_1[themeIndex]));
	}

	/**
	 * 加载动画函数
	 */
	private void loadAnimations() {
		// Builds the shared animations and starts the big monster, the waiting lailai frames and
		// the first moving monster.
		monsterAnimation = CommonAnimation.setData2(imagesPath,
				ConstantMagicGame.gameGuaishou_5, 0,
				ConstantMagicGame.gameGuaishou_5.length - 1, 1600, 200);

		arriveAnim1 = CommonAnimation.setData(imagesPath,
				ConstantMagicGame.gameLailai, 0, 9);
		arriveAnim2 = CommonAnimation.setData(imagesPath,
				ConstantMagicGame.gameLailai, 10, 19);
		arriveAnim3 = CommonAnimation.setData(imagesPath,
				ConstantMagicGame.gameLailai, 20, 29);
		arriveAnim4 = CommonAnimation.setData(imagesPath,
				ConstantMagicGame.gameLailai, 30, 39);

		// yanwuAnim is built here but not started by this method.
		yanwuAnim = CommonAnimation.setDataOneOnly(imagesPath,
				ConstantMagicGame.gameYanwu_1, 0, 6);

		monsterImage.setImageDrawable(monsterAnimation);
		lailaiImage.setImageDrawable(arriveAnim1);

		monsterAnimation.start();
		arriveAnim1.start();
		spawnMonster(0);
	}

	/**
	 * 释放声音池
	 */
	final void releaseMediaPlayers() {
		// Releases both players and nulls them so later checks see them as gone; any exception is
		// dropped.
		try {
			if (bgMusic != null) {
				bgMusic.release();
				bgMusic = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 退出关卡
	 */
	private void exitGame() {
		// Sound is released before finishing; onDestroy then clears the drawables.
		releaseMediaPlayers();
		finish();
	}

	/**
	 * 飞向被打中的怪兽
	 */
	private void launchMonster() {
		// Switches lailaiImage to its second animation, starts Pindu5DelayedStopMessage and sends
		// flyingIcon from cardRects slot 7 to the hit point over 300 ms. The move is hitX and hitY
		// minus the slot's columns 2 and 3, so computeHitPosition must have run first, as
		// hitMonster does.
		arriveAnim1.stop();
		lailaiImage.setImageDrawable(arriveAnim2);
		arriveAnim2.start();
		new Thread(new Pindu5DelayedStopMessage(this)).start();

		viewPositioner.setViewPositionNoSuoxiao(flyingIcon, 7, ScreenLayouts.cardRects, scaleX, scaleY);
		flyingIcon.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(flyingIcon,300, 0,
				hitX - ScreenLayouts.cardRects[7][2], 0, hitY - ScreenLayouts.cardRects[7][3], scaleX);

	}

	/**
	 * 显示得分
	 */
	final void showScore(){
		// Pops scoreImage at the score button's spot (cardRects 2) and floats it up and left over
		// 3000 ms, hiding flyingIcon.
		secondaryPositioner.setScorePosition(scoreImage, ScreenLayouts.cardRects[2][2], ScreenLayouts.cardRects[2][3], scaleX, scaleY);
		flyingIcon.setVisibility(View.INVISIBLE);
		scoreImage.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(scoreImage, 3000, 0, -150, 0, -500, scaleX);
	}


	/**
	 * Targets the lowest monster index below wordCount whose monsterTypes count is still positive,
	 * records its end time and hit point, launches at it and lowers the count by one, so a type 2
	 * monster takes two hits before the next index is targeted. With no positive count, the
	 * previous lastMonsterIndex and hit point are reused and that count is still lowered.
	 */
	private void hitMonster() {
		for (int i = 0; i < wordCount; i++) {
			if (monsterTypes[i] > 0) {
				lastMonsterIndex = i;
				monsterEndTimes[i] = System.currentTimeMillis();
				computeHitPosition(lastMonsterIndex);
				break;
			}
		}
		launchMonster();
		monsterTypes[lastMonsterIndex] = monsterTypes[lastMonsterIndex] - 1;

	}

	/**
	 * Drops animations and image references from the views at teardown; the monster loop stops at
	 * the first view that throws.
	 */
	private void clearAllAnimations() {
		try {
			lailaiImage.clearAnimation();
			monsterImage.clearAnimation();
			flyingIcon.clearAnimation();

			flyingIcon.setBackgroundResource(0);
		} catch (Exception e) {

		}
		railImage.setBackgroundResource(0);
		lailaiImage.setImageDrawable(null);
		backImage.setBackgroundResource(0);
		replayImage.setBackgroundResource(0);
		monsterImage.setImageDrawable(null);
		optionImageLeft.setBackgroundResource(0);
		optionImageRight.setBackgroundResource(0);
		soundToggleImage.setBackgroundResource(0);

		scoreButton.setBackgroundResource(0);
		progressButton.setBackgroundResource(0);

		//怪兽
		for (int i = 0; i < 20; i++) {
			try {
				monsterViews[i].clearAnimation();
				monsterViews[i].setImageDrawable(null);
			} catch (Exception e) {
				break;
			}
		}
	}

	/**
	 * 播放单词语音
	 */
	final void playWordSound() {
		// Plays column 3 of the word's row, or column 4 when useAltAudio is set for grades 2 and
		// 4.
		if (!useAltAudio) {
			playEffect(wordAudioPath
					+ ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][3]);
		} else {
			playEffect(wordAudioPath
					+ ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentWordIndex]][4]);
		}
	}

	/**
	 * 启动后台线程
	 */
	private void startSecondaryTask() {
		// Starts MagicGamePindu5StartTask on a new thread; flyBackToSlot calls this as the letter
		// starts flying.
		new Thread(new MagicGamePindu5StartTask(this)).start();
	}

	/**
	 * 放置字母
	 */
	final void onLetterPlaced() {
		// Completes a drop: removes the pressed button from the layout, writes the correct letter
		// into slot dragLetterIndex and counts it. Once every letter is in, all slots are
		// rewritten from answerChars, the success sound plays and the game advances.
		if (pressedViewId == R.id.button_game_word1) {
			letterButton1.clearAnimation();
			letterButton1.setVisibility(View.GONE);
		} else if (pressedViewId == R.id.button_game_word2) {
			letterButton2.clearAnimation();
			letterButton2.setVisibility(View.GONE);
		} else if (pressedViewId == R.id.button_game_word3) {
			letterButton3.clearAnimation();
			letterButton3.setVisibility(View.GONE);
		} else if (pressedViewId == R.id.button_game_word4) {
			letterButton4.clearAnimation();
			letterButton4.setVisibility(View.GONE);
		}

		if (dragLetterIndex == 0) {
			answerSlot1.setText(answerChars, 0, 1);
			placedCount++;
		} else if (dragLetterIndex == 1) {
			answerSlot2.setText(answerChars, 1, 1);
			placedCount++;
		} else if (dragLetterIndex == 2) {
			answerSlot3.setText(answerChars, 2, 1);
			placedCount++;
		} else if (dragLetterIndex == 3) {
			answerSlot4.setText(answerChars, 3, 1);
			placedCount++;
		}
		if (placedCount >= letterCount) {
			// 全部正确
			MediaCommon.playAnswerGood(context);
			answerSlot1.setText(answerChars, 0, 1);
			answerSlot2.setText(answerChars, 1, 1);
			answerSlot3.setText(answerChars, 2, 1);
			if (letterCount == 4)
				answerSlot4.setText(answerChars, 3, 1);
			advanceToNextWord();
		}
		// Cleared last so the next button can start a drag.
		pressedViewId = 0;
	}

	/**
	 * Grade 4 counterpart of the correct branch in checkAnswer: hits a monster, advances the index
	 * with the same clamp and hands the answered index to Pindu5CorrectAnswerSequence.
	 */
	private void advanceToNextWord() {
		hitMonster();
		int volumeIndex2 = currentWordIndex++;
		if (currentWordIndex > wordCount - 1) {
			currentWordIndex = wordCount - 1;
		}
		new Thread(new Pindu5CorrectAnswerSequence(this,volumeIndex2)).start();
	}

	/**
	 * Replaces any current background player with a new looping one prepared synchronously from
	 * the path; a failure is printed and leaves the new player unstarted.
	 */
	public void playBgMusic(String musicPath) {
		try {
			if (bgMusic != null) {
				bgMusic.release();
			}
			bgMusic = new MediaPlayer();
			bgMusic.reset();
			bgMusic.setDataSource(musicPath);
			bgMusic.setLooping(true);
			bgMusic.prepare();
			bgMusic.start();
			bgMusic.setOnCompletionListener(new Pindu5NoopCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each stage has its own try, so a failure lets the later stages still run: release the old
	 * player, create one, set the path, prepare, start. The completion and error listeners are set
	 * only when start succeeds.
	 */
	public void playEffect(String musicPath) {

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
			effectPlayer.setDataSource(musicPath);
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
			effectPlayer.setOnCompletionListener(new Pindu5ReleasePlayerOnCompletion(this));
			effectPlayer.setOnErrorListener(new Pindu5ReleasePlayerOnError(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Back exits and replay repeats the word at any time; every other click counts only if more
	 * than 1000 ms passed since the last accepted click or letter press. Accepted clicks toggle
	 * the MagicGame1Type preference and its icon, unlock answers from the feedback mark when
	 * wrongStreak is above 2, or pass the tapped side to checkAnswer as choice 0 or 1.
	 */
	@Override
	public void onClick(View view) {
		if (view == backImage) {
			exitGame();
		}

		if (view == replayImage) {
			playWordSound();
			return;
		}
		
		if (System.currentTimeMillis() - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();

			if (view == soundToggleImage) {
				if (CommonSharePreferences.getMagicGame1Type(context)) {
					CommonSharePreferences.setMagicGame1Type(context, false);
					soundToggleImage.setBackgroundResource(R.drawable.gameseio2);
				} else {
					CommonSharePreferences.setMagicGame1Type(context, true);
					soundToggleImage.setBackgroundResource(R.drawable.gameseio1);
				}
			} else {
				if (view == feedbackImage) {
					if (wrongStreak > 2) {
						answerLocked = false;
					}

				} else {
					// Any tap outside the sound icon and feedback mark resets wrongStreak before
					// the answer is checked.
					wrongStreak = 0;
					if (view == optionImageLeft) {
						checkAnswer(optionImageLeft, 0);
					} else if (view == optionImageRight) {
						checkAnswer(optionImageRight, 1);
					} else if (view == leftWordText) {
						checkAnswer(leftWordText, 0);
					} else if (view == rightWordText) {
						checkAnswer(rightWordText, 1);
					}
				}
			}
		}
	}

	/**
	 * initGameData must come before bindViews, which fills the arrays it allocates and reads the
	 * grade, paths and scale factors it sets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magicgame_pindu);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initGameData();
		bindViews();
	}

	/**
	 * Releases both players and clears the view drawables.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bgMusic != null) {
			bgMusic.release();
			bgMusic = null;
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
	 * The back key takes the same exit as the back button and is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Stops the players without releasing them and lets the screen sleep again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (bgMusic != null) {
				bgMusic.stop();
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
		// Each resume starts the background track from the beginning, since playBgMusic builds a
		// new player.
		playBgMusic(gameRootPath + "bg_music_game.mp3");
	}


	/**
	 * Drives grade 4 dragging for the letter buttons. It ignores a placed button, any touch while
	 * an ACTION_UP is handled or while paused, and other buttons while one is dragged. ACTION_DOWN
	 * saves size and finger offset, ACTION_MOVE follows the finger after 80 ms, and ACTION_UP
	 * treats a quick touch as a tap or tests where the button was dropped. Returning true consumes
	 * every event, so the view's own click handling does not run.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (isAnswered(view) || dragBusy || pauseFlag) {
			return true;
		}
		// Only the button that started the current drag reacts until it is placed, sent back or
		// tapped, where pressedViewId is reset to 0.
		if (pressedViewId != 0 && pressedViewId != view.getId()) {
			return true;
		}
		selectLetter(view);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			lastClickTime = System.currentTimeMillis();
			touchWidth = view.getWidth();
			touchHeight = view.getHeight();
			touchStartX = event.getX();
			touchStartY = event.getY();
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			// Only the right and bottom edges are clamped: a 100-wide button dragged to x 1250 on
			// a 1280-wide screen is held at 1180.
			dragX = (int) (event.getRawX() - touchStartX);
			dragY = (int) (event.getRawY() - touchStartY);
			if (dragX + touchWidth > width) {
				dragX = width - touchWidth;
			}
			if (dragY + touchHeight > height) {
				dragY = height - touchHeight;
			}
			if (System.currentTimeMillis() - lastClickTime > 80 && !dragBusy) {
				view.setLayoutParams(LayoutParameters.setViewPositionParams(
						touchWidth, touchHeight, dragX, dragY));
			}
		}
			break;
		case MotionEvent.ACTION_UP: {
			// Released within 80 ms of the press: a tap, which only ends the drag.
			if (System.currentTimeMillis() - lastClickTime <= 80) {
				pressedViewId = 0;
				break;
			}
			// dragBusy stays true until the end of this method.
			dragBusy = true;
			int[] firstLocation = new int[2];
			Rect firstTouchRect = new Rect();
			int[] secondLocation = new int[2];
			Rect secondTouchRect = new Rect();
			if (dragLetterIndex == 0) {
				answerSlot1.getLocationOnScreen(firstLocation);
				answerSlot1.getGlobalVisibleRect(firstTouchRect);
			} else if (dragLetterIndex == 1) {
				answerSlot2.getLocationOnScreen(firstLocation);
				answerSlot2.getGlobalVisibleRect(firstTouchRect);
			} else if (dragLetterIndex == 2) {
				answerSlot3.getLocationOnScreen(firstLocation);
				answerSlot3.getGlobalVisibleRect(firstTouchRect);
			} else if (dragLetterIndex == 3) {
				answerSlot4.getLocationOnScreen(firstLocation);
				answerSlot4.getGlobalVisibleRect(firstTouchRect);
			}
			// Looks for the same letter elsewhere in the word, and with several matches the last
			// one wins; in see, dragging the e for slot 1 gives dupLetterIndex 2.
			for (int i = 0; i < letterCount; i++) {
				if (i != dragLetterIndex
						&& answerChars[i] == answerChars[dragLetterIndex]) {
					dupLetterIndex = i;
					if (dupLetterIndex == 0) {
						answerSlot1.getLocationOnScreen(secondLocation);
						answerSlot1.getGlobalVisibleRect(secondTouchRect);
					} else if (dupLetterIndex == 1) {
						answerSlot2.getLocationOnScreen(secondLocation);
						answerSlot2.getGlobalVisibleRect(secondTouchRect);
					} else if (dupLetterIndex == 2) {
						answerSlot3.getLocationOnScreen(secondLocation);
						answerSlot3.getGlobalVisibleRect(secondTouchRect);
					} else if (dupLetterIndex == 3) {
						answerSlot4.getLocationOnScreen(secondLocation);
						answerSlot4.getGlobalVisibleRect(secondTouchRect);
					}
				}
			}
			Rect itemRect = new Rect();
			view.getGlobalVisibleRect(itemRect);
			// The correct slot is tested first, then the slot holding the same letter.
			if ((dragLetterIndex == 0 || dragLetterIndex == 1
					|| dragLetterIndex == 2 || dragLetterIndex == 3)
					&& Rect.intersects(firstTouchRect, itemRect)) {
				flyBackToSlot(view, dragX, dragY, true);
			} else if ((dragLetterIndex == 0 || dragLetterIndex == 1
					|| dragLetterIndex == 2 || dragLetterIndex == 3)
					&& Rect.intersects(secondTouchRect, itemRect)) {
				flyBackToSlot(view, dragX, dragY, false);
			} else {
				EventTracker.logEvent(context, "AnswerIncorrect");
				int id = view.getId();
				
				// 播放音效提示错误
				if (dragLetterIndex != 0 && dragLetterIndex != 1 && dragLetterIndex != 2 && dragLetterIndex != 3) {
					MediaCommon.playFuxiError(context);
				}
				
				// Back to the starting rectangles used by setupLetterSlots.
				if (letterCount == 3) {// 3个字母
					if (id == R.id.button_game_word1) {
						viewPositioner.setViewPositionNoSuoxiao(letterButton1, 9, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (id == R.id.button_game_word2) {
						viewPositioner.setViewPositionNoSuoxiao(letterButton2, 10, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (id == R.id.button_game_word3) {
						viewPositioner.setViewPositionNoSuoxiao(letterButton3, 11, ScreenLayouts.sheetRects, scaleX, scaleY);
					}
				} else {
					if (id == R.id.button_game_word1) {
						viewPositioner.setViewPositionNoSuoxiao(letterButton1, 16, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (id == R.id.button_game_word2) {
						viewPositioner.setViewPositionNoSuoxiao(letterButton2, 17, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (id == R.id.button_game_word3) {
						viewPositioner.setViewPositionNoSuoxiao(letterButton3, 18, ScreenLayouts.sheetRects, scaleX, scaleY);
					} else if (id == R.id.button_game_word4) {
						viewPositioner.setViewPositionNoSuoxiao(letterButton4, 19, ScreenLayouts.sheetRects, scaleX, scaleY);
					}
				}
				pressedViewId = 0;
			}
		}
			break;
		}
		// Reached after every event kind, so the lock set for ACTION_UP lasts only for this call.
		dragBusy = false;
		return true;
	}

}
