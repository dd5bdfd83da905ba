package com.renlavex.raz.host;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The run command's video player (the host's part), as a device's VideoView plays: a video whose
 * file can be read (a file, the app's raw resource, or an address that answers) is prepared (its
 * OnPreparedListener is called) once it is set, plays with the clock while started, and at its end
 * stops and calls its OnCompletionListener. Its files are placeholders with no length of their own:
 * a video ends ten seconds after the app last moved it (seekTo, even to where it already is: a level
 * that seeks to each part's time as it plays plays them all). A video that can't be read is never
 * prepared; started, it moves on with the clock. Its users' config names Player.Seeks.
 */
public final class Player {

	public static final int LENGTH = 10000;

	/** A prepared view: its source, its end, whether it played to its end. */
	private static final class Video {
		final String source;
		int end = LENGTH;
		boolean ended;

		Video(String source) {
			this.source = source;
		}
	}

	/** The device's VideoView, noting that the app moved it (seekTo, even to where it already is). */
	@Implements(VideoView.class)
	public static class Seeks extends ShadowVideoView {
		volatile boolean moved;

		@Implementation
		@Override
		protected void seekTo(int msec) {
			moved = true;
			super.seekTo(msec);
		}
	}

	private final Map<VideoView, Video> prepared = new WeakHashMap<>();
	private final Map<String, Boolean> readable = new HashMap<>();

	/** Moves a shown video view on by that many milliseconds. */
	public void play(VideoView v, int millis) {
		ShadowVideoView s = shadowOf(v);
		String source = s.getVideoURIString() != null ? s.getVideoURIString() : s.getVideoPath();
		Video video = prepared.get(v);
		if (source != null && (video == null || !source.equals(video.source)) && readable(v, source)) {
			prepared.put(v, video = new Video(source));
			s.setDuration(LENGTH);
			System.out.println("video: prepared " + source);
			if (s.getOnPreparedListener() != null)
				s.getOnPreparedListener().onPrepared(player(source));
		}
		// resumed while it was to play: reopened, it starts again once prepared, as a device's VideoView does
		if (s.getCurrentVideoState() == ShadowVideoView.RESUME && s.getPrevVideoState() == ShadowVideoView.START)
			v.start();
		if (!v.isPlaying())
			return;
		if (video == null || !video.source.equals(source)) {
			v.seekTo(v.getCurrentPosition() + millis);
			return;
		}
		if (video.ended) {
			// started again after its end: from the start, as a device's player does
			video.ended = false;
			v.seekTo(0);
		} else if (((Seeks) s).moved) {
			video.end = Math.max(video.end, v.getCurrentPosition() + LENGTH);
			s.setDuration(video.end);
		}
		v.seekTo(Math.min(v.getCurrentPosition() + millis, video.end));
		((Seeks) s).moved = false;
		if (v.getCurrentPosition() >= video.end) {
			v.pause();
			video.ended = true;
			System.out.println("video: played to its end " + source);
			if (s.getOnCompletionListener() != null)
				s.getOnCompletionListener().onCompletion(player(source));
		}
	}

	/** A player of that source, prepared (the one a listener is handed). */
	private static MediaPlayer player(String source) {
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(source);
			mp.prepare();
		} catch (Exception e) {
			// the listener gets it unprepared
		}
		return mp;
	}

	private boolean readable(VideoView v, String source) {
		return readable.computeIfAbsent(source, src -> {
			Uri uri = Uri.parse(src);
			String scheme = uri.getScheme() == null ? "file" : uri.getScheme();
			try {
				switch (scheme) {
				case "file":
					return new File(uri.getPath()).canRead();
				case "android.resource":
					return v.getResources().getResourceEntryName(Integer.parseInt(uri.getLastPathSegment())) != null;
				case "http":
				case "https":
					HttpURLConnection c = (HttpURLConnection) new URL(src).openConnection();
					c.setConnectTimeout(5000);
					c.setReadTimeout(5000);
					int code = c.getResponseCode();
					c.disconnect();
					return code / 100 == 2;
				default:
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		});
	}
}
