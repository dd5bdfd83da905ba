/*
 * Unzips an archive into a directory on an AsyncTask background thread while a horizontal
 * ProgressDialog shows percentage progress, then deletes the archive and reports success or
 * failure. doInBackground calls unzip, which first sums the declared entry sizes into orgsize and
 * size, then copies each file entry through ProgressReportingOutputStream; each write adds to the
 * shared mProgress counter and publishes it, and onProgressUpdate turns it into a percent of size.
 * onPostExecute compares orgsize with the bytes written (extrasize) to decide whether to log
 * success, post DownloadState and show a toast. It also restores the child-lock timers kept in
 * CacheSp, which pauseAlermData saves.
 */
package com.renlavex.raz.utils;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.childLock.BabyLockDialog;
import com.renlavex.raz.childLock.BabylockService;
import com.renlavex.raz.childLock.LockOverlayView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.state.DialogFinishState;
import com.renlavex.raz.state.DownloadState;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;

public class ZipExtractorTaskDialog extends AsyncTask<Void, Integer, Long> {

	private final String TAG = "ZipExtractorTask";
	private final File mInput;
	private final File mOutput;
	final ProgressDialog mDialog;
	private final Context mContext;
	private boolean mReplaceAll;
	/**
	 * Running byte count for the whole task; in this class only ProgressReportingOutputStream adds
	 * to it, from the background thread.
	 */
	int mProgress = 0;
	//解压文件需要得到原大小
	private long orgsize ;
	//打印解压文件大小
	private long extrasize ;
	/**
	 * Holds the same Context as mContext; both come from the constructor argument.
	 */
	private Context mcontext;
	/**
	 * Label passed to EventTracker.logMapDownload when the result is logged.
	 */
	private String downloadName;
	
	/**
	 * Copy of orgsize as a double, so onProgressUpdate divides in floating point.
	 */
	private double size ;
	
	/**
	 * After a successful unzip, names containing "around" are stored in preferences without
	 * ".zip".
	 */
	private String zip_name ;
	private String gameTitle;
	
	/**
	 * @param in
	 *            The input .zip filename
	 * @param out
	 *            The output directory
	 * @param context
	 *            Context, or null for no dialog
	 */
	public ZipExtractorTaskDialog(String in, String out, String title,  String gameTitle,  Context context,
			boolean replaceAll,String zip_name) {
		this.mcontext = context ;
		this.gameTitle = gameTitle ;
		this.downloadName = EventTracker.getIslandId(this.gameTitle) ;
		
		mInput = new File(in);
		mOutput = new File(out);
		this.zip_name = zip_name ;
		// The output directory is made here; a failure is only logged and construction carries on.
		if (!mOutput.exists()) {
			if (!mOutput.mkdirs()) {
				Log.e(TAG, "Failed to make directories:"
						+ mOutput.getAbsolutePath());
			}
		}
		// A null context means no dialog; each dialog use below checks mDialog for null first.
		if(context != null){
			mDialog=new ProgressDialog(context);
		}else{
			mDialog = null;
		}
		mContext = context;
		mReplaceAll = replaceAll;
	}

