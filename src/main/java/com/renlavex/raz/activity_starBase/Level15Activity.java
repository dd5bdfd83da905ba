/*
 * Lesson 15 is the plainest picture lesson. It has a time table, a layout, a handler, a loop
 * thread for each row and a listener for spoken words, and PictureLessonActivity does the rest.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.Constant;

/**
 * 基础第 15 课（et、en）：按 Constant.timeLevel15 分段播放，每个等待片段（一关）出三张图片，点对了读出单词
 * （level15_第几次.mp3）并接着放；倒数第二关出“下一步”，最后一关出对号，动画放完结束这一课。
 */
public class Level15Activity extends PictureLessonActivity {

	public Level15Activity() {
		super(15, Constant.timeLevel15, R.layout.level_15);
		handler = new Level15Handler(this);
	}

	/** 开一个线程循环第 index 段 */
	static void playLevel(Level15Activity activity, int index) {
		// Static, so watchPlayback passes itself in.
		new Thread(new Level15CirclePlayer(activity, index)).start();
	}

	@Override
	void watchPlayback(int index) {
		playLevel(this, index);
	}

	@Override
	MediaPlayer.OnCompletionListener wordListener() {
		return new Level15CompletionListener(this);
	}
}
