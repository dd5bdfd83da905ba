// Stand-in for the Vuforia AR SDK's DataSet: the image targets read from a target file; without the AR engine no target is read, so it holds none.
package com.qualcomm.vuforia;

import java.util.ArrayList;
import java.util.List;

public class DataSet {

	private final List<Trackable> trackables = new ArrayList<Trackable>();

	/** Names the target file; the stand-in reads no targets from it. */
	public boolean load(String path, int storageType) {
		return true;
	}

	public int getNumTrackables() {
		return trackables.size();
	}

	public Trackable getTrackable(int index) {
		return trackables.get(index);
	}
}
