// Stand-in for Umeng's MobclickAgent: event counting and online parameters; events go to the log, and no online parameter is ever fetched.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	/** The online parameter named key; "" because no parameters were fetched. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
