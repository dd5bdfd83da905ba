/*
 * Lesson 11 leaves pictures, answers and the ending to PictureLessonActivity. It supplies only its
 * time table, layout and handler, a loop thread for each row, and a listener for the spoken words.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.Constant;

/**
 * 基础第 11 课（字母 h）：按 Constant.timeLevel11 分段播放，每个等待片段（一关）出三张图片，点对了读出单词
 * （level11_第几次.mp3）并接着放；倒数第二关出“下一步”，最后一关出对号，动画放完结束这一课。
 */
public class Level11Activity extends PictureLessonActivity {

	public Level11Activity() {
		super(11, Constant.timeLevel11, R.layout.level_11);
		handler = new Level11Handler(this);
	}

	/** 开一个线程循环第 index 段 */
	final void playSound(int index) {
		new Thread(new Level11CirclePlayer(this, index)).start();
	}

	@Override
	void watchPlayback(int index) {
		playSound(index);
	}

	/** 跳到第 index 段 */
	static void playLevel(Level11Activity activity, int index) {
		// Jumps straight to the row without starting a loop thread.
		activity.seekToIndex(index);
	}

	@Override
	MediaPlayer.OnCompletionListener wordListener() {
		return new Level11ReleaseCompletionListener(this);
	}
}
