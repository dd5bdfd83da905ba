package com.renlavex.raz.zxing.camera;

import android.util.Log;

/**
 * Hooks that CameraManager calls when it opens and closes the camera driver. This build keeps
 * no flashlight or other device setting for the scanner, so they only log.
 */
final class IntroDelayRunnable {

	private static final String TAG = IntroDelayRunnable.class.getSimpleName();

	private IntroDelayRunnable() {
	}

	static void onCameraOpened() {
		Log.d(TAG, "Camera opened");
	}

	static void onCameraClosed() {
		Log.d(TAG, "Camera closed");
	}
}
