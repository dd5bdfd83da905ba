/*
 * Lesson 3 holds back its start: startLesson only sends message 3, and the handler calls
 * startLevel to begin playback. On each waiting row the handler calls nextStage, which shows three
 * items and plays a prompt, and refresh points the hand at the right item. A right tap sets busy,
 * hides the items, plays praise and claps, and sends message 1 with the next row, which
 * playStageCircle seeks to. Taps are ignored while busy is set.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 基础第 3 课（字母 p）：按 Constant.timeLevel03 分段播放。每到一个等待片段进入下一关（stage），出三张图片，
 * 点对了鼓掌，停一会儿（Level3DelayTask）再接着放下一段；最后一个等待片段结束这一课。
 */
public class Level3Activity extends TokenLessonActivity {

	private MediaPlayer effectPlayer;
	private ImageView hintView;
	private ImageView[] items;

	/** 已进入第几关 */
	int stage = 0;
	/** 前四关的等待片段，点对以后到这几段时停得更久 */
	int[] stageCircles = { 3, 7, 11, 15 };
	/** 本关是一次就点对的 */
	boolean inOrder = true;
	/** 正在处理点击，不再接受点击 */
	boolean busy = true;
	/** 本关正确的图片 */
	private int answer = 0;

	public Level3Activity() {
		super(3, Constant.path_raz01, Constant.timeLevel03, R.layout.level_03);
		handler = new Level3Handler(this);
	}

	@Override
	void initViews() {
		hintView = (ImageView) findViewById(R.id.hint);
		items = new ImageView[3];
		items[0] = (ImageView) findViewById(R.id.option_1);
		items[1] = (ImageView) findViewById(R.id.option_2);
		items[2] = (ImageView) findViewById(R.id.option_3);

		for (int i = 0; i < items.length; i++) {
			animateView(items[i], i + 5);
			items[i].setOnClickListener(this);
		}
		resetStage();
	}

	/** 等消息 3 再开始（startLevel） */
	@Override
	void startLesson() {
		handler.sendMessage(handler.obtainMessage(3));
	}

	/** 开始播放这一课 */
	final void startLevel() {
		super.startLesson();
	}

	/** 开一个线程循环当前片段，token 为本轮的轮次 */
	@Override
	void loop(int token) {
		new Thread(new Level3CirclePlayTask(this, token)).start();
	}

	@Override
	void releaseAudio() {
		if (effectPlayer != null) {
			effectPlayer.release();
			effectPlayer = null;
		}
	}

	/** 点对以后停过一会儿，接着放 index 段 */
	final void playStageCircle(int index) {
		seekToRow(index);
	}

	final void resetStage() {
		for (int i = 0; i < items.length; i++) {
			items[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
	}

	/** 进入下一关：出三张图片 */
	final void nextStage() {
		stage++;
		// Reset so each stage starts as a first try.
		inOrder = true;
		// Stage 1 gives item 1, stage 2 gives item 2, and stage 3 gives item 0.
		answer = stage % items.length;
		for (int i = 0; i < items.length; i++) {
			items[i].setVisibility(View.VISIBLE);
		}
		playEffect(BaseCommon.getMp3Id2(context, "click_here_man"));
	}

	/** 最后一个等待片段：结束 */
	final void checkCircle(int index) {
		// With 20 rows, only index 19 and above send message 4.
		if (index >= timeTable.length - 1) {
			handler.sendMessage(handler.obtainMessage(4));
		}
	}

	/** 提示手指在正确的图片上 */
	final void refresh() {
		// A hidden right item gets no hand, so a refresh that arrives after resetStage shows
		// nothing.
		if (items[answer].getVisibility() == View.VISIBLE) {
			hintView.setVisibility(View.VISIBLE);
			animateView(hintView, answer + 5);
			CommonAnimation.startShouAnimation(hintView);
		}
	}

	private void playEffect(int resId) {
		try {
			// Same single-player pattern as the other lessons; create failures and exceptions
			// leave nothing playing.
			if (effectPlayer != null) {
				effectPlayer.release();
			}
			effectPlayer = MediaPlayer.create(context, resId);
			if (effectPlayer != null) {
				effectPlayer.setOnCompletionListener(new Level3CompletionListener(this));
				effectPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	@Override
	void tap(View v) {
		if (busy) {
			return;
		}
		for (int i = 0; i < items.length; i++) {
			if (v == items[i]) {
				if (i == answer) {
					// Set first, so a second right tap is ignored.
					busy = true;
					resetStage();
					MediaCommon.playAnswerGood(context);
					new Thread(new Level3GuzhangTask(this)).start();
					// The message carries column 3 of the current row, the row to play after the
					// pause.
					handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(timeTable[segmentIndex][3])));
				} else {
					// One wrong tap marks the stage as not right at the first try.
					inOrder = false;
					MediaCommon.playAnswerError(context);
				}
			}
		}
	}
}
