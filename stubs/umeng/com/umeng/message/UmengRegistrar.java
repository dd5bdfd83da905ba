// Stand-in for Umeng push's UmengRegistrar: the device token that PushAgent.enable() registered ("" before that).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE)
				.getString(PushAgent.KEY_TOKEN, "");
	}
}
