/*
 * A timed two-choice word game: each round shows a word and two bottle pictures, and the player
 * taps the picture that matches the word. onCreate calls initializationData, which reads the level
 * from the Intent and builds a question order, and then setView, which wires and positions the
 * views and starts an intro animation. Later steps are numbered messages scheduled through delayDo
 * and handled by handler. State shared by these steps includes goodNum (correct answers so far),
 * life (kept in shared preferences), haveClicked, answer and question_1. A level ends after ten
 * correct answers or when life reaches zero.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.SceneAnimation;

/**
 * The activity is its own click listener, so onClick handles the two answer pictures and the back
 * and read-again buttons.
 */
public class GameStar13To1Activity extends BaseActivity implements View.OnClickListener {

	RelativeLayout layout_bg;
	Context mContext;

	ImageView iv_flystar, iv_caidai, iv_star_icon;
	private ImageView iv_good, iv_left, iv_right, iv_shou;
	private ImageView bt_back, btn_readagain;

	TextView tv_star_num;
	private TextView tv_guanka;

	private RelativeLayout layout_1, layout_2, layout_3;
	private ImageView iv_star;
	private ProgressBar pb_progressbar;
	private TextView tv_life_num;
	private ImageView iv_progress, iv_life_bg;
	private ImageView iv_blq_1, iv_blq_2, iv_blq_3, iv_blq_4, iv_blq_5,
			iv_blq_6, iv_blq_7, iv_blq_8, iv_blq_9, iv_blq_10, iv_select_bg;
	ImageView[] iv_blq;
	ImageView iv_anim;
	private TextView tv_word;

	private VideoBiz mVideoBiz;

	/**
	 * Ratios of the screen size to a 1280x720 layout. Every positioning call uses them, so they
	 * must be set in initializationData before any view is positioned.
	 */
	private float scaleQPW = 1, scaleQPH = 1;
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;
	private int xoffset = 0, yoffset = 0, offtime = 0;
	private float suoxiao = 1f;

	/**
	 * One flag per choice. ClickDo only reacts to an index whose flag is still false.
	 */
	private boolean[] haveClicked;// 用来避免同时点击两个或者重复点击
	int guanka_num = 1;
	int index = 0;
	private int[] question_1;
	private int size_test;
	/**
	 * Refilled for each question. answer[0] == 0 means the left picture is correct; ClickDo uses
	 * index 0 for left and 1 for right.
	 */
	private int[] answer = { 0, 1 };// 0表示对，1表示错
	int[] angle = { 0, 1 };
	/**
	 * Ranges from 0 to 10 and is saved to shared preferences after each wrong answer. The progress
	 * bar shows life * 10.
	 */
	private int life = 10; // 剩余生命
	private int detal_time = 100;
	int goodNum = 0;
	int star_num = 0;
	private int errorNum = 0;
	private boolean closeMyCountDownTimer = false;
	/**
	 * Time of the last accepted answer tap, used for the 800 ms debounce in onClick.
	 */
	private long lastClick = 0;
	private int mProgress = 0;
	boolean isfinish = false;
	boolean isEnd = false;

	String path;
	private String path_images;
	/**
	 * Comma-separated list of the distinct words answered wrongly in this level.
	 */
	String error_word = "";
	String now_word = "";

	private int[] images;
	private SceneAnimation mSceneAnimation_blq;
	FrameAnimation mSceneAnimation;

	private boolean isfirst = true;

	/**
	 * These fields are static, so every instance shares them; initTime and initGuanka reset them
	 * to 120 s and 120000 ms.
	 */
	private static int time_long = 120;
	private static long recLen = 120000;

	Handler handler = new Game13To1Handler(GameStar13To1Activity.this);

