/*
 * Runs one round of a pronunciation game: a word is shown, and a score passed to ClickDo decides
 * the outcome. A score above 60 sails the ship forward and adds stars; a lower score costs a life
 * and up to 10 stars. Startup goes onCreate, then initializationData (scale factors, paths, saved
 * per-level state via initGuanka, EventBus registration), then setView (view lookup, layout from
 * the region tables, whale animation). ProgressState events and onResume post messages to handler,
 * and the isFinish, isFirst and haveInitQuestion flags decide when initQuestion may set up a word.
 * The word position lives in ConstantGameStar and the unlock counters in SharedPreferences, so
 * both outlast this activity; onPause, returnHome and onDestroy stop audio, threads and frame
 * animations.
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

import com.lanvatia.android.AudioWordActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.RoundProgressBar;
import com.renlavex.raz.widgets.SceneAnimation;
import com.renlavex.raz.widgets.StrokeTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks on its own buttons. Fields such as width, height and rlDefineProgress, and the
 * methods setTopView, deleteEngin and stopRecord, are not declared here and come from
 * AudioWordActivity.
 */
public class GameStar3To2Activity extends AudioWordActivity implements View.OnClickListener {

	private ImageView iv_progress, iv_star, iv_whale, iv_sound;
	private RelativeLayout layout_bg;
	private TextView tv_guanka, tv_eship_num, tv_longship_num;
	private ImageView bt_back, btn_readagain, iv_daoju1, iv_daoju2, iv_daoju3;
	private ProgressBar pb_progressbar;
	private TextView tv_word, tv_life_num, tv_star_num;

	/**
	 * Static, so every instance shares it. startRoundProgress replaces it with a fresh thread on
	 * each call, after quitting the looper of the previous mHandler2.
	 */
	private static HandlerThread mThread = null;
	/**
	 * Created during field initialization with this activity. startRoundProgress posts it to
	 * mHandler2's background looper, and onDestroy removes it.
	 */
	Runnable mBackgroundRunnable = new GameStar3To2ProgressTask(this);
	Handler mHandler2 = null;

	Context mContext;
	private SceneAnimation mSceneAnimation_whale, mSceneAnimation_bottle1,
			mSceneAnimation_bottle2, mSceneAnimation_bottle3;
	SceneAnimation mSceneAnimation_ship;
	private FrameAnimation mSceneAnimation_sound;
	private int size_test;
	/**
	 * scaleQPW and scaleQPH map the 1280x720 design layout onto the screen; for example, a
	 * 1920x1080 screen gives 1.5 for both.
	 */
	private float scaleQPW = 1f;
	private float scaleQPH = 1f;
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;
	private int xoffset = 0;
	private int yoffset = 0;
	private int offtime = 0;
	private float suoxiao = 1.f;

	ImageView iv_bottle1, iv_bottle2, iv_bottle3;
	private int[] question_1 = new int[] { 0, 1 };
	private int[] question_2 = new int[] { 0, 1, 2 };
	/**
	 * life starts at 10, but initGuanka replaces it with the saved count. star_num is this round's
	 * score, and a miss never pushes it below 0.
	 */
	int star_num = 0, life = 10;
	/**
	 * Progress-bar units per life, so 10 lives fill the bar to 100 and 7 lives show 70.
	 */
	private int delta_life = 10;
	int guanka_num = 1;// 关卡
	int index = 0;
	private int ship_type = 0;// 战舰类型
	private int w_size = 0;
	/**
	 * Frame delay given to every SceneAnimation; the whale uses this value plus 60. ClickDo
	 * declares a local variable with the same name, which leaves this field untouched.
	 */
	private int detal_time = 100;
	ImageView iv_microphone;
	/**
	 * Time of the last accepted click, used by the 800 ms guard in onClick.
	 */
	private long lastClick = 0;
	private int mProgress = 0;
	/**
	 * Set by onPause, returnHome and clearMedia, and cleared by onResume and by the replay and
	 * next-level results. While it is true, initGuanka, initQuestion and playMusicOnly do nothing.
	 */
	boolean isFinish = false;
	private int num_tool_1 = 12; // 道具1的数量

	/**
	 * Lowercased word from the previous miss; a second miss on the same word makes ClickDo move on
	 * to the next word.
	 */
	private String now_word = ""; // 当前错误的单词
	String path;

	// 答对和答错的次数
	static int goodNum = 0, errorNum = 0;
	private StrokeTextView tv_daoju1_sum, tv_daoju2_sum, tv_daoju3_sum;
	static int question_num = 10;

