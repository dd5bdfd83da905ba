/*
 * Turns the raw result string from AlipayTask into feedback on the main thread. Status "9000"
 * marks the order changed, reloads it when an order id exists, refetches the purchase list if an
 * address was missing, and reports the sale to statistics. "8000" shows a toast that the result is
 * still being confirmed, and any other status shows a payment-failure toast.
 */
package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlavex.raz.pay.PayResult;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.biz.DataBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;

import java.util.List;

class AlipayResultHandler extends Handler {

    final OrderDetailsActivity activity;

    AlipayResultHandler(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                System.out.println("payResult.getResult() :"
                        + payResult.getResult());
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.orderChanged = true;
                    Toast.makeText(activity.context, "支付成功", Toast.LENGTH_SHORT)
                            .show();
                    if (!StringBiz.isEmpty(activity.orderId)) {
                        activity.refreshOrder();
                    }

                    if (activity.addressMissing) {
                        // 支付完成重新拉取购物车
                        activity.addressMissing = false;
                        new DataBiz().getPurchasesList(activity.context);
                    }
                    List<Products> products = activity.order.getProducts();
                    // Statistics label rules: empty with no products, the product's name for one
                    // product, and "多商品" for two or more; for example, three products log "多商品".
                    String name = "";
                    if (products != null && products.size() > 0) {
                        name = products.size() > 1 ? "多商品" : products.get(0)
                                .getName();
                    }
                    StatisticsBiz.processPaySucData(activity.context, name, "AliPay");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity.context, "支付结果确认中", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(activity.context, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
