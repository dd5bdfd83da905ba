/*
 * Runs a lesson in which the video stops on waiting segments for a three-picture choice. The loop
 * thread from StepLessonActivity reports segments, and Level6Handler drives showStep and
 * updateButtons. tap checks a picture against answer. A right pick resets the views, plays a word
 * clip with Level6CompletionListener attached, and sends message 1 carrying playIndex. handleStep
 * then seeks to the row named in column 3 of the time table. clickable is off from a right pick
 * until the next updateButtons call.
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
 * 基础第 6 课（字母 t）：按 Constant.timeLevel06 分段播放，每个等待片段（一步）出三张图片，点对了读出单词
 * （level06_0.mp3），第 1、7、11、15 次点对后再读提示（level06_1.mp3 起），接着放下一段。倒数第二步出“下一步”，
 * 最后一步结束这一课。
 */
public class Level6Activity extends StepLessonActivity {

	private MediaPlayer audioPlayer;
	private ImageView hintView;
	private ImageView nextButton;
	private ImageView[] options;

	/** 点对的次数 */
	int clickIndex = 0;
	/** 本步的提示已经读过 */
	boolean promptPlayed = false;
	private int answer = 0;

	public Level6Activity() {
		// Videos come from path_raz02. The handler is created here because the loop threads and
		// onDestroy send and clear messages through it.
		super(6, Constant.path_raz02, Constant.timeLevel06, R.layout.level_06);
		handler = new Level6Handler(this);
	}

	@Override
	void initViews() {
		hintView = (ImageView) findViewById(R.id.hint);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		options = new ImageView[3];
		options[0] = (ImageView) findViewById(R.id.option_1);
		options[1] = (ImageView) findViewById(R.id.option_2);
		options[2] = (ImageView) findViewById(R.id.option_3);

		// Options take lessonRects rows 5, 6 and 7, and the next button takes row 8. updateButtons
		// moves the hint to row answer + 5, which puts it on the right option.
		animateView(nextButton, 8);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < options.length; i++) {
			animateView(options[i], i + 5);
			options[i].setOnClickListener(this);
		}
		// The lesson starts with every choice view hidden and promptPlayed cleared.
		resetViews();
	}

	/** 开一个线程循环第 index 段 */
	@Override
	void watchPlayback(int index) {
		// A new thread starts on each call. An older thread quits on its own once playIndex or
		// circlePlaying changes.
		new Thread(new Level6CirclePlayTask(this, index)).start();
	}

	final void resetViews() {
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
		nextButton.setVisibility(View.GONE);
		promptPlayed = false;
	}

	/** 第 step 步：倒数第二步出“下一步”，最后一步结束，其余出三张图片 */
	final void showStep(int step) {
		int last = timeTable.length - 1;
		// Example: with 30 rows, last is 29. Step 29 or later sends message 4, steps 25 to 28 send
		// message 3, and earlier steps show the pictures.
		if (step >= last) {
			handler.sendMessage(handler.obtainMessage(4));
		} else if (step >= last - 4) {
			handler.sendMessage(handler.obtainMessage(3));
		} else {
			// The right option moves every four rows and cycles through all three. For step 9, 9 /
			// 4 = 2 and 2 % 3 = 2, which is the third picture. Steps 12 to 15 give the first
			// picture again.
			answer = (step / 4) % options.length;
			for (int i = 0; i < options.length; i++) {
				options[i].setVisibility(View.VISIBLE);
			}
		}
	}

	/** 提示手指在正确的图片上，可以点了 */
	final void updateButtons() {
		// The hint appears only over a visible option, but taps are enabled either way.
		if (options[answer].getVisibility() == View.VISIBLE) {
			hintView.setVisibility(View.VISIBLE);
			animateView(hintView, answer + 5);
			CommonAnimation.startShouAnimation(hintView);
		}
		clickable = true;
	}

	/** 点对以后接着放第 index 段的下一段 */
	final void handleStep(int index) {
		// Column 3 of a time-table row holds the row to continue with.
		seekToIndex(timeTable[index][3]);
	}

	final void showNext() {
		nextButton.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(nextButton);
	}

	final void playMp3(String path) {
		// The returned player is stored so that releaseAudio can release it later.
		audioPlayer = MediaPlayerBiz.playSoundMusic(path, audioPlayer);
	}

	@Override
	void releaseAudio() {
		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}
	}

	@Override
	void tap(View v) {
		// The next button responds whether or not clickable is set.
		if (v == nextButton) {
			resetViews();
			handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(playIndex)));
		} else if (clickable) {
			for (int i = 0; i < options.length; i++) {
				if (v == options[i]) {
					if (i == answer) {
						// Taps are disabled first, so a second tap during the word clip cannot
						// count twice.
						clickable = false;
						clickIndex++;
						resetViews();
						playMp3(MediaCommon.getLevel06newMp3(0));
						// When no player comes back, no completion listener is set, but message 1
						// is still sent.
						if (audioPlayer != null) {
							audioPlayer.setOnCompletionListener(new Level6CompletionListener(this));
						}
						handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(playIndex)));
					} else {
						MediaCommon.playAnswerError(context);
					}
				}
			}
		}
	}
}
