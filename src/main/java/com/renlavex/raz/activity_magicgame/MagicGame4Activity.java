/*
 * Runs one level of a word-listening game. Monsters walk a track described by
 * ScreenLayouts.spinFrames, and the player picks the picture matching the current word from two
 * cards. A correct pick sends a flying marker to the first monster still alive and takes one life
 * off it. onCreate runs initData before bindViews, because bindViews depends on the scale factors,
 * paths, per-word arrays and view arrays that initData sets up. Per-word state lives in parallel
 * arrays indexed by currentIndex, and per-monster state lives in 20-slot arrays indexed by monster
 * number. Helper threads and listeners call back into the package-visible methods such as
 * startMonster, moveMonsterTo, resetAnswer and showScoreAnimation.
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
 * Every tappable view registered in bindViews uses this activity as its listener, so onClick tells
 * the views apart by reference.
 */
public class MagicGame4Activity extends BaseActivity implements View.OnClickListener {
	Context context;// 中文游戏实例

	private RelativeLayout rootLayout;// 中文游戏根布局
	private ImageView exitView, // 游戏返回
			replayView, // 游戏重听
			answerView; // 游戏答案

	private Button levelButton;// 当前关
	Button scoreButton, // 当前分数
			progressButton;// 解出单词个数 = 总数

	/**
	 * The 20 slots are filled in bindViews, and a slot index here also indexes monsterAnims,
	 * moveAnims, monsterStates, monsterRandoms, startTimes and endTimes.
	 */
	ImageView[] monsterImages;
	ImageView lailaiView;// 来来
	private VideoBiz positionBiz;// 控件定位工具
	private AnimationDrawable guaishouAnim;// 生物动画
	private AnimationDrawable[] monsterAnims; // 生物组动画
	AnimationDrawable enterAnim1, enterAnim2, enterAnim3, enterAnim4; // 来来的动画
	AnimationDrawable smokeAnim;
	private TranslateAnimation[] moveAnims;
	private ImageView trackView, guaishouView;// 轨道, 生物
	private ImageView leftChoiceView, rightChoiceView;// 游戏中答案1,2
	private ImageView musicSwitchView;// 开启/关闭叫声
	private ImageView scoreView;// 分数
	private ImageView flyView; // 跟踪

	/**
	 * Screen size divided by the 1280x720 design size, so table coordinates can be written once,
	 * e.g. a 1920x1080 screen gives 1.5 on both axes.
	 */
	private float scaleX = 1.0f;// 宽度的比例
	private float scaleY = 1.0f;// 高度的比例

	String rootPath;// 游戏资源根路径
	private MediaPlayer bgMusicPlayer = null;// 背景音乐的播放器实例
	MediaPlayer sfxPlayer = null;// 音效播放器实例
	private MediaPlayer voicePlayer = null;
	private String wordMp3Path;// 单词音效的路径
	private String imagePath;// 基本图片的路径
	private String wordImagePath;// 单词图片的路径
	private String monsterImagePath;// 生物图片的路径
	private int wrongCount = 0;
	private int pendingScore = 0;
	/**
	 * The next four arrays run in parallel, one entry per word of the level, and all have
	 * levelWordCount entries.
	 */
	private int[] wordIndexes;// 关卡中的单词索引
	private int[] decoyIndexes; // 干扰词
	private int[] typeFlags; // 干扰词与读音的类型
	private int[] choiceFlags; // 正确答案在左(0)还是在右(1)
	private float fontScale = 1.0f;
	private boolean answerLocked = false;// 加锁，保证某一状态正常
	/**
	 * Lives left for each monster: 0 before it starts, then 1 to 3 from createMonsterAnimation,
	 * and checkAnswer lowers it by one per hit.
	 */
	int[] monsterStates = new int[20];// 生物剩余生命
	/**
	 * The random type drawn for each monster, which picks both its life count and its frame block
	 * in gameJingling.
	 */
	int[] monsterRandoms = new int[20]; // 生物随机数
	private int frameIntervalMs = 30;// 帧时长
	int levelWordCount = 5;// 当前关卡的单词个数
	/**
	 * calcTargetPosition subtracts the start time from the hit time to find where a moving monster
	 * is.
	 */
	private long[] startTimes = new long[20];// 生物出发时间
	private long[] endTimes = new long[20]; // 生物被击中时间
	/**
	 * The target is kept in 1280x720 design units; playWinAnimation scales it when it moves
	 * flyView.
	 */
	private int targetX = 0; // 跟踪物轨迹终点X坐标
	private int targetY = 0; // 跟踪物轨迹终点Y坐标
	/**
	 * checkAnswer clamps this to levelWordCount - 1 so it always stays a valid index into the
	 * per-word arrays.
	 */
	int currentIndex = 0;// 当前单词索引
	int currentMonsterIndex = 0; // 生物索引
	private VideoBiz scoreBiz;
	private int tapCount = 0;
	private int wrongCount1 = 0;
	private int[][] wordPairs = new int[20][2];
	int correctCount = 0;

