/*
 * Applies coupon list results for MyCouponActivity on the handler's thread. Message 0 carries a
 * CouponList from MyCouponLoader. A nextCursor of "0" first drops old coupons and the adapter. The
 * refresh spinner and paging flags are then reset, and the list goes to onCouponListLoaded.
 * Message 1, sent by MyCouponLoadListener, calls refresh.
 */
package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.CouponList;
import com.renlavex.raz.biz.StringBiz;

class MyCouponHandler extends Handler {

    final MyCouponActivity activity;

    MyCouponHandler(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                if (!StringBiz.isEmpty(activity.nextCursor)) {
                    if (activity.nextCursor.equals("0")) {
                        if (activity.coupons != null && activity.coupons.size() > 0) {
                            activity.coupons.clear();
                            if (activity.adapter != null)
                                activity.adapter = null;
                        }
                    }
                }

                if (activity.isRefreshing) {
                    activity.isRefreshing = false;
                    activity.refreshView.startRefresh();
                }
                // canRefresh and isLoadingMore are reset for every result, so the next pull or
                // scroll to the end can load again.
                activity.canRefresh = true;
                activity.isLoadingMore = false;
                CouponList couponList = (CouponList) msg.obj;
                activity.onCouponListLoaded(couponList);
            }

            break;
            case 1:
                activity.refresh();
                break;
        }
    }
}
