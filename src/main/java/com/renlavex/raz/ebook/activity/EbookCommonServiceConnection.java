/*
 * Receives the binder of the bound recorder service and stores it in the activity's recorderBinder
 * field; a disconnect changes nothing, so the last binder stays stored.
 */
package com.renlavex.raz.ebook.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renlavex.raz.utils.MyEbookRecorderService.MyBinder;

class EbookCommonServiceConnection implements ServiceConnection {
	final EbookCommonActivity activity;
	EbookCommonServiceConnection(EbookCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast throws ClassCastException if the service returns a binder that is not MyBinder.
		activity.recorderBinder = (MyBinder) binder;
	}
};
