/*
 * Runs a ServiceTicker from onCreate, sizing the countdown from the tip turn stored in CacheSp,
 * and writes lastTipTime back as the tip time when destroyed. onBind returns null, so the service
 * is started, not bound.
 */
package com.renlavex.raz.childLock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.renlavex.raz.custom.CountdownTicker;
import com.renlavex.raz.utils.CacheSp;

public class BabylockService extends Service {

	private long remainingMillis;
	private CountdownTicker lockTicker;
	private Context serviceContext;
	long lastTipTime;

	private void startTicker() {
		lockTicker = new ServiceTicker(this, remainingMillis, 1000).start();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		serviceContext = BabylockService.this;
		long tipTime = new CacheSp().spGetTipTime(serviceContext);
		// Turn 1 resumes from the saved tip time minus 3000 ms. Turn -1 starts a fresh 20-minute
		// run, moves the turn to 1 and broadcasts state 1. Turn 2, or any other value, leaves
		// remainingMillis at 0.
		switch (new CacheSp().spGetTipTurn(serviceContext)) {
		case 1:
			remainingMillis = tipTime - 3000;
			break;
		case -1:
			remainingMillis = 20 * 60 * 1000;
			Intent intent = new Intent();
			intent.setAction("Bodoo.BabylockState");
			intent.putExtra("state", 1);
			new CacheSp().spSetTipTurn(serviceContext, 1);
			sendBroadcast(intent);
			break;
		case 2:
			break;
		}

		startTicker();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Persisted here so that a later onCreate in turn 1 can resume from this value.
		new CacheSp().spSetTipTime(getApplicationContext(), lastTipTime);
		if (lockTicker != null) {
			lockTicker.stop();
		}
	}

}
