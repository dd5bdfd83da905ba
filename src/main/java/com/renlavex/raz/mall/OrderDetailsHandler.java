/*
 * Applies background replies to the order page on the main thread. Message 1 carries a PayMent
 * from PayCheckTask and starts the payment path picked by the activity flags: Weixin first, then
 * QR code, then cmbPaying, otherwise Alipay. Message 0 carries an Order from the load or status
 * tasks and replaces the shown order. In both cases a non-empty message means failure: error code
 * "401" sends the user to login, and other errors show the message as a toast. A null object is
 * ignored.
 */
package com.renlavex.raz.mall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.WebViewCmbActivity;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.base.PayMent;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

/**
 * 以Handle方式处理数据。
 */
class OrderDetailsHandler extends Handler {

    final OrderDetailsActivity activity;

    OrderDetailsHandler(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayMent payMent = (PayMent) msg.obj;
                if (payMent != null) {
                    String errMsg = payMent.getMsg();
                    if (StringBiz.isEmpty(errMsg)) {
                        // Each pay-method listener sets at most one of these flags and clears the
                        // rest, so normally only one branch can match.
                        if (activity.wxPayPending) {
                            List<Products> products = activity.order.getProducts();
                            if (products != null && products.size() > 0) {
                                // Cached before payment starts: one product caches its name, two
                                // or more cache "多商品", and an empty list caches nothing.
                                String name = products.size() > 1 ? "多商品" : products.get(0)
                                        .getName();
                                new CacheSp().spSetCommodityName(activity.context, name);
                            }
                            activity.startWxPay(payMent);
                        } else if (activity.qrcodePaying) {
                            String qrcodeImgUrl = payMent.getQrcode_img_url();
                            // An empty QR image URL opens nothing and shows no message.
                            if (!StringBiz.isEmpty(qrcodeImgUrl)) {
                                activity.startActivity(new Intent(activity.context, QrcodePayActivity.class)
                                        .putExtra("qrcode_img_url", qrcodeImgUrl));
                            }
                        } else if (activity.cmbPaying) {
                            // The order id is replaced by the returned trade number before the web
                            // page opens, so later detail loads use that number.
                            activity.orderId = payMent.getOut_trade_no();
                            String cmbUrl = payMent.getXml();
                            activity.startActivity(new Intent(activity.context, WebViewCmbActivity.class)
                                    .putExtra("xml", cmbUrl));
                        } else {
                            activity.startAlipayPay(payMent);
                        }
                    } else {
                        String status = payMent.getErrCode();
                        if (!StringBiz.isEmpty(status) && status.equals("401")) {
                            new DialogBiz().gotoLogin(activity.context);
                        } else {
                            new MyToast().showTextToast(activity.context, errMsg);
                        }
                    }
                }
                break;
            }
            case 0: {
                Order returnOrder = (Order) msg.obj;
                if (returnOrder != null) {
                    String errMsg = returnOrder.getMsg();
                    if (!StringBiz.isEmpty(errMsg)) {
                        String status = returnOrder.getErrCode();
                        if (!StringBiz.isEmpty(status) && status.equals("401")) {
                            new DialogBiz().gotoLogin(activity.context);
                        } else {
                            new MyToast().showTextToast(activity.context, errMsg);
                        }
                    } else {
                        // Only an error-free reply replaces the shown order and marks it changed.
                        activity.orderChanged = true;
                        activity.order = returnOrder;
                        activity.updateOrderInfo();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
