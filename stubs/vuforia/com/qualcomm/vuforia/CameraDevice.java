// Stand-in for the Vuforia AR SDK's CameraDevice: the AR camera; there is no camera here, so it never starts and no mode can be set.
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

	private CameraDevice() {
	}

	public static CameraDevice getInstance() {
		return INSTANCE;
	}

	public boolean start() {
		return false;
	}

	public boolean setFocusMode(int focusMode) {
		return false;
	}

	public boolean setFlashTorchMode(boolean on) {
		return false;
	}
}
