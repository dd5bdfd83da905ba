/*
 * Fetches one page of coupons starting at nextCursor and posts the CouponList to the handler as
 * message 0.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.CouponList;

class MyCouponLoader implements Runnable {
    final MyCouponActivity activity;

    MyCouponLoader(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CouponList couponList;
        // In selectMode the request is built from the order's couponIds and couponNums. Otherwise
        // selectAll chooses the "valid" or the "invalid" list.
        if (activity.selectMode)
            couponList = CouponList.orderCouponList(activity.context,
                    activity.couponIds, activity.couponNums, activity.nextCursor);
        else {
            String couponType = activity.selectAll ? "valid" : "invalid";
            couponList = CouponList.getCouponList(activity.context, activity.nextCursor, couponType);
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(0, couponList));
    }
}
