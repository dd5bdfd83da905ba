package com.renlavex.raz.activity_africa;

class LevelAfrica1_2CirclePlayTask implements Runnable {
    private final int circleIsPlayId;
    final LevelAfrica1_2Activity activity;

    LevelAfrica1_2CirclePlayTask(LevelAfrica1_2Activity activity,int id){
    	this.activity = activity;
    	this.circleIsPlayId = id;
    }

    @Override
    public void run() {
    	// Sets isPlay before setCirclePlay so the flag is already true when it runs.
    	activity.isPlay = true;
    	activity.setCirclePlay(circleIsPlayId);
    	
    }
}
