/*
 * Blocks the running thread for 500 ms, then enables answering by setting answerEnabled directly
 * rather than through the handler.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope1_1FlagTask implements Runnable{
	final LevelEurope1_1Activity activity;
	
	LevelEurope1_1FlagTask(LevelEurope1_1Activity activity){
		this.activity = activity;
	}
		
	@Override
	public void run() {
			try {
				Thread.sleep(500);
				activity.answerEnabled = true;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}
}
