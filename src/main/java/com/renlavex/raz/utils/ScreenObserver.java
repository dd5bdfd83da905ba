/*
 * Reports screen on and off to one listener, through a broadcast receiver that is registered on
 * request and unregistered on stop.
 */
package com.renlavex.raz.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 监听屏幕亮灭。
 */
public class ScreenObserver {

	private Context mContext;
	private ScreenBroadcastReceiver mScreenReceiver;
	private ScreenStateListener mScreenStateListener;

	public ScreenObserver(Context context) {
		mContext = context;
		mScreenReceiver = new ScreenBroadcastReceiver();
	}

	/** 开始监听，并马上按当前屏幕状态回调一次 */
	public void requestScreenStateUpdate(ScreenStateListener listener) {
		mScreenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// The listener is set before registering, so the receiver never calls a null listener.
		mContext.registerReceiver(mScreenReceiver, filter);
		PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		// isInteractive gives the current state at once instead of waiting for the next broadcast.
		if (manager.isInteractive()) {
			mScreenStateListener.onScreenOn();
		} else {
			mScreenStateListener.onScreenOff();
		}
	}

	/** 停止监听 */
	public void stopScreenStateUpdate() {
		// Must follow requestScreenStateUpdate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		mContext.unregisterReceiver(mScreenReceiver);
	}

	private class ScreenBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				mScreenStateListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				mScreenStateListener.onScreenOff();
			}
		}
	}

	public interface ScreenStateListener {
		public void onScreenOn();

		public void onScreenOff();
	}
}