	/**
	 * A correct tap plays the word's sound, counts the answer, shows the good mark over the chosen
	 * side and schedules steps 8 and then 1 (or 2 once ten answers are right). A wrong tap records
	 * the word, takes away stars and a life, and shakes the picture.
	 */
	private void ClickDo(int index, ImageView iv) {
		if (!haveClicked[index]) {
			haveClicked[index] = true;
			if (answer[index] == 0) {
				CommonAnimation.startEnlargeToNormalAnimal(iv);
				playMusicOnly(path + now_word + ".mp3");
				delayDo(11, 1000l);
				delayDo(12, 1500l);
				goodNum++;
				if (index == 0) {
					setPosition(iv_good, 18);
				} else {
					setPosition(iv_good, 19);
				}
				iv_good.setVisibility(View.VISIBLE);
				handler.sendMessage(handler.obtainMessage(4));
				// The delays follow the 80 ms frame rate set in preparePlayBlqAnimation. With 20
				// frames, step 8 fires at 3100 ms and step 1 or 2 at 3700 ms.
				delayDo(8, GameStarResources.frameSets[1].length * 80 + 1500);
				if (goodNum < 10) {
					delayDo(1, GameStarResources.frameSets[1].length * 80 + 600 + 1500);
				} else {
					delayDo(2, GameStarResources.frameSets[1].length * 80 + 600 + 1500);
				}

			} else {
				if (error_word.equals("")) {
					error_word = now_word;
				} else if (!("," + error_word + ",").contains("," + now_word + ",")) {
					error_word = error_word + "," + now_word;
				}
				errorNum++;
				// The star count is read back from the TextView, so that text must stay an integer
				// or parseInt throws. The count is reduced only when it is at least 10, so it
				// never goes below zero.
				star_num = Integer.parseInt(tv_star_num.getText().toString());
				if (star_num >= 10) {
					star_num = star_num - 10;
					tv_star_num.setText(star_num + "");
				}

				life--;
				if (life < 0)
					life = 0;
				tv_life_num.setText(life + "/" + 10);
				CommonSharePreferences.setGameStar13To1LifeNum(mContext, life);
				pb_progressbar.setProgress(life * 10);
				playMusicOnly(path + GameStarResources.soundEffects[11]);
				CommonAnimation.shakeAnimation(mContext, iv);
				CommonAnimation.shakeAnimation(mContext, iv_star_icon);
				// Locking both choices makes every later tap do nothing until the next question
				// replaces haveClicked.
				if (life == 0) {
					for (int i = 0; i < 2; i++) {
						haveClicked[i] = true;
					}
					delayDo(7, 1500);
				}

			}
		}
	}

	private void clearAnimation(SceneAnimation mAnimation) {
		if (mAnimation != null)
			mAnimation.stop();
	}

	/**
	 * Releases both players and sets them to null, so later null checks skip them. Any exception
	 * is ignored.
	 */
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

	/**
	 * Each call starts a new thread running Delayed13To1MessageRunnable with the message code and
	 * the delay. No reference to the thread is kept.
	 */
	private void delayDo(int message, long delayMillis) {
		Runnable r = new Delayed13To1MessageRunnable(
				GameStar13To1Activity.this, delayMillis, message);
		Thread t = new Thread(r);
		t.start();
	}

	/**
	 * isInit true clears all three flags; false sets them all, which locks every choice.
	 */
	private void initClickStatus(boolean isInit) {
		haveClicked = new boolean[3];
		for (int i = 0; i < 3; i++) {
			if (isInit) {
				haveClicked[i] = false;
			} else {
				haveClicked[i] = true;
			}
		}
	}

	/**
	 * Resets the timer, the counters and the error list for a new level. It then passes the
	 * indices 0 to 149 to BaseCommon.getList and uses the result as the question order.
	 */
	private void initGuanka() {
		recLen = 120000;
		time_long = 120;
		isfirst = true;
		isEnd = false;
		isfinish = false;
		star_num = 0;
		goodNum = 0;
		errorNum = 0;
		error_word = "";

		question_1 = new int[30 * 5];
		for (int i = 0; i < 30 * 5; i++) {
			question_1[i] = i;
		}

		question_1 = BaseCommon.getList(question_1);

		life = CommonSharePreferences.getGameStar13To1LifeNum(mContext);
		// A saved life of zero means the last level ended with no lives left, so life is refilled
		// to 10 and saved again.
		if (life == 0) {
			life = 10;
			CommonSharePreferences.setGameStar13To1LifeNum(mContext, life);
		}
	}

