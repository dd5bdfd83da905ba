/*
 * Background task that sleeps for the delay given by the caller, in milliseconds, and then plays
 * one of the level's numbered effect clips, chosen by the activity's questionStep.
 */
package com.renlavex.raz.activity_ep;

import com.renlavex.raz.utils.MediaCommon;

class LevelEurope3_2DelayedAudioTask implements Runnable {

    final LevelEurope3_2Activity activity;

    private final long delay;

    LevelEurope3_2DelayedAudioTask(LevelEurope3_2Activity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            // This sleep blocks whichever thread runs the task. An interrupt skips the clip and
            // only prints the trace.
            Thread.sleep(delay);
            // questionStep picks the clip in groups of three: up to 3, including negatives, gives
            // clip 2; 4–6 gives 3; 7–9 gives 4; 10 and above gives 5.
            if (activity.questionStep <= 3) {
                // For example, questionStep 5 fails this test and passes the next one, so it gives
                // clip 3.
                activity.playEffect(MediaCommon.getEp3_2Mp3(2));
            } else if (activity.questionStep > 3 && activity.questionStep <= 6) {
                activity.playEffect(MediaCommon.getEp3_2Mp3(3));
            } else if (activity.questionStep > 6 && activity.questionStep <= 9) {
                activity.playEffect(MediaCommon.getEp3_2Mp3(4));
            } else if (activity.questionStep > 9 && activity.questionStep <= 12) {
                activity.playEffect(MediaCommon.getEp3_2Mp3(5));
            } else {
                activity.playEffect(MediaCommon.getEp3_2Mp3(5));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
