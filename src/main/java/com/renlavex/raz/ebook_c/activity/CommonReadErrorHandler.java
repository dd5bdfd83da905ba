/*
 * Shows a toast for recorder failure codes: -1 for an unusable buffer or sample rate, -2 for a
 * file creation failure, -3 for a recorder initialisation failure; other codes are ignored.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CommonReadErrorHandler extends Handler {
	final EbookLevelCommonReadActivity activity;

	CommonReadErrorHandler(EbookLevelCommonReadActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			Toast.makeText(activity.context, "缓冲区挂了,采样率手机不支持", 2000).show();
			break;
		case -2:
			Toast.makeText(activity.context, "创建文件时失败了", 2000).show();
			break;
		case -3:
			Toast.makeText(activity.context, "初始化录音器时失败了", 2000).show();
			break;
		}
	}
}
