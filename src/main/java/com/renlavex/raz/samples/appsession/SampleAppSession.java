package com.renlavex.raz.samples.appsession;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qualcomm.vuforia.CameraDevice;

/**
 * The AR session of a screen: sets up its tracker and data set, then reports onInitAR after the
 * screen's onCreate has finished; starts and stops the camera with the screen's life.
 */
public class SampleAppSession {

	private final SampleAppControl sessionControl;
	private boolean started = false;
	private boolean cameraRunning = false;
	private int camera = CameraDevice.CAMERA_DIRECTION.CAMERA_DIRECTION_DEFAULT;

	public SampleAppSession(SampleAppControl sessionControl) {
		this.sessionControl = sessionControl;
	}

	/**
	 * Sets the screen orientation, then initialises the tracker and loads the data set. The result
	 * goes to onInitAR on the main thread, after the caller's current work.
	 */
	public void initAR(Activity activity, int screenOrientation) {
		activity.setRequestedOrientation(screenOrientation);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				SampleAppException error = null;
				if (!sessionControl.initTracker2()) {
					error = new SampleAppException(SampleAppException.INITIALIZATION_FAILURE,
							"Failed to initialize tracker.");
				} else if (!sessionControl.loadDataSet()) {
					error = new SampleAppException(SampleAppException.LOADING_TRACKERS_FAILURE,
							"Failed to load tracker data.");
				}
				sessionControl.onInitAR(error);
			}
		});
	}

	public void startAR(int camera) throws SampleAppException {
		this.camera = camera;
		if (!CameraDevice.getInstance().init(camera)) {
			throw new SampleAppException(SampleAppException.CAMERA_INITIALIZATION_FAILURE,
					"Unable to open camera device: " + camera);
		}
		if (!CameraDevice.getInstance().start()) {
			CameraDevice.getInstance().deinit();
			throw new SampleAppException(SampleAppException.CAMERA_INITIALIZATION_FAILURE,
					"Unable to start camera device: " + camera);
		}
		cameraRunning = true;
		sessionControl.startTracker();
		started = true;
	}

	public void stopAR() throws SampleAppException {
		stopCamera();
		started = false;
		boolean unloaded = sessionControl.destroyDataSet();
		boolean deinitialised = sessionControl.deinitTracker2();
		if (!unloaded || !deinitialised) {
			throw new SampleAppException(SampleAppException.UNLOADING_TRACKERS_FAILURE,
					"Failed to unload the tracker data.");
		}
	}

	public void resumeAR() throws SampleAppException {
		if (started) {
			startAR(camera);
		}
	}

	public void pauseAR() throws SampleAppException {
		if (started) {
			stopCamera();
		}
	}

	public void stopCamera() {
		if (cameraRunning) {
			sessionControl.stopTracker();
			CameraDevice.getInstance().stop();
			CameraDevice.getInstance().deinit();
			cameraRunning = false;
		}
	}
}