	/**
	 * Does nothing once goodNum reaches 10. Otherwise it shows question number goodNum and
	 * schedules step 5: after 5200 ms on the first question, which also plays the intro sound, and
	 * after 600 ms on later ones.
	 */
	final void initQuestion() {
		if (goodNum < 10) {
			iv_good.setVisibility(View.INVISIBLE);
			answer = BaseCommon.getList(answer);
			now_word = GameStarResources.words[question_1[goodNum]];
			if (isfirst) {
				playMusicOnly(path+ GameStarResources.soundPaths[22][0]);
			}
			if (isfirst) {
				delayDo(5, 5200); // 延迟发送
			} else {
				delayDo(5, 600); // 延迟发送
			}
			isfirst = false;
			// A new two-slot array unlocks both choices for this question.
			haveClicked = new boolean[2];
			for (int i = 0; i < 2; i++) {
				haveClicked[i] = false;
			}

			for (int i = 0; i < 10; i++) {
				setBackground(iv_blq[i], "iv_blq_bottle");
			}
			layout_1.setVisibility(View.VISIBLE);
			layout_2.setVisibility(View.VISIBLE);
			layout_3.setVisibility(View.VISIBLE);

			preparePlayBlqAnimation();
			int num = now_word.length();
			// Font size by word length: under 7 letters uses 36, 7 to 9 letters uses 30, and 10 or
			// more uses 25.
			if (num < 7) {
				tv_word.setTextSize(36);
			} else if (num >= 7 && num < 10) {
				tv_word.setTextSize(30);
			} else {
				tv_word.setTextSize(25);
			}
			tv_word.setText(now_word);
			iv_right.clearAnimation();
			iv_left.clearAnimation();
			// The correct picture goes on the side where answer holds 0. The other picture comes
			// from the mirrored end of question_1, at index 149 - goodNum. For goodNum 0 to 9 that
			// is index 149 down to 140, which never overlaps the indices 0 to 9 used for the
			// correct picture.
			if (answer[0] == 0) {
				setBackground(iv_left,
						GameStarResources.bottleImageNames[question_1[goodNum]]);
				// When the two indices are 40 and 50, in either order, the other picture is taken
				// 10 places earlier instead. For example, with goodNum 2 it uses question_1[137]
				// instead of question_1[147].
				if ((question_1[goodNum] == 40 && question_1[149 - goodNum] == 50)
						|| (question_1[goodNum] == 50 && question_1[149
								- goodNum] == 40)) {
					setBackground(
							iv_right,
							GameStarResources.bottleImageNames[question_1[149
									- goodNum - 10]]);
				} else {
					setBackground(iv_right,
							GameStarResources.bottleImageNames[question_1[149
									- goodNum]]);
				}
			} else {
				setBackground(iv_right,
						GameStarResources.bottleImageNames[question_1[goodNum]]);
				if ((question_1[goodNum] == 40 && question_1[149 - goodNum] == 50)
						|| (question_1[goodNum] == 50 && question_1[149
								- goodNum] == 40)) {
					setBackground(
							iv_left,
							GameStarResources.bottleImageNames[question_1[149
									- goodNum - 10]]);
				} else {
					setBackground(iv_left,
							GameStarResources.bottleImageNames[question_1[149
									- goodNum]]);
				}
			}
		}
	}

	private void initTime() {
		recLen = 120000;
		time_long = 120;
	}

	@SuppressWarnings("deprecation")
	private void initView(View v, int positionId, String imageName) {
		setPosition(v, positionId);
		setBackground(v, imageName);
	}

	@SuppressWarnings("deprecation")
	private void initViewCommon(View v, int positionId, String imageName) {
		setPositionCommon(v, positionId);
		setBackground(v, imageName);
	}

