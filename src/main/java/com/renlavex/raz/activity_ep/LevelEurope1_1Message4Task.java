/*
 * Waits 1000 ms on the running thread, then sends message 4, which the handler uses to score the
 * right answer.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope1_1Message4Task implements Runnable{
	final LevelEurope1_1Activity activity;
	
	LevelEurope1_1Message4Task(LevelEurope1_1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
			try {
				Thread.sleep(1000);
				activity.handler.sendMessage(activity.handler.obtainMessage(4));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}
}
