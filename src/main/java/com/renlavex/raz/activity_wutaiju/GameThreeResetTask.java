package com.renlavex.raz.activity_wutaiju;

/**
 * 正确答案后延时反馈任务 (Task: after a correct answer, wait 1s, send feedback and unlock answering)
 */
class GameThreeResetTask implements Runnable {

    GameThreeResetTask(WutaijuGame03Activity wutaijuGame03Activity) {
        activity = wutaijuGame03Activity;
    }

    public void run() {
        try {
            // Runs off the UI thread. The sleep keeps the result marks visible for 1 s, and
            // answering unlocks only after the feedback message is sent.
            Thread.sleep(1000);
            activity.handler.sendMessage(activity.handler.obtainMessage(4));
            activity.answering = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private final WutaijuGame03Activity activity;

}
