package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.qualcomm.vuforia.Renderer;
import com.qualcomm.vuforia.State;
import com.qualcomm.vuforia.Vec3F;
import com.qualcomm.vuforia.Vuforia;
import com.renlavex.raz.samples.appsession.SampleAppSession;
import com.renlavex.raz.samples.appsession.utils.Texture;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.utils.ConstantMagicGame;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws each camera frame of VideoPlayback and acts on the cards found in it: a card of a set that
 * is not unlocked asks for the activation card (PurchaseCheckHandler); an unlocked card plays its
 * video, counted once per visit of the screen; a video whose card leaves the view pauses.
 */
public class VideoRenderer implements GLSurfaceView.Renderer {

	/**
	 * Set by VideoPlayback for the card sets that show two targets at once (types 2, 6 and 19).
	 */
	static int rangeStart, rangeEnd, rangeLimit;

	private final VideoPlayback activity;
	private final SampleAppSession session;
	private final VideoPlayer[] videoPlayers;
	private final String[] movieNames;
	private final boolean[] isTracking;
	private Vector<Texture> textures;
	private final PurchaseCheckHandler purchaseHandler = new PurchaseCheckHandler(this);

	Vec3F[] videoPositionData;
	int[] videoTextureIds;
	boolean renderingStarted = false;

	public VideoRenderer(VideoPlayback activity, SampleAppSession session) {
		this.activity = activity;
		this.session = session;
		videoPlayers = new VideoPlayer[VideoPlayback.videoCount];
		movieNames = new String[VideoPlayback.videoCount];
		isTracking = new boolean[VideoPlayback.videoCount];
		videoPositionData = new Vec3F[VideoPlayback.videoCount];
		videoTextureIds = new int[VideoPlayback.videoCount];
		for (int i = 0; i < VideoPlayback.videoCount; i++) {
			videoPositionData[i] = new Vec3F();
		}
	}

	public void setTextures(Vector<Texture> textures) {
		this.textures = textures;
	}

	public void setVideoPlayerHelper(int target, VideoPlayer player) {
		videoPlayers[target] = player;
	}

	/**
	 * Loads the card's video now, from seekPosition, playing at once if playImmediately.
	 */
	public void requestLoad(int target, String movieName, int seekPosition, boolean playImmediately) {
		movieNames[target] = movieName;
		videoPlayers[target].load(movieName, playImmediately, seekPosition);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, Vuforia.requiresAlpha() ? 0.0f : 1.0f);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (!renderingStarted) {
			return;
		}
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		renderFrame();
	}

	/**
	 * Reads the frame's tracking state and starts or pauses the card videos.
	 */
	void renderFrame() {
		State state = Renderer.getInstance().begin();
		boolean[] tracked = new boolean[VideoPlayback.videoCount];
		for (int r = 0; r < state.getNumTrackableResults(); r++) {
			String name = state.getTrackableResult(r).getTrackable().getName();
			int target = targetIndex(name);
			if (target >= 0) {
				tracked[target] = true;
				if (!isTracking[target]) {
					onCardFound(target, name);
				}
			}
		}
		for (int i = 0; i < VideoPlayback.videoCount; i++) {
			if (isTracking[i] && !tracked[i] && videoPlayers[i].getStatus() == PlaybackStatus.PLAYING) {
				videoPlayers[i].pause();
			}
			isTracking[i] = tracked[i];
		}
		Renderer.getInstance().end();
	}

	/**
	 * The video of a card is the target name without its "-1" to "-5" variant mark.
	 */
	private int targetIndex(String name) {
		String base = name.replace("-1", "").replace("-2", "").replace("-3", "").replace("-4", "").replace("-5", "");
		for (int i = 0; i < VideoPlayback.videoCount; i++) {
			if (movieNames[i] != null && movieNames[i].replace("VideoPlayback/", "").equals(base + ".mp4")) {
				return i;
			}
		}
		return -1;
	}

	private void onCardFound(int target, String name) {
		AppState.magicIndex = AppState.cardType;
		if (!VideoPlayback.isunlocked) {
			purchaseHandler.sendEmptyMessage(0);
			return;
		}
		if (!VideoPlayback.playedFlags[target]) {
			VideoPlayback.playedFlags[target] = true;
			AppState.scanTimes[target]++;
			AppState.scanCount++;
			if (AppState.cardType == 1) {
				ConstantMagicGame.saveScanCardRecordTemp1(name);
			}
		}
		if (videoPlayers[target].getStatus() != PlaybackStatus.PLAYING) {
			activity.pauseOtherVideos(target);
			videoPlayers[target].play(activity.fourthOptionOn, activity.seekPositions[target]);
			activity.seekPositions[target] = -1;
		}
	}

	/**
	 * A card of a locked set opens the activation card scanner.
	 */
	void requireActivation() {
		activity.startCaptureActivity();
	}

	/**
	 * The video of a card covers its card, so a tap hits it while the card is in view.
	 */
	boolean isTapOnVideo(int target, float x, float y) {
		return isTracking[target];
	}
}