	int solvedCount = 0;// 已解题目数
	private int themeIndex = 3;// 主题索引
	int score = 0;// 分数
	/**
	 * The highest path step moveMonsterTo animates; any step above it starts no animation.
	 */
	int maxMoveStep = 10;// 最大移动步骤
	private boolean soundOn = true;// 声音是否开启

	private int clickCount = 0;// 点击次数
	int stepLevel = 1;
	/**
	 * The time of the last tap onClick accepted, used for its one-second debounce.
	 */
	private long lastClickTime = 0; // 记录上次点击时间

	boolean hasPendingError = false;// 记录是否答错
	/**
	 * A comma-separated list of column 7 values for the words answered wrongly, with no repeated
	 * entries.
	 */
	String wrongWords = "";// 记录答错的单词名称

	Handler uiHandler = new MagicGame4Handler(this);

	/**
	 * Must run before bindViews, since it allocates monsterImages, moveAnims and the per-word
	 * arrays that the view setup reads.
	 */
	private void initData() {
		// 页面属性的设置
		context = this;
		// width and height come from the base class, e.g. 1280x720 gives 1.0 on both axes.
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		wrongWords = "";
		hasPendingError = false;

		// 资源路径
		rootPath = Constant.sdcard_path + "/raz_english/magic_game/";
		wordMp3Path = Constant.sdcard_path
				+ "/raz_english/magic_game/wordmp3/";
		imagePath = Constant.sdcard_path + "/raz_english/magic_game/images/";
		wordImagePath = Constant.sdcard_path
				+ "/raz_english/magic_game/wordimages/";
		monsterImagePath = Constant.sdcard_path
				+ "/raz_english/magic_game/guaiimages/";

		// 重置生物状态与生物随机数
		for (int i = 0; i < monsterStates.length; i++) {
			monsterStates[i] = 0;
			monsterRandoms[i] = 0;
		}
		monsterAnims = new AnimationDrawable[20]; // 创建动画帧
		moveAnims = new TranslateAnimation[20];
		// The stored level is zero-based and goes into a static field that other methods read; the
		// label and every threshold use it plus one.
		ConstantMagicGame.magic_game_level1 = CommonSharePreferences
				.getMagicGameLevel001(context);// 获取上次关卡数
		// 当前关卡
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			levelWordCount = 5;
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {

			levelWordCount = 10;
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
				&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			levelWordCount = 15;
		} else {
			levelWordCount = 15;
		}
		wordIndexes = new int[levelWordCount];
		// This replaces the array allocated just above with the one getGameLevelWord1 returns; the
		// loops below read levelWordCount entries from it, so it must hold at least that many.
		wordIndexes = ConstantMagicGame.getGameLevelWord1(context);// 获取关卡中的单词下标(随机获取)
		decoyIndexes = new int[levelWordCount]; // 干扰词
		choiceFlags = new int[levelWordCount];
		typeFlags = new int[levelWordCount];
		// Needs wordIndexes filled and decoyIndexes, choiceFlags and typeFlags allocated, which is
		// why it runs after them.
		prepareLevelData();// 准备关卡数据
		// Above level 5, the first run switches the stored sound setting off once and records that
		// it did so; later runs keep whatever the player chose.
		if (ConstantMagicGame.magic_game_level1 + 1 > 5) {
			if (!CommonSharePreferences.getMagicGame1TypeForPindu(context)) {
				CommonSharePreferences.setMagicGame1TypeForPindu(context);
				CommonSharePreferences.setMagicGame1Type(context, false);
			}
		}
		soundOn = CommonSharePreferences.getMagicGame1Type(context);// 设置是否发出声音，默认开启
		// Only allocated here; bindViews fills the slots from the layout.
		monsterImages = new ImageView[20];
		positionBiz = new VideoBiz();
		scoreBiz = new VideoBiz();
	}

