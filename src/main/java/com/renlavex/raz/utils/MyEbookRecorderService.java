/*
 * Plays ebook recordings for a bound reading page and shows the progress. All player state is
 * static, so every binder and instance shares one player, one path and one pair of views. play
 * starts a 200 ms self-rescheduling updater on the main looper, suspend and cease remove it, and
 * onDestroy calls cease.
 */
package com.renlavex.raz.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 绘本录音的播放服务。阅读页绑定后通过 MyBinder 播放、暂停、停止、重放录音，播放进度显示在阅读页交给
 * 它的 progressBar 和 recorderTime 上。
 */
public class MyEbookRecorderService extends Service {

	public static MediaPlayer mMediaPlayer;
	public static SeekBar progressBar;
	public static TextView recorderTime;
	/** 录音已播放到的毫秒数 */
	public static int mAudioTime = 0;

	/**
	 * Main-looper handler, so the updater can touch the views.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static String playingPath;

	private final MyBinder binder = new MyBinder();

	/** 每 200 毫秒刷新一次进度 */
	private static Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			try {
				if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
					mAudioTime = mMediaPlayer.getCurrentPosition();
					showProgress(mAudioTime, mMediaPlayer.getDuration());
					// Reschedules only while playing, so it stops by itself once playback ends.
					handler.postDelayed(this, 200);
				}
			} catch (Exception e) {
			}
		}
	};

	private static void showProgress(int position, int duration) {
		if (progressBar != null) {
			progressBar.setMax(duration);
			progressBar.setProgress(position);
		}
		if (recorderTime != null) {
			// For example, 75300 ms gives 01:15; the minutes wrap at 60.
			recorderTime.setText(String.format("%02d:%02d", position / 60000 % 60, position / 1000 % 60));
		}
	}

	/** 进度和时间清零 */
	public static void clearRecordTime() {
		if (progressBar != null) {
			progressBar.setProgress(0);
		}
		if (recorderTime != null) {
			recorderTime.setText("00:00");
		}
	}

	/** 关闭的阅读页交还它的进度条和时间，另一阅读页已换上自己的则不动 */
	public static void detachViews(SeekBar bar, TextView time) {
		// Compared by reference, so views that another page has already put in place stay
		// attached.
		if (progressBar == bar) {
			progressBar = null;
		}
		if (recorderTime == time) {
			recorderTime = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		binder.cease();
		super.onDestroy();
	}

	public class MyBinder extends Binder {

		/** 播放录音；暂停过的同一个录音从暂停处继续 */
		public void play(String path) {
			try {
				// Only a paused player for the same path resumes; anything else is rebuilt from
				// the start.
				if (mMediaPlayer != null && path.equals(playingPath)) {
					mMediaPlayer.start();
				} else {
					release();
					mAudioTime = 0;
					mMediaPlayer = new MediaPlayer();
					mMediaPlayer.setDataSource(path);
					mMediaPlayer.prepare();
					mMediaPlayer.seekTo(mAudioTime);
					mMediaPlayer.start();
					playingPath = path;
				}
				// Removing first keeps a single updater loop running, even after repeated play
				// calls.
				handler.removeCallbacks(progressUpdater);
				handler.post(progressUpdater);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/** 暂停 */
		public void suspend() {
			try {
				if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					mAudioTime = mMediaPlayer.getCurrentPosition();
				}
			} catch (Exception e) {
			}
			handler.removeCallbacks(progressUpdater);
		}

		/** 停止，下次从头播放 */
		public void cease() {
			handler.removeCallbacks(progressUpdater);
			release();
			mAudioTime = 0;
			clearRecordTime();
		}

		/** 从头重放 */
		public void reset(String path) {
			// cease clears playingPath, so even the same path is played again from 0.
			cease();
			play(path);
		}

		private void release() {
			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.release();
				}
			} catch (Exception e) {
			}
			mMediaPlayer = null;
			playingPath = null;
		}
	}
}