	/**
	 * Positions the fixed controls and HUD views. The same index means a different slot in
	 * menuRegions (setPosition), defaultRegions (setPositionCommon) and
	 * ViewLayoutTables.rectSetUpperZ.
	 */
	private void initViewPosition() {
		mVideoBiz
				.setViewPositionNoSuoxiao(bt_back, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 11,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);

		setPositionCommon(iv_life_bg, 0);
		setPositionCommon(pb_progressbar, 0);
		pb_progressbar.setProgress(life * 10);

		mVideoBiz.setViewPositionNoSuoxiao(tv_guanka, 12,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
		setPositionCommon(iv_progress, 1);
		iv_progress.setBackgroundResource(R.drawable.img_progress1);
		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.game_star_icon3);
		iv_star_icon.setBackgroundResource(R.drawable.img_star);

		setPosition(iv_flystar, 17);
		setPosition(iv_caidai, 16);

		setPosition(iv_blq_1, 6);
		setPosition(iv_blq_2, 7);
		setPosition(iv_blq_3, 8);
		setPosition(iv_blq_4, 9);
		setPosition(iv_blq_5, 10);
		setPosition(iv_blq_6, 11);
		setPosition(iv_blq_7, 12);
		setPosition(iv_blq_8, 13);
		setPosition(iv_blq_9, 14);
		setPosition(iv_blq_10, 15);

		setPosition(iv_select_bg, 1);
		setPosition(iv_left, 3);
		setPosition(iv_right, 4);
		setPosition(tv_word, 2);

		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);

		setBackground(iv_select_bg, "iv_blq_select_bg");

