/*
 * First step of a download. Before it runs, it clears Constant.download_finish and logs the start.
 * In the background it asks the server for the pack's content length. Back on the main thread it
 * stores the size and progress ratio, then calls startDownload in the finish state when the file
 * on disk has exactly that length, and in the start state otherwise.
 */
package com.renlavex.raz.revision;

import android.os.AsyncTask;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.utils.Constant;

import java.io.IOException;

/**
 * 下载前先向服务器取得包的大小（取不到时为-1），卡上已有同样大小的包时不再下载，然后开下载线程
 */
class DownloadTask extends AsyncTask<Void, Void, Long> {

	final DownLoadDialogActivity activity;

	DownloadTask(DownLoadDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		Constant.download_finish = false;
		EventTracker.logMapDownload(activity.mContext, "下载开始",
				EventTracker.getIslandId(activity.createFileName));
	}

	@Override
	protected Long doInBackground(Void... params) {
		try {
			return (long) activity.fileUrl.openConnection().getContentLength();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An IOException ends as -1, the same value getContentLength gives when the server sends
		// no length.
		return -1L;
	}

	@Override
	protected void onPostExecute(Long size) {
		DebugLog.log("-----下载----size=" + size);
		activity.fileSize = size;
		// 已下载的字节数除以它即为百分比
		activity.progressRatio = size / 100.0;
		// An existing file of matching length counts as complete, so the download is skipped and
		// the finish state leads straight to unzipping.
		if (activity.targetFile.exists() && activity.targetFile.length() == size) {
			activity.startDownload(DownloadHandler.DOWNLOAD_FINISH, size);
		} else {
			activity.startDownload(DownloadHandler.DOWNLOAD_START, size);
		}
	}
}
