/*
 * Drives the level's countdown with recLen kept static and mc on the instance. Each tick stores
 * the time left, shows it as 00:SS and fills the progress bar. On finish it sends handler message
 * 2 with false unless closeMyCountDownTimer is set.
 */
package com.renlavex.raz.game_star;

import android.os.CountDownTimer;

class GameStar2To2Countdown extends CountDownTimer {

    final GameStar2To2Activity activity;

    public GameStar2To2Countdown(GameStar2To2Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.initQiqiuStatus(false);
        activity.mc.cancel();
        // The flag is not cleared here, so while it stays true every finish skips the failure
        // message.
        if (!activity.closeMyCountDownTimer) {
            activity. tv_life_num.setText("00:00");
            activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        GameStar2To2Activity.recLen = millisUntilFinished;
        // Whole seconds are padded to two digits: 15400 ms left shows 00:15, and 7300 ms left
        // shows 00:07.
        if (millisUntilFinished / 1000 >= 10) {
            activity. tv_life_num.setText("00:" + millisUntilFinished / 1000);
        } else if (millisUntilFinished / 1000 < 10) {
            activity.tv_life_num.setText("00:0" + millisUntilFinished / 1000);
        }
        // Seconds are truncated before scaling; with 15400 ms left and time_long 30 the bar reads
        // 15*100/30 = 50.
        activity.pb_progressbar.setProgress((int) (millisUntilFinished / 1000 * 100 / GameStar2To2Activity.time_long));
        if (millisUntilFinished <= 200)
            activity.initQiqiuStatus(false);
    }
}
