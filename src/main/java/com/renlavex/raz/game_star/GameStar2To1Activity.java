/*
 * Runs a timed word-matching round in which the player taps balloons that carry the same word as a
 * target image. Setup runs onCreate → initializationData, which sets scale factors, the intent
 * level, path roots and the level config via initGuanka. It then runs setView, which binds and
 * positions the views and calls initQuestion. Each question fills up to ten balloon slots from the
 * static word lists and index in ConstantGameStar, which carry over between questions and activity
 * instances. A tap passes onClick's debounce into ClickDo, which scores it, plays a sound and
 * animation, and posts delayed numbered messages to the handler.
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
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.widgets.SceneAnimation;
import com.renlavex.raz.widgets.StrokeTextView;

/**
 * Registered as the click listener for the back, replay-prompt, tool and balloon views, so every
 * tap arrives at onClick.
 */
public class GameStar2To1Activity extends BaseActivity implements
		View.OnClickListener {

	private ImageView bt_back, btn_readagain;
	private ImageView iv_daoju1, iv_daoju2, iv_daoju3, iv_progress,
			iv_star_icon;
	ImageView iv_qiang;
	private ImageView iv_qq1, iv_qq2, iv_qq3, iv_qq4, iv_qq5,
			iv_qq6, iv_qq7, iv_qq8, iv_qq9, iv_qq10;
	private TextView tv_star_num, tv_guanka;
	private StrokeTextView tv_daoju1_sum, tv_daoju2_sum, tv_daoju3_sum;
	private ImageView iv_ba_bg, iv_word, iv_miaozhun;
	private ImageView iv_star;
	private RelativeLayout layout_bg;

	ProgressBar pb_progressbar;
	TextView tv_life_num;
	Context mContext;

	/**
	 * Width and height scale factors relative to a 1280x720 layout, set in initializationData and
	 * 1.0 until then.
	 */
	private float scaleQPW = 1.0f, scaleQPH = 1.0f;

	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;

	private int xoffset = 0, yoffset = 0, offtime = 0;
	private float suoxiao = 1.0f;

	private int[] question_position_1 = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	private String[] question_string_2;

	int star_num = 0;
	private int life = 3, delta_life = 33;
	int guanka_num = 1, index = 0;
	private int ship_type = 0, w_size = 0, detal_time = 100;
	/**
	 * Correct taps in the current level; each multiple of answer_qq_num ends a question, and
	 * reaching question_num cancels the countdown.
	 */
	int goodNum = 0;
	private int errorNum = 0;
	/**
	 * Correct taps needed to clear the level, recomputed in initGuanka.
	 */
	int question_num = 5;
	/**
	 * Time of the last accepted balloon tap, read by onClick's 800 ms debounce.
	 */
	private long lastClick = 0;
	// 倒计时功能
	long recLen = 60000;
	/**
	 * Static, so one countdown reference is shared by every instance of this activity; onPause
	 * clears it.
	 */
	static GameStar2To1Countdown mc;
	static int time_long = 60;
	boolean isFinish = false, ismedia = true, closeMyCountDownTimer = false;
	boolean isEnd = false;
	// 道具
	private int num_tool_1 = 12;

	private String path, path_images;
	private String str_answer;
	private boolean isFindSmall;
	private VideoBiz mVideoBiz;
	private SceneAnimation mSceneAnimation_baozha;
	/**
	 * One flag per balloon slot; a true entry makes ClickDo ignore taps on that slot.
	 */
	private boolean[] haveClicked;
	/**
	 * answer_qq_num is how many slots hold the target word, select_qq_num how many slots are
	 * filled at all, and rule_lenght the row count of GameStarResources.levelPairs.
	 */
	private int answer_qq_num = 0, select_qq_num = 0, rule_lenght = 0;
	/**
	 * Balloon views in slot order, so slot i of question_string_2 is drawn into image_qq[i].
	 */
	private ImageView[] image_qq = new ImageView[10];
	/**
	 * Comma-separated target words the player missed this level, each listed once.
	 */
	private String error_word = "";
	private int size_test;
	private int mProgress = 0;

	/**
	 * Receives the numbered messages posted through delayDo and the message 3 sent from onResume.
	 */
	Handler handler = new GameStar2To1Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_star_2_1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run before setView, which reads guanka_num and whose initQuestion relies on the
		// counts initGuanka sets.
		initializationData();
		setView();
	}

	/**
	 * Handles slot i at most once per question: it aims the gun and crosshair, then compares the
	 * slot's word with str_answer. A match pops the balloon and adds 10 stars. Anything else,
	 * including an empty slot, costs up to 10 stars and records the target word in error_word.
	 */
	private void ClickDo(ImageView image, int i) {
		if (!haveClicked[i]) {
			haveClicked[i] = true;
			initMiaozhun(i);
			changeQiang(i);
			// The empty-string test comes first, so an empty slot never counts as a match.
			if (!question_string_2[i].equals("")
					&& str_answer.equals(question_string_2[i])) {
				qiqiuBaozhaAnimation(image);		
				// Runs once per correct balloon, so a question with two answer balloons moves the
				// shared word index by two.
				ConstantGameStar.i_gamestar_2_1++;
				goodNum++;
				if (goodNum >= question_num) {
					mc.cancel();
				}
				CommonAnimation.startEnlargeAnimal2(iv_star_icon);
				playMusicOnly(path + GameStarResources.soundEffects[0]);
				star_num = star_num + 10;
				tv_star_num.setText(star_num + "");
				// Example: with answer_qq_num 2, goodNum values 2, 4, 6 each close a question and
				// post message 1 after 1200 ms.
				if (goodNum % answer_qq_num == 0) {
					delayDo(1, 1200);
				}
			} else {
				errorNum++;
				// Stars are only deducted when at least 10 remain, so the score never drops below
				// zero.
				if (star_num >= 10) {
					star_num = star_num - 10;
					tv_star_num.setText(star_num + "");
				}
				if (error_word.equals("")) {
					error_word = str_answer;
				} else {
					// Wrapping both sides in commas matches whole entries only; with error_word
					// "cats,dog" the word "cat" is not found inside "cats" and is appended.
					if (!("," + error_word + ",").contains("," + str_answer + ",")) {
						error_word = error_word + "," + str_answer;
					}
				}
				playMusicOnly(path + GameStarResources.soundEffects[1]);
				CommonAnimation.shakeAnimation(mContext, image);
				CommonAnimation.shakeAnimation(mContext, iv_star_icon);
			}
		}
	}

	/**
	 * Sets the gun rotation to 90 minus the table angle for slot i, e.g. a table angle of 30 gives
	 * 60 degrees, then posts message 4 carrying i after 600 ms.
	 */
	private void changeQiang(int i) {
		iv_qiang.setRotation(90 - GameStarResources.rotationAngles[i]);
		delayDo(4, 600, i);
	}

	private void clearAnimation(SceneAnimation animation) {
		if (animation != null) {
			animation.stop();
		}
	}

	/**
	 * Sets isFinish first, which also stops playMusicOnly from starting new players, then releases
	 * both players; release errors are swallowed.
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

	// 延时后向 handler 发送消息
	private void delayDo(final int what, final long delay) {
		new Thread(new GameStar2To1DelayedMessage(this, delay, what)).start();
	}

	/**
	 * Same as the two-argument form, but the message also carries the balloon slot index.
	 */
	private void delayDo(final int what, final long delay, final int arg) {
		new Thread(new GameStar2To1DelayedMessageWithArg(this, delay, what, arg)).start();
	}

	final void dismissMiaozhun() {
		iv_miaozhun.setVisibility(View.INVISIBLE);
	}

	/**
	 * Resets the per-level counters and timer, then picks the level's balloon counts.
	 */
	private void initGuanka() {
		isEnd = false;
		goodNum = 0;
		errorNum = 0;
		question_num = 5;
		star_num = 0;
		error_word = "";
		recLen = 60000;
		isFinish = false;
		ismedia = true;
		closeMyCountDownTimer = false;
		// Rebuilds the shared word list on first use, or after initQuestion has flagged that the
		// list was used up.
		if (ConstantGameStar.w_gamestar_2_1 == null
				|| ConstantGameStar.b_gamestar_2_1) {
			ConstantGameStar.intWGamestar_2_1();
		}
		w_size = ConstantGameStar.w_gamestar_2_1.length;
		if (ConstantGameStar.gamestar_2_1_guanka >= GameStarResources.levelPairs.length) {
			ConstantGameStar.gamestar_2_1_guanka = 0;
		}
		// Levels inside the table use their own row, e.g. level 3 reads levelPairs[2]; later
		// levels use the row 13 past the value BaseCommon.randData(10) returns.
		if (guanka_num <= rule_lenght) {
			answer_qq_num = GameStarResources.levelPairs[guanka_num - 1][0];
			select_qq_num = GameStarResources.levelPairs[guanka_num - 1][1];
		} else {
			int i = BaseCommon.randData(10);
			answer_qq_num = GameStarResources.levelPairs[i + 13][0];
			select_qq_num = GameStarResources.levelPairs[i + 13][1];
		}
		// Five questions per level: with 2 answer balloons per question, 10 correct taps clear it.
		question_num = answer_qq_num * 5;
	}

	/**
	 * Shows the crosshair at bannerRegions index i + 4, the index initViewPosition gives balloon
	 * slot i, then posts message 6 after 300 ms.
	 */
	private void initMiaozhun(int i) {
		iv_miaozhun.setVisibility(View.VISIBLE);
		setPosition(iv_miaozhun, i + 4);
		delayDo(6, 300);
	}

	/**
	 * Gives each slot its word image with the prefix chosen by isFindSmall; empty slots get the
	 * iv_qiqiu_baozha_59 image instead.
	 */
	private void initQiqiu() {
		for (int i = 0; i < 10; i++) {
			if (question_string_2[i].equals("")) {
				setBackground(image_qq[i], "iv_qiqiu_baozha_59");
			} else {
				if (isFindSmall) {
					setBackground(image_qq[i], GameStarResources.imagePrefixes[0] + question_string_2[i]);
				} else {
					setBackground(image_qq[i], GameStarResources.imagePrefixes[1] + question_string_2[i]);
				}
			}
		}
	}

	/**
	 * true unlocks every slot for a new question; false marks every slot as clicked so ClickDo
	 * ignores all taps.
	 */
	final void initQiqiuStatus(boolean flag) {
		haveClicked = new boolean[10];
		for (int i = 0; i < 10; i++) {
			if (flag) {
				haveClicked[i] = false;
			} else {
				haveClicked[i] = true;
			}
		}
	}

	final void initQuestion() {
		// When the shared index has run past the word list it wraps to 0 and sets b_gamestar_2_1,
		// so the next initGuanka rebuilds the list.
		if (ConstantGameStar.i_gamestar_2_1 >= w_size) {
			ConstantGameStar.i_gamestar_2_1 = 0;
			ConstantGameStar.b_gamestar_2_1 = true;
		}
		isFindSmall = ConstantGameStar.isSmallGamestar_2_1();
		str_answer = ConstantGameStar.w_gamestar_2_1[ConstantGameStar.i_gamestar_2_1];
		ConstantGameStar.getTempWGamestar_2_1();
		question_string_2 = new String[10];
		// The first answer_qq_num slots get the target. The rest of the first select_qq_num slots
		// get distractors from w_temp_gamestar_2_1, indexed by i divided by the answer count, so
		// each distractor repeats as often as the target. A distractor equal to the target is
		// replaced by the next entry. Example, 2 answers and 6 slots: 0–1 target, 2–3 w_temp[1],
		// 4–5 w_temp[2], 6–9 empty.
		for (int i = 0; i < 10; i++) {
			if (i < select_qq_num) {
				if (answer_qq_num == 1) {
					if (i == 0) {
						question_string_2[i] = str_answer;
					} else {
						if (!ConstantGameStar.w_temp_gamestar_2_1[i]
								.equals(str_answer)) {
							question_string_2[i] = ConstantGameStar.w_temp_gamestar_2_1[i];
						} else {
							question_string_2[i] = ConstantGameStar.w_temp_gamestar_2_1[i + 1];
						}
					}
				} else if (answer_qq_num == 2) {
					if (i == 0 || i == 1) {
						question_string_2[i] = str_answer;
					} else {
						if (!ConstantGameStar.w_temp_gamestar_2_1[i / 2]
								.equals(str_answer)) {
							question_string_2[i] = ConstantGameStar.w_temp_gamestar_2_1[i / 2];
						} else {
							question_string_2[i] = ConstantGameStar.w_temp_gamestar_2_1[i / 2 + 1];
						}
					}
				} else {
					// Any answer count other than 1 or 2 takes this branch and divides by 3, e.g.
					// slot 9 reads w_temp[3].
					if (i == 0 || i == 1 || i == 2) {
						question_string_2[i] = str_answer;
					} else {
						if (!ConstantGameStar.w_temp_gamestar_2_1[i / 3]
								.equals(str_answer)) {
							question_string_2[i] = ConstantGameStar.w_temp_gamestar_2_1[i / 3];
						} else {
							question_string_2[i] = ConstantGameStar.w_temp_gamestar_2_1[i / 3 + 1];
						}
					}
				}
			} else {
				question_string_2[i] = "";
			}
		}
		// Slot order is whatever this helper returns; views still map to slots by index.
		question_string_2 = BaseCommon.geStringYiweiRand(question_string_2);
		if (isFindSmall) {
			setBackground(iv_word, GameStarResources.imagePrefixes[3] + str_answer);
		} else {
			setBackground(iv_word, GameStarResources.imagePrefixes[2] + str_answer);
		}
		// Prompt sound first, then balloon images, and only then are the slots unlocked for
		// tapping.
		playTishi();
		initQiqiu();
		initQiqiuStatus(true);
	}

	private void initView(View view, int index, String key) {
		setPosition(view, index);
		setBackground(view, key);
	}

	private void initViewCommon(View view, int index, String key) {
		setPositionCommon(view, index);
		setBackground(view, key);
	}

	/**
	 * Positions every view from region tables scaled by scaleQPW and scaleQPH; balloon slots take
	 * bannerRegions indices 4 through 13 in order.
	 */
	private void initViewPosition() {
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW,
				scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 12, ScreenRegions.stageOneRegions,
				scaleQPW, scaleQPH);
		
		setBackground(layout_bg, "iv_qiqiu_bg");
		setBackground(iv_ba_bg, "iv_qiqiu_bazi");
		setBackground(iv_miaozhun, "iv_qiqiu_w_miao");

		setPositionCommon(pb_progressbar, 0);
		pb_progressbar.setProgress(100);
		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.iv_gstar_common_star1);
		iv_star_icon
				.setBackgroundResource(R.drawable.iv_gstar_cast_star_icon_bg);
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);
		setPositionCommon(tv_guanka, 12);
		initViewCommon(iv_daoju1, 5, "iv_gstar_common_tool2");

		setPositionCommon(tv_daoju1_sum, 8);
		setPositionCommon(tv_daoju2_sum, 9);
		setPositionCommon(tv_daoju3_sum, 10);
		initView(iv_progress, 0, "iv_gstar_common_clock");
		// 枪
		setBackground(iv_qiang, "iv_qiqiu_qiang");
		iv_qiang.setVisibility(View.VISIBLE);
		setPosition(iv_qiang, 3);
		// 球
		setPosition(iv_qq1, 4);
		setPosition(iv_qq2, 5);
		setPosition(iv_qq3, 6);
		setPosition(iv_qq4, 7);
		setPosition(iv_qq5, 8);
		setPosition(iv_qq6, 9);
		setPosition(iv_qq7, 10);
		setPosition(iv_qq8, 11);
		setPosition(iv_qq9, 12);
		setPosition(iv_qq10, 13);
		setPosition(iv_word, 2);
		setPosition(iv_ba_bg, 1);

		// Initial timer label, e.g. "00:60" for the default 60000 ms.
		tv_life_num.setText("00:" + recLen / 1000);
		tv_star_num.setText("0");
	}

	private void initializationData() {
		mContext = this;
		// width and height come from BaseActivity; a 1920-pixel-wide screen gives scaleQPW 1.5.
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		Intent intent = getIntent();
		guanka_num = intent.getIntExtra("current_level", 1);
		index = intent.getIntExtra("current_index", 1);
		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		// Levels beyond this row count fall to the random branch in initGuanka.
		rule_lenght = GameStarResources.levelPairs.length;
		initGuanka();
	}

	/**
	 * Picks the prompt row by isFindSmall and the column by BaseCommon.getIsEg.
	 */
	private void playTishi() {
		if (isFindSmall) {
			if (!BaseCommon.getIsEg(mContext)) {
				playMusicOnly(path + GameStarResources.soundPaths[4][0]);
			} else {
				playMusicOnly(path + GameStarResources.soundPaths[4][1]);
			}
		} else {
			if (!BaseCommon.getIsEg(mContext)) {
				playMusicOnly(path + GameStarResources.soundPaths[5][0]);
			} else {
				playMusicOnly(path + GameStarResources.soundPaths[5][1]);
			}
		}
	}

	/**
	 * Stops any running pop animation before starting one on the tapped balloon, so only one
	 * SceneAnimation is kept.
	 */
	private void qiqiuBaozhaAnimation(ImageView image) {
		clearAnimation(mSceneAnimation_baozha);
		mSceneAnimation_baozha = new SceneAnimation(mContext,
				image, path_images, GameStarResources.animationFrames,
				detal_time, true, false);
		mSceneAnimation_baozha.start(0);
	}

	/**
	 * Handles the result for request code 1: status 1 closes, 3 replays the same level, 4 advances
	 * guanka_num and starts the next level. Other statuses or a null intent change nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				int status = data.getExtras().getInt("status");
				System.out
						.println("-----onActivityResult-----------status--------->"
								+ status);
				if (status == 1) {
					finish();
				} else if (status == 3) {
					initGuanka();
					initQuestion();
					tv_star_num.setText("0");
				} else if (status == 4) {
					guanka_num++;
					tv_guanka.setText("第" + guanka_num + "关");
					initGuanka();
					initQuestion();
					tv_star_num.setText("0");
				}
			}
			break;
		}
	}

	private void returnHome() {
		isFinish = true;
		clearMedia();
		finish();
	}

	private void setBackground(View view, String key) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(path_images, key));
	}

	/**
	 * Game views use bannerRegions; setPositionCommon below uses defaultRegions for the shared HUD
	 * views.
	 */
	private void setPosition(View view, int index) {
		mVideoBiz.setViewPositionNoSuoxiao(view, index, ScreenRegions.bannerRegions,
				scaleQPW, scaleQPH);
	}

	private void setPositionCommon(View view, int index) {
		mVideoBiz.setViewPositionNoSuoxiao(view, index, ScreenRegions.defaultRegions,
				scaleQPW, scaleQPH);
	}

	/**
	 * image_qq must be filled and the views positioned before initQuestion, which draws into
	 * image_qq.
	 */
	private void setView() {

		layout_bg = (RelativeLayout)findViewById(R.id.layout_bg);
		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) findViewById(R.id.iv_star_icon);
		iv_qiang = (ImageView) findViewById(R.id.iv_qiang);
		iv_qq1 = (ImageView) findViewById(R.id.iv_qq1);
		iv_qq2 = (ImageView) findViewById(R.id.iv_qq2);
		iv_qq3 = (ImageView) findViewById(R.id.iv_qq3);
		iv_qq4 = (ImageView) findViewById(R.id.iv_qq4);
		iv_qq5 = (ImageView) findViewById(R.id.iv_qq5);
		iv_qq6 = (ImageView) findViewById(R.id.iv_qq6);
		iv_qq7 = (ImageView) findViewById(R.id.iv_qq7);
		iv_qq8 = (ImageView) findViewById(R.id.iv_qq8);
		iv_qq9 = (ImageView) findViewById(R.id.iv_qq9);
		iv_qq10 = (ImageView) findViewById(R.id.iv_qq10);
		iv_daoju1 = (ImageView) findViewById(R.id.iv_daoju1);
		iv_daoju2 = (ImageView) findViewById(R.id.iv_daoju2);
		iv_daoju3 = (ImageView) findViewById(R.id.iv_daoju3);
		iv_ba_bg = (ImageView) findViewById(R.id.iv_ba_bg);
		iv_word = (ImageView) findViewById(R.id.iv_word);
		iv_miaozhun = (ImageView) findViewById(R.id.iv_miaozhun);
		tv_life_num = (TextView) findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		tv_guanka.setText("第" + guanka_num + "关");

		tv_daoju1_sum = (StrokeTextView) findViewById(R.id.tv_daoju1_sum);
		tv_daoju2_sum = (StrokeTextView) findViewById(R.id.tv_daoju2_sum);
		tv_daoju3_sum = (StrokeTextView) findViewById(R.id.tv_daoju3_sum);
		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);
		bt_back = (ImageView) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		iv_daoju1.setOnClickListener(this);
		iv_daoju2.setOnClickListener(this);
		iv_daoju3.setOnClickListener(this);
		iv_qq1.setOnClickListener(this);
		iv_qq2.setOnClickListener(this);
		iv_qq3.setOnClickListener(this);
		iv_qq4.setOnClickListener(this);
		iv_qq5.setOnClickListener(this);
		iv_qq6.setOnClickListener(this);
		iv_qq7.setOnClickListener(this);
		iv_qq8.setOnClickListener(this);
		iv_qq9.setOnClickListener(this);
		iv_qq10.setOnClickListener(this);
		image_qq[0] = iv_qq1;
		image_qq[1] = iv_qq2;
		image_qq[2] = iv_qq3;
		image_qq[3] = iv_qq4;
		image_qq[4] = iv_qq5;
		image_qq[5] = iv_qq6;
		image_qq[6] = iv_qq7;
		image_qq[7] = iv_qq8;
		image_qq[8] = iv_qq9;
		image_qq[9] = iv_qq10;

		tv_daoju1_sum.setText(num_tool_1 + "");
		// 显示除了枪之外的view
		iv_ba_bg.setVisibility(View.VISIBLE);
		iv_word.setVisibility(View.VISIBLE);

		initViewPosition();
		initQuestion();
	}

	@Override
	public void onClick(View v) {
		// Back and replay-prompt taps are handled before the debounce check, so they always
		// respond.
		if (v == bt_back) {
			closeMyCountDownTimer = true;
			returnHome();
		} else if (v == btn_readagain) {
			playTishi();
			return;
		}

		// Taps within 800 ms of the last accepted tap are dropped, and only accepted taps update
		// lastClick.
		if (System.currentTimeMillis() - lastClick > 800) {
			lastClick = System.currentTimeMillis();

			if (v == iv_qq1) {
				ClickDo((ImageView) v, 0);
			} else if (v == iv_qq2) {
				ClickDo((ImageView) v, 1);
			} else if (v == iv_qq3) {
				ClickDo((ImageView) v, 2);
			} else if (v == iv_qq4) {
				ClickDo((ImageView) v, 3);
			} else if (v == iv_qq5) {
				ClickDo((ImageView) v, 4);
			} else if (v == iv_qq6) {
				ClickDo((ImageView) v, 5);
			} else if (v == iv_qq7) {
				ClickDo((ImageView) v, 6);
			} else if (v == iv_qq8) {
				ClickDo((ImageView) v, 7);
			} else if (v == iv_qq9) {
				ClickDo((ImageView) v, 8);
			} else if (v == iv_qq10) {
				ClickDo((ImageView) v, 9);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeMyCountDownTimer = true;
		if (handler != null) {
			// Dropping every pending message keeps delayed posts from reaching the destroyed
			// activity.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and leaves through returnHome; other keys go to the
		// default handling.
		boolean already_handle = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeMyCountDownTimer = true;
			returnHome();
		} else {
			already_handle = super.onKeyDown(keyCode, event);
		}
		return already_handle;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// With mc nulled here, onResume takes its message-3 path whenever mc is still null.
		if (mc != null) {
			mc.cancel();
			mc = null;
		}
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
		playMusic(path + "mp3_game3_bg.mp3");
		if (mc != null) {
			// Restarts from the remaining recLen with one tick per second.
			mc = new GameStar2To1Countdown(this, recLen, 1000L);
			mc.start();
			// Pads single-digit seconds, e.g. 9000 ms shows "00:09".
			if (recLen / 1000 >= 10) {
				tv_life_num.setText("00:" + recLen / 1000);
			} else if (recLen / 1000 < 10) {
				tv_life_num.setText("00:0" + recLen / 1000);
			}
		} else {
			handler.sendMessage(handler.obtainMessage(3));
		}
	}

	/*************** 音频部分 *******************/
	// 播放背景音乐
	public void playMusic(String filename) {
		// Looping background track; any earlier background player is released before a new one is
		// made.
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();// 重置为初始状态
			mMediaPlayer.setDataSource(filename);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();// 缓冲
			mMediaPlayer.start();// 开始/播放
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playMusicOnly(String filename) {
		// No sound effects are started once isFinish is set.
		if (!isFinish) {
			// Each step has its own try, so a failure in one is logged and later steps still run.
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
				mMediaPlayer2.reset();// 重置为初始状态
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mMediaPlayer2.setDataSource(filename);
				mMediaPlayer2.setLooping(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mMediaPlayer2.prepare();// 缓冲
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mMediaPlayer2.start();// 开始/播放
				mMediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaplayer) {
						if (mediaplayer != null) {
							mediaplayer.release();
						}
						// Clears the field only if it still points at this player, so a newer
						// player from a later call is kept.
						if (mediaplayer == mMediaPlayer2) {
							mMediaPlayer2 = null;
						}
					}
				});
				mMediaPlayer2.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mediaplayer, int i,
							int j) {
						if (mediaplayer != null) {
							mediaplayer.release();
						}
						if (mediaplayer == mMediaPlayer2) {
							mMediaPlayer2 = null;
						}
						// Returning true marks the error handled, so the completion listener is
						// not called as well.
						return true;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
