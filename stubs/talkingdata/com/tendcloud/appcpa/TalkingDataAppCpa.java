// Stand-in for TalkingData's TalkingDataAppCpa: ad-tracking of sign-ups, log-ins and custom events; here they go to the log.
package com.tendcloud.appcpa;

import android.util.Log;

/**
 * Every call here only writes a debug log line, whereas the real TalkingData SDK reports the event
 * to its service.
 */
public class TalkingDataAppCpa {

	private static final String TAG = "TalkingDataAppCpa";

	public static void onRegister(String accountId) {
		Log.d(TAG, "register " + accountId);
	}

	public static void onLogin(String accountId) {
		Log.d(TAG, "login " + accountId);
	}

	public static void onCustEvent1() {
		custEvent(1);
	}

	public static void onCustEvent2() {
		custEvent(2);
	}

	public static void onCustEvent3() {
		custEvent(3);
	}

	public static void onCustEvent4() {
		custEvent(4);
	}

	public static void onCustEvent5() {
		custEvent(5);
	}

	public static void onCustEvent6() {
		custEvent(6);
	}

	public static void onCustEvent7() {
		custEvent(7);
	}

	public static void onCustEvent8() {
		custEvent(8);
	}

	public static void onCustEvent9() {
		custEvent(9);
	}

	public static void onCustEvent10() {
		custEvent(10);
	}

	private static void custEvent(int n) {
		Log.d(TAG, "custom event " + n);
	}
}