		tv_life_num.setText(life + "/10");
		tv_star_num.setText("0");

	}

	/**
	 * width and height are inherited fields. This must run before setView, because setView relies
	 * on mContext, path_images, mVideoBiz and life being set here.
	 */
	private void initializationData() {
		mContext = this;
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;

		Intent intent = getIntent();
		guanka_num = intent.getIntExtra("current_level", 1);
		index = intent.getIntExtra("current_index", 1);
		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		initGuanka();// 初始化关数

	}

	/**
	 * Plays the animation prepared by preparePlayBlqAnimation, with layout_3 hidden while it runs.
	 */
	final void playBlqAnimation() {
		layout_1.setVisibility(View.VISIBLE);
		layout_2.setVisibility(View.VISIBLE);
		layout_3.setVisibility(View.INVISIBLE);
		mSceneAnimation_blq.start(0);
	}

	private void preparePlayBlqAnimation() {
		layout_1.setVisibility(View.VISIBLE);
		layout_2.setVisibility(View.VISIBLE);
		layout_3.setVisibility(View.VISIBLE);
		// Stops the old animation before replacing it, so only one animation drives iv_anim.
		clearAnimation(mSceneAnimation_blq);
		mSceneAnimation_blq = new SceneAnimation(mContext, iv_anim,
				path_images, GameStarResources.frameSets[1], 80, true, false);
	}

	private void returnHome() {
		// Sets isfinish before the media is released and the activity finishes.
		isfinish = true;
		clearMedia();
		finish();

	}

	/**
	 * Tilts the view about its bottom centre. View pivot and rotation setters exist only from API
	 * 11, hence the version check.
	 */
	final void rotateIv(ImageView iv, float num) {
		if (BaseCommon.getSDKVersionNumber() >= 11) {
			iv.setPivotX(iv.getWidth() / 2);
			iv.setPivotY(iv.getHeight());
			iv.setRotation(num);
		}
	}

	@SuppressWarnings("deprecation")
	final void setBackground(View view, String name) {
		// Loads the named image from the images folder under path_images.
		Drawable background = CommonBitmap.drawableChange(path_images, name);
		view.setBackgroundDrawable(background);
	}

	/**
	 * Frames for the ribbon FrameAnimation. This must run before setView creates mSceneAnimation.
	 */
	private void setFrameImage() {
		images = new int[] { R.drawable.xing_0001, R.drawable.xing_0005,
				R.drawable.xing_0006, R.drawable.xing_0007, R.drawable.xing_0008,
				R.drawable.xing_0009, R.drawable.xing_0010, R.drawable.xing_0011,
				R.drawable.xing_0012, R.drawable.xing_0002, R.drawable.xing_0003,
				R.drawable.xing_0004, R.drawable.img_fly_star, };
	}

	final void setPosition(View view, int index) {
		mVideoBiz.setViewPositionNoSuoxiao(view, index, ScreenRegions.menuRegions,
				scaleQPW, scaleQPH);
	}

	private void setPositionCommon(View view, int index) {
		mVideoBiz.setViewPositionNoSuoxiao(view, index, ScreenRegions.defaultRegions,
				scaleQPW, scaleQPH);
	}

	/**
	 * The order of steps matters here. images must exist before the FrameAnimation is built, and
	 * every view must be found before initViewPosition and startAnimation use them.
	 */
	private void setView() {

		layout_bg = (RelativeLayout) findViewById(R.id.layout_bg);

		layout_1 = (RelativeLayout) findViewById(R.id.layout_1);
		layout_2 = (RelativeLayout) findViewById(R.id.layout_2);
		layout_3 = (RelativeLayout) findViewById(R.id.layout_3);

		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		iv_life_bg = (ImageView) findViewById(R.id.iv_life_bg);
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		tv_guanka.setText("第" + guanka_num + "关");

		iv_caidai = (ImageView) findViewById(R.id.iv_caidai);
		iv_flystar = (ImageView) findViewById(R.id.iv_flystar);
		setFrameImage();

		iv_flystar.setVisibility(View.INVISIBLE);
		iv_caidai.setVisibility(View.INVISIBLE);
		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) findViewById(R.id.iv_star_icon);
		iv_anim = (ImageView) findViewById(R.id.iv_anim);
		iv_blq_1 = (ImageView) findViewById(R.id.iv_blq_1);
		iv_blq_2 = (ImageView) findViewById(R.id.iv_blq_2);
		iv_blq_3 = (ImageView) findViewById(R.id.iv_blq_3);
		iv_blq_4 = (ImageView) findViewById(R.id.iv_blq_4);
		iv_blq_5 = (ImageView) findViewById(R.id.iv_blq_5);
		iv_blq_6 = (ImageView) findViewById(R.id.iv_blq_6);
		iv_blq_7 = (ImageView) findViewById(R.id.iv_blq_7);
		iv_blq_8 = (ImageView) findViewById(R.id.iv_blq_8);
		iv_blq_9 = (ImageView) findViewById(R.id.iv_blq_9);
		iv_blq_10 = (ImageView) findViewById(R.id.iv_blq_10);

		iv_blq = new ImageView[10];
		iv_blq[0] = iv_blq_1;
		iv_blq[1] = iv_blq_2;
		iv_blq[2] = iv_blq_3;
		iv_blq[3] = iv_blq_4;
		iv_blq[4] = iv_blq_5;
		iv_blq[5] = iv_blq_6;
		iv_blq[6] = iv_blq_7;
		iv_blq[7] = iv_blq_8;
		iv_blq[8] = iv_blq_9;
		iv_blq[9] = iv_blq_10;

		mSceneAnimation = new FrameAnimation(mContext, iv_caidai, images, 100,
				true);

		iv_good = (ImageView) findViewById(R.id.iv_good);
		iv_good.setBackgroundResource(R.drawable.img_good);
		iv_good.setVisibility(View.INVISIBLE);

		iv_select_bg = (ImageView) findViewById(R.id.iv_select_bg);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_shou = (ImageView) findViewById(R.id.iv_shou);

		tv_life_num = (TextView) findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);

		tv_word = (TextView) findViewById(R.id.tv_word);

		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);
		bt_back = (ImageView) findViewById(R.id.bt_back);

		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);

		pb_progressbar.setProgress(life * 10);

		initViewPosition();
		startAnimation();

	}

	/**
	 * Plays the intro animation frameSets[0] at 120 ms per frame, with only layout_1 visible. Step
	 * 10 is scheduled for when the animation ends: 25 frames gives 3000 ms.
	 */
	private void startAnimation() {
		layout_1.setVisibility(View.VISIBLE);
		layout_2.setVisibility(View.INVISIBLE);
		layout_3.setVisibility(View.INVISIBLE);
		setBackground(layout_bg, "iv_blq_bg_1_1");
		setPosition(iv_anim, 0);
		clearAnimation(mSceneAnimation_blq);
		mSceneAnimation_blq = new SceneAnimation(mContext, iv_anim,
				path_images, GameStarResources.frameSets[0], 120, false, true);
		mSceneAnimation_blq.start(0);
		delayDo(10,
				GameStarResources.frameSets[0].length * 120);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				// getExtras() is used without a null check, so a result Intent that has no extras
				// will throw here.
				int status = data.getExtras().getInt("status");
				System.out.println("-----onActivityResult-----------status--------->"
						+ status);
				life = CommonSharePreferences.getGameStar13To1LifeNum(mContext);
				switch (status) {
				case 1:// 返回目录
					finish();
					break;
				// Restarts the same level: the timer, a new question order, refreshed lives, a
				// fresh first question and the stars back to zero.
				case 3://刷新当前页
					initTime();
					initGuanka();
					tv_life_num.setText(life + "/10");
					pb_progressbar.setProgress(life * 10);
					initQuestion();
					tv_star_num.setText("0");
					break;
				// Moves to the next level. The bottles are rotated back to 0 first, then the level
				// restarts as in case 3.
				case 4://继续闯关
					guanka_num++;
					tv_guanka.setText("第" + guanka_num + "关");
					initTime();
					for (int i = 0; i < 10; i++) {
						iv_blq[i].setRotation(0);
						iv_blq[i].clearAnimation();
					}
					initGuanka();
					tv_life_num.setText(life + "/10");
					pb_progressbar.setProgress(life * 10);
					initQuestion();
					tv_star_num.setText("0");
					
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
	public void onClick(View v) {
		// The back and read-again buttons skip the debounce. After returnHome, control falls
		// through to the check below, but neither answer branch matches.
		if (v == bt_back) {
			returnHome();
		} else if (v == btn_readagain) {
			playMusicOnly(path + now_word + ".mp3");
			return;
		}
		// Answer taps less than 800 ms apart are ignored. For example, taps at 1000 ms and 1500 ms
		// count only the first.
		if (System.currentTimeMillis() - lastClick > 800) {
			lastClick = System.currentTimeMillis();
			if (v == iv_left) {
				ClickDo(0, iv_left);
			} else if (v == iv_right) {
				ClickDo(1, iv_right);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamestar_13_1);
		// Keeps the screen on while the game is open. onPause and onResume also switch this on the
		// decor view.
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initializationData();
		setView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the messages and callbacks already queued on handler, then releases both players.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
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
		super.onPause();
		try {
			// The players are only stopped here. onResume replaces the background player with a
			// new one through playMusic.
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
		playMusic(path + "mp3_game3_bg.mp3");
	}

	/**
	 * Background music on mMediaPlayer, looping. Any previous player is released first, and
	 * prepare loads the file synchronously from the given path.
	 */
	public void playMusic(String name) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}

			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(name);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer
					.setOnCompletionListener(new Game13To1NoopCompletionListener(
							GameStar13To1Activity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plays a one-shot sound on its own player so the background music keeps going. A new sound
	 * replaces and releases the previous one. Each step has its own try block, so a failed step is
	 * logged and the next steps are still tried.
	 */
	public void playMusicOnly(String path) {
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
					.setOnCompletionListener(new Game13To1ReleaseCompletionListener(
							GameStar13To1Activity.this));
			mMediaPlayer2
					.setOnErrorListener(new Game13To1ErrorListener(
							GameStar13To1Activity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
