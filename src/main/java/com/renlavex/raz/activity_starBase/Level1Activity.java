/*
 * Runs lesson 1 on TokenLessonActivity. loop starts a Level1CirclePlayTask with the round token,
 * and the handler calls showCue, refreshOptions, markSentence and onLastMarkReached. showCue shows
 * the options and plays the prompt, but taps count only after refreshOptions sets clickable. A
 * right tap or the next button runs goNext, which hides everything, seeks to the next row and
 * starts a delayed task for the sentence mark.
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
 * 基础第 1 课（字母 n）：分段播放课文视频。Constant.timeLevel01 每行 {开始, 结束, 序号, 下一行, 是否等待点击}，
 * 等待点击的片段循环播放，到提示点（消息 0）时出三个选项和提示手，点对了进入下一段，并在 0.5 秒后标注这一句（消息 1）。
 * 最后一个提示点出“下一步”，标注完最后一句后的提示点结束这一课。
 */
public class Level1Activity extends TokenLessonActivity {

	/** 提示音的播放器 */
	MediaPlayer audioPlayer;
	private ImageView hintView;
	private ImageView[] options;
	/** 最后一个提示点的“下一步” */
	ImageView promptView;
	private ImageView sentenceView;

	/** 出选项的提示点，最后一个出“下一步” */
	int[] cueSegments = { 3, 7, 11, 15 };
	/** 点对以后要标注句子的片段，标到最后一个就可以结束 */
	int[] markSegments = { 5, 9, 13, 17 };
	boolean lastMarkReached = false;
	/** 本提示点正确的选项 */
	private int answer = 0;
	/**
	 * Private to this class; hideOptions clears it and refreshOptions sets it.
	 */
	private boolean clickable = false;

	public Level1Activity() {
		super(1, Constant.path_raz01, Constant.timeLevel01, R.layout.level_01);
		handler = new Level1MessageHandler(this);
	}

	@Override
	void initViews() {
		hintView = (ImageView) findViewById(R.id.hint);
		promptView = (ImageView) findViewById(R.id.iv_next);
		sentenceView = (ImageView) findViewById(R.id.iv_sentence);
		options = new ImageView[3];
		options[0] = (ImageView) findViewById(R.id.option_1);
		options[1] = (ImageView) findViewById(R.id.option_2);
		options[2] = (ImageView) findViewById(R.id.option_3);

		promptView.setOnClickListener(this);
		for (int i = 0; i < options.length; i++) {
			animateView(options[i], i + 5);
			options[i].setOnClickListener(this);
		}
		animateView(sentenceView, 9);
		hideOptions();
		promptView.setVisibility(View.GONE);
		sentenceView.setVisibility(View.GONE);
	}

	/** 开一个线程循环当前片段，token 为本轮的轮次 */
	final void seekToSegment(int token) {
		new Thread(new Level1CirclePlayTask(this, token)).start();
	}

	@Override
	void loop(int token) {
		seekToSegment(token);
	}

	@Override
	void releaseAudio() {
		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}
	}

	final void hideOptions() {
		clickable = false;
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
	}

	/** 提示点：出选项，提示手指在正确的选项上 */
	final void showCue(int index) {
		// Index 15 is the last cue, which uses the next button, so no options are shown.
		if (index == cueSegments[3]) {
			return;
		}
		// Row 3 gives 0, row 7 gives 1, and row 11 gives 2.
		answer = (index / 4) % options.length;
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.VISIBLE);
		}
		hintView.setVisibility(View.VISIBLE);
		// Hint positions 5 to 7 match the option positions from initViews, so answer + 5 puts the
		// hand on the right option.
		animateView(hintView, answer + 5);
		CommonAnimation.startShouAnimation(hintView);
		playPrompt();
	}

	final void refreshOptions() {
		clickable = true;
	}

	/** 标注刚学完的一句 */
	final void markSentence(int position) {
		// A negative position leaves the sentence unmarked.
		if (position >= 0) {
			sentenceView.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation22(sentenceView);
		}
	}

	/** 最后一句标注完：这一课结束 */
	final void onLastMarkReached() {
		showEnd();
	}

	private void playPrompt() {
		try {
			// The old prompt player is released before a new one is made, so only one is held.
			if (audioPlayer != null) {
				audioPlayer.release();
			}
			audioPlayer = MediaPlayer.create(context, BaseCommon.getMp3Id2(context, "click_hear"));
			// create can return null, and then nothing plays; exceptions are ignored.
			if (audioPlayer != null) {
				audioPlayer.setOnCompletionListener(new Level1CompletionListener(this));
				audioPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	private void goNext() {
		// hideOptions clears clickable, so a second tap on the right option during the seek does
		// nothing.
		hideOptions();
		promptView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(promptView);
		// Column 3 of the current row is the row to go to.
		seekToRow(timeTable[segmentIndex][3]);
		new Thread(new Level1DelayedTask(this, 500)).start();
	}

	@Override
	void tap(View v) {
		// The next button works even when the options are not clickable.
		if (v == promptView) {
			goNext();
		} else if (clickable) {
			for (int i = 0; i < options.length; i++) {
				if (v == options[i]) {
					if (i == answer) {
						MediaCommon.playAnswerGood(context);
						goNext();
					} else {
						MediaCommon.playAnswerError(context);
					}
				}
			}
		}
	}
}
