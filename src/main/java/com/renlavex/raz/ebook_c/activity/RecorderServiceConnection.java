/*
 * Stores the recorder service's binder in the activity once the service is bound, so the activity
 * can call the service through it; a disconnection leaves the stored binder as it was.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renlavex.raz.utils.MyEbookRecorderService.MyBinder;

class RecorderServiceConnection implements ServiceConnection {
	final EbookLevelCommonReadActivity activity;

	RecorderServiceConnection(EbookLevelCommonReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.binder = (MyBinder) service;
	}
}
