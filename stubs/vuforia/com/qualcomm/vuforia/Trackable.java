// Stand-in for the Vuforia AR SDK's Trackable: one image target, whose extended tracking can be switched on and off.
package com.qualcomm.vuforia;

public class Trackable {

	private final String name;

	Trackable(String name) {
		this.name = name;
	}

	/** The image target's name. */
	public String getName() {
		return name;
	}

	public boolean startExtendedTracking() {
		return true;
	}

	public boolean stopExtendedTracking() {
		return true;
	}
}
