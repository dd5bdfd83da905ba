// Stand-in for the Vuforia AR SDK's Tracker: a tracker that can be started and stopped; it tracks only what the camera is shown.
package com.qualcomm.vuforia;

public class Tracker {

	boolean started;

	public boolean start() {
		started = true;
		return true;
	}

	public void stop() {
		started = false;
	}
}
