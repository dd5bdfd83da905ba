/*
 * Downloads fileUrl into targetFile on its own thread and reports to the activity's handler. A
 * finish state passed in skips the transfer. Otherwise each chunk written is added to
 * progressValue and sends a progress message. When the transfer ends, one finish or fail message
 * is sent.
 */
package com.renlavex.raz.revision;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把包下载到saveDir，每写一段就让handler刷新进度条；下载完（字节数与包的大小相同，大小未知时读完即可）
 * 通知handler去解压，出错或界面关闭则通知下载失败
 */
class DownloadThread implements Runnable {

	final DownLoadDialogActivity activity;
	private final long size;
	private final int currentState;

	DownloadThread(DownLoadDialogActivity activity, long size, int currentState) {
		this.activity = activity;
		this.size = size;
		this.currentState = currentState;
	}

	@Override
	public void run() {
		if (currentState == DownloadHandler.DOWNLOAD_FINISH) {
			activity.handler.sendEmptyMessage(DownloadHandler.DOWNLOAD_FINISH);
			return;
		}
		boolean finish = false;
		InputStream in = null;
		OutputStream out = null;
		try {
			in = activity.fileUrl.openConnection().getInputStream();
			// Missing parent directories are created so the output stream can be opened in a new
			// folder.
			activity.targetFile.getParentFile().mkdirs();
			out = new FileOutputStream(activity.targetFile);
			byte[] buffer = new byte[8192];
			long copied = 0;
			int n;
			// 关闭下载框即停止下载
			while ((n = in.read(buffer)) != -1 && !activity.isFinishing()) {
				out.write(buffer, 0, n);
				copied += n;
				// progressValue is shared with the handler, which divides it by progressRatio for
				// the bar.
				activity.progressValue += n;
				activity.handler.sendEmptyMessage(DownloadHandler.DOWNLOAD_PROGRESS);
			}
			out.close();
			in.close();
			// The download counts as finished when the byte count equals the known size, or when
			// the size is -1 and the stream reached its end; a stopped or short transfer, such as
			// 600 of 1,000 bytes, counts as a failure.
			finish = copied == size || (size == -1 && n == -1);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally covers an exception thrown before the explicit closes above.
			closeQuietly(out);
			closeQuietly(in);
		}
		// One final message is sent after the transfer ends, so the handler either unzips or
		// closes the dialog.
		activity.handler.sendEmptyMessage(finish ? DownloadHandler.DOWNLOAD_FINISH
				: DownloadHandler.DOWNLOAD_FAIL);
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
