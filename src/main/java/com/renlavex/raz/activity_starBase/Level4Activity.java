/*
 * Lesson 4 shows a word card on each waiting row: advance records the row and shows the card and
 * the hand. A card tap is accepted only when busy is clear. It starts three threads: a click sound
 * after 200 ms, a message with the letter, and the audio starter for the word and the sentence.
 * resetStep then hides the card and jumps on, skipping rows 29 to 32. Taps while busy set
 * repeatMode, and the check view sends message 3.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;

/**
 * 基础第 4 课（字母 m）：按 Constant.timeLevel04 分段播放。第 28 圈以前每个等待片段出一张单词卡，点卡片后读出
 * 单词和句子（level04_第几个单词_9 / _4.mp3），读完接着放；第 33 圈以后出对号和提示手，点对号结束这一课。
 */
public class Level4Activity extends StepLessonActivity {

	/** 单词、句子的读音 */
	private MediaPlayer wordPlayer;
	/** 音效 */
	MediaPlayer soundPlayer;
	/** 结束时的对号 */
	ImageView hintView;
	/** 提示手 */
	ImageView shouView;
	private ImageView cardView;
	private TextView resultText;

	/** 正在读单词，或本圈的提示还没有到 */
	boolean busy = true;
	/** 重复读过单词后，提示“再转一圈” */
	boolean repeatMode = false;
	/** 第几个单词 */
	int currentIndex = 0;
	/** 当前等待的一步（等待片段的行） */
	int currentStep = 0;

	public Level4Activity() {
		super(4, Constant.path_raz02, Constant.timeLevel04, R.layout.level_04);
		handler = new Level4Handler(this);
	}

	@Override
	void initViews() {
		hintView = (ImageView) findViewById(R.id.iv_check);
		shouView = (ImageView) findViewById(R.id.hint);
		cardView = (ImageView) findViewById(R.id.iv_word);
		resultText = (TextView) findViewById(R.id.tv_level);

		animateView(cardView, 9);
		animateView(hintView, 8);
		cardView.setOnClickListener(this);
		hintView.setOnClickListener(this);
		cardView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		shouView.setVisibility(View.GONE);
		resultText.setVisibility(View.GONE);
	}

	/** 开一个线程循环第 circle 圈 */
	@Override
	void watchPlayback(int circle) {
		new Thread(new Level4CirclePlayTask(this, circle)).start();
	}

	/** 等待片段：出单词卡和提示手 */
	final void advance() {
		// Recorded so later steps know which row is waiting.
		currentStep = playIndex;
		cardView.setVisibility(View.VISIBLE);
		shouView.setVisibility(View.VISIBLE);
		// Position 9 is also the card's, so the hand sits on the card.
		animateView(shouView, 9);
		CommonAnimation.startShouAnimation(shouView);
		new Thread(new DelayedSoundPlayer(this, R.raw.click_sound)).start();
	}

	final void showTip(int resId) {
		new MyToast().showTextToast(context, getString(resId));
	}

	/** 显示读到的单词 */
	final void showResult(String text) {
		resultText.setText(text);
		resultText.setVisibility(View.VISIBLE);
	}

	/** 读完一个单词，接着放下一段；第 28 圈以后直接到第 33 圈 */
	final void resetStep(int step) {
		resultText.setVisibility(View.GONE);
		cardView.setVisibility(View.GONE);
		// Column 3 holds the next row; a next of 30 becomes 33, while 28 and 33 stay as they are.
		int next = timeTable[playIndex][3];
		if (next > 28 && next < 33) {
			next = 33;
		}
		currentStep = step;
		seekToIndex(next);
	}

	/** 先后读 first 和 second，在后台线程里调用 */
	final void playMp3Pair(String first, String second) {
		// Both reads go through the same player; the 1.5 second sleep blocks the calling thread
		// between them.
		wordPlayer = MediaPlayerBiz.playSoundMusic(first, wordPlayer);
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}
		wordPlayer = MediaPlayerBiz.playSoundMusic(second, wordPlayer);
	}

	/** 播放 raw 中的音效 */
	final void setResId(int resId) {
		// The old player is released before a new one is made, so only one is held.
		stopSound();
		soundPlayer = MediaPlayer.create(context, resId);
		MediaCommon.PlayMusic(soundPlayer);
	}

	final void stopSound() {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	void releaseAudio() {
		if (wordPlayer != null) {
			wordPlayer.release();
			wordPlayer = null;
		}
		stopSound();
	}

	@Override
	void tap(View v) {
		if (v == hintView) {
			hintView.setVisibility(View.GONE);
			VideoBiz.stopAfterAnimation(hintView);
			handler.sendMessage(handler.obtainMessage(3));
		} else if (v == cardView) {
			if (busy) {
				// A tap while busy does not read again; it only sets repeatMode.
				repeatMode = true;
				return;
			}
			busy = true;
			shouView.setVisibility(View.GONE);
			CommonAnimation.stopShouAnimation(shouView);
			new Thread(new DelayedResSetter(this, 200, R.raw.click_sound)).start();
			new Thread(new DelayedStringMessage(this, "m")).start();
			new Thread(new DelayedAudioStarter(this)).start();
			// Raised only for accepted taps, so it counts the words read.
			currentIndex++;
		}
	}
}
