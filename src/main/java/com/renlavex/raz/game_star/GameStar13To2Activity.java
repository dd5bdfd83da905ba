/*
 * Runs one level of a spoken-word star game. Each round shows a word's text and card image, can
 * replay its audio, and shows a round progress ring driven by a runnable on its own HandlerThread.
 * ClickDo takes a score percent: above 60 it awards stars and plays a success animation; otherwise
 * it takes stars and a life and records the word. Setup runs from onCreate (initializationData,
 * then setView), and later steps run from EventBus ProgressState events through the Handler's
 * message codes. isFinish and haveInitQuestion gate question loading and audio, and the life count
 * is kept in shared preferences so it survives restarts.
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
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.RoundProgressBar;
import com.renlavex.raz.widgets.SceneAnimation;
import com.renlavex.raz.widgets.StrokeTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameStar13To2Activity extends AudioWordActivity implements
		View.OnClickListener {
	RoundProgressBar roundProgressBar;
	/**
	 * Static, so these counts are shared by every instance of this activity; initGuanka zeroes
	 * them along with the other per-level counters.
	 */
	static int goodNum = 0;
	static int errorNum = 0;
	private int size_test;
	private String path_images;
	/**
	 * Ratio of the screen width to a 1280-wide design, e.g. 1920 pixels gives 1.5; every position
	 * helper passes it on so layout tables scale to the device.
	 */
	private float scaleQPW = 1f;
	private float scaleQPH = 1f;
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;
	private VideoBiz mVideoBiz;
	private RelativeLayout layout_bg;
	private ImageView iv_progress;
	private ProgressBar pb_progressbar;
	private ImageView iv_star;
	private ImageView iv_star_icon;
	private ImageView iv_bg2;
	private ImageView iv_blq;
	ImageView iv_card;
	private ImageView iv_daoju1;
	private ImageView iv_daoju2;
	private ImageView iv_daoju3;
	private ImageView bt_back;
	private ImageView btn_readagain;
	private int xoffset = 0;
	private int yoffset = 0;
	private int offtime = 0;
	private float suoxiao = 1f;
	int star_num = 0;
	/**
	 * Normally 0..10; the bar shows life * delta_life, so 10 lives fill it to 100.
	 */
	int life = 10;
	private int delta_life = 10;
	int guanka_num = 1;
	int index = 0;
	private int detal_time = 50;
	private long lastClick = 0;
	String path;
	private TextView tv_life_num;
	private TextView tv_star_num;
	private TextView tv_guanka;
	private StrokeTextView tv_daoju1_sum;
	private StrokeTextView tv_daoju2_sum;
	private StrokeTextView tv_daoju3_sum;
	private FrameAnimation mSceneAnimation_sound;
	private SceneAnimation mSceneAnimation_ll;
	ImageView iv_microphone;
	Context mContext;
	private int mProgress = 0;
	/**
	 * Set by onPause, returnHome and clearMedia; while true, initQuestion and playMusicOnly do
	 * nothing. onResume and a level result clear it again.
	 */
	boolean isFinish = false;
	private int num_tool_1 = 12;
	private TextView tv_word;
	private String now_word = "";
	/**
	 * Stays true until the first init-complete ProgressState event; onResume resends message 4
	 * only once it is false.
	 */
	private boolean isFirst = true;
	static int question_num = 10;
	/**
	 * 1-based count of questions shown this level; the current word is question_1[refresh_num -
	 * 1], so it is read only after initQuestion has incremented it.
	 */
	static int refresh_num = 0;
	/**
	 * Lets initQuestion run once per question; onResume clears it before resending message 4.
	 */
	boolean haveInitQuestion = false;
	private StrokeTextView tv_score;
	boolean isFirstTishi = true;
	private ImageView iv_sound;
	private ImageView iv_flystar;
	/**
	 * Comma-joined list of distinct words answered wrongly in this level; initGuanka resets it.
	 */
	String error_word = "";

	/**
	 * 游戏初始化-加载数据
	 */
	private void initializationData() {
		mContext = this;
		scaleQPW = ((float) width) / 1280f;
		scaleQPH = ((float) height) / 720f;
		isFinish = false;
		isFirst = true;
		isFirstTishi = true;
		// -1 marks a missing level extra, which setView replaces with the stored level.
		guanka_num = getIntent().getIntExtra("current_level", -1);
		index = getIntent().getIntExtra("current_index", 1);
		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		// Must run before setView, because initViewPosition displays the life value loaded here.
		initGuanka();
		EventBus.getDefault().register(this);
	}

	private void initGuanka() {
		// Skipped while isFinish is true, so a paused or closing level keeps its counters.
		if (!isFinish) {
			error_word = "";
			life = CommonSharePreferences
					.getGameStar13To2LifeNum(GameStar13To2Activity.this);
			// A stored count of zero or less, e.g. after losing every life, is restored to a full
			// 10 in both preferences and the field.
			if (life <= 0) {
				CommonSharePreferences
						.setGameStar13To2LifeNum(GameStar13To2Activity.this, 10);
				life = 10;
			}
			// Indices 0..147 are passed through BaseCommon.getList; each entry selects a word, its
			// card image and its mp3 from GameStarResources.
			question_1 = new int[148];
			for (int i = 0; i < 148; i++) {
				question_1[i] = i;
			}
			question_1 = BaseCommon.getList(question_1);
			refresh_num = 0;
			star_num = 0;
			goodNum = 0;
			errorNum = 0;
		}
	}

	/**
	 * 设置界面布局
	 */
	private void setView() {
		// With no level extra, the stored level for "game_star_31" plus one is used, e.g. a stored
		// "4" gives level 5, and index is forced to 12.
		if (guanka_num == -1) {
			CacheSp sp = new CacheSp();
			guanka_num = Integer.parseInt(sp.spGetGameStarLevel(
					GameStar13To2Activity.this, "game_star_31")) + 1;
			index = 12;
		}
		//设置标题
		setTopView("正在开启...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		tv_guanka = (TextView) this.findViewById(R.id.tv_gun_jian_guanka_13to2);
		tv_guanka.setText("第" + guanka_num + "关");
		layout_bg = (RelativeLayout) this
				.findViewById(R.id.layout_gun_jian_bg_13to2);
		iv_progress = (ImageView) this
				.findViewById(R.id.iv_gun_jian_progress_13to2);
		pb_progressbar = (ProgressBar) this
				.findViewById(R.id.pb_gun_jian_progress_13to2);
		iv_star = (ImageView) this
				.findViewById(R.id.iv_gun_jian_star_again_den_13to2);
		iv_star_icon = (ImageView) this
				.findViewById(R.id.iv_gun_jian_star_13to2);
		iv_blq = (ImageView) this.findViewById(R.id.iv_gun_jian_bg_1_13to2);
		iv_bg2 = (ImageView) this.findViewById(R.id.iv_gun_jian_bg_2_13to2);
		iv_card = (ImageView) this.findViewById(R.id.iv_gun_jian_ppt_13to2);
		iv_flystar = (ImageView) this
				.findViewById(R.id.iv_gstar_common_flystar_13to2);
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_daoju1 = (ImageView) this
				.findViewById(R.id.iv_gun_jian_daoju1_13to2);
		iv_daoju2 = (ImageView) this
				.findViewById(R.id.iv_gun_jian_daoju2_13to2);
		iv_daoju3 = (ImageView) this
				.findViewById(R.id.iv_gun_jian_daoju3_13to2);
		iv_microphone = (ImageView) this
				.findViewById(R.id.iv_gun_jian_microphone_13to2);
		iv_microphone.setVisibility(View.INVISIBLE);
		iv_sound = (ImageView) this.findViewById(R.id.iv_gun_jian_sound_4to5);
		iv_sound.setVisibility(View.INVISIBLE);
		roundProgressBar = (RoundProgressBar) this
				.findViewById(R.id.roundProgressBar_gun_jian_13to2);
		roundProgressBar.setVisibility(View.INVISIBLE);
		tv_life_num = (TextView) this
				.findViewById(R.id.tv_gun_jian_star_score_13to2);
		tv_star_num = (TextView) this.findViewById(R.id.tv_title_cos_num);
		tv_word = (TextView) this.findViewById(R.id.tv_gun_jian_text_13to2);
		tv_guanka = (TextView) this.findViewById(R.id.tv_gun_jian_guanka_13to2);
		tv_daoju1_sum = (StrokeTextView) this
				.findViewById(R.id.tv_gun_jian_daoju_text1_13to2);
		tv_daoju2_sum = (StrokeTextView) this
				.findViewById(R.id.tv_gun_jian_daoju_text2_13to2);
		tv_daoju3_sum = (StrokeTextView) this
				.findViewById(R.id.tv_gun_jian_daoju_text3_13to2);
		tv_score = (StrokeTextView) this
				.findViewById(R.id.tv_gun_jian_score_13to2);
		btn_readagain = (ImageView) this
				.findViewById(R.id.btn_read_util_rightagain);
		bt_back = (ImageView) this.findViewById(R.id.bt_title_back);
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		btn_readagain.setVisibility(View.INVISIBLE);
		iv_daoju1.setOnClickListener(this);
		iv_daoju2.setOnClickListener(this);
		iv_daoju3.setOnClickListener(this);
		//道具数量
		tv_daoju1_sum.setText(num_tool_1 + "");
		//设置背景
		setBackground(iv_bg2, "iv_blq_bg_2_2");
		// Runs after every view is found, since it positions them using the scale factors.
		initViewPosition();
	}

	private void initViewPosition() {
		// The back button uses entry 0 of rectSetUpperZ and the replay button entry 12 of
		// stageOneRegions; other views go through setPosition (iconRegions) or setPositionCommon
		// (defaultRegions).
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0,
				ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 12,
				ScreenRegions.stageOneRegions, scaleQPW, scaleQPH);
		setBackground(layout_bg, "iv_blq_bg_2_1");
		setPositionCommon(pb_progressbar, 0);
		setPosition(iv_microphone, 3);
		setPosition(roundProgressBar, 3);
		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.gun_jian_star_2);
		iv_star_icon
				.setBackgroundResource(R.drawable.gun_jian_icon_start_mice_in);
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);
		setPositionCommon(tv_guanka, 12);
		initViewCommon(iv_daoju1, 5, "iv_gstar_common_tool2");
		setPositionCommon(tv_daoju1_sum, 8);
		setPositionCommon(tv_daoju2_sum, 9);
		setPositionCommon(tv_daoju3_sum, 10);
		setPositionCommon(iv_progress, 14);
		iv_progress.setBackgroundResource(R.drawable.gun_jian_progress_2);
		setPosition(iv_blq, 1);
		setPosition(iv_card, 0);
		setPosition(iv_flystar, 4);
		setPosition(tv_word, 2);
		iv_microphone.setBackgroundResource(R.drawable.iv_gun_jian_microphone);
		// For 7 lives this shows "7/10" and a bar at 70.
		tv_life_num.setText(life + "/" + 10);
		pb_progressbar.setProgress((life * delta_life));
		tv_star_num.setText("0");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 returns a status: 1 closes the activity, 3 restarts the same level and 4
		// advances guanka_num and restarts it. Null data or any other status does nothing.
		switch (requestCode) {
		case 1:
			if (data != null) {
				int status = data.getExtras().getInt("status");
				System.out.println("-----onActivityResult-----------status--------->" + status);
				if (status == 1) {
					finish();
				} else if (status == 3) {
					// initGuanka rereads life from preferences right after this, restoring 10
					// there too if the stored count is exhausted.
					if (life <= 0) {
						life = 10;
						tv_life_num.setText(life
								+ "/" + "10");
					}
					isFinish = false;
					initGuanka();
					pb_progressbar.setProgress(life * delta_life);
					tv_star_num.setText("0");
				} else if (status == 4) {
					if (life <= 0) {
						life = 10;
						tv_life_num.setText(life
								+ "/" + "10");
					}
					isFinish = false;
					guanka_num++;
					tv_guanka.setText("第" + guanka_num + "关");
					initGuanka();
					pb_progressbar.setProgress(life * delta_life);
					tv_star_num.setText("0");
				}
			}
			break;

		}
	}

	@Override
	public void onClick(View v) {
		// Back and replay bypass the 800 ms debounce; replay plays the mp3 of the word currently
		// shown and stops there.
		if (v == bt_back) {
			returnHome();
		} else if (v == btn_readagain) {
			playMusicOnly(path
					+ GameStarResources.words[question_1[refresh_num - 1]]
					+ ".mp3");
			return;
		}
		// Any other click within 800 ms of the last accepted one is ignored.
		if (System.currentTimeMillis() - lastClick <= 800) {
			return;
		} else {
			lastClick = System.currentTimeMillis();
			// The first tool refills lives to 10, clears errorNum and saves the count so it
			// survives a restart.
			if (v == iv_daoju1) {
				//使用道具恢复生命
				pb_progressbar.setProgress(100);
				errorNum = 0;
				life = 10;
				tv_life_num.setText("10/10");
				CommonSharePreferences.setGameStar13To2LifeNum(GameStar13To2Activity.this, 10);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gun_jiang_13to2);
		// Keeps the screen on during play; onPause clears the flag on the decor view and onResume
		// sets it again.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initializationData();
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the progress runnable, then quits the HandlerThread's looper so that thread can
		// end.
		if (mHandler2 != null && mBackgroundRunnable != null) {
			mHandler2.removeCallbacks(mBackgroundRunnable);
		}
		if (mHandler2 != null) {
			mHandler2.getLooper().quit();
		}
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		// Exceptions here are swallowed so that a failed cleanup step does not skip the EventBus
		// unregister and player releases below.
		try {
			if (mSceneAnimation_sound != null) {
				mSceneAnimation_sound.stop();
			}
			if (mSceneAnimation_ll != null) {
				mSceneAnimation_ll.stop();
			}
			iv_microphone.clearAnimation();
			iv_star.setBackground(null);
			iv_blq.setBackground(null);
			iv_bg2.setBackground(null);
			iv_card.setBackground(null);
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

	/**
	 * Receives the message codes sent in this class: 1 (delayed, from successAnimation), 3 and 4
	 * (from ProgressState events and onResume), 6 (failAnimation) and 9 (returnHome).
	 */
	Handler handler = new Game13To2Handler(this);

	private void clearAnimation(SceneAnimation mSceneAnimation_ll2) {
		if (mSceneAnimation_ll2 != null) {
			mSceneAnimation_ll2.stop();
		}
	}

	private void failAnimation() {
		handler.sendMessage(handler.obtainMessage(6));
	}

	/**
	 * Each call starts a new thread that is handed the delay and the message code.
	 */
	final void delayDo(final int what, final long delayTime) {
		new Thread(new Delayed13To2MessageRunnable(this, delayTime, what)).start();
	}

	@Subscribe
	public void onEventMainThread(ProgressState msg) {
		// Only events with a true status act: the first init-complete one clears that flag and
		// isFirst and sends 4; later ones send 3.
		if (msg.getStatus()) {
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Calls deleteEngin before leaving and consumes the key, so the default back handling does
		// not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			deleteEngin();
			returnHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void returnHome() {
		// isFinish is set before message 9 and the releases, so queued question or audio work sees
		// the level as ended.
		isFinish = true;
		handler.sendMessage(handler.obtainMessage(9));
		clearMedia();
		finish();
	}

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
		} catch (Exception e1) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The players are stopped, not released; playMusicOnly releases mMediaPlayer2 the next
		// time it runs, and onDestroy releases both.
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
		this.getWindow().getDecorView().setKeepScreenOn(false);
		stopRecord();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.getWindow().getDecorView().setKeepScreenOn(true);
		isFinish = false;
		// Once the first init is done, coming back clears the question guard and sends message 4
		// so a question can load again.
		if (!isFirst) {
			haveInitQuestion = false;
			handler.sendMessage(handler.obtainMessage(4));
		}
		if (life <= 0) {
			CommonSharePreferences.setGameStar13To2LifeNum(mContext, 10);
			life = 10;
		}
	}

	private void setPosition(View iv, int position) {
		mVideoBiz.setViewPositionNoSuoxiao(iv, position,
				ScreenRegions.iconRegions, scaleQPW, scaleQPH);
	}

	private void setPositionCommon(View iv, int position) {
		mVideoBiz.setViewPositionNoSuoxiao(iv, position,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	private void setBackground(View iv, String img) {
		iv.setBackgroundDrawable(CommonBitmap.drawableChange(path_images, img));
	}

	public void playMusic(String path) {
		try {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			// Registered after start, so the listener is not in place before playback begins.
			mMediaPlayer
					.setOnCompletionListener(new Game13To2NoopCompletionListener(GameStar13To2Activity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases any previous mMediaPlayer2 so only one word or effect plays at a time; does nothing
	 * once isFinish is true.
	 */
	public void playMusicOnly(String path) {
		if (isFinish)
			return;
		try {
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			mMediaPlayer2 = new MediaPlayer();
			mMediaPlayer2.reset();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			mMediaPlayer2.setDataSource(path);
			mMediaPlayer2.setLooping(false);
			mMediaPlayer2.prepare();
			mMediaPlayer2.start();
			// Both listeners are set after start; prepare or start failing is only printed,
			// leaving the new player unstarted.
			mMediaPlayer2
					.setOnCompletionListener(new Game13To2ReleaseCompletionListener(GameStar13To2Activity.this));
			mMediaPlayer2
					.setOnErrorListener(new Game13To2ErrorListener(GameStar13To2Activity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Advances refresh_num and sizes the text by word length: 6 letters gives 25, 8 gives 20 and 9
	 * or more gives 16. It then starts Game13To2QuestionRunnable with the new question number.
	 */
	final void initQuestion() {
		if (haveInitQuestion)
			return;
		if (isFinish)
			return;
		haveInitQuestion = true;
		tv_score.setVisibility(View.INVISIBLE);
		refresh_num++;
		int finalI = refresh_num;
		float textSize = 25;
		iv_microphone.setVisibility(View.VISIBLE);
		//加载题目
		int length = GameStarResources.words[question_1[refresh_num - 1]]
				.length();
		if (length < 7) {
			textSize = 25;
			tv_word.setTextSize(textSize);
		} else if (length >= 7 && length < 9) {
			textSize = 20;
			tv_word.setTextSize(textSize);
		} else {
			textSize = 16;
			tv_word.setTextSize(textSize);
		}
		tv_word.setText(GameStarResources.words[question_1[refresh_num - 1]]);
		tv_word.setBackgroundResource(R.drawable.gun_jian_word);
		iv_card.setVisibility(View.VISIBLE);
		setBackground(iv_card, GameStarResources.cardImages[question_1[refresh_num - 1]]);
		setBackground(iv_blq, "iv_blq_hit_all_01");
		new Thread(new Game13To2QuestionRunnable(GameStar13To2Activity.this, finalI)).start();
	}

	/**
	 * Order of word indices for the current level, filled in initGuanka.
	 */
	int[] question_1;

	private void initViewCommon(View iv, int i, String background) {
		setPositionCommon(iv, i);
		setBackground(iv, background);
	}

	private void initView(View iv, int i, String background) {
		setPosition(iv, i);
		setBackground(iv, background);
	}

	private void playSoundAnimation() {
		iv_sound.setVisibility(View.VISIBLE);
		// Each frame lasts detal_time + 60, i.e. 110 ms with the default of 50.
		mSceneAnimation_sound = new FrameAnimation(mContext, iv_sound,
				GameStarResources.soundFrames, detal_time + 60, false);
		mSceneAnimation_sound.play(0);
	}

	private void playLLCar(int index) {
		// Stops the running scene before replacing it, so two scene animations never drive iv_blq
		// together.
		clearAnimation(mSceneAnimation_ll);
		mSceneAnimation_ll = new SceneAnimation(mContext, iv_blq, path_images,
				GameStarResources.animationNames[index], detal_time, true, false);
		mSceneAnimation_ll.start(0);
	}

	private void successAnimation(int score) {
		// For 60 and above, animation 3 starts and message 1 is scheduled after 3500 ms. The
		// branches below then replace it, e.g. 75 plays 1 and 85 plays 0.
		if (score >= 60) {
			playLLCar(3);
			delayDo(1, 3500);
		}
		if (score < 70 && score >= 60) {
			playLLCar(2);
		} else if (score < 80) {
			playLLCar(1);
		} else if (score >= 80) {
			playLLCar(0);
		}
	}

	final void ClickDo(int percent) {
		// A percent of exactly 60 counts as a failure.
		if (percent > 60) {
			successAnimation(percent);
			tv_score.setText(percent + "分");
			tv_score.setVisibility(View.VISIBLE);
			playMusicOnly(path + GameStarResources.soundEffects[13]);
		} else {
			now_word = GameStarResources.words[question_1[refresh_num - 1]].toLowerCase();
			errorNum++;
		}
		
		if (percent > 60) {
			int detal_cos_num = 10;
			// Stars per correct answer: 61–70 gives 10, 71–80 gives 20 and above 80 gives 30, e.g.
			// 85 adds 30.
			if (percent <= 70) {
				detal_cos_num = 10;
			} else if (percent <= 80) {
				detal_cos_num = 20;
			} else {
				detal_cos_num = 30;
			}
			star_num += detal_cos_num;
			goodNum++;
			iv_flystar.setVisibility(View.VISIBLE);
			new AnimationBiz().addCart(mContext, layout_bg, iv_flystar,
					iv_star_icon, tv_star_num, detal_cos_num);
			CommonAnimation.startEnlargeAnimal2(iv_star_icon);
		} else {
			// Stars never go below zero, since 10 is taken only when at least 10 are held.
			if (star_num >= 10) {
				star_num -= 10;
				tv_star_num.setText(star_num + "");
			}
			String error = GameStarResources.words[question_1[refresh_num - 1]];
			if (error_word.equals("")) {
				error_word = error;
			} else if (!("," + error_word + ",").contains("," + error + ",")) {
				error_word = error_word + "," + error;
			}
			playLLCar(3);
			// The reduced life is saved at once, so leaving mid-level keeps the loss; the bar
			// drops by delta_life per miss.
			life--;
			tv_life_num.setText(life + "/" + 10);
			CommonSharePreferences.setGameStar13To2LifeNum(
					GameStar13To2Activity.this, life);
			pb_progressbar.setProgress(life * delta_life);
			CommonAnimation.shakeAnimation(mContext, iv_star_icon);
			failAnimation();
		}
	}

	final void microphoneAnimation() {
		//设置语音动画
		roundProgressBar.clearAnimation();
		roundProgressBar.setVisibility(View.VISIBLE);
		startRoundProgress();
	}

	/**
	 * 进度条
	 * */
	private static HandlerThread mThread = null;
	Handler mHandler2 = null;

	/**
	 * One runnable instance is reused for every progress run; onDestroy removes it from mHandler2.
	 */
	Runnable mBackgroundRunnable = new Game13To2ProgressRunnable(this);

	private void startRoundProgress() {
		// Quitting the previous looper first means only the newest progress thread keeps running.
		if (mHandler2 != null) {
			mHandler2.getLooper().quit();
		}
		mThread = new HandlerThread("MyHandlerThread");
		mThread.start();
		// 将线程的looper赋予handler2
		mHandler2 = new Handler(mThread.getLooper());
		mHandler2.post(mBackgroundRunnable);
	}

}
