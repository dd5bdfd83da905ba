/*
 * Runs a drag-the-letters spelling game. A shuffled word list drives a picture, a spoken word and
 * five letter tiles that the player drags onto four slots, and a wrong drop costs a life point and
 * two stars. onCreate reads the level and index extras, plays the intro sound and places every
 * view through VideoBiz, scaled against a 1280x720 layout; refreshView then builds the first word.
 * During a drag onTouch keeps selectedId and indexSelect, setBestPosition animates a correct drop,
 * and showSelectedWord hides the placed tile through statusImg, whose fourth placement advances
 * refreshNum to the next word. processFinish reports the result once, guarded by isFinish, and
 * onActivityResult reads the returned status to quit, restart with full life or go to the next
 * level.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.DisplayUtil;
import com.renlavex.raz.utils.LayoutParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameStar10To1Activity extends BaseActivity implements
		OnClickListener, OnTouchListener {
	Context mContext;
	private ImageView ivBack, ivRepeatRead, ivPic, ivLetter1, ivLetter2,
			ivLetter3, ivLetter4, ivLetter5, ivHat1, ivHat2, ivHat3, ivHat4,
			ivBottom1, ivBottom2, ivBottom3, ivBottom4;
	ImageView ivLetterEBg, ivStarDefault;
	private ImageView ivBoard;
	ImageView ivLailai, ivRabbit;
	private ImageView ivFinishLetter1, ivFinishLetter2, ivFinishLetter3,
			ivFinishLetter4, ivFinishLetter5, ivIcon;
	TextView tvStarNum;
	private TextView tvCurrentCheckpoint, tvBloodProgress;
	private ProgressBar pb;
	AnimationImageView ivOpeningAnimation;
	ImageView ivStar, ivColouredRibbon;
	ImageView[] ivLetter, ivFinishLetter;
	private ImageView[] ivBottom;
	RelativeLayout rlLayout, rlWord;
	AnimationDrawable openingAnimation, lailaiStandby, rabbitStandby;
	private MediaPlayer mMediaPlayer, mMediaPlayerBg;
	private VideoBiz biz;
	/**
	 * Horizontal and vertical scale of the screen against a 1280x720 layout; on a 1920x1080 screen
	 * both are 1.5.
	 */
	private float scaleQPW, scaleQPH;
	/**
	 * isFinish blocks touches, sounds and a second processFinish once a round has ended or the
	 * screen is closing; initCommon clears it again.
	 */
	private boolean isFirstEnter, isFinish;
	private List<String> errorList;
	private int currentLevel, starNum, index, lailaiCurrentLifePoint,
			lailaiAllLifePoint;
	/**
	 * rand is the order in which words are visited, indexed by refreshNum; randSel decides which
	 * slot each of the first four tiles belongs to, as read by getRand.
	 */
	private int[] rand, randSel;
	String path, imgPath, name;
	String[] lettersArray, selLetters;
	boolean isSpecial;
	/**
	 * selectedId is the view id of the tile being dragged, 0 when none; indexSelect is that tile's
	 * target slot, -1 when it has none.
	 */
	private int selectedId, indexSelect;
	/**
	 * Offset of the finger inside the tile at ACTION_DOWN, subtracted during a move so the tile
	 * does not jump under the finger.
	 */
	private float x, y;
	private int mWidth, mHeight;
	/**
	 * Last computed top-left of the dragged tile, passed to setBestPosition on release.
	 */
	private int mx, my;
	/**
	 * Index into rand of the current word; 0 marks the first word of a level, for which
	 * refreshView neither enables the tiles nor speaks the word.
	 */
	int refreshNum;
	Handler handler = new Game10To1Handler(this);
	/**
	 * Tiles placed on the current word; four placements finish it.
	 */
	private int clickNum;

	private void init() {
		clickNum = 0;
		selectedId = 0;
		indexSelect = -1;
		scaleQPW = 1;
		scaleQPH = 1;
		mContext = this;
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		biz = new VideoBiz();
		path = ConstantEp.path_game_star;
		imgPath = ConstantEp.path_game_star + "images/";
		isFirstEnter = true;
		isFinish = false;
		errorList = new ArrayList<String>();
		// The launching intent must carry extras; current_level is shown as the level number and
		// current_index is passed back through processFinish.
		currentLevel = getIntent().getExtras().getInt("current_level");
		index = getIntent().getExtras().getInt("current_index");
		starNum = 0;
		// Ten life points; the progress bar shows life times 10, so full life fills it to 100.
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		rand = BaseCommon.getList(GameStarResources.words.length);
		DebugLog.log("---------length---------->" + GameStarResources.words.length);
		refreshNum = 0;
		// The intro sound is played with its completion listener attached (second argument true).
		if (BaseCommon.getIsEg(mContext)) {
			playSentence(path + GameStarResources.soundPaths[16][1], true);
		} else {
			playSentence(path + GameStarResources.soundPaths[16][0], true);
		}
	}

	/**
	 * Reshuffles the word order and resets per-level counters, but keeps life points; startAgain
	 * resets those itself. refreshView comes last so it reads refreshNum 0 and the new rand.
	 */
	private void initCommon() {
		rand = BaseCommon.getList(GameStarResources.words.length);
		starNum = 0;
		clickNum = 0;
		refreshNum = 0;
		isFirstEnter = false;
		isFinish = false;
		tvStarNum.setText(starNum + "");
		// Level label built as 第 + level + 关, so level 3 shows 第3关.
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		refreshView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamestar10_to_1);
		init();
		setView();
	}

	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			// clearView before finish releases both players and sets isFinish, so nothing queued
			// can start a sound again.
			clearView();
			finish();
		} else if (v == ivRepeatRead) {
			// Replays the current word; name is set by refreshView, so the file is word_<name>.mp3
			// under the game star path.
			playSentence(path + "word_" + name + ".mp3", false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries a status extra: 1 quits, 3 restarts the level with full life, 4
		// raises currentLevel; other statuses or a null intent leave the screen unchanged.
		switch (requestCode) {
		case 1:
			if (data != null) {
				int status = data.getExtras().getInt("status");
				if (status == 1) {
					clearView();
					finish();
				} else if (status == 3) {
					startAgain();
				} else if (status == 4) {
					currentLevel++;
					initCommon();
				}
				// Both restart paths disable the tiles and replay the opening animation and intro
				// sound with a completion listener, as on first entry.
				if (status == 3 || status == 4) {
					setLetterEnable(false);
					ivOpeningAnimation.bringToFront();
					ivOpeningAnimation.setImageDrawable(CommonBitmap
							.drawableChange(imgPath, "opening_animation_1"));
					ivOpeningAnimation.setVisibility(View.VISIBLE);
					AnimationBiz animationBiz = new AnimationBiz();
					animationBiz.startAnimation(openingAnimation,
							ivOpeningAnimation, true);
					ivOpeningAnimation.setAnimationCallback(
							new GameStar10To1OpeningListener(this),
							openingAnimation);
					if (BaseCommon.getIsEg(mContext)) {
						playSentence(path + GameStarResources.soundPaths[16][1], true);
					} else {
						playSentence(path + GameStarResources.soundPaths[16][0], true);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Restores ten life points and updates bar and label; a next-level result calls initCommon
	 * alone and keeps the remaining life.
	 */
	private void startAgain() {
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		initCommon();
		pb.setProgress(lailaiCurrentLifePoint * 10);
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / "
				+ lailaiAllLifePoint);
	}

	/**
	 * Binds every view, groups tiles, finish letters and slots into arrays, positions each from
	 * rect indexes of ViewLayoutTables.rectSetBv, then loads artwork and the first word.
	 */
	private void setView() {
		rlLayout = (RelativeLayout) findViewById(R.id.rl_rl_1);
		ivBack = (ImageView) findViewById(R.id.iv_back_8);
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ,
				scaleQPW, scaleQPH);
		ivStar = (ImageView) findViewById(R.id.iv_star);
		ivLailai = (ImageView) findViewById(R.id.iv_lailai);
		ivRabbit = (ImageView) findViewById(R.id.iv_rabbit);
		ivBoard = (ImageView) findViewById(R.id.iv_board);
		ivRepeatRead = (ImageView) findViewById(R.id.iv_repeat_read);
		ivPic = (ImageView) findViewById(R.id.iv_pic_1);
		ivLetter1 = (ImageView) findViewById(R.id.iv_letter1);
		ivLetter2 = (ImageView) findViewById(R.id.iv_letter2);
		ivLetter3 = (ImageView) findViewById(R.id.iv_letter3);
		ivLetter4 = (ImageView) findViewById(R.id.iv_letter4);
		ivLetter5 = (ImageView) findViewById(R.id.iv_letter5);
		ivHat1 = (ImageView) findViewById(R.id.iv_hat1);
		ivHat2 = (ImageView) findViewById(R.id.iv_hat2);
		ivHat3 = (ImageView) findViewById(R.id.iv_hat3);
		ivHat4 = (ImageView) findViewById(R.id.iv_hat4);
		ivBottom1 = (ImageView) findViewById(R.id.iv_bottom1);
		ivBottom2 = (ImageView) findViewById(R.id.iv_bottom2);
		ivBottom3 = (ImageView) findViewById(R.id.iv_bottom3);
		ivBottom4 = (ImageView) findViewById(R.id.iv_bottom4);
		ivLetterEBg = (ImageView) findViewById(R.id.iv_letter_e);
		ivStarDefault = (ImageView) findViewById(R.id.iv_star_default);
		ivColouredRibbon = (ImageView) findViewById(R.id.iv_locid);
		ivOpeningAnimation = (AnimationImageView) findViewById(R.id.iv_opening_animation);
		tvStarNum = (TextView) findViewById(R.id.tv_star_num);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.tv_current_checkpoint);
		tvBloodProgress = (TextView) findViewById(R.id.tv_blood_progress);
		rlWord = (RelativeLayout) findViewById(R.id.rl_word);
		ivFinishLetter1 = (ImageView) findViewById(R.id.iv_lfinish_1);
		ivFinishLetter2 = (ImageView) findViewById(R.id.iv_lfinish_2);
		ivFinishLetter3 = (ImageView) findViewById(R.id.iv_lfinish_3);
		ivFinishLetter4 = (ImageView) findViewById(R.id.iv_lfinish_4);
		ivFinishLetter5 = (ImageView) findViewById(R.id.iv_lfinish_5);
		ivIcon = (ImageView) findViewById(R.id.iv_head);
		pb = (ProgressBar) findViewById(R.id.pb_blood_progress);
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText(starNum + "");
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / "
				+ lailaiAllLifePoint);
		ivLetter = new ImageView[5];
		ivLetter[0] = ivLetter1;
		ivLetter[1] = ivLetter2;
		ivLetter[2] = ivLetter3;
		ivLetter[3] = ivLetter4;
		ivLetter[4] = ivLetter5;
		for (int i = 0; i < ivLetter.length; i++) {
			ivLetter[i].setOnTouchListener(this);
		}
		ivFinishLetter = new ImageView[5];
		ivFinishLetter[0] = ivFinishLetter1;
		ivFinishLetter[1] = ivFinishLetter2;
		ivFinishLetter[2] = ivFinishLetter3;
		ivFinishLetter[3] = ivFinishLetter4;
		ivFinishLetter[4] = ivFinishLetter5;
		ivBottom = new ImageView[4];
		ivBottom[0] = ivBottom1;
		ivBottom[1] = ivBottom2;
		ivBottom[2] = ivBottom3;
		ivBottom[3] = ivBottom4;
		for (int i = 0; i < ivBottom.length; i++) {
			// Slots 0 to 3 use rect indexes 15 to 18.
			setViewPosition(ivBottom[i], 15 + i);
		}
		// Tiles stay disabled while the opening animation plays; refreshView re-enables them only
		// from the second word on.
		setLetterEnable(false);
		ivOpeningAnimation.setImageDrawable(CommonBitmap.drawableChange(
				imgPath, "opening_animation_1"));
		// The opening animation is loaded on a separate thread, so setView returns without waiting
		// for it.
		threadAnimation();
		setViewPosition(ivIcon, 19);
		setViewPosition(ivBoard, 0);
		setViewPosition(ivPic, 1);
		setViewPosition(ivRepeatRead, 2);
		setViewPosition(ivLailai, 3);
		setViewPosition(ivRabbit, 4);
		setViewPosition(ivHat1, 5);
		setViewPosition(ivHat2, 6);
		setViewPosition(ivHat3, 7);
		setViewPosition(ivHat4, 8);
		setViewPosition(ivLetterEBg, 9);
		setViewPosition(ivColouredRibbon, 29);
		setViewPosition(ivStarDefault, 30);
		showPic();
		// refreshView must follow the array setup above because it walks ivLetter, ivBottom and
		// ivFinishLetter.
		refreshView();
		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"magic_house_bg_1"));
		ivIcon.setImageResource(R.drawable.lailai_icon);
		setPositionCommon(pb, 0);
		// 100 matches ten life points times 10.
		pb.setProgress(100);
		ivBack.setOnClickListener(this);
		ivRepeatRead.setOnClickListener(this);
	}

	private void setViewPosition(View view, int rectpos) {
		biz.setViewPosition(view, rectpos, ViewLayoutTables.rectSetBv,
				scaleQPW, scaleQPH, 0, 0, 1);
	}

	/**
	 * Uses ScreenRegions.defaultRegions rather than rectSetBv; only the life bar is placed this
	 * way.
	 */
	private void setPositionCommon(View view, int rectpos) {
		biz.setViewPositionNoSuoxiao(view, rectpos,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	private void threadAnimation() {
		new Thread(new GameStar10To1LoadAnimationRunnable(this)).start();
	}

	/**
	 * Sets isFinish first so playSentence, onTouch and processFinish stop acting, then releases
	 * and nulls both players so later null checks skip them.
	 */
	private void clearView() {
		isFinish = true;
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
	}

	private void showPic() {
		ivLailai.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"lailai_standby_1_1"));
		ivRabbit.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"rabbit_standby_1"));
		ivBoard.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"magic_house_board"));
		ivHat1.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"magic_house_hat"));
		ivHat2.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"magic_house_hat"));
		ivHat3.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"magic_house_hat"));
		ivHat4.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"magic_house_hat"));
		ivLetterEBg.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"magic_house_luminescence"));
		ivBottom1.setImageResource(R.drawable.touming);
		ivBottom2.setImageResource(R.drawable.touming);
		ivBottom3.setImageResource(R.drawable.touming);
		ivBottom4.setImageResource(R.drawable.touming);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Background music is started on every resume because onPause releases it.
		mMediaPlayerBg = MediaPlayerBiz.playBgMusic(ConstantEp.path_game_star
				+ "game_star_10_bg.mp3", mMediaPlayerBg);
	}

	/**
	 * Runs at most once per round because it sets isFinish. The error words are joined with
	 * commas, so [cake, bike] gives cake,bike, and errorList is emptied; starNum is re-read from
	 * the star label so it matches what the player sees.
	 */
	final void processFinish(boolean isCorrect) {
		if (!isFinish) {
			isFinish = true;
			isFirstEnter = false;
			String allErrorWords = "";
			for (int i = 0; i < errorList.size(); i++) {
				if (i == 0) {
					allErrorWords += errorList.get(i);
				} else {
					allErrorWords += ("," + errorList.get(i));
				}
			}
			errorList.clear();
			String starNumStr = tvStarNum.getText().toString();
			if (!StringBiz.isEmpty(starNumStr)) {
				starNum = Integer.valueOf(starNumStr);
			}
			DialogBiz dialogBiz = new DialogBiz();
			dialogBiz.gotoGameStarFinish(mContext, isCorrect, currentLevel,
					starNum, index, 24, allErrorWords);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// One tile moves at a time: while selectedId holds another tile's id, events from this
		// tile are ignored, and every event is consumed by returning true.
		if (selectedId == 0 || selectedId == v.getId()) {
			if (!isFinish) {
				// Called on every event, so selectedId and indexSelect are recomputed from the
				// touched tile each time.
				ivToFront(v);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					x = event.getX();
					y = event.getY();
					mWidth = v.getWidth();
					mHeight = v.getHeight();
					break;
				case MotionEvent.ACTION_MOVE:
					// The top-left follows the raw finger position minus the grab offset, with a
					// further 25 dp taken off the vertical coordinate.
					mx = (int) (event.getRawX() - x);
					my = (int) (event.getRawY()
							- DisplayUtil.dip2px(mContext, 25) - y);
					// Only the right and bottom edges are clamped: with width 1280 and a 100 wide
					// tile, an mx above 1180 becomes 1180.
					if (mx + mWidth > width) {
						mx = width - mWidth;
					}
					if (my + mHeight > height) {
						my = height - mHeight;
					}
					v.setLayoutParams(LayoutParameters.setViewPositionParams(
							mWidth, mHeight, mx, my));
					break;
				case MotionEvent.ACTION_UP:
					int[] position = new int[2];
					Rect rect1 = new Rect();
					// rect1 stays empty for a tile without a slot, so such a drop never counts as
					// a hit.
					if (indexSelect >= 0 && indexSelect < 4) {
						ivBottom[indexSelect].getLocationOnScreen(position);
						ivBottom[indexSelect].getGlobalVisibleRect(rect1);
					}
					Rect rect2 = new Rect();
					v.getGlobalVisibleRect(rect2);
					// A drop counts only when the tile's visible rect overlaps its own slot; any
					// other drop costs a life and two stars and sends the tile back to its home
					// rect 10 to 14 with selectedId cleared.
					if ((indexSelect == 0 || indexSelect == 1
							|| indexSelect == 2 || indexSelect == 3)
							&& Rect.intersects(rect1, rect2)) {
						// selectedId stays set on a hit, so other tiles stay locked until
						// showSelectedWord clears it.
						setBestPosition(v, mx, my);
					} else {
						refreshProgress(false);
						int id = v.getId();
						if (id == R.id.iv_letter1) {
							setViewPosition(ivLetter1, 10);
						} else if (id == R.id.iv_letter2) {
							setViewPosition(ivLetter2, 11);
						} else if (id == R.id.iv_letter3) {
							setViewPosition(ivLetter3, 12);
						} else if (id == R.id.iv_letter4) {
							setViewPosition(ivLetter4, 13);
						} else if (id == R.id.iv_letter5) {
							setViewPosition(ivLetter5, 14);
						}
						selectedId = 0;
					}
					break;
				}
			}
		}
		return true;
	}

	/**
	 * Tiles one to four take the slot getRand gives for their index; the fifth tile always targets
	 * slot 3.
	 */
	private void ivToFront(View view) {
		selectedId = view.getId();
		indexSelect = -1;
		if (view == ivLetter1) {
			ivLetter1.bringToFront();
			indexSelect = getRand(0);
		} else if (view == ivLetter2) {
			ivLetter2.bringToFront();
			indexSelect = getRand(1);
		} else if (view == ivLetter3) {
			ivLetter3.bringToFront();
			indexSelect = getRand(2);
		} else if (view == ivLetter4) {
			ivLetter4.bringToFront();
			indexSelect = getRand(3);
		} else if (view == ivLetter5) {
			ivLetter5.bringToFront();
			indexSelect = 3;
		}
	}

	/**
	 * Returns randSel[a] when it is 0, 1 or 2 and -1 otherwise. With randSel [2,3,0,1], tile one
	 * goes to slot 2, tile two to none, tile three to slot 0 and tile four to slot 1, so every
	 * drop of tile two counts as an error.
	 */
	private int getRand(int a) {
		for (int i = 0; i < 3; i++) {
			if (randSel[a] == i) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Slides the released tile toward its slot over 400 ms and starts a
	 * GameStar10To1DelayedMessage with 400 ms and index 0. With the slot at screen (600,500), an
	 * 80x80 tile and x,y of 300,200, the offsets are 600+40-300-50 = 290 and 500+40-200-100 = 240.
	 */
	private void setBestPosition(View v, float x, float y) {
		int[] position = new int[2];
		if (indexSelect >= 0) {
			ivBottom[indexSelect].getLocationOnScreen(position);
		}
		if (indexSelect == 0 || indexSelect == 1 || indexSelect == 2
				|| indexSelect == 3) {
			showView(400, 0);
			TranslateAnimation animation = new TranslateAnimation(0, position[0]
					+ v.getWidth() / 2 - x - 50, 0, position[1]
					+ v.getHeight() / 2 - y - 100);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(400);
			v.startAnimation(animation);
			// Fill-after keeps the tile drawn at the slot after the animation ends; its layout
			// position is unchanged.
			animation.setFillAfter(true);
		}
	}

	/**
	 * A correct result only stops the star animation. A wrong one records the word once in
	 * errorList, takes one life point floored at 0, and takes two stars only when at least two
	 * remain, so 1 star stays 1; at 0 life processFinish(false) runs, and the error sound still
	 * starts afterward.
	 */
	private void refreshProgress(boolean isCorrect) {
		if (isCorrect) {
			ivStar.clearAnimation();
		} else {
			if (!errorList.contains(name)) {
				errorList.add(name);
			}
			lailaiCurrentLifePoint -= 1;
			if (lailaiCurrentLifePoint <= 0) {
				lailaiCurrentLifePoint = 0;
			}
			// The third error leaves 7 life, a bar at 70 and the label 7 / 10.
			pb.setProgress(lailaiCurrentLifePoint * 10);
			tvBloodProgress.setText(lailaiCurrentLifePoint + " / "
					+ lailaiAllLifePoint);
			String starNumStr = tvStarNum.getText().toString();
			if (!StringBiz.isEmpty(starNumStr)) {
				starNum = Integer.valueOf(starNumStr);
			}
			if (starNum >= 2) {
				starNum = starNum - 2;
			}
			ivStar.clearAnimation();
			CommonAnimation.shakeAnimation(mContext, ivStar);
			tvStarNum.setText(starNum + "");
			if (lailaiCurrentLifePoint == 0) {
				processFinish(false);
			}
			mMediaPlayer = MediaPlayerBiz.playMusicFromResId(mContext,
					mMediaPlayer, R.raw.game_error_sound, false);
		}
	}

	/**
	 * Does nothing once isFinish is set. The player returned by MediaPlayerBiz replaces
	 * mMediaPlayer, and with isListener true it gets a GameStar10To1MediaCompletionListener; any
	 * exception is printed and swallowed.
	 */
	final void playSentence(String path, boolean isListener) {
		try {
			if (!isFinish) {
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(path, mMediaPlayer);
				if (isListener) {
					mMediaPlayer
							.setOnCompletionListener(new GameStar10To1MediaCompletionListener(
									this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a GameStar10To1DelayRunnable with the given delay and message code on a new thread;
	 * statusImg uses 500 ms and code 5 after a word's fourth placement.
	 */
	final void delayThread(long delayTime, int msgWhat) {
		new Thread(new GameStar10To1DelayRunnable(this, delayTime, msgWhat))
				.start();
	}

	/**
	 * Rebuilds the board for word rand[refreshNum]: tiles back home and visible, slots emptied,
	 * finish letters placed, picture loaded and tiles filled from
	 * StringBiz.processWordChangeLetters.
	 */
	final void refreshView() {
		for (int i = 0; i < ivLetter.length; i++) {
			ivLetter[i].setVisibility(View.VISIBLE);
			setViewPosition(ivLetter[i], 10 + i);
			// On the first word the tiles are left disabled for the opening; from the second word
			// on they are re-enabled here.
			if (refreshNum != 0) {
				ivLetter[i].setEnabled(true);
			}
		}
		ivColouredRibbon.clearAnimation();
		ivColouredRibbon.setVisibility(View.GONE);
		for (int i = 0; i < ivBottom.length; i++) {
			ivBottom[i].setImageResource(R.drawable.touming);
			ivBottom[i].setImageDrawable(null);
		}
		ivLetterEBg.setVisibility(View.VISIBLE);
		name = GameStarResources.words[rand[refreshNum]];
		// Words of five or more letters use finish rects 24 to 28 for all five views; shorter ones
		// use 20 to 23 for the first four, so cake uses 20 to 23.
		if (name.length() >= 5) {
			isSpecial = true;
		} else {
			isSpecial = false;
		}
		for (int i = 0; i < ivFinishLetter.length; i++) {
			if (isSpecial) {
				setViewPosition(ivFinishLetter[i], 24 + i);
			} else {
				if (i < 4) {
					setViewPosition(ivFinishLetter[i], 20 + i);
				}
			}
		}
		String picPath = imgPath + "board_" + name + ".png";
		File file = new File(picPath);
		// board_<name>.png is looked up directly in the image folder; if absent, board_default is
		// shown.
		if (file.exists()) {
			Drawable drawable = CommonBitmap.drawableChange(imgPath, "board_"
					+ name);
			ivPic.setImageDrawable(drawable);
		} else {
			// show a default pic
			ivPic.setImageDrawable(CommonBitmap.drawableChange(imgPath,
					"board_default"));
		}
		// A new randSel per word reassigns which tile goes to which slot; processWordChangeLetters
		// returns the word's letters in [0] and the tile letters in [1].
		randSel = BaseCommon.getList(4);
		String[][] processedLetters = StringBiz.processWordChangeLetters(name,
				randSel);
		lettersArray = processedLetters[0];
		selLetters = processedLetters[1];
		initFinishLetters();
		for (int i = 0; i < selLetters.length; i++) {
			ivLetter[i].setVisibility(View.VISIBLE);
			// The fifth tile is drawn yellow and the others black.
			if (i == 4) {
				ivLetter[i].setImageDrawable(CommonBitmap.drawableChange(
						imgPath, "letter_yellow_" + selLetters[i]));
			} else {
				ivLetter[i].setImageDrawable(CommonBitmap.drawableChange(
						imgPath, "letter_black_" + selLetters[i]));
			}
		}
		// From the second word on the word is spoken at once; the first word is not played here.
		if (refreshNum > 0) {
			playSentence(path + "word_" + name + ".mp3", false);
		}
	}

	final void setLetterEnable(boolean isEnable) {
		for (int i = 0; i < ivLetter.length; i++) {
			ivLetter[i].setClickable(isEnable);
			ivLetter[i].setEnabled(isEnable);
		}
	}

	/**
	 * Does nothing until lettersArray is set. Hides all five finish letters and preloads their
	 * images: a five-letter word puts the yellow e at position 4 and black lettersArray letters at
	 * 0 to 3; a four-letter word puts the yellow e at 3 and clears 4; other lengths put the yellow
	 * e at 3.
	 */
	private void initFinishLetters() {
		if (lettersArray != null) {
			for (int i = 0; i < ivFinishLetter.length; i++) {
				ivFinishLetter[i].clearAnimation();
				ivFinishLetter[i].setVisibility(View.GONE);
				if (!StringBiz.isEmpty(name)) {
					int temp = 3;
					if (name.length() == 5) {
						temp = 4;
						if (i == temp) {
							ivFinishLetter[i].setImageDrawable(CommonBitmap
									.drawableChange(imgPath, "letter_yellow_e"));
						} else {
							ivFinishLetter[i].setImageDrawable(CommonBitmap
									.drawableChange(imgPath,
											"letter_black_" + lettersArray[i]));
						}
					} else if (name.length() == 4) {
						if (i == temp) {
							ivFinishLetter[i].setImageDrawable(CommonBitmap
									.drawableChange(imgPath, "letter_yellow_e"));
						} else if (i == 4) {
							ivFinishLetter[i].setImageDrawable(null);
						} else {
							ivFinishLetter[i].setImageDrawable(CommonBitmap
									.drawableChange(imgPath,
											"letter_black_" + lettersArray[i]));
						}
					} else {
						if (i == temp) {
							ivFinishLetter[i].setImageDrawable(CommonBitmap
									.drawableChange(imgPath, "letter_yellow_e"));
						} else {
							ivFinishLetter[i].setImageDrawable(CommonBitmap
									.drawableChange(imgPath,
											"letter_black_" + lettersArray[i]));
						}
					}
				}
			}
		}
	}

	/**
	 * Completes a successful drop for whichever tile selectedId names, then clears selectedId so
	 * the other tiles can be dragged again.
	 */
	final void showSelectedWord() {
		if (selectedId == R.id.iv_letter1) {
			statusImg(ivLetter1, 0);
		} else if (selectedId == R.id.iv_letter2) {
			statusImg(ivLetter2, 1);
		} else if (selectedId == R.id.iv_letter3) {
			statusImg(ivLetter3, 2);
		} else if (selectedId == R.id.iv_letter4) {
			statusImg(ivLetter4, 3);
		} else if (selectedId == R.id.iv_letter5) {
			statusImg(ivLetter5, 4);
		}
		selectedId = 0;
	}

	/**
	 * Hides and disables the placed tile and draws its letter into slot indexSelect: slot 3 shows
	 * the yellow e, other slots show white selLetters[index]. Relies on indexSelect still holding
	 * the slot from the last touch.
	 */
	private void statusImg(ImageView imageView, int index) {
		imageView.clearAnimation();
		imageView.setVisibility(View.GONE);
		imageView.setEnabled(false);
		if (indexSelect == 3) {
			ivBottom[indexSelect].setImageDrawable(CommonBitmap.drawableChange(
					imgPath, "letter_yellow_e"));
		} else {
			ivBottom[indexSelect].setImageDrawable(CommonBitmap.drawableChange(
					imgPath, "letter_white_" + selLetters[index]));
		}
		clickNum++;
		// The fourth placement finishes the word: refreshNum moves to the next index of rand and
		// clickNum restarts at 0 before delayThread(500, 5) starts.
		if (clickNum >= 4) {
			refreshNum++;
			clickNum = 0;
			delayThread(500, 5);
		}
	}

	/**
	 * Runs GameStar10To1DelayedMessage on a new thread with the given delay and index.
	 */
	private void showView(long delayTime, int index) {
		new Thread(new GameStar10To1DelayedMessage(this, delayTime, index))
				.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases any player still held, whether or not clearView already ran before finish.
		clearView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the background music is released here; onResume starts it again.
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
		isFirstEnter = false;
	}

}
