// Stand-in for TalkingData's TCAgent: custom event counting; here the events go to the log.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

	private static final String TAG = "TCAgent";

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "event " + eventId + " / " + label);
	}

	public static void onEvent(Context context, String eventId, String label, Map<String, String> map) {
		Log.d(TAG, "event " + eventId + " / " + label + " " + map);
	}
}
