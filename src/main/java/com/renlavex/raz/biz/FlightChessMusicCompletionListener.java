package com.renlavex.raz.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.ShoppingCart;
import com.renlavex.raz.utils.MyToast;

/**
 * MallBiz's handler. Message 0 carries {context, ShoppingCart} from adding a product to the cart:
 * an empty msg means it was added, error code 401 means the login has expired.
 */
class FlightChessMusicCompletionListener extends Handler {
	final MallBiz mallBiz;

	FlightChessMusicCompletionListener(MallBiz mallBiz) {
		this.mallBiz = mallBiz;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Object[] result = (Object[]) msg.obj;
			Context context = (Context) result[0];
			ShoppingCart cart = (ShoppingCart) result[1];
			if (cart != null) {
				String errMsg = cart.getMsg();
				if (StringBiz.isEmpty(errMsg)) {
					new MyToast().showTextToast(context, "已添加到购物车");
				} else if ("401".equals(cart.getErrCode())) {
					ActivityBiz.clearData(context);
					ActivityBiz.phoneLogin(context);
				} else {
					new MyToast().showTextToast(context, errMsg);
				}
			}
			break;
		}
	}
}
