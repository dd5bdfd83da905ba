/*
 * Runs the share screen's exit and share steps. Message 0 either resets the lock state and returns
 * to the planet selection screen or simply finishes. Message 2 records that sharing happened and
 * opens the share dialog. Message 401 clears data, opens phone login and finishes.
 */
package com.renlavex.raz;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;

class WeixShareHandler extends Handler {

	final WeixShareActivity activity;

	WeixShareHandler(WeixShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// When the timeout flag is set, the code clears it, restarts the lock time from now,
			// resets the tip turn to -1 and sets the dialog state to true, all before navigating.
			if (new CacheSp().spGetTimeOut(activity.context)) {
				new CacheSp().spSetTimeOut(activity.context, false);// 设置过期标志
				new CacheSp().spSetChildLockTime(
						activity.context.getApplicationContext(),
						System.currentTimeMillis());// 记录使用锁屏时间
				new CacheSp().spSetTipTurn(activity.context, -1);
				new CacheSp().spSetDialogState(
						activity.context.getApplicationContext(), true);
				Intent intent = new Intent(activity.context,
						PlanetSelActivity.class);
				// CLEAR_TOP closes the activities above an existing planet selection screen in the
				// task instead of stacking another copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.context.startActivity(intent);
			} else {
				activity.finish();
			}
			break;
		case 2: {
			CommonSharePreferences.setIfShareHuiben(activity.context, true);

			String desc = "LuYinWanCheng";
			ActivityBiz.shareToWxDialog(activity.context, activity.shareName,
					activity.shareUrl, true, desc);
			break;
		}
		case 401:
			ActivityBiz.clearData(activity.context);
			ActivityBiz.phoneLogin(activity.context);
			activity.finish();
			break;
		}
	}
}
