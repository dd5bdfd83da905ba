// Stand-in for Umeng push's UmengNotificationClickHandler: called when a push notification with a custom action is tapped; the app subclasses it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
