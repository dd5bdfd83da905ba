/*
 * Runs a word-picture quiz in which the player picks which of two pictures matches the current
 * word while animated monsters walk along a path made of table-driven segments. onCreate calls
 * initLevel before bindViews: initLevel computes the scale factors, reads the saved level, sizes
 * the word set and builds the answer-side and distractor tables; bindViews then finds the views,
 * which are positioned, filled and animated, and monster slot 0 is spawned. A correct pick in
 * checkAnswer finds the first monster slot with hits left, derives its current spot from the
 * elapsed walking time and fires a bullet there, then advances currentIndex. Helper runnables,
 * listeners and the handler receive the activity itself and share its package-visible fields, such
 * as currentIndex, monsterCounts and the media players.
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

public class MagicGame6Activity extends BaseActivity implements View.OnClickListener {
	/* 背景图片、控件 */
	private RelativeLayout rootLayout;
	private ImageView railView;
	private AnimationDrawable monsterAnimation;
	private ImageView backButton;
	private ImageView wordButton;
	private ImageView monsterView;
	private ImageView optionLeft;
	private ImageView optionRight;
	private ImageView answerView;
	private ImageView musicToggle;
	private ImageView scoreView;
	private ImageView flyingImage; // 子弹
	private float scaleX = 1.0f, scaleY = 1.0f;
	/**
	 * One view per monster slot, 20 in all; the array is created in initLevel and filled in
	 * bindViews, so that order must hold.
	 */
	ImageView[] animalViews;
	ImageView lailaiView;
	
	/* 图片等资源文件 */
	AnimationDrawable lailaiAnimation1, lailaiAnimation2, lailaiAnimation3,
			lailaiAnimation4;
	AnimationDrawable smokeAnimation;
	private AnimationDrawable[] animations;
	private TranslateAnimation[] translations;
	private Button levelButton;
	Button scoreButton, progressButton;

	private MediaPlayer musicPlayer = null;
	MediaPlayer effectPlayer = null;
	@SuppressWarnings("unused")
	private MediaPlayer unusedPlayer = null;
	@SuppressWarnings("unused")
	private int unusedCount = 0, spareIndex = 0;
	@SuppressWarnings("unused")
	private float spareScale = 1.0f;
	@SuppressWarnings("unused")
	private boolean answerPending = false;

	/**
	 * Per monster slot: monsterCounts holds the hits still needed to clear it, and monsterTypes
	 * holds the random type that chose its frame group.
	 */
	int[] monsterCounts = new int[20], monsterTypes = new int[20];
	/* 变化参数 */
	private int stepDuration = 30;
	int wordCount = 5;
	/* 计时 */
	private long[] startTimes = new long[20];
	private long[] endTimes = new long[20];
	/* 关卡变量 */
	// 目标点
	private int targetX = 0, targetY = 0;
	// 当前单词索引
	int currentIndex = 0;
	/**
	 * Slot chosen by the last correct answer; it keeps its old value when no slot has hits left.
	 */
	int hitIndex = 0;
	/* 备用 */
	private int spareValueA = 0, spareValueB = 0;
	/* 路径 */
	String gameDir;
	/**
	 * Audio, image, word-picture and monster-frame folders under the external storage path; the
	 * game reads every asset from these files.
	 */
	private String wordAudioDir, imageDir, wordImageDir, monsterImageDir;
	/* 辅助数组 */
	private int[] levelWords, distractorIndexes, alternateFlags, sideFlags; // 选项和配对
	/* 怪兽坐标数据 */
	private int[][] positions = new int[20][2];
	/**
	 * answeredCount counts correct answers and gates checkAnswer against currentIndex;
	 * correctCount is not changed in the code shown here.
	 */
	int correctCount = 0, answeredCount = 0;
	private VideoBiz layoutBiz;
	private VideoBiz spareBiz;
	/**
	 * Index of the single entry used in the background, track and level-badge arrays.
	 */
	private int themeIndex = 5;
	Context context;
	int score = 0;
	/**
	 * Highest path segment for which moveMonsterTo still starts a translation.
	 */
	int maxStepIndex = 11;
	/**
	 * Loaded from the type preference; playWordAudio uses it to choose between audio column 3 and
	 * column 4 of the word table.
	 */
	private boolean musicEnabled = true;
	private int clickCount = 0;
	int unusedLevel = 1;
	/**
	 * Time of the last accepted click; onClick uses it to throttle every button except back and
	 * word.
	 */
	private long lastClickTime = 0;

	boolean spareFlag = false;
	/**
	 * Comma-separated list of the column-7 values of wrongly answered words, each entry stored
	 * once.
	 */
	String wrongWords = "";
	/**
	 * Handler that receives the activity; the posting and handling are done by the helper classes.
	 */
	Handler handler = new MagicGame6Handler(this);

	/**
	 * Creates the screen and keeps it on while the game runs. initLevel must run before bindViews
	 * because it creates animalViews and computes the scale factors and answer tables that
	 * bindViews and its callees use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_game_1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initLevel();
		bindViews();
	}

	/** 关卡初始化 */
	private void initLevel() {
		// The scale factors map the 1280x720 design space onto the inherited screen size; a
		// 1920-pixel width, for example, gives scaleX 1.5.
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;

		wrongWords = "";
		spareFlag = false;

		gameDir = Constant.sdcard_path + "/raz_english/magic_game/";
		wordAudioDir = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
		imageDir = Constant.sdcard_path + "/raz_english/magic_game/images/";
		wordImageDir = Constant.sdcard_path
				+ "/raz_english/magic_game/wordimages/";
		monsterImageDir = Constant.sdcard_path
				+ "/raz_english/magic_game/guaiimages/";

		for (int i = 0; i < monsterCounts.length; i++) {
			monsterCounts[i] = 0;
			monsterTypes[i] = 0;
		}


		animations = new AnimationDrawable[20];
		translations = new TranslateAnimation[20];

		// The stored level is zero-based and +1 gives the shown number: stored 0 to 4 means 5
		// words, 5 to 9 means 10, and anything higher means 15.
		ConstantMagicGame.magic_game_level1 = CommonSharePreferences
				.getMagicGameLevel001(context);
		if ((ConstantMagicGame.magic_game_level1 + 1) <= 5) {
			wordCount = 5;
		} else if ((ConstantMagicGame.magic_game_level1 + 1) > 5
				&& (ConstantMagicGame.magic_game_level1 + 1) <= 10) {
			wordCount = 10;

		} else if ((ConstantMagicGame.magic_game_level1 + 1) > 10
				&& (ConstantMagicGame.magic_game_level1 + 1) <= 20) {
			wordCount = 15;

		} else {
			wordCount = 15;
		}

		levelWords = new int[wordCount];
		// The array in use is the one returned here, and shuffleWords indexes it up to wordCount,
		// so it needs at least wordCount entries.
		levelWords = ConstantMagicGame.getGameLevelWord1(context);

		distractorIndexes = new int[wordCount];
		sideFlags = new int[wordCount];
		alternateFlags = new int[wordCount];

		shuffleWords();
		
// From shown level 6 on, the type preference is set to false once, guarded by the second flag, so
// a later choice made through the toggle is kept.
if((ConstantMagicGame.magic_game_level1 + 1) > 5&&CommonSharePreferences.getMagicGame1TypeForPindu(context)==false){
			
			CommonSharePreferences.setMagicGame1TypeForPindu(context);
			CommonSharePreferences.setMagicGame1Type(context, false);
		}
		
		musicEnabled = CommonSharePreferences.getMagicGame1Type(context);
		animalViews = new ImageView[20];

		layoutBiz = new VideoBiz();
		spareBiz = new VideoBiz();

	}

	/** 显示新怪兽并开始移动 **/
	void spawnMonster(int monsterIndex) {

		// Picks a random type and hit count for the slot, starts its frames and stamps the start
		// time that computeTargetPosition later measures from, then starts path segment 1.
		animations[monsterIndex] = createMonsterAnimation(monsterIndex);
		animalViews[monsterIndex].setImageDrawable(animations[monsterIndex]);
		animations[monsterIndex].start();
		startTimes[monsterIndex] = System.currentTimeMillis();
		moveMonsterTo(monsterIndex, 1);
	}

	/**
	 * 播放精灵动画
	 * 
	 * @param i
	 *            怪兽索引
	 * @param j
	 *            动画组索引
	 **/
	void playJinglingAnimation(int i, int j) {

		// Plays frame group j of the monster frames, ten frames each: j = 2 uses frames 20 to 29,
		// the same grouping createMonsterAnimation uses.
		animations[i] = CommonAnimation.setData(monsterImageDir,
				ConstantMagicGame.gameJingling, 10 * j, 10 * (j + 1) - 1);
		animalViews[i].setImageDrawable(animations[i]);
		animations[i].start();
	}

	/**
	 * 检查点击答案是否正确
	 * 
	 * @param v
	 *            点击的view
	 * @param choice
	 *            左或者右
	 **/
	private void checkAnswer(View v, int choice) {

		// Clicks are accepted only while currentIndex has not fallen behind answeredCount. With 5
		// words, the fifth correct answer makes answeredCount 5 while currentIndex is clamped to
		// 4, so 4 >= 5 fails and later clicks do nothing.
		if ((currentIndex) >= answeredCount) {
			// sideFlags holds 0 when the correct picture is on the left and 1 when it is on the
			// right, matching the choice value from onClick.
			if (sideFlags[currentIndex] == choice) {
				answerView.setBackgroundResource(R.drawable.gou);

				answeredCount++;

				for (int i = 0; i < wordCount; i++) {

					if (monsterCounts[i] > 0) {
						hitIndex = i;
						endTimes[i] = System.currentTimeMillis();
						// This must run before playHitAnimation, which aims the bullet at the
						// targetX and targetY it sets.
						computeTargetPosition(i);
						break;
					}

				}
				playHitAnimation();

				monsterCounts[hitIndex]--;

				// The post-increment hands the index of the word just answered to the sound task,
				// while currentIndex moves on to the next word.
				int indexToMove = currentIndex++;

				if (currentIndex > wordCount - 1) {
					currentIndex = wordCount - 1;
				}
				new Thread(new MagicGame6HitSoundTask(this, indexToMove))
						.start();
			} else {
				String thisword = ConstantMagicGame.gamePicAndMusic_1[levelWords[currentIndex]][7];

				if (wrongWords.equals("")) {
					wrongWords = thisword;
				} else {
					// Wrapping both sides in commas matches whole entries only: with "cat,dog",
					// the word "do" is not found in ",cat,dog," and is added.
					if (!("," + wrongWords + ",").contains("," + thisword + ",")) {
						wrongWords += "," + thisword;
					}

				}
				answerView.setBackgroundResource(R.drawable.cuo);
				playEffect(gameDir + "error.mp3");
				answerPending = false;
				// The 5-point penalty is taken only when at least 5 points are left, so this path
				// never drives the score below zero.
				if (score >= 5) {
					score -= 5;
					scoreButton.setText(score + "");
				}
					
			}
			// The tick or cross is placed over the chosen card, slot 5 or 6, the same slots
			// layoutViews gives the two options.
			if (choice == 0)
				layoutBiz.setViewPositionNoSuoxiao(answerView, 5,
						ScreenLayouts.cardRects, scaleX, scaleY);
			else
				layoutBiz.setViewPositionNoSuoxiao(answerView, 6,
						ScreenLayouts.cardRects, scaleX, scaleY);
			answerView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 开始位移动画
	 * 
	 * @param view
	 *            需要设置的动画对象
	 * @param type
	 *            移动步数
	 * @param during
	 *            每步移动时间
	 * @param formx
	 *            移动起点x坐标
	 * @param tox
	 *            移动终点x坐标
	 * @param fromy
	 *            移动起点y坐标
	 * @param toy
	 *            移动终点y坐标
	 * @param ms
	 *            缩放比例
	 * @param ms2
	 *            怪兽索引
	 * @param ms3
	 *            路径段索引
	 */
	private void startTranslation(View view, int type, int during, int formx,
			int tox, int fromy, int toy, float ms, int ms2, int ms3) {

		// X values are design coordinates scaled by scaleX, while Y values are scaled by the
		// factor passed in. Each slot keeps one animation that is replaced for every segment, and
		// the listener receives the segment and slot indexes.
		translations[ms2] = new TranslateAnimation(formx * scaleX, tox * scaleX, fromy
				* ms, toy * ms);
		translations[ms2].setInterpolator(new LinearInterpolator());
		// Duration is steps times the per-step time: 100 steps at 30 ms gives 3000 ms. X
		// coordinates are scaled by scaleX and y coordinates by the factor passed in.
		translations[ms2].setDuration(type * during);
		view.startAnimation(translations[ms2]);

		translations[ms2].setFillAfter(true);
		translations[ms2]
				.setAnimationListener(new MagicGame6AnimationListener(this, ms3, ms2));

	}

	/** 设置游戏界面控件显示隐藏方法 **/
	private void setControlsVisible(boolean boole) {

		// The true branch leaves musicToggle untouched, so it keeps the INVISIBLE state that
		// bindViews gives it.
		if (boole) {
			railView.setVisibility(View.VISIBLE);
			lailaiView.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			wordButton.setVisibility(View.VISIBLE);
			monsterView.setVisibility(View.VISIBLE);
			optionLeft.setVisibility(View.VISIBLE);
			optionRight.setVisibility(View.VISIBLE);
			scoreButton.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);
		} else {
			railView.setVisibility(View.INVISIBLE);
			lailaiView.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.INVISIBLE);
			wordButton.setVisibility(View.INVISIBLE);
			monsterView.setVisibility(View.INVISIBLE);
			optionLeft.setVisibility(View.INVISIBLE);
			optionRight.setVisibility(View.INVISIBLE);
			musicToggle.setVisibility(View.INVISIBLE);
			scoreButton.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	/** 创建数据动画 **/
	private AnimationDrawable createMonsterAnimation(int monsterIndex) {
		// The bound passed to randData grows with the level: 3 for levels 1 to 5, 6 for levels 6
		// to 10, and 9 after that.
		int luan = 0;

		if ((ConstantMagicGame.magic_game_level1 + 1) <= 5) {
			luan = BaseCommon.randData(3);

		} else if ((ConstantMagicGame.magic_game_level1 + 1) > 5
				&& (ConstantMagicGame.magic_game_level1 + 1) <= 10) {
			luan = BaseCommon.randData(6);
		} else if ((ConstantMagicGame.magic_game_level1 + 1) > 10
				&& (ConstantMagicGame.magic_game_level1 + 1) <= 20) {
			luan = BaseCommon.randData(9);
		} else {
			luan = BaseCommon.randData(9);
		}
		System.out.println("+++++++++++++++++" + luan);

		monsterTypes[monsterIndex] = luan;

		// Values below 3 need 1 hit, 3 to 5 need 2, and higher values need 3. A value of 4, for
		// example, gives 2 hits and frames 40 to 49.
		if (luan < 3) {
			monsterCounts[monsterIndex] = 1;
		} else if (luan < 6 && luan >= 3) {
			monsterCounts[monsterIndex] = 2;
		} else
			monsterCounts[monsterIndex] = 3;

		return CommonAnimation.setData(monsterImageDir,
				ConstantMagicGame.gameJingling, 10 * luan, 10 * (luan + 1) - 1);
	}

	/** 获取随机选项 **/
	private void shuffleWords() {
		// Each word gets a coin flip (a randData(10) value below 5 means 0) for the alternate flag
		// and another for the side of the correct picture.
		for (int i = 0; i < wordCount; i++) {
			int n = BaseCommon.randData(10);
			if (n < 5) {
				alternateFlags[i] = 0;
			} else {
				alternateFlags[i] = 1;
			}
		}
		for (int j = 0; j < wordCount; j++) {
			int m = BaseCommon.randData(10);
			if (m < 5) {
				sideFlags[j] = 0;
			} else {
				sideFlags[j] = 1;
			}

			int t = levelWords[j];

			// From level 6 on, alternate words take their distractor from column 5 of the word
			// row. Otherwise the distractor sits six rows away: word 3 gets 9 and word 10 gets 4.
			if ((alternateFlags[j] != 0)
					&& (ConstantMagicGame.magic_game_level1 + 1) > 5) {
				distractorIndexes[j] = Integer
						.parseInt(ConstantMagicGame.gamePicAndMusic_1[levelWords[j]][5]);
			} else if (t < 8) {
				distractorIndexes[j] = t + 6;
			} else {
				distractorIndexes[j] = t - 6;
			}

		}
	}

	/**
	 * 移动怪兽位置
	 * 
	 * @param i
	 *            怪兽索引
	 * @param ms
	 *            路径段索引
	 **/
	final void moveMonsterTo(int i, int ms) {

		// Segment 1 starts at the view's laid-out spot (offset 0,0). Segments 2 to maxStepIndex
		// run from the previous row's end point to this row's, with the absolute value of column 5
		// as the step count. Higher segments start no movement, but the view is still made
		// visible.
		if (ms == 1)
			startTranslation(animalViews[i],
					ScreenLayouts.sleepFrames[ms][5], stepDuration, 0,
					ScreenLayouts.sleepFrames[ms][6], 0,
					ScreenLayouts.sleepFrames[ms][7], scaleY, i, ms);
		else if (ms >= 2 && ms <= maxStepIndex) {
			startTranslation(animalViews[i],
					Math.abs(ScreenLayouts.sleepFrames[ms][5]), stepDuration,
					ScreenLayouts.sleepFrames[ms - 1][6],
					ScreenLayouts.sleepFrames[ms][6],
					ScreenLayouts.sleepFrames[ms - 1][7],
					ScreenLayouts.sleepFrames[ms][7], scaleY, i, ms);
		}

		animalViews[i].setVisibility(View.VISIBLE);
	}

	/** 更新单词 **/
	private void refreshWordViews() {
		// The correct picture goes to the side named in sideFlags and the distractor to the other
		// side, e.g. progress "3/10" on the third of ten words.
		if (sideFlags[currentIndex] == 0) {
			optionLeft.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImageDir,
					ConstantMagicGame.gamePicAndMusic_1[levelWords[currentIndex]][2]));
			optionRight.setBackgroundDrawable(CommonBitmap
					.drawableChange(
							wordImageDir,
							ConstantMagicGame.gamePicAndMusic_1[distractorIndexes[currentIndex]][2]));
		} else {
			optionLeft.setBackgroundDrawable(CommonBitmap
					.drawableChange(
							wordImageDir,
							ConstantMagicGame.gamePicAndMusic_1[distractorIndexes[currentIndex]][2]));
			optionRight.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImageDir,
					ConstantMagicGame.gamePicAndMusic_1[levelWords[currentIndex]][2]));
		}

		progressButton.setText((currentIndex + 1) + "/" + wordCount);
		startRefreshThread();

	}

	/**
	 * 开启后台线程
	 * 
	 * @param ms
	 *            怪兽索引
	 **/
	final void runBackgroundTask(int ms) {
		// Starts the delayed-message task for the given slot on a new thread.
		new Thread(new MagicGame6DelayedMessageTask(this, ms)).start();
	}

	/**
	 * 重置答案, 重置单词
	 **/
	final void resetAnswer() {
		// Called after currentIndex has moved on, so refreshWordViews shows the next pair.
		answerView.setVisibility(View.INVISIBLE);
		refreshWordViews();
		answerPending = false;
	}

	/** 根据已移动时间计算目标位置 **/
	private void computeTargetPosition(int ms) {
		// Finds the row i where column 8 of row i is less than the elapsed time and column 8 of
		// row i+1 is at least that time; column 4 of row i+1 gives the direction. If the time fits
		// no interval, targetX and targetY keep their previous values.
		long time = endTimes[ms] - startTimes[ms];
		int length = ScreenLayouts.sleepFrames.length;
		for (int i = 0; i < length - 1; i++) {
			if (!(time > Long.valueOf(ScreenLayouts.sleepFrames[i][8] + "") && time <= Long
					.valueOf(ScreenLayouts.sleepFrames[i + 1][8] + ""))) {
				continue;
			}
			if (ScreenLayouts.sleepFrames[i + 1][4] == 0) {
				// Division by 30 matches stepDuration and turns milliseconds into steps. With time
				// 4500, a row threshold of 3000 and row x 200, targetX = 1500/30 + 200 + 57 = 307.
				targetX = (int) ((time - Long
						.valueOf(ScreenLayouts.sleepFrames[i][8] + "")) / 30) + ScreenLayouts.sleepFrames[i][2] + 57;
				targetY = ScreenLayouts.sleepFrames[i][3] + 91;
			} else if (ScreenLayouts.sleepFrames[i + 1][4] == 1) {
				targetY = (int) ((time - Long
						.valueOf(ScreenLayouts.sleepFrames[i][8] + "")) / 30) + ScreenLayouts.sleepFrames[i][3] + 57;
				targetX = ScreenLayouts.sleepFrames[i][2] + 57;
			} else {
				// In the remaining direction, the step count is subtracted from the row's y
				// instead of added.
				targetY = ScreenLayouts.sleepFrames[i][3] - (int) ((time - Long
						.valueOf(ScreenLayouts.sleepFrames[i][8] + "")) / 30) + 57;
				targetX = ScreenLayouts.sleepFrames[i][2] + 57;
			}
			break;
		}
	}

	/** 开始刷新线程 **/
	private void startRefreshThread() {
		// Starts the warning runnable; refreshWordViews calls this after every word change.
		new Thread(new MagicGame6WarningRunnable(this)).start();
	}

	/**
	 * 开启线程
	 * 
	 * @param msg
	 *            传给线程的数据
	 **/
	final void startTaskThread(int msg) {
		// Starts the delayed-message runnable with the given value on a new thread.
		new Thread(new MagicGame6DelayedMessageRunnable(this, msg)).start();
	}

	/** 绑定控件 **/
	private void bindViews() {
		// After lookup, applyTheme, layoutViews, refreshWordViews and initAnimations run in that
		// order; refreshWordViews needs the option views and the tables shuffleWords built.
		railView = (ImageView) findViewById(R.id.giftidView);
		lailaiView = (ImageView) findViewById(R.id.gamelailai_view);
		backButton = (ImageView) findViewById(R.id.back_btn);
		wordButton = (ImageView) findViewById(R.id.word_btn);

		animalViews[0] = (ImageView) findViewById(R.id.monsterView1);
		animalViews[1] = (ImageView) findViewById(R.id.monsterView2);
		animalViews[2] = (ImageView) findViewById(R.id.monsterView3);
		animalViews[3] = (ImageView) findViewById(R.id.monsterView4);
		animalViews[4] = (ImageView) findViewById(R.id.monsterView5);
		animalViews[5] = (ImageView) findViewById(R.id.monsterView6);
		animalViews[6] = (ImageView) findViewById(R.id.monsterView7);
		animalViews[7] = (ImageView) findViewById(R.id.monsterView8);
		animalViews[8] = (ImageView) findViewById(R.id.monsterView9);
		animalViews[9] = (ImageView) findViewById(R.id.monsterView10);
		animalViews[10] = (ImageView) findViewById(R.id.monsterView11);
		animalViews[11] = (ImageView) findViewById(R.id.monsterView12);
		animalViews[12] = (ImageView) findViewById(R.id.monsterView13);
		animalViews[13] = (ImageView) findViewById(R.id.monsterView14);
		animalViews[14] = (ImageView) findViewById(R.id.monsterView15);
		animalViews[15] = (ImageView) findViewById(R.id.monsterView16);
		animalViews[16] = (ImageView) findViewById(R.id.monsterView17);
		animalViews[17] = (ImageView) findViewById(R.id.monsterView18);
		animalViews[18] = (ImageView) findViewById(R.id.monsterView19);
		animalViews[19] = (ImageView) findViewById(R.id.monsterView20);

		monsterView = (ImageView) findViewById(R.id.monsterView);
		optionLeft = (ImageView) findViewById(R.id.question_one);
		optionRight = (ImageView) findViewById(R.id.question_two);
		answerView = (ImageView) findViewById(R.id.answer_view);
		musicToggle = (ImageView) findViewById(R.id.music_btn);
		scoreView = (ImageView) findViewById(R.id.scoreViewShow);

		flyingImage = (ImageView) findViewById(R.id.bullet_image);
		levelButton = (Button) findViewById(R.id.level_offset);
		scoreButton = (Button) findViewById(R.id.score_btn);
		progressButton = (Button) findViewById(R.id.progress_btn);
		rootLayout = (RelativeLayout) findViewById(R.id.magic_game);

		answerView.setOnClickListener(this);
		optionLeft.setOnClickListener(this);
		optionRight.setOnClickListener(this);
		backButton.setOnClickListener(this);
		wordButton.setOnClickListener(this);
		musicToggle.setOnClickListener(this);

		// A scaleY below 1, for example 0.83 on a 600-pixel-high screen, shrinks the level text to
		// 10.
		if (scaleY < 1f) {
			levelButton.setTextSize(10f);
		}

		if (musicEnabled) {
			musicToggle.setBackgroundResource(R.drawable.top_music);
		} else {
			musicToggle.setBackgroundResource(R.drawable.btn_offtop_music);
		}
		musicToggle.setVisibility(View.INVISIBLE);
		scoreButton.setText("0");

		applyTheme();
		layoutViews();
		refreshWordViews();
		initAnimations();
		setControlsVisible(true);

	}

	/** 设置各个控件位置 **/
	private void layoutViews() {

		// Every view takes its rectangle from a layout table and the two scale factors. All 20
		// monster slots share rectangle 3 of sleepMapRects and differ only by their translation
		// offsets.
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(railView, 0,
				ScreenLayouts.sleepMapRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(monsterView, 1,
				ScreenLayouts.sleepMapRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(lailaiView, 2,
				ScreenLayouts.sleepMapRects, scaleX, scaleY);

		layoutBiz.setViewPositionNoSuoxiao(wordButton, 0,
				ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(musicToggle, 1,
				ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 2,
				ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressButton, 3,
				ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(levelButton, 4,
				ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionLeft, 5,
				ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionRight, 6,
				ScreenLayouts.cardRects, scaleX, scaleY);
		for (int i = 0; i < 20; i++)
			layoutBiz.setViewPositionNoSuoxiao(animalViews[i], 3,
					ScreenLayouts.sleepMapRects, scaleX, scaleY);

		levelButton.setVisibility(View.VISIBLE);
		levelButton
				.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");

	}

	/** 设置各个图片 **/
	private void applyTheme() {
		// Each graphic comes from the images folder, with themeIndex choosing the entry.
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				ConstantMagicGame.gameBg_1[themeIndex]));
		railView.setBackgroundDrawable(CommonBitmap
				.drawableChange(imageDir,
						ConstantMagicGame.gameGuidao_1[themeIndex]));

		levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				ConstantMagicGame.gameGuanka_1[themeIndex]));
	}

	/** 初始化动画 **/
	private void initAnimations() {

		// The frame groups in gameLailai are ten frames each: the first is started here and the
		// second is used by playHitAnimation. Spawning slot 0 starts the first monster walk.
		monsterAnimation = CommonAnimation.setData2(imageDir,
				ConstantMagicGame.gameGuaishou_6, 0,
				ConstantMagicGame.gameGuaishou_6.length - 1, 1600, 200);
		lailaiAnimation1 = CommonAnimation.setData(imageDir,
				ConstantMagicGame.gameLailai, 0, 9);
		lailaiAnimation2 = CommonAnimation.setData(imageDir,
				ConstantMagicGame.gameLailai, 10, 19);
		lailaiAnimation3 = CommonAnimation.setData(imageDir,
				ConstantMagicGame.gameLailai, 20, 29);
		lailaiAnimation4 = CommonAnimation.setData(imageDir,
				ConstantMagicGame.gameLailai, 30, 39);
		smokeAnimation = CommonAnimation.setDataOneOnly(imageDir,
				ConstantMagicGame.gameYanwu_1, 0, 6);

		monsterView.setImageDrawable(monsterAnimation);
		lailaiView.setImageDrawable(lailaiAnimation1);
		monsterAnimation.start();
		lailaiAnimation1.start();
		spawnMonster(0);
	}

	/** 释放所有声音资源 **/
	final void releasePlayers() {

		// Nulling the fields after release keeps onDestroy and playEffect from releasing the same
		// player twice. Exceptions are swallowed so that exiting continues.
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}

			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Releases both players before finish.
	 */
	private void exitGame() {
		releasePlayers();
		finish();

	}

	/** 击中动画 **/
	private void playHitAnimation() {
		// Switches to the second frame group and starts the delayed flip task. The bullet starts
		// at card slot 7 and moves by the target minus that slot's origin over 300 ms; both are
		// design coordinates scaled by scaleX.
		lailaiAnimation1.stop();
		lailaiView.setImageDrawable(lailaiAnimation2);
		lailaiAnimation2.start();
		new Thread(new MagicGame6DelayedFlipTask(this)).start();

		layoutBiz.setViewPositionNoSuoxiao(flyingImage, 7,
				ScreenLayouts.cardRects, scaleX, scaleY);
		flyingImage.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(flyingImage, 300, 0, targetX
				- ScreenLayouts.cardRects[7][2], 0,
				targetY - ScreenLayouts.cardRects[7][3], scaleX);

	}

	/** 得分动画 **/
	final void showScore() {

		// Starts the score image at the score button's slot and floats it up and left (-150, -500)
		// over 3000 ms, hiding the bullet.
		layoutBiz.setScorePosition(scoreView, ScreenLayouts.cardRects[2][2],
				ScreenLayouts.cardRects[2][3], scaleX, scaleY);

		flyingImage.setVisibility(View.INVISIBLE);
		scoreView.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(scoreView, 3000, 0, -150, 0, -500,
				scaleX);
	}

	/**
	 * 清空所有view
	 **/
	private void clearViews() {

		// Stops animations and detaches drawables from every view. The try blocks let cleanup go
		// on if a view or animation call fails.
		try {
			lailaiView.clearAnimation();
			monsterView.clearAnimation();
			flyingImage.clearAnimation();
			flyingImage.setBackgroundResource(0);
		} catch (Exception e) {
		}
		railView.setBackgroundResource(0);
		lailaiView.setImageDrawable(null);
		backButton.setBackgroundResource(0);
		wordButton.setBackgroundResource(0);
		monsterView.setImageDrawable(null);
		optionLeft.setBackgroundResource(0);
		optionRight.setBackgroundResource(0);
		musicToggle.setBackgroundResource(0);
		scoreButton.setBackgroundResource(0);
		progressButton.setBackgroundResource(0);
		try {
			for (int i = 0; i < 20; i++) {
				animalViews[i].clearAnimation();
				animalViews[i].setImageDrawable(null);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 开启MP3音频
	 **/
	final void playWordAudio() {
		// With the type preference on, column 3 always plays. With it off, alternate words from
		// level 6 on play column 4 instead.
		if (musicEnabled) {
			playEffect(wordAudioDir
					+ ConstantMagicGame.gamePicAndMusic_1[levelWords[currentIndex]][3]);
		} else {

			if ((alternateFlags[currentIndex] != 0)
					&& (ConstantMagicGame.magic_game_level1 + 1) > 5) {
				playEffect(wordAudioDir
						+ ConstantMagicGame.gamePicAndMusic_1[levelWords[currentIndex]][4]);
			} else
				playEffect(wordAudioDir
						+ ConstantMagicGame.gamePicAndMusic_1[levelWords[currentIndex]][3]);
		}
	}

	/** 播放背景音乐 **/
	public void playLoopingMusic(String mname) {
		// Any earlier player is released first, so each call leaves one looping player; onResume
		// therefore restarts the track from the start. prepare is synchronous, and a missing file
		// only prints the exception.
		try {
			if (this.musicPlayer != null) {
				this.musicPlayer.release();
				this.musicPlayer = null;
			}
			this.musicPlayer = new MediaPlayer();
			this.musicPlayer.reset();
			this.musicPlayer.setDataSource(mname);
			this.musicPlayer.setLooping(true);
			this.musicPlayer.prepare();
			this.musicPlayer.start();
			this.musicPlayer
					.setOnCompletionListener(new MagicGame6SilentCompletionListener(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Each stage has its own try, so a failure in one step still lets the next steps run and print
	 * their own exceptions. The completion and error listeners receive the activity.
	 */
	public void playEffect(String mname) {

		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			this.effectPlayer = new MediaPlayer();
			this.effectPlayer.reset();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			this.effectPlayer.setDataSource(mname);
			this.effectPlayer.setLooping(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			this.effectPlayer.prepare();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			this.effectPlayer.start();
			this.effectPlayer
					.setOnCompletionListener(new MagicGame6ReleaseOnCompletionListener(this));
			this.effectPlayer
					.setOnErrorListener(new MagicGame6ReleaseOnErrorListener(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Back and word clicks bypass the throttle. Other clicks within 1000 ms of the last accepted
	 * one are ignored: a click at 5000 is accepted, one at 5600 is dropped and one at 6100 is
	 * accepted.
	 */
	@Override
	public void onClick(View v) {

		if (v == backButton) {
			exitGame();
		} else if (v == wordButton) {
			playWordAudio();
			return;
		}

		if (System.currentTimeMillis() - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();

			// Flips the stored type and musicEnabled together, so playWordAudio picks the new
			// audio column at once.
			if (v == musicToggle) {
				if (CommonSharePreferences.getMagicGame1Type(context)) {
					CommonSharePreferences.setMagicGame1Type(context, false);
					musicToggle.setBackgroundResource(R.drawable.btn_offtop_music);

					musicEnabled = false;
				} else {
					CommonSharePreferences.setMagicGame1Type(context, true);
					musicToggle.setBackgroundResource(R.drawable.top_music);

					musicEnabled = true;
				}
				return;
			}

			if (v == answerView) {
				if (clickCount > 2) {
					answerPending = false;
				}
				return;
			} else {
				clickCount = 0;
			}

			if (v == optionLeft) {
				checkAnswer(optionLeft, 0);
			} else if (v == optionRight) {
				checkAnswer(optionRight, 1);
			}
		}

	}

	/**
	 * Releases both players before clearViews detaches the drawables.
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
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		clearViews();

	}

	/**
	 * The back key goes through exitGame and is consumed; all other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rt = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitGame();
			rt = true;
			break;
		default:
			rt = super.onKeyDown(keyCode, event);
			break;
		}
		return rt;
	}

	/**
	 * The players are only stopped here; onResume builds a new music player, and playEffect builds
	 * a new effect player on its next call.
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
		} catch (Exception ex) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	/**
	 * Turns screen-on back on, since onPause cleared it, and restarts the background music.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);

		playLoopingMusic(gameDir + "bg_music_game.mp3");
	}


}
