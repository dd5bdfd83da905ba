/*
 * Runs a three-item activity for the word "over". The tappable items take rectangles 3 to 5 of
 * RECTS_919X527 and three picture views take rectangles 0 to 2; the intro sound then plays, and
 * initViews starts a SightWords1LoadRunnable thread. Tapping an item hides it, starts the
 * animation on the picture with the same index, shows that item's sentence, plays its sound and
 * then starts a SightWords1TimerRunnable thread. Item taps pass through an 800 ms throttle and the
 * busy flag, the label and sound button replay the word, and home closes the activity.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;

public class LevelASightWords1Activity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private ImageView homeButton;
	private TextView wordLabel;
	private ImageView soundButton;
	TextView subtitleText;
	private ImageView firstItemView;
	private ImageView secondItemView;
	private ImageView thirdItemView;
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	private ImageView handHint;
	/**
	 * onWordTapped calls start() on these without a null check, so each must be assigned before
	 * its item can be tapped; nothing in this class assigns them.
	 */
	AnimationDrawable animationFirst, animationSecond, animationThird;
	private VideoBiz videoBiz;
	private RelativeLayout rootLayout;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private MediaPlayer mediaPlayer = null;
	private String targetWord = "";
	private int levelNumber;
	private String basePath = "";
	String imagesPath = "";
	private String soundFileName;
	private long lastClickTime;
	int answeredCount = 0;
	/**
	 * Set by every tap that passes the throttle and left set after an item tap. This class clears
	 * it only when the tapped view is not an item, so further item taps are refused while it stays
	 * true.
	 */
	boolean busy = false;
	Handler handler = new SightWords1Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_a_sightwords_1_layout);
		initData();
		initViews();
		// Index 3 is the intro; indices 0 to 2 belong to the three items, because onWordTapped
		// plays the sound at the item's own index.
		playSound(basePath + ResourceNames.sw1SoundFiles[3]);
	}

	private void initData() {
		this.levelNumber = 1;
		this.targetWord = "over";
		this.context = this;
		this.imagesPath = ConstantEbook.path_sightwords_levela + "images/";
		this.basePath = ConstantEbook.path_sightwords_levela;
		soundFileName = ResourceNames.buildSoundName(levelNumber, targetWord);
		scaleX = (float) width / (float) 1280;
		scaleY = (float) height / (float) 720;
		videoBiz = new VideoBiz();
	}

	private void placeView(View target, int index) {
		videoBiz.setViewPosition(target, index, LevelRectData.RECTS_919X527,
				scaleX, scaleY, 0, 0, 1);
	}

	private void initViews() {
		this.rootLayout = (RelativeLayout) findViewById(R.id.backlayout);

		this.firstItemView = (ImageView) findViewById(R.id.app_1);
		firstItemView.setOnClickListener(this);
		this.secondItemView = (ImageView) findViewById(R.id.level_a_answer_2);
		secondItemView.setOnClickListener(this);
		this.thirdItemView = (ImageView) findViewById(R.id.level_a_answer_3);
		thirdItemView.setOnClickListener(this);
		this.handHint = (ImageView) findViewById(R.id.super_fast_hand);
		handHint.setOnClickListener(this);
		this.firstImage = (ImageView) findViewById(R.id.app);
		this.secondImage = (ImageView) findViewById(R.id.app_2);
		this.thirdImage = (ImageView) findViewById(R.id.app_3);

		this.homeButton = (ImageView) findViewById(R.id.home);
		homeButton.setOnClickListener(this);
		this.subtitleText = (TextView) findViewById(R.id.subtitle);
		subtitleText.setOnClickListener(this);
		this.wordLabel = (TextView) findViewById(R.id.word);
		wordLabel.setOnClickListener(this);
		wordLabel.setText(targetWord);
		this.soundButton = (ImageView) findViewById(R.id.button);
		soundButton.setOnClickListener(this);

		subtitleText.setVisibility(View.INVISIBLE);
		videoBiz.setViewPosition(homeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY,
				0, 0, 1);

		handHint.setVisibility(View.GONE);
		// The hint shares rectangle 3 with the first item, and a tap on it is handled as that
		// item.
		placeView(handHint, 3);
		placeView(firstItemView, 3);
		placeView(secondItemView, 4);
		placeView(thirdItemView, 5);
		placeView(firstImage, 0);
		placeView(secondImage, 1);
		placeView(thirdImage, 2);

		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagesPath, "sw1_bg"));
		// The load thread is started only after every view has been found and placed.
		scheduleNextStep();
	}

	/**
	 * The item is hidden first, so it cannot be tapped again. The pair is 14, 18 for items 0 and 2
	 * and 13, 17 for item 1. The final branch treats any other index like 0 and 2, although
	 * onClick passes only 0 to 2.
	 */
	private void onWordTapped(ImageView item, int itemIndex) {
		item.setVisibility(View.GONE);
		SpannableString ss = null;
		if (itemIndex == 0) {
			firstImage.setImageDrawable(animationFirst);
			animationFirst.start();
			ss = BaseCommon.getSpanString(ResourceNames.sw1Sentences[itemIndex], context, 14,
					18);
		} else if (itemIndex == 1) {
			secondImage.setImageDrawable(animationSecond);
			animationSecond.start();
			ss = BaseCommon.getSpanString(ResourceNames.sw1Sentences[itemIndex], context, 13,
					17);
		} else if (itemIndex == 2) {
			thirdImage.setImageDrawable(animationThird);
			animationThird.start();
			ss = BaseCommon.getSpanString(ResourceNames.sw1Sentences[itemIndex], context, 14,
					18);
		}else{
			ss = BaseCommon.getSpanString(ResourceNames.sw1Sentences[itemIndex], context, 14,
					18);
		}
		playSound(basePath + ResourceNames.sw1SoundFiles[itemIndex]);
		answeredCount++;

		subtitleText.setText(ss);
		subtitleText.setVisibility(View.VISIBLE);
		new Thread(new SightWords1TimerRunnable(this)).start();
	}

	private void scheduleNextStep() {
		new Thread(new SightWords1LoadRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == wordLabel || v == soundButton) {
			playSound(ConstantEbook.path_sightwords_levela + soundFileName);
			return;
		}
		if (v == homeButton) {
			finish();
			return;
		}
		// The timestamp is updated before the busy check, so a tap refused because of busy still
		// restarts the 800 ms window.
		if (System.currentTimeMillis() - lastClickTime <= 800L)
			return;
		lastClickTime = System.currentTimeMillis();
		if (busy)
			return;
		busy = true;

		if (v == firstItemView || v == handHint) {
			onWordTapped(firstItemView, 0);
		} else if (v == secondItemView) {
			onWordTapped(secondItemView, 1);
		} else if (v == thirdItemView) {
			onWordTapped(thirdItemView, 2);
		} else {
			busy = false;
		}
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			// Frees the current player when the activity ends, which stops any sound still
			// playing.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Keeps a single player. The old one is released, a new one loads the file synchronously and
	 * starts, and any error is only printed.
	 */
	private void playSound(String filePath) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
