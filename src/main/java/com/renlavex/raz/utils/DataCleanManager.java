/*
 * Deletes each file directly inside the app's shared_prefs folder; if the folder is missing,
 * listFiles gives null and nothing happens.
 */
package com.renlavex.raz.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

	/** 删除应用 shared_prefs 文件夹里的所有文件 */
	public static void cleanSharedPreference(Context context) {
		File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
