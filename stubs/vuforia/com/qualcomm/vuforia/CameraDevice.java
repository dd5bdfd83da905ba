// Stand-in for the Vuforia AR SDK's CameraDevice: the AR camera. It opens and starts, but no mode can be set and it
// sees nothing, until a run or test puts a card in front of it with showTarget.
package com.qualcomm.vuforia;

public class CameraDevice {

	public static final class FOCUS_MODE {
		public static final int FOCUS_MODE_NORMAL = 0;
		public static final int FOCUS_MODE_CONTINUOUSAUTO = 1;

		private FOCUS_MODE() {
		}
	}

	public static final class CAMERA_DIRECTION {
		public static final int CAMERA_DIRECTION_DEFAULT = 0;
		public static final int CAMERA_DIRECTION_BACK = 1;
		public static final int CAMERA_DIRECTION_FRONT = 2;

		private CAMERA_DIRECTION() {
		}
	}

	private static final CameraDevice INSTANCE = new CameraDevice();

	private boolean opened;
	private boolean started;
	private String targetInView;

	private CameraDevice() {
	}

	public static CameraDevice getInstance() {
		return INSTANCE;
	}

	public boolean init(int camera) {
		opened = true;
		return true;
	}

	public boolean deinit() {
		opened = false;
		return true;
	}

	public boolean start() {
		started = opened;
		return started;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	/** A run or test names the image target the camera sees (null: nothing in view). */
	public void showTarget(String targetName) {
		targetInView = targetName;
	}

	/** The target in front of the started camera, or null. */
	String targetInView() {
		return started ? targetInView : null;
	}

	public boolean setFocusMode(int focusMode) {
		return false;
	}

	public boolean setFlashTorchMode(boolean on) {
		return false;
	}
}
