/*
 * Posts message code 3 to the activity's handler twice, once after 1.5 s and again 1.5 s later;
 * the sleeps block the calling thread, so it belongs off the UI thread.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

class DelayedMessageRunnable2 implements Runnable {
	
	final MofaNewst2Activity activity;
	
	DelayedMessageRunnable2(MofaNewst2Activity a) {
		
		activity = a;
	}
	
	public void run() {
		
		// An interrupt during either sleep skips the messages not yet sent.
		try {
                	Thread.sleep(1500l);
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
                	Thread.sleep(1500l);
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
	}
}
