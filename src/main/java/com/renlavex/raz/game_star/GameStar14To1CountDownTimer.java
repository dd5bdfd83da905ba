/*
 * Runs the 14-to-1 round clock on the activity. Each tick writes the seconds left as "00:ss" into
 * tv_life_num and scales the progress bar against time_long. When time runs out, the timer marks
 * the activity finished and asks the handler for a failed end. While closeMyCountDownTimer is set,
 * both callbacks send message 20 instead.
 */
package com.renlavex.raz.game_star;

import android.os.CountDownTimer;

class GameStar14To1CountDownTimer extends CountDownTimer {

    final GameStar14To1Activity activity;

    public GameStar14To1CountDownTimer(GameStar14To1Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {

        activity.mc.cancel();
        activity.tv_life_num.setText("00:00");

        // This is set before the message is posted, so the handler already sees the finished state
        // when it runs.
        activity.isfinish = true;
        if (activity.closeMyCountDownTimer) {
            activity.handler
                    .sendMessage(activity.handler.obtainMessage(20));
        } else {
            // Message 2 with a false obj asks for the end of the game with a failed result.
            activity.handler.sendMessage(activity.handler.obtainMessage(2,
                    false));
        }


    }

    @Override
    public void onTick(long tm) {

        if (activity.closeMyCountDownTimer) {
            activity.handler
                    .sendMessage(activity.handler.obtainMessage(20));
        } else {


            // Stores the remaining milliseconds in the static recLen, so it outlives this timer
            // object.
            GameStar14To1Activity.recLen = tm;


            // Integer division gives whole seconds. For example, 25000 ms shows "00:25" and 9500
            // ms gives 9, which the zero-padded branch shows as "00:09".
            if (tm / 1000 >= 10) {
                activity.tv_life_num.setText("00:" + tm / 1000);
            } else if (tm / 1000 < 10) {
                activity.tv_life_num.setText("00:0" + tm / 1000);
            }


            // The seconds are scaled before dividing. For example, with time_long 30 and tm 15400,
            // the bar gets 15 * 100 / 30 = 50.
            activity.pb_progressbar.setProgress((int) ((tm / 1000 * 100) / GameStar14To1Activity.time_long));
        }
    }

}
