package com.renlavex.raz.activity_africa;

class LevelAfrica1_2DelayedEffectTask  implements Runnable{
	final LevelAfrica1_2Activity activity;
	
	LevelAfrica1_2DelayedEffectTask(LevelAfrica1_2Activity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler.obtainMessage(4));
			// isSended is cleared off the UI thread, one second later, after posting the sound.
			activity.isSended = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
