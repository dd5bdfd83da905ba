/*
 * Captures microphone audio as 16-bit mono PCM at 16000 Hz and streams it to a caller-supplied
 * Callback, using one background thread per recording. start waits for any earlier thread to end
 * before it launches a new one. stop only clears the shared volatile running flag, which the loop
 * in record checks after each read. record then releases the device and calls onStopped on that
 * same thread.
 */
package com.lanvatia.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * 录音：在后台线程从麦克风读取 16000Hz、单声道、16 位的音频，按块交给 Callback
 * （开始时 onStarted，每块 onData，结束时 onStopped），与评分请求声明的格式一致。
 */
public class AIRecorder
{
	private static final String TAG = "AIRecorder";
	private static final int SAMPLE_RATE = 16000;
	/** 每块 100ms：1600 个样本，3200 字节 */
	private static final int CHUNK_BYTES = SAMPLE_RATE * 2 / 10;

	public interface Callback
	{
		void onStarted();

		void onStopped();

		void onData(byte[] data, int len);
	}

	private volatile boolean running = false;
	private Thread thread;

	public boolean isRunning()
	{
		return running;
	}

	/**
	 * 开始录音。上一次录音的线程还没结束时先等它结束，使两次录音的回调不会交错。
	 */
	public void start(final Callback callback)
	{
		stop();
		if (thread != null && thread != Thread.currentThread())
		{
			try
			{
				thread.join();
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		running = true;
		thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				record(callback);
			}
		});
		thread.start();
	}

	/**
	 * 停止录音：录音线程读完当前一块后结束，并调用 onStopped。
	 */
	public void stop()
	{
		running = false;
	}

	private void record(Callback callback)
	{
		int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// The device buffer is at least two chunks, 6400 bytes, or the platform minimum when that
		// is larger.
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, CHUNK_BYTES * 2));
		byte[] buffer = new byte[CHUNK_BYTES];
		try
		{
			audioRecord.startRecording();
			callback.onStarted();
			while (running)
			{
				int len = audioRecord.read(buffer, 0, buffer.length);
				if (len < 0)
				{
					Log.d(TAG, "read error: " + len);
					break;
				}
				if (len > 0)
				{
					// The same buffer is reused for every read, so onData has to consume or copy
					// the bytes before it returns. Only the first len bytes are valid.
					callback.onData(buffer, len);
				}
			}
			audioRecord.stop();
		} catch (IllegalStateException e)
		{
			Log.d(TAG, "microphone not available: " + e);
		} finally
		{
			running = false;
			audioRecord.release();
		}
		// This runs after cleanup even when startRecording threw, so onStopped can arrive without
		// a preceding onStarted.
		callback.onStopped();
	}
}
