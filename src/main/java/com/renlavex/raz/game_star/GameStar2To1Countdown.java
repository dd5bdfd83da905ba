/*
 * Drives the level's countdown. Each tick stores the time left in recLen, shows it as 00:SS and
 * scales it onto the progress bar. On finish it cancels the static mc timer and, unless
 * closeMyCountDownTimer is set, shows 00:00 and sends handler message 2 with false. Handler
 * message 3 reads recLen to start a new timer from where this one stopped.
 */
package com.renlavex.raz.game_star;

import android.os.CountDownTimer;

class GameStar2To1Countdown extends CountDownTimer {

    final GameStar2To1Activity activity;

    public GameStar2To1Countdown(GameStar2To1Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.initQiqiuStatus(false);
        activity.ismedia = false;
        GameStar2To1Activity.mc.cancel();
        // The flag suppresses the failure message only once: it is reset here, so a later finish
        // reports running out of time again.
        if (activity.closeMyCountDownTimer) {
            activity.closeMyCountDownTimer = false;
        } else {
            activity. tv_life_num.setText("00:00");
            activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.recLen = millisUntilFinished;
        // Whole seconds are padded to two digits: 15400 ms left shows 00:15, and 7300 ms left
        // shows 00:07.
        if (millisUntilFinished / 1000 >= 10) {
            activity. tv_life_num.setText("00:" + millisUntilFinished / 1000);
        } else if (millisUntilFinished / 1000 < 10) {
            activity.tv_life_num.setText("00:0" + millisUntilFinished / 1000);
        }
        // Seconds are truncated before scaling, so the bar moves in whole-second steps; with 15400
        // ms left and time_long 30 the bar reads 15*100/30 = 50.
        activity.pb_progressbar.setProgress((int) (millisUntilFinished / 1000 * 100 / GameStar2To1Activity.time_long));
        // A tick with 200 ms or less left already resets the status here, before onFinish does it
        // again.
        if (millisUntilFinished <= 200)
            activity.initQiqiuStatus(false);
    }
}
