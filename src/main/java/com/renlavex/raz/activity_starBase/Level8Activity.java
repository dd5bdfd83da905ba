/*
 * Runs a lesson in which each waiting segment shows three pictures and a tap on the right one
 * reads a word. The loop thread and Level8Handler call showStep, then updateButtons. tap counts
 * right picks in clickIndex and uses the count to pick level08_N.mp3 from path_raz03. It attaches
 * Level8CompletionListener and sends message 1 with playIndex. handleStep jumps to the row in
 * column 3. showStep clears the previous step's views itself. playVideo resumes the video if it
 * has stopped.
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
 * 基础第 8 课（字母 d）：按 Constant.timeLevel08 分段播放，每个等待片段（一步）出三张图片，点对了读出这个单词
 * （level08_第几次.mp3）并接着放；第 9 次读的单词一直读到下一步。倒数第二步出“下一步”，最后一步结束这一课。
 */
public class Level8Activity extends StepLessonActivity {

	private MediaPlayer audioPlayer;
	private ImageView hintView;
	private ImageView nextButton;
	private ImageView[] options;

	/** 点对的次数 */
	int clickIndex = 0;
	private int answer = 0;

	public Level8Activity() {
		super(8, Constant.path_raz03, Constant.timeLevel08, R.layout.level_08);
		// The loop threads use this handler, so it is created with the activity.
		handler = new Level8Handler(this);
	}

	@Override
	void initViews() {
		hintView = (ImageView) findViewById(R.id.hint);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		options = new ImageView[3];
		options[0] = (ImageView) findViewById(R.id.option_1);
		options[1] = (ImageView) findViewById(R.id.option_2);
		options[2] = (ImageView) findViewById(R.id.option_3);

		animateView(nextButton, 8);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < options.length; i++) {
			// Options take lessonRects rows 5 to 7, and the hint later takes row answer + 5 over
			// the right one.
			animateView(options[i], i + 5);
			options[i].setOnClickListener(this);
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
	}

	@Override
	void watchPlayback(int index) {
		new Thread(new Level8CirclePlayTask(this, index)).start();
	}

	/**
	 * Exceptions from release are swallowed. Nulling the field makes a repeat call do nothing.
	 */
	final void stopAudio() {
		try {
			if (audioPlayer != null) {
				audioPlayer.release();
				audioPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/** 第 step 步：倒数第二步出“下一步”，最后一步结束，其余出三张图片 */
	final void showStep(int step) {
		// Views are cleared before the step is judged, so pictures from the last step never stay
		// on the next-button or end steps.
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
		int last = timeTable.length - 1;
		if (step >= last) {
			handler.sendMessage(handler.obtainMessage(4));
		} else if (step >= last - 4) {
			handler.sendMessage(handler.obtainMessage(3));
		} else {
			// The +1 shifts the cycle by one option. Steps 0 to 3 give option 1, and step 9 gives
			// (2 + 1) % 3 = 0, the first picture.
			answer = (step / 4 + 1) % options.length;
			for (int i = 0; i < options.length; i++) {
				options[i].setVisibility(View.VISIBLE);
			}
		}
	}

	/** 提示手指在正确的图片上，可以点了 */
	final void updateButtons() {
		if (options[answer].getVisibility() == View.VISIBLE) {
			hintView.setVisibility(View.VISIBLE);
			animateView(hintView, answer + 5);
			CommonAnimation.startShouAnimation(hintView);
		}
		clickable = true;
	}

	/** 视频在出图片时接着放 */
	final void playVideo() {
		// The null check matters because releasePlayers clears videoView. start is skipped when
		// the video is already playing.
		if (videoView != null && !videoView.isPlaying()) {
			videoView.start();
		}
	}

	/** 点对以后接着放第 index 段的下一段 */
	final void handleStep(int index) {
		seekToIndex(timeTable[index][3]);
	}

	final void showNext() {
		nextButton.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(nextButton);
	}

	@Override
	void releaseAudio() {
		stopAudio();
	}

	@Override
	void tap(View v) {
		if (v == nextButton) {
			// This hides only the next button. The options stay as they are until the next
			// showStep.
			nextButton.setVisibility(View.GONE);
			CommonAnimation.stopShouAnimation(nextButton);
			handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(playIndex)));
		} else if (clickable) {
			for (int i = 0; i < options.length; i++) {
				if (v == options[i]) {
					if (i == answer) {
						clickable = false;
						clickIndex++;
						hintView.setVisibility(View.GONE);
						CommonAnimation.stopShouAnimation(hintView);
						// The count picks the file. For example, the third right pick reads
						// level08_3.mp3.
						audioPlayer = MediaPlayerBiz.playSoundMusic(Constant.path_raz03 + "level08_" + clickIndex + ".mp3", audioPlayer);
						audioPlayer.setOnCompletionListener(new Level8CompletionListener(this));
						handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(playIndex)));
					} else {
						MediaCommon.playAnswerError(context);
					}
				}
			}
		}
	}
}
