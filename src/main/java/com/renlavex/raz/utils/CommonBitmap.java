/*
 * Turns image files into drawables and bitmaps for views. drawableChange decodes path + name +
 * ".png" from the file system, and CommonAnimation's frame builders call it for every frame.
 * changeDrawable and changeDrawableSetImage decode a packaged resource through readBitmap and
 * apply it as a view background or an ImageView image.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CommonBitmap {

	/**
	 * 从资源包目录读取图片：path 以 "/" 结尾，name 不带扩展名，读取 path + name + ".png"。
	 * 图片按原像素尺寸显示。A missing file gives a drawable with no bitmap, which draws nothing.
	 */
	public static BitmapDrawable drawableChange(String path, String name) {
		// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
		// which gives the empty drawable described above.
		Bitmap bitmap = BitmapFactory.decodeFile(path + name + ".png");
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	/**
	 * 帧动画的一帧，与 drawableChange 读取同一个文件。
	 */
	public static BitmapDrawable drawableBmp(String path, String name) {
		return drawableChange(path, name);
	}

	/**
	 * 以资源原始尺寸解码，设为控件背景（不按屏幕密度缩放）。
	 */
	public static void changeDrawable(Context context, View view, int resId) {
		view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), readBitmap(context, resId)));
	}

	/**
	 * 与 changeDrawable 相同的解码，设为 ImageView 的前景图片。
	 */
	public static void changeDrawableSetImage(Context context, ImageView view, int resId) {
		view.setImageBitmap(readBitmap(context, resId));
	}

	private static Bitmap readBitmap(Context context, int resId) {
		// decodeStream is given no options, so the raw resource bytes are decoded at their own
		// size. The stream is closed after decoding, and a failure to close is only logged.
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
