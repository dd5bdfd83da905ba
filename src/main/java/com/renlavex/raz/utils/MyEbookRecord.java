/*
 * Records microphone audio as AMR segment files and merges them into one file named recorderName.
 * start() clears the segment list and opens the first segment, onPause() toggles between stopping
 * a segment and starting a new one, and stop() saves the duration, closes any live segment, merges
 * the list and deletes the segments. While a segment records, a Runnable reposts itself on
 * mHandler every 200 ms to advance RecorderTime and pick a level image, and messages to handler
 * refresh tv_time. Recording needs the five-argument constructor, which sets up the directory,
 * views and list.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 功能： 录音控件 功能如下：
 * 1.控制录音的开始（开始每次都是一个新文件）start() 2.改变当前录音的状态（暂停录音/继续录音）onPause()
 * 3.停止录音 stop() 4.内部记录当前暂停的那些文件：内部含有private List<String> list; 5.合成暂停的音频
 * 
 * @param mIamgeViewFrequency
 *            显示音频频率的图片
 * @param mTextViewTime
 *            录音时间的文本显示框
 */
public class MyEbookRecord {

	// 录音记录仪
	private MediaRecorder mMediaRecorder01;
	
	// 存储临时的声音文件
	private File myRecAudioFile;
	// 合成的声音文件
	private File bestFile;
	/**
	 * Finished segment paths in recording order; merging follows this order, and its size becomes
	 * the index in the next segment's file name.
	 */
	private List<String> list;
	/**
	 * Matches the RAW_AMR output format chosen in recordStart.
	 */
	private final String SUFFIX = ".amr";
	private File myRecAudioDir;

	/**
	 * True while a segment records; the level timer reposts itself only while it is set.
	 */
	private boolean isAreRecorder = false;

	// 控制暂停变量
	private boolean inThePause;
	private boolean isStopRecord;

	/**
	 * Marks that onPause was used during this recording; stop() then takes the segment path and
	 * clears it.
	 */
	private boolean isPause;

	// 声音震动频率
	private ImageView iv_frequency;

	// 声音记录的时间
	TextView tv_time;

	private Context context;

	// 录音的文件名
	String recorderName = "";

	private String length1;

	public MyEbookRecord(Context context) {
		this.context = context;
	}

	public MyEbookRecord(Context context, ImageView mIamgeViewFrequency,
			TextView mTextViewTime, String path, String recorderName) {
		this.context = context;
		myRecAudioDir = new File(path);
		if (!myRecAudioDir.exists()) {
			myRecAudioDir.mkdirs();
			Log.v("录音", "创建录音文件！" + myRecAudioDir.exists());
		}
		this.iv_frequency = mIamgeViewFrequency;
		this.recorderName = recorderName;
		this.tv_time = mTextViewTime;

		list = new ArrayList<String>();
	}

	/**
	 * 删除没用的临时文件
	 */
	private void deleteListRecord(boolean isRecording) {
		// Runs after the merge, so the segments are no longer needed; isRecording also covers the
		// segment that was live at stop.
		Log.d("RECO", "删除临时文件");
		for (int i = 0; i < list.size(); i++) {
			File f = new File(list.get(i));
			if (f.exists())
				f.delete();
		}
		if (isRecording)
			myRecAudioFile.delete();
	}

	// 根据文件后缀名获得对应的MIME类型。
	private String getMIMEType(File f) {
		// Gives only a top-level type with a trailing slash, such as audio/ for a.amr; a name
		// without a dot is treated whole as its extension.
		String type = "";
		String fName = f.getName();
		/* 取得扩展名 */
		String end = fName.substring(fName.lastIndexOf(".") + 1,
				fName.length()).toLowerCase();

		/* 依扩展名的类型决定MimeType */
		if (end.equals("mp3") || end.equals("aac") || end.equals("amr")
				|| end.equals("mpeg") || end.equals("mp4")) {
			type = "audio";
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
				|| end.equals("jpeg")) {
			type = "image";
		} else {
			type = "*";
		}
		type += "/";
		return type;
	}

	private String getTime() {
		// Segment files are named by this timestamp and their index in list.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日HH：mm：ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		// 获取当前时间
		System.out.println("当前时间");
		return str;
	}

