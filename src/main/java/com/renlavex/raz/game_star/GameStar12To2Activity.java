/*
 * Runs a read-aloud game screen: the player picks one of four book levels, chooses between two
 * book covers taken as a pair from the shared index in ConstantGameStar, pages through the chosen
 * book while its page audio plays, and records a reading whose score arrives in ClickDo. ClickDo
 * either adds 10, 20 or 30 stars or removes a life, and lives are stored per level through
 * CommonSharePreferences by initLifeData and saveLife. Setup runs in order: onCreate calls
 * initializationData for paths, scale factors and round state, then setView looks up and places
 * the views and calls setGameLevelImage, which runs initGuanka and initQuestion. Timed steps go
 * through delayDo threads and numbered messages to handler, and playMusicOnly keeps a single
 * effect player that starts nothing once isFinish is set.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvatia.android.AudioParagraphActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.SceneAnimation;
import com.renlavex.raz.widgets.StrokeTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameStar12To2Activity extends AudioParagraphActivity implements
		View.OnClickListener {
	private ImageView bt_back;// 返回按钮
	Context mContext;
	/**
	 * Static, so shared by every instance of this screen; initGuanka resets it to 0 and ClickDo
	 * counts each score above 60.
	 */
	private static int goodNum = 0;// 好成绩的个数
	/**
	 * Static like goodNum; ClickDo counts each score of 60 or less, and tapping iv_daoju1 sets it
	 * back to 0.
	 */
	private static int errorNum = 0;// 不及格的个数
	private static int question_num = 10;// 带星题目总数
	private static int num_70 = 0;
	private static int num_80 = 0;
	StrokeTextView tv_score;// 跟读的分数
	private ImageView iv_daoju1, iv_daoju2, iv_daoju3;// 道具
	private StrokeTextView tv_daoju1_sum;// 道具1的数量
	private StrokeTextView tv_daoju2_sum;// 道具2的数量
	private StrokeTextView tv_daoju3_sum;// 道具3的数量
	
	ImageView iv_microphone;// 跟读按钮
	private ImageView btn_readagain;// 重听按钮
	private ImageView iv_sound;// 正在录音时，用有声音动画展示
	private TextView tv_guanka;// 游戏第几关
	private TextView tv_life_num;// 能量值
	private TextView tv_star_num;// 星星数
	private int size_test;// 测试题
	/**
	 * Screen width divided by 1280 and height by 720, set in initializationData; a 1920 by 1080
	 * screen gives 1.5 for both, and every view position is scaled by them.
	 */
	private float scaleQPW = 1;// 屏幕比例调整参数
	private float scaleQPH = 1;
	private FrameAnimation mSceneAnimation_sound;
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;
	private RelativeLayout layout_bg;// 总布局
	private ImageView iv_progress;// 进度样式
	private ProgressBar pb_progressbar;// 进度条
	private ImageView iv_star;// 底部五角星黄圈
	private ImageView iv_star_icon;// 底部五角星图标
	private ImageView iv_level_aa, iv_level_a, iv_level_b, iv_level_c;// 几级书
	private ImageView iv_question_1, iv_question_2;// 左右要选择的题
	private ImageView iv_leftbook_bg, iv_rightbook_bg, iv_leftbook_over,iv_rightbook_over;// 选择书的背景
	private ImageView iv_fanye_left, iv_fanye_right;// 翻页前一页，翻页后一页
	private ImageView iv_book_bg, iv_book_onepage;// 书背景，书页
	ImageView iv_lingjiangtai;// 领奖台
	private RelativeLayout layout_2;// 所有的阅读模块

	private VideoBiz mVideoBiz;
	private float suoxiao = 1.0f;

	/**
	 * Only ClickDo changes it during play: plus 10, 20 or 30 per pass, minus 10 per fail when at
	 * least 10 remain; initGuanka resets it to 0.
	 */
	int star_num = 0;// 所有加的星星
	/**
	 * Cap for the current level, set by initLifeData to 5, 7, 10 or 13 for levels 1 to 4.
	 */
	private int life = 10;// 总生命数
	/**
	 * Saved per level through saveLife; ClickDo lowers it by one per fail, and at 0 or below it
	 * sends message 2.
	 */
	int del_life = 10;// 剩余生命数
	int guanka_num = 1;// 关卡数
	int level = 1; // 书的级别
	int index = 0;// 选第几个位置
	private String path;// 文件夹地址
	private String path_images;
	private String book_name = "";
	private int ship_type = 0;
	private int w_size = 20;
	private int detal_time = 100;
	/**
	 * Time of the last accepted tap; onClick ignores most taps within 800 ms of it.
	 */
	private long lastClick = 0;
	private int mProgress = 0;
	/**
	 * Set by onPause, returnHome and clearMedia; while true, playMusicOnly plays nothing and
	 * initGuanka and initQuestion do nothing.
	 */
	boolean isFinish = false;
	private int num_tool_1 = 12;
	private boolean isFirst = true;

	/**
	 * Keeps initQuestion from running its body twice; saveLevel and onResume clear it.
	 */
	boolean haveInitQuestion = false;
	boolean isFirstTishi = true;
	/**
	 * Static; startRoundProgress replaces it each time it starts the loop for mBackgroundRunnable.
	 */
	private static HandlerThread mThread = null;// 读秒线程
	/**
	 * True from the microphone tap that starts recording until uploadRecord flips it back.
	 */
	private boolean start_record = false;
	Handler mHandler2 = null;
	private ImageView iv_flystar;
	ImageView iv_shou;

	// ------read---------------------------------------------------------------
	boolean haveFanye = false;
	/**
	 * Set when recording was stopped from the microphone button rather than a page turn; ClickDo
	 * then shows the microphone again after a failing score.
	 */
	boolean clickIphoneStop = false;
	int book_id;
	private String book_path;
	String mp3_path;
	int page;
	private int page_size;
	/**
	 * Best score per reading page at index page - 2, so page 2 is slot 0; ClickDo keeps only the
	 * highest.
	 */
	int[] score_everypage;
	/**
	 * Page on which a page turn happened during recording, or 0 for none; ClickDo credits the
	 * score to it instead of page and then resets it.
	 */
	private int oldPage = 0;
	/**
	 * Mirrors whether layout_2 is visible; saveLevel ignores level taps while it is true.
	 */
	private boolean showRecord = false;

	// 给予提示，进度条
	Runnable mBackgroundRunnable = new ProgressLoopTask(this);
	Handler handler = new Game12To2Handler(this);

	/**
	 * Applies one reading score: keeps it as the best for its page, shows it, then takes the pass
	 * branch for scores above 60 or the fail branch otherwise. For 75, 75 > 60 and 75 <= 80, so 20
	 * stars are added; exactly 60 counts as a fail.
	 */
	final void ClickDo(int score) {
		if (oldPage != 0) {
			if (score_everypage[oldPage - 2] < score) {// 记录每次读的分数
				score_everypage[oldPage - 2] = score;
			}
			oldPage = 0;
		} else {
			if (score_everypage[page - 2] < score) {// 记录每次读的分数
				score_everypage[page - 2] = score;
			}
		}
		tv_score.setText(score + "分");// 显示分数
		tv_score.setVisibility(View.VISIBLE);

		int starNum = 0;
		if (score > 60) {
			// successAnimation picks its sound and podium by its own bands (below 70, below 80, 80
			// and up), separate from the star bands here.
			successAnimation(score);
			delayDo(17, 2500);
			if (score <= 70) {
				starNum = 10;
			} else if (score <= 80) {
				starNum = 20;
			} else {
				starNum = 30;
			}
			star_num += starNum;

			goodNum++;
			iv_flystar.setVisibility(View.VISIBLE);
			AnimationBiz bz = new AnimationBiz();
			bz.addCart(mContext, layout_bg, iv_flystar, iv_star_icon,
					tv_star_num, starNum);

			CommonAnimation.startEnlargeAnimal2(iv_star_icon);

		} else {
			setBackground(iv_lingjiangtai, "iv_theatre_game2_jiang4");// 换没有任何奖励的领奖台
			playMusicOnly(path + GameStarResources.soundEffects[11], false);
			delayDo(17, 2500);

			errorNum++;// 记录不及格次数

			// The penalty applies only with 10 or more stars, so 5 stars stay at 5 instead of
			// going negative.
			if (star_num >= 10) {
				star_num = star_num - 10;
				tv_star_num.setText(star_num + "");
			}
			del_life--;
			tv_life_num.setText(del_life + "/" + life);
			// Integer percentage of lives left: with life 7 and del_life 6, 600 / 7 gives 85.
			pb_progressbar.setProgress(del_life * 100 / life);
			// Saved at once so the count survives leaving the screen; saveLife picks the key by
			// level.
			saveLife(del_life);
			CommonAnimation.shakeAnimation(mContext, iv_star_icon);

			if (clickIphoneStop) {// 点击停止录音后，重新显示录音按钮
				iv_microphone.setVisibility(View.VISIBLE);
				setBackground(iv_microphone, "iv_theatre_recorder_start");
			}

			if (del_life <= 0) {
				handler.sendMessage(handler
						.obtainMessage(2, false));// 游戏失败
			}
		}
	}

	private void clearAnimation(SceneAnimation mSceneAnimation) {
		if (mSceneAnimation != null) {
			mSceneAnimation.stop();
		}
	}

	/**
	 * Sets isFinish first so no new effect starts, then releases both players and nulls them so
	 * later null checks skip them; exceptions from release are swallowed.
	 */
	private void clearMedia() {
		isFinish = true;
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

	/**
	 * Each call starts its own thread with this activity, the delay in milliseconds and the action
	 * code, so several delayed steps can be pending at once.
	 */
	private void delayDo(int action, long sleeptime) {
		new Thread(new DelayedMessageRunnable(this, sleeptime, action)).start();
	}

	/**
	 * Same as the two-argument form but also hands num to the runnable.
	 */
	private void delayDo(int action, long sleeptime, int num) {
		new Thread(new DelayedMessageWithArgRunnable(this, sleeptime, action,
				num)).start();
	}

	/**
	 * Order matters: initGuanka reloads the level and the shared index before initLife uses the
	 * level to pick the life key and initQuestion shows the covers.
	 */
	private void initAll() {
		initGuanka();
		initLife();
		initQuestion();
	}

	/**
	 * Resets round counters and reloads the saved ship data and level; the shared book index is
	 * rebuilt when it is missing, when b_gamestar_12_2 was set by initQuestion's wrap-around, or
	 * when i_gamestar_12_2 has reached 20.
	 */
	private void initGuanka() {
		if (!isFinish) {
			oldPage = 0;
			start_record = false;
			star_num = 0;

			goodNum = 0;// 好成绩为0
			errorNum = 0;// 不及格为0

			num_70 = CommonSharePreferences.getEShipNum(mContext);
			num_80 = CommonSharePreferences.getLongShipNum(mContext);
			ship_type = CommonSharePreferences.getNowShipType(mContext);// 各个级别的成绩单
			level = CommonSharePreferences.getGameStarLevel_12_2(mContext);
			w_size = 20;
			if (ConstantGameStar.index_book_gamestar_12_2 == null
					|| ConstantGameStar.b_gamestar_12_2
					|| ConstantGameStar.i_gamestar_12_2 >= 20) {
				ConstantGameStar.intIndexGamestar_12_2();
			}

		}
	}

	private void initLife() {
		initLifeData();
		tv_life_num.setText(del_life + "/" + life);
		pb_progressbar.setProgress(del_life * 100 / life);
	}

	/**
	 * Each level has its own saved life count and cap: 1 gives 5, 2 gives 7, 3 gives 10, 4 gives
	 * 13; any other level keeps the previous values.
	 */
	private void initLifeData() {
		if (level == 1) {
			del_life = CommonSharePreferences
					.getGameStar12To2LevelAALifeNum(mContext);
			life = 5;
		} else if (level == 2) {
			del_life = CommonSharePreferences
					.getGameStar12To2LevelALifeNum(mContext);
			life = 7;
		} else if (level == 3) {
			del_life = CommonSharePreferences
					.getGameStar12To2LevelBLifeNum(mContext);
			life = 10;
		} else if (level == 4) {
			del_life = CommonSharePreferences
					.getGameStar12To2LevelCLifeNum(mContext);
			life = 13;
		}

		// A saved 0 or a value above the cap is reset to a full count and saved, e.g. level 2 with
		// 9 saved becomes 7/7.
		if (del_life > life || del_life == 0) {
			del_life = life;
			saveLife(del_life);
		}
	}

	/**
	 * Shows the two cover choices for the current index pair once per reset of haveInitQuestion,
	 * then starts a FirstTishiRunnable thread.
	 */
	final void initQuestion() {
		if (!haveInitQuestion) {
			if (!isFinish) {
				haveInitQuestion = true;
				setBackground(iv_lingjiangtai, "iv_theatre_game2_jiang0");

				// With w_size 20 the position wraps at 18, so the pair selectBook reads, i and i +
				// 1, stays below 20; the flag makes the next initGuanka rebuild the index.
				if (ConstantGameStar.i_gamestar_12_2 >= w_size - 2) {
					ConstantGameStar.i_gamestar_12_2 = 0;
					ConstantGameStar.b_gamestar_12_2 = true;
				}
				selectBook();

				// While the hint flag is false, the intro sound plays and the hand image is placed
				// at row 20 before delayed action 10 after 6.5 s.
				if (ConstantGameStar.b_gamestar_12_2_ts == false) {// 第一次进入
					playMusicOnly(
							path + GameStarResources.soundPaths[21][2], false);
					setPosition(iv_shou, 20);// 提示演示第一步
					delayDo(10, 6500);
				}

				new Thread(new FirstTishiRunnable(this)).start();
			}
		}
	}

	/**
	 * Places the view by its ScreenRegions.scoreRegions row, then loads its image from
	 * path_images.
	 */
	private void initView(View view, int i, String name) {
		setPosition(view, i);
		setBackground(view, name);
	}

	/**
	 * Same as initView but with the row taken from ScreenRegions.defaultRegions.
	 */
	private void initViewCommon(View view, int i, String name) {
		setPositionCommon(view, i);
		setBackground(view, name);
	}

	/**
	 * Places every view by row number: setPosition rows come from ScreenRegions.scoreRegions and
	 * setPositionCommon rows from ScreenRegions.defaultRegions, each scaled by scaleQPW and
	 * scaleQPH. Needs mVideoBiz and the views set up first.
	 */
	private void initViewPosition() {
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0, ViewLayoutTables.rectSetUpperZ,
				scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 12, ScreenRegions.stageOneRegions,
				scaleQPW,scaleQPH);
		setBackground(layout_bg, "iv_theatre_game2_bg");
		setPositionCommon(pb_progressbar, 0);
		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.iv_gstar_common_ball_01);
		iv_star_icon.setBackgroundResource(R.drawable.iv_gstar_common_star);
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);
		setPositionCommon(tv_guanka, 12);
		initViewCommon(iv_daoju1, 5,"iv_gstar_common_tool2");

		setPositionCommon(tv_daoju1_sum, 8);
		setPositionCommon(tv_daoju2_sum, 9);
		setPositionCommon(tv_daoju3_sum, 10);
		setPositionCommon(iv_progress, 14);
		iv_progress.setBackgroundResource(R.drawable.iv_gstar_common_progress);
		setPosition(iv_leftbook_bg, 0);
		setPosition(iv_rightbook_bg, 1);
		setPosition(iv_question_1, 2);
		setPosition(iv_question_2, 3);
		setPosition(iv_leftbook_over, 2);
		setPosition(iv_rightbook_over, 3);

		setPosition(iv_level_aa, 4);
		setPosition(iv_level_a, 5);
		setPosition(iv_level_b, 6);
		setPosition(iv_level_c, 7);
		setPosition(iv_fanye_left, 15);
		setPosition(iv_fanye_right, 16);
		setPosition(iv_book_bg, 12);
		setPosition(iv_book_onepage, 13);
		setPosition(iv_lingjiangtai, 8);
		setPosition(iv_flystar, 14);
		setPosition(iv_microphone, 17);
		setPosition(iv_shou, 19);
		setPosition(iv_sound, 6);

		tv_life_num.setText(del_life + "/" + life);
		pb_progressbar.setProgress(del_life * 100 / life);
		tv_star_num.setText("0");
	}

	/**
	 * Must run before setView: it sets mContext, used by every preference call, creates mVideoBiz,
	 * used by every position call, and builds path_images, used by setBackground.
	 */
	private void initializationData() {
		mContext = this;
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		showRecord = false;
		isFinish = false;
		isFirst = true;
		isFirstTishi = true;
		// Both extras default to 1 when absent; guanka_num is shown as the round label.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);

		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		initGuanka();// 初始化关卡
		// Registering lets onEventMainThread receive ProgressState events; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	/**
	 * Acts only while recording: remembers the first page left, so a later score goes to that page
	 * rather than the one turned to.
	 */
	final void jiluFanye() {
		if (start_record) {
			haveFanye = true;
			if (oldPage == 0) {
				oldPage = page;
			}
		}
	}

	/**
	 * Each call builds a new FrameAnimation over soundFrames with detal_time + 60, i.e. 160;
	 * onDestroy releases only the last one built.
	 */
	private void playSoundAnimation() {// 正在录音播放声音动画
		iv_sound.setVisibility(View.VISIBLE);
		mSceneAnimation_sound = new FrameAnimation(mContext, iv_sound,
				GameStarResources.soundFrames, detal_time + 60, false);
		mSceneAnimation_sound.play(0);
	}

	/**
	 * Opens the chosen book: the left cover uses index slot i_gamestar_12_2 and the right the next
	 * slot. The book folder supplies page images and mp3 files, reading starts on page 2, and
	 * there are page_size - 2 score slots, so 12 image files give 10.
	 */
	private void readAndWaitRecord(boolean isLeft) {
		if (isLeft) {
			book_id = ConstantGameStar.index_book_gamestar_12_2[ConstantGameStar.i_gamestar_12_2];
		} else {
			book_id = ConstantGameStar.index_book_gamestar_12_2[ConstantGameStar.i_gamestar_12_2 + 1];
		}

		book_name = ConstantGameStar.getGamestar_12_2_bookname(level, book_id);
		book_path = path + book_name + "/images/";
		mp3_path = path + book_name + "/mp3/";

		page_size = BaseCommon.getImageFiles(book_path);
		page = 2;

		showLayout2(true);// 显示2

		score_everypage = new int[page_size - 2];
		for (int i = 0; i < page_size - 2; i++) {
			score_everypage[i] = 0;
		}

		setBookBackground(iv_book_onepage, page + "");
		playMusicOnly(path + GameStarResources.soundPaths[21][3], false);
		// Waits the prompt's listed duration before delayed action 5.
		delayDo(5, GameStarResources.durations[21][3]);
	}

	/**
	 * isFinish is set first so playMusicOnly refuses new sound during teardown; message 9 is sent
	 * before the players are released.
	 */
	private void returnHome() {
		isFinish = true;
		handler.sendMessage(handler.obtainMessage(9));
		
		clearMedia();
		this.finish();
	}

	/**
	 * Ignored while a book is open. A new level is saved and setGameLevelImage runs initGuanka and
	 * initQuestion; initAll then reruns initGuanka and initLife, while its initQuestion does
	 * nothing when the first call already set haveInitQuestion.
	 */
	private void saveLevel(int le) {
		if (!showRecord) {
			haveInitQuestion = false;
			if (le != CommonSharePreferences.getGameStarLevel_12_2(mContext)) {
				level = le;
				CommonSharePreferences
						.setGameStarLevel_12_2(mContext, level);
				setGameLevelImage();
				initAll();
			}
		}
	}

	/**
	 * Writes num under the key for the current level; a level outside 1 to 4 writes nothing.
	 */
	private void saveLife(int num) {
		if (level == 1) {
			CommonSharePreferences.setGameStar12To2LevelAALifeNum(
					mContext, num);
		} else if (level == 2) {
			CommonSharePreferences.setGameStar12To2LevelALifeNum(mContext,
					num);
		} else if (level == 3) {
			CommonSharePreferences.setGameStar12To2LevelBLifeNum(mContext,
					num);
		} else if (level == 4) {
			CommonSharePreferences.setGameStar12To2LevelCLifeNum(mContext,
					num);
		}

	}

	/**
	 * Hides the reading layout and shows both covers; picture names lose ".png" because
	 * setBackground takes a bare name under path_images. The selected frames are indexed by level
	 * - 1, so level must be 1 to 4.
	 */
	private void selectBook() {
		showLayout2(false);// 隐藏2
		setBackground(iv_question_1,
				ConstantGameStar.getGamestarLeftPic12_2(level,
						ConstantGameStar.index_book_gamestar_12_2[ConstantGameStar.i_gamestar_12_2])
						.replace(".png", ""));// 显示左图
		setBackground(iv_question_2,
				ConstantGameStar.getGamestarRightPic12_2(level,
						ConstantGameStar.index_book_gamestar_12_2[ConstantGameStar.i_gamestar_12_2 + 1]).replace(".png", ""));// 显示右图
		iv_leftbook_over.setBackgroundResource(GameStarResources.selectedBookBackgrounds[level-1]);
		iv_rightbook_over.setBackgroundResource(GameStarResources.selectedBookBackgrounds[level-1]);
	}

	/**
	 * Game images come from path_images through CommonBitmap.drawableChange; setBookBackground
	 * does the same from the open book's folder.
	 */
	final void setBackground(View view, String imagePath) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(
				path_images, imagePath));
	}

	private void setBookBackground(View view, String imagePath) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(
				book_path, imagePath));
	}

	private void setCommonView() {
		setBackground(iv_leftbook_bg, "iv_theatre_game2_selbook_bg");
		setBackground(iv_rightbook_bg, "iv_theatre_game2_selbook_bg");
		setBackground(iv_fanye_left, "iv_theatre_fanye_left");
		setBackground(iv_fanye_right, "iv_theatre_fanye_right");
		setBackground(iv_book_bg, "iv_theatre_game2_book_bg");
		setBackground(iv_lingjiangtai, "iv_theatre_game2_jiang");
	}

	/**
	 * The current level's button gets image [k][1] and the other three get [k][0]. The level is
	 * then written with setGameStarLevel_12_1 and the round restarts through initGuanka and
	 * initQuestion.
	 */
	private void setGameLevelImage() {

		if ((level - 1) == 0) {
			setBackground(iv_level_aa, GameStarResources.levelImages[0][1]);
		} else {
			setBackground(iv_level_aa, GameStarResources.levelImages[0][0]);
		}
		if (1 == (level - 1)) {
			setBackground(iv_level_a, GameStarResources.levelImages[1][1]);
		} else {
			setBackground(iv_level_a, GameStarResources.levelImages[1][0]);
		}
		if (2 == (level - 1)) {
			setBackground(iv_level_b, GameStarResources.levelImages[2][1]);
		} else {
			setBackground(iv_level_b, GameStarResources.levelImages[2][0]);
		}
		if (3 == (level - 1)) {
			setBackground(iv_level_c, GameStarResources.levelImages[3][1]);
		} else {
			setBackground(iv_level_c, GameStarResources.levelImages[3][0]);
		}

		if (level <= 4) {
			CommonSharePreferences.setGameStarLevel_12_1(mContext, level);// 记载当前的级别
		}

		initGuanka();// 设置游戏初始化

		initQuestion();// 启动第一关游戏
	}

	final void setPosition(View view, int num) {
		mVideoBiz.setViewPositionNoSuoxiao(view, num, ScreenRegions.scoreRegions,
				scaleQPW,scaleQPH);
	}

	private void setPositionCommon(View view, int num) {
		mVideoBiz.setViewPositionNoSuoxiao(view, num, ScreenRegions.defaultRegions,
				scaleQPW,scaleQPH);
	}

	/**
	 * Looks up and wires views, then in order hides layout_2, places views, sets shared images and
	 * calls setGameLevelImage, which starts the first question, before initLife fills the life
	 * display.
	 */
	private void setView() {
		setTopView("正在开启...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);// 第几关
		tv_guanka.setText("第" + guanka_num + "关");
		layout_bg = (RelativeLayout) findViewById(R.id.layout_bg);// 背景
		iv_progress = (ImageView) findViewById(R.id.iv_progress);// 进度条背景
		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);// 进度条
		iv_star = (ImageView) findViewById(R.id.iv_star);// 底部五角星背景
		iv_star_icon = (ImageView) findViewById(R.id.iv_star_icon);// 底部五角星图标
		iv_level_aa = (ImageView) findViewById(R.id.iv_level_aa);// 选择几级书
		iv_level_a = (ImageView) findViewById(R.id.iv_level_a);
		iv_level_b = (ImageView) findViewById(R.id.iv_level_b);
		iv_level_c = (ImageView) findViewById(R.id.iv_level_c);
		iv_question_1 = (ImageView) findViewById(R.id.iv_question_1);// 左要显示的题
		iv_question_2 = (ImageView) findViewById(R.id.iv_question_2);
		iv_leftbook_bg = (ImageView) findViewById(R.id.iv_leftbook_bg);// 左框
		iv_rightbook_bg = (ImageView) findViewById(R.id.iv_rightbook_bg);// 右框
		iv_leftbook_over= (ImageView) findViewById(R.id.iv_leftbook_over);// 选中书的框
		iv_rightbook_over= (ImageView) findViewById(R.id.iv_rightbook_over);
		iv_fanye_left= (ImageView) findViewById(R.id.iv_fanye_left);// 翻页按钮
		iv_fanye_right= (ImageView) findViewById(R.id.iv_fanye_right);
		iv_book_bg= (ImageView) findViewById(R.id.iv_book_bg);// 书背景
		iv_book_onepage= (ImageView) findViewById(R.id.iv_book_onepage);
		iv_lingjiangtai= (ImageView) findViewById(R.id.iv_lingjiangtai);
		
		layout_2 = (RelativeLayout) findViewById(R.id.layout_2);// 跟读模块
		iv_shou = (ImageView) findViewById(R.id.iv_shou);

		iv_question_1.setOnClickListener(this);
		iv_question_2.setOnClickListener(this);

		iv_level_aa.setOnClickListener(this);
		iv_level_a.setOnClickListener(this);
		iv_level_b.setOnClickListener(this);
		iv_level_c.setOnClickListener(this);
		iv_fanye_left.setOnClickListener(this);
		iv_fanye_right.setOnClickListener(this);
		
		iv_flystar = (ImageView) findViewById(R.id.iv_flystar);
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_daoju1 = (ImageView) findViewById(R.id.iv_daoju1);
		iv_daoju2 = (ImageView) findViewById(R.id.iv_daoju2);
		iv_daoju3 = (ImageView) findViewById(R.id.iv_daoju3);

		iv_microphone = (ImageView) findViewById(R.id.iv_microphone);// 录音按钮
		iv_microphone.setVisibility(View.INVISIBLE);
		iv_sound = (ImageView) findViewById(R.id.iv_sound);// 录音中声音动画
		iv_sound.setVisibility(View.INVISIBLE);

		tv_life_num = (TextView) findViewById(R.id.tv_life_num);// 能量值
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);// 打分变化增加星星数
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);// 第几关
		tv_daoju1_sum = (StrokeTextView) findViewById(R.id.tv_daoju1_sum);
		tv_daoju2_sum = (StrokeTextView) findViewById(R.id.tv_daoju2_sum);
		tv_daoju3_sum = (StrokeTextView) findViewById(R.id.tv_daoju3_sum);
		tv_score = (StrokeTextView) findViewById(R.id.tv_score);// 显示的分数

		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);// 重听按钮
		bt_back = (ImageView) findViewById(R.id.bt_back);

		bt_back.setOnClickListener(this);// 监听按钮
		btn_readagain.setOnClickListener(this);// 重听

		btn_readagain.setVisibility(View.INVISIBLE);// 重听
		iv_daoju1.setOnClickListener(this);
		iv_daoju2.setOnClickListener(this);
		iv_daoju3.setOnClickListener(this);

		iv_microphone.setOnClickListener(this);

		tv_daoju1_sum.setText(num_tool_1 + "");
		showLayout2(false);
		initViewPosition();
		setCommonView();
		setGameLevelImage();// 设置书和4个级别按钮以及进度，生命
		initLife();
	}

	/**
	 * Slides the hand from hint row i to row j over 4000 ms, using column 2 of each row as the x
	 * values and column 3 for the second pair of arguments, then schedules action 11 for when the
	 * slide ends.
	 */
	final void shouRun(ImageView iv_shou, int i, int j) {
		iv_shou.setVisibility(View.VISIBLE);
		int startX;
		int endX;
		startX = ScreenRegions.hintRegions[i][2];
		endX = ScreenRegions.hintRegions[j][2];
		AnimationBiz.slideLineviewOnTime(iv_shou, startX, endX,
				ScreenRegions.hintRegions[i][3], ScreenRegions.hintRegions[j][3],
				scaleQPW, 4000);
		delayDo(11, 4000);
	}

	/**
	 * Keeps showRecord in step with layout_2; hiding also hides the microphone and the score.
	 */
	private void showLayout2(boolean show) {
		if (show) {
			layout_2.setVisibility(View.VISIBLE);
			showRecord = true;
		} else {
			layout_2.setVisibility(View.INVISIBLE);
			showRecord = false;
			iv_microphone.setVisibility(View.INVISIBLE);
			tv_score.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Quits the old looper first so only one background loop runs; a new HandlerThread then runs
	 * mBackgroundRunnable.
	 */
	private void startRoundProgress() {
		if (mHandler2 != null) {
			mHandler2.getLooper().quit();
		}
		mThread = new HandlerThread("MyHandlerThread"); // 新建HandlerThread实例
		mThread.start(); // 开启一个线程
		mHandler2 = new Handler(mThread.getLooper()); // 建立Handler
		mHandler2.post(mBackgroundRunnable);
	}

	private void stopBtnAndShou() {
		iv_shou.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(iv_shou);
	}

	/**
	 * Picks sound and podium by score: 61 to 69 use entry 0 and jiang3, 70 to 79 entry 1 and
	 * jiang2, 80 and up entry 2 and jiang1. ClickDo calls it only for scores above 60.
	 */
	private void successAnimation(int score) {
		delayDo(16, 2500);
		if (score < 70 && score >= 60) {
			playMusicOnly(path + GameStarResources.successSoundNames[0],
					false);
			setBackground(iv_lingjiangtai, "iv_theatre_game2_jiang3");
		} else if (score < 80) {
			playMusicOnly(path + GameStarResources.successSoundNames[1],
					false);
			setBackground(iv_lingjiangtai, "iv_theatre_game2_jiang2");
		} else if (score >= 80) {
			playMusicOnly(path + GameStarResources.successSoundNames[2],
					false);
			setBackground(iv_lingjiangtai, "iv_theatre_game2_jiang1");
		}
	}

	/**
	 * Turns one page, kept within 2 to page_size. Reaching page_size, e.g. 9 to 10 with page_size
	 * 10, plays no audio and schedules action 2 after 1.2 s; any other page plays its own mp3 with
	 * the flag true, which goes to the completion listener.
	 */
	final void updateBookPage(Boolean fanye) {

		if (fanye) {
			// Forward turns stop at page_size. Backward turns stop at 2, the first reading page.
			if (page < page_size)
				page++;
		} else {
			if (page > 2)
				page--;
		}
		setBookBackground(iv_book_onepage, page + "");
		if (page == page_size) {
			delayDo(2, 1200);
		} else {
			playMusicOnly(mp3_path + page + ".mp3", true);
		}

	}

	/**
	 * Does nothing unless recording; otherwise clears the hand, sets start_record false, sends
	 * message 9 and hides the microphone.
	 */
	private void uploadRecord() {
		if(start_record) {
			iv_shou.clearAnimation();
			iv_shou.setVisibility(View.GONE);
			start_record = !start_record;
			handler.sendMessage(handler.obtainMessage(9));
			iv_microphone.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    super.onActivityResult(requestCode, resultCode, intent);
	    switch(requestCode)
	    {
	    case 1:
	    	if(intent != null) {
	    		int status = intent.getExtras().getInt("status");
	    		System.out.println("-----onActivityResult-----------status--------->"+status);
	    		if(status == 1) {
	    			this.finish();
	    		} else if(status == 3) {
	    			if(del_life <= 0) {
	    				del_life = life;
	    				tv_life_num.setText(del_life + "/" + life);
	    				saveLife(del_life);
	    			}
	    			// isFinish must be cleared before initAll, since initGuanka and initQuestion
	    			// do nothing while it is set.
	    			isFinish = false;
	    			initAll();
	    			pb_progressbar.setProgress(del_life * 100 / life);
	    			tv_star_num.setText("0");
	    		} else if(status == 4) {
	    			if(del_life <= 0) {
	    				del_life = life;
	    				tv_life_num.setText(del_life + "/" + life);
	    				saveLife(del_life);
	    			}
	    			isFinish = false;
	    			guanka_num++;
	    			tv_guanka.setText("第" + guanka_num + "关");
	    			tv_star_num.setText("0");
	    		}
	    	}
	        break;
	    }
	}

	@Override
	public void onClick(View v) {
		if (v == bt_back) {
			returnHome();

		} else if (v == btn_readagain) {
			playMusicOnly(
					mp3_path + page + ".mp3", false);
			return;
		}
		if (System.currentTimeMillis() - lastClick > 800) {// 防止点击过快
			lastClick = System.currentTimeMillis();

			if (v == iv_level_aa) {
				saveLevel(1);
			} else if (v == iv_level_a) {
				saveLevel(2);
			} else if (v == iv_level_b) {
				saveLevel(3);
			} else if (v == iv_level_c) {
				saveLevel(4);
			}

			// The first tool fills the progress bar and clears the fail count without changing
			// del_life.
			if (v == iv_daoju1) {
				pb_progressbar.setProgress(100);
				errorNum = 0;
			}

			if (v == iv_fanye_left) {
				// A page turn during recording stops the recording instead of turning, then
				// schedules action 18 (19 for the right arrow) after 2.5 s; clickIphoneStop is
				// cleared so a failing score does not reshow the microphone.
				if (start_record) {
					clickIphoneStop = false;
					uploadRecord();
					delayDo(18, 2500);
				} else {
					jiluFanye();
					updateBookPage(false);
				}

			} else if (v == iv_fanye_right) {
				if (start_record) {
					clickIphoneStop = false;
					uploadRecord();
					delayDo(19, 2500);
				} else {
					jiluFanye();
					updateBookPage(true);
				}

			} else if (v == iv_microphone) {
				// Starting a recording hides the hand, resets the podium, shows the stop image and
				// sends message 8; a second tap goes through uploadRecord.
				if (!start_record) {// 开始录音
					stopBtnAndShou();
					setBackground(iv_lingjiangtai, "iv_theatre_game2_jiang0");
					setBackground(iv_microphone, "iv_theatre_recorder_stop");
					start_record =  !start_record;
					handler.sendMessage(handler.obtainMessage(8));

				} else {// 关闭录音
					clickIphoneStop = true;
					uploadRecord();
				}
			} else if (v == iv_question_1) {
				readAndWaitRecord(true);
			} else if (v == iv_question_2) {
				readAndWaitRecord(false);
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamestar_12_2);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 常亮
		initializationData();
		setView();
	}

	/* 释放资源 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler2 != null && mBackgroundRunnable != null) {
			mHandler2.removeCallbacks(mBackgroundRunnable); // 停止线程
		}
		if (mHandler2 != null) {
			mHandler2.getLooper().quit();
		}

		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		try {
			if (mSceneAnimation_sound != null) {
				mSceneAnimation_sound.release();
			}

			iv_microphone.clearAnimation();
			iv_star.setBackground(null);
			iv_level_a.setBackground(null);// 选择几级书
			iv_level_b.setBackground(null);
			iv_level_c.setBackground(null);
			iv_level_aa.setBackground(null);

			iv_daoju1.setBackground(null);
			iv_daoju2.setBackground(null);
			iv_daoju3.setBackground(null);

			iv_microphone.setBackground(null);
			iv_sound.setBackground(null);
			layout_bg.setBackground(null);
			bt_back.setBackground(null);
			btn_readagain.setBackground(null);
			iv_progress.setBackground(null);
			iv_leftbook_bg.setBackground(null);// 左框
			iv_rightbook_bg.setBackground(null);// 右框
			iv_question_1.setBackground(null);// 左要显示的题
			iv_question_2.setBackground(null);
			iv_leftbook_over.setBackground(null);
			iv_rightbook_over.setBackground(null);
			
			iv_fanye_left.setBackground(null);
			iv_fanye_right.setBackground(null);
			iv_book_bg.setBackground(null);
			iv_book_onepage.setBackground(null);
			iv_lingjiangtai.setBackground(null);
		} catch (Exception e) {
		}
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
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
	

	@Subscribe
	public void onEventMainThread(ProgressState event) {// 接收数据
		if (event.getStatus()) {
			if (ProgressState.getInitComplete()) {
				isFirst = false;
				ProgressState.setInitComplete(false);
				handler.sendMessage(handler.obtainMessage(4));
			} else {
				handler.sendMessage(handler.obtainMessage(3));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			deleteEngin();
			returnHome();
			return true;
		}else{
			return super.onKeyDown(keyCode, msg);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isFinish = true;
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.stop();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		stopRecord();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		if (!isFirst) {// 更新数据
			haveInitQuestion = false;
			handler.sendMessage(handler.obtainMessage(4));
		}
		isFinish = false;
	}

	/**
	 * Plays path on a looping mMediaPlayer; on any error the trace is printed and playback is
	 * skipped.
	 */
	public void playMusic(String path) {
		try {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer
					.setOnCompletionListener(new Game12To2NoopCompletionListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays one non-looping sound on mMediaPlayer2, releasing the previous player first so two
	 * calls do not leave two effect players. Does nothing while isFinish is true; is_lingyingen is
	 * handed to the completion listener, and an error listener is attached too.
	 */
	public void playMusicOnly(String path, boolean is_lingyingen) {
		if (!isFinish) {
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
				mMediaPlayer2.setDataSource(path);
				mMediaPlayer2.setLooping(false);
				mMediaPlayer2.prepare();
				mMediaPlayer2.start();
				mMediaPlayer2
						.setOnCompletionListener(new MicrophoneStartCompletionListener(
								this, is_lingyingen));
				mMediaPlayer2.setOnErrorListener(new Game12To2ErrorListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
