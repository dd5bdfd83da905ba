/*
 * Waits 1000 ms and sends message 4 for the good-answer sound, then clears answering from this
 * thread only after the send.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope1_2Message4Task implements Runnable{
	final LevelEurope1_2Activity activity;
	
	LevelEurope1_2Message4Task(LevelEurope1_2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
			try {
				Thread.sleep(1000);
				activity.handler.sendMessage(activity.handler.obtainMessage(4));
				activity.answering = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}
}
