/*
 * The setup is posted through handler, so initGame runs after onCreate returns; initGame places
 * the views and calls nextStep, which picks a side for the answer and plays the shoe's sound. A
 * right tap locks input through answered and starts a task thread; a wrong tap shakes the place
 * and lets the child try again. shoeNames and placeNames are matched by the step index.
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
 * These Shoes, part 1: a pair of shoes is shown with two places to wear them; tapping the right
 * place says "These shoes are for ..." and 2.5 s later the good sound plays and the next pair
 * comes. After three pairs the page closes.
 */
public class LevelATheseShoes1Activity extends LevelASoundActivity implements View.OnClickListener {

	private String[] shoeNames = { "boots", "sneakers", "slippers" };
	/** 每双鞋对应的地方：下雨、跑步、睡觉 */
	private String[] placeNames = { "rain", "run", "bed" };
	/** {宽, 高, x, y}：鞋、左边的地方、右边的地方 */
	private int[][] positions = { { 300, 200, 490, 80 }, { 360, 300, 160, 340 }, { 360, 300, 760, 340 } };
	/**
	 * Starts at -1 so that the first nextStep shows pair 0.
	 */
	private int step = -1;
	/** 右边的地方是不是这双鞋的 */
	private boolean rightIsAnswer;
	/**
	 * True while no question is open, that is before the first pair and between a right tap and
	 * the next pair; taps on the places are ignored then.
	 */
	private boolean answered = true;
	private String imagePath;
	Context context;
	private ImageView shoeView;
	private ImageView leftView;
	private ImageView rightView;
	private ImageView closeView;
	Handler handler = new LevelATheseShoes1Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.these_shoes_1);
		context = this;
		handler.post(new LevelATheseShoes1SetupTask(this));
	}

	final void initGame() {
		imagePath = ConstantEp.path_level_a_game + "images/";
		VideoBiz videoBiz = new VideoBiz();
		shoeView = (ImageView) findViewById(R.id.iv_anim);
		leftView = (ImageView) findViewById(R.id.iv_left);
		rightView = (ImageView) findViewById(R.id.iv_right);
		closeView = (ImageView) findViewById(R.id.iv_close);
		videoBiz.setViewPosition(shoeView, 0, positions, width / 1280f, height / 720f, 0, 0, 1);
		videoBiz.setViewPosition(leftView, 1, positions, width / 1280f, height / 720f, 0, 0, 1);
		videoBiz.setViewPosition(rightView, 2, positions, width / 1280f, height / 720f, 0, 0, 1);
		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		nextStep();
	}

	/** 下一双鞋，两个地方里一个是它的；三双都放好就结束 */
	final void nextStep() {
		step++;
		if (step >= shoeNames.length) {
			new Thread(new LevelATheseShoes1ExitTask(this)).start();
			return;
		}
		// The wrong place is the next pair's place: step 0 (boots) pairs rain with run, and step 2
		// (slippers) pairs bed with rain.
		int other = (step + 1) % placeNames.length;
		// The right side holds the answer when randData0ToN(1) returns 1; otherwise the left side
		// does.
		rightIsAnswer = BaseCommon.randData0ToN(1) == 1;
		shoeView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "these_shoes_" + shoeNames[step]));
		leftView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "these_shoes_"
				+ placeNames[rightIsAnswer ? other : step]));
		rightView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "these_shoes_"
				+ placeNames[rightIsAnswer ? step : other]));
		playSound(ConstantEp.path_level_a_game + "these_shoes_" + shoeNames[step] + ".mp3");
		answered = false;
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
		} else if ((v == leftView || v == rightView) && !answered) {
			// A tap is right when the side tapped matches rightIsAnswer: the right side when it is
			// true, the left side when it is false.
			if ((v == rightView) == rightIsAnswer) {
				answered = true;
				CommonAnimation.startEnlargeAnimal(v);
				// Says this pair's place, read from step, which only nextStep changes.
				playSound(ConstantEp.path_level_a_game + "these_shoes_" + placeNames[step] + ".mp3");
				new Thread(new LevelATheseShoes1ShowTask(this)).start();
			} else {
				CommonAnimation.shakeAnimation(context, v);
				MediaCommon.playFuxiError(context);
			}
		}
	}
}
