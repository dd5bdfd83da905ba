package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.Log;

import com.renlavex.raz.samples.common.state.AppState;

/**
 * Plays the video of one card: inline, over the camera view, or full screen in FullscreenPlayback.
 * Names that start with "VideoPlayback/" are read from the APK's assets, other names from the card
 * video folder on the SD card.
 */
public class VideoPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	private static final String LOGTAG = "VideoPlayer";

	private MediaPlayer mediaPlayer = null;
	private Activity parentActivity = null;
	private PlaybackStatus status = PlaybackStatus.NOT_READY;
	private String movieName = "";
	int index;

	public boolean init() {
		status = PlaybackStatus.NOT_READY;
		return true;
	}

	public void deinit() {
		unload();
	}

	public void setActivity(Activity activity) {
		parentActivity = activity;
	}

	/**
	 * Prepares the card's video; READY on success, ERROR when the file cannot be opened. A
	 * seekPosition of 0 or more is applied; playImmediately starts it.
	 */
	public boolean load(String filename, boolean playImmediately, int seekPosition) {
		unload();
		movieName = filename;
		mediaPlayer = new MediaPlayer();
		try {
			if (filename.startsWith("VideoPlayback/")) {
				AssetFileDescriptor afd = parentActivity.getAssets().openFd(filename);
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			} else {
				mediaPlayer.setDataSource(AppState.audioBasePath + filename);
			}
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.prepare();
		} catch (Exception e) {
			Log.e(LOGTAG, "Could not load movie " + filename);
			mediaPlayer.release();
			mediaPlayer = null;
			status = PlaybackStatus.ERROR;
			return false;
		}
		status = PlaybackStatus.READY;
		if (seekPosition > 0) {
			mediaPlayer.seekTo(seekPosition);
		}
		if (playImmediately) {
			play(false, -1);
		}
		return true;
	}

	public void unload() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		status = PlaybackStatus.NOT_READY;
	}

	public boolean isPlayableOnTexture() {
		return mediaPlayer != null;
	}

	public boolean isPlayableInline() {
		return mediaPlayer != null;
	}

	public boolean isPlayableFullscreen() {
		return status != PlaybackStatus.NOT_READY && status != PlaybackStatus.ERROR;
	}

	public PlaybackStatus getStatus() {
		return status;
	}

	public int getCurrentPosition() {
		return mediaPlayer == null ? -1 : mediaPlayer.getCurrentPosition();
	}

	/**
	 * Full screen hands the movie and position to FullscreenPlayback (request 1, whose result
	 * returns them); inline playback starts here, from seekPosition when it is 0 or more.
	 */
	public boolean play(boolean fullScreen, int seekPosition) {
		if (fullScreen) {
			if (!isPlayableFullscreen()) {
				return false;
			}
			Intent intent = new Intent(parentActivity, FullscreenPlayback.class);
			intent.putExtra("movieName", movieName);
			intent.putExtra("currentSeekPosition", seekPosition >= 0 ? seekPosition : getCurrentPosition());
			intent.putExtra("shouldPlayImmediately", true);
			intent.putExtra("requestedOrientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			pause();
			parentActivity.startActivityForResult(intent, 1);
			return true;
		}
		if (!isPlayableInline()) {
			return false;
		}
		if (seekPosition >= 0) {
			mediaPlayer.seekTo(seekPosition);
		}
		mediaPlayer.start();
		status = PlaybackStatus.PLAYING;
		return true;
	}

	public boolean pause() {
		if (mediaPlayer != null && status == PlaybackStatus.PLAYING) {
			mediaPlayer.pause();
			status = PlaybackStatus.PAUSED;
			return true;
		}
		return false;
	}

	public boolean stopPlayback() {
		if (mediaPlayer != null && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSED)) {
			mediaPlayer.stop();
			status = PlaybackStatus.STOPPED;
			return true;
		}
		return false;
	}

	public boolean resetPlayback() {
		if (mediaPlayer != null && (status == PlaybackStatus.PAUSED || status == PlaybackStatus.READY
				|| status == PlaybackStatus.REACHED_END)) {
			mediaPlayer.seekTo(0);
			return true;
		}
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		status = PlaybackStatus.REACHED_END;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(LOGTAG, "Error while playing " + movieName + ": " + what);
		status = PlaybackStatus.ERROR;
		return true;
	}
}
