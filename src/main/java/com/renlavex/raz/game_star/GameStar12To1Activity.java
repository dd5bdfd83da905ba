/*
 * Runs a two-choice picture quiz screen: each question shows a correct and a wrong picture, the
 * player taps one, and stars and lives change, with lives stored separately for each of four
 * difficulty levels. onCreate reads intent extras and level data, then binds views, lays them out
 * on a 1280x720 design grid scaled to the screen, and calls setGameLevelImage, which resets the
 * round and shows the first question. Taps go through onClick to doClick, which scores the choice
 * and posts numbered messages to the handler, either at once or after a delay on a worker thread.
 * Two MediaPlayer fields are shared: one loops background music, and the other plays one-shot
 * prompts and is released before each new prompt.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.SceneAnimation;

/**
 * Acts as the click listener for both answer pictures, the four level icons, the back button and
 * the replay button.
 */
public class GameStar12To1Activity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout layout_1;
	private RelativeLayout layout_2;
	private RelativeLayout layout_3;
	private ImageView bt_back;

	private int mx, my;
	private float x, y;

	/**
	 * Scale factors from the 1280x720 design size to the real screen, set in initializationData;
	 * e.g. a 1920x1080 screen gives 1.5 for both.
	 */
	private float scaleQPW = 1f, scaleQPH = 1f;

	/**
	 * Looping background music player, replaced on every playMusic call.
	 */
	private MediaPlayer mMediaPlayer = null;

	/**
	 * One-shot prompt and sound-effect player; each playMusicOnly call releases and recreates it,
	 * so a new prompt cuts off the previous one.
	 */
	MediaPlayer mMediaPlayer2 = null;

	private int xoffset = 0;
	private int yoffset = 0;
	private int offtime = 0;

	String path;
	private float suoxiao = 1;

	private VideoBiz mVideoBiz;

	private int mWidth, mHeight;

	private int[] images;

	private String path_images;

	private ImageView btn_readagain;
	private ProgressBar pb_progressbar;
	private int mProgress;

	private TextView tv_life_num;

	FrameAnimation mSceneAnimation;

	/**
	 * Ten question numbers, replaced in initGuanka; the parity of the entry at goodNum decides
	 * which picture is correct: even puts it on iv_question_1 (choice 0), odd on iv_question_2
	 * (choice 1).
	 */
	private int[] question_1 = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	/**
	 * Per-choice guard so each picture scores at most once per question; initQuestion clears
	 * entries 0 and 1.
	 */
	private boolean[] haveClicked;

	/**
	 * Stars earned this round: plus 10 per right answer, minus 10 per wrong one, but never below
	 * zero.
	 */
	int star_num = 0;
	private ImageView iv_progress;
	private ImageView iv_life_bg;
	/**
	 * life is the maximum for the current level; del_life is the remaining count that gets
	 * persisted.
	 */
	private int life;
	private int del_life;
	private int size_test;

	private TextView tv_guanka;
	int guanka_num = 1;
	TextView tv_star_num;
	private ImageView iv_star;
	ImageView iv_star_icon;
	int index = 0;

	private ImageView iv_level_aa;
	private ImageView iv_level_a;
	private ImageView iv_level_b;
	private ImageView iv_level_c;
	private ImageView iv_question_1;
	private ImageView iv_question_2;
	private ImageView iv_gooderror_1;
	private ImageView iv_gooderror_2;

	/**
	 * Difficulty 1 to 4, matching the AA, A, B and C icons; read from and written to shared
	 * preferences.
	 */
	int level = 1;

	private ImageView iv_animal_1;
	private ImageView iv_animal_2;
	private ImageView iv_animal_3;
	private ImageView iv_animal_4;

	private int w_size = 0;
	/**
	 * Base frame delay in ms; the animal animations add 50 to it, giving 150 ms per frame.
	 */
	private int detal_time = 100;
	ImageView iv_caidai;

	ImageView iv_shou;
	int goodNum = 0;
	private int errorNum = 0;
	private boolean ismedia = true;
	Context mContext;
	private boolean closeMyCountDownTimer = false;
	/**
	 * Time of the last accepted tap in ms, used for the 800 ms debounce in onClick.
	 */
	private long lastClick = 0;
	private SceneAnimation mSceneAnimation_animal_1;
	private SceneAnimation mSceneAnimation_animal_2;
	private SceneAnimation mSceneAnimation_animal_3;
	private SceneAnimation mSceneAnimation_animal_4;

	private int indexSelect = -1;
	private int indexSelect2 = -1;

	private int id_select = -1;

	private int selectedId = 0;

	private boolean isTouching = false;

	boolean isfinish = false;
	boolean isEnd = false;
	String error_word = "";
	/**
	 * Static, so these values are shared by all instances; initGuanka resets them to 120000 and
	 * 120.
	 */
	private static long recLen = 120000;
	private static int time_long = 120;
	boolean isfirst = true;

	ImageView iv_flystar;
	RelativeLayout layout_bg;

	/** 自定义的接受消息的handler **/
	Handler handler = new GameStar12To1Handler(this);

	/** 再做一遍的时候恢复生命值 **/
	private void checklife() {
		// Refills lives to the level maximum and persists them only when none remain, e.g. 0/7
		// becomes 7/7; a positive count is left as it is.
		if (del_life <= 0) {
			del_life = life;
			tv_life_num.setText(del_life + "/" + life);
			saveLife(del_life);
		}
	}

	/** 清除动画 **/
	private void clearAnimation(SceneAnimation s) {
		// The null check lets this run before any animation exists for the view.
		if (s != null) {
			s.stop();
		}
	}

	/** 清除Media **/
	private void clearMedia() {
		// Both players are released and nulled; any exception is swallowed so leaving the screen
		// is not interrupted.
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		} catch (Exception e) {
		}
	}

	/** 线程 **/
	private void delayDo() {
		// Runs GoodNumCheckTask on a new thread instead of the UI thread.
		GoodNumCheckTask mTask = new GoodNumCheckTask(this);
		new Thread(mTask).start();
	}

	/** 线程 **/
	final void delayDo(int msg, long delaytime) {
		// Each call starts its own thread, passing it the message number and the delay in ms, so
		// several delays can be pending at once.
		DelayMessageTask mTask = new DelayMessageTask(this, delaytime, msg);
		new Thread(mTask).start();
	}

	/** 点击 **/
	private void doClick(int i, View view) {
		// A choice already tapped for this question is ignored. The correct index is
		// question_1[goodNum] % 2; e.g. entry 7 gives 1, so only iv_question_2 is right.
		if (haveClicked[i] == false) {
			int answer = question_1[goodNum] % 2;
			haveClicked[i] = true;
			if (answer == i) {
				// A right answer marks the picture, moves goodNum to the next entry and adds 10
				// stars with a flying-star animation and a coin sound, then posts message 1 after
				// 1.5 s.
				setGoodError(i, true);
				goodNum++;
				star_num = star_num + 10;
				iv_flystar.setVisibility(View.VISIBLE);
				new AnimationBiz().addCart(mContext, layout_bg, iv_flystar,
						iv_star_icon, tv_star_num, 10);
				CommonAnimation.startEnlargeAnimal2(iv_star_icon);
				MediaCommon.PlayMusic(MediaPlayer.create(mContext,
						R.raw.music_jinbi));
				delayDo(1, 1500);
			} else {
				// A wrong answer marks the picture, removes 10 stars if at least 10 are held,
				// spends one life, stores it and redraws the bar; e.g. 4 of 5 lives gives progress
				// 80.
				setGoodError(i, false);
				errorNum++;
				if (star_num >= 10) {
					star_num = star_num - 10;
					tv_star_num.setText(star_num + "");
				}
				del_life--;
				tv_life_num.setText(del_life + "/" + life);
				saveLife(del_life);
				pb_progressbar.setProgress(del_life * 100 / life);
				CommonAnimation.shakeAnimation(mContext, view);
				CommonAnimation.shakeAnimation(mContext, iv_star_icon);
				playMusicOnly(path + GameStarResources.soundEffects[11]);
				// On the last life, message 2 with false is sent at once and the stored count is
				// reset to the full maximum so the next load starts full, while del_life itself
				// stays 0.
				if (del_life == 0) {
					handler.sendMessage(handler.obtainMessage(2, false));
					saveLife(life);
				}
			}
		} else {
			return;
		}
	}

	/** 动物动起来 **/
	private void initAnimalAnimation() {
		// These rows are overwritten by initViewPosition, which setView calls right after this
		// method and which places the animals at hint rows 8 to 11.
		setPosition(iv_animal_1, 3);
		setPosition(iv_animal_2, 4);
		setPosition(iv_animal_3, 5);
		setPosition(iv_animal_4, 5);
		// Each old animation is stopped before its replacement starts, so repeated calls do not
		// leave two animations driving one view.
		clearAnimation(mSceneAnimation_animal_1);
		mSceneAnimation_animal_1 = new SceneAnimation(mContext,
				iv_animal_1, path_images,
				GameStarResources.animal1Frames, detal_time + 50, false,
				true);
		mSceneAnimation_animal_1.start(0);

		clearAnimation(mSceneAnimation_animal_2);
		mSceneAnimation_animal_2 = new SceneAnimation(mContext,
				iv_animal_2, path_images,
				GameStarResources.animal2Frames, detal_time + 50, false,
				true);
		mSceneAnimation_animal_2.start(0);

		clearAnimation(mSceneAnimation_animal_3);
		mSceneAnimation_animal_3 = new SceneAnimation(mContext,
				iv_animal_3, path_images,
				GameStarResources.animal3Frames, detal_time + 50, false,
				true);
		mSceneAnimation_animal_3.start(0);

		clearAnimation(mSceneAnimation_animal_4);
		mSceneAnimation_animal_4 = new SceneAnimation(mContext,
				iv_animal_4, path_images,
				GameStarResources.animal4Frames, detal_time + 50, false,
				true);
		mSceneAnimation_animal_4.start(0);
	}

	/** 点击状态复位('true or false ') **/
	private void initClickStatus(boolean status) {
		// Builds a fresh three-entry array, all false when status is true and all true otherwise;
		// it replaces the two-entry array made in initializationData.
		haveClicked = new boolean[3];
		for (int i = 0; i < 3; i++) {
			if (status) {
				haveClicked[i] = false;
			} else {
				haveClicked[i] = true;
			}
		}
	}

	/** 初始化关卡 **/
	private void initGuanka() {

		// Resets the static recLen and time_long, the round flags, the score and the counters
		// before loading the level and its lives from preferences.
		recLen = 120000;
		time_long = 120;

		isfirst = true;
		isEnd = false;
		isfinish = false;

		star_num = 0;
		goodNum = 0;
		errorNum = 0;
		error_word = "";
		question_1 = BaseCommon.getList(question_1);
		level = CommonSharePreferences.getGameStarLevel_12_1(mContext);
		initLifeData();
		// The shared question index is reinitialised when it has never been set, when its flag is
		// raised, or once it passes 49.
		if (null == ConstantGameStar.index_good_gamestar_12_1
				|| ConstantGameStar.b_gamestar_12_1
				|| ConstantGameStar.i_gamestar_12_1 > 49) {
			ConstantGameStar.intIndexGamestar_12_1();
		}

		// w_size bounds the shared index; initQuestion wraps it to 0 when it reaches this length.
		w_size = GameStarResources.audiosLevel1.length;
	}

	/** 初始化生命条 **/
	private void initLife() {
		// Reloads the stored lives for the current level and redraws the counter text and the bar.
		initLifeData();
		tv_life_num.setText(del_life + "/" + life);
		pb_progressbar.setProgress(del_life * 100 / life);
	}

	/** 初始化生命值 **/
	private void initLifeData() {
		// Only levels 1 to 4 assign values; each reads its own stored count and sets the maximum
		// to 5, 7, 10 or 13.
		if (level == 1) {
			del_life = CommonSharePreferences.getGameStar12To1LevelAALifeNum(mContext);
			life = 5;
		} else if (level == 2) {
			del_life = CommonSharePreferences.getGameStar12To1LevelALifeNum(mContext);
			life = 7;
		} else if (level == 3) {
			del_life = CommonSharePreferences.getGameStar12To1LevelBLifeNum(mContext);
			life = 10;
		} else if (level == 4) {
			del_life = CommonSharePreferences.getGameStar12To1LevelCLifeNum(mContext);
			life = 13;
		}
		// Runs last so a stored count of zero is refilled at once.
		checklife();
	}

	/** 点击下一题（点击后的操作） **/
	final void initQuestion() {
		// When the shared index reaches w_size it wraps to 0 and sets b_gamestar_12_1, which makes
		// the next initGuanka reinitialise it.
		if (ConstantGameStar.i_gamestar_12_1 >= w_size) {
			ConstantGameStar.i_gamestar_12_1 = 0;
			ConstantGameStar.b_gamestar_12_1 = true;
		}
		iv_gooderror_1.setVisibility(View.INVISIBLE);
		iv_gooderror_2.setVisibility(View.INVISIBLE);
		// Hides both marks from the previous answer before the new pair is drawn.
		showQuestionPic();
		// Without the b_gamestar_12_1_ts flag, plays the first prompt, moves the hand image to
		// hint row 15 and posts message 10 after 2.5 s; with it, plays the second prompt and posts
		// message 5 after 8.8 s on the first question, or posts message 5 after 0.6 s otherwise.
		if (!ConstantGameStar.b_gamestar_12_1_ts) {
			playMusicOnly(path + GameStarResources.soundPaths[21][0]);
			setPosition(iv_shou, 15);
			delayDo(10, 2500);
		} else {
			if (isfirst) {
				playMusicOnly(path + GameStarResources.soundPaths[21][1]);
				delayDo(5, 8800);
			} else {
				delayDo(5, 600);
			}
		}
		// Only choices 0 and 1 are cleared, matching the two answer pictures.
		for (int j = 0; j < 2; j++) {
			haveClicked[j] = false;
		}
		tv_star_num.setText(star_num + "");
	}

	/** 初始化位置 **/
	private void initViewPosition() {
		// The back and replay buttons use their own tables; the other views use hint rows through
		// setPosition or default rows through setPositionCommon, all scaled by scaleQPW and
		// scaleQPH.
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0,
				ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 11,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);

		setBackground(layout_bg, "iv_theatre_game1_bg");
		setPositionCommon(iv_life_bg, 0);
		setPositionCommon(pb_progressbar, 0);
		// Needs life to be set already, which initializationData has done through initGuanka.
		pb_progressbar.setProgress(del_life * 100 / life);
		mVideoBiz.setViewPositionNoSuoxiao(tv_guanka, 12,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
		setPosition(iv_progress, 12);
		setBackground(iv_progress, "iv_theatre_icon1");

		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.iv_gstar_common_count2);
		iv_star_icon.setBackgroundResource(R.drawable.game_star);
		setPosition(iv_flystar, 14);
		setPosition(iv_caidai, 13);
		setPosition(iv_question_1, 0);
		setPosition(iv_question_2, 1);
		setPosition(iv_gooderror_1, 2);
		setPosition(iv_gooderror_2, 3);
		setPosition(iv_level_aa, 4);
		setPosition(iv_level_a, 5);
		setPosition(iv_level_b, 6);
		setPosition(iv_level_c, 7);
		setPosition(iv_animal_1, 8);
		setPosition(iv_animal_2, 9);
		setPosition(iv_animal_3, 10);
		setPosition(iv_animal_4, 11);

		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);
		tv_star_num.setText("0");
	}

	/** 数据初始化 **/
	private void initializationData() {
		// Scale factors are the width and height inherited from BaseActivity divided by the
		// 1280x720 design size.
		mContext = this;
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;

		// Missing extras default to 1.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);

		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		// Two entries, one per answer picture.
		haveClicked = new boolean[2];

		// Must run before setView, which reads level, path_images and the scale factors.
		initGuanka();
	}

	/** 返回Home **/
	private void returnHome() {
		// isfinish is set before the players are released and the activity finishes.
		isfinish = true;
		clearMedia();
		finish();
	}

	/** 保存关卡等级 **/
	private void saveLevel(int i) {
		// Tapping the level already stored does nothing; otherwise the new level is stored, the
		// icons are redrawn, the round restarts and that level's lives are loaded.
		if (i != CommonSharePreferences.getGameStarLevel_12_1(mContext)) {
			level = i;
			CommonSharePreferences.setGameStarLevel_12_1(mContext, level);
			setGameLevelImage();
			initLife();
		}
	}

	/** 保存生命值 **/
	private void saveLife(int del_life) {
		// Each level keeps its own stored count; a level outside 1 to 4 writes nothing.
		if (level == 1) {
			CommonSharePreferences.setGameStar12To1LevelAALifeNum(mContext,
					del_life);
		} else if (level == 2) {
			CommonSharePreferences
					.setGameStar12To1LevelALifeNum(mContext, del_life);
		} else if (level == 3) {
			CommonSharePreferences
					.setGameStar12To1LevelBLifeNum(mContext, del_life);
		} else if (level == 4) {
			CommonSharePreferences
					.setGameStar12To1LevelCLifeNum(mContext, del_life);
		}
	}

	/** 设置背景 **/
	private void setBackground(View v, String str) {
		// Loads the named image from path_images through CommonBitmap and sets it as the view's
		// background.
		v.setBackgroundDrawable((CommonBitmap.drawableChange(path_images, str)));
	}

	/** 框架动起来 **/
	private void setFrameImage() {
		// Twelve ribbon frames for the FrameAnimation built in setView; this must be filled before
		// that constructor runs.
		images = new int[] { R.drawable.coloured_ribbon_1,
				R.drawable.coloured_ribbon_2, R.drawable.coloured_ribbon_3,
				R.drawable.coloured_ribbon_4, R.drawable.coloured_ribbon_5,
				R.drawable.coloured_ribbon_6, R.drawable.coloured_ribbon_7,
				R.drawable.coloured_ribbon_8, R.drawable.coloured_ribbon_9,
				R.drawable.coloured_ribbon_10, R.drawable.coloured_ribbon_11,
				R.drawable.coloured_ribbon_12 };
	}

	/**
	 * Gives each icon its variant-1 image when it matches the level and its variant-0 image
	 * otherwise; e.g. level 3 marks only iv_level_b. It then writes the level back to preferences,
	 * resets the round and shows a new question, which is also how the first question appears on
	 * create.
	 */
	private void setGameLevelImage() {
		if (level - 1 == 0) {
			setBackground(iv_level_aa, GameStarResources.levelImages[0][1]);
		} else {
			setBackground(iv_level_aa, GameStarResources.levelImages[0][0]);
		}
		if (1 == level - 1) {
			setBackground(iv_level_a, GameStarResources.levelImages[1][1]);
		} else {
			setBackground(iv_level_a, GameStarResources.levelImages[1][0]);
		}
		if (2 == level - 1) {
			setBackground(iv_level_b, GameStarResources.levelImages[2][1]);
		} else {
			setBackground(iv_level_b, GameStarResources.levelImages[2][0]);
		}
		if (3 == level - 1) {
			setBackground(iv_level_c, GameStarResources.levelImages[3][1]);
		} else {
			setBackground(iv_level_c, GameStarResources.levelImages[3][0]);
		}
		if (level <= 4) {
			CommonSharePreferences.setGameStarLevel_12_1(mContext, level);
		}
		initGuanka();
		initQuestion();
	}

	/** 图片状态改变 **/
	private void setGoodError(int index, boolean isGood) {
		// Choice 0 maps to the first mark image and any other index to the second.
		if (index == 0) {
			iv_gooderror_1.setVisibility(View.VISIBLE);
			if (isGood) {
				iv_gooderror_1.setBackgroundResource(R.drawable.iv_game_good);
			} else {
				iv_gooderror_1.setBackgroundResource(R.drawable.iv_game_error);
			}
		} else {
			iv_gooderror_2.setVisibility(View.VISIBLE);
			if (isGood) {
				iv_gooderror_2.setBackgroundResource(R.drawable.iv_game_good);
			} else {
				iv_gooderror_2.setBackgroundResource(R.drawable.iv_game_error);
			}
		}
	}

	/**
	 * Places a view at row n of the hint regions table, scaled to the screen.
	 */
	private void setPosition(View v, int n) {
		mVideoBiz.setViewPositionNoSuoxiao(v, n, ScreenRegions.hintRegions,
				scaleQPW, scaleQPH);
	}

	/**
	 * Places a view at row n of the default regions table, scaled to the screen.
	 */
	private void setPositionCommon(View v, int n) {
		mVideoBiz.setViewPositionNoSuoxiao(v, n, ScreenRegions.defaultRegions,
				scaleQPW, scaleQPH);
	}

	/** 设置显示图片 **/
	private void setView() {
		layout_bg = (RelativeLayout) findViewById(R.id.layout_bg);
		layout_1 = (RelativeLayout) findViewById(R.id.layout_1);
		layout_2 = (RelativeLayout) findViewById(R.id.layout_2);
		layout_3 = (RelativeLayout) findViewById(R.id.layout_3);
		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		iv_life_bg = (ImageView) findViewById(R.id.iv_life_bg);

		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		// Shows the stage number received as current_level.
		tv_guanka.setText("第" + guanka_num + "关");

		iv_caidai = (ImageView) findViewById(R.id.iv_caidai);
		iv_flystar = (ImageView) findViewById(R.id.iv_flystar);

		// The ribbon frames must exist before the FrameAnimation is built.
		setFrameImage();
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_caidai.setVisibility(View.INVISIBLE);
		mSceneAnimation = new FrameAnimation(mContext, iv_caidai, images, 150,
				true);
		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) findViewById(R.id.iv_star_icon);
		iv_level_aa = (ImageView) findViewById(R.id.iv_level_aa);
		iv_level_a = (ImageView) findViewById(R.id.iv_level_a);
		iv_level_b = (ImageView) findViewById(R.id.iv_level_b);
		iv_level_c = (ImageView) findViewById(R.id.iv_level_c);
		iv_question_1 = (ImageView) findViewById(R.id.iv_question_1);
		iv_question_2 = (ImageView) findViewById(R.id.iv_question_2);
		iv_gooderror_1 = (ImageView) findViewById(R.id.iv_gooderror_1);
		iv_gooderror_2 = (ImageView) findViewById(R.id.iv_gooderror_2);

		iv_question_1.setOnClickListener(this);
		iv_question_2.setOnClickListener(this);
		iv_level_aa.setOnClickListener(this);
		iv_level_a.setOnClickListener(this);
		iv_level_b.setOnClickListener(this);
		iv_level_c.setOnClickListener(this);
		iv_animal_1 = (ImageView) findViewById(R.id.iv_animal_1);
		iv_animal_2 = (ImageView) findViewById(R.id.iv_animal_2);
		iv_animal_3 = (ImageView) findViewById(R.id.iv_animal_3);
		iv_animal_4 = (ImageView) findViewById(R.id.iv_animal_4);

		iv_shou = (ImageView) findViewById(R.id.iv_shou);
		tv_life_num = (TextView) findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);
		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);
		bt_back = (ImageView) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		// Animation, layout and level image run last because they need every view found above.
		initAnimalAnimation();
		initViewPosition();
		setGameLevelImage();
	}

	/** 手移动 **/
	final void shouRun(ImageView i, int a, int b) {
		// Slides the view from row a to row b of the hint table, using columns 2 and 3 of each row
		// and passing 4000 as the time, then posts message 9 after the same 4 s.
		i.setVisibility(View.VISIBLE);
		AnimationBiz.slideLineviewOnTime(i,
				ScreenRegions.hintRegions[a][2],
				ScreenRegions.hintRegions[b][2],
				ScreenRegions.hintRegions[a][3],
				ScreenRegions.hintRegions[b][3], scaleQPW, 4000);
		delayDo(9, 4000);
	}

	/** 根据题目编号的奇偶显示正确和错误的图片 **/
	private void showQuestionPic() {
		// An even entry puts the correct picture on the first view and the wrong one on the
		// second; an odd entry swaps them. doClick uses the same parity.
		if (question_1[goodNum] % 2 == 0) {
			setBackground(iv_question_1,
					ConstantGameStar.getGamestarGoodPic12_1(level));
			setBackground(iv_question_2,
					ConstantGameStar.getGamestarErrorPic12_1(level));
		} else {
			setBackground(iv_question_2,
					ConstantGameStar.getGamestarGoodPic12_1(level));
			setBackground(iv_question_1,
					ConstantGameStar.getGamestarErrorPic12_1(level));
		}
	}

	/**
	 * Handles request 1 only. Status 1 closes the screen, 3 restarts the round at the same stage,
	 * and 4 raises the stage number by one and restarts; each restart refills lives if none remain
	 * before a question is shown.
	 */
	@Override
	/** 获取下个界面返回的数据 **/
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				int status = data.getExtras().getInt("status");
				System.out
						.println("-----onActivityResult-----------status--------->"
								+ status);
				switch (status) {
				case 1:
					finish();
					break;
				case 3:
					initGuanka();
					checklife();
					initQuestion();
					break;
				case 4:
					guanka_num = guanka_num + 1;
					tv_guanka.setText("第" + guanka_num + "关");
					initGuanka();
					checklife();
					initQuestion();
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	/** 点击 **/
	public void onClick(View v) {
		// Back finishes the screen but still falls through the checks below; replay plays the
		// correct answer's audio for the level again and returns.
		if (v == bt_back) {
			returnHome();
		} else if (v == btn_readagain) {
			playMusicOnly(path
					+ ConstantGameStar.getGamestarGoodMp3_12_1(level));
			return;
		}
		// A level tap is handled before the debounce and also updates lastClick, so a question tap
		// within 800 ms afterwards is ignored.
		if (iv_level_aa == v) {
			saveLevel(1);
		} else if (iv_level_a == v) {
			saveLevel(2);
		} else if (iv_level_b == v) {
			saveLevel(3);
		} else if (iv_level_c == v) {
			saveLevel(4);
		}

		// Taps less than 800 ms after the last accepted one are dropped.
		if (System.currentTimeMillis() - lastClick > 800) {
			lastClick = System.currentTimeMillis();
		} else {
			return;
		}

		if (iv_question_1 == v) {
			doClick(0, v);
		} else if (iv_question_2 == v) {
			doClick(1, v);
		}
	}

	@Override
	/** 初始化 **/
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity is shown; onPause and onResume toggle the same
		// setting on the decor view.
		setContentView(R.layout.gamestar12_to_1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Data first, then views, because setView depends on fields set by initializationData.
		initializationData();
		setView();
	}

	@Override
	/** 销毁 **/
	protected void onDestroy() {
		super.onDestroy();
		// Clears every queued handler message, then releases both players.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		try {
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	/** 点击按键 **/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// The back key leaves through returnHome and is consumed; other keys get the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			returnHome();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	/** 暂停 **/
	protected void onPause() {
		super.onPause();
		try {
			// Players are only stopped here; onResume starts new background music through
			// playMusic, which releases the old player first.
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.stop();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	/** 启动 **/
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// Restarts the background music and reloads lives each time the screen comes back to the
		// front.
		playMusic(path + "mp3_game3_bg.mp3");
		initLife();
	}

	/** 播放背景音乐 **/
	public void playMusic(String para) {
		try {
			// Releases any earlier player so only one background track plays; an exception is
			// printed, and the music stays off if it happens before start.
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(para);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();

			mMediaPlayer
					.setOnCompletionListener(new EmptyCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 播放一次性的提示音 **/
	public void playMusicOnly(String para) {
		// Each step has its own try block, so a failure in one still lets the later steps run; the
		// previous prompt is released first.
		try {
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mMediaPlayer2 = new MediaPlayer();
			mMediaPlayer2.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mMediaPlayer2.setDataSource(para);
			mMediaPlayer2.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mMediaPlayer2.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mMediaPlayer2.start();
			// Completion and error listeners are attached after start.
			mMediaPlayer2
					.setOnCompletionListener(new Mp2CompletionListener(this));
			mMediaPlayer2.setOnErrorListener(new Mp2ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
