/*
 * Waits 500 ms on the running thread, then sends message 3 so the handler shows the answer
 * options.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope1_1Message3Task implements Runnable{
	final LevelEurope1_1Activity activity;
	
	LevelEurope1_1Message3Task(LevelEurope1_1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
			try {
				Thread.sleep(500);
				activity.handler.sendMessage(activity.handler.obtainMessage(3));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}
}
