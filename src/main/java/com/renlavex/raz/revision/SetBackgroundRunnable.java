package com.renlavex.raz.revision;

import android.os.Looper;

class SetBackgroundRunnable implements Runnable{
	
	final FoundationActivity activity;
	
	SetBackgroundRunnable(FoundationActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		// The looper is quit before Looper.loop(), so this thread ends after the message is sent.
		Looper.prepare();
			//设置布局背景
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		Looper.myLooper().quit();
		Looper.loop();
	}
}
