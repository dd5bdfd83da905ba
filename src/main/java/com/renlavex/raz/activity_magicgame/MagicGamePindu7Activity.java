/*
 * Runs a word-quiz game screen in which animated monsters walk a path in timed segments while the
 * player answers one word question per round, chosen by grade: pick one of two pictures (grade 1),
 * pick the top or bottom word (grades 2 and 3), or drag shuffled letter buttons into answer slots
 * (grade 4). onCreate calls initData to load the level, the word indices and a random choice
 * layout, then bindViews to look up views, position them from scaled layout tables and start
 * monster 0. A correct pick in checkAnswer, or a finished spelling in onLetterDone, goes through
 * markCorrect. markCorrect times the first monster still holding a positive type, flies a star to
 * its computed path point and lowers that type; currentIndex then advances and a runnable on a new
 * thread receives the old index. Fields such as currentIndex, answeredCount, pressedId, activeSlot
 * and resolving carry state between the click handler, the touch handler and these helpers.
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
 * One instance handles all input: it is the click listener for choices, words and toolbar views
 * and the touch listener for the four letter buttons, and the handler and runnables receive it so
 * they can call back into it.
 */
public class MagicGamePindu7Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	// 主布局
	private RelativeLayout bgLayout;

	// 重播、关闭、反馈、音效开关
	private ImageView replayView, closeView, feedbackView, soundToggle;

	// 上、下单词选择
	private TextView wordTop, wordBottom;

	// 游戏区域
	private RelativeLayout leftLayout;
	private ImageView pathImage, guaishouView, starImage, choiceView1, choiceView2;
	ImageView lailaiView;
	private Button levelButton;
	Button scoreView, progressButton;
	ImageView[] monsterImages;
	private ImageView scoreImage;

	// 单词选项区域
	private RelativeLayout rightLayout;
	private ImageView wordPanel;
	private TextView wordLabel, levelWordLabel, wordBig;

	// 拼字母区域
	private RelativeLayout bonusLayout;

	private Button answerSlot1, answerSlot2, answerSlot3, answerSlot4, letterButton1, letterButton2, letterButton3,
			letterButton4;
	// hint
	private RelativeLayout hintLayout;

	// 帧动画
	private AnimationDrawable monsterAnim;
	AnimationDrawable lailaiAnim1, lailaiAnim2, lailaiAnim3, lailaiAnim4, yanwuAnim;
	private AnimationDrawable[] monsterAnims;

	// 怪兽位移动画数组
	private TranslateAnimation[] moveAnims;

	// 关卡单词序号、正确选项位置、干扰单词序号、干扰单词类型
	int[] levelWordIndices;
	private int[] orientations, alternateIndices, typeFlags;

	// 单词字母、打乱后的字母
	private char[] answerChars, shuffledChars;

	// 字母打乱顺序、字母个数、按钮大小、按下位置
	private int[] shuffleOrder;
	private int letterCount, touchWidth, touchHeight;
	private float touchDownX, touchDownY;
	/**
	 * Top-left of the dragged letter button in screen pixels, computed in ACTION_MOVE as the raw
	 * touch point minus touchDownX/Y; animateBackToSlot later receives them as dx and dy.
	 */
	private int dragX, dragY;

	// 界面的放缩比例
	private float scaleX = 1, scaleY = 1;

	// 背景音乐播放器
	private MediaPlayer musicPlayer = null;

	// 音效播放器
	MediaPlayer effectPlayer = null;

	// 语音播放器
	private MediaPlayer voicePlayer = null;

	private int spareCounter = 0, spareFlag = 0;

	private float spareScale = 1;

	// 当前答题状态
	private boolean answering = false;

	// 怪兽类型和随机值
	int[] monsterTypes = new int[20];
	/**
	 * monsterTypes acts as a remaining count: markCorrect hits the first monster with a positive
	 * value and subtracts one. Both arrays have 20 entries to match the 20 monster views.
	 */
	int[] monsterValues = new int[20];

	// 动画时长系数、本关单词数
	private int tickStep = 30;
	int levelCount = 5;

	// 已填字母按钮Id、目标位置序号、重复字母的位置序号、按下的按钮Id、已填个数
	private long[] filledSlotIds = new long[4];
	private int activeSlot = -1, secondSlot = -1, pressedId = 0, filledCount = 0;
	/**
	 * Set while a letter drop is being resolved in ACTION_UP, and cleared at the end of that case
	 * and in resetAnswerState; while it is true onTouch ignores all input.
	 */
	private boolean resolving = false;

	// 怪兽动画起始和结束时间
	private long[] monsterStartTimes = new long[20];
	/**
	 * Both hold System.currentTimeMillis stamps; their difference is the walk time that
	 * computeMonsterTimeResult maps back to a point on the path.
	 */
	private long[] monsterEndTimes = new long[20];

	// 目标位置（x和Y）
	private int targetX = 0, targetY = 0;

	// 当前单词序数、答对单词怪兽序数
	int currentIndex = 0, lastMonster = 0;

	private int spareCount = 0, spareIndex = 0;
	private int[][] typeTable = new int[20][2];

	/**
	 * answeredCount counts correct picks in checkAnswer, which acts only while currentIndex is at
	 * least answeredCount.
	 */
	int pendingCount = 0, answeredCount = 0;
	// 背景序号、分数、怪兽移动最大段数
	private int bgIndex = 6;
	/**
	 * maxShowIndex is the last path segment moveMonster animates, so segments 1 through 9 are
	 * played.
	 */
	int scoreValue = 0, maxShowIndex = 9;
	/**
	 * altMode is true for grades 2 and 4 and makes playWord use audio column 4 instead of column
	 * 3.
	 */
	private boolean altMode = false;
	private int wrongCount = 0;

	private int spareLimit = 2;
	/**
	 * Shared by onClick's one-second debounce and onTouch's 80 ms drag threshold; ACTION_DOWN
	 * updates it, so pressing a letter also delays the next accepted click.
	 */
	private long lastClickTime = 0;

	/**
	 * When true, onTouch ignores the letter buttons; initData clears it.
	 */
	boolean locked = false;

	// 年级、答错的单词
	int grade = 0;
	/**
	 * Comma-separated words answered wrong in this session, each kept once.
	 */
	String wrongWords = "";

	private VideoBiz layoutBiz, auxBiz;

	/**
	 * Folders under Constant.sdcard_path, set in initData, from which sounds and images are loaded
	 * by file name.
	 */
	String basePath;
	String audioPath;
	private String imagePath;
	private String wordImagePath;
	private String guaiImagePath;

	Context context;

	/**
	 * Built with this activity so the handler class can call back into it.
	 */
	Handler handler = new MagicGamePindu7Handler(this);

	/**
	 * Must run before bindViews: it allocates monsterImages, the animation arrays and the
	 * per-question arrays that bindViews and refreshQuestion index.
	 */
	private void initData() {
		context = this;
		// Maps the 1280x720 design layout to the screen; on a 1920x1080 screen both factors are
		// 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		wrongWords = "";
		// A grade outside 1 to 4 matches no branch below, so the static level and altMode keep
		// their previous values.
		grade = getIntent().getIntExtra("grade", 1);
		locked = false;

		basePath = Constant.sdcard_path + "/raz_english/magic_game/";
		audioPath = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
		imagePath = Constant.sdcard_path + "/raz_english/magic_game/images/";
		wordImagePath = Constant.sdcard_path + "/raz_english/magic_game/wordimages/";
		guaiImagePath = Constant.sdcard_path + "/raz_english/magic_game/guaiimages/";

		// Both monster arrays are zeroed so markCorrect starts with no monster to hit until
		// createMonsterAnim assigns a type.
		for (int i = 0; i < monsterTypes.length; i++) {
			monsterTypes[i] = 0;
			monsterValues[i] = 0;
		}

		monsterAnims = new AnimationDrawable[20];
		moveAnims = new TranslateAnimation[20];
		if (grade == 1) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel002(context);
			altMode = false;
		} else if (grade == 2) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel003(context);
			altMode = true;
		} else if (grade == 3) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel004(context);
			altMode = false;
		} else if (grade == 4) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel005(context);
			altMode = true;
		}
		// Stored levels are zero-based: stored 4 is level 5 and still gets 5 words, while stored 5
		// (level 6) gets 10.
		if ((ConstantMagicGame.magic_game_level1 + 1) <= 5) {
			levelCount = 5;
		} else {
			levelCount = 10;
		}

		levelWordIndices = new int[levelCount];

		// The returned array replaces the one just allocated; shuffleFlags and refreshQuestion
		// read levelCount entries from it, so it must hold at least that many.
		levelWordIndices = ConstantMagicGame.getGameLevelPinduWord1(context);

		alternateIndices = new int[levelCount];
		orientations = new int[levelCount];
		typeFlags = new int[levelCount];
		// Must follow the three allocations above and the word lookup, because it fills those
		// arrays from levelWordIndices.
		shuffleFlags();

		// Past level 5, the stored game-type flag is set to false a single time, guarded by the
		// Pindu marker preference.
		if (ConstantMagicGame.magic_game_level1 + 1 > 5) {
			if (!CommonSharePreferences.getMagicGame1TypeForPindu(context)) {
				CommonSharePreferences.setMagicGame1TypeForPindu(context);
				CommonSharePreferences.setMagicGame1Type(context, false);
			}
		}

		monsterImages = new ImageView[20];

		layoutBiz = new VideoBiz();
		auxBiz = new VideoBiz();
	}

	/**
	 * The frame animation is built first so createMonsterAnim fills monsterTypes and
	 * monsterValues; the start time is then stamped just before segment 1 begins, and
	 * computeMonsterTimeResult measures from it.
	 */
	void startMonsterAnim(int index) {// 开始怪兽动画并记录起始时间
		monsterAnims[index] = createMonsterAnim(index);
		monsterImages[index].setImageDrawable(monsterAnims[index]);
		monsterAnims[index].start();

		monsterStartTimes[index] = System.currentTimeMillis();
		moveMonster(index, 1);
	}

	/**
	 * Plays frames number*10 through number*10+9 of the jingling table, so number 2 gives 20 to
	 * 29; unlike startMonsterAnim it records no start time and starts no movement.
	 */
	void startJinglingAnim(int index, int number) {// 播放指定编号的精灵动画
		monsterAnims[index] = CommonAnimation.setData(guaiImagePath, ConstantMagicGame.gameJingling, number * 10,
				(number + 1) * 10 - 1);

		monsterImages[index].setImageDrawable(monsterAnims[index]);
		monsterAnims[index].start();
	}

	/**
	 * Button k shows answerChars[shuffleOrder[k-1]], so its correct slot is shuffleOrder[k-1]: for
	 * "cat" with order {2,0,1}, button 1 shows 't' and targets slot 2. Any other view leaves
	 * activeSlot at -1, and bringToFront keeps the dragged button drawn above its siblings.
	 */
	private void selectSlot(View view) {// 根据按下的字母按钮确定目标位置
		pressedId = view.getId();

		activeSlot = -1;
		if (view == letterButton1) {
			letterButton1.bringToFront();
			activeSlot = shuffleOrder[0];
		} else if (view == letterButton2) {
			letterButton2.bringToFront();
			activeSlot = shuffleOrder[1];
		} else if (view == letterButton3) {
			letterButton3.bringToFront();
			activeSlot = shuffleOrder[2];
		} else if (view == letterButton4) {
			letterButton4.bringToFront();
			activeSlot = shuffleOrder[3];
		}
	}

	/**
	 * Called only after the drop overlapped a slot; isFirstCheck picks activeSlot or the
	 * duplicate-letter secondSlot. The id is recorded first so isFilled blocks further touches on
	 * this button at once.
	 */
	private void animateBackToSlot(View view, float dx, float dy, boolean isFirstCheck) {// 把字母按钮移动到目标位置
		recordFilledSlot(view);// 记录已填的按钮

		int slot;
		if (isFirstCheck) {
			slot = activeSlot;
		} else {
			slot = secondSlot;
		}

		int[] slotLoc = new int[2];
		if (slot == 0) {
			answerSlot1.getLocationOnScreen(slotLoc);
		} else if (slot == 1) {
			answerSlot2.getLocationOnScreen(slotLoc);
		} else if (slot == 2) {
			answerSlot3.getLocationOnScreen(slotLoc);
		} else if (slot == 3) {
			answerSlot4.getLocationOnScreen(slotLoc);
		}
		// A slot outside 0 to 3 leaves the id recorded but starts neither the tick thread nor the
		// animation.
		if (slot == 0 || slot == 1 || slot == 2 || slot == 3) {
			startTickThread();

			// Moves from the button's dragged position to the slot's screen position plus half the
			// button size, with dragX and dragY passed in as dx and dy, over 400 ms at constant
			// speed.
			TranslateAnimation anim = new TranslateAnimation(0, slotLoc[0] + (view.getWidth() / 2) - dx, 0,
					slotLoc[1] + (view.getHeight() / 2) - dy);

			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(400);

			view.startAnimation(anim);
			// fillAfter keeps the button drawn at the slot after the animation ends; onLetterDone
			// later clears the animation and removes the button.
			anim.setFillAfter(true);
		}
	}

	/**
	 * Acts only while the current question is unanswered: after the last correct answer of a
	 * 5-word level, answeredCount is 5 and currentIndex stays clamped at 4, so later clicks are
	 * ignored. select is 0 for the first or top choice and 1 for the second or bottom one.
	 */
	private void checkAnswer(View view, int select) {// 检查所选答案
		if (currentIndex >= answeredCount) {
			if (orientations[currentIndex] == select) {
				feedbackView.setBackgroundResource(R.drawable.feedback_yes);
				answeredCount++;
				markCorrect();
				// The old index goes to the runnable because currentIndex already points at the
				// next question; the clamp keeps refreshQuestion inside the arrays.
				int num = currentIndex;
				currentIndex++;
				if (currentIndex > levelCount - 1) {
					currentIndex = levelCount - 1;
				}

				new Thread(new HitSoundNextRunnable(this, num)).start();

			} else {

				String word = ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][2];
				if (wrongWords.equals("")) {
					wrongWords = word;
				} else {
					// Wrapping both sides in commas matches whole entries only: with "cats,dog"
					// stored, ",cat," is not found in ",cats,dog," and "cat" is appended.
					if (!("," + wrongWords + ",").contains("," + word + ",")) {
						wrongWords += "," + word;
					}
				}

				feedbackView.setBackgroundResource(R.drawable.feedback_no);
				playEffect(basePath + "error.mp3");
				answering = false;

				// The penalty applies only when the score stays at zero or above, so a score of 3
				// stays 3.
				if (scoreValue >= 5) {
					scoreValue = scoreValue - 5;
					scoreView.setText(scoreValue + "");
				}
			}

			// The feedback mark is placed beside the chosen option: card rect 5 for the first
			// option, 6 for the second.
			if (select == 0) {
				layoutBiz.setViewPositionNoSuoxiao(feedbackView, 5, ScreenLayouts.cardRects, scaleX, scaleY);
			} else {
				layoutBiz.setViewPositionNoSuoxiao(feedbackView, 6, ScreenLayouts.cardRects, scaleX, scaleY);
			}
			feedbackView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * X is multiplied by scaleX and y by idleStyle, and callers pass scaleY. Duration is frames times
	 * tickStep: 20 frames at 30 gives 600 ms. fillAfter keeps the monster at the segment end. The
	 * listener receives the segment and monster index.
	 */
	private void startMoveAnim(View view, int duration, int tickStep, int x, int toX, int y, int toY, float idleStyle,
			int index, int idleIndex) {// 开始怪兽的一段位移动画

		moveAnims[index] = new TranslateAnimation(x * scaleX, toX * scaleX, y * idleStyle, toY * idleStyle);

		moveAnims[index].setInterpolator(new LinearInterpolator());
		moveAnims[index].setDuration(duration * tickStep);

		view.startAnimation(moveAnims[index]);
		moveAnims[index].setFillAfter(true);
		moveAnims[index].setAnimationListener(new TileAnimationListener(this, idleIndex, index));

	}

	/**
	 * true shows the two word choices for grades 2 and 3; false switches to the picture and hint
	 * state, in which grade 4 changes only the hint layout and the feedback mark.
	 */
	void setWordVisibility(boolean isSel) {// 设置单词的可见性和布局
		if (isSel) {
			wordTop.setVisibility(View.VISIBLE);
			wordBottom.setVisibility(View.VISIBLE);
			wordPanel.setVisibility(View.INVISIBLE);
			wordBig.setVisibility(View.INVISIBLE);
		} else {
			wordTop.setVisibility(View.INVISIBLE);
			wordBottom.setVisibility(View.INVISIBLE);
			hintLayout.setVisibility(View.VISIBLE);

			if (grade == 1) {
				wordPanel.setVisibility(View.VISIBLE);
				wordBig.setVisibility(View.INVISIBLE);
				wordLabel.setVisibility(View.INVISIBLE);
				levelWordLabel.setVisibility(View.VISIBLE);

				choiceView1.setVisibility(View.INVISIBLE);
				choiceView2.setVisibility(View.INVISIBLE);
			} else if (grade == 2) {
				wordPanel.setVisibility(View.VISIBLE);
				wordBig.setVisibility(View.INVISIBLE);

				levelWordLabel.setVisibility(View.VISIBLE);
			} else if (grade == 3) {
				wordPanel.setVisibility(View.INVISIBLE);
				wordBig.setVisibility(View.VISIBLE);

				levelWordLabel.setVisibility(View.INVISIBLE);
			}

			feedbackView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The bound passed to BaseCommon.randData grows with the level: 3 for levels 1-5, 6 for 6-10,
	 * and 9 beyond that. The draw picks both the frame block (draw*10 to draw*10+9) and the count
	 * markCorrect lowers: draws 0-2 give 1, 3-5 give 2, and 6 or more give 3. For example, a draw
	 * of 4 uses frames 40 to 49 and needs two correct answers to reach zero.
	 */
	private AnimationDrawable createMonsterAnim(int index) {// 随机生成怪兽动画，index为怪兽序号

		int bounds = 0;
		if ((ConstantMagicGame.magic_game_level1 + 1) <= 5) {
			bounds = BaseCommon.randData(3);
		} else if ((ConstantMagicGame.magic_game_level1 + 1) > 5
				&& (ConstantMagicGame.magic_game_level1 + 1) <= 10) {
			bounds = BaseCommon.randData(6);
		} else if ((ConstantMagicGame.magic_game_level1 + 1) > 10
				&& (ConstantMagicGame.magic_game_level1 + 1) <= 20) {
			bounds = BaseCommon.randData(9);
		} else {
			bounds = BaseCommon.randData(9);
		}

		System.out.println("+++++++++++++++++" + bounds);
		monsterValues[index] = bounds;
		if (bounds < 3) {
			monsterTypes[index] = 1;
		} else if (bounds >= 3 && bounds < 6) {
			monsterTypes[index] = 2;
		} else {
			monsterTypes[index] = 3;
		}
		return CommonAnimation.setData(guaiImagePath, ConstantMagicGame.gameJingling, bounds * 10, (bounds + 1) * 10
				- 1);
	}

	/**
	 * For each question this draws the side of the correct answer (orientations) and a distractor
	 * kind (typeFlags), each split at 5 on a randData(10) draw. For levels 1-5, or typeFlags 0,
	 * the distractor is the word six entries away: index 3 gives 9 and index 10 gives 4. Otherwise
	 * it is parsed from column 5 of that word's row.
	 */
	private void shuffleFlags() {// 随机生成选项位置和干扰单词
		for (int i = 0; i < levelCount; i++) {
			int index = BaseCommon.randData(10);
			if (index < 5) {
				typeFlags[i] = 0;
			} else {
				typeFlags[i] = 1;
			}
		}

		for (int i = 0; i < levelCount; i++) {
			int index = BaseCommon.randData(10);
			if (index < 5) {
				orientations[i] = 0;
			} else {
				orientations[i] = 1;
			}

			int levelIndex = levelWordIndices[i];
			if (typeFlags[i] == 0 || ConstantMagicGame.magic_game_level1 + 1 <= 5) {
				if (levelIndex < 8) {
					alternateIndices[i] = levelIndex + 6;
				} else {
					alternateIndices[i] = levelIndex - 6;
				}
			} else {
				alternateIndices[i] = Integer
						.parseInt(ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[i]][5]);
			}

		}

	}

	/**
	 * Segment 1 starts from the view's laid-out origin. Segment n, for n from 2 to maxShowIndex,
	 * runs from row n-1's end point (columns 6 and 7) to row n's and lasts the absolute value of
	 * column 5 in frames. Any other index starts no animation but still makes the view visible.
	 */
	final void moveMonster(int index, int idleIndex) {// 按段移动怪兽
		if (idleIndex == 1) {
			startMoveAnim(monsterImages[index], ScreenLayouts.idleFrames[idleIndex][5], tickStep, 0,
					ScreenLayouts.idleFrames[idleIndex][6], 0, ScreenLayouts.idleFrames[idleIndex][7], scaleY, index,
					idleIndex);

		} else if (idleIndex >= 2 && idleIndex <= maxShowIndex) {
			startMoveAnim(monsterImages[index], Math.abs(ScreenLayouts.idleFrames[idleIndex][5]), tickStep,
					ScreenLayouts.idleFrames[idleIndex - 1][6], ScreenLayouts.idleFrames[idleIndex][6],
					ScreenLayouts.idleFrames[idleIndex - 1][7], ScreenLayouts.idleFrames[idleIndex][7], scaleY, index,
					idleIndex);

		}

		monsterImages[index].setVisibility(View.VISIBLE);
	}

	/**
	 * Stores the id in the first free entry among the first letterCount entries, where 0 marks a
	 * free entry; when none is free, nothing is stored.
	 */
	private void recordFilledSlot(View view) {// 记录已填的按钮Id

		for (int i = 0; i < letterCount; i++) {
			if (filledSlotIds[i] == 0) {
				filledSlotIds[i] = view.getId();
				break;
			}
		}
	}

	/**
	 * soundToggle is hidden in the false branch but is not shown in the true branch, so it stays
	 * hidden after bindViews.
	 */
	private void setPlayfieldVisible(boolean isAddScore) {// 显示或隐藏游戏界面
		if (isAddScore) {

			pathImage.setVisibility(View.VISIBLE);
			lailaiView.setVisibility(View.VISIBLE);
			closeView.setVisibility(View.VISIBLE);
			replayView.setVisibility(View.VISIBLE);
			guaishouView.setVisibility(View.VISIBLE);
			choiceView1.setVisibility(View.VISIBLE);
			choiceView2.setVisibility(View.VISIBLE);
			scoreView.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);

		} else {
			pathImage.setVisibility(View.INVISIBLE);
			lailaiView.setVisibility(View.INVISIBLE);
			closeView.setVisibility(View.INVISIBLE);
			replayView.setVisibility(View.INVISIBLE);
			guaishouView.setVisibility(View.INVISIBLE);
			choiceView1.setVisibility(View.INVISIBLE);
			choiceView2.setVisibility(View.INVISIBLE);
			soundToggle.setVisibility(View.INVISIBLE);
			scoreView.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Column 2 of gamePicAndMusic_2 is both the answer word and its image file name. Grade 1 shows
	 * column 1 as the prompt, grades 2 and 3 place columns 2 and 6 by orientation, and grade 4
	 * rebuilds the letter puzzle.
	 */
	private void refreshQuestion() {// 刷新题目
		if (grade == 1) {
			wordLabel.setText(ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][1]);

			wordLabel.setVisibility(View.VISIBLE);
			wordPanel.setVisibility(View.INVISIBLE);

			choiceView1.setVisibility(View.VISIBLE);
			choiceView2.setVisibility(View.VISIBLE);

			if (orientations[currentIndex] == 0) {
				choiceView1.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
						ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][2]));
				choiceView2.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
						ConstantMagicGame.gamePicAndMusic_2[alternateIndices[currentIndex]][2]));
			} else {
				choiceView1.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
						ConstantMagicGame.gamePicAndMusic_2[alternateIndices[currentIndex]][2]));
				choiceView2.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
						ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][2]));
			}
		} else if (grade == 2 || grade == 3) {
			if (orientations[currentIndex] == 0) {
				wordTop.setText(ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][2]);
				wordBottom.setText(ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][6]);
			} else {
				wordTop.setText(ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][6]);
				wordBottom.setText(ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][2]);
			}

			setWordVisibility(true);

			wordTop.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_big_word"));
			wordBottom.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_big_word"));
			wordBig.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_big_word"));
			String key = ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][2];
			SpannableString sb = BaseCommon.getSpanString(key, context, 1, key.length());
			wordBig.setText(sb);
		} else if (grade == 4) {
			setupLetters();
		}

		// levelWordLabel is filled here but left hidden until setWordVisibility(false) reveals it
		// for grades 1 and 2.
		if (grade == 1 || grade == 2 || grade == 3) {
			wordPanel.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
					ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][2]));

			String key = ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][2];
			SpannableString sb = BaseCommon.getSpanString(key, context, 1, key.length());
			levelWordLabel.setText(sb);
			levelWordLabel.setVisibility(View.INVISIBLE);
		}

		// Progress is one-based, so currentIndex 2 in a 5-word level shows "3/5".
		progressButton.setText((currentIndex + 1) + "/" + levelCount);

		// The hint sound runnable starts only after the new question is on screen.
		startHintSound();
	}

	/**
	 * Runs the next-level runnable on a new thread with the given index.
	 */
	void startNextLevelThread(int index) {
		new Thread(new DelayedNextLevelRunnable(this, index)).start();
	}

	/**
	 * Linear search of the recorded ids; onTouch uses it to ignore buttons that are already
	 * placed.
	 */
	private boolean isFilled(View view) {
		boolean filled = false;
		for (int i = 0; i < letterCount; i++) {
			if (view.getId() == filledSlotIds[i]) {
				filled = true;
				break;
			}
		}

		return filled;
	}

	// 生成字母题
	private void setupLetters() {

		// Grade 4 words must have 3 or 4 letters: filledSlotIds has four entries, only buttons and
		// slots 1 to 4 exist, and only these two layouts are set.
		secondSlot = -1;
		filledCount = 0;

		String sValue = ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][2];
		letterCount = sValue.length();
		answerChars = new char[letterCount];
		shuffledChars = new char[letterCount];
		answerChars = sValue.toCharArray();
		shuffledChars = BaseCommon.getCharOrderList(sValue);

		shuffleOrder = new int[letterCount];
		shuffleOrder = BaseCommon.getList(letterCount);
		// Each shuffled letter is rebuilt from shuffleOrder so that button i shows
		// answerChars[shuffleOrder[i]], which selectSlot relies on; the free markers are reset in
		// the same loop.
		for (int i = 0; i < letterCount; i++) {
			shuffledChars[i] = answerChars[shuffleOrder[i]];
			filledSlotIds[i] = 0;
		}

		// 清空字母
		answerSlot1.setText("");
		answerSlot2.setText("");
		answerSlot3.setText("");
		answerSlot4.setText("");
		letterButton1.setText(shuffledChars, 0, 1);
		letterButton2.setText(shuffledChars, 1, 1);
		letterButton3.setText(shuffledChars, 2, 1);
		// For 3-letter words the fourth button keeps its old text but is hidden below.
		if (letterCount == 4) {
			letterButton4.setText(shuffledChars, 3, 1);
		}

		answerSlot1.setVisibility(View.VISIBLE);
		answerSlot2.setVisibility(View.VISIBLE);
		answerSlot3.setVisibility(View.VISIBLE);
		letterButton1.setVisibility(View.VISIBLE);
		letterButton2.setVisibility(View.VISIBLE);
		letterButton3.setVisibility(View.VISIBLE);

		// Rows 6-11 of sheetRects lay out the 3-letter puzzle and rows 12-19 the 4-letter one;
		// onTouch uses the same rows to put a button back after a missed drop.
		if (letterCount == 3) {
			layoutBiz.setViewPositionNoSuoxiao(answerSlot1, 6, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(answerSlot2, 7, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(answerSlot3, 8, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton1, 9, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton2, 10, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton3, 11, ScreenLayouts.sheetRects, scaleX, scaleY);
			answerSlot4.setVisibility(View.INVISIBLE);
			letterButton4.setVisibility(View.INVISIBLE);

		} else if (letterCount == 4) {
			layoutBiz.setViewPositionNoSuoxiao(answerSlot1, 12, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(answerSlot2, 13, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(answerSlot3, 14, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(answerSlot4, 15, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton1, 16, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton2, 17, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton3, 18, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(letterButton4, 19, ScreenLayouts.sheetRects, scaleX, scaleY);
			answerSlot4.setVisibility(View.VISIBLE);
			letterButton4.setVisibility(View.VISIBLE);
		}
		answerSlot1.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
		answerSlot2.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
		answerSlot3.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
		answerSlot4.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
	}

	/**
	 * Maps the walk time back to a point on the path, treating column 8 of idleFrames as a
	 * cumulative time. The matching segment i is the one whose window (row i, row i+1] holds the
	 * time, and column 4 of row i+1 gives the direction. The offset grows one unit per 30 ms, the
	 * same as tickStep: 1000 ms in a window starting at 700 moves 10 units from row i's point
	 * (columns 2 and 3), plus the fixed 57 and 91. If no window matches, targetX and targetY keep
	 * their last values.
	 */
	private void computeMonsterTimeResult(int index) {
		// 答对所花时间
		long time = monsterEndTimes[index] - monsterStartTimes[index];
		int frameSize = ScreenLayouts.idleFrames.length;

		for (int i = 0; i < frameSize - 1; i++) {
			if (time > Long.valueOf(ScreenLayouts.idleFrames[i][8] + "")
					&& time <= Long.valueOf(ScreenLayouts.idleFrames[i + 1][8] + "")) {
				if (ScreenLayouts.idleFrames[i + 1][4] == 0) {
					// 水平移动
					targetX = ((int) ((time - Long.valueOf(ScreenLayouts.idleFrames[i][8] + "")) / 30))
							+ ScreenLayouts.idleFrames[i][2] + 57;
					targetY = ScreenLayouts.idleFrames[i][3] + 91;
				} else if (ScreenLayouts.idleFrames[i + 1][4] == 1) {
					// 向下
					targetY = ((int) ((time - Long.valueOf(ScreenLayouts.idleFrames[i][8] + "")) / 30))
							+ ScreenLayouts.idleFrames[i][3] + 57;
					targetX = ScreenLayouts.idleFrames[i][2] + 57;
				} else {
					// 向上
					targetY = ScreenLayouts.idleFrames[i][3]
							- ((int) ((time - Long.valueOf(ScreenLayouts.idleFrames[i][8] + "")) / 30)) + 57;
					targetX = ScreenLayouts.idleFrames[i][2] + 57;
				}

				break;
			}
		}
	}

	// 恢复初始界面状态
	final void resetAnswerState() {
		// Clears the drop guard and the feedback mark, redraws the current question, then reopens
		// answering.
		resolving = false;
		feedbackView.setVisibility(View.INVISIBLE);
		refreshQuestion();
		answering = false;
	}

	/**
	 * Starts DelayedMessageRunnable on a new thread with the given delay.
	 */
	final void startDelayedHit(int delay) {
		new Thread(new DelayedMessageRunnable(this, delay)).start();
	}

	private void startHintSound() {
		new Thread(new HintSoundRunnable(this)).start();
	}

	/**
	 * Relies on initData having allocated monsterImages. The order matters: layouts by grade,
	 * backgrounds, positions, then the question (grade 4 gets it inside setupPositions), then the
	 * animations, which start monster 0.
	 */
	private void bindViews() {
		pathImage = (ImageView) findViewById(R.id.path_image);
		lailaiView = (ImageView) findViewById(R.id.lailai_view);

		closeView = (ImageView) findViewById(R.id.close_view);
		replayView = (ImageView) findViewById(R.id.replay_view);

		monsterImages[0] = (ImageView) findViewById(R.id.monster0_image);
		monsterImages[1] = (ImageView) findViewById(R.id.monster1_image);
		monsterImages[2] = (ImageView) findViewById(R.id.monster2_image);
		monsterImages[3] = (ImageView) findViewById(R.id.monster3_image);
		monsterImages[4] = (ImageView) findViewById(R.id.monster4_image);
		monsterImages[5] = (ImageView) findViewById(R.id.monster5_image);
		monsterImages[6] = (ImageView) findViewById(R.id.monster6_image);
		monsterImages[7] = (ImageView) findViewById(R.id.monster7_image);
		monsterImages[8] = (ImageView) findViewById(R.id.monster8_image);
		monsterImages[9] = (ImageView) findViewById(R.id.monster9_image);
		monsterImages[10] = (ImageView) findViewById(R.id.monster10_image);
		monsterImages[11] = (ImageView) findViewById(R.id.monster11_image);
		monsterImages[12] = (ImageView) findViewById(R.id.monster12_image);
		monsterImages[13] = (ImageView) findViewById(R.id.monster13_image);
		monsterImages[14] = (ImageView) findViewById(R.id.monster14_image);
		monsterImages[15] = (ImageView) findViewById(R.id.monster15_image);
		monsterImages[16] = (ImageView) findViewById(R.id.monster16_image);
		monsterImages[17] = (ImageView) findViewById(R.id.monster17_image);
		monsterImages[18] = (ImageView) findViewById(R.id.monster18_image);
		monsterImages[19] = (ImageView) findViewById(R.id.monster19_image);

		guaishouView = (ImageView) findViewById(R.id.guaishou_view);

		choiceView1 = (ImageView) findViewById(R.id.choice_view1);
		choiceView2 = (ImageView) findViewById(R.id.choice_view2);

		feedbackView = (ImageView) findViewById(R.id.feedback_view);
		soundToggle = (ImageView) findViewById(R.id.sound_toggle);

		scoreImage = (ImageView) findViewById(R.id.score_image);
		starImage = (ImageView) findViewById(R.id.star_image);

		wordLabel = (TextView) findViewById(R.id.word_label);

		levelButton = (Button) findViewById(R.id.level_button);
		scoreView = (Button) findViewById(R.id.score_view);

		progressButton = (Button) findViewById(R.id.progress_button);

		bgLayout = (RelativeLayout) findViewById(R.id.bg_layout);

		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);

		feedbackView.setOnClickListener(this);

		choiceView1.setOnClickListener(this);
		choiceView2.setOnClickListener(this);

		closeView.setOnClickListener(this);
		replayView.setOnClickListener(this);
		soundToggle.setOnClickListener(this);

		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);

		wordTop = (TextView) findViewById(R.id.word_top);
		wordBottom = (TextView) findViewById(R.id.word_bottom);
		wordPanel = (ImageView) findViewById(R.id.word_panel);
		wordTop.setOnClickListener(this);
		wordBottom.setOnClickListener(this);

		wordBig = (TextView) findViewById(R.id.word_big);
		levelWordLabel = (TextView) findViewById(R.id.word_label2);

		bonusLayout = (RelativeLayout) findViewById(R.id.bonus_layout);
		hintLayout = (RelativeLayout) findViewById(R.id.hint_layout);

		answerSlot1 = (Button) findViewById(R.id.answer_slot1);
		answerSlot2 = (Button) findViewById(R.id.answer_slot2);
		answerSlot3 = (Button) findViewById(R.id.answer_slot3);
		answerSlot4 = (Button) findViewById(R.id.answer_slot4);
		letterButton1 = (Button) findViewById(R.id.letter_button1);
		letterButton2 = (Button) findViewById(R.id.letter_button2);
		letterButton3 = (Button) findViewById(R.id.letter_button3);
		letterButton4 = (Button) findViewById(R.id.letter_button4);

		letterButton1.setOnClickListener(this);
		letterButton2.setOnClickListener(this);
		letterButton3.setOnClickListener(this);
		letterButton4.setOnClickListener(this);

		letterButton1.setOnTouchListener(this);
		letterButton2.setOnTouchListener(this);
		letterButton3.setOnTouchListener(this);
		letterButton4.setOnTouchListener(this);

		setupLayoutsByLevel();

		// On screens shorter than 720 px the level label text is shrunk to size 10.
		if(scaleY < 1){
			levelButton.setTextSize(10);
		}
		
		if (altMode) {
			soundToggle.setBackgroundResource(R.drawable.sound2);
		} else {
			soundToggle.setBackgroundResource(R.drawable.sound1);
		}

		// The sound toggle starts hidden, and setPlayfieldVisible(true) does not show it.
		soundToggle.setVisibility(View.INVISIBLE);

		scoreView.setText("0");

		setupBackgrounds();
		setupPositions();
		if (grade != 4)
			refreshQuestion();
		startAnimations();

		setPlayfieldVisible(true);
	}

	/**
	 * Grade 1 uses the left layout, grades 2 and 3 the right one, and grade 4 the letter layout;
	 * the hint layout always starts hidden.
	 */
	private void setupLayoutsByLevel() {
		if (grade == 1) {
			leftLayout.setVisibility(RelativeLayout.VISIBLE);
			wordLabel.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_word_bg"));
			rightLayout.setVisibility(RelativeLayout.INVISIBLE);
		} else if (grade == 2 || grade == 3) {
			leftLayout.setVisibility(RelativeLayout.INVISIBLE);
			rightLayout.setVisibility(RelativeLayout.VISIBLE);
			wordPanel.setVisibility(ImageView.INVISIBLE);
			wordBig.setVisibility(TextView.INVISIBLE);
		} else if (grade == 4) {
			leftLayout.setVisibility(RelativeLayout.INVISIBLE);
			rightLayout.setVisibility(RelativeLayout.INVISIBLE);
			bonusLayout.setVisibility(RelativeLayout.VISIBLE);
		}
		hintLayout.setVisibility(RelativeLayout.INVISIBLE);
	}

	/**
	 * Every position comes from a scaled rect table through layoutBiz, so scaleX and scaleY must
	 * already be set.
	 */
	private void setupPositions() {
		layoutBiz.setViewPositionNoSuoxiao(closeView, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(pathImage, 0, ScreenLayouts.idleMapRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(guaishouView, 1, ScreenLayouts.idleMapRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(lailaiView, 2, ScreenLayouts.idleMapRects, scaleX, scaleY);

		layoutBiz.setViewPositionNoSuoxiao(replayView, 0, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(soundToggle, 1, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreView, 2, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressButton, 3, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(levelButton, 4, ScreenLayouts.cardRects, scaleX, scaleY);

		if (grade == 1) {
			layoutBiz.setViewPositionNoSuoxiao(wordLabel, 0, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(choiceView1, 1, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(choiceView2, 2, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(wordPanel, 5, ScreenLayouts.sheetRects, scaleX, scaleY);
		} else if (grade == 2 || grade == 3) {
			layoutBiz.setViewPositionNoSuoxiao(wordTop, 3, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(wordBottom, 4, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(wordPanel, 5, ScreenLayouts.sheetRects, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(wordBig, 5, ScreenLayouts.sheetRects, scaleX, scaleY);
		} else if (grade == 4) {
			// For grade 4 the letters are set up here only; bindViews calls refreshQuestion for the
			// other grades.
			refreshQuestion();
		}

		layoutBiz.setViewPositionNoSuoxiao(levelWordLabel, 20, ScreenLayouts.sheetRects, scaleX, scaleY);

		// All 20 monster views start at the same spot, row 3 of idleMapRects; moveMonster then
		// shifts them by translation from there.
		for (int i = 0; i < 20; i++) {
			layoutBiz.setViewPositionNoSuoxiao(monsterImages[i], 3, ScreenLayouts.idleMapRects, scaleX, scaleY);
		}

		levelButton.setVisibility(Button.VISIBLE);
		// Shows the one-based level, so stored level 4 shows 第5关.
		levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");
	}

	/**
	 * bgIndex is fixed at 6 and picks the background, path and level-badge images from the
	 * matching tables.
	 */
	private void setupBackgrounds() {
		bgLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameBg_1[bgIndex]));
		pathImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameGuidao_1[bgIndex]));
		levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameGuanka_1[bgIndex]));
	}

	/**
	 * The four lailai animations are consecutive 10-frame blocks of the same table (0-9 through
	 * 30-39). Only the first starts here; startFlyAnimation swaps in the second.
	 */
	private void startAnimations() {

		monsterAnim = CommonAnimation.setData2(imagePath, ConstantMagicGame.gameGuaishou_7, 0,
				ConstantMagicGame.gameGuaishou_7.length - 1, 1600, 200);
		lailaiAnim1 = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 0, 9);
		lailaiAnim2 = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 10, 19);
		lailaiAnim3 = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 20, 29);
		lailaiAnim4 = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 30, 39);
		yanwuAnim = CommonAnimation.setDataOneOnly(imagePath, ConstantMagicGame.gameYanwu_1, 0, 6);

		guaishouView.setImageDrawable(monsterAnim);
		lailaiView.setImageDrawable(lailaiAnim1);

		monsterAnim.start();
		lailaiAnim1.start();

		startMonsterAnim(0);


	}

	/**
	 * Releases the music and effect players and nulls them so later calls create new ones; errors
	 * are ignored.
	 */
	final void releaseSounds() {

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

	/**
	 * The players are released before finish so sound stops at once.
	 */
	private void exitActivity() {
		releaseSounds();
		finish();
	}

	/**
	 * Needs targetX and targetY from computeMonsterTimeResult first, which markCorrect supplies.
	 * The star starts at card rect 7 and moves by the target minus that rect's origin, scaled by
	 * scaleX, over 300 ms.
	 */
	private void startFlyAnimation() {

		lailaiAnim1.stop();
		lailaiView.setImageDrawable(lailaiAnim2);
		lailaiAnim2.start();

		new Thread(new DelayedStopAnimationRunnable(this)).start();

		layoutBiz.setViewPositionNoSuoxiao(starImage, 7, ScreenLayouts.cardRects, scaleX, scaleY);
		starImage.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(starImage, 300, 0, targetX - ScreenLayouts.cardRects[7][2], 0, targetY
				- ScreenLayouts.cardRects[7][3], scaleX);

	}

	/**
	 * Places the score badge on the score view's rect and floats it by (-150, -500) over 3000 ms,
	 * hiding the star.
	 */
	final void showScore() {

		layoutBiz.setScorePosition(scoreImage, ScreenLayouts.cardRects[2][2], ScreenLayouts.cardRects[2][3], scaleX,
				scaleY);
		starImage.setVisibility(View.INVISIBLE);
		scoreImage.setVisibility(View.VISIBLE);

		CommonAnimation.translateAnimation(scoreImage, 3000, 0, -150, 0, -500, scaleX);
	}

	/**
	 * Scans the first levelCount monsters in order and hits the first with a positive type: it
	 * stamps the end time, computes the target, flies the star and lowers the type by one. If none
	 * is positive, lastMonster keeps its previous value and that entry is still lowered.
	 */
	private void markCorrect() {

		for (int i = 0; i < levelCount; i++) {

			if (monsterTypes[i] > 0) {
				lastMonster = i;
				monsterEndTimes[lastMonster] = System.currentTimeMillis();
				computeMonsterTimeResult(lastMonster);
				break;
			}
		}

		startFlyAnimation();

		monsterTypes[lastMonster] = monsterTypes[lastMonster] - 1;

	}

	/**
	 * Drops animations and drawables from the views on destroy; the first and last groups ignore
	 * exceptions.
	 */
	private void clearViews() {
		try {
			lailaiView.clearAnimation();
			guaishouView.clearAnimation();
			starImage.clearAnimation();
			starImage.setBackgroundResource(0);
		} catch (Exception e) {
		}

		pathImage.setBackgroundResource(0);
		lailaiView.setImageDrawable(null);
		closeView.setBackgroundResource(0);
		replayView.setBackgroundResource(0);

		guaishouView.setImageDrawable(null);
		choiceView1.setBackgroundResource(0);
		choiceView2.setBackgroundResource(0);

		soundToggle.setBackgroundResource(0);

		scoreView.setBackgroundResource(0);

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
	 * Uses audio column 4 when altMode is set and column 3 otherwise, always for the current word.
	 */
	final void playWord() {
		if (!altMode) {
			playEffect(audioPath + ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][3]);
		} else {
			playEffect(audioPath + ConstantMagicGame.gamePicAndMusic_2[levelWordIndices[currentIndex]][4]);
		}
	}

	/**
	 * Starts DelayedTickRunnable on a new thread.
	 */
	private void startTickThread() {
		new Thread(new DelayedTickRunnable(this)).start();
	}

	/**
	 * Reads pressedId and activeSlot from the last drop, so they must not change between the drop
	 * and this call. The placed button is removed from the layout, and the slot shows the letter
	 * at its own index. Once filledCount reaches letterCount, the full word is written and the
	 * question advances; clearing pressedId afterward lets another button be touched.
	 */
	final void onLetterDone() {

		if (pressedId == R.id.letter_button1) {
			letterButton1.clearAnimation();
			letterButton1.setVisibility(View.GONE);
		} else if (pressedId == R.id.letter_button2) {
			letterButton2.clearAnimation();
			letterButton2.setVisibility(View.GONE);
		} else if (pressedId == R.id.letter_button3) {
			letterButton3.clearAnimation();
			letterButton3.setVisibility(View.GONE);
		} else if (pressedId == R.id.letter_button4) {
			letterButton4.clearAnimation();
			letterButton4.setVisibility(View.GONE);
		}

		if (activeSlot == 0) {
			answerSlot1.setText(answerChars, 0, 1);

			filledCount++;

		} else if (activeSlot == 1) {
			answerSlot2.setText(answerChars, 1, 1);

			filledCount++;

		} else if (activeSlot == 2) {
			answerSlot3.setText(answerChars, 2, 1);
			filledCount++;
		}

		else if (activeSlot == 3) {
			answerSlot4.setText(answerChars, 3, 1);
			filledCount++;
		}

		// With every letter placed, all slots are written from answerChars before advanceQuestion
		// moves on.
		if (filledCount >= letterCount) {
			MediaCommon.playAnswerGood(context);
			answerSlot1.setText(answerChars, 0, 1);
			answerSlot2.setText(answerChars, 1, 1);
			answerSlot3.setText(answerChars, 2, 1);
			if (letterCount == 4) {
				answerSlot4.setText(answerChars, 3, 1);
			}

		
			advanceQuestion();
		}

		pressedId = 0;

	}

	/**
	 * Advances the same way as a correct pick in checkAnswer, but without answeredCount or the
	 * feedback mark, and with HitSoundRunnable; the old index goes to the runnable and
	 * currentIndex is clamped to the last question.
	 */
	private void advanceQuestion() {

		markCorrect();

		int num = currentIndex;
		currentIndex++;
		if (currentIndex > levelCount - 1) {
			currentIndex = levelCount - 1;
		}
		new Thread(new HitSoundRunnable(this, num)).start();

	}
	
	/**
	 * Replaces any running background player with a new looping one; any failure is printed and
	 * the music does not play. onResume calls this each time.
	 */
	public void playBackgroundMusic(String path) {
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(path);
			musicPlayer.setLooping(true);
			musicPlayer.prepare();
			musicPlayer.start();
			musicPlayer.setOnCompletionListener(new EmptyCompletionListener2(this));

		} catch (Exception e) {
		
			e.printStackTrace();
		}

	}

	/**
	 * Each step sits in its own try, so a failure is printed and the later steps still run. Only
	 * one effect plays at a time because the previous player is released first, and the completion
	 * and error listeners receive this activity.
	 */
	public void playEffect(String path) {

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
			effectPlayer.setDataSource(path);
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
			effectPlayer.setOnCompletionListener(new ReleasePlayerCompletionListener2(this));
			effectPlayer.setOnErrorListener(new ReleasePlayerErrorListener2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Close and replay act at once. Every other click passes only if more than 1000 ms have passed
	 * since lastClickTime, which touches on the letter buttons also update.
	 */
	@Override
	public void onClick(View v) {

		
		if (v == closeView) {

			exitActivity();

		} else if (v == replayView) {

			playWord();
			return;
		}

		if (System.currentTimeMillis() - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();

			if (v == soundToggle) {

				if (CommonSharePreferences.getMagicGame1Type(context)) {
					CommonSharePreferences.setMagicGame1Type(context, false);
					soundToggle.setBackgroundResource(R.drawable.sound1);

				} else {
					CommonSharePreferences.setMagicGame1Type(context, true);
					soundToggle.setBackgroundResource(R.drawable.sound2);

				}
			} else if (v == feedbackView) {
				// The feedback mark reopens answering only when wrongCount exceeds 2.
				if (wrongCount > 2) {
					answering = false;
				}

			} else {

				// select 0 means choiceView1 or wordTop and 1 means choiceView2 or wordBottom,
				// matching the values stored in orientations.
				wrongCount = 0;
				if (v == choiceView1) {
					checkAnswer(choiceView1, 0);
				} else if (v == choiceView2) {
					checkAnswer(choiceView2, 1);
				} else if (v == wordTop) {
					checkAnswer(wordTop, 0);

				} else if (v == wordBottom) {
					checkAnswer(wordBottom, 1);
				}

			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_game_pindu);
		// Keeps the screen on during play; onPause turns it off and onResume turns it back on.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initData();
		bindViews();
	}

	/**
	 * Releases the players itself, then clears the views so their drawables are detached.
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

	
		clearViews();

	}

	/**
	 * Back works like the close button, and the event is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The players are stopped, not released; onResume builds a new music player and releases the
	 * old one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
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
		playBackgroundMusic(basePath + "bg_music_game.mp3");
	}

	/**
	 * Events are ignored for a placed button, during a drop, when locked, or when another button
	 * is already held. A press released or moved within 80 ms does not drag. Returning true
	 * consumes every event, so the buttons' own click handling does not run.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public boolean onTouch(View view, MotionEvent event) {

		if (isFilled(view) || resolving || locked) {
		} else {
			if (pressedId != 0 && pressedId != view.getId()) {
			} else {
				selectSlot(view);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastClickTime = System.currentTimeMillis();
					touchWidth = view.getWidth();
					touchHeight = view.getHeight();

					touchDownX = event.getX();
					touchDownY = event.getY();
					break;

				case MotionEvent.ACTION_MOVE:
					// The new top-left is the raw touch point minus the offset inside the button,
					// capped so the right and bottom edges stay within width and height.
					dragX = (int) (event.getRawX() - touchDownX);
					dragY = (int) (event.getRawY() - touchDownY);
					if (dragX + touchWidth > width) {
						dragX = width - touchWidth;
					}
					if (dragY + touchHeight > height) {
						dragY = height - touchHeight;
					}

					if (System.currentTimeMillis() - lastClickTime > 80) {

						if (!resolving) {
							view.setLayoutParams(LayoutParameters.setViewPositionParams(touchWidth, touchHeight, dragX,
									dragY));
						}
					}

					break;
				case MotionEvent.ACTION_UP:

					// Only a release more than 80 ms after the press counts as a drop; a quicker
					// one just frees pressedId.
					if (System.currentTimeMillis() - lastClickTime > 80) {
						if (!resolving) {
							resolving = true;

							int[] firstSlotLoc = new int[2];
							Rect firstSlotRect = new Rect();
							int[] secondSlotLoc = new int[2];
							Rect secondSlotRect = new Rect();
							if (activeSlot == 0) {
								answerSlot1.getLocationOnScreen(firstSlotLoc);
								answerSlot1.getGlobalVisibleRect(firstSlotRect);
							} else if (activeSlot == 1) {
								answerSlot2.getLocationOnScreen(firstSlotLoc);
								answerSlot2.getGlobalVisibleRect(firstSlotRect);
							} else if (activeSlot == 2) {
								answerSlot3.getLocationOnScreen(firstSlotLoc);
								answerSlot3.getGlobalVisibleRect(firstSlotRect);
							} else if (activeSlot == 3) {
								answerSlot4.getLocationOnScreen(firstSlotLoc);
								answerSlot4.getGlobalVisibleRect(firstSlotRect);
							}

							// 单词中有重复字母时，另一个位置也可放入
							for (int i = 0; i < letterCount; i++) {
								// The last other index with the same letter wins, so for "book" a
								// button targeting slot 1 gets secondSlot 2. secondSlot is not
								// reset here, but secondSlotRect stays empty when no letter
								// repeats.
								if (i != activeSlot && answerChars[i] == answerChars[activeSlot]) {
									secondSlot = i;

									if (secondSlot == 0) {
										answerSlot1.getLocationOnScreen(secondSlotLoc);
										answerSlot1.getGlobalVisibleRect(secondSlotRect);
									} else if (secondSlot == 1) {
										answerSlot2.getLocationOnScreen(secondSlotLoc);
										answerSlot2.getGlobalVisibleRect(secondSlotRect);
									} else if (secondSlot == 2) {
										answerSlot3.getLocationOnScreen(secondSlotLoc);
										answerSlot3.getGlobalVisibleRect(secondSlotRect);
									} else if (secondSlot == 3) {
										answerSlot4.getLocationOnScreen(secondSlotLoc);
										answerSlot4.getGlobalVisibleRect(secondSlotRect);
									}
								}
							}

							Rect movingRect = new Rect();
							view.getGlobalVisibleRect(movingRect);

							// The active slot is tested first, then the duplicate-letter slot.
							if ((activeSlot == 0 || activeSlot == 1 || activeSlot == 2 || activeSlot == 3)
									&& Rect.intersects(firstSlotRect, movingRect)) {

								animateBackToSlot(view, dragX, dragY, true);

							} else if ((activeSlot == 0 || activeSlot == 1 || activeSlot == 2 || activeSlot == 3)
									&& Rect.intersects(secondSlotRect, movingRect)) {

								animateBackToSlot(view, dragX, dragY, false);

							} else {

								// A miss is logged, the error sound plays only when the button had
								// no target slot, and the button snaps back to its home row.
								EventTracker.logEvent(context, "AnswerIncorrect");

								int moveId = view.getId();

								if (activeSlot == 0 || activeSlot == 1 || activeSlot == 2 || activeSlot == 3) {

								} else {

									MediaCommon.playFuxiError(context);
								}

								if (letterCount == 3) {
									if (moveId == R.id.letter_button1) {
										layoutBiz.setViewPositionNoSuoxiao(letterButton1, 9, ScreenLayouts.sheetRects,
												scaleX, scaleY);

									} else if (moveId == R.id.letter_button2) {
										layoutBiz.setViewPositionNoSuoxiao(letterButton2, 10, ScreenLayouts.sheetRects,
												scaleX, scaleY);
									} else if (moveId == R.id.letter_button3) {
										layoutBiz.setViewPositionNoSuoxiao(letterButton3, 11, ScreenLayouts.sheetRects,
												scaleX, scaleY);

									}
								} else {
									if (moveId == R.id.letter_button1) {
										layoutBiz.setViewPositionNoSuoxiao(letterButton1, 16, ScreenLayouts.sheetRects,
												scaleX, scaleY);

									} else if (moveId == R.id.letter_button2) {
										layoutBiz.setViewPositionNoSuoxiao(letterButton2, 17, ScreenLayouts.sheetRects,
												scaleX, scaleY);
									} else if (moveId == R.id.letter_button3) {
										layoutBiz.setViewPositionNoSuoxiao(letterButton3, 18, ScreenLayouts.sheetRects,
												scaleX, scaleY);
									} else if (moveId == R.id.letter_button4) {
										layoutBiz.setViewPositionNoSuoxiao(letterButton4, 19, ScreenLayouts.sheetRects,
												scaleX, scaleY);
									}

								}

								pressedId = 0;

							}
						}

					} else {
						pressedId = 0;
					}

					// Always cleared so the next event is handled, even after a drop has started
					// an animation.
					resolving = false;

					break;

				}

			}

		}

		return true;
	}


	
}
