/*
 * Applies the adapter's background results on the handler's thread. Message 0 carries a list of an
 * Order and an Integer position and replaces that row. Message 1 carries a PayMent from
 * CheckOrderRunnable and starts the payment flow chosen by the activity's flags. For either result
 * a non-empty msg means an error: errCode "401" opens the login flow, and any other value shows
 * msg as a toast. Other message codes are ignored.
 */
package com.renlavex.raz.mall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.WebViewCmbActivity;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.base.PayMent;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class OrderAdapterHandler extends Handler {
    final OrderAdapter adapter;

    OrderAdapterHandler(final OrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                @SuppressWarnings("unchecked")
                List<Object> objects = (List<Object>) msg.obj;

                Order order = (Order) objects.get(0);

                if (order != null) {
                    String msgs = order.getMsg();
                    // An empty msg is the success case. A null Order is ignored entirely.
                    if (StringBiz.isEmpty(msgs)) {

                        int position = (Integer) objects.get(1);

                        adapter.orders.set(position, order);
                        // This notifies the activity's current adapter, which must be non-null at
                        // this point.
                        adapter.activity.adapter.notifyDataSetChanged();
                    } else {
                        String errCode = order.getErrCode();
                        if (!StringBiz.isEmpty(errCode)) {
                            if (errCode.equals("401")) {

                                // 跳转至登录页面
                                new DialogBiz().gotoLogin(adapter.context);
                            } else {
                                // 显示服务端错误信息
                                new MyToast().showTextToast(adapter.context, msgs);
                            }
                        } else {
                            // 显示服务端错误信息
                            new MyToast().showTextToast(adapter.context, msgs);
                        }
                    }
                }

                break;

            case 1:

                PayMent payMent = (PayMent) msg.obj;

                if (payMent != null) {

                    String msgs = payMent.getMsg();
                    if (StringBiz.isEmpty(msgs)) {

                        // Precedence is WeChat pay, then QR code, then CMB, then Alipay. Each
                        // dialog listener sets at most one of these flags, e.g.
                        // AliPayClickListener clears all three, so the result reaches startAlipay.
                        if (adapter.activity.wxPayPending) {

                            String commodityName;
                            // When searchKey is empty the commodity name falls back to "多商品"
                            // (multiple items). The name is cached before WeChat pay starts.
                            if (!StringBiz.isEmpty(adapter.activity.searchKey)) {
                                commodityName = adapter.activity.searchKey;
                            } else {
                                commodityName = "多商品";
                            }

                            new CacheSp().spSetCommodityName(adapter.context, commodityName);

                            adapter.activity.startWxPay(payMent);
                        } else if (adapter.activity.wxPayFailed) {

                            String qrcode_img_url = payMent.getQrcode_img_url();
                            // Without a QR image URL nothing is opened and no message is shown.
                            if (!StringBiz.isEmpty(qrcode_img_url)) {
                                adapter.activity.startActivity(new Intent(adapter.context, QrcodePayActivity.class)
                                        .putExtra("qrcode_img_url", qrcode_img_url));
                            }
                        } else if (adapter.activity.needRefresh) {
                            adapter.activity.needRefresh = true;

                            // needRefresh stays true so OrderListHandler's message 1 can record
                            // the CmbPay statistic later.
                            String xml = payMent.getXml();

                            adapter.activity.startActivity(
                                    new Intent(adapter.context, WebViewCmbActivity.class).putExtra("xml", xml));
                        } else {
                            adapter.activity.startAlipay(payMent);
                        }

                    } else {
                        String errCode = payMent.getErrCode();
                        if (!StringBiz.isEmpty(errCode)) {
                            if (errCode.equals("401")) {
                                new DialogBiz().gotoLogin(adapter.context);
                            } else {
                                // 显示服务端错误信息
                                new MyToast().showTextToast(adapter.context, msgs);
                            }
                        } else {// 显示服务端错误信息
                            new MyToast().showTextToast(adapter.context, msgs);
                        }
                    }

                }
                break;
        }
    }
}
