/*
 * Sleeps delayTime on the running thread, then posts message 4, which in LevelAmerica11Handler
 * hides the picture panel and shows the letter stage while stage is below 24; an interrupt skips
 * the post.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica11DelayedFinishRunnable implements Runnable {
    final LevelAmerica1_1Activity activity;

    // 需要延迟的时间
    private final long delayTime;

    // 构造函数
    LevelAmerica11DelayedFinishRunnable(LevelAmerica1_1Activity activity, long delayTime) {
        this.activity = activity;
        this.delayTime = delayTime;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayTime);
            // 延时后发送消息4
            activity.handler.sendMessage(activity.handler.obtainMessage(4));
        } catch (InterruptedException e) {
            e.printStackTrace(); // 异常处理
        }
    }
}
