/*
 * Runs an arithmetic choice screen: two equation buttons are shown, a number clip named after the
 * correct equation's first operand is played, and the player taps the matching button. onCreate
 * reads the level from the intent, restores the saved life count and lays out views scaled from a
 * 1280x720 design. onResume starts looping background music and, while isFirstVideo holds, the
 * intro video. doClick and initQuestion share the score, life and answer fields. Timed follow-ups
 * go through delayDo, which posts message codes to GameStar14To2Handler from background threads.
 * Lives are persisted per game 14, level 2, and request code 1 results restart or advance the
 * level.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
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
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.SceneAnimation;

public class GameStar14To2Activity extends BaseActivity implements
		OnClickListener {
	/**
	 * Horizontal scale from the 1280-wide design to the screen width; for example, 1920 pixels
	 * gives 1.5.
	 */
	private float scaleQPW = 1;
	private float scaleQPH = 1;
	/**
	 * Static, so shared by every instance of this activity; initGuanka resets it to two minutes,
	 * giving time_long 120 seconds.
	 */
	private static long recLen = 2 * 60 * 1000;
	private static int time_long = (int) (recLen / 1000);
	MyVideoView video;
	RelativeLayout layout_bg;
	private ImageView iv_life_bg;
	ImageView iv_caidai;
	ImageView iv_flystar;
	private ImageView iv_animal_1;
	private ImageView iv_progress;
	private ImageView iv_star;
	ImageView iv_star_icon;
	private TextView tv_select_1;
	private TextView tv_select_2;
	ImageView iv_shou;
	private TextView tv_life_num;
	TextView tv_star_num;
	private TextView tv_guanka;
	private ImageView btn_readagain;

	private ProgressBar pb_progressbar;

	private ImageView bt_back;
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;
	Context mContext;
	private VideoBiz mVideoBiz;
	
	FrameAnimation mSceneAnimation;
	private SceneAnimation mSceneAnimation_animal_1;
	String path;
	private String path_images;
	/**
	 * Operand pools for the two operands; goodNum indexes both, so at most ten questions fit
	 * before initQuestion stops at goodNum 10.
	 */
	private int question_1[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	private int question_2[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	/**
	 * Only element [0] of each array is read after BaseCommon.getList; question_type picks
	 * addition (0) or subtraction, and answer_type picks which button is correct.
	 */
	private int question_type[] = { 0, 1 };
	private int answer_type[] = { 0, 1 };

	private int count1_1;
	private int count2_1;
	private int count1_2;
	private int count2_2;

	String jia_or_jian1;
	private String jia_or_jian2;
	private int result1;
	private int result2;
	int play_num = 0;
	int star_num = 0;
	int guanka_num = 1;
	private int life = 10;
	int index = 0;
	private int detal_time = 50;

	private int answer_num;
	int count1;
	int count2;
	int result;
	int goodNum = 0;

	/**
	 * One lock flag per answer button; doClick ignores a button whose flag is true, and
	 * initQuestion clears both.
	 */
	private boolean[] haveClicked;

	private int images[];

	private boolean closeMyCountDownTimer = false;

	/**
	 * Time of the last accepted answer tap, used by onClick to drop taps within 800 ms of it.
	 */
	private long lastClick = 0;

	boolean isfinish = false;

	boolean isEnd = false;

	boolean isFirstVideo = true;

	private boolean isfirst = true;

	/**
	 * Set while a question's number clip is being played, which stops the read-again button from
	 * restarting it.
	 */
	boolean isplay = false;

	private long time = 500;

	Handler handler = new GameStar14To2Handler(this);

	private void delayDo() {
		new Thread(new GameStar14To2FinishRunnable(this)).start();
	}

	// 延时后向 handler 发送消息
	private void delayDo(int what, long delayMillis) {
		GameStar14To2DelayRunnable delayRunnable = new GameStar14To2DelayRunnable(
				this, delayMillis, what);
		new Thread(delayRunnable).start();
	}

	private void initializationData() {
		mContext = this;
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		// Default level 1 when the intent carries no current_level extra.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);
		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		// Two entries, one per answer button, matching position 0 and 1 in doClick.
		haveClicked = new boolean[2];
		initGuanka();
	}

	/**
	 * Resets per-level state so it can also be called from onActivityResult to replay or advance a
	 * level.
	 */
	private void initGuanka() {
		recLen = 2 * 60 * 1000;
		time_long = (int) (recLen / 1000);
		isfirst = true;
		isEnd = false;
		isfinish = false;
		isplay = false;
		star_num = 0;
		goodNum = 0;

		isFirstVideo = true;

		// Operand pools are passed through BaseCommon.getList once per level, so questions keep
		// that order until the next reset.
		question_1 = BaseCommon.getList(question_1);
		question_2 = BaseCommon.getList(question_2);
		life = CommonSharePreferences.getGameStarOneGameLifeNum(mContext, 14,
				2);
		// A stored life count of 0 is replaced by a full 10 and written back, so a new level never
		// starts with no lives.
		if (life == 0) {
			life = 10;
			CommonSharePreferences
					.setGameStarOneGameLifeNum(mContext, life, 14, 2);
		}
	}

	private void initClickStatus(boolean clickable) {
		haveClicked = new boolean[3];
		for (int i = 0; i < 3; i++) {
			if (clickable) {
				haveClicked[i] = false;
			} else {
				haveClicked[i] = true;
			}
		}
	}

	// 设置界面
	private void setView() {
		video = (MyVideoView) findViewById(R.id.video);
		layout_bg = (RelativeLayout) findViewById(R.id.layout_bg);
		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		iv_life_bg = (ImageView) findViewById(R.id.iv_life_bg);

		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		tv_guanka.setText("第" + guanka_num + "关");

		iv_caidai = (ImageView) findViewById(R.id.iv_caidai);
		iv_flystar = (ImageView) findViewById(R.id.iv_flystar);
		// images must be filled before the FrameAnimation below is built from it.
		setFrameImage();
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_caidai.setVisibility(View.INVISIBLE);
		mSceneAnimation = new FrameAnimation(mContext, iv_caidai, images, 150,
				true);

		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) findViewById(R.id.iv_star_icon);

		tv_select_1 = (TextView) findViewById(R.id.tv_select_1);
		tv_select_2 = (TextView) findViewById(R.id.tv_select_2);
		tv_select_1.setOnClickListener(this);
		tv_select_2.setOnClickListener(this);
		iv_animal_1 = (ImageView) findViewById(R.id.iv_animal_1);

		iv_shou = (ImageView) findViewById(R.id.iv_shou);

		tv_life_num = (TextView) findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);
		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);
		bt_back = (ImageView) findViewById(R.id.img_flipper_back);
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		pb_progressbar.setProgress(100);
		initViewPosition();
	}

	private void initViewPosition() {
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0,
				ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain,
				11, ScreenRegions.defaultRegions,
				scaleQPW, scaleQPH);

		setBackground(layout_bg, "iv_game14_bg_2");
		setPositionCommon(iv_life_bg, 0);
		setPositionCommon(pb_progressbar, 0);
		// Ten lives map to 100 percent of the bar, each life being 10.
		pb_progressbar.setProgress(life * 10);
		mVideoBiz.setViewPositionNoSuoxiao(tv_guanka, 12,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
		setPositionCommon(iv_progress, 1);
		iv_progress.setBackgroundResource(R.drawable.iv_game14_progress_bar);

		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.iv_game7_star_bg);
		iv_star_icon.setBackgroundResource(R.drawable.icon_star);

		setPosition(iv_flystar, 3);
		setPosition(iv_caidai, 2);

		setPosition(tv_select_1, 0);
		setPosition(tv_select_2, 1);
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);

		setBackground(tv_select_1, "iv_game14_2_blank_bg");
		setBackground(tv_select_2, "iv_game14_2_blank_bg");
		tv_life_num.setText(life + "/10");
		tv_star_num.setText("0");
		
	}

	private void setPositionCommon(View view, int regionIndex) {
		mVideoBiz.setViewPositionNoSuoxiao(view, regionIndex,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	private void setPosition(View view, int regionIndex) {
		mVideoBiz.setViewPositionNoSuoxiao(view, regionIndex,
				ScreenRegions.pageTurnRegions, scaleQPW, scaleQPH);

	}

	/**
	 * The parameter shadows the path field; it is an image name looked up under path_images.
	 */
	private void setBackground(View view, String path) {
		BitmapDrawable mBitmapDrawable = CommonBitmap.drawableChange(
				path_images, path);
		view.setBackgroundDrawable(mBitmapDrawable);
	}

	private void setFrameImage() {
		// Frames play in array order: 9, 11 through 18, then 6, 7, 8.
		images = new int[12];
		images[0] = R.drawable.iv_game26_caidai_9;
		images[1] = R.drawable.iv_game26_caidai_11;
		images[2] = R.drawable.iv_game26_caidai_12;
		images[3] = R.drawable.iv_game26_caidai_13;
		images[4] = R.drawable.iv_game26_caidai_14;
		images[5] = R.drawable.iv_game26_caidai_15;
		images[6] = R.drawable.iv_game26_caidai_16;
		images[7] = R.drawable.iv_game26_caidai_17;
		images[8] = R.drawable.iv_game26_caidai_18;
		images[9] = R.drawable.iv_game26_caidai_6;
		images[10] = R.drawable.iv_game26_caidai_7;
		images[11] = R.drawable.iv_game26_caidai_8;
	}

	/**
	 * No-op once the level is finishing or all ten questions are answered, so late handler
	 * messages cannot index past the operand pools.
	 */
	final void initQuestion() {
		if (isfinish || goodNum >= 10)
			return;
		initAnimalAnimation(true);
		play_num = 0;
		question_type = BaseCommon.getList(question_type);
		answer_type = BaseCommon.getList(answer_type);
		// answer_type[0] 0 makes the first button correct; the correct button's operands and
		// result are copied into count1, count2 and result, and answer_num records its position.
		if (answer_type[0] == 0) {
			if (question_type[0] == 0) {
				jia_or_jian1 = "jia";
				count1_1 = question_1[goodNum];
				count1_2 = question_2[goodNum];
				// The other button's operands are each one larger. Example: 2 and 4 give "2 + 4 =
				// 6" and "3 + 5 = 8"; both equations are true, and the played number decides which
				// one counts.
				count2_1 = question_1[goodNum] + 1;
				count2_2 = question_2[goodNum] + 1;
				result1 = count1_1 + count1_2;
				result2 = count2_1 + count2_2;

				tv_select_1.setText(count1_1 + " + " + count1_2 + " = "
						+ result1);
				tv_select_2.setText(count2_1 + " + " + count2_2 + " = "
						+ result2);
			} else {
				// Operands are ordered so the first is the larger, keeping subtraction results
				// non-negative. Example: pools give 3 and 5, so button 1 shows "5 - 3 = 2" and
				// button 2 shows "6 - 3 = 3".
				if (question_1[goodNum] >= question_2[goodNum]) {
					count1_1 = question_1[goodNum];
					count1_2 = question_2[goodNum];
					count2_1 = question_1[goodNum] + 1;
					count2_2 = question_2[goodNum];
					result1 = count1_1 - count1_2;
					result2 = count2_1 - count2_2;

					tv_select_1.setText(count1_1 + " - " + count1_2 + " = "
							+ result1);
					tv_select_2.setText(count2_1 + " - " + count2_2 + " = "
							+ result2);
				} else {
					count1_1 = question_2[goodNum];
					count1_2 = question_1[goodNum];
					count2_1 = question_2[goodNum] + 1;
					count2_2 = question_1[goodNum];
					result1 = count1_1 - count1_2;
					result2 = count2_1 - count2_2;

					tv_select_1.setText(count1_1 + " - " + count1_2 + " = "
							+ result1);
					tv_select_2.setText(count2_1 + " - " + count2_2 + " = "
							+ result2);
				}

				jia_or_jian1 = "jian";
			}
			count1 = count1_1;
			count2 = count1_2;
			result = result1;
			answer_num = 0;

		} else {
			if (question_type[0] == 0) {
				jia_or_jian1 = "jia";
				count1_1 = question_1[goodNum];
				count1_2 = question_2[goodNum];
				count2_1 = question_1[goodNum] + 1;
				count2_2 = question_2[goodNum] + 1;
				result1 = count1_1 + count1_2;
				result2 = count2_1 + count2_2;

				tv_select_1.setText(count1_1 + " + " + count1_2 + " = "
						+ result1);
				tv_select_2.setText(count2_1 + " + " + count2_2 + " = "
						+ result2);
			} else {
				if (question_1[goodNum] >= question_2[goodNum]) {
					count1_1 = question_1[goodNum];
					count1_2 = question_2[goodNum];
					count2_1 = question_1[goodNum] + 1;
					count2_2 = question_2[goodNum];
					result1 = count1_1 - count1_2;
					result2 = count2_1 - count2_2;

					tv_select_1.setText(count1_1 + " - " + count1_2 + " = "
							+ result1);
					tv_select_2.setText(count2_1 + " - " + count2_2 + " = "
							+ result2);
				} else {
					count1_1 = question_2[goodNum];
					count1_2 = question_1[goodNum];
					count2_1 = question_2[goodNum] + 1;
					count2_2 = question_1[goodNum];
					result1 = count1_1 - count1_2;
					result2 = count2_1 - count2_2;

					tv_select_1.setText(count1_1 + " - " + count1_2 + " = "
							+ result1);
					tv_select_2.setText(count2_1 + " - " + count2_2 + " = "
							+ result2);
				}
				jia_or_jian1 = "jian";
			}
			count1 = count2_1;
			count2 = count2_2;
			result = result2;
			answer_num = 1;
		}
		for (int i = 0; i < 2; i++) {
			haveClicked[i] = false;
		}
		tv_star_num.setText(star_num + "");
		mSceneAnimation_animal_1.start(0);
		tv_select_1.setVisibility(View.VISIBLE);
		tv_select_2.setVisibility(View.VISIBLE);
		tv_select_1.clearAnimation();
		tv_select_2.clearAnimation();
		// The first question of a level delays by 5500 ms through handler message 10 instead of
		// playing its number clip at once; later questions play num_<count1>.mp3 immediately.
		if (isfirst) {
			isfirst = false;
			delayDo(10, 5500);
		} else {
			isplay = true;
			playMusicOnly(path + "num_" + count1 + ".mp3", true);
		}
		btn_readagain.setVisibility(View.VISIBLE);
	}

	/**
	 * Swaps the animal animation for the right or wrong frames and posts message 11 or 12 after
	 * 300 ms.
	 */
	private void playGoodOrErrorAnimal(boolean isRight) {
		if (isRight) {
			initAnimalAnimation(true);
			delayDo(11, 300);
		} else {
			initAnimalAnimation(false);
			delayDo(12, 300);
		}
		mSceneAnimation_animal_1.start(0);
	}

	// 初始化答题动画
	private void initAnimalAnimation(boolean isCorrect) {
		// The previous animation is stopped before the field is replaced, so two animations never
		// drive iv_animal_1 at once.
		clearAnimation(mSceneAnimation_animal_1);
		if (isCorrect)
			mSceneAnimation_animal_1 = new SceneAnimation(mContext,
					iv_animal_1, path_images, GameStarResources.animalRightFrames,
					detal_time + 50, true, true);
		else
			mSceneAnimation_animal_1 = new SceneAnimation(mContext,
					iv_animal_1, path_images, GameStarResources.animalWrongFrames,
					detal_time + 50, true, true);
		mSceneAnimation_animal_1.start(0);
	}

	private void doClick(int position, View v) {
		// Locks only the tapped button; on a wrong tap the other button stays open for another
		// try.
		if (haveClicked[position] == false && !isfinish) {
			haveClicked[position] = true;
			if (answer_num == position) {
				// goodNum both counts correct answers and selects the next operands in
				// initQuestion.
				goodNum++;
				setViewVisible(position);
				star_num += 10;

				iv_flystar.setVisibility(View.VISIBLE);
				new AnimationBiz().addCart(mContext, layout_bg, iv_flystar,
						iv_star_icon, tv_star_num, 10);
				CommonAnimation.startEnlargeAnimal2(iv_star_icon);
				MediaPlayer ddddd = MediaPlayer.create(mContext,
						R.raw.sound_4_27_you_are_right);
				MediaCommon.PlayMusic(ddddd);
				// Posts message 1 after 2700 ms, leaving time for the star and sound effects.
				delayDo(1, 2700);
				playGoodOrErrorAnimal(true);
			} else {
				// Stars only drop by 10 when at least 10 are held, so the count never goes below
				// 0.
				if (star_num >= 10) {
					star_num -= 10;
					tv_star_num.setText(star_num + "");
				}
				// Life is clamped at 0 and saved immediately, so the loss survives leaving the
				// screen.
				life--;
				if (life < 0)
					life = 0;
				tv_life_num.setText(life + "/" + 10);
				CommonSharePreferences.setGameStarOneGameLifeNum(mContext, life,
						14, 2);
				pb_progressbar.setProgress(life * 10);

				CommonAnimation.shakeAnimation(mContext, v);
				CommonAnimation.shakeAnimation(mContext, iv_star_icon);
				playGoodOrErrorAnimal(false);
				playMusicOnly(path + GameStarResources.soundEffects[11], false);
				// With no lives left both buttons are locked and message 7 is posted after 1500
				// ms.
				if (life == 0) {
					for (int i = 0; i < 2; i++) {
						haveClicked[i] = true;
					}
					delayDo(7, 1500);
				}
			}
		}
	}

	private void clearMedia() {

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

	private void clearAnimation(SceneAnimation sa_Animation) {
		if (sa_Animation != null) {
			sa_Animation.stop();
		}
	}

	private void destroyMc() {

	}

	public void playMusic(String the_path) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(the_path);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new GameStar14To2CompletionListener(
					this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each step has its own try, so a failure is logged and the later steps still run. isSequence
	 * is handed to the completion listener, and errors go to GameStar14To2ErrorListener.
	 */
	public void playMusicOnly(String the_path, boolean isSequence) {
		try {
			// Only one short clip plays at a time: the previous player is released before a new
			// one is made.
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
			mMediaPlayer2.setDataSource(the_path);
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
			mMediaPlayer2
					.setOnCompletionListener(new GameStar14To2SequenceListener(
							this, isSequence));
            mMediaPlayer2.setOnErrorListener(new GameStar14To2ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setViewVisible(int position) {
		if (position == 0) {
			tv_select_2.setVisibility(View.INVISIBLE);
			CommonAnimation.enlargeAnimation(tv_select_1, 1.2f, 500);
		} else {
			tv_select_1.setVisibility(View.INVISIBLE);
			CommonAnimation.enlargeAnimation(tv_select_2, 1.2f, 500);
		}
	}

	/**
	 * isfinish is set first so doClick and initQuestion stop acting, then players are released
	 * before finishing.
	 */
	private void returnHome() { // 返回主页
		isfinish = true;
		clearMedia();
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == bt_back) {
			returnHome();
		} else if (v == btn_readagain) {
			// Read-again bypasses the tap debounce and does nothing while the clip is still
			// playing.
			if (!isplay) {
				play_num = 0;
				playMusicOnly(path + "num_" + count1 + ".mp3", true);
			}
			return;
		}
		// Answer taps within 800 ms of the previous accepted one are ignored.
		if (System.currentTimeMillis() - lastClick <= 800) {
			return;
		}
		lastClick = System.currentTimeMillis();
		if (tv_select_1 == v)
			doClick(0, v);
		else if (tv_select_2 == v) {
			doClick(1, v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamestar14);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 启动初始化
		initializationData();
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		destroyMc();
		// Drops queued handler messages so delayed codes are not handled after the activity is
		// destroyed.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		if (video != null) {
			video.stopPlayback();
			video = null;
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnHome();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		// Both players are stopped rather than released; onResume then creates a new background
		// player through playMusic.
		super.onPause();
		if (video != null)
			video.pause();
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
	}

	@Override
	protected void onResume() {

		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// Runs on every resume, so background music restarts after each pause; the intro video
		// only plays while isFirstVideo is true.
		playMusic(path + "mp3_game14_bg.mp3");
		if (isFirstVideo)
			playVideo(path + "vedio_14_2.mp4");
	}

	private void playVideo(String videopath) {
		if (videopath == null || videopath.equals("")) {
			Toast.makeText(mContext, "视频不存在", Toast.LENGTH_LONG).show();
		} else {

			video.setVideoURI(Uri.parse(videopath));
			video.requestFocus();
			video.start();
			video.setOnCompletionListener(new GameStar14To2VideoCompletionListener(this));
			
			video.setOnPreparedListener(new GameStar14To2PreparedListener(this));
			
			video.setOnErrorListener(new GameStar14To2ErrorIgnoreListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled; a null data intent is ignored.
		switch (requestCode) {
		case 1: {
			if (data != null) {
				int result = data.getExtras().getInt("status");
				System.out
						.println("-----onActivityResult-----------status--------->"
								+ result);
				if (result == 1) {
					finish();
				} else if (result == 3) { // 重来一次
					// Status 3 resets the same level and refreshes the life display. Status 4 does
					// the same after incrementing guanka_num, and both show the video view again.
					initGuanka();
					tv_life_num.setText(life + "/10");
					pb_progressbar.setProgress(life * 10);
					video.setVisibility(View.VISIBLE);
				} else if (result == 4) { // 下一关
					guanka_num++;
					tv_guanka.setText("第" + guanka_num + "关");
					initGuanka();
					tv_life_num.setText(life + "/10");
					pb_progressbar.setProgress(life * 10);
					video.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		}
	}
}
