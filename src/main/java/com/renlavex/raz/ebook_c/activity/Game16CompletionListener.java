/*
 * When playback ends, releases the activity's player, sets it to null and clears the hint text.
 * Once matchCount is 8 or more, it also starts the background task. If the player is already null,
 * nothing happens at all, including that start.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game16CompletionListener implements MediaPlayer.OnCompletionListener {

    Game16CompletionListener(EbookLevelCGame16Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame16Activity activity;

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.soundPlayer != null) {
            activity.soundPlayer.release();
            activity.soundPlayer = null;
            activity.hintText.setText("");
            if (activity.matchCount >= 8) {
                activity.startBackgroundTask();
            }
        }
    }
}
