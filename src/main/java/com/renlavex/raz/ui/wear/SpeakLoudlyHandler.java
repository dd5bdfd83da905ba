/*
 * Takes the Speak posted by the cache loader or the network loader on message 0 and shows its
 * product list. On an error, it opens phone login or shows a toast.
 */
package com.renlavex.raz.ui.wear;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.adapter.WearProductAdapter;
import com.renlavex.raz.base.Speak;
import com.renlavex.raz.base.WearProducts;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class SpeakLoudlyHandler extends Handler {

	final SpeakLoudlyActivity activity;

	SpeakLoudlyHandler(SpeakLoudlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			activity.speak = (Speak) msg.obj;
			// A null Speak is stored but otherwise ignored.
			if (activity.speak != null) {
				String error_code = activity.speak.getErrorCode();
				String error_msg = activity.speak.getErrorMsg();
				// An empty error message means success. The adapter is replaced only for a
				// non-empty list, so an empty result leaves the earlier items on screen.
				if (StringBiz.isEmpty(error_msg)) {
					List<WearProducts> productList = activity.speak.getList();
					if (productList != null && productList.size() > 0) {
						activity.adapter = new WearProductAdapter(activity.context, productList, activity.scaleX, activity.scaleY);
						activity.productList.setAdapter(activity.adapter);
					}
				} else {
					// Error code "401" goes to phone login. Any other error shows error_msg as a
					// toast.
					if (!StringBiz.isEmpty(error_code) && error_code.equals("401")) {
						ActivityBiz.gotoPhoneLogin(activity.context);
					} else
						new MyToast().showTextToast(activity.context, error_msg);
				}
			}
			break;
		default:
			break;
		}
	}
}
