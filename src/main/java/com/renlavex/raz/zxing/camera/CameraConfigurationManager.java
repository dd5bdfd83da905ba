/*
 * Holds the scanner's camera setup. initFromCameraParameters must run first: it reads the preview
 * format and the display size and chooses a preview size. setDesiredCameraParameters then applies
 * that size and turns the display 90 degrees for portrait. Before init, the getters return null or
 * 0.
 */
package com.renlavex.raz.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * Reads the screen size and the camera's preview settings, and picks the preview size closest to
 * the screen (a landscape preview for a portrait screen).
 */
final class CameraConfigurationManager {

	private static final String TAG = CameraConfigurationManager.class.getSimpleName();

	private final Context context;
	private Point screenResolution;
	private Point cameraResolution;
	private int previewFormat;
	private String previewFormatString;

	CameraConfigurationManager(Context context) {
		this.context = context;
	}

	void initFromCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		previewFormat = parameters.getPreviewFormat();
		previewFormatString = parameters.get("preview-format");
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenResolution = new Point();
		// Display.getSize gives the app's usable area in pixels, which may leave out system bars.
		display.getSize(screenResolution);
		Log.d(TAG, "Screen resolution: " + screenResolution);
		cameraResolution = findPreviewSize(parameters);
		Log.d(TAG, "Camera resolution: " + cameraResolution);
	}

	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
		camera.setDisplayOrientation(90);
	}

	Point getCameraResolution() {
		return cameraResolution;
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	int getPreviewFormat() {
		return previewFormat;
	}

	String getPreviewFormatString() {
		return previewFormatString;
	}

	/**
	 * The supported size whose long and short sides are nearest the screen's.
	 */
	private Point findPreviewSize(Camera.Parameters parameters) {
		// Matching long side to long side and short to short fits a landscape camera size to a
		// portrait screen, e.g. a 720x1280 screen against size 1280x720 gives diff 0.
		int longSide = Math.max(screenResolution.x, screenResolution.y);
		int shortSide = Math.min(screenResolution.x, screenResolution.y);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		// The current preview size is the fallback when the camera lists no supported sizes.
		Camera.Size best = parameters.getPreviewSize();
		if (sizes != null) {
			int bestDiff = Integer.MAX_VALUE;
			for (Camera.Size size : sizes) {
				int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
				// Strict less-than keeps the first of equally close sizes in the camera's list
				// order.
				if (diff < bestDiff) {
					bestDiff = diff;
					best = size;
				}
			}
		}
		return new Point(best.width, best.height);
	}
}
