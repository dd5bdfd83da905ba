/*
 * Posts 0 for the toast, sleeps 800 ms, then posts 1 to share and finish, so the toast appears
 * before sharing starts. The sleep blocks whichever thread runs this, and an interrupt skips
 * message 1.
 */
package com.renlavex.raz.mall;

class ShareDelayTask implements Runnable {
    final ShareCouponActivity activity;

    ShareDelayTask(ShareCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
            Thread.sleep(800);
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
