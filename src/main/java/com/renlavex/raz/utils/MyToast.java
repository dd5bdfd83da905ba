/*
 * Checks network connectivity and shows long toasts through one shared Toast, so a new message
 * replaces the text of the current one instead of queuing another.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class MyToast {
	private static Toast toast = null;

	public boolean hasInternetConnection(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		// Connected gives true whether roaming or not; no active network gives false.
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			boolean isRoaming = activeNetInfo.isRoaming();
			if (isRoaming) {
				return true;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public void showTextToast(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
}
