/*
 * Runs a word game in four modes chosen by the grade extra: grade 1 matches a shown word to one of
 * two pictures, grades 2 and 3 choose between two words, and grade 4 drags shuffled letter buttons
 * into slots to spell the word. onCreate calls initialize, which reads the stored level and fills
 * the per-question arrays, then bindViews, which places views from the ScreenLayouts tables scaled
 * from 1280x720 and shows the first question. A correct answer takes a hit point from the first
 * live monster and flies a sprite to that monster's estimated position. It then starts a helper
 * runnable with the answered index. The MagicGamePindu3 helper classes receive this activity.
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
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * This activity is both listeners: clicks drive the two-choice modes, and touches drive the grade
 * 4 letter drag.
 */
public class MagicGamePindu3Activity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * bindViews fills these fields from the layout, so they are null until onCreate has run it.
	 */
	private ImageView railImage, backButton, replayButton,
			monsterView, choiceImageA, choiceImageB,
			answerHighlight, modeToggle,
			scoreImage, exitButton,wordPicView;
	private RelativeLayout rootLayout, wordLayout, choiceLayout, bonusLayout,
			answerPanel;
	private Button levelButton;
	/**
	 * scoreButton shows the score as text, and its rect row is also where playScoreAnim starts.
	 * progressButton shows the question number over questionCount.
	 */
	Button scoreButton, progressButton;
	Context context;
	/**
	 * Twenty sprite views, one per monster slot. The same slot index is used in spriteAnims,
	 * moveAnims, monsterStates, monsterTypes, spawnTimes and hitTimes.
	 */
	ImageView[] spriteViews;
	ImageView lailaiImage;
	private TextView wordText, choiceTextA, choiceTextB, bigWordText, hintText;
	private Button answerSlot0, answerSlot1,answerSlot2,answerSlot3, choiceButton0,
			choiceButton1,choiceButton2,choiceButton3;
	private AnimationDrawable monsterAnim;
	/**
	 * enterAnim, walkAnim, idleAnim and hitAnim are four consecutive ten-frame groups of the same
	 * gameLailai sequence, loaded in loadAnimations.
	 */
	AnimationDrawable enterAnim, walkAnim, idleAnim, hitAnim;
	AnimationDrawable smokeAnim;
	private AnimationDrawable[] spriteAnims;
	private TranslateAnimation[] moveAnims;
	private int hintCount = 0;
	/**
	 * bgMusicPlayer loops the background track. effectPlayer plays one clip at a time and is
	 * released before the next clip is created.
	 */
	private MediaPlayer bgMusicPlayer = null;
	MediaPlayer effectPlayer = null;
	private MediaPlayer voicePlayer = null;
	// 关卡参数相关
	int[] wordIndexes;
	/**
	 * For each question, the word-table row of the wrong picture shown beside the correct one in
	 * grade 1. Filled by shuffleAnswers.
	 */
	private int[] distractorIndexes;
	/**
	 * 0 or 1 for each question: the side, A or B, that holds the correct answer. It is compared
	 * with the side that onClick passes to checkAnswer.
	 */
	private int[] correctSides;
	/**
	 * A 0/1 flag for each question. On stages beyond 5, a value of 1 takes the distractor from
	 * column 5 of the word table instead of the six-rows-away rule.
	 */
	private int[] typeFlags;
	private int streak = 0;
	private float speedScale = 1;
	/**
	 * Cleared after a wrong answer, by onDragEnded, and on the highlight-click path in onClick.
	 */
	private boolean answerLocked = false;
	/**
	 * Hit points left for each monster slot, 1 to 3. createMonsterAnim sets them from the frame
	 * group and triggerMonsterHit decrements them. A slot counts as live while its value is above
	 * 0.
	 */
	int[] monsterStates = new int[20];
	/**
	 * The frame group that createMonsterAnim chose for each monster slot.
	 */
	int[] monsterTypes = new int[20];
	/**
	 * Milliseconds per unit of path length. startMoveAnim multiplies a leg's length by this to get
	 * the leg's duration.
	 */
	private int stepDuration = 30;
	/**
	 * Questions per round: 5 on stages 1 to 5, 10 after that. It is set in initialize before any
	 * per-question array is sized.
	 */
	int questionCount = 5;
	// 拖拽游戏相关
	private int letterCount, dragWidth, dragHeight,dragX,dragY;
	/**
	 * The finger's position inside the button at ACTION_DOWN. It is subtracted from raw
	 * coordinates during the drag, so the button keeps the same grip point under the finger.
	 */
	private float touchDownX,touchDownY;
	/**
	 * Folders on external storage, built in initialize from Constant.sdcard_path. File names from
	 * the ConstantMagicGame tables are appended to them.
	 */
	String basePath, audioPath;
	private String imagePath,wordImagePath,monsterImagePath;
	/**
	 * answerChars holds the word in order. shuffledChars holds the letter shown on each choice
	 * button.
	 */
	private char[] answerChars,shuffledChars;
	/**
	 * shuffleOrder[i] is the answer position of the letter on choice button i.
	 */
	private int[] shuffleOrder;
	/**
	 * Ids of letter buttons already dropped on a slot, in drop order; 0 marks a free entry. The
	 * array has four entries, and only the first letterCount are read.
	 */
	private long[] answeredIds = new long[4];
	/**
	 * currentSlot is the answer position of the touched button, or -1. pairedSlot is another
	 * position with the same letter, or -1. touchedViewId is the id of the button being dragged,
	 * or 0 when none is. placedCount counts letters placed for this question.
	 */
	private int currentSlot = -1, pairedSlot = -1,touchedViewId=0,placedCount=0;
	/**
	 * Set while an ACTION_UP drop is being resolved, and cleared again at the end of onTouch.
	 */
	private boolean dragFinished = false;
	/**
	 * spawnTimes and hitTimes hold, for each slot, when the monster spawned and when it was last
	 * hit. computeFlyTarget turns their difference into a position.
	 */
	private long[] spawnTimes = new long[20];
	private long[] hitTimes = new long[20];
	/**
	 * Estimated monster position in 1280x720 design coordinates. computeFlyTarget writes it and
	 * startFlyAnim reads it.
	 */
	private int flyTargetX = 0, flyTargetY = 0;
	/**
	 * currentQuestion indexes the per-question arrays and is clamped to questionCount - 1.
	 * lastMonsterIndex is the slot picked by the latest triggerMonsterHit.
	 */
	int currentQuestion = 0,lastMonsterIndex=0;
	/**
	 * Screen size divided by the 1280x720 design size. Rect-table positions and animation offsets
	 * are multiplied by these.
	 */
	private float scaleX = 1, scaleY = 1;
	private VideoBiz viewPositioner;
	private VideoBiz scorePositioner;
	private int spareCounterA = 0, spareCounterB = 0;
	private int[][] pairCounts = new int[20][2];
	/**
	 * answeredCount counts correct taps in the two-choice modes. checkAnswer ignores taps once it
	 * exceeds currentQuestion.
	 */
	int correctCount = 0, answeredCount = 0;

	/**
	 * Index into the gameBg_1, gameGuidao_1 and gameGuanka_1 arrays read by applyThemeBackgrounds.
	 */
	private int themeIndex = 2;
	/**
	 * A wrong answer subtracts 5 only when at least 5 remain, so score never goes below 0. grade
	 * comes from the intent extra and selects the mode.
	 */
	int score = 0, grade = 0;
	/**
	 * Chooses the audio column in replayWordAudio: 3 when false, 4 when true. initialize sets it
	 * from the grade and modeToggle flips it.
	 */
	private boolean hardMode = false;
	private int wrongStreak = 0, retryLimit = 2;
	/**
	 * Shared by two checks. onClick accepts a tap only if more than 1000 ms have passed since this
	 * time. onTouch sets it at ACTION_DOWN and requires 80 ms of hold before a move counts. A
	 * letter press therefore also holds back the next accepted click.
	 */
	private long lastClickTime = 0;
	/**
	 * While true, onTouch ignores every touch on the letter buttons.
	 */
	boolean inputBlocked = false;
	/**
	 * Comma-separated words answered wrong in this round. A word is appended only if the list does
	 * not already contain it.
	 */
	String wrongWords = "";
	Handler handler = new MagicGamePindu3Handler(this);
	// 生命周期方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magic_game_pindu_3);
		// Keeps the display awake during play. onPause and onResume toggle the same setting on the
		// decor view.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initialize must run before bindViews, because bindViews reads the grade, hardMode, the
		// scale factors and the question arrays that initialize sets.
		initialize();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both players are released and nulled, so later calls do not touch a released player.
		if (this.bgMusicPlayer != null) {
			this.bgMusicPlayer.release();
			this.bgMusicPlayer = null;
		}
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Detaches the animations and drawables from the views, so the views no longer reference
		// the loaded images.
		clearAllAnimations();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The players are only stopped here, not released. onResume's playLoopingMusic releases
		// the stopped background player and builds a new one.
		try {
			if (this.bgMusicPlayer != null) {
				this.bgMusicPlayer.stop();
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
		// Runs on every resume, including the first one after onCreate, so the background track
		// starts here.
		playLoopingMusic(basePath + "bg_music_game.mp3");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back goes through exitGame, so the players are released before finish. The key is
		// reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			this.exitGame();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	// 初始化和绑定相关方法
	private void initialize() {
		// width and height come from BaseActivity. For a 1920x1080 screen, dividing by the design
		// size gives scaleX = scaleY = 1.5.
		context = this;
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		wrongWords = "";

		// A missing extra defaults to grade 1.
		grade = getIntent().getIntExtra("grade", 1);
		inputBlocked = false;

		basePath = Constant.sdcard_path + "/raz_english/magic_game/";
		audioPath = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
		imagePath = Constant.sdcard_path + "/raz_english/magic_game/images/";
		wordImagePath = Constant.sdcard_path + "/raz_english/magic_game/wordimages/";
		monsterImagePath = Constant.sdcard_path + "/raz_english/magic_game/guaiimages/";
		// Every monster slot starts with no hit points and type 0 before any monster spawns.
		for (int i = 0; i < monsterStates.length; i++) {
			monsterStates[i] = 0;
			monsterTypes[i] = 0;
		}

		spriteAnims = new AnimationDrawable[20];
		moveAnims = new TranslateAnimation[20];

		// Each grade reads its own stored level into the shared magic_game_level1 and fixes
		// hardMode; grades 2 and 4 use the column-4 audio. Any other grade value leaves both
		// unchanged.
		if (grade == 1) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences
					.getMagicGameLevel002(context);
			hardMode = false;
		} else if (grade == 2) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences
					.getMagicGameLevel003(context);
			hardMode = true;
		} else if (grade == 3) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences
					.getMagicGameLevel004(context);
			hardMode = false;
		} else if (grade == 4) {
			ConstantMagicGame.magic_game_level1 = CommonSharePreferences
					.getMagicGameLevel005(context);
			hardMode = true;
		}

		// magic_game_level1 is zero-based, so adding 1 gives the stage. Stored 4 is stage 5 with 5
		// questions; stored 5 is stage 6 with 10.
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			questionCount = 5;
		} else {
			questionCount = 10;
		}

		wordIndexes = new int[questionCount];
		// The returned array replaces the one just allocated. It needs at least questionCount
		// entries, because the per-question loops read wordIndexes[i] up to questionCount - 1.
		wordIndexes = ConstantMagicGame.getGameLevelPinduWord1(context);
		distractorIndexes = new int[questionCount];
		correctSides = new int[questionCount];
		typeFlags = new int[questionCount];

		// Must run after the per-question arrays exist, because it fills distractorIndexes,
		// correctSides and typeFlags from wordIndexes.
		shuffleAnswers();

		if (ConstantMagicGame.magic_game_level1 + 1 > 5) {
			// On stages beyond 5 this runs once: the first time the stored flag is missing, it is
			// set and the stored game type is reset to false.
			if (!CommonSharePreferences.getMagicGame1TypeForPindu(context)) {
				CommonSharePreferences.setMagicGame1TypeForPindu(context);
				CommonSharePreferences.setMagicGame1Type(context, false);
			}

		}

		// Sized 20 to match monsterStates and the twenty sprite ids looked up in bindViews.
		spriteViews = new ImageView[20];

		viewPositioner = new VideoBiz();
		scorePositioner = new VideoBiz();

	}

	private void bindViews() {
		railImage = (ImageView) findViewById(R.id.imv_plank);
		lailaiImage = (ImageView) findViewById(R.id.imv_stick_bug);
		backButton = (ImageView) findViewById(R.id.imv_back);
		replayButton = (ImageView) findViewById(R.id.imv_sound);
		// Slots 0 to 19 map to imv_circle_0 to imv_circle_19. The array index is the monster slot
		// used by every per-slot array.
		spriteViews[0] = (ImageView) findViewById(R.id.imv_circle_0);
		spriteViews[1] = (ImageView) findViewById(R.id.imv_circle_1);
		spriteViews[2] = (ImageView) findViewById(R.id.imv_circle_2);
		spriteViews[3] = (ImageView) findViewById(R.id.imv_circle_3);
		spriteViews[4] = (ImageView) findViewById(R.id.imv_circle_4);
		spriteViews[5] = (ImageView) findViewById(R.id.imv_circle_5);
		spriteViews[6] = (ImageView) findViewById(R.id.imv_circle_6);
		spriteViews[7] = (ImageView) findViewById(R.id.imv_circle_7);
		spriteViews[8] = (ImageView) findViewById(R.id.imv_circle_8);
		spriteViews[9] = (ImageView) findViewById(R.id.imv_circle_9);
		spriteViews[10] = (ImageView) findViewById(R.id.imv_circle_10);
		spriteViews[11] = (ImageView) findViewById(R.id.imv_circle_11);
		spriteViews[12] = (ImageView) findViewById(R.id.imv_circle_12);
		spriteViews[13] = (ImageView) findViewById(R.id.imv_circle_13);
		spriteViews[14] = (ImageView) findViewById(R.id.imv_circle_14);
		spriteViews[15] = (ImageView) findViewById(R.id.imv_circle_15);
		spriteViews[16] = (ImageView) findViewById(R.id.imv_circle_16);
		spriteViews[17] = (ImageView) findViewById(R.id.imv_circle_17);
		spriteViews[18] = (ImageView) findViewById(R.id.imv_circle_18);
		spriteViews[19] = (ImageView) findViewById(R.id.imv_circle_19);
		monsterView = (ImageView) findViewById(R.id.imv_circle);
		choiceImageA = (ImageView) findViewById(R.id.imv_answer_0);
		choiceImageB = (ImageView) findViewById(R.id.imv_answer_1);
		answerHighlight = (ImageView) findViewById(R.id.imv_answer_piece);
		modeToggle = (ImageView) findViewById(R.id.imv_change);
		scoreImage = (ImageView) findViewById(R.id.imv_fraction);
		exitButton = (ImageView) findViewById(R.id.imv_exit);
		wordText = (TextView) findViewById(R.id.tv_word);
		levelButton = (Button) findViewById(R.id.btn_level);
		scoreButton = (Button) findViewById(R.id.btn_score);
		progressButton = (Button) findViewById(R.id.btn_progress);
		rootLayout = (RelativeLayout) findViewById(R.id.rtl_container);
		wordLayout = (RelativeLayout) findViewById(R.id.rtl_word);

		// Clicks on the pictures, the highlight, back, replay and the mode toggle all go to
		// onClick.
		answerHighlight.setOnClickListener(this);
		choiceImageA.setOnClickListener(this);
		choiceImageB.setOnClickListener(this);
		backButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		modeToggle.setOnClickListener(this);

		choiceLayout = (RelativeLayout) findViewById(R.id.rtl_choice);
		choiceTextA = (TextView) findViewById(R.id.tv_choice_answer_0);
		choiceTextB = (TextView) findViewById(R.id.tv_choice_answer_1);
		wordPicView = (ImageView) findViewById(R.id.imv_word);
		choiceTextA.setOnClickListener(this);
		choiceTextB.setOnClickListener(this);

		bigWordText = (TextView) findViewById(R.id.tv_big_word);
		hintText = (TextView) findViewById(R.id.tv_small_word);
		bonusLayout = (RelativeLayout) findViewById(R.id.rtl_big_choice);
		answerPanel = (RelativeLayout) findViewById(R.id.rtl_bigchoice_green);
		answerSlot0 = (Button) findViewById(R.id.btn_bigchoice_result_0);
		answerSlot1 = (Button) findViewById(R.id.btn_bigchoice_result_1);
		answerSlot2 = (Button) findViewById(R.id.btn_bigchoice_result_2);
		answerSlot3 = (Button) findViewById(R.id.btn_bigchoice_result_3);
		choiceButton0 = (Button) findViewById(R.id.btn_bigchoice_answer_0);
		choiceButton1 = (Button) findViewById(R.id.btn_bigchoice_answer_1);
		choiceButton2 = (Button) findViewById(R.id.btn_bigchoice_answer_2);
		choiceButton3 = (Button) findViewById(R.id.btn_bigchoice_answer_3);
		choiceButton0.setOnClickListener(this);
		choiceButton1.setOnClickListener(this);
		choiceButton2.setOnClickListener(this);
		choiceButton3.setOnClickListener(this);
		// Letter buttons get both listeners. onTouch returns true for every event it receives, so
		// their events are handled there rather than as clicks.
		choiceButton0.setOnTouchListener(this);
		choiceButton1.setOnTouchListener(this);
		choiceButton2.setOnTouchListener(this);
		choiceButton3.setOnTouchListener(this);

		// Visibility for the grade is set before positions are applied.
		applyModeLayout();

		// scaleY below 1 means a screen shorter than 720 pixels, and the level label gets a
		// smaller text size there.
		if (scaleY < 1) {
			levelButton.setTextSize(10);
		}
		if (hardMode) {
			modeToggle.setBackgroundResource(R.drawable.magic_game_click_1);
		} else {
			modeToggle.setBackgroundResource(R.drawable.magic_game_click);
		}
		// The toggle is hidden here, and setMonstersVisible(true) does not show it again.
		modeToggle.setVisibility(View.INVISIBLE);
		scoreButton.setText("0");
		applyThemeBackgrounds();
		positionViews();
		if (grade != 4)
			refreshQuestion();
		// Animations load after the first question is shown. loadAnimations ends by spawning
		// monster slot 0.
		loadAnimations();
		setMonstersVisible(true);
	}

	private void applyModeLayout() {
		// For a grade outside 1 to 4, only the answer panel below is changed.
		if (grade == 1) {
			wordLayout.setVisibility(View.VISIBLE);
			wordText.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
							"tv_word_bg"));
			choiceLayout.setVisibility(View.INVISIBLE);
		} else if (grade == 2 || grade==3) {
			wordLayout.setVisibility(View.INVISIBLE);
			choiceLayout.setVisibility(View.VISIBLE);
			wordPicView.setVisibility(View.INVISIBLE);
			bigWordText.setVisibility(View.INVISIBLE);
		} else if(grade==4){
			wordLayout.setVisibility(View.INVISIBLE);
			choiceLayout.setVisibility(View.INVISIBLE);
			bonusLayout.setVisibility(View.VISIBLE);
		}
		// The answer panel starts hidden in every mode. setWordVisibility(false) is what reveals
		// it.
		answerPanel.setVisibility(View.INVISIBLE);
	}

	private void positionViews() {
		// Each call places a view from one row of a rect table, scaled by scaleX and scaleY.
		// fallPanelRects rows 0 to 8 hold the shared controls.
		viewPositioner.setViewPositionNoSuoxiao(backButton,
				0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(replayButton,
				0, ScreenLayouts.fallPanelRects, scaleX, scaleY);
		viewPositioner
				.setViewPositionNoSuoxiao(modeToggle, 1,
						ScreenLayouts.fallPanelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(railImage, 2,
				ScreenLayouts.fallPanelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(monsterView,
				3, ScreenLayouts.fallPanelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(lailaiImage,
				4, ScreenLayouts.fallPanelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(scoreButton,
				5, ScreenLayouts.fallPanelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(progressButton,
				6, ScreenLayouts.fallPanelRects, scaleX, scaleY);
		viewPositioner.setViewPositionNoSuoxiao(levelButton,
				7, ScreenLayouts.fallPanelRects, scaleX, scaleY);
		// Only the views used by the current mode are placed. Grades 2 and 3 put wordPicView and
		// bigWordText on the same row 5.
		if (grade == 1) {
			viewPositioner.setViewPositionNoSuoxiao(wordText,
					0, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceImageA,
					1, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceImageB,
					2, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(wordPicView,
					5, ScreenLayouts.sheetRects, scaleX, scaleY);
		} else if (grade == 2 || grade==3) {
			viewPositioner.setViewPositionNoSuoxiao(choiceTextA,
					3, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceTextB,
					4, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(wordPicView,
					5, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(bigWordText,
					5, ScreenLayouts.sheetRects, scaleX, scaleY);
		} else if (grade==4) {
			// For grade 4 this sets up the answer slots; bindViews calls refreshQuestion for the
			// other grades.
			refreshQuestion();
		}
		viewPositioner.setViewPositionNoSuoxiao(hintText,
				20, ScreenLayouts.sheetRects, scaleX, scaleY);
		// All twenty sprites start from fallPanelRects row 8, so leg 1 of every monster starts at
		// the same point.
		for (int i = 0; i < 20; i++) {
			viewPositioner.setViewPositionNoSuoxiao(spriteViews[i],
					8, ScreenLayouts.fallPanelRects, scaleX, scaleY);
		}
		levelButton.setVisibility(View.VISIBLE);
		// The label reads 第N关, with N = magic_game_level1 + 1. For example, stored 0 shows 第1关.
		levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");

	}

	private void applyThemeBackgrounds() {
		// All three backgrounds are image files under imagePath, picked from the theme arrays at
		// themeIndex.
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameBg_1[themeIndex]));
		railImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ConstantMagicGame.gameGuidao_1[themeIndex]));
		levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, ConstantMagicGame.gameGuanka_1[themeIndex]));
	}

	private void loadAnimations() {
		// The gameLailai sequence is split into four ten-frame groups: 0-9, 10-19, 20-29 and
		// 30-39.
		monsterAnim = CommonAnimation.setData2(imagePath,
				ConstantMagicGame.gameGuaishou_3, 0, 9, 200, 200);
		enterAnim = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 0, 9);
		walkAnim = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 10, 19);
		idleAnim = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 20, 29);
		hitAnim = CommonAnimation.setData(imagePath,
				ConstantMagicGame.gameLailai, 30, 39);
		smokeAnim = CommonAnimation.setDataOneOnly(imagePath,
				ConstantMagicGame.gameYanwu_1,0,6);
		monsterView.setImageDrawable(monsterAnim);
		lailaiImage.setImageDrawable(enterAnim);
		monsterAnim.start();
		enterAnim.start();
		// Slot 0 is the first monster, and its walk along the path starts at once with leg 1.
		spawnMonster(0);
	}

	// 游戏核心逻辑：刷新题目
	private void refreshQuestion() {
		// Every branch reads row wordIndexes[currentQuestion] of gamePicAndMusic_2. Column 1 is
		// the text shown, column 2 the word and its image name, and column 6 the second text
		// choice.
		if (grade == 1) {
			// 图片选择模式
			wordText.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][1]);
			wordText.setVisibility(View.VISIBLE);
			wordPicView.setVisibility(View.INVISIBLE);
			choiceImageA.setVisibility(View.VISIBLE);
			choiceImageB.setVisibility(View.VISIBLE);
			// correctSides 0 puts the correct picture on A and the distractor's picture on B; 1
			// swaps them. This matches the side numbers that checkAnswer compares.
			if (correctSides[currentQuestion] == 0) {
				choiceImageA.setBackgroundDrawable(CommonBitmap.drawableChange(
								wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][2]));
				choiceImageB.setBackgroundDrawable(CommonBitmap.drawableChange(
								wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[distractorIndexes[currentQuestion]][2]));
			} else {
				choiceImageA.setBackgroundDrawable(CommonBitmap.drawableChange(
								wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[distractorIndexes[currentQuestion]][2]));
				choiceImageB.setBackgroundDrawable(CommonBitmap.drawableChange(
								wordImagePath,
								ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][2]));
			}
		} else if (grade == 2||grade == 3) {
			// 单词选择模式
			if (correctSides[currentQuestion] == 0) {
				// Same side rule as grade 1: column 2 of the row on the correct side, column 6 of
				// the same row on the other.
				choiceTextA.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][2]);
				choiceTextB.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][6]);
			} else {
				choiceTextA.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][6]);
				choiceTextB.setText(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][2]);
			}
			setWordVisibility(true);
			choiceTextA.setBackgroundDrawable( CommonBitmap.drawableChange(wordImagePath, "tv_big_word"));
			choiceTextB.setBackgroundDrawable( CommonBitmap.drawableChange(wordImagePath, "tv_big_word"));
			bigWordText.setBackgroundDrawable( CommonBitmap.drawableChange(wordImagePath, "tv_big_word"));
			String actualWord = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][2];
			// The span covers characters from 1 to the end of the word, as built by
			// BaseCommon.getSpanString.
			SpannableString spanString = BaseCommon.getSpanString(actualWord, context, 1, actualWord.length());
			bigWordText.setText(spanString);
		}else if(grade == 4){
			// Grade 4 rebuilds the letter buttons and slots for the new word.
			setupAnswerSlots();
		}
		// For grades 1 to 3, the word image and the hint are prepared now but stay hidden until
		// setWordVisibility(false).
		if (grade == 1 || grade == 2 || grade==3) {
			wordPicView.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath,
							ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][2]));
			String actualWord = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][2];
			SpannableString spanString = BaseCommon.getSpanString(actualWord, context, 1, actualWord.length());
			hintText.setText(spanString);
			hintText.setVisibility(View.INVISIBLE);
		}
		// Shows the one-based position. For example, currentQuestion 2 of 5 gives 3/5.
		progressButton.setText((currentQuestion + 1) + "/" + questionCount);
		// Starts MagicGamePindu3TipRunnable on a new thread each time a question is shown.
		refreshScoreAsync();
	}

	private void exitGame() {
		// The players are released before finish, so no clip keeps playing while the activity
		// closes.
		releasePlayers();
		this.finish();
	}

	final void replayWordAudio() {
		// Plays the current word's audio from column 3 normally, or column 4 in hard mode.
		if (hardMode == false) {
			playSoundEffect(audioPath
					+ ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][3]);
		} else {
			playSoundEffect(audioPath
					+ ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][4]);
		}
	}

	private void checkAnswer(View clickedView, int selectedSide) {
		// Taps go through only while currentQuestion >= answeredCount. With 5 questions, answering
		// question 4 makes answeredCount 5 while currentQuestion is clamped back to 4, so later
		// taps are ignored.
		if (currentQuestion >= answeredCount) {
			if (correctSides[currentQuestion] == selectedSide) {
				answerHighlight.setBackgroundResource(R.drawable.magic_game_match_right);
				answeredCount++;
				// The monster hit is triggered before currentQuestion moves on.
				triggerMonsterHit();
				// The runnable gets the index of the question just answered, not the next one.
				int animIndex = currentQuestion;
				currentQuestion++;
				// Clamping keeps currentQuestion a valid index into the per-question arrays after
				// the last answer.
				if (currentQuestion > questionCount - 1) {
					currentQuestion = questionCount - 1;
				}
				new Thread(new MagicGamePindu3HitAndAdvanceRunnable(this,
						animIndex)).start();
			} else {
				// The missed question's correct word is recorded, not the choice that was tapped.
				String wrongWord = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][2];
				if (wrongWords.equals("")) {
					wrongWords = wrongWord;
				} else if (!wrongWords.contains(wrongWord)) {
					wrongWords = wrongWords + "," + wrongWord;
				}
				answerHighlight.setBackgroundResource(R.drawable.magic_game_match_wrong);
				playSoundEffect(basePath + "error.mp3");
				answerLocked = false;
				// The penalty applies only when at least 5 points remain: 12 becomes 7, and 3
				// stays 3.
				if (score >= 5) {
					score -= 5;
					scoreButton.setText(score+"");
				} 
			}
			// The highlight moves over the tapped side for right and wrong answers alike: row 9
			// for side 0, row 10 for side 1.
			if (selectedSide == 0) {
				viewPositioner.setViewPositionNoSuoxiao(answerHighlight,
						9, ScreenLayouts.fallPanelRects, scaleX, scaleY);
			} else {
				viewPositioner.setViewPositionNoSuoxiao(answerHighlight,
						10, ScreenLayouts.fallPanelRects, scaleX, scaleY);
			}
			answerHighlight.setVisibility(View.VISIBLE);
		}
	}

	// 怪物动画相关方法
	void spawnMonster(int slotIndex) {
		// Creating the animation also sets this slot's type and hit points.
		spriteAnims[slotIndex] = createMonsterAnim(slotIndex);
		spriteViews[slotIndex].setImageDrawable(spriteAnims[slotIndex]);
		spriteAnims[slotIndex].start();
		// computeFlyTarget later measures the walk from this spawn time.
		spawnTimes[slotIndex] = System.currentTimeMillis();
		startMoveToStep(slotIndex, 1);
	}

	private void startMoveAnim(View targetView, int moveDistance, int duration, int startX, int endX, int startY, int endY, float scale, int animId, int nextStep) {
		// X is scaled by scaleX and Y by the scale passed in; startMoveToStep passes scaleY.
		moveAnims[animId] = new TranslateAnimation(startX * scaleX, endX * scaleX, startY * scale, endY * scale);
		moveAnims[animId].setInterpolator(new LinearInterpolator());
		// Duration is the leg length times the per-unit time. For example, a length of 100 with
		// stepDuration 30 lasts 3000 ms.
		moveAnims[animId].setDuration(moveDistance * duration);
		targetView.startAnimation(moveAnims[animId]);
		// Fill-after keeps the sprite at the leg's end point, which is where the next leg starts.
		moveAnims[animId].setFillAfter(true);
		// The listener receives this leg's step number and the slot index.
		moveAnims[animId].setAnimationListener(new MagicGamePindu3AnimationListener(this, nextStep, animId));
	}

	/**
	 * Step 1 starts from the view's own position. Steps 2–10 start from the previous step's end
	 * point, so each leg continues the last one. Any other step starts no animation but still
	 * shows the view. X is scaled by scaleX and y by scaleY.
	 */
	final void startMoveToStep(int animId, int stepIndex) {
		if (stepIndex == 1) {
			startMoveAnim(spriteViews[animId], ScreenLayouts.fallFrames[stepIndex][5],
					stepDuration, 0, ScreenLayouts.fallFrames[stepIndex][6], 0,
					ScreenLayouts.fallFrames[stepIndex][7], scaleY, animId, stepIndex);
		} else if (stepIndex == 2 || stepIndex == 3 || stepIndex == 4
				|| stepIndex == 5 || stepIndex == 6 || stepIndex == 7
				|| stepIndex == 8 || stepIndex == 9 || stepIndex == 10) {
			// The length is taken as an absolute value, so a row stored with a negative length
			// still gives a positive duration.
			startMoveAnim(spriteViews[animId],
					Math.abs(ScreenLayouts.fallFrames[stepIndex][5]),
					stepDuration, ScreenLayouts.fallFrames[stepIndex - 1][6],
					ScreenLayouts.fallFrames[stepIndex][6], ScreenLayouts.fallFrames[stepIndex - 1][7],
					ScreenLayouts.fallFrames[stepIndex][7], scaleY, animId, stepIndex);
		}
		spriteViews[animId].setVisibility(View.VISIBLE);
	}

	void playStepAnim(int animId, int stepOffset) {
		// Frame group stepOffset covers frames 10*stepOffset to 10*stepOffset+9; for example, 4
		// gives 40-49. createMonsterAnim uses the same grouping.
		spriteAnims[animId] = CommonAnimation
				.setData(monsterImagePath,
						ConstantMagicGame.gameJingling, stepOffset * 10,
						(stepOffset + 1) * 10 - 1);
		spriteViews[animId].setImageDrawable(spriteAnims[animId]);
		spriteAnims[animId].start();
	}

	final void releasePlayers() {
		// Exceptions are ignored. Each field is nulled only when its release call returns.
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

	private boolean isTouchedView(View touchedView) {
		// Compares the id with the first letterCount entries of answeredIds. A button already
		// dropped on a slot is found here, and onTouch then ignores it.
		boolean alreadyAnswered = false;
		for (int i = 0; i < letterCount; i++) {
			if (touchedView.getId() == answeredIds[i]) {
				alreadyAnswered = true;
				break;
			}
		}
		return alreadyAnswered;
	}

	// 拖拽游戏逻辑
	private void setupAnswerSlots() {
		// pairedSlot and placedCount are reset for each question, and letterCount follows the word
		// length.
		pairedSlot = -1;
		placedCount = 0;
		String targetWord = ConstantMagicGame.gamePicAndMusic_2[wordIndexes[currentQuestion]][2];
		letterCount = targetWord.length();
		answerChars = new char[letterCount];
		shuffledChars = new char[letterCount];
		answerChars = targetWord.toCharArray();
		// The letters returned here are overwritten in the loop below, so each button's letter
		// depends only on shuffleOrder.
		shuffledChars = BaseCommon.getCharOrderList(targetWord);
		shuffleOrder = new int[letterCount];
		// shuffleOrder maps each button to an answer position. For "cat" with order {2,0,1},
		// buttons 0 to 2 show t, c, a, and dragging button 0 targets slot 2.
		shuffleOrder = BaseCommon.getList(letterCount);
		
		for (int i = 0; i < letterCount; i++) {
			shuffledChars[i] = answerChars[shuffleOrder[i]];
			// Clearing the ids makes every letter button draggable again.
			answeredIds[i] = 0;
		}
		answerSlot0.setText("");
		answerSlot1.setText("");
		answerSlot2.setText("");
		answerSlot3.setText("");
		// Buttons 0 to 2 are always filled, so the word needs at least three letters. Button 3 is
		// filled only for four letters.
		choiceButton0.setText(shuffledChars, 0, 1);
		choiceButton1.setText(shuffledChars, 1, 1);
		choiceButton2.setText(shuffledChars, 2, 1);
		if (letterCount==4) {
			choiceButton3.setText(shuffledChars, 3, 1);
		}
		answerSlot0.setVisibility(View.VISIBLE);
		answerSlot1.setVisibility(View.VISIBLE);
		answerSlot2.setVisibility(View.VISIBLE);
		choiceButton0.setVisibility(View.VISIBLE);
		choiceButton1.setVisibility(View.VISIBLE);
		choiceButton2.setVisibility(View.VISIBLE);
		// Three-letter words use sheetRects rows 6 to 11 and four-letter words rows 12 to 19.
		// Other lengths keep the earlier positions.
		if (letterCount== 3) {
			viewPositioner.setViewPositionNoSuoxiao(answerSlot0, 6, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot1, 7, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot2, 8, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceButton0, 9, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceButton1, 10, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceButton2, 11, ScreenLayouts.sheetRects, scaleX, scaleY);
			answerSlot3.setVisibility(View.INVISIBLE);
		    choiceButton3.setVisibility(View.INVISIBLE);
		} else if (letterCount == 4) {
			viewPositioner.setViewPositionNoSuoxiao(answerSlot0, 12, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot1, 13, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot2, 14, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(answerSlot3, 15, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceButton0, 16, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceButton1, 17, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceButton2, 18, ScreenLayouts.sheetRects, scaleX, scaleY);
			viewPositioner.setViewPositionNoSuoxiao(choiceButton3, 19, ScreenLayouts.sheetRects, scaleX, scaleY);
			answerSlot3.setVisibility(View.VISIBLE);
		    choiceButton3.setVisibility(View.VISIBLE);
		}
		answerSlot0.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
		answerSlot1.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
		answerSlot2.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
		answerSlot3.setBackgroundDrawable(CommonBitmap.drawableChange(wordImagePath, "tv_small_word"));
	}

	private void selectSlot(View draggedView) {
		// Runs for every touch event, so currentSlot follows the button being touched. A view
		// other than the four buttons leaves it at -1.
		touchedViewId = draggedView.getId();
		currentSlot = -1;
		if (draggedView == choiceButton0) {
			// bringToFront keeps the dragged button drawn above the other buttons.
			choiceButton0.bringToFront();
			currentSlot = shuffleOrder[0];
		} else if (draggedView == choiceButton1) {
			choiceButton1.bringToFront();
			currentSlot = shuffleOrder[1];
		} else if (draggedView == choiceButton2) {
			choiceButton2.bringToFront();
			currentSlot = shuffleOrder[2];
		} else if (draggedView == choiceButton3) {
			choiceButton3.bringToFront();
			currentSlot = shuffleOrder[3];
		}
	}

	private void animateToSlot(View draggedView, float x, float y, boolean isCurrentSlot) {
		// The id is recorded first, so isTouchedView blocks any further touches on this button.
		recordTouchedView(draggedView);
		int slot = 0;
		if (isCurrentSlot) {
			slot = currentSlot;
		} else {
			slot = pairedSlot;
		}
		// For a slot outside 0 to 3, location stays at 0,0 and the animation below is skipped.
		int[] location = new int[2];
		if (slot == 0) {
			answerSlot0.getLocationOnScreen(location);
		} else if (slot == 1) {
			answerSlot1.getLocationOnScreen(location);
		} else if (slot==2) {
			answerSlot2.getLocationOnScreen(location);
		}else if (slot==3) {
			answerSlot3.getLocationOnScreen(location);
		}
		if (slot == 0 || slot == 1 || slot==2 || slot==3) {
			playSwipeSound();
			// The offset is the slot's screen position plus half the button size minus the drag
			// position. For example, slot x 600, button width 80 and dragX 300 give 600 + 40 - 300
			// = 340, covered in 400 ms.
			TranslateAnimation anim = new TranslateAnimation(0, location[0] + draggedView.getWidth() / 2 - x, 0, location[1] + draggedView.getHeight() / 2 - y);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(400);
			draggedView.startAnimation(anim);
			anim.setFillAfter(true);
		}
	}

	final void onAnswerPlaced() {
		// Hides the dragged button, found by its recorded id, so that letter cannot be used twice.
		if (touchedViewId == R.id.btn_bigchoice_answer_0) {
			choiceButton0.clearAnimation();
			choiceButton0.setVisibility(View.GONE);
		} else if (touchedViewId == R.id.btn_bigchoice_answer_1) {
			choiceButton1.clearAnimation();
			choiceButton1.setVisibility(View.GONE);
		} else if (touchedViewId == R.id.btn_bigchoice_answer_2) {
			choiceButton2.clearAnimation();
			choiceButton2.setVisibility(View.GONE);
		} else if (touchedViewId == R.id.btn_bigchoice_answer_3) {
			choiceButton3.clearAnimation();
			choiceButton3.setVisibility(View.GONE);
		}
		// The slot at currentSlot gets its correct letter from answerChars, even when the button
		// was dropped on the paired slot that has the same letter.
		if (currentSlot == 0) {
			answerSlot0.setText(answerChars, 0, 1);
			placedCount++;
		} else if (currentSlot == 1) {
			answerSlot1.setText(answerChars, 1, 1);
			placedCount++;
		} else if (currentSlot == 2) {
			answerSlot2.setText(answerChars, 2, 1);
			placedCount++;
		} else if (currentSlot == 3) {
			answerSlot3.setText(answerChars, 3, 1);
			placedCount++;
		}
		// Once every letter is placed, all slots are rewritten from answerChars. The full word
		// then shows, whichever same-letter slot each drop used.
		if (placedCount >= letterCount) {
			MediaCommon.playAnswerGood(context);
			answerSlot0.setText(answerChars, 0, 1);
			answerSlot1.setText(answerChars, 1, 1);
			answerSlot2.setText(answerChars, 2, 1);
			if (letterCount == 4) {
				answerSlot3.setText(answerChars, 3, 1);
			}
			advanceQuestion();
		}
		// Resetting the id ends the one-drag-at-a-time lock that onTouch checks.
		touchedViewId = 0;
	}

	private void advanceQuestion() {
		// Same order as a correct tap in checkAnswer: hit first, then advance and clamp, then pass
		// the answered index to the runnable.
		triggerMonsterHit();
		int hitAnimId = currentQuestion;
		currentQuestion++;
		if (currentQuestion > questionCount - 1) {
			currentQuestion = questionCount - 1;
		}
		new Thread(new MagicGamePindu3HitRunnable(this, hitAnimId)).start();
	}

	final void onDragEnded() {
		// Clears the drop state and the highlight, shows the question at currentQuestion, and
		// accepts answers again.
		dragFinished = false;
		answerHighlight.setVisibility(View.INVISIBLE);
		refreshQuestion();
		answerLocked = false;
	}

	// 动画相关方法
	private void triggerMonsterHit() {
		// Picks the first slot, among the first questionCount, that has hit points left. If none
		// is found, lastMonsterIndex keeps its earlier value.
		for (int i = 0; i < questionCount; i++) {
			if (monsterStates[i] > 0) {
				lastMonsterIndex=i;
				hitTimes[lastMonsterIndex] = System.currentTimeMillis();
				computeFlyTarget(lastMonsterIndex);
				break;
			}
		}
		// The fly animation starts toward the target set above, and only then does the slot lose a
		// hit point.
		startFlyAnim();
		monsterStates[lastMonsterIndex]--;
	}

	/**
	 * Works out where the monster is along its path from the time since it spawned. Column 8 of
	 * fallFrames holds cumulative time thresholds, and column 4 holds the direction of the next
	 * leg: 0 moves along x, 1 moves y up in value, anything else moves y down. If elapsed falls in
	 * no band, the previous target is kept.
	 */
	private void computeFlyTarget(int monsterIndex) {
		// Milliseconds between this slot's spawn and its hit.
		long elapsed = hitTimes[monsterIndex] - spawnTimes[monsterIndex];
		for (int i = 0; i < ScreenLayouts.fallFrames.length - 1; i++) {
			long timeThreshold = Long
					.valueOf(String
							.valueOf(ScreenLayouts.fallFrames[i][8]));
			long nextThreshold = Long
					.valueOf(String
							.valueOf(ScreenLayouts.fallFrames[i + 1][8]));

			// Example: thresholds 900 and 2400, elapsed 1500, and a leg along x that starts at x
			// 300. Then flyTargetX = 600/30 + 300 + 57 = 377. The divisor 30 equals stepDuration.
			if (elapsed > timeThreshold && elapsed <= nextThreshold) {
				if (ScreenLayouts.fallFrames[i + 1][4] == 0) {
					flyTargetX = (int) ((elapsed - timeThreshold) / 30) + ScreenLayouts.fallFrames[i][2] + 57;
					flyTargetY = ScreenLayouts.fallFrames[i][3] + 91;
				} else if (ScreenLayouts.fallFrames[i + 1][4] == 1) {
					flyTargetX = ScreenLayouts.fallFrames[i][2] + 57;
					flyTargetY = (int) ((elapsed - timeThreshold) / 30) + ScreenLayouts.fallFrames[i][3] + 57;
				} else {
					flyTargetX = ScreenLayouts.fallFrames[i][2] + 57;
					flyTargetY = ScreenLayouts.fallFrames[i][3] - (int) ((elapsed - timeThreshold) / 30) + 57;
				}
				break;
			}
		}
	}

	private void startFlyAnim() {
		// enterAnim is stopped and walkAnim is shown. MagicGamePindu3DelayedResetRunnable is
		// started on its own thread.
		enterAnim.stop();
		lailaiImage.setImageDrawable(walkAnim);
		walkAnim.start();
		new Thread(new MagicGamePindu3DelayedResetRunnable(this)).start();
		// exitButton is the flying sprite, and it starts from fallPanelRects row 11.
		viewPositioner.setViewPositionNoSuoxiao(exitButton,
				11, ScreenLayouts.fallPanelRects, scaleX, scaleY);
		exitButton.setVisibility(View.VISIBLE);
		// The target minus the start position of fallPanelRects entry 11 gives the relative offset,
		// covered in 300 ms.
		CommonAnimation.translateAnimation(exitButton, 300, 0, flyTargetX
				- ScreenLayouts.fallPanelRects[11][2], 0, flyTargetY - ScreenLayouts.fallPanelRects[11][3],
				scaleX);
	}

	final void playScoreAnim() {
		// Row 5 of fallPanelRects is also where positionViews put scoreButton, so the score image
		// starts on the score.
		scorePositioner.setScorePosition(scoreImage, ScreenLayouts.fallPanelRects[5][2],
				ScreenLayouts.fallPanelRects[5][3], scaleX, scaleY);
		exitButton.setVisibility(View.INVISIBLE);

		scoreImage.setVisibility(View.VISIBLE);
		// Moves -150 in x and -500 in y over 3000 ms, scaled by scaleX.
		CommonAnimation.translateAnimation(scoreImage, 3000, 0, -150, 0, -500,
				scaleX);
	}

	private void clearAllAnimations() {
		// These four calls share one try; the lines after it run either way.
		try {
			lailaiImage.clearAnimation();
			monsterView.clearAnimation();
			exitButton.clearAnimation();
			exitButton.setBackgroundResource(0);
		} catch (Exception ex) {

		}
		railImage.setBackgroundResource(0);
		lailaiImage.setImageDrawable(null);
		backButton.setBackgroundResource(0);
		replayButton.setBackgroundResource(0);
		monsterView.setImageDrawable(null);
		choiceImageA.setBackgroundResource(0);
		choiceImageB.setBackgroundResource(0);
		modeToggle.setBackgroundResource(0);
		scoreButton.setBackgroundResource(0);
		progressButton.setBackgroundResource(0);
		// A failure on one sprite stops the loop, and later sprites keep their drawables.
		for (int i = 0; i < 20; i++) {
			try {
				spriteViews[i].clearAnimation();
				spriteViews[i].setImageDrawable(null);
			} catch (Exception e) {
				break;
			}
		}
	}

	// 音效相关
	private void playSwipeSound() {
		// The sound is played from MagicGamePindu3DelayedStartRunnable on a new thread.
		new Thread(new MagicGamePindu3DelayedStartRunnable(this)).start();
	}

	public void playLoopingMusic(String filePath) {
		try {
			// Any previous player, stopped or playing, is released before a new one is made, so
			// only one background track exists.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(filePath);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			bgMusicPlayer
					.setOnCompletionListener(new MagicGamePindu3CompletionListener(
							this));
		} catch (Exception ex) {
			// An error such as a missing file is printed, and the game runs on without music.
			ex.printStackTrace();
		}
	}

	public void playSoundEffect(String filePath) {
		try {
			// Releasing first keeps a single effect player, so a new clip cuts off the one before
			// it.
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
		// Each stage has its own try, so a failure in one stage does not skip the later ones.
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
			// Both listeners are attached after start, and each receives this activity.
			effectPlayer
					.setOnCompletionListener(new MagicGamePindu3ReleaseOnCompletion(
							this));
			effectPlayer
					.setOnErrorListener(new MagicGamePindu3MediaErrorListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 事件处理
	@Override
	public void onClick(View view) {
		// Back and replay skip the 1000 ms click gate, and replay returns at once.
		if (view == backButton) {
			exitGame();
		} else if (view == replayButton) {
			replayWordAudio();
			return;
		}
		// Other clicks count only if more than 1000 ms have passed since the last accepted click
		// or letter press.
		if (System.currentTimeMillis() - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();
			if (view == modeToggle) {
				// The stored game type is read and flipped, and hardMode is set to the new value.
				if (CommonSharePreferences.getMagicGame1Type(context)) {
					CommonSharePreferences.setMagicGame1Type(context, false);
					modeToggle
							.setBackgroundResource(R.drawable.magic_game_click);
					hardMode = false;
				} else {
					CommonSharePreferences.setMagicGame1Type(context, true);
					modeToggle
							.setBackgroundResource(R.drawable.magic_game_click_1);
					hardMode = true;
				}
				return;
			} else if (view == answerHighlight) {
				// A tap on the highlight never checks an answer. It clears answerLocked only when
				// wrongStreak is above retryLimit, which is 2.
				if (wrongStreak > retryLimit) {
					answerLocked = false;
					return;
				} else {
					return;
				}
			} else {
				wrongStreak = 0;
			}

			// Picture A and text A are side 0; picture B and text B are side 1.
			if (view == choiceImageA) {
				checkAnswer(choiceImageA, 0);
			} else if (view == choiceImageB) {
				checkAnswer(choiceImageB, 1);
			} else if (view == choiceTextA) {
				checkAnswer(choiceTextA, 0);
			} else if (view == choiceTextB) {
				checkAnswer(choiceTextB, 1);
			}
			return;
		}
	}

	void scheduleNextQuestion(final int questionIndex) {
		// Starts MagicGamePindu3DelayedIndexRunnable on a new thread with the given index.
		new Thread(new MagicGamePindu3DelayedIndexRunnable(this, questionIndex)).start();
	}

	final void scheduleFeedback(int delayMs) {
		// Starts MagicGamePindu3DelayedMessageRunnable on a new thread with the given delay.
		new Thread(new MagicGamePindu3DelayedMessageRunnable(this, delayMs)).start();
	}

	private void refreshScoreAsync() {
		new Thread(new MagicGamePindu3TipRunnable(this)).start();
	}

	private void recordTouchedView(View touchedView) {
		// Stores the id in the first free entry of answeredIds. If all letterCount entries are
		// taken, nothing changes.
		for (int i = 0; i < letterCount; i++) {
			if (answeredIds[i] == 0) {
				answeredIds[i] = touchedView.getId();
				break;
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true consumes the event, so a placed button, a drop in progress or blocked
		// input does nothing here.
		if (isTouchedView(view) || dragFinished || inputBlocked) {
			return true;
		}
		// Only one letter can be dragged at a time. Another button is refused until touchedViewId
		// is reset, either by a missed drop, a short tap or by onAnswerPlaced.
		if (touchedViewId != 0 && touchedViewId != view.getId()) {
			return true;
		}
		selectSlot(view);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The press time goes into lastClickTime. Moves and releases within 80 ms of it are
			// treated as a tap.
			lastClickTime = System.currentTimeMillis();
			dragWidth = view.getWidth();
			dragHeight = view.getHeight();
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The raw screen position minus the grip offset gives the button's new top-left
			// corner.
			dragX = (int) (event.getRawX() - touchDownX);
			dragY = (int) (event.getRawY() - touchDownY);

			// Only the right and bottom edges are clamped. For example, with width 1280 and a
			// button 80 wide, dragX 1250 becomes 1200.
			if (dragX + dragWidth > width) {
				dragX = width - dragWidth;
			}
			if (dragY + dragHeight > height) {
				dragY = height - dragHeight;
			}
			if (System.currentTimeMillis() - lastClickTime > 80
					&& !dragFinished) {
				view.setLayoutParams(LayoutParameters.setViewPositionParams(
						dragWidth, dragHeight, dragX, dragY));
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release after 80 ms is a drop. An earlier release is a tap and only clears the
			// drag lock.
			if (System.currentTimeMillis() - lastClickTime > 80
					&& !dragFinished) {
				dragFinished = true;
				int[] location = new int[2];
				Rect dragRect = new Rect();
				int[] location1 = new int[2];
				Rect dragRect1 = new Rect();
				// When currentSlot is -1 the slot rect stays empty, so the intersection test below
				// fails.
				if (currentSlot == 0) {
					answerSlot0.getLocationOnScreen(location);
					answerSlot0.getGlobalVisibleRect(dragRect);
				} else if (currentSlot == 1) {
					answerSlot1.getLocationOnScreen(location);
					answerSlot1.getGlobalVisibleRect(dragRect);
				} else if (currentSlot == 2) {
					answerSlot2.getLocationOnScreen(location);
					answerSlot2.getGlobalVisibleRect(dragRect);
				} else if (currentSlot == 3) {
					answerSlot3.getLocationOnScreen(location);
					answerSlot3.getGlobalVisibleRect(dragRect);
				}
				
				// 同一字母出现多次时，也允许放到另一个相同字母的位置
				for (int i = 0; i < letterCount; i++) {
					// The last other slot with the same letter wins. In "book", dragging the o
					// meant for slot 1 sets pairedSlot to 2.
					if (i != currentSlot) {
						if (answerChars[i] == answerChars[currentSlot]) {
							pairedSlot = i;
							if (pairedSlot == 0) {
								answerSlot0.getLocationOnScreen(location1);
								answerSlot0.getGlobalVisibleRect(dragRect1);
							} else if (pairedSlot == 1) {
								answerSlot1.getLocationOnScreen(location1);
								answerSlot1.getGlobalVisibleRect(dragRect1);
							} else if (pairedSlot == 2) {
								answerSlot2.getLocationOnScreen(location1);
								answerSlot2.getGlobalVisibleRect(dragRect1);
							} else if (pairedSlot == 3) {
								answerSlot3.getLocationOnScreen(location1);
								answerSlot3.getGlobalVisibleRect(dragRect1);
							}
						}
					}
				}
				Rect dragViewRect = new Rect();
				view.getGlobalVisibleRect(dragViewRect);
				// A drop over the intended slot is checked before one over the paired slot.
				if ((currentSlot == 0||currentSlot == 1||currentSlot == 2||currentSlot == 3) && Rect.intersects(dragRect, dragViewRect)) {
					animateToSlot(view, dragX, dragY, true);
				} else if ((currentSlot == 0||currentSlot == 1||currentSlot == 2||currentSlot == 3) && Rect.intersects(dragRect1, dragViewRect)) {
					animateToSlot(view, dragX, dragY, false);
				} else {
					// A miss is logged as AnswerIncorrect and the button snaps back to its home
					// row. The error sound plays only when no valid slot was selected.
					int viewId = 0;
					EventTracker.logEvent(context, "AnswerIncorrect");
					viewId = view.getId();
					if (currentSlot == 0||currentSlot == 1||currentSlot == 2||currentSlot == 3) {
						
					} else {
						MediaCommon.playFuxiError(context);
					}

					// The home rows match setupAnswerSlots: 9 to 11 for three letters, 16 to 19
					// otherwise.
					if (letterCount==3) {
						if (viewId == R.id.btn_bigchoice_answer_0) {
							viewPositioner.setViewPositionNoSuoxiao(choiceButton0, 9, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_bigchoice_answer_1) {
							viewPositioner.setViewPositionNoSuoxiao(choiceButton1, 10, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_bigchoice_answer_2) {
							viewPositioner.setViewPositionNoSuoxiao(choiceButton2, 11, ScreenLayouts.sheetRects, scaleX, scaleY);
						} 
					} else {
						if (viewId == R.id.btn_bigchoice_answer_0) {
							viewPositioner.setViewPositionNoSuoxiao(choiceButton0, 16, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_bigchoice_answer_1) {
							viewPositioner.setViewPositionNoSuoxiao(choiceButton1, 17, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_bigchoice_answer_2) {
							viewPositioner.setViewPositionNoSuoxiao(choiceButton2, 18, ScreenLayouts.sheetRects, scaleX, scaleY);
						} else if (viewId == R.id.btn_bigchoice_answer_3) {
							viewPositioner.setViewPositionNoSuoxiao(choiceButton3, 19, ScreenLayouts.sheetRects, scaleX, scaleY);
						}
					}
					// Clearing the id lets another button be dragged after a miss, and the break
					// leaves the switch.
					touchedViewId = 0;
					break;
				}
			} else {
				touchedViewId = 0;
			}
			break;
		}
		// Every path that reaches here clears dragFinished, so it lasts for only one call.
		dragFinished = false;
		return true;
	}

	private void setMonstersVisible(boolean visible) {
		// true shows the play views but not modeToggle, which stays hidden after bindViews. false
		// hides modeToggle along with the rest.
		if (visible) {
			railImage.setVisibility(View.VISIBLE);
			lailaiImage.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.VISIBLE);
			monsterView.setVisibility(View.VISIBLE);
			choiceImageA.setVisibility(View.VISIBLE);
			choiceImageB.setVisibility(View.VISIBLE);
			scoreButton.setVisibility(View.VISIBLE);
			progressButton.setVisibility(View.VISIBLE);
		} else {
			railImage.setVisibility(View.INVISIBLE);
			lailaiImage.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.INVISIBLE);
			replayButton.setVisibility(View.INVISIBLE);
			monsterView.setVisibility(View.INVISIBLE);
			choiceImageA.setVisibility(View.INVISIBLE);
			choiceImageB.setVisibility(View.INVISIBLE);
			modeToggle.setVisibility(View.INVISIBLE);
			scoreButton.setVisibility(View.INVISIBLE);
			progressButton.setVisibility(View.INVISIBLE);
		}
	}

	private void shuffleAnswers() {
		// Each question gets its own type flag and correct side. A randData(10) value below 5
		// gives 0, anything else gives 1.
		for (int i = 0; i < questionCount; i++) {
			if (BaseCommon.randData(10) < 5)
				typeFlags[i] = 0;
			else
				typeFlags[i] = 1;
		}
		for (int i = 0; i < questionCount; i++) {
			if (BaseCommon.randData(10) < 5)
				correctSides[i] = 0;
			else
				correctSides[i] = 1;
			int currentIndex = wordIndexes[i];
			// On stages beyond 5, a type-1 question takes its distractor from column 5 of its word
			// row, parsed as an int.
			if (typeFlags[i] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) {
				distractorIndexes[i] = Integer.parseInt(ConstantMagicGame.gamePicAndMusic_2[wordIndexes[i]][5]);
			} else {
				// Otherwise the distractor is six rows away: index 3 gives 9 and index 10 gives 4,
				// so it never equals the word's own index.
				if (currentIndex < 8) {
					distractorIndexes[i] = currentIndex + 6;
				} else {
					distractorIndexes[i] = currentIndex - 6;
				}
			}
		}
	}

	void setWordVisibility(boolean isSpelling) {
		// true shows the two text choices and hides the image and big word. false reveals the
		// answer panel with content per grade and hides the highlight.
		if (isSpelling) {
			choiceTextA.setVisibility(View.VISIBLE);
			choiceTextB.setVisibility(View.VISIBLE);
			wordPicView.setVisibility(View.INVISIBLE);
			bigWordText.setVisibility(View.INVISIBLE);
		} else {
			choiceTextA.setVisibility(View.INVISIBLE);
			choiceTextB.setVisibility(View.INVISIBLE);
			answerPanel.setVisibility(View.VISIBLE);
			// Grade 1 shows the image and hint in place of the word text and the two pictures.
			// Grade 2 shows the image and hint. Grade 3 shows only the big word.
			if (grade==1) {
				wordPicView.setVisibility(View.VISIBLE);
				bigWordText.setVisibility(View.INVISIBLE);
				wordText.setVisibility(View.INVISIBLE);
				hintText.setVisibility(View.VISIBLE);
				choiceImageA.setVisibility(View.INVISIBLE);
				choiceImageB.setVisibility(View.INVISIBLE);
			} else if(grade == 2){
				wordPicView.setVisibility(View.VISIBLE);
				bigWordText.setVisibility(View.INVISIBLE);
				hintText.setVisibility(View.VISIBLE);
			} else if(grade == 3){
				wordPicView.setVisibility(View.INVISIBLE);
				bigWordText.setVisibility(View.VISIBLE);
				hintText.setVisibility(View.INVISIBLE);
			}
			answerHighlight.setVisibility(View.INVISIBLE);
		}
	}

	private AnimationDrawable createMonsterAnim(int index) {
		// Later stages draw the frame group from a wider range: randData(3) for stages 1-5,
		// randData(6) for 6-10, and randData(9) beyond that.
		int monsterFrame = 0;
		if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
			monsterFrame = BaseCommon.randData(3);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 5
				&& ConstantMagicGame.magic_game_level1 + 1 <= 10) {
			monsterFrame = BaseCommon.randData(6);
		} else if (ConstantMagicGame.magic_game_level1 + 1 > 10
				&& ConstantMagicGame.magic_game_level1 + 1 <= 20) {
			monsterFrame = BaseCommon.randData(9);
		} else {
			monsterFrame = BaseCommon.randData(9);
		}
		monsterTypes[index] = monsterFrame;
		// Frame groups 0-2 get 1 hit point, 3-5 get 2, and the rest 3. For example, group 4 needs
		// two hits and plays frames 40-49.
		if (monsterFrame < 3) {
			monsterStates[index] = 1;
		} else if (monsterFrame >= 3 && monsterFrame < 6) {
			monsterStates[index] = 2;
		} else {
			monsterStates[index] = 3;
		}
		return CommonAnimation.setData(monsterImagePath,
				ConstantMagicGame.gameJingling, 10 * monsterFrame, 10
						* (monsterFrame + 1) - 1);
	}

}
