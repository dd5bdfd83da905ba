package com.renlavex.raz.activity_africa;

class LevelAfrica2_2CirclePlayTask implements Runnable {
    private final int circleIsPlayId;
    final LevelAfrica2_2Activity activity;

    LevelAfrica2_2CirclePlayTask(LevelAfrica2_2Activity activity,int id){
    	this.activity = activity;
    	this.circleIsPlayId = id;
    }

    @Override
    public void run() {
    	// Sets verify_status before setCirclePlay so the flag is already true when it runs.
    	activity.verify_status = true;
    	activity.setCirclePlay(circleIsPlayId);
    	
    }
}
