package com.renlavex.raz.activity_ep;

class LevelEurope1_2CirclePlayTask implements Runnable{
	final LevelEurope1_2Activity activity;
	
	LevelEurope1_2CirclePlayTask(LevelEurope1_2Activity activity,int index){
		this.activity = activity;
		this.index = index;
	}
	
	private final int index;
	
	/**
	 * Sets playing before the loop starts at the given index.
	 */
	public void run(){
		activity.playing = true;
		activity.setCirclePlay(index);
	}
}
