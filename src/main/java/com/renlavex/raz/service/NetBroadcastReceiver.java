/*
 * On each connectivity-change broadcast, calls onUpdate on every registered listener in list
 * order; broadcasts with other actions are ignored.
 */
package com.renlavex.raz.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * 网络状态变化时通知所有监听者
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

	/**
	 * A shared static list that onUpdate must not change, because the loop iterates over it
	 * directly.
	 */
	public static ArrayList<Listener> listeners = new ArrayList<Listener>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			for (Listener listener : listeners) {
				listener.onUpdate();
			}
		}
	}
}
