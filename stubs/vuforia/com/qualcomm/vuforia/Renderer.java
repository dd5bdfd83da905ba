// Stand-in for the Vuforia AR SDK's Renderer: hands each drawn frame its tracking state. A frame holds the target
// that the started camera is shown (CameraDevice.showTarget) while the object tracker runs with an active data set;
// otherwise it holds nothing.
package com.qualcomm.vuforia;

public class Renderer {

	private static final Renderer INSTANCE = new Renderer();

	private Renderer() {
	}

	public static Renderer getInstance() {
		return INSTANCE;
	}

	public State begin() {
		String name = CameraDevice.getInstance().targetInView();
		ObjectTracker tracker = (ObjectTracker) TrackerManager.getInstance().getTracker(ObjectTracker.getClassType());
		if (name == null || tracker == null || !tracker.started || tracker.getActiveDataSet() == null) {
			return new State();
		}
		return new State(new TrackableResult(new Trackable(name)));
	}

	public void end() {
	}
}
