/*
 * Static helpers for pictures: image-loader display options that use one placeholder for every
 * state, decoding bitmaps from a path or a content Uri, wrapping bitmaps as drawables, stretching
 * a drawable onto a screen-sized bitmap, and greying images with a zero-saturation colour matrix.
 * Only showLeftDrawable needs an instance.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.InputStream;

public class ImageBiz {

	/**
	 * 网络图片的显示配置，加载中、地址为空和加载失败时都显示resId
	 */
	public static DisplayImageOptions imgOptions(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId)
				.showImageOnFail(resId).build();
	}

	/** 读取本地图片文件，读取失败时返回null */
	public static Bitmap drawableBmp(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** 按原图大小读取Uri指向的图片（不按屏幕密度缩放） */
	public static Bitmap readBitmapUri(Context context, Uri uri) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		// RGB_565 uses two bytes per pixel instead of the four of ARGB_8888 and has no alpha, so
		// transparent areas of the source lose their transparency.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static Drawable bitmapToDrawble(Bitmap bitmap, Context context) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 把图片画成一张屏幕大小的位图，作为背景使用
	 */
	public static Drawable drawableToBitmap(Drawable drawable, Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The drawable is stretched to exactly the screen's pixel size, so a 1280x720 picture on a
		// 1920x1080 screen scales 1.5 times each way, while other ratios distort.
		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, dm.widthPixels, dm.heightPixels);
		drawable.draw(canvas);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/** 黑白图片 */
	public static Bitmap grey(Bitmap bitmap) {
		// ARGB_8888 keeps the source's alpha in the grey copy, and the source bitmap itself is not
		// changed.
		Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(grey);
		Paint paint = new Paint();
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return grey;
	}

	/** 把控件当前的图片置灰，重新设置图片后恢复 */
	public static void grey(ImageView imageView) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		// mutate() gives this view its own drawable state, so the colour filter does not spread to
		// other views that share the same resource; the view must already have a drawable.
		Drawable drawable = imageView.getDrawable().mutate();
		drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
		imageView.setImageDrawable(drawable);
	}

	/** 设置文字左边的图片 */
	public void showLeftDrawable(Context context, TextView textView, int resId) {
		Drawable drawable = context.getResources().getDrawable(resId);
		// setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
		// used as its bounds.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
	}
}
