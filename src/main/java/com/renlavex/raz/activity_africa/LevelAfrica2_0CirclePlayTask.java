package com.renlavex.raz.activity_africa;

class LevelAfrica2_0CirclePlayTask implements Runnable {
	final LevelAfrica2_0Activity activity;
    private final int circleIsPlayId;

    LevelAfrica2_0CirclePlayTask(LevelAfrica2_0Activity activity,int id){
    	this.activity = activity;
    	this.circleIsPlayId = id;
    }

    public void run() {
    	// Sets circleActive before setCirclePlay, so that flag is true when it runs.
    	activity.circleActive = true;
    	activity.setCirclePlay(circleIsPlayId);
    	
    }
}
