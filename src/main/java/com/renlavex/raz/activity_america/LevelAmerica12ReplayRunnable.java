package com.renlavex.raz.activity_america;

/**
 * After 1 s it posts 4 (success sound) and clears answerLocked. After another 1 s it replays the
 * current audio unless questionReady is set.
 */
class LevelAmerica12ReplayRunnable implements Runnable {
    final LevelAmerica1_2Activity activity;

    LevelAmerica12ReplayRunnable(LevelAmerica1_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 休眠1秒后发送消息4
            Thread.sleep(1000);
            activity.handler.sendMessage(activity.handler.obtainMessage(4));

            // 重置点击标志
            activity.answerLocked = false;

            // 再休眠1秒
            Thread.sleep(1000);

            // 如果不是准备播放状态，则播放当前音频
            if (!activity.questionReady) {
                // This call runs on the worker thread, not through the handler.
                activity.playQuestionAudio();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();  // 异常处理
        }
    }
}
