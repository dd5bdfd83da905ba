/*
 * Shows the outcome of an add-to-cart call, which AddToCartTask posts as what 0.
 */
package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.ShoppingCart;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

class MallDetailHandler extends Handler {

	final MallDetailActivity activity;

	MallDetailHandler(MallDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ShoppingCart cart = (ShoppingCart) msg.obj;
			if (cart != null) {
				String errMsg = cart.getMsg();
				// An empty message means the product was added.
				if (StringBiz.isEmpty(errMsg)) {
					new MyToast().showTextToast(activity.context, "已添加到购物车");
				} else {
					String errCode = cart.getErrCode();
					// Error code "401" clears the stored data and opens phone login instead of
					// showing the message. A null cart shows nothing.
					if (!StringBiz.isEmpty(errCode) && errCode.equals("401")) {
						ActivityBiz.clearData(activity.context);
						ActivityBiz.phoneLogin(activity.context);

					} else {
						new MyToast().showTextToast(activity.context, errMsg);
					}
				}
			}
			break;
		}
	}
}
