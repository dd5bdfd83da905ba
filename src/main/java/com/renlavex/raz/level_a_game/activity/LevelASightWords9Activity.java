/*
 * Runs a word-matching game over ten item views. Each item shows an image named in sw9WordPairs
 * and carries a word, and each tap is checked against a target word from sw9Words. The target
 * order is whatever BaseCommon.getList returns for five indices, and stepCount / 2 picks the
 * current target, so each target takes two correct taps before the next one. A correct tap
 * animates the item, plays that word and starts Words9CheckTask on a new thread. A wrong tap shows
 * the qiqiu animation and an error sound. onCreate plays sound file 5 and starts Words9PromptTask,
 * and the single MediaPlayer is released in onDestroy.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 第9关听音找单词 听音找单词游戏活动
 * 
 */
public class LevelASightWords9Activity extends BaseActivity implements
		View.OnClickListener {

	private ImageView closeButton, pointerHand, itemOne, itemTwo, itemThree,
			itemFour, itemFive, itemSix, itemSeven, itemEight, itemNine,
			itemTen;
	private ImageView replayButton;
	private float sx = 1, sy = 1;

	private RelativeLayout rootLayout;
	private MediaPlayer mediaPlayer = null;
	Context context;
	private VideoBiz videoBiz;
	private String curWord = "";
	String soundDir = "";
	private String imageDir = "";
	/**
	 * One flag per item view, indexed 0 to 9 like the ids passed to checkAnswer; once an item is
	 * matched, later taps on it are ignored.
	 */
	private boolean[] matched;
	/**
	 * matchCount counts every tap that is compared against the target, right or wrong, but not
	 * taps on items that are already matched.
	 */
	private int matchCount = 0, level = 0, itemCount = 0;
	/**
	 * Number of correct matches so far; stepCount / 2 indexes shuffledOrder, so 0 and 1 select
	 * shuffledOrder[0], and 2 and 3 select shuffledOrder[1].
	 */
	int stepCount = 0;
	private int roundCount = 0;
	boolean clickLocked = false;
	private long lastClickTime = 0;
	/**
	 * Indices 0 to 4 into sw9Words and sw9SoundFiles; itemCount is set to its length, 5.
	 */
	private int[] sequence = { 0, 1, 2, 3, 4 };
	int[] shuffledOrder;
	private AnimationDrawable wordAnimation;

	private void initData() {
		level = 9;
		curWord = "I";
		context = this;
		imageDir = ConstantEbook.path_sightwords_levela + "images/";
		soundDir = ConstantEbook.path_sightwords_levela;
		sx = width / 1280.0F;
		sy = height / 720.0F;
		videoBiz = new VideoBiz();
		matched = new boolean[10];
		resetMatched();
		itemCount = sequence.length;
		shuffledOrder = new int[itemCount];
		// shuffledOrder holds the target order for the whole activity; resetRound does not
		// recompute it.
		shuffledOrder = BaseCommon.getList(sequence);
	}

	/**
	 * Places a view from row rectIndex of RECTS_206X224; column 2 of the same table also feeds the
	 * animation that checkAnswer runs on a match.
	 */
	private void positionView(View v, int rectIndex) {
		videoBiz.setViewPosition(v, rectIndex, LevelRectData.RECTS_206X224,
				sx, sy, 0, 0, 1);
	}

	Handler handler = new Words9Handler(this);

	private void initViews() {
		rootLayout = (RelativeLayout) this.findViewById(R.id.an_ebook_rl);
		itemOne = (ImageView) this.findViewById(R.id.buding_background);
		itemOne.setOnClickListener(this);
		itemTwo = (ImageView) this.findViewById(R.id.buding_default);
		itemTwo.setOnClickListener(this);
		itemThree = (ImageView) this.findViewById(R.id.buding_left);
		itemThree.setOnClickListener(this);
		pointerHand = (ImageView) this.findViewById(R.id.buding_shou);
		pointerHand.setOnClickListener(this);
		itemFour = (ImageView) this.findViewById(R.id.buding_right);
		itemFour.setOnClickListener(this);
		itemFive = (ImageView) this.findViewById(R.id.buding_left2);
		itemSix = (ImageView) this.findViewById(R.id.buding_right2);
		itemSeven = (ImageView) this.findViewById(R.id.buding_de);
		itemEight = (ImageView) this.findViewById(R.id.buding_left3);
		itemNine = (ImageView) this.findViewById(R.id.buding_left4);
		itemTen = (ImageView) this.findViewById(R.id.buding_right4);
		itemFive.setOnClickListener(this);
		itemSix.setOnClickListener(this);
		itemSeven.setOnClickListener(this);
		itemEight.setOnClickListener(this);
		itemNine.setOnClickListener(this);
		itemTen.setOnClickListener(this);
		closeButton = (ImageView) this.findViewById(R.id.return_);
		closeButton.setOnClickListener(this);
		replayButton = (ImageView) this.findViewById(R.id.replay);
		replayButton.setOnClickListener(this);

		videoBiz.setViewPosition(closeButton, 0,
				ViewLayoutTables.rectSetUpperZ, sx, sy, 0, 0, 1);

		// The hand starts GONE; tapping it counts as a tap on itemOne.
		pointerHand.setVisibility(View.GONE);
		positionView(pointerHand, 0);
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				"sw9_bg"));
		// resetRound also sets up the first round here, so roundCount is already 1 before any tap.
		resetRound();
	}

	private void resetMatched() {
		for (int i = 0; i < matched.length; i++)
			matched[i] = false;
	}

	/**
	 * Clears all matches, stops the animations on the ten items, puts item n back on rect n and
	 * restores its background from sw9WordPairs[n][0], replacing any qiqiu background left by a
	 * wrong tap.
	 */
	final void resetRound() {
		resetMatched();
		CommonAnimation.stopShouAnimation(itemOne);
		CommonAnimation.stopShouAnimation(itemTwo);
		CommonAnimation.stopShouAnimation(itemThree);
		CommonAnimation.stopShouAnimation(itemFour);
		CommonAnimation.stopShouAnimation(itemFive);
		CommonAnimation.stopShouAnimation(itemSix);
		CommonAnimation.stopShouAnimation(itemSeven);
		CommonAnimation.stopShouAnimation(itemEight);
		CommonAnimation.stopShouAnimation(itemNine);
		CommonAnimation.stopShouAnimation(itemTen);
		positionView(itemOne, 0);
		positionView(itemTwo, 1);
		positionView(itemThree, 2);
		positionView(itemFour, 3);
		positionView(itemFive, 4);
		positionView(itemSix, 5);
		positionView(itemSeven, 6);
		positionView(itemEight, 7);
		positionView(itemNine, 8);
		positionView(itemTen, 9);
		setItemBackground(itemOne, 0);
		setItemBackground(itemTwo, 1);
		setItemBackground(itemThree, 2);
		setItemBackground(itemFour, 3);
		setItemBackground(itemFive, 4);
		setItemBackground(itemSix, 5);
		setItemBackground(itemSeven, 6);
		setItemBackground(itemEight, 7);
		setItemBackground(itemNine, 8);
		setItemBackground(itemTen, 9);
		// roundCount is capped at 5, so a sixth or later call leaves it at 5.
		roundCount++;
		if (roundCount > 5)
			roundCount = 5;
	}

	private void hideHand() {
		pointerHand.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(pointerHand);
	}

	/**
	 * Column 0 of sw9WordPairs[id] names the item's image; column 1 is the word that checkAnswer
	 * compares.
	 */
	private void setItemBackground(ImageView imageView, int id) {
		imageView.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				ResourceNames.sw9WordPairs[id][0]));
	}

	/**
	 * Sets the qiqiu drawable as the tapped item's background and plays a frame animation over all
	 * qiqiuNames as its image; wordAnimation holds the latest one.
	 */
	private void showHintAnimation(ImageView imageView) {
		imageView.setBackgroundResource(R.drawable.qiqiu);
		wordAnimation = CommonAnimation.setDataOneOnly(imageDir,
				ResourceNames.qiqiuNames, 0, ResourceNames.qiqiuNames.length - 1);
		imageView.setImageDrawable(wordAnimation);
		wordAnimation.start();
	}

	/**
	 * The sound index is read before stepCount is incremented, so the word that plays is the one
	 * just matched.
	 */
	private void checkAnswer(ImageView imageView, int id) {
		// A repeat tap on a matched item only unlocks clicks and does not count as an attempt.
		if (matched[id]) {
			clickLocked = false;
			return;
		}
		if (ResourceNames.sw9WordPairs[id][1]
				.equals(ResourceNames.sw9Words[shuffledOrder[stepCount / 2]])) {
			CommonAnimation.translateAnimation1(imageView, 1000, 0,
					LevelRectData.RECTS_206X224[id][2], 0, -800, sx);
			matched[id] = true;
			playSound(soundDir
					+ ResourceNames.sw9SoundFiles[shuffledOrder[stepCount / 2]]);
			stepCount++;
			// clickLocked is not cleared on this path; Words9CheckTask starts after stepCount has
			// already moved on.
			new Thread(new Words9CheckTask(this)).start();
		} else {
			showHintAnimation(imageView);
			MediaCommon.playFuxiError(context);
			// A wrong tap unlocks clicks at once, so another item can be tried.
			clickLocked = false;
		}
		matchCount++;
	}

	/**
	 * Releases the previous player before creating the next, so a new sound cuts off the one
	 * playing; prepare() blocks until the file is ready, and any failure is only printed.
	 */
	final void playSound(String path) {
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
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startIntroThread() {
		new Thread(new Words9PromptTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sw9_layout);
		initData();
		initViews();
		// Index 5 lies outside the 0 to 4 range used for word sounds through shuffledOrder.
		playSound(soundDir + ResourceNames.sw9SoundFiles[5]);
		startIntroThread();
	}

	@Override
	public void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == replayButton) {
			// Uses stepCount / 2 like checkAnswer, so after the first match of a word it still
			// replays that word.
			playSound(soundDir
					+ ResourceNames.sw9SoundFiles[shuffledOrder[stepCount / 2]]);
		} else if (v == closeButton) {
			// The player is released by onDestroy, which runs after finish().
			this.finish();
		} else if (System.currentTimeMillis() - lastClickTime > 500) {
			lastClickTime = System.currentTimeMillis();
			if (clickLocked)
				return;
			clickLocked = true;
			// The pointer hand counts as itemOne and is hidden after the check.
			if (v == itemOne || v == pointerHand) {
				checkAnswer(itemOne, 0);
				hideHand();
			} else if (v == itemTwo) {
				checkAnswer(itemTwo, 1);
			} else if (v == itemThree) {
				checkAnswer(itemThree, 2);
			} else if (v == itemFour) {
				checkAnswer(itemFour, 3);
			} else if (v == itemFive) {
				checkAnswer(itemFive, 4);
			} else if (v == itemSix) {
				checkAnswer(itemSix, 5);
			} else if (v == itemSeven) {
				checkAnswer(itemSeven, 6);
			} else if (v == itemEight) {
				checkAnswer(itemEight, 7);
			} else if (v == itemNine) {
				checkAnswer(itemNine, 8);
			} else if (v == itemTen) {
				checkAnswer(itemTen, 9);
			}
		}
	}

}