	/**
	 * Copy a stream from input to output.
	 * 
	 * @param input
	 *            The input stream, such as from a zip file.
	 * @param output
	 *            The output stream
	 * @return The number of bytes copied
	 */
	private int copy(InputStream input, OutputStream output) {
		// Reads up to 8192 bytes per call until read returns -1 and returns the count, e.g. 20000
		// bytes may arrive as 8192, 8192 and 3616. Closing both buffered streams in finally also
		// closes the entry stream and the output file.
		final int bufSize = 8192;
		int total = 0;
		byte[] buf = new byte[bufSize];
		BufferedInputStream bis = new BufferedInputStream(input, bufSize);
		BufferedOutputStream bos = new BufferedOutputStream(output, bufSize);
		try {
			int count;
			while ((count = bis.read(buf, 0, bufSize)) != -1) {
				bos.write(buf, 0, count);
				total += count;
			}
			bos.flush();
			return total;
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Reached only after an IOException, so a failed entry shows up as a smaller extrasize.
		return total;
	}

	/**
	 * Delete压缩文件
	 */
	private void deleteDownloadFile(){
		// Any exception from deleting the archive is swallowed so result handling in onPostExecute
		// goes on.
		try {
			if(mInput != null){
				Tools tools = new Tools();
				tools.deleteFile(mInput);		
			}
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * 
	 * @param mZipFile
	 * @return 解压文件的原始文件大小
	 */
	private long getOriginalSize(ZipFile mZipFile){
		// Entries with an unknown size (-1) are left out of the sum, e.g. 100, 250 and unknown
		// give 350.
		Enumeration<? extends ZipEntry> entries = mZipFile.entries();
		long size = 0 ;
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			
			if ((entry.getSize()) >= 0) {
				size = size + entry.getSize();
			}
		}
		// The sum is kept in fields; unzip ignores the return value and reads orgsize.
		orgsize = size ;
		this.size = orgsize;
		return size ;
	}
	
	/**
	 * Uncompress the file.
	 */
	private long unzip() {
		Enumeration<? extends ZipEntry> entries;
		ZipFile zip = null;
		long totalsize = 0;
		try {
			zip = new ZipFile(mInput);
			getOriginalSize(zip);
			// Two values make onProgressUpdate take its branch that only sets the maximum to 100.
			publishProgress(0,(int)orgsize);
			entries = zip.entries();
			// The trailing separator stops the prefix check below from accepting a sibling such as
			// "out2" when the root is "out".
			String outputRoot = mOutput.getCanonicalPath() + File.separator;

			// Cancellation is checked here only between entries.
			while (entries.hasMoreElements() && !isCancelled()) {
				ZipEntry entry = entries.nextElement();
				// Directory entries create nothing; a file's parent directories are made on demand
				// below.
				if (entry.isDirectory()) {
					// Do nothing for now
				} else {
					File outFile = new File(mOutput, entry.getName());
					// Skip entries that would land outside the output directory
					if (!outFile.getCanonicalPath().startsWith(outputRoot)) {
						continue;
					}
					
					if (!outFile.getParentFile().exists()) {
						Log.e(TAG,"make=" + outFile.getParentFile().getAbsolutePath());
						outFile.getParentFile().mkdirs();
					}
					if (outFile.exists() && mContext != null) {
					}

					// Opening the file truncates any existing contents, so an existing file is
					// overwritten.
					ProgressReportingOutputStream progressReportingOutputStream = new ProgressReportingOutputStream(this, outFile);

					try {
						totalsize = totalsize
								+ copy(zip.getInputStream(entry),
										progressReportingOutputStream);
					} finally {
						// Closes the file even when getInputStream throws before copy can close
						// it.
						progressReportingOutputStream.close();
					}
				}

			}
		} catch (ZipException ze) {
			ze.printStackTrace();
			// -1 can never equal the non-negative extrasize, so onPostExecute takes its failure
			// branch.
			orgsize = -1;
		} catch (IOException e1) {
			e1.printStackTrace();
			orgsize = -1;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		extrasize =  totalsize;
		return totalsize ;
	}

	/**
	 * FileOutputStream that adds each written byte count to the task's mProgress and publishes the
	 * running total as a single value.
	 */
	static final class ProgressReportingOutputStream extends FileOutputStream {

		public ProgressReportingOutputStream(ZipExtractorTaskDialog taskDialog,
				File file) throws FileNotFoundException {
			super(file);
			this.taskDialog = taskDialog;
		}

		final ZipExtractorTaskDialog taskDialog;

		@Override
		public void write(byte[] buffer, int byteOffset, int byteCount)
				throws IOException {
			super.write(buffer, byteOffset, byteCount);
			// copy writes through a BufferedOutputStream, so progress advances in chunks rather
			// than per byte.
			taskDialog.mProgress = taskDialog.mProgress + byteCount;
			taskDialog.publishProgress(taskDialog.mProgress);
		}
	}

	/**
	 * Unzip in background
	 */
	@Override
	protected Long doInBackground(Void... params) {
		// A task cancelled before it starts skips extraction and returns null.
		if (isCancelled()) {
			return null;
		}

		return unzip();
	}
	
	public boolean isServiceWork(Context mContext, String serviceName) {
		// Compares each running service's class name exactly with serviceName; the first match
		// ends the loop.
		boolean isWork = false;
		ActivityManager myAM = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> myList = myAM
				.getRunningServices(Integer.MAX_VALUE);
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
			// Deleting the archive and restoring lock timers only happen while the dialog exists
			// and is showing; any exception here is swallowed so the result handling below still
			// runs.
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
				deleteDownloadFile();
				resumeDate();
				
				// For "letters" a DialogFinishState is posted after the dialog closes.
				if(! StringBiz.isEmpty(gameTitle) && gameTitle.equals("letters")){
					DebugLog.log("----------- 弹框解压完成，然后去静默下载 -------------------");
					EventBus.getDefault().post(new DialogFinishState(true,true));
				}
			}
		} catch (Exception e) {
		}
		

		if (isCancelled()) {
			Log.e(TAG,"-------cancel=true");

		}else{
			Log.e(TAG,"orgsize=" + orgsize + "------extrasize=" + extrasize+ "------result="+result );
			// Success requires the bytes written to equal the sum of declared entry sizes; skipped
			// entries, a partial copy, a stop between entries or an archive that can't be read
			// (orgsize -1) make them differ.
			if(orgsize == extrasize){
				EventTracker.logMapDownload(mContext,"解压完成",downloadName);
				EventBus.getDefault().post(new DownloadState(true));
				// The toast language follows Constant.languageType; both branches need mcontext.
				if(mcontext != null && Constant.languageType == Constant.LANGUAGE_CHINESE){
					Toast.makeText(mcontext,"下载完成", Toast.LENGTH_LONG).show();
				}else if(mcontext != null){
					Toast.makeText(mcontext,"The download is complete", Toast.LENGTH_LONG).show();
				}
				
				if(zip_name.contains("around") && mContext != null){
					// E.g. "map_around.zip" is stored as "map_around".
					CommonSharePreferences.setDownloadAroundPackage(mContext, zip_name.replace(".zip", ""));
				}
			}else{
				EventTracker.logMapDownload(mContext,"解压失败",downloadName);
			} 
				
			// Set whenever this branch runs, whether extraction succeeded or failed.
			Constant.download_finish = true ;	
		}
	}

	private void  resumeDate() {
		// Acts only after pauseAlermData has set the first-coming flag, and only if the lock
		// dialog isn't marked shown and tips are needed; time is when the app was left, so
		// startTime - time is the time away in milliseconds.
		if(new CacheSp().spGetFirstComing(mContext)){		
		if(new CacheSp().spGetDialogState(mContext) == false){
			if(new CacheSp().spGetNeedTip(mContext)){
				long time = new CacheSp().spGetOutAlermTime(mContext);
				long startTime = System.currentTimeMillis();
				long alermTime = new CacheSp().spGetAlermTime(mContext);
				long limitTime = new CacheSp().spGetTipTime(mContext);
				if(new CacheSp().spGetTipTurn(mContext) == 2){
					// Turn 2: remaining alarm time minus time away, e.g. alermTime 120000 and
					// 30000 away leave 90000 on the overlay.
					long time2 = alermTime - (startTime - time);
					// Away over 15 minutes resets to turn -1 and restarts the lock service instead
					// of resuming the countdown.
					if((startTime - time) > 15 * 60 * 1000){
						new CacheSp().spSetDialogState(mContext,false);
						new CacheSp().spSetTipTurn(mContext,-1);
						
						if(new CacheSp().spGetControlLockStatus(mContext)){
							Intent intent = new Intent(mContext,
									BabylockService.class);
							mContext.startService(intent);
						}
					}else{
						if(time2 >0 ){
							if(new CacheSp().spGetControlLockStatus(mContext)){
								LockOverlayView view = LockOverlayView.getInstance(mContext);
								view.showTextMessage(time2);
								view.show();
							}
						}else{
							// Time is up: mark the dialog shown, then bring PlanetSelActivity to
							// the top, or open BabyLockDialog when the context already is that
							// activity.
							new CacheSp().spSetDialogState(mContext,true);
							if(! "PlanetSelActivity".equals(mContext.getClass().getSimpleName())){
								Intent intent = new Intent(mContext,
										PlanetSelActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mContext.startActivity(intent);
							}else{														
								Intent intent = new Intent(mContext,
										BabyLockDialog.class);
								mContext.startActivity(intent);
							}
						}
					}
				}else if(new CacheSp().spGetTipTurn(mContext)==1){
					// Turn 1 counts against limitTime, with a 10-minute cut-off for time away.
					long time2 = limitTime - (startTime - time);
					if((startTime - time) > 10 * 60 * 1000){
						new CacheSp().spSetDialogState(mContext,false);
						new CacheSp().spSetTipTurn(mContext,-1);
						
						if(new CacheSp().spGetControlLockStatus(mContext)){
							Intent intent = new Intent(mContext,
									BabylockService.class);
							mContext.startService(intent);
						}
					}else{
						if(time2 > 0){
							// Time left: stay on turn 1 and restart the service to keep counting.
							new CacheSp().spSetTipTurn(mContext,1);
							if(new CacheSp().spGetControlLockStatus(mContext)){
								Intent intent = new Intent(mContext,
										BabylockService.class);
								mContext.startService(intent);
							}
						}else if(time2 < 0 && time2 > -5*60*1000){
							// Limit passed by under five minutes: move to turn 2 and show what
							// remains of the five-minute grace, e.g. time2 -60000 shows 240000.
							new CacheSp().spSetTipTurn(mContext,2);
							if(new CacheSp().spGetControlLockStatus(mContext)){
								LockOverlayView view = LockOverlayView.getInstance(mContext);
								view.showTextMessage(time2+5*60*1000);
								view.show();
							}
							
						}else{
							// Past the grace period the lock screen opens as in turn 2.
							new CacheSp().spSetDialogState(mContext,true);
							if(! "PlanetSelActivity".equals(mContext.getClass().getSimpleName())){
								Intent intent = new Intent(mContext,
										PlanetSelActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mContext.startActivity(intent);
							}else{														
								Intent intent = new Intent(mContext,
										BabyLockDialog.class);
								mContext.startActivity(intent);
							}
						}
					}
				}else if(new CacheSp().spGetTipTurn(mContext)==-1){
					// Turn -1 only restarts the service when lock control is on.
					if(new CacheSp().spGetControlLockStatus(mContext)){
						Intent intent = new Intent(mContext,
								BabylockService.class);
						mContext.startService(intent);
					}
				}
			
				// Cleared so later calls do nothing until pauseAlermData sets it again.
				new CacheSp().spSetFirstComing(mContext, false);
			}
		}
		}
	}
	

	public void pauseAlermData(){
		// Saves the overlay's remaining time and the current time when the service runs or the
		// alarm state is set, hides the overlay, stops the service, and always arms resumeDate by
		// setting the first-coming flag.
		LockOverlayView view = LockOverlayView.getInstance(mcontext);
		if(isServiceWork(mContext,"com.renlavex.raz.childLock.BabylockService") 
				|| new CacheSp().spGetAlermState(mcontext)){
			new CacheSp().spSetAlermTime(mContext,view.getAlermTime());
			new CacheSp().spSetOutAlermTime(mContext,System.currentTimeMillis());
			
			if(new CacheSp().spGetAlermState(mContext)){
				view.hide();
			}
			if(isServiceWork(mContext,"com.renlavex.raz.childLock.BabylockService")){
				Intent intent = new Intent(mContext,
						BabylockService.class);
				mcontext.stopService(intent);
			}
		}		
		new CacheSp().spSetFirstComing(mContext, true);
	}
	
	@Override
	protected void onPreExecute() {
		// The dialog is set up but left hidden; onProgressUpdate shows it once progress reaches 1
		// percent.
		if (mDialog != null) {
			// With touches outside ignored, only a cancel such as the back key reaches the
			// listener below.
			mDialog.setCanceledOnTouchOutside(false);
			if(Constant.languageType == Constant.LANGUAGE_CHINESE){
				mDialog.setTitle("解压中...");
				mDialog.setMessage("请耐心等待！");
			}else{
				mDialog.setTitle("The decompression...");
				mDialog.setMessage("Please be patient！");
			}
			mDialog.setIcon(android.R.drawable.sym_contact_card);
			mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					try {
						// Cancels with interruption and closes the dialog; exceptions are ignored.
						cancel(true);
						mDialog.dismiss();
					} catch (Exception e2) {
					}

				}
			});
			mDialog.dismiss();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (mDialog != null) {
			try {
				// Two values come only from unzip's opening call; one value is the byte total,
				// turned into a percent of size, e.g. 5000000 of 20000000 bytes gives 25.
				if(values.length>1){
					double size =  values[1];
					mDialog.setMax(100);
				}else{
					double size =  values[0];
					int temp =  (int)((size/this.size)*100);
					
					// Under 1 percent the dialog stays hidden.
					if(temp>0){
						if(!mDialog.isShowing()){
							mDialog.show();
						}
						
						mDialog.setProgress(temp);
					}else{
						mDialog.dismiss();
					}
				}
			} catch (Exception e) {
			}
			
		}
		
	}
}
