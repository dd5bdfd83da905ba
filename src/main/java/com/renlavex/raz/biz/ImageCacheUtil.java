/*
 * Decodes bitmaps from a file path, a byte array or a content URI through BitmapFactory, and
 * returns null on failure instead of throwing. getResizedBitmap can build decode options before it
 * hands off to decode. recodeResPic turns a resource id into a resource URI so the resource goes
 * through the same URI branch. readSdPic wraps a local path as a file URI.
 */
package com.renlavex.raz.biz;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public class ImageCacheUtil {

	/**
	 * Only the first non-null source is used, in the order path, bytes, URI, and if all three are
	 * null the result is null. opts may be null, which BitmapFactory treats as default options.
	 * context is only dereferenced on the URI branch.
	 */
	public static Bitmap decode(String imageFile, byte data[], Context context, Uri imageUri,
			BitmapFactory.Options opts) {
		Bitmap bm = null;
		if (imageFile != null) {
			bm = BitmapFactory.decodeFile(imageFile, opts);
		} else if (data != null) {
			bm = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		} else if (imageUri != null) {
			ContentResolver resolver = context.getContentResolver();
			InputStream is = null;
			// Both Exception and OutOfMemoryError are caught, so an unreadable stream or an
			// oversized image yields a null bitmap. The finally block closes the stream even when
			// decoding throws.
			try {
				is = resolver.openInputStream(imageUri);
				bm = BitmapFactory.decodeStream(is, null, opts);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bm;
	}

	/**
	 * Decodes the picture from a file path, byte data or uri. When sampleSize is
	 * greater than 0 the bitmap is decoded as RGB_565 with a sample size of 1.
	 * 
	 * @param sampleSize
	 *            decode options are applied only when greater than 0
	 * @param resize
	 *            not used
	 */
	public static Bitmap getResizedBitmap(String imageFile, byte data[], Context context, Uri imageUri,
			int sampleSize, boolean resize) {

		Bitmap bm = null;
		BitmapFactory.Options opts = null;
		if (sampleSize > 0) {
			opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inInputShareable = true;
			opts.inPurgeable = true;
			opts.inSampleSize = 1;
		}

		try {
			bm = decode(imageFile, data, context, imageUri, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bm;
	}

	public static Uri readSdPic(String imageUrl) {
		return Uri.fromFile(new File(imageUrl));
	}

	@SuppressWarnings("unused")
	private static int sampleSize(int n, int max) {
		int count = 1;
		for (int i = 0; i < 10; i++) {
			if (n >= max * 2) {
				n = n / 2;
				count = count * 2;
			} else {
				break;
			}
		}
		return count;
	}

	public Bitmap recodeResPic(Context context, int resId) {

		Resources resources = context.getResources();
		// The URI is built from the resource's own package, type and entry names, so the URI
		// branch of decode can open it through the content resolver.
		Uri uri = Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/"
				+ resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId));

		// Passing 100 only switches on the RGB_565 options; the sample size set there remains 1.
		return getResizedBitmap(null, null, context, uri, 100, false);
	}

	public Bitmap recodeResPic(Context context, int resId, int sampleSize) {

		Resources resources = context.getResources();
		Uri uri = Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/"
				+ resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId));

		return getResizedBitmap(null, null, context, uri, sampleSize, false);
	}

}
