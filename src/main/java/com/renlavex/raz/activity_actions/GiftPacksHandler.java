/*
 * Turns coupon-task codes into UI actions. Code 0 shows a success toast, opens the coupon list
 * with isToSel false and finishes. Code 1 shows an already-claimed toast and finishes. Code 401
 * only finishes, and other codes are ignored.
 */
package com.renlavex.raz.activity_actions;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.mall.MyCouponActivity;

class GiftPacksHandler extends Handler {
	final GiftPacksToLoginActivity activity;

	GiftPacksHandler(GiftPacksToLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.context, "领取成功", Toast.LENGTH_LONG).show();
			activity.startActivity(new Intent(activity.context,
					MyCouponActivity.class).putExtra("isToSel", false));
			activity.finish();
			break;

		case 1:
			Toast.makeText(activity.context, "已经领取", Toast.LENGTH_LONG).show();
			activity.finish();
			break;

		case 401:
			activity.finish();
			break;

		default:
			break;
		}
	}
}
