/*
 * Turns the Alipay result string posted as what 0 into user feedback. It parses the status, shows
 * a toast, records success statistics and reports true or false through handleWxPayResult.
 */
package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlavex.raz.base.Products;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.pay.PayResult;

class PayResultHandler2 extends Handler {
	final SubmitOrderActivity activity;

	PayResultHandler2(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			System.out.println("payResult.getResult() :" + payResult.getResult());
			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity.context,  "", Toast.LENGTH_SHORT).show();
				String Name = "";
				// The statistics name is the product's name only for a single-product order. No
				// products or several products give an empty name.
				if(activity.products!=null && activity.products.size()>0){
					if(activity.products.size() > 1){
						Name = "";
					}else{
						Name = activity.products.get(0).getName();
					}
				}
				StatisticsBiz.processPaySucData(activity.context, Name, "");
				// Only the success status reports true. The pending status and every other status
				// report false.
				activity.handleWxPayResult(true);
			} else {
				// “8000”代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity.context, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity.context, "", Toast.LENGTH_SHORT).show();
				}
				activity.handleWxPayResult(false);
			}
			break;
		}
	}
}
