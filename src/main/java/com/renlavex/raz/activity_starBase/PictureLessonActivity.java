/*
 * Shared flow for four picture lessons, in which each waiting row shows three pictures and a hint
 * on the right one. The handler of each lesson calls showLevel and showNext. tap counts right
 * picks in rightCount and plays level{lesson}_{rightCount}.mp3 with the listener from
 * wordListener. It calls rightAnswered, then seeks to the row in column 3. Near the end, the next
 * button seeks on, and the last row sends message 3. showDone then waits 1500 ms for message 4,
 * which the handler answers with onAnimationEnd and showEnd. Taps are ignored while firstPlay is
 * true or clickable is false.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 基础第 11、13、14、15 课共用的部分：按课文的分段表分段播放，每个等待片段（一关）出三张图片，点对了读出单词
 * （level课号_第几次.mp3）并接着放；倒数第二关出“下一步”，最后一关出对号，动画放完结束这一课。各课的
 * 消息处理和循环线程（LevelNNHandler、LevelNNCirclePlayer）用子类里各自的名字调到这里。
 */
abstract class PictureLessonActivity extends StepLessonActivity {

	/** 读音 */
	MediaPlayer mediaPlayer;
	private ImageView hintView;
	private ImageView nextButton;
	ImageView doneView;
	private ImageView[] options;

	/** 还没到第一个等待片段 */
	boolean firstPlay = true;
	private int answer = 0;
	int rightCount = 0;

	PictureLessonActivity(int lesson, int[][] timeTable, int layout) {
		// All four lessons read videos and sounds from path_raz04.
		super(lesson, Constant.path_raz04, timeTable, layout);
	}

	/** 读音放完时的处理 */
	abstract MediaPlayer.OnCompletionListener wordListener();

	/** 点对一张图片、读音开始以后 */
	void rightAnswered() {
	}

	@Override
	void initViews() {
		hintView = (ImageView) findViewById(R.id.hint);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		doneView = (ImageView) findViewById(R.id.iv_done);
		options = new ImageView[3];
		options[0] = (ImageView) findViewById(R.id.option_1);
		options[1] = (ImageView) findViewById(R.id.option_2);
		options[2] = (ImageView) findViewById(R.id.option_3);

		animateView(nextButton, 8);
		animateView(doneView, 9);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < options.length; i++) {
			animateView(options[i], i + 5);
			options[i].setOnClickListener(this);
		}
		// Starts with options, hint and next button hidden. The done mark is hidden separately
		// because hideViews leaves it alone.
		hideViews();
		doneView.setVisibility(View.GONE);
	}

	@Override
	final void releaseAudio() {
		stopMedia();
	}

	final void hideViews() {
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.GONE);
		}
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
		nextButton.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(nextButton);
	}

	final void stopMedia() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	final void playAudio(String path) {
		mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
		if (mediaPlayer != null) {
			// The listener is attached to whatever player comes back, and none is attached when it
			// is null.
			mediaPlayer.setOnCompletionListener(wordListener());
		}
	}

	/** 第 level 关：出三张图片，提示手指在对的一张上 */
	void showLevel(int level) {
		hideViews();
		// The right picture moves every four rows. For level 5, 5 / 4 = 1 and 1 % 3 = 1, the
		// middle picture.
		answer = (level / 4) % options.length;
		for (int i = 0; i < options.length; i++) {
			options[i].setVisibility(View.VISIBLE);
		}
		hintView.setVisibility(View.VISIBLE);
		animateView(hintView, answer + 5);
		CommonAnimation.startShouAnimation(hintView);
		clickable = true;
	}

	/** 倒数第二关换成“下一步”，最后一关出结果 */
	final void showNext() {
		int last = timeTable.length - 1;
		// Example: with 30 rows, last is 29. Row 29 hides everything and sends message 3, and rows
		// 25 to 28 show the next button. Earlier rows do nothing here.
		if (playIndex >= last) {
			hideViews();
			handler.sendMessage(handler.obtainMessage(3));
		} else if (playIndex >= last - 4) {
			hideViews();
			showNextButton();
		}
	}

	final void showNextButton() {
		nextButton.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(nextButton);
	}

	/** 出对号，动画放完（消息 4）结束 */
	final void showDone() {
		doneView.setVisibility(View.VISIBLE);
		VideoBiz.startAfterAnimation(doneView);
		// Message 4 is delayed by 1500 ms so the done animation can play before the lesson ends.
		handler.sendMessageDelayed(handler.obtainMessage(4), 1500);
	}

	void showResult() {
		showDone();
	}

	final void onAnimationEnd() {
		showEnd();
	}

	@Override
	void tap(View v) {
		if (v == nextButton) {
			// The next button moves on even while clickable is false.
			hideViews();
			seekToIndex(timeTable[playIndex][3]);
		} else if (clickable && !firstPlay) {
			for (int i = 0; i < options.length; i++) {
				if (v == options[i]) {
					if (i == answer) {
						clickable = false;
						rightCount++;
						hideViews();
						// The file is built from the lesson number and the count. For example,
						// lesson 11's third right pick reads level11_3.mp3.
						playAudio(Constant.path_raz04 + "level" + lesson + "_" + rightCount + ".mp3");
						rightAnswered();
						// The seek runs after the audio starts, so the word plays over the next
						// segment.
						seekToIndex(timeTable[playIndex][3]);
					} else {
						MediaCommon.playAnswerError(context);
					}
				}
			}
		}
	}
}
