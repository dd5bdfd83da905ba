/*
 * playNext sets up a round: it puts the liked thing on a random side, takes the other picture from
 * BaseCommon.getList, plays the thing's sound and starts a 5 s timer task. showHint runs when that
 * timer comes back and places the hand from row 2 or 3 of positions. A right tap sets answered and
 * starts a task that leads to the next round; a wrong tap shakes the picture and plays the error
 * sound. answered, answer and hintDueTime are shared by all three.
 */
package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * What I Like, part 1: "I like ..." is said and two pictures are shown; the liked one is tapped. A
 * hand shows it when nothing is tapped for five seconds. One second after the right tap the good
 * sound plays and the next thing comes; after four the page closes.
 */
public class LevelAWhatILike1Activity extends LevelASoundActivity implements View.OnClickListener {

	private String[] likes = { "apples", "dogs", "books", "balls" };
	private int[] likeIds = { 0, 1, 2, 3 };
	/** {宽, 高, x, y}：左图、右图、手（左、右） */
	private int[][] positions = { { 380, 380, 160, 220 }, { 380, 380, 740, 220 }, { 120, 120, 380, 520 },
			{ 120, 120, 960, 520 } };
	/**
	 * Starts at -1 so that the first playNext asks for likes[0].
	 */
	private int index = -1;
	/** 这一题的两张图，answer 是对的那张 */
	private int[] shown = new int[2];
	private int answer;
	private boolean answered = true;
	/** 这一题最早出手提示的时间 */
	private long hintDueTime;
	private String imagePath;
	Context goodSound;
	private VideoBiz videoBiz;
	private ImageView[] pictureViews;
	ImageView hintView;
	private ImageView closeView;
	Handler handler = new WhatILikeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.what_i_like_1);
		goodSound = this;
		imagePath = ConstantEp.path_level_a_game + "images/";
		videoBiz = new VideoBiz();
		int[] ids = { R.id.iv_left, R.id.iv_right };
		pictureViews = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			pictureViews[i] = (ImageView) findViewById(ids[i]);
			videoBiz.setViewPosition(pictureViews[i], i, positions, width / 1280f, height / 720f, 0, 0, 1);
			pictureViews[i].setOnClickListener(this);
		}
		hintView = (ImageView) findViewById(R.id.iv_shou);
		hintView.setVisibility(View.GONE);
		closeView = (ImageView) findViewById(R.id.iv_close);
		closeView.setOnClickListener(this);
		playNext();
	}

	/** 下一样喜欢的东西和一个别的；四样都说完就结束 */
	final void playNext() {
		index++;
		// Hidden at each new round and at the end, so a hint from the last round does not stay on
		// screen.
		hintView.setVisibility(View.GONE);
		if (index >= likes.length) {
			new Thread(new DelayedExitTask(this)).start();
			return;
		}
		int[] others = BaseCommon.getList(likeIds.length, index);
		answer = BaseCommon.randData0ToN(1);
		// Example: index 2 (books) with answer 1 gives shown = {others[0], 2}, so books is shown
		// on the right.
		shown[answer] = index;
		shown[1 - answer] = others[0];
		for (int i = 0; i < pictureViews.length; i++) {
			pictureViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "what_i_like_" + likes[shown[i]]));
		}
		playSound(ConstantEp.path_level_a_game + "what_i_like_"
				+ likes[index] + ".mp3");
		answered = false;
		// 5 秒没点就出手提示，再过 3 秒收起
		hintDueTime = SystemClock.uptimeMillis() + 5000;
		new Thread(new DelayedMessageTask(this, 5000, 0)).start();
	}

	/** 手指着对的那张 */
	final void showHint() {
		// hintDueTime drops timers from earlier rounds. If a round starts at t = 0, is answered at
		// t = 2 s and the next round starts at t = 3 s, the due time becomes 8 s, so the old timer
		// that arrives at 5 s returns here.
		if (answered || index >= likes.length || SystemClock.uptimeMillis() < hintDueTime)
			return;
		// Row 2 + answer gives row 2 when the left picture is right and row 3 when the right one
		// is.
		videoBiz.setViewPosition(hintView, 2 + answer, positions, width / 1280f, height / 720f, 0, 0, 1);
		hintView.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(hintView);
		new Thread(new DelayedMessageTask(this, 3000, 1)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
			return;
		}
		if (answered)
			return;
		for (int i = 0; i < pictureViews.length; i++) {
			if (v != pictureViews[i])
				continue;
			if (i == answer) {
				answered = true;
				CommonAnimation.startEnlargeAnimal(v);
				new Thread(new SecondMessageTask(this)).start();
			} else {
				CommonAnimation.shakeAnimation(goodSound, v);
				MediaCommon.playFuxiError(goodSound);
			}
			break;
		}
	}
}
