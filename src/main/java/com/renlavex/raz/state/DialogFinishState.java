/*
 * Immutable pair of flags set once in the constructor: the finish status and whether that finish
 * came from a dialog.
 */
package com.renlavex.raz.state;

public class DialogFinishState {
	private boolean finishStatus;
	private boolean finishFromDialog;

	public DialogFinishState(boolean finishStatus, boolean finishFromDialog) {
		this.finishStatus = finishStatus;
		this.finishFromDialog = finishFromDialog;
	}

	public boolean getFinishFromDialog() {
		return finishFromDialog;
	}

	public boolean getFinishStatus() {
		return finishStatus;
	}
}
