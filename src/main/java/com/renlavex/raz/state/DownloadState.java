/*
 * Download event carrying a success flag fixed per instance, plus two static flags shared by every
 * caller in the process. finish starts false and fiveFunction starts true, and both change only
 * through their setters.
 */
package com.renlavex.raz.state;

public class DownloadState {
	private boolean downloadStatus;
	private static boolean finish = false;
	private static boolean fiveFunction = true;

	public DownloadState(boolean Status) {
		this.downloadStatus = Status;
	}

	public static boolean getFinish() {
		return finish;
	}

	public static boolean getFiveFunction() {
		return fiveFunction;
	}

	public static void setFinish(boolean _finish) {
		finish = _finish;
	}

	public static void setFiveFunction(boolean _fiveFunction) {
		fiveFunction = _fiveFunction;
	}

	public boolean getDownloadStatus() {
		return downloadStatus;
	}
}
