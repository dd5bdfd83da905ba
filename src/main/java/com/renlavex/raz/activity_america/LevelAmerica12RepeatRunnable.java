/*
 * The field delay holds the base message code and time the pause length. The run posts delay after
 * one pause and delay + 1 after another, then, after one more pause, or two when
 * mexicoCorrectCount equals totalMexicoAnswers, it posts delay + 3 if flashCount is odd or delay +
 * 2 if even. With time 800 and base 12, messages 12 and 13 go out at 800 and 1600 ms and the last
 * at 2400 or 3200 ms.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica12RepeatRunnable  implements Runnable {
    final LevelAmerica1_2Activity activity;

    private final long time;
    private final int delay;

    LevelAmerica12RepeatRunnable(LevelAmerica1_2Activity activity, long time, int delay) {
        this.activity = activity;
        this.time = time;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(time);
            // 发送第一个消息
            activity.handler.sendMessage(activity.handler.obtainMessage(delay));
            Thread.sleep(time);
            // 发送第二个消息
            activity.handler.sendMessage(activity.handler.obtainMessage(delay + 1));
            if (activity.mexicoCorrectCount == activity.totalMexicoAnswers) {
                Thread.sleep(time);
            }
            Thread.sleep(time);
            // 根据 flashCount 状态发送不同消息
            if (activity.flashCount % 2 > 0) {
                activity.handler.sendMessage(activity.handler.obtainMessage(delay + 3));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(delay + 2));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
