/*
 * When onRiseEnd fires, stops the coin sound pool and then starts the activity's quiz-over timer,
 * in that order.
 */
package com.renlavex.raz.activity_medal;

import com.renlavex.raz.data.OnRiseEndListener;
import com.renlavex.raz.utils.MediaCommon;

class QuizOverSoundCallback implements OnRiseEndListener {
    final RandomGoldQuizOverActivity activity;

    QuizOverSoundCallback(RandomGoldQuizOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRiseEnd() {
        MediaCommon.stopJinbiSoundPool();
        activity.startQuizOverTimer();
    }
}
