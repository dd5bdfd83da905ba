/*
 * Logging stub: log accepts a message and discards it, so nothing is output.
 */
package com.renlavex.raz.log;

public abstract class DebugLog {
	public static String tag = "Tamsin";

	public static void log(String str) {
	}
}
