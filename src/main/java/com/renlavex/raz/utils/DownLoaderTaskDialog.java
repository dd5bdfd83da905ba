/*
 * Downloads one file from a URL into an output directory on a background thread, showing a
 * horizontal progress dialog when a context is given, and passes a finished .zip to
 * ZipExtractorTaskDialog for extraction. The constructor resets the shared download flags, pauses
 * the child-lock alarm and resolves the target file. After execute(), onPreExecute shows the
 * dialog, doInBackground downloads, and onPostExecute logs the outcome and extracts. Bytes flow
 * from the connection through copy into ProgressReportingOutputStream, whose writes add to
 * mProgress and publish it for onProgressUpdate to turn into a percentage. Cancelling the dialog
 * cancels the task, and copy stops after its current chunk.
 */
package com.renlavex.raz.utils;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.renlavex.raz.childLock.BabylockService;
import com.renlavex.raz.childLock.LockOverlayView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.state.DownloadState;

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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownLoaderTaskDialog extends AsyncTask<Void, Integer, Long> {
	private final String TAG = "DownLoaderTask";
	private ProgressReportingOutputStream mOutputStream;
	private URL mUrl;
	private File mFile;
	/**
	 * Running total of bytes passed to the file stream; onPostExecute compares it with len to
	 * detect a short write.
	 */
	int mProgress = 0;
	/**
	 * Bytes read by copy, set only when download does not throw; stays 0 when the existing file is
	 * kept.
	 */
	private long len;
	ProgressDialog mDialog;
	private String gameid, outpath, gameName,gameTitle;
	/**
	 * Length reported by the server, or -1 when unknown; onProgressUpdate divides by it and skips
	 * count updates at -1.
	 */
	private double contentLength;
	private String downloadName;
	Context mContext;

	// Shows a hint asking for the network download permission
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, "请打开网络下载权限", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	public DownLoaderTaskDialog(String url, String out, String gameName,
			String gameid, String gameTitle, Context context) {
		// The download state and the Constant flags are reset to false before anything else runs.
		EventBus.getDefault().post(new DownloadState(false));
		Constant.isdowload = false;
		Constant.download_finish = false;
		// Without a context no dialog is created, mContext stays null, and the alarm is not
		// paused.
		if (context == null) {
			mDialog = null;
		}else{
			mDialog = new ProgressDialog(context);
			this.mContext = context;
		}
		this.gameid = gameid;
		this.gameName = gameName;
		this.outpath = out;
		this.gameTitle = gameTitle;
		downloadName =EventTracker.getIslandId(gameTitle);
		if (mContext != null) {
			pauseAlermData();
		}
		EventTracker.logMapDownload(mContext, "下载开始", downloadName);
		try {
			mUrl = new URL(url);
			// The saved file keeps the last path segment of the URL, so a path /files/a.zip is
			// saved as a.zip inside out.
			String filename = new File(mUrl.getPath()).getName();
			mFile = new File(out, filename);
			Log.d(TAG, "out=" + out + ", name=" + filename + ",mUrl.getFile()="
					+ mUrl.getFile());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The cancel check runs after each 8192-byte chunk is written, so a cancelled task still
	 * flushes and closes a partial file. Returns the bytes read, not bytes confirmed on disk, or
	 * -1 when reading or writing fails.
	 */
	private int copy(InputStream in, OutputStream output) {
		int bytesCopied = 0;
		byte[] buffer = new byte[8192];
		BufferedInputStream input = new BufferedInputStream(in, 8192);
		BufferedOutputStream out = new BufferedOutputStream(output, 8192);
		try {
			while (true) {
				int bytesRead = input.read(buffer, 0, 8192);
				if (bytesRead == -1)
					break;
				out.write(buffer, 0, bytesRead);
				bytesCopied += bytesRead;
				if (isCancelled()) {
					break;
				}
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			bytesCopied = -1;
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bytesCopied;
	}

	/**
	 * Returns bytes read, 0 when the existing file is kept, or -1 on a connection or stream error.
	 */
	private long download() {
		int bytesCopied = 0;
		try {
			URLConnection connection = mUrl.openConnection();
			contentLength = connection.getContentLength();

			// A file already on disk with the reported length is kept, and the 0 returned here
			// counts as success in onPostExecute, so a zip is still extracted.
			if (mFile.exists() && contentLength == mFile.length()) {
				Log.d(TAG, "file " + mFile.getName() + " already exits!!");
				return 0;
			}
			mFile.getParentFile().mkdirs();
			InputStream input = connection.getInputStream();
			mOutputStream = new ProgressReportingOutputStream(mFile);
			// Two values tell onProgressUpdate about the total rather than a count: -1 makes the
			// bar indeterminate, otherwise its maximum becomes 100.
			publishProgress(0, (int) contentLength);
			bytesCopied = copy(input, mOutputStream);
			if (bytesCopied != contentLength && contentLength != -1) {
				Log.e(TAG, "Download incomplete bytesCopied=" + bytesCopied
						+ ", length" + contentLength);
			}
			mOutputStream.close();
			len = bytesCopied;

		} catch (IOException e) {
			e.printStackTrace();
			bytesCopied = -1;
		}
		return bytesCopied;
	}

	@Override
	protected Long doInBackground(Void... params) {
		return download();
	}

	final class ProgressReportingOutputStream extends FileOutputStream {

		public ProgressReportingOutputStream(File file)
				throws FileNotFoundException {
			super(file);
		}

		@Override
		public void write(byte[] buffer, int byteOffset, int byteCount)
				throws IOException {
			super.write(buffer, byteOffset, byteCount);
			// Counts bytes as copy's BufferedOutputStream passes them on, so this total can trail
			// the bytes read until the final flush.
			mProgress += byteCount;
			publishProgress(mProgress);
		}

	}

	public boolean isServiceWork(Context mContext, String serviceName) {
		boolean isWork = false;
		ActivityManager myAM = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> myList = myAM
				.getRunningServices(Integer.MAX_VALUE);
		// An empty list returns false early; otherwise each running service is matched on its full
		// class name.
		if (myList.size() <= 0) {
			return false;
		}
		for (int i = 0; i < myList.size(); i++) {
			String mName = myList.get(i).service.getClassName().toString();
			if (mName.equals(serviceName)) {
				isWork = true;
				break;
			}
		}
		return isWork;
	}

	@Override
	protected void onPostExecute(Long result) {
		try {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
		}
		if (isCancelled()) {
			Log.e(TAG, "-------cancel=true");

		} else {
			// The extraction target is a per-game folder under raz_english on the storage path,
			// created if absent.
			final String path = Constant.sdcard_path + "/raz_english/"
					+ gameName + "/";
			File pathFile = new File(path);
			if (!pathFile.exists()) {
				pathFile.mkdirs();
			}
			Log.e(TAG, "mProgress="+mProgress+"------len=" + len+"------result="+result);
			// A negative result means the download failed. A zero result, whether nothing was
			// copied or the file already existed, counts as complete. Otherwise the bytes read
			// must match the bytes written and any length the server reported.
			if (result < 0 || (result != 0 && (len != mProgress
					|| (contentLength != -1 && result != contentLength)))) {
				EventTracker.logMapDownload(mContext, "下载错误", downloadName);
			} else {
				EventTracker.logMapDownload(mContext, "下载完成", downloadName);
				// Only names containing .zip are extracted; the archive path joins outpath and the
				// file name with no separator added.
				if ((outpath + mFile.getName()).contains(".zip")) {
					new ZipExtractorTaskDialog(outpath + mFile.getName(), path,
							gameid, gameTitle, this.mContext,
							true, mFile.getName()).execute();
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		try {
			if (mDialog != null) {
				mDialog.setCanceledOnTouchOutside(false);
				if (Constant.languageType == Constant.LANGUAGE_CHINESE) {
					mDialog.setTitle("下载中...");
					mDialog.setMessage("请耐心等待！");
				} else {
					mDialog.setTitle("Download...");
					mDialog.setMessage("Please be patient！");
				}

				mDialog.setIcon(android.R.drawable.stat_sys_download);
				mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						try {
							// cancel(true) makes isCancelled true, so the loop in copy stops at
							// its next check.
							DownLoaderTaskDialog.this.cancel(true);
							mDialog.dismiss();
						} catch (Exception e) {
						}
					}
				});
				mDialog.show();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (mDialog == null)
			return;
		try {
			if (values.length > 1) {
				int contentLength = values[1];
				if (contentLength == -1) {
					mDialog.setIndeterminate(true);
				} else {
					mDialog.setMax(100);
				}
			} else {
				double value = (double) values[0];
				if (contentLength == -1) {
					return;
				}
				double progressd = value / contentLength;

				// Example: 50,000 of 200,000 bytes gives 25; a value under 1% truncates to 0 and
				// dismisses the dialog until a later update shows it again.
				int progress = (int) ((value / contentLength) * 100);

				if (progress > 0) {
					if (!mDialog.isShowing()) {
						mDialog.show();
					}
					mDialog.setProgress(progress);
				} else {
					mDialog.dismiss();
				}
			}
		} catch (Exception e) {
		}
	}

	public void pauseAlermData() {
		long time = 0;
		LockOverlayView lock = LockOverlayView.getInstance(mContext);
		// Runs when the lock service is running or the stored alarm state is on: it saves the
		// overlay's alarm time and the current time, hides the overlay if the state is on, and
		// stops the service if it is running.
		if (isServiceWork(mContext,
				"com.renlavex.raz.childLock.BabylockService")
				|| new CacheSp().spGetAlermState(mContext)) {
			time = lock.getAlermTime();
			new CacheSp().spSetAlermTime(mContext, time);
			new CacheSp().spSetOutAlermTime(mContext,
					System.currentTimeMillis());
			if (new CacheSp().spGetAlermState(mContext)) {
				lock.hide();
			}
			if (isServiceWork(mContext,
					"com.renlavex.raz.childLock.BabylockService")) {
				mContext.stopService(new Intent(mContext, BabylockService.class));
			}

		}
		// Set whether or not the alarm was paused.
		new CacheSp().spSetFirstComing(mContext, true);

	}
}
