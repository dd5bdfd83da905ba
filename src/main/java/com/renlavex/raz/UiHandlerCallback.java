/*
 * Runs on the settings screen's looper and turns the unlock reply from UnlockTask into a toast and
 * a refresh.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.DataBiz;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

/**
 * 设置界面的 handler：消息 0 是解锁码的兑换结果，数字表示解锁成功的商品 id。
 */
class UiHandlerCallback extends Handler {

	final SettingsActivity activity;

	UiHandlerCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			String info = (String) msg.obj;
			if (info != null && !info.equals("")) {
				// A numeric reply is the unlocked product id. The purchase list is fetched, the id
				// is saved through spBuy, the input is cleared and the progress list is redrawn.
				// Any other non-empty text is shown as it is, and null or empty shows the generic
				// failure.
				if (new BaseCommon().isNumeric(info)) {
					new DataBiz().getPurchasesList(activity.context);
					new CacheSp().spBuy(activity.context, info);
					new MyToast().showTextToast(activity.context, activity.isEnglish ? "Unlocked" : "解锁成功");
					activity.unlockCodeInput.setText("");
					activity.refreshProgressList();
				} else {
					new MyToast().showTextToast(activity.context, info);
				}
			} else {
				new MyToast().showTextToast(activity.context, activity.isEnglish ? "Unlock failed" : "解锁失败");
			}
			break;
		}
	}
}
