/*
 * Ends the to-school activity's sequence by sending messages 1 and 2 to its handler, 2400 ms
 * apart.
 */
package com.renlavex.raz.level_a_game;

/**
 * 先发送消息 1，2.4 秒后发送消息 2
 * 
 */
class ToSchoolStartTask implements Runnable {
    final LevelAToSchool1Activity activity;

    ToSchoolStartTask(LevelAToSchool1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
            Thread.sleep(2400);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException e) {
            // If the pause is interrupted, message 2 is skipped entirely.
            e.printStackTrace();
        }
    }
}
