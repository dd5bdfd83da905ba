/*
 * Releases the finished player, and for clickIndex 1, 7, 11, 15, 23, 31, 43 or 51 sends message 10
 * with clickIndex while promptPlayed is false.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class Level6CompletionListener implements MediaPlayer.OnCompletionListener {
    final Level6Activity activity;

    Level6CompletionListener(Level6Activity a) {
        this.activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != null) mp.release();
        if (activity.clickIndex == 1 || activity.clickIndex == 7 || activity.clickIndex == 11 || activity.clickIndex == 15 || activity.clickIndex == 23 || activity.clickIndex == 31 || activity.clickIndex == 43 || activity.clickIndex == 51) {
            if (!activity.promptPlayed) {
                // The flag is set before sending, so later completions send nothing until
                // something resets promptPlayed.
                activity.promptPlayed = true;
                activity.handler.sendMessage(activity.handler.obtainMessage(10, activity.clickIndex));
            }
        }
    }
}
