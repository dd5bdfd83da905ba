/*
 * Runs a two-step scene whose state lives in stepType, animationDone and isReady. onCreate only
 * posts a setup task to the handler, so views are fetched and placed after onCreate returns.
 * startGame plays the walk with stepType 1 and sends message 2. A tap on the nest or the hand
 * counts only when isReady and animationDone are both true in step 1, and this class's own methods
 * never set either to true. After a delay, nextStep plays the laying with the egg view, and
 * showStep(2) enlarges the egg and starts the ending task.
 */
package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;

/**
 * I Had A Little Hen, part 1: the hen walks in and is asked where she lays her egg; the hand
 * points at the nest, and tapping it lets the hen lay her egg there. Then the good sound plays and
 * the page closes.
 */
public class LevelALittleHen1Activity extends BaseActivity implements View.OnClickListener {

	/** {宽, 高, x, y}：母鸡、鸡窝（下蛋前后）、鸡蛋 */
	private int[][] positions = { { 360, 360, 200, 220 }, { 300, 220, 700, 400 }, { 300, 220, 700, 400 },
			{ 120, 140, 790, 420 } };
	/** 手只有一个位置：指着鸡窝 */
	private int[][] handPositions = { { 120, 120, 820, 520 } };
	private String[] walkFrames = { "little_hen_walk_1", "little_hen_walk_2", "little_hen_walk_3", "little_hen_walk_4" };
	private String[] layFrames = { "little_hen_lay_1", "little_hen_lay_2", "little_hen_lay_3", "little_hen_lay_4" };
	private String imagePath;
	Context context;
	private VideoBiz videoBiz;
	private RelativeLayout rootLayout;
	private AnimationImageView henView;
	/** 下蛋前的空鸡窝、下蛋后的鸡窝 */
	View beforeView;
	View afterView;
	private ImageView eggView;
	ImageView handView;
	private ImageView closeView;
	private AnimationDrawable walkAnimation;
	private AnimationDrawable layAnimation;
	/** 1：母鸡走进来，等点鸡窝；2：下蛋 */
	int stepType = 0;
	/**
	 * Cleared whenever an animation starts and on an accepted tap, so taps during an animation and
	 * second taps are ignored.
	 */
	boolean animationDone = false;
	boolean isReady = false;
	Handler handler = new LevelALittleHen1Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.little_hen_1);
		context = this;
		// handler.post runs the setup after onCreate returns, on the handler's thread.
		handler.post(new LevelALittleHen1SetupTask(this));
	}

	final void initView() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
		henView = (AnimationImageView) findViewById(R.id.iv_anim);
		beforeView = findViewById(R.id.iv_before);
		afterView = findViewById(R.id.iv_answer_1);
		eggView = (ImageView) findViewById(R.id.iv_answer_2);
		handView = (ImageView) findViewById(R.id.iv_shou);
		closeView = (ImageView) findViewById(R.id.iv_close);
		beforeView.setOnClickListener(this);
		handView.setOnClickListener(this);
		closeView.setOnClickListener(this);
	}

	final void initData() {
		imagePath = ConstantEp.path_level_a_game + "images/";
		videoBiz = new VideoBiz();
		placeView(henView, 0);
		// Indices 1 and 2 hold the same rectangle, so the empty nest and the nest with the egg sit
		// exactly on top of each other.
		placeView(beforeView, 1);
		placeView(afterView, 2);
		// The egg rectangle, x 790 to 910 and y 420 to 560, lies inside the nest's x 700 to 1000
		// and y 400 to 620, so the egg shows inside the nest.
		placeView(eggView, 3);
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "little_hen_bg"));
		beforeView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "little_hen_nest"));
		afterView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "little_hen_nest_egg"));
		eggView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "little_hen_egg"));
		afterView.setVisibility(View.GONE);
		eggView.setVisibility(View.GONE);
		handView.setVisibility(View.GONE);
		walkAnimation = CommonAnimation.setDataOneOnly(imagePath, walkFrames, 0, walkFrames.length - 1);
		layAnimation = CommonAnimation.setDataOneOnly(imagePath, layFrames, 0, layFrames.length - 1);
	}

	private void placeView(View view, int index) {
		videoBiz.setViewPosition(view, index, positions, width / 1280f, height / 720f, 0, 0, 1);
	}

	final void moveView(View view, int index) {
		// handPositions has a single row, so index 0 is the only index with data.
		videoBiz.setViewPosition(view, index, handPositions, width / 1280f, height / 720f, 0, 0, 1);
	}

	/** 母鸡走进来，0.5 秒后问问题 */
	final void startGame() {
		stepType = 1;
		playAnimation(walkAnimation, 1, henView);
		new Thread(new LevelALittleHen1StartSoundTask(this)).start();
		// Sent right after the walk starts, not when the walk ends.
		handler.sendEmptyMessage(2);
	}

	/** mode 1 只播动画；其他 mode 开始时换鸡窝，播完换成 view */
	private void playAnimation(AnimationDrawable animation, int mode, View view) {
		animationDone = false;
		henView.setVisibility(View.VISIBLE);
		henView.setBackgroundDrawable(animation);
		animation.start();
		henView.setAnimationCallback(new LevelAHenAnimationCallback(this, mode, henView, view), animation);
	}

	/** 点过鸡窝：下蛋 */
	final void nextStep() {
		stepType = 2;
		playAnimation(layAnimation, 2, eggView);
	}

	/** 蛋下好了：Good 音效，然后结束 */
	final void showStep(int step) {
		// Any step other than 2 does nothing.
		if (step == 2) {
			CommonAnimation.startEnlargeAnimal(eggView);
			new Thread(new LevelALittleHen1EndTask(this)).start();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
		} else if ((v == beforeView || v == handView) && isReady && animationDone && stepType == 1) {
			// Cleared first so that a second tap before the delayed step runs is refused.
			animationDone = false;
			CommonAnimation.stopShouAnimation(handView);
			handView.setVisibility(View.GONE);
			new Thread(new LevelALittleHen1DelayedStepTask(this)).start();
		}
	}
}
