/*
 * Groups file helpers. They check for a file on external storage, delete a single file, shrink an
 * image into a JPEG whose longest side is at most 800 pixels, and copy a stream until its
 * AsyncTask is cancelled.
 */
package com.renlavex.raz.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/** 上传图片的最长边 */
	private static final int MAX_SIZE = 800;

	/** SD 卡 dir 文件夹下是否有 fileName */
	public boolean isFileExist(String fileName, String dir) {
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dir + "/"
				+ fileName).exists();
	}

	public static void delFile(String path) {
		File file = new File(path);
		if (file.isFile()) {
			file.delete();
		}
	}

	/**
	 * 把图片缩小到最长边不超过 800 像素，存为 JPEG 到 targetPath，返回压缩后的文件。
	 */
	public static File compressFile(String sourcePath, String targetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first decode only reads the size. If it fails, the sizes stay -1, the loop keeps a
		// sample size of 1, and the real decode below returns null.
		BitmapFactory.decodeFile(sourcePath, options);
		int sampleSize = 1;
		// The sample size doubles until the longest side fits: 3000x2000 tries 3000, then 1500,
		// then 750, so the image decodes at a quarter size, 750x500.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
		if (bitmap == null) {
			return null;
		}
		File target = new File(targetPath);
		try {
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			FileOutputStream out = new FileOutputStream(target);
			try {
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
					return null;
				}
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return target;
	}

	/** 复制数据，任务取消时停止，返回复制的字节数 */
	public static long copy(InputStream in, OutputStream out, AsyncTask<?, ?, ?> task) throws IOException {
		long copied = 0;
		byte[] buffer = new byte[8192];
		int n;
		// The read comes before the cancel check, so on cancel the chunk just read is neither
		// written nor counted; neither stream is closed here.
		while ((n = in.read(buffer)) != -1 && !task.isCancelled()) {
			out.write(buffer, 0, n);
			copied += n;
		}
		out.flush();
		return copied;
	}
}
