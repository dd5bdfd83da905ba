/*
 * Runs the same box-opening reward screen after a book part is finished. initData chooses the gold
 * amount by the level's last digit, marks the level done and reads its flag back, logs a
 * PartFinished event and records the coins. When the user is logged in and online, it also fetches
 * the profile and syncs book progress. The click, the two showState stages and the count-up work
 * as in the other reward activity, with a stepDelay of 50. countFinishedLevels and
 * allChaptersFinished read per-level completion flags in blocks of twenty.
 */
package com.renlavex.raz.activity_medal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.DisplayConfig;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.RiseNumberTextView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.widgets.FrameAnimation;

public class RandomGoldEbookFinishActivity extends BaseActivity implements
		View.OnClickListener {

	Context appContext;
	private VideoBiz videoBiz;
	/**
	 * The completion flag read back for this level right after it is recorded.
	 */
	int levelState;
	// 动态适配
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int effectDistance = 50;

	boolean boxOpened;
	int goldCount = 20;
	int goldKept = 5;
	/**
	 * For example, 30 coins gives (30 - 5) * 50 = 1250 for the counter duration.
	 */
	private int stepDelay = 50;
	private FrameAnimation coinEffectLeft;
	private FrameAnimation coinEffectRight;
	String partName = "";
	private int partIndex = 1;
	int level;
	int shortDelay = 1000;
	int longDelay = 1600;
	String bookTag;

	private void startGlowAnimation() {
		Animation glowAnimation = AnimationUtils.loadAnimation(this,
				R.anim.glow_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		glowAnimation.setInterpolator(lin);
		glowImage.setVisibility(View.VISIBLE);
		if (glowAnimation != null) {
			glowImage.startAnimation(glowAnimation);
		}
	}

	final void showState(int state) {
		boxImage.clearAnimation();
		if (state == 1) {
			boxImage.setVisibility(View.INVISIBLE);
			coinImageOne.setVisibility(View.VISIBLE);
			coinImageTwo.setVisibility(View.INVISIBLE);
			coinImageThree.setVisibility(View.INVISIBLE);
			riseNumberText.setVisibility(View.INVISIBLE);

			coinEffectLeft.play(1);
		} else if (state == 2) {
			boxImage.setVisibility(View.INVISIBLE);
			coinImageOne.setVisibility(View.INVISIBLE);
			coinImageTwo.setVisibility(View.VISIBLE);
			coinImageThree.setVisibility(View.VISIBLE);
			riseNumberText.setVisibility(View.VISIBLE);
			riseNumberText.setText(String.valueOf(5));
			coinEffectRight.play(1);
			playGoldReward();
		}
	}

	/**
	 * The task receives money, gold, blcok, which is a different order from this method's
	 * parameters.
	 */
	final void submitMedal(int money, boolean blcok, int gold) {
		new EbookCoinModifyTask(this, money, gold, blcok).execute();
	}

	private ImageView coinImageOne;
	private ImageView coinImageTwo;
	private ImageView coinImageThree;
	private ImageView glowImage;
	ImageView boxImage;
	RiseNumberTextView riseNumberText;
	private RelativeLayout rootLayout;
	private void initData() {
		appContext = this;

		MediaCommon.soundPoolInit(appContext);

		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;

		videoBiz = new VideoBiz();

		boxOpened = false;

		level = getIntent().getExtras().getInt("level");

		// Levels ending in 6, such as 26, draw from randDatax_n(10). All others, such as 27, draw
		// from randDatax_n(50).
		if (level % 10 == 6) {
			goldCount = BaseCommon.randDatax_n(10);
		} else {
			goldCount = BaseCommon.randDatax_n(50);
		}

		// One-based position taken from the last digit. For example, level 27 gives 8.
		partIndex = (level % 10) + 1;

		partName = EventTracker.getBookTitle(level);

		// Reading after setOneBookLevel means levelState reflects this level being recorded.
		CommonSharePreferences.setOneBookLevel(appContext, level);
		levelState = CommonSharePreferences.getOneBookGuankaLevel(appContext,
				level);

		// The event value is the book title followed by the part number, such as the title plus
		// "8".
		EventTracker.logEventWithValue(appContext, "PartFinished", partName
				+ partIndex);

		CommonSharePreferences.setAddMyJinbi(appContext, goldCount);

		if (User.isLogin(appContext)
				&& !new MyToast().hasInternetConnection(appContext)) {
			CommonSharePreferences.setAddCoin(appContext, goldCount);
		}

		if (User.isLogin(appContext)
				&& new MyToast().hasInternetConnection(appContext)) {
			getProfile();
		}

		// Each login-and-online check queries connectivity again, so the profile fetch and the
		// progress sync are decided separately.
		if (User.isLogin(appContext)
				&& new MyToast().hasInternetConnection(appContext)) {
			syncProgress();
		}

	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.container);

		boxImage = (ImageView) findViewById(R.id.gameendbox);
		coinImageOne = (ImageView) findViewById(R.id.gameendeffectleft);
		glowImage = (ImageView) findViewById(R.id.gameendglow);
		coinImageTwo = (ImageView) findViewById(R.id.gameendeffectright);
		coinImageThree = (ImageView) findViewById(R.id.gameendcoin);
		this.boxImage.setOnClickListener(this);
		riseNumberText = (RiseNumberTextView) findViewById(R.id.gameendcointext);

		positionView(boxImage, 0);
		positionView(coinImageOne, 1);
		positionView(coinImageTwo, 1);
		positionView(glowImage, 1);
		positionView(coinImageThree, 2);
		positionView(riseNumberText, 3);

		boxImage.setVisibility(View.VISIBLE);
		coinImageOne.setVisibility(View.INVISIBLE);
		glowImage.setVisibility(View.INVISIBLE);
		coinImageTwo.setVisibility(View.INVISIBLE);
		coinImageThree.setVisibility(View.INVISIBLE);
		riseNumberText.setVisibility(View.INVISIBLE);

		clearAnimations();
		startSparkle();

		coinEffectLeft = new FrameAnimation(appContext,
				coinImageOne, DisplayConfig.leftEffectFrames, effectDistance,
				true);
		coinEffectRight = new FrameAnimation(appContext,
				coinImageTwo, DisplayConfig.rightEffectFrames, effectDistance,
				false);
	}

	private void openBox() {
		startGlowAnimation();
		showState(1);
		new Thread(new DelayedShowRunnable(this)).start();
	}

	final void playGoldReward() {
		MediaCommon.playJinbiSoundPool(appContext);
		riseNumberText.setNumber(goldCount);
		// The same count-up as the other activity, but 50 per coin. For example, 10 coins gives
		// (10 - 5) * 50 = 250.
		riseNumberText.setDuration((goldCount - goldKept) * stepDelay);
		riseNumberText.start();

		riseNumberText.setOnEnd(new SoundFinishListener(this));
	}

	final void startSparkle() {
		new Thread(new AnimationRunnable(this)).start();
	}

	private void syncProgress() {
		new BookLevelTask(this).execute();
	}

	private void getProfile() {
		new EbookProfileTask(this).execute();
	}

	final void startFlyingCoins() {
		new Thread(new DelayedFinishRunnable(this)).start();
	}

	private void positionView(View v, int section) {
		videoBiz.setViewPositionNoSuoxiao(v, section,
				DisplayConfig.randomGoldPositions, scaleX, scaleY);
	}

	/**
	 * Maps cycle to a block offset: 20 or less gives 0, 40 or less gives 20, and so on. Above 80
	 * the offset stays 0. It then counts the twenty levels in that block whose flag is exactly 1.
	 */
	final int countFinishedLevels(int cycle) {
		int previous = 0;
		if (cycle <= 20) {
			previous = 0;
		} else if (cycle <= 40) {
			previous = 20;
		} else if (cycle <= 60) {
			previous = 40;
		} else if (cycle <= 80) {
			previous = 60;
		}

		int total = 0;

		for (int i = 1; i <= 20; i++) {
			int finished = CommonSharePreferences
					.getOneBookGuankaLevel(
							appContext,
							Float.valueOf((previous + i) + "0").intValue());

			if (finished == 1) {
				total++;
			}
		}

		return total;
	}

	/**
	 * True only when all four blocks, levels 10 through 800, report 20 finished each.
	 */
	final boolean allChaptersFinished() {
		int state1 = countFinishedLevels(20);
		int state2 = countFinishedLevels(40);
		int state3 = countFinishedLevels(60);
		int state4 = countFinishedLevels(80);

		if (state1 == 20 && state2 == 20 && state3 == 20 && state4 == 20) {
			return true;
		} else {
			return false;
		}
	}

	private void clearAnimations() {
		boxImage.clearAnimation();
		coinImageOne.clearAnimation();
		coinImageTwo.clearAnimation();
		glowImage.clearAnimation();

	}

	/**
	 * Only boxImage registers this listener. The box is hidden before openBox shows the first
	 * effect.
	 */
	public void onClick(View v) {
		if (v == boxImage) {
			boxOpened = true;
			boxImage.setVisibility(View.INVISIBLE);
			openBox();

			MediaCommon.playOpenBox(this);
		}
	}

	Handler handler = new FinishHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.random_gold);

		// initData must run first because initViews needs appContext, videoBiz and the scale
		// factors.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearAnimations();
	}

	/**
	 * Back stops the view animations, closes the screen and consumes the key. Other keys take the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode != KeyEvent.KEYCODE_BACK)) {
			return super.onKeyDown(keyCode, event);
		} else {
			clearAnimations();
			finish();
			return true;
		}
	}
}
