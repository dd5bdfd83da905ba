/*
 * Runnable that, when run, marks the level 1_0 activity as playing and then passes its stored
 * index to setCirclePlay.
 */
package com.renlavex.raz.activity_africa;

class CirclePlayTask implements Runnable {
    private final int circleSequenceId;
    final LevelAfrica1_0Activity activity;

    CirclePlayTask(LevelAfrica1_0Activity activity,int index) {
    	this.activity = activity;
    	
    	circleSequenceId = index;
    }

    public void run() {
    	activity.playing = true;
		activity.setCirclePlay(circleSequenceId);
    }
}
