/*
 * A handler that turns UpdateService and DownloadThread message codes into UI actions on the
 * looper passed in. Code 0 shows a toast. Code 3 redraws the notification's progress. Code 2
 * clears the notification, launches the installer and stops the service. Code 4 clears the
 * notification, shows the error and stops the service. Any other code is ignored.
 */
package com.renlavex.raz.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.R;

import java.io.File;

class UpdateHandler extends Handler {
	
	private Context context;
	
	final UpdateService service;

	public UpdateHandler(UpdateService service, Looper looper, Context context) {
		super(looper);
		this.service = service;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (msg == null)
			return;
		switch (msg.what) {
		
			case 0:{
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
			
			case 2: {
				service.progress = 0;
				service.notificationManager.cancel(service.notificationId);
				
				File file = (File)msg.obj;
				service.installApk(file, context);
				
				service.stopSelf();
				break;
			}
			
			case 3 : {
				// The percent is read from service.progress, not msg.obj. DownloadThread sets that
				// field before sending, so the two agree.
				service.remoteViews.setTextViewText(R.id.pross_text,"已下载"+service.progress+"%");    
		        service.remoteViews.setProgressBar(R.id.progressBar, 100, service.progress, false);
		        service.notification.contentView = service.remoteViews;
		        
		        service.notificationManager.notify(service.notificationId, service.notification);
				break;
			}
			case 4: {
				service.notificationManager.cancel(service.notificationId);
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				service.stopSelf();
				break;
			}
		}
	}
	

}
