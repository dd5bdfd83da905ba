/*
 * Runs one level of a word-matching game in which monsters walk a track while the player taps
 * whichever of two picture cards matches the current word. initGame reads the saved level to size
 * the round, loads the words, and picks a distractor and a correct side for each one. bindViews
 * then lays out the views, scaled from a 1280x720 design, and starts the first monster walking. A
 * correct tap takes one hit off the front living monster, fires a star toward where that monster
 * should be on the track, and moves currentIndex on. A wrong tap records the word and costs five
 * points. Helper runnables, listeners and the Handler are each handed this activity, and two
 * MediaPlayers carry the looping background music and the one-shot effects.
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
 * 魔法大闯关 第一关
 * 
 * */
public class MagicGame1Activity extends BaseActivity implements View.OnClickListener {

	// 布局
	private RelativeLayout gameLayout;
	private ImageView trackImage, 			// 轨道
					  closeImage,			// 关闭
					  speakImage, 			// 单词发音
					  monsterImage, 		// 怪兽
					  leftCardImage, 		// 左边卡片
					  rightCardImage, 		// 右边卡片
					  feedbackImage, 		// 选择卡片的反馈
					  flyingImage, 			// 星星
					  scoreImage; 			// 得分
	ImageView characterImage; 				// 主角
	/**
	 * Twenty monster slots, each bound to a fixed layout id; every per-monster array below uses
	 * the same index.
	 */
	ImageView[] cellImages; 				// 怪
	private ImageView soundToggleImage; 		// 声音开关
	private Button levelButton; 			// 关卡选择显示
	Button scoreButton, 					// 显示得分
		   progressButton; 					// 进度

	// 动画

	// 怪兽
	private AnimationDrawable monsterAnimation;
	// 主角多个动画
	AnimationDrawable arrivalAnimation1, arrivalAnimation2, arrivalAnimation3, arrivalAnimation4;
	AnimationDrawable smokeAnimation;

	/**
	 * Sized 20 in initGame, holding one frame animation per monster slot.
	 */
	private AnimationDrawable[] cellAnimations; 		// 怪动画
	private TranslateAnimation[] moveAnimations; 		// 怪移动

	// 声音开关的值
	private boolean soundOn = true;
	// 视图定位
	private VideoBiz viewPositioner;
	private VideoBiz secondVideoBiz;

	/**
	 * Sized by wordCount and read through currentIndex; the values are row numbers into
	 * ConstantMagicGame.gamePicAndMusic_1.
	 */
	private int[] wordIndexes; 		// 本局正常随机单词位置,如果是无声，则为高频词的位置
	private int[] pairIndexes; 		// 本局成对随机单词位置,如果是无声，则为无声对应的高频词的位置
	private int[] wordTypes; 		// 0表示高频词 1表示无声字
	private int[] correctSides; 	// 0表示左边，1表示右边
	
	Context context;								// 上下文
	String rootPath; 								// 根目录
	private String imagePath; 						// imageView地址
	private String wordMp3Path; 					// 音乐资源地址
	private String wordImagePath; 					// 卡片图片地址
	private String monsterImagePath; 				// 怪资源地址

	/**
	 * A type of 0 to 2 needs one hit, 3 to 5 needs two, and 6 or more needs three; a hit count
	 * above zero marks the monster as still targetable.
	 */
	int[] cellTypes = new int[20]; 					// 怪的类型
	int[] cellHitCounts = new int[20]; 				// 怪还需被击中的次数
	/**
	 * Screen size divided by the 1280x720 design size, so a 1920-wide screen gives scaleX = 1.5.
	 */
	private float scaleX = 1.0F, scaleY = 1.0F; 	// 缩放
	private MediaPlayer bgMusicPlayer = null; 		// 背景音乐播放
	MediaPlayer effectPlayer = null; 				// 效果音乐播放
	private MediaPlayer spareMediaPlayer = null;
	private int stepCount = 0;
	private int frameCount = 0;
	/**
	 * Milliseconds per walk step, so a 40-step segment lasts 40 * 30 = 1200 ms;
	 * computeTargetPosition divides by the same 30.
	 */
	private int moveDuration = 30; 					// 每步移动时间
	int wordCount = 5; 								// 小关内词语个数
	
