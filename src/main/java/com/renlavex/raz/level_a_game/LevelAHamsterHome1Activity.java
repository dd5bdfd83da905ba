/*
 * Plays one tap-driven scene. Views are placed by scaling 1280x720 design rectangles to the
 * screen, then a worker task loads the hamster frames while taps are still ignored. The first tap
 * after loading hides the hand and plays the four frames once as a new drawable. When that
 * playback ends, onPlaybackDone hides the hamster and starts worker tasks for the idle background
 * and the ending. The loading methods run on worker threads and only fill fields that handler code
 * uses later.
 */
package com.renlavex.raz.level_a_game;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;

/**
 * Hamster Home, part 1: the hamster peeks out of its home and the hand points at it; tapping it
 * plays its hello, after which it goes into its home, the good sound plays and the page closes.
 */
public class LevelAHamsterHome1Activity extends BaseActivity implements View.OnClickListener {

	private String imagePath;
	private String[] hamsterFrames = { "hamster_home_1", "hamster_home_2", "hamster_home_3", "hamster_home_4" };
	/** 小动物在 1280x720 上的位置和手的位置 {宽, 高, x, y} */
	private int[][] positions = { { 300, 300, 490, 300 }, { 120, 120, 700, 480 } };
	View rootView;
	AnimationImageView hamsterFrame;
	ImageView shouView;
	private ImageView closeView;
	AnimationDrawable hamsterAnim;
	/** 小动物回家后的背景 */
	Drawable idleDrawable;
	private boolean tapped = false;
	private VideoBiz videoBiz;
	Handler handler = new HamsterHomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hamster_home_1);
		imagePath = ConstantEp.path_level_a_game + "images/";
		videoBiz = new VideoBiz();
		rootView = findViewById(R.id.rl_root);
		hamsterFrame = (AnimationImageView) findViewById(R.id.iv_anim);
		shouView = (ImageView) findViewById(R.id.iv_shou);
		closeView = (ImageView) findViewById(R.id.iv_close);
		// width / 1280f and height / 720f map design units to pixels; on a 1920x1080 screen both
		// ratios are 1.5, so the 300x300 hamster rectangle scales to 450x450.
		videoBiz.setViewPosition(hamsterFrame, 0, positions, width / 1280f, height / 720f, 0, 0, 1);
		videoBiz.setViewPosition(shouView, 1, positions, width / 1280f, height / 720f, 0, 0, 1);
		rootView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "hamster_home_bg"));
		shouView.setVisibility(View.INVISIBLE);
		hamsterFrame.setOnClickListener(this);
		shouView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		// 帧图片在后台读，读好由 handler 开始动画
		new Thread(new HamsterShowTask(this)).start();
	}

	/** 读小动物的帧（在后台线程） */
	final void showHamster() {
		// A null hamsterAnim is what keeps onClick from reacting, so taps are dropped until this
		// assignment.
		hamsterAnim = CommonAnimation.setData(imagePath, hamsterFrames, 0, hamsterFrames.length - 1);
	}

	/** 读小动物回家后的背景（在后台线程） */
	final void hideHamster() {
		idleDrawable = CommonBitmap.drawableChange(imagePath, "hamster_home_bg_home");
	}

	/** 声音文件名，0.5 秒后由 handler 播放 */
	final void playSound(String name) {
		// Each call starts its own thread, so two quick calls give two delayed sounds.
		new Thread(new HamsterSoundTask(this, name)).start();
	}

	/** 打招呼播完：小动物回家，Good 音效，然后结束 */
	final void onPlaybackDone() {
		hamsterFrame.clearAnimation();
		hamsterFrame.setVisibility(View.GONE);
		new Thread(new HamsterHideTask(this)).start();
		new Thread(new HamsterSequenceTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
		} else if ((v == hamsterFrame || v == shouView) && hamsterAnim != null && !tapped) {
			// Set before anything else so a repeat tap during the hello is ignored; nothing resets
			// it, so the scene reacts to one tap only.
			tapped = true;
			CommonAnimation.stopShouAnimation(shouView);
			shouView.setVisibility(View.GONE);
			AnimationDrawable hello = CommonAnimation.setDataOneOnly(imagePath, hamsterFrames, 0,
					hamsterFrames.length - 1);
			hamsterFrame.setBackgroundDrawable(hello);
			hello.start();
			hamsterFrame.setAnimationCallback(new HamsterHomeCallback(this), hello);
		}
	}
}
