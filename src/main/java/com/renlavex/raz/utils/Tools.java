/*
 * Static helpers used around the app: storage and device checks, a seek delay that depends on the
 * Android version, the app's own package info, music volume steps, and file operations. The file
 * helpers build on one another. copyDirectiory walks a folder recursively, recreating each
 * subfolder and handing every plain file to copyFile, which creates the target's parent folders
 * and streams the bytes in 8 KB chunks. copyFile catches IOException and only prints it, so its
 * callers never see an exception.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class Tools {

	/** SD 卡是否可用 */
	public static boolean sdCard() {
		// Only the fully mounted state counts; a read-only mount returns false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 视频跳转后画面是否会延迟。4.1 以前的系统播放器 seekTo 之后要晚一些才到位，视频分段的时间要提前。
	 */
	public static boolean isDelay() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
	}

	/** 视频分段时间要提前的毫秒数 */
	public static int delayTime() {
		// Below API 16 this is 500 ms, otherwise 0, so callers can subtract it unconditionally.
		return isDelay() ? 500 : 0;
	}

	/** 设备型号 */
	public static String getDeviceType() {
		return Build.MODEL;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static PackageInfo getAppInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// On lookup failure an empty PackageInfo comes back instead of null, so versionName is
			// null and versionCode is 0.
			return new PackageInfo();
		}
	}

	/** 谷歌市场渠道 */
	public static boolean isGooglemarket(Context context) {
		return "google".equals(new BaseCommon().getChannelCode(context));
	}

	/** 音量加减一格 */
	public static void updateSTREAM_MUSIC(Context context, boolean raise) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				raise ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	}

	/** 大写字母转小写 */
	public static String exChangeDaToXiao(String str) {
		return str.toLowerCase(Locale.US);
	}

	/** 创建文件夹 */
	public static void createFiles(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public static void delOneFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/** 删除文件或整个文件夹 */
	public void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					deleteFile(child);
				}
			}
		}
		// Runs after the children are gone, since File.delete fails on a non-empty directory.
		file.delete();
	}

	public static void copyFile(String from, String to) {
		try {
			File target = new File(to);
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			InputStream in = new FileInputStream(from);
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 复制整个文件夹，成功返回 true */
	public static boolean copyDirectiory(String fromDir, String toDir) throws IOException {
		File from = new File(fromDir);
		File[] files = from.listFiles();
		// listFiles gives null when fromDir is missing or is not a directory, so nothing is
		// created and false is returned.
		if (files == null) {
			return false;
		}
		new File(toDir).mkdirs();
		for (File file : files) {
			String target = toDir + "/" + file.getName();
			if (file.isDirectory()) {
				copyDirectiory(file.getPath(), target);
			} else {
				copyFile(file.getPath(), target);
			}
		}
		// True only means the listing succeeded; copy errors inside copyFile are printed there and
		// not reported here.
		return true;
	}
}