	@SuppressWarnings("unused")
	int spareStep = 1;
	/**
	 * Set only by computeTargetPosition and read by playCorrectAnimation, in unscaled design
	 * coordinates.
	 */
	private int targetY = 0; 						// 星星目标位置Y 在computeTargetPosition(int index)中设置
	int currentIndex = 0; 							// 当前词语序号
	int activeCell = 0; 							// 当前被击中的怪
	int unusedCount = 0;

	
	private int[][] cellGrid = new int[20][2];
	private int unusedIndexA = 0;
	private int unusedIndexB = 0;
	/**
	 * Drives the one-second debounce in onClick; starting at 0 lets the first tap through.
	 */
	private long lastClickTime = 0L; 				// 上次点击时间，防止连续点击
	int score = 0; 									// 计分板记录得分
	/** 单词正确个数 **/
	int correctCount = 0;
	private int wrongTapCount = 0; 					// 防止乱点
	/**
	 * A comma-separated list of distinct wrongly answered words.
	 */
	String wrongWords = ""; 						// 记录答错的单词
	/**
	 * Millisecond timestamps per monster; the gap between a monster's start and end times picks
	 * the star's target point.
	 */
	private long[] startTimes = new long[20]; 		// 怪出现的时间
	private long[] endTimes = new long[20]; 		// 点击怪的时间
	private int targetX = 0; 						// 终点X坐标
	private int themeIndex = 0; 					// 背景资源索引
	boolean pendingFlag = false;
	private float speedScale = 1.0F; 				// 速度
	private boolean canAnswer = false;

	/**
	 * Built with this activity so that messages can reach its package-private methods.
	 */
	Handler handler = new MagicGame1Handler(this);

	@SuppressWarnings("deprecation")
	private void initGame() {
		context = this;
		// Must run before anything that positions or moves views, because every layout and
		// animation call multiplies by these factors.
		scaleX = this.width / 1280.0F;
		scaleY = this.height / 720.0F;

		wrongWords = "";
		pendingFlag = false;
		rootPath = Constant.sdcard_path + "/raz_english/magic_game/";
		wordMp3Path = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
		imagePath = Constant.sdcard_path + "/raz_english/magic_game/images/";
		wordImagePath = Constant.sdcard_path + "/raz_english/magic_game/wordimages/";
		monsterImagePath = Constant.sdcard_path + "/raz_english/magic_game/guaiimages/";
		for (int i = 0; i < cellHitCounts.length; i++) {// 初始化闯关怪时的点击次数的数组
			cellHitCounts[i] = 0;
			cellTypes[i] = 0;
		}

		cellAnimations = new AnimationDrawable[20];
		moveAnimations = new TranslateAnimation[20];

		ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel001(context);// 进入关卡
		// The stored level is zero-based and shown one-based: stored 3 (level 4) gives 5 words,
		// stored 7 (level 8) gives 10, and anything above level 10 gives 15.
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {// 怪物个数
			wordCount = 5;
		} else if ((ConstantMagicGame.magic_game_level1 + 1 > 5)
				&& (ConstantMagicGame.magic_game_level1 + 1 <= 10)) {
			wordCount = 10;
		} else if ((ConstantMagicGame.magic_game_level1 + 1 > 10)
				&& (ConstantMagicGame.magic_game_level1 + 1 <= 20)) {
			wordCount = 15;
		} else {
			wordCount = 15;
		}

		wordIndexes = new int[wordCount];
		// The loaded array replaces the one just allocated; randomizeWords reads entries 0 to
		// wordCount-1, so it must have at least wordCount entries.
		wordIndexes = ConstantMagicGame.getGameLevelWord1(context); // 存储的集合

		pairIndexes = new int[wordCount];
		correctSides = new int[wordCount];
		wordTypes = new int[wordCount];
		// Must come after the three arrays are allocated and wordIndexes is loaded.
		randomizeWords();

		// The first time the player reaches a level above 5, the sound preference is switched off
		// once and a flag is saved so the switch never repeats.
		if ((ConstantMagicGame.magic_game_level1 + 1 > 5)
				&& (!CommonSharePreferences.getMagicGame1TypeForPindu(context))) {
			CommonSharePreferences.setMagicGame1TypeForPindu(context);
			CommonSharePreferences.setMagicGame1Type(context, false);
		}
		// Read after the possible reset above, so the new value takes effect this session.
		soundOn = CommonSharePreferences.getMagicGame1Type(context);

		cellImages = new ImageView[20];
		viewPositioner = new VideoBiz();
		secondVideoBiz = new VideoBiz();
	}

	/**
	 * 怪兽出现
	 * 
	 * @param index
	 *            词语的序号
	 * */
	void startCellAnimation(int index) {
		// createCellAnimation also sets the monster's hit count, which makes it a target for
		// checkAnswer; the start time recorded next is what computeTargetPosition measures from.
		cellAnimations[index] = createCellAnimation(index);
		cellImages[index].setImageDrawable(cellAnimations[index]);
		cellAnimations[index].start();
		startTimes[index] = System.currentTimeMillis();
		showCellMove(index, 1);
	}

