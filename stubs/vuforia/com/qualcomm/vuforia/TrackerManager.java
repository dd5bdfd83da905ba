// Stand-in for the Vuforia AR SDK's TrackerManager: creates, hands out and removes the trackers by type (only the object tracker exists).
package com.qualcomm.vuforia;

public class TrackerManager {

	private static final TrackerManager INSTANCE = new TrackerManager();

	private ObjectTracker objectTracker;

	private TrackerManager() {
	}

	public static TrackerManager getInstance() {
		return INSTANCE;
	}

	public synchronized Tracker initTracker(int type) {
		if (type != ObjectTracker.getClassType()) {
			return null;
		}
		if (objectTracker == null) {
			objectTracker = new ObjectTracker();
		}
		return objectTracker;
	}

	public synchronized Tracker getTracker(int type) {
		return type == ObjectTracker.getClassType() ? objectTracker : null;
	}

	public synchronized boolean deinitTracker(int type) {
		if (type != ObjectTracker.getClassType() || objectTracker == null) {
			return false;
		}
		objectTracker = null;
		return true;
	}
}
