/*
 * Sets awaitingTap to true first, then starts the circle play at the index given to the
 * constructor.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope2_0CirclePlayTask implements Runnable{
	final LevelEurope2_0Activity activity;
	
	LevelEurope2_0CirclePlayTask(LevelEurope2_0Activity activity,int index){
		this.activity = activity;
		this.index = index;
	}

	private final int index;
	public void run(){
		activity.awaitingTap = true;
		activity.setCirclePlay(index);
	}
}
