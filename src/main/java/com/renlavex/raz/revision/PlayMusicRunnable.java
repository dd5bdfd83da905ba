package com.renlavex.raz.revision;

import android.os.Looper;

class PlayMusicRunnable implements Runnable{
	
	final FoundationActivity activity;
	
	PlayMusicRunnable(FoundationActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		// The looper is quit before Looper.loop(), so the loop returns once the message is sent.
		Looper.prepare();
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		Looper.myLooper().quit();
		Looper.loop();
	}
}
