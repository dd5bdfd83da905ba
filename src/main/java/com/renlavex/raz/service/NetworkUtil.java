/*
 * Reports connectivity as an int: 0 for none, 1 for Wi-Fi, 2 for mobile.
 */
package com.renlavex.raz.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	
	public static int getNetworkType(Context context){
		int netType = 0;
		//0:无网络;1:wifi;2:2G、3G、4G等
		ConnectivityManager m = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is checked first, so when both networks are up the result is 1. Connecting counts
		// the same as connected.
		NetworkInfo.State g = m.getNetworkInfo(ConnectivityManager.TYPE_WIFI ).getState();
		if (g == NetworkInfo.State.CONNECTED || g==NetworkInfo.State.CONNECTING) {
			netType = 1;
		}else{
			NetworkInfo mobile = m.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// A device with no mobile network info gives null here, which falls through to 0.
			g = mobile == null ? null : mobile.getState();
			if (g == NetworkInfo.State.CONNECTED || g==NetworkInfo.State.CONNECTING) {
				netType = 2;
			}
		}
		return netType;
	}

}
