/*
 * When onRiseEnd fires, stops the coin sound pool and then starts the activity's flying coins, in
 * that order.
 */
package com.renlavex.raz.activity_medal;

import com.renlavex.raz.data.OnRiseEndListener;
import com.renlavex.raz.utils.MediaCommon;

class RandomGoldSoundCallback implements OnRiseEndListener {
    final RandomGoldActivity activity;

    RandomGoldSoundCallback(RandomGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRiseEnd() {
        MediaCommon.stopJinbiSoundPool();
        activity.startFlyingCoins();
    }
}
