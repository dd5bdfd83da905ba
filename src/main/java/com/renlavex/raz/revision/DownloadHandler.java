/*
 * Main-thread handler for DownLoadDialogActivity, fed by DownloadThread. A progress message sets
 * the bar to progressValue divided by progressRatio. A finish message logs the event and starts
 * UnzipTask, and a failure message logs and closes the dialog activity. The start code and any
 * other code do nothing.
 */
package com.renlavex.raz.revision;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.data.EventTracker;

/**
 * 下载框的进度：刷新进度条；下载完成后解压；下载失败则关闭下载框
 */
class DownloadHandler extends Handler {

	static final int DOWNLOAD_START = 0;
	static final int DOWNLOAD_PROGRESS = 1;
	static final int DOWNLOAD_FINISH = 2;
	static final int DOWNLOAD_FAIL = 3;

	final DownLoadDialogActivity activity;

	DownloadHandler(DownLoadDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DOWNLOAD_PROGRESS:
			// With a 2,000,000-byte pack the ratio is 20,000, so 500,000 bytes read shows 25.
			activity.progressBar.setProgress((int) (activity.progressValue / activity.progressRatio));
			break;
		case DOWNLOAD_FINISH:
			EventTracker.logMapDownload(activity.mContext, "下载完成",
					EventTracker.getIslandId(activity.createFileName));
			new UnzipTask(activity).execute();
			break;
		case DOWNLOAD_FAIL:
			EventTracker.logMapDownload(activity.mContext, "下载错误",
					EventTracker.getIslandId(activity.createFileName));
			activity.finish();
			break;
		default:
			break;
		}
	}
}
