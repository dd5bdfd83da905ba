/*
 * Shows a short on-screen message for the recorder error codes -1, -2 and -3, each with its own
 * fixed text; any other code shows nothing.
 */
package com.renlavex.raz.ebook_b.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RecorderErrorHandler extends Handler {

	final EbookLevelBCommonActivity	activity;

	RecorderErrorHandler(EbookLevelBCommonActivity ebookActivity) {
		activity = ebookActivity;
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {
			case -1:
				Toast.makeText(activity.context, "缓冲区挂了,采样率手机不支持", 2000).show();
				break;
			case -2:
				Toast.makeText(activity.context, "创建文件时失败了", 2000).show();
				break;
			case -3:
				Toast.makeText(activity.context, "初始化录音器时失败了", 2000).show();
				break;
			default:
				break;
		}
	}
}
