/*
 * Sleeps delayTime, then posts messageWhat to the LevelAmerica1_1 activity's handler. The sleep
 * blocks whichever thread runs it for the whole delay, and an interrupt prints the trace and skips
 * the post, so the handler never sees that message.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica11DelayedSendRunnable implements Runnable {
    final LevelAmerica1_1Activity activity;

    // 延迟时间和要发送的消息类型
    private final long delayTime;
    private final int messageWhat;

    // 构造函数
    LevelAmerica11DelayedSendRunnable(LevelAmerica1_1Activity activity, long delayTime, int messageWhat) {
        this.activity = activity;
        this.delayTime = delayTime;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        try {
            // 根据传入的延迟时间进行延时
            Thread.sleep(delayTime);
            // 发送消息到处理程序，传递特定的消息类型
            activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat));
        } catch (InterruptedException e) {
            e.printStackTrace(); // 异常处理
        }
    }
}
