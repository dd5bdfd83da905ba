/*
 * Decodes an image asset into a Bitmap and repacks its ARGB pixels into a direct, native-order
 * buffer of RGBA bytes, four per pixel, with the width and height stored alongside.
 */
package com.renlavex.raz.samples.appsession.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An RGBA image read from the APK's assets, ready to be uploaded as a GL texture.
 */
public class Texture {

	private static final String LOGTAG = "Texture";

	public int mWidth;
	public int mHeight;
	public ByteBuffer mData;

	/**
	 * Returns null when the asset cannot be read or decoded.
	 */
	public static Texture loadTextureFromApk(String fileName, AssetManager assets) {
		InputStream inputStream = null;
		try {
			inputStream = assets.open(fileName, AssetManager.ACCESS_BUFFER);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			if (bitmap == null) {
				return null;
			}
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

			Texture texture = new Texture();
			texture.mWidth = bitmap.getWidth();
			texture.mHeight = bitmap.getHeight();
			texture.mData = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder());
			for (int p : pixels) {
				// Moves alpha from the top byte to the last: for example, 0x80FF2010 is written as
				// FF, 20, 10, 80.
				texture.mData.put((byte) (p >>> 16));
				texture.mData.put((byte) (p >>> 8));
				texture.mData.put((byte) p);
				texture.mData.put((byte) (p >>> 24));
			}
			// After the puts the position sits at the end of the buffer, so it is reset for
			// readers to start at the first pixel.
			texture.mData.rewind();
			return texture;
		} catch (IOException e) {
			Log.e(LOGTAG, "Failed to load texture '" + fileName + "' from APK");
			return null;
		} finally {
			// The stream is closed on every path, including the null-bitmap return; a failure
			// while closing is ignored.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
