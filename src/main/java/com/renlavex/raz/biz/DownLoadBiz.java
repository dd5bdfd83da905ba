/*
 * Downloads a URL into a directory under external storage, skipping files that already exist. The
 * body is streamed to the file name with .tmp appended, and that file is renamed only after the
 * whole stream is written, so the final name appears only for complete downloads. Results are -1,
 * 0 or 1 as listed on downFile.
 */
package com.renlavex.raz.biz;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadBiz {

	/**
	 * 下载歌词文件
	 * 
	 * @return -1:下载失败 0:下载成功 1:文件已存在
	 */
	public int downLyric(String dirName, String urlStr, String fileName) {
		return downFile(dirName, urlStr, fileName);
	}

	/**
	 * 把urlStr下载到SD卡的dirName目录下，文件名为fileName
	 * 
	 * @return -1:下载失败 0:下载成功 1:文件已存在
	 */
	public int downFile(String dirName, String urlStr, String fileName) {
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dirName);
		File file = new File(dir, fileName);
		// An existing file returns 1 before any network access, so a file already in place is not
		// downloaded again.
		if (file.exists()) {
			return 1;
		}
		dir.mkdirs();
		File tempFile = new File(dir, fileName + ".tmp");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return -1;
			}
			try {
				InputStream in = conn.getInputStream();
				try {
					// FileOutputStream truncates, so a .tmp left by an earlier failed run is
					// overwritten rather than appended to.
					OutputStream out = new FileOutputStream(tempFile);
					try {
						byte[] buffer = new byte[4 * 1024];
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			tempFile.delete();
			return -1;
		}
		// 下载完整后再改名，中断的下载不会被当成已存在的文件
		return tempFile.renameTo(file) ? 0 : -1;
	}
}
