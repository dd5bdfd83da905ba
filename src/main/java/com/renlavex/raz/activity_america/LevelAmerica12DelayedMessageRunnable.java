/*
 * Sleeps delay on the running thread, then posts message 10; LevelAmerica12Handler answers it with
 * the question audio in phase 1 and the repeat audio otherwise. An interrupt skips the post.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica12DelayedMessageRunnable implements Runnable {
    final LevelAmerica1_2Activity activity;
    private final long delay;

    LevelAmerica12DelayedMessageRunnable(LevelAmerica1_2Activity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delay);  // 延时
            // 发送消息
            activity.handler.sendMessage(activity.handler.obtainMessage(10));
        } catch (InterruptedException e) {
            e.printStackTrace();  // 异常处理
        }
    }
}
