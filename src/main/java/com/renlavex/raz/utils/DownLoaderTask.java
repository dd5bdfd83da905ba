/*
 * Fetches one URL into a file on a background thread and, when the transfer succeeds, hands zip
 * archives to ZipExtractorTask for unpacking. The constructor sets the global Constant.isdowload
 * flag to true and names the target file after the URL path. doInBackground runs download, which
 * streams the response through copy into ProgressReportingOutputStream; clearing the flag
 * elsewhere stops the copy loop. The stream adds each written chunk to mProgress, which
 * onPostExecute compares with len before extracting under Constant.sdcard_path.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.EventTracker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownLoaderTask extends AsyncTask<Void, Integer, Long> {

	private final String TAG = "DownLoaderTask";
	private URL mUrl;
	private File mFile;
	int mProgress = 0;
	private ProgressReportingOutputStream mOutputStream;
	// 下载保存路径
	private String outpath;
	// 岛的类型
	private String gameid;
	// 岛的title
	private String gameName;
	private String gameTitle;
	private Context mContext;
	private long len;
	private String downloadName;

	public DownLoaderTask(String url, String outpath, String gameName,
			String gameid, String gameTitle, Context mContext) {
		// Constant.isdowload is shared by every task, so creating one sets it back to true for any
		// copy loop still reading it.
		Constant.isdowload = true;
		if (mContext != null) {
			this.mContext = mContext;
		}
		this.gameid = gameid;
		this.gameName = gameName;
		this.outpath = outpath;
		this.gameTitle = gameTitle;
		this.downloadName = EventTracker.getIslandId(gameTitle);
		
		try {
			mUrl = new URL(url);
			// The local file takes the last segment of the URL path, placed inside outpath. A
			// malformed URL leaves mUrl and mFile null, and download then throws
			// NullPointerException at openConnection.
			String name = new File(mUrl.getPath()).getName();
			mFile = new File(outpath, name);
			Log.d(TAG, "out=" + outpath + ", name=" + name + ",mUrl.getFile()="
					+ mUrl.getFile());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPreExecute() {
	}

	private int copy(InputStream istream, OutputStream ostream) {

		// Returns the number of bytes written, or -1 on IOException. Because read runs before the
		// flag check, the chunk read when the flag is found false is dropped rather than written.
		byte[] buffer = new byte[8192];
		int count = 0;
		int progressCount = 0;
		BufferedInputStream bistream = new BufferedInputStream(istream,
				buffer.length);
		BufferedOutputStream bostream = new BufferedOutputStream(ostream,
				buffer.length);
		try {
			// Constant.isdowload 为 false 时中止下载
			while ((count = bistream.read(buffer, 0, buffer.length)) != -1
					&& Constant.isdowload) {
				bostream.write(buffer, 0, count);
				progressCount += count;
			}
			bostream.flush();
		} catch (IOException e) {
			e.printStackTrace();
			progressCount = -1;
		} finally {
			try {
				// Closing the buffered stream flushes it and also closes the
				// ProgressReportingOutputStream beneath it.
				bostream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				bistream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return progressCount;
	}

	private long download() {
		URLConnection connection = null;
		int bytesCopied = 0;
		try {
			connection = mUrl.openConnection();
			// getContentLength returns an int, or -1 when the length is unknown. A known length
			// equal to the size of an existing file skips the transfer and returns 0, which
			// onPostExecute treats as success.
			int length = connection.getContentLength();

			if (mFile.exists() && length == mFile.length()) {
				Log.d(TAG, "file " + mFile.getName() + " already exits!!");
				return 0;
			}
			mFile.getParentFile().mkdirs();
			InputStream input = connection.getInputStream();
			// might be -1: server did not report the length
			mOutputStream = new ProgressReportingOutputStream(this, mFile);
			publishProgress(0, length);
			bytesCopied = copy(input, mOutputStream);
			// A short, failed or stopped transfer is logged and returned as -1.
			if ((bytesCopied != length && length != -1) || bytesCopied < 0
					|| !Constant.isdowload) {
				Log.e(TAG, "Download incomplete bytesCopied=" + bytesCopied
						+ ", length" + length);
				bytesCopied = -1;
			}
			mOutputStream.close();
			// len keeps the final count, or -1 on failure, for onPostExecute; after the early
			// return above it stays 0.
			len = bytesCopied;
		} catch (IOException e) {
			e.printStackTrace();
			bytesCopied = -1;
			len = -1;
		}
		return bytesCopied;
	}

	@Override
	protected Long doInBackground(Void... params) {
		return download();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(Long result) {
		if (isCancelled()) {
			Log.e(TAG, "-------cancel=true");
			return;
		}
		// The extraction folder is raz_english/gameName under the sdcard path, with a gameTitle
		// subfolder added only when both names are non-empty and different.
		String parent = Constant.sdcard_path + "/raz_english/" + gameName
				+ "/";
		if (!StringBiz.isEmpty(gameName) && !StringBiz.isEmpty(gameTitle)
				&& !gameName.equals(gameTitle)) {
			parent = parent + gameTitle + "/";
		}
		File outFile = new File(parent);
		if (!outFile.exists()) {
			outFile.mkdirs();
		}

		Log.e(TAG, "mProgress=" + mProgress + "------len=" + len
				+ "------result=" + result);
		// mProgress counts the bytes written through ProgressReportingOutputStream, and len holds
		// the byte count only when download() completes a transfer; otherwise it is -1.
		if (result == 0 || len == mProgress) {
			// The archive path joins outpath and the file name directly, so it names the
			// downloaded file only when outpath ends with a separator; only names containing .zip
			// are extracted.
			if ((outpath + mFile.getName())
					.contains(".zip")) {
				ZipExtractorTask task = new ZipExtractorTask(outpath
						+ mFile.getName(), parent, gameid, gameTitle,
						mContext, true);
				task.execute();
			}
		}

	}

	static final class ProgressReportingOutputStream extends FileOutputStream {

		final DownLoaderTask owner;

		public ProgressReportingOutputStream(DownLoaderTask owner, File file)
				throws FileNotFoundException {
			super(file);
			this.owner = owner;
		}

		@Override
		public void write(byte[] buffer, int byteOffset, int byteCount)
				throws IOException {
			super.write(buffer, byteOffset, byteCount);
			// Runs on the background thread inside copy and receives chunks of up to 8192 bytes
			// from the buffered stream; the running total in mProgress is what onPostExecute
			// compares with len.
			owner.mProgress += byteCount;
			owner.publishProgress(owner.mProgress);
		}
	}
}
