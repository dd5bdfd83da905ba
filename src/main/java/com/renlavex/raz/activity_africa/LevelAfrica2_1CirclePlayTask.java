package com.renlavex.raz.activity_africa;

class LevelAfrica2_1CirclePlayTask implements Runnable {
	final LevelAfrica2_1Activity activity;
    private final int circleIsPlayId;

    LevelAfrica2_1CirclePlayTask(LevelAfrica2_1Activity activity,int id){
    	this.activity = activity;
    	this.circleIsPlayId = id;
    }

    public void run() {
    	// Sets circleActive before setCirclePlay, so that flag is true when it runs.
    	activity.circleActive = true;
    	activity.setCirclePlay(circleIsPlayId);
    	
    }
}
