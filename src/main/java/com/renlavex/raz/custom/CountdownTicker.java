package com.renlavex.raz.custom;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown on the main thread: onTick every interval with the time left, then onFinish.
 * start returns the ticker itself so it can be kept for stop.
 */
public abstract class CountdownTicker {

	private final long millisInFuture;
	private final long interval;
	private long stopTime;
	private boolean stopped;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			synchronized (CountdownTicker.this) {
				if (stopped) {
					return;
				}
				long left = stopTime - SystemClock.elapsedRealtime();
				if (left <= 0) {
					onFinish();
					return;
				}
				onTick(left);
				handler.postDelayed(this, Math.min(interval, left));
			}
		}
	};

	public CountdownTicker(long millisInFuture, long interval) {
		this.millisInFuture = millisInFuture;
		this.interval = interval;
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();

	public synchronized final CountdownTicker start() {
		stopped = false;
		stopTime = SystemClock.elapsedRealtime() + millisInFuture;
		handler.removeCallbacks(tick);
		handler.post(tick);
		return this;
	}

	public synchronized final void stop() {
		stopped = true;
		handler.removeCallbacks(tick);
	}
}