	private ImageView iv_select_bg, iv_select_icon, iv_select_ship1,
			iv_select_ship2, iv_select_ship3;
	/**
	 * num_70 counts answers scoring above 70 and num_80 those above 80. Both are static, are
	 * loaded from SharedPreferences in initGuanka, and drive the ship unlocks at 30 and 60.
	 */
	private static int num_70 = 0; // 保存完成特殊小船(得70分以上)的次数
	private static int num_80 = 0; // 保存完成特殊小船(得80分以上)的次数
	/**
	 * Stays true until a ProgressState event reports that initialization is complete; until then
	 * onResume does not post a question request.
	 */
	private boolean isFirst = true;
	private ImageView iv_star_icon;
	/**
	 * Keeps initQuestion from setting up the same word twice; onResume clears it before posting
	 * message 4.
	 */
	boolean haveInitQuestion = false;// 是否已经初始化题目
	boolean isFirstTishi = true; // 是不是第一次初始化题目
	RoundProgressBar roundProgressBar;
	private String path_images;
	private VideoBiz mVideoBiz;
	private ImageView iv_flystar;
	ImageView iv_ship;

	/**
	 * Comma-separated list of the words missed in this round, without duplicates; initGuanka
	 * resets it.
	 */
	String error_word = ""; // 保存游戏时回答错误的单词

	/**
	 * initializationData must run before setView, because setView relies on mVideoBiz, path_images
	 * and the scale factors that it sets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_star_activity_3_2);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initializationData();
		setView();
	}

	/**
	 * Looks up every view, registers this activity as the click listener, then positions and skins
	 * the views. The read-again button, sound icon, flying star and round progress bar start
	 * hidden.
	 */
	private void setView() {
		setTopView("正在开启...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();

		iv_flystar = (ImageView) this.findViewById(R.id.iv_flystar);
		iv_flystar.setVisibility(View.INVISIBLE);

		roundProgressBar = (RoundProgressBar) this
				.findViewById(R.id.rp_progressbar);
		roundProgressBar.setVisibility(View.INVISIBLE);

		tv_guanka = (TextView) this.findViewById(R.id.levelno);
		tv_eship_num = (TextView) this.findViewById(R.id.tv_eship_num);
		tv_longship_num = (TextView) this.findViewById(R.id.tv_longship_num);
		tv_guanka.setText("第" + guanka_num + "关");
		layout_bg = (RelativeLayout) this.findViewById(R.id.layout_bg);
		iv_progress = (ImageView) this.findViewById(R.id.iv_progress);
		pb_progressbar = (ProgressBar) this.findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) this.findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) this.findViewById(R.id.iv_star_icon);// 星星图标
		iv_ship = (ImageView) this.findViewById(R.id.iv_ship);
		iv_bottle1 = (ImageView) this.findViewById(R.id.iv_bottle1);
		iv_bottle2 = (ImageView) this.findViewById(R.id.iv_bottle2);
		iv_bottle3 = (ImageView) this.findViewById(R.id.iv_bottle3);

		iv_select_bg = (ImageView) this.findViewById(R.id.iv_select_bg);
		iv_select_icon = (ImageView) this.findViewById(R.id.iv_select_icon);
		iv_select_ship1 = (ImageView) this.findViewById(R.id.iv_select_ship1);
		iv_select_ship2 = (ImageView) this.findViewById(R.id.iv_select_ship2);
		iv_select_ship3 = (ImageView) this.findViewById(R.id.iv_select_ship3);

		iv_whale = (ImageView) this.findViewById(R.id.iv_whale);

		iv_daoju1 = (ImageView) this.findViewById(R.id.iv_daoju1);
		iv_daoju2 = (ImageView) this.findViewById(R.id.iv_daoju2);
		iv_daoju3 = (ImageView) this.findViewById(R.id.iv_daoju3);

		iv_microphone = (ImageView) this.findViewById(R.id.iv_microphone);
		iv_sound = (ImageView) this.findViewById(R.id.iv_sound);
		iv_sound.setVisibility(View.INVISIBLE);

