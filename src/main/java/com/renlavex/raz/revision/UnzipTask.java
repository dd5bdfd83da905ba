/*
 * Extracts the downloaded zip into the folder named by the activity's remoteName and drives the
 * dialog's progress bar from the bytes written. unzip first sums the declared entry sizes, then
 * streams each file through a ProgressOutputStream that reports back through
 * publishProgressFromStream to updateProgress on the UI thread. onUnzipComplete treats equal
 * declared and copied totals as success, posts EventBus states and finishes the activity.
 */
package com.renlavex.raz.revision;

import android.os.AsyncTask;
import android.widget.Toast;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.state.DialogFinishState;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.FileUtil;
import com.renlavex.raz.utils.Tools;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;

//解压缩异步任务
public class UnzipTask extends AsyncTask<Void, Integer, Long> {

	final DownLoadDialogActivity activity;

	/**
	 * Same sum as originalSize, held as a double so the percentage in updateProgress is not
	 * integer division.
	 */
	private double totalBytes;// zip包解压后的总大小，前期用来做进度
	/**
	 * Set to -1 when opening or reading the archive throws, which both keeps the archive file and
	 * makes the success comparison fail.
	 */
	private long originalSize;// 总的字节数
	private long extractedSize;// 已解压的累计字节数
	private File targetDir = null;

	public UnzipTask(DownLoadDialogActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.cornerImage.setImageResource(R.drawable.next_down);
		targetDir = new File(activity.remoteName);
		
		activity.progressBar.setProgress(0);
		// progressValue is a running total across every entry, so it must start at zero before any
		// stream writes into it.
		activity.progressValue = 0;
	}

