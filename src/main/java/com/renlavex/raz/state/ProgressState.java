/*
 * Progress event with a status fixed per instance, plus static initComplete (starting false) and
 * score (starting 0) shared by the whole process and changed only through setters.
 */
package com.renlavex.raz.state;

public class ProgressState {
	private boolean status;
	private static boolean initComplete = false;
	private static int score;

	public ProgressState(boolean status) {
		this.status = status;
	}

	public boolean getStatus() {
		return status;
	}

	public static boolean getInitComplete() {
		return initComplete;
	}

	public static void setInitComplete(boolean _initComplete) {
		initComplete = _initComplete;
	}

	public static int getScore() {
		return score;
	}

	public static void setScore(int _score) {
		score = _score;
	}
}
