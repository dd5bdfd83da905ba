/*
 * Handles UI messages for the read screen: 4 shows the record controls, 3 toasts the string
 * carried in msg.obj, and 401 clears stored data, opens phone login and prompts the user to sign
 * in. Any other code does nothing.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.biz.ActivityBiz;

class CommonReadHandler extends Handler {
	final EbookLevelCommonReadActivity activity;

	CommonReadHandler(EbookLevelCommonReadActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 4:
			activity.setRecordControlsVisible(true);

			break;
		case 3:
			String info = (String) msg.obj;
			Toast.makeText(activity.context, info, Toast.LENGTH_LONG).show();
			break;
		case 401:
			ActivityBiz.clearData(activity.context);
			ActivityBiz.phoneLogin(activity.context);
			Toast.makeText(activity.context, "请登录！", Toast.LENGTH_LONG).show();
			break;

		}
	}

}
