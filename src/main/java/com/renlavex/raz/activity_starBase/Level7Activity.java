/*
 * Runs a lesson with no choices until segments 25 to 28. On each waiting segment, continueVideo
 * reads a sentence on a delayed thread. From segment 17 on, it also schedules index messages for
 * the pictures, then jumps to the row in column 3. In segments 25 to 28 only thirdItem (answer 2)
 * counts as right. It plays the success sound and sends message 3, and the other items play the
 * error sound. The check mark calls showEnd at any time.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 基础第 7 课（字母 o）：按 Constant.timeLevel07 分段播放。第 25 段以前的等待片段读一句（level07_第几句.mp3）
 * 接着放，第 17 到 24 段依次出四张图片；第 25 到 28 段在四张图片里点对的一张；第 29 段以后出对号和提示手，
 * 点对号结束这一课。
 */
public class Level7Activity extends StepLessonActivity {

	private MediaPlayer voicePlayer;
	/** 结束时的对号 */
	ImageView afterView;
	/** 提示手 */
	ImageView handView;
	ImageView firstItem, secondItem, thirdItem, fourthItem;
	private ImageView[] items;

	private int answer = 2;

	public Level7Activity() {
		super(7, Constant.path_raz03, Constant.timeLevel07, R.layout.level_07);
		// Videos come from path_raz03. The loop threads use this handler, so it has to exist
		// before onCreate.
		handler = new Level7Handler(this);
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
			// Items take lessonRects rows 11 to 14. INVISIBLE keeps their layout space while they
			// are hidden.
			animateView(items[i], i + 11);
			items[i].setVisibility(View.INVISIBLE);
			items[i].setOnClickListener(this);
		}
		afterView.setVisibility(View.GONE);
		handView.setVisibility(View.GONE);
	}

	@Override
	void watchPlayback(int index) {
		new Thread(new Level7CirclePlayTask(this, index)).start();
	}

	/** 第 25 段以前：读这一句，第 17 段以后再出两张图片，接着放 */
	final void continueVideo() {
		// Four rows make one sentence. For example, playIndex 13 gives 13 / 4 = 3 and reads
		// level07_3.mp3 after 300 ms.
		int sentence = playIndex / 4;
		new Thread(new Level7DelayedVoice(this, 300, Constant.path_raz03 + "level07_" + sentence + ".mp3")).start();
		if (playIndex > 16) {
			// Pictures go out in pairs. Segments 17 to 20 send indexes 18 and 20, and segment 21
			// or later sends 22 and 24, at 500 ms and 1000 ms.
			int first = playIndex < 21 ? 18 : 22;
			new Thread(new Level7DelayedIndexMessage(this, 500, first)).start();
			new Thread(new Level7DelayedIndexMessage(this, 1000, first + 2)).start();
		}
		seekToIndex(timeTable[playIndex][3]);
	}

	/** 点对以后接着放 */
	final void playNext() {
		// A right answer continues from the row stored in column 3, with no sentence and no
		// pictures.
		seekToIndex(timeTable[playIndex][3]);
	}

	final void playMp3(String path) {
		voicePlayer = MediaPlayerBiz.playSoundMusic(path, voicePlayer);
	}

	@Override
	void releaseAudio() {
		if (voicePlayer != null) {
			voicePlayer.release();
			voicePlayer = null;
		}
	}

	@Override
	void tap(View v) {
		if (v == afterView) {
			showEnd();
		} else if (playIndex >= 25 && playIndex <= 28) {
			// 第 25 到 28 段：在四张图片里点对的一张
			for (int i = 0; i < items.length; i++) {
				if (v == items[i]) {
					if (i == answer) {
						MediaCommon.playAnswerGood(context);
						handler.sendMessage(handler.obtainMessage(3));
					} else {
						MediaCommon.playAnswerError(context);
					}
				}
			}
		}
	}
}
