/*
 * Base for lessons that play one video in time-table segments. onCreate sets the layout, the
 * scales and delayTime, places the back button and finds videoView. It calls initViews and then
 * startLesson, which starts the loop for segment() and plays the lesson video. Subclasses provide
 * the loop through loop, segment and stopLoop, and release their audio in releaseAudio. onPause
 * stops the loop and saves the position. onResume restores it, skipping the first resume that
 * onCreate already covers. showEnd, back and the back key all go through releasePlayers.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 分段播放课文视频的基础课（第 1、3 课见 TokenLessonActivity，其余各课见 StepLessonActivity，第 11、13、14、
 * 15 课又见 PictureLessonActivity）共用的部分：布局、返回按钮、视频、暂停和恢复，课文结束时进
 * SuccessActivity。片段的字段和循环线程在子类里，名字随各课的消息处理。
 */
abstract class SegmentLessonActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	MyVideoView videoView;
	final int lesson;
	private final String folder;
	private final int layout;
	final int[][] timeTable;
	/**
	 * Taken from Tools.delayTime() in onCreate. StepLessonActivity subtracts it from segment
	 * times.
	 */
	int delayTime = 0;
	/**
	 * Saved in onPause and sought to in onResume.
	 */
	private int savedPosition = 0;
	/**
	 * Zero on the first resume, when onCreate has already started playback, so the restart is
	 * skipped.
	 */
	private int resumeCount = 0;
	/**
	 * Set the first time showEnd runs, so SuccessActivity opens only once.
	 */
	private boolean finished = false;

	Handler handler;

	/** 第 lesson 课，视频在 folder 下，按 timeTable 分段，布局 layout */
	SegmentLessonActivity(int lesson, String folder, int[][] timeTable, int layout) {
		this.lesson = lesson;
		this.folder = folder;
		this.timeTable = timeTable;
		this.layout = layout;
	}

	/** 找到并放好这一课自己的控件 */
	abstract void initViews();

	/** 开一个线程循环第 index 段（各课自己的循环线程） */
	abstract void loop(int index);

	/** 当前片段 */
	abstract int segment();

	/** 让循环线程停下 */
	abstract void stopLoop();

	abstract void releaseAudio();

	/** 返回按钮以外的点击 */
	abstract void tap(View v);

	/** 按 lessonRects 的第 index 行放置控件 */
	final void animateView(ImageView view, int index) {
		// The row index picks a rect in lessonRects, scaled by the screen factors.
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	/** 这一课结束 */
	final void showEnd() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", lesson));
		finish();
	}

	private void releasePlayers() {
		// The loop is stopped before the video is cleared, so the loop thread breaks out rather
		// than polling a stopped view.
		stopLoop();
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			releaseAudio();
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayers();
			finish();
		} else {
			tap(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		context = this;
		// Example: a 1280x720 screen gives 1 and 1, and 2560x1440 gives 2 and 2.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		delayTime = Tools.delayTime();
		videoView = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);
		// Subclass views exist before startLesson, so the first loop and handler messages can use
		// them.
		initViews();
		startLesson();
	}

	/** 开始循环当前片段、播放视频 */
	void startLesson() {
		loop(segment());
		// The video path is folder, then ActivityBiz.basicLevelMp4(lesson), then a slash.
		videoBiz.playVideo(videoView, folder + ActivityBiz.basicLevelMp4(lesson) + "/");
	}

	@Override
	protected void onDestroy() {
		stopLoop();
		// Pending messages are dropped before the players are released.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releasePlayers();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLoop();
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
				videoView.pause();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// When the view has been released, the resume does nothing apart from keeping the screen
		// on.
		if (resumeCount > 0 && videoView != null) {
			videoView.start();
			videoView.seekTo(savedPosition);
			// A new loop thread starts for the current segment because onPause stopped the old
			// one.
			loop(segment());
		}
		resumeCount++;
	}
}
