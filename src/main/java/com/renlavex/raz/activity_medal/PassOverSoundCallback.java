/*
 * When onRiseEnd fires, stops the coin sound pool and then starts the activity's pass-over timer,
 * in that order.
 */
package com.renlavex.raz.activity_medal;

import com.renlavex.raz.data.OnRiseEndListener;
import com.renlavex.raz.utils.MediaCommon;

class PassOverSoundCallback implements OnRiseEndListener {
    final RandomGoldPassOverActivity activity;

    PassOverSoundCallback(RandomGoldPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRiseEnd() {
        MediaCommon.stopJinbiSoundPool();
        activity.startPassOverTimer();
    }
}
