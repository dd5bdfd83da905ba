// Stand-in for the Vuforia AR SDK's Tracker: a tracker that can be started and stopped; with no camera frames it tracks nothing.
package com.qualcomm.vuforia;

public class Tracker {

	public boolean start() {
		return true;
	}

	public void stop() {
	}
}
