/*
 * Builds the two intents for getting a picture: one lets any image source answer, the other asks
 * the camera to write a full-size photo into a new DCIM file.
 */
package com.renlavex.raz.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class ImageUtil {

	/** 从相册选择图片 */
	public static Intent choosePicture() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		return intent;
	}

	/**
	 * 拍照并保存原图：照片写到 EXTRA_OUTPUT 指向的文件，调用方从返回的 Intent 中取这个 Uri。
	 */
	public static Intent takeBigPicture() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		dir.mkdirs();
		// The name is the current time in milliseconds, so each call normally gets a fresh file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}
}
