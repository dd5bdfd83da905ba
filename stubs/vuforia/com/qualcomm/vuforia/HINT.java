// Stand-in for the Vuforia AR SDK's HINT: the names of the settings passed to Vuforia.setHint.
package com.qualcomm.vuforia;

public final class HINT {

	public static final int HINT_MAX_SIMULTANEOUS_IMAGE_TARGETS = 0;

	private HINT() {
	}
}
