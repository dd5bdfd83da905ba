/*
 * Waits a fixed 200 ms, then posts messageWhat to the LevelAmerica1_0 activity's handler; the wait
 * blocks the thread running it, and an interrupt prints the trace and drops the message.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica10DelayedMessageRunnable implements Runnable {
    final LevelAmerica1_0Activity activity;

    // 定义需要发送的消息类型
    private final int messageWhat;

    // 构造函数
    LevelAmerica10DelayedMessageRunnable(LevelAmerica1_0Activity activity, int messageWhat) {
        this.activity = activity;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200); // 延时200毫秒
            // 发送消息到处理程序，传递特定的消息类型
            activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat));
        } catch (InterruptedException e) {
            e.printStackTrace(); // 异常处理
        }
    }
}
