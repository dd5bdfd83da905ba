/*
 * Interprets the Alipay result string posted as message 0. For status "9000" it toasts success,
 * requests order details when an order and position are selected, refreshes the purchases list
 * when isRequesting is set, and records an AliPay statistic. Any other status clears the selection
 * and toasts either pending or failure.
 */
package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlavex.raz.biz.DataBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.pay.PayResult;

class PayResultHandler extends Handler {
    final MyOrderListActivity activity;

    PayResultHandler(final MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // PayResult parses the raw result string that AliPayRunnable posted.
                PayResult payResult = new PayResult((String) msg.obj);

                String result = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                System.out.println("payResult.getResult() :"+payResult.getResult());
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.context, "支付成功", Toast.LENGTH_SHORT).show();

                    // Both values are needed because the returned detail is written into the list
                    // at selectedPosition.
                    if (!StringBiz.isEmpty(activity.selectedOrderId) && activity.selectedPosition != -1) {
                        activity.requestOrdersInBackground();
                    }

                    if (activity.isRequesting) {
                        activity.isRequesting = false;
                        new DataBiz().getPurchasesList(activity.context);
                    }

                    // searchKey is used once and then cleared. When it is empty the name falls
                    // back to "多商品" (multiple items).
                    String commodityName;
                    if (!StringBiz.isEmpty(activity.searchKey)) {
                        commodityName = activity.searchKey;
                        activity.searchKey = "";
                    } else {
                        commodityName = "多商品";
                    }

                    /** 支付宝支付需要统计购买信息 **/
                    StatisticsBiz.processPaySucData(activity.context, commodityName, "AliPay");

                } else {

                    // Clearing the selection here means no detail refresh follows a pending or
                    // failed payment.
                    activity.selectedOrderId = "";
                    activity.selectedPosition = -1;

                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity.context, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
