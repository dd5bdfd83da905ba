/*
 * Handles the product load posted as message 0. A non-null GameBuy with an empty error code has
 * its product list shown. Error code 20033 opens the login dialog, while other codes and a null
 * result change nothing.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.GameBuy;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;

class GameStarBuyHandler extends Handler {
	private final GameStarBuyActivity activity;

	GameStarBuyHandler(GameStarBuyActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				GameBuy gameBuy = (GameBuy) msg.obj;
				if (gameBuy != null) {
					String error_code = gameBuy.getError_code();
					if (StringBiz.isEmpty(error_code)) {
						activity.showProducts(gameBuy.getListProducts());
					} else {
						if (error_code.equals("20033")) {
							new DialogBiz().gotoLogin(activity.mContext);
						}
					}
				}
				break;
			default:
				break;
		}
	}
}
