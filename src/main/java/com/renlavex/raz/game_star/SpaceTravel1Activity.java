/*
 * Runs a timed word-and-picture battle. Two cards are shown, and the card whose randArraySel entry
 * is 0 carries the same name as the word in tvWord; tapping it makes the player figure attack the
 * alien, and tapping the other card makes the alien strike back. onCreate calls init and then
 * setView, which sizes the views, works out the level's hit target and countdown, starts a Timer
 * task and draws the first round with refreshView. Helper classes get this activity and drive its
 * package-visible fields and methods. onActivityResult handles the finish dialog's status: quit,
 * replay or next level.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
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
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.DateUtil;

import java.util.Timer;

public class SpaceTravel1Activity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private RelativeLayout rlLayout;

	/**
	 * These package-visible fields and methods are read and written by the SpaceTravel1 helper
	 * classes that receive this activity.
	 */
	AnimationDrawable adLaiLaiGethit, adLaiLaiDie, adLaiLaiStandby,
			adAlienStandby, adAlienGethit;
	private AnimationDrawable adLaiLaiAttack, adAlienAttack, adAttack1, adAttack2;

	private ImageView ivBack,  ivStar, ivEnergyBg1, ivEnergyBg2, ivVs;
	ProgressBar pb1, pb2;
	private ImageView ivReadAgain;
	private ClickImageView ivCard1, ivCard2;
	private ClickImageView ivProp1, ivProp2, ivProp3;
	AnimationImageView ivLailai, ivAttack1, ivAttack2;
	ImageView ivAlien;
	private TextView tvWord, tvStarNum, tvCurrentCheckpoint;
	TextView tvCountDown;
	private VideoBiz biz;
	/**
	 * Scale factors against a 1280x720 layout; a 1920x1080 screen gives 1.5 for both.
	 */
	private float scaleQPW = 1, scaleQPH = 1;
	private Timer timer;
	/**
	 * randArray comes from BaseCommon.getList(166), and each round uses the pair at clickIndex*2.
	 * That means 83 rounds use up all 166 entries, which is why refreshView draws a new list at
	 * 83.
	 */
	private int index, randArray[], randArraySel[];
	int clickIndex = 0, endCountDown = 0, currentTime, alienAllBlood,
			alienBeingAttackedTimes, currentLaiLaiBlood, currentAlienBlood,
			lailaiBeingAttackedTimes;

	String path, imgPath, alienType = "1";
	private int starNum = 0, currentLevel = 1;

	int lailaiLifePoint = 10;

	boolean isFinish = false;
	private boolean isFirstEnter = true;

	private MediaPlayer mMediaPlayer, mMediaPlayerBg;

	// 关卡信息
	private int[][] levelArray = {
			{ 5, 36 },
			{ 6, 42 },
			{ 7, 48 },
			{ 8, 54 },
			{ 9, 60 },
			{ 10, 66 },
			// 难度2
			{ 5, 30 },
			{ 6, 35 },
			{ 7, 40 },
			{ 8, 45 },
			{ 9, 50 },
			{ 10, 55 },
			// 难度3
			{ 5, 24 },
			{ 6, 28 },
			{ 7, 32 },
			{ 8, 36 },
			{ 9, 40 },
			{ 10, 44 },
			// 难度4
			{ 5, 18 }, { 6, 21 }, { 7, 24 }, { 8, 27 }, { 9, 30 }, { 10, 33 } };

	private String error_word = "";
	String selName = "";

	Handler handler = new SpaceTravel1Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_space_travel1);
		init();
		setView();
	}

	private void init() {
		mContext = this;
		// width and height are inherited from BaseActivity.
		scaleQPW = (width / 1280f);
		scaleQPH = (height / 720f);
		error_word = "";
		biz = new VideoBiz();
		path = ConstantEp.path_game_star;
		imgPath = ConstantEp.path_game_star + "images/";
		clickIndex = 0;
		starNum = 0;
		lailaiBeingAttackedTimes = 0;
		alienBeingAttackedTimes = 0;
		alienAllBlood = 0;
		adLaiLaiAttack = new CommonAnimation().setAnimation(imgPath,
				"lailai_attack_", 1, 16);
		currentLaiLaiBlood = 100;
		currentAlienBlood = 0;
		randArray = BaseCommon.getList(166);
		isFinish = false;
		isFirstEnter = true;

		// current_index is only passed on to the finish dialog in processFinish.
		currentLevel = getIntent().getExtras().getInt("current_level");
		index = getIntent().getExtras().getInt("current_index");

		// The intro sound gets a completion listener (true), unlike every other playSentence call.
		// That is also why refreshView skips the word sound on the very first round.
		if (BaseCommon.getIsEg(mContext)) {
			playSentence(path + GameStarResources.soundPaths[2][1], true);
		} else {
			playSentence(path + GameStarResources.soundPaths[2][0], true);
		}

	}

	private void calculationTotalTime() {
		// Levels from 24 up add 18, the first row of the hardest block, to the first entry of
		// BaseCommon.getList(6). Otherwise level n reads row n-1; for example, level 3 gives 7
		// hits and 48 seconds.
		if (currentLevel >= levelArray.length) {
			int[] list = BaseCommon.getList(6);
			endCountDown = levelArray[list[0] + 18][1];
			alienAllBlood = levelArray[list[0] + 18][0];
		} else {
			endCountDown = levelArray[currentLevel - 1][1];
			alienAllBlood = levelArray[currentLevel - 1][0];
		}
		tvCountDown.setText(DateUtil.secToTime(endCountDown));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Background music is released here and recreated in onResume. The timer is cancelled so
		// no countdown runs while the activity is hidden.
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
			// Clearing isFirstEnter lets onResume restart the countdown and lets refreshView play
			// word sounds from now on.
			isFirstEnter = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMediaPlayerBg = MediaPlayerBiz.playBgMusic(ConstantEp.path_game_star
				+ "game_star_space_bg.mp3", mMediaPlayerBg);
		// On the first resume isFirstEnter is still true, so no second timer is started beside the
		// one setView began. On later resumes the countdown continues from currentTime if it is
		// positive.
		if (!isFirstEnter && currentTime > 0) {
			endCountDown = currentTime;
			processCountDown();
		}
	}

	private void setView() {
		rlLayout = (RelativeLayout) findViewById(R.id.rlLayout);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		biz.setViewPositionNoSuoxiao(ivBack, 0,
				ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);

		ivCard1 = (ClickImageView) findViewById(R.id.ivCard1);
		ivCard2 = (ClickImageView) findViewById(R.id.ivCard2);
		ivLailai = (AnimationImageView) findViewById(R.id.ivLailai);
		ivProp1 = (ClickImageView) findViewById(R.id.ivProp1);
		ivProp2 = (ClickImageView) findViewById(R.id.ivProp2);
		ivProp3 = (ClickImageView) findViewById(R.id.ivProp3);
		ivAlien = (ImageView) findViewById(R.id.ivAlien);
		ivReadAgain = (ImageView) findViewById(R.id.ivReadAgain);
		ivEnergyBg1 = (ImageView) findViewById(R.id.ivEnergyBg1);
		ivEnergyBg2 = (ImageView) findViewById(R.id.ivEnergyBg2);
		pb1 = (ProgressBar) findViewById(R.id.pb1);
		pb2 = (ProgressBar) findViewById(R.id.pb2);
		ivVs = (ImageView) findViewById(R.id.ivVs);
		ivAttack1 = (AnimationImageView) findViewById(R.id.ivAttack1);
		ivAttack2 = (AnimationImageView) findViewById(R.id.ivAttack2);
		tvWord = (TextView) findViewById(R.id.tvWord);
		tvCountDown = (TextView) findViewById(R.id.tvCountDown);
		tvStarNum = (TextView) findViewById(R.id.tvStarNum);
		ivStar = (ImageView) findViewById(R.id.ivStar);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.tvCurrentCheckpoint);

		StringBiz.setTextPaint(tvWord);
		StringBiz.setTextPaint(tvCountDown);
		tvCountDown.setGravity(Gravity.CENTER);
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText(starNum + "");

		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"space_bg_1"));

		// The index picks a rectangle in ViewLayoutTables.rectSetBl; both attack overlays share
		// slot 10, so they occupy the same place.
		setViewPosition(ivCard1, 0);
		setViewPosition(ivCard2, 1);
		setViewPosition(ivLailai, 2);
		setViewPosition(ivAlien, 3);
		setViewPosition(ivEnergyBg1, 4);
		setViewPosition(ivEnergyBg2, 5);
		setViewPosition(pb1, 6);
		setViewPosition(pb2, 7);
		setViewPosition(ivVs, 8);
		setViewPosition(tvWord, 9);
		setViewPosition(ivAttack1, 10);
		setViewPosition(ivAttack2, 10);
		setViewPosition(tvCountDown, 11);
		setViewPosition(ivProp1, 12);
		setViewPosition(ivProp2, 13);
		setViewPosition(ivProp3, 14);

		ivProp1.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"iv_gstar_common_tool1"));
		ivProp2.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"iv_gstar_common_tool2"));
		ivProp3.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"iv_gstar_common_tool3"));
		ivEnergyBg1.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"space_energy_bg_1"));
		ivEnergyBg2.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"space_energy_bg_2"));

		pb1.setProgress(currentLaiLaiBlood);
		pb2.setProgress(currentAlienBlood);

		// endCountDown must be set before processCountDown hands this activity to the countdown
		// task.
		calculationTotalTime();
		processCountDown();

		refreshView();

		ivBack.setOnClickListener(this);
		ivProp1.setOnClickListener(this);
		ivProp2.setOnClickListener(this);
		ivProp3.setOnClickListener(this);
		ivCard1.setOnClickListener(this);
		ivCard2.setOnClickListener(this);
		ivReadAgain.setOnClickListener(this);

	}

	private void setViewPosition(View view, int index) {
		biz.setViewPosition(view, index, ViewLayoutTables.rectSetBl, scaleQPW,
				scaleQPH, 0, 0, 1.0f);
	}

	final void refreshView() {

		// This resets after 83 rounds, so clickIndex*2 + 1 never goes past index 165 of the
		// 166-entry list.
		if (clickIndex >= 83) {
			randArray = BaseCommon.getList(166);
			clickIndex = 0;
		}

		// Levels 1–8 use alien type 1, levels 9–17 use type 2, and later levels use type 3. For
		// example, level 9 gives "2", which selects the alien_attack_2_ frames.
		if (currentLevel < 9) {
			alienType = "1";
		} else if (currentLevel < 18) {
			alienType = "2";
		} else {
			alienType = "3";
		}
		adAlienAttack = new CommonAnimation().setAnimation(imgPath,
				"alien_attack_" + alienType + "_", 1, 10, 100);

		ivCard1.clearAnimation();
		ivCard2.clearAnimation();

		// randArraySel decides which card holds the target. With clickIndex 3 and randArraySel
		// {1,0}, card 1 shows randArray[7] and card 2 shows randArray[6]. The word is taken from
		// randArray[6], so card 2 is the right one, matching randArraySel[1] == 0.
		randArraySel = BaseCommon.getList(2);
		adLaiLaiStandby = new CommonAnimation().setAnimation(imgPath,
				"lailai_standby_", 1, 10);
		adAlienStandby = new CommonAnimation().setAnimation(imgPath,
				"alien_standby_" + alienType + "_", 1, 10);
		ivCard1.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				StringBiz.cardName[randArray[randArraySel[0] + clickIndex * 2]]));
		ivCard2.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				StringBiz.cardName[randArray[randArraySel[1] + clickIndex * 2]]));
		ivVs.setImageDrawable(CommonBitmap
				.drawableChange(imgPath, "space_vs"));
		selName = processSpecialName(StringBiz.cardName[randArray[0
				+ clickIndex * 2]]);
		tvWord.setText(selName);
		tvWord.setGravity(Gravity.CENTER);
		startAnimation(adLaiLaiStandby, ivLailai, false);
		startAnimation(adAlienStandby, ivAlien, false);
		if (clickIndex != 0 || !isFirstEnter) {
			playSentence(path + selName + ".mp3",false);
		}

	}

	private void processCountDown() {
		timer = new Timer();
		// The task gets the timer itself and runs at once, then once a second. Callers that may
		// already hold a timer cancel it before calling here.
		timer.schedule(new SpaceTravel1CountDownTask(this, timer), 0, 1000);
	}

	final void processFinish(boolean flag) {
		if (timer != null) {
			timer.cancel();
		}
		// isFinish makes the finish dialog open only once, however many times this is called,
		// until startAgain or the next-level branch clears it.
		if (!isFinish) {
			isFinish = true;
			isFirstEnter = false;
			currentTime = 0;
			new DialogBiz().gotoGameStarFinish(mContext, flag, currentLevel,
					starNum, index, 14, error_word);
		}
	}

	final void delayThread(long time, final int type, final boolean runs,
			boolean flag) {
		// A new thread runs the runnable with the delay, type and flags. Type 1 follows a correct
		// tap and type 2 follows a wrong one.
		Runnable runnable = new SpaceTravel1DelayedMessageRunnable(this, time, flag,
				type, runs);
		new Thread(runnable).start();
	}

	final void startAnimation(AnimationDrawable animation, ImageView imageView,
			boolean isOneshot) {
		imageView.clearAnimation();
		if (animation != null) {
			imageView.setImageDrawable(animation);
			animation.start();
			// One-shot is set after start; callers pass true for attacks and hits and false for
			// looping standby frames.
			animation.setOneShot(isOneshot);
		}
	}

	/**
	 * Set false on every card tap so later taps are ignored until it is set back to true.
	 * startAgain sets it, and alienAttackLailai also clears it once the player figure has taken
	 * lailaiLifePoint hits.
	 */
	boolean isCanClick = true;

	@Override
	public void onClick(final View v) {
		if (v == ivBack) {
			clearView();
			finish();
		} else if (v == ivCard1) {

			clickCard((ImageView) v, 0);

		} else if (v == ivCard2) {
			clickCard((ImageView) v, 1);
		} else if (v == ivProp1) {

			// This hint pulses whichever card holds the target word, the one whose randArraySel
			// entry is 0.
			if (randArraySel[0] == 0) {
				CommonAnimation.startAnimation(ivCard1, 0.8f);
			} else {
				CommonAnimation.startAnimation(ivCard2, 0.8f);
			}

		} else if (v == ivProp2) {
			currentLaiLaiBlood = 100;
			pb1.setProgress(currentLaiLaiBlood);
		} else if (v == ivProp3) {
			// The old timer is cancelled so only one countdown task ticks after the new one starts
			// from endCountDown.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			processCountDown();
		} else if (v == ivReadAgain) {
		
			playSentence(path + selName + ".mp3", false);
			
		}
	}

	// 处理特殊单词
	private String processSpecialName(String name) {
		// The result is shown in tvWord and also names the sound file, so "yoyo" plays yo-yo.mp3.
		if (name.equals("yoyo")) {
			return "yo-yo";
		} else {
			return name;
		}
	}

	private void clickCard(ImageView clickCard, int clickCardIndex) {
		if (isCanClick) {
			isCanClick = false;
			// On a correct tap the player gains 10 stars, the laser overlay plays over the alien,
			// and the alien's get-hit frames are built for SpaceTravel1AlienHitCallback to use. A
			// type-1 delayed message follows 300 ms later.
			if (randArraySel[clickCardIndex] == 0) {
				clickCard.clearAnimation();
				adAttack1 = new CommonAnimation().setAnimation(imgPath,
						"attack_alien_", 1, 17, 50);
				playSentence(path + "laser_gun_launching.mp3", false);
				startAnimation(adLaiLaiAttack, ivLailai, true);
				ivStar.clearAnimation();
				AnimationBiz.attributeScaleAnimation(ivStar, 1.0f, 1.3f, 500, 1);
				starNum += 10;
				tvStarNum.setText(starNum + "");
				ivAttack2.setVisibility(View.VISIBLE);
				startAnimation(adAttack1, ivAttack2, true);
				ivAttack2.setAnimationCallback(new SpaceTravel1AlienHitCallback(this),
						adAttack1);
				adAlienGethit = new CommonAnimation().setAnimation(imgPath,
						"alien_gethit_" + alienType + "_", 1, 17, 50);
				delayThread(300, 1, false, false);
			} else {
				alienAttackLailai(clickCard);
			}
		}
	}

	final void alienAttackLailai(ImageView clickImage) {

		// error_word keeps each missed word once, separated by commas. Wrapping both sides in
		// commas blocks partial matches: with "cat,dog", the word "at" is not found in ",cat,dog,"
		// and is added.
		String nowWord = tvWord.getText().toString();
		if (error_word.equals("")) {
			error_word = nowWord;
		} else if (!("," + error_word + ",").contains("," + nowWord + ",")) {
			error_word += "," + nowWord;
		}

		adAttack2 = new CommonAnimation().setAnimation(imgPath,
				"attack_lailai_", 1, 17, 50);
		playSentence(path + "laser_gun_launching.mp3", false);
		// A null view skips the shake animations but still runs the alien's attack.
		if (clickImage != null) {
			CommonAnimation.shakeAnimation(mContext, clickImage);
			ivStar.clearAnimation();
			CommonAnimation.shakeAnimation(mContext, ivStar);
		}

		startAnimation(adAlienAttack, ivAlien, true);
		// Stars never drop below zero; a count of 5 stays 5 after a miss.
		if (starNum >= 10) {
			starNum -= 10;
		}

		tvStarNum.setText(starNum + "");
		ivAttack1.setVisibility(View.VISIBLE);
		startAnimation(adAttack2, ivAttack1, true);
		lailaiBeingAttackedTimes += 1;
		// With lailaiLifePoint 10, the tenth hit leaves taps disabled.
		if (lailaiBeingAttackedTimes >= lailaiLifePoint) {
			isCanClick = false;
		}
		ivAttack1.setAnimationCallback(new SpaceTravel1LailaiHitCallback(this), adAttack2);
		adLaiLaiGethit = new CommonAnimation().setAnimation(imgPath,
				"lailai_gethit_", 1, 17, 50);
		delayThread(300, 2, false, false);
	}

	private void clearView() {
		// Setting isFinish makes playSentence stop starting sounds, and processFinish stop opening
		// the dialog, after teardown.
		isFinish = true;
		ivCard1.setImageDrawable(null);
		ivCard2.setImageDrawable(null);
		ivEnergyBg1.setImageDrawable(null);
		ivEnergyBg2.setImageDrawable(null);
		ivVs.setImageDrawable(null);
		rlLayout.setBackground(null);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
	}

	final void playSentence(String filePath, boolean isOpenLister) {
		try {
			// The same player object is passed back into MediaPlayerBiz each time, so one sound
			// slot is reused. Any exception is printed and ignored.
			if (!isFinish) {
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(filePath,
						mMediaPlayer);
				if (isOpenLister) {
					mMediaPlayer.setOnCompletionListener(new SpaceTravel1CompletionListener(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startAgain() {
		// All battle state goes back to its starting values, and a fresh card list is drawn for
		// the same level.
		clickIndex = 0;
		lailaiBeingAttackedTimes = 0;
		alienBeingAttackedTimes = 0;
		alienAllBlood = 0;
		currentLaiLaiBlood = 100;
		currentAlienBlood = 0;
		randArray = BaseCommon.getList(166);
		starNum = 0;
		isFinish = false;
		isCanClick = true;
		pb1.setProgress(currentLaiLaiBlood);
		pb2.setProgress(currentAlienBlood);
		if (timer != null) {
			timer.cancel();
			timer = null;
			isFirstEnter = false;
		}
		// Hit target and countdown are recomputed before the new timer starts and refreshView
		// draws round one.
		calculationTotalTime();
		tvStarNum.setText(starNum + "");
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		processCountDown();
		refreshView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				// Status 1 leaves, status 3 replays the same level with the missed words cleared,
				// and status 4 moves to the next level.
				int returnState = data.getExtras().getInt("status");
				if (returnState == 1) {
					clearView();
					finish();
				} else if (returnState == 3) {
					error_word = "";
					startAgain();
				} else if (returnState == 4) {

					// The next level keeps the player's health and hit count from the previous
					// one. Only the alien's bar, stars, missed words and timer are reset.
					currentLevel++;
					currentAlienBlood = 0;
					error_word = "";
					pb2.setProgress(currentAlienBlood);
					alienBeingAttackedTimes = 0;
					if (timer != null) {
						timer.cancel();
						timer = null;
						isFirstEnter = false;
					}
					calculationTotalTime();
					starNum = 0;
					isFinish = false;
					tvCurrentCheckpoint.setText("第" + currentLevel + "关");
					tvStarNum.setText(starNum + "");
					processCountDown();
					refreshView();
					// After the new level is set up, the activity closes if the player figure has
					// already taken 10 or more hits.
					if (lailaiBeingAttackedTimes >= 10) {
						clearView();
						finish();
					}
				}
			}
			break;

		default:
			break;
		}
	}

}
