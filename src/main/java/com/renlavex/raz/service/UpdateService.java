/*
 * A started service that runs one update download. onStartCommand builds a custom progress
 * notification and creates an UpdateHandler on the calling thread's looper. It then starts a
 * DownloadThread for the "url" extra. Its package-private fields form the state shared with both
 * helpers: the thread writes apkFile and progress and reads cancelled, while the handler reads
 * them to update the notification, install the file and stop the service.
 */
package com.renlavex.raz.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.R;

import java.io.File;

public class UpdateService extends Service {
	
	com.renlavex.raz.service.UpdateHandler handler;
	Notification notification;
	RemoteViews remoteViews;
	NotificationManager notificationManager;
	
	File apkFile = null;
	
	/**
	 * The download loop polls this between chunks; when it is set, the partial file is deleted
	 * instead of installed.
	 */
	boolean cancelled = false;
	/**
	 * This holds the last percent reported. The handler resets it to 0 once the download
	 * completes.
	 */
	int progress = 0;
	/**
	 * One fixed id is used, so each notify replaces the same notification and cancel removes it.
	 */
	int notificationId = 1234;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = getString(R.string.app_name) + "更新";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		remoteViews = new RemoteViews(getPackageName(), R.layout.update_progress);
		
		notification.contentView = remoteViews;
		
	    Intent notificationIntent = new Intent(UpdateService.this, PlanetSelActivity.class);
	    PendingIntent pendingIntent = PendingIntent.getActivity(UpdateService.this, 0,
	    		notificationIntent, 0);
	    notification.setLatestEventInfo(UpdateService.this, "", "",  pendingIntent);
	    notificationManager.notify(notificationId, notification);
		
		// onStartCommand runs on the main thread, so handler messages from the worker are
		// processed there, where toasts and startActivity can run.
		handler = new UpdateHandler(this, Looper.myLooper(), this);
		
		// A what 3 message with 0 is sent at once, so the notification shows 0% before any bytes
		// arrive.
		Message msg = handler.obtainMessage(3, Integer.valueOf(0));
		handler.sendMessage(msg);
		
		// If the extra is missing or empty, no download starts and the notification stays.
		// Exceptions here are swallowed.
		try {
			String url = intent.getStringExtra("url");
			if(url != null && !url.equals(""))
			{
				startDownload(url);
			}
		} catch (Exception e) {
			
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

	private void startDownload(String url) {
		new DownloadThread(this, url).start();
	}
	
	/**
	 * This asks the system to open the file as an APK. FLAG_ACTIVITY_NEW_TASK is required because
	 * the context passed in is the service, not an activity.
	 */
	final void installApk(File apkFile, Context context) {  
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW );
        intent.setDataAndType( Uri.fromFile(apkFile) , "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}


}