		tv_life_num = (TextView) this.findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) this.findViewById(R.id.tv_star_num);

		tv_word = (TextView) this.findViewById(R.id.tv_word);
		tv_guanka = (TextView) this.findViewById(R.id.levelno);
		tv_daoju1_sum = (StrokeTextView) this.findViewById(R.id.tv_daoju1_sum);
		tv_daoju2_sum = (StrokeTextView) this.findViewById(R.id.tv_daoju2_sum);
		tv_daoju3_sum = (StrokeTextView) this.findViewById(R.id.tv_daoju3_sum);

		btn_readagain = (ImageView) this.findViewById(R.id.btn_readagain);
		bt_back = (ImageView) this.findViewById(R.id.bt_back);

		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		btn_readagain.setVisibility(View.INVISIBLE);
		iv_daoju1.setOnClickListener(this);
		iv_daoju2.setOnClickListener(this);
		iv_daoju3.setOnClickListener(this);
		iv_select_ship1.setOnClickListener(this);
		iv_select_ship2.setOnClickListener(this);
		iv_select_ship3.setOnClickListener(this);

		tv_daoju1_sum.setText("" + num_tool_1);

		// Must follow all the lookups above, because initViewPosition reads every field they
		// assign.
		initViewPosition();
		initAnimation();

	}

	/**
	 * 初始化界面控件的背景图和位置等
	 */
	private void initViewPosition() {

		// 设置按钮位置
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0,
				ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		// Uses row 12 of stageOneRegions, while the back button above uses row 0 of a different
		// table; a row index only has meaning within its own table.
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 12,
				ScreenRegions.stageOneRegions, scaleQPW, scaleQPH);
		// 设置背景图
		setBackground(layout_bg, "iv_hc_game2_bg");

		// 设置进度条,星星,关卡
		setPositionCommon(pb_progressbar, 0);// 进度条
		// setPositionCommon reads ScreenRegions.defaultRegions and setPosition reads
		// stageTwoRegions, so the same number names different rectangles (for example, 12 for
		// tv_guanka here and for iv_select_bg below).
		setPositionCommon(iv_star, 2);// 星星
		setPositionCommon(iv_star_icon, 13);// 星星
		iv_star.setBackgroundResource(R.drawable.iv_ss_case);
		iv_star_icon.setBackgroundResource(R.drawable.iv_hc_star);
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);
		setPositionCommon(tv_guanka, 12);

		// 设置宝器物
		initViewCommon(iv_daoju1, 5, "iv_gstar_common_tool2");
		setPositionCommon(tv_daoju1_sum, 8);
		setPositionCommon(tv_daoju2_sum, 9);
		setPositionCommon(tv_daoju3_sum, 10);

		// 设置进度条人物位置,战舰位置,瓶子位置
		initView(iv_progress, 1, "iv_hc_lailai");
		// Row 5 is the ship's resting place; initShipWaitAnimation and initQuestion move it back
		// there after a success slide.
		setPosition(iv_ship, 5);
		setPosition(iv_bottle1, 9);
		setPosition(iv_bottle2, 10);
		setPosition(iv_bottle3, 11);

		// 小战船选择框
		initView(iv_select_bg, 12, "iv_hc_xc2");
		initView(iv_select_icon, 13, "iv_hc_xc");
		initView(iv_select_ship1, 14, "iv_hc_xc_yazi");
		setPosition(tv_eship_num, 35);
		setPosition(tv_longship_num, 36);
		
		setPosition(iv_whale, 17);

		// 单词显示区域
		setPosition(tv_word, 18);

		// 麦克风图标
		iv_microphone.setBackgroundResource(R.drawable.iv_hc_microphone);
		setPosition(iv_microphone, 37);
		setPosition(iv_flystar, 38);
		// The round progress bar shares row 37 with the microphone, so it is drawn over the same
		// spot.
		setPosition(roundProgressBar, 37);

		// 设置控件初值
		tv_life_num.setText(life + "/" + 10);
		// 10 lives × delta_life of 10 = 100, a full bar.
		pb_progressbar.setProgress(life * delta_life);
		tv_star_num.setText("0");
	}

	/**
	 * 定义控件
	 * 
	 * @param view
	 *            控件
	 * @param index
	 *            对应的rects的序号
	 * @param drawableStr
	 *            图片资源名字
	 */
	private void initView(View view, int index, String drawableStr) {
		setPosition(view, index);
		setBackground(view, drawableStr);
	}

	/**
	 * 定义控件
	 * 
	 * @param view
	 *            控件
	 * @param index
	 *            对应的rects的序号
	 * @param drawableStr
	 *            图片资源名字
	 */
	private void initViewCommon(View view, int index, String drawableStr) {
		setPositionCommon(view, index);
		setBackground(view, drawableStr);
	}

	/**
	 * 从控件集合中的定位控件
	 * 
	 * @param view
	 *            控件
	 * @param index
	 *            对应的rects的序号
	 */
	private void setPositionCommon(View view, int index) {
		mVideoBiz.setViewPositionNoSuoxiao(view, index,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	/**
	 * 从本地定位控件位置
	 * 
	 * @param view
	 *            控件
	 * @param index
	 *            对应的rects的序号
	 */
	private void setPosition(View view, int index) {
		mVideoBiz.setViewPositionNoSuoxiao(view, index,
				ScreenRegions.stageTwoRegions, scaleQPW, scaleQPH);
	}

	/**
	 * 定义控件图片
	 * 
	 * @param view
	 *            控件
	 * @param drawableStr
	 *            图片在sd卡上的存储名字
	 */
	private void setBackground(View view, String drawableStr) {
		// Unlike the R.drawable backgrounds set directly elsewhere, these images are read by
		// CommonBitmap from the path_images folder on external storage.
		view.setBackgroundDrawable(CommonBitmap.drawableChange(path_images,
				drawableStr));
	}

	/**
	 * 修改总星星数
	 * 
	 * @param fraction
	 */
	final void ClickDo(final int fraction) {
		// Scores above 60 count as correct, in three tiers: 61–70 adds 10 stars; 71–80 adds 20 and
		// raises num_70; above 80 adds 30 and raises both counters. For example, a fraction of 85
		// adds 1 to num_70 and num_80 and 30 to star_num.
		if (fraction > 60) { // 完成星星动画延时
			int detal_time;
			if (fraction <= 70) {
				successAnimation(fraction);
				playMusicOnly(path + GameStarResources.soundEffects[4]);
				star_num += 10;
				detal_time = 10;
			} else if (fraction <= 80) {
				num_70 += 1;
				playMusicOnly(path + GameStarResources.soundEffects[5]);
				successAnimation(fraction);
				star_num += 20;
				detal_time = 20;
				// The saved counts stop changing once num_70 passes 60 (and num_80 passes 90,
				// below), although the counters in memory keep rising during this session.
				if (num_70 <= 60) {
					CommonSharePreferences.setEShipNum(mContext, num_70);
				}
			} else {
				num_70 += 1;
				num_80 += 1;
				playMusicOnly(path + GameStarResources.soundEffects[6]);
				successAnimation(fraction);
				star_num += 30;
				detal_time = 30;
				if (num_70 <= 60) {
					CommonSharePreferences.setEShipNum(mContext, num_70);
				}
				if (num_80 <= 90) {
					CommonSharePreferences.setLongShipNum(mContext, num_80);
				}
			}
			// A correct answer always moves to the next word in the shared list; initQuestion
			// wraps the index when it reaches w_size.
			ConstantGameStar.i_gamestar_3_2++;
			goodNum++;
			iv_flystar.setVisibility(View.VISIBLE);
			AnimationBiz animationBiz = new AnimationBiz();
			// The local detal_time carries this tier's star gain (10, 20 or 30) into addCart,
			// along with the star counter view.
			animationBiz.addCart(mContext, layout_bg, iv_flystar, iv_star_icon,
					tv_star_num, detal_time);
			// The higher unlock is tested first: 60 answers above 80 save type 2; otherwise, 30
			// answers above 70 save type 1.
			if (num_80 >= 60) {
				CommonSharePreferences.setShipType(mContext, 2);// 可设置最高级别战舰
																// -2
			} else if (num_70 >= 30) {
				CommonSharePreferences.setShipType(mContext, 1);// 可设置中级别战舰
																// -1
			}
			CommonAnimation.startEnlargeAnimal2(iv_star_icon);
			// Refreshes the counters and ship icons so that a newly reached unlock shows at once.
			initShip();

		} else {
			// Misses are recorded using the word currently shown on screen.
			String word = tv_word.getText().toString();
			if (error_word.equals("")) {
				error_word = word;
			} else {
				// Wrapping both sides in commas matches whole entries only. With error_word
				// "cat,dog", the word "do" gives ",cat,dog,", which lacks ",do,", so "do" is
				// appended; "dog" would be skipped.
				if (!("," + error_word + ",").contains("," + word + ",")) {
					error_word = error_word + "," + word;
				}
			}
			// The first miss on a word stores it in now_word, and a second miss on that same word
			// advances the index, so each word gets two tries.
			if (now_word.equals(ConstantGameStar.w_gamestar_3_2[ConstantGameStar.i_gamestar_3_2]
					.toLowerCase())) {
				ConstantGameStar.i_gamestar_3_2++;
			} else {
				now_word = ConstantGameStar.w_gamestar_3_2[ConstantGameStar.i_gamestar_3_2]
						.toLowerCase();
			}
			errorNum++;
			// Stars drop by 10 only when at least 10 are held, so a count of 5 stays at 5.
			if (star_num >= 10) {
				star_num -= 10;
				tv_star_num.setText(star_num + "");
			}
			// Life is saved after every miss, so leaving and returning keeps the lower count.
			life--;
			tv_life_num.setText(life + "/" + 10);
			CommonSharePreferences.setGameStar3To2LifeNum(mContext, life);
			pb_progressbar.setProgress(life * delta_life);
			CommonAnimation.shakeAnimation(mContext, iv_star_icon);
			// ClickDo calls this last, after life and stars have been updated.
			failAnimation();
		}

	}

	/**
	 * 游戏初始化
	 */
	private void initGuanka() {
		// Does nothing while isFinish is true, which is why onActivityResult clears the flag
		// before calling it.
		if (!isFinish) {
			error_word = "";
			life = CommonSharePreferences.getGameStar3To2LifeNum(mContext);
			// A saved life of 0 or less restarts at 10 and is written back.
			if (life <= 0) {
				CommonSharePreferences.setGameStar3To2LifeNum(mContext, 10);
				this.life = 10;
			}
			star_num = 0;
			goodNum = 0;
			errorNum = 0;
			num_70 = CommonSharePreferences.getEShipNum(mContext);// 保存完成小战船(得70分以上)的次数
			num_80 = CommonSharePreferences.getLongShipNum(mContext);// 保存完成小战船(得80分以上)的次数
			ship_type = CommonSharePreferences.getNowShipType(mContext);
			// The word list is built on first use, and rebuilt after initQuestion has wrapped past
			// its end and set b_gamestar_3_2.
			if (ConstantGameStar.w_gamestar_3_2 == null
					|| ConstantGameStar.b_gamestar_3_2) {
				ConstantGameStar.intWGamestar_3_2();
			}
			// Cached so that initQuestion can wrap the index without reading the array again.
			w_size = ConstantGameStar.w_gamestar_3_2.length;

		}
	}

	/**
	 * 初始化赛题
	 */
	final void initQuestion() {
		// Runs only when haveInitQuestion is false and the activity is not finishing or paused; it
		// sets the flag at once so that repeated requests do nothing.
		if (!haveInitQuestion && !isFinish) {
			haveInitQuestion = true;
			initShip();
			iv_microphone.setVisibility(View.VISIBLE);
			// Cancels any running slide and puts the ship back at row 5 before the waiting frames
			// start.
			iv_ship.clearAnimation();
			setPosition(iv_ship, 5);
			iv_ship.setVisibility(View.VISIBLE);
			initShipWaitAnimation();// 战舰等待动画
			// Wrap-around: with 50 words, for example, index 50 resets to 0 and sets the rebuild
			// flag that initGuanka reads.
			if (ConstantGameStar.i_gamestar_3_2 >= w_size) {
				ConstantGameStar.i_gamestar_3_2 = 0;
				ConstantGameStar.b_gamestar_3_2 = true;
			}
			tv_word.setText(ConstantGameStar.w_gamestar_3_2[ConstantGameStar.i_gamestar_3_2]);
			// A new thread is started for the tip work of each question.
			new Thread(new GameStar3To2TipRunnable(this)).start();
		}
	}

	/**
	 * Plays on mMediaPlayer in a loop, separate from the one-shot mMediaPlayer2 used by
	 * playMusicOnly; onPause stops it, and clearMedia and onDestroy release it.
	 */
	public void playMusic(String filePath) {
		try {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(filePath);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new GameStar3To2CompletionNoop(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化战船
	 */
	private void initShip() {
		// The counters show progress toward each unlock and hide once the target is reached:
		// num_70 = 12 shows "12/30", and num_70 = 30 hides the counter.
		if (num_70 < 30) {
			tv_eship_num.setText(num_70 + "/" + 30);
			tv_eship_num.setVisibility(View.VISIBLE);
		} else {
			tv_eship_num.setVisibility(View.GONE);
		}
		if (num_80 < 60) {
			tv_longship_num.setText(num_80 + "/" + 60);
			tv_longship_num.setVisibility(View.VISIBLE);
		} else {
			tv_longship_num.setVisibility(View.GONE);
		}
		// The icons follow the saved unlock level, not ship_type. Level 2 or more shows both ships
		// unlocked, level 1 only the mid ship, and anything else shows both in their grey images.
		if (CommonSharePreferences.getShipType(mContext) >= 2) {
			// 开
			initView(iv_select_ship2, 15, "iv_hc_xc_e");
			initView(iv_select_ship3, 16, "iv_hc_xc_long");
		} else if (CommonSharePreferences.getShipType(mContext) == 1) {
			// 中级别开
			initView(iv_select_ship2, 15, "iv_hc_xc_e");
			initView(iv_select_ship3, 16, "iv_hc_xc_long_grey");
		} else {
			// 未开
			initView(iv_select_ship2, 15, "iv_hc_xc_e_grey");
			initView(iv_select_ship3, 16, "iv_hc_xc_long_grey");

		}
	}

	/**
	 * 初始化播放
	 */
	private void initAnimation() {

		// 鲸鱼活动
		clearAnimation(mSceneAnimation_whale);
		// The old frames are cleared first so that replay and next-level do not stack whale
		// animations; the frame delay passed here is 100 + 60 = 160.
		mSceneAnimation_whale = new SceneAnimation(mContext, iv_whale,
				path_images, GameStarResources.whaleAnimation,
				detal_time + 60, false, false);
		mSceneAnimation_whale.start(0);
	}

	/**
	 * 清除动画及动画帧
	 * 
	 * @param mSceneAnimation
	 */
	final void clearAnimation(SceneAnimation mSceneAnimation) {
		// Null-safe, so it can be called before an animation slot has been filled for the first
		// time.
		if (mSceneAnimation != null) {
			mSceneAnimation.clear();
		}
	}

	/**
	 * 瓶子上星星动画
	 * 
	 * @param index
	 */
	final void initBottleStarAnimation(int index) {
		// Index 0 and 1 pick the first two bottles; any other index, not just 2, picks the third.
		if (index == 0) {
			clearAnimation(mSceneAnimation_bottle1);
			mSceneAnimation_bottle1 = new SceneAnimation(mContext, iv_bottle1,
					path_images, GameStarResources.bottleStarAnimation,
					detal_time, true, false);
			mSceneAnimation_bottle1.start(0);
		} else if (index == 1) {
			clearAnimation(mSceneAnimation_bottle2);
			mSceneAnimation_bottle2 = new SceneAnimation(mContext, iv_bottle2,
					path_images, GameStarResources.bottleStarAnimation,
					detal_time, true, false);
			mSceneAnimation_bottle2.start(0);
		} else {
			clearAnimation(mSceneAnimation_bottle3);
			mSceneAnimation_bottle3 = new SceneAnimation(mContext, iv_bottle3,
					path_images, GameStarResources.bottleStarAnimation,
					detal_time, true, false);
			mSceneAnimation_bottle3.start(0);
		}
	}

	/**
	 * 瓶子等待动画
	 */
	final void initBottleWaitAnimation() {
		// Each bottle's previous animation is cleared before its replacement starts.
		clearAnimation(mSceneAnimation_bottle1);
		mSceneAnimation_bottle1 = new SceneAnimation(mContext, iv_bottle1,
				path_images, GameStarResources.bottleWaitAnimation, detal_time,
				false, false);
		mSceneAnimation_bottle1.start(0);
		clearAnimation(mSceneAnimation_bottle2);
		mSceneAnimation_bottle2 = new SceneAnimation(mContext, iv_bottle2,
				path_images, GameStarResources.bottleWaitAnimation, detal_time,
				false, false);
		mSceneAnimation_bottle2.start(0);
		clearAnimation(mSceneAnimation_bottle3);
		mSceneAnimation_bottle3 = new SceneAnimation(mContext, iv_bottle3,
				path_images, GameStarResources.bottleWaitAnimation, detal_time,
				false, false);
		mSceneAnimation_bottle3.start(0);
	}

	/**
	 * 正确状态的动画帧
	 * 
	 * @param fraction
	 */
	private void successAnimation(int fraction) {
		// A failure while starting the go animation is ignored, so the slide and the timed steps
		// below still run.
		try {
			initShipGoAnimation();
		} catch (Exception e) {
		}
		// The tier sets the slide and the timed steps. The ship moves from row 33 to row 6, 7 or 8
		// over 500, 1000 or 1500 ms, and the final step 1 comes at 1700, 2200 or 2500 ms, after
		// the slide has ended. Step 15 gets the tier number (1, 2 or 3) as its argument.
		if (fraction <= 70) {
			translateAnimation(iv_ship, 500, 33, 6);
			delayDo(10, 500);
			delayDo(15, 500, 1);
			delayDo(1, 1700);
		} else if (fraction <= 80) {
			translateAnimation(iv_ship, 1000, 33, 7);
			delayDo(10, 500);
			delayDo(12, 1000);
			delayDo(15, 1000, 2);
			delayDo(1, 2200);
		} else {
			translateAnimation(iv_ship, 1500, 33, 8);
			delayDo(10, 500);
			delayDo(12, 1000);
			delayDo(14, 1500);
			delayDo(15, 1500, 3);
			delayDo(1, 2500);
		}
	}

	/**
	 * Posts message 6 to handler instead of animating here.
	 */
	private void failAnimation() {
		handler.sendMessage(handler.obtainMessage(6));
	}

	/**
	 * 战舰滑动
	 * 
	 * @param view
	 * @param detalTime
	 * @param from
	 * @param to
	 */
	final void translateAnimation(View view, int detalTime, int from, int to) {
		// Uses columns 2 and 3 of the from and to rows of stageTwoRegions as the start and end
		// values, and passes only scaleQPW as the scale.
		CommonAnimation.translateAnimation1(view, detalTime,
				ScreenRegions.stageTwoRegions[from][2],
				ScreenRegions.stageTwoRegions[to][2],
				ScreenRegions.stageTwoRegions[from][3],
				ScreenRegions.stageTwoRegions[to][3],
				scaleQPW);

	}

	private void initShipGoAnimation() {
		clearAnimation(mSceneAnimation_ship);
		// ship_type 0 selects the basic frames and 1 the mid frames; any other value uses the long
		// ship frames.
		if (ship_type == 0) {
			mSceneAnimation_ship = new SceneAnimation(mContext, iv_ship,
					path_images, GameStarResources.shipGoBasic, detal_time,
					false, true);
		} else if (ship_type == 1) {
			mSceneAnimation_ship = new SceneAnimation(mContext, iv_ship,
					path_images, GameStarResources.shipGoMid, detal_time,
					false, true);
		} else {
			mSceneAnimation_ship = new SceneAnimation(mContext, iv_ship,
					path_images, GameStarResources.shipGoLong, detal_time,
					false, true);
		}
		mSceneAnimation_ship.start(0);
	}

	/**
	 * 战舰等待动画
	 */
	private void initShipWaitAnimation() {
		// Resets the ship to row 5, then picks the waiting frames by ship_type in the same way as
		// initShipGoAnimation.
		setPosition(iv_ship, 5);
		clearAnimation(mSceneAnimation_ship);
		if (ship_type == 0) {
			mSceneAnimation_ship = new SceneAnimation(mContext, iv_ship,
					path_images, GameStarResources.shipWaitBasic, detal_time,
					false, false);
		} else if (ship_type == 1) {
			mSceneAnimation_ship = new SceneAnimation(mContext, iv_ship,
					path_images, GameStarResources.shipWaitMid, detal_time,
					false, false);
		} else {
			mSceneAnimation_ship = new SceneAnimation(mContext, iv_ship,
					path_images, GameStarResources.shipWaitLong, detal_time,
					false, false);
		}
		mSceneAnimation_ship.start(0);
	}

	private void initializationData() {
		mContext = GameStar3To2Activity.this;
		// The scale factors must be set before setView, since every positioning call uses them.
		scaleQPW = width / 1280.0f;
		scaleQPH = height / 720.0f;
		isFinish = false;
		isFirst = true;
		isFirstTishi = true;
		// The level number defaults to 1 when the intent has no extra, and appears in the level
		// title.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);
		// Sounds are read from path, and images from its images subfolder on external storage.
		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		initGuanka();
		// Registered last; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}
	
	@Subscribe
	public void onEventMainThread(ProgressState state){
		// Only events with a true status have any effect. When the static completion flag is set,
		// it is cleared so that only one event takes this branch, isFirst is cleared so that later
		// onResume calls post requests, and message 4 is posted; otherwise message 3 is posted.
		if(state.getStatus()){
			if(ProgressState.getInitComplete()){
				isFirst = false;
				ProgressState.setInitComplete(false);
				handler.sendMessage(handler.obtainMessage(4));
			}else {
				handler.sendMessage(handler.obtainMessage(3));
			}
		}
	}

	/**
	 * 延时做什么事
	 * 
	 * @param todo
	 * @param delay
	 */
	final void delayDo(final int todo, final long delay) {

		// Each call starts a new thread that carries the delay, the step code and, in the overload
		// below, one extra argument; the top tier in successAnimation starts five of them at once.
		new Thread(new GameStar3To2DelayRunnable(this, delay, todo)).start();
	}

	private void delayDo(final int todo, final long delay, final int args) {

		new Thread(new GameStar3To2DelayIntRunnable(this, delay, todo, args))
				.start();
	}

	private void returnHome() {
		// isFinish is set first so that sound and question setup stop before message 9 is posted
		// and the players are released.
		isFinish = true;
		handler.sendMessage(handler.obtainMessage(9));
		clearMedia();
		finish();
	}

	/**
	 * 释放播放器
	 */
	private void clearMedia() {
		// Releases both players and sets them to null, so later null checks in playMusicOnly and
		// onDestroy skip them.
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

	@Override
	public void onClick(View v) {
		// Back and read-again are handled before the 800 ms guard, so they respond to every tap.
		// Read-again plays path plus the lowercased current word plus ".mp3"; for example, "Apple"
		// becomes "apple.mp3".
		if (v == bt_back) {
			returnHome();
		} else if (v == btn_readagain) { // 重复读
			playMusicOnly(path
					+ ConstantGameStar.w_gamestar_3_2[ConstantGameStar.i_gamestar_3_2]
							.toLowerCase() + ".mp3");
			return;
		}
		// The remaining buttons accept one click per 800 ms; a second tap 500 ms after the first
		// is ignored.
		if (System.currentTimeMillis() - lastClick > 800) {
			lastClick = System.currentTimeMillis();
			// The first tool refills life to 10, resets errorNum and saves the full life.
			if (v == iv_daoju1) { // 道具1
				int fill_life = 100;
				life = 10;
				pb_progressbar.setProgress(fill_life);
				errorNum = 0;
				tv_life_num.setText("10/10");
				CommonSharePreferences.setGameStar3To2LifeNum(mContext, 10);
			} else if (v == iv_select_ship1) {
				ship_type = 0;
				CommonSharePreferences.setNowShipType(mContext, 0);
				initShipWaitAnimation();
			} else if (v == iv_select_ship2) {
				// Ship 2 needs a saved unlock level of 1 or more, and ship 3 needs 2 or more.
				// While a ship is locked, a hint sound plays only if the matching counter is still
				// below 30 or 60.
				if (CommonSharePreferences.getShipType(mContext) > 0) {
					ship_type = 1;
					CommonSharePreferences.setNowShipType(mContext, 1);
					initShipWaitAnimation();
				} else {
					// 要完成30次得70分以上发音，才能解锁
					if (num_70 < 30) {
						playMusicOnly(path + "ts_select_ship2.mp3");
					}
				}
			} else if (v == iv_select_ship3) {
				if (CommonSharePreferences.getShipType(mContext) > 1) {
					ship_type = 2;
					CommonSharePreferences.setNowShipType(mContext, 2);
					initShipWaitAnimation();
				} else {
					// 要完成60次得80分以上发音，才能解锁
					if (num_80 < 60) {
						playMusicOnly(path + "ts_select_ship3.mp3");
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: deleteEngin runs before returnHome, and returning true skips the
		// default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			deleteEngin();
			returnHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending progress work is removed and its looper quit, then all queued handler messages
		// are dropped, before the animations and views are released.
		if (mHandler2 != null && mBackgroundRunnable != null) {
			mHandler2.removeCallbacks(mBackgroundRunnable);
		}
		if (mHandler2 != null) {
			mHandler2.getLooper().quit();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		try {
			if (this.mSceneAnimation_sound != null) {
				this.mSceneAnimation_sound.release();
			}
			if (this.mSceneAnimation_ship != null) {
				this.mSceneAnimation_ship.clear();
			}
			if (this.mSceneAnimation_bottle1 != null) {
				this.mSceneAnimation_bottle1.clear();
			}
			if (this.mSceneAnimation_bottle2 != null) {
				this.mSceneAnimation_bottle2.clear();
			}
			if (this.mSceneAnimation_bottle3 != null) {
				this.mSceneAnimation_bottle3.clear();
			}
			if (this.mSceneAnimation_whale != null) {
				this.mSceneAnimation_whale.clear();
			}
			iv_microphone.clearAnimation();
			// Setting the backgrounds to null means the views no longer hold the image drawables
			// loaded from storage.
			iv_star.setBackground(null);
			iv_ship.setBackground(null);
			iv_bottle1.setBackground(null);
			iv_bottle2.setBackground(null);
			iv_bottle3.setBackground(null);
			iv_select_bg.setBackground(null);
			iv_select_icon.setBackground(null);
			iv_select_ship1.setBackground(null);
			iv_select_ship2.setBackground(null);
			iv_select_ship3.setBackground(null);
			iv_whale.setBackground(null);
			iv_daoju1.setBackground(null);
			iv_daoju2.setBackground(null);
			iv_daoju3.setBackground(null);
			iv_microphone.setBackground(null);
			iv_sound.setBackground(null);
			layout_bg.setBackground(null);
			bt_back.setBackground(null);
			btn_readagain.setBackground(null);
			iv_progress.setBackground(null);
		} catch (Exception e) {
		}
		try{
			EventBus.getDefault().unregister(this);
		}catch(Exception e){
			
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
	protected void onPause() {
		super.onPause();
		// While paused, isFinish blocks new sounds and question setup; the players are stopped but
		// not released, and recording is stopped.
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
		isFinish = false;
		// On the first resume isFirst is still true, so nothing is posted until the ProgressState
		// event arrives. On later resumes, haveInitQuestion is cleared so initQuestion can run
		// again, and message 4 is posted.
		if (!isFirst) {
			haveInitQuestion = false;
			handler.sendMessage(handler.obtainMessage(4));
		}

	}

	final void microphoneAnimation() {
		// Clears any running animation on the ring, shows it, and starts a fresh background
		// progress thread.
		roundProgressBar.clearAnimation();
		roundProgressBar.setVisibility(View.VISIBLE);
		startRoundProgress();
	}

	private void startRoundProgress() {
		// Quits the previous looper before building a new HandlerThread, so repeated calls do not
		// leave old loopers running.
		if (mHandler2 != null) {
			mHandler2.getLooper().quit();
		}
		mThread = new HandlerThread("MyHandlerThread");
		mThread.start();
		mHandler2 = new Handler(mThread.getLooper());
		mHandler2.post(mBackgroundRunnable);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled. Status 1 finishes; 3 replays and 4 moves to the next
		// level. Both of those restore a full life if it had run out, then clear isFinish so
		// initGuanka will run.
		switch (requestCode) {
		case 1:
			if (data != null) {
				int status = data.getExtras().getInt("status");
				System.out.println("-----onActivityResult-----------status--------->"
								+ status);
				if (status == 1) {
					finish();
				} else if (status == 3) { // 重玩
					if (life <= 0) {
						life = 10;
						tv_life_num.setText(life + "/" + 10);
					}
					isFinish = false;
					initGuanka();
					initAnimation();
					pb_progressbar.setProgress(life * delta_life);
					tv_star_num.setText("0");
				} else if (status == 4) { // 下一关
					if (life <= 0) {
						life = 10;
						tv_life_num.setText(life + "/" + 10);
					}
					isFinish = false;
					guanka_num++;
					// Next level changes only the level number here; the shared word index is not
					// reset.
					tv_guanka.setText("第" + guanka_num + "关");
					initGuanka();
					initAnimation();
					tv_star_num.setText("0");
				}
			}
			break;

		default:
			break;
		}
	}

	public void playMusicOnly(String filePath) {
		// Does nothing while finishing or paused. Each call releases the previous one-shot player,
		// so a new sound cuts off any sound still playing; the listeners are attached after start.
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
				mMediaPlayer2.setDataSource(filePath);
				mMediaPlayer2.setLooping(false);
				mMediaPlayer2.prepare();
				mMediaPlayer2.start();
				mMediaPlayer2.setOnCompletionListener(new GameStar3To2CompletionReleaser(this));
				mMediaPlayer2.setOnErrorListener(new GameStar3To2ErrorReleaser(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Initialized with the other fields when the activity is constructed, so it exists before
	 * onCreate runs; this class posts message codes 3, 4, 6 and 9 to it.
	 */
	Handler handler = new GameStar3To2Handler(this);

}
