/*
 * When onRiseEnd fires, stops the Jinbi sound pool first and then has EbookFinishActivity run its
 * background task.
 */
package com.renlavex.raz;

import com.renlavex.raz.data.OnRiseEndListener;
import com.renlavex.raz.utils.MediaCommon;

class EbookFinishCallback implements OnRiseEndListener {

    final EbookFinishActivity activity;

    EbookFinishCallback(EbookFinishActivity activity) {
        this.activity = activity;
    }

    public void onRiseEnd() {
        MediaCommon.stopJinbiSoundPool();
        activity.runBackgroundTask();
    }
}
