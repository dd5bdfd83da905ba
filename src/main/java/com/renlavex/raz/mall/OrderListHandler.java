/*
 * Applies the activity's background results on the handler's thread. Message 0 delivers one page
 * of orders from OrderListLoader, which is appended after clearing on a first-page load, and
 * pageIndex advances to the server's next cursor. Message 1 delivers one refreshed Order that
 * replaces the row at selectedPosition and, after QR or CMB payment, records a purchase statistic.
 * Message 2 switches the status filter and reloads.
 */
package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.base.OrderList;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class OrderListHandler extends Handler {
    final MyOrderListActivity activity;

    OrderListHandler(final MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // pageIndex "0" marks a fresh load, so only then is the old list cleared and the
                // adapter reference dropped. Later pages are appended.
                if (!StringBiz.isEmpty(activity.pageIndex)) {
                    if (activity.pageIndex.equals("0")) {
                        if (activity.orderList != null && activity.orderList.size() > 0) {
                            activity.orderList.clear();

                            if (activity.adapter != null) {
                                activity.adapter = null;
                            }
                        }

                    }
                }

                if (activity.isReloading) {
                    activity.isReloading = false;
                    activity.refreshView.startRefresh();
                }

                // These reset on every message 0, including errors and a null result. That re-arms
                // OrderRefreshListener's pull refresh and lets ScrollLoadListener ask for another
                // page.
                activity.hasNextPage = true;
                activity.isLoadingMore = false;

                OrderList orderList = (OrderList) msg.obj;

                activity.rlDefineProgress.setVisibility(View.GONE);

                // A null result only hides the progress overlay; the footer and list stay as they
                // were.
                if (orderList != null) {

                    activity.footerView.setVisibility(View.GONE);
                    String msgs = orderList.getMsg();

                    if (StringBiz.isEmpty(msgs)) {

                        List<Order> list = orderList.getListOrder();
                        if (list != null && list.size() > 0) {

                            // The server's next cursor becomes pageIndex for the next
                            // OrderListLoader call.
                            activity.pageIndex = orderList.getNext_cursor();

                            activity.orderList.addAll(list);

                            activity.refreshAdapter();

                        } else {
                            // The "数据已经取完了哦" (no more data) toast shows only while firstPage is
                            // true, so at most once until something sets firstPage again.
                            if (activity.firstPage) {
                                new MyToast().showTextToast(activity.context, "数据已经取完了哦");
                                activity.firstPage = false;
                            }

                            if (activity.orderList != null) {
                                // An empty list still gets refreshAdapter so the list view
                                // reflects no orders.
                                if (activity.orderList.size() == 0) {
                                    activity.refreshAdapter();
                                }
                            }

                            // A negative top padding equal to the footer's height pulls it out of
                            // view, e.g. height 120 gives top padding -120.
                            activity.footerView.setPadding(0, activity.footerView.getHeight() * -1, 0, 0);

                            activity.footerView.setVisibility(View.GONE);
                        }
                    } else {
                        String errCode = orderList.getErrCode();
                        if (!StringBiz.isEmpty(errCode)) {
                            if (errCode.equals("401")) {

                                // isLoading guards the 401 case. The first 401 opens the login
                                // flow, and a later one while isLoading is still true finishes the
                                // activity.
                                if (!activity.isLoading) {
                                    activity.isLoading = true;
                                    // 跳转至登录页面
                                    new DialogBiz().gotoLogin(activity.context);
                                } else {
                                    activity.finish();
                                }

                            } else {
                                // 显示服务端错误信息
                                new MyToast().showTextToast(activity.context, msgs);
                            }
                        } else {
                            // 显示服务端错误信息
                            new MyToast().showTextToast(activity.context, msgs);
                        }
                    }

                }
                break;
            case 1:

                Order order = (Order) msg.obj;

                // selectedPosition must be a valid index here; -1 throws. A null Order is stored
                // as a null row.
                activity.orderList.set(activity.selectedPosition, order);

                activity.adapter.notifyDataSetChanged();

                // Clearing these means PayResultHandler's check, which needs a non-empty id and a
                // position other than -1, will not request this detail again.
                activity.selectedOrderId = "";
                activity.selectedPosition = -1;
                // 二维码支付或招行支付后根据订单状态统计购买信息
                if ((activity.wxPayFailed || activity.needRefresh) && order != null) {

                    String status = order.getStatus();
                    if (!StringBiz.isEmpty(status)) {

                        // Status "0" records nothing. Any other non-empty status records a
                        // statistic once, because each flag is cleared as it is used.
                        if (!status.equals("0")) {

                            String commodityName;
                            if (!StringBiz.isEmpty(activity.searchKey)) {
                                commodityName = activity.searchKey;
                                activity.searchKey = "";
                            } else {
                                commodityName = "多商品";
                            }

                            // If both flags are set, the QR flag wins and needRefresh stays set.
                            if (activity.wxPayFailed) {
                                activity.wxPayFailed = false;
                                // 二维码支付 需要统计购买信息
                                StatisticsBiz.processPaySucData(activity.context, commodityName, "Qrcode");
                            } else if (activity.needRefresh) {// 招行支付 需要统计购买信息
                                activity.needRefresh = false;
                                StatisticsBiz.processPaySucData(activity.context, commodityName, "CmbPay");
                            }

                        }
                    }
                }
                break;
            case 2:
                // isAscending is only read here. False selects "processing" with the previous
                // icon, and true selects "all" with the next icon.
                if (!activity.isAscending) {
                    activity.orderStatus = "processing";
                    activity.reloadButton.setImageResource(R.drawable.common_previous);
                } else {
                    activity.orderStatus = "all";
                    activity.reloadButton.setImageResource(R.drawable.common_next);
                }

                activity.reloadOrders();
                break;
        }

    }
}
