/*
 * A full-screen video activity. It reads the movie name, start position, autoplay flag and
 * orientation from its intent, and plays through a VideoView with a MediaController. It returns
 * the name, position and playing flag in the result intent. Completion and Back both go through
 * returnToCaller, so the caller always gets RESULT_OK; completion reports position 0 and not
 * playing.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.renlavex.raz.R;
import com.renlavex.raz.samples.common.state.AppState;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Plays a card's video full screen (request 1 of VideoPlayback). A tap shows or hides the media
 * controller; leaving returns the movie name, its position and whether it was playing.
 */
public class FullscreenPlayback extends Activity implements MediaPlayer.OnCompletionListener {

	private VideoView videoView;
	private String movieName;
	private int seekPosition;
	private GestureDetector gestureDetector;
	MediaController mediaController;
	/**
	 * Taken around creating and attaching mediaController in onCreate.
	 */
	final ReentrantLock mediaControllerLock = new ReentrantLock();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.fullscreen_layout);
		movieName = getIntent().getStringExtra("movieName");
		seekPosition = getIntent().getIntExtra("currentSeekPosition", 0);
		// Falls back to the current requested orientation when the intent lacks the extra.
		setRequestedOrientation(getIntent().getIntExtra("requestedOrientation", getRequestedOrientation()));

		videoView = (VideoView) findViewById(R.id.surface_view);
		mediaControllerLock.lock();
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		mediaControllerLock.unlock();
		if (movieName.startsWith("VideoPlayback/")) {
			videoView.setVideoURI(Uri.parse("file:///android_asset/" + movieName));
		} else {
			videoView.setVideoPath(AppState.audioBasePath + movieName);
		}
		videoView.setOnCompletionListener(this);
		// Seeking before start makes autoplay begin at the passed position, which is 0 when the
		// extra is absent.
		videoView.seekTo(seekPosition);
		if (getIntent().getBooleanExtra("shouldPlayImmediately", false)) {
			videoView.start();
		}
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
		// Tap callbacks go to PlaybackTapListener, while the plain SimpleOnGestureListener takes
		// the other gestures.
		gestureDetector.setOnDoubleTapListener(new PlaybackTapListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch is handed to the gesture detector, and its return value becomes the result.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Reset so that, once the video has finished, the caller restarts from the beginning.
		seekPosition = 0;
		returnToCaller(false);
	}

	@Override
	public void onBackPressed() {
		// Position and playing state are read before finish, so the caller can resume where
		// playback stopped. super.onBackPressed is not called; finish in returnToCaller closes the
		// screen.
		seekPosition = videoView.getCurrentPosition();
		returnToCaller(videoView.isPlaying());
	}

	/**
	 * Packs the name, seekPosition and the given flag into the result, then finishes the activity.
	 */
	private void returnToCaller(boolean playing) {
		Intent result = new Intent();
		result.putExtra("movieName", movieName);
		result.putExtra("currentSeekPosition", seekPosition);
		result.putExtra("playing", playing);
		setResult(RESULT_OK, result);
		finish();
	}
}
