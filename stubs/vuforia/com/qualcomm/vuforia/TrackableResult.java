// Stand-in for the Vuforia AR SDK's TrackableResult: one target found in a camera frame.
package com.qualcomm.vuforia;

public class TrackableResult {

	private final Trackable trackable;

	TrackableResult(Trackable trackable) {
		this.trackable = trackable;
	}

	public Trackable getTrackable() {
		return trackable;
	}
}