	@Override
	protected Long doInBackground(Void... params) {
		DebugLog.log("---------解压----doInBackground-----------------------");
		return unzip();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	@Override
	protected void onPostExecute(Long result) {
		onUnzipComplete(result);
	}

	// 供ProgressOutputStream在写入时上报进度
	void publishProgressFromStream(Integer... values) {
		// publishProgress is protected in AsyncTask, so ProgressOutputStream, being neither a
		// subclass nor in android.os, can reach it only through this method.
		publishProgress(values);
	}

	private long unzip() {
		long extractedSize = 0L;
		Enumeration<?> entries;
		ZipFile zip = null;

		try {
			zip = new ZipFile(new File(activity.saveDir
					+ activity.targetFile.getName()));// 先根据上传的名称查找到对应的zip文件

			long uncompressedSize = computeTotalSize(zip);// 计算出该文件的原有大小

			// The first report carries zero bytes done; updateProgress reads only the first value,
			// so the bar starts at 0 percent.
			publishProgress(0, (int) uncompressedSize);

			entries = zip.entries();

			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();

				if (entry.isDirectory()) {
					// 暂忽略
				} else {

					File destFile = new File(targetDir, entry.getName());

					// An entry such as ../x that resolves outside targetDir is skipped; its size
					// was already summed, so unless it is empty the totals differ and the unzip
					// counts as failed.
					if (!isInsideDir(targetDir, destFile)) {// 条目路径不在解压目录内则跳过
						DebugLog.log("-----skip=" + entry.getName());
						continue;
					}

					if (!destFile.getParentFile().exists()) {// 当前解压对应的文件上级目录是否存在
						DebugLog.log("-----make="
								+ destFile.getParentFile().getAbsolutePath());
						destFile.getParentFile().mkdirs();
					}

					ProgressOutputStream fos = new ProgressOutputStream(this,
							destFile);
					try {
						long copied = FileUtil.copy(zip.getInputStream(entry), fos,
								this);

						extractedSize += copied;
					} finally {
						fos.close();
					}
				}
			}
		} catch (ZipException zipex) {
			zipex.printStackTrace();
			this.originalSize = -1L;
		} catch (IOException e) {
			e.printStackTrace();
			this.originalSize = -1L;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException ioex) {
					ioex.printStackTrace();
				}
			}
		}
		this.extractedSize = extractedSize;
		return extractedSize;
	}

	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		// The separator suffix stops a sibling such as /data/abc from passing as inside /data/ab,
		// and the canonical forms resolve .. before the comparison.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.startsWith(prefix);
	}

	private long computeTotalSize(ZipFile zip) {
		// 1. Compute the total size of the archive
		long originalSize = 0L;
		Enumeration<?> entries = zip.entries();

		while (entries.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			long entrySize = entry.getSize();
			// getSize returns -1 when the size is unknown; such entries add nothing here, but
			// their copied bytes still count, so the totals then differ.
			if (entrySize >= 0L) {
				originalSize += entrySize;
			}
		}
		this.originalSize = originalSize;
		this.totalBytes = this.originalSize;

		return originalSize;
	}

	protected void onUnzipComplete(Long result) {

		DebugLog.log("-------解压完成------去删除---------");
		// 删除当前的压缩包
		File fileDel = null;
		// The archive is kept when it could not be opened or read, so the download is not lost.
		fileDel = new File(activity.saveDir + activity.targetFile.getName());
		Tools tool = new Tools();
		if (fileDel != null && originalSize >= 0)
			tool.deleteFile(new File(activity.saveDir
					+ activity.targetFile.getName()));

		DebugLog.log("-------解压完成------11111-------");
		
		activity.updateLockState();
		
		// Posted for these five package names whether extraction succeeded or not, and even when
		// cancelled.
		if (!StringBiz.isEmpty(activity.createFileName)
				&& (activity.createFileName.equals("letters")
						|| activity.createFileName.equals("raz01")
						|| activity.createFileName.equals("raz02")
						|| activity.createFileName.equals("raz03")
						|| activity.createFileName.equals("raz04"))
				) {
			DebugLog.log("----------- 弹框解压完成，然后去静默下载 -------------------");
			EventBus.getDefault().post(new DialogFinishState(true, true));
		} 

		if (isCancelled()) {
			DebugLog.log("-------cancel=true");
			activity.finish();
		} else {
			DebugLog.log("----解压----orgsize=" + originalSize + "------extrasize="
					+ extractedSize + "------result=" + result);

			// Example: entries of 100 and 50 bytes give originalSize 150; copying both gives
			// extractedSize 150 and success, while -1 after an exception never matches.
			if (originalSize == extractedSize) {
				EventTracker.logMapDownload(((DownLoadDialogActivity) activity).mContext, "解压完成",
						EventTracker.getIslandId(activity.createFileName));
				
				DebugLog.log("-------解压完成---------------");
				
				// An archive whose sizes sum to zero still matches, but it posts DownloadState
				// only for gameStar.
				if(originalSize!=0||(!StringBiz.isEmpty(activity.createFileName)&&activity.createFileName.equals("gameStar"))){
					EventBus.getDefault().post(new DownloadState(true));
				}
				

				if (Constant.languageType == Constant.LANGUAGE_CHINESE) {
					Toast.makeText(((DownLoadDialogActivity) activity).mContext,
							"下载完成", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(((DownLoadDialogActivity) activity).mContext,
							"The download is complete", Toast.LENGTH_LONG)
							.show();
				}
				
				if (activity.targetFile.getName().contains("around")) {
					CommonSharePreferences.setDownloadAroundPackage(((DownLoadDialogActivity) activity).mContext, activity.targetFile.getName().replace(".zip", ""));
				}

			} else {
				EventTracker.logMapDownload(((DownLoadDialogActivity) activity).mContext, "解压失败",
						EventTracker.getIslandId(activity.createFileName));
			}

			// Set on both success and failure but not on cancel, where the activity just finishes.
			Constant.download_finish = true;

			activity.finish();
		}
	}

	protected void updateProgress(Integer... progress) {

		try {

			double currentBytes = progress[0].intValue();// 传入已提取字节数
			double prog = currentBytes / activity.progressRatio;

			// Example: 75 of 150 bytes gives 50 percent; with totalBytes zero, 0/0 is NaN and
			// casts to 0.
			int progressPercent = (int) (currentBytes / this.totalBytes * 100);

			activity.progressBar.setProgress(progressPercent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
