package com.renlavex.raz.zxing.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	private static final String TAG = CameraManager.class.getSimpleName();

	static final int SDK_INT;

	static {
		// Falls back to 10000 when the SDK string is not numeric, so the value then ranks above
		// any real API level.
		int sdk = 10000;
		try {
			sdk = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException nfe) {
			// keep the default
		}
		SDK_INT = sdk;
	}

	private static CameraManager instance;

	private Camera camera;
	private boolean initialized;
	private boolean previewing;
	private Rect framingRect;
	private Rect framingRectInPreview;

	private final Context context;
	private final CameraConfigurationManager configManager;
	private final boolean useOneShotPreviewCallback;

	/**
	 * Preview frames are delivered here, which we pass on to the registered
	 * handler. Make sure to clear the handler so it will only receive one
	 * message.
	 */
	private final PreviewCallbackHandler previewCallback;

	/**
	 * Autofocus callbacks arrive here, and are dispatched to the Handler which
	 * requested them.
	 */
	private final AutoFocusHandler autoFocusCallback;

	private CameraManager(Context context) {
		this.context = context;
		this.configManager = new CameraConfigurationManager(context);
		// This parse has no fallback, so a non-numeric SDK string throws here.
		int sdkInt = Integer.parseInt(Build.VERSION.SDK);
		// API levels above 3 use one-shot callbacks. Older levels use a repeating callback, which
		// stopPreview has to clear.
		useOneShotPreviewCallback = sdkInt > 3;
		previewCallback = new PreviewCallbackHandler(configManager,
				useOneShotPreviewCallback);
		autoFocusCallback = new AutoFocusHandler();
	}

	/**
	 * Initializes this static object with the Context of the calling Activity.
	 * 
	 * @param context
	 *            The Activity which wants to use the camera.
	 */
	public static void init(Context context) {
		// Only the first Context is kept and later calls are ignored. get() returns null until
		// this has run.
		if (instance == null) {
			instance = new CameraManager(context);
		}
	}

	/**
	 * Gets the CameraManager singleton instance.
	 * 
	 * @return A reference to the CameraManager singleton.
	 */
	public static CameraManager get() {
		return instance;
	}



	/**
	 * A factory method to build the appropriate LuminanceSource object based on
	 * the format of the preview buffers, as described by Camera.Parameters.
	 * 
	 * @param data
	 *            A preview frame.
	 * @param width
	 *            The width of the image.
	 * @param height
	 *            The height of the image.
	 * @return A PlanarYUVLuminanceSource instance.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width,
			int height) {
		Rect rect = getFramingRectInPreview();
		int previewFormat = configManager.getPreviewFormat();
		String previewFormatString = configManager.getPreviewFormatString();
		// The format constant is checked first, then the parameter string. Any other format
		// throws.
		switch (previewFormat) {
		case PixelFormat.YCbCr_420_SP:
		case PixelFormat.YCbCr_422_SP:
			return new PlanarYUVLuminanceSource(data, width, height, rect.left,
					rect.top, rect.width(), rect.height());

		default:
			// Intentional fall-through
		}
		if ("yuv420p".equals(previewFormatString)) {
			return new PlanarYUVLuminanceSource(data, width, height, rect.left,
					rect.top, rect.width(), rect.height());
		}
		throw new IllegalArgumentException("Unsupported picture format: "
				+ previewFormat + '/' + previewFormatString);
	}

	public void closeDriver() {
		if (camera != null) {
			IntroDelayRunnable.onCameraClosed();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Asks the camera hardware to execute the next one-shot preview callback
	 * when a frame next becomes available.
	 * 
	 * @param handler
	 *            The handler to send the message to.
	 * @param message
	 *            The what field of the message to be sent.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			if (useOneShotPreviewCallback) {
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/**
	 * Opens the camera driver and initializes the hardware parameters.
	 * 
	 * @param holder
	 *            The surface object which the camera will draw preview frames
	 *            into.
	 * @throws IOException
	 *             Indicates the camera driver failed to open.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// A null from Camera.open() is turned into an IOException.
			camera = Camera.open();
			// 将对象SurfaceHolder注册到client 端上。
			if (camera == null) {
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);
			// Hardware parameters are read only on the first open. Every open still applies the
			// desired parameters.
			if (!initialized) {
				initialized = true;
				configManager.initFromCameraParameters(camera);
			}
			configManager.setDesiredCameraParameters(camera);
			IntroDelayRunnable.onCameraOpened();
		}
	}

	/**
	 * Tells the camera to start drawing preview frames.
	 */
	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * Requests the camera do perform autofocus.
	 * 
	 * @param handler
	 *            The Handler to notify when the autofocus completes.
	 * @param message
	 *            The message to deliver.
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * Tells the camera to stop drawing preview frames.
	 */
	public void stopPreview() {
		if (camera != null && previewing) {
			// A one-shot callback removes itself, so only the repeating callback needs to be
			// cleared.
			if (!useOneShotPreviewCallback) {
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			// The handlers are cleared after stopping, so a callback that arrives late finds none
			// and sends nothing.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Calculates the framing rect which the UI should draw to show the user
	 * where to place the barcode.
	 * 
	 * @return The rectangle to draw on screen in window coordinates.
	 */
	public Rect getFramingRect() {
		Point screenResolution = configManager.getScreenResolution();
		// Computed once and cached. Returns null until the camera is open.
		if (framingRect == null) {
			if (camera == null) {
				return null;
			}
			int width = 0;
			int height = 0;
			// If the screen resolution is unavailable, width stays 0 and becomes 240, and the
			// offsets below stay 0.
			try {
				width = screenResolution.x * 3 / 4;
			 
				height = screenResolution.y * 3 / 4;

			} catch (Exception e) {
			}
			// The width is clamped to 240 if below it, to 480 in the range 481–700, and to 700
			// above that; these cases are square. Widths from 240 to 480 keep 3/4 of the screen
			// height, e.g. 480x800 gives 360x600.
			if (width < 240) {
				width = 240;
				height = 240;
			} else if (width > 480 && width <= 700) {
				width = 480;
				height = 480;
			} else if (width > 700) {
				width = 700;
				height = 700;
			}

			int leftOffset = 0;
			int topOffset = 0;
			try {
				leftOffset = (screenResolution.x - width) / 2;
				topOffset = (screenResolution.y - height) / 2;
			} catch (Exception e) {
			}
			// Centred on screen, e.g. 720x1280 gives a width of 540, clamped to 480, at left 120
			// and top 400.
			framingRect = new Rect(leftOffset, topOffset, leftOffset + width,
					topOffset + height);
			Log.d(TAG, "Calculated framing rect: " + framingRect);
		}
		return framingRect;
	}

	/**
	 * Like {@link #getFramingRect} but coordinates are in terms of the preview
	 * frame, not UI / screen.
	 */
	public Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect framingRect = getFramingRect();
			Rect rect = new Rect(framingRect);
			Point pointPreview = configManager.getCameraResolution();
			Point pointScreen = configManager.getScreenResolution();
			// The axes are crossed: left/right scale by preview y over screen x, and top/bottom by
			// preview x over screen y. This fits a portrait screen over a landscape preview, e.g.
			// screen 720x1280 with preview 1280x720 leaves 120/400 unchanged.
			rect.left = rect.left * pointPreview.y / pointScreen.x;
			rect.right = rect.right * pointPreview.y / pointScreen.x;
			rect.top = rect.top * pointPreview.x / pointScreen.y;
			rect.bottom = rect.bottom * pointPreview.x / pointScreen.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

 

}
