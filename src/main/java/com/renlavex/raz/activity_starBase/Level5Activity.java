/*
 * Lesson 5 plays an opening line once. On each waiting row the handler then calls either
 * continueVideo or startQuestion. continueVideo shows and reads one picture and goes on through
 * Level5DelayedCheckTask. startQuestion points the hand at the right picture and sends message 4,
 * and resumeGame later sets clickable. A right tap reads the word and the question mp3 and goes on
 * the same way; a wrong tap plays error_sorry.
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
 * 基础第 5 课（字母 s）：按 Constant.timeLevel05 分段播放。第 12 段以前的等待片段各出一张图片、读一遍，3 秒后
 * 接着放；第 13 到 16 段出题（level05_1.mp3），四张图片里点对的一张；第 17 段以后出对号和提示手，点对号结束。
 */
public class Level5Activity extends StepLessonActivity {

	/** 读音和音效 */
	MediaPlayer effectPlayer;
	/** 结束时的对号 */
	ImageView afterView;
	/** 提示手 */
	ImageView handView;
	ImageView firstItem, secondItem, thirdItem, fourthItem;
	private ImageView[] items;

	/** 出题的一步，这几步先读题 */
	int promptStep = -1;
	private int answer = 0;

	public Level5Activity() {
		super(5, Constant.path_raz02, Constant.timeLevel05, R.layout.level_05);
		handler = new Level5Handler(this);
	}

	@Override
	void initViews() {
		afterView = (ImageView) findViewById(R.id.iv_check);
		handView = (ImageView) findViewById(R.id.hint);
		firstItem = (ImageView) findViewById(R.id.item1);
		secondItem = (ImageView) findViewById(R.id.item2);
		thirdItem = (ImageView) findViewById(R.id.item3);
		fourthItem = (ImageView) findViewById(R.id.item4);
		items = new ImageView[] { firstItem, secondItem, thirdItem, fourthItem };

		animateView(afterView, 8);
		afterView.setOnClickListener(this);
		for (int i = 0; i < items.length; i++) {
			animateView(items[i], i + 11);
			// INVISIBLE keeps each picture's place in the layout while it is hidden.
			items[i].setVisibility(View.INVISIBLE);
			items[i].setOnClickListener(this);
		}
		afterView.setVisibility(View.GONE);
		handView.setVisibility(View.GONE);

		// 开场的一句只放一遍
		effectPlayer = new MediaPlayer();
		try {
			effectPlayer.setDataSource(MediaCommon.getLevel05Mp3(0));
			effectPlayer.prepare();
			handler.post(new PlayOnceTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 开一个线程循环第 index 段 */
	@Override
	void watchPlayback(int index) {
		new Thread(new Level5CirclePlayTask(this, index)).start();
	}

	/** 第 12 段以前：出这一段的图片并读出来，3 秒后接着放 */
	final void continueVideo() {
		// Row 3 gives item 0, so message 6 follows after 300 ms and mp3 2 after 500 ms; row 7
		// gives item 1, message 8 and mp3 3.
		int item = playIndex / 4;
		new Thread(new DelayedIndexMessage(this, 300, 6 + item * 2)).start();
		new Thread(new DelayedVoiceOrRes(this, 500, MediaCommon.getLevel05Mp3(item + 2), 0)).start();
		new Thread(new Level5DelayedCheckTask(this)).start();
	}

	/** 第 13 到 16 段：出题，先读题再点 */
	final void startQuestion() {
		fourthItem.setVisibility(View.VISIBLE);
		// Row 13 gives 3 % 4 = 3 and row 16 gives 4 % 4 = 0.
		answer = (playIndex / 4) % items.length;
		handView.setVisibility(View.VISIBLE);
		// The pictures take positions 11 to 14, so answer + 11 puts the hand on the right one.
		animateView(handView, answer + 11);
		CommonAnimation.startShouAnimation(handView);
		promptStep = playIndex;
		handler.sendMessage(handler.obtainMessage(4));
	}

	/** 读完题或停过以后可以接着点 */
	final void resumeGame() {
		clickable = true;
	}

	/** 接着放下一段 */
	final void playNext() {
		seekToIndex(timeTable[playIndex][3]);
	}

	final void playMp3(String path) {
		effectPlayer = MediaPlayerBiz.playSoundMusic(path, effectPlayer);
	}

	/** 播放 raw 中的音效 */
	final void setResId(int resId) {
		try {
			// Zero is skipped; continueVideo hands 0 to DelayedVoiceOrRes along with its mp3.
			if (resId != 0) {
				effectPlayer = MediaPlayerBiz.playMusicFromResId(context, effectPlayer, resId, false);
			}
		} catch (Exception e) {
		}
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
		// The check view ends the lesson whatever clickable is.
		if (v == afterView) {
			showEnd();
		} else if (clickable) {
			for (int i = 0; i < items.length; i++) {
				if (v == items[i]) {
					if (i == answer) {
						// Cleared first, so a second right tap is ignored.
						clickable = false;
						handView.setVisibility(View.GONE);
						CommonAnimation.stopShouAnimation(handView);
						MediaCommon.playAnswerGood(context);
						// After 800 ms the tapped picture's word is read, then mp3 1, the
						// question.
						new Thread(new DelayedDualVoice(this, 800, MediaCommon.getLevel05Mp3(i + 2),
								MediaCommon.getLevel05Mp3(1))).start();
						new Thread(new Level5DelayedCheckTask(this)).start();
					} else {
						new Thread(new DelayedVoiceOrRes(this, 0, "", R.raw.error_sorry)).start();
					}
				}
			}
		}
	}
}
