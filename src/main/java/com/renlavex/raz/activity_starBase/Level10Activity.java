/*
 * Drives lesson 10 from the rows of Constant.timeLevel10. watchPlayback starts a loop thread for
 * one row, and the handler calls back into showCircle, checkNext, finishCircle, handleCircleDone
 * and playNextCircle. A right tap sends message 1 with the current playIndex. handleCircleDone
 * then hides the circles and sends message 3 half a second later, which leads on to the next row.
 * isCircleBusy gates circle taps between these steps, and each showCircle sets answer again.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 基础第 10 课（字母 e）：按 Constant.timeLevel10 分段播放，每个等待片段（圈）出三个圆圈，点对了接着放下一圈；
 * LessonTables.valueQ 这一圈先鼓掌、读 level10_0.mp3。倒数第二圈出“下一步”，最后一圈结束这一课。
 */
public class Level10Activity extends StepLessonActivity {

	/** 读音 */
	MediaPlayer effectPlayer;
	private ImageView hintView;
	private ImageView nextButton;
	private ImageView[] circles;

	/** 正在处理点击 */
	boolean isCircleBusy = true;
	/**
	 * Index into circles of the right one; set by showCircle.
	 */
	private int answer = 0;

	public Level10Activity() {
		super(10, Constant.path_raz03, Constant.timeLevel10, R.layout.level_10);
		handler = new Level10Handler(this);
	}

	@Override
	void initViews() {
		hintView = (ImageView) findViewById(R.id.hint);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		circles = new ImageView[3];
		circles[0] = (ImageView) findViewById(R.id.option_1);
		circles[1] = (ImageView) findViewById(R.id.option_2);
		circles[2] = (ImageView) findViewById(R.id.option_3);

		// Positions 5 to 7 go to the circles and 8 to the next button, so in showCircle answer + 5
		// puts the hint over the right circle.
		animateView(nextButton, 8);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < circles.length; i++) {
			animateView(circles[i], i + 5);
			circles[i].setOnClickListener(this);
		}
		// Circles, hint and next button all start hidden until the first cue.
		resetCircle();
		videoView.setOnCompletionListener(new Level10NoopCompletionListener(this));
	}

	/** 开一个线程循环第 circle 圈 */
	@Override
	void watchPlayback(int circle) {
		new Thread(new Level10CirclePlayTask(this, circle)).start();
	}

	final void resetCircle() {
		for (int i = 0; i < circles.length; i++) {
			circles[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
		nextButton.setVisibility(View.GONE);
	}

	/** valueQ 这一圈：鼓掌 */
	final void finishCircle() {
		MediaCommon.playGuzhang(context);
	}

	/** 出三个圆圈，提示手指在对的一个上 */
	final void showCircle(int circle) {
		// Picks the right circle from the row number: row 3 gives (0 + 2) % 3 = 2, row 7 gives (1
		// + 2) % 3 = 0, and row 11 gives (2 + 2) % 3 = 1.
		answer = (circle / 4 + 2) % circles.length;
		for (int i = 0; i < circles.length; i++) {
			circles[i].setVisibility(View.VISIBLE);
		}
		hintView.setVisibility(View.VISIBLE);
		animateView(hintView, answer + 5);
		CommonAnimation.startShouAnimation(hintView);
	}

	/** 倒数第二圈换成“下一步”，最后一圈结束 */
	final void checkNext() {
		int last = timeTable.length - 1;
		// With 40 rows, last is 39: row 39 ends the lesson through message 4, rows 35 to 38 show
		// the next button, and earlier rows change nothing here.
		if (playIndex >= last) {
			resetCircle();
			handler.sendMessage(handler.obtainMessage(4));
		} else if (playIndex >= last - 4) {
			resetCircle();
			nextButton.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(nextButton);
		}
	}

	final void playAudio(String path) {
		effectPlayer = MediaPlayerBiz.playSoundMusic(path, effectPlayer);
		if (effectPlayer != null) {
			// Each sound gets a listener that releases this player when it finishes; a null player
			// from playSoundMusic gets none.
			effectPlayer.setOnCompletionListener(new Level10ReleasePlayerOnCompletion(this));
		}
	}

	/** 点对了：过一会儿接着放 */
	final void handleCircleDone(int circle) {
		resetCircle();
		MediaCommon.playAnswerGood(context);
		handler.sendMessageDelayed(handler.obtainMessage(3), 500);
	}

	final void playNextCircle() {
		// Column 3 of the current row holds the row to play next.
		seekToIndex(timeTable[playIndex][3]);
	}

	@Override
	void releaseAudio() {
		if (effectPlayer != null) {
			effectPlayer.release();
			effectPlayer = null;
		}
	}

	@Override
	void tap(View v) {
		// The next button works whatever isCircleBusy is; circle taps need it cleared.
		if (v == nextButton) {
			resetCircle();
			handler.sendMessage(handler.obtainMessage(3));
		} else if (!isCircleBusy) {
			for (int i = 0; i < circles.length; i++) {
				if (v == circles[i]) {
					if (i == answer) {
						// Set before sending, so a second tap on the right circle before the
						// handler runs is ignored.
						isCircleBusy = true;
						handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(playIndex)));
					} else {
						MediaCommon.playAnswerError(context);
					}
				}
			}
		}
	}
}
