/*
 * onCreate places the three boxes and the mark, takes askOrder from BaseCommon.getList(boxIds) and
 * calls nextStep. Box i always holds pair i, so askOrder[step] is both the box to tap and the
 * index into shoeSounds. A right tap locks input and starts two task threads, 300 ms and 1800 ms
 * later, which open the box and then go on; a wrong tap shakes the box and plays the error sound.
 */
package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
 * These Shoes, part 2: three closed shoe boxes; a pair is asked for and the box that holds it is
 * tapped, which opens it and shows the mark. 1.5 s later the good sound plays and the next pair is
 * asked for; after all three the page closes 2.4 s later.
 */
public class LevelATheseShoes2Activity extends LevelASoundActivity implements View.OnClickListener {

	/** 0 是关着的盒子，i + 1 是第 i 个盒子打开后的鞋 */
	String[] shoeImages = { "these_shoes_2_box", "these_shoes_2_boots", "these_shoes_2_sneakers",
			"these_shoes_2_slippers" };
	/**
	 * Index i names the pair in box i and matches shoeImages[i + 1].
	 */
	private String[] shoeSounds = { "boots", "sneakers", "slippers" };
	private int[] boxIds = { 0, 1, 2 };
	/** {宽, 高, x, y}：三个盒子、对勾 */
	private int[][] positions = { { 300, 240, 120, 300 }, { 300, 240, 490, 300 }, { 300, 240, 860, 300 },
			{ 160, 160, 560, 80 } };
	/** 问的顺序 */
	private int[] askOrder;
	/**
	 * Starts at -1 so that the first nextStep asks for askOrder[0].
	 */
	private int step = -1;
	/**
	 * Stays true from a right tap until nextStep asks again, so taps made while a box opens are
	 * ignored.
	 */
	private boolean answered = true;
	/** 图片所在的文件夹 */
	String imageContext;
	Context context;
	View resultView;
	private ImageView[] boxViews;
	private ImageView closeView;
	Handler handler = new LevelATheseShoes2Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.these_shoes_2);
		context = this;
		imageContext = ConstantEp.path_level_a_game + "images/";
		VideoBiz videoBiz = new VideoBiz();
		int[] ids = { R.id.iv_answer_1, R.id.iv_answer_2, R.id.iv_answer_3 };
		boxViews = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			boxViews[i] = (ImageView) findViewById(ids[i]);
			videoBiz.setViewPosition(boxViews[i], i, positions, width / 1280f, height / 720f, 0, 0, 1);
			boxViews[i].setOnClickListener(this);
		}
		resultView = findViewById(R.id.iv_good);
		videoBiz.setViewPosition(resultView, 3, positions, width / 1280f, height / 720f, 0, 0, 1);
		// The mark is placed from row 3 and gets its picture once here; nextStep only hides it.
		resultView.setBackgroundDrawable(CommonBitmap.drawableChange(imageContext, "these_shoes_2_right"));
		closeView = (ImageView) findViewById(R.id.iv_close);
		closeView.setOnClickListener(this);
		askOrder = BaseCommon.getList(boxIds);
		nextStep();
	}

	/** 盒子都关上，问下一双；三双都找到就结束 */
	final void nextStep() {
		step++;
		if (step >= askOrder.length) {
			new Thread(new LevelATheseShoes2ExitTask(this)).start();
			return;
		}
		resultView.setVisibility(View.GONE);
		// Every box goes back to the closed picture, including the one opened in the last round.
		for (int i = 0; i < boxViews.length; i++) {
			boxViews[i].setImageDrawable(CommonBitmap.drawableChange(imageContext, shoeImages[0]));
		}
		playSound(ConstantEp.path_level_a_game + "these_shoes_2_"
				+ shoeSounds[askOrder[step]] + ".mp3");
		answered = false;
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
			return;
		}
		if (answered)
			return;
		for (int i = 0; i < boxViews.length; i++) {
			if (v != boxViews[i])
				continue;
			// Example: with askOrder {2, 0, 1}, step 0 asks for slippers and only box 2 is right.
			if (i == askOrder[step]) {
				answered = true;
				// 先打开盒子，再放 Good 音效、问下一双
				new Thread(new LevelATheseShoes2DelayedImageTask(this, 300, 1, boxViews[i], i)).start();
				new Thread(new LevelATheseShoes2DelayedImageTask(this, 1800, 0, null, 0)).start();
			} else {
				CommonAnimation.shakeAnimation(context, v);
				MediaCommon.playFuxiError(context);
			}
			// One view matches at most one box, so the loop stops there.
			break;
		}
	}
}
