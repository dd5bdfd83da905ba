/*
 * Runs one level of a fill-in-the-blank sentence game: each round shows a sentence with one empty
 * part and two candidate words, and the player drags the left or right word onto the blank.
 * initializationData and initGuanka reset the per-level counters and read the stored lives, then
 * setView binds the views and calls initQuestion, which takes the next of ten rows and fills the
 * sentence through setWord. onTouch moves the word, judges it through doclick and isgood, and then
 * either snaps it onto the blank or sends it back to its slot. isgood updates stars, lives and the
 * missed-word list, and it starts threads whose runnables are given this activity, a delay and a
 * numbered message type. One MediaPlayer loops the background track and a second plays one-off
 * word and sentence clips, while onActivityResult replays or advances the level according to the
 * returned status.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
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
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.SceneAnimation;

/**
 * Acts as the click listener for the back, replay and two speaker buttons, and as the touch
 * listener for the two draggable word views.
 */
public class GameStar9To2Activity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	RelativeLayout layout_bg;

	private ImageView tv_back, tv_readagain;

	private TextView tv_guanka;
	private ImageView iv_star;
	ImageView iv_star_icon, iv_flystar, iv_caidai;
	private ImageView iv_progress, iv_life_bg;

	private TextView tv_life_num;
	TextView tv_star_num;

	Context mContext;
	private VideoBiz mVideoBiz;
	/**
	 * mx and my hold the dragged view's latest left and top edges, taken from the raw finger
	 * position minus the touch offset inside the view; ACTION_UP passes them to setBestPosition as
	 * the animation's start point.
	 */
	private int mx, my, offtime = 0;
	/**
	 * These are the ratios of the screen size to the 1280 by 720 design size, set in
	 * initializationData and passed to every region lookup; for example, a 1920 by 1080 screen
	 * gives 1.5 and 1.5.
	 */
	private float scaleQPW = 1, scaleQPH = 1;
	private float suoxiao = 1;
	private int mWidth, mHeight, xoffset = 0, yoffset = 0;
	private float touchX;
	private float touchY;
	private MediaPlayer mMediaPlayer = null;
	/**
	 * Plays one clip at a time and is replaced on each playMusicOnly call; its completion listener
	 * can send the end-of-level message.
	 */
	MediaPlayer mMediaPlayer2 = null;

	/**
	 * sentence_type is the blank position of the current sentence, read in setWord; setWord and
	 * onTouch handle the values 0, 1 and 2.
	 */
	int sentence_type, fruits_type;
	/**
	 * Holds the ten fruit views in order; clearFruits walks all ten, so the array must keep length
	 * ten.
	 */
	ImageView[] iv_fruits;
	private ProgressBar pb_progressbar;

	String path;
	private String path_images;

	/**
	 * Frame drawables for the FrameAnimation on iv_caidai, built by setFrameImage.
	 */
	private int[] images;

	FrameAnimation mSceneAnimation;

	private void clearAnimation(SceneAnimation frameAnimation) {

		if (frameAnimation != null) {
			frameAnimation.stop();
		}

	}

	/**
	 * Used when onActivityResult replays or advances the level.
	 */
	private void clearFruits() {
		for (int i = 0; i < 10; i++) {
			iv_fruits[i].setBackground(null);
		}

	}

	/**
	 * Releases both players and sets them to null, so later null checks skip them; any exception
	 * is swallowed.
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

	private void delayDo() {
		new Thread(new GameStar9To2CheckResultRunnable(this)).start();
	}

	/**
	 * Starts a background thread whose runnable receives this activity, the delay in milliseconds
	 * and a numeric message type; isgood, initQuestion and the clip completion listener all
	 * schedule their steps through this.
	 */
	private void delayDo(int type, long time) {
		new Thread(new GameStar9To2DelayedMessageRunnable(this, time, type))
				.start();
	}

	/**
	 * Side 0 means the left word and any other value the right. A word counts as correct only when
	 * its text equals good_word.
	 */
	private void doclick(int side, View view) {
		if (side == 0) {
			if (good_word.equals(left_word)) {
				isgood(true, view);
			} else {
				isgood(false, view);

			}
		} else {
			if (good_word.equals(right_word)) {
				isgood(true, view);
			} else {
				isgood(false, view);

			}

		}

	}

	/**
	 * Resets the per-level state; it must run before initQuestion, because refreshNum and
	 * question_1 are reset here.
	 */
	private void initGuanka() {

		isfirst = true;
		isEnd = false;
		isfinish = false;

		star_num = 0;
		goodNum = 0;
		errorNum = 0;
		error_word = "";
		refreshNum = 0;
		sentence_type = 0;
		fruits_type = BaseCommon.randData(10);

		// Lives are stored per game under the keys 9 and 2, so a level resumes with the lives left
		// earlier; a stored 0 is treated as a fresh start and written back as 10.
		life = CommonSharePreferences.getGameStarOneGameLifeNum(mContext, 9, 2);
		if (life == 0) {
			life = 10;
			CommonSharePreferences.setGameStarOneGameLifeNum(mContext, life, 9,
					2);
		}

		// Row indices 0 to 149 into GameStarResources, one for each sentence; initQuestion passes
		// this list through BaseCommon.getList.
		question_1 = new int[150];

		for (int i = 0; i < 150; i++) {
			question_1[i] = i;
		}

	}

	/**
	 * Sets up the next of at most ten questions per level, and after ten calls it does nothing.
	 * refreshNum is raised before setWord runs, so setWord reads question_1 at refreshNum minus
	 * one, which is index 0 for the first question.
	 */
	final void initQuestion() {

		if (refreshNum < 10) {
			refreshNum++;
			question_1 = BaseCommon.getList(question_1);

			// setWord puts the correct word on the left when answer[0] is 0 and on the right
			// otherwise; onTouch reads answer at the index of the dragged side.
			answer = BaseCommon.getList(answer);

			setWord();

			// The first question of a level plays an intro clip, so message 5 waits 12800 ms
			// instead of 600.
			if (isfirst) {
				playMusicOnly(path + GameStarResources.soundPaths[15][0]);

				delayDo(5, 12800);
			} else {
				delayDo(5, 600);
			}

			isfirst = false;

		}

	}

	private void initView(View view, int position, String image) {

		setPosition(view, position);
		setBackground(view, image);

	}

	/**
	 * Index numbers point into two region tables: setPosition looks up bubbleRegions and
	 * setPositionCommon looks up defaultRegions, so the same index places views differently.
	 */
	private void initViewPosition() {
		mVideoBiz.setViewPositionNoSuoxiao(tv_back, 0,
				ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(tv_readagain, 11,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);

		setBackground(layout_bg, "iv_game9_bg_2");

		setPositionCommon(iv_life_bg, 0);
		setPositionCommon(pb_progressbar, 0);
		// The bar uses ten steps per life, for example 7 lives show 70.
		pb_progressbar.setProgress(life * 10);
		mVideoBiz.setViewPositionNoSuoxiao(tv_guanka, 12,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);

		setPositionCommon(iv_progress, 1);
		iv_progress.setBackgroundResource(R.drawable.iv_hc_lailai);

		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.iv_gstar_common_count2);
		iv_star_icon.setBackgroundResource(R.drawable.game_star);

		setPosition(iv_flystar, 17);
		setPosition(iv_caidai, 16);

		// Bubble regions 0 to 9 place the fruits and 10 to 13 the word backgrounds and speakers;
		// 14 and 15 are the word start slots, which setWord and onTouch reuse.
		setPosition(iv_fruits_1, 0);
		setPosition(iv_fruits_2, 1);
		setPosition(iv_fruits_3, 2);
		setPosition(iv_fruits_4, 3);
		setPosition(iv_fruits_5, 4);
		setPosition(iv_fruits_6, 5);
		setPosition(iv_fruits_7, 6);
		setPosition(iv_fruits_8, 7);
		setPosition(iv_fruits_9, 8);
		setPosition(iv_fruits_10, 9);

		setPosition(iv_color_left_bg, 10);
		setPosition(iv_color_right_bg, 11);
		setPosition(iv_left_sound, 12);
		setPosition(iv_right_sound, 13);
		setBackground(iv_color_left_bg, "iv_game9_w_select_bg");
		setBackground(iv_color_right_bg, "iv_game9_w_select_bg");
		setBackground(iv_left_sound, "iv_game9_sound");
		setBackground(iv_right_sound, "iv_game9_sound");

		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);

		tv_life_num.setText(life + "/" + 10);
		tv_star_num.setText("0");
	}

	/**
	 * Must run before setView, because it sets the scale factors, level number, paths and lives
	 * that setView reads.
	 */
	private void initializationData() {
		mContext = this;
		scaleQPW = width / 1280.f;
		scaleQPH = height / 720.f;
		// The level number and index come from the launching Intent, and each defaults to 1 when
		// absent.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);

		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";

		mVideoBiz = new VideoBiz();

		initGuanka();

	}

	/**
	 * A correct word is hidden, adds 10 stars and counts toward goodNum; the tenth correct answer
	 * sends message 2 instead of message 1, both after 4100 ms. A wrong word updates the stars,
	 * the lives, the missed-word list, the bar and the stored lives, and plays an error sound.
	 */
	private void isgood(boolean is, View view) {

		if (is) {
			view.setVisibility(View.INVISIBLE);

			delayDo(3, 200);

			star_num = star_num + 10;

			goodNum++;
			delayDo(4, 500);
			if (goodNum < 10) {

				delayDo(1, 100 + 4000);
			} else {

				delayDo(2, 100 + 4000);

			}

		} else {
			// For example, 20 stars become 15, and 2 stars become 0.
			if (star_num >= 3) {
				star_num = star_num - 5;
			} else {
				star_num = 0;
			}

			// The recorded word is the correct word of this question, because answer[0] picks the
			// same side that setWord stored in good_word.
			String error_word1 = "";
			if (answer[0] == 0) {
				error_word1 = left_word;
			} else {
				error_word1 = this.right_word;
			}
			if (error_word.equals("")) {
				error_word = error_word1;
			} else {
				// Commas are added on both sides so that only whole entries match. For example,
				// with "cat,dog", adding "do" searches ",cat,dog," for ",do," and appends it,
				// while adding "dog" is skipped.
				if (!("," + error_word + ",").contains("," + error_word1 + ",")) {

					error_word = error_word + "," + error_word1;

				}
			}

			// Lives stop at 0 and are saved at once, so leaving the activity keeps the loss.
			life--;
			if (life < 0) {
				life = 0;
			}

			tv_life_num.setText(life + "/" + 10);
			CommonSharePreferences.setGameStarOneGameLifeNum(mContext, life, 9,
					2);

			pb_progressbar.setProgress(life * 10);

			tv_star_num.setText(star_num + "");

			MediaCommon.playAnswerErrorEn(mContext);
			// When the lives run out, message 7 is scheduled after 500 ms.
			if (life == 0) {
				delayDo(7, 500);
			}

		}

	}

	private int[] question_1;
	int[] answer = { 0, 1 };
	private int life = 10, refreshNum = 0, errorNum = 0;
	int star_num = 0, guanka_num = 1, goodNum = 0, index = 0;
	/**
	 * Time of the last touch-down or counted click; onTouch ignores moves and releases that come
	 * within 80 ms of it.
	 */
	private long lastClick = 0;

	private int mProgress = 0;
	/**
	 * Index in iv of the word being dragged, 0 for left and 1 for right; adding 14 gives the
	 * word's start region.
	 */
	private int id_select = -1;
	private boolean isTouching = false;
	private boolean isfirst = true;

	/**
	 * error_word is a comma-separated list of missed correct words with no repeats, and sentence
	 * is the full sentence text, which also names its audio file.
	 */
	String good_word, error_word = "", sentence = "";
	private String left_word = "", right_word = "";
	/**
	 * Once isfinish is set, a released word always goes back to its slot; isEnd gates the
	 * end-of-level message in playMusicOnly.
	 */
	boolean isfinish = false, isEnd = false;

	/**
	 * Brings the touched word above the other views so it draws on top while dragged, and records
	 * its side in id_select.
	 */
	private void ivToFront(View target) {
		for (int i = 0; i < 2; i++) {
			if (target == iv[i]) {
				iv[i].bringToFront();
				id_select = i;
				break;
			}
		}

	}

	/**
	 * Clips are named after the word itself, for example path plus apple.mp3.
	 */
	private void playWordSound(boolean is) {
		if (is) {
			playMusicOnly(path + left_word + ".mp3");
		} else {
			playMusicOnly(path + right_word + ".mp3");

		}

	}

	/**
	 * isfinish is set first, so a word released after this is not snapped onto the blank.
	 */
	private void returnHome() {
		isfinish = true;
		clearMedia();
		this.finish();

	}

	final void setBackground(View iv, String image_name) {

		iv.setBackgroundDrawable(CommonBitmap.drawableChange(path_images,
				image_name));
	}

	/**
	 * Moves a dropped word onto the blank part, which is tv_part_1 for type 0 and tv_part_2
	 * otherwise, the same target onTouch tests. The shift runs from toX and toY to the blank's
	 * screen location plus a quarter of the view size; for example, a blank at 400,300 with a 200
	 * by 80 view starting at 500,350 gives a shift of -50 and -30.
	 */
	private void setBestPosition(View view, float toX, float toY,
			boolean doanimation) {

		int[] location = new int[2];
		if (sentence_type == 0) {
			iv[sentence_type + 2].getLocationOnScreen(location);
		} else {
			iv[3].getLocationOnScreen(location);
		}

		TranslateAnimation animation = new TranslateAnimation(0,
				location[0] + view.getWidth() / 4 - toX, 0, location[1]
						+ view.getHeight() / 4 - toY);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(400);
		view.startAnimation(animation);
		// fillAfter keeps the view at the end point even though its layout params still hold the
		// drag position; setWord clears this animation for the next question.
		animation.setFillAfter(true);

	}

	/**
	 * Twelve ribbon frames followed by one transparent frame.
	 */
	private void setFrameImage() {

		images = new int[] { R.drawable.coloured_ribbon_1, R.drawable.coloured_ribbon_2, R.drawable.coloured_ribbon_3, R.drawable.coloured_ribbon_4,
				R.drawable.coloured_ribbon_5, R.drawable.coloured_ribbon_6, R.drawable.coloured_ribbon_7, R.drawable.coloured_ribbon_8, R.drawable.coloured_ribbon_9,
				R.drawable.coloured_ribbon_10, R.drawable.coloured_ribbon_11, R.drawable.coloured_ribbon_12, R.drawable.touming };

	}

	private void setPosition(View view, int what) {
		mVideoBiz.setViewPositionNoSuoxiao(view, what,
				ScreenRegions.bubbleRegions, scaleQPW, scaleQPH);
	}

	private void setPositionCommon(View view, int what) {
		mVideoBiz.setViewPositionNoSuoxiao(view, what,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	/**
	 * Indices 0 and 1 are the left and right words and 2 to 4 the three sentence parts; onTouch
	 * and setBestPosition rely on this order.
	 */
	private View[] iv;

	private void setView() {

		layout_bg = (RelativeLayout) this.findViewById(R.id.layout_bg);

		iv_progress = (ImageView) this.findViewById(R.id.iv_progress);
		iv_life_bg = (ImageView) this.findViewById(R.id.iv_life_bg);

		tv_guanka = (TextView) this.findViewById(R.id.tv_guanka);
		tv_guanka.setText("第" + guanka_num + "关");
		iv_caidai = (ImageView) this.findViewById(R.id.iv_caidai);

		iv_flystar = (ImageView) this.findViewById(R.id.iv_flystar);

		// images must exist before the FrameAnimation is built, because the array is handed to it.
		setFrameImage();
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_caidai.setVisibility(View.INVISIBLE);

		mSceneAnimation = new FrameAnimation(mContext, iv_caidai, images, 100,
				true);

		pb_progressbar = (ProgressBar) this.findViewById(R.id.pb_progressbar);

		iv_star = (ImageView) this.findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) this.findViewById(R.id.iv_star_icon);

		iv_shou = (ImageView) this.findViewById(R.id.iv_shou);

		tv_life_num = (TextView) this.findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) this.findViewById(R.id.tv_star_num);

		tv_word = (TextView) this.findViewById(R.id.tv_word);

		iv_fruits_1 = (ImageView) this.findViewById(R.id.iv_fruits_1);
		iv_fruits_2 = (ImageView) this.findViewById(R.id.iv_fruits_2);
		iv_fruits_3 = (ImageView) this.findViewById(R.id.iv_fruits_3);
		iv_fruits_4 = (ImageView) this.findViewById(R.id.iv_fruits_4);
		iv_fruits_5 = (ImageView) this.findViewById(R.id.iv_fruits_5);
		iv_fruits_6 = (ImageView) this.findViewById(R.id.iv_fruits_6);
		iv_fruits_7 = (ImageView) this.findViewById(R.id.iv_fruits_7);
		iv_fruits_8 = (ImageView) this.findViewById(R.id.iv_fruits_8);
		iv_fruits_9 = (ImageView) this.findViewById(R.id.iv_fruits_9);
		iv_fruits_10 = (ImageView) this.findViewById(R.id.iv_fruits_10);
		iv_color_left_bg = (ImageView) this
				.findViewById(R.id.iv_color_left_bg);
		iv_color_right_bg = (ImageView) this
				.findViewById(R.id.iv_color_right_bg);
		iv_left_sound = (ImageView) this.findViewById(R.id.iv_left_sound);
		iv_right_sound = (ImageView) this.findViewById(R.id.iv_right_sound);

		tv_part_1 = (TextView) this.findViewById(R.id.tv_part_1);
		tv_part_2 = (TextView) this.findViewById(R.id.tv_part_2);
		tv_part_3 = (TextView) this.findViewById(R.id.tv_part_3);

		tv_left_word = (TextView) this.findViewById(R.id.tv_left_word);
		tv_right_word = (TextView) this.findViewById(R.id.tv_right_word);
		tv_left_word.setOnTouchListener(this);
		tv_right_word.setOnTouchListener(this);
		iv_left_sound.setOnClickListener(this);
		iv_right_sound.setOnClickListener(this);

		// iv is built before initViewPosition and initQuestion, since setWord and the touch code
		// index into it.
		iv = new View[] { tv_left_word, tv_right_word, tv_part_1, tv_part_2,
				tv_part_3 };

		iv_fruits = new ImageView[10];
		iv_fruits[0] = iv_fruits_1;
		iv_fruits[1] = iv_fruits_2;
		iv_fruits[2] = iv_fruits_3;
		iv_fruits[3] = iv_fruits_4;
		iv_fruits[4] = iv_fruits_5;
		iv_fruits[5] = iv_fruits_6;
		iv_fruits[6] = iv_fruits_7;
		iv_fruits[7] = iv_fruits_8;
		iv_fruits[8] = iv_fruits_9;
		iv_fruits[9] = iv_fruits_10;

		tv_readagain = (ImageView) this.findViewById(R.id.tv_readagain);
		tv_back = (ImageView) this.findViewById(R.id.tv_back);

		tv_back.setOnClickListener(this);

		tv_readagain.setOnClickListener(this);

		initViewPosition();
		initQuestion();
	}

	TextView tv_left_word, tv_right_word;
	private ImageView iv_fruits_1, iv_fruits_2, iv_fruits_3, iv_fruits_4,
			iv_fruits_5, iv_fruits_6, iv_fruits_7, iv_fruits_8, iv_fruits_9,
			iv_fruits_10, iv_color_left_bg, iv_color_right_bg, iv_left_sound,
			iv_right_sound;
	TextView tv_part_1, tv_part_2;
	private TextView tv_part_3, tv_word;

	ImageView iv_shou;

	/**
	 * The correct word comes from row i and the other choice from the mirrored row 149 minus i;
	 * for example, row 10 pairs with row 139. For types 0 and 1 the word sits in column type plus
	 * 1, and for type 2 in column 2.
	 */
	private void setWord() {

		int i = question_1[refreshNum - 1];
		// Clears the previous drop animation and puts both words back in their start slots before
		// the new text appears.
		tv_left_word.clearAnimation();
		tv_right_word.clearAnimation();
		setPosition(tv_left_word, 14);
		setPosition(tv_right_word, 15);
		tv_left_word.setVisibility(View.VISIBLE);
		tv_right_word.setVisibility(View.VISIBLE);
		tv_left_word.bringToFront();
		tv_right_word.bringToFront();

		sentence_type = GameStarResources.sentenceTypes[i];

		int sentence_type2 = GameStarResources.sentenceTypes[149 - i];

		sentence = GameStarResources.sentenceWords[i][0];

		if (answer[0] == 0) {
			if (sentence_type == 0 || sentence_type == 1) {
				left_word = GameStarResources.sentenceWords[i][sentence_type + 1];
			} else {
				left_word = GameStarResources.sentenceWords[i][sentence_type];
			}
			if (sentence_type2 == 0 || sentence_type2 == 1) {
				right_word = GameStarResources.sentenceWords[149 - i][sentence_type2 + 1];
			} else {
				right_word = GameStarResources.sentenceWords[149 - i][sentence_type2];
			}

			// 随机一个，防止一样
			if (left_word.equals(right_word)) {
				// Scans rows 0 to 149 and stops at the first word that differs; if every row gives
				// the same word, the last one found is kept.
				for (int j = 0; j < 150; j++) {
					int sentence_type3 = GameStarResources.sentenceTypes[j];
					if (sentence_type3 == 0 || sentence_type3 == 1) {
						right_word = GameStarResources.sentenceWords[j][sentence_type3 + 1];
					} else {
						right_word = GameStarResources.sentenceWords[j][sentence_type3];
					}

					if (!left_word.equals(right_word)) {
						break;
					}
				}
			}

			tv_left_word.setText(left_word);
			tv_right_word.setText(right_word);
			// good_word always holds the word from row i, on whichever side it lands.
			good_word = left_word;

		} else {

			if (sentence_type == 0 || sentence_type == 1) {
				right_word = GameStarResources.sentenceWords[i][sentence_type + 1];

			} else {
				right_word = GameStarResources.sentenceWords[i][sentence_type];
			}
			if (sentence_type2 == 0 || sentence_type2 == 1) {
				left_word = GameStarResources.sentenceWords[149 - i][sentence_type2 + 1];

			} else {
				left_word = GameStarResources.sentenceWords[149 - i][sentence_type2];
			}

			// 随机一个，防止一样
			if (left_word.equals(right_word)) {
				for (int j = 0; j < 150; j++) {
					int sentence_type3 = GameStarResources.sentenceTypes[j];
					if (sentence_type3 == 0 || sentence_type3 == 1) {
						left_word = GameStarResources.sentenceWords[j][sentence_type3 + 1];
					} else {
						left_word = GameStarResources.sentenceWords[j][sentence_type3];
					}

					if (!left_word.equals(right_word)) {
						break;
					}
				}
			}

			tv_right_word.setText(right_word);
			tv_left_word.setText(left_word);
			good_word = right_word;
		}

		// Only the part that has no text gets the R.drawable.iv_game9_w_blank_bg background, and that part is the drop
		// target. For type 0 it is tv_part_1, with the rest of the sentence after it. For type 1
		// it is tv_part_2, between columns 1 and 3. For type 2 it is tv_part_2, after column 1.
		if (sentence_type == 0) {

			// tv_part_3 is shown only for type 1, the one form with text on both sides of the
			// blank.
			tv_part_3.setVisibility(View.GONE);
			tv_part_1.setText("");
			tv_part_2.setText(" " + GameStarResources.sentenceWords[i][2]);
			tv_part_1.setBackgroundResource(R.drawable.iv_game9_w_blank_bg);
			tv_part_2.setBackgroundResource(R.drawable.touming);

		} else if (sentence_type == 1) {

			tv_part_3.setVisibility(View.VISIBLE);
			tv_part_1.setText(GameStarResources.sentenceWords[i][1] + " ");
			tv_part_2.setText("");
			tv_part_3.setText(" " + GameStarResources.sentenceWords[i][3]);
			tv_part_2.setBackgroundResource(R.drawable.iv_game9_w_blank_bg);
			tv_part_1.setBackgroundResource(R.drawable.touming);
			tv_part_3.setBackgroundResource(R.drawable.touming);

		} else if (sentence_type == 2) {

			tv_part_3.setVisibility(View.GONE);
			tv_part_1.setText(GameStarResources.sentenceWords[i][1] + " ");
			tv_part_2.setText("");
			tv_part_2.setBackgroundResource(R.drawable.iv_game9_w_blank_bg);
			tv_part_1.setBackgroundResource(R.drawable.touming);

		}

	}

	private void translateAnimation(View mImage, int from, int to_x, int to_y) {
		CommonAnimation.translateAnimation1(mImage, from,
				ScreenRegions.bubbleRegions[to_x][2],
				ScreenRegions.bubbleRegions[to_y][2],
				ScreenRegions.bubbleRegions[to_x][3],
				ScreenRegions.bubbleRegions[to_y][3], scaleQPW);
	}

	/**
	 * For request code 1, status 1 closes the game, 3 replays the same level and 4 raises the
	 * level number. Both replay paths reset the counters, lives display, fruits and stars, and
	 * show a new first question with its intro clip.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				int status = data.getExtras().getInt("status");
				System.out.println("-----onActivityResult-----------status--------->"
						+ status);
				if (status == 1) {
					GameStar9To2Activity.this.finish();
				} else if (status == 3) {

					initGuanka();

					tv_life_num.setText(life + "/" + 10);

					pb_progressbar.setProgress(life * 10);

					clearFruits();

					initQuestion();
					tv_star_num.setText("0");
				} else if (status == 4) {
					guanka_num++;
					tv_guanka.setText("第" + (guanka_num) + "关");

					initGuanka();

					tv_life_num.setText(life + "/" + 10);

					pb_progressbar.setProgress(life * 10);

					clearFruits();

					initQuestion();
					tv_star_num.setText("0");
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View view) {
		if (view == tv_back) {
			returnHome();
		} else if (view == tv_readagain) {
			playMusicOnly(path + sentence.replace(" ", "_") + ".mp3");
			return;
		} else if (view == iv_left_sound) {
			playWordSound(true);
		} else if (view == iv_right_sound) {
			playWordSound(false);
		}

		// The click time is refreshed at most every 800 ms; onTouch reads the same field.
		if (System.currentTimeMillis() - lastClick > 800L) {
			lastClick = System.currentTimeMillis();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamestar9_to_2);
		// onPause clears the keep-screen-on state and onResume sets it again.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initializationData();

		setView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any messages and callbacks still queued on the handler.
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

	/**
	 * The back key leaves through returnHome, like the back button, and reports the key as
	 * handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnHome();
			isDown = true;
		} else {
			isDown = super.onKeyDown(keyCode, event);
		}
		return isDown;
	}

	/**
	 * The players are only stopped here; onResume's playMusic releases the old background player
	 * when it builds a new one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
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
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.getWindow().getDecorView().setKeepScreenOn(true);
		playMusic(path + "mp3_game9_bg.mp3");

	}

	/**
	 * ACTION_DOWN stores the finger offset inside the view. ACTION_MOVE places the view at the raw
	 * finger position minus that offset once 80 ms have passed, and ACTION_UP, after the same
	 * wait, judges the word and places it. Every event returns true, so the view keeps getting the
	 * gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		ivToFront(v);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastClick = System.currentTimeMillis();
			mWidth = v.getWidth();
			mHeight = v.getHeight();
			touchX = event.getX();
			touchY = event.getY();

			break;
		case MotionEvent.ACTION_MOVE:
			mx = (int) (event.getRawX() - touchX);
			my = (int) (event.getRawY() - touchY);
			// Keeps the view inside the right and bottom edges; for example, on a 1280-wide screen
			// a 200-wide view cannot start past 1080.
			if (mx + mWidth > width) {
				mx = width - mWidth;
			}
			if (my + mHeight > height) {
				my = height - mHeight;
			}

			if (System.currentTimeMillis() - lastClick > 80L && !isTouching) {
				// 设置显示的坐标位置
				ViewGroup.LayoutParams params = LayoutParameters
						.setViewPositionParams(mWidth, mHeight, mx, my);
				v.setLayoutParams(params);
			}

			break;
		case MotionEvent.ACTION_UP:

			// isTouching is set for the rest of this release and reset after the switch on every
			// event.
			if (System.currentTimeMillis() - lastClick > 80L && !isTouching) {

				isTouching = true;

				int[] location = new int[2];
				Rect rect2 = new Rect();
				int sentence = 0;
				// Finds the blank: iv[2], which is tv_part_1, for type 0, and iv[3], which is
				// tv_part_2, for types 1 and 2.
				for (int i = 0; i < 3; i++) {
					if (sentence_type == i) {
						if (sentence_type == 0) {
							sentence = i + 2;
							iv[sentence].getLocationOnScreen(location);
							iv[i + 2].getGlobalVisibleRect(rect2);

						} else {
							iv[3].getLocationOnScreen(location);
							iv[3].getGlobalVisibleRect(rect2);

						}
						break;
					}
				}

				Rect rect1 = new Rect();
				v.getGlobalVisibleRect(rect1);

				// The word is judged by which view was released, before its drop position is
				// checked.
				if (v == tv_left_word) {
					doclick(0, v);
				} else {
					doclick(1, v);
				}

				// The word returns to region 14 or 15 when the activity is finishing, when it does
				// not overlap the blank, or when it is the wrong choice; only a correct word over
				// the blank animates into place.
				if (isfinish || !Rect.intersects(rect2, rect1)
						|| answer[id_select] != 0) {

					mVideoBiz.setViewPositionNoSuoxiao(v, id_select + 14,
							ScreenRegions.bubbleRegions, scaleQPW, scaleQPH);

				} else {

					setBestPosition(v, mx, my, true);

				}

			}

			break;
		}
		isTouching = false;

		return true;
	}

	/**
	 * Prepares the player on the calling thread and loops the track; on any failure the stack
	 * trace is printed and no music plays.
	 */
	public void playMusic(String path) {
		try {
			// 释放上一次的背景音乐，避免重复创建后泄漏
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();// 把各项参数恢复到初始状态
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare(); // 进行缓冲
			mMediaPlayer.start();// 开始播放
			mMediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each step has its own try, so a failure such as a missing file is printed and the later
	 * steps still run.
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
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// After a clip ends, message 6 is sent 1000 ms later, but only when
							// isEnd is set, lives remain and the tenth question has been shown.
							if (isEnd && life > 0 && refreshNum == 10) {
								delayDo(6, 1000);
							}
						}
					});

			mMediaPlayer2
					.setOnErrorListener(new MediaPlayer.OnErrorListener() { // 异常监听
						@Override
						public boolean onError(MediaPlayer mp, int what,
								int extra) {
							return false;
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built with this activity; onDestroy clears its queue.
	 */
	Handler handler = new GameStar9To2Handler(this);

}
