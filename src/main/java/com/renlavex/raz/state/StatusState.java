/*
 * Event value holding one boolean status, fixed when constructed.
 */
package com.renlavex.raz.state;

public class StatusState {
	private boolean status;

	public StatusState(boolean status) {
		this.status = status;
	}

	public boolean getStatus() {
		return status;
	}
}
