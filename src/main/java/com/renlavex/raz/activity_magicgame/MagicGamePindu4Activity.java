/*
 * Runs a word game screen whose question type depends on the "grade" intent extra. Grade 1 asks
 * for the one of two pictures that matches a shown word, grades 2 and 3 ask for one of two word
 * texts, and grade 4 has the player drag shuffled letter tiles into answer slots. onCreate calls
 * initGame to load the saved level, size the question count and pick decoys, then bindViews to
 * find the views, place them scaled from a 1280x720 layout, show the first question and start the
 * first monster moving. Monsters step along a track through chained TranslateAnimations, and each
 * correct answer lowers the hit counter of the first monster still above zero and fires a shot
 * image at that monster's estimated position. Delays and follow-ups run as tasks on new threads
 * that are given this activity, and sound uses one looping background player plus one effect
 * player that is replaced on every play.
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

public class MagicGamePindu4Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Looping background track: replaced by each playBgMusic call, stopped in onPause, and
	 * released by releasePlayers and onDestroy.
	 */
	private MediaPlayer bgMusicPlayer = null;
	/**
	 * Effect sound player: playEffect releases the previous instance before creating a new one, so
	 * at most one effect is held at a time.
	 */
	MediaPlayer effectPlayer = null;
	@SuppressWarnings("unused")
	private MediaPlayer spareMediaPlayer = null;
	
	private RelativeLayout gameLayout;
	/**
	 * setupGradeLayout shows levelPanel for grade 1, bigWordPanel for grades 2 and 3, and
	 * slotPanel for grade 4.
	 */
	private RelativeLayout levelPanel, bigWordPanel, slotPanel;

	private ImageView railView, backButton, replayButton, soundToggleView,
			feedbackView, guaishouView, flyImage, scoreFlyView, wordPicture;
	ImageView lailaiView;
	/**
	 * Twenty monster views whose index also selects the matching entry in monsterStage,
	 * monsterRandom, monsterAnims, moveAnims and the start and end time arrays.
	 */
	ImageView[] monsterViews;
	
	/**
	 * positionHelper places every view from the ScreenLayouts and ViewLayoutTables rect tables,
	 * scaled by scaleX and scaleY.
	 */
	private VideoBiz positionHelper,videoBiz2;
	
	private TextView wordLabel;
	private TextView hiddenWord;
	Button scoreButton;
	Button progressButton;
	private Button levelButton;
	private ImageView choiceImage1, choiceImage2;
	private TextView bigWordA, bigWordB, bigWordSpan;
	private RelativeLayout answerPanel;
	private Button answerSlot1, answerSlot2, answerSlot3, answerSlot4;
	private Button letterTile1, letterTile2, letterTile3, letterTile4;
	
	private int hitCount = 0, missCount = 0;
	private float speedFactor = 1.0f;
	/**
	 * Cleared after a wrong answer, by resetAnswerState, and by a feedback tap once wrongClicks is
	 * above 2.
	 */
	private boolean canAnswer = false;

	/**
	 * Hits each monster still needs: createMonsterAnim sets it to 1 to 3, and advanceMonsterHit
	 * lowers it by one. Zero means the monster has not been started or needs no more hits, and
	 * advanceMonsterHit skips those.
	 */
	int[] monsterStage = new int[20];
	/**
	 * Kind drawn for each monster in createMonsterAnim; the kind picks both its frame range and
	 * its hit count.
	 */
	int[] monsterRandom = new int[20];
	
	private AnimationDrawable guaishouAnim;
	AnimationDrawable yanwuAnim;
	AnimationDrawable lailaiAnim1,lailaiAnim2,lailaiAnim3,lailaiAnim4;
	private AnimationDrawable[] monsterAnims;
	
	private TranslateAnimation[] moveAnims;
	
	/**
	 * Milliseconds per movement step; moveViewAnimation multiplies it by the step count from
	 * spinFrames column 5.
	 */
	private int animDuration = 30;

	Context context;
	
	/**
	 * Folders on external storage, built in initGame, holding music, word sounds, UI images, word
	 * pictures and monster frames.
	 */
	String basePath, wordSoundPath;
	private String imagePath, wordImagePath, monsterImagePath;
	/**
	 * Row numbers into ConstantMagicGame.gamePicAndMusic_2, one per question, in play order.
	 */
	int[] wordIndexes;
	/**
	 * Factors that map the 1280x720 design coordinates onto the real screen size.
	 */
	private float scaleX = 1.0f, scaleY = 1.0f;
	
	/**
	 * Per question: decoyIndexes is the wrong picture's row for grade 1, typeFlags chooses how
	 * that decoy is picked, and choiceOrder (0 or 1) says which of the two choices holds the
	 * correct answer.
	 */
	private int[] decoyIndexes, typeFlags, choiceOrder;
	/**
	 * targetChars is the grade-4 word in spelling order; shuffledChars is the same letters in the
	 * order the tiles show them.
	 */
	private char[] targetChars, shuffledChars;
	/**
	 * View ids of tiles already dropped into a slot, with 0 meaning a free entry; it has four
	 * entries, and setupLetterSlots clears the first letterCount of them.
	 */
	private long[] filledSlotIds = new long[4];
	/**
	 * Position in targetChars of the letter shown on each tile, so tile k+1 belongs in slot
	 * shuffleOrder[k].
	 */
	private int[] shuffleOrder;
	/**
	 * dragWidth and dragHeight are the tile size captured on touch down; the offsets are the
	 * tile's new top-left position while it is dragged.
	 */
	private int letterCount, dragWidth, dragHeight, dragOffsetX, dragOffsetY;
	
	/**
	 * Highest movement stage moveMonster still animates; stages above it only make the view
	 * visible.
	 */
	int maxMoveSteps;
	
	/**
	 * Minimum gap between clicks that onClick acts on; the back and replay buttons bypass it.
	 */
	private static final long COOLDOWN_MS = 1000;
	
	/**
	 * Touch point inside the tile at ACTION_DOWN, subtracted from raw screen coordinates so the
	 * tile does not jump under the finger.
	 */
	private float touchDownX, touchDownY;
	
	/**
	 * Shared by the onClick cooldown and the 80 ms tap window in onTouch, so touching a tile also
	 * restarts the click cooldown.
	 */
	private long lastClickTime;

	/**
	 * Count of correct choices. checkAnswer ignores clicks while currentIndex is below it, which
	 * happens after the last question. With 5 questions, the fifth correct answer sets it to 5
	 * while currentIndex is clamped at 4, so further clicks do nothing.
	 */
	int nextAnswerIndex;
	int questionCount = 5, score, grade;
	/**
	 * selectedSlot is the slot the dragged tile belongs to, overlapSlot is another slot holding
	 * the same letter, activeViewId is the dragged tile's id (0 when none), and filledCount counts
	 * letters placed in this question.
	 */
	private int selectedSlot = -1, overlapSlot = -1, activeViewId = 0, filledCount = 0;
	private int[][] levelTable = new int[20][2];
	/**
	 * currentIndex is the question on screen; lastMonsterIndex is the monster advanceMonsterHit
	 * last chose.
	 */
	int currentIndex = 0, lastMonsterIndex = 0;
	 
	/**
	 * Index into the gameBg_1, gameGuidao_1 and gameGuanka_1 name tables used by setBackgrounds.
	 */
	private int themeIndex = 3;
	/**
	 * True for grades 2 and 4. It makes replayWordSound use column 4 instead of 3 and picks the
	 * sound toggle icon.
	 */
	private boolean useAltMode = false;
	private boolean dropHandled = false;
	/**
	 * Start time from startMonsterAnim and end time from advanceMonsterHit; computeHitTiming uses
	 * their difference to place the shot.
	 */
	private long[] monsterStartTimes = new long[20];
	private long[] monsterEndTimes = new long[20];
	/**
	 * Shot destination in design coordinates, written by computeHitTiming and read by
	 * playTransitionAnim.
	 */
	private int flyTargetX = 0, flyTargetY = 0;
	/**
	 * Comma-separated words answered wrongly, each added once.
	 */
	String wrongWords = "";
	private int reservedIntA = 0, reservedIntB = 0, unusedCounterW = 2;
	int monsterStartCount = 0;
	
	private int wrongClicks = 0;
	
	/**
	 * While true, onTouch ignores every touch on the letter tiles.
	 */
	boolean touchBlocked = false;

	/**
	 * Created in the constructor, so it exists before onCreate and is bound to this activity
	 * instance.
	 */
	Handler handler;

	public MagicGamePindu4Activity() {
		nextAnswerIndex = 0;
		score = 0;
		maxMoveSteps = 10;
		useAltMode = false;
		wrongClicks = 0;
		unusedCounterW = 2;
		lastClickTime = 0;
		touchBlocked = false;
		grade = 0;
		wrongWords = "";
		handler = new MagicGamePindu4Handler(this);
	}

	/**
	 * Must run before bindViews, because bindViews fills monsterViews and uses positionHelper, and
	 * both are created here.
	 */
	private void initGame() {
		context = this;
		// Example: a 1920x1080 screen gives 1.5 and 1.5; a 1024x600 screen gives 0.8 and about
		// 0.833.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		wrongWords = "";
		// A missing extra is treated as grade 1.
		grade = getIntent()
		.getIntExtra("grade", 1);
		touchBlocked = false;
		basePath = Constant.sdcard_path + "/raz_english" + "/"
		+ "magic_game" + "/";
		wordSoundPath = Constant.sdcard_path + "/raz_english" + "/"
		+ "magic_game" + "/" + "wordmp3" + "/";
		imagePath = Constant.sdcard_path + "/raz_english" + "/"
		+ "magic_game" + "/" + "images" + "/";
		wordImagePath = Constant.sdcard_path + "/raz_english" + "/"
		+ "magic_game" + "/" + "wordimages" + "/";
		monsterImagePath = Constant.sdcard_path + "/raz_english" + "/"
		+ "magic_game" + "/" + "guaiimages" + "/";
		
		
		// Zeroes every slot so no monster counts as alive until startMonsterAnim sets its hit
		// count.
		for (int i = 0; i < monsterStage.length; i++) {
			monsterStage[i] = 0;
			monsterRandom[i] = 0;
		}
			
		monsterAnims = new AnimationDrawable[20];
		moveAnims = new TranslateAnimation[20];
		
		// Loads the saved level for this grade into the shared static field that the rest of the
		// class reads. Grades outside 1 to 4 leave whatever value was already there.
		if (grade == 1) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel002(context);
			useAltMode = false;
		} else if (grade == 2) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel003(context);
			useAltMode = true;
		} else if (grade == 3) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel004(context);
			useAltMode = false;
		} else if (grade == 4) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel005(context);
			useAltMode = true;
		}
		
		// The stored level is zero-based, so shown levels 1 to 5 (stored 0 to 4) get 5 questions
		// and later levels get 10.
		if ((ConstantMagicGame.magic_game_level1 + 1) <= 5) {
			questionCount = 5;
		} else {
			questionCount = 10;
		}
		
		
			// The new array is replaced by the one getGameLevelPinduWord1 returns. shuffleDecoys
			// then reads questionCount entries from it, so that array must have at least that
			// many.
			wordIndexes = new int[questionCount];
			wordIndexes = ConstantMagicGame.getGameLevelPinduWord1(context);
			decoyIndexes = new int[questionCount];
			choiceOrder = new int[questionCount];
			typeFlags = new int[questionCount];
			// Runs after the three per-question arrays are sized to questionCount, because it
			// fills all three.
			shuffleDecoys();

		
		// From shown level 6 on, the first run sets the Pindu flag and turns the game-type
		// preference off; once the flag is stored, this does nothing more.
		if ((ConstantMagicGame.magic_game_level1 + 1) > 5) {
			if (!CommonSharePreferences.getMagicGame1TypeForPindu(context)) {
				CommonSharePreferences.setMagicGame1TypeForPindu(context);
				CommonSharePreferences.setMagicGame1Type(context, false);
			}
		}
		
		monsterViews = new ImageView[20];
		
		positionHelper = new VideoBiz();
		videoBiz2 = new VideoBiz();
	}

	/**
	 * answerPanel starts hidden for every grade; setRoundLayout(false) reveals it.
	 */
	private void setupGradeLayout() {
		if (grade == 1) {
			levelPanel.setVisibility(View.VISIBLE);
			wordLabel.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,  "tv_word_bg"));
			bigWordPanel.setVisibility(View.INVISIBLE);
		} else if (grade == 2 || grade == 3) {
			levelPanel.setVisibility(View.INVISIBLE);
			bigWordPanel.setVisibility(View.VISIBLE);
			wordPicture.setVisibility(View.INVISIBLE);
			bigWordSpan.setVisibility(View.INVISIBLE);
		} else if (grade == 4) {
			levelPanel.setVisibility(View.INVISIBLE);
			bigWordPanel.setVisibility(View.INVISIBLE);
			slotPanel.setVisibility(View.VISIBLE);
		}

		answerPanel.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Records the start time that computeHitTiming later measures against, then starts the stage-1
	 * movement along the track.
	 */
	void startMonsterAnim(int index) {
		monsterAnims[index] = createMonsterAnim(index);
		monsterViews[index].setImageDrawable(monsterAnims[index]);
		monsterAnims[index].start();
		monsterStartTimes[index] = System.currentTimeMillis();
		moveMonster(index, 1);
	}

	/**
	 * Shown levels 1 to 5 draw from randData(3), 6 to 10 from randData(6), and higher levels from
	 * randData(9). Kind k uses frames 10k to 10k+9; for example, kind 4 uses frames 40 to 49 and
	 * needs two hits.
	 */
	private AnimationDrawable createMonsterAnim(int index) { 
		int randValue;
		if ((ConstantMagicGame.magic_game_level1 + 1) <= 5) {
			randValue = BaseCommon.randData(3);
		} else if ((ConstantMagicGame.magic_game_level1 + 1) > 5
				&& (ConstantMagicGame.magic_game_level1 + 1) <= 10) {
			randValue = BaseCommon.randData(6);
		} else if ((ConstantMagicGame.magic_game_level1 + 1) > 10
				&& (ConstantMagicGame.magic_game_level1 + 1) <= 20) {
			randValue = BaseCommon.randData(9);
		} else {
			randValue = BaseCommon.randData(9);
		}
		System.out.println("+++++++++++++++++" + randValue);
		monsterRandom[index] = randValue;
		// the monster kind decides how many hits it takes
		if (randValue < 3) {
			monsterStage[index] = 1;
		} else if (randValue >= 3 && randValue < 6) {
			monsterStage[index] = 2;
		} else {
			monsterStage[index] = 3;
		}

		// The frame range follows the kind drawn above, so each kind keeps its own ten-frame
		// block.
		return CommonAnimation.setData(monsterImagePath, ConstantMagicGame.gameJingling, randValue * 10,
				(randValue + 1) * 10 - 1);
	}

	/**
	 * Swaps the monster's drawable for the ten frames of the given block, stage*10 to stage*10+9,
	 * and starts it.
	 */
	void playJinglingAnim(int index, int stage) {
		monsterAnims[index] = CommonAnimation.setData(monsterImagePath, ConstantMagicGame.gameJingling,
				stage * 10, (stage + 1) * 10 - 1);
		monsterViews[index].setImageDrawable(monsterAnims[index]);
		monsterAnims[index].start();
	}
	
	/**
	 * Tile k+1 shows targetChars[shuffleOrder[k]], so shuffleOrder[k] is the slot it belongs in.
	 * Any view other than the four tiles leaves selectedSlot at -1.
	 */
	private void bringSlotToFront(View view) {
		activeViewId = view.getId();
		selectedSlot = -1;
		if (view == letterTile1) {
			letterTile1.bringToFront();
			selectedSlot = shuffleOrder[0];
		} else if (view == letterTile2) {
			letterTile2.bringToFront();
			selectedSlot = shuffleOrder[1];
		} else if (view == letterTile3) {
			letterTile3.bringToFront();
			selectedSlot = shuffleOrder[2];
		} else if (view == letterTile4) {
			letterTile4.bringToFront();
			selectedSlot = shuffleOrder[3];
		}

	}
	
	/**
	 * Marks the tile as placed before it animates, so isSlotFilled makes onTouch ignore it from
	 * then on.
	 */
	private void flyBackToSlot(View view, float offsetX, float offsetY, boolean toSelectedSlot) {
		
		recordFilledSlot(view);
		// true targets the tile's own slot, false the other slot with the same letter found in
		// onTouch.
		int slot = toSelectedSlot ? selectedSlot : overlapSlot;

		int[] targetPos = new int[2];
		if (slot == 0) {
			answerSlot1.getLocationOnScreen(targetPos);
		} else if (slot == 1) {
			answerSlot2.getLocationOnScreen(targetPos);
		} else if (slot == 2) {
			answerSlot3.getLocationOnScreen(targetPos);
		} else if (slot == 3) {
			answerSlot4.getLocationOnScreen(targetPos);
		}
		
		// Only a slot index 0 to 3 starts the idle task and the 400 ms linear move.
		if (slot == 0 || slot == 1 || slot == 2 || slot == 3) {
			startIdleThread();
			// The move is relative to where the drag left the tile: the slot's screen position
			// plus half the tile size, minus the current drag offset.
			TranslateAnimation translateAni = new TranslateAnimation(0,
					targetPos[0] + view.getWidth() / 2 - offsetX,

					0,
					targetPos[1] + view.getHeight() / 2 - offsetY);
			translateAni.setInterpolator(new LinearInterpolator());
			translateAni.setDuration(400);

			view.startAnimation(translateAni);
			translateAni.setFillAfter(true);
		}
	}

	/**
	 * Hides the tile that was dragged and writes targetChars[selectedSlot] into that slot,
	 * whichever of the two slots the tile flew to.
	 */
	final void onLetterDropped() {
		if (activeViewId == R.id.btn_pindu_bZimu1) {
			letterTile1.clearAnimation();
			letterTile1.setVisibility(View.GONE);
		} else if (activeViewId == R.id.btn_pindu_bZimu2) {
			letterTile2.clearAnimation();
			letterTile2.setVisibility(View.GONE);
		} else if (activeViewId == R.id.btn_pindu_bZimu3) {
			letterTile3.clearAnimation();
			letterTile3.setVisibility(View.GONE);
		} else if (activeViewId == R.id.btn_pindu_bZimu4) {
			letterTile4.clearAnimation();
			letterTile4.setVisibility(View.GONE);
		}

		if (selectedSlot == 0) {
			answerSlot1.setText(targetChars, 0, 1);
			filledCount++;

		} else if (selectedSlot == 1) {
			answerSlot2.setText(targetChars, 1, 1);
			filledCount++;

		} else if (selectedSlot == 2) {
			answerSlot3.setText(targetChars, 2, 1);
			filledCount++;

		} else if (selectedSlot == 3) {
			answerSlot4.setText(targetChars, 3, 1);
			filledCount++;

		}
		
		// Once every letter is placed, all slots are rewritten from targetChars, so the finished
		// word shows in full even when duplicate letters were dropped into each other's slots. For
		// example, with "book", the two o tiles may land in either o slot.
		if (filledCount >= letterCount) {
			
			MediaCommon.playAnswerGood(context);
			
			answerSlot1.setText(targetChars, 0, 1);
			answerSlot2.setText(targetChars, 1, 1);
			answerSlot3.setText(targetChars, 2, 1);
			if (letterCount == 4) {
				answerSlot4.setText(targetChars, 3, 1);
			}
			
			// Moves on to the next question through the same monster-hit path a correct grade 1 to
			// 3 choice uses.
			nextQuestion();
		}

		// Frees the drag lock so another tile can be picked up.
		activeViewId = 0;

	}
	
	/**
	 * Does what a correct choice does in checkAnswer, except that nextAnswerIndex is not advanced.
	 */
	private void nextQuestion() {
		advanceMonsterHit();

		// The index is captured before the increment so the task gets the question just finished.
		int monsterIdx = currentIndex;
		currentIndex++;

		// With 5 questions, finishing index 4 gives 5, which is clamped back to 4, so
		// refreshQuestion never reads past the arrays.
		if (currentIndex > questionCount - 1) {
			currentIndex = questionCount - 1;
		}

		Thread nextThread = new Thread(new MagicGamePindu4HitSoundTask(this,monsterIdx));
		nextThread.start();


		
	}
	
	/**
	 * Stage 1 moves from the view's start to spinFrames[1] columns 6 and 7. Stages 2 to
	 * maxMoveSteps move from the previous stage's point to this one's over the absolute value of
	 * column 5 steps.
	 */
	final void moveMonster(int index, int stage) {
		if (stage == 1) {
			moveViewAnimation(monsterViews[index],
					ScreenLayouts.spinFrames[stage][5],
					animDuration, 0,
					ScreenLayouts.spinFrames[stage][6], 0,
					ScreenLayouts.spinFrames[stage][7], scaleY, index, stage);
		} else if (stage >= 2 && stage <= maxMoveSteps) {
			int dx = Math.abs(ScreenLayouts.spinFrames[stage][5]);
			moveViewAnimation(monsterViews[index], dx, animDuration,
					ScreenLayouts.spinFrames[stage - 1][6],
					ScreenLayouts.spinFrames[stage][6],
					ScreenLayouts.spinFrames[stage - 1][7],
					ScreenLayouts.spinFrames[stage][7], scaleY, index, stage);
		}

		// Runs for every stage, including stages past maxMoveSteps that start no animation.
		monsterViews[index].setVisibility(View.VISIBLE);
	}
	
	/**
	 * Duration is stepDuration times steps. Example: 20 steps of 30 ms gives 600 ms. X uses scaleX and y
	 * the scale passed in, which callers set to scaleY.
	 */
	private void moveViewAnimation(View view, int steps, int stepDuration, int fromX, int toX, int fromY, int toY, float scale, int index, int stage) {

		// Each monster keeps only its latest move in moveAnims; a new stage replaces the previous
		// animation object.
		moveAnims[index] = new TranslateAnimation(fromX * scaleX, toX * scaleX,
				fromY * scale, toY * scale);
		moveAnims[index].setInterpolator(new LinearInterpolator());
		moveAnims[index].setDuration(stepDuration * steps);
		view.startAnimation(moveAnims[index]);
		moveAnims[index].setFillAfter(true);
		// The listener is given the stage and monster index so the next step can be chosen when
		// this move ends.
		moveAnims[index].setAnimationListener(new MagicGamePindu4AnimationListener(this,stage,index));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before bindViews looks views up.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_magic_game_pindu4);

		// Keeps the screen on while this activity is in front; onResume and onPause also toggle
		// keep-screen-on on the decor view.
		getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initGame();
		// Runs after initGame, because it needs the arrays, paths, scales and grade that initGame
		// sets.
		bindViews();

	}

	private void bindViews() {
		railView = (ImageView) findViewById(R.id.iv_pindu_lailaiguidao);
		lailaiView = (ImageView) findViewById(R.id.iv_pindu_monster_lailai);
		backButton = (ImageView) findViewById(R.id.iv_pindu_btn_back);
		replayButton = (ImageView) findViewById(R.id.iv_pindu_btn_feedback);
		monsterViews[0] = (ImageView) findViewById(R.id.iv_our_monster1);
		monsterViews[1] = (ImageView) findViewById(R.id.iv_our_monster2);
		monsterViews[2] = (ImageView) findViewById(R.id.iv_our_monster3);
		monsterViews[3] = (ImageView) findViewById(R.id.iv_our_monster4);
		monsterViews[4] = (ImageView) findViewById(R.id.iv_our_monster5);
		monsterViews[5] = (ImageView) findViewById(R.id.iv_our_monster6);
		monsterViews[6] = (ImageView) findViewById(R.id.iv_our_monster7);
		monsterViews[7] = (ImageView) findViewById(R.id.iv_our_monster8);
		monsterViews[8] = (ImageView) findViewById(R.id.iv_our_monster9);
		monsterViews[9] = (ImageView) findViewById(R.id.iv_our_monster10);
		monsterViews[10] = (ImageView) findViewById(R.id.iv_our_monster11);
		monsterViews[11] = (ImageView) findViewById(R.id.iv_our_monster12);
		monsterViews[12] = (ImageView) findViewById(R.id.iv_our_monster13);
		monsterViews[13] = (ImageView) findViewById(R.id.iv_our_monster14);
		monsterViews[14] = (ImageView) findViewById(R.id.iv_our_monster15);
		monsterViews[15] = (ImageView) findViewById(R.id.iv_our_monster16);
		monsterViews[16] = (ImageView) findViewById(R.id.iv_our_monster17);
		monsterViews[17] = (ImageView) findViewById(R.id.iv_our_monster18);
		monsterViews[18] = (ImageView) findViewById(R.id.iv_our_monster19);
		monsterViews[19] = (ImageView) findViewById(R.id.iv_our_monster20);
		guaishouView = (ImageView) findViewById(R.id.iv_pindu_guaishou);
		choiceImage1 = (ImageView) findViewById(R.id.iv_pindu_choose_item1);
		choiceImage2 = (ImageView) findViewById(R.id.iv_pindu_choose_item2);
		feedbackView = (ImageView) findViewById(R.id.iv_pindu_feedback);
		soundToggleView = (ImageView) findViewById(R.id.iv_pindu_btn_sound);
		scoreFlyView = (ImageView) findViewById(R.id.iv_pindu_zimu1);
		flyImage = (ImageView) findViewById(R.id.iv_flay_image);
		wordLabel = (TextView) findViewById(R.id.tv_pindu_word111);
		levelButton = (Button) findViewById(R.id.btn_pindu_guanka);
		scoreButton = (Button) findViewById(R.id.btn_pindu_score);
		progressButton = (Button) findViewById(R.id.btn_pindu_time);
		levelPanel = (RelativeLayout) findViewById(R.id.rl_pindu1);
		feedbackView.setOnClickListener(this);
		choiceImage1.setOnClickListener(this);
		choiceImage2.setOnClickListener(this);
		backButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		soundToggleView.setOnClickListener(this);
		gameLayout = (RelativeLayout) findViewById(R.id.rl_pindu4_main);
		bigWordPanel = (RelativeLayout) findViewById(R.id.rl_pindu3);
		bigWordA = (TextView) findViewById(R.id.tv_pindu_word2_1);
		bigWordB = (TextView) findViewById(R.id.tv_pindu_word2_3);
		wordPicture = (ImageView) findViewById(R.id.iv_pindu_attach);
		bigWordA.setOnClickListener(this);
		bigWordB.setOnClickListener(this);
		bigWordSpan = (TextView) findViewById(R.id.tv_pindu_word2);
		hiddenWord = (TextView) findViewById(R.id.tv_pindu_word4);
		slotPanel = (RelativeLayout) findViewById(R.id.rl_pindu_words);
		answerPanel = (RelativeLayout) findViewById(R.id.rl_pindu4);
		answerSlot1 = (Button) findViewById(R.id.btn_pindu_aZimu1);
		answerSlot2 = (Button) findViewById(R.id.btn_pindu_aZimu2);
		answerSlot3 = (Button) findViewById(R.id.btn_pindu_aZimu3);
		answerSlot4 = (Button) findViewById(R.id.btn_pindu_aZimu4);
		letterTile1 = (Button) findViewById(R.id.btn_pindu_bZimu1);
		letterTile2 = (Button) findViewById(R.id.btn_pindu_bZimu2);
		letterTile3 = (Button) findViewById(R.id.btn_pindu_bZimu3);
		letterTile4 = (Button) findViewById(R.id.btn_pindu_bZimu4);

		letterTile1.setOnClickListener(this);
		letterTile2.setOnClickListener(this);
		letterTile3.setOnClickListener(this);
		letterTile4.setOnClickListener(this);

		letterTile1.setOnTouchListener(this);
		letterTile2.setOnTouchListener(this);
		letterTile3.setOnTouchListener(this);
		letterTile4.setOnTouchListener(this);

		// Needs the three panels and answerPanel bound above.
		setupGradeLayout();

		// Screens shorter than 720 px get a smaller level label.
		if (scaleY < 1.0f) {
			levelButton.setTextSize(10);
		}

		if (useAltMode) {
			soundToggleView.setBackgroundResource(R.drawable.pindu_zim_);
		} else {
			soundToggleView.setBackgroundResource(R.drawable.pindu_zim_man);
		}

		// The sound toggle is hidden from the start, and setGameViewsVisible(true) does not show
		// it again.
		soundToggleView.setVisibility(View.INVISIBLE);

		scoreButton.setText("0");
		setBackgrounds();
		layoutViews();
		// Grade 4 is skipped here because layoutViews already called refreshQuestion for it.
		if (grade != 4)
			refreshQuestion();
		// Starts the character animations and monster 0; this runs after layoutViews so monster
		// views already sit at their start rect.
		startAnimations();
		setGameViewsVisible(true);
	}

	/**
	 * Each call places one view from a rect table by row index; rows 6 to 19 of sheetRects are
	 * used later by setupLetterSlots for grade 4.
	 */
	private void layoutViews() {
		positionHelper.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		positionHelper.setViewPositionNoSuoxiao(railView, 0,
				ScreenLayouts.spinMapRects, scaleX, scaleY);
		positionHelper.setViewPositionNoSuoxiao(guaishouView, 1,
				ScreenLayouts.spinMapRects, scaleX, scaleY);
		positionHelper.setViewPositionNoSuoxiao(lailaiView, 2,
				ScreenLayouts.spinMapRects, scaleX, scaleY);
		positionHelper.setViewPositionNoSuoxiao(replayButton, 0,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionHelper.setViewPositionNoSuoxiao(soundToggleView, 1,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionHelper.setViewPositionNoSuoxiao(scoreButton, 2,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionHelper.setViewPositionNoSuoxiao(progressButton, 3,
				ScreenLayouts.cardRects, scaleX, scaleY);
		positionHelper.setViewPositionNoSuoxiao(levelButton, 4,
				ScreenLayouts.cardRects, scaleX, scaleY);

		if (grade == 1) {
			positionHelper.setViewPositionNoSuoxiao(wordLabel, 0,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(choiceImage1, 1,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(choiceImage2, 2,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(wordPicture, 5,
					ScreenLayouts.sheetRects, scaleX, scaleY);
		} else if (grade == 2 || grade == 3) {
			positionHelper.setViewPositionNoSuoxiao(bigWordA, 3,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(bigWordB, 4,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(wordPicture, 5,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(bigWordSpan, 5,
					ScreenLayouts.sheetRects, scaleX, scaleY);
		} else if (grade == 4) {
			// Grade 4 fills its first question here, which sets up the letter slots and tiles.
			refreshQuestion();
		}

		positionHelper.setViewPositionNoSuoxiao(hiddenWord, 20,
				ScreenLayouts.sheetRects, scaleX, scaleY);

		// All twenty monsters share the start rect spinMapRects[3]; their movement is a relative
		// translation from it.
		for (int i = 0; i < 20; i++) {
			positionHelper.setViewPositionNoSuoxiao(monsterViews[i], 3,
					ScreenLayouts.spinMapRects, scaleX, scaleY);
		}

		levelButton.setVisibility(View.VISIBLE);

		// Shows the one-based level in the label text.
		levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");
	}

	/**
	 * The background, track and level label images come from name tables indexed by themeIndex.
	 */
	private void setBackgrounds() {
		gameLayout
				.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
						ConstantMagicGame.gameBg_1[themeIndex]));
		railView.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, ConstantMagicGame.gameGuidao_1[themeIndex]));
		levelButton.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagePath,
						ConstantMagicGame.gameGuanka_1[themeIndex]));
	}

	/**
	 * lailai frames come in four ten-frame sets, 0-9, 10-19, 20-29 and 30-39. Set 1 runs here and
	 * set 2 is swapped in by playTransitionAnim.
	 */
	private void startAnimations() {


		guaishouAnim = CommonAnimation.setData2(imagePath,
				ConstantMagicGame.gameGuaishou_4, 0,
				ConstantMagicGame.gameGuaishou_4.length - 1, 1600, 200);

		lailaiAnim1 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 0, 9);
		lailaiAnim2 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 10, 19);
		lailaiAnim3 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 20, 29);
		lailaiAnim4 = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 30, 39);
		yanwuAnim = CommonAnimation.setDataOneOnly(imagePath,
				ConstantMagicGame.gameYanwu_1, 0, 6);
		guaishouView.setImageDrawable(guaishouAnim);
		lailaiView.setImageDrawable(lailaiAnim1);
		guaishouAnim.start();
		lailaiAnim1.start();

		// Only monster 0 is started here.
		startMonsterAnim(0);
	}

	/**
	 * Fills the current question's views for the grade and updates the progress label. It reads
	 * wordIndexes, choiceOrder and decoyIndexes at currentIndex, so those must already be sized.
	 */
	private void refreshQuestion() {

		if (grade == 1) {
			// Column 1 is the text shown for grade 1; column 2 names the picture and the spelled
			// word.
			wordLabel.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][1]);

			wordLabel.setVisibility(View.VISIBLE);
			wordPicture.setVisibility(View.INVISIBLE);

			choiceImage1.setVisibility(View.VISIBLE);
			choiceImage2.setVisibility(View.VISIBLE);

			// choiceOrder 0 puts the correct picture on the left (choice 0) and the decoy on the
			// right.
			if (choiceOrder[currentIndex] == 0) {
				choiceImage1.setBackgroundDrawable(CommonBitmap
						.drawableChange(wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]));
				choiceImage2.setBackgroundDrawable(CommonBitmap
						.drawableChange(wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[decoyIndexes[currentIndex]][2]));
			} else {
				choiceImage1.setBackgroundDrawable(CommonBitmap
						.drawableChange(wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[decoyIndexes[currentIndex]][2]));
				choiceImage2.setBackgroundDrawable(CommonBitmap
						.drawableChange(wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]));

			}

		} else if (grade == 2 || grade == 3) {
			// The column-2 word is the correct answer, so choiceOrder names the side it sits on;
			// the other side shows column 6.
			if (choiceOrder[currentIndex] == 0) {
				bigWordA.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]);
				bigWordB.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][6]);
			} else {
				bigWordA.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][6]);
				bigWordB.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]);
			}
			
			setRoundLayout(true);

			bigWordA.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImagePath, "tv_big_word"));
			bigWordB.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImagePath, "tv_big_word"));
			bigWordSpan.setBackgroundDrawable(CommonBitmap.drawableChange(
					wordImagePath, "tv_big_word"));

			String wordString2 = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2];
			SpannableString spanString = BaseCommon.getSpanString(
					wordString2, context, 1, wordString2.length());
			bigWordSpan.setText(spanString);
		} else if (grade == 4) {
			 setupLetterSlots();
		}

		// The picture and the hidden spelled word are prepared for grades 1 to 3, but stay
		// invisible until setRoundLayout(false) shows them.
		if (grade == 1 || grade == 2 || grade == 3) {

			wordPicture
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							wordImagePath,
							ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2]));

			String wordString = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2];
			SpannableString spanString = BaseCommon.getSpanString(
					wordString, context, 1, wordString.length());
			hiddenWord.setText(spanString);
			hiddenWord.setVisibility(View.INVISIBLE);

		}
		// Example: currentIndex 2 of 5 questions shows "3/5".
		progressButton.setText((currentIndex + 1) + "/" + questionCount);
		
		// Starts the tip task on its own thread each time a question is shown.
		refreshAsync();
	}

	/**
	 * true shows the two word choices; false hides them and reveals answerPanel and the answer, as
	 * the picture for grades 1 and 2 or the span word for grade 3.
	 */
	void setRoundLayout(boolean showChoices) {
		if (showChoices) {
			bigWordA.setVisibility(View.VISIBLE);
			bigWordB.setVisibility(View.VISIBLE);
			wordPicture.setVisibility(View.INVISIBLE);
			bigWordSpan.setVisibility(View.INVISIBLE);
		} else {
			bigWordA.setVisibility(View.INVISIBLE);
			bigWordB.setVisibility(View.INVISIBLE);
			answerPanel.setVisibility(View.VISIBLE);

			if (grade == 1) {
				wordPicture.setVisibility(View.VISIBLE);
				bigWordSpan.setVisibility(View.INVISIBLE);
				wordLabel.setVisibility(View.INVISIBLE);
				hiddenWord.setVisibility(View.VISIBLE);

				choiceImage1.setVisibility(View.INVISIBLE);
				choiceImage2.setVisibility(View.INVISIBLE);
			} else if (grade == 2) {
				wordPicture.setVisibility(View.VISIBLE);
				bigWordSpan.setVisibility(View.INVISIBLE);
				hiddenWord.setVisibility(View.VISIBLE);

			} else if (grade == 3) {
				wordPicture.setVisibility(View.INVISIBLE);
				bigWordSpan.setVisibility(View.VISIBLE);
				hiddenWord.setVisibility(View.INVISIBLE);
			}

			feedbackView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fills typeFlags and choiceOrder with randData(10) draws, where values below 5 give 0 and the
	 * rest give 1, then picks a decoy row for each question.
	 */
	private void shuffleDecoys() {
		for (int i = 0; i < questionCount; i++) {
			int rand = BaseCommon.randData(10);
			if (rand < 5) {
				typeFlags[i] = 0;
			} else {
				typeFlags[i] = 1;
			}

		}

		for (int i = 0; i < questionCount; i++) {
			int rand = BaseCommon.randData(10);
			if (rand < 5) {
				choiceOrder[i] = 0;
			} else {
				choiceOrder[i] = 1;
			}

			int questionIndex = wordIndexes[i];

			int typeFlag = typeFlags[i];
			// Shown levels 1 to 5, or a typeFlag of 0, use the row six away from the answer: row 3
			// gives 9 and row 12 gives 6. Otherwise column 5 of the answer's row holds the decoy
			// row as text.
			if (typeFlag == 0 || (ConstantMagicGame.magic_game_level1 + 1) <= 5) {

				if (questionIndex < 8) {
					decoyIndexes[i] = questionIndex + 6;
				} else {
					decoyIndexes[i] = questionIndex - 6;
				}
			} else {
				decoyIndexes[i] = Integer
						.parseInt(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[i]][5]);
			}
		}
	}

	/**
	 * Builds the grade-4 question: resets the placement state, shuffles the word's letters onto
	 * the tiles, and places slots and tiles by word length.
	 */
	private void setupLetterSlots() {

		overlapSlot = -1;
		filledCount = 0;

		// Example: for "cat", if getList returns [2,0,1], the tiles show t, c, a, and tile 1
		// belongs in slot 2.
		String wordString = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2];
		letterCount = wordString.length();

		targetChars = new char[letterCount];
		shuffledChars = new char[letterCount];
		targetChars = wordString.toCharArray();

		shuffledChars = BaseCommon.getCharOrderList(wordString);

		shuffleOrder = new int[letterCount];
		shuffleOrder = BaseCommon.getList(letterCount);

		// Clears the placed-tile ids for this word so isSlotFilled starts from nothing.
		for (int i = 0; i < letterCount; i++) {
			shuffledChars[i] = targetChars[shuffleOrder[i]];
			filledSlotIds[i] = 0;
		}

		answerSlot1.setText("");
		answerSlot2.setText("");
		answerSlot3.setText("");
		answerSlot4.setText("");

		letterTile1.setText(shuffledChars, 0, 1);
		letterTile2.setText(shuffledChars, 1, 1);
		letterTile3.setText(shuffledChars, 2, 1);

		if (letterCount == 4) {
			letterTile4.setText(shuffledChars, 3, 1);
		}

		answerSlot1.setVisibility(View.VISIBLE);
		answerSlot2.setVisibility(View.VISIBLE);
		answerSlot3.setVisibility(View.VISIBLE);
		letterTile1.setVisibility(View.VISIBLE);
		letterTile2.setVisibility(View.VISIBLE);
		letterTile3.setVisibility(View.VISIBLE);

		// Three-letter words use sheetRects rows 6 to 8 for slots and 9 to 11 for tiles, and hide
		// the fourth pair. Four-letter words use rows 12 to 15 and 16 to 19.
		if (letterCount == 3) {
			positionHelper.setViewPositionNoSuoxiao(answerSlot1, 6,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(answerSlot2, 7,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(answerSlot3, 8,
					ScreenLayouts.sheetRects, scaleX, scaleY);

			positionHelper.setViewPositionNoSuoxiao(letterTile1, 9,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(letterTile2, 10,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(letterTile3, 11,
					ScreenLayouts.sheetRects, scaleX, scaleY);

			answerSlot4.setVisibility(View.INVISIBLE);
			letterTile4.setVisibility(View.INVISIBLE);

		} else if (letterCount == 4) {
			positionHelper.setViewPositionNoSuoxiao(answerSlot1, 12,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(answerSlot2, 13,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(answerSlot3, 14,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(answerSlot4, 15,
					ScreenLayouts.sheetRects, scaleX, scaleY);

			positionHelper.setViewPositionNoSuoxiao(letterTile1, 16,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(letterTile2, 17,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(letterTile3, 18,
					ScreenLayouts.sheetRects, scaleX, scaleY);
			positionHelper.setViewPositionNoSuoxiao(letterTile4, 19,
					ScreenLayouts.sheetRects, scaleX, scaleY);

			answerSlot4.setVisibility(View.VISIBLE);
			letterTile4.setVisibility(View.VISIBLE);

		}

		answerSlot1.setBackgroundDrawable(CommonBitmap.drawableChange(
				wordImagePath, "tv_small_word"));
		answerSlot2.setBackgroundDrawable(CommonBitmap.drawableChange(
				wordImagePath, "tv_small_word"));
		answerSlot3.setBackgroundDrawable(CommonBitmap.drawableChange(
				wordImagePath, "tv_small_word"));
		answerSlot4.setBackgroundDrawable(CommonBitmap.drawableChange(
				wordImagePath, "tv_small_word"));
	}

	/**
	 * Clears the drop flag and feedback mark, shows the current question, and leaves answering
	 * off.
	 */
	final void resetAnswerState() {
		dropHandled = false;
		feedbackView.setVisibility(View.INVISIBLE);
		refreshQuestion();
		canAnswer = false;
	}
	
	/**
	 * Started when a tile begins its fly-in, on its own thread.
	 */
	private void startIdleThread() {
		Thread thread = new Thread(new MagicGamePindu4StartTask(this));
		thread.start();
	}
	
	/**
	 * Only the hide branch touches soundToggleView; showing leaves it as it is.
	 */
	private void setGameViewsVisible(boolean visible) {
		if (visible) {
			railView.setVisibility(View.VISIBLE);
			lailaiView.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.VISIBLE);
			guaishouView.setVisibility(View.VISIBLE);
			choiceImage1.setVisibility(View.VISIBLE);
			choiceImage2.setVisibility(View.VISIBLE);
			scoreButton.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);
		} else {
			railView.setVisibility(View.INVISIBLE);
			lailaiView.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.INVISIBLE);
			replayButton.setVisibility(View.INVISIBLE);
			guaishouView.setVisibility(View.INVISIBLE);
			choiceImage1.setVisibility(View.INVISIBLE);
			choiceImage2.setVisibility(View.INVISIBLE);
			soundToggleView.setVisibility(View.INVISIBLE);
			scoreButton.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The message code is passed to a task that runs on a new thread.
	 */
	final void scheduleDelayedAction(int what) {
		Thread thread = new Thread(new MagicGamePindu4DelayedMessageTask(this,
				what));
		thread.start();
	}
	
	/**
	 * Stores the tile id in the first free entry; with ids [a, 0, 0], tile b gives [a, b, 0].
	 */
	private void recordFilledSlot(View view) {
		for (int i = 0; i < letterCount; i++) {
			if (filledSlotIds[i] == 0) {
				filledSlotIds[i] = view.getId();
				break;
			}
		}
	}

	void scheduleMonsterRun(int index) {
		Thread thread = new Thread(new MagicGamePindu4DelayedNextTask(this,index));	
		thread.start();
		
	}

	/**
	 * Marks the chosen side right or wrong. A right choice advances the question and hits a
	 * monster; a wrong one records the word, plays the error sound and takes 5 points off the
	 * score.
	 */
	private void checkAnswer(View view, int choice) {

		// Blocks clicks after the last question; see nextAnswerIndex.
		if (currentIndex < nextAnswerIndex) {
			return;
		}
		if (choiceOrder[currentIndex] == choice) {
			
			feedbackView
					.setBackgroundResource(R.drawable.common_btn_right);
			nextAnswerIndex++;

			// Must run before currentIndex changes, because it fires the shot for the question
			// just answered.
			advanceMonsterHit();

			int monsterIdx = currentIndex;
			currentIndex++;

			if (currentIndex > questionCount - 1) {
				currentIndex = questionCount - 1;
			}

			Thread nextThread = new Thread(new MagicGamePindu4HitAndAdvanceTask(this,monsterIdx));	
			nextThread.start();
	
		} else {
			// The contains check is on the whole list string. For example, misses on "cat", "dog",
			// then "cat" again give "cat,dog".
			String wrongWord = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][2];
			if (wrongWords.equals("")) {
				wrongWords = wrongWord;
			} else {
				if (!wrongWords.contains(wrongWord)) {
					wrongWords = wrongWords + "," + wrongWord;
				}
			}
			feedbackView
					.setBackgroundResource(R.drawable.common_btn_wrong);
			playEffect(basePath + "error.mp3");
			canAnswer = false;

			// Points are only taken off when at least 5 remain, so this never drives the score
			// below zero.
			if (score >= 5) {
				score = score - 5;
				scoreButton.setText(score + "");
			}

		}

		// The mark sits over the chosen side: cardRects row 5 for choice 0, row 6 for choice 1.
		if (choice == 0) {
			positionHelper.setViewPositionNoSuoxiao(feedbackView, 5,
					ScreenLayouts.cardRects, scaleX, scaleY);
		} else {
			positionHelper.setViewPositionNoSuoxiao(feedbackView, 6,
					ScreenLayouts.cardRects, scaleX, scaleY);
		}
		feedbackView.setVisibility(View.VISIBLE);
	}

	/**
	 * Picks the first monster with index below questionCount whose hit counter is above zero. Its
	 * end time and shot target are computed before the shot plays, because playTransitionAnim
	 * reads flyTarget.
	 */
	private void advanceMonsterHit() {
		for (int i = 0; i < questionCount; i++) {
			if (monsterStage[i] > 0) {
				lastMonsterIndex = i;
				monsterEndTimes[i] = System.currentTimeMillis();

				computeHitTiming(i);
				break;
			}
		}

		playTransitionAnim();
		// The counter drops after the shot is launched; at zero that monster no longer counts as
		// alive.
		monsterStage[lastMonsterIndex] = monsterStage[lastMonsterIndex] - 1;
	}

	/**
	 * Switches lailai to its second frame set, starts the resume task, and moves flyImage from
	 * cardRects row 7 to the target over 300 ms.
	 */
	private void playTransitionAnim() {
		lailaiAnim1.stop();
		lailaiView.setImageDrawable(lailaiAnim2);
		lailaiAnim2.start();

		Thread thread = new Thread(new MagicGamePindu4DelayedResumeTask(this));
		thread.start();

		positionHelper.setViewPositionNoSuoxiao(flyImage, 7,
				ScreenLayouts.cardRects, scaleX, scaleY);
		flyImage.setVisibility(View.VISIBLE);

		// The distances are the target minus the start rect's x and y (columns 2 and 3), in design
		// units scaled by scaleX.
		CommonAnimation.translateAnimation(flyImage, 300, 0, flyTargetX
				- ScreenLayouts.cardRects[7][2], 0, flyTargetY
				- ScreenLayouts.cardRects[7][3], scaleX);
	}

	// Works out where the monster is on its track from the time it has been moving.
	private void computeHitTiming(int index) {
		// Column 8 of each spinFrames row is a cumulative time in ms. The loop finds the segment
		// the elapsed time falls in; if none matches, flyTarget keeps its last values.
		long elapsed = monsterEndTimes[index] - monsterStartTimes[index];
		int len = ScreenLayouts.spinFrames.length;

		for (int i = 0; i < len - 1; i++) {
			if (elapsed > Long.valueOf(ScreenLayouts.spinFrames[i][8] + "")
					&& elapsed <= Long.valueOf(ScreenLayouts.spinFrames[i + 1][8]
							+ "")) {

				// Column 4 of the next row gives the direction: 0 moves x forward, 1 moves y
				// forward, any other value moves y back, at one unit per 30 ms. Example: row 8 =
				// 600, elapsed 900, direction 0, x 100 gives x = 300/30 + 100 + 57 = 167.
				if (ScreenLayouts.spinFrames[i + 1][4] == 0) {
					flyTargetX = (int) ((elapsed
							- Long.valueOf(ScreenLayouts.spinFrames[i][8] + "")) / 30)
							+ ScreenLayouts.spinFrames[i][2] + 57;
					flyTargetY = ScreenLayouts.spinFrames[i][3] + 91;
				} else if (ScreenLayouts.spinFrames[i + 1][4] == 1) {
					flyTargetY = (int) ((elapsed
							- Long.valueOf(ScreenLayouts.spinFrames[i][8] + "")) / 30)
							+ ScreenLayouts.spinFrames[i][3] + 57;
					flyTargetX = ScreenLayouts.spinFrames[i][2] + 57;
				} else {
					flyTargetY = ScreenLayouts.spinFrames[i][3]
							- (int) ((elapsed
									- Long.valueOf(ScreenLayouts.spinFrames[i][8] + "")) / 30)
							+ 57;
					flyTargetX = ScreenLayouts.spinFrames[i][2] + 57;
				}
				break;
			}
		}
	}
	
	/**
	 * Starts the score image at the score button's rect (cardRects row 2) and moves it 150 left
	 * and 500 up over 3 seconds, hiding the shot image.
	 */
	final void showScoreAnim() {
		positionHelper.setScorePosition(scoreFlyView,
				ScreenLayouts.cardRects[2][2], ScreenLayouts.cardRects[2][3],
				scaleX, scaleY);
		flyImage.setVisibility(View.INVISIBLE);
		scoreFlyView.setVisibility(View.VISIBLE);

		CommonAnimation.translateAnimation(scoreFlyView, 3000, 0, -150, 0,
				-500, scaleX);
	}

	/**
	 * Releases both players and nulls them so later calls see them as gone; exceptions are
	 * swallowed.
	 */
	final void releasePlayers() {
			try {
			if(bgMusicPlayer != null) {
				bgMusicPlayer.release(); 	
				bgMusicPlayer = null;
			}
			if(effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			
		}	
	}
	
	/**
	 * Releases the sound before finishing; both the back key and the back button come here.
	 */
	private void exitGame() {
		releasePlayers();
		this.finish();
	}

	/**
	 * Stops animations and drops images and backgrounds when the activity is destroyed. The
	 * monster loop is guarded because it touches all twenty views.
	 */
	private void clearAllAnimations() {
		try {
			lailaiView.clearAnimation();
			guaishouView.clearAnimation();
			flyImage.clearAnimation();
			flyImage.setBackgroundResource(0);
		} catch (Exception e) {

		}

		railView.setBackgroundResource(0);
		lailaiView.setImageDrawable(null);
		backButton.setBackgroundResource(0);
		replayButton.setBackgroundResource(0);
		guaishouView.setImageDrawable(null);
		choiceImage1.setBackgroundResource(0);
		choiceImage2.setBackgroundResource(0);
		soundToggleView.setBackgroundResource(0);
		scoreButton.setBackgroundResource(0);
		progressButton.setBackgroundResource(0);

		try {
			for (int i = 0; i < 20; i++) {
				monsterViews[i].clearAnimation();
				monsterViews[i].setImageDrawable(null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * useAltMode picks column 4 of the current word's row instead of column 3 as the sound file.
	 */
	final void replayWordSound() {
		if (!useAltMode) {
			playEffect(wordSoundPath
					+ ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][3]);
		} else {
			playEffect(wordSoundPath
					+ ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentIndex]][4]);
		}

	}
	
	/**
	 * Releasing the old player first means repeated onResume calls do not pile up players. Prepare
	 * runs on the calling thread, and any failure is only printed.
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
			bgMusicPlayer.setOnCompletionListener(new MagicGamePindu4NoopCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each step has its own try, so a failing data source still leads to prepare and start
	 * attempts, and their errors are caught. The completion and error listeners are set after
	 * start.
	 */
	public void playEffect(String path) {
		try {
			if(effectPlayer != null) {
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
			effectPlayer.setOnCompletionListener(new MagicGamePindu4ReleasePlayerListener(this));
			effectPlayer.setOnErrorListener(new MagicGamePindu4ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so it always goes through exitGame, which releases the players.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onClick(View v) {
		// Back and replay are handled before the cooldown; replay returns at once.
		if (v == backButton) {
			exitGame();
		} else if (v == replayButton) {
			replayWordSound();
			return;
		}

		// Example: with a 1000 ms cooldown, clicks at 5000 and 6100 ms are handled, but one at
		// 5800 ms is ignored.
		if (System.currentTimeMillis() - lastClickTime > COOLDOWN_MS) {
			lastClickTime = System.currentTimeMillis();

			// Flips the saved game-type preference and shows the matching icon.
			if (v == soundToggleView) {
				if (CommonSharePreferences.getMagicGame1Type(context)) {
					CommonSharePreferences.setMagicGame1Type(context, false);
					soundToggleView.setBackgroundResource(R.drawable.pindu_zim_man);
				} else {
					CommonSharePreferences.setMagicGame1Type(context, true);
					soundToggleView.setBackgroundResource(R.drawable.pindu_zim_);
				}
			} else {
				if (v == feedbackView) {
					// A feedback tap only turns answering off once wrongClicks is above 2; choice
					// clicks reset it to 0.
					if (wrongClicks > 2) {
						canAnswer = false;
					}
				} else {
					wrongClicks = 0;
					
					if (v == choiceImage1) {
						checkAnswer(choiceImage1, 0);
					} else if (v == choiceImage2) {
						checkAnswer(choiceImage2, 1);
					} else if (v == bigWordA) {
						checkAnswer(bigWordA, 0);
					} else if (v == bigWordB) {
						checkAnswer(bigWordB, 1);
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// Starts a new background player on every resume, since onPause only stops it.
		playBgMusic(basePath+"bg_music_game.mp3");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Players are stopped, not released, so onResume and onDestroy can still handle them.
		try {
			if(bgMusicPlayer != null)
				bgMusicPlayer.stop();
			if(effectPlayer != null)
				effectPlayer.stop();
		} catch (Exception e) {}
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onDestroy() {
		// Releases both players and clears the views' animations and images.
		super.onDestroy();
		if(bgMusicPlayer != null) {
			bgMusicPlayer.release(); 	
			bgMusicPlayer = null;
		}
		try {
			if(effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;	
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		clearAllAnimations();
	}

	// Drags a letter tile; on release it flies into its answer slot or snaps back.
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Consumes and ignores touches on tiles already placed, while a drop is being handled, or
		// while touchBlocked is set.
		if (isSlotFilled(v) || dropHandled || touchBlocked) {
			return true;
		}
		// Only one tile can be dragged at a time; activeViewId holds it until it is dropped,
		// snapped back or tapped.
		if (activeViewId != 0 && activeViewId != v.getId()) {
			return true;
		}

		// Runs on every event so selectedSlot always belongs to the tile being touched.
		bringSlotToFront(v);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down time starts an 80 ms window. Moves and releases inside it are treated as a
			// tap, which only frees activeViewId.
			lastClickTime = System.currentTimeMillis();

			dragWidth = v.getWidth();
			dragHeight = v.getHeight();

			touchDownX = event.getX();
			touchDownY = event.getY();

			break;

		case MotionEvent.ACTION_UP:

			// A release more than 80 ms after touch down counts as a drop. A quicker release falls
			// through to the tap branch below.
			if (System.currentTimeMillis() - lastClickTime > 80 && !dropHandled) {
				dropHandled = true;

				int[] selectedSlotPos = new int[2];
				Rect selectedSlotRect = new Rect();

				int[] overlapSlotPos = new int[2];
				Rect overlapSlotRect = new Rect();

				// Gets the screen rect of the tile's own slot; a selectedSlot outside 0 to 3
				// leaves the rect empty.
				if (selectedSlot == 0) {
					answerSlot1.getLocationOnScreen(selectedSlotPos);
					answerSlot1.getGlobalVisibleRect(selectedSlotRect);
				} else if (selectedSlot == 1) {
					answerSlot2.getLocationOnScreen(selectedSlotPos);
					answerSlot2.getGlobalVisibleRect(selectedSlotRect);
				} else if (selectedSlot == 2) {
					answerSlot3.getLocationOnScreen(selectedSlotPos);
					answerSlot3.getGlobalVisibleRect(selectedSlotRect);
				} else if (selectedSlot == 3) {
					answerSlot4.getLocationOnScreen(selectedSlotPos);
					answerSlot4.getGlobalVisibleRect(selectedSlotRect);
				}
				
				// a repeated letter may also go into the other slot holding the same letter
				for (int i = 0; i < letterCount; i++) {
					if (i == selectedSlot) {
						continue;
					}

					// If several other slots hold the same letter, the last one found becomes
					// overlapSlot. The value persists until setupLetterSlots resets it to -1.
					if (targetChars[i] == targetChars[selectedSlot]) {
						overlapSlot = i;
						if (overlapSlot == 0) {
							answerSlot1.getLocationOnScreen(overlapSlotPos);
							answerSlot1.getGlobalVisibleRect(overlapSlotRect);
						} else if (overlapSlot == 1) {
							answerSlot2.getLocationOnScreen(overlapSlotPos);
							answerSlot2.getGlobalVisibleRect(overlapSlotRect);
						} else if (overlapSlot == 2) {
							answerSlot3.getLocationOnScreen(overlapSlotPos);
							answerSlot3.getGlobalVisibleRect(overlapSlotRect);
						} else if (overlapSlot == 3) {
							answerSlot4.getLocationOnScreen(overlapSlotPos);
							answerSlot4.getGlobalVisibleRect(overlapSlotRect);
						}
					}
				}
				
				Rect currentViewRect = new Rect();
				v.getGlobalVisibleRect(currentViewRect);

				// Overlapping the tile's own slot wins over overlapping the duplicate-letter slot.
				if ((selectedSlot == 0 || selectedSlot == 1 || selectedSlot == 2 || selectedSlot == 3)
						&& (Rect.intersects(selectedSlotRect, currentViewRect))) {
					flyBackToSlot(v, dragOffsetX, dragOffsetY, true);
				} else if ((selectedSlot == 0 || selectedSlot == 1
						|| selectedSlot == 2 || selectedSlot == 3)
						&& (Rect.intersects(overlapSlotRect, currentViewRect))) {
					flyBackToSlot(v, dragOffsetX, dragOffsetY, false);
				} else {

					// A miss is logged. The error sound plays only when selectedSlot is outside 0
					// to 3, and the tile snaps back to the home rect setupLetterSlots gave it.
					EventTracker.logEvent(context,
							"AnswerIncorrect");

					int viewId = v.getId();

					if (selectedSlot == 0 || selectedSlot == 1
							|| selectedSlot == 2 || selectedSlot == 3) {

					} else {
						MediaCommon.playFuxiError(context);
					}

					// Home rects match setupLetterSlots: rows 9 to 11 for three letters, 16 to 19
					// for four.
					if (letterCount == 3) {
						if (viewId == R.id.btn_pindu_bZimu1) {
							positionHelper.setViewPositionNoSuoxiao(letterTile1,
									9, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_pindu_bZimu2) {
							positionHelper.setViewPositionNoSuoxiao(letterTile2,
									10, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_pindu_bZimu3) {
							positionHelper.setViewPositionNoSuoxiao(letterTile3,
									11, ScreenLayouts.sheetRects, scaleX, scaleY);
						}
					} else {

						if (viewId == R.id.btn_pindu_bZimu1) {
							positionHelper.setViewPositionNoSuoxiao(letterTile1,
									16, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_pindu_bZimu2) {
							positionHelper.setViewPositionNoSuoxiao(letterTile2,
									17, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_pindu_bZimu3) {
							positionHelper.setViewPositionNoSuoxiao(letterTile3,
									18, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_pindu_bZimu4) {
							positionHelper.setViewPositionNoSuoxiao(letterTile4,
									19, ScreenLayouts.sheetRects, scaleX, scaleY);
						}
					}
					activeViewId = 0;
				}
			} else {
				// A tap, or a release while a drop is pending, only frees the drag lock.
				activeViewId = 0;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			// The new top-left is the raw finger position minus the touch point inside the tile.
			// Only the right and bottom edges are clamped: with width 1280 and a 100 px tile, an
			// offset of 1250 becomes 1180.
			dragOffsetX = (int) (event.getRawX() - touchDownX);
			dragOffsetY = (int) (event.getRawY() - touchDownY);

			if (dragOffsetX + dragWidth > width) {
				dragOffsetX = width - dragWidth;
			}

			if (dragOffsetY + dragHeight > height) {
				dragOffsetY = height - dragHeight;
			}

			// The tile only follows the finger once the 80 ms tap window has passed.
			if (System.currentTimeMillis() - lastClickTime > 80 && !dropHandled)

			{
				v.setLayoutParams(LayoutParameters.setViewPositionParams(
						dragWidth, dragHeight, dragOffsetX, dragOffsetY));

			}

			break;
		}
		// Cleared after every event that reaches here, so the flag set on release only lasts for
		// the rest of that call.
		dropHandled = false;

		// Returning true in every path consumes the event, so the tiles' click listener set in
		// bindViews does not receive these touches.
		return true;
	}

	/**
	 * Checks only the first letterCount entries, the ones setupLetterSlots cleared for this word.
	 */
	private boolean isSlotFilled(View v) {
		boolean found = false;
		for (int i = 0; i < letterCount; i++) {
			int vid = v.getId();
			if (vid == filledSlotIds[i]) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Starts the tip task on a new thread; refreshQuestion calls it after each question is drawn.
	 */
	private void refreshAsync() {
		Thread tipThread = new Thread(new MagicGamePindu4TipTask(this));
		tipThread.start();
	}

}
