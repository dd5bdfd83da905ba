/*
 * Runnable that marks Level1Activity's segment loop active, then calls setCirclePlay with its
 * stored index on whichever thread runs it.
 */
package com.renlavex.raz.activity_starBase;

/**
 * 功能：处理视频的截取分段播放
 */

class Level1CirclePlayTask implements Runnable {

	private final int segmentIndex;
	final Level1Activity activity;
	
	Level1CirclePlayTask(Level1Activity activity, int segmentIndex){
		this.activity = activity;
		this.segmentIndex = segmentIndex;
	}
	
	@Override
	public void run() {
		activity.segmentActive = true;
		activity.setCirclePlay(segmentIndex);
	}
	
}
