/*
 * Plays the story video under a cover image, then runs a three-question colour quiz. The cover
 * goes shortly after the video starts; after playback the video view is hidden and a worker task
 * leads to startQuestion. Each question fills the three answer views from shown and plays the
 * spoken name of the asked colour; answered blocks taps between questions. A correct tap places
 * the magic image over that slot and sends two delayed messages, and a wrong tap shakes the view.
 * step counts correct answers and ends the game at three.
 */
package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * I See My Colors, part 1: after the story video three colours are shown and one is asked for, three
 * times; the right one sparkles. After the third the good sound plays and the page closes.
 */
public class LevelAMyColors1Activity extends LevelASoundActivity implements View.OnClickListener {

	private String[] colorNames = { "red", "blue", "yellow", "green" };
	/**
	 * shown comes from these four ids, but only indices 0 to 2 of it are read, one per answer
	 * view.
	 */
	private int[] colorIds = { 0, 1, 2, 3 };
	/** {宽, 高, x, y}：三种颜色 */
	private int[][] positions = { { 260, 260, 180, 260 }, { 260, 260, 510, 260 }, { 260, 260, 840, 260 } };
	/** 这一题三张图的颜色，和问的是第几个 */
	private int[] shown;
	private int asked;
	/** 已答对几题 */
	private int step = 0;
	/**
	 * Starts true so taps before the first question are ignored.
	 */
	private boolean answered = true;
	private String imagePath;
	Context context;
	private VideoBiz videoBiz;
	private MyVideoView videoView;
	View coverView;
	View magicView;
	private ImageView[] colorViews;
	private ImageView closeView;
	Handler handler = new LevelAMyColors1Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_colors_1);
		context = this;
		imagePath = ConstantEp.path_level_a_game + "images/";
		videoBiz = new VideoBiz();
		videoView = (MyVideoView) findViewById(R.id.video);
		coverView = findViewById(R.id.iv_bg);
		magicView = findViewById(R.id.iv_magic);
		closeView = (ImageView) findViewById(R.id.iv_close);
		int[] ids = { R.id.iv_answer_1, R.id.iv_answer_2, R.id.iv_answer_3 };
		colorViews = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			colorViews[i] = (ImageView) findViewById(ids[i]);
			videoBiz.setViewPosition(colorViews[i], i, positions, width / 1280f, height / 720f, 0, 0, 1);
			colorViews[i].setVisibility(View.GONE);
			colorViews[i].setOnClickListener(this);
		}
		coverView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "my_colors_1_cover"));
		magicView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "my_colors_magic"));
		magicView.setVisibility(View.GONE);
		closeView.setOnClickListener(this);
		videoView.setOnPreparedListener(new LevelAMyColors1PreparedListener(this));
		videoView.setOnCompletionListener(new LevelAMyColors1CompletionListener(this));
		videoView.setVideoPath(ConstantEp.path_level_a_game + "my_colors_1.mp4");
	}

	/** 视频准备好：开始播放，300 毫秒后去掉封面 */
	final void onMediaPrepared() {
		videoView.start();
		new Thread(new LevelAMyColors1HideTask(this)).start();
	}

	/** 视频播完，半秒后出题 */
	final void onMediaCompletion() {
		videoView.setVisibility(View.GONE);
		new Thread(new LevelAMyColors1ShowTask(this)).start();
	}

	/** 出一题：三种颜色，问其中一种 */
	final void startQuestion() {
		shown = BaseCommon.getList(colorIds);
		// asked indexes shown and is compared with the tapped view's index, so it has to fall
		// between 0 and 2.
		asked = BaseCommon.randData0ToN(colorViews.length - 1);
		for (int i = 0; i < colorViews.length; i++) {
			colorViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "my_colors_" + colorNames[shown[i]]));
			colorViews[i].setVisibility(View.VISIBLE);
		}
		playSound(ConstantEp.path_level_a_game + "my_colors_"
				+ colorNames[shown[asked]] + ".mp3");
		answered = false;
	}

	/** 答对之后：还有题就出下一题，三题答完就结束 */
	final void nextStep() {
		step++;
		// Example: the first correct answer makes step 1 and a new question; the third makes step
		// 3 and starts the end task.
		if (step < 3) {
			startQuestion();
		} else {
			new Thread(new LevelAMyColors1EndTask(this)).start();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
			return;
		}
		if (answered)
			return;
		for (int i = 0; i < colorViews.length; i++) {
			if (v != colorViews[i])
				continue;
			if (i == asked) {
				// Set at once so further taps before the next question do nothing.
				answered = true;
				// 魔法闪一下再出下一题
				videoBiz.setViewPosition(magicView, i, positions, width / 1280f, height / 720f, 0, 0, 1);
				magicView.setVisibility(View.VISIBLE);
				MediaCommon.playFuxiGood(context);
				// The two tasks sleep separately, so message 1 comes about 700 ms before message
				// 0.
				new Thread(new LevelAMyColors1DelayedMessageTask(this, 800, 1)).start();
				new Thread(new LevelAMyColors1DelayedMessageTask(this, 1500, 0)).start();
			} else {
				CommonAnimation.shakeAnimation(context, v);
				MediaCommon.playFuxiError(context);
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses only while playing; onDestroy stops playback for good.
		if (videoView.isPlaying()) {
			videoView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
	}
}
