/*
 * Turns a pull-to-refresh into message 1 on the activity's handler. canRefresh drops repeated
 * pulls until MyCouponHandler sets it again after a result arrives.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.custom.RefreshListener;

class MyCouponLoadListener implements RefreshListener {

    final MyCouponActivity activity;

    MyCouponLoadListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.canRefresh) {
            activity.canRefresh = false;
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
        }
    }
}
