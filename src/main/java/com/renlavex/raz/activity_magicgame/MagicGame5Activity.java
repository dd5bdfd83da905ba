/*
 * An Android activity that runs a timed word-picture game: monsters move along a rail in step
 * animations while the player picks which of two pictures matches the spoken word. A right pick
 * finds the first monster with hits left, works out where it is from the time since it spawned,
 * fires a projectile there and moves to the next question; a wrong pick records the word and costs
 * points. onCreate must call initData before bindViews, because bindViews fills the monster array
 * and reads the scale factors and sound mode that initData sets. Handler, runnable and listener
 * objects get `this` and share the package-private fields such as currentIndex, hitIndex,
 * monsterCounts, score and effectPlayer.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.R;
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
 * A single onClick serves every clickable view and tells them apart by identity.
 */
public class MagicGame5Activity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rootLayout;

	private ImageView railView;// 滑道
	ImageView characterView;// 巫师
	private ImageView exitView;// 退出按钮
	private ImageView wordSoundView;// 声音按钮

	/**
	 * Twenty monster slots, bound one to one in bindViews; monsterAnims, moveAnimations,
	 * startTimes and endTimes use the same slot index.
	 */
	ImageView[] monsterViews; // 怪兽视图数组

	private ImageView monsterView;// 怪兽视图
	private ImageView leftChoiceView;// 左侧选择图
	private ImageView rightChoiceView;// 右侧选择图
	/**
	 * Shows the right or wrong mark over the card that was chosen.
	 */
	private ImageView dropView; // 答案显示区
	private ImageView musicToggleView; // 发音类型开关按钮
	private ImageView scoreView; // 加分视图
	private ImageView flyingView; // 飞行视图

	// 按钮
	private Button levelButton; // 关卡按钮
	Button scoreButton; // 分数按钮
	Button progressButton; // 进度按钮

	/**
	 * Ratio of the real screen to the 1280 x 720 design size; layout tables and animation offsets
	 * are in design units and are multiplied by these.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private VideoBiz layoutBiz;
	private MediaPlayer bgMusicPlayer = null;
	MediaPlayer effectPlayer = null;
	private MediaPlayer auxPlayer = null;
	Context context;
	private int pendingCount = 0;
	private int unusedCounter = 0;
	private float unusedScale = 1.0F;
	private AnimationDrawable monsterAnim;
	AnimationDrawable enterAnim;
	AnimationDrawable celebrateAnim;
	AnimationDrawable idleAnim;
	AnimationDrawable exitAnim;
	AnimationDrawable smokeAnim; // 烟雾爆破
	private AnimationDrawable[] monsterAnims;
	private TranslateAnimation[] moveAnimations;
	private boolean inputAllowed = false;

	/**
	 * Hits each slot still needs, from 1 to 3, set from the monster type in createMonsterAnim and
	 * counted down on each right answer.
	 */
	int[] monsterCounts = new int[20];
	int[] monsterTypes = new int[20];

	private int frameDuration = 30;
	/**
	 * Set in initData to 5, 10 or 15 from the level.
	 */
	int questionCount = 5; // 问题数量（答题个数）

	// 怪兽出发与被击中的时间
	private long[] startTimes = new long[20];
	private long[] endTimes = new long[20];
	/**
	 * Projectile target in design coordinates, written by computeTarget and read by
	 * playHitAnimation.
	 */
	private int targetX = 0;
	private int targetY = 0;

	/**
	 * Index into wordIndexes, pairIndexes, typeFlags and answerPositions for the question on
	 * screen.
	 */
	int currentIndex = 0; // 当前题序号
	int hitIndex = 0; // 被击中的怪兽数的下标
	private int spareIntA = 0;
	private int spareIntB = 0; // 备用
	private int[][] slotTable = new int[20][2];
	String basePath;
	private String imagePath;
	private String wordMusicPath;
	private String wordImagePath;
	private String monsterImagePath;

	private int[] wordIndexes;
	private int[] pairIndexes;
	private int[] typeFlags;
	/**
	 * Side that holds the right picture for each question: 0 is left, 1 is right, matching the
	 * value onClick passes to checkAnswer.
	 */
	private int[] answerPositions;

	int answeredCount = 0;
	/**
	 * Right answers so far; checkAnswer acts only while currentIndex is at least this value.
	 */
	int correctCount = 0;
	private VideoBiz extraBiz;

	/**
	 * Selects the fifth entry of the background, rail and level-badge tables.
	 */
	private int themeIndex = 4; // 关卡顺序
	int score = 0; // 分数
	/**
	 * Highest path step runPathAnim will animate; steps above it start no move.
	 */
	int maxStep = 9; // 怪兽最大移动步数
	private boolean musicOn = true;
	private int idleClicks = 0; // 闲置点击
	int spareMultiplier = 1;

	/**
	 * Time of the last accepted click, for the one-second throttle in onClick.
	 */
	private long lastClickTime = 0;
	boolean hasError = false;
	/**
	 * Wrong words as a comma-separated list with no repeats.
	 */
	String errorWords = "";
	Handler handler = new MagicGame5Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_game_common_1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initData must run first: it allocates monsterViews and sets scaleX, scaleY and musicOn,
		// which bindViews uses.
		initData();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Players are released and set to null so nothing else calls a released player; clearViews
		// then drops the drawables.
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
		clearViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isReturn;
		// Back is consumed and goes through exitGame, so the players are released before finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			isReturn = true;
		} else {
			isReturn = super.onKeyDown(keyCode, event);
		}
		return isReturn;
	}

	@Override
	protected void onPause() {
		// Players are only stopped here; onResume builds a new background player through
		// playBgMusic, which releases the old one.
		super.onPause();
		try {
			if (bgMusicPlayer != null)
				bgMusicPlayer.stop();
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
		playBgMusic(basePath + "bg_music_game.mp3");
	}

	@Override
	public void onClick(View view) {
		// The sound button returns before the throttle, so the word can be replayed at any speed;
		// exit also runs before it.
		if (view == exitView) {
			exitGame();
		} else if (view == wordSoundView) {
			playWord();
			return;
		}
		// Clicks within one second of the last accepted one are dropped, e.g. an accepted tap at 0
		// ms makes a tap at 700 ms do nothing and one at 1200 ms count.
		if (System.currentTimeMillis() - lastClickTime > 1000L) {
			lastClickTime = System.currentTimeMillis();
			if (view == musicToggleView) {
				// Flips the stored sound mode; true shows the word icon and makes playWord use
				// column 3.
				if (CommonSharePreferences.getMagicGame1Type(context)) {
					CommonSharePreferences.setMagicGame1Type(context, false);
					musicToggleView.setBackgroundResource(R.drawable.iv_type_pindu);
					musicOn = false;
				} else {
					CommonSharePreferences.setMagicGame1Type(context, true);
					musicToggleView.setBackgroundResource(R.drawable.iv_type_word);
					musicOn = true;
				}
			} else {
				// A tap on the mark only clears inputAllowed, and only once idleClicks is above 2.
				if (view == dropView) {
					if (idleClicks > 2) {
						inputAllowed = false;
					}
					return;
				}
				idleClicks = 0;
				// Left passes 0 and right passes 1, compared in checkAnswer with answerPositions.
				if (view == leftChoiceView) {
					checkAnswer(leftChoiceView, 0);
				} else if (view == rightChoiceView) {
					checkAnswer(rightChoiceView, 1);
				}
			}
		}
	}

	private void initData() {
		context = this;
		// Displays with 1280 x 720
		this.scaleX = width / 1280.0F;
		this.scaleY = height / 720.0F;
		this.errorWords = "";
		hasError = false;
		this.basePath = Constant.sdcard_path + "/raz_english/magic_game/";
		this.wordMusicPath = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
		this.imagePath = Constant.sdcard_path + "/raz_english/magic_game/images/";
		this.wordImagePath = Constant.sdcard_path + "/raz_english/magic_game/wordimages/";
		monsterImagePath = Constant.sdcard_path + "/raz_english/magic_game/guaiimages/";
		int i = 0;
		while (i < this.monsterCounts.length) {
			this.monsterCounts[i] = 0;
			this.monsterTypes[i] = 0;
			i++;
		}
		monsterAnims = new AnimationDrawable[20];
		moveAnimations = new TranslateAnimation[20];
		ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel001(context);
		// The stored level counts from zero: shown levels 1-5 give 5 questions, 6-10 give 10,
		// higher ones 15. Stored 7 is shown level 8, so 10 questions.
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			questionCount = 5;
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5 && ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			questionCount = 10;
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10 && ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			questionCount = 15;
		} else {
			questionCount = 15;
		}
		wordIndexes = new int[questionCount];
		// The array from getGameLevelWord1 replaces the one just made, so it must hold at least
		// questionCount entries or randomizeQuestions and checkAnswer index past its end.
		wordIndexes = ConstantMagicGame.getGameLevelWord1(context);
		pairIndexes = new int[questionCount];
		answerPositions = new int[questionCount];
		typeFlags = new int[questionCount];
		// Needs wordIndexes filled, since distractors come from it.
		randomizeQuestions();
		// The first time a level above 5 is reached, a one-time flag is stored and the sound mode
		// is switched to false.
		if (ConstantMagicGame.magic_game_level1 + 1 > 5 && !CommonSharePreferences.getMagicGame1TypeForPindu(context)) {
			CommonSharePreferences.setMagicGame1TypeForPindu(context);
			CommonSharePreferences.setMagicGame1Type(context, false);
		}
		musicOn = CommonSharePreferences.getMagicGame1Type(context);
		monsterViews = new ImageView[20];
		layoutBiz = new VideoBiz();
		extraBiz = new VideoBiz();
	}

	/**
	 * Fills typeFlags and answerPositions with a 0 or 1 each from a randData(10) draw against 5,
	 * then picks a distractor word for each question.
	 */
	private void randomizeQuestions() {
		for (int i = 0; i < questionCount; i++) {
			if (BaseCommon.randData(10) < 5) {
				typeFlags[i] = 0;
			} else {
				typeFlags[i] = 1;
			}
		}
		for (int i = 0; i < questionCount; i++) {
			if (BaseCommon.randData(10) < 5) {
				answerPositions[i] = 0;
			} else {
				answerPositions[i] = 1;
			}
			int idx = wordIndexes[i];
			// Pair-type questions above level 5 read the distractor's index from column 5 of the
			// word's row. Otherwise the distractor is six rows away: word 3 gives 9, word 10 gives
			// 4.
			if (typeFlags[i] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) {
				pairIndexes[i] = Integer.parseInt(ConstantMagicGame.gamePicAndMusic_1[wordIndexes[i]][5]);
			} else if (idx < 8) {
				pairIndexes[i] = idx + 6;
			} else {
				pairIndexes[i] = idx - 6;
			}
		}
	}

	/**
	 * Gives the slot new random frames and hit count, records the spawn time for computeTarget and
	 * starts path step 1.
	 */
	void spawnMonster(int index) {
		monsterAnims[index] = createMonsterAnim(index);
		monsterViews[index].setImageDrawable(monsterAnims[index]);
		monsterAnims[index].start();
		startTimes[index] = System.currentTimeMillis();
		runPathAnim(index, 1);
	}

	/**
	 * part is the monster slot and index the path step. Step 1 moves from (0,0) to that row's end
	 * in columns 6 and 7; later steps start at the previous row's end. Column 5 is the step length
	 * in frames.
	 */
	final void runPathAnim(int part, int index) {
		if (index == 1) {
			startMoveAnim(monsterViews[part], ScreenLayouts.bounceFrames[index][5], frameDuration, 0, ScreenLayouts.bounceFrames[index][6], 0, ScreenLayouts.bounceFrames[index][7], scaleY, part, index);
		} else if (index >= 2 && index <= maxStep) {
			startMoveAnim(monsterViews[part], Math.abs(ScreenLayouts.bounceFrames[index][5]), frameDuration, ScreenLayouts.bounceFrames[index - 1][6], ScreenLayouts.bounceFrames[index][6], ScreenLayouts.bounceFrames[index - 1][7], ScreenLayouts.bounceFrames[index][7], scaleY, part,
					index);
		}
		// The view is made visible even when the step is above maxStep and no move was started.
		monsterViews[part].setVisibility(View.VISIBLE);
	}

	/**
	 * Loads the ten-frame block that starts at value times 10, the same block a type-value monster
	 * gets in createMonsterAnim.
	 */
	void playJingling(int t, int value) {
		monsterAnims[t] = CommonAnimation.setData(monsterImagePath, ConstantMagicGame.gameJingling, value * 10, (value + 1) * 10 - 1);
		monsterViews[t].setImageDrawable(monsterAnims[t]);
		monsterAnims[t].start();
	}

	private void checkAnswer(View v, int the) {
		// After the last right answer currentIndex is held at questionCount - 1 while correctCount
		// reaches questionCount, so later taps are ignored. With 5 questions, after the fifth hit
		// currentIndex is 4 and correctCount 5.
		if (currentIndex >= correctCount) {
			if (answerPositions[currentIndex] == the) {
				dropView.setBackgroundResource(R.drawable.isgood);
				correctCount = correctCount + 1;
				// The target is the lowest slot with hits left; if none has any, hitIndex keeps
				// its last value and no target is computed.
				for (int j = 0; j < questionCount; j++) {
					if (monsterCounts[j] > 0) {
						hitIndex = j;
						endTimes[j] = System.currentTimeMillis();
						computeTarget(j);
						break;
					}
				}
				// Must come after computeTarget, because the projectile flies to targetX and
				// targetY.
				playHitAnimation();
				monsterCounts[hitIndex] = monsterCounts[hitIndex] - 1;
				int i = currentIndex;
				currentIndex += 1;
				if (currentIndex > questionCount - 1) {
					currentIndex = questionCount - 1;
				}
				// Gets the index of the question just answered, taken before the increment.
				new Thread(new MagicGame5HitSoundRunnable(this, i)).start();
			} else {
				String errorWord = ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][7];
				if (errorWords.equals("")) {
					errorWords = errorWord;
				} else if (!("," + errorWords + ",").contains("," + errorWord + ",")) {
					errorWords = errorWords + "," + errorWord;
				}
				dropView.setBackgroundResource(R.drawable.iserror);
				playEffect(basePath + "error.mp3");
				inputAllowed = false;
				// Wrong answers cost 5 points only when 5 or more remain, so the score never goes
				// below zero.
				if (score >= 5) {
					score -= 5;
					scoreButton.setText(score + "");
				}
			}
			// Places the mark over the card that was picked: card rect 5 is left, 6 is right.
			if (the == 0) {
				layoutBiz.setViewPositionNoSuoxiao(dropView, 5, ScreenLayouts.cardRects, scaleX, scaleY);
			} else {
				layoutBiz.setViewPositionNoSuoxiao(dropView, 6, ScreenLayouts.cardRects, scaleX, scaleY);
			}
			dropView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * moveAnimations is indexed by the monster slot passed in as index. The listener receives the
	 * path step first and the slot second. X is scaled by scaleX and y by the scale factor, and
	 * the duration is frames times frameRate, e.g. 20 frames at 30 ms give 600 ms.
	 */
	private void startMoveAnim(View target, int duration, int frameRate, int startX, int endX, int startY, int endY, float scale, int index, int part) {
		moveAnimations[index] = new TranslateAnimation(startX * scaleX, endX * scaleX, startY * scale, endY * scale);
		moveAnimations[index].setInterpolator(new LinearInterpolator());
		moveAnimations[index].setDuration(duration * frameRate);
		target.startAnimation(moveAnimations[index]);
		moveAnimations[index].setFillAfter(true);
		moveAnimations[index].setAnimationListener(new MagicGame5AnimationListener(this, part, index));
	}

	private void setControlsVisible(boolean show) {
		// The show branch leaves musicToggleView alone, so it stays hidden as bindViews left it.
		if (show) {
			railView.setVisibility(View.VISIBLE);
			characterView.setVisibility(View.VISIBLE);
			exitView.setVisibility(View.VISIBLE);
			wordSoundView.setVisibility(View.VISIBLE);
			monsterView.setVisibility(View.VISIBLE);
			leftChoiceView.setVisibility(View.VISIBLE);
			rightChoiceView.setVisibility(View.VISIBLE);
			scoreButton.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);
		} else {
			railView.setVisibility(View.INVISIBLE);
			characterView.setVisibility(View.INVISIBLE);
			exitView.setVisibility(View.INVISIBLE);
			wordSoundView.setVisibility(View.INVISIBLE);
			monsterView.setVisibility(View.INVISIBLE);
			leftChoiceView.setVisibility(View.INVISIBLE);
			rightChoiceView.setVisibility(View.INVISIBLE);
			musicToggleView.setVisibility(View.INVISIBLE);
			scoreButton.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Allowed types grow with the level: 0-2 up to level 5, 0-5 for 6-10, 0-8 above. Types 0-2
	 * need 1 hit, 3-5 need 2, 6-8 need 3; frames run from type*10 to type*10+9, so type 4 gives 2
	 * hits and frames 40-49.
	 */
	private AnimationDrawable createMonsterAnim(int index) {// index是时间数组的下标
		int type = 0;
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			type = BaseCommon.randData(3);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5 && ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			type = BaseCommon.randData(6);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10 && ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			type = BaseCommon.randData(9);
		} else {
			type = BaseCommon.randData(9);
		}
		System.out.println("+++++++++++++++++" + type);
		monsterTypes[index] = type;
		if (type < 3) {
			monsterCounts[index] = 1;
		} else if (type >= 3 && type < 6) {
			monsterCounts[index] = 2;
		} else {
			monsterCounts[index] = 3;
		}
		String imagePath = monsterImagePath;
		String[] paths = ConstantMagicGame.gameJingling;
		int index1 = type * 10;
		return CommonAnimation.setData(imagePath, paths, index1, (type + 1) * 10 - 1);
	}

	/**
	 * Finds the path row whose time window (column 8 of row i, column 8 of row i+1] holds the
	 * elapsed time. Column 4 of row i+1 gives the direction: 0 moves +x, 1 moves +y, else -y, one
	 * design unit per 30 ms. Example: window start 1000, elapsed 1600, x 200, direction 0 give
	 * targetX 600/30 + 200 + 57 = 277. If no window matches, the previous target stays.
	 */
	private void computeTarget(int index) {
		long timeDiff = endTimes[index] - startTimes[index];
		int i = 0;
		int frameCount = ScreenLayouts.bounceFrames.length;
		while (i < frameCount - 1) {
			if (timeDiff > Long.valueOf(ScreenLayouts.bounceFrames[i][8] + "") && timeDiff <= Long.valueOf(ScreenLayouts.bounceFrames[i + 1][8] + "")) {
				if (ScreenLayouts.bounceFrames[i + 1][4] == 0) {
					targetX = (int) ((timeDiff - Long.valueOf(ScreenLayouts.bounceFrames[i][8] + "")) / 30L) + ScreenLayouts.bounceFrames[i][2] + 57;
					targetY = ScreenLayouts.bounceFrames[i][3] + 91;
					break;
				}
				if (ScreenLayouts.bounceFrames[i + 1][4] == 1) {
					targetY = (int) ((timeDiff - Long.valueOf(ScreenLayouts.bounceFrames[i][8] + "")) / 30L) + ScreenLayouts.bounceFrames[i][3] + 57;
					targetX = ScreenLayouts.bounceFrames[i][2] + 57;
				} else {
					targetY = ScreenLayouts.bounceFrames[i][3] - (int) ((timeDiff - Long.valueOf(ScreenLayouts.bounceFrames[i][8] + "")) / 30L) + 57;
					targetX = ScreenLayouts.bounceFrames[i][2] + 57;
				}
				break;
			}
			i++;
		}
	}

	/**
	 * The right word's picture (column 2) goes on the side from answerPositions and the distractor
	 * on the other; progress reads e.g. "3/10".
	 */
	private void updateQuestion() {
		if (answerPositions[currentIndex] == 0) {
			leftChoiceView.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][2]));
			rightChoiceView.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, ConstantMagicGame.gamePicAndMusic_1[pairIndexes[currentIndex]][2]));
		} else {
			leftChoiceView.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, ConstantMagicGame.gamePicAndMusic_1[pairIndexes[currentIndex]][2]));
			rightChoiceView.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][2]));
		}
		progressButton.setText((currentIndex + 1) + "/" + questionCount);
		startUpdateThread();
	}

	final void playSequence(int index) {
		new Thread(new MagicGame5DelayedNextRunnable(this, index)).start();
	}

	/**
	 * Hides the mark, loads the question at currentIndex and clears inputAllowed.
	 */
	final void resetDrop() {
		dropView.setVisibility(View.INVISIBLE);
		updateQuestion();
		inputAllowed = false;
	}

	private void startUpdateThread() {
		new Thread(new MagicGame5WarningRunnable(this)).start();
	}

	final void startWalkThread(int hitIndex1) {
		new Thread(new MagicGame5DelayedMessageRunnable(this, hitIndex1)).start();
	}

	private void bindViews() {
		railView = (ImageView) findViewById(R.id.jl_guidao);
		characterView = (ImageView) findViewById(R.id.jl_lailai);
		exitView = (ImageView) findViewById(R.id.bt_back);
		wordSoundView = (ImageView) findViewById(R.id.btn_readagain);
		monsterViews[0] = (ImageView) findViewById(R.id.jl_guai_1);
		monsterViews[1] = (ImageView) findViewById(R.id.jl_guai_2);
		monsterViews[2] = (ImageView) findViewById(R.id.jl_guai_3);
		monsterViews[3] = (ImageView) findViewById(R.id.jl_guai_4);
		monsterViews[4] = (ImageView) findViewById(R.id.jl_guai_5);
		monsterViews[5] = (ImageView) findViewById(R.id.jl_guai_6);
		monsterViews[6] = (ImageView) findViewById(R.id.jl_guai_7);
		monsterViews[7] = (ImageView) findViewById(R.id.jl_guai_8);
		monsterViews[8] = (ImageView) findViewById(R.id.jl_guai_9);
		monsterViews[9] = (ImageView) findViewById(R.id.jl_guai_10);
		monsterViews[10] = (ImageView) findViewById(R.id.jl_guai_11);
		monsterViews[11] = (ImageView) findViewById(R.id.jl_guai_12);
		monsterViews[12] = (ImageView) findViewById(R.id.jl_guai_13);
		monsterViews[13] = (ImageView) findViewById(R.id.jl_guai_14);
		monsterViews[14] = (ImageView) findViewById(R.id.jl_guai_15);
		monsterViews[15] = (ImageView) findViewById(R.id.jl_guai_16);
		monsterViews[16] = (ImageView) findViewById(R.id.jl_guai_17);
		monsterViews[17] = (ImageView) findViewById(R.id.jl_guai_18);
		monsterViews[18] = (ImageView) findViewById(R.id.jl_guai_19);
		monsterViews[19] = (ImageView) findViewById(R.id.jl_guai_20);
		monsterView = (ImageView) findViewById(R.id.jl_moku);
		leftChoiceView = (ImageView) findViewById(R.id.word_left);
		rightChoiceView = (ImageView) findViewById(R.id.word_right);
		dropView = (ImageView) findViewById(R.id.iv_good_or_error);
		musicToggleView = (ImageView) findViewById(R.id.iv_type);
		scoreView = (ImageView) findViewById(R.id.iv_core);
		flyingView = (ImageView) findViewById(R.id.iv_zidan);
		levelButton = (Button) findViewById(R.id.bt_guanka);
		scoreButton = (Button) findViewById(R.id.bt_num_star);
		progressButton = (Button) findViewById(R.id.bt_num_card);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_iv0);
		dropView.setOnClickListener(this);
		leftChoiceView.setOnClickListener(this);
		rightChoiceView.setOnClickListener(this);
		exitView.setOnClickListener(this);
		wordSoundView.setOnClickListener(this);
		musicToggleView.setOnClickListener(this);
		// Text shrinks when the screen is shorter than the 720-pixel design height.
		if (scaleY < 1) {
			levelButton.setTextSize(10);
		}
		if (musicOn) {
			musicToggleView.setBackgroundResource(R.drawable.iv_type_word);
		} else {
			musicToggleView.setBackgroundResource(R.drawable.iv_type_pindu);
		}
		// The sound-mode button is hidden whatever the mode.
		musicToggleView.setVisibility(View.INVISIBLE);
		scoreButton.setText("0");
		// These must follow view binding; updateQuestion needs wordIndexes from initData, and
		// initAnimations spawns the first monster, so it comes last.
		loadBackgrounds();
		layoutViews();
		updateQuestion();
		initAnimations();
		setControlsVisible(true);
	}

	private void layoutViews() {
		layoutBiz.setViewPositionNoSuoxiao(exitView, 0, ViewLayoutTables.rectSetUpperZ, this.scaleX, this.scaleY);
		layoutBiz.setViewPositionNoSuoxiao(railView, 0, ScreenLayouts.bounceMapRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(monsterView, 1, ScreenLayouts.bounceMapRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(characterView, 2, ScreenLayouts.bounceMapRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(wordSoundView, 0, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(musicToggleView, 1, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 2, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressButton, 3, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(levelButton, 4, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(leftChoiceView, 5, ScreenLayouts.cardRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(rightChoiceView, 6, ScreenLayouts.cardRects, scaleX, scaleY);
		int i = 0;
		// All twenty monsters start at path rect 3; their step animations are offsets from it.
		while (i < 20) {
			layoutBiz.setViewPositionNoSuoxiao(monsterViews[i], 3, ScreenLayouts.bounceMapRects, scaleX, scaleY);
			i++;
		}
		levelButton.setVisibility(View.VISIBLE);
		levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");
	}

	private void loadBackgrounds() {
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ConstantMagicGame.gameBg_1[themeIndex]));
		railView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ConstantMagicGame.gameGuidao_1[themeIndex]));
		levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ConstantMagicGame.gameGuanka_1[themeIndex]));
	}
	
	private void initAnimations() {
		// Loads the monster and character frame sets, where character frames 0-9, 10-19, 20-29 and
		// 30-39 form the four animations, then spawns slot 0.
		monsterAnim = CommonAnimation.setData2(imagePath, ConstantMagicGame.gameGuaishou_5, 0, ConstantMagicGame.gameGuaishou_5.length - 1, 1600, 200);
		enterAnim = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 0, 9);
		celebrateAnim = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 10, 19);
		idleAnim = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 20, 29);
		exitAnim = CommonAnimation.setData(imagePath, ConstantMagicGame.gameLailai, 30, 39);
		smokeAnim = CommonAnimation.setDataOneOnly(imagePath, ConstantMagicGame.gameYanwu_1, 0, 6);
		monsterView.setImageDrawable(monsterAnim);
		characterView.setImageDrawable(enterAnim);
		monsterAnim.start();
		enterAnim.start();
		spawnMonster(0);
	}

	final void releasePlayers() {
		try {
			// Each player is set to null after release so onDestroy and onPause skip it.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception ex) {
		}
	}

	private void exitGame() {
		releasePlayers();
		finish();
	}

	/**
	 * Swaps the character to its second frame set, then flies the projectile from card rect 7 to
	 * the target over 300 ms. The offset is the target minus the rect origin in design units, e.g.
	 * target x 277 and rect x 600 give -323.
	 */
	private void playHitAnimation() {
		enterAnim.stop();
		characterView.setImageDrawable(celebrateAnim);
		celebrateAnim.start();
		new Thread(new MagicGame5DelayedResetRunnable(this)).start();
		layoutBiz.setViewPositionNoSuoxiao(flyingView, 7, ScreenLayouts.cardRects, scaleX, scaleY);
		flyingView.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(flyingView, 300, 0, targetX - ScreenLayouts.cardRects[7][2], 0, targetY - ScreenLayouts.cardRects[7][3], scaleX);
	}

	final void showScoreAnim() {
		// Starts the score sprite at the score button's rect and moves it up and left over 3000
		// ms.
		layoutBiz.setScorePosition(scoreView, ScreenLayouts.cardRects[2][2], ScreenLayouts.cardRects[2][3], scaleX, scaleY);
		flyingView.setVisibility(View.INVISIBLE);
		scoreView.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(scoreView, 3000, 0, -150, 0, -500, scaleX);
	}

	private void clearViews() {
		int size = 0;
		try {
			characterView.clearAnimation();
			monsterView.clearAnimation();
			flyingView.clearAnimation();
			flyingView.setBackgroundResource(0);
		} catch (Exception e) {

		}
		railView.setBackgroundResource(0);
		characterView.setImageDrawable(null);
		exitView.setBackgroundResource(0);
		wordSoundView.setBackgroundResource(0);
		monsterView.setImageDrawable(null);
		leftChoiceView.setBackgroundResource(0);
		rightChoiceView.setBackgroundResource(0);
		musicToggleView.setBackgroundResource(0);
		scoreButton.setBackgroundResource(0);
		progressButton.setBackgroundResource(0);
		// The loop stops at the first slot that throws, leaving later slots as they were.
		while (size < 20) {
			try {
				monsterViews[size].clearAnimation();
				monsterViews[size].setImageDrawable(null);
			} catch (Exception e) {
				return;
			}
			size++;
		}
	}

	final void playWord() {
		// Column 3 is used unless sound mode is off and the question is pair-type above level 5,
		// which uses column 4.
		if (musicOn) {
			playEffect(wordMusicPath + ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][3]);
		} else if (typeFlags[currentIndex] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) {
			playEffect(wordMusicPath + ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][4]);
		} else {
			playEffect(wordMusicPath + ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][3]);
		}
	}

	public void playBgMusic(String uri) {
		try {
			// The old player is released first, so only one background track plays; if loading
			// fails the error is printed and there is no music.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(uri);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			bgMusicPlayer.setOnCompletionListener(new MagicGame5CompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starting an effect releases the one that is playing, so effects never overlap. Each stage
	 * has its own try, so a bad file is only printed and later stages still run.
	 */
	public void playEffect(String uri) {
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
			effectPlayer.setDataSource(uri);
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
			effectPlayer.setOnCompletionListener(new MagicGame5ReleasePlayerListener(this));
			effectPlayer.setOnErrorListener(new MagicGame5PlayerErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
