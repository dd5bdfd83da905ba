// Stand-in for Umeng push's PushAgent: turns push on for this device and keeps the app's handlers; there is no push service here, so nothing is delivered unless a run or test taps a notification (tapNotification).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

	static final String PREFS = "umeng_push";
	static final String KEY_TOKEN = "device_token";

	private static PushAgent instance;

	private final Context context;
	private UmengMessageHandler messageHandler;
	private UmengNotificationClickHandler notificationClickHandler;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void onAppStart() {
	}

	/** Registers this device once: it gets a device token, which UmengRegistrar then reports. */
	public void enable() {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!sp.contains(KEY_TOKEN)) {
			sp.edit().putString(KEY_TOKEN, UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}

	/** What the push service does when the user taps a notification that carries a custom action. */
	public void tapNotification(Context context, com.umeng.message.entity.UMessage msg) {
		notificationClickHandler.dealWithCustomAction(context, msg);
	}
}
