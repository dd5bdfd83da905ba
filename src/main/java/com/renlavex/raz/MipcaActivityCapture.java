/*
 * Scans QR codes from two sources. For live scanning, initCamera opens the camera once the preview
 * surface exists and asks CameraManager for one preview frame and one autofocus at a time, both
 * delivered to previewHandler. handleMessage decodes each frame and asks for another until one
 * succeeds. For picture scanning, the picker result is resolved to a file path and decoded on a
 * separate thread by DecodeRunnable. Both paths end in onResultHandler.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renlavex.raz.zxing.camera.CameraManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 二维码扫描：相机预览一帧一帧交给 ZXing 解码，也可从相册选一张图片解码。扫到的文字以 "result"
 * 返回给调用者（RESULT_OK）。
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Handler.Callback {

	private static final int REQUEST_CODE_PHOTO = 100;

	ProgressDialog progressDialog;
	Bitmap scanBitmap;
	String scanImagePath;
	Handler handler = new CaptureHandler(this);

	/** 预览帧（R.id.decode）和自动对焦（R.id.auto_focus）的消息 */
	private final Handler previewHandler = new Handler(this);
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();
	private boolean hasSurface = false;
	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_capture);
		CameraManager.init(getApplication());
		findViewById(R.id.btn_quit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(Intent.createChooser(pick, "选择二维码图片"), REQUEST_CODE_PHOTO);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		// A surface kept from an earlier resume is used at once. Otherwise the camera waits for
		// surfaceCreated.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}
		initBeepSound();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pending frame and focus messages are dropped first, so none reaches handleMessage after
		// the camera closes.
		previewHandler.removeCallbacksAndMessages(null);
		CameraManager.get().stopPreview();
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// On failure a toast is shown and no preview or frame request starts, so scanning
			// stays idle.
			Toast.makeText(this, "Cannot open camera", Toast.LENGTH_LONG).show();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(this, "Cannot open camera", Toast.LENGTH_LONG).show();
			return;
		}
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(previewHandler, R.id.decode);
		CameraManager.get().requestAutoFocus(previewHandler, R.id.auto_focus);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for a new surface instead of using the destroyed one.
		hasSurface = false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == R.id.auto_focus) {
			// Requesting focus again after each focus message keeps autofocus cycling while the
			// screen is active.
			CameraManager.get().requestAutoFocus(previewHandler, R.id.auto_focus);
		} else if (msg.what == R.id.decode) {
			Result result = decodePreview((byte[]) msg.obj, msg.arg1, msg.arg2);
			if (result != null) {
				playBeepSound();
				returnScanResult(this, result.getText(), null);
			} else {
				// When no code is found, exactly one more frame is requested, so only one decode
				// is pending at a time.
				CameraManager.get().requestPreviewFrame(previewHandler, R.id.decode);
			}
		}
		return true;
	}

	/**
	 * The preview is landscape and the screen portrait, so the frame is turned a quarter turn before
	 * the framing rectangle is cut from it.
	 */
	private Result decodePreview(byte[] data, int width, int height) {
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Turns the luminance a quarter turn clockwise, so the output is height wide and
				// width tall. Example with width 4 and height 2: source pixel (0,0) lands at index
				// 1 and (0,1) at index 0, so source column 0 becomes output row 0.
				rotated[x * height + height - y - 1] = data[x + y * width];
			}
		}
		try {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
					CameraManager.get().buildLuminanceSource(rotated, height, width)));
			return multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			return null;
		} finally {
			// The reader is reset in finally so state from decodeWithState never carries into the
			// next frame.
			multiFormatReader.reset();
		}
	}

	/**
	 * Decodes a QR code in a picture file; null when there is none. The picture is read scaled down
	 * to about 200 pixels a side and kept in scanBitmap.
	 */
	Result decodeImageFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decodePicture(path, options);
		// Only the height sets the scale. Example: a picture 1000 pixels tall gives 5, which
		// BitmapFactory rounds down to 4, for about 250 pixels. Anything under 400 pixels tall
		// gives 1 and is decoded at full size.
		options.inSampleSize = Math.max(1, (int) (options.outHeight / 200f));
		options.inJustDecodeBounds = false;
		scanBitmap = decodePicture(path, options);
		if (scanBitmap == null) {
			return null;
		}
		int width = scanBitmap.getWidth();
		int height = scanBitmap.getHeight();
		int[] pixels = new int[width * height];
		scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			return new QRCodeReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
		} catch (ReaderException e) {
			return null;
		}
	}

	private Bitmap decodePicture(String path, BitmapFactory.Options options) {
		try {
			// The stream is closed in finally even when decoding throws. An IOException from
			// opening or closing yields null.
			FileInputStream in = new FileInputStream(path);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null) {
			scanImagePath = imagePath(data.getData());
			progressDialog = ProgressDialog.show(this, null, "正在扫描...", true);
			new Thread(new DecodeRunnable(this)).start();
		}
	}

	private String imagePath(Uri uri) {
		// A file URI already carries the path. Other URIs are looked up in MediaStore's DATA
		// column, giving null when there is no cursor or no row.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null,
				null);
		if (cursor == null) {
			return null;
		}
		String path = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return path;
	}

	static void returnScanResult(MipcaActivityCapture activity, String resultString, Bitmap bitmap) {
		// Static entry point for callers that hold the activity. It forwards only the text.
		activity.onResultHandler(resultString);
	}

	private void onResultHandler(String resultString) {
		// Empty or null text shows a toast and leaves the scanner open.
		if (TextUtils.isEmpty(resultString)) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("result", resultString);
		resultIntent.putExtras(bundle);
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	private void initBeepSound() {
		// The beep player is created once and kept across resumes. setVolumeControlStream ties the
		// volume keys to the music stream while this screen is shown.
		if (mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = MediaPlayer.create(this, R.raw.beep);
			if (mediaPlayer != null) {
				mediaPlayer.setOnCompletionListener(new LoopCompletionListener(this));
			}
		}
	}

	private void playBeepSound() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}
}
