/*
 * Runs a lesson in which each waiting segment shows two cards, both with hints, and a tap on the
 * right card moves the video on. showStep decides between the cards, the next button (message 3)
 * and the end (message 4). The next button and a right card both go through goNext. goNext hides
 * the cards, the step image and the next button, then seeks to the row in column 3. setStepImage
 * shows an image file from path_raz03. playMp3 plays sounds in effectPlayer with
 * Level9ReleaseCompletionListener attached.
 */
package com.renlavex.raz.activity_starBase;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 基础第 9 课（ad、an）：按 Constant.timeLevel09 分段播放，每个等待片段（一步）出 ad 和 an 两张卡，听了单词点对的
 * 一张就接着放。开头的一步出本课的图片（level09_19.png）并读 level09_0.mp3。倒数第二步出“下一步”，最后一步结束。
 */
public class Level9Activity extends StepLessonActivity {

	/** 读音 */
	MediaPlayer effectPlayer;
	/** 两张卡上的提示手 */
	ImageView firstHint, secondHint;
	private ImageView[] cards;
	private ImageView stepView;
	private ImageView nextButton;

	private int answer = 0;

	public Level9Activity() {
		super(9, Constant.path_raz03, Constant.timeLevel09, R.layout.level_09);
		// The loop threads send messages through this handler, so it is set before onCreate.
		handler = new Level9Handler(this);
	}

	@Override
	void initViews() {
		firstHint = (ImageView) findViewById(R.id.hint1);
		secondHint = (ImageView) findViewById(R.id.hint2);
		stepView = (ImageView) findViewById(R.id.iv_sentence);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		cards = new ImageView[2];
		cards[0] = (ImageView) findViewById(R.id.option_1);
		cards[1] = (ImageView) findViewById(R.id.option_2);

		// Cards sit in lessonRects rows 5 and 7, and their hints in rows 0 and 2, so each hint
		// matches one card. The step image takes row 9 and the next button row 8.
		animateView(cards[0], 5);
		animateView(cards[1], 7);
		animateView(firstHint, 0);
		animateView(secondHint, 2);
		animateView(stepView, 9);
		animateView(nextButton, 8);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < cards.length; i++) {
			cards[i].setOnClickListener(this);
			cards[i].setVisibility(View.GONE);
		}
		firstHint.setVisibility(View.GONE);
		secondHint.setVisibility(View.GONE);
		stepView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		// The video's completion listener is replaced with Level9NoOpCompletionListener.
		videoView.setOnCompletionListener(new Level9NoOpCompletionListener(this));
	}

	@Override
	void watchPlayback(int index) {
		new Thread(new Level9CirclePlayTask(this, index)).start();
	}

	final void stopAudio() {
		// Exceptions are swallowed, and nulling the field makes a second call do nothing.
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/** 出第 index 张图片（岛屿资源里的 level09_index.png） */
	final void setStepImage(int index) {
		// For example, index 19 decodes path_raz03 + "level09_19.png". When decodeFile returns
		// null, the view is left with no bitmap but is still made visible.
		stepView.setImageBitmap(BitmapFactory.decodeFile(Constant.path_raz03 + "level09_" + index + ".png"));
		stepView.setVisibility(View.VISIBLE);
	}

	/** 第 step 步：倒数第二步出“下一步”，最后一步结束，其余出 ad、an 两张卡 */
	final void showStep(int step) {
		int last = timeTable.length - 1;
		if (step >= last) {
			handler.sendMessage(handler.obtainMessage(4));
		} else if (step >= last - 4) {
			handler.sendMessage(handler.obtainMessage(3));
		} else {
			// The right card alternates every four rows. Steps 0 to 3 give card 0, 4 to 7 give
			// card 1, and 8 to 11 give card 0 again.
			answer = (step / 4) % cards.length;
			for (int i = 0; i < cards.length; i++) {
				cards[i].setVisibility(View.VISIBLE);
			}
			// Both hints show together, so they do not point out which card is right.
			firstHint.setVisibility(View.VISIBLE);
			secondHint.setVisibility(View.VISIBLE);
		}
	}

	final void updateButtons() {
		// Unlike the picture lessons, this moves no hint. It only enables taps.
		clickable = true;
	}

	final void playMp3(String path) {
		effectPlayer = MediaPlayerBiz.playSoundMusic(path, effectPlayer);
		// A listener is attached only when a player comes back.
		if (effectPlayer != null) {
			effectPlayer.setOnCompletionListener(new Level9ReleaseCompletionListener(this));
		}
	}

	final void showNext() {
		nextButton.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(nextButton);
	}

	private void goNext() {
		for (int i = 0; i < cards.length; i++) {
			cards[i].setVisibility(View.GONE);
		}
		stepView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(nextButton);
		// Continues from the row in column 3 of the current row, for both the next button and a
		// right card.
		seekToIndex(timeTable[playIndex][3]);
	}

	@Override
	void releaseAudio() {
		stopAudio();
	}

	@Override
	void tap(View v) {
		if (v == nextButton) {
			goNext();
		} else if (clickable) {
			for (int i = 0; i < cards.length; i++) {
				if (v == cards[i]) {
					if (i == answer) {
						// Taps are disabled before the seek, so a repeated tap cannot skip a
						// second row.
						clickable = false;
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
