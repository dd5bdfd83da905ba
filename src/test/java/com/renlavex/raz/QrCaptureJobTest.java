/*
 * Tests the QR capture activity in two ways. One test feeds the camera preview callback a blank
 * frame, and then a frame with a generated code drawn in the middle of the viewfinder. The other
 * saves a generated code as a PNG and returns it from the album chooser. ZXing's QRCodeWriter
 * makes both codes, and each test expects the activity to finish with the encoded text as its
 * result. The camera and its preview resolution are read out of CameraManager by reflection after
 * the surface callbacks have been called by hand.
 */
package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renlavex.raz.zxing.camera.CameraManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * QR capture: ZXing decodes the preview frames that the test hands Robolectric's camera (a blank
 * one first, then one showing a card's code), and a picture chosen from the album.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class QrCaptureJobTest {

	/**
	 * Returns a size-by-size matrix of the text's QR code, in which set bits are the dark modules.
	 */
	private static BitMatrix qr(String text, int size) throws Exception {
		return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
	}

	private ActivityController<MipcaActivityCapture> open() {
		// Every media source gets a 200 ms duration and no preparation delay, so the sounds the
		// activity plays can be prepared under the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		return Robolectric.buildActivity(MipcaActivityCapture.class, new Intent()).setup();
	}

	@Test
	public void theCameraFrameShowingACodeIsDecoded() throws Exception {
		ActivityController<MipcaActivityCapture> controller = open();
		MipcaActivityCapture activity = controller.get();
		SurfaceView preview = activity.findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		// Calls surfaceCreated on each registered callback by hand; the camera fields read below
		// are taken after these calls.
		for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(holder);
		// The camera and the preview resolution are private to CameraManager and its config
		// manager, so they are read by reflection.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		Point size = ReflectionHelpers.callInstanceMethod(
				ReflectionHelpers.getField(CameraManager.get(), "configManager"), "getCameraResolution");
		int width = size.x, height = size.y;

		// a frame with nothing in it: no result, the next frame is asked for
		byte[] blank = new byte[width * height * 3 / 2];
		// Only the luma plane is filled, with a flat grey of 200, so the frame holds no code.
		java.util.Arrays.fill(blank, 0, width * height, (byte) 200);
		shadowOf(camera).invokePreviewCallback(blank);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// a frame of the screen's upright view with the code in the middle of the viewfinder
		Rect frame = CameraManager.get().getFramingRectInPreview();
		// The code is three quarters of the framing rectangle's shorter side; for example, a
		// 300x400 rectangle gives a 225-pixel code, centred on the rectangle.
		int side = Math.min(frame.width(), frame.height()) * 3 / 4;
		BitMatrix code = qr("4000001", side);
		int left = frame.centerX() - side / 2, top = frame.centerY() - side / 2;
		byte[] data = new byte[width * height * 3 / 2];
		// Each frame pixel (x, y) is turned a quarter turn into the upright portrait view, where
		// its column is height - y - 1 and its row is x; the code's offsets are then subtracted.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// upright pixel (height - y - 1, x) of the portrait view
				int ux = height - y - 1 - left, uy = x - top;
				boolean dark = ux >= 0 && uy >= 0 && ux < side && uy < side && code.get(ux, uy);
				// Pixels outside the code are written white (255), so the code is surrounded by
				// light pixels; only luma bytes are written.
				data[x + y * width] = (byte) (dark ? 0 : 255);
			}
		}
		shadowOf(camera).invokePreviewCallback(data);
		shadowOf(Looper.getMainLooper()).idle();
		// The decode result arrives through the main looper, so the looper is idled before the
		// finish and the result extra are checked.
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("4000001", shadowOf(activity).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void aPictureFromTheAlbumIsDecoded() throws Exception {
		MipcaActivityCapture activity = open().get();
		BitMatrix code = qr("4000002", 200);
		// The code is drawn pixel by pixel in black and white and saved as a lossless PNG in the
		// cache directory.
		Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 200; y++)
			for (int x = 0; x < 200; x++)
				picture.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity.findViewById(R.id.photo).performClick();
		// The photo button starts a chooser for a result, and the file's URI is returned as the
		// picked item.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// The picture is decoded off the main thread, so each round sleeps and then runs the main
		// looper 20 ms ahead. There are up to 100 rounds, about two seconds in all, and the loop
		// stops once the activity finishes.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertEquals("4000002", shadowOf(activity).getResultIntent().getStringExtra("result"));
	}
}
