/*
 * Unpacks one archive on an AsyncTask. The constructor creates the output folder. doInBackground
 * runs unzip, which totals the declared sizes and then copies each file entry through a
 * ProgressReportingOutputStream that adds to mProgress. copy and unzip share mCopyFailed, which
 * copy resets and unzip reads right after each call, so entries must be copied one at a time.
 * onPostExecute deletes the archive on success and, for the "letters" title, posts a
 * DialogFinishState on EventBus.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.state.DialogFinishState;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;

/**
 * Extracts the zip on a background thread into the output folder. Entries whose paths resolve
 * outside that folder are skipped, and the archive is deleted once extraction succeeds.
 */
public class ZipExtractorTask extends AsyncTask<Void, Integer, Long> {

	private final String TAG = "ZipExtractorTask";
	private final File mInput;
	private final File mOutput;
	private final Context mContext;
	private boolean mReplaceAll;
	private String downloadName;
	private String gameTitle;
	private Context mcontext;

	public ZipExtractorTask(String in, String out, String kapp, String gameTitle, Context c, boolean replaceAll) {
		mcontext = c;
		this.gameTitle = gameTitle;
		downloadName = EventTracker.getIslandId(gameTitle);
		mInput = new File(in);
		mOutput = new File(out);
		if (!mOutput.exists()) {
			// A failure here is only logged, and unzip later fails when it opens files in the
			// missing folder.
			if (!mOutput.mkdirs()) {
				Log.e(TAG, "Failed to make directories:" + mOutput.getAbsolutePath());
			}
		}
		mContext = c;
		mReplaceAll = replaceAll;
	}

	/**
	 * Returns the bytes copied; on an IOException it returns the partial count and sets
	 * mCopyFailed. Both streams are closed in every case, including the entry stream and file
	 * stream that unzip passed in.
	 */
	private int copy(InputStream input, OutputStream output) {
		byte[] buffer = new byte[1024 * 8];
		BufferedInputStream in = new BufferedInputStream(input, 1024 * 8);
		BufferedOutputStream out = new BufferedOutputStream(output, 1024 * 8);
		int count = 0, n = 0;
		mCopyFailed = false;
		try {
			while ((n = in.read(buffer, 0, 1024 * 8)) != -1) {
				out.write(buffer, 0, n);
				count += n;
			}
			out.flush();
		} catch (IOException e) {
			mCopyFailed = true;
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return count;
	}

	private void deleteDownloadFile() {
		try {
			if (mInput != null) {
				Tools tool = new Tools();
				tool.deleteFile(mInput);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Package-private so the nested stream can add to it. It is never reset, so it counts bytes
	 * across all entries.
	 */
	int mProgress = 0;

	/**
	 * Entries with an unknown size report -1 and are skipped, so sizes 100, unknown and 50 total
	 * 150.
	 */
	private long getOriginalSize(ZipFile file) {
		Enumeration<? extends ZipEntry> entries = file.entries();
		long orgSize = 0;
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			if (entry.getSize() >= 0) {
				orgSize += entry.getSize();
			}
		}
		this.orgsize = orgSize;
		return orgSize;
	}

	private long orgsize;
	private long extrasize;
	private boolean mCopyFailed;

	private long unzip() {
		long extractedSize = 0L;
		Enumeration<? extends ZipEntry> entries;
		ZipFile zip = null;
		try {
			zip = new ZipFile(mInput);

			long uncompressedSize = getOriginalSize(zip);

			// The int cast truncates totals above Integer.MAX_VALUE.
			publishProgress(0, (int) uncompressedSize);
			// The trailing separator stops a sibling such as "out2" from passing the prefix check
			// meant for "out".
			String outputRoot = mOutput.getCanonicalPath() + File.separator;
			// When Constant.isdowload turns false the loop stops early, and the non-negative
			// partial size is still returned.
			for (entries = zip.entries(); entries.hasMoreElements() && Constant.isdowload;) {
				ZipEntry entry = entries.nextElement();
				// Directory entries are not written; their folders appear through the parent
				// mkdirs below.
				if (!entry.isDirectory()) {

					File mdir = new File(mOutput, entry.getName());
					// skip entries that would be written outside the output directory
					if (!mdir.getCanonicalPath().startsWith(outputRoot)) {
						continue;
					}

					if (!mdir.getParentFile().exists()) {
						Log.e(TAG, "make=" + (mdir.getParentFile().getAbsolutePath()));
						mdir.getParentFile().mkdirs();
					}
					if (mdir.exists() && mContext != null) {
					}

					InputStream zin = zip.getInputStream(entry);
					// FileOutputStream truncates any existing file, so earlier contents are
					// overwritten.
					FileOutputStream fout = new ProgressReportingOutputStream(this, mdir);
					int copied = copy(zin, fout);
					fout.close();
					// The partial file is removed, and the throw lands in the IOException handler
					// so the result is -1.
					if (mCopyFailed) {
						mdir.delete();
						throw new IOException("Failed to extract " + entry.getName());
					}
					extractedSize += copied;
				}
			}
		} catch (ZipException e) {
			// Any error ends the loop. Entries extracted so far stay on disk; the result is -1.
			e.printStackTrace();
			extractedSize = -1L;
		} catch (IOException e) {
			e.printStackTrace();
			extractedSize = -1L;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		extrasize = extractedSize;
		return extractedSize;
	}

	@Override
	protected Long doInBackground(Void... paramArrayOfParams) {
		return unzip();
	}

	@Override
	protected void onPostExecute(Long l) {
		// The archive is kept when extraction failed, so the download is not lost.
		if (l >= 0) {
			deleteDownloadFile();
		}
		// The empty check guards the equals call against a null title. The flag passed is true
		// only when extraction returned zero or more bytes.
		if (!StringBiz.isEmpty(gameTitle) && gameTitle.equals("letters")) {
			EventBus.getDefault().post(new DialogFinishState(l >= 0, false));
		}
		if (isCancelled()) {
			Log.e(TAG, "-------cancel=true");
		} else {
			Log.e(TAG, "orgsize=" + orgsize + "------extrasize=" + extrasize + "------result=" + l);
		}
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onProgressUpdate(Integer... values) {

	}

	// File stream that adds every written byte count to the task's progress
	static final class ProgressReportingOutputStream extends FileOutputStream {

		public ProgressReportingOutputStream(ZipExtractorTask caller, File file) throws FileNotFoundException {
			super(file);
			this.owner = caller;
		}

		private final ZipExtractorTask owner;

		@Override
		public void write(byte[] buffer, int offset, int length) throws IOException {
			super.write(buffer, offset, length);
			owner.mProgress += length;
			owner.publishProgress(owner.mProgress);
		}
	}
}
