/*
 * Runs the share steps on the handler's thread. Message 0 shows a long toast saying the share is
 * opening, and message 1 starts the Weixin share and closes the activity. ShareDelayTask sends the
 * two messages in that order.
 */
package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 分享Handler。
 */
class ShareCouponHandler extends Handler {

    final ShareCouponActivity activity;

    ShareCouponHandler(ShareCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.context, "分享打开中...", Toast.LENGTH_LONG).show();
                break;
            case 1:
                activity.shareToWeixin();
                activity.finish();
                break;
            default:
                break;
        }
    }

}
