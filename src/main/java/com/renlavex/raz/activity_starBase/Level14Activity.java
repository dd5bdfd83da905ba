/*
 * Lesson 14 shows the running count of right answers before each set of pictures and replaces the
 * base screen for the last rows. playSegment changes the segment bounds and index that the loop
 * threads use, and message 2 moves the video there. The rest comes from PictureLessonActivity.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.Constant;

/**
 * 基础第 14 课（字母 g）：按 Constant.timeLevel14 分段播放，每个等待片段（一关）先出点对的个数，再出三张图片，
 * 点对了读出单词（level14_第几次.mp3）并接着放；倒数第二关出“下一步”，最后一关出对号，动画放完结束这一课。
 */
public class Level14Activity extends PictureLessonActivity {

	private TextView resultText;

	public Level14Activity() {
		super(14, Constant.timeLevel14, R.layout.level_14);
		handler = new Level14Handler(this);
	}

	@Override
	void initViews() {
		// Looked up before super.initViews(), so the field is already set when the base setup
		// runs.
		resultText = (TextView) findViewById(R.id.tv_level);
		super.initViews();
	}

	/** 开一个线程循环第 index 段 */
	final void replaySegment(int index) {
		new Thread(new Level14CirclePlayer(this, index)).start();
	}

	@Override
	void watchPlayback(int index) {
		replaySegment(index);
	}

	/** 换到第 index 段，由消息 2 跳过去并开始循环 */
	final void playSegment(int index) {
		// circlePlaying is lowered while the bounds and index change and is raised again at the
		// end. Both bounds move back by delayTime: a row starting at 12000 with delayTime 200
		// gives segmentStart 11800.
		circlePlaying = false;
		segmentStart = timeTable[index][0] - delayTime;
		segmentEnd = timeTable[index][1] - delayTime;
		cuePending = true;
		playIndex = index;
		circlePlaying = true;
	}

	@Override
	MediaPlayer.OnCompletionListener wordListener() {
		return new Level14CompletionListener(this);
	}

	/** 倒数第二关出“下一步”，最后一关出对号 */
	@Override
	void showLevel(int level) {
		int last = timeTable.length - 1;
		// With 40 rows, last is 39: rows 35 to 38 hide the pictures and show the next button, and
		// row 39 shows the done mark.
		if (level >= last - 4) {
			hideViews();
			if (level >= last) {
				showDone();
			} else {
				showNextButton();
			}
			return;
		}
		super.showLevel(level);
	}

	/** 出已经点对的个数 */
	@Override
	void showResult() {
		resultText.setText(String.valueOf(rightCount));
		resultText.setVisibility(View.VISIBLE);
	}
}
