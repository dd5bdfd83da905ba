/*
 * A word-reading game screen. Each question shows one word from the shared ConstantGameStar 6_2
 * word list and starts the car animations and a background tip thread. A score passed to ClickDo
 * either awards stars, plays cars and advances the shared index, or costs a life and records the
 * missed word. Control returns to the main thread through GameStar6To2Handler messages, including
 * ones triggered by ProgressState EventBus events. Life is saved in shared preferences, while the
 * word index and word list live in static ConstantGameStar fields that every instance shares.
 * onCreate must run initializationData before setView, because layout needs mVideoBiz and the
 * scale factors.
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

public class GameStar6To2Activity extends AudioWordActivity implements
		View.OnClickListener {

	private TextView tv_word, tv_guanka;
	private String now_word = "";
	String path;
	/**
	 * Frame delay passed to every SceneAnimation here; the sound FrameAnimation uses this plus 60,
	 * which is 160.
	 */
	private int detal_time = 100;
	/**
	 * Multiplied by life to give the progress bar value, so life 10 gives 100 and life 7 gives 70.
	 */
	private int delta_life = 10;
	/**
	 * Time of the last accepted tool click, used by the 800 ms debounce in onClick.
	 */
	private long lastClick = 0;
	/**
	 * Static, so these counters are shared by all instances of this screen; initGuanka zeroes
	 * goodNum and errorNum for each level.
	 */
	static int goodNum = 0;
	static int errorNum = 0;
	static int question_num = 10;
	/**
	 * Loaded from shared preferences in initGuanka.
	 */
	private static int num_70 = 0;
	private static int num_80 = 0;
	private int ship_type = 0;
	RoundProgressBar roundProgressBar;

	private ImageView bt_back;
	private ImageView btn_readagain;
	private ImageView iv_star, iv_star_icon;
	private RelativeLayout layout_bg;

	private VideoBiz mVideoBiz;
	Context mContext;
	ImageView iv_left_car, iv_right_car1, iv_right_car2, iv_right_car3;
	int star_num = 0;
	int life = 10;
	private TextView tv_life_num;

	private TextView tv_star_num;
	private ProgressBar pb_progressbar;
	/**
	 * Scale from the 1280x720 design layout, set in initializationData; for example a 1920-wide
	 * screen gives 1.5.
	 */
	private float scaleQPW = 1.0F;
	private float scaleQPH = 1.0F;

	private String path_images;
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;

	private int size_test;
	private int xoffset = 0;
	private int yoffset = 0;
	private int offtime = 0;
	private float suoxiao = 1.0F;

	int guanka_num = 1;
	int index = 0;
	private ImageView iv_daoju1, iv_daoju2, iv_daoju3;
	private StrokeTextView tv_daoju1_sum, tv_daoju2_sum, tv_daoju3_sum;
	ImageView iv_microphone;
	private ImageView iv_sound, iv_flystar, iv_progress;

	SceneAnimation mSceneAnimation_ll;
	private SceneAnimation mSceneAnimation_bludecar1, mSceneAnimation_bludecar2,
			mSceneAnimation_bludecar3;
	private FrameAnimation mSceneAnimation_sound;
	private int w_size = 0;

	private int[] question_1 = new int[] { 0, 1 };
	private int[] question_2 = new int[] { 0, 1, 2 };

	private int num_tool_1 = 12;

	private int mProgress = 0;

	/**
	 * Static and replaced on each startRoundProgress call, so it holds only the most recent
	 * background thread.
	 */
	private static HandlerThread mThread = null;

	private void initView(View view, int p, String backgroundName) {
		setPosition(view, p);
		setBackground(view, backgroundName);
	}

	private void initViewCommon(View view, int p, String backgroundName) {
		setPositionCommon(view, p);
		setBackground(view, backgroundName);
	}

	/**
	 * Needs the views found in setView and the scale factors and mVideoBiz set in
	 * initializationData. The int arguments are indices into the region tables chosen by
	 * setPosition or setPositionCommon.
	 */
	private void initViewPosition() {
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0,
				ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 12,
				ScreenRegions.stageOneRegions, scaleQPW, scaleQPH);
		setBackground(layout_bg, "iv_ppc_game2_bg");
		setPositionCommon(pb_progressbar, 0);
		setPosition(iv_microphone, 5);
		setPosition(roundProgressBar, 5);
		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.iv_gstar_common_count2);
		iv_star_icon.setBackgroundResource(R.drawable.game_star);
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);
		setPositionCommon(tv_guanka, 12);
		initViewCommon(iv_daoju1, 5, "iv_gstar_common_tool2");
		setPositionCommon(tv_daoju1_sum, 8);
		setPositionCommon(tv_daoju2_sum, 9);
		setPositionCommon(tv_daoju3_sum, 10);
		setPositionCommon(iv_progress, 14);
		
		iv_progress.setBackgroundResource(R.drawable.iv_hc_lailai);
		setPosition(iv_left_car, 0);
		setPosition(iv_right_car1, 1);
		setPosition(iv_right_car2, 2);
		setPosition(iv_right_car3, 3);
		setPosition(iv_flystar, 7);
		setPosition(tv_word, 4);
		iv_microphone.setBackgroundResource(R.drawable.iv_gstar_common_phone_new);
		setPosition(iv_sound, 6);
		// Life is shown out of a fixed 10, and the bar gets delta_life * life, for example 10 * 10
		// = 100.
		tv_life_num.setText(life + "/" + 10);
		pb_progressbar.setProgress(delta_life * life);
		tv_star_num.setText("0");
	}

	/**
	 * mContext is set first because initGuanka reads preferences through it. width and height come
	 * from the base class. A missing intent extra defaults the level and index to 1.
	 */
	private void initializationData() {
		mContext = this;
		scaleQPW = (width / 1280.0F);
		scaleQPH = (height / 720.0F);
		isFinish = false;
		isFirst = true;
		isFirstTishi = true;
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);
		// Word audio is read from this folder and images from its images subfolder.
		path = (Constant.sdcard_path + "/raz_english/gameStar/");
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		initGuanka();
		EventBus.getDefault().register(this);
	}

	/**
	 * Shows the base class loading view first, then binds every view and applies initViewPosition
	 * last, once all references are set.
	 */
	private void setView() {
		setTopView("\u6b63\u5728\u5f00\u542f...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		tv_guanka.setText("\u7b2c" + guanka_num + "\u5173");
		layout_bg = (RelativeLayout) findViewById(R.id.layout_bg);
		iv_progress = (ImageView) findViewById(R.id.iv_ppc_gstar_smallbox);
		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) findViewById(R.id.tv_power);
		iv_star_icon = (ImageView) findViewById(R.id.iv_ppc_gstar_coin_icon);
		iv_left_car = (ImageView) findViewById(R.id.iv_left_car);
		iv_right_car1 = (ImageView) findViewById(R.id.iv_right_car1);
		iv_right_car2 = (ImageView) findViewById(R.id.iv_right_car2);
		iv_right_car3 = (ImageView) findViewById(R.id.iv_right_car3);
		iv_flystar = (ImageView) findViewById(R.id.iv_flystar);
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_daoju1 = (ImageView) findViewById(R.id.iv_ppc_star_daoju_1);
		iv_daoju2 = (ImageView) findViewById(R.id.iv_ppc_star_daoju_2);
		iv_daoju3 = (ImageView) findViewById(R.id.iv_ppc_star_daoju_3);
		iv_microphone = (ImageView) findViewById(R.id.iv_mircophone);
		iv_microphone.setVisibility(View.INVISIBLE);
		iv_sound = (ImageView) findViewById(R.id.iv_ppc_gstar_sound);
		iv_sound.setVisibility(View.INVISIBLE);
		roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar_round);
		roundProgressBar.setVisibility(View.INVISIBLE);
		tv_life_num = (TextView) findViewById(R.id.tv_power_num);
		tv_star_num = (TextView) findViewById(R.id.tv_coin_num);
		tv_word = (TextView) findViewById(R.id.tv_ppc_gstar_word);
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		tv_daoju1_sum = (StrokeTextView) findViewById(R.id.tv_ppc_star_daoju_1_sum);
		tv_daoju2_sum = (StrokeTextView) findViewById(R.id.tv_ppc_star_daoju_2_sum);
		tv_daoju3_sum = (StrokeTextView) findViewById(R.id.tv_ppc_star_daoju_3_sum);
		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);
		bt_back = (ImageView) findViewById(R.id.button_back);
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		btn_readagain.setVisibility(View.INVISIBLE);
		iv_daoju1.setOnClickListener(this);
		iv_daoju2.setOnClickListener(this);
		iv_daoju3.setOnClickListener(this);
		// The first tool's count is shown once here; the other tool counters get no text in this
		// method.
		tv_daoju1_sum.setText(num_tool_1 + "");
		initViewPosition();
	}

	/**
	 * Clears any leftover animation before showing the round bar, then restarts the background
	 * progress task.
	 */
	final void microphoneAnimation() {
		roundProgressBar.clearAnimation();
		roundProgressBar.setVisibility(View.VISIBLE);
		startRoundProgress();
	}

	final void initQuestion() {
		// haveInitQuestion stops a second setup of the same question until onResume clears it;
		// isFinish blocks setup once the screen is pausing or closing.
		if (!haveInitQuestion && !isFinish) {
			haveInitQuestion = true;
			iv_microphone.setVisibility(View.VISIBLE);
			iv_left_car.clearAnimation();
			iv_left_car.setVisibility(View.VISIBLE);
			initBlueCarAnimation();
			initLLCarAnimation();
			// The word is read after this bound check. Reaching the end wraps the index to 0 and
			// sets b_gamestar_6_2, which makes initGuanka rebuild the list through
			// intWGamestar_6_2.
			if (ConstantGameStar.i_gamestar_6_2 >= w_size) {
				ConstantGameStar.i_gamestar_6_2 = 0;
				ConstantGameStar.b_gamestar_6_2 = true;
			}
			tv_word.setText(ConstantGameStar.w_gamestar_6_2[ConstantGameStar.i_gamestar_6_2]);
			tv_word.setBackgroundResource(R.drawable.iv_gstar_common_word_bg);

			// The tip runnable runs on a new plain thread, not on the handler thread used by the
			// round progress.
			new Thread(new GameStar6To2TipRunnable(this)).start();
		}
	}

	private void initLLCarAnimation() {
		// The old animation is cleared before replacement, so each view is driven by a single
		// SceneAnimation object.
		clearAnimation(mSceneAnimation_ll);
		mSceneAnimation_ll = new SceneAnimation(mContext,
				iv_left_car, path_images, GameStarResources.leftCarFrames, detal_time, true, false);
	}

	final void clearAnimation(SceneAnimation tempSceneAnimation) {
		if (tempSceneAnimation != null)
			tempSceneAnimation.clear();
	}

	final void initBlueCarAnimation() {
		clearAnimation(mSceneAnimation_bludecar1);
		mSceneAnimation_bludecar1 = new SceneAnimation(mContext, iv_right_car1, path_images, GameStarResources.blueCarFrames, detal_time, true, false);
		clearAnimation(mSceneAnimation_bludecar2);
		mSceneAnimation_bludecar2 = new SceneAnimation(mContext, iv_right_car2, path_images, GameStarResources.blueCarFrames, detal_time, true, false);
		clearAnimation(mSceneAnimation_bludecar3);
		mSceneAnimation_bludecar3 = new SceneAnimation(mContext, iv_right_car3, path_images, GameStarResources.blueCarFrames, detal_time, true, false);
	}

	// Runs the round progress task on its own background looper.
	private void startRoundProgress() {
		// Quitting the previous looper ends its thread, so repeated calls leave at most one
		// progress thread alive.
		if (mHandler2 != null)
			mHandler2.getLooper().quit();
		mThread = new HandlerThread("MyHandlerThread");
		mThread.start();
		mHandler2 = new Handler(mThread.getLooper());
		// The same runnable instance is posted each time, so its state carries over between
		// questions.
		mHandler2.post(mBackgroundRunnable);
	}

	Handler mHandler2 = null;
	Runnable mBackgroundRunnable = new GameStar6To2ProgressRunnable(this);

	@Override
	public void onClick(View v) {
		// Back and read-again skip the debounce below. Read-again builds the file name from the
		// lowercased current word, so "Apple" plays path + "apple.mp3".
		if (v == bt_back) {
			returnHome();
		} else if (v == btn_readagain) {
			playMusicOnly(path + ConstantGameStar.w_gamestar_6_2[ConstantGameStar.i_gamestar_6_2].toLowerCase() + ".mp3");
			return;
		}
		// Tool clicks arriving within 800 ms of the last accepted one are ignored.
		if (System.currentTimeMillis() - lastClick <= 800)
			return;
		lastClick = System.currentTimeMillis();
		// The first tool refills life to 10, so progress 100 equals delta_life * 10. It also saves
		// the new life so initGuanka later reloads it.
		if (v == iv_daoju1) {
			pb_progressbar.setProgress(100);
			life = 10;
			errorNum = 0;
			tv_life_num.setText(life + "/" + 10);
			CommonSharePreferences.setGameStar6To2LifeNum(mContext, life);
		}
	}

	private void returnHome() {
		// isFinish is set first, so playMusicOnly and initQuestion do nothing while the screen
		// closes.
		isFinish = true;

		handler.sendMessage(handler.obtainMessage(9));

		clearMedia();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamestar6_to_2);
		// Keeps the display on while the game runs; onResume and onPause also toggle the decor
		// view keep-screen-on flag.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initializationData();
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The background looper and main handler messages are stopped before views and animations
		// are released, so no queued task touches them afterwards.
		if (mHandler2 != null && mBackgroundRunnable != null)
			mHandler2.removeCallbacks(mBackgroundRunnable);
		if (mHandler2 != null)
			mHandler2.getLooper().quit();

		if (handler != null)
			handler.removeCallbacksAndMessages(null);

		// Exceptions from releasing animations and backgrounds are swallowed, so teardown
		// continues to unregister and release the players.
		try {
			if (mSceneAnimation_sound != null)
				mSceneAnimation_sound.release();
			if (mSceneAnimation_ll != null)
				mSceneAnimation_ll.clear();
			if (mSceneAnimation_bludecar1 != null)
				mSceneAnimation_bludecar1.clear();
			if (mSceneAnimation_bludecar2 != null)
				mSceneAnimation_bludecar2.clear();
			if (mSceneAnimation_bludecar3 != null)
				mSceneAnimation_bludecar3.clear();

			iv_microphone.clearAnimation();
			iv_star.setBackground(null);
			iv_left_car.setBackground(null);
			iv_right_car1.setBackground(null);
			iv_right_car2.setBackground(null);
			iv_right_car3.setBackground(null);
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
	public void onEventMainThread(ProgressState fs) {

		if (fs.getStatus()) {
			if (ProgressState.getInitComplete()) {
				isFirst = false;
				ProgressState.setInitComplete(false);
				handler.sendMessage(handler.obtainMessage(4));

			} else {
				handler.sendMessage(handler.obtainMessage(3));
			}
		}
	}

	boolean isFinish = false;
	private boolean isFirst = true;

	boolean haveInitQuestion = false;
	boolean isFirstTishi = true;

	// Loads the saved life count and resets the per-level counters.
	private void initGuanka() {
		if (isFinish)
			return;
		error_word = "";
		life = CommonSharePreferences.getGameStar6To2LifeNum(mContext);
		if (life <= 0) {
			CommonSharePreferences.setGameStar6To2LifeNum(mContext, 10);
			life = 10;
		}
		star_num = 0;
		goodNum = 0;
		errorNum = 0;
		num_70 = CommonSharePreferences.getEShipNum(mContext);
		num_80 = CommonSharePreferences.getLongShipNum(mContext);
		ship_type = CommonSharePreferences.getNowShipType(mContext);

		// The shared word list is built on first use, or rebuilt after initQuestion wraps the
		// index; w_size is then read from the current list.
		if (ConstantGameStar.w_gamestar_6_2 == null || ConstantGameStar.b_gamestar_6_2) {
			ConstantGameStar.intWGamestar_6_2();
		}
		w_size = ConstantGameStar.w_gamestar_6_2.length;

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		isFinish = false;
		// After the first start, clearing haveInitQuestion lets message 4 set up a question again
		// on return.
		if (!isFirst) {
			haveInitQuestion=false;
			handler.sendMessage(handler.obtainMessage(4));
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinish makes later sound and question calls return early; both players are stopped but
		// not released here.
		isFinish = true;
		try {
			if (mMediaPlayer != null)
				mMediaPlayer.stop();
			if (mMediaPlayer2 != null)
				mMediaPlayer2.stop();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		stopRecord(); 
	}

	/**
	 * Main-thread handler that receives messages 3, 4, 6 and 9 sent from this class and from the
	 * delay runnables.
	 */
	Handler handler = new GameStar6To2Handler(this);

	/**
	 * Each delayDo starts a new thread that waits timeLong ms and then acts through this activity.
	 */
	private void delayDo(final int type, final long timeLong, final int mark) {

		new Thread(new GameStar6To2DelayIntRunnable(this, timeLong, type, mark)).start();
	}

	final void delayDo(final int m, final long timeLong) {
		new Thread(new GameStar6To2DelayRunnable(this, timeLong, m)).start();
	}

	private void failAnimation() {
		handler.sendMessage(handler.obtainMessage(6));
	}

	// Drives the cars: one blue car per score band from 60 upwards.
	private void successAnimation(int score) {

		if (score >= 60) {
			playLLCar();
			delayDo(1, 3500);
		}

		if (score < 70 && score >= 60) {
			playBlueCar(1);
		} else if (score < 80) {
			playBlueCar(2);
		} else if (score >= 80) {
			playBlueCar(3);
		}

	}

	String error_word = "";

	// A score above 60 earns stars; anything else costs a life and records the word.
	final void ClickDo(int score) {
		if (score > 60) {
			int star_getnum = 10;
			successAnimation(score);
			if (score <= 70) {
				playMusicOnly(path + GameStarResources.soundEffects[7]);
				star_num += 10;
			} else if (score <= 80) {
				playMusicOnly(path + GameStarResources.soundEffects[8]);
				star_getnum = 20;
				star_num += 20;
			} else {
				playMusicOnly(path + GameStarResources.soundEffects[9]);
				star_getnum = 30;
				star_num += 30;
			}
			ConstantGameStar.i_gamestar_6_2++;
			goodNum++;
			iv_flystar.setVisibility(View.VISIBLE);
			new AnimationBiz().addCart(mContext, layout_bg, iv_flystar,
					iv_star_icon, tv_star_num, star_getnum);
			CommonAnimation.startEnlargeAnimal2(iv_star_icon);
		} else {
			// The word is captured before any index change, so the recorded word is the one just
			// failed.
			String lastWord=ConstantGameStar.w_gamestar_6_2[ConstantGameStar.i_gamestar_6_2];
			// The first failure on a word only remembers it, so the same word is asked again. A
			// second failure on that same word advances the index.
			if (now_word.equals(ConstantGameStar.w_gamestar_6_2[ConstantGameStar.i_gamestar_6_2].toLowerCase())) {
				ConstantGameStar.i_gamestar_6_2++;
			} else {
				now_word = ConstantGameStar.w_gamestar_6_2[ConstantGameStar.i_gamestar_6_2].toLowerCase();
			}
			errorNum++;
			// The 10-star penalty applies only when at least 10 stars are held, so the count never
			// goes negative; 5 stays 5.
			if (star_num >= 10) {
				star_num = star_num - 10;
				tv_star_num.setText(star_num + "");
			}
			// Failed words build a comma-separated list. The duplicate test matches whole entries
			// of the list.
			if(error_word.equals("")){
				error_word=lastWord;
			}else{
				// Wrapping both sides in commas stops partial matches: with "cat,dog", failing
				// "do" tests ",cat,dog," for ",do," and appends it.
				if(!("," + error_word + ",").contains("," + lastWord + ",")){
					error_word+=","+lastWord;
			}
			}
			// Each failure saves the reduced life, so it carries over to later visits; the bar
			// follows, for example life 9 gives 90.
			life = life - 1;
			tv_life_num.setText(life + "/" + 10);
			CommonSharePreferences.setGameStar6To2LifeNum(mContext, life);
			pb_progressbar.setProgress(delta_life * life);
			CommonAnimation.shakeAnimation(mContext, iv_star_icon);

			failAnimation();
		}
	}

	private void playLLCar() {

		mSceneAnimation_ll.start(0);

	}

	/**
	 * Cumulative: x of 2 starts the first and second blue cars together.
	 */
	private void playBlueCar(int x) {

		if (x > 0)
			mSceneAnimation_bludecar1.start(0);
		if (x > 1)
			mSceneAnimation_bludecar2.start(0);
		if (x > 2)
			mSceneAnimation_bludecar3.start(0);
	}

	private void playSoundAnimation() {
		iv_sound.setVisibility(View.VISIBLE);
		// A new FrameAnimation is built on each call with the 160 ms frame delay and played from
		// frame 0.
		mSceneAnimation_sound = new FrameAnimation(
				mContext,
				iv_sound,
				GameStarResources.soundFrames,
				detal_time + 60, false);
		mSceneAnimation_sound.play(0);
	}

	/**
	 * Loads the named image from the images folder on storage rather than from app resources.
	 */
	private void setBackground(View view, String drawable) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(path_images, drawable));
	}

	private void setPosition(View view, int viewName) {
		// setPosition uses the ending region table and setPositionCommon the default one, so the
		// same index can mean different rectangles.
		mVideoBiz.setViewPositionNoSuoxiao(view, viewName, ScreenRegions.endingRegions, scaleQPW, scaleQPH);
	}

	private void setPositionCommon(View view, int viewName) {
		mVideoBiz.setViewPositionNoSuoxiao(view, viewName, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key releases the recognition engine before running the same exit path as
			// the back button.
			deleteEngin();
			returnHome();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 returns a status: 1 closes the screen, 3 replays the current level and 4
		// advances the level number. isFinish is cleared before initGuanka because initGuanka
		// returns early while it is set; initGuanka then reloads life from preferences.
		switch (requestCode) {
		case (1): {
			if (data == null)
				break;
			Bundle bundle = data.getExtras();
			int status = bundle.getInt("status");
			System.out
					.println("-----onActivityResult-----------status--------->"
							+ status);

			if (status == 1) {
				this.finish();
			} else if (status == 3) {
				if (life <= 0) {
					life = 10;
					tv_life_num.setText(life + "/" + 10);
				}
				isFinish = false;

				initGuanka();
				pb_progressbar.setProgress(delta_life * life);
				tv_star_num.setText("0");

			} else if (status == 4) {
				if (life <= 0) {
					life = 10;
					tv_life_num.setText(life + "/" + 10);
				}
				isFinish = false;
				guanka_num = guanka_num + 1;
				tv_guanka.setText("\u7b2c" + guanka_num + "\u5173");
				initGuanka();

				tv_star_num.setText("0");
			}
		}
			break;
		default:
			break;
		}
	}

	public void playMusicOnly(String TempMusicPath) {
		// Does nothing once the screen is finishing. Any previous effect player is released first,
		// so only one effect sound plays at a time.
		if (isFinish) {
			return;
		}
		try {
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		try {
			mMediaPlayer2 = new MediaPlayer();
			mMediaPlayer2.reset();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			mMediaPlayer2.setDataSource(TempMusicPath);
			mMediaPlayer2.setLooping(false);
			mMediaPlayer2.prepare();
			mMediaPlayer2.start();
			// The completion and error listeners are attached after start; a failure in any step
			// is only logged.
			mMediaPlayer2
					.setOnCompletionListener(new GameStar6To2CompletionReleaser(this));
			mMediaPlayer2.setOnErrorListener(new GameStar6To2ErrorReleaser(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looping player for continuous audio, kept in mMediaPlayer and released by clearMedia or
	 * onDestroy.
	 */
	public void playMusic(String TempMusicPath) {
		try {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(TempMusicPath);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer
					.setOnCompletionListener(new GameStar6To2CompletionNoop(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clearMedia() {
		// Sets isFinish before releasing, so a playMusicOnly call made during teardown returns
		// without creating a new player.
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


}
