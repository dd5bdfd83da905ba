package com.renlavex.raz.revision;

import android.os.Looper;

class PlayMusicRunnable implements Runnable{
	
	final FoundationActivity activity;
	
	PlayMusicRunnable(FoundationActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		// Looper.loop() blocks, so this thread keeps running after the message is sent.
		Looper.prepare();
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		Looper.loop();
	}
}