	/**
	 * 怪兽播放摇摆动画
	 * */
	void playJinglingAnimation(int i, int type) {
		// Each type owns ten frames, so type 4 plays frames 40 to 49.
		cellAnimations[i] = CommonAnimation.setData(monsterImagePath,
				ConstantMagicGame.gameJingling, 10 * type, 10 * (type + 1) - 1);
		cellImages[i].setImageDrawable(cellAnimations[i]);
		cellAnimations[i].start();
	}

	/**
	 * Static bridges that let helper classes in this package trigger the monster animations.
	 */
	static void accessPlayJinglingAnimation(MagicGame1Activity activity, int i, int type) {
		activity.playJinglingAnimation(i, type);
	}

	static void accessStartCellAnimation(MagicGame1Activity activity, int index) {
		activity.startCellAnimation(index);
	}

	/**
	 * 怪兽死亡
	 * 
	 * @param index
	 *            怪兽的id
	 * */
	final void startCellThread(final int index) {
		// The delayed work runs on its own thread, with this activity and the monster index passed
		// to it.
		new Thread(new MagicGame1DelayedHitRunnable(this, index)).start();
	}

	private void checkAnswer(View view, int side) {
		// side: 0表示左边卡片，1表示右边卡片

		if (currentIndex >= correctCount) {
			if (correctSides[currentIndex] == side) {
				feedbackImage.setBackgroundResource(R.drawable.magic_game_valid);// 正确的正反馈
				correctCount++;
				// Targets the lowest-index monster with hits left and stamps its hit time. This
				// must happen before playCorrectAnimation, which reads the targetX and targetY set
				// here; if no monster qualifies, activeCell keeps its earlier value.
				for (int i = 0; i < wordCount; i++) {
					if (cellHitCounts[i] > 0) {
						activeCell = i;
						endTimes[i] = System.currentTimeMillis();
						computeTargetPosition(activeCell);
						break;
					}
				}
				playCorrectAnimation(); // 主角播放动画
				cellHitCounts[activeCell] -= 1;
				// Keeps the index of the word just answered for the sound runnable before
				// currentIndex moves on.
				int p = currentIndex;
				currentIndex++;
				if (currentIndex > wordCount - 1)
					currentIndex = wordCount - 1;
				new Thread(new MagicGame1HitSoundRunnable(this, p)).start();
			} else {
				// 选错，记录答错的单词
				String word = ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][7];
				if (wrongWords.equals(""))
					wrongWords = word;
				else {
					// A word is not added again if it is already an entry of the
					// comma-separated list.
					if (!("," + wrongWords + ",").contains("," + word + ",")) {
						wrongWords = wrongWords + "," + word;
					}
				}
				feedbackImage.setBackgroundResource(R.drawable.magic_game_error);// 不正确的负反馈
				playEffect(rootPath + "error.mp3");// 答案反馈
				canAnswer = false;
				// The penalty is applied only when at least 5 points exist, so a score of 3 stays
				// 3 and never goes negative.
				if (score >= 5) {
					score -= 5;
					scoreButton.setText(score + "");
				}
			}
			// Rows 9 and 10 are the card positions used in layoutViews, so the feedback mark
			// covers the chosen card.
			if (side == 0) {// 反馈显示在所选卡片上
				viewPositioner.setViewPositionNoSuoxiao(feedbackImage, 9,
						ScreenLayouts.panelRects, scaleX, scaleY);
			} else {
				viewPositioner.setViewPositionNoSuoxiao(feedbackImage, 10,
						ScreenLayouts.panelRects, scaleX, scaleY);
			}
			feedbackImage.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 移动动画
	 * 
	 * @param view
	 *            怪兽view
	 * @param steps
	 *            动画时间
	 * @param speed
	 *            移动速度
	 * @param fromX
	 *            起始x坐标
	 * @param toX
	 *            终点x坐标
	 * @param fromY
	 *            开始y坐标
	 * @param toY
	 *            结束y坐标
	 * @param scale
	 *            缩放
	 * @param index
	 *            控制移动动画的数组坐标
	 * @param step
	 *            移动路线
	 * **/
	private void moveView(View view, int steps, int speed, int fromX,
			int toX, int fromY, int toY, float scale, int index, int step) {
		// X is scaled by scaleX and Y by the scale argument, which showCellMove passes as scaleY.
		moveAnimations[index] = new TranslateAnimation(fromX * scaleX,
				toX * scaleX, fromY * scale, toY * scale);

		moveAnimations[index].setInterpolator(new LinearInterpolator());
		moveAnimations[index].setDuration(steps * speed);// 时间 * 速度
		view.startAnimation(moveAnimations[index]);
		// Fill-after keeps the monster at the segment end, and the listener gets the step and
		// index so it can chain the next segment.
		moveAnimations[index].setFillAfter(true);
		moveAnimations[index].setAnimationListener(new MagicGame1AnimationListener(this,step,index));// 监听移动动画

	}

	/**
	 * 显示或隐藏游戏控件
	 * 
	 * @param visible
	 *            是否显示
	 * **/
	private void setControlsVisible(boolean visible) {
		if (visible) {
			trackImage.setVisibility(View.VISIBLE);
			characterImage.setVisibility(View.VISIBLE);
			closeImage.setVisibility(View.VISIBLE);
			speakImage.setVisibility(View.VISIBLE);
			monsterImage.setVisibility(View.VISIBLE);
			leftCardImage.setVisibility(View.VISIBLE);
			rightCardImage.setVisibility(View.VISIBLE);
			scoreButton.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);
		} else {
			trackImage.setVisibility(View.INVISIBLE);
			characterImage.setVisibility(View.INVISIBLE);
			closeImage.setVisibility(View.INVISIBLE);
			speakImage.setVisibility(View.INVISIBLE);
			monsterImage.setVisibility(View.INVISIBLE);
			leftCardImage.setVisibility(View.INVISIBLE);
			rightCardImage.setVisibility(View.INVISIBLE);
			soundToggleImage.setVisibility(View.INVISIBLE);
			scoreButton.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 怪兽动画设置
	 * */
	private AnimationDrawable createCellAnimation(int i) {
		// 此处决定怪兽类型只是决定点击次数
		int t = 0;
		// Higher levels draw from a wider range of types, which lets monsters needing two or three
		// hits appear.
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			t = BaseCommon.randData(3);
		} else if ((ConstantMagicGame.magic_game_level1 + 1 > 5)
				&& (ConstantMagicGame.magic_game_level1 + 1 <= 10)) {
			t = BaseCommon.randData(6);
		} else if ((ConstantMagicGame.magic_game_level1 + 1 > 10)
				&& (ConstantMagicGame.magic_game_level1 + 1 <= 20)) {
			t = BaseCommon.randData(9);
		} else {
			t = BaseCommon.randData(9);
		}
		System.out.println("+++++++++++++++++" + t);
		cellTypes[i] = t;
		// 怪兽类型//分为3类
		if (cellTypes[i] < 3) {
			cellHitCounts[i] = 1;
		} else if (cellTypes[i] >= 3 && cellTypes[i] < 6) {
			cellHitCounts[i] = 2;
		} else {
			cellHitCounts[i] = 3;
		}
		// The frames are chosen by the same type, ten per type.
		return CommonAnimation.setData(monsterImagePath,
				ConstantMagicGame.gameJingling, 10 * t, 10 * (t + 1) - 1);
	}

	/**
	 * 单词随机配对
	 * */
	private void randomizeWords() {
		for (int i = 0; i < wordCount; i++) {

			// Below 5 marks a high-frequency word (type 0); otherwise the word is type 1.
			int typeSeed = BaseCommon.randData(10);
			if (typeSeed < 5) {
				wordTypes[i] = 0;
			} else {
				wordTypes[i] = 1;
			}
		}

		for (int i = 0; i < wordCount; i++) {
			int sideSeed = BaseCommon.randData(10);
			if (sideSeed < 5) {
				correctSides[i] = 0;
			} else {
				correctSides[i] = 1;
			}

			int wordId = wordIndexes[i];
			// Only above level 5 does a type-1 word take its partner from column 5 of the word
			// table; otherwise the partner is six rows away, so id 3 pairs with 9 and id 10 with
			// 4.
			if (wordTypes[i] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) {
				// 在配置表中找出相对应的无声字的id号
				pairIndexes[i] = Integer.parseInt(ConstantMagicGame.gamePicAndMusic_1[wordIndexes[i]][5]);
			} else if (wordId < 8) {
				pairIndexes[i] = wordId + 6;
			} else {
				pairIndexes[i] = wordId - 6;
			}
		}
	}

	/**
	 * 更新移动动画
	 * 
	 * @param index
	 *            怪的序号
	 * @param step
	 *            移动路线的段
	 * */
	final void showCellMove(int index, int step) {
		// 第一段从原点出发，之后每段从上一段终点出发
		if (step == 1) {
			// Row step of ScreenLayouts.walkFrames gives the step count (column 5) and the end
			// point (columns 6 and 7); segment 1 starts from the view's own origin.
			moveView(cellImages[index], ScreenLayouts.walkFrames[step][5], moveDuration, 0,
					ScreenLayouts.walkFrames[step][6], 0, ScreenLayouts.walkFrames[step][7], scaleY,
					index, step);
		} else if (step == 2 || step == 3 || step == 4 || step == 5
				|| step == 6 || step == 7 || step == 8) {
			// Segments 2 to 8 start at the previous row's end point; the step count is taken as an
			// absolute value. Any other step starts no animation but still shows the view.
			moveView(cellImages[index], Math.abs(ScreenLayouts.walkFrames[step][5]),
					moveDuration, ScreenLayouts.walkFrames[step - 1][6],
					ScreenLayouts.walkFrames[step][6], ScreenLayouts.walkFrames[step - 1][7],
					ScreenLayouts.walkFrames[step][7], scaleY, index, step);
		}
		cellImages[index].setVisibility(View.VISIBLE);

	}

	/**
	 * 点击正确一遍完成时候，刷新左右配对词语
	 * */
	private void refreshCards() {
		// The correct word's image (column 2) goes on correctSides' side and the distractor on the
		// other.
		if (correctSides[currentIndex] == 0) {// 正确答案在左边
			leftCardImage.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][2]));
			rightCardImage.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,ConstantMagicGame.gamePicAndMusic_1[pairIndexes[currentIndex]][2]));
		} else {
			leftCardImage.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,ConstantMagicGame.gamePicAndMusic_1[pairIndexes[currentIndex]][2]));
			rightCardImage.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][2]));
		}
		// Shown one-based, for example "3/10" while currentIndex is 2.
		progressButton.setText((currentIndex + 1) + "/" + wordCount);
		startRefreshThread();
	}

	final void startDelayedTask(final int delayMillis) {
		new Thread(new MagicGame1DelayedMessageTask(this, delayMillis)).start();
	}

	/**
	 * Called once feedback is done: it loads the next pair of cards and blocks answering again.
	 */
	final void hideFeedback() {
		feedbackImage.setVisibility(View.INVISIBLE);
		refreshCards();
		canAnswer = false;
	}

	// 根据怪从出现到被击中的时间，算出星星飞向的目标坐标
	private void computeTargetPosition(int i) {
		// Elapsed ms from the monster's appearance to the hit; the loop finds the segment k where
		// walkFrames[k][8] < j <= walkFrames[k+1][8], and the string round trip only widens the
		// int to a long.
		long j = endTimes[i] - startTimes[i];
		int len = ScreenLayouts.walkFrames.length;
		for (int k = 0; k < len - 1; k++) {
			if ((j <= Long.valueOf(new StringBuilder(String.valueOf(ScreenLayouts.walkFrames[k][8])).toString()).longValue())
					|| (j > Long.valueOf(new StringBuilder(String.valueOf(ScreenLayouts.walkFrames[(k + 1)][8])).toString()).longValue())) {
				continue;
			}
			// Column 4 of the next row gives the segment's direction: 0 moves x forward, 1 moves y
			// forward, and any other value moves y backward. One unit is added per 30 ms, so 300
			// ms into a segment adds 10 to the segment's start coordinate plus the fixed offset.
			if (ScreenLayouts.walkFrames[(k + 1)][4] == 0) {
				targetX = ((int) ((j - Long.valueOf(new StringBuilder(String.valueOf(ScreenLayouts.walkFrames[k][8])).toString()).longValue()) / 30L)
						+ ScreenLayouts.walkFrames[k][2] + 57);
				targetY = (ScreenLayouts.walkFrames[k][3] + 91);
				break;
			}
			if (ScreenLayouts.walkFrames[(k + 1)][4] == 1) {
				targetY = ((int) ((j - Long.valueOf(new StringBuilder(String.valueOf(ScreenLayouts.walkFrames[k][8])).toString()).longValue()) / 30L)
						+ ScreenLayouts.walkFrames[k][3] + 57);
				targetX = (ScreenLayouts.walkFrames[k][2] + 57);
				break;
			}
			// If j falls in no segment, the loop ends without a break and the previous target
			// stays in place.
			targetY = (ScreenLayouts.walkFrames[k][3] - (int)((j - Long.valueOf(new StringBuilder(String.valueOf(ScreenLayouts.walkFrames[k][8])).toString()).longValue()) / 30L) + 57);
			targetX = (ScreenLayouts.walkFrames[k][2] + 57);
			break;
		}
	}

	private void startRefreshThread() {
		new Thread(new MagicGame1WarningRunnable(this)).start();
	}

	/**
	 * Requires initGame first, since cellImages is allocated there and soundOn is read there.
	 */
	private void bindViews() {
		trackImage = (ImageView) findViewById(R.id.magic_game_track_iv);
		characterImage = (ImageView) findViewById(R.id.magic_game_character_iv);
		closeImage = (ImageView) findViewById(R.id.magic_game_close_iv);
		speakImage = (ImageView) findViewById(R.id.magic_game_speak_iv);
		cellImages[0] = (ImageView) findViewById(R.id.magic_game_monster1_iv);
		cellImages[1] = (ImageView) findViewById(R.id.magic_game_monster2_iv);
		cellImages[2] = (ImageView) findViewById(R.id.magic_game_monster3_iv);
		cellImages[3] = (ImageView) findViewById(R.id.magic_game_monster4_iv);
		cellImages[4] = (ImageView) findViewById(R.id.magic_game_monster5_iv);
		cellImages[5] = (ImageView) findViewById(R.id.magic_game_monster6_iv);
		cellImages[6] = (ImageView) findViewById(R.id.magic_game_monster7_iv);
		cellImages[7] = (ImageView) findViewById(R.id.magic_game_monster8_iv);
		cellImages[8] = (ImageView) findViewById(R.id.magic_game_monster9_iv);
		cellImages[9] = (ImageView) findViewById(R.id.magic_game_monster10_iv);
		cellImages[10] = (ImageView) findViewById(R.id.magic_game_monster11_iv);
		cellImages[11] = (ImageView) findViewById(R.id.magic_game_monster12_iv);
		cellImages[12] = (ImageView) findViewById(R.id.magic_game_monster13_iv);
		cellImages[13] = (ImageView) findViewById(R.id.magic_game_monster14_iv);
		cellImages[14] = (ImageView) findViewById(R.id.magic_game_monster15_iv);
		cellImages[15] = (ImageView) findViewById(R.id.magic_game_monster16_iv);
		cellImages[16] = (ImageView) findViewById(R.id.magic_game_monster17_iv);
		cellImages[17] = (ImageView) findViewById(R.id.magic_game_monster18_iv);
		cellImages[18] = (ImageView) findViewById(R.id.magic_game_monster19_iv);
		cellImages[19] = (ImageView) findViewById(R.id.magic_game_monster20_iv);
		monsterImage = (ImageView) findViewById(R.id.magic_game_monster_iv);// 在最上层的怪兽，跟着移动的动画
		leftCardImage = (ImageView) findViewById(R.id.magic_game_leftcard_iv);// 左侧答案
		rightCardImage = (ImageView) findViewById(R.id.magic_game_rightcard_iv);// 右侧答案
		feedbackImage = (ImageView) findViewById(R.id.magic_game_feedback_iv);// 反馈
		soundToggleImage = (ImageView) findViewById(R.id.magic_game_sound_iv);// 单词声音
		soundToggleImage.setOnClickListener(this);
		scoreImage = (ImageView) findViewById(R.id.magic_game_score_iv);// 得一个星
		flyingImage = (ImageView) findViewById(R.id.magic_game_flying_iv);
		levelButton = (Button) findViewById(R.id.magic_game_level_btn);
		scoreButton = (Button) findViewById(R.id.magic_game_score_btn);
		progressButton = (Button) findViewById(R.id.magic_game_progress_btn);
		gameLayout = (RelativeLayout) findViewById(R.id.magic_game_level1);
		feedbackImage.setOnClickListener(this);
		leftCardImage.setOnClickListener(this);
		rightCardImage.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		speakImage.setOnClickListener(this);// 单词发音

		// Screens smaller than the 720-high design get smaller level text.
		if (scaleY < 1.0F) {
			levelButton.setTextSize(10.0F);
		}

		if (soundOn) {
			soundToggleImage
					.setBackgroundResource(R.drawable.guide1_inter_check_bg);
		} else {
			soundToggleImage
					.setBackgroundResource(R.drawable.guide1_inter_uncheck_bg);
		}
		soundToggleImage.setVisibility(View.INVISIBLE);

		scoreButton.setText("0");

		// The order matters: backgrounds and layout come first, refreshCards needs the buttons,
		// and initAnimations starts monster 0 walking before the controls are shown.
		setBackgrounds();

		layoutViews();

		refreshCards();

		initAnimations();

		setControlsVisible(true);
	}

	private void layoutViews() {
		// Only the close button is placed from ViewLayoutTables; every other view uses
		// ScreenLayouts.panelRects rows.
		viewPositioner.setViewPositionNoSuoxiao(closeImage, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(speakImage, 0,
				ScreenLayouts.panelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(soundToggleImage, 1,
				ScreenLayouts.panelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(trackImage, 2,
				ScreenLayouts.panelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(monsterImage, 3,
				ScreenLayouts.panelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(characterImage, 4,
				ScreenLayouts.panelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(scoreButton, 5,
				ScreenLayouts.panelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(progressButton, 6,
				ScreenLayouts.panelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(levelButton, 7,
				ScreenLayouts.panelRects, scaleX, scaleY);

		viewPositioner.setViewPositionNoSuoxiao(leftCardImage, 9,
				ScreenLayouts.panelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(rightCardImage, 10,
				ScreenLayouts.panelRects, scaleX, scaleY);
		// All twenty monsters start at row 8, and their walk animations translate relative to that
		// spot.
		for (int i = 0; i < 20; i++) {
			viewPositioner.setViewPositionNoSuoxiao(cellImages[i], 8,
					ScreenLayouts.panelRects, scaleX, scaleY);
		}
		levelButton.setVisibility(View.VISIBLE);
		// The label shows the level one-based, matching the checks in initGame.
		levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1)
				+ "关");
	}

	private void setBackgrounds() {
		gameLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameBg_1[themeIndex]));
		trackImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameGuidao_1[themeIndex]));
		levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, ConstantMagicGame.gameGuanka_1[themeIndex]));
	}

	private void initAnimations() {
		// Frames 0 to 2 of the big monster, with two extra numeric settings passed to the helper.
		monsterAnimation = CommonAnimation.setData2(imagePath,
				ConstantMagicGame.gameGuaishou_1, 0, 2, 1600, 200);
		// Four ten-frame character animations: 0-9 idles, and 10-19 plays on a correct answer.
		arrivalAnimation1 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 0, 9);
		arrivalAnimation2 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 10, 19);
		arrivalAnimation3 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 20, 29);
		arrivalAnimation4 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 30, 39);
		smokeAnimation = CommonAnimation.setDataOneOnly(imagePath,
				ConstantMagicGame.gameYanwu_1, 0, 6);

		monsterImage.setImageDrawable(monsterAnimation);
		characterImage.setImageDrawable(arrivalAnimation1);

		monsterAnimation.start();
		arrivalAnimation1.start();

		// The first monster starts walking as soon as the views are built; later monsters are
		// started by the helper classes.
		startCellAnimation(0);
	}

	final void releasePlayers() {
		// Each player is set to null after release so later calls skip it; errors are ignored.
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

	private void exitGame() {
		// Players are released before finishing so that no sound outlives the screen.
		releasePlayers();
		MagicGame1Activity.this.finish();
	}

	private void playCorrectAnimation()// 播放主角动画并发射星星
	{

		// The idle animation is stopped before the correct-answer animation replaces it.
		arrivalAnimation1.stop();
		characterImage.setImageDrawable(arrivalAnimation2);
		arrivalAnimation2.start();
		
		
		new Thread(new MagicGame1DelayedEndRunnable(this)).start();
		viewPositioner.setViewPositionNoSuoxiao(flyingImage, 11,
				ScreenLayouts.panelRects, scaleX, scaleY);
		flyingImage.setVisibility(View.VISIBLE);

		// The star starts at panel row 11 and moves by target minus start in design pixels, scaled
		// by scaleX, over 300 ms.
		CommonAnimation.translateAnimation(flyingImage, 300, 0, targetX - ScreenLayouts.panelRects[11][2] , 0, targetY -ScreenLayouts.panelRects[11][3] , scaleX);
	}

	final void showScore() {// 得分动画
		// Places the rising score star at the score button's design position.
		viewPositioner.setScorePosition(scoreImage,
				ScreenLayouts.panelRects[5][2], ScreenLayouts.panelRects[5][3],
				scaleX, scaleY);
		flyingImage.setVisibility(View.INVISIBLE);
		scoreImage.setVisibility(View.VISIBLE);
		// It drifts up and to the left over 3000 ms.
		CommonAnimation.translateAnimation(scoreImage, 3000, 0, -150, 0, -500, scaleX);
	}

	/**
	 * Drops drawables and animations on destroy; failures in the clearing blocks are swallowed.
	 */
	private void clearAll() {
		try {
			characterImage.clearAnimation();
			monsterImage.clearAnimation();
			flyingImage.clearAnimation();
			flyingImage.setBackgroundResource(0);
		} catch (Exception e) {

		}

		trackImage.setBackgroundResource(0);
		characterImage.setImageDrawable(null);
		closeImage.setBackgroundResource(0);
		speakImage.setBackgroundResource(0);
		monsterImage.setImageDrawable(null);
		leftCardImage.setBackgroundResource(0);
		rightCardImage.setBackgroundResource(0);
		soundToggleImage.setBackgroundResource(0);
		scoreButton.setBackgroundResource(0);
		progressButton.setBackgroundResource(0);

		try {
			for (int k = 0; k < 20; k++) {
				cellImages[k].clearAnimation();
				cellImages[k].setImageDrawable(null);
			}
		} catch (Exception e) {

		}
	}

	final void playWordSound() {
		// Column 3 holds the spoken word's file; column 4 is used only when sound is off for a
		// type-1 word above level 5.
		if (soundOn) {
			// 有声字播放
			playEffect(wordMp3Path
					+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][3]);
		} else {
			if (wordTypes[currentIndex] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) { // 无声字播放
				playEffect(wordMp3Path
						+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][4]);
			} else {// 前5关都为有声字
				playEffect(wordMp3Path
						+ ConstantMagicGame.gamePicAndMusic_1[wordIndexes[currentIndex]][3]);
			}
		}
	}

	/**
	 * 后台音乐播放
	 * 
	 * @param file
	 *            音乐地址
	 * */
	public void playBackgroundMusic(String file) {
		try {
			// Any earlier player is released first, so only one background loop plays at a time.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(file);
			bgMusicPlayer.setLooping(true);
			// The file is prepared synchronously before start; any failure is only printed, and
			// the game continues silently.
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();

			bgMusicPlayer
					.setOnCompletionListener(new MagicGame1NoopCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 特效音乐播放
	 * 
	 * @param file
	 *            音乐地址
	 * */
	public void playEffect(String file) {
		// Each call cuts off the effect already playing before starting the new file.
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Each stage has its own try, so a failed step logs and later steps still run.
		try {
			effectPlayer.setDataSource(file);
			effectPlayer.setLooping(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			effectPlayer.prepare();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			effectPlayer.start();
			// Both listeners are given this activity and fire on completion or on error.
			effectPlayer
					.setOnCompletionListener(new MagicGame1ReleasePlayerCompletionListener(
							this));
			effectPlayer.setOnErrorListener(new MagicGame1ReleasePlayerErrorListener(
					this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击事件
	 * */
	@Override
	public void onClick(View v) {
		// The speaker button returns before the debounce so that replaying the word is never
		// throttled.
		if (v == closeImage) {
			exitGame();
		} else if (v == speakImage) {
			playWordSound();// 词语发音
			return;
		}

		// Taps under one second apart are dropped: taps at 0 ms and 800 ms act once, and a tap at
		// 1001 ms counts.
		if (System.currentTimeMillis() - lastClickTime > 1000L) {
			lastClickTime = System.currentTimeMillis();

			if (v == soundToggleImage) {
				// Reads the stored preference rather than soundOn, then writes both to keep them
				// matched.
				if (CommonSharePreferences.getMagicGame1Type(context)) {
					CommonSharePreferences.setMagicGame1Type(context, false);
					soundToggleImage
							.setBackgroundResource(R.drawable.guide1_inter_uncheck_bg);
					soundOn = false;
				} else {
					CommonSharePreferences.setMagicGame1Type(context, true);
					soundToggleImage
							.setBackgroundResource(R.drawable.guide1_inter_check_bg);
					soundOn = true;
				}
			} else if (v == feedbackImage) {
				if (wrongTapCount > 2) {
					canAnswer = false;
				}
			} else {
				// Any card tap clears the counter checked by the feedback branch.
				wrongTapCount = 0;
				if (v == leftCardImage) {
					checkAnswer(leftCardImage, 0);// 0||1--左边||右边
				} else if (v == rightCardImage) {
					checkAnswer(rightCardImage, 1);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_game1);
		// Keeps the display awake while the game runs; onPause and onResume toggle it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initGame must precede bindViews, which uses the arrays, scales and sound flag set there.
		initGame();
		bindViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Released again here in case exitGame was never called.
		if (bgMusicPlayer != null) {
			bgMusicPlayer.release();
			bgMusicPlayer = null;
		}

		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Cleared last, after the players are gone.
		clearAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the game the same way the close button does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Stopped players cannot be restarted, so onResume builds a new background player from
			// scratch.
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
		// Restarts the background loop each time the screen returns.
		playBackgroundMusic(rootPath + "bg_music_game.mp3");
	}
}
