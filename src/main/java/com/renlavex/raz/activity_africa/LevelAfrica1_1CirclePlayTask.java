/*
 * Runnable that, when run, sets the level 1_1 activity's playing flag and then passes the stored
 * id to setCirclePlay.
 */
package com.renlavex.raz.activity_africa;

class LevelAfrica1_1CirclePlayTask implements Runnable {
	final LevelAfrica1_1Activity activity;
    private final int circleIsPlayId;

    LevelAfrica1_1CirclePlayTask(LevelAfrica1_1Activity activity,int id){
    	this.activity = activity;
    	this.circleIsPlayId = id;
    }

    @Override
    public void run() {
    	activity.playing = true;
    	activity.setCirclePlay(circleIsPlayId);
    	
    }
}
