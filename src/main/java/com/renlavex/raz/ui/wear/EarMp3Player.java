/*
 * Decides which audio source to play for a file name.
 */
package com.renlavex.raz.ui.wear;

import android.os.Environment;

import com.renlavex.raz.utils.FileUtil;

class EarMp3Player implements Runnable {

	final WearEarActivity activity;
	private final String mp3FileName;
	
	EarMp3Player(WearEarActivity activity, String mp3FileName) {
		this.activity = activity;
		this.mp3FileName = mp3FileName;
	}
	
	@Override
	public void run() {

		String mp3Path = activity.defaultMp3Path;

		// Swaps the last four characters for ".mp3", so "song.lrc" becomes "song.mp3". A name
		// shorter than four characters throws.
		String mp3NewName = mp3FileName.substring(0, mp3FileName.length() - 4) + ".mp3";
		FileUtil fileUtil = new FileUtil();
		// If that file exists in the LyricSync folder on external storage, its full path is played
		// with true. Otherwise defaultMp3Path is played with false.
		boolean isMp3Exist = fileUtil.isFileExist(mp3NewName, "LyricSync");
		if (isMp3Exist) {
			mp3Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/LyricSync/" + mp3NewName;

			activity.playMp3(mp3Path, true);
		} else
			activity.playMp3(mp3Path, false);

		System.out.println("------------------threadPlay------------------mp3Path----------" + mp3Path);
	}
}
