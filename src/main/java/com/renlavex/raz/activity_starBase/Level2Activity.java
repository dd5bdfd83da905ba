/*
 * Lesson 2 plays background music once and shows one picture with a hand on each waiting row.
 * advance, called from the handler, shows them and sets clickable. A tap hides them, seeks to the
 * row in column 3 and starts Level2DelayedMessageTask for the clicked row after 800 ms. The praise
 * views shown later disappear when tapped, and ended() finishes the lesson with message 3 on the
 * last row.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 基础第 2 课（字母 a）：按 Constant.timeLevel02 分段播放，每个等待片段（圈）出一张图片和提示手，点图片进入下一圈，
 * 稍后在第 10、15、21、27 圈出表扬（消息 1）。最后一圈放完（消息 3）这一课结束。
 */
public class Level2Activity extends StepLessonActivity {

	/** 背景音乐，只放一遍 */
	MediaPlayer musicPlayer;
	private MediaPlayer voicePlayer;
	private ImageView hintView;
	private ImageView pictureView;
	ImageView excellentView, awesomeView, welldoneView, allView;

	public Level2Activity() {
		super(2, Constant.path_raz01, Constant.timeLevel02, R.layout.level_02);
		handler = new Level2Handler(this);
	}

	@Override
	void initViews() {
		// Created here and started by Level2StartMusicTask half a second later.
		musicPlayer = MediaPlayer.create(context, R.raw.bg_music_01);
		hintView = (ImageView) findViewById(R.id.hint);
		pictureView = (ImageView) findViewById(R.id.item1);
		excellentView = (ImageView) findViewById(R.id.iv_answer_1);
		awesomeView = (ImageView) findViewById(R.id.iv_answer_2);
		welldoneView = (ImageView) findViewById(R.id.iv_answer_3);
		allView = (ImageView) findViewById(R.id.iv_answer_4);

		animateView(pictureView, 9);
		animateView(hintView, 15);
		ImageView[] praises = { excellentView, awesomeView, welldoneView, allView };
		for (int i = 0; i < praises.length; i++) {
			// The praise views take positions 11 to 14 and start hidden.
			animateView(praises[i], i + 11);
			praises[i].setVisibility(View.GONE);
			praises[i].setOnClickListener(this);
		}
		pictureView.setOnClickListener(this);
		pictureView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		handler.postDelayed(new Level2StartMusicTask(this), 500);
	}

	@Override
	void watchPlayback(int circle) {
		new Thread(new Level2CirclePlayTask(this, circle)).start();
	}

	/** 最后一圈放完：发消息 3，这一课结束 */
	@Override
	boolean ended() {
		// Only the last row ends the lesson; any other row returns false.
		if (playIndex != timeTable.length - 1) {
			return false;
		}
		handler.sendMessage(handler.obtainMessage(3));
		return true;
	}

	/** 到了等待点击的一圈：出图片和提示手 */
	final void advance() {
		pictureView.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(hintView);
		clickable = true;
		MediaCommon.playClickHere(context);
	}

	/** 播放表扬的语音：中文 ch_ 开头，英文 eg_ 开头 */
	final void setResId(String name) {
		try {
			// The previous voice is released first so only one is held; the name is looked up
			// among raw resources, and any failure is ignored.
			if (voicePlayer != null) {
				voicePlayer.release();
			}
			int resId = getResources().getIdentifier(BaseCommon.mp3Path(context, name), "raw", getPackageName());
			voicePlayer = MediaPlayer.create(context, resId);
			if (voicePlayer != null) {
				voicePlayer.start();
			}
		} catch (Exception e) {
		}
	}

	@Override
	void releaseAudio() {
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
		if (voicePlayer != null) {
			voicePlayer.release();
			voicePlayer = null;
		}
	}

	@Override
	void tap(View v) {
		if (v == excellentView || v == awesomeView || v == welldoneView || v == allView) {
			v.setVisibility(View.GONE);
		} else if (v == pictureView && clickable) {
			// Cleared first, so the picture cannot be answered twice in one circle.
			clickable = false;
			// Read before the seek, so the delayed task gets the row that was clicked.
			int circle = playIndex;
			pictureView.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
			CommonAnimation.stopShouAnimation(hintView);
			MediaCommon.playAnswerGood(context);
			seekToIndex(timeTable[circle][3]);
			new Thread(new Level2DelayedMessageTask(this, 800, circle)).start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Only the music is paused here; errors from the player are ignored.
			if (musicPlayer != null && musicPlayer.isPlaying()) {
				musicPlayer.pause();
			}
		} catch (Exception e) {
		}
	}
}
