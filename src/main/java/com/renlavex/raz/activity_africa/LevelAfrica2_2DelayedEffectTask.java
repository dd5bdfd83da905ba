package com.renlavex.raz.activity_africa;

class LevelAfrica2_2DelayedEffectTask  implements Runnable{
	final LevelAfrica2_2Activity activity;
	LevelAfrica2_2DelayedEffectTask(LevelAfrica2_2Activity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.myHandler.sendMessage(activity.myHandler.obtainMessage(4));
			// btn_pressed is cleared off the UI thread, one second later, after posting the sound.
			activity.btn_pressed = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