	/** 生物出场 */
	void startMonster(int index) {
		monsterAnims[index] = createMonsterAnimation(index); // 创建当前的生物动画
		monsterImages[index].setImageDrawable(monsterAnims[index]);
		monsterAnims[index].start(); // 开始生物动画
		startTimes[index] = System.currentTimeMillis();
		moveMonsterTo(index, 1);
	}

	/** 生物中弹 */
	void playJinglingAnim(int index, int subIndex) {
		monsterAnims[index] = CommonAnimation.setData(monsterImagePath,
				ConstantMagicGame.gameJingling, subIndex * 10,
				(subIndex + 1) * 10 - 1);
		monsterImages[index].setImageDrawable(monsterAnims[index]);
		monsterAnims[index].start();
	}

	/** 点击答案的响应 */
	private void checkAnswer(View srcView, int selected) {
		// Taps are accepted only while solvedCount has not passed currentIndex. With 5 words, a
		// correct answer on word index 4 makes solvedCount 5 while currentIndex stays clamped at
		// 4, so every later tap is ignored.
		if (currentIndex >= solvedCount) {
			if (choiceFlags[currentIndex] == selected) {
				answerView.setBackgroundResource(R.drawable.answer_dui);
				solvedCount++;
				// 找到第一个还活着的生物
				for (int i = 0; i < levelWordCount; i++) {
					if (monsterStates[i] > 0) {
						currentMonsterIndex = i;
						endTimes[i] = System
								.currentTimeMillis();
						calcTargetPosition(i);
						break;
					}
				}
				// Runs after calcTargetPosition because it sends flyView to the targetX and
				// targetY just computed.
				playWinAnimation();
				// One correct answer removes one life, so a monster with three lives needs three
				// correct answers.
				monsterStates[currentMonsterIndex] = monsterStates[currentMonsterIndex] - 1;// 生物生命减一
				// The index is captured before the increment so the hit-sound thread plays the
				// word that was just answered.
				final int currentId = currentIndex;// 标记当前单词的索引
				currentIndex++;
				if (currentIndex > levelWordCount - 1) {
					currentIndex = levelWordCount - 1;
				}
				new Thread(new MagicGame4HitSoundRunnable(this, currentId)).start();
			} else {
				// The wrapping commas make the contains test match whole entries only. For
				// example, with "cat,dog" a new word "do" finds no ",do," in ",cat,dog," and is
				// appended.
				String w = ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][7];
				if (wrongWords.equals("")) {
					wrongWords = w;
				} else {
					if (!("," + wrongWords + ",").contains("," + w + ",")) {
						wrongWords += "," + w;
					}
				}
				answerView.setBackgroundResource(R.drawable.answer_cuo);
				playSoundEffect(rootPath + "error.mp3");
				answerLocked = false;
				// The score never goes below zero: a score of 3 stays at 3 on a wrong answer.
				if (score >= 5) {
					score = score - 5;
					scoreButton.setText("" + score);
				}
			}
			// The right or wrong mark goes over the tapped card, using cardRects slots 5 and 6,
			// the same slots layoutViews gives the left and right choices.
			if (selected == 0) {
				positionBiz.setViewPositionNoSuoxiao(answerView, 5,
						ScreenLayouts.cardRects, scaleX, scaleY);
			} else {
				positionBiz.setViewPositionNoSuoxiao(answerView, 6,
						ScreenLayouts.cardRects, scaleX, scaleY);
			}
			answerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The duration is durationPerUnit times unitMs, e.g. 40 units at 30 ms gives 1200 ms.
	 * Fill-after holds the view at the end point, and the listener gets nextPhase and animIndex so
	 * it knows which monster and step just finished.
	 */
	private void startMoveAnim(View targetView, int durationPerUnit,
			int unitMs, int startX, int endX, int startY, int endY, float scale,
			int animIndex, int nextPhase) {
		// X is scaled by scaleX and y by the factor passed in; callers pass scaleY.
		moveAnims[animIndex] = new TranslateAnimation(startX * scaleX, endX
				* scaleX, startY * scale, endY * scale);
		moveAnims[animIndex].setInterpolator(new LinearInterpolator());
		moveAnims[animIndex].setDuration(durationPerUnit * unitMs);
		targetView.startAnimation(moveAnims[animIndex]);
		moveAnims[animIndex].setFillAfter(true);
		moveAnims[animIndex]
				.setAnimationListener(new MagicGame4AnimationListener(
						this, nextPhase, animIndex));
	}

	/**
	 * musicSwitchView is only hidden here and never shown, so it keeps the invisible state
	 * bindViews gives it.
	 */
	private void setControlsVisible(boolean visible) {
		if (visible) {
			trackView.setVisibility(View.VISIBLE);
			lailaiView.setVisibility(View.VISIBLE);
			exitView.setVisibility(View.VISIBLE);
			replayView.setVisibility(View.VISIBLE);
			guaishouView.setVisibility(View.VISIBLE);
			leftChoiceView.setVisibility(View.VISIBLE);
			rightChoiceView.setVisibility(View.VISIBLE);
			scoreButton.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);
		} else {
			trackView.setVisibility(View.INVISIBLE);
			lailaiView.setVisibility(View.INVISIBLE);
			exitView.setVisibility(View.INVISIBLE);
			replayView.setVisibility(View.INVISIBLE);
			guaishouView.setVisibility(View.INVISIBLE);
			leftChoiceView.setVisibility(View.INVISIBLE);
			rightChoiceView.setVisibility(View.INVISIBLE);
			musicSwitchView.setVisibility(View.INVISIBLE);
			scoreButton.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 生物开始动画
	 * 
	 * @param index
	 * @return
	 */
	private AnimationDrawable createMonsterAnimation(int index) {
		int randomType;
		// 生物生命初始化
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			randomType = BaseCommon.randData(3);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			randomType = BaseCommon.randData(6);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
				&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			randomType = BaseCommon.randData(9);
		} else {
			randomType = BaseCommon.randData(9);
		}
		System.out.println("+++++++++++++++++" + randomType);
		monsterRandoms[index] = randomType;
		if (randomType < 3) {
			monsterStates[index] = 1;
		} else if (randomType >= 3 && randomType < 6) {
			monsterStates[index] = 2;
		} else {
			monsterStates[index] = 3;
		}
		return CommonAnimation.setData(monsterImagePath,
				ConstantMagicGame.gameJingling, randomType * 10,
				(randomType + 1) * 10 - 1);
	}

	/** 准备关卡数据 */
	private void prepareLevelData() {
		// 随机决定 typeFlags (干扰词与读音的类型)
		for (int i = 0; i < levelWordCount; i++) {
			if (BaseCommon.randData(10) < 5) {
				typeFlags[i] = 0;
			} else {
				typeFlags[i] = 1;
			}
		}
		// 随机决定 choiceFlags (正确答案在左面还是右面)
		for (int i = 0; i < levelWordCount; i++) {
			if (BaseCommon.randData(10) < 5) {
				choiceFlags[i] = 0;
			} else {
				choiceFlags[i] = 1;
			}
			int idx = wordIndexes[i];

			// 决定干扰词
			if (typeFlags[i] == 0 || ConstantMagicGame.magic_game_level1 + 1 <= 5) {
				if (idx < 8) {
					decoyIndexes[i] = idx + 6;
				} else {
					decoyIndexes[i] = idx - 6;
				}
			} else {
				decoyIndexes[i] = Integer
						.parseInt(ConstantMagicGame.gamePicAndMusic_1[wordIndexes[i]][5]);
			}
		}
	}

	/** 生物按步移动 */
	final void moveMonsterTo(int animIndex, int step) {
		// 位置初始化
		if (step == 1) {
			startMoveAnim(monsterImages[animIndex],
					ScreenLayouts.spinFrames[step][5], frameIntervalMs, 0,
					ScreenLayouts.spinFrames[step][6], 0,
					ScreenLayouts.spinFrames[step][7], scaleY, animIndex, step);
		} else if (step >= 2 && step <= maxMoveStep) {
			startMoveAnim(monsterImages[animIndex],
					Math.abs(ScreenLayouts.spinFrames[step][5]), frameIntervalMs,
					ScreenLayouts.spinFrames[step - 1][6],
					ScreenLayouts.spinFrames[step][6],
					ScreenLayouts.spinFrames[step - 1][7],
					ScreenLayouts.spinFrames[step][7], scaleY, animIndex, step);
		}
		// The view is made visible even when the step is out of range and no animation starts.
		monsterImages[animIndex].setVisibility(View.VISIBLE);
	}

	/** 换答案 */
	private void refreshChoices() {
		if (choiceFlags[currentIndex] == 0) {
			leftChoiceView
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							wordImagePath,
							ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][2]));
			rightChoiceView
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							wordImagePath,
							ConstantMagicGame.gamePicAndMusic_1[decoyIndexes[currentIndex]][2]));
		} else {
			leftChoiceView
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							wordImagePath,
							ConstantMagicGame.gamePicAndMusic_1[decoyIndexes[currentIndex]][2]));
			rightChoiceView
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							wordImagePath,
							ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][2]));
		}
		// 当前题号/总数
		progressButton.setText(new StringBuilder(String.valueOf(currentIndex + 1)).append("/")
						.append(levelWordCount).toString());
		startLoopTask();// 启动循环任务
	}

	/** 朗读当前词 */
	 final void speakWord(final int wordIdx) {
		Thread t = new Thread(new MagicGame4DelayedNextRunnable(this,
				wordIdx));
		t.start();
	}

	/** 重置答案 */
	 final void resetAnswer() {
		answerView.setVisibility(View.INVISIBLE);
		refreshChoices();
		answerLocked = false;
	}

	/** 根据出发到被击中的时间差计算生物当前位置 */
	private void calcTargetPosition(int animIndex) {
		// Column 4 of the next row gives the direction: 0 adds progress to x, 1 adds it to y, and
		// any other value subtracts it from y. Progress is the elapsed time past row i's boundary
		// divided by 30. For example, 600 ms into a horizontal segment starting at x 100 gives
		// targetX = 20 + 100 + 57 = 177. The constant offsets 57 and 91 are added as written.
		long timeDiff = endTimes[animIndex] - startTimes[animIndex];
		int frameCount = ScreenLayouts.spinFrames.length;
		// spinFrames column 8 holds the elapsed time at which each path segment ends. The loop
		// finds the segment i with spinFrames[i][8] < timeDiff <= spinFrames[i+1][8]. If timeDiff
		// falls outside every segment, targetX and targetY keep their previous values.
		for (int i = 0; i < frameCount - 1; i++) {
			// The round trip through a string gives the same value as widening the int table entry
			// to long.
			if (timeDiff > Long
					.valueOf(new StringBuilder(String.valueOf(
							ScreenLayouts.spinFrames[i][8])).toString())
					&& timeDiff <= Long
							.valueOf(new StringBuilder(String.valueOf(
									ScreenLayouts.spinFrames[i + 1][8]))
									.toString())) {
				if (ScreenLayouts.spinFrames[i + 1][4] == 0) {
					targetX = (int) ((timeDiff - Long
							.valueOf(new StringBuilder(String.valueOf(
									ScreenLayouts.spinFrames[i][8]))
									.toString())) / 30)
							+ ScreenLayouts.spinFrames[i][2] + 57;
					targetY = ScreenLayouts.spinFrames[i][3] + 91;
				} else if (ScreenLayouts.spinFrames[i + 1][4] == 1) {
					targetX = ScreenLayouts.spinFrames[i][2] + 57;
					targetY = (int) ((timeDiff - Long
							.valueOf(new StringBuilder(String.valueOf(
									ScreenLayouts.spinFrames[i][8]))
									.toString())) / 30)
							+ ScreenLayouts.spinFrames[i][3] + 57;
				} else {
					targetX = ScreenLayouts.spinFrames[i][2] + 57;
					targetY = ScreenLayouts.spinFrames[i][3]
							- (int) ((timeDiff - Long
									.valueOf(new StringBuilder(String
											.valueOf(ScreenLayouts.spinFrames[i][8]))
											.toString())) / 30) + 57;
				}
				break;
			}
		}
	}

	private void startLoopTask() {
		new Thread(new WarningSoundTask(this)).start();
	}

	final void startMonsterTask(int index) {
		new Thread(new DelayedMessageTask(this, index)).start();
	}

	/**
	 * Needs initData done first. It then runs applyTheme, layoutViews, refreshChoices (which reads
	 * the per-word arrays from prepareLevelData) and initAnimations (which starts monster 0 once
	 * every view has its position).
	 */
	private void bindViews() {
		trackView = (ImageView) findViewById(R.id.imgBtn_trace_buttue_chinese);
		lailaiView = (ImageView) findViewById(R.id.imgBtn_chinese_lailai);
		exitView = (ImageView) findViewById(R.id.imgBtn_exit_game_chinese);
		replayView = (ImageView) findViewById(R.id.imgBtn_replay_game_chinese);
		monsterImages[0] = (ImageView) findViewById(R.id.guaishouView1);
		monsterImages[1] = (ImageView) findViewById(R.id.guaishouView2);
		monsterImages[2] = (ImageView) findViewById(R.id.guaishouView3);
		monsterImages[3] = (ImageView) findViewById(R.id.guaishouView4);
		monsterImages[4] = (ImageView) findViewById(R.id.guaishouView5);
		monsterImages[5] = (ImageView) findViewById(R.id.guaishouView6);
		monsterImages[6] = (ImageView) findViewById(R.id.guaishouView7);
		monsterImages[7] = (ImageView) findViewById(R.id.guaishouView8);
		monsterImages[8] = (ImageView) findViewById(R.id.guaishouView9);
		monsterImages[9] = (ImageView) findViewById(R.id.guaishouView10);
		monsterImages[10] = (ImageView) findViewById(R.id.guaishouView11);
		monsterImages[11] = (ImageView) findViewById(R.id.guaishouView12);
		monsterImages[12] = (ImageView) findViewById(R.id.guaishouView13);
		monsterImages[13] = (ImageView) findViewById(R.id.guaishouView14);
		monsterImages[14] = (ImageView) findViewById(R.id.guaishouView15);
		monsterImages[15] = (ImageView) findViewById(R.id.guaishouView16);
		monsterImages[16] = (ImageView) findViewById(R.id.guaishouView17);
		monsterImages[17] = (ImageView) findViewById(R.id.guaishouView18);
		monsterImages[18] = (ImageView) findViewById(R.id.guaishouView19);
		monsterImages[19] = (ImageView) findViewById(R.id.guaishouView20);
		guaishouView = (ImageView) findViewById(R.id.imgBtn_guanhua_game_chinese);
		leftChoiceView = (ImageView) findViewById(R.id.imgView_drag_right_game_chinese);
		rightChoiceView = (ImageView) findViewById(R.id.imgView_drag_left_game_chinese);
		answerView = (ImageView) findViewById(R.id.answer_dui_game_chinese);
		musicSwitchView = (ImageView) findViewById(R.id.imgBtn_trace_mouse_game_chinese);
		scoreView = (ImageView) findViewById(R.id.imgView_score_game_chinese);
		flyView = (ImageView) findViewById(R.id.flyView11);
		levelButton = (Button) findViewById(R.id.imgBtn_guanka_game_chinese);
		scoreButton = (Button) findViewById(R.id.imgBtn_cap_game_chinese);
		progressButton = (Button) findViewById(R.id.imgBtn_luomen_game_chinese);
		rootLayout = (RelativeLayout) findViewById(R.id.relate_root_game_math2010);

		// 点击响应
		answerView.setOnClickListener(this);
		leftChoiceView.setOnClickListener(this);
		rightChoiceView.setOnClickListener(this);
		exitView.setOnClickListener(this);
		replayView.setOnClickListener(this);
		musicSwitchView.setOnClickListener(this);
		// On screens shorter than 720 pixels, the level label gets a smaller text size.
		if (scaleY < 1) {
			levelButton.setTextSize(10);
		}
		if (soundOn) {
			musicSwitchView.setBackgroundResource(R.drawable.mute_on);
		} else {
			musicSwitchView.setBackgroundResource(R.drawable.mute_off);
		}
		musicSwitchView.setVisibility(View.INVISIBLE);
		scoreButton.setText("0");
		applyTheme(); // 应用主题
		layoutViews(); // 排布各控件
		refreshChoices();// 换答案
		initAnimations(); // 各动画初始化
		setControlsVisible(true);
	}

	/**
	 * Slot numbers index rows of the layout tables. The level label shows the stored level plus
	 * one, e.g. stored 0 shows "第1关".
	 */
	private void layoutViews() {
		positionBiz.setViewPositionNoSuoxiao(exitView, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(trackView, 0,
				ScreenLayouts.spinMapRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(guaishouView, 1,
				ScreenLayouts.spinMapRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(lailaiView, 2,
				ScreenLayouts.spinMapRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(replayView, 0,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(musicSwitchView, 1,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(scoreButton, 2,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(progressButton, 3,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(levelButton, 4,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(leftChoiceView, 5,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(rightChoiceView, 6,
				ScreenLayouts.cardRects, scaleX, scaleY);
		// All 20 monster views start at spinMapRects slot 3.
		for (int i = 0; i < 20; i++) {
			positionBiz.setViewPositionNoSuoxiao(monsterImages[i], 3,
					ScreenLayouts.spinMapRects, scaleX, scaleY);
		}
		levelButton.setVisibility(View.VISIBLE);
		levelButton.setText("第"+(ConstantMagicGame.magic_game_level1+1)+"关");
	}

	/** 应用当前主题 */
	private void applyTheme() {
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameBg_1[this.themeIndex]));
		trackView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameGuidao_1[this.themeIndex]));
		levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, ConstantMagicGame.gameGuanka_1[this.themeIndex]));
	}

	/** 各动画初始化 */
	private void initAnimations() {
		// gameLailai is split into four 10-frame blocks for enterAnim1 to enterAnim4. enterAnim1
		// runs from the start, and playWinAnimation switches to enterAnim2 on a correct answer.
		// startMonster(0) runs last, after every view has been laid out.
		guaishouAnim = CommonAnimation.setData2(imagePath,
				ConstantMagicGame.gameGuaishou_4, 0,
				ConstantMagicGame.gameGuaishou_4.length - 1, 1600, 200);
		enterAnim1 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 0, 9);
		enterAnim2 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 10, 19);
		enterAnim3 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 20, 29);
		enterAnim4 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 30, 39);
		smokeAnim = CommonAnimation.setDataOneOnly(imagePath,
				ConstantMagicGame.gameYanwu_1, 0, 6);

		guaishouView.setImageDrawable(guaishouAnim);
		lailaiView.setImageDrawable(enterAnim1);
		guaishouAnim.start();
		enterAnim1.start();
		startMonster(0);
	}

	/** 释放音乐 */
	 final void releasePlayers() {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			if (sfxPlayer != null) {
				sfxPlayer.release();
				sfxPlayer = null;
			}
		} catch (Exception ignored) {
		}
	}

	/** 结束游戏 */
	private void exitGame() {
		releasePlayers();
		finish();
	}

	/**
	 * flyView starts at cardRects slot 7 and moves by the target minus that slot's origin, so it
	 * lands on the monster. For example, an origin of (1000, 600) and a target of (177, 300) give
	 * a move of (-823, -300).
	 */
	private void playWinAnimation() {
		enterAnim1.stop();
		lailaiView.setImageDrawable(enterAnim2);
		enterAnim2.start();
		Thread t = new Thread(new MagicGame4DelayedResetRunnable(this));
		t.start();
		positionBiz.setViewPositionNoSuoxiao(flyView, 7,
				ScreenLayouts.cardRects, scaleX, scaleY);
		flyView.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(flyView, 300, 0, targetX
				- ScreenLayouts.cardRects[7][2], 0, targetY
				- ScreenLayouts.cardRects[7][3], scaleX);
	}

	/** 播放得分效果 */
	final void showScoreAnimation() {
		// The score graphic starts at the score button's slot 2 origin and moves up and to the
		// left while the flying marker is hidden.
		positionBiz.setScorePosition(scoreView,
				ScreenLayouts.cardRects[2][2], ScreenLayouts.cardRects[2][3],
				scaleX, scaleY);
		flyView.setVisibility(View.INVISIBLE);
		scoreView.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(scoreView, 3000, 0, -150, 0, -500,
				scaleX);
	}

	/**
	 * Drops view drawables on destroy. The monster loop stops at the first slot that throws.
	 */
	private void releaseViews() {
		try {
			lailaiView.clearAnimation();
			guaishouView.clearAnimation();
			flyView.clearAnimation();
			flyView.setBackgroundResource(0);
		} catch (Exception ignored) {
		}
		trackView.setBackgroundResource(0);
		lailaiView.setImageDrawable(null);
		exitView.setBackgroundResource(0);
		replayView.setBackgroundResource(0);
		guaishouView.setImageDrawable(null);
		leftChoiceView.setBackgroundResource(0);
		rightChoiceView.setBackgroundResource(0);
		musicSwitchView.setBackgroundResource(0);
		scoreButton.setBackgroundResource(0);
		progressButton.setBackgroundResource(0);
		for (int i = 0; i < 20; i++) {
			try {
				monsterImages[i].clearAnimation();
				monsterImages[i].setImageDrawable(null);
			} catch (Exception ignored) {
				break;
			}
		}
	}

	/**
	 * With sound on, column 3 is always played. With sound off, column 4 is played for type 1
	 * words above level 5, and column 3 for all others.
	 */
	final void replayWord() {
		if (soundOn) {
			playSoundEffect(wordMp3Path
					+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][3]);
		} else {
			if (typeFlags[currentIndex] == 0
					|| ConstantMagicGame.magic_game_level1 + 1 <= 5) {
				playSoundEffect(wordMp3Path
						+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][3]);
			} else {
				playSoundEffect(wordMp3Path
						+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][4]);
			}
		}
	}

	/**
	 * onResume calls this on every resume, so each call releases any old player and builds a new
	 * looping one. Errors are printed and swallowed, leaving the game silent.
	 */
	public void playBgMusic(String musicPath) {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset(); // 重置多媒体 否则创建多个的时候会报错
			bgMusicPlayer.setDataSource(musicPath);// 指定音频文件的路径
			bgMusicPlayer.setLooping(true); // 设置为循环播放
			bgMusicPlayer.prepare(); // 初始化播放器
			bgMusicPlayer.start();
			bgMusicPlayer.setOnCompletionListener(new MagicGame4CompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only one effect plays at a time, since the previous player is released first. Each step has
	 * its own try, so a failure in one step is printed and the later steps still run.
	 */
	public void playSoundEffect(String soundPath) {
		try {
			if (sfxPlayer != null) {
				sfxPlayer.release();
				sfxPlayer = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			sfxPlayer = new MediaPlayer();
			sfxPlayer.reset(); // 重置多媒体 否则创建多个的时候会报错
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			sfxPlayer.setDataSource(soundPath);// 指定音频文件的路径
			sfxPlayer.setLooping(false); // 不循环播放
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			sfxPlayer.prepare(); // 初始化播放器
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			sfxPlayer.start();
			sfxPlayer.setOnCompletionListener(new MagicGame4ReleasePlayerListener(this));
			sfxPlayer.setOnErrorListener(new MagicGame4PlayerErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exit and replay skip the debounce. Replay returns at once, but after exit the tap still goes
	 * through the debounce check below.
	 */
	@Override
	public void onClick(View v) {
		// 点击退出
		if (v == exitView) {
			exitGame();
		} else if (v == replayView) {
			// 重听单词
			replayWord();
			return;
		}
		// 避免快速点击产生的错误
		if (System.currentTimeMillis() - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();
			if (v == musicSwitchView) {
				// Both the stored setting and soundOn change, so replayWord picks its audio column
				// from the new value right away.
				if (CommonSharePreferences.getMagicGame1Type(context)) {
					CommonSharePreferences.setMagicGame1Type(context, false);
					musicSwitchView.setBackgroundResource(R.drawable.mute_off);
					soundOn = false;
				} else {
					CommonSharePreferences.setMagicGame1Type(context, true);
					musicSwitchView.setBackgroundResource(R.drawable.mute_on);
					soundOn = true;
				}
			} else if (v == answerView) {
				if (clickCount > 2) {
					// 点击超过2次后解锁
					answerLocked = false;
				}
			} else {
				// A choice tap clears clickCount, which the answerView branch above tests before
				// unlocking.
				clickCount = 0;
				if (v == leftChoiceView) {
					// 点击左侧答案
					checkAnswer(leftChoiceView, 0);
				} else if (v == rightChoiceView) {
					// 点击右侧答案
					checkAnswer(rightChoiceView, 1);
				}
			}
		}
	}

	// Activity lifecycle methods

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before bindViews, and both need the content view set first.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magic_game4);

		// 保持屏幕常亮
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initData();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bgMusicPlayer != null) {
			bgMusicPlayer.release();
			bgMusicPlayer = null;
		}
		try {
			if (sfxPlayer != null) {
				sfxPlayer.release();
				sfxPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		releaseViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Stopped here; released in onDestroy, releasePlayers or the next playBgMusic.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
			}
			if (sfxPlayer != null) {
				sfxPlayer.stop();
			}
		} catch (Exception ignored) {
		}
		
		getWindow().getDecorView().setKeepScreenOn(false);//没获得焦点的时候关闭屏幕常亮
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);//获得焦点的时候保持屏幕常亮
		playBgMusic(rootPath + "bg_music_game.mp3");// 游戏背景音乐开启
	}
}
