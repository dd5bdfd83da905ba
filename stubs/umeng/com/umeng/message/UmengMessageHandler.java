// Stand-in for Umeng push's UmengMessageHandler: receives pushed custom messages; the app subclasses it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public void dealWithCustomMessage(Context context, UMessage message) {
	}
}
