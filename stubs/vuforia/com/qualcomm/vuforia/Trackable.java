// Stand-in for the Vuforia AR SDK's Trackable: one image target, whose extended tracking can be switched on and off.
package com.qualcomm.vuforia;

public class Trackable {

	public boolean startExtendedTracking() {
		return true;
	}

	public boolean stopExtendedTracking() {
		return true;
	}
}
