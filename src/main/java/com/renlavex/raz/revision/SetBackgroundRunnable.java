package com.renlavex.raz.revision;

import android.os.Looper;

class SetBackgroundRunnable implements Runnable{
	
	final FoundationActivity activity;
	
	SetBackgroundRunnable(FoundationActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		// Looper.loop() blocks, so this thread keeps running after the message is sent.
		Looper.prepare();
			//设置布局背景
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		Looper.loop();
	}
}
