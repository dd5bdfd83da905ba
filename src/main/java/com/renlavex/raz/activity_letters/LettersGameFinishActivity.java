/*
 * Shows the letter game's end screen. It reads the score from the Intent, turns it into a coin
 * reward and up to three stars, plays an encouragement sound and records the reward. init must run
 * before init2, because init2 uses the scale, score and reward set there. Stars two and three are
 * scheduled on LettersGameFinishDelayRunnable threads 800 and 1600 ms in. When CacheSp reports a
 * time-out, message 2 is posted to LettersGameFinishHandler after 1500 ms.
 */
package com.renlavex.raz.activity_letters;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.PanelLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

public class LettersGameFinishActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;

	float scaleX = 1;
	private float scaleY = 1;
	private MediaPlayer mediaPlayer = null;
	private MediaPlayer soundPlayer = null;
	private boolean b = false, flag = false;
	private RelativeLayout rootLayout;
	private ImageView nextButton, backButton, star1, star2, star3, replayButton,
			bgView;
	private VideoBiz videoBiz;
	private Button rewardButton;

	private int score = 0;
	int reward = 0;

	Handler handler = new LettersGameFinishHandler(this);

	// 常规初始化
	private void init() {
		context = this;
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		b = false;
		flag = false;
		flag = Tools.isDelay();
		Intent intent = getIntent();
		score = intent.getIntExtra("score", 0);
		// Score tiers: 1 to 10 earn score + 10, 11 to 20 earn score + 30, and 21 or more earn
		// score + 50. For example, 15 gives 45 and 26 gives 76; a score of 0 leaves reward at 0
		// and plays no sound.
		if (score >= 1 && score <= 10) {
			reward = score + 10;
			MediaCommon.playGuli(context, 17);
		} else if (score >= 11 && score <= 20) {
			MediaCommon.playGuli(context, 18);
			reward = score + 30;
		} else if (score >= 21) {
			MediaCommon.playGuli(context, 19);
			reward = score + 50;
		}
	}

	/**
	 * Starts a LettersGameFinishCoinTask with these values; the parameter b hides the field of the
	 * same name.
	 */
	final void submitScore(int weight_scores, boolean b,
			int weight_type) {
		new LettersGameFinishCoinTask(LettersGameFinishActivity.this,
				weight_scores, weight_type, b).execute();
	}

	final void layoutView(View v, int i) {
		v.setVisibility(View.VISIBLE);
		v.setLayoutParams(LayoutParameters.setViewPositionParams(
				PanelLayouts.menuRects[i][0], PanelLayouts.menuRects[i][1],
				PanelLayouts.menuRects[i][2], PanelLayouts.menuRects[i][3],
				scaleX, scaleY, 0, 0, 1.0f));
	}

	/**
	 * Hands the star, delay and code to a LettersGameFinishDelayRunnable on a new thread, so the
	 * wait does not block the main thread.
	 */
	private void layoutStar(final ImageView svStar, final long milliSeconds,
			final int milliWhat) {
		Thread thread = new Thread(new LettersGameFinishDelayRunnable(
				LettersGameFinishActivity.this, milliSeconds, milliWhat, svStar));
		thread.start();
	}

	private void init2() {
		rootLayout = (RelativeLayout) findViewById(R.id.game_end_bg);
		CommonBitmap.changeDrawable(context, rootLayout,
				R.drawable.activity_phoniccombat_end_bg);
		backButton = (ImageView) findViewById(R.id.button_back_index);
		videoBiz = new VideoBiz();
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY);
		backButton.setOnClickListener(this);
		rewardButton = (Button) findViewById(R.id.button_back);
		rewardButton.setText("奖励：" + reward);
		replayButton = (ImageView) findViewById(R.id.letter_game_end_try_again);
		nextButton = (ImageView) findViewById(R.id.game_end_next);
		star1 = (ImageView) findViewById(R.id.iv_bubble_pic_0);
		star2 = (ImageView) findViewById(R.id.iv_bubble_pic_1);
		star3 = (ImageView) findViewById(R.id.iv_bubble_pic_2);
		bgView = (ImageView) findViewById(R.id.iv_finish_xz);

		CommonBitmap.changeDrawable(context, bgView,
				R.drawable.activity_letter_end_bg);
		CommonBitmap.changeDrawable(context, star1,
				R.drawable.activity_letter_end_star1);
		CommonBitmap.changeDrawable(context, star2,
				R.drawable.activity_letter_end_star2);
		CommonBitmap.changeDrawable(context, star3,
				R.drawable.activity_letter_end_star3);

		star1.setOnClickListener(this);
		star2.setOnClickListener(this);
		star3.setOnClickListener(this);
		bgView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		layoutView(bgView, 0);
		layoutView(replayButton, 4);
		layoutView(nextButton, 5);
		layoutView(rewardButton, 6);
		// Stars follow the reward tiers: one from a score of 1, two from 11 and three from 21,
		// appearing at 0, 800 and 1600 ms.
		if (score >= 1) {
			layoutView(star1, 1);
			CommonAnimation.enlargeAnimation(star1, scaleX, 800);
		}
		if (score >= 11) {
			layoutStar(star2, 800, 0);
		}
		if (score >= 21) {
			layoutStar(star3, 1600, 1);
		}
		// A logged-in player scoring 21 or more sends this medal only while unlockState[2][4] is
		// still 0.
		if (User.isLogin(context) && score >= 21) {
			final int levelMedal = 2;
			final int fatherMedal = 4;
			new MedalManager();
			if (MedalManager.unlockState[levelMedal][fatherMedal] == 0) {
				String str = "{\"30031\":" + 1 + "}";
				MedalManager.syncMedalAndFinish(context, str, false);
			}
		}
		// The reward is always added with setAddMyJinbi. A logged-in player who is offline also
		// gets it passed to setAddCoin, while one who is online gets a profile fetch instead.
		CommonSharePreferences.setAddMyJinbi(context, reward);
		if (User.isLogin(context)
				&& !new MyToast().hasInternetConnection(context)) {
			CommonSharePreferences.setAddCoin(context, reward);
		}
		if (User.isLogin(context)
				&& new MyToast().hasInternetConnection(context)) {
			getProfile();
		}
		// While CacheSp reports a time-out, message 2 is posted after 1500 ms and onClick ignores
		// every tap.
		if (new CacheSp().spGetTimeOut(context)) {
			handler.sendMessageDelayed(handler.obtainMessage(2), 1500);
		}

	}

	private void getProfile() {
		new LettersGameFinishProfileTask(LettersGameFinishActivity.this).execute();
	}

	@Override
	public void onClick(View v) {
		// Next and back both just close this screen. Replay opens a new game and closes this one,
		// so finished screens do not pile up.
		if (!new CacheSp().spGetTimeOut(context)) {
			if (v == backButton || v == nextButton) {
				finish();
			} else if (v == replayButton) {
				Intent intent = new Intent();
				intent.setClass(context, LettersDapaoGameActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letters_game_end);
		// Order matters: init sets context, scale, score and reward, all of which init2 reads.
		init();
		init2();
	}
}
