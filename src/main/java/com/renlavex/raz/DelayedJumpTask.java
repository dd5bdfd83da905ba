/*
 * Sleeps 3.5 seconds on a worker thread and then posts message 0 to the activity's handler; if the
 * sleep is interrupted, no message is sent.
 */
package com.renlavex.raz;

/**
 * 延迟3.5秒时间后发送消息，跳转页面
 *
 */
class DelayedJumpTask implements Runnable {
    final SuccessSayitActivity activity;

    DelayedJumpTask(SuccessSayitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3500);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
