// Stand-in for the Vuforia AR SDK's State: the tracking state of one camera frame, with a result for each target
// found in it.
package com.qualcomm.vuforia;

import java.util.ArrayList;
import java.util.List;

public class State {

	private final List<TrackableResult> results = new ArrayList<TrackableResult>();

	State() {
	}

	State(TrackableResult result) {
		results.add(result);
	}

	public int getNumTrackableResults() {
		return results.size();
	}

	public TrackableResult getTrackableResult(int index) {
		return results.get(index);
	}
}
