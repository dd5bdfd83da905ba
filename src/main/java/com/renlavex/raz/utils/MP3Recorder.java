/*
 * Records microphone audio to an MP3 file through a native encoder, while driving a level icon and
 * an elapsed-time label. start() creates the output file, sets isRecording and runs a worker
 * thread. The worker reads 16-bit mono PCM, encodes each block with encode() and writes the bytes
 * until stop() clears isRecording, then flushes, closes the file and calls close(). pause() and
 * restore() flip the volatile isPause, which the worker polls. Status and error codes go to the
 * Handler given to setHandle(), while level and time updates go through handler2 and the mHandler
 * timer chain, gated by isAreRecorder.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MP3Recorder {
	
	/**
	 * Used both as the AudioRecord capture rate and as the encoder's input and output rate, so no
	 * resampling happens.
	 */
	int sampleRate;
	
	/**
	 * Built from filePath in start(); FileOutputStream truncates it, so each recording replaces
	 * the previous content.
	 */
	File RecorderFile;
	
	private File myRecAudioDir;
	
	/**
	 * Volatile because stop() writes it on the caller's thread while the worker loop reads it; the
	 * worker also clears it in its finally block.
	 */
	volatile boolean isRecording = false;

	// The thread of the last start; a new start waits for it to end, so its closing steps (which
	// clear isRecording and isAreRecorder and close the encoder) can't end the new recording.
	private Thread worker;
	
	/**
	 * Polled by the worker loop, which stops reading audio while it is true; isPaus() reports it
	 * only while recording.
	 */
	volatile boolean isPause = false;//暂停
	
	/**
	 * Gate for the timer chain: updateTime() reschedules itself only while this is true, so
	 * clearing it on pause or exit stops the clock after one more tick.
	 */
	boolean isAreRecorder;
	
	TextView tv_time;
	
	/**
	 * Elapsed recording time in milliseconds, advanced 203 per timer tick and reset to 0 by
	 * start() and initRecorderTime().
	 */
	int RecorderTime = 0;
	
    private Context mContext;
    
    private ImageView iv_frequency;
    
    private String filePath;
    
    private int index;
    
    /**
     * Negative codes are sent as the what field of empty messages to the Handler from setHandle(),
     * one per failure point in the worker.
     */
    public static final int MSG_ERROR_GET_MIN_BUFFERSIZE = -1;
    public static final int MSG_ERROR_CREATE_FILE = -2;
    public static final int MSG_ERROR_REC_START = -3;
    public static final int MSG_ERROR_AUDIO_RECORD = -4;
    public static final int MSG_ERROR_AUDIO_ENCODE = -5;
    public static final int MSG_ERROR_WRITE_FILE = -6;
    public static final int MSG_ERROR_CLOSE_FILE = -7;
  
    /**
     * Positive codes report state changes of the worker: started, stopped, paused and resumed.
     */
    public static final int MSG_REC_STARTED = 1;
    public static final int MSG_REC_STOPPED = 2;
    public static final int MSG_REC_PAUSE = 3;
    public static final int MSG_REC_RESTORE = 4;
    
    /**
     * Optional listener; every send in the worker checks it for null first, so recording works
     * without it.
     */
    Handler handler;
   
    static {
        // Loads the native library once, when the class is initialized; the native methods below
        // need it.
        System.loadLibrary("mp3lame");
    }

    /**
     * Native setup of the encoder; the worker calls it before the first encode() and pairs it with
     * close() in a finally block.
     */
    public native static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);
   
    /**
     * Same as the native overload with quality fixed at 7.
     */
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
    	init(inSampleRate, outChannel, outSampleRate, outBitrate, 7);
    }
    
   
    /**
     * The worker passes the same mono buffer as both channels and treats a negative result as an
     * encoder error and zero as nothing to write yet.
     */
    public native static int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);
    
    /**
     * Drains frames still held by the encoder into mp3buf after the read loop ends, returning the
     * byte count.
     */
    public native static int flush(byte[] mp3buf);
    
    public native static void close();
    
    private MediaRecorder mMediaRecorder;
    
    /**
     * Posts the timer Runnable; a no-argument Handler binds to the Looper of the thread that
     * builds this object, so ticks run there.
     */
    private final Handler mHandler = new Handler();

	/**
	 * Stores the views and output path; the folder created here is ConstantEbook.filePath2, which
	 * need not be the folder of outputFilePath.
	 */
	public MP3Recorder(Context context, int index, ImageView image_frequency, TextView tv_time, String outputFilePath, int sampleRate) {
		filePath = outputFilePath;
		// 创建录音文件夹
		myRecAudioDir = new File(ConstantEbook.filePath2);
		if (!myRecAudioDir.exists()) {
			myRecAudioDir.mkdirs();
			Log.v("录音", "创建录音文件！" + myRecAudioDir.exists());
		}
		this.sampleRate = sampleRate;
		this.iv_frequency = image_frequency;
		this.tv_time = tv_time;
		this.index = index;
		this.mContext = context;
	}
    
    // 跟新麦克风动画
	final void updateMicStatus(int data) {
		// Buckets the level by fours: for example 13 gives 3 and sb3, 24 to 31 give sb6, and 32 or
		// more fall through to sb7.
		switch (data / 4) {
		case 0:
			iv_frequency.setBackgroundResource(R.drawable.sb0);
			break;
		case 1:
			iv_frequency.setBackgroundResource(R.drawable.sb1);
			break;
		case 2:
			iv_frequency.setBackgroundResource(R.drawable.sb2);
			break;
		case 3:
			iv_frequency.setBackgroundResource(R.drawable.sb3);
			break;
		case 4:
			iv_frequency.setBackgroundResource(R.drawable.sb4);
			break;
		case 5:
			iv_frequency.setBackgroundResource(R.drawable.sb5);
			break;
		case 6:
		case 7:
			iv_frequency.setBackgroundResource(R.drawable.sb6);
			break;
		case 8:
		case 9:
			iv_frequency.setBackgroundResource(R.drawable.sb7);
			break;
		default:
			iv_frequency.setBackgroundResource(R.drawable.sb7);
			break;
		}
	}
	
	// 跟新麦克风动画和录音时间
		Handler handler2 = new Handler() {
			// Runs on the thread that built the recorder, so the worker can update views safely by
			// sending messages here.
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Level message from the worker; msg.obj is a boxed int, already clamped to at
				// least 1.
				case 1001:
					int data = (Integer) msg.obj;
					updateMicStatus(data);
					break;
				case 1002:

					tv_time.setText(updateTime(RecorderTime));
					break;
				// Removing any pending tick first keeps one timer chain alive when startTime() is
				// called again on resume.
				case 1003:
					mHandler.removeCallbacks(mUpdateMicStatusTimer);
					updateTime();
					break;
				default:
					break;
				}
			}
		};
		
	/**
	 * Each tick adds 203 ms and, while isAreRecorder holds, posts the next tick SPACE (200) ms
	 * later and asks handler2 to redraw the label.
	 */
	final void updateTime() {
		RecorderTime = RecorderTime + 203;
		if (isAreRecorder) {
			mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
			handler2.sendMessage(handler2.obtainMessage(1002));
		}
	}

	// 定时刷新录音时间
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
        	updateTime();
        }
    };
    
    /**
     * Must be set before start() for the worker's status and error messages to be delivered.
     */
    public void setHandle(Handler handle) {
    	handler = handle;
    }
 
    private int SPACE = 200;
    
    
    /**
     * Shows the elapsed time and saves it twice: as mm:ss and as whole seconds, truncated, so
     * 65400 ms is stored as "65".
     */
    public void recordingTime() {
    	
    	Toast.makeText(mContext, "录音时间:" + updateTime2(RecorderTime), 1000).show();
    	
    	CommonSharePreferences.setRecordDateAndDuration(mContext, index, BaseCommon.getDate(), updateTime(RecorderTime));
    	CommonSharePreferences.setRecordDurationNew(mContext, index, RecorderTime/1000+"");
    	
    }
    
    /**
     * Despite the parameter name, the value is milliseconds, formatted in UTC as mm:ss; 65400
     * gives "01:05", and minutes wrap each hour, so 3600000 gives "00:00".
     */
    public String updateTime(int sec) {
    	Date date2 = new Date(sec);
		GregorianCalendar gc2 = new GregorianCalendar();
		gc2.setTime(date2);
		SimpleDateFormat simple2 = new SimpleDateFormat("mm:ss");
		simple2.setTimeZone(TimeZone.getTimeZone("UTC"));
		return simple2.format(gc2.getTime());
    }
    
    /**
     * Same as updateTime() but with literal 分 and 秒 in the pattern, so 65400 gives "01分05秒".
     */
    public String updateTime2(int sec) {
    	Date date2 = new Date(sec);
		GregorianCalendar gc2 = new GregorianCalendar();
		gc2.setTime(date2);
		SimpleDateFormat simple2 = new SimpleDateFormat("mm分ss秒");
		simple2.setTimeZone(TimeZone.getTimeZone("UTC"));
		return simple2.format(gc2.getTime());
    }
    
    /**
     * Resets the clock and stores a zero duration, in both formats, for this index.
     */
    public void initRecorderTime() {
    	RecorderTime = 0;
    	
    	CommonSharePreferences.setRecordDateAndDuration(mContext, index, BaseCommon.getDate(), updateTime(0));
    	
    	CommonSharePreferences.setRecordDurationNew(mContext, index, "0");
    }
    
    public int getRecorderTime() {
    	return RecorderTime;
    }
   
    public boolean isRecording() {
    	return isRecording;
    }
    
    /**
     * Returns false when not recording, even if isPause was left true.
     */
    public boolean isPaus() {
    	return isRecording ? isPause : false;
    }
   
    /**
     * Only signals the worker; it ends the loop on its next check, and the file is finished
     * asynchronously. The toast shows RecorderTime as it is now.
     */
    public void stop() {
    	isRecording = false;
    	recordingTime();
    }
   
    public void start() {
        // A second start() while recording is ignored.
        if (isRecording) return;
        try {
            if (worker != null) {
                worker.join();
            }
        } catch (InterruptedException e) {
        }

        // A failure to create the file is only printed; the later FileOutputStream failure is what
        // reports MSG_ERROR_CREATE_FILE.
        RecorderFile = new File(filePath);
        if (!RecorderFile.exists()){
        	try {
        		RecorderFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        
        RecorderTime = 0;
        
        // Set before the thread starts so isRecording() is true at once and a repeated start()
        // returns early.
        isRecording = true;
        worker = new Thread() {
            public void run() {
            	try {
            		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                    // A negative result is an AudioRecord error code, reported as
                    // MSG_ERROR_GET_MIN_BUFFERSIZE before any resource is opened.
                    final int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    if (minBufferSize < 0)  {
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_ERROR_GET_MIN_BUFFERSIZE);
                        }
                        isRecording = false;
                        return;
                    }
                    
                    AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
                    // At 16000 Hz this is 16000 * 2 * 1 * 5 = 160000 shorts; each read fills only
                    // its first minBufferSize entries.
                    short[] buffer = new short[sampleRate * (16/*16bit*/ / 8) * 1/*MONO*/ * 5/*秒*/];
                    // At 16000 Hz: 7200 + 160000 * 2 * 1.25 = 407200 bytes for the encoded output
                    // of one block.
                    byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];
                    FileOutputStream output = null;
                    
                    try {
                    	output = new FileOutputStream(RecorderFile); 
                    } catch (FileNotFoundException e) {
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_ERROR_CREATE_FILE);
                        }
                        audioRecord.release();
                        isRecording = false;
                        return;
                    }
                    
                    // Mono in and out at the capture rate, 32 kbps, with the default quality of 7.
                    MP3Recorder.init(sampleRate, 1/*MONO*/, sampleRate, 32);
                    
                    // isRecording was already set true by start().
                    isPause = false;
                    try {
                        try {
                        	audioRecord.startRecording();
                        } catch (IllegalStateException e) {
                	        if (handler != null) {
                                handler.sendEmptyMessage(MSG_ERROR_REC_START);
                            }
                            // Returning here still runs the outer finally, which closes the
                            // encoder and output and clears isRecording, but MSG_REC_STOPPED is
                            // not sent.
                            return;
                        }
                        try {
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_REC_STARTED);
                        }
                        isAreRecorder = true;
                        // Starts the clock via message 1003 on handler2's thread.
                        startTime();
                        int readSize = 0;
                        // Local edge flag, so pause and resume messages and timer changes happen
                        // once per transition, not on every loop pass.
                        boolean pause_status = false;
                        while (isRecording) {
                        	
                        	// While paused the loop spins without reading or sleeping; on the
                        	// first pass it clears isAreRecorder, which stops the timer chain.
                        	if (isPause){
                        		if (!pause_status) {
                        			isAreRecorder = false;
									if (handler != null) {
										handler.sendEmptyMessage(MSG_REC_PAUSE);
									}
									pause_status = true;
								}
								continue;
                        	}
                        	
                        	// First pass after restore(): reopens the timer gate and restarts the
                        	// clock before reading again.
                        	if (pause_status) {
								isAreRecorder = true;
								startTime();
								if (handler != null) {
									handler.sendEmptyMessage(MSG_REC_RESTORE);
								}
								pause_status = false;
							}
                        	
                            // Returns the count of shorts read, 0 for none, or a negative
                            // AudioRecord error code.
                            readSize = audioRecord.read(buffer, 0, minBufferSize);
                            
                             
                              double volume = 0;
                            
                        	  // Sum of squares over the buffer, divided by readSize and turned
                        	  // into decibels, minus 45. For example, a mean of 1000000 gives 60,
                        	  // then 15, which updateMicStatus() maps to sb3.
                        	  for (int i = 0; i < buffer.length; i++) { volume += buffer[i] * buffer[i]; 
                        	  
                        	  } volume = Math.log10(volume / readSize) * 10;
                        	  
                        	  int volumedb = (int) volume -45;
                        	  Log.d("TAG",
								 "分贝值:" + (volumedb <= 0 ? 1 : volumedb));
								 handler2.sendMessage(handler2.obtainMessage(1001,volumedb <= 0 ? 1 : volumedb));
								
							// Zero reads are retried; a negative read is reported and ends the
							// loop, which still flushes and closes below.
							if (readSize <= 0 ) {
                            	if (readSize == 0) continue;
                            	if (handler != null) 
                                    handler.sendEmptyMessage(MSG_ERROR_AUDIO_RECORD);
                                break;
                            }
                            int encResult = encode(buffer, buffer, readSize, mp3buffer);
                            if (encResult < 0) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(MSG_ERROR_AUDIO_ENCODE);
                                }
                                break;
                            }
                            // Zero means the encoder buffered the samples without emitting a
                            // frame, so there is nothing to write.
                            if (encResult != 0) {
                                try {
                                    output.write(mp3buffer, 0, encResult);
                                } catch (IOException e) {
                			        if (handler != null) {
                                        handler.sendEmptyMessage(MSG_ERROR_WRITE_FILE);
                                    }
                                    break;
                                }
                            }
                        }
                        // Runs after any loop exit, including the error breaks, so buffered frames
                        // reach the file.
                        readSize = flush(mp3buffer);
                        if (readSize < 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(MSG_ERROR_AUDIO_ENCODE);
                            }
                        }
                        if (readSize != 0) {
                            try {
                                output.write(mp3buffer, 0, readSize);
                            } catch (IOException e) {
                		        if (handler != null) {
                                    handler.sendEmptyMessage(MSG_ERROR_WRITE_FILE);
                                }
                            }
                        }
                        try {
                            output.close();
                        } catch (IOException e) {
                	        if (handler != null) {
                                handler.sendEmptyMessage(MSG_ERROR_CLOSE_FILE);
                            }
                            }
                        } finally {
                            // Inner finally: the microphone is stopped and released on every path
                            // past startRecording(), including exceptions.
                            audioRecord.stop();
                            audioRecord.release();
                        }
                    } finally {
                        // Outer finally: the encoder is closed and isRecording cleared on every
                        // exit path, so a later start() can proceed once join() returns.
                        MP3Recorder.close();
                        isRecording = false;
                        try {
                            output.close();
                        } catch (IOException e) {
                        }
                    }
                    // Reached only when the inner block ends normally; it stops the timer gate and
                    // reports MSG_REC_STOPPED.
                    isAreRecorder = false;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_REC_STOPPED);
                    }
            	} catch (Exception e) {
            		e.printStackTrace();
            		isAreRecorder = false;
            		isRecording = false;
            		if (handler != null) {
            			handler.sendEmptyMessage(MSG_ERROR_AUDIO_RECORD);
            		}
				}
            }
        };
        worker.start();
    }
    
    /**
     * Sends 1003 so the timer restart runs on handler2's thread rather than on the worker.
     */
    public void startTime() {
    	handler2.sendMessage(handler2.obtainMessage(1003));
    }
    
    /**
     * 暂停录音
     */
    public void pause(){
    	// The worker notices on its next loop pass, sends MSG_REC_PAUSE once, and reads no audio
    	// until restore().
    	isPause = true;
    }
    
    /**
     * 从暂停中恢复录音
     */
    public void restore(){
    	// The worker resumes reading on its next pass and sends MSG_REC_RESTORE once.
    	isPause = false;
    }
    
    
}
