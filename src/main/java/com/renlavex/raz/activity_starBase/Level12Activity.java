/*
 * Steps through Constant.timeLevel12. watchPlayback starts a loop thread for a step, and cueSent
 * decides whether that step goes on by itself. Steps up to 25 continue after
 * Level12DelayedMessage. Later steps wait for showHintOverlay or startHint to set clickable; a tap
 * on the hint view then plays good_1 and sends the same delayed message. clickable is the flag
 * shared by those threads and tap.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;

/**
 * 基础第 12 课（ot、op）：按 Constant.timeLevel12 分段播放。第 26 步以前每个等待片段停 3 秒接着放
 * （Level12DelayedMessage）；第 26 到 33 步出提示框，第 34 步以后出提示框和箭头，点提示框后鼓励一下、
 * 3 秒后接着放。第 50 步以后点提示框结束这一课。
 */
public class Level12Activity extends StepLessonActivity {

	/** 音效、读音 */
	MediaPlayer bgPlayer;
	/** 提示框 */
	ImageView hintView;
	/** 指着提示框的箭头 */
	ImageView arrowView;

	/** 本步的提示已处理，片段结束时重播 */
	boolean needReplay = true;
	/** 英文界面时为 true，提示音用英文 */
	boolean wrongAnswer = false;

	public Level12Activity() {
		super(12, Constant.path_raz04, Constant.timeLevel12, R.layout.level_12);
		handler = new Level12Handler(this);
	}

	@Override
	void initViews() {
		wrongAnswer = BaseCommon.getIsEg(context);
		hintView = (ImageView) findViewById(R.id.iv_check);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);

		animateView(hintView, 9);
		hintView.setOnClickListener(this);
		hintView.setVisibility(View.GONE);
		arrowView.setVisibility(View.GONE);
		videoView.setOnCompletionListener(new Level12NoOpCompletionListener(this));
	}

	/** 开一个线程循环第 step 步 */
	@Override
	void watchPlayback(int step) {
		new Thread(new Level12CirclePlayer(this, step)).start();
	}

	/** 第 26 步以前不用点，停一会儿就接着放 */
	@Override
	void cueSent(int step) {
		// Step 25 still continues on its own; step 26 is the first that waits for a tap.
		if (step <= 25) {
			new Thread(new Level12DelayedMessage(this)).start();
		}
	}

	/** 片段结束，从头重播第 step 步 */
	static void seekAndReplay(Level12Activity activity, int step) {
		activity.watchPlayback(step);
	}

	/** 把箭头放到 lessonRects 的第 index 行 */
	static void startHint(Level12Activity activity, ImageView view, int index) {
		activity.animateView(view, index);
		// Opens the hint view to taps once the arrow has been placed at the given position.
		activity.clickable = true;
	}

	/** 读出 text 对应的语音（raw 中 ch_ 或 en_ 开头的一条），在后台线程里调用 */
	static void speakText(Level12Activity activity, String text) {
		// run() is called directly rather than start(), so the sound is set up on the caller's
		// thread.
		new Level12MediaRunnable(activity, BaseCommon.getMp3Id2(activity.context, text)).run();
	}

	final void resetMedia() {
		// Stops, resets and releases the player, then drops the reference; any exception along the
		// way is ignored.
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.reset();
				bgPlayer.release();
				bgPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/** 第 26 到 33 步：只出提示框 */
	final void showHintOverlay() {
		hintView.setVisibility(View.VISIBLE);
		arrowView.setVisibility(View.GONE);
		// Taps on the hint view count from here; the spoken prompt follows 300 ms later on its own
		// thread.
		clickable = true;
		new Thread(new Level12DelayedCall(this, 300, "clickhere")).start();
	}

	/** 播放 raw 中的提示音 */
	final void showTip(int resId) {
		new Thread(new Level12MediaRunnable(this, resId)).start();
	}

	/** 接着放下一步 */
	final void playNextStep() {
		seekToIndex(timeTable[playIndex][3]);
	}

	@Override
	void releaseAudio() {
		resetMedia();
	}

	@Override
	void tap(View v) {
		if (v == hintView && clickable) {
			// Cleared first, so further taps do nothing until startHint or showHintOverlay sets it
			// again.
			clickable = false;
			// From step 50 a tap ends the lesson instead of going on.
			if (playIndex >= 50) {
				showEnd();
				return;
			}
			arrowView.setVisibility(View.GONE);
			CommonAnimation.stopShouAnimation(arrowView);
			new Thread(new Level12MediaRunnable(this, R.raw.good_1)).start();
			new Thread(new Level12DelayedMessage(this)).start();
		}
	}
}
