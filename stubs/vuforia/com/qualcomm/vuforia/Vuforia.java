// Stand-in for the Vuforia AR SDK's Vuforia class: global settings of the AR engine; there is no AR engine here.
package com.qualcomm.vuforia;

public class Vuforia {

	/** Whether the GL surface needs an alpha channel: no camera image is drawn here, so no. */
	public static boolean requiresAlpha() {
		return false;
	}

	/** Accepts the hint; with nothing tracked it changes nothing. */
	public static boolean setHint(int hint, int value) {
		return true;
	}
}
