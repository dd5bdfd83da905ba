/*
 * When the rise callback reports its end, stops the coin sound pool first and then calls the
 * activity's saveProgressAsync.
 */
package com.renlavex.raz;

import com.renlavex.raz.data.OnRiseEndListener;
import com.renlavex.raz.utils.MediaCommon;

class CountryPassOverSoundListener implements OnRiseEndListener {
    private final CountryPassOverActivity activity;

    CountryPassOverSoundListener(CountryPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRiseEnd() {
        MediaCommon.stopJinbiSoundPool();
        activity.saveProgressAsync();
    }
}