	/**
	 * 获得文件的播放权限
	 */
	private void openFile(File f) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 置这个intent为开始新的activity
		// 设置intent的action属性
		intent.setAction(Intent.ACTION_VIEW);
		// 获取文件file的MIME类型
		String type = getMIMEType(f);
		// 设置intent的data和Type属性。
		intent.setDataAndType(/* uri */Uri.fromFile(f), type);
		// 跳转
		context.startActivity(intent);
	}

	/**
	 * 录音的停止
	 */
	private void recodeStop() {
		// Nulling the recorder makes later stops and pending level ticks skip it.
		if (mMediaRecorder01 != null) {
			if (!isStopRecord) {
				mMediaRecorder01.stop();
				mMediaRecorder01.release();
				mMediaRecorder01 = null;
			}

		}
	}

	/**
	 * 录音的开始
	 */
	private void recordStart() {
		// Each call makes a new recorder and file, configured in MediaRecorder's required order:
		// source, format, encoder, output, prepare, start. Prepare failures are only printed and
		// start runs regardless.
		String str = getTime();
		myRecAudioFile = new File(myRecAudioDir, str + "_" + list.size() + SUFFIX);// 创建临时的声音文件
		mMediaRecorder01 = new MediaRecorder();
		mMediaRecorder01.reset();
		// 设置音源为Micphone
		mMediaRecorder01.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置文件格式为amr
		mMediaRecorder01
				.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
		/* 设置字频率编码请求*/
		mMediaRecorder01
				.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mMediaRecorder01
				.setOutputFile(myRecAudioFile.getAbsolutePath());
		try {
			mMediaRecorder01.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mMediaRecorder01.start();
		isAreRecorder = true;
		// Removing any queued tick first keeps a single timer chain running.
		mHandler.removeCallbacks(mUpdateMicStatusTimer);
		updateMicStatus();
	}

	/**
	 * Bound to the looper of the constructing thread, so the object must be built on a looper
	 * thread such as the UI thread.
	 */
	private Handler mHandler = new Handler();
	private Runnable mUpdateMicStatusTimer = new Runnable() {
		public void run() {
			updateMicStatus();
		}
	};
	// 声音控件震动的标准化的尺寸
	private int BASE = 600;
	/**
	 * Also the amount added to RecorderTime per tick, so the time counts milliseconds in 200 ms
	 * steps rather than from a clock.
	 */
	private int SPACE = 200;// 间隔取样时间

	// 更新音频震动频率
	final void updateMicStatus() {
		if (mMediaRecorder01 != null) {
			RecorderTime += SPACE;
			// Peak amplitude 6000 gives ratio 10, 20 dB and case 5; the maximum 32767 gives ratio
			// 54, 34 dB and case 8; a ratio of 1 or less stays at 0 dB.
			int ratio = mMediaRecorder01.getMaxAmplitude() / BASE;
			int db = 0;// 分贝
			if (ratio > 1)
				db = (int) (20 * Math.log10(ratio));
			System.out.println("分贝值：" + db + "     " + Math.log10(ratio));
			switch (db / 4) {
			case 0:
				iv_frequency.setBackgroundResource(R.drawable.dlg_record_0);
				break;
			case 1:
				iv_frequency.setBackgroundResource(R.drawable.dlg_record_1);
				break;
			case 2:
				iv_frequency.setBackgroundResource(R.drawable.dlg_record_2);
				break;
			case 3:
				iv_frequency.setBackgroundResource(R.drawable.dlg_record_3);
				break;
			case 4:
				iv_frequency.setBackgroundResource(R.drawable.dlg_record_4);
				break;
			case 5:
				iv_frequency.setBackgroundResource(R.drawable.dlg_record_5);
				break;
			case 6:
			case 7:
				iv_frequency.setBackgroundResource(R.drawable.dlg_record_6);
				break;
			case 8:
			case 9:
				iv_frequency.setBackgroundResource(R.drawable.dlg_record_7);
				break;
			default:
				iv_frequency.setBackgroundResource(R.drawable.dlg_record_7);
				break;
			}
			// After a stop the recorder is null, so a tick already posted does nothing and the
			// chain ends.
			if (isAreRecorder) {
				mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
				handler.sendMessage(handler.obtainMessage(1));
			}
		}
	}

	// 将文件合成最终的文件
	/**
	 * 合并文件的合成
	 * 
	 * @param list
	 *            暂停文件的集合
	 * @param isRecording
	 *            是否真正录音（控制录音的结束）
	 */
	public void getInputCollection(List<String> list, boolean isRecording) {
		// Writes into myRecAudioDir/recorderName, truncating any earlier file of that name, then
		// deletes the segments.
		Log.d("RECO", "合并临时文件:" + list.size());
		getTime();
		bestFile = new File(myRecAudioDir, recorderName);// 合成声音文件
		if (!bestFile.exists()) {
			try {
				bestFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} // 判断文件是否存在
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(bestFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int j = 0; j < list.size(); j++) {
			File file = new File(list.get(j));
			Log.d("list的长度", list.size() + "");
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				// Sized by available(), which for a local file is its remaining length, so one
				// read normally takes the whole segment.
				byte[] b = new byte[fis.available()];
				int len = b.length;
				System.out.println("开始长度：" + len);
				if (j == 0) {
					while (fis.read(b) != -1) {
						fos.write(b, 0, len);
					}
				} else {
					while (fis.read(b) != -1) {
						// Later segments skip their first 6 bytes, the AMR file header, so the
						// output keeps a single header: parts of 1006 and 2006 bytes give 3006.
						fos.write(b, 6, len - 6);
					}
				}
				fos.flush();
				fis.close();
				System.out.println("合成文件长度：" + bestFile.length());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		deleteListRecord(isRecording);

	}

	/**
	 * 释放录音资源
	 * 
	 */
	public void onDestroy() {
		if (mMediaRecorder01 != null) {
			if (!isStopRecord) {
				mMediaRecorder01.stop();
				mMediaRecorder01.release();
				mMediaRecorder01 = null;
			}

		}

	}

	/**
	 * 暂停
	 */
	public void onPause() {
		// Toggle trace: start records A; onPause stops A and adds it to list; onPause starts B;
		// stop adds B and merges A then B.
		isPause = true;
		if (inThePause) {
			recordStart();
			inThePause = false;
			isAreRecorder = true;
		} else {
			recodeStop();
			list.add(myRecAudioFile.getPath());
			inThePause = true;
			isAreRecorder = false;
		}
	}

	// 播放音频文件
	public void player() {
		if (bestFile != null)
			openFile(bestFile);
		else {
			Toast.makeText(context, "你选的是一个空文件", Toast.LENGTH_LONG).show();
			Log.d("没有选择文件", "没有选择文件");
		}

	}

	/**
	 * 开启计时任务
	 */
	public void start() {
		// Resets the time and shows 00:00 through message 1 before the first segment starts.
		RecorderTime = 0;
		handler.sendMessage(handler.obtainMessage(1));
		second = 0;
		minute = 0;
		list.clear();
		recordStart();
	}

	/**
	 * 停止录音
	 */
	public void stop(Context c, int recordId) {
		
		// The duration is saved before merging; 6000 ms shows as 00分06秒 and is stored as 00:06.
		Toast.makeText(c, "录音时间:" + updateTime2(RecorderTime), Toast.LENGTH_LONG).show();
		
		CommonSharePreferences.setRecordDateAndDuration(c, recordId, BaseCommon.getDate(), updateTime(RecorderTime));
		
		// A paused recording already holds its segment in list; a resumed one still has a live
		// segment to add and stop first.
		if (isPause) {
			if (inThePause) {
				getInputCollection(list, false);
			} else {
				list.add(myRecAudioFile.getPath());
				recodeStop();
				getInputCollection(list, true);
			}
			isPause = false;
			inThePause = false;
			isAreRecorder = false;
		} else {
			// Never-paused path: the single live segment is stopped, sized for the log and merged
			// alone.
			if (myRecAudioFile != null) {
				// 录音的终止
				mMediaRecorder01.stop();
				// 释放软件资源
				mMediaRecorder01.release();
				mMediaRecorder01 = null;
				DecimalFormat df = new java.text.DecimalFormat("#.000");
				if (myRecAudioFile.length() <= 1024 * 1024) {
					// DecimalFormat #.000 gives 512 bytes as .500K and 2048 bytes as 2.000K.
					length1 = df.format((double) myRecAudioFile.length() / 1024)
							+ "K";
				} else {
					length1 = df.format((double) myRecAudioFile.length() / 1024
							/ 1024)
							+ "M";
				}
				Log.d("Record", "录音文件大小：" + length1);
				list.add(myRecAudioFile.getPath());
				getInputCollection(list, true);
				isAreRecorder = false;
			}
		}

	}

	/***************************** 声音计时器代码开始 ***************************** */

	int RecorderTime = 0;

	/**
	 * Also bound to the constructing thread's looper; what 1 is the only message, and it refreshes
	 * the time label.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				tv_time.setText(updateTime(RecorderTime));
				break;

			default:
				break;
			}
		}

	};

	private int minute = 0;
	private int second = 0;

	/**
	 * 声音播放时的计时器
	 * 
	 * @param time
	 */
	public String updateTime(int time) {
		// Formats milliseconds as mm:ss in GMT so the device time zone adds no offset; 65000 gives
		// 01:05, and minutes wrap past 59.
		Date date = new Date(time);
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		String resoult = sdf.format(gc.getTime());
		return resoult;
	}
	/**
	 * Same as updateTime with Chinese units, so 65000 gives 01分05秒.
	 */
	public String updateTime2(int time) {
		Date date = new Date(time);
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		String resoult = sdf.format(gc.getTime());
		return resoult;
	}
	/***************************** 声音计时器代码结束 ***************************** */

}
