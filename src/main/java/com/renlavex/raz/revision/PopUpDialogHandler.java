/*
 * Handles the return-bonus result that ReturnBonusFetchTask stores in the activity's receiver
 * field before sending message 0. A success with a known product id records the purchase in cache
 * and switches the dialog's images and dialogType. Error code 23605 adds coins, 401 clears data
 * and opens login, and an error text without a code shows a toast and closes the dialog. A null
 * receiver only sets canClaim.
 */
package com.renlavex.raz.revision;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class PopUpDialogHandler extends Handler {

	final PopUpDialogActivity activity;

	PopUpDialogHandler(PopUpDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.receiver != null) {
				String returnInfo = activity.receiver.getMsg();
				// An empty msg means success, and only the first product in the list is examined.
				if (StringBiz.isEmpty(returnInfo)) {
					List<Products> list = activity.receiver.getProducts();
					if (list != null && list.size() > 0) {
						String id = list.get(0).getId();
						if (!StringBiz.isEmpty(id)) {
							// The green action button is set for any non-empty id, even one that
							// matches neither known product.
							activity.actionButton
									.setBackgroundResource(R.drawable.popup_dialog_sure_button_selecter_green);
							// For each known id, the cached item value for cache type 2 or 3 is
							// copied into that type's buy status, then the images and dialogType
							// change: type 2 goes with country, type 3 with book.
							if (id.equals("2100003")) {
								String info = new CacheSp().spItemValues(activity.context,
										2, "2100003");
								new CacheSp().spSetBuyStatus(activity.context,2, info);
								activity.decorImageTwo.setImageResource(R.drawable.popup_dialog_sure_title_country);
								activity.decorImageOne.setImageResource(R.drawable.popup_dialog_sure_bg_country);
								activity.dialogType = "country";
							} else if (id.equals("3100004")) {
								String info = new CacheSp().spItemValues(activity.context,
										3, "3100004");
								new CacheSp().spSetBuyStatus(activity.context, 3,info);
								activity.decorImageTwo.setImageResource(R.drawable.popup_dialog_sure_title_booksecond);
								activity.decorImageOne.setImageResource(R.drawable.popup_dialog_sure_bg_booksecond);
								activity.dialogType = "book";
							}
						}
					}
				} else {
					String errCode = activity.receiver.getErrCode();
					if (!StringBiz.isEmpty(errCode)) {
						// Code 23605 adds 500 coins and switches to the coin dialog; 401 sets
						// canClaim, clears data and opens phone login; any other non-empty code
						// does nothing.
						if (errCode.equals("23605")) {
							CommonSharePreferences.setAddCoin(activity.context, 500);
							activity.actionButton.setBackgroundResource(R.drawable.popup_dialog_sure_button_selecter_green);
							activity.decorImageTwo.setImageResource(R.drawable.popup_dialog_sure_title_coin);
							activity.decorImageOne.setImageResource(R.drawable.popup_dialog_sure_bg_coin);
							activity.dialogType = "money";
						} else if (errCode.equals("401")) {
							activity.canClaim = true;
							ActivityBiz.clearData(activity.context);
							ActivityBiz.phoneLogin(activity.context);
						}
					} else {
						// An error text with no code is shown as a toast and the dialog activity
						// is finished.
						new MyToast().showTextToast(activity.context, returnInfo);
						activity.finish();
					}
				}
			} else {
				// canClaim becomes true here and in the 401 case.
				activity.canClaim = true;
			}
			break;
		}
	}
}
