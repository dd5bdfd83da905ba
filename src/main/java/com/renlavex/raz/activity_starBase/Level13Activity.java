/*
 * Lesson 13 adds a letter f view to the shared picture lesson. The letter is hidden at the start
 * and is shown through handler message 6 on the first right answer. showLevel skips the last rows,
 * and this lesson's own classes supply the loop threads and the listener for spoken words.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.Constant;

/**
 * 基础第 13 课（字母 f）：按 Constant.timeLevel13 分段播放，每个等待片段（一关）出三张图片，点对了读出单词
 * （level13_第几次.mp3）并接着放，第一次点对和第 5 段出字母 f；倒数第二关出“下一步”，最后一关出对号，
 * 动画放完结束这一课。
 */
public class Level13Activity extends PictureLessonActivity {

	private ImageView letterView;

	public Level13Activity() {
		super(13, Constant.timeLevel13, R.layout.level_13);
		handler = new Level13Handler(this);
	}

	@Override
	void initViews() {
		// The base views are set up first, then the letter.
		super.initViews();
		letterView = (ImageView) findViewById(R.id.letter_image);
		animateView(letterView, 15);
		setLetter(false);
		videoView.setOnCompletionListener(new Level13NoOpCompletionListener(this));
	}

	/** 开一个线程循环第 index 段 */
	final void playSegment(int index) {
		new Thread(new Level13CirclePlayer(this, index)).start();
	}

	@Override
	void watchPlayback(int index) {
		playSegment(index);
	}

	@Override
	MediaPlayer.OnCompletionListener wordListener() {
		return new Level13CompletionListener(this);
	}

	/** 出或隐藏字母 f */
	final void setLetter(boolean show) {
		letterView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 最后两关由 showNext 处理 */
	@Override
	void showLevel(int level) {
		// With 40 rows, rows 35 and up return here and leave their screen to showNext.
		if (level >= timeTable.length - 5) {
			return;
		}
		super.showLevel(level);
	}

	@Override
	void rightAnswered() {
		// Only the first right answer sends message 6; later right answers do nothing here.
		if (rightCount == 1) {
			handler.sendMessage(handler.obtainMessage(6));
		}
	}
}
